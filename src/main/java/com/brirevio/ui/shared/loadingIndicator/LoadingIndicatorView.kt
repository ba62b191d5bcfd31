/*
 * Shows a themed, animating drawable as the view's background, hidden until startAnimation and
 * hidden again by stopAnimation, which also stops the drawable.
 */
package com.brirevio.ui.shared.loadingIndicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.brirevio.util.ThemeUtil

class LoadingIndicatorView(context: Context, attrs: AttributeSet?): View(context, attrs) {
    private val drawable = LoadingIndicatorDrawable()

    init {
        drawable.setup(ThemeUtil.forContext(context))
        background = drawable
        // Starts hidden so the view takes no layout space until loading begins.
        visibility = View.GONE
    }

    fun startAnimation() {
        visibility = View.VISIBLE
        drawable.start()
    }

    fun stopAnimation() {
        visibility = View.GONE
        drawable.stop()
    }
}
