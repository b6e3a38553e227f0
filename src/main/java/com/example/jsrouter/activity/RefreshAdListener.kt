package com.example.jsrouter.activity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Returns an AdListener whose load-failure handler does nothing, leaving other events at their
 * defaults.
 */
fun MainActivity.refreshAdListener() = object : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {

    }
}
