/*
 * An immutable value object carrying an action type, station ID, auto-favorite flag and start time
 * string, with equality, hashing and toString over all four fields. The start time stays a string,
 * and nothing here parses it.
 */
package com.brirevio.rover.args;

import kotlin.jvm.internal.Intrinsics;

public final class RoverBlockReturnValues {
    private final String actionType;
    private final boolean shouldAutoFavorite;
    private final String startTimeString;
    private final String stationId;

    /**
     * The three strings go through Intrinsics.checkNotNullParameter before assignment, while the boolean is stored
     * directly.
     */
    public RoverBlockReturnValues(String actionType, String stationId, boolean shouldAutoFavorite, String startTimeString) {
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(stationId, "stationId");
        Intrinsics.checkNotNullParameter(startTimeString, "startTimeString");
        this.actionType = actionType;
        this.stationId = stationId;
        this.shouldAutoFavorite = shouldAutoFavorite;
        this.startTimeString = startTimeString;
    }

    public final String getActionType() {
        return this.actionType;
    }

    public final boolean getShouldAutoFavorite() {
        return this.shouldAutoFavorite;
    }

    public final String getStartTimeString() {
        return this.startTimeString;
    }

    public final String getStationId() {
        return this.stationId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RoverBlockReturnValues) {
                RoverBlockReturnValues roverBlockReturnValues = (RoverBlockReturnValues) obj;
                // All four fields must match, the strings by value and the flag directly. A
                // different class or any single mismatch gives false.
                if (!Intrinsics.areEqual(this.actionType, roverBlockReturnValues.actionType) || !Intrinsics.areEqual(this.stationId, roverBlockReturnValues.stationId) || this.shouldAutoFavorite != roverBlockReturnValues.shouldAutoFavorite || !Intrinsics.areEqual(this.startTimeString, roverBlockReturnValues.startTimeString)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String action = this.actionType;
        int startTimeHash = 0;
        // The fields are folded in declaration order as ((action*31 + station)*31 + flag)*31 +
        // startTime, with the flag as 1 or 0 and null strings as 0. For example, all string hashes
        // 0 with the flag true gives (0+1)*31 + 0 = 31.
        int hashCode = (action != null ? action.hashCode() : 0) * 31;
        String station = this.stationId;
        int hashCode2 = (hashCode + (station != null ? station.hashCode() : 0)) * 31;
        boolean autoFavorite = this.shouldAutoFavorite;
        int autoFavoriteHash = 0;
        if (autoFavorite) {
            autoFavoriteHash = 1;
        }
        int combined = (hashCode2 + autoFavoriteHash) * 31;
        String startTime = this.startTimeString;
        if (startTime != null) {
            startTimeHash = startTime.hashCode();
        }
        return combined + startTimeHash;
    }

    @Override
    public String toString() {
        return "RoverBlockReturnValues(actionType=" + this.actionType + ", stationId=" + this.stationId + ", shouldAutoFavorite=" + this.shouldAutoFavorite + ", startTimeString=" + this.startTimeString + ")";
    }
}
