/*
 * Builds a snapshot from a station and one station module node. The station's id and name are
 * copied, the node's object id becomes an index, its module type is kept, and an int is parsed
 * from the station's primary colour. Every value is fixed at construction.
 */
package com.brirevio.event;

import com.brirevio.StationDetailsQuery;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.model2.ModuleType;
import com.brirevio.util.ThemeColors;

public final class StationNodeState extends BaseEvent {

    private final StationsPayload.Station station;

    private final Integer stationId;

    private final int nodeIndex;

    private final int typeCode;

    private final String stationName;

    private final ModuleType nodeData;

    /**
     * station may be null, which leaves stationId and stationName null; typeCode then gets
     * whatever ThemeColors.parseColorOrDefault returns for null. stationModuleNode must not be
     * null, because it is dereferenced with no check.
     */
    public StationNodeState(StationsPayload.Station station, StationDetailsQuery.StationModuleNode stationModuleNode) {
        this.station = station;
        this.stationId = station != null ? station.getStationId() : null;
        Integer objectId = stationModuleNode.getObjectId();
        // A missing object id becomes -1, so the index is never null.
        this.nodeIndex = objectId != null ? objectId.intValue() : -1;
        this.typeCode = ThemeColors.INSTANCE.parseColorOrDefault(station != null ? station.getPrimaryColor() : null);
        this.stationName = station != null ? station.getName() : null;
        this.nodeData = stationModuleNode.getModuleType();
    }

    public final ModuleType getNodeData() {
        return this.nodeData;
    }

    public final int getNodeIndex() {
        return this.nodeIndex;
    }

    public final int getTypeCode() {
        return this.typeCode;
    }

    public final StationsPayload.Station getStation() {
        return this.station;
    }

    public final Integer getStationId() {
        return this.stationId;
    }

    public final String getStationName() {
        return this.stationName;
    }
}
