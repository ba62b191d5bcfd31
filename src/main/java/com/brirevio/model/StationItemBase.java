/*
 * Abstract base that stores one station reference, which may be null. Its Companion factory holds
 * no state and offers no methods.
 */
package com.brirevio.model;

import com.brirevio.api.response.StationsPayload.Station;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StationItemBase {
    public static final StationItemBaseFactory Companion = new StationItemBaseFactory(null);
    private final Station station;

    public StationItemBase(Station station) {
        this.station = station;
    }

    public final static class StationItemBaseFactory {
        private StationItemBaseFactory() {
        }

        /**
         * Public constructor that ignores its marker argument and is used to create Companion.
         */
        public StationItemBaseFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
