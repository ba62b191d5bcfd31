package app.player.flv;

import e.e.a.c.l0.h_2;
import e.e.a.c.l0.i_2;
import e.e.a.c.l0.j_2;
import e.e.a.c.l0.k_2;
import e.e.a.c.l0.o_2;
import e.e.a.c.l0.p;
import com.google.android.exoplayer2.util.Util;
import e.e.a.c.t0.v;

import java.io.IOException;

/**
 * FLV extractor. The class keeps its short name because
 * {@link DefaultExtractorsFactory} loads it by name.
 */
public final class d implements h_2, p {

	/**
	 * Factory for {@link d} instances.
	 */
	public static final k_2 FACTORY = new k_2() {
		@Override
		public h_2[] a() {
			return new h_2[]{new d()};
		}
	};

	// Extractor states.
	private static final int STATE_READING_FLV_HEADER = 1;
	private static final int STATE_SKIPPING_TO_TAG_HEADER = 2;
	private static final int STATE_READING_TAG_HEADER = 3;
	private static final int STATE_READING_TAG_DATA = 4;

	// Read results.
	private static final int RESULT_OK = 0;
	private static final int RESULT_END_OF_INPUT = -1;

	// Lengths of the file header and of a tag header.
	private static final int FLV_HEADER_LENGTH = 9;
	private static final int FLV_TAG_HEADER_LENGTH = 11;

	// Tag types.
	private static final int TAG_TYPE_AUDIO = 8;
	private static final int TAG_TYPE_VIDEO = 9;
	private static final int TAG_TYPE_SCRIPT_DATA = 18;

	// Header values.
	private static final int FLV_TAG = Util.getIntegerCodeForString("FLV");

	private final v scratch;
	private final v fileHeaderBuffer;
	private final v tagHeaderBuffer;
	private final v tagDataBuffer;

	private int state;
	private int bytesToSkip;

	public int tagType;
	public int tagDataSize;
	public long tagTimestampUs;

	private AudioTagPayloadReader audioReader;
	private VideoTagPayloadReader videoReader;
	private ScriptTagPayloadReader scriptReader;

	private j_2 output;
	private MetadataListener metadataListener;
	public d() {
		scratch = new v(4);
		fileHeaderBuffer = new v(FLV_HEADER_LENGTH);
		tagHeaderBuffer = new v(FLV_TAG_HEADER_LENGTH);
		tagDataBuffer = new v();
		state = STATE_READING_FLV_HEADER;
	}

	public void setMetadataListener(MetadataListener listener) {
			metadataListener = listener;
	}


	@Override
	public void e(j_2 extractorOutput) {
		this.output = extractorOutput;
	}

	@Override
	public void f(long position, long timeUs) {
		state = STATE_READING_FLV_HEADER;
		bytesToSkip = 0;
	}

	@Override
	public boolean a() {
		return false;
	}

	@Override
	public boolean b(i_2 input) throws IOException, InterruptedException {
		// Verify if FLV header then skip.
		input.k(scratch.a, 0, 3);
		scratch.K(0);
		if (scratch.B() != FLV_TAG) {
			return false;
		}

		input.k(scratch.a, 0, 2);
		scratch.K(0);
		int flags = scratch.E();
		if ((flags & 0xFA) != 0) {
			return false;
		}

		input.k(scratch.a, 0, 4);
		scratch.K(0);
		int headerSize = scratch.j();
		input.d();
		input.g(headerSize);

		// Verify if previousTagSize0 is 0.
		input.k(scratch.a, 0, 4);
		scratch.K(0);
		return 0 == scratch.j();
	}

	@Override
	public int d(i_2 input, o_2 seekPosition)
			throws IOException, InterruptedException {
		while (true) {
			switch (state) {
				case STATE_READING_FLV_HEADER:
					if (!readFileHeader(input)) {
						return RESULT_END_OF_INPUT;
					}
					break;
				case STATE_SKIPPING_TO_TAG_HEADER:
					skipPreviousTagSize(input);
					break;
				case STATE_READING_TAG_HEADER:
					if (!readTagHeader(input)) {
						return RESULT_END_OF_INPUT;
					}
					break;
				case STATE_READING_TAG_DATA:
					if (readTagPayload(input)) {
						return RESULT_OK;
					}
					break;
			}
		}
	}

