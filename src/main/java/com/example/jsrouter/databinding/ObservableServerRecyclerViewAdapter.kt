/*
 * Shows an observable list in a RecyclerView, using one data-binding layout for every row. setList
 * swaps the list and moves the change callback from the old list to the new one. After that, edits
 * to the list reach the adapter as notify calls. onBindViewHolder sets collection, item and
 * position on the row binding and binds at once. It then hands each non-null item to the optional
 * row handler.
 */
package com.example.jsrouter.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.example.jsrouter.BR

/**
 * A RecyclerView adapter over an ObservableArrayList: each row is the given layout inflated
 * through data binding, with item, collection and position set, and the list's changes become
 * adapter notifications.
 */
class ObservableServerRecyclerViewAdapter<K, T : Keyed<out K?>?>(
    context: Context, private val layoutId: Int, list: ObservableArrayList<out T>?
) : RecyclerView.Adapter<ObservableServerRecyclerViewAdapter.ViewHolder>() {
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Held with an unchecked cast to the invariant type so the callback can be registered on it;
     * only setList writes it.
     */
    private var list: ObservableArrayList<T>? = null
    private var rowConfigurationHandler: RowConfigurationHandler<ViewDataBinding, Any>? = null

    /**
     * Declared before init, which calls setList and registers this object; placed after init, it
     * would not yet be initialized when init runs.
     */
    private val callback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
        override fun onChanged(sender: ObservableList<T>) = notifyDataSetChanged()

        override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeChanged(positionStart, itemCount)

        override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeInserted(positionStart, itemCount)

        // A moved range is redrawn whole, since RecyclerView moves one item at a time.
        override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) =
            notifyDataSetChanged()

        override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) =
            notifyItemRangeRemoved(positionStart, itemCount)
    }

    init {
        setList(list)
    }

    /**
     * A null list shows as zero rows.
     */
    override fun getItemCount() = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DataBindingUtil.inflate(layoutInflater, layoutId, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull turns an out-of-range position into a null item instead of an exception.
        val item = list?.getOrNull(position)
        // The row layout need not declare all three variables; AppListItemBindingImpl, for
        // example, returns false for position and keeps nothing.
        holder.binding.setVariable(BR.collection, list)
        holder.binding.setVariable(BR.item, item)
        holder.binding.setVariable(BR.position, position)
        // Binds now rather than on the next frame, so the row is measured with the new item's
        // content.
        holder.binding.executePendingBindings()
        if (item != null) {
            // Skipped for a null item, so the handler sees only real items.
            rowConfigurationHandler?.onConfigureRow(holder.binding, item, position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setList(newList: ObservableArrayList<out T>?) {
        // The old list must lose the callback first, or its later changes would still notify this
        // adapter.
        list?.removeOnListChangedCallback(callback)
        list = newList as ObservableArrayList<T>?
        list?.addOnListChangedCallback(callback)
        // Redraws every row, including when the same list is set again or when null clears it.
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun setRowConfigurationHandler(rowConfigurationHandler: RowConfigurationHandler<*, *>?) {
        // The types are not checked here; a handler written for a different binding or item type
        // fails with ClassCastException only when a row is configured.
        this.rowConfigurationHandler = rowConfigurationHandler as RowConfigurationHandler<ViewDataBinding, Any>?
    }

    /**
     * Called after each row is bound, with the row's binding, item and position.
     */
    interface RowConfigurationHandler<B, T> {
        fun onConfigureRow(binding: B, item: T, position: Int)
    }

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
}
