/*
 * Draws a two-state slide switch from four bitmaps, a background for each state and a handle
 * image, each placed through one of two matrices. Layout and setState run transformDraw, which
 * fits the background inside the view and sizes the handle and its horizontal travel range. Touch
 * events slide the handle along that range through pointMatrix. On release it snaps to the nearer
 * end, state is updated, and listeners are told only when the state actually changed. onDraw reads
 * only state and the two matrices, so each change to them is followed by invalidate.
 */
package com.example.jsrouter.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.example.jsrouter.R
import com.example.jsrouter.util.ImageUtils
import com.example.jsrouter.util.SystemUtils
import kotlin.math.sqrt

class TunnelSlideSwitch : View {

    /**
     * Decoded once at construction and reused for every draw; transformDraw derives all geometry
     * from the left background's size.
     */
    private val leftBackgroundBitmap: Bitmap = ImageUtils.drawable2Bitmap(SystemUtils.getDrawable(R.mipmap.slide_left, context))
    private val rightBackgroundBitmap: Bitmap = ImageUtils.drawable2Bitmap(SystemUtils.getDrawable(R.mipmap.slide_right, context))
    private val pointOffBackgroundBitmap: Bitmap = ImageUtils.drawable2Bitmap(SystemUtils.getDrawable(R.mipmap.slide_point_off, context))
    private val pointOnBackgroundBitmap: Bitmap = ImageUtils.drawable2Bitmap(SystemUtils.getDrawable(R.mipmap.slide_point_on, context))

    private val paint = Paint()
    private val textPaint = Paint()

    private val backgroundMatrix = Matrix()
    private val pointMatrix = Matrix()

    /**
     * Derived in transformDraw; all stay zero until the first changed layout or setState call.
     */
    private var pointWidth = 0F
    private var minPointBitmapTranslateDx = 0F
    private var maxPointBitmapTranslateDx = 0F
    /**
     * Current horizontal handle offset while dragging, kept within the min and max offsets.
     */
    private var pointBitmapMoveTranslateDx = 0F
    private var pointBitmapTranslateDy = 0F
    private var pointScale = 0F

    /**
     * Holds OPEN or CLOSE; onDraw chooses the bitmaps from it.
     */
    private var state = CLOSE    //开关状态，默认是关闭。
    /**
     * When true, onTouchEvent consumes every event without moving the handle or calling
     * performClick.
     */
    var ifDisabled = false

    /**
     * Last touch position; each ACTION_MOVE measures its step from here and then overwrites it.
     */
    private val mPreMovePointF = PointF()
    private val mCurMovePointF = PointF()

    /**
     * Notified in the order added; duplicates are not filtered, so a listener added twice hears
     * each change twice.
     */
    private val switchStateChangeListeners = mutableListOf<SwitchStateChangeListener>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        paint.color = SystemUtils.getColor(R.color.white)
        paint.isFilterBitmap = true
        paint.isAntiAlias = true

