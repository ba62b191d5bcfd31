/* Stand-in for the shortened name e.e.a.c.s0.f0.r: ExoPlayer 2's SimpleCache under its old constructor (directory,
 * evictor, secret key of the index, whether to encrypt it). The served SimpleCache is final, so this holds one, made
 * with that legacy index; the callers use only the constructor. */
package e.e.a.c.s0.f0;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

public final class r {
    final SimpleCache cache;

    public r(File cacheDir, q evictor, byte[] secretKey, boolean encrypt) {
        cache = new SimpleCache(cacheDir, evictor.evictor, null, secretKey, encrypt, true);
    }
}
