/*
 * Gson target for a JSON object whose "podcast" key holds one Podcast, which is null if the key is
 * absent.
 */
package com.brirevio.api.response;

import com.google.gson.annotations.SerializedName;
import com.brirevio.api.model.Podcast;

public final class PodcastResponse {
    @SerializedName("podcast")
    private Podcast podcast;

    public final Podcast getPodcast() {
        return podcast;
    }
}
