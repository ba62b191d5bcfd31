/*
 * Stand-in for the experience SDK's block background, which the checkout does not hold: an
 * optional image asset, how it scales, and the density (1x = 160, 2x = 320, 3x = 480 dpi) it was
 * made for.
 */
package app.layout.block;

public final class Background {

    public enum SizeBucket {
        X1, X2, X3
    }

    private final Asset image;
    private final ScaleType scaleType;
    private final SizeBucket sizeBucket;

    public Background(Asset image, ScaleType scaleType, SizeBucket sizeBucket) {
        this.image = image;
        this.scaleType = scaleType;
        this.sizeBucket = sizeBucket;
    }

    public Asset getImage() {
        return image;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public SizeBucket getSizeBucket() {
        return sizeBucket;
    }
}
