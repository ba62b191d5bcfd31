/*
 * Converts a BitMatrix into an ARGB_8888 Bitmap of the same size, one pixel per matrix cell. It
 * fills a row-major int array first and then copies it into the bitmap with one setPixels call.
 */
package app.ui.dsl;

import android.graphics.Bitmap;

import androidx.core.view.ViewCompat;

import app.core.barcode.encoding.engine.internal.common.matrix.BitMatrix;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapExtensionsKt {
    public static final Bitmap toBitmap(BitMatrix matrix) {
        Intrinsics.checkParameterIsNotNull(matrix, "$this$toAndroidBitmap");
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major buffer: cell (x, y) lives at y * width + x, so in a matrix 3 wide, cell (2, 1)
        // is at index 5.
        int[] pixels = new int[(width * height)];
        int rowCount = matrix.getHeight();
        for (int y = 0; y < rowCount; y++) {
            int rowOffset = y * width;
            int columnCount = matrix.getWidth();
            for (int x = 0; x < columnCount; x++) {
                // Set bits become opaque black, unset bits opaque white.
                int color;
                if (matrix.get(x, y)) {
                    color = ViewCompat.MEASURED_STATE_MASK;
                } else {
                    color = -1;
                }
                pixels[rowOffset + x] = color;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        // Offset 0 and a stride equal to the width match the buffer layout, so each source row
        // lines up with one bitmap row.
        bitmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
        Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
        return bitmap;
    }
}
