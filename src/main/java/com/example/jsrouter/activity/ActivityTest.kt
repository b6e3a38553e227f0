/*
 * Test screen that binds activity_test and logs each checked change of its test0 toggle; the click
 * listener does nothing.
 */
package com.example.jsrouter.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.example.jsrouter.R
import com.example.jsrouter.databinding.ActivityTestBinding
import com.example.jsrouter.log.LogUtil

class ActivityTest : BaseActivity() {


    private lateinit var binding: ActivityTestBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_test)


        binding.test0.setOnClickListener {
        }

        // Logs the new checked state at error level on every toggle.
        binding.test0.setOnCheckedChangeListener { _, isChecked ->
            LogUtil.e("ActivityTest", isChecked.toString())
        }
    }
}
