/*
 * Draws four vertical bars whose heights animate independently. createAnimators gives each bar an
 * endlessly repeating animator that writes its height fraction into scales and triggers a redraw,
 * and drawContent reads those fractions on every frame.
 */
package com.brirevio.ui.shared

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.brirevio.ui.shared.animation.AnimatedDrawable

class BarsIndicatorDrawable : AnimatedDrawable() {

    companion object {
        private const val BAR_COUNT = 4
    }

    private val scales = floatArrayOf(0.7f, 0.4f, 0.1f, 0.95f, 0.6f)

    override fun drawContent(canvas: Canvas, paint: Paint) {
        // The negative y scale flips the canvas about its center so the bars grow upward; the
        // drawing is also shrunk to 60% wide and 80% tall.
        canvas.scale(0.6f, -0.8f, (boundsWidth / 2).toFloat(), (boundsHeight / 2).toFloat())
        val barWidth = (boundsWidth / 7).toFloat()
        val maxHeight = boundsHeight.toFloat()
        for (i in 0 until BAR_COUNT) {
            // Bars sit two widths apart, so four bars and three gaps fill seven widths; with a
            // width of 70, bars start at 0, 20, 40 and 60.
            val left = i * 2f * barWidth
            canvas.drawRect(RectF(left, 0f, left + barWidth, scales[i] * maxHeight), paint)
        }
    }

    override fun createAnimators(): ArrayList<ValueAnimator> {
        val animators = ArrayList<ValueAnimator>()
        val duration = longArrayOf(4300, 2500, 1700, 3100)

        (0 until BAR_COUNT).forEach { index ->
            val animator = ValueAnimator.ofFloat(
                0f, 0.7f, 0.4f, 0.05f, 0.95f, 0.3f, 0.9f, 0.4f, 0.15f, 0.18f, 0.75f, 0.01f
            )
            // All bars share the same keyframes but have different durations, which keeps them out
            // of step.
            animator.duration = duration[index]
            animator.repeatCount = ValueAnimator.INFINITE
            registerUpdateListener(animator) { animation ->
                scales[index] = animation.animatedValue as Float
                refresh()
            }
            animators.add(animator)
        }

        return animators
    }
}
