/*
 * Keeps the latest song history entry for each integer key in a concurrent map. putEntry builds a
 * copy of the incoming entry. When the key is already present, the copy keeps the cached image URL
 * instead of the incoming one; otherwise all the incoming fields, image URL included, are stored.
 * getEntry is a plain lookup that returns null for unknown keys.
 */
package com.brirevio.cache;

import com.brirevio.api.response.StationsPayload;

import java.util.concurrent.ConcurrentHashMap;

public final class EntryCache {
    private final ConcurrentHashMap<Integer, StationsPayload.SongHistoryEntry> entries = new ConcurrentHashMap<>();

    public final void putEntry(Integer stationId, StationsPayload.SongHistoryEntry songHistoryEntry) {
        // A null key stores nothing.
        if (stationId != null) {
            int key = stationId.intValue();
            // This is read before the copy is built so the old image URL is available; a null
            // incoming entry yields an entry with every field null.
            StationsPayload.SongHistoryEntry entry = getEntry(key);
            ConcurrentHashMap<Integer, StationsPayload.SongHistoryEntry> concurrentHashMap = this.entries;
            Integer boxedKey = Integer.valueOf(key);
            // A replaced entry keeps the image URL of the one already cached
            StationsPayload.SongHistoryEntry updatedEntry = new StationsPayload.SongHistoryEntry(
                    songHistoryEntry != null ? songHistoryEntry.getAlbum() : null,
                    songHistoryEntry != null ? songHistoryEntry.getArtist() : null,
                    entry != null ? entry.getImageUrl() : null,
                    songHistoryEntry != null ? songHistoryEntry.getTimePlayed() : null,
                    songHistoryEntry != null ? songHistoryEntry.getTitle() : null,
                    songHistoryEntry != null ? songHistoryEntry.getUfid() : null);
            // replace succeeds only when the key exists, returning the old value; null means the
            // key was absent, so the put below stores the incoming image URL instead.
            if (entry == null || concurrentHashMap.replace(boxedKey, updatedEntry) == null) {
                this.entries.put(Integer.valueOf(key), new StationsPayload.SongHistoryEntry(
                        songHistoryEntry != null ? songHistoryEntry.getAlbum() : null,
                        songHistoryEntry != null ? songHistoryEntry.getArtist() : null,
                        songHistoryEntry != null ? songHistoryEntry.getImageUrl() : null,
                        songHistoryEntry != null ? songHistoryEntry.getTimePlayed() : null,
                        songHistoryEntry != null ? songHistoryEntry.getTitle() : null,
                        songHistoryEntry != null ? songHistoryEntry.getUfid() : null));
            }
        }
    }

    public final StationsPayload.SongHistoryEntry getEntry(int stationId) {
        return this.entries.get(Integer.valueOf(stationId));
    }
}
