/*
 * Builds MediaMetadataCompat objects for the media session from several sources: queue items, a
 * bare media id, live station metadata, schedule entries, a current-event response, or a plain
 * title. Each builder sets standard android.media.metadata keys alongside app keys such as
 * CURR_SHOW_INDEX, audio_type and DURATION. Most builders then merge an item or caller Bundle
 * through MediaExtensionsKt.addBundle before calling build. The instance methods and the static
 * companion share no state, and every call starts from a fresh builder, so a result never depends
 * on earlier calls. Missing strings become empty or placeholder text and missing numbers become 0,
 * so readers of the metadata find defined values.
 */
package com.brirevio.playerComponents.interactive;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.brirevio.api.metadata.models.CurrentEvent;
import com.brirevio.api.metadata.models.CurrentEventData;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.playerComponents.AudioTypes;
import com.brirevio.playerComponents.metadata.RadioMetadata;
import com.brirevio.util.AppConstants;
import com.brirevio.util.extensions.ExtensionsKt;
import com.brirevio.util.extensions.MediaExtensionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MediaMetadataFactory {
    /**
     * Single shared holder for the builders that need no instance, reached as
     * MediaMetadataFactory.companion.
     */
    public static final Companion companion = new Companion(null);
    private static final String TAG = MediaMetadataFactory.class.getSimpleName();

    /**
     * Returns metadata with no keys set, built from a fresh builder on each call.
     */
    public final MediaMetadataCompat createEmptyMetadata() {
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder().build();
        Intrinsics.checkNotNullExpressionValue(metadata, "MediaMetadataCompat.Builder()\n            .build()");
        return metadata;
    }

    /**
     * Maps a queue item to full metadata; item must not be null, but metadata may be. Duration is
     * read from the item's extras. It is 0 when there are no extras, and Bundle.getLong also gives
     * 0 when extras exist but lack the key. CURR_SHOW_INDEX is set to -1 and audio_type to the
     * item's queue audio type widened to long.
     */
    public final MediaMetadataCompat fromQueueItem(Bundle metadata, MediaSessionCompat.QueueItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        String queueMediaId = MediaExtensionsKt.getQueueMediaId(item);
        String mediaUriAsString = MediaExtensionsKt.getMediaUriAsString(item);
        String queueTitle = MediaExtensionsKt.getQueueTitle(item);
        String queueSubtitle = MediaExtensionsKt.getQueueSubtitle(item);
        String iconUri = MediaExtensionsKt.getIconUri(item);
        Bundle extras = MediaExtensionsKt.getExtras(item);
        Long duration = extras != null ? Long.valueOf(extras.getLong("android.media.metadata.DURATION")) : null;
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder().putString("android.media.metadata.MEDIA_ID", queueMediaId).putString("android.media.metadata.MEDIA_URI", mediaUriAsString).putString("android.media.metadata.TITLE", queueTitle).putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, queueSubtitle).putString("android.media.metadata.ALBUM_ART_URI", iconUri).putLong("CURR_SHOW_INDEX", -1L).putLong("android.media.metadata.DURATION", duration != null ? duration.longValue() : 0L).putLong("audio_type", (long) MediaExtensionsKt.getQueueAudioType(item));
        Intrinsics.checkNotNullExpressionValue(builder, "MediaMetadataCompat.Buil\u2026.getAudioType().toLong())");
        // The item's extras are merged first and the caller's bundle second, so the caller's
        // bundle is applied last.
        MediaMetadataCompat mediaMetadata = MediaExtensionsKt.addBundle(MediaExtensionsKt.addBundle(builder, extras), metadata).build();
        Intrinsics.checkNotNullExpressionValue(mediaMetadata, "MediaMetadataCompat.Buil\u2026dle)\n            .build()");
        return mediaMetadata;
    }

    /**
     * Builds metadata from the live event in currentState and falls back to the queue item field
     * by field. A null currentState makes every field fall back. Unlike fromQueueItem, it sets no
     * duration, audio_type or CURR_SHOW_INDEX unless extras carries them.
     */
    public final MediaMetadataCompat fromCurrentEvent(MediaSessionCompat.QueueItem item, CurrentEventData currentState, Bundle extras) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(extras, "extras");
        CurrentEventData.Data data;
        // A null at any link from currentState through data to the current event leaves
        // currentEvent null.
        CurrentEvent currentEvent = (currentState == null || (data = currentState.getData()) == null) ? null : data.getCurrentEvent();
        String queueMediaId = MediaExtensionsKt.getQueueMediaId(item);
        String mediaUriAsString = MediaExtensionsKt.getMediaUriAsString(item);
        String title;
        // Only a null event title falls back to the queue title; a non-null blank title is still
        // used.
        if (currentEvent == null || (title = currentEvent.getTitle()) == null) {
            title = MediaExtensionsKt.getQueueTitle(item);
        }
        String artist;
        if (currentEvent == null || (artist = currentEvent.getArtist()) == null) {
            artist = MediaExtensionsKt.getQueueSubtitle(item);
        }
        // Album art prefers the HD image URL, then the standard image URL.
        String imageUrlHd = currentEvent == null ? null : currentEvent.getImageUrlHd();
        if (imageUrlHd == null) {
            imageUrlHd = currentEvent == null ? null : currentEvent.getImageUrl();
            if (imageUrlHd == null) {
                imageUrlHd = MediaExtensionsKt.getIconUri(item);
            }
        }
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder().putString("android.media.metadata.MEDIA_ID", queueMediaId).putString("android.media.metadata.MEDIA_URI", mediaUriAsString).putString("android.media.metadata.TITLE", title).putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, artist).putString("android.media.metadata.ALBUM_ART_URI", imageUrlHd);
        Intrinsics.checkNotNullExpressionValue(builder, "MediaMetadataCompat.Buil\u2026KEY_ALBUM_ART_URI, image)");
        // extras is merged after the fixed keys have been set.
        MediaMetadataCompat metadata = MediaExtensionsKt.addBundle(builder, extras).build();
        Intrinsics.checkNotNullExpressionValue(metadata, "metadata");
        return metadata;
    }

    /**
     * Builds minimal metadata for a media id. audio_type is read from metadata as an int and
     * widened to long. It is 0 when metadata is null, and Bundle.getInt also gives 0 when the key
     * is missing. CURR_SHOW_INDEX is -1, as in fromQueueItem.
     */
    public final MediaMetadataCompat fromMediaId(String mediaId, Bundle metadata) {
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder().putString("android.media.metadata.MEDIA_ID", mediaId).putLong("audio_type", metadata == null ? 0L : (long) metadata.getInt("audio_type")).putLong("CURR_SHOW_INDEX", -1L);
        Intrinsics.checkNotNullExpressionValue(builder, "MediaMetadataCompat.Buil\u2026eys.CURR_SHOW_INDEX, -1L)");
        // addBundle then receives the same bundle, which may be null.
        MediaMetadataCompat mediaMetadata = MediaExtensionsKt.addBundle(builder, metadata).build();
        Intrinsics.checkNotNullExpressionValue(mediaMetadata, "metadata");
        return mediaMetadata;
    }

    /**
     * Builders reached through the companion field; like the outer class, it holds no state.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor used to create the companion field; the marker argument is ignored
         * and construction goes to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Same mapping as the instance fromQueueItem, except that it leaves out CURR_SHOW_INDEX
         * and audio_type and merges only the item's own extras, with no caller bundle.
         */
        public final MediaMetadataCompat fromQueueItem(MediaSessionCompat.QueueItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            String queueMediaId = MediaExtensionsKt.getQueueMediaId(item);
            String mediaUriAsString = MediaExtensionsKt.getMediaUriAsString(item);
            String queueTitle = MediaExtensionsKt.getQueueTitle(item);
            String queueSubtitle = MediaExtensionsKt.getQueueSubtitle(item);
            String iconUri = MediaExtensionsKt.getIconUri(item);
            Bundle extras = MediaExtensionsKt.getExtras(item);
            Long duration = extras != null ? Long.valueOf(extras.getLong("android.media.metadata.DURATION")) : null;
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder().putString("android.media.metadata.MEDIA_ID", queueMediaId).putString("android.media.metadata.MEDIA_URI", mediaUriAsString).putString("android.media.metadata.TITLE", queueTitle).putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, queueSubtitle).putString("android.media.metadata.ALBUM_ART_URI", iconUri).putLong("android.media.metadata.DURATION", duration != null ? duration.longValue() : 0L);
            Intrinsics.checkNotNullExpressionValue(builder, "MediaMetadataCompat.Buil\u2026DURATION, duration ?: 0L)");
            MediaMetadataCompat metadata = MediaExtensionsKt.addBundle(builder, MediaExtensionsKt.getExtras(item)).build();
            Intrinsics.checkNotNullExpressionValue(metadata, "metadata");
            return metadata;
        }

        /**
         * Builds an update request for a station rather than track details. UPDATE_TYPE_KEY
         * carries the refresh-segments-for-latest value, state goes to CURR_SHOW_INDEX, audioType
         * to INTERACTIVE_STATE and type to audio_type. isReplayable is stored as text through
         * String.valueOf, so true, false and null become "true", "false" and "null".
         * SHOULD_CHECK_REPLAYABLE is always "true".
         */
        public final MediaMetadataCompat forStation(String stationId, int state, String scheduleId, long showId, int audioType, Boolean isReplayable, int type) {
            Intrinsics.checkNotNullParameter(stationId, "stationId");
            MediaMetadataCompat metadata = new MediaMetadataCompat.Builder().putString("UPDATE_TYPE_KEY", "UPDATE_TYPE_REFRESH_SEGMENTS_FOR_LATEST").putLong("CURR_SHOW_INDEX", (long) state).putString("CURR_SCHEDULE_ID", scheduleId).putLong("SHOW_ID_KEY", showId).putLong("INTERACTIVE_STATE", (long) audioType).putString("android.media.metadata.MEDIA_ID", stationId).putString("REPLAYABLE", String.valueOf(isReplayable)).putString("SHOULD_CHECK_REPLAYABLE", String.valueOf(true)).putLong("audio_type", (long) type).build();
            metadata.getBundle().putInt("audio_type", type);
            Intrinsics.checkNotNullExpressionValue(metadata, "MediaMetadataCompat.Buil\u2026ioType)\n                }");
            return metadata;
        }

        /**
         * Maps a schedule entry and its RadioMetadata to session metadata; station may be null,
         * but metadata may not. With a null station, the media id is the text "null" and the
         * fallback name is null.
         */
        public final MediaMetadataCompat fromScheduleItem(StationsPayload.Station station, RadioMetadata metadata) {
            Intrinsics.checkNotNullParameter(metadata, "metadata");
            String mediaId = String.valueOf(station == null ? null : station.getStationId());
            String name = station == null ? null : station.getName();
            String title = metadata.getTitle();
            // The metadata title replaces the station name only when it holds non-whitespace text;
            // an empty or blank title keeps the station name.
            if (!(title == null || StringsKt.isBlank(title))) {
                name = metadata.getTitle();
            }
            String artist = metadata.getArtist();
            if (artist == null) {
                artist = "";
            }
            String albumArtUrl = metadata.getAlbumArtUrl();
            if (albumArtUrl == null) {
                albumArtUrl = "";
            }
            Double duration = metadata.getDuration();
            // Duration is converted from seconds to milliseconds and truncated, as in
            // fromStationMetadata, so 215.7 becomes 215700. A missing duration stores 0 under the
            // app key DURATION.
            Long durationValue = duration != null ? Long.valueOf((long) (duration.doubleValue() * 1000)) : null;
            // An entry typed "ad" is AD whatever the station. Otherwise interactive stations give
            // INTERACTIVE and all others give LIVE. The enum ordinal is what gets stored, so
            // reordering AudioType changes the stored values.
            AudioTypes.AudioType audioType = Intrinsics.areEqual(metadata.getType(), "ad") ? AudioTypes.AudioType.AD : ExtensionsKt.isInteractive(station) ? AudioTypes.AudioType.INTERACTIVE : AudioTypes.AudioType.LIVE;
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder().putString("android.media.metadata.MEDIA_ID", mediaId).putString("android.media.metadata.TITLE", name).putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, artist).putString("android.media.metadata.ALBUM_ART_URI", albumArtUrl).putLong("DURATION", durationValue != null ? durationValue.longValue() : 0L).putLong("audio_type", (long) audioType.ordinal());
            // HAS_AD is written only for ads; for other types the key is absent rather than 0.
            if (audioType == AudioTypes.AudioType.AD) {
                builder.putLong("HAS_AD", 1L);
            }
            // The partner and the companion ad URL go under keys supplied by AppConstants; either
            // value may be null. The migrated flag is the long 1, as addBundle stores a true boolean.
            MediaMetadataCompat mediaMetadata = builder.putString(AppConstants.INSTANCE.getStationPartnerKey(), station == null ? null : station.getPartner()).putString(AppConstants.INSTANCE.getStationAdUrlKey(), metadata.getCompanionAdIframeUrl()).putLong("IS_AMPERWAVE_MIGRATED", 1L).build();
            Intrinsics.checkNotNullExpressionValue(mediaMetadata, "MediaMetadataCompat.Buil\u2026, true)\n                }");
            return mediaMetadata;
        }

        /**
         * Maps live station metadata to session metadata under stationId, converts every timing
         * field to milliseconds and merges the caller's extras last. A null title becomes "No
         * Track Title", null artist and art become empty strings, and any missing time is stored
         * as 0.
         */
        public final MediaMetadataCompat fromStationMetadata(String stationId, RadioMetadata metadata, Bundle extras) {
            Intrinsics.checkNotNullParameter(stationId, "stationId");
            Intrinsics.checkNotNullParameter(metadata, "metadata");
            Intrinsics.checkNotNullParameter(extras, "extras");
            String title = metadata.getTitle();
            if (title == null) {
                title = "No Track Title";
            }
            String artist = metadata.getArtist();
            if (artist == null) {
                artist = "";
            }
            String albumArtUrl = metadata.getAlbumArtUrl();
            if (albumArtUrl == null) {
                albumArtUrl = "";
            }
            // Times arrive in seconds and are stored in milliseconds.
            Double duration = metadata.getDuration();
            // The conversion multiplies and then truncates toward zero: 12.3456 seconds gives
            // 12345.6 and is stored as 12345.
            Long durationMs = duration != null ? Long.valueOf((long) (duration.doubleValue() * 1000)) : null;
            Double playlistTrackStartTime = metadata.getPlaylistTrackStartTime();
            Long playlistTrackStartTimeMs = playlistTrackStartTime != null ? Long.valueOf((long) (playlistTrackStartTime.doubleValue() * 1000)) : null;
            Double segmentStartTime = metadata.getSegmentStartTime();
            Long segmentStartTimeMs = segmentStartTime != null ? Long.valueOf((long) (segmentStartTime.doubleValue() * 1000)) : null;
            Double datumStartTime = metadata.getDatumStartTime();
            Long datumStartTimeMs = datumStartTime != null ? Long.valueOf((long) (datumStartTime.doubleValue() * 1000)) : null;
            Double datumTime = metadata.getDatumTime();
            // DATUM_TIME is converted inline. The conditional widens to double, so the null case
            // is 0.0, and any other value is scaled by 1000 before the cast to long.
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder().putString("android.media.metadata.MEDIA_ID", stationId).putString("android.media.metadata.TITLE", title).putLong("DURATION", durationMs != null ? durationMs.longValue() : 0L).putLong("PLAYLIST_TRACK_START_TIME", playlistTrackStartTimeMs != null ? playlistTrackStartTimeMs.longValue() : 0L).putLong("SEGMENT_START_TIME", segmentStartTimeMs != null ? segmentStartTimeMs.longValue() : 0L).putLong("DATUM_START_TIME", datumStartTimeMs != null ? datumStartTimeMs.longValue() : 0L).putLong("DATUM_TIME", (long) (datumTime == null ? 0L : datumTime.doubleValue() * 1000)).putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, artist).putString("android.media.metadata.ALBUM_ART_URI", albumArtUrl);
            Intrinsics.checkNotNullExpressionValue(builder, "MediaMetadataCompat.Buil\u2026BUM_ART_URI, albumArtUrl)");
            MediaMetadataCompat mediaMetadata = MediaExtensionsKt.addBundle(builder, extras).build();
            Intrinsics.checkNotNullExpressionValue(mediaMetadata, "MediaMetadataCompat.Buil\u2026\n                .build()");
            return mediaMetadata;
        }

        /**
         * Builds metadata for a titled item, with the station id as text for MEDIA_ID and the
         * title under both DISPLAY_TITLE and TITLE.
         */
        public final MediaMetadataCompat forTitle(int stationId, String title, String description, String imageUrl, int audioType, Bundle extras) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(extras, "extras");
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
            builder.putString("android.media.metadata.MEDIA_ID", String.valueOf(stationId));
            builder.putString("android.media.metadata.DISPLAY_TITLE", title);
            builder.putString("android.media.metadata.TITLE", title);
            builder.putLong("audio_type", (long) audioType);
            // extras is merged before art and subtitle are set, so a non-null imageUrl or
            // description is put after it. A null one leaves whatever extras supplied, if
            // anything.
            MediaExtensionsKt.addBundle(builder, extras);
            if (imageUrl != null) {
                builder.putString("android.media.metadata.ALBUM_ART_URI", imageUrl);
            }
            if (description != null) {
                builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, description);
            }
            MediaMetadataCompat metadata = builder.build();
            Intrinsics.checkNotNullExpressionValue(metadata, "MediaMetadataCompat.Buil\u2026\n                .build()");
            return metadata;
        }
    }
}
