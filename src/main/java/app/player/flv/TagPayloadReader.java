package app.player.flv;

import e.e.a.c.l0.r;
import e.e.a.c.t0.v;

/**
 * Base class for FLV tag payload readers.
 */
/* package */ abstract class TagPayloadReader {

    /**
     * Exception thrown when the format of the stream is unsupported.
     */
    public static final class UnsupportedFormatException extends e.e.a.c.v {
        public UnsupportedFormatException(String msg) {
            super(msg);
        }
    }

  /**
   * An output to which parsed samples and formats can be written.
   */
  protected final r output;

  protected TagPayloadReader(r output) {
    this.output = output;
  }

  /**
   * Parses and consumes the payload of an FLV tag.
   *
   * @param data Data from the payload.
   * @param timeUs The timestamp for the sample/format specified in the payload.
   * @throws e.e.a.c.v If the data is malformed.
   */
  public final void consume(v data, long timeUs) throws e.e.a.c.v {
    if (parseHeader(data)) {
      parsePayload(data, timeUs);
    }
  }

  /**
   * Parses the tag header.
   *
   * @param data Buffer to read data from.
   * @return True if the payload should be parsed.
   */
  protected abstract boolean parseHeader(v data) throws e.e.a.c.v;

  /**
   * Parses the tag payload.
   *
   * @param data Buffer to read data from.
   * @param timeUs Time position of start of tag.
   */
  protected abstract void parsePayload(v data, long timeUs) throws e.e.a.c.v;

}
