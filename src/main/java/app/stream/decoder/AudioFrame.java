/*
 * Holds one chunk of encoded audio with its codec, sample rate and channel tags, where the nested
 * enums carry the numeric channel count and rate; the frame only stores the four values given to
 * its constructor.
 */
package app.stream.decoder;

/**
 * Represents an audio frame with its codec, sample rate and channel mode.
 *
 */
public class AudioFrame {

	public enum ChannelMode {
		UNKNOWN(0), MONO(1), STEREO(2);
		private final int value;

		ChannelMode(int channelCount) {
			this.value = channelCount;
		}

		public final int getValue() {
			return value;
		}
	}

	public enum Codec {
		UNKNOWN, MP3, AAC
	}

	public enum SampleRate {
		UNKNOWN(0), RATE_22K(22050), RATE_44K(44100);
		private final int hz;
		private final float khz;

		SampleRate(int rateKhz) {
			hz = rateKhz;
			// Derived once per constant, so RATE_44K gives 44100 / 1000f = 44.1 and UNKNOWN gives
			// 0.0.
			khz = hz / 1000f;
		}

		public final int getValueHz() {
			return hz;
		}

		public final float getValueKHz() {
			return khz;
		}
	}

	private final byte[] data;
	private final ChannelMode channels;
	private final Codec codec;
	private final SampleRate sampleRate;

	public AudioFrame(Codec codec, SampleRate sampleRate, ChannelMode channels, byte[] data) {
		this.codec = codec;
		this.sampleRate = sampleRate;
		this.channels = channels;
		// The array is stored as passed, so later changes by the caller show through getData.
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	public ChannelMode getChannels() {
		return channels;
	}

	public Codec getCodec() {
		return codec;
	}

	public SampleRate getSampleRate() {
		return sampleRate;
	}
}
