/* Stand-in for the experience SDK's layer (not in the checkout): its height and opacity, as the codec's properties read
 * them. */
package app.layout.block;

public class Layer {
    private final int height;
    private final double opacity;

    public Layer(int height, double opacity) {
        this.height = height;
        this.opacity = opacity;
    }

    public int getHeight() {
        return height;
    }

    public double getOpacity() {
        return opacity;
    }
}
