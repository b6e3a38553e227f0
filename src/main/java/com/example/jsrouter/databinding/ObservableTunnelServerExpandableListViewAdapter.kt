/*
 * Shows a list of TunnelServerList entries as expandable groups, whose children are each entry's
 * serverList. Counts, groups and children are read from the list on every call, and no listener is
 * registered on it. Each row view is inflated from one of the two layout ids, or reused from
 * convertView.
 */
package com.example.jsrouter.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import com.example.jsrouter.model.TunnelServerList

/**
 * Groups are the list's entries and children their servers; a row whose layout root is a TextView
 * shows the group title or the server title.
 */
class ObservableTunnelServerExpandableListViewAdapter(
    context: Context, private val groupLayoutId: Int, private val childLayoutId: Int,
    private val list: ObservableArrayList<TunnelServerList>
) : BaseExpandableListAdapter() {
    private val inflater = LayoutInflater.from(context)

    override fun getGroupCount() = list.size

    /**
     * An out-of-range group position throws from the list access.
     */
    override fun getChildrenCount(groupPosition: Int) = list[groupPosition].serverList.size

    override fun getGroup(groupPosition: Int) = list[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int) = list[groupPosition].serverList[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Unique only within one group, which matches hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    /**
     * The text is set only when the layout root is itself a TextView; any other root is returned
     * unchanged.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View =
        (convertView ?: inflater.inflate(groupLayoutId, parent, false)).also {
            (it as? TextView)?.text = getGroup(groupPosition).groupTitle
        }

    /**
     * A reused convertView whose root is not a TextView keeps whatever it showed before.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View =
        (convertView ?: inflater.inflate(childLayoutId, parent, false)).also {
            (it as? TextView)?.text = getChild(groupPosition, childPosition).title
        }
}
