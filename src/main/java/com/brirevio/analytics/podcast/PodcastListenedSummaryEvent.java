/*
 * Summary event built from an episode's ClipPlaybackState. It passes six of that event's values by
 * position into the podcast base constructor, then adds output source, clip, download flag, three
 * duration units, module source, error fields and percent completed. A nested Factory, reachable
 * only through the static factory instance, forwards to the public constructor.
 */
package com.brirevio.analytics.podcast;

import com.brirevio.event.ClipPlaybackState;
import com.brirevio.util.AppConstants;

import java.util.HashMap;

public final class PodcastListenedSummaryEvent extends PodcastEventBase {
    public static final class Factory {
        public final PodcastListenedSummaryEvent create(ClipPlaybackState episodeSummaryEvent, String errorId, String errorDescription) {
            return new PodcastListenedSummaryEvent(episodeSummaryEvent, errorId, errorDescription);
        }

        private Factory() {}
    }

    public static final Factory factory = new Factory();
    private String eventName = "Podcast Listened Summary";

    public PodcastListenedSummaryEvent(ClipPlaybackState episodeSummaryEvent, String errorId, String errorDescription) {
        super(String.valueOf(episodeSummaryEvent.getEpisodeNumber()), episodeSummaryEvent.getPodcastTitle(), episodeSummaryEvent.getArtist(), String.valueOf(episodeSummaryEvent.getPodcastId()), episodeSummaryEvent.getGenre(), String.valueOf(episodeSummaryEvent.getEpisodeId()));

        int duration = episodeSummaryEvent.getProgress();
        // Progress is treated as seconds and converted with floating division: 5400 gives 90.0
        // minutes and 1.5 hours, while Duration (Seconds) keeps the int 5400.
        double durationMinutes = duration / 60.0;
        double durationHours = durationMinutes / 60.0;

        HashMap<String, Object> map = getEventMap();
        // Output Source is "Casting" when isPaused() returns true and "Device" otherwise.
        String outputSource = episodeSummaryEvent.isPaused() ? "Casting" : "Device";
        map.put("Output Source", outputSource);
        // The playback state keeps the clip's id as its episode id.
        map.put("Clip ID", episodeSummaryEvent.getEpisodeId());
        map.put("Downloaded", String.valueOf(episodeSummaryEvent.hasAudioUrl()));
        map.put("Duration (Hours)", durationHours);
        map.put("Duration (Minutes)", durationMinutes);
        map.put("Duration (Seconds)", duration);

        map.put("Module Source", episodeSummaryEvent.getPlaybackSource());
        // A null error id or description is replaced with the not-set value, so both keys always
        // hold a string.
        if (null == errorId) {
            errorId = AppConstants.TuneSources.LocationSourceType.getNotSet();
        }
        map.put("Error Id", errorId);
        if (null == errorDescription) {
            errorDescription = AppConstants.TuneSources.LocationSourceType.getNotSet();
        }
        map.put("Error Description", errorDescription);

        map.put("Percent Completed", episodeSummaryEvent.getPosition());
    }

    @Override
    public HashMap<String, Object> getDetails() {
        return createPlatformMap();
    }

    @Override
    protected String getEventName() {
        return eventName;
    }
}
