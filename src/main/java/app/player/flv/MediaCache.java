/*
 * Holds one process-wide cache object, created lazily from the context and key that the latest
 * MediaCache construction stored in static fields. getCache depends on some MediaCache having been
 * constructed first.
 */
package app.player.flv;

import android.content.Context;

import e.e.a.c.s0.f0.q;
import e.e.a.c.s0.f0.r;

import java.io.File;
import java.util.UUID;

public class MediaCache {
    private static r cache;
    private static Context appContext;
    private static String cacheKey;

    public MediaCache(Context context) {
        appContext = context;
        // The key is the first 16 characters of a random UUID string, all ASCII, so getBytes
        // yields 16 bytes. A new key is drawn on each construction, but only the one current at
        // the first getCache call is used.
        cacheKey = UUID.randomUUID().toString().substring(0, 16);
    }
 
    public static r getCache() {
        if (cache == null) {
			// Built once under the app cache directory in "Media" with 8 * 1024 * 1024 = 8,388,608
			// passed to q; later calls return the same object.
			cache = new r(new File(appContext.getCacheDir(), "Media"),
              new q(8 * 1024 * 1024),cacheKey.getBytes(),true);
        }
        return cache;
    }
}
