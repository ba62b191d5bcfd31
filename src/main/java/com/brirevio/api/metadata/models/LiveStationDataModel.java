/*
 * Pairs a LiveStationEvent with a time in epoch milliseconds and reports whether that time has
 * passed. The four-argument constructor is the default-argument path that lets time be left out.
 */
package com.brirevio.api.metadata.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LiveStationDataModel {
    private LiveStationEvent liveStationEvent;
    private long time;

    public LiveStationDataModel(LiveStationEvent liveStationEvent, long time) {
        Intrinsics.e(liveStationEvent, "liveStationEvent");
        this.liveStationEvent = liveStationEvent;
        this.time = time;
    }

    // Time falls back to 0 when bit 2 of the mask is set.
    public LiveStationDataModel(LiveStationEvent liveStationEvent, long time, int mask, DefaultConstructorMarker marker) {
        this(liveStationEvent, (mask & 2) != 0 ? 0L : time);
    }

    /**
     * A time of 0 means no expiry, so it never reports expired. Otherwise, for example, time 1000
     * with a clock of 2000 is expired, while a time equal to the clock is not.
     */
    public final boolean checkIfExpired() {
        long time = this.time;
        return time != 0L && time < System.currentTimeMillis();
    }

    public final LiveStationEvent getLiveStationEvent() {
        return this.liveStationEvent;
    }

    public final void setLiveStationEvent(LiveStationEvent liveStationEvent) {
        Intrinsics.e(liveStationEvent, "<set-?>");
        this.liveStationEvent = liveStationEvent;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

}
