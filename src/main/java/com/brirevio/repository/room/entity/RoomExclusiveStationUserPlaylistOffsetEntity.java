/*
 * Stores a float playlist offset for a udid and a station id, with the station id held as a
 * string. equals and hashCode both cover all three fields and stay consistent for float edge
 * cases.
 */
package com.brirevio.repository.room.entity;

import kotlin.jvm.internal.Intrinsics;

public final class RoomExclusiveStationUserPlaylistOffsetEntity {

    private float playlistOffset;

    private final String stationId;

    private final String udid;

    public RoomExclusiveStationUserPlaylistOffsetEntity(String udid, String stationId, float playlistOffset) {
        this.udid = udid;
        this.stationId = stationId;
        this.playlistOffset = playlistOffset;
    }

    public final float getPlaylistOffset() {
        return this.playlistOffset;
    }


    public final String getStationId() {
        return this.stationId;
    }


    public final String getUdid() {
        return this.udid;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if (other instanceof RoomExclusiveStationUserPlaylistOffsetEntity) {
                RoomExclusiveStationUserPlaylistOffsetEntity otherEntity = (RoomExclusiveStationUserPlaylistOffsetEntity) other;
                // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from
                // -0.0f. This matches Float.hashCode, so equal objects always hash alike.
                if (!Intrinsics.areEqual(this.udid, otherEntity.udid) || !Intrinsics.areEqual(this.stationId, otherEntity.stationId) || Float.compare(this.playlistOffset, otherEntity.playlistOffset) != 0) {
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
        // A null string adds 0. For example, both strings null with offset 0.0f gives 0, while
        // -0.0f gives a nonzero hash.
        return (((31 * (this.udid != null ? this.udid.hashCode() : 0)) + (this.stationId != null ? this.stationId.hashCode() : 0)) * 31) + Float.hashCode(this.playlistOffset);
    }

    @Override
    public String toString() {
        return ("RoomExclusiveStationUserPlaylistOffsetEntity(udid=" + this.udid + ", stationId=" + this.stationId) +
                ", playlistOffset=" + this.playlistOffset + ")";
    }
}
