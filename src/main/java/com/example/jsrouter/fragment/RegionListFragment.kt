/*
 * Shows the regions of one type (free or VIP) in a pull-to-refresh list, then measures the latency
 * of each region's nodes in the background and shows it on the matching rows. Data reaches
 * setRegions from one of three places: the cached regionList, the local Realm store through
 * loadLocalRegionsAsync, or a request made by the host RegionListActivity, whose result comes back
 * through onReqRegionsFinishListener. setRegions rebuilds the displayed list on the UI thread and
 * then calls ping, which runs on a thread pool kept in pingThreadPoolExecutor. queryState guards
 * against overlapping requests, and regionPingSet keeps a region from being pinged twice at once.
 */
package com.example.jsrouter.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.lifecycleScope
import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.activity.BaseActivity
import com.example.jsrouter.activity.RegionListActivity
import com.example.jsrouter.activity.WebViewActivity
import com.example.jsrouter.databinding.ObservableServerRecyclerViewAdapter
import com.example.jsrouter.databinding.RegionListFragmentBinding
import com.example.jsrouter.databinding.RegionListItemBinding
import com.example.jsrouter.enums.RegionType
import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.model.Region
import com.example.jsrouter.model.RegionNode
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.util.RealmUtils
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.util.ping.PingNet
import com.example.jsrouter.util.ping.PingNetEntity
import com.example.jsrouter.webViewAccountUpgradeUrl
import java.text.Collator
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegionListFragment : BaseFragment() {

    private lateinit var binding: RegionListFragmentBinding

    /**
     * The tab being shown; setRegions filters by it and the row click checks it. It stays FREE
     * until the coroutine in onViewStateRestored sets it from the selected region.
     */
    private var regionType = RegionType.FREE

    /**
     * True while a network request may be in flight; while it is set, getRegionList only reloads
     * stored regions instead of asking the activity again.
     */
    private var queryState = false

    /**
     * The last full list of both types, kept unfiltered so a tab change can filter it again
     * without a request; pull-to-refresh sets it to null to force a reload.
     */
    private var regionList: List<Region>? = null

    // Pool threads remove ids while the UI thread adds them, so every access is synchronized.
    private val regionPingSet: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    private var pingStop = false

    /**
     * Created on the first ping, shut down and cleared in onDetach.
     */
    private var pingThreadPoolExecutor: ThreadPoolExecutor? = null

    companion object {
        private const val TAG = "JsRouter/RegionListFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = RegionListFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        binding.executePendingBindings()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent)

        showRefreshing()
        // Clearing the cache makes getRegionList take the stored-data plus network path instead of
        // redisplaying the old list.
        binding.swipeRefreshLayout.setOnRefreshListener {
            regionList = null
            getRegionList(regionType)
        }
    }

    override fun onRegionTypeChangedListener(regionType: RegionType) {
        this.regionType = regionType
        getRegionList(regionType)
    }

    /**
     * A null list leaves the rows as they are but still ends the query state.
     */
    override fun onReqRegionsFinishListener(region: List<Region>?) {
        region?.let {
            // The copy is made because setRegions sorts the list it is given in place and keeps it
            // as regionList.
            setRegions(it.toMutableList(), regionType)
        }
        queryState = false
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding.fragment = this
        binding.regions = ObservableArrayList<Region>()
        binding.rowConfigurationHandler = object : ObservableServerRecyclerViewAdapter.RowConfigurationHandler<RegionListItemBinding, Region> {
            override fun onConfigureRow(binding: RegionListItemBinding, item: Region, position: Int) {
                binding.fragment = this@RegionListFragment
                binding.root.setOnClickListener {
                    // The position is captured when the row is configured and resolved against the
                    // displayed list at click time; getRegion returns null for a position that is
                    // now out of range, and the click then does nothing.
                    val region = getRegion(position)
                    if (region != null) {
                        // Non-VIP users picking a VIP region are sent to the upgrade page
                        if (Application.userInfo()?.type != RegionType.VIP.type && regionType == RegionType.VIP) {
                            val toVipIntent = Intent(lifecycleActivity, WebViewActivity::class.java)
                            toVipIntent.putExtra(
                                "WEB_VIEW_INTENT_DATA",
                                WebViewIntentExtra(
                                    Application.buyHeadline,
                                    webViewAccountUpgradeUrl(),
                                    WebViewIntentExtra.WebViewSourceType.ACCOUNT_UPGRADE,
                                    mutableMapOf(WebViewIntentExtra.TokenType.LOGIN.key to Application.loginToken),
                                )
                            )
                            startActivityForResult(toVipIntent, BaseActivity.REQUEST_CODE_WEB_VIEW)
                        } else {
                            // This also applies to row 0, the synthetic automatic-distribution
                            // entry that has an empty id.
                            Application.region = region
                            lifecycleActivity?.finish()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The initial tab follows whether the currently selected region is VIP. The
                // fields are set on the UI thread, where refreshes and tab changes touch them too.
                val vip = Application.regionAsync?.isVIP() == true
                withContext(Dispatchers.Main) {
                    regionType = if (vip) RegionType.VIP else RegionType.FREE
                    getRegionList(regionType)
                }
            } catch (e: Throwable) {
                LogUtil.e(TAG, "", e)
            }
        }
    }

    private fun getRegionList(regionType: RegionType) {
        try {
            // A tab change made during a pending request shows the stored regions filtered by the
            // new type, without starting a second request.
            if (queryState) {
                loadLocalRegionsAsync(regionType)
                return
            }
            showRefreshing()

            queryState = true
            val regionList = regionList
            // A non-empty cache is redisplayed with the new filter, with no database read or
            // request.
            if (!regionList.isNullOrEmpty()) {
                queryState = false
                setRegions(regionList.toMutableList(), regionType)
            } else {
                // Stored regions are shown at once while the activity fetches fresh ones.
                loadLocalRegionsAsync(regionType)
                if (Application.userInfo() == null) {
                    val activity = lifecycleActivity
                    if (activity is RegionListActivity) {
                        activity.toLoginActivity()
                    }
                } else {
                    val activity = lifecycleActivity
                    if (activity is RegionListActivity) {
                        // When reqRegions returns false, the flag and spinner are reset here,
                        // since no result will come back through onReqRegionsFinishListener to do
                        // it.
                        if (!activity.reqRegions()) {
                            queryState = false
                            hideRefreshing()
                        }
                    } else {
                        // Only RegionListActivity can make the request, so any other host ends the
                        // query at this point.
                        queryState = false
                        hideRefreshing()
                    }
                }
            }
        } catch (e: Throwable) {
            LogUtil.e(tr = e)
            // Resetting the flag lets the next call start a request again.
            queryState = false
        }
    }

    private fun loadLocalRegionsAsync(regionType: RegionType) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Converts each stored Realm region into a model Region. A record with a null id,
                // name, icon, node id, node name, node domain or sslFlag throws at its !!, and the
                // catch below then ends the whole load with nothing shown.
                val queryAll = RealmUtils.queryAll(com.example.jsrouter.realm.Region::class.java)
                val regionList = ArrayList<Region>()
                queryAll?.forEach {
                    if (it is com.example.jsrouter.realm.Region) {
                        // The delegate is read when nodeList is passed to Region just below, so
                        // each record's nodes are converted right away.
                        val nodeList by lazy {
                            val nodeList = ArrayList<RegionNode>()
                            it.nodes?.forEach { node ->
                                nodeList.add(
                                    RegionNode(
                                        node.id!!,
                                        node.name!!,
                                        node.domain!!,
                                        node.port,
                                        node.sslFlag!!,
                                    )
                                )
                            }
                            return@lazy nodeList
                        }
                        regionList.add(
                            Region(
                                it.regionId!!,
                                it.regionName!!,
                                it.regionIcon!!,
                                it.nodeIndex,
                                it.regionType,
                                nodeList,
                                it.useOfState,
                            )
                        )
                    }
                }
                // With nothing stored, only the spinner is hidden and the displayed rows stay as
                // they were.
                if (regionList.isNotEmpty()) {
                    setRegions(regionList, regionType)
                } else {
                    hideRefreshing()
                }
            } catch (e: Throwable) {
                LogUtil.e(TAG, "loadLocalRegionsAsync", e)
            }
        }
    }

    /**
     * Callers run on both the UI thread and IO coroutines. The lock covers the assignment and the
     * posting of UI work, and the list itself is rebuilt later inside the posted block.
     */
    @Synchronized
    private fun setRegions(regions: MutableList<Region>, regionType: RegionType) {
        try {
            // The unfiltered list is cached before filtering, so a later tab change can reuse it.
            regionList = regions
            val activity = lifecycleActivity
            if (activity != null) {
                activity.runOnUiThread {
                    // The old size is read before clear so the adapter can be told how many rows
                    // were removed.
                    val itemCount = binding.regions?.size ?: 0
                    binding.regions?.clear()
                    if (itemCount > 0) {
                        binding.tunnelList.adapter?.notifyItemRangeRemoved(0, itemCount)
                    }
                    // Row 0 is always a synthetic automatic-distribution entry with an empty id
                    // and no nodes. Its label gets the free string appended on the FREE tab and "
                    // - VIP" otherwise.
                    binding.regions?.add(
                        Region(
                            "",
                            SystemUtils.getString(R.string.intelligent_distribution)
                                .plus(if (regionType == RegionType.FREE) " - ${SystemUtils.getString(R.string.free)}" else " - VIP"),
                            "",
                            0,
                            if (regionType == RegionType.FREE) RegionType.FREE.type else RegionType.VIP.type, null, 0
                        )
                    )
                    if (regions.isNotEmpty()) {
                        // Sorting in place also reorders regionList, because both names point to
                        // the same list.
                        val collator = Collator.getInstance(Locale.CHINA)
                        regions.sortWith { o1, o2 ->
                            collator.compare(o1.regionName, o2.regionName)
                        }
                        // Only regions of the current type are added. For example, five regions
                        // with two VIP ones on the VIP tab give three rows, the placeholder plus
                        // two.
                        binding.regions?.addAll(
                            if (regionType == RegionType.FREE) {
                                regions.filter { it.regionType == RegionType.FREE.type }
                            } else {
                                regions.filter { it.regionType == RegionType.VIP.type }
                            }
                        )
                    }
                    binding.notifyChange()
                    binding.tunnelList.adapter?.notifyDataSetChanged()
                    hideRefreshing()
                    // The ping starts after the rows exist so its results can find them by
                    // regionId.
                    ping()
                }
            } else {
                // With no activity the cache is still updated, but no rows are rebuilt and no ping
                // is started.
                hideRefreshing()
            }
        } catch (e: Throwable) {
            LogUtil.e(tr = e)
            hideRefreshing()
        }
    }

    override fun onDetach() {
        // shutdownNow interrupts running ping tasks. Clearing the field means a later ping would
        // create a new pool.
        pingThreadPoolExecutor?.shutdownNow()
        pingThreadPoolExecutor = null
        super.onDetach()
    }

    /**
     * Queues one task for each region in regionList, of both types and not only those displayed,
     * unless a task for that region is already queued or running.
     */
    private fun ping() {
        try {
            if (regionList.isNullOrEmpty()) {
                return
            }
            // The thread count is the smallest of the list size, 2 × CPUs + 1 and 20. For example,
            // 30 regions on 8 cores give 17 threads, and on 12 cores they give 20.
            var nThreads = regionList!!.size
            // CPU * 2 + 1
            val maxThreads = (Runtime.getRuntime().availableProcessors() * 2 + 1)
            if (nThreads > maxThreads) {
                nThreads = maxThreads
            }
            if (nThreads > 20) {
                nThreads = 20
            }
            // The pool size is fixed when the pool is created, so later and longer lists reuse the
            // same number of threads.
            if (pingThreadPoolExecutor == null) {
                pingThreadPoolExecutor = ThreadPoolExecutor(
                    nThreads,
                    nThreads,
                    0,
                    TimeUnit.MILLISECONDS,
                    ArrayBlockingQueue(1000),
                    DefaultThreadFactory(),
                    ThreadPoolExecutor.DiscardOldestPolicy()
                )
            }
            // Also returns if the pool is null, because null != false.
            if (pingThreadPoolExecutor?.isShutdown != false) {
                return
            }
            for (region in regionList!!) {
                // An id stays in the set from submission until its task's finally block, which
                // stops duplicate tasks when setRegions runs again during a ping.
                if ((!pingStop) && !regionPingSet.contains(region.regionId)) {
                    regionPingSet.add(region.regionId)
                    pingThreadPoolExecutor?.execute {
                        try {
                            if (pingStop) {
                                return@execute
                            }
                            // Regions that already have a positive time are skipped. Because these
                            // are the objects held in regionList, a redisplayed cache does not
                            // ping them again.
                            if (region.answeringTime <= 0) {
                                // Stop at the first node that answers
                                for (node in region.nodes ?: emptyList()) {
                                    if (node.domain == null) {
                                        continue
                                    }
                                    val domain = node.domain!!
                                    // ipDelayMap shares each domain's latency across regions and
                                    // fragments. A miss gives -1, which causes a real ping.
                                    region.answeringTime = Application.get().ipDelayMap[domain] ?: -1
                                    if (region.answeringTime < 0) {
                                        val pingNet = PingNetEntity(domain, resultBuffer = StringBuffer())
                                        PingNet.ping(pingNet)
                                        // Only positive times are stored, so a domain that failed
                                        // is pinged again the next time.
                                        if (pingNet.pingTime > 0) {
                                            Application.get().ipDelayMap[domain] = pingNet.pingTime
                                        }
                                        region.answeringTime = pingNet.pingTime
                                    }
                                    if (region.answeringTime > 0) {
                                        // A shorter time gives a longer bar, with a floor of 1.
                                        // For example, 120 ms gives 180, and 450 ms gives 1.
                                        region.progress = if (region.answeringTime >= 300) 1 else (300 - region.answeringTime)
                                        region.answeringTimeString = (if (region.answeringTime > 0) region.answeringTime.toString() else "--") + " ms"
                                        // The ping runs on a pool thread and copies results, on the
                                        // UI thread that refills the displayed list, onto the
                                        // matching displayed item by regionId, since the displayed
                                        // list holds objects that may differ from those in
                                        // regionList.
                                        lifecycleActivity?.runOnUiThread {
                                            binding.regions?.forEach { item ->
                                                if (item.regionId == region.regionId) {
                                                    item.progress = region.progress
                                                    item.answeringTimeString = region.answeringTimeString
                                                    item.answeringTime = region.answeringTime
                                                }
                                            }
                                        }
                                        // Stops at the first node with a positive time. If no node
                                        // answers, answeringTime stays at zero or below and the
                                        // region is tried again on the next ping.
                                        break
                                    }
                                    LogUtil.i(message = "$domain ping result ${region.answeringTime}")
                                }
                            }
                        } catch (e: Throwable) {
                            LogUtil.e(TAG, "ping", e)
                        } finally {
                            // Runs even when the task fails, so the region can be queued again
                            // later.
                            regionPingSet.remove(region.regionId)
                        }
                    }
                }
            }
        } catch (i: IllegalArgumentException) {
            LogUtil.e(tr = i)
        } catch (n: NullPointerException) {
            LogUtil.e(tr = n)
        }
    }

    private fun showRefreshing() {
        // Posted to the UI thread so it can be called from IO coroutines; it does nothing when the
        // fragment has no activity.
        lifecycleActivity?.runOnUiThread {
            try {
                binding.swipeRefreshLayout.isRefreshing = true
            } catch (e: Throwable) {
                LogUtil.e(tr = e)
            }
        }
    }

    private fun hideRefreshing() {
        lifecycleActivity?.runOnUiThread {
            try {
                binding.swipeRefreshLayout.isRefreshing = false
            } catch (e: Throwable) {
                LogUtil.e(tr = e)
            }
        }
    }

    private fun getRegion(position: Int): Region? {
        // Returns null instead of throwing when the list is missing or the position is out of
        // range.
        return binding.regions?.getOrNull(position)
    }

    /**
     * Makes non-daemon, normal-priority threads named "ping pool-N-thread-M", so ping threads can
     * be told apart in logs.
     */
    private class DefaultThreadFactory : ThreadFactory {
        companion object {
            /**
             * Shared by every factory, so each new pool gets the next N, while threadNumber counts
             * threads within one factory.
             */
            private val poolNumber = AtomicInteger(1)
        }

        private val threadNumber = AtomicInteger(1)
        private val group: ThreadGroup
        private val namePrefix: String

        init {
            val securityManager = System.getSecurityManager()
            // Uses the security manager's thread group when one is installed, and otherwise the
            // group of the thread creating the factory.
            group = if (securityManager != null) securityManager.threadGroup else Thread.currentThread().threadGroup!!
            namePrefix = "ping pool-".plus(poolNumber.getAndIncrement()).plus("-thread-")
        }

        override fun newThread(r: Runnable): Thread {
            val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
            // The new thread inherits these settings from its creator, so both are reset to fixed
            // values.
            if (t.isDaemon) t.isDaemon = false
            if (t.priority != Thread.NORM_PRIORITY) t.priority = Thread.NORM_PRIORITY
            return t
        }
    }

}
