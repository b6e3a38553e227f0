/*
 * Base class for fragments hosted by a BaseActivity. Each fragment is registered as a region-type
 * listener while it is attached, and the host is exposed through lifecycleActivity.
 */
package com.example.jsrouter.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.example.jsrouter.activity.BaseActivity

/**
 * 处理线路切换
 */
abstract class BaseFragment : Fragment(), BaseActivity.OnRegionTypeChangedListener {

    private var baseActivity: BaseActivity? = null
    protected val lifecycleActivity get() = baseActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a BaseActivity host is tracked. Any other host leaves lifecycleActivity null, and
        // no listener is registered.
        if (context is BaseActivity) {
            baseActivity = context
            baseActivity!!.addOnRegionTypeChangedListener(this)
        } else {
            baseActivity = null
        }
    }

    override fun onDetach() {
        // The listener is removed before the reference is cleared, so the activity stops calling
        // back into a detached fragment.
        baseActivity?.removeOnRegionTypeChangedListener(this)
        baseActivity = null
        super.onDetach()
    }

}
