// Stands in for AudioRecordView (com.visualizer.amplitude), which no registry here serves: a view
// that draws the amplitudes given to update() as bars, newest on the right; recreate() clears them.
// Also its dp() helper.
package com.visualizer.amplitude

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AudioRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val amplitudes = mutableListOf<Int>()
    private val barWidth = dp(2)
    private val barSpace = dp(1)
    private val paint = Paint().apply { color = Color.RED }

    fun update(amplitude: Int) {
        amplitudes.add(amplitude)
        // Only as many bars as fit the width are kept.
        while (amplitudes.size > 1 && amplitudes.size * (barWidth + barSpace) > width + barWidth) amplitudes.removeAt(0)
        invalidate()
    }

    fun recreate() {
        amplitudes.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centre = height / 2f
        var right = width.toFloat()
        for (amplitude in amplitudes.asReversed()) {
            if (right < barWidth) break
            val half = maxOf(1f, height * amplitude.coerceIn(0, MAX_AMPLITUDE) / MAX_AMPLITUDE.toFloat() / 2f)
            canvas.drawRect(right - barWidth, centre - half, right, centre + half, paint)
            right -= barWidth + barSpace
        }
    }

    private companion object {
        // The amplitude drawn at full height.
        const val MAX_AMPLITUDE = 22760
    }
}

/** The value in dp as pixels of the device's display. */
fun dp(value: Int): Float = value * Resources.getSystem().displayMetrics.density
