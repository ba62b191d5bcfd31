/*
 * Represents one FLV tag as an 11-byte tag header, an optional type-specific payload prefix and a
 * body. Reading happens in the constructor: the fixed header is parsed, subclasses decode and
 * return their prefix through readPayload, and readBody loads the rest. Writing runs through
 * toBytes, which uses the stored header or, for tags built in memory, buildHeader with
 * buildPayload, and the stored body or buildBody. Subclasses override these hooks and getType.
 */
package flv.tag;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

import app.bytes.ByteCodec;
import flv.stream.PushbackFlvStream;

/**
 * Represents a single FLV tag within an FLV file.
 */
public class FlvTag implements Cloneable {
  protected byte type = 0;
  /**
   * Size of the body alone; after reading it excludes any payload prefix kept in header.
   */
  protected int bodySize = 0;
  protected int timestamp = 0;
  protected byte[] body;
  /**
   * Holds the 11 fixed bytes followed by the payload prefix, when one was read.
   */
  protected byte[] header;
  
  /**
   * Default constructor.
   */
  protected FlvTag() {}
  
  public FlvTag(PushbackFlvStream source) throws IOException, FlvTagException {
    byte[] headerBuffer = new byte[11]; 
    int readResult =  source.readAvailable(headerBuffer, 0, headerBuffer.length);
    if (readResult < 0) {
      throw new EOFException();
    }
    // Set data tag type
    this.type = headerBuffer[0]; // first byte
    // Bytes 1 to 3 hold the data size, which at this point still includes the payload prefix.
    this.bodySize = ByteCodec.readInt24(headerBuffer, 1, true); // next 3 bytes
    int b0 = headerBuffer[7];
    int b1 = headerBuffer[4]; 
    int b2 = headerBuffer[5]; 
    int b3 = headerBuffer[6]; 
    b1 = (b1 < 0) ? b1 + 256 : b1;
    b2 = (b2 < 0) ? b2 + 256 : b2;
    b3 = (b3 < 0) ? b3 + 256 : b3;
    b0 = (b0 < 0) ? b0 + 256 : b0;
    // Bytes 4 to 6 give the lower 24 bits and byte 7 the top 8, each first lifted from signed to
    // 0..255: bytes 4 to 7 of 01 02 03 04 give 0x04010203.
    this.timestamp = (b1 << 16) | (b2 << 8) | b3 | (b0 << 24);
    byte[] payloadHeader = readPayload(source);
    if (payloadHeader != null) {
      byte[] fullHeader = new byte[headerBuffer.length + payloadHeader.length];
      System.arraycopy(headerBuffer, 0, fullHeader, 0, 11);
      System.arraycopy(payloadHeader, 0, fullHeader, 11, payloadHeader.length);
      this.header = fullHeader;
      // Removes the prefix from the size so readBody reads only the rest: an AAC audio tag with
      // data size 100 keeps a 13-byte header and a 98-byte body.
      this.bodySize -= payloadHeader.length;
    } else {
      this.header = headerBuffer;
    }
    readBody(source);
  }

  /**
   * Copies the header and body arrays, so the clone and the original can be changed independently.
   */
  public FlvTag clone() {
    try {
      FlvTag other = (FlvTag) super.clone();
      other.header = (this.header == null) ? null : this.header.clone();
      other.body = (this.body == null) ? null : this.body.clone();
      return other;
    } catch (CloneNotSupportedException e) {
      throw new AssertionError();
    }
  }

