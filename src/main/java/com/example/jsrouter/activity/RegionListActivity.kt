/*
 * Shows a region list with FREE and VIP tabs and loads regions over a websocket service. onCreate
 * sets the layout, binds the service, selects the FREE tab, places RegionListFragment in the
 * detail container, then on the IO dispatcher checks Application.regionAsync and restyles the tabs
 * for VIP when it reports isVIP. Websocket callbacks drive the request cycle: onOpen asks the
 * service for regions, and a message, error or close all end in reqRegionsFinish, with null for
 * error and close.
 */
package com.example.jsrouter.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.databinding.RegionListActivityBinding
import com.example.jsrouter.enums.RegionType
import com.example.jsrouter.fragment.RegionListFragment
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.Region
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.webSocket.WebSocketMessageListen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegionListActivity : BaseListenWebSocketActivity(), WebSocketMessageListen {
    lateinit var binding: RegionListActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before changeMenu runs, since changeMenu reads its tab views.
        binding = DataBindingUtil.setContentView(this, R.layout.region_list_activity)

        bindService(this)

        // Passing the free tab view makes FREE the starting type and highlight.
        changeMenu(binding.freeLineRelativeLayout)
        // The replace is added to the back stack, so a back press first reverses it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.detail_container, RegionListFragment())
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(null)
            .commit()

        // Highlight the VIP tab when the current region is a VIP one
        lifecycleScope.launch {
            try {
                // regionAsync and isVIP are read off the main thread, while the view changes below
                // switch back to Main because views may only be touched there.
                withContext(Dispatchers.IO) {
                    if (Application.regionAsync?.isVIP() == true) {
                        withContext(Dispatchers.Main.immediate) {
                            binding.vipLineRelativeLayout.setBackgroundResource(R.drawable.tab_menu_bg_on)
                            binding.vipText.setTextColor(SystemUtils.getColor(R.color.colorAccent))

                            binding.freeLineRelativeLayout.setBackgroundResource(R.drawable.tab_menu_bg_off)
                            binding.freeText.setTextColor(SystemUtils.getColor(R.color.textColor))
                        }
                    }
                }
            } catch (t: Throwable) {
                // Any failure is logged and swallowed, so the tabs keep the FREE highlight.
                LogUtil.e(TAG, "", t)
            }
        }
    }

    /**
     * Picks the type by view id, reports it through regionTypeChanged, then swaps which tab gets
     * the on background and accent text; other ids do nothing.
     */
    fun changeMenu(view: View) {
        when (view.id) {
            R.id.freeLineRelativeLayout -> {
                regionTypeChanged(RegionType.FREE)

                binding.freeLineRelativeLayout.setBackgroundResource(R.drawable.tab_menu_bg_on)
                binding.vipLineRelativeLayout.setBackgroundResource(R.drawable.tab_menu_bg_off)

                binding.freeText.setTextColor(SystemUtils.getColor(R.color.colorAccent))
                binding.vipText.setTextColor(SystemUtils.getColor(R.color.textColor))
            }

            R.id.vipLineRelativeLayout -> {
                regionTypeChanged(RegionType.VIP)

                binding.vipLineRelativeLayout.setBackgroundResource(R.drawable.tab_menu_bg_on)
                binding.vipText.setTextColor(SystemUtils.getColor(R.color.colorAccent))

                binding.freeLineRelativeLayout.setBackgroundResource(R.drawable.tab_menu_bg_off)
                binding.freeText.setTextColor(SystemUtils.getColor(R.color.textColor))
            }
        }
    }

    override fun onOpen() {
        reqRegions()
    }

    /**
     * The list is forwarded as received, possibly null.
     */
    override fun onMessage(region: List<Region>?) {
        reqRegionsFinish(region)
    }

    override fun onError(ex: Throwable?, code: Int?, reason: String?) {
        reqRegionsFinish(null)
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        reqRegionsFinish(null)
    }

    /**
     * Returns false while webSocketClientService is null and true once the request is handed to
     * it; onOpen ignores the result.
     */
    fun reqRegions(): Boolean {
        return if (webSocketClientService == null) {
            false
        } else {
            webSocketClientService?.reqRegions()
            true
        }
    }

    companion object {
        private const val TAG = "JsRouter/RegionListActivity"
    }
}
