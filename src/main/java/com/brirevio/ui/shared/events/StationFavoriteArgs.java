/*
 * Value object carrying a station plus the context of a favorite action. equals, hashCode and
 * toString cover all seven fields, including mediaIdList and branchId, which have no getters.
 */
package com.brirevio.ui.shared.events;

import com.brirevio.api.response.StationsPayload;

import java.util.ArrayList;
import java.util.Objects;

public final class StationFavoriteArgs {
    private final int index;
    private final Integer moduleId;
    private final Boolean shouldJumpToStationDetails;
    private final StationsPayload.Station station;
    private final String source;
    private final String branchId;
    private final ArrayList<Integer> mediaIdList;

    public StationFavoriteArgs(StationsPayload.Station station,
                               ArrayList<Integer> mediaIdList, int index, String source,
                               Integer moduleId,
                               Boolean shouldJumpToStationDetails, String branchId) {
        this.station = station;
        this.mediaIdList = mediaIdList;
        this.index = index;
        this.source = source;
        this.moduleId = moduleId;
        this.shouldJumpToStationDetails = shouldJumpToStationDetails;
        this.branchId = branchId;
    }

    public final int getIndex() {
        return index;
    }

    public final Integer getModuleId() {
        return moduleId;
    }

    public final Boolean getShouldJumpToStationDetails() {
        return shouldJumpToStationDetails;
    }

    public final String getSource() {
        return source;
    }

    public final StationsPayload.Station getStation() {
        return station;
    }

    /**
     * The same reference is equal at once. Otherwise the other object must be a
     * StationFavoriteArgs with every field equal: nulls match only nulls through Objects.equals,
     * and mediaIdList is compared element by element in order.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if ((other instanceof StationFavoriteArgs)) {
                StationFavoriteArgs stationFavoriteArgs = (StationFavoriteArgs) other;
                if (Objects.equals(station, stationFavoriteArgs.station)) {
                    if (Objects.equals(mediaIdList, stationFavoriteArgs.mediaIdList)) {
                        if ((index == stationFavoriteArgs.index) && Objects.equals(source, stationFavoriteArgs.source) && Objects.equals(moduleId, stationFavoriteArgs.moduleId) && Objects.equals(shouldJumpToStationDetails, stationFavoriteArgs.shouldJumpToStationDetails) && Objects.equals(branchId, stationFavoriteArgs.branchId)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds each field in order with a multiplier of 31, with null fields counting as 0 and int
     * overflow wrapping silently. Example with index 2 and every other field null: 0, then
     * 31*(31*0+2)=62, then 1922, 59582, 1847042, and the final branchId step adds 0. equals
     * compares exactly the fields hashed here, so equal objects always get equal hashes.
     */
    public int hashCode() {
        StationsPayload.Station station = this.station;
        int result = 0;
        result = 31 * (station != null ? station.hashCode() : 0);
        ArrayList<Integer> arrayList = mediaIdList;
        result = 31 * (31 * (result + (arrayList != null ? arrayList.hashCode() : 0)) + Integer.hashCode(index));
        String str = source;
        result = 31 * (result + (str != null ? str.hashCode() : 0));
        Integer num = moduleId;
        result = 31 * (result + (num != null ? num.hashCode() : 0));
        Boolean bool = shouldJumpToStationDetails;
        result = 31 * (result + (bool != null ? bool.hashCode() : 0));
        String str1 = branchId;
        return result + (str1 != null ? str1.hashCode() : 0);
    }

    public String toString() {
        return "StationFavoriteArgs(station=" + station + ", mediaIdList=" + mediaIdList + ", index=" + index + ", source=" + source + ", moduleId=" + moduleId + ", shouldJumpToStationDetails=" + shouldJumpToStationDetails + ", branchId=" + branchId + ")";
    }
}
