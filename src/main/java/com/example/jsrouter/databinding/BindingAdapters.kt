/*
 * Supplies data binding adapters that connect layout XML attributes to views. Three setItems
 * overloads bind an observable keyed list, a row layout and a row configuration handler to a
 * RecyclerView, ViewPager2 or Banner through ObservableServerRecyclerViewAdapter, reusing the
 * attached adapter unless the row layout changes. The remaining adapters pick an image or
 * background from a URL, an asset name, a resource id or an integer state. Images are loaded with
 * Glide, and any Throwable is swallowed, so a failed bind leaves the view as it was.
 */
package com.example.jsrouter.databinding

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.jsrouter.R
import com.example.jsrouter.databinding.ObservableServerRecyclerViewAdapter.RowConfigurationHandler
import com.example.jsrouter.util.SystemUtils
import com.to.aboomy.pager2banner.Banner

import kotlin.jvm.JvmStatic

/**
 *  # DataBinding标签使用说明
 *
 * @Description: DataBinding标签使用说明
 */
object BindingAdapters {
    /**
     * Data binding passes the previous value of each attribute followed by the new one, and
     * because requireAll is false, any unset attribute arrives as null or 0. For example, if only
     * the layout changes while the list stays the same, the early return is skipped, the old
     * adapter is detached, and a fresh adapter is built for the new layout.
     */
    @BindingAdapter(
        value = ["items", "layout", "configurationHandler"],
        requireAll = false
    )
    @JvmStatic
    fun <K, T : Keyed<out K?>?> setItems(
        view: RecyclerView, oldList: ObservableArrayList<T>?,
        oldLayoutId: Int, oldRowConfigurationHandler: RowConfigurationHandler<*, *>?,
        newList: ObservableArrayList<T>?, newLayoutId: Int,
        newRowConfigurationHandler: RowConfigurationHandler<*, *>?
    ) {
        // A vertical, non-reversed LinearLayoutManager is installed only when no layout manager
        // has been set yet.
        if (view.layoutManager == null) {
            view.layoutManager = LinearLayoutManager(view.context,LinearLayoutManager.VERTICAL, false)
        }

        // Lists are compared by identity, so the same list instance with the same layout returns
        // here even when only configurationHandler differs.
        if (oldList === newList && oldLayoutId == newLayoutId) {
            return  //Nothing changed
        }

        // The cast checks only the adapter class and not its type arguments; an adapter of any
        // other class gives null and is replaced below.
        var adapter: ObservableServerRecyclerViewAdapter<K, T>? =
            view.adapter as? ObservableServerRecyclerViewAdapter<K, T>
        // Only a layout change on an adapter that already had a list drops the adapter: its list
        // is set to null and the variable is cleared, so a new adapter inflating the new layout is
        // created below.
        if (adapter != null && oldList != null && oldLayoutId != newLayoutId) {
            //Layout changed
            adapter.setList(null)
            adapter = null
        }

        // A zero layout id means the layout attribute was not set. Without a list or a layout no
        // adapter is created, and an adapter detached above stays attached to the view.
        if ((newList == null) || (newLayoutId == 0)) {
            return  //Nothing to change
        }

        // A new adapter is attached only when none could be reused; otherwise the existing adapter
        // is kept and only its handler and list are replaced.
        if (adapter == null) {
            adapter = ObservableServerRecyclerViewAdapter(view.context, newLayoutId, newList)

            view.adapter = adapter
        }
        adapter.setRowConfigurationHandler(newRowConfigurationHandler)
        adapter.setList(newList)
    }


