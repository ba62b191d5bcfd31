/*
 * Holds the now-playing details of one clip or episode in mutable fields. One of three bind
 * methods fills them: from a stored episode entity, from a clip payload with its playlists, or
 * from a podcast episode with its podcast. The constructor sets placeholders first, and each bind
 * overwrites only the fields it knows, so a field that a bind skips keeps its earlier value.
 * Setters can later change position, progress and paused, and publishState sends the object to an
 * AnalyticsManager. Several getter names differ from the field they return, and the getter
 * comments name each field.
 */
package com.brirevio.event;

import android.net.Uri;

import com.brirevio.analytics.podcast.PodcastListenedSummaryEvent;
import com.brirevio.api.model.Genre;
import com.brirevio.api.model.Market;
import com.brirevio.api.model.Partner;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.model.PodcastCategory;
import com.brirevio.api.model.PodcastEpisode;
import com.brirevio.api.model.PodcastStation;
import com.brirevio.api.response.ClipAndPlaylists;
import com.brirevio.api.response.PlaylistId;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.util.AppConstants;
import com.brirevio.util.AppHelper;
import com.brirevio.util.RecentEventFormatter;

import java.util.List;

public final class ClipPlaybackState {

    public static final Companion Companion = new Companion(null);

    private int episodeId;

    private int stationId;

    private double duration;

    /**
     * Each bind stores its position argument here. Together with duration, it gives progress.
     */
    private int position;

    /**
     * Set to position times duration divided by 100, truncated to int. setProgress can overwrite
     * it without changing position.
     */
    private int progress;

    /**
     * True only when bindClip saw a non-empty file path. bindEpisode always sets it false, and
     * bindClipPayload leaves it unchanged.
     */
    private boolean downloaded;

    private boolean paused;

    private Uri uri;

    private String stationName;

    private String podcastTitle;

    private String title;

    private String description;

    private String publishedDate;

    private String category;

    private String genre;

    private String market;

    private String imageUrl;

    private String audioUrl;

    private String playbackSource;

    private int partnerId;

    private int podcastId;

    private String podcastImageUrl;

    private String partnerName;

    /**
     * Holds the entity's source type after bindClip, or the ordinal of an AppConstants.ContentType
     * constant after the other binds. Reordering that enum therefore changes the stored values. It
     * is -1 until a bind runs.
     */
    private int kind;

    /**
     * Shown text starts as the undetermined-source value from TUNE_REF and other strings start
     * empty. partnerId, podcastId and kind start at -1. The other numbers and flags stay 0 or
     * false, and uri stays null until a bind sets it.
     */
    public ClipPlaybackState() {
        AppConstants.TuneSources.TuneSourceValues tuneSourceValues = AppConstants.TuneSources.TUNE_REF;
        this.stationName = tuneSourceValues.getUndeterminedSource();
        this.podcastTitle = tuneSourceValues.getUndeterminedSource();
        this.title = tuneSourceValues.getUndeterminedSource();
        this.description = "";
        this.publishedDate = "";
        this.category = tuneSourceValues.getUndeterminedSource();
        this.genre = tuneSourceValues.getUndeterminedSource();
        this.market = tuneSourceValues.getUndeterminedSource();
        this.imageUrl = "";
        this.audioUrl = "";
        this.playbackSource = "";
        this.partnerId = -1;
        this.podcastId = -1;
        this.podcastImageUrl = "";
        this.partnerName = "";
        this.kind = -1;
    }

    /**
     * The clip, its file path and its audio URL are dereferenced with no null check. partnerId and
     * podcastImageUrl are not assigned here and keep their earlier values.
     */
    public final void bindClip(RoomEpisodeEntity clip, int position, String playbackSource) {
        this.episodeId = clip.getEpisodeId();
        this.stationId = clip.getStationId();
        this.stationName = clip.getStationName();
        this.podcastTitle = clip.getPodcastTitle();
        this.title = clip.getTitle();
        this.description = clip.getDescription();
        this.publishedDate = RecentEventFormatter.Companion.formatDisplayDate(clip.getPublishedDate());
        this.genre = clip.getGenre();
        this.imageUrl = clip.getImageUrl();
        this.audioUrl = clip.getAudioUrl();
        // A non-empty local file path takes priority over the remote audio URL. The same test sets
        // downloaded below.
        this.uri = Uri.parse(clip.getFilePath().length() > 0 ? clip.getFilePath() : clip.getAudioUrl());
        this.category = clip.getCategory();
        this.market = clip.getMarket();
        this.position = position;
        // Duration arrives as text and is parsed by AppHelper.parseDoubleOrZero before progress
        // uses it.
        double parseDoubleOrZero = AppHelper.INSTANCE.parseDoubleOrZero(clip.getDurationSeconds());
        this.duration = parseDoubleOrZero;
        // The multiply is done in double, so a large position cannot overflow int before the
        // division, and the cast truncates toward zero. Examples: position 50 with duration 300.0
        // gives 15000.0 / 100 = 150. Position 33 with duration 10.0 gives 3.3, stored as 3. A
        // duration of 0 always gives 0.
        this.progress = (int) ((this.position * parseDoubleOrZero) / 100);
        this.playbackSource = playbackSource;
        this.podcastId = clip.getPodcastId();
        this.partnerName = clip.getPartnerName();
        this.kind = clip.getSourceType();
        this.downloaded = clip.getFilePath().length() > 0;
    }