  public byte[] getBody() {
    if (this.body == null) {
      byte[] newBody = this.buildBody();
      setBody(newBody);
    }
    return this.body;
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null) {
      return false;
    }
    if (!(object instanceof FlvTag)) {
      return false;
    }
    FlvTag other = (FlvTag) object;
    if (!Arrays.equals(this.body, other.body)) {
      return false;
    }
    if (this.bodySize != other.bodySize) {
      return false;
    }
    if (!Arrays.equals(this.header, other.header)) {
      return false;
    }
    if (this.timestamp != other.timestamp) {
      return false;
    }
    if (this.type != other.type) {
      return false;
    }
    return true;
  }

  protected byte[] buildBody() {
    return new byte[0];
  }

  /**
   * Like getBody, builds the body on first use when none is stored, so the size matches a built
   * body.
   */
  public int getBodySize() {
    if (this.body == null) {
      byte[] newBody = this.buildBody();
      setBody(newBody);
    }
    return this.bodySize;
  }

  /**
   * The body length comes from getBodySize, which after reading equals body.length.
   */
  public byte[] toBytes() {
    byte[] headerBytes = getHeaderBytes();
    int headerLength = headerBytes.length;
    byte[] bodyBytes = getBody();
    int bodyLength = getBodySize();
    byte[] bytes = new byte[headerLength + bodyLength];
    System.arraycopy(headerBytes, 0, bytes, 0, headerLength);
    System.arraycopy(bodyBytes, 0, bytes, headerLength, bodyLength);
    return bytes;
  }

  public int hashCode() {
    int h = 31;
    h += Arrays.hashCode(this.body);
    h *= 31;
    h += this.bodySize;
    h *= 31;
    h += Arrays.hashCode(this.header);
    h *= 31;
    h += this.timestamp;
    h *= 31;
    return h+this.type;
  }

  public byte[] getHeaderBytes() {
    // A header read from the stream is returned as stored; otherwise a new one is built on every
    // call and not cached.
    return this.header == null ? this.buildHeader() : this.header;
  }

  /**
   * Writes the fields back in the layout the constructor parses, with the size field covering the
   * payload prefix plus the body: a 1-byte prefix and a 50-byte body give size 51.
   */
  protected byte[] buildHeader() {
    int headerPayloadSize = 0;
    byte[] headerPayload = buildPayload();
    if (headerPayload != null) {
      headerPayloadSize = headerPayload.length;
    }
    int headerSize = 11 + headerPayloadSize;
    byte[] headerBytes = new byte[headerSize];
    headerBytes[0] = getType();
    ByteCodec.writeInt24((headerSize - 11 + getBodySize()), headerBytes, 1, true);
    int rawTimestamp = getTimestamp();
    headerBytes[7] = ((byte) (rawTimestamp >>> 24 & 0xFF));
    headerBytes[4] = ((byte) (rawTimestamp >>> 16 & 0xFF));
    headerBytes[5] = ((byte) (rawTimestamp >>> 8 & 0xFF));
    headerBytes[6] = ((byte) (rawTimestamp & 0xFF));
    if (headerPayload != null) {
      System.arraycopy(headerPayload, 0, headerBytes, 11, headerPayload.length);
    }
    return headerBytes;
  }

  public int getTimestamp() {
    return this.timestamp;
  }

  public byte getType() {
    return this.type;
  }

  protected byte[] buildPayload() {
    return null;
  }

  protected void readBody(PushbackFlvStream source) throws IOException, FlvTagException {
    int size = this.bodySize;
    // A negative size leaves body null and the size at 0; getBody later fills the body from
    // buildBody.
    if (size < 0) {
      this.bodySize = 0;
      return;
    }
    this.body = new byte[size];
    // A short read is not an error; only an immediate end of stream throws EOFException, and
    // missing bytes stay zero.
    int readResult = source.readAvailable(this.body, 0, this.body.length);
    if (readResult < 0) {
      throw new EOFException();
    }
  }

  /**
   * Hook for subclasses to consume type-specific bytes after the fixed header; null means no
   * prefix.
   */
  protected byte[] readPayload(PushbackFlvStream source) throws IOException, FlvTagException {
    return null;
  }

  /**
   * Keeps bodySize in step with the new array's length.
   */
  public void setBody(byte[] newBody) {
    this.body = newBody;
    setBodySize(newBody.length);
  }

  public void setBodySize(int newSize) {
    this.bodySize = newSize;
  }

  public String toString() {
    return "FlvTag [type=" + type + ", bodySize=" + bodySize + ", timeStamp=" + timestamp + ", headerBytes="
        + Arrays.toString(this.header) + ", bodyBytes=" + Arrays.toString(this.body) + "]";
  }
}
