/* Stand-in for the experience SDK's colour value (0-255 channels, alpha 0-1), which the checkout does not hold. */
package app.layout.block;

import java.util.Objects;

public final class Color2 {
    private final int red;
    private final int green;
    private final int blue;
    private final double alpha;

    public Color2(int red, int green, int blue, double alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public double getAlpha() {
        return alpha;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Color2)) return false;
        Color2 that = (Color2) other;
        return red == that.red && green == that.green && blue == that.blue && alpha == that.alpha;
    }

    @Override
    public int hashCode() {
        return Objects.hash(red, green, blue, alpha);
    }
}
