/*
 * Returns a Gson TypeToken for List<Notice> through an anonymous subclass that keeps the generic
 * argument; the receiver is ignored.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.model.Notice
import com.google.gson.reflect.TypeToken

private fun TypeToken<List<Notice>>.noticeListType(): TypeToken<List<Notice>> =
    object : TypeToken<List<Notice>>() {}

fun TypeToken<List<Notice>>.getNoticeListType() = noticeListType()
