/* Stand-in for the shortened name e.e.a.c.o_2: ExoPlayer 2's Format; w = the old createVideoSampleFormat, built with
 * the served ExoPlayer's Format.Builder. The format itself is the served Format. */
package e.e.a.c;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;

import java.util.List;

public final class o_2 {
    public final Format format;

    public o_2(Format format) {
        this.format = format;
    }

    public static o_2 w(String id, String sampleMimeType, String codecs, int bitrate, int maxInputSize, int width,
            int height, float frameRate, List<byte[]> initializationData, int rotationDegrees,
            float pixelWidthHeightRatio, DrmInitData drmInitData) {
        return new o_2(new Format.Builder().setId(id).setSampleMimeType(sampleMimeType).setCodecs(codecs)
                .setAverageBitrate(bitrate).setPeakBitrate(bitrate).setMaxInputSize(maxInputSize).setWidth(width)
                .setHeight(height).setFrameRate(frameRate).setInitializationData(initializationData)
                .setRotationDegrees(rotationDegrees).setPixelWidthHeightRatio(pixelWidthHeightRatio)
                .setDrmInitData(drmInitData).build());
    }
}
