/*
 * Stand-in for the experience SDK's density and colour helpers, which the checkout does not hold:
 * dp to pixels (rounded) and a Color2 to an ARGB int.
 */
package app.core.kit.ui;

import android.graphics.Color;
import android.util.DisplayMetrics;
import app.layout.block.Color2;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(int dp, DisplayMetrics metrics) {
        return dpToPx(dp, metrics.density);
    }

    public static int dpToPx(int dp, float density) {
        return Math.round(dp * density);
    }

    public static int parseColor(Color2 color) {
        return Color.argb((int) Math.round(color.getAlpha() * 255), color.getRed(), color.getGreen(), color.getBlue());
    }
}