    /**
     * Follows the same flow as the RecyclerView overload, except that no layout manager is set,
     * because ViewPager2 manages its own internally.
     */
    @BindingAdapter(
        value = ["items", "layout", "configurationHandler"],
        requireAll = false
    )
    @JvmStatic
    fun <K, T : Keyed<out K?>?> setItems(
        view: ViewPager2, oldList: ObservableArrayList<T>?,
        oldLayoutId: Int, oldRowConfigurationHandler: RowConfigurationHandler<*, *>?,
        newList: ObservableArrayList<T>?, newLayoutId: Int,
        newRowConfigurationHandler: RowConfigurationHandler<*, *>?
    ) {
        if (oldList === newList && oldLayoutId == newLayoutId) {
            return  //Nothing changed
        }

        var adapter: ObservableServerRecyclerViewAdapter<K, T?>? =
            view.adapter as? ObservableServerRecyclerViewAdapter<K, T?>
        if (adapter != null && oldList != null && oldLayoutId != newLayoutId) {
            //Layout changed
            adapter.setList(null)
            adapter = null
        }

        if (newList == null || newLayoutId == 0) {
            return  //Nothing to change
        }

        if(adapter==null){
            adapter = ObservableServerRecyclerViewAdapter<K, T?>(view.context, newLayoutId, newList)
            view.adapter=adapter
        }

        adapter.setRowConfigurationHandler(newRowConfigurationHandler)
        adapter.setList(newList)
    }




    /**
     * Follows the same flow for Banner, reading and replacing its adapter property the same way as
     * for ViewPager2.
     */
    @BindingAdapter(
        value = ["items", "layout", "configurationHandler"],
        requireAll = false)
    @JvmStatic
    fun <K, T : Keyed<out K?>?> setItems(
        view: Banner, oldList: ObservableArrayList<T>?,
        oldLayoutId: Int, oldRowConfigurationHandler: RowConfigurationHandler<*, *>?,
        newList: ObservableArrayList<T>?, newLayoutId: Int,
        newRowConfigurationHandler: RowConfigurationHandler<*, *>?
    ) {
        if (oldList === newList && oldLayoutId == newLayoutId) {
            return  //Nothing changed
        }

        var adapter: ObservableServerRecyclerViewAdapter<K, T?>? =
            view.adapter as? ObservableServerRecyclerViewAdapter<K, T?>
        if (adapter != null && oldList != null && oldLayoutId != newLayoutId) {
            //Layout changed
            adapter.setList(null)
            adapter = null
        }

        if (newList == null || newLayoutId == 0) {
            return  //Nothing to change
        }

        if(adapter==null){
            adapter = ObservableServerRecyclerViewAdapter<K, T?>(view.context, newLayoutId, newList)
            view.adapter=adapter
        }

        adapter.setRowConfigurationHandler(newRowConfigurationHandler)
        adapter.setList(newList)
    }

    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadTunnelServerRegionImage(imageView: ImageView,url: String?) {
        try {
            if (url == null || url.isBlank()) {
                Glide.with(imageView.context)
                    .load(R.mipmap.banner_default)
                    .placeholder(R.mipmap.banner_default)
                    .error(R.mipmap.banner_default)
                    .centerInside()
                    .into(imageView)
            } else {
                Glide.with(imageView.context)
                    .load("file:///android_asset/banner/v0/${url}.png")
                    .placeholder(R.mipmap.banner_default)
                    .error(R.mipmap.banner_default)
                    .centerInside()
                    .into(imageView)
            }
        }catch (ignored:Throwable){
        }
    }


    /**
     * A null id loads nothing, so the view keeps its previous image. user_vip is shown while
     * loading and when the resource fails.
     */
    @BindingAdapter("imageMipmap")
    @JvmStatic
    fun loadTunnelServerRegionImage(imageView: ImageView,mipmapId: Int?) {

        try {
            if (mipmapId!=null) {
                Glide.with(imageView.context)
                    .load(mipmapId)
                    .placeholder(R.mipmap.user_vip)
                    .error(R.mipmap.user_vip)
                    .centerInside()
                    .into(imageView)
            }
        }catch (ignored:Throwable){
        }
    }



