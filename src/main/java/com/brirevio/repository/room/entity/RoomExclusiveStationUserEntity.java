/*
 * Pairs a udid with a play id as a value type whose equality and hashing use both strings and
 * accept null.
 */
package com.brirevio.repository.room.entity;

import kotlin.jvm.internal.Intrinsics;

public final class RoomExclusiveStationUserEntity {
    private String playId;

    private final String udid;

    public RoomExclusiveStationUserEntity(String udid, String playId) {
        this.udid = udid;
        this.playId = playId;
    }

    public final String getPlayId() {
        return this.playId;
    }


    public final String getUdid() {
        return this.udid;
    }

    @Override
    public boolean equals(Object other) {
        // Strings are compared with Intrinsics.areEqual, so two null udids or two null playIds
        // match.
        if(this != other) {
            if (other instanceof RoomExclusiveStationUserEntity) {
                RoomExclusiveStationUserEntity otherEntity = (RoomExclusiveStationUserEntity) other;
                if (!Intrinsics.areEqual(this.udid, otherEntity.udid) || !Intrinsics.areEqual(this.playId, otherEntity.playId)) {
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
        // A null field adds 0, so an entity with both fields null hashes to 0.
        return (31 * (this.udid != null ? this.udid.hashCode() : 0)) + (this.playId != null ? this.playId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RoomExclusiveStationUserEntity(udid=" + this.udid + ", playId=" + this.playId + ")";
    }

}
