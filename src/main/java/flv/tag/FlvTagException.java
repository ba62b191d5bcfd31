package flv.tag;

import flv.stream.FlvException;

/**
 * Checked exception for a malformed or unreadable FLV tag or header.
 */
public class FlvTagException extends FlvException {

	private static final long serialVersionUID = -8517711661935465400L;

	public FlvTagException(String message) {
		super(message);
	}

}
