/*
 * Base stream that wraps a source in a PushbackInputStream with a 16384-byte pushback buffer, so
 * subclasses can read ahead and then unread bytes for a later parser to see again. All InputStream
 * methods, mark and reset included, delegate to that wrapper, so unread bytes are always returned
 * before new source bytes. readTag is the driver: on the first call it asks the subclass for the
 * stream header, and on every later call for the next body.
 */
package flv.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public abstract class PushbackFlvStream extends InputStream {

  private PushbackInputStream pushback;
  private InputStream source;

  private boolean headerParsed = false;
  private boolean started = false;
  private boolean atEnd = false;

  private long tagCount;

  public PushbackFlvStream(InputStream source) {
    this.source = source;
    this.pushback = new PushbackInputStream(this.source, 16384);
  }

  protected boolean isHeaderParsed() {
    return this.headerParsed;
  }

  public int available() throws IOException {
    return this.pushback.available();
  }

  /**
   * If readHeader returns 0, the same call goes on to readBody; a nonzero header count is returned
   * alone, leaving the first body for the next call. tagCount counts the header and each body that
   * produced bytes.
   */
  public int readTag(PacketBuffer data) throws IOException {
    int bytesRead = 0;
    data.reset();
    if (!this.headerParsed) {
      bytesRead = readHeader(data);
      this.headerParsed = true;
      this.tagCount += 1;
    }
    if (bytesRead == 0) {
      bytesRead = readBody(data);
      if (bytesRead > 0) {
        this.tagCount += 1;
      }
    }
    return bytesRead;
  }

  /**
   * Fills the requested range by looping over read until it is full or the stream ends. A short
   * final chunk is still returned and atEnd is set, so the following call returns -1 at once and
   * clears the flag: asking for 11 bytes with 5 left gives 5, then -1. A request for zero bytes,
   * or an immediate end, returns -1.
   */
  public int readAvailable(byte[] data, int offset, int bytesToRead) throws IOException {
    int bytesRead;
    int result;
    int totalRead;
    if (this.atEnd) {
      this.atEnd = false;
      return -1;
    }
    totalRead = 0;
    result = 0;
    while (totalRead < bytesToRead) {
      bytesRead = read(data, (offset + totalRead), (bytesToRead - totalRead));
      if (bytesRead < 0) {
        this.atEnd = true;
        break;
      }
      totalRead += bytesRead;
    }
    if (totalRead > 0) {
      result = totalRead;
    } else {
      result = -1;
    }
    return result;
  }

  public void close() throws IOException {
    try {
      if (this.pushback != null) {
        this.pushback.close();
      }
    } finally {
      super.close();
    }
  }

  public abstract int readBody(PacketBuffer data) throws IOException;

  public abstract int readHeader(PacketBuffer data) throws IOException;
  
  protected void setHeaderParsed(boolean parsed) {
    this.headerParsed = parsed;
  }
  
  public synchronized void mark(int readlimit) {
    this.pushback.mark(readlimit);
  }

  public boolean markSupported() {
    return this.pushback.markSupported();
  }

  /**
   * Pushes bytes back into the wrapper; pushing back more than its 16384 bytes of free room makes
   * PushbackInputStream throw an IOException.
   */
  public void unread(byte[] data, int offset, int bytesRead) throws IOException {
    this.pushback.unread(data, offset, bytesRead);
  }

  public int read() throws IOException {
    return this.pushback.read();
  }
  
  public int read(byte[] data) throws IOException {
    return this.pushback.read(data);
  }

  public int read(byte[] data, int offset, int bytesToRead) throws IOException  {
    return this.pushback.read(data, offset, bytesToRead);
  }
  
  public synchronized void reset() throws IOException {
    this.pushback.reset();
  }

  public long skip(long bytesToSkip) throws IOException  {
    return this.pushback.skip(bytesToSkip);
  }
  
}
