/*
 * Checked IOException subtype with no extra state, built either bare or with a detail message.
 */
package com.brirevio.util;

import java.io.IOException;

public class BufferOverflowException extends IOException
{

	private static final long serialVersionUID = -322401823167626048L;

	public BufferOverflowException() {
		super();
	}
	
	public BufferOverflowException(String detailMessage) {
		super(detailMessage);
	}
}
