/*
 * Returns a Gson TypeToken for List<AdRealmEntity> through an anonymous subclass that keeps the
 * generic argument; the receiver is ignored.
 */
package com.example.jsrouter.activity

import com.example.jsrouter.realm.AdRealmEntity
import com.google.gson.reflect.TypeToken

private fun TypeToken<List<AdRealmEntity>>.adListType(): TypeToken<List<AdRealmEntity>> =
    object : TypeToken<List<AdRealmEntity>>() {}

fun TypeToken<List<AdRealmEntity>>.getAdListType() = adListType()
