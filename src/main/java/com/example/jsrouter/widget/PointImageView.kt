/*
 * Draws a point meter as layered bitmaps: a "reach" map, the right-hand remainder of a "short of"
 * map, a logo that switches image at FIRST_POINT_NODE, and an indicator marking the current value.
 * The constructors load the bitmaps and paint once through initResources. changePoint, and
 * onLayout when the bounds change, call transformDraw to rebuild the four matrices and the cropped
 * "short of" bitmap, then invalidate. onDraw only reads that state, so any change to point or size
 * must go through transformDraw first.
 */
package com.example.jsrouter.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.example.jsrouter.R
import com.example.jsrouter.util.ImageUtils
import com.example.jsrouter.util.SystemUtils

class PointImageView : AppCompatImageView {

    private lateinit var pointMapShortOfBitmapSources: Bitmap
    private lateinit var pointMapReachBitmap: Bitmap
    /**
     * Cropped copy of pointMapShortOfBitmapSources rebuilt by transformDraw; it stays null until a
     * crop width falls strictly inside the source width, and onDraw skips it while null.
     */
    private var pointMapShortOfBitmap: Bitmap? = null
    private lateinit var logoOffBitmap: Bitmap
    private lateinit var logoOnBitmap: Bitmap
    private lateinit var indicatorBitmap: Bitmap
    private val paint = Paint()

    private val pointMapReachMatrix = Matrix()
    private val pointMapShortOfMatrix = Matrix()
    private val indicatorMatrix = Matrix()
    private val logoMatrix = Matrix()

    private var logoEntityHeight = 0f

    /**
     * Kept within 0..MAX_POINT by changePoint.
     */
    private var point = MIN_POINT

    constructor(context: Context) : super(context) {
        initResources()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initResources()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initResources()
    }

    private fun initResources() {
        pointMapShortOfBitmapSources = ImageUtils.drawable2Bitmap(
            SystemUtils.getDrawable(
                R.mipmap.point_map_short_of, context
            )
        )
        pointMapReachBitmap = ImageUtils.drawable2Bitmap(
            SystemUtils.getDrawable(
                R.mipmap.point_map_reach, context
            )
        )
        logoOffBitmap = ImageUtils.drawable2Bitmap(SystemUtils.getDrawable(R.mipmap.point_logo_off, context))
        logoOnBitmap = ImageUtils.drawable2Bitmap(SystemUtils.getDrawable(R.mipmap.point_logo_on, context))
        indicatorBitmap = ImageUtils.drawable2Bitmap(
            SystemUtils.getDrawable(
                R.mipmap.point_indicator, context
            )
        )

        paint.color = SystemUtils.getColor(R.color.white)
        paint.isFilterBitmap = true
        paint.isAntiAlias = true

        logoEntityHeight = logoOnBitmap.height * 0.739f
    }

    fun point(): Long = point

