/*
 * Holds one shared result handler that discards its result; CastPlayer.skipToQueueItem attaches
 * INSTANCE to the request it sends.
 */
package com.brirevio.playerComponents.interactive;

final class NextResultCallback<R extends com.google.android.gms.common.api.Result>
        implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult> {
    public static final NextResultCallback INSTANCE;

    static {
        INSTANCE = new NextResultCallback();
    }

    @Override
    public final void onResult(com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult result) {
    }
}
