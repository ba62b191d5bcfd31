/*
 * Records one skip as an id, a station id and a skip time; equals, hashCode and toString all cover
 * these three fields.
 */
package com.brirevio.repository.room.entity;

public final class RoomExclusiveStationSkipEntity {

    private int id;

    private int stationId;

    private long skipTime;

    public RoomExclusiveStationSkipEntity(int id, int stationId, long skipTime) {
        this.id = id;
        this.stationId = stationId;
        this.skipTime = skipTime;
    }

    public final int getId() {
        return this.id;
    }

    public final long getSkipTime() {
        return this.skipTime;
    }

    public final int getStationId() {
        return this.stationId;
    }

    /**
     * Equal only when the other object is the same type and id, stationId and skipTime all match.
     */
    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if (other instanceof RoomExclusiveStationSkipEntity) {
                RoomExclusiveStationSkipEntity otherEntity = (RoomExclusiveStationSkipEntity) other;
                if (this.id != otherEntity.id || this.stationId != otherEntity.stationId || this.skipTime != otherEntity.skipTime) {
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
        // For example, id 1, stationId 2 and skipTime 3 give 31 * (31 * 1 + 2) + 3 = 1026.
        return (31 * (31 * Integer.hashCode(this.id) + Integer.hashCode(this.stationId))) + Long.hashCode(this.skipTime);
    }

    @Override
    public String toString() {
        // The labels are station_id and skip_time, not the field names.
        return "RoomExclusiveStationSkipEntity(id=" + this.id + ", station_id=" + this.stationId + ", skip_time=" + this.skipTime + ")";
    }

}