    fun changePoint(point: Long) {
        if (point == this.point) {
            return
        }
        // Clamps the value, so -5 is stored as 0 and 350 as 200.
        this.point = when {
            point < 0 -> 0L
            point > MAX_POINT -> MAX_POINT
            else -> point
        }
        transformDraw()
        invalidate()
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            transformDraw()
            invalidate()
        }
    }

    /**
     * Computes showRatio, the fraction of the map that has been reached. For example, point 10
     * gives 10/20*0.3 = 0.15, point 110 gives 0.3 + 90/180*0.7 = 0.65, and point 200 gives 1.0.
     */
    private fun transformDraw() {
        // The first FIRST_POINT_NODE points fill 30% of the map, the rest fill the remaining 70%
        val showRatio by lazy {
            when {
                point > 0 -> when {
                    point <= FIRST_POINT_NODE -> {
                        0f + point * 1.0f / FIRST_POINT_NODE * POINT_30_PROPORTION
                    }
                    else -> {
                        POINT_30_PROPORTION + (point - FIRST_POINT_NODE) * 1.0f / (MAX_POINT - FIRST_POINT_NODE) * (1 - POINT_30_PROPORTION)
                    }
                }
                else -> {
                    0f
                }
            }
        }

        // The indicator is scaled so its height equals the 60 px top padding. Its effective width
        // is 2*(1-0.42) = 1.16 times the scaled width, and half of that is kept as a margin on
        // each side of the map.
        val paddingTop = 60.0f
        val indicatorScale = paddingTop / indicatorBitmap.height
        val indicatorWidth = indicatorBitmap.width * (1 - indicatorToLeftRatio) * 2 * indicatorScale
        val paddingLeftRight = indicatorWidth / 2

        val availableWidth = width - indicatorWidth
        // The map is drawn from y = paddingTop - 15, so its height is the view height minus 75.
        val availableHeight = height - paddingTop - 15

        // The map is stretched independently in x and y to fill the available area.
        val widthScale = availableWidth * 1.0f / pointMapReachBitmap.width
        val heightScale = availableHeight * 1.0f / pointMapReachBitmap.height

        val pointMapRimWidth = pointMapReachBitmap.width * pointMapRimProportion * widthScale
        // This equals showRatio * availableWidth; for example, 0.65 with an availableWidth of 500
        // gives 325, where the reached part ends.
        val pointMapShortOfLeft = availableWidth - (1 - showRatio) * availableWidth

        val logoScale = pointMapReachBitmap.height * (heightScale - 0.15f) / 0.739f / logoOnBitmap.height

        indicatorMatrix.setScale(indicatorScale, indicatorScale)
        // Places the indicator so the point at indicatorToLeftRatio of its width sits on the
        // reached boundary. At 0 and MAX_POINT it is moved inward by the map's rim width.
        val indicatorToLeft by lazy {
            when (point) {
                0L -> {
                    paddingLeftRight + pointMapRimWidth - (indicatorScale * indicatorBitmap.width * indicatorToLeftRatio)
                }
                MAX_POINT -> {
                    pointMapShortOfLeft + paddingLeftRight - pointMapRimWidth - (indicatorScale * indicatorBitmap.width * indicatorToLeftRatio)
                }
                else -> {
                    pointMapShortOfLeft - (indicatorScale * indicatorBitmap.width * indicatorToLeftRatio) + paddingLeftRight
                }
            }
        }
        val indicatorToTop = indicatorScale * indicatorBitmap.height * indicatorArrowsHeightProportion - 15
        indicatorMatrix.postTranslate(indicatorToLeft, indicatorToTop)

        pointMapReachMatrix.setScale(widthScale, heightScale)
        pointMapReachMatrix.postTranslate(paddingLeftRight, paddingTop - 15)

        val logoUpperToTop = logoOnBitmap.height * logoScale * logoUpperPartProportion
        val logoRedLineToLeft = logoRedLineToLeftRatio * logoScale * logoOnBitmap.width
        // Positions the logo at the 30% mark, where FIRST_POINT_NODE falls, offset by the logo's
        // own internal line position.
        val logoLeft = availableWidth * POINT_30_PROPORTION + paddingLeftRight - logoRedLineToLeft
        val logoTop = paddingTop - logoUpperToTop

        logoMatrix.setScale(logoScale, logoScale)
        logoMatrix.postTranslate(logoLeft, logoTop)

        if (showRatio < 1) {
            // Keep only the part of the "short of" map to the right of the reached area
            val visibleAreaWidth = (pointMapShortOfLeft / widthScale).toInt()
            // At point 0 the crop width is 0, so the earlier crop is kept; onDraw draws the
            // uncropped source in that case instead. The width is divided by widthScale to get
            // source pixels.
            if (visibleAreaWidth > 0 && visibleAreaWidth < pointMapShortOfBitmapSources.width) {
                val pointMapShortOfBitmapTmp = Bitmap.createBitmap(
                    pointMapShortOfBitmapSources,
                    visibleAreaWidth,
                    0,
                    pointMapShortOfBitmapSources.width - visibleAreaWidth,
                    pointMapShortOfBitmapSources.height,
                    null,
                    false
                )
                // Recycles the previous crop before replacing it, unless it is null or already
                // recycled.
                if (!(pointMapShortOfBitmap != null && pointMapShortOfBitmap!!.isRecycled)) {
                    pointMapShortOfBitmap?.recycle()
                }
                pointMapShortOfBitmap = pointMapShortOfBitmapTmp
            }
        }

        pointMapShortOfMatrix.setScale(widthScale, heightScale)
        // The crop starts at pointMapShortOfLeft, so it lands exactly where that part would sit in
        // the full map.
        pointMapShortOfMatrix.postTranslate(pointMapShortOfLeft + paddingLeftRight, paddingTop - 15)
    }

    /**
     * Drawing order is map layer, then logo, then indicator, so the indicator ends up on top. At 0
     * the whole "short of" map is shown; at MAX_POINT only the reach map is shown.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        when (point) {
            0L -> {
                canvas?.drawBitmap(pointMapShortOfBitmapSources, pointMapShortOfMatrix, paint)
            }
            else -> {
                canvas?.drawBitmap(pointMapReachBitmap, pointMapReachMatrix, paint)
                if (point < MAX_POINT) {
                    pointMapShortOfBitmap?.let {
                        canvas?.drawBitmap(it, pointMapShortOfMatrix, paint)
                    }
                }
            }
        }

        // The logo switches to its "on" image once point reaches FIRST_POINT_NODE.
        if (point >= FIRST_POINT_NODE) {
            canvas?.drawBitmap(logoOnBitmap, logoMatrix, paint)
        } else {
            canvas?.drawBitmap(logoOffBitmap, logoMatrix, paint)
        }

        canvas?.drawBitmap(indicatorBitmap, indicatorMatrix, paint)
    }

    companion object {
        private const val MIN_POINT = 0L
        private const val MAX_POINT = 200L
        /**
         * Point value that maps to POINT_30_PROPORTION of the width and turns the logo on.
         */
        private const val FIRST_POINT_NODE = 20
        /**
         * These ratios are fractions of the source bitmaps' own sizes, used by transformDraw to
         * align parts of each image.
         */
        private const val indicatorToLeftRatio = 0.42f
        private const val indicatorArrowsHeightProportion = 0.37f
        private const val logoUpperPartProportion = 104f / 1000f
        private const val logoRedLineToLeftRatio = 0.33f
        private const val logoNextPartProportion = 157f / 1000f
        private const val pointMapRimProportion = 0.02f
        private const val POINT_30_PROPORTION = 0.3f
    }
}
