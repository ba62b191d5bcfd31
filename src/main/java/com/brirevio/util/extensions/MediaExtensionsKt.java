/*
 * Extension helpers that read typed values out of media-session metadata, queue items, description
 * extras and plain bundles, each with a fixed default when a key or description is missing.
 * Writers and readers share one encoding: toBundle produces a flat bundle, addBundle copies it
 * into a metadata builder with booleans and ints turned into longs, and getters such as
 * isSkippable and getSkipCount read those longs back. Flags count as set only when their long
 * equals 1. The URI helpers append query parameters, and the media-source helpers turn queue items
 * into playable sources through the supplied data source factory.
 */
package com.brirevio.util.extensions;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailability;
import com.brirevio.logging.Logger;
import com.brirevio.playerComponents.AudioTypes.AudioType;
import com.brirevio.playerComponents.interactive.InteractiveRepository;
import com.brirevio.playerComponents.metadata.RadioMetadata;
import com.brirevio.util.AppConstants;

import e.e.a.c.p0.o0.l_2;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import kotlin.jvm.internal.Intrinsics;
import j.q0.m_2;

import java.util.List;

public final class MediaExtensionsKt {
    public static final long getPlaylistTrackStartTime(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getPlaylistTrackStartTime");
        return metadata.getLong("PLAYLIST_TRACK_START_TIME");
    }

    public static final long getScheduleId(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getScheduleId");
        return metadata.getLong("CURR_SCHEDULE_ID");
    }

    public static final long getShowId(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getShowId");
        return metadata.getLong("SHOW_ID_KEY");
    }

    public static final int getShowIndex(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getShowIndex");
        // The stored long is narrowed to int, so a value above Integer.MAX_VALUE wraps around; an
        // absent key reads as 0.
        return (int) metadata.getLong("CURR_SHOW_INDEX");
    }

    public static final long getShowPosition(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$getShowPosition");
        MediaDescriptionCompat description = queueItem.getDescription();
        Intrinsics.checkNotNullExpressionValue(description, "description");
        Bundle extras = description.getExtras();
        // Returns 0 when the description carries no extras, the same value a missing key gives.
        return extras != null ? extras.getLong("SHOW_POSITION_KEY") : 0;
    }

    public static final double getStartPosition(MediaDescriptionCompat description) {
        Intrinsics.checkNotNullParameter(description, "$this$getStartPosition");
        Bundle extras = description.getExtras();
        // The position is stored as an int and widened to double; both a missing extras bundle and
        // a missing key give 0.
        return extras != null ? extras.getInt("position") : 0.0d;
    }

    public static final String getStationName(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getStationName");
        // Reads the metadata's raw bundle so that an absent key gives null rather than a default.
        return metadata.getBundle().getString("STATION_NAME", null);
    }

    public static final String getStreamUrl(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$getStreamUrl");
        Bundle bundle = null;
        // Both the description and its extras may be null; either case gives null.
        MediaDescriptionCompat md = queueItem.getDescription();
        if (md != null) {
            bundle = md.getExtras();
        }
        if (bundle != null) {
            return bundle.getString("CAST_STREAM_URL");
        }
        return null;
    }

    public static final String getSubtitle(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getSubtitle");
        // The display subtitle is used only if it is stored as a String; any other type is
        // discarded so that the fallback below runs.
        Object result = metadata.getBundle().get("android.media.metadata.DISPLAY_SUBTITLE");
        if (!(result instanceof String)) {
            result = null;
        }
        String value = (String) result;
        if (value == null) {
            MediaDescriptionCompat mediaDescriptionCompat = metadata.getDescription();
            CharSequence charSequence = "";
            // The fallback is the description's own value converted to text, so the result is
            // never null: it is an empty string when the description or its value is missing.
            CharSequence subtitle = mediaDescriptionCompat != null ? mediaDescriptionCompat.getSubtitle() : charSequence;
            if (subtitle != null) {
                charSequence = subtitle;
            }
            value = charSequence.toString();
        }
        return value;
    }

    public static final String getQueueSubtitle(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$getSubtitle");
        MediaDescriptionCompat it = queueItem.getDescription();
        CharSequence charSequence = "";
        // Never returns null; a missing description or value gives an empty string.
        CharSequence subtitle = it != null ? it.getSubtitle() : charSequence;
        if (subtitle != null) {
            charSequence = subtitle;
        }
        return charSequence.toString();
    }

