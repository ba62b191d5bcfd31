/* Stand-in for the experience SDK's pixel size value, which the checkout does not hold; arithmetic truncates to whole pixels. */
package app.ui;

public final class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Size times(float factor) {
        return new Size((int) (width * factor), (int) (height * factor));
    }

    public Size div(float divisor) {
        return new Size((int) (width / divisor), (int) (height / divisor));
    }

    public Size divideBy(int divisor) {
        return new Size(width / divisor, height / divisor);
    }

    public Size minus(Size other) {
        return new Size(width - other.width, height - other.height);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Size && ((Size) other).width == width && ((Size) other).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return "Size(width=" + width + ", height=" + height + ")";
    }
}
