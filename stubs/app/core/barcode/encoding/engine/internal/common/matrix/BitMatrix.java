/* Stand-in for the experience SDK's barcode bit matrix (not in the checkout; a copy of ZXing's): ZXing's BitMatrix
 * (served, and final), held and asked for its size and bits. */
package app.core.barcode.encoding.engine.internal.common.matrix;

public final class BitMatrix {
    private final com.google.zxing.common.BitMatrix matrix;

    public BitMatrix(com.google.zxing.common.BitMatrix matrix) {
        this.matrix = matrix;
    }

    public int getWidth() {
        return matrix.getWidth();
    }

    public int getHeight() {
        return matrix.getHeight();
    }

    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }
}
