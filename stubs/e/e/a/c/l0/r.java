/* Stand-in for the shortened name e.e.a.c.l0.r: an older ExoPlayer 2's TrackOutput (b = format, a = sampleData,
 * d = sampleMetadata with its r.a, the CryptoData). */
package e.e.a.c.l0;

import e.e.a.c.o_2;
import e.e.a.c.t0.v;

public interface r {
    void b(o_2 format);

    void a(v data, int length);

    void d(long timeUs, int flags, int size, int offset, a cryptoData);

    final class a {
        private a() {
        }
    }
}
