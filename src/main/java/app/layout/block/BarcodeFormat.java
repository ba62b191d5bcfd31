/*
 * Lists four barcode formats, each carrying a fixed wire string returned by getWireFormat. The
 * constant names differ from those wire strings.
 */
package app.layout.block;

public enum BarcodeFormat {
	QrCode("QR_CODE"),
	AztecCode("AZTEC_CODE"),
	Pdf417("PDF417"),
	Code128("CODE_128");

	public static final Companion Companion = new Companion();
	private final String wireFormat;

	private BarcodeFormat(String wireFormat) {
		this.wireFormat = wireFormat;
	}

	public final String getWireFormat() {
		return this.wireFormat;
	}

	public static final class Companion {
		private Companion() {
		}
	}
}
