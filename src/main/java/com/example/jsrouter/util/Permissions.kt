/*
 * Thin wrappers over the androidx compat helpers: one checks a permission and the other requests
 * permissions.
 */
package com.example.jsrouter.util

import android.app.Activity
import android.content.Context

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
fun checkSelfPermissionCompat(context: Context, permission: String) = ContextCompat.checkSelfPermission(context, permission)

fun requestPermissionsCompat(activity: Activity, permissions: Array<String>, requestCode: Int) =
    ActivityCompat.requestPermissions(activity, permissions, requestCode)
