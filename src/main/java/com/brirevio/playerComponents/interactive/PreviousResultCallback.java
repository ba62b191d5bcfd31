/*
 * Holds one shared, stateless result handler whose a method ignores its result;
 * CastPlayer.prepareFromQueueItem attaches INSTANCE to the request it sends.
 */
package com.brirevio.playerComponents.interactive;

final class PreviousResultCallback<R extends com.google.android.gms.common.api.Result>
        implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult> {
    public static final PreviousResultCallback INSTANCE;

    static {
        INSTANCE = new PreviousResultCallback();
    }

    @Override
    public final void onResult(com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult result) {
    }
}
