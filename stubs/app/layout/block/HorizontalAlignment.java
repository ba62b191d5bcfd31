/* Stand-in for the experience SDK's horizontal placement of a block (not in the checkout); Position only carries and
 * compares it. */
package app.layout.block;

public abstract class HorizontalAlignment {
}
