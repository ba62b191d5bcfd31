/*
 * Adds an optional filter branch in front of the tag reading that PushbackFlvStream performs. When
 * a filter object is present, readTag resets the buffer, runs parseTag once in place of
 * readHeader, and falls through to readFiltered when that produced no bytes. Without a filter it
 * defers entirely to the superclass. The header-parsed flag is shared with the superclass through
 * its protected accessors, so both paths see the same state.
 */
package flv.stream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import app.placeholder.EmptyPlaceholder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class FilteredFlvStream extends PushbackFlvStream {

  private EmptyPlaceholder filter;
  private Log log = LogFactory.getLog(FilteredFlvStream.class);
  private FileChannel channel = null;

  private int errorCount = 0;
  private int pendingCount = 0;
  private boolean finished = false;

  public FilteredFlvStream(InputStream source) {
    super(source);
  }

  protected int readFiltered(PacketBuffer data) throws IOException {
    if (this.hasFilter()) {
      // Filtered reading is not supported
      throw new NullPointerException();
    }
    return readBody(data);
  }

  public int readTag(PacketBuffer data) throws IOException {
    if (this.hasFilter()) {
      int bytesRead = 0;
      data.reset();
      if (!isHeaderParsed()) {
        bytesRead = parseTag(data);
        setHeaderParsed(true);
      }
      if (bytesRead == 0) {
        bytesRead += readFiltered(data);
      }
      return bytesRead;
    }
    return super.readTag(data);
  }

  protected int parseTag(PacketBuffer data) throws IOException {
    // Filtered parsing is not supported
    throw new NullPointerException();
  }

  public boolean hasFilter() {
    return (this.filter != null);
  }
  
}
