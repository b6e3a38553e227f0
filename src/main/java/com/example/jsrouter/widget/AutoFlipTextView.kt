package com.example.jsrouter.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line text that scrolls (marquee) without end when it is too long to fit.
 */
class AutoFlipTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        // A marquee needs one line; wrapped text would never scroll.
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee forever.
        marqueeRepeatLimit = -1
    }

    // A marquee only runs on a focused view, so this one always says it is.
    override fun isFocused() = true
}