    /**
     * clipPayload and its clip must be non-null, while station may be null. Missing ids become -1.
     * Missing name, title, image and audio URL become empty. A missing playlist title or
     * description becomes the undetermined-source value. Category, genre, market, podcastId,
     * partnerId, podcastImageUrl, partnerName and downloaded are left as they were.
     */
    public final void bindClipPayload(ClipAndPlaylists clipPayload, StationsPayload.Station station, int position, String playbackSource) {
        Integer clipId = clipPayload.getClip().getId();
        this.episodeId = clipId != null ? clipId.intValue() : -1;
        Integer stationId = station != null ? station.getStationId() : null;
        this.stationId = stationId != null ? stationId.intValue() : -1;
        String name = station != null ? station.getName() : null;
        if (name == null) {
            name = "";
        }
        this.stationName = name;
        String title = clipPayload.getClip().getTitle();
        if (title == null) {
            title = "";
        }
        this.title = title;
        // The podcast title comes from the PlaylistId that d0 returns for the playlists. If that
        // result or its title is null, the undetermined-source value is used.
        PlaylistId playlistId = kotlin.collections.CollectionsKt.firstOrNull(clipPayload.getPlaylists());
        String playlistTitle = playlistId != null ? playlistId.getTitle() : null;
        if (playlistTitle == null) {
            playlistTitle = AppConstants.TuneSources.TUNE_REF.getUndeterminedSource();
        }
        this.podcastTitle = playlistTitle;
        String description = clipPayload.getClip().getDescription();
        if (description == null) {
            description = AppConstants.TuneSources.TUNE_REF.getUndeterminedSource();
        }
        this.description = description;
        String publishedDate = clipPayload.getClip().getPublishedDate();
        // A null date becomes an empty string before formatting, so formatDisplayDate never
        // receives null from here.
        this.publishedDate = RecentEventFormatter.Companion.formatDisplayDate(publishedDate == null ? "" : publishedDate);
        String imageUrl = clipPayload.getClip().getImageUrl();
        if (imageUrl == null) {
            imageUrl = "";
        }
        this.imageUrl = imageUrl;
        String audioUrl = clipPayload.getClip().getAudioUrl();
        this.audioUrl = audioUrl != null ? audioUrl : "";
        Double duration = clipPayload.getClip().getDuration();
        this.duration = duration != null ? duration.doubleValue() : 0.0d;
        this.position = position;
        this.progress = (int) ((position * this.duration) / 100);
        this.playbackSource = playbackSource;
        // The uri is always parsed from the audio URL, which is empty when the clip has none.
        this.uri = Uri.parse(this.audioUrl);
        this.kind = AppConstants.ContentType.ON_DEMAND.ordinal();
    }

    /**
     * Returns the genre field.
     */
    public final String getAlbum() {
        return this.genre;
    }

    /**
     * Returns the category field.
     */
    public final String getArtist() {
        return this.category;
    }

    public final String getAudioUrl() {
        return this.audioUrl;
    }

    public final double getDuration() {
        return this.duration;
    }

    /**
     * Returns the formatted published date.
     */
    public final String getDurationText() {
        return this.publishedDate;
    }

    /**
     * Returns stationId.
     */
    public final int getEpisodeId() {
        return this.stationId;
    }

    /**
     * Returns episodeId.
     */
    public final int getEpisodeNumber() {
        return this.episodeId;
    }

    /**
     * Returns the market field.
     */
    public final String getGenre() {
        return this.market;
    }

    /**
     * Returns the downloaded flag.
     */
    public final boolean hasAudioUrl() {
        return this.downloaded;
    }

    public final int getKind() {
        return this.kind;
    }

    public final int getPartnerId() {
        return this.partnerId;
    }

    public final int getPodcastId() {
        return this.podcastId;
    }

    public final String getPodcastImageUrl() {
        return this.podcastImageUrl;
    }

