/*
 * PacketBuffer subtype that FlvDemuxer.readBody fills with both the serialized bytes and the
 * parsed FlvTag.
 */
package flv.tag;

import flv.stream.PacketBuffer;

/**
 * Packet that also keeps the tag it was built from.
 */
public class TagPacket extends PacketBuffer {
  
  /** The current tag. */
  private FlvTag tag;
  
  /**
   * Sets the tag.
   *
   * @param tag the new tag
   */
  public void setTag(FlvTag tag) {
    this.tag = tag;
  }
  
}
