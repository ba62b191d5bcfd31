/* Stand-in for the experience SDK's background scaling modes, which the checkout does not hold. */
package app.layout.block;

public enum ScaleType {
    Fill, Fit, Original, Stretch, Tile
}
