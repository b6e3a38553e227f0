/*
 * Shows the settings list and opens a detail screen for each row. The rows live in an observable
 * list that the layout binding shows. A row handler turns each row's position into a screen to
 * open. Row 0 shows the proxy state, read from AppProxy at start and updated again from the app
 * list screen's result. Tapping the header quickly enough appends a fourth row that opens device
 * management.
 */
package com.example.jsrouter.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.databinding.ObservableServerRecyclerViewAdapter
import com.example.jsrouter.databinding.SettingItemBinding
import com.example.jsrouter.databinding.SettingLayoutBinding
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.AppProxy
import com.example.jsrouter.model.HeadNavigation
import com.example.jsrouter.model.SettingItem
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.webViewPrivacyPolicyUrl
import com.example.jsrouter.webViewTermsOfServiceUrl
import com.example.jsrouter.webViewUserDevicesUrl

class SettingActivity : BaseActivity() {

    private lateinit var binding: SettingLayoutBinding

    /**
     * Counts header taps that come less than 500 ms apart. A value of -1 means the extra row has
     * already been added, and from then on taps are ignored.
     */
    private var clickCount = 0
    /**
     * Time of the previous header tap in milliseconds. It starts at 0, so the first tap always
     * resets the count to 0.
     */
    private var clickTime = 0L

    /**
     * The order of these rows must match the position cases in the row handler, so reordering them
     * changes which screen each row opens. The second argument of row 0 is its state text, which
     * starts as the close text until init sets it.
     */
    private val items = ObservableArrayList<SettingItem>().also {
        it.addAll(
            mutableListOf(
                SettingItem(
                    SystemUtils.getString(R.string.sub_application_agent),
                    SystemUtils.getString(R.string.close)
                ),
                SettingItem(SystemUtils.getString(R.string.privacy_policy)),
                SettingItem(SystemUtils.getString(R.string.terms_of_service)),
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before init, because init reads it and sets listeners on its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.setting_layout)
        binding.headNavigation = HeadNavigation(SystemUtils.getString(R.string.setting))
        binding.settingItems = items

        this.init()
    }

    private fun init() {
        val appProxy = AppProxy.get()
        // When the proxy model is off, the state is close. When it is on, the state is detour if
        // orbitingPatterns is set and enabled if not.
        if (appProxy.appProxyModel) {
            if (appProxy.orbitingPatterns) {
                items[0].state = SystemUtils.getString(R.string.detour)
            } else if (!appProxy.orbitingPatterns) {
                items[0].state = SystemUtils.getString(R.string.enabled)
            }
        } else {
            items[0].state = SystemUtils.getString(R.string.close)
        }

        val handler =
            object : ObservableServerRecyclerViewAdapter.RowConfigurationHandler<SettingItemBinding, SettingItem> {
                // The position is captured when the row is configured, and the click switch uses
                // it to pick a destination.
                override fun onConfigureRow(binding: SettingItemBinding, item: SettingItem, position: Int) {
                    binding.root.setOnClickListener {
                        when (position) {
                            0 -> {
                                startAppListActivityForResult.launch(Intent(this@SettingActivity, AppListActivity::class.java))
                            }

                            1 -> {
                                startWebView(
                                    WebViewIntentExtra(
                                        SystemUtils.getString(R.string.privacy_policy),
                                        webViewPrivacyPolicyUrl(),
                                        WebViewIntentExtra.WebViewSourceType.PRIVACY_POLICY
                                    )
                                )
                            }

                            2 -> {
                                startWebView(
                                    WebViewIntentExtra(
                                        SystemUtils.getString(R.string.terms_of_service),
                                        webViewTermsOfServiceUrl(),
                                        WebViewIntentExtra.WebViewSourceType.TERMS_OF_SERVICE
                                    )
                                )
                            }

                            // This case is reachable only after the header taps have appended the
                            // device management row. It also passes the login token in the extra
                            // map under the LOGIN key.
                            3 -> {
                                startWebView(
                                    WebViewIntentExtra(
                                        SystemUtils.getString(R.string.device_management),
                                        webViewUserDevicesUrl(),
                                        WebViewIntentExtra.WebViewSourceType.TERMS_OF_SERVICE,
                                        mutableMapOf(
                                            WebViewIntentExtra.TokenType.LOGIN.key to Application.loginToken
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
            }

        binding.rowConfigurationHandler = handler

        // Tapping the header quickly more than ten times reveals the device management entry once
        binding.headNavigationLayout.root.setOnClickListener {
            if (clickCount < 0) {
                return@setOnClickListener
            }

            // Example: the first tap resets the count to 0 because clickTime starts at 0. Taps 2
            // through 12, each within 500 ms, raise it to 11. The 13th tap sees 11 > 10 and adds
            // the row.
            if (clickCount > 10) {
                // Setting -1 makes the guard above ignore all later taps, so the row is added at
                // most once for each activity instance.
                clickCount = -1
                binding.settingItems?.apply {
                    add(SettingItem(SystemUtils.getString(R.string.device_management)))
                    // add appends, so the new row is at index size - 1.
                    binding.settingItemListView.adapter?.notifyItemInserted(size - 1)
                }
                return@setOnClickListener
            }

            // A gap of 500 ms or more starts the count again at 0.
            clickCount = if ((System.currentTimeMillis() - clickTime) < 500) {
                clickCount + 1
            } else {
                0
            }
            clickTime = System.currentTimeMillis()
        }
    }

    /**
     * This is registered in a property initializer, so it runs while the activity is constructed.
     * That is before the activity reaches STARTED, which the Activity Result API requires.
     */
    private val startAppListActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            LogUtil.d(message = "result>>>>>>>$result")

            // If the result carries no data or no extra, the value is 0, which is then compared
            // with the ordinals like any other value. A value that matches no case leaves row 0
            // unchanged.
            val type = result.data?.getIntExtra("appProxyModel", 0) ?: 0
            when (type) {
                Type.CLOSE.ordinal -> {
                    binding.settingItems?.get(0)?.state = SystemUtils.getString(R.string.close)
                }

                Type.ENABLED.ordinal -> {
                    binding.settingItems?.get(0)?.state = SystemUtils.getString(R.string.enabled)
                }

                Type.DETOUR.ordinal -> {
                    binding.settingItems?.get(0)?.state = SystemUtils.getString(R.string.detour)
                }
            }
        }

    companion object {}
}
