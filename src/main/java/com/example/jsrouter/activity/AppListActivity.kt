/*
 * Shows the installed apps that hold the INTERNET permission and lets the user tick which ones the
 * per-app proxy covers and pick a proxy mode. On Android R and later without QUERY_ALL_PACKAGES,
 * onCreate asks for it and init runs from the permission callback; otherwise init runs at once.
 * init loads the saved AppProxy, seeds the ticked package set, starts loadData and wires search,
 * refresh and the mode controls. The ticks on visible rows are folded into that set on each search
 * change and in onStop, which writes the set and mode back through AppProxy.save. Leaving by back
 * key or backOff returns the mode ordinal under "appProxyModel".
 */
package com.example.jsrouter.activity

import android.Manifest
import android.Manifest.permission.QUERY_ALL_PACKAGES
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.lifecycleScope
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.databinding.AppListLayoutBinding
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.AppData
import com.example.jsrouter.model.AppProxy
import com.example.jsrouter.model.HeadNavigation
import com.example.jsrouter.util.checkSelfPermissionCompat
import com.example.jsrouter.util.requestPermissionsCompat
import com.example.jsrouter.util.SystemUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Request code sent with the QUERY_ALL_PACKAGES request; onRequestPermissionsResult matches it to
 * continue setup.
 */
const val PERMISSION_QUERY_ALL_PACKAGES = 0

class AppListActivity : BaseActivity() {
    lateinit var binding: AppListLayoutBinding

    /**
     * Full result of the last load and the source every search filters from. mutableSetOf keeps
     * insertion order, so the sorted order from loadData is preserved.
     */
    val appDataList = mutableSetOf<AppData>()
    /**
     * Rows bound to the layout: either all of appDataList or the subset matching the search text.
     */
    val showAppDataList = ObservableArrayList<AppData>()
    /**
     * Ticked package names. Seeded from the saved proxy in init, merged from visible rows on
     * search changes and in onStop, then copied into the proxy.
     */
    private val chooseAppPackageName = mutableSetOf<String>()
    /**
     * Stays null until init runs; onStop and loadData then act as if no choices were saved.
     */
    var appProxy: AppProxy? = null

