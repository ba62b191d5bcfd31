/*
 * Holds one shared, stateless result handler whose a method ignores its result;
 * CastPlayer.prepareFromQueueItem attaches INSTANCE to the request it sends.
 */
package com.brirevio.playerComponents.interactive;

final class PreviousResultCallback<R extends com.google.android.gms.common.api.k_2>
        implements com.google.android.gms.common.api.l_2<com.google.android.gms.cast.framework.media.h_2.c_2> {
    public static final PreviousResultCallback INSTANCE;

    static {
        INSTANCE = new PreviousResultCallback();
    }

    @Override
    public final void a(com.google.android.gms.cast.framework.media.h_2.c_2 result) {
    }
}
