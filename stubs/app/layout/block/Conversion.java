/* Stand-in for the experience SDK's block conversion (the tag a tap records), which the checkout does not hold; the
 * blocks only carry it and compare it, so it holds no members of its own. */
package app.layout.block;

public final class Conversion {
}
