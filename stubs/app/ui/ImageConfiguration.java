/* Stand-in for the experience SDK's image drawing settings (insets, tile mode, density), which the checkout does not hold. */
package app.ui;

import android.graphics.Shader;
import java.util.Objects;

public final class ImageConfiguration {
    private final Rect2 insets;
    private final Shader.TileMode tileMode;
    private final int densityDpi;

    public ImageConfiguration(Rect2 insets, Shader.TileMode tileMode, int densityDpi) {
        this.insets = insets;
        this.tileMode = tileMode;
        this.densityDpi = densityDpi;
    }

    public Rect2 getInsets() {
        return insets;
    }

    public Shader.TileMode getTileMode() {
        return tileMode;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ImageConfiguration)) return false;
        ImageConfiguration that = (ImageConfiguration) other;
        return Objects.equals(insets, that.insets) && tileMode == that.tileMode && densityDpi == that.densityDpi;
    }

    @Override
    public int hashCode() {
        return Objects.hash(insets, tileMode, densityDpi);
    }
}
