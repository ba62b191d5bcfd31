/*
 * Draws a filled pie wedge that grows from the top to a full circle and back, driven by a looping
 * ValueAnimator. Each update stores the animated angle in sweepAngle and redraws, and each repeat
 * mirrors the view horizontally so the shrinking pass runs the other way. startSpinning starts the
 * loop once, and stopSpinning cancels it and resets angle and mirroring.
 */
package com.brirevio.ui.shared.loadingIndicator

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.brirevio.R

class PlayLoadingBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): View(context, attrs) {
    var sweepAngle = 0f
    var paint: android.graphics.Paint
    lateinit var valueAnimator: ValueAnimator

    init {
        setupAnimator()
        // Turns off the skip-drawing flag so onDraw runs for this view.
        setWillNotDraw(false)
        paint = Paint().apply {
            color = android.support.v4.content.ContextCompat.getColor(context, R.color.ultramarine)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Start angle 270 is twelve o'clock on the canvas, and with useCenter true a sweep of 90
        // fills the wedge from twelve to three o'clock.
        canvas?.drawArc(
                0f,
                0f,
                height.toFloat(),
                width.toFloat(),
                270f,
                sweepAngle, true, paint)
    }

    private fun setupAnimator() {
        valueAnimator = ValueAnimator.ofFloat(0f, 360f)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.duration = 1000L
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        // Plays 0 to 360 over one second, then 360 back to 0, forever.
        valueAnimator.repeatMode = ValueAnimator.REVERSE

        valueAnimator.addListener(object : Animator.AnimatorListener {
            // Mirror the view on every repeat so the arc alternates its side
            override fun onAnimationRepeat(animation: Animator?) {
                if (rotationY == 180f) {
                    rotationY = 0f
                } else {
                    rotationY = 180f
                }
            }

            override fun onAnimationEnd(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}
        })

        valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                // Falls back to 0, an empty wedge, if the value is missing or not a Float.
                sweepAngle = animation?.animatedValue as? Float ?: 0f
                invalidate()
            }
        })
    }

    fun startSpinning() {
        // Guards against restarting the loop from 0 while it is already running.
        if (!valueAnimator.isRunning) {
            valueAnimator.start()
        }
    }

    fun stopSpinning() {
        valueAnimator.cancel()
        sweepAngle = 0f
        // Clearing the mirroring means the next start draws unmirrored again, whatever repeat it
        // stopped on.
        rotationY = 0f
        invalidate()
    }
}
