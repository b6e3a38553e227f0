/*
 * Shows the whole seconds left and advances once a second with one Runnable on a main-looper
 * Handler. startCountDown restarts from zero, and detaching from the window stops the ticks.
 */
package com.example.jsrouter.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Counts down from the set time on the main looper, showing the seconds left; the listener hears
 * the elapsed time after each step and the end.
 */
class CountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private val handler = Handler(Looper.getMainLooper())
    private var countdownTime = 0L
    private var elapsed = 0L
    private var listener: OnCountDownFinishListener? = null

    private val tick = object : Runnable {
        override fun run() {
            // With 2500 ms, ticks come after 1000, 1000 and 500 ms. The text goes 3s, 2s, 1s, 0s,
            // progress hears 1000, 2000 and 2500, and the last tick calls countDownFinished.
            elapsed = minOf(elapsed + STEP, countdownTime)
            showSeconds()
            listener?.progress(elapsed.toInt())
            if (elapsed < countdownTime) handler.postDelayed(this, minOf(STEP, countdownTime - elapsed))
            else listener?.countDownFinished()
        }
    }

    fun setCountdownTime(ms: Long) {
        countdownTime = ms
        showSeconds()
    }

    fun startCountDown() {
        // Dropping any queued tick first keeps a restart from running two chains at once.
        handler.removeCallbacks(tick)
        elapsed = 0
        showSeconds()
        // With a time of 0 the tick runs at once, reports progress 0 and finishes.
        handler.postDelayed(tick, minOf(STEP, countdownTime))
    }

    fun setAddCountDownListener(listener: OnCountDownFinishListener?) {
        this.listener = listener
    }

    // Rounds up, so 1500 ms left shows 2s.
    private fun showSeconds() {
        text = "${(countdownTime - elapsed + 999) / 1000}s"
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    interface OnCountDownFinishListener {
        fun countDownFinished() {}

        fun progress(progressTimeMs: Int) {}
    }

    companion object {
        private const val STEP = 1000L
    }
}
