/*
 * Configures notice rows for an ObservableServerRecyclerViewAdapter so that tapping one opens the
 * notice in MainActivity's web view. Each bound row is marked selected and gets a click listener.
 * At click time the listener reads the notice from the binding, formats its id into the notice URL
 * and passes the title, URL, NOTICE source type and login token to startWebView. The public getter
 * only forwards to the private builder, whose receiver is never read.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.Application
import com.example.jsrouter.R
import com.example.jsrouter.databinding.NoticeListItemBinding
import com.example.jsrouter.databinding.ObservableServerRecyclerViewAdapter
import com.example.jsrouter.exception.LoginException
import com.example.jsrouter.model.Notice
import com.example.jsrouter.model.WebViewIntentExtra
import com.example.jsrouter.util.SystemUtils
import com.example.jsrouter.webViewNoticeUrl

private fun ObservableServerRecyclerViewAdapter.RowConfigurationHandler<NoticeListItemBinding, Notice>.noticeViewPager2RowHandler(
    activity: MainActivity
): ObservableServerRecyclerViewAdapter.RowConfigurationHandler<NoticeListItemBinding, Notice> =
    object :
        ObservableServerRecyclerViewAdapter.RowConfigurationHandler<NoticeListItemBinding, Notice> {

        override fun onConfigureRow(binding: NoticeListItemBinding, item: Notice, position: Int) {
            binding.root.isSelected = true
            binding.root.setOnClickListener {
                // Uses binding.item rather than the item parameter, so a tap acts on whatever
                // notice the binding holds at that moment; with no item, the tap does nothing.
                binding.item?.apply {
                    // A LoginException raised anywhere in this block ends the tap without opening
                    // the web view.
                    try {
                        val title = SystemUtils.getString(R.string.notice_head_title)
                        // webViewNoticeUrl() returns a format pattern whose placeholder receives
                        // the notice id.
                        val url = String.format(webViewNoticeUrl(), id)
                        activity.startWebView(
                            WebViewIntentExtra(
                                title,
                                url,
                                WebViewIntentExtra.WebViewSourceType.NOTICE,
                                mutableMapOf(
                                    WebViewIntentExtra.TokenType.LOGIN.key to Application.loginToken
                                )
                            )
                        )
                    } catch (e: LoginException) {
                    }
                }
            }
        }
    }

fun ObservableServerRecyclerViewAdapter.RowConfigurationHandler<NoticeListItemBinding, Notice>.getNoticeViewPager2RowHandler(
    activity: MainActivity
) = noticeViewPager2RowHandler(activity)
