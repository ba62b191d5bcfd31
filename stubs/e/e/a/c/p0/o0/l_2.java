/* Stand-in for the shortened name e.e.a.c.p0.o0.l_2: ExoPlayer 2's HlsMediaSource (final), a media source wrapping
 * the served one. b_2 = HlsMediaSource.Factory: a = createMediaSource for a URI. */
package e.e.a.c.p0.o0;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.WrappingMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class l_2 extends WrappingMediaSource {
    l_2(MediaSource source) {
        super(source);
    }

    public static final class b_2 {
        private final HlsMediaSource.Factory factory;

        public b_2(DataSource.Factory dataSourceFactory) {
            this.factory = new HlsMediaSource.Factory(dataSourceFactory);
        }

        public l_2 a(Uri uri) {
            return new l_2(factory.createMediaSource(MediaItem.fromUri(uri)));
        }
    }
}