    /**
     * State 1 shows region_normal, 2 shows region_full, and every other value, including null and
     * the default 0, shows region_idle. Disk caching is turned off for each of these loads.
     */
    @BindingAdapter("useOfState")
    @JvmStatic
    fun loadRegionUseOfState(imageView: ImageView,useOfState:Int?=0) {
        try {
            if (useOfState==1) {
                Glide.with(imageView.context)
                    .load(R.mipmap.region_normal)
                    .placeholder(R.mipmap.region_normal)
                    .error(R.mipmap.region_normal)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside()
                    .into(imageView)


            } else if (useOfState==2){
                Glide.with(imageView.context)
                    .load(R.mipmap.region_full)
                    .placeholder(R.mipmap.region_full)
                    .error(R.mipmap.region_full)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside()
                    .into(imageView)
            }else {
                Glide.with(imageView.context)
                    .load(R.mipmap.region_idle)
                    .placeholder(R.mipmap.region_idle)
                    .error(R.mipmap.region_idle)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside()
                    .into(imageView)
            }
        }catch (ignored:Throwable){
        }
    }

    /**
     * fileUrl takes precedence: when it is non-blank it is loaded without disk caching and url is
     * ignored. Otherwise url is loaded with Glide's default caching, and when both are null or
     * blank the image is left unchanged.
     */
    @BindingAdapter("imageUrl", "fileUrl")
    @JvmStatic
    fun loadImage(imageView: AppCompatImageView, url: String?,fileUrl:String?) {
        try {
            SystemUtils.getResources()
            if (fileUrl == null || fileUrl.isBlank()) {
                if (url == null || url.isBlank()) {
                    return
                }
                Glide.with(imageView.context)
                    .load(url)
                    .centerInside()
                    .into(imageView)
            } else {
                Glide.with(imageView.context)
                    .load(fileUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside()
                    .into(imageView)
            }
        }catch (ignored:Throwable){

        }
    }


    /**
     * -1 selects point_history_bg_1, and other positions alternate by parity, with even positions
     * getting bg_2 and odd ones bg_4. Kotlin's remainder keeps the sign, so position -3 gives -1
     * and falls to the else branch, which is also bg_4, while position 4 gives 0 and bg_2. A null
     * position gets bg_4.
     */
    @BindingAdapter("pointHistoryBg")
    @JvmStatic
    fun setPointHistoryListItemBg(view: ConstraintLayout, position: Int? = 0) {

        try {
            if (position!=null) {
                when (position) {
                    -1 -> {
                        view.setBackgroundResource(R.mipmap.point_history_bg_1)
                    }
                    else -> {
                        when (position % 2) {
                            0 -> {
                                view.setBackgroundResource(R.mipmap.point_history_bg_2)
                            }
                            1 -> {
                                view.setBackgroundResource(R.mipmap.point_history_bg_4)
                            }
                            else -> {
                                view.setBackgroundResource(R.mipmap.point_history_bg_4)
                            }
                        }
                    }
                }
            }
            if (position==null){
                view.setBackgroundResource(R.mipmap.point_history_bg_4)
            }
        } catch (ignored: Throwable) {
        }
    }


    /**
     * Status 1 shows map_bg_on, 2 shows map_bg_on_vip, and any other value, including null and the
     * default 0, shows map_bg_off. Each is loaded without disk caching.
     */
    @BindingAdapter("vpnStatus")
    @JvmStatic
    fun loadMapBackground(imageView:ImageView,vpnStatus:Int? = 0){
        try {

            if (vpnStatus == 1) {
                Glide.with(imageView.context)
                    .load(R.mipmap.map_bg_on)
                    .placeholder(R.mipmap.map_bg_on)
                    .error(R.mipmap.map_bg_on)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside()
                    .into(imageView)
            } else if (vpnStatus == 2) {
                Glide.with(imageView.context)
                    .load(R.mipmap.map_bg_on_vip)
                    .placeholder(R.mipmap.map_bg_on_vip)
                    .error(R.mipmap.map_bg_on_vip)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside()
                    .into(imageView)
            } else {
                Glide.with(imageView.context)
                    .load(R.mipmap.map_bg_off)
                    .placeholder(R.mipmap.map_bg_off)
                    .error(R.mipmap.map_bg_off)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerInside()
                    .into(imageView)
            }
        }catch (ignored:Throwable){
        }

    }
}
