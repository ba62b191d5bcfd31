/*
 * Decides whether a station is usable, from any of three forms: a Station model, an API payload
 * station or a stored entity. Each check requires AdHelper's eligibility test to pass and the
 * status to equal 1, and a null input or null status gives false.
 */
package com.brirevio.util;

import com.brirevio.clip.Station;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.repository.room.entity.StationEntity;
import com.brirevio.util.extensions.ExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class StationFilter {
    public static final StationFilter INSTANCE = new StationFilter();

    private StationFilter() {
    }

    public final boolean isOnState(int status) {
        return status == 1;
    }

    public final boolean isEligibleStation(Station station) {
        Intrinsics.checkNotNullParameter(station, "station");
        // The Station is converted with toRest before the AdHelper check, and the status is
        // tested only if that check passes.
        return AdHelper.INSTANCE.isEligibleStation(ExtensionsKt.toRest(station)) && isOnState(station.getStatus());
    }

    public final boolean isActiveEntry(StationsPayload.Station station) {
        Number status = station != null ? station.getStatus() : null;
        return station != null && status != null && AdHelper.INSTANCE.isEligibleStation(station) && isOnState(status.intValue());
    }

    public final boolean isSavedItem(StationEntity stationEntity) {
        return (stationEntity == null || !AdHelper.INSTANCE.isEligibleItem(stationEntity) || !isOnState((int) stationEntity.getStatus())) ? false : true;
    }
}
