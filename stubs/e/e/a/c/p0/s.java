/* Stand-in for the shortened name e.e.a.c.p0.s: ExoPlayer 2's ConcatenatingMediaSource (final), a media source
 * wrapping the served one; P = addMediaSource. */
package e.e.a.c.p0;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.WrappingMediaSource;

public final class s extends WrappingMediaSource {
    public s() {
        super(new ConcatenatingMediaSource());
    }

    public void P(MediaSource source) {
        ((ConcatenatingMediaSource) mediaSource).addMediaSource(source);
    }
}
