/*
 * Draws a two-position switch from three bitmaps (off, on and pressed), all placed by one matrix
 * that scales the off bitmap to fit the view and centres it, recomputed whenever layout bounds
 * change. A press moves the state to CLICK. A release either flips it between OPEN and CLOSE and
 * notifies listeners with a Boolean, or, inside the debounce window, silently restores the state
 * from before the press. setState changes the state from code without calling listeners. While
 * disabled, the view draws the pressed bitmap and does not take touches.
 */
package com.example.jsrouter.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.example.jsrouter.R
import com.example.jsrouter.util.ImageUtils
import com.example.jsrouter.util.SystemUtils

class TunnelClickSwitch: View {
    constructor(context: Context) : super(context) {
        // Each constructor builds the same paints; bitmap filtering keeps the scaled images
        // smooth.
        paint = Paint().apply {
            color = SystemUtils.getColor(R.color.white)
            isFilterBitmap = true
            isAntiAlias = true

        }
        bgPaint = Paint().apply {
            color = SystemUtils.getColor(R.color.colorAccent)
            style = Paint.Style.STROKE
            isAntiAlias = true
            setShadowLayer(45f, 0f, 0f,
                SystemUtils.getColor(R.color.text_caution));
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        paint = Paint().apply {
            color = SystemUtils.getColor(R.color.white)
            isFilterBitmap = true
            isAntiAlias = true

        }
        bgPaint = Paint().apply {
            color = SystemUtils.getColor(R.color.colorAccent)
            style = Paint.Style.STROKE
            isAntiAlias = true
            setShadowLayer(45f, 0f, 0f,
                SystemUtils.getColor(R.color.text_caution));
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint = Paint().apply {
            color = SystemUtils.getColor(R.color.white)
            isFilterBitmap = true
            isAntiAlias = true

        }
        bgPaint = Paint().apply {
            color = SystemUtils.getColor(R.color.colorAccent)
            style = Paint.Style.STROKE
            isAntiAlias = true
            setShadowLayer(45f, 0f, 0f,
                SystemUtils.getColor(R.color.text_caution));
        }
    }

    /**
     * Property initializers run after the View super constructor returns, so getContext() is
     * already set here; each instance loads its own three bitmaps.
     */
    private var leftBackgroundBitmap =
        ImageUtils.drawable2Bitmap(SystemUtils.getDrawable(R.mipmap.switch_off, getContext()))
    private var rightBackgroundBitmap = ImageUtils.drawable2Bitmap(
        SystemUtils.getDrawable(
            R.mipmap.switch_on,
            getContext()
        )
    )
    private var clickingBackgroundBitmap =
        ImageUtils.drawable2Bitmap(
            SystemUtils.getDrawable(
                R.mipmap.switch_click,
                getContext()
            )
        )

    private val paint: Paint
    private val bgPaint: Paint
    private val bgRect: Rect = Rect()
    private val backgroundMatrix: Matrix = Matrix()

    private var state: Int = CLOSE
    private var prevState: Int = CLOSE

    private val switchStateChangeListeners = mutableListOf<SwitchStateChangeListener>()

    private var lastClickTime: Long = 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The matrix depends on width and height, so it is rebuilt only when the bounds actually
        // change.
        if (changed) {
            transformDraw()
            invalidate()
        }
    }

    /**
     * Only the off bitmap's size is measured, so the on and pressed bitmaps are drawn as if they
     * had the same dimensions.
     */
    private fun transformDraw() {
        val scale by lazy {
            val sx = width * 1.0f / leftBackgroundBitmap.width.toFloat()
            val sy = (height) * 1.0f / leftBackgroundBitmap.height.toFloat()
            // The smaller ratio keeps the whole bitmap inside the view. For a 200x100 view and a
            // 100x40 bitmap, sx is 2 and sy is 2.5, so scale is 2; the translation is then
            // (200-200)/2 = 0 and (100-80)/2 = 10.
            if (sx < sy) sx else sy
        }
        backgroundMatrix.setScale(scale, scale)
        backgroundMatrix.postTranslate(
            (width - leftBackgroundBitmap.width * scale) / 2,
            (height - leftBackgroundBitmap.height * scale) / 2
        )
        bgRect.set(1, 1, width, height)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false leaves the gesture to the parent; the redraw shows the disabled look.
        if (isEnabled.not()) {
            invalidate()
            return false
        }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The state from before the press is kept so that a cancel or a debounced release
                // can restore it.
                prevState = state
                state = CLICK
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // A release within mClickTimeout of the last accepted one does not toggle the state
                val prevClickTime = lastClickTime
                lastClickTime = System.currentTimeMillis()
                // lastClickTime starts at 0, so the first release is always accepted. If a release
                // is accepted at 1000 ms, one at 1300 ms is rejected and one at 1600 ms is
                // accepted.
                if (lastClickTime - prevClickTime < mClickTimeout) {
                    // A second release under 500 ms after the last accepted one keeps the
                    // timestamp of that accepted release, so the debounce window is measured from
                    // it, not extended by each rejected tap; state goes back to its value before
                    // the press, and no listener is called.
                    lastClickTime = prevClickTime
                    state = prevState
                    invalidate()
                    // performClick still runs on a rejected release, so click listeners see every
                    // tap even when the switch does not flip.
                    performClick()
                } else {
                    state = if (prevState == CLOSE) {
                        OPEN
                    } else {
                        // prevState is CLICK only when a press began while the last one's release
                        // went unhandled (the switch was disabled meanwhile); that resolves to OPEN.
                        if (prevState == OPEN) CLOSE else OPEN
                    }

                    // Listeners run synchronously in registration order, before the redraw; they
                    // receive true only for OPEN.
                    switchStateChangeListeners.forEach { listener ->
                        listener.stateChange(of(state))
                    }

                    invalidate()
                    performClick()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // The gesture was taken away (e.g. by a scrolling parent): the press is undone.
                state = prevState
                invalidate()
            }
        }
        // Consuming ACTION_DOWN is what makes the later UP or CANCEL events arrive here.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        run {
            // The stored state is kept while disabled and is drawn again once the view is enabled.
            if (isEnabled.not()) {
                canvas?.drawBitmap(clickingBackgroundBitmap, backgroundMatrix, paint);
                return@run;
            }
            when (state) {
                CLOSE -> canvas?.drawBitmap(leftBackgroundBitmap, backgroundMatrix, paint)
                OPEN -> canvas?.drawBitmap(rightBackgroundBitmap, backgroundMatrix, paint)
                CLICK -> canvas?.drawBitmap(clickingBackgroundBitmap, backgroundMatrix, paint)
            }
        }

    }

    /**
     * Listeners are not told about this change. A call made while a press is in progress replaces
     * CLICK, so the release that follows flips from the prevState saved at the press, not from
     * this value.
     */
    fun setState(state: Boolean) {
        val stateFlag = when (state) {
            true -> OPEN
            false -> CLOSE
        }
        if (stateFlag != this.state) {
            this.state = stateFlag
            transformDraw()
            invalidate()
        }
    }

    /**
     * Duplicates are allowed and there is no removal, so each listener is held, and called, for
     * the view's lifetime.
     */
    fun addSwitchStateChangeListener(listener: SwitchStateChangeListener) {
        switchStateChangeListeners.add(listener)
    }

    companion object {
        private const val OPEN = 0x01;
        private const val CLOSE = 0x0;
        private const val CLICK = 0x2;
        const val mClickTimeout = 500L;
        /**
         * Only OPEN maps to true; CLOSE and CLICK both give false.
         */
        fun of(state: Int): Boolean = state == OPEN
    }

    interface SwitchStateChangeListener {
        fun stateChange(state: Boolean)
    }
}
