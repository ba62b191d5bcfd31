/* Stand-in for the experience SDK's vertical placement of a block (not in the checkout); Position only carries and
 * compares it. */
package app.layout.block;

public abstract class VerticalAlignment {
}
