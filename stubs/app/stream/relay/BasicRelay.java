/*
 * Stand-in for the streaming SDK's pass-through relay, which the checkout does not hold. It reads
 * the bytes the client wrote into the decoder's buffer on its own thread, tells the frame listener
 * the stream's codec, sample rate and channels from the first MP3 or ADTS (AAC) frame header, and
 * hands each chunk on unchanged with its time since start.
 */
package app.stream.relay;

import app.stream.decoder.AudioFrame;
import app.stream.decoder.StreamContainerDecoder;
import io.buffer.CircularBufferInputStream;
import java.io.IOException;

public class BasicRelay extends StreamContainerDecoder {

    private Thread reader;

    @Override
    public void onStart() {
        final CircularBufferInputStream in = buffer;
        reader = new Thread(() -> relay(in), "BasicRelay");
        reader.start();
    }

    private void relay(CircularBufferInputStream in) {
        byte[] chunk = new byte[4096];
        boolean configured = false;
        try {
            int n;
            while ((n = in.read(chunk, 0, chunk.length)) > 0) {
                if (!configured) {
                    emitFrame(readHeader(chunk, n));
                    configured = true;
                }
                byte[] data = new byte[n];
                System.arraycopy(chunk, 0, data, 0, n);
                emitData(data, n, (int) (System.currentTimeMillis() - startTime));
            }
        } catch (IOException ignored) {
        }
    }

    /** Reads the first frame header: 0xFFF sync with layer 0 is ADTS (AAC), any other layer MPEG audio (MP3). */
    static AudioFrame readHeader(byte[] data, int length) {
        for (int i = 0; i + 3 < length; i++) {
            if ((data[i] & 0xFF) != 0xFF || (data[i + 1] & 0xE0) != 0xE0) continue;
            int layer = (data[i + 1] >> 1) & 3;
            byte[] header = {data[i], data[i + 1], data[i + 2], data[i + 3]};
            if (layer == 0) {
                int rateIndex = (data[i + 2] >> 2) & 0xF;
                int channels = ((data[i + 2] & 1) << 2) | ((data[i + 3] >> 6) & 3);
                AudioFrame.SampleRate rate = rateIndex == 4 ? AudioFrame.SampleRate.RATE_44K
                        : rateIndex == 7 ? AudioFrame.SampleRate.RATE_22K : AudioFrame.SampleRate.UNKNOWN;
                return new AudioFrame(AudioFrame.Codec.AAC, rate, channelMode(channels == 1 ? 1 : channels == 2 ? 2 : 0), header);
            }
            boolean mpeg1 = ((data[i + 1] >> 3) & 3) == 3;
            int rateIndex = (data[i + 2] >> 2) & 3;
            AudioFrame.SampleRate rate = rateIndex == 0 ? (mpeg1 ? AudioFrame.SampleRate.RATE_44K : AudioFrame.SampleRate.RATE_22K)
                    : AudioFrame.SampleRate.UNKNOWN;
            int mode = (data[i + 3] >> 6) & 3;
            return new AudioFrame(AudioFrame.Codec.MP3, rate, channelMode(mode == 3 ? 1 : 2), header);
        }
        return new AudioFrame(AudioFrame.Codec.UNKNOWN, AudioFrame.SampleRate.UNKNOWN, AudioFrame.ChannelMode.UNKNOWN, new byte[0]);
    }

    private static AudioFrame.ChannelMode channelMode(int channels) {
        return channels == 1 ? AudioFrame.ChannelMode.MONO
                : channels == 2 ? AudioFrame.ChannelMode.STEREO : AudioFrame.ChannelMode.UNKNOWN;
    }

    @Override
    public void onStop() {
        reader = null;
    }
}
