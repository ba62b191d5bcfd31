/*
 * Gson target for a JSON object whose "podcasts" key holds an array of Podcast; the list is null
 * if the key is absent.
 */
package com.brirevio.api.response;

import com.google.gson.annotations.SerializedName;
import com.brirevio.api.model.Podcast;

import java.util.List;

public final class PodcastsResponse {
    @SerializedName("podcasts")
    private List<Podcast> podcasts;

    public final List<Podcast> getPodcasts() {
        return podcasts;
    }
}
