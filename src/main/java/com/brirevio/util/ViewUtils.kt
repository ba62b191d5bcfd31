/*
 * Shows and hides views for the screens that toggle them by a flag.
 */
package com.brirevio.util

import android.view.View

object ViewUtils {

    /** VISIBLE when visible is true, GONE otherwise. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun show(view: View) = setVisible(view, true)
}