    public final String getPodcastTitle() {
        return this.podcastTitle;
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    public final String getPlaybackSource() {
        return this.playbackSource;
    }

    public final int getProgress() {
        return this.progress;
    }

    /**
     * Returns imageUrl.
     */
    public final String getSubtitle() {
        return this.imageUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Uri getUri() {
        return this.uri;
    }

    /**
     * A null manager makes this a no-op. Otherwise this object is passed to
     * PodcastListenedSummaryEvent.factory.create with two null arguments, and the result is
     * tracked.
     */
    public final void publishState(AnalyticsManager analyticsManager) {
        if (analyticsManager != null) {
            analyticsManager.trackEvent(PodcastListenedSummaryEvent.factory.create(this, null, null));
        }
    }

    public final void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Changes only position. progress is not recomputed, so it must be set separately if the two
     * have to match.
     */
    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * episode must be non-null; its podcast, passed as station, may be null. Missing episode
     * values fall back to -1, 0.0 or empty. Missing podcast values fall back to -1, empty or the
     * undetermined-source value. This method always clears downloaded, sets kind to the CLIP
     * ordinal and leaves partnerName untouched.
     */
    public final void bindEpisode(PodcastEpisode episode, Podcast station, int position, String playbackSource) {
        Integer episodeId = episode.getEpisodeId();
        this.episodeId = episodeId != null ? episodeId.intValue() : -1;
        String title = episode.getTitle();
        if (title == null) {
            title = "";
        }
        this.title = title;
        Double duration = episode.getDuration();
        this.duration = duration != null ? duration.doubleValue() : 0.0d;
        String imageUrl = episode.getImageUrl();
        if (imageUrl == null) {
            imageUrl = "";
        }
        this.imageUrl = imageUrl;
        String audioUrl = episode.getAudioUrl();
        if (audioUrl == null) {
            audioUrl = "";
        }
        this.audioUrl = audioUrl;
        // Parsed from the audio URL after its default is applied, so it is built from an empty
        // string when the episode has none.
        this.uri = Uri.parse(audioUrl);
        String description = episode.getDescription();
        if (description == null) {
            description = "";
        }
        this.description = description;
        String publishedDate = episode.getPublishedDate();
        if (publishedDate == null) {
            publishedDate = "";
        }
        this.publishedDate = RecentEventFormatter.Companion.formatDisplayDate(publishedDate);
        this.position = position;
        this.progress = (int) ((position * this.duration) / 100);
        Partner partner = station != null ? station.getPartner() : null;
        Integer partnerId = partner != null ? partner.getId() : null;
        this.partnerId = partnerId != null ? partnerId.intValue() : -1;
        Integer podcastId = station != null ? station.getId() : null;
        this.podcastId = podcastId != null ? podcastId.intValue() : -1;
        String podcastImageUrl = station != null ? station.getImage() : null;
        if (podcastImageUrl == null) {
            podcastImageUrl = "";
        }
        this.podcastImageUrl = podcastImageUrl;
        String podcastTitle = station != null ? station.getTitle() : null;
        if (podcastTitle == null) {
            podcastTitle = AppConstants.TuneSources.TUNE_REF.getUndeterminedSource();
        }
        this.podcastTitle = podcastTitle;
        // The category name comes from the PodcastCategory that d0 yields for the categories list.
        // A null at any step gives the undetermined-source value.
        List<PodcastCategory> categories = station != null ? station.getCategories() : null;
        PodcastCategory podcastCategory = categories != null ? kotlin.collections.CollectionsKt.firstOrNull(categories) : null;
        String name = podcastCategory != null ? podcastCategory.getName() : null;
        if (name == null) {
            name = AppConstants.TuneSources.TUNE_REF.getUndeterminedSource();
        }
        this.category = name;
        // stationName, genre and market each read station.getStations() again and apply d0 to it.
        // Each then walks into that PodcastStation's name, genres or markets, and each chain falls
        // back to the undetermined-source value on its own.
        List<PodcastStation> stations = station != null ? station.getStations() : null;
        PodcastStation podcastStation = stations != null ? kotlin.collections.CollectionsKt.firstOrNull(stations) : null;
        String stationName = podcastStation != null ? podcastStation.getName() : null;
        if (stationName == null) {
            stationName = AppConstants.TuneSources.TUNE_REF.getUndeterminedSource();
        }
        this.stationName = stationName;
        List<PodcastStation> genreStations = station != null ? station.getStations() : null;
        PodcastStation genreStation = genreStations != null ? kotlin.collections.CollectionsKt.firstOrNull(genreStations) : null;
        List<Genre> genres = genreStation != null ? genreStation.getGenres() : null;
        Genre genre = genres != null ? kotlin.collections.CollectionsKt.firstOrNull(genres) : null;
        String genreName = genre != null ? genre.getName() : null;
        if (genreName == null) {
            genreName = AppConstants.TuneSources.TUNE_REF.getUndeterminedSource();
        }
        this.genre = genreName;
        List<PodcastStation> marketStations = station != null ? station.getStations() : null;
        PodcastStation marketStation = marketStations != null ? kotlin.collections.CollectionsKt.firstOrNull(marketStations) : null;
        List<Market> markets = marketStation != null ? marketStation.getMarkets() : null;
        Market market = markets != null ? kotlin.collections.CollectionsKt.firstOrNull(markets) : null;
        String marketName = market != null ? market.getName() : null;
        if (marketName == null) {
            marketName = AppConstants.TuneSources.TUNE_REF.getUndeterminedSource();
        }
        this.market = marketName;
        this.downloaded = false;
        this.playbackSource = playbackSource;
        this.kind = AppConstants.ContentType.CLIP.ordinal();
    }

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
