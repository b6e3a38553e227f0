/*
 * Builds a data-binding callback that, on any property change, refreshes the buy name and shows
 * the menu badge only when the user's unread count is above zero.
 */
package com.example.jsrouter.activity

import androidx.databinding.Observable
import com.example.jsrouter.Application

fun MainActivity.menuRefreshCallback() = object : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        changeBuyShowName()
        // Missing user info counts as zero unread, so the badge is hidden.
        val count = Application.userInfo()?.unreadCount ?: 0L
        if (count > 0)
            showMenuBadge()
        else
            hideMenuBadge()
    }
}