    private var isFirst = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.app_list_layout)
        binding.headNavigation =
            HeadNavigation(title = SystemUtils.getString(R.string.apply_the_agent_settings_separately))
        binding.appDataList = showAppDataList
        binding.appListSwipeRefreshLayout.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorAccent
        )
        // The spinner stays on until loadData puts its first result on screen.
        binding.appListSwipeRefreshLayout.isRefreshing = true

        // Below Android R the permission check is skipped and the list loads straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && checkSelfPermissionCompat(
                this,
                QUERY_ALL_PACKAGES
            ) != PackageManager.PERMISSION_GRANTED) {
            // If the permission to request all packages has not been granted, request the permission.
            requestQueryAllPackagesPermission()
        } else {
            init()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // For this request code, init runs whatever grantResults holds, so the screen is set up
        // even if the permission is refused.
        when (requestCode) {
            PERMISSION_QUERY_ALL_PACKAGES -> {
                init()
                return
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun requestQueryAllPackagesPermission() {
        requestPermissionsCompat(this, arrayOf(QUERY_ALL_PACKAGES), PERMISSION_QUERY_ALL_PACKAGES)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun init() {
        appProxy = AppProxy.get()
        binding.appProxy = appProxy
        appProxy?.chooseApps?.let { chooseAppPackageName.addAll(it) }

        loadData()
        binding.appSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Ticks on the current rows are recorded before the rows are replaced, since
                // onStop reads only the rows visible at that time.
                for (data in showAppDataList) {
                    if (data.isSelect) {
                        chooseAppPackageName.add(data.packageName)
                    } else {
                        chooseAppPackageName.remove(data.packageName)
                    }
                }
                showAppDataList.clear()
                // Matching is a case-insensitive substring test on the label: "ma" keeps both
                // "Maps" and "Gmail". An empty query matches every app.
                newText?.let { keyword ->
                    showAppDataList.addAll(appDataList.filter { app ->
                        app.name.lowercase(Locale.ROOT)
                            .contains(keyword.lowercase(Locale.ROOT))
                    })
                }
                if (newText == null) {
                    showAppDataList.addAll(appDataList)
                }
                // A full refresh is used because the whole visible list has just been replaced.
                binding.appRecyclerView.adapter?.notifyDataSetChanged()
                return false
            }

        })

        binding.appListSwipeRefreshLayout.setOnRefreshListener {
            loadData()
        }

        binding.closeApplyAgency.setOnClickListener {
            // Unchecking this control does nothing here; only checking it leaves the screen.
            if (binding.closeApplyAgency.isChecked) {
                backOff(it)
            }
        }

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (isFirst) {
                isFirst = false
            } else {
                SystemUtils.showToastSafe(R.string.vpn_restart_takes_effect)
            }
        }
    }

    private fun getTypeOrdinal(): Int {
        // Checks the controls in order, so open wins over orbiting, and CLOSE is used when neither
        // is checked.
        val type = when {
            binding.openApplyAgency.isChecked -> Type.ENABLED
            binding.orbitingApplyAgency.isChecked -> Type.DETOUR
            else -> Type.CLOSE
        }
        return type.ordinal
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key sets a result; super still handles the key itself.
            setResult(Activity.RESULT_CANCELED, Intent().apply {
                putExtra("appProxyModel", getTypeOrdinal())
            })
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun backOff(view: View) {
        setResult(Activity.RESULT_CANCELED, Intent().apply {
            putExtra("appProxyModel", getTypeOrdinal())
        })
        super.backOff(view)
    }

    override fun onStop() {
        super.onStop()
        LogUtil.d(message = "select app list >>>>>>>$chooseAppPackageName")
        // Same merge as in the search listener, so ticks made since the last search change are not
        // lost.
        for (data in showAppDataList) {
            if (data.isSelect) {
                chooseAppPackageName.add(data.packageName)
            } else {
                chooseAppPackageName.remove(data.packageName)
            }
        }
        appProxy?.let { proxy ->
            LogUtil.d(message = "select app list save>>>>>>>$chooseAppPackageName")
            // Clearing first replaces the saved set rather than adding to it, so unticked apps
            // drop out.
            proxy.chooseApps.clear()
            proxy.chooseApps.addAll(chooseAppPackageName)
            // Proxying counts as on unless the close option is checked.
            proxy.appProxyModel = !binding.closeApplyAgency.isChecked
            proxy.orbitingPatterns = binding.orbitingApplyAgency.isChecked
            AppProxy.save(proxy)
        }
    }

    private fun loadData() {
        val packageManager = this.packageManager
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // Only packages that hold INTERNET are listed; flag 0 asks for no extra
                    // package details.
                    val packages = packageManager.getPackagesHoldingPermissions(
                        arrayOf(Manifest.permission.INTERNET),
                        0
                    )
                    val list = mutableListOf<AppData>()
                    // Snapshot of current ticks, so a refresh keeps choices the user has not yet
                    // saved.
                    val shownTicks = appDataList.associate { it.packageName to it.isSelect }
                    val selfPackageName = Application.get().packageName
                    for (packageInfo in packages) {
                        try {
                            val packageName = packageInfo.packageName
                            // The app itself is never offered as a choice.
                            if (packageName == selfPackageName) {
                                continue
                            }
                            val label =
                                packageInfo.applicationInfo.loadLabel(packageManager).toString()
                            val icon = packageInfo.applicationInfo.loadIcon(packageManager)
                            // A row already listed keeps its tick, saved or not; a new package
                            // counts as selected only if the saved proxy lists it, and with no
                            // proxy loaded it starts unselected.
                            val isSelect = shownTicks[packageName]
                                ?: appProxy?.chooseApps?.contains(packageName) ?: false
                            val app = AppData(
                                name = label,
                                icon = icon,
                                packageName = packageName,
                                isSelect = isSelect
                            )
                            list.add(app)
                        } catch (e: Throwable) {
                            // Packages whose label or icon cannot be loaded are skipped
                        }
                    }
                    // Labels are sorted ignoring case, so "apple" and "Apple" sort together before
                    // "Banana".
                    list.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })

                    // The lists are bound to views, so they are replaced and the spinner stopped
                    // on the main thread.
                    withContext(Dispatchers.Main.immediate) {
                        appDataList.clear()
                        appDataList.addAll(list)
                        showAppDataList.clear()
                        showAppDataList.addAll(appDataList)
                        binding.appListSwipeRefreshLayout.isRefreshing = false
                    }
                }
            } catch (e: Throwable) {
                // A failed load is only logged, and the lists keep their previous contents.
                LogUtil.e(TAG, "", e)
            }
        }
    }

    companion object {
        private const val TAG = "JsRouter/AppListActivity"
    }
}
