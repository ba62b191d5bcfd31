/*
 * Mutable holder for one chunk of FLV output: raw bytes, their length, a timestamp, and
 * discardable and keyframe flags.
 */
package flv.stream;

public class PacketBuffer {

  private boolean discardable = false;
  private boolean keyframe = false;
  private byte data[];
  private long timestamp = 0;
  private int size = 0;

  public byte[] getData() {
    return this.data;
  }

  /**
   * Returns every field to its initial value, so a reused buffer carries nothing over from the
   * previous tag.
   */
  public void reset() {
    this.timestamp = 0;
    this.discardable = false;
    this.keyframe = false;
    this.data = null;
    this.size = 0;
  }

  /**
   * Stores the array by reference, not a copy; size may be smaller than the array length.
   */
  public void setData(byte buffer[], int size) {
    this.data = buffer;
    this.size = size;
  }

  public void setDiscardable(boolean discardable) {
    this.discardable = discardable;
  }

  public void setKeyframe(boolean keyframe) {
    this.keyframe = keyframe;
  }

  public void setSize(int size) {
    this.size = size;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }
  
}
