/*
 * Checked base exception for FLV parsing and writing errors; FlvTagException extends it.
 */
package flv.stream;

/**
 * Indicates a problem parsing or writing FLV data.
 */
public class FlvException extends Exception {
	private static final long serialVersionUID = 8347518283428400964L;

	public FlvException(String message) {
		super(message);
	}
}
