/* Stand-in for the experience SDK's integer rectangle (also used as four insets), which the checkout does not hold. */
package app.ui;

public final class Rect2 {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public Rect2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Rect2)) return false;
        Rect2 that = (Rect2) other;
        return left == that.left && top == that.top && right == that.right && bottom == that.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }

    @Override
    public String toString() {
        return "Rect2(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
