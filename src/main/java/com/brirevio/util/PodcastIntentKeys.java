/*
 * Holds the fixed string keys for podcast id, title and description. They are exposed through
 * getters on one shared instance, so every caller putting or reading these values uses the same
 * names.
 */
package com.brirevio.util;

public final class PodcastIntentKeys {
    public static final PodcastIntentKeys INSTANCE = new PodcastIntentKeys();
    private static final String PODCAST_DESCRIPTION_KEY = "podcastDescription";
    private static final String PODCAST_ID_KEY = "podcastId";
    private static final String PODCAST_TITLE_KEY = "podcastTitle";

    private PodcastIntentKeys() {
    }

    public final String getPodcastId() {
        return PODCAST_ID_KEY;
    }

    public final String getPodcastTitle() {
        return PODCAST_TITLE_KEY;
    }

    public final String getPodcastDescription() {
        return PODCAST_DESCRIPTION_KEY;
    }
}
