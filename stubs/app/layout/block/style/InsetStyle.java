/* Stand-in for the experience SDK's inset style (not in the checkout): its left offset, as the codec's property reads
 * it. */
package app.layout.block.style;

public interface InsetStyle {
    double getLeftOffset();
}
