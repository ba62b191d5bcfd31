/*
 * Models an FLV audio tag whose first data byte packs format, sample rate, sample size and channel
 * bits, plus, for AAC only, a second byte giving the packet type. When a tag is read from a
 * stream, FlvTag's constructor calls readPayload to decode those bytes into the enum fields and
 * keeps the returned bytes as part of the tag header. When a tag is built in memory, buildPayload
 * packs the enum fields back into the same one or two bytes for FlvTag.buildHeader.
 */
package flv.tag;

import java.io.IOException;

import flv.stream.PushbackFlvStream;

/**
 * FLV tag consisting of audio data.
 */
public class AudioTag extends FlvTag implements Cloneable {

	public enum AacPacketType {
		SequenceHeader,
		RawData	
	}

	public enum SoundFormat {
		Unknown,
		Uncompressed,
		ADPCM,
		MP3,
		NellymoserMono,
		Nellymoser,
		AAC
	}

	public enum SoundRate {
		Unknown,
		R55KHz,
		R11KHz,
		R22KHz,
		R44KHz
	}
	
	public enum SoundSize {
		S8Bit,
		S16bit
	}
	
	public enum SoundType {
		Mono,
		Stereo
	}

	/**
	 * Assigned by readPayload; the default constructor gives a tag built in memory the Unknown
	 * format and rate, 8-bit size and mono type.
	 */
	private SoundType soundType;
	private SoundSize soundSize;
	private SoundRate soundRate;
	private SoundFormat soundFormat;
	private AacPacketType aacPacketType;

	/**
	 * Constructor that builds this class by reading an FLV audio tag
	 * from the given stream.
	 * 
	 * @param data The stream to read the tag from
	 * @throws FlvTagException if the stream does not hold a valid FLV tag
	 */
	public AudioTag(PushbackFlvStream data) throws IOException, FlvTagException {
		super(data);
	}

	/**
	 * Default constructor.
	 */
	public AudioTag() {
		this.soundFormat = SoundFormat.Unknown;
		this.soundRate = SoundRate.Unknown;
		this.soundSize = SoundSize.S8Bit;
		this.soundType = SoundType.Mono;
	}

	/**
	 * Compares the FlvTag fields first, then each audio enum, treating two nulls as equal.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!super.equals(object)) {
			return false;
		}
		if (!(object instanceof AudioTag)) {
			return false;
		}
		AudioTag other = (AudioTag) object;
		if (this.aacPacketType == null) {
			if (other.aacPacketType != null) {
				return false;
			}
		} else if (!this.aacPacketType.equals(other.aacPacketType)) {
			return false;
		}
		if (this.soundFormat == null) {
			if (other.soundFormat != null) {
				return false;
			}
		} else if (!this.soundFormat.equals(other.soundFormat)) {
			return false;
		}
		if (this.soundRate == null) {
			if (other.soundRate != null) {
				return false;
			}
		} else if (!this.soundRate.equals(other.soundRate)) {
			return false;
		}
		if (this.soundSize == null) {
			if (other.soundSize != null) {
				return false;
			}
		} else if (!this.soundSize.equals(other.soundSize)) {
			return false;
		}
		if (this.soundType == null) {
			if (other.soundType != null) {
				return false;
			}
		} else if (!this.soundType.equals(other.soundType)) {
			return false;
		}
		return true;
	}

	@Override
	protected byte[] buildBody() {
		return new byte[0];
	}

	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((this.aacPacketType == null) ? 0 : this.aacPacketType.hashCode());
		result = prime * result + ((this.soundFormat == null) ? 0 : this.soundFormat.hashCode());
		result = prime * result + ((this.soundRate == null) ? 0 : this.soundRate.hashCode());
		result = prime * result + ((this.soundSize == null) ? 0 : this.soundSize.hashCode());
		result = prime * result + ((this.soundType == null) ? 0 : this.soundType.hashCode());
		return result;
	}

	@Override
	public byte getType() {
		return 0x08;
	}

	/**
	 * Packs the enum fields into one flags byte: format in bits 4-7, rate in bits 2-3, size in bit
	 * 1, channel type in bit 0. ADPCM maps to 1, MP3 to 2, both Nellymoser values to 5, AAC to 10
	 * and all other formats to 0. For AAC at R44KHz, S16bit, Stereo: (10<<4)|(3<<2)|(1<<1)|1 =
	 * 175, the byte 0xAF. Switching on a null enum throws NullPointerException, so both
	 * constructors set every field first.
	 */
	protected byte[] buildPayload() {
		byte format = 0;
		switch (soundFormat) {
		case ADPCM: 
			format = 1;
			break;
		case MP3: 
			format = 2;
			break;
		case Nellymoser:
		case NellymoserMono:
			format = 5;
			break; 
		case AAC:
			format = 10; 
			break;
		} 
		byte rate = 0;
		switch (soundRate) {
		case R55KHz:
			rate = 0;
			break;
		case R11KHz: 
			rate = 1;
			break;
		case R22KHz: 
			rate = 2;
			break;
		case R44KHz: 
			rate = 3;
			break;
		} 
		byte size = 0;
		switch (soundSize) {
		case S16bit:
			size = 1;
			break; 
		} 
		byte type = 0;
		switch (soundType) { 
		case Stereo:
			type = 1;
			break; 
		}  
		byte flags = (byte) ((format << 4) | (rate << 2) | (size << 1) | type);

		byte[] payloadBytes = null;
		// AAC adds a second byte: 0 for SequenceHeader and 1 for anything else, including a null
		// packet type.
		if (soundFormat == SoundFormat.AAC) {
			byte typeByte = (aacPacketType == AacPacketType.SequenceHeader) ? (byte) 0x00 : (byte) 0x01;
			payloadBytes = new byte[]{ flags, typeByte };
		} else {
			payloadBytes = new byte[] { flags };
		}

		return payloadBytes;
	}

