/*
 * Blurs bitmaps with the RenderScript intrinsic blur that its creator hands in (see
 * ServiceModule.provideBlurEffect): the bitmap is scaled down first, which widens the blur and
 * keeps it cheap.
 */
package com.brirevio.util

import android.graphics.Bitmap
import androidx.renderscript.Allocation
import androidx.renderscript.RenderScript
import androidx.renderscript.ScriptIntrinsicBlur

class BlurUtils(private val renderScript: RenderScript, private val blur: ScriptIntrinsicBlur) {

    /** radius is clamped to the intrinsic's range (0, 25]. */
    @JvmOverloads
    fun blurDefault(bitmap: Bitmap, scale: Float = DEFAULT_SCALE, radius: Float = DEFAULT_RADIUS): Bitmap {
        val width = Math.max(1, Math.round(bitmap.width * scale))
        val height = Math.max(1, Math.round(bitmap.height * scale))
        val input = Bitmap.createScaledBitmap(bitmap, width, height, false)
            .copy(Bitmap.Config.ARGB_8888, true)
        val output = Bitmap.createBitmap(input)
        val inAlloc = Allocation.createFromBitmap(renderScript, input)
        val outAlloc = Allocation.createFromBitmap(renderScript, output)
        blur.setRadius(radius.coerceIn(0.1f, 25f))
        blur.setInput(inAlloc)
        blur.forEach(outAlloc)
        outAlloc.copyTo(output)
        inAlloc.destroy()
        outAlloc.destroy()
        return output
    }

    companion object {
        const val DEFAULT_SCALE = 0.4f
        const val DEFAULT_RADIUS = 7.5f
    }
}
