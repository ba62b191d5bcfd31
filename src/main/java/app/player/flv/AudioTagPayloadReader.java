package app.player.flv;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.audio.AacUtil;
import com.google.android.exoplayer2.util.MimeTypes;

import e.e.a.c.l0.r;
import e.e.a.c.o_2;
import e.e.a.c.t0.v;

import java.util.Collections;

/**
 * Parses the audio tags of an FLV stream: MP3 and AAC. The first tag's header byte gives the codec (and, for MP3,
 * the sample rate); an AAC stream's sequence header gives its format, and its raw packets are the samples.
 */
final class AudioTagPayloadReader extends TagPayloadReader {

  private static final int AUDIO_FORMAT_MP3 = 2;
  private static final int AUDIO_FORMAT_AAC = 10;

  private static final int AAC_PACKET_TYPE_SEQUENCE_HEADER = 0;
  private static final int AAC_PACKET_TYPE_AAC_RAW = 1;

  private static final int[] AUDIO_SAMPLING_RATE_TABLE = new int[] {5512, 11025, 22050, 44100};

  private boolean hasParsedAudioDataHeader;
  private boolean hasOutputFormat;
  private int audioFormat;

  public AudioTagPayloadReader(r output) {
    super(output);
  }

  @Override
  protected boolean parseHeader(v data) throws UnsupportedFormatException {
    if (hasParsedAudioDataHeader) {
      // The header byte repeats the codec in every tag.
      data.L(1);
      return true;
    }
    int header = data.y();
    audioFormat = (header >> 4) & 0x0F;
    if (audioFormat == AUDIO_FORMAT_MP3) {
      int sampleRate = AUDIO_SAMPLING_RATE_TABLE[(header >> 2) & 0x03];
      output.b(new o_2(new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_MPEG).setChannelCount(1)
          .setSampleRate(sampleRate).build()));
      hasOutputFormat = true;
    } else if (audioFormat != AUDIO_FORMAT_AAC) {
      throw new UnsupportedFormatException("Audio format not supported: " + audioFormat);
    }
    hasParsedAudioDataHeader = true;
    return true;
  }

  @Override
  protected void parsePayload(v data, long timeUs) throws e.e.a.c.v {
    if (audioFormat == AUDIO_FORMAT_MP3) {
      writeSample(data, timeUs);
      return;
    }
    int packetType = data.y();
    if (packetType == AAC_PACKET_TYPE_SEQUENCE_HEADER && !hasOutputFormat) {
      byte[] audioSpecificConfig = new byte[data.a()];
      data.h(audioSpecificConfig, 0, audioSpecificConfig.length);
      AacUtil.Config config;
      try {
        config = AacUtil.parseAudioSpecificConfig(audioSpecificConfig);
      } catch (ParserException e) {
        throw new e.e.a.c.v(e.getMessage());
      }
      output.b(new o_2(new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).setCodecs(config.codecs)
          .setChannelCount(config.channelCount).setSampleRate(config.sampleRateHz)
          .setInitializationData(Collections.singletonList(audioSpecificConfig)).build()));
      hasOutputFormat = true;
    } else if (packetType == AAC_PACKET_TYPE_AAC_RAW && hasOutputFormat) {
      writeSample(data, timeUs);
    }
  }

  private void writeSample(v data, long timeUs) {
    int sampleSize = data.a();
    output.a(data, sampleSize);
    // Every audio sample is a key frame (flag 1).
    output.d(timeUs, 1, sampleSize, 0, null);
  }
}
