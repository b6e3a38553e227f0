package com.example.jsrouter.model

import android.graphics.drawable.Drawable
import com.example.jsrouter.databinding.Keyed

/**
 * Describes an app by name, icon, package name and selection flag, and uses the package name as
 * its key.
 */
class AppData(val name: String, val icon: Drawable,
              val packageName: String, var isSelect: Boolean
) : Keyed<String> {

    override val key: String = packageName

}
