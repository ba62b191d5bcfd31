/* Stand-in for the proximity SDK's pickup sync worker (not in the checkout): the work request that sends a pickup's
 * state to the SDK's server once the device is online. The server cannot be had here, so the work asks to retry. */
package com.ralrelix.internal.orders;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class PickupSyncWorker extends Worker {
    public PickupSyncWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
        super(context, parameters);
    }

    public static OneTimeWorkRequest buildRequest(String pickupUuid) {
        return new OneTimeWorkRequest.Builder(PickupSyncWorker.class)
                .setInputData(new Data.Builder().putString("pickupUuid", pickupUuid).build())
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.retry();
    }
}
