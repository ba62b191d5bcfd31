/*
 * Holds one search entry made of an id, the searched text and a timestamp, with value equality
 * over all three.
 */
package com.brirevio.repository.room.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryEntity {

    private int id;

    private final String searchText;

    private final long timestamp;

    public SearchHistoryEntity(int id, String searchText, long timestamp) {
        this.id = id;
        this.searchText = searchText;
        this.timestamp = timestamp;
    }

    /**
     * Bit 1 of mask i2 replaces the passed id with 0, so i2 = 1 yields id 0 while i2 = 0 keeps i;
     * gVar is not used.
     */
    public /* synthetic */ SearchHistoryEntity(int i, String str, long j, int i2, DefaultConstructorMarker gVar) {
        this((i2 & 1) != 0 ? 0 : i, str, j);
    }

    public final int getId() {
        return this.id;
    }

    public final String getSearchText() {
        return this.searchText;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SearchHistoryEntity) {
            SearchHistoryEntity roomSearchHistoryEntity = (SearchHistoryEntity) obj;
            return this.id == roomSearchHistoryEntity.id && Intrinsics.areEqual(this.searchText, roomSearchHistoryEntity.searchText) && this.timestamp == roomSearchHistoryEntity.timestamp;
        }
        return false;
    }

    /**
     * The hash is the id times 31 plus the text's hash, then times 31 plus the timestamp's hash.
     * Id 2 with null text and timestamp 0 gives (2 × 31 + 0) × 31 + 0 = 1922.
     */
    @Override
    public int hashCode() {
        int i = this.id;
        String searchText = this.searchText;
        int hashCode2 =(i * 31) + (searchText != null ? searchText.hashCode() : 0);
        return (hashCode2 * 31) + Long.hashCode(timestamp);
    }

    @Override
    public String toString() {
        return "RoomSearchHistoryEntity(id=" + this.id + ", searchText=" + this.searchText + ", timestamp=" + this.timestamp + ")";
    }
}
