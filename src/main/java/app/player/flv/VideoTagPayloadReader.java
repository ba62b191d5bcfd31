package app.player.flv;

import e.e.a.c.l0.r;
import e.e.a.c.o_2;
import com.google.android.exoplayer2.util.NalUnitUtil;
import e.e.a.c.t0.v;
import e.e.a.c.u0.h_2;

class VideoTagPayloadReader  extends TagPayloadReader {

  private boolean configured;
  private int frameType;
  private int nalUnitLengthSize;

  private final v nalStartCode = new v(NalUnitUtil.NAL_START_CODE);
  private final v nalLengthBuffer = new v(4);

  public VideoTagPayloadReader(r output) {
    super(output);
  }

  @Override
  protected boolean parseHeader(v data) throws TagPayloadReader.UnsupportedFormatException {
    int header = data.y();
    int frameType = header >> 4 & 0x0F;
    int videoCodec = header & 0x0F;
    // Only AVC (codec id 7) is supported.
    if (videoCodec != 7) {
      throw new UnsupportedFormatException("Video format not supported: " + videoCodec);
    }
    this.frameType = frameType;
    return frameType != 5;
  }

  @Override
  protected void parsePayload(v data, long timeUs) throws e.e.a.c.v {
    int packetType = data.y();
    int compositTime = data.B();//合成时长
    timeUs += (long) (compositTime) * 1000;
    if (packetType == 0 && !configured) {
      v videoSequence = new v(new byte[data.a()]);
      data.h(videoSequence.a, 0, data.a());
      h_2 avcConfig = h_2.b(videoSequence);
      nalUnitLengthSize = avcConfig.b;
      o_2 format = o_2.w(null, "video/avc", null, -1, -1,
          avcConfig.c, avcConfig.d, -1, avcConfig.a, -1, avcConfig.e_4,
          null);
      output.b(format);
      configured = true;
    } else if (packetType == 1 && configured) {
      byte[] nalLengthBufferData = nalLengthBuffer.a;
      // Zero out the nalLengthBuffer to support variable nalUnitLengthSize.
      nalLengthBufferData[0] = 0;
      nalLengthBufferData[1] = 0;
      nalLengthBufferData[2] = 0;
      // NAL units are length prefixed, but Android uses 0x00000001 as a separator.
      int nalUnitLengthFieldLengthDiff = 4 - nalUnitLengthSize;
      // NAL units are length prefixed.
      int bytesWritten = 0;
      while (data.a() > 0) {
        data.h(nalLengthBufferData, nalUnitLengthFieldLengthDiff,
                nalUnitLengthSize);
        nalLengthBuffer.K(0);
        int nalUnitLength = nalLengthBuffer.C();
        // Write a start code for the current NAL unit.
        nalStartCode.K(0);
        output.a(nalStartCode, 4);
        bytesWritten += 4;

        // Write the NAL unit itself.
        output.a(data, nalUnitLength);
        bytesWritten += nalUnitLength;
      }

      // Frame type 1 marks a key frame.
      int sampleFlags = frameType == 1 ? 1
          : 0;
      output.d(timeUs, sampleFlags, bytesWritten, 0, null);
    }
  }

}
