/*
 * Supplies video lifecycle callbacks that keep the default handling of every event.
 */
package com.example.jsrouter.activity

import com.google.android.gms.ads.VideoController

fun MainActivity.toNativeVideoLifecycleCallback() = object : VideoController.VideoLifecycleCallbacks() {

}
