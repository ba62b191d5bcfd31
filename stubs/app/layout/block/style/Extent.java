/* Stand-in for the experience SDK's shadow extent (not in the checkout): its offset, as the codec's property reads it. */
package app.layout.block.style;

public interface Extent {
    double getOffset();
}
