/* Stand-in for the experience SDK's barcode value of a BarcodeBlock (not in the checkout); the block only carries and
 * compares it. */
package app.layout.block;

public final class Barcode {
}
