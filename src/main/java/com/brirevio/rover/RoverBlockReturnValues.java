/*
 * Immutable bundle of an action type, a station id, an auto-favorite flag and a start time kept as
 * an unparsed string. It has value semantics over all four fields, and only the constructor sets
 * them.
 */
package com.brirevio.rover;

import java.util.Objects;

public final class RoverBlockReturnValues {
    private final String actionType;
    private final String stationId;
    private final boolean shouldAutoFavorite;
    private final String startTimeString;

    public RoverBlockReturnValues(String actionType, String stationId, boolean shouldAutoFavorite,
            String startTimeString) {
        this.actionType = actionType;
        this.stationId = stationId;
        this.shouldAutoFavorite = shouldAutoFavorite;
        this.startTimeString = startTimeString;
    }

    public final String getActionType() {
        return actionType;
    }

    public final boolean getShouldAutoFavorite() {
        return shouldAutoFavorite;
    }

    public final String getStartTimeString() {
        return startTimeString;
    }

    public final String getStationId() {
        return stationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // All four fields must match. The strings go through Objects.equals, so null matches
            // null, and the flag is compared directly.
            if (o instanceof RoverBlockReturnValues) {
                RoverBlockReturnValues other = (RoverBlockReturnValues) o;
                if (Objects.equals(actionType, other.actionType) && Objects.equals(stationId, other.stationId)
                        && shouldAutoFavorite == other.shouldAutoFavorite
                        && Objects.equals(startTimeString, other.startTimeString)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Fields fold in declaration order as result = (result + h) * 31, with a null string as 0
        // and the flag as 1 or 0. For example, all-null strings with a true flag give ((0 * 31 +
        // 0) * 31 + 1) * 31 + 0 = 31.
        int result = (actionType != null ? actionType.hashCode() : 0) * 31;
        result = (result + (stationId != null ? stationId.hashCode() : 0)) * 31;
        result = (result + (shouldAutoFavorite ? 1 : 0)) * 31;
        return result + (startTimeString != null ? startTimeString.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RoverBlockReturnValues(actionType=" + actionType + ", stationId=" + stationId
                + ", shouldAutoFavorite=" + shouldAutoFavorite + ", startTimeString=" + startTimeString + ")";
    }
}
