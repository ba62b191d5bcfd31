/* Stand-in for the shortened name e.e.a.c.s0.f0.q: ExoPlayer 2's LeastRecentlyUsedCacheEvictor (final in the served
 * ExoPlayer), which it holds; r hands it to the served SimpleCache. */
package e.e.a.c.s0.f0;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;

public final class q {
    final LeastRecentlyUsedCacheEvictor evictor;

    public q(long maxBytes) {
        evictor = new LeastRecentlyUsedCacheEvictor(maxBytes);
    }
}
