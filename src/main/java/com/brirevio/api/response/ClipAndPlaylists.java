/*
 * Gson target that pairs one StationClip from the "clip" key with the PlaylistId list from the
 * "playlists" key; either one is null when its key is absent.
 */
package com.brirevio.api.response;

import com.google.gson.annotations.SerializedName;
import com.brirevio.api.model.StationClip;

import java.util.List;

public final class ClipAndPlaylists {
    @SerializedName("clip")
    private StationClip clip;
    @SerializedName("playlists")
    private List<PlaylistId> playlists;

    public final StationClip getClip() {
        return clip;
    }

    public final List<PlaylistId> getPlaylists() {
        return playlists;
    }
}
