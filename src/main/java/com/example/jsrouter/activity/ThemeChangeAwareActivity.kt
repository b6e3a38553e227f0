/*
 * Base activity that, on devices below Android Q, makes the app's night mode follow the
 * UserKnobs.darkTheme flow. Collection is tied to lifecycleScope, so it stops when the activity is
 * destroyed. A change in the value sets the default night mode and recreates the activity. On Q
 * and above no collection happens.
 */
package com.example.jsrouter.activity

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import com.example.jsrouter.util.UserKnobs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class ThemeChangeAwareActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            UserKnobs.darkTheme
                .onEach { darkTheme ->
                    val localMode = when (darkTheme) {
                        true -> AppCompatDelegate.MODE_NIGHT_YES
                        false -> AppCompatDelegate.MODE_NIGHT_NO
                    }
                    // The recreated activity collects the flow again and sees the same value.
                    // Because the modes now match, this check stops a recreate loop.
                    if (AppCompatDelegate.getDefaultNightMode() != localMode) {
                        AppCompatDelegate.setDefaultNightMode(localMode)
                        recreate()
                    }
                }.launchIn(lifecycleScope)
        }
    }
}