	/**
	 * Reads the first 9 bytes of FLV header.
	 *
	 * @param input Input stream to read from.
	 * @return True if the header was read successfully.
	 * @throws IOException   Thrown if there is a problem with the underlying input.
	 * @throws InterruptedException Thrown if thread was interrupted.
	 */
	private boolean readFileHeader(i_2 input) throws IOException, InterruptedException {
		if (!input.e(fileHeaderBuffer.a, 0,
				FLV_HEADER_LENGTH, true)) {
			return false;
		}

		fileHeaderBuffer.K(0);
		fileHeaderBuffer.L(4);
		int flags = fileHeaderBuffer.y();
		boolean hasAudioTags = (flags & 4) != 0;
		boolean hasVideoTags = (flags & 1) != 0;

		if (hasAudioTags && audioReader == null) {
			audioReader = new AudioTagPayloadReader(output.s(
					0, 8));
		}
		if (hasVideoTags && videoReader == null) {
			videoReader = new VideoTagPayloadReader(output.s(
					0, 9));
		}

		if (scriptReader == null) {
			scriptReader = new ScriptTagPayloadReader(null,metadataListener);
		}

		output.q();
		output.n(this);
		bytesToSkip = (fileHeaderBuffer.j()
				- FLV_HEADER_LENGTH + 4);
		state = STATE_SKIPPING_TO_TAG_HEADER;
		return true;
	}

	private void skipPreviousTagSize(i_2 input) throws IOException, InterruptedException {
		input.i(bytesToSkip);
		bytesToSkip = 0;
		state = STATE_READING_TAG_HEADER;
	}

	private boolean readTagHeader(i_2 input) throws IOException, InterruptedException {
		if (!input.e(tagHeaderBuffer.a, 0,
				FLV_TAG_HEADER_LENGTH, true)) {
			return false;
		}

		tagHeaderBuffer.K(0);
		tagType = tagHeaderBuffer.y();
		tagDataSize = tagHeaderBuffer.B();
		tagTimestampUs = tagHeaderBuffer.B();
		tagTimestampUs = (tagHeaderBuffer.y() << 24 | tagTimestampUs)
				* 1000L;
		// Skip reserved bits.
		tagHeaderBuffer.L(3);
		state = STATE_READING_TAG_DATA;
		return true;
	}

	private boolean readTagPayload(i_2 input) throws IOException, InterruptedException {
		boolean wasConsumed = true;

		if (tagType == TAG_TYPE_AUDIO && audioReader != null) {
			audioReader.consume(readTagData(input), tagTimestampUs);
		} else if (tagType == TAG_TYPE_VIDEO
				&& videoReader != null) {
			videoReader.consume(readTagData(input), tagTimestampUs);
		} else if (tagType == TAG_TYPE_SCRIPT_DATA
				&& scriptReader != null) {
			scriptReader.consume(readTagData(input), tagTimestampUs);
		} else { // Skip unsupported data.
			input.i(tagDataSize);
			wasConsumed = false;
		}

		bytesToSkip = 4;
		state = STATE_SKIPPING_TO_TAG_HEADER;
		return wasConsumed;
	}

	/**
	 * Reads the tag data. This does not include the first 11 bytes, that is the
	 * tag header.
	 *
	 * @param input Input stream to set data from.
	 * @throws IOException          Thrown if there is problem with input.
	 * @throws InterruptedException If thread was interrupted.
	 */
	private v readTagData(i_2 input)
			throws IOException, InterruptedException {
		if (tagDataSize > tagDataBuffer.b()) {
			// Re-allocate the buffer if needed, and reset the position.
			tagDataBuffer.I(new byte[Math.max(
					tagDataBuffer.b() * 2, tagDataSize)], 0);
		} else {
			tagDataBuffer.K(0);
		}
		tagDataBuffer.J(tagDataSize);
		input.readFully(tagDataBuffer.a, 0, tagDataSize);
		return tagDataBuffer;
	}

	@Override
	public p.a g(long timeUs) {
		return null;
	}

	@Override
	public long c() {
		return scriptReader.getDurationUs();
	}

	@Override
	public void release() {
	}

}
