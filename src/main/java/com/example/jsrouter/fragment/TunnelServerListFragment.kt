/*
 * Shows an expandable list of mock tunnel server groups. The groups are built once per fragment
 * instance and bound to an adapter after the view state is restored.
 */
package com.example.jsrouter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.databinding.ObservableArrayList
import com.example.jsrouter.R
import com.example.jsrouter.databinding.ObservableTunnelServerExpandableListViewAdapter
import com.example.jsrouter.enums.RegionType
import com.example.jsrouter.model.Region
import com.example.jsrouter.model.TunnelServer
import com.example.jsrouter.model.TunnelServerList

@Deprecated("Test classes that are not used")
class TunnelServerListFragment : BaseFragment() {
    private val list: ObservableArrayList<TunnelServerList> = ObservableArrayList()

    init {
        // Fills in 101 groups named "0" to "100", because the range 0..100 includes both ends.
        // Each group gets its own mock server data.
        for (i in 0..100) {
            val tunnelServerList =
                TunnelServerList(i.toString(), TunnelServer.mockTunnelServer())
            list.add(tunnelServerList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(
            R.layout.tunnel_server_list_fragment,
            container, false
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The adapter is built here rather than in onCreateView, so a new one is attached every
        // time the view state is restored. The cast requires the root view of the inflated layout
        // to be an ExpandableListView.
        val tunnelServersAdapter =
            ObservableTunnelServerExpandableListViewAdapter(
                requireContext(),
                R.layout.tunnel_server_group_item,
                R.layout.tunnel_server_child_item,
                list
            )
        (requireView() as ExpandableListView).setAdapter(tunnelServersAdapter)
    }

    override fun onRegionTypeChangedListener(regionType: RegionType) {

    }

    override fun onReqRegionsFinishListener(region: List<Region>?) {
        TODO("Not yet implemented")
    }

}