	/**
	 * Reads the flags byte and, for AAC, the packet-type byte, decoding them with the same bit
	 * layout buildPayload uses. FlvTag appends the returned bytes to the tag header and subtracts
	 * their count from bodySize, so the body holds only the remaining data. Example: 0xAF gives
	 * AAC, R44KHz, S16bit and Stereo, and a following 0x00 gives SequenceHeader with prefix {0xAF,
	 * 0x00}.
	 */
	protected byte[] readPayload(PushbackFlvStream data) throws IOException, FlvTagException {
		byte[] payloadPrefix = null;
		int firstByte = data.read();

		// Format codes other than 0, 1, 2, 5, 6 and 10 become Unknown; an end-of-stream -1 masks
		// to 15 and lands there too.
		int format = (firstByte & 0xF0) >> 4;
		switch (format) {
		case 0: 
			this.soundFormat = SoundFormat.Uncompressed;
			break;
		case 1: 
			this.soundFormat = SoundFormat.ADPCM;
			break;  
		case 2: 
			this.soundFormat = SoundFormat.MP3;
			break;
		case 5: 
			this.soundFormat = SoundFormat.NellymoserMono;
			break; 
		case 6: 
			this.soundFormat = SoundFormat.Nellymoser;
			break; 
		case 10:
			this.soundFormat = SoundFormat.AAC;
			break; 
		default:
			this.soundFormat = SoundFormat.Unknown;
		}

		// Two bits can only hold 0 to 3, so the Unknown branch is never taken.
		int rate = (firstByte & 0x0C) >> 2;
		switch (rate) {
		case 0: 
			this.soundRate = SoundRate.R55KHz;
			break;
		case 1: 
			this.soundRate = SoundRate.R11KHz;
			break;  
		case 2: 
			this.soundRate = SoundRate.R22KHz;
			break;
		case 3: 
			this.soundRate = SoundRate.R44KHz;
			break;
		default:
			this.soundRate = SoundRate.Unknown;
		}

		int size = (firstByte & 0x02) >> 1;
		this.soundSize = (size == 0) ? SoundSize.S8Bit : SoundSize.S16bit;

		int type = (firstByte & 0x01);
		this.soundType = (type == 0) ? SoundType.Mono : SoundType.Stereo;

		if (this.soundFormat == SoundFormat.AAC) {
			int packetType = data.read();
			// Only 0 means SequenceHeader; every other value, including -1 at end of stream,
			// becomes RawData.
			this.aacPacketType = (packetType == 0) ? AacPacketType.SequenceHeader : AacPacketType.RawData;;
			payloadPrefix = new byte[] { (byte) firstByte, (byte) packetType };
		} else {
			payloadPrefix = new byte[] { (byte) firstByte };
		}

		return payloadPrefix;
	}
	
	@Override
	public AudioTag clone() {
		return (AudioTag) super.clone();
	}

	/**
	 * Only meaningful for AAC tags; for any other format it throws rather than return a packet
	 * type that readPayload never set.
	 */
	public AacPacketType getAacPacketType() {
		if (this.soundFormat != SoundFormat.AAC) {
			throw new IllegalStateException("Tag is not in AAC format");
		}

		return aacPacketType;
	}

	public SoundFormat getSoundFormat() {
		return soundFormat;
	}

	public SoundRate getSoundRate() {
		return soundRate;
	}

	public SoundType getSoundType() {
		return soundType;
	}
}
