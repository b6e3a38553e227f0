/*
 * Reads every stored AdRealmEntity from the default Realm, copies the usable ones out as detached
 * objects and hands that list to handleAdData.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.log.LogUtil
import com.example.jsrouter.realm.AdRealmEntity
import io.realm.Realm

fun MainActivity.loadCachedAds() {
    try {
        val adList = mutableListOf<AdRealmEntity>()
        Realm.getDefaultInstance().use { realm ->
            try {
                val list = realm.where(AdRealmEntity::class.java).findAll()
                for (ad in list) {
                    // Rows with neither an image URL nor a file URL are skipped.
                    if (ad.imageUrl == null && ad.fileUrl == null) continue
                    // The detached copy stays readable after use closes the Realm instance.
                    adList.add(realm.copyFromRealm(ad))
                }
            } catch (t: Throwable) {
                LogUtil.e("JsRouter/MainActivity", "initAd query ad", t)
            }
        }
        // Reached even when the query fails, with whatever was collected before the failure,
        // possibly an empty list.
        handleAdData(adList)
    } catch (t: Throwable) {
        LogUtil.e("JsRouter/MainActivity", "initAd", t)
    }
}
