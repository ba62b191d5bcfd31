package com.brirevio.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A ring of bytes between a writing and a reading thread: the stream download writes into its
 * output stream and the local player server reads the same bytes from its input stream. A read
 * waits for bytes and gives -1 once the output is closed and the ring is empty; a write waits for
 * room and fails once the input is closed.
 */
public class CircularByteBuffer {

	private final byte[] buffer;
	private int readPosition;
	private int available;
	private boolean inputClosed;
	private boolean outputClosed;

	private final InputStream in = new InputStream() {
		@Override
		public int read() throws IOException {
			byte[] one = new byte[1];
			return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
		}

		@Override
		public int read(byte[] b, int off, int len) throws IOException {
			synchronized (CircularByteBuffer.this) {
				while (available == 0) {
					if (outputClosed || inputClosed) {
						return -1;
					}
					waitForChange();
				}
				int count = Math.min(len, available);
				for (int i = 0; i < count; i++) {
					b[off + i] = buffer[(readPosition + i) % buffer.length];
				}
				readPosition = (readPosition + count) % buffer.length;
				available -= count;
				CircularByteBuffer.this.notifyAll();
				return count;
			}
		}

		@Override
		public int available() {
			synchronized (CircularByteBuffer.this) {
				return available;
			}
		}

		@Override
		public void close() {
			synchronized (CircularByteBuffer.this) {
				inputClosed = true;
				CircularByteBuffer.this.notifyAll();
			}
		}
	};

	private final OutputStream out = new OutputStream() {
		@Override
		public void write(int b) throws IOException {
			write(new byte[]{(byte) b}, 0, 1);
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			synchronized (CircularByteBuffer.this) {
				while (len > 0) {
					if (inputClosed || outputClosed) {
						throw new IOException("The buffer's stream is closed");
					}
					if (available == buffer.length) {
						waitForChange();
						continue;
					}
					int count = Math.min(len, buffer.length - available);
					for (int i = 0; i < count; i++) {
						buffer[(readPosition + available + i) % buffer.length] = b[off + i];
					}
					available += count;
					off += count;
					len -= count;
					CircularByteBuffer.this.notifyAll();
				}
			}
		}

		@Override
		public void close() {
			synchronized (CircularByteBuffer.this) {
				outputClosed = true;
				CircularByteBuffer.this.notifyAll();
			}
		}
	};

	public CircularByteBuffer() {
		buffer = new byte[1024];
	}

	private void waitForChange() throws IOException {
		try {
			wait();
		} catch (InterruptedException e) {
			throw new IOException("Interrupted while waiting on the buffer");
		}
	}

	public InputStream getInputStream() {
		return in;
	}

	public OutputStream getOutputStream() {
		return out;
	}
}
