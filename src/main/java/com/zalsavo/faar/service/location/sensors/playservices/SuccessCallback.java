/*
 * Listener for the fused update request: success completes its result with true, while the
 * inherited failure path sets false and clears requestInProgress.
 */
package com.zalsavo.faar.service.location.sensors.playservices;

import app.logging.Logger;
import com.ralrelix.internal.util.SettableFuture;

final class SuccessCallback extends LocationUpdateRequester.ResultCallback<Void> {
    private final SettableFuture<Boolean> result;

    SuccessCallback(LocationUpdateRequester requester, String name, SettableFuture<Boolean> future, SettableFuture<Boolean> result) {
        requester.super(name, future);
        this.result = result;
    }

    @Override
    public final void onSuccess(Void v) {
        Logger logger = LocationUpdateRequester.LOG2;
        this.result.setValue(Boolean.TRUE);
    }
}