        textPaint.color = SystemUtils.getColor(R.color.textColor)
        textPaint.textSize = 20f
    }

    /**
     * Geometry depends only on width and height, so it is rebuilt only when the bounds changed.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            transformDraw()
            invalidate()
        }
    }

    private fun transformDraw() {
        //----------------------------先计算底部bitmap------------------------------
        //计算缩放比例，取横向与纵向比例中较小的一个
        val scale = lazy {
            val scaleX = (width * 1.0F) / leftBackgroundBitmap.width
            val scaleY = (height * 1.0F) / leftBackgroundBitmap.height
            if (scaleX < scaleY) scaleX else scaleY
        }
        backgroundMatrix.setScale(scale.value, scale.value)

        //再考虑平移  横向居中，纵向居中
        val tx = (width - leftBackgroundBitmap.width * scale.value) / 2
        // The background is then 200x40, so tx is 0 and ty is (60 - 40) / 2 = 10.
        val ty = (height - leftBackgroundBitmap.height * scale.value) / 2
        backgroundMatrix.postTranslate(tx, ty)


        //---------------------------------再计算动态bitmap---------------------------
        pointScale = (leftBackgroundBitmap.height * scale.value * 1.0F + 70) / pointOffBackgroundBitmap.height
        // setScale resets the matrix, so translations from earlier calls do not pile up.
        pointMatrix.setScale(pointScale, pointScale)

        pointWidth = pointOffBackgroundBitmap.width * pointScale
        // A handle taller than the view gets a negative offset, e.g. (60 - 110) / 2 = -25,
        // centring it vertically.
        pointBitmapTranslateDy = (height - pointOffBackgroundBitmap.height * pointScale) / 2
        minPointBitmapTranslateDx = 0f
        pointBitmapMoveTranslateDx = 0f
        // Travel ends where the handle's right edge meets the view's: a 30-wide bitmap at scale 2
        // gives pointWidth 60 and max 200 - 60 = 140.
        maxPointBitmapTranslateDx = width - minPointBitmapTranslateDx - pointWidth

        // The drag offset was reset to 0 above, but ACTION_DOWN re-derives it from state before
        // any drag.
        pointMatrix.postTranslate(if (state.of()) maxPointBitmapTranslateDx else minPointBitmapTranslateDx, pointBitmapTranslateDy)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (ifDisabled) {
            return true
        }
        // Runs for every ACTION_UP, before the snap logic below.
        if (event?.action == MotionEvent.ACTION_UP) performClick()
        event?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Each drag starts from the end the handle rests at for the current state.
                    pointBitmapMoveTranslateDx = if (state.of()) maxPointBitmapTranslateDx else minPointBitmapTranslateDx
                    mPreMovePointF.set(it.x, it.y)
                }

                MotionEvent.ACTION_MOVE -> {
                    mCurMovePointF.set(it.x, it.y)
                    // The step is Euclidean, so vertical motion adds to it; only x decides
                    // direction. Moving from (50,20) to (53,24) advances the handle by 5.
                    val distance = distance4PointF(mCurMovePointF, mPreMovePointF)
                    // Moves outside the view horizontally do not shift the handle but still update
                    // the previous point; an in-bounds move with unchanged x takes the decrease
                    // branch.
                    if (it.x > mPreMovePointF.x && it.x > 0 && it.x < width) {
                        //滑动中...
                        pointBitmapMoveTranslateDx += distance
                    } else if (it.x > 0 && it.x < width) {
                        pointBitmapMoveTranslateDx -= distance
                    }
                    //限制pointBitmap滑动范围
                    if (pointBitmapMoveTranslateDx < minPointBitmapTranslateDx) {
                        pointBitmapMoveTranslateDx = minPointBitmapTranslateDx
                    } else if (pointBitmapMoveTranslateDx > maxPointBitmapTranslateDx) {
                        pointBitmapMoveTranslateDx = maxPointBitmapTranslateDx
                    }
                    pointMatrix.setScale(pointScale, pointScale)
                    pointMatrix.postTranslate(pointBitmapMoveTranslateDx, pointBitmapTranslateDy)
                    mPreMovePointF.set(it.x, it.y)
                    invalidate()
                }

                MotionEvent.ACTION_UP -> {
                    // The threshold is mid-travel: with max 140, offsets of 70 or more open the
                    // switch. A tap without movement keeps the ACTION_DOWN offset, so the state is
                    // unchanged.
                    val judgeResult = pointBitmapMoveTranslateDx - minPointBitmapTranslateDx  >= (maxPointBitmapTranslateDx - minPointBitmapTranslateDx) / 2
                    when {
                        judgeResult -> {
                            //切换到打开状态
                            pointBitmapMoveTranslateDx = maxPointBitmapTranslateDx
                            // Listeners are called before the field is assigned, so they get the
                            // new value as the argument while state still holds the old one.
                            if (state != OPEN) {
                                //如果状态改变了
                                switchStateChangeListeners.forEach { listener ->
                                    listener.stateChange(OPEN.of())
                                }
                            }
                            state = OPEN
                        }

                        !judgeResult -> {
                            //切换到关闭状态
                            pointBitmapMoveTranslateDx = minPointBitmapTranslateDx
                            if (state != CLOSE) {
                                //如果状态改变了
                                switchStateChangeListeners.forEach { listener ->
                                    listener.stateChange(CLOSE.of())
                                }
                            }
                            state = CLOSE
                        }
                    }

                    // Rebuilds the matrix at the snapped end.
                    pointMatrix.setScale(pointScale, pointScale)
                    pointMatrix.postTranslate(pointBitmapMoveTranslateDx, pointBitmapTranslateDy)
                    invalidate()
                }
            }
        }

        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    fun disabled() {
        ifDisabled = true
    }

    fun enable() {
        ifDisabled = false
    }

    /**
     * The y term is widened to Double before the square root.
     */
    private fun distance4PointF(pf1: PointF, pf2: PointF): Float {
        return sqrt((pf2.x - pf1.x) * (pf2.x - pf1.x) + (pf2.y - pf1.y).toDouble() * (pf2.y - pf1.y)).toFloat()
    }

    /**
     * State does not change during a drag, so the background switches only after release.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //绘制
        when (state) {
            CLOSE -> {
                //绘制背景
                canvas?.drawBitmap(leftBackgroundBitmap, backgroundMatrix, paint)
                //绘制点
                canvas?.drawBitmap(pointOnBackgroundBitmap, pointMatrix, paint)
            }

            OPEN -> {
                //绘制背景
                canvas?.drawBitmap(rightBackgroundBitmap, backgroundMatrix, paint)
                //绘制点
                canvas?.drawBitmap(pointOffBackgroundBitmap, pointMatrix, paint)
            }
        }

    }

    /**
     * Does not notify listeners and redraws only when the value differs.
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

    fun addSwitchStateChangeListener(listener: SwitchStateChangeListener) {
        switchStateChangeListeners.add(listener)
    }

    /**
     * Receives true for open and false for closed.
     */
    interface SwitchStateChangeListener {
        fun stateChange(state: Boolean)
    }


    companion object {
        private const val OPEN = 1
        private const val CLOSE = 0

        /**
         * Every Int except OPEN maps to false.
         */
        fun Int.of() = when (this) {
            OPEN -> true
            else -> false
        }
    }

}
