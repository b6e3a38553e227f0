/*
 * Sets up each ad row as the adapter binds it, so that tapping the row passes that row's AdModel
 * to the activity's clickAd.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.databinding.HomePageAdListItemBinding
import com.example.jsrouter.databinding.ObservableServerRecyclerViewAdapter
import com.example.jsrouter.model.AdModel

class AdRowConfigurationHandler(private val activity: MainActivity) : ObservableServerRecyclerViewAdapter.RowConfigurationHandler<HomePageAdListItemBinding, AdModel> {
    override fun onConfigureRow(binding: HomePageAdListItemBinding, item: AdModel, position: Int) {
        // Setting a new click listener replaces the old one, so a recycled row always reports the
        // ad it shows now.
        binding.root.setOnClickListener { activity.clickAd(item) }
    }
}
