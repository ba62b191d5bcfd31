/*
 * Holds one shared result handler that discards its result; CastPlayer.skipToQueueItem attaches
 * INSTANCE to the request it sends.
 */
package com.brirevio.playerComponents.interactive;

final class NextResultCallback<R extends com.google.android.gms.common.api.k_2>
        implements com.google.android.gms.common.api.l_2<com.google.android.gms.cast.framework.media.h_2.c_2> {
    public static final NextResultCallback INSTANCE;

    static {
        INSTANCE = new NextResultCallback();
    }

    @Override
    public final void a(com.google.android.gms.cast.framework.media.h_2.c_2 result) {
    }
}
