/* Stand-in for the experience SDK's painting helpers, which the checkout does not hold. */
package app.core.kit.dsl;

import android.graphics.Paint;

public final class PaintingDslKt {

    private PaintingDslKt() {
    }

    /** Sets the paint's colour, style and stroke width, and returns it. */
    public static Paint configure(Paint paint, int color, Paint.Style style, int strokeWidth) {
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }
}
