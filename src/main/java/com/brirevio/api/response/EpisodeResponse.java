/*
 * Gson target for a JSON object whose "episode" key holds one PodcastEpisode, which is null if the
 * key is absent.
 */
package com.brirevio.api.response;

import com.google.gson.annotations.SerializedName;
import com.brirevio.api.model.PodcastEpisode;

public final class EpisodeResponse {
    @SerializedName("episode")
    private PodcastEpisode episode;

    public final PodcastEpisode getEpisode() {
        return episode;
    }
}