    public static final String getQueueTitle(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$getTitle");
        MediaDescriptionCompat it = queueItem.getDescription();
        CharSequence charSequence = "";
        // Same empty-string rule as getQueueSubtitle, applied to the description's other text
        // value.
        CharSequence title = it != null ? it.getTitle() : charSequence;
        if (title != null) {
            charSequence = title;
        }
        return charSequence.toString();
    }

    public static final String getUpdateType(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getUpdateType");
        String updateType = metadata.getString("UPDATE_TYPE_KEY");
        // Callers get an empty string instead of null, so they can compare it without a null
        // check.
        return updateType == null ? "" : updateType;
    }

    public static final String getVastUrl(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "$this$getVastResponse");
        return bundle.getString("vast_url");
    }

    public static final boolean hasAd(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$hasAd");
        // Flags are stored as longs; a missing key reads as 0, so only an explicit 1 counts as
        // true.
        return metadata.getLong("HAS_AD") == 1;
    }

    public static final boolean hasSkipCount(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$hasSkipCount");
        // Tests only whether the key is present, because getSkipCount cannot tell an absent count
        // from a stored 0.
        return metadata.containsKey("NUM_SKIPS");
    }

    public static final boolean isALiveShow(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$isALiveShow");
        return metadata.getLong("IS_A_LIVE_SHOW_KEY") == 1;
    }

    public static final boolean isAReplayableShow(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$isAReplayableShow");
        String replayable = metadata.getString("REPLAYABLE");
        // The flag is stored as text; Boolean.parseBoolean accepts only "true", ignoring case, so
        // "yes" or "1" reads as false.
        return replayable != null && Boolean.parseBoolean(replayable);
    }

    public static final boolean isExclusive(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$isExclusive");
        boolean exclusive = false;
        MediaDescriptionCompat md = queueItem.getDescription();
        if (md != null) {
            Bundle bundle = md.getExtras();
            if (bundle != null) {
                // Any missing level (description, extras or key) leaves the answer false.
                exclusive = bundle.getBoolean("IS_EXCLUSIVE", false);
            }
        }
        return exclusive;
    }

    public static final boolean isExclusiveAd(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$isExclusiveAd");
        int audioType = (int) metadata.getLong("audio_type");
        // Both conditions must hold: the numeric audio_type must match the EXCLUSIVE ordinal, and
        // the separate AUDIO_TYPE string is checked against "ad". An exclusive item of any other
        // kind fails.
        return audioType == AudioType.EXCLUSIVE.ordinal() && Intrinsics.areEqual(metadata.getString("AUDIO_TYPE"), "ad");
    }

    public static final boolean isInteractiveAd(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$isInteractiveAd");
        return metadata.getLong("is_interactive_ad") == 1;
    }

    public static final boolean isLive(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$isLive");
        // The presence check guards the read, so an absent key is false.
        return metadata.containsKey("IS_LIVE_KEY") && metadata.getLong("IS_LIVE_KEY") == 1;
    }

    public static final boolean isLiveAndAmperwaveMigrated(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$isLiveAndAmperwaveMigrated");
        Bundle audioExtras = getExtras(queueItem);
        // In queue extras audio_type is stored as an int, whereas metadata stores it as a long.
        // The item must be of the LIVE type and also carry the migrated boolean.
        if (audioExtras != null && audioExtras.getInt("audio_type") == AudioType.LIVE.ordinal()) {
            Bundle extras = getExtras(queueItem);
            if (extras != null && extras.getBoolean("IS_AMPERWAVE_MIGRATED")) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isNewTrack(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$isNewTrack");
        return metadata.containsKey("NEW_TRACK") && metadata.getLong("NEW_TRACK") == 1;
    }

    public static final boolean isSkippable(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$isSkippable");
        return metadata.containsKey("IS_SKIPPABLE") && metadata.getLong("IS_SKIPPABLE") == 1;
    }

    /**
     * Reads the CAN_PAUSE flag that toBundle stores and addBundle turns into a 1 or 0 long; an
     * absent flag means the stream cannot be paused.
     */
    public static final boolean canPause(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$canPause");
        return metadata.containsKey("CAN_PAUSE") && metadata.getLong("CAN_PAUSE") == 1;
    }

    public static final boolean shouldCheckReplayable(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$shouldCheckReplayable");
        // A missing value means no check is wanted. Parsing follows the same "true"-only rule as
        // isAReplayableShow.
        String shouldCheck = metadata.getString("SHOULD_CHECK_REPLAYABLE");
        if (shouldCheck != null) {
            return Boolean.parseBoolean(shouldCheck);
        }
        return false;
    }

    public static final int getSkipCount(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$skipCount");
        // Narrowed to int; an absent key gives 0, so check hasSkipCount first when that matters.
        return (int) metadata.getLong("NUM_SKIPS");
    }

    public static final Bundle getAdBundle(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$adBundle");
        // Null when no ad bundle was stored.
        return (Bundle) metadata.getBundle().getParcelable("ad_bundle");
    }

    public static final String getStationAdUrlFromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "$this$stationAdUrl");
        String it = bundle.getString("ad_url");
        if (it != null) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // Drop a leading delimiter from the ad URL
            if (m_2.L(it, "|", false, 2, null)) {
                // Only one character is removed, so "|abc" becomes "abc" but "||abc" becomes
                // "|abc".
                String substring = it.substring(1, it.length());
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                it = substring;
            }
        } else {
            return null;
        }
        return it;
    }

    public static final String getAdBundleCueType(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "$this$adBundleCueType");
        return bundle.getString("cue_type", null);
    }

    public static final String getStationAdUrl(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$stationAdUrl");
        // A top-level key named by Utils takes priority. Only when it is absent is the nested ad
        // bundle consulted.
        String it = metadata.getString(AppConstants.INSTANCE.getStationAdUrlKey());
        if (it != null) {
            return it;
        }
        Bundle it2 = getAdBundle(metadata);
        if (it2 != null) {
            String url = it2.getString("ad_url");
            if (url != null) {
                Intrinsics.checkNotNullExpressionValue(url, "it");
                // Same single-character trim as getStationAdUrlFromBundle, so both sources give
                // the same form of the URL.
                if (m_2.L(url, "|", false, 2, null)) {
                    String substring = url.substring(1, url.length());
                    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    url = substring;
                }
                return url;
            }
        }
        return null;
    }

    public static final MediaMetadataCompat.Builder addBundle(MediaMetadataCompat.Builder builder, Bundle bundle) {
        Intrinsics.checkNotNullParameter(builder, "$this$addBundle");
        if (bundle != null) {
            // Each value's runtime type decides how it is stored. Strings stay strings, Long and
            // Integer both become longs, and Boolean becomes 1 or 0, which matches the "== 1" flag
            // readers.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    builder.putString(key, (String) value);
                } else if (value instanceof Long) {
                    builder.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Integer) {
                    builder.putLong(key, ((Number) value).intValue());
                } else if (value instanceof Boolean) {
                    builder.putLong(key, ((Boolean) value).booleanValue() ? 1 : 0);
                } else {
                    // Any other type, including null and Double values such as those toBundle
                    // writes, is only logged at level 6 and is not copied into the builder.
                    Logger.log(6, "addBundle KEY: " + key + ", VALUE: " + value);
                }
            }
        }
        // Returns the same builder so that calls can be chained; a null bundle leaves it
        // unchanged.
        return builder;
    }

    public static final String getStationLogoLargeUrl(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$stationLogoLargeUrl");
        return metadata.getString(AppConstants.INSTANCE.getStationLogoLargeKey());
    }

    public static final Uri addDeviceId(Uri uri, Context context) {
        Intrinsics.checkNotNullParameter(uri, "$this$addDeviceId");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            String deviceId = "";
            // The advertising id is fetched only when this availability result is 0; otherwise
            // deviceId stays empty.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("gaid:");
                AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                Intrinsics.checkNotNullExpressionValue(advertisingIdInfo, "AdvertisingIdClient.getAdvertisingIdInfo(context)");
                // A null id still leaves the prefix, so deviceId becomes "gaid:" and is appended
                // as a parameter value.
                String id = advertisingIdInfo.getId();
                if (id != null) {
                    deviceId = id;
                }
                sb.append(deviceId);
                deviceId = sb.toString();
            }
            // Without an id, a fresh copy of the URI is returned, so callers always get a newly
            // built Uri.
            if (!(deviceId.length() > 0)) {
                Uri build = uri.buildUpon().build();
                Intrinsics.checkNotNullExpressionValue(build, "buildUpon().build()");
                return build;
            }
            Uri build2 = uri.buildUpon().appendQueryParameter("deviceid", deviceId).build();
            Intrinsics.checkNotNullExpressionValue(build2, "buildUpon().appendQueryP\u2026r(\"deviceid\", id).build()");
            return build2;
        } catch (Exception e) {
            e.printStackTrace();
            Uri build3 = uri.buildUpon().build();
            Intrinsics.checkNotNullExpressionValue(build3, "buildUpon().build()");
            return build3;
        }
    }

    public static final String getStationLogoSmallUrl(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$stationLogoSmallUrl");
        return metadata.getString(AppConstants.INSTANCE.getStationLogoSmallKey());
    }

    public static final Uri addSource(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "$this$addSource");
        // appendQueryParameter adds another entry each time, so calling this twice gives two
        // source parameters.
        Uri build = uri.buildUpon().appendQueryParameter("source", AppConstants.INSTANCE.getPlatformName()).build();
        Intrinsics.checkNotNullExpressionValue(build, "buildUpon().appendQueryP\u2026_SOURCE, ANDROID).build()");
        return build;
    }

    public static final String getStationPartner(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$stationPartner");
        return metadata.getString(AppConstants.INSTANCE.getStationPartnerKey());
    }

    public static final void clearLive(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$clearLive");
        Bundle dataBundle = getDataBundle(metadata);
        if (dataBundle != null) {
            // Edits the nested data bundle under DATA_BUNDLE_KEY; when that bundle is absent
            // nothing happens.
            dataBundle.remove("IS_LIVE_KEY");
        }
    }

    public static final Bundle toBundle(RadioMetadata radioMetadata) {
        Intrinsics.checkNotNullParameter(radioMetadata, "$this$toBundle");
        Bundle data = new Bundle();
        data.putString("PLAY_ID", radioMetadata.getPlayId());
        String skippable = radioMetadata.getIsSkippable();
        boolean canPauseValue = false;
        // Booleans are stored here as booleans and become 1 or 0 longs only after passing through
        // addBundle, which is the form isSkippable reads.
        data.putBoolean("IS_SKIPPABLE", skippable != null ? Boolean.parseBoolean(skippable) : false);
        String canPause = radioMetadata.getCanPause();
        if (canPause != null) {
            canPauseValue = Boolean.parseBoolean(canPause);
        }
        data.putBoolean("CAN_PAUSE", canPauseValue);
        String numSkips = radioMetadata.getSkips();
        // A null or unconvertible count is stored as -1. For example, a numSkips of "abc" gives
        // -1, and after addBundle getSkipCount reads -1, not 0.
        Integer parsedSkips = numSkips != null ? m_2.n(numSkips) : null;
        data.putInt("NUM_SKIPS", parsedSkips != null ? parsedSkips : -1);
        Double duration = radioMetadata.getDuration();
        data.putDouble("DURATION", duration != null ? duration.doubleValue() : 0.0d);
        String audioType = radioMetadata.getType();
        if (audioType == null) {
            // A missing audio type is written as "unknown", never null, so isExclusiveAd's string
            // check has a value to compare.
            audioType = "unknown";
        }
        data.putString("AUDIO_TYPE", audioType);
        String it = radioMetadata.getClickThrough();
        if (it == null) {
            it = "";
        }
        data.putString("CLICK_THROUGH_URL", it);
        Double playlistTrackStartTime = radioMetadata.getPlaylistTrackStartTime();
        // Every missing time is written as 0.0, so each key is always present in the bundle.
        data.putDouble("PLAYLIST_TRACK_START_TIME", playlistTrackStartTime != null ? playlistTrackStartTime.doubleValue() : 0.0d);
        Double segmentStartTime = radioMetadata.getSegmentStartTime();
        data.putDouble("SEGMENT_START_TIME", segmentStartTime != null ? segmentStartTime.doubleValue() : 0.0d);
        Double datumStartTime = radioMetadata.getDatumStartTime();
        data.putDouble("DATUM_START_TIME", datumStartTime != null ? datumStartTime.doubleValue() : 0.0d);
        Double datumTime = radioMetadata.getDatumTime();
        data.putDouble("DATUM_TIME", datumTime != null ? datumTime.doubleValue() : 0.0d);
        return data;
    }

    public static final boolean isInteractiveAdClosed(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$closeInteractiveAd");
        return metadata.getLong("close_interactive_ad") == 1;
    }

    public static final l_2 toHlsMediaSource(QueueItem queueItem, DefaultDataSourceFactory dataSourceFactory) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$toHlsMediaSource");
        Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
        Uri mediaUri = getMediaUri(queueItem);
        if (mediaUri != null) {
            // Items without a media URI give null instead of a source, so callers must handle a
            // null return.
            return new l_2.b_2(dataSourceFactory).a(mediaUri);
        }
        return null;
    }

    public static final boolean isInteractiveAdFinished(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$finishedInteractiveAd");
        return metadata.getLong("finished_interactive_ad") == 1;
    }

    public static final ConcatenatingMediaSource toMediaSource(List<QueueItem> queueItems, DefaultDataSourceFactory dataSourceFactory) {
        Intrinsics.checkNotNullParameter(queueItems, "$this$toMediaSource");
        Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
        ConcatenatingMediaSource mediaSources = new ConcatenatingMediaSource();
        // Items whose URI is missing are skipped, so the result can hold fewer entries than the
        // list; an empty list gives an empty ConcatenatingMediaSource.
        for (QueueItem item : queueItems) {
            Uri mediaUri = getMediaUri(item);
            if (mediaUri != null) {
                mediaSources.addMediaSource(new l_2.b_2(dataSourceFactory).a(mediaUri));
            }
        }
        return mediaSources;
    }

    public static final String getAdUrl(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "$this$getAdUrl");
        return bundle.getString("url");
    }

    public static final void tryPause(MediaControllerCompat controller) {
        Intrinsics.checkNotNullParameter(controller, "$this$tryPause");
        boolean pause = true;
        MediaMetadataCompat metadata = controller.getMetadata();
        // Pausing is the default. The other transport call is chosen only when metadata exists,
        // asks for the replay check, and is not replayable. For example, SHOULD_CHECK_REPLAYABLE
        // "true" with REPLAYABLE "false" sets pause to false.
        if (!(metadata == null || !shouldCheckReplayable(metadata) || isAReplayableShow(metadata))) {
            pause = false;
        }
        MediaControllerCompat.TransportControls transportControls = controller.getTransportControls();
        // Without transport controls neither call is made.
        if (transportControls == null) {
            return;
        }
        if (pause) {
            transportControls.pause();
        } else {
            transportControls.stop();
        }
    }

    public static final int getAudioType(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getAudioType");
        if (metadata.containsKey("audio_type")) {
            return (int) metadata.getLong("audio_type");
        }
        // -1 marks an absent type, so it cannot be confused with the enum value of ordinal 0.
        return -1;
    }

    public static final int getQueueAudioType(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$getAudioType");
        Bundle bundle = null;
        MediaDescriptionCompat md = queueItem.getDescription();
        if (md != null) {
            bundle = md.getExtras();
        }
        // The int default of -1 covers a missing key, and the outer -1 covers a missing
        // description or extras.
        return bundle != null ? bundle.getInt("audio_type", -1) : -1;
    }

    public static final Bundle getDataBundle(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getDataBundle");
        // Null when no data bundle was stored; clearLive depends on this to skip the removal.
        return metadata.getBundle().getBundle("DATA_BUNDLE_KEY");
    }

    public static final long getDatumStartTime(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getDatumStartTime");
        return metadata.getLong("DATUM_START_TIME");
    }

    public static final String getDisplayTitle(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getDisplayTitle");
        String str = null;
        // Titles are tried in order: DISPLAY_TITLE, then TITLE, then the description's value, then
        // the cast title key. Only String-typed bundle values count at each step.
        Object result = metadata.getBundle().get("android.media.metadata.DISPLAY_TITLE");
        if (!(result instanceof String)) {
            result = null;
        }
        String value = (String) result;
        if (value == null) {
            Object result2 = metadata.getBundle().get("android.media.metadata.TITLE");
            if (!(result2 instanceof String)) {
                result2 = null;
            }
            value = (String) result2;
        }
        if (value != null) {
            return value;
        }
        MediaDescriptionCompat it = metadata.getDescription();
        if (it != null) {
            CharSequence title = it.getTitle();
            if (title != null) {
                str = title.toString();
            }
        }
        if (str == null) {
            str = metadata.getString("com.google.android.gms.cast.metadata.TITLE");
        }
        // When every source is empty, the placeholder text is returned, so the result is never
        // null.
        return str != null ? str : "Loading Stream...";
    }

    public static final Long getDuration(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getDuration");
        // getLong gives 0 for an absent key, so this boxed result is never null.
        return metadata.getLong("android.media.metadata.DURATION");
    }

    public static final Long getQueueDuration(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$getDuration");
        Bundle bundle = null;
        MediaDescriptionCompat md = queueItem.getDescription();
        if (md != null) {
            bundle = md.getExtras();
        }
        if (bundle != null) {
            // Null only when there is no description or no extras; a missing key inside the extras
            // gives 0.
            return bundle.getLong("android.media.metadata.DURATION");
        }
        return null;
    }

    public static final String getErrorType(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getErrorType");
        return metadata.getString("ERROR_TYPE_KEY");
    }

    public static final Long getExclusiveDuration(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getExclusiveDuration");
        return metadata.getLong("DURATION");
    }

    public static final Bundle getExtras(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$getExtras");
        MediaDescriptionCompat md = queueItem.getDescription();
        if (md != null) {
            return md.getExtras();
        }
        return null;
    }

    public static final String getIconUri(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$getIconUri");
        MediaDescriptionCompat iconUri = queueItem.getDescription();
        // Falls back to an empty string, so the result is never null.
        Object result2 = iconUri == null ? null : iconUri.getIconUri();
        if (result2 == null) {
            result2 = "";
        }
        return result2.toString();
    }

    public static final String getImageUrl(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getImageUrl");
        String it = metadata.getString("android.media.metadata.ALBUM_ART_URI");
        // An empty album-art string is treated like a missing one and falls through to the
        // description's Uri. The result is null only when both are missing.
        if (it == null || it.length() == 0) {
            MediaDescriptionCompat it2 = metadata.getDescription();
            Uri iconUri = it2 != null ? it2.getIconUri() : null;
            if (iconUri != null) {
                return iconUri.toString();
            }
            return null;
        }
        return it;
    }

    public static final int getInteractiveState(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getInteractiveState");
        if (metadata.containsKey("INTERACTIVE_STATE")) {
            return (int) metadata.getLong("INTERACTIVE_STATE");
        }
        // Without a stored state the Interactive state's ordinal is assumed.
        return InteractiveRepository.PlaybackState.Interactive.ordinal();
    }

    public static final Integer getMediaId(MediaMetadataCompat metadata) {
        Intrinsics.checkNotNullParameter(metadata, "$this$getMediaId");
        String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
        if (mediaId != null) {
            // If the MEDIA_ID text gives no Integer, the description's media id is tried next.
            // That second result is returned even when it is null.
            Integer parsed = m_2.n(mediaId);
            if (parsed != null) {
                return parsed;
            }
        }
        MediaDescriptionCompat it = metadata.getDescription();
        if (it != null) {
            String descriptionMediaId = it.getMediaId();
            if (descriptionMediaId != null) {
                return m_2.n(descriptionMediaId);
            }
        }
        return null;
    }

    public static final String getQueueMediaId(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$getMediaId");
        MediaDescriptionCompat it = queueItem.getDescription();
        if (it == null) {
            // A missing description or media id gives an empty string rather than null.
            return "";
        }
        String descriptionMediaId = it.getMediaId();
        if (descriptionMediaId != null) {
            return descriptionMediaId;
        }
        return "";
    }

    public static final Uri getMediaUri(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$getMediaUri");
        MediaDescriptionCompat it = queueItem.getDescription();
        // Null when the item has no description; toHlsMediaSource and toMediaSource use that null
        // to skip items.
        return it != null ? it.getMediaUri() : null;
    }

    public static final String getMediaUriAsString(QueueItem queueItem) {
        Intrinsics.checkNotNullParameter(queueItem, "$this$getMediaUriAsString");
        MediaDescriptionCompat mediaUri = queueItem.getDescription();
        Object result2 = mediaUri == null ? null : mediaUri.getMediaUri();
        if (result2 == null) {
            result2 = "";
        }
        // Same value as getMediaUri but as text, with an empty string in place of null.
        return result2.toString();
    }
}
