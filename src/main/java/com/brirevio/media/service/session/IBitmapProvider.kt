/*
 * Supplies a bitmap and an icon URI string for the same integer id.
 */
package com.brirevio.media.service.session

import android.graphics.Bitmap

interface IBitmapProvider {
    fun getBitmap(id: Int): Bitmap

    fun getIconUri(id: Int): String
}
