/*
 * Draws a laid-out view into a bitmap, for the blurred backgrounds.
 */
package com.brirevio.util.graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object BitmapUtils {

    /** Null while the view has no size yet. */
    @JvmStatic
    fun captureBitmap(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
