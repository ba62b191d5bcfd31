/* Stand-in for the experience SDK's text font (not in the checkout); Text only carries and compares it. */
package app.layout.block;

public final class Font {
}
