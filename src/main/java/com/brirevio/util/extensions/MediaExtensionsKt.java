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
    public static final long getPlaylistTrackStartTime(MediaMetadataCompat $this$playlistTrackStartTime) {
        Intrinsics.checkNotNullParameter($this$playlistTrackStartTime, "$this$getPlaylistTrackStartTime");
        return $this$playlistTrackStartTime.getLong("PLAYLIST_TRACK_START_TIME");
    }

    public static final long getScheduleId(MediaMetadataCompat $this$scheduleId) {
        Intrinsics.checkNotNullParameter($this$scheduleId, "$this$getScheduleId");
        return $this$scheduleId.getLong("CURR_SCHEDULE_ID");
    }

    public static final long getShowId(MediaMetadataCompat $this$showId) {
        Intrinsics.checkNotNullParameter($this$showId, "$this$getShowId");
        return $this$showId.getLong("SHOW_ID_KEY");
    }

    public static final int getShowIndex(MediaMetadataCompat $this$showIndex) {
        Intrinsics.checkNotNullParameter($this$showIndex, "$this$getShowIndex");
        // The stored long is narrowed to int, so a value above Integer.MAX_VALUE wraps around; an
        // absent key reads as 0.
        return (int) $this$showIndex.getLong("CURR_SHOW_INDEX");
    }

    public static final long getShowPosition(QueueItem $this$showPosition) {
        Intrinsics.checkNotNullParameter($this$showPosition, "$this$getShowPosition");
        MediaDescriptionCompat description = $this$showPosition.getDescription();
        Intrinsics.checkNotNullExpressionValue(description, "description");
        Bundle extras = description.getExtras();
        // Returns 0 when the description carries no extras, the same value a missing key gives.
        return extras != null ? extras.getLong("SHOW_POSITION_KEY") : 0;
    }

    public static final double getStartPosition(MediaDescriptionCompat $this$startPosition) {
        Intrinsics.checkNotNullParameter($this$startPosition, "$this$getStartPosition");
        Bundle extras = $this$startPosition.getExtras();
        // The position is stored as an int and widened to double; both a missing extras bundle and
        // a missing key give 0.
        return extras != null ? extras.getInt("position") : 0.0d;
    }

    public static final String getStationName(MediaMetadataCompat $this$stationName) {
        Intrinsics.checkNotNullParameter($this$stationName, "$this$getStationName");
        // Reads the metadata's raw bundle so that an absent key gives null rather than a default.
        return $this$stationName.getBundle().getString("STATION_NAME", null);
    }

    public static final String getStreamUrl(QueueItem $this$streamUrl) {
        Intrinsics.checkNotNullParameter($this$streamUrl, "$this$getStreamUrl");
        Bundle bundle = null;
        // Both the description and its extras may be null; either case gives null.
        MediaDescriptionCompat md = $this$streamUrl.getDescription();
        if (md != null) {
            bundle = md.getExtras();
        }
        if (bundle != null) {
            return bundle.getString("CAST_STREAM_URL");
        }
        return null;
    }

    public static final String getSubtitle(MediaMetadataCompat $this$subtitle) {
        Intrinsics.checkNotNullParameter($this$subtitle, "$this$getSubtitle");
        // The display subtitle is used only if it is stored as a String; any other type is
        // discarded so that the fallback below runs.
        Object result = $this$subtitle.getBundle().get("android.media.metadata.DISPLAY_SUBTITLE");
        if (!(result instanceof String)) {
            result = null;
        }
        String value = (String) result;
        if (value == null) {
            MediaDescriptionCompat mediaDescriptionCompat = $this$subtitle.getDescription();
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

    public static final String getQueueSubtitle(QueueItem $this$subtitle) {
        Intrinsics.checkNotNullParameter($this$subtitle, "$this$getSubtitle");
        MediaDescriptionCompat it = $this$subtitle.getDescription();
        CharSequence charSequence = "";
        // Never returns null; a missing description or value gives an empty string.
        CharSequence subtitle = it != null ? it.getSubtitle() : charSequence;
        if (subtitle != null) {
            charSequence = subtitle;
        }
        return charSequence.toString();
    }

    public static final String getQueueTitle(QueueItem $this$title) {
        Intrinsics.checkNotNullParameter($this$title, "$this$getTitle");
        MediaDescriptionCompat it = $this$title.getDescription();
        CharSequence charSequence = "";
        // Same empty-string rule as getQueueSubtitle, applied to the description's other text
        // value.
        CharSequence title = it != null ? it.getTitle() : charSequence;
        if (title != null) {
            charSequence = title;
        }
        return charSequence.toString();
    }

    public static final String getUpdateType(MediaMetadataCompat $this$updateType) {
        Intrinsics.checkNotNullParameter($this$updateType, "$this$getUpdateType");
        String updateType = $this$updateType.getString("UPDATE_TYPE_KEY");
        // Callers get an empty string instead of null, so they can compare it without a null
        // check.
        return updateType == null ? "" : updateType;
    }

    public static final String getVastUrl(Bundle $this$vastResponse) {
        Intrinsics.checkNotNullParameter($this$vastResponse, "$this$getVastResponse");
        return $this$vastResponse.getString("vast_url");
    }

    public static final boolean hasAd(MediaMetadataCompat $this$hasAd) {
        Intrinsics.checkNotNullParameter($this$hasAd, "$this$hasAd");
        // Flags are stored as longs; a missing key reads as 0, so only an explicit 1 counts as
        // true.
        return $this$hasAd.getLong("HAS_AD") == 1;
    }

    public static final boolean hasSkipCount(MediaMetadataCompat $this$hasSkipCount) {
        Intrinsics.checkNotNullParameter($this$hasSkipCount, "$this$hasSkipCount");
        // Tests only whether the key is present, because getSkipCount cannot tell an absent count
        // from a stored 0.
        return $this$hasSkipCount.containsKey("NUM_SKIPS");
    }

    public static final boolean isALiveShow(MediaMetadataCompat $this$isLiveShow) {
        Intrinsics.checkNotNullParameter($this$isLiveShow, "$this$isALiveShow");
        return $this$isLiveShow.getLong("IS_A_LIVE_SHOW_KEY") == 1;
    }

    public static final boolean isAReplayableShow(MediaMetadataCompat $this$isReplayableShow) {
        Intrinsics.checkNotNullParameter($this$isReplayableShow, "$this$isAReplayableShow");
        String replayable = $this$isReplayableShow.getString("REPLAYABLE");
        // The flag is stored as text; Boolean.parseBoolean accepts only "true", ignoring case, so
        // "yes" or "1" reads as false.
        return replayable != null && Boolean.parseBoolean(replayable);
    }

    public static final boolean isExclusive(QueueItem $this$isExclusive) {
        Intrinsics.checkNotNullParameter($this$isExclusive, "$this$isExclusive");
        boolean exclusive = false;
        MediaDescriptionCompat md = $this$isExclusive.getDescription();
        if (md != null) {
            Bundle bundle = md.getExtras();
            if (bundle != null) {
                // Any missing level (description, extras or key) leaves the answer false.
                exclusive = bundle.getBoolean("IS_EXCLUSIVE", false);
            }
        }
        return exclusive;
    }

    public static final boolean isExclusiveAd(MediaMetadataCompat $this$isExclusiveAd) {
        Intrinsics.checkNotNullParameter($this$isExclusiveAd, "$this$isExclusiveAd");
        int audioType = (int) $this$isExclusiveAd.getLong("audio_type");
        // Both conditions must hold: the numeric audio_type must match the EXCLUSIVE ordinal, and
        // the separate AUDIO_TYPE string is checked against "ad". An exclusive item of any other
        // kind fails.
        return audioType == AudioType.EXCLUSIVE.ordinal() && Intrinsics.areEqual($this$isExclusiveAd.getString("AUDIO_TYPE"), "ad");
    }

    public static final boolean isInteractiveAd(MediaMetadataCompat $this$isInteractiveAd) {
        Intrinsics.checkNotNullParameter($this$isInteractiveAd, "$this$isInteractiveAd");
        return $this$isInteractiveAd.getLong("is_interactive_ad") == 1;
    }

    public static final boolean isLive(MediaMetadataCompat $this$isLive) {
        Intrinsics.checkNotNullParameter($this$isLive, "$this$isLive");
        // The presence check guards the read, so an absent key is false.
        return $this$isLive.containsKey("IS_LIVE_KEY") && $this$isLive.getLong("IS_LIVE_KEY") == 1;
    }

    public static final boolean isLiveAndAmperwaveMigrated(QueueItem $this$isLiveAndAmperwaveMigrated) {
        Intrinsics.checkNotNullParameter($this$isLiveAndAmperwaveMigrated, "$this$isLiveAndAmperwaveMigrated");
        Bundle audioExtras = getExtras($this$isLiveAndAmperwaveMigrated);
        // In queue extras audio_type is stored as an int, whereas metadata stores it as a long.
        // The item must be of the LIVE type and also carry the migrated boolean.
        if (audioExtras != null && audioExtras.getInt("audio_type") == AudioType.LIVE.ordinal()) {
            Bundle extras = getExtras($this$isLiveAndAmperwaveMigrated);
            if (extras != null && extras.getBoolean("IS_AMPERWAVE_MIGRATED")) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isNewTrack(MediaMetadataCompat $this$isNewTrack) {
        Intrinsics.checkNotNullParameter($this$isNewTrack, "$this$isNewTrack");
        return $this$isNewTrack.containsKey("NEW_TRACK") && $this$isNewTrack.getLong("NEW_TRACK") == 1;
    }

    public static final boolean isSkippable(MediaMetadataCompat $this$isSkippable) {
        Intrinsics.checkNotNullParameter($this$isSkippable, "$this$isSkippable");
        return $this$isSkippable.containsKey("IS_SKIPPABLE") && $this$isSkippable.getLong("IS_SKIPPABLE") == 1;
    }

    /**
     * Reads the CAN_PAUSE flag that toBundle stores and addBundle turns into a 1 or 0 long; an
     * absent flag means the stream cannot be paused.
     */
    public static final boolean canPause(MediaMetadataCompat $this$canPause) {
        Intrinsics.checkNotNullParameter($this$canPause, "$this$canPause");
        return $this$canPause.containsKey("CAN_PAUSE") && $this$canPause.getLong("CAN_PAUSE") == 1;
    }

    public static final boolean shouldCheckReplayable(MediaMetadataCompat $this$shouldCheckReplayable) {
        Intrinsics.checkNotNullParameter($this$shouldCheckReplayable, "$this$shouldCheckReplayable");
        // A missing value means no check is wanted. Parsing follows the same "true"-only rule as
        // isAReplayableShow.
        String shouldCheck = $this$shouldCheckReplayable.getString("SHOULD_CHECK_REPLAYABLE");
        if (shouldCheck != null) {
            return Boolean.parseBoolean(shouldCheck);
        }
        return false;
    }

    public static final int getSkipCount(MediaMetadataCompat $this$skipCount) {
        Intrinsics.checkNotNullParameter($this$skipCount, "$this$skipCount");
        // Narrowed to int; an absent key gives 0, so check hasSkipCount first when that matters.
        return (int) $this$skipCount.getLong("NUM_SKIPS");
    }

    public static final Bundle getAdBundle(MediaMetadataCompat $this$adBundle) {
        Intrinsics.checkNotNullParameter($this$adBundle, "$this$adBundle");
        // Null when no ad bundle was stored.
        return (Bundle) $this$adBundle.getBundle().getParcelable("ad_bundle");
    }

    public static final String getStationAdUrlFromBundle(Bundle $this$stationAdUrl) {
        Intrinsics.checkNotNullParameter($this$stationAdUrl, "$this$stationAdUrl");
        String it = $this$stationAdUrl.getString("ad_url");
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

    public static final String getAdBundleCueType(Bundle $this$adBundleCueType) {
        Intrinsics.checkNotNullParameter($this$adBundleCueType, "$this$adBundleCueType");
        return $this$adBundleCueType.getString("cue_type", null);
    }

    public static final String getStationAdUrl(MediaMetadataCompat $this$stationAdUrl) {
        Intrinsics.checkNotNullParameter($this$stationAdUrl, "$this$stationAdUrl");
        // A top-level key named by Utils takes priority. Only when it is absent is the nested ad
        // bundle consulted.
        String it = $this$stationAdUrl.getString(AppConstants.INSTANCE.getStationAdUrlKey());
        if (it != null) {
            return it;
        }
        Bundle it2 = getAdBundle($this$stationAdUrl);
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

    public static final MediaMetadataCompat.Builder addBundle(MediaMetadataCompat.Builder $this$addBundle, Bundle bundle) {
        Intrinsics.checkNotNullParameter($this$addBundle, "$this$addBundle");
        if (bundle != null) {
            // Each value's runtime type decides how it is stored. Strings stay strings, Long and
            // Integer both become longs, and Boolean becomes 1 or 0, which matches the "== 1" flag
            // readers.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String) {
                    $this$addBundle.putString(key, (String) value);
                } else if (value instanceof Long) {
                    $this$addBundle.putLong(key, ((Number) value).longValue());
                } else if (value instanceof Integer) {
                    $this$addBundle.putLong(key, ((Number) value).intValue());
                } else if (value instanceof Boolean) {
                    $this$addBundle.putLong(key, ((Boolean) value).booleanValue() ? 1 : 0);
                } else {
                    // Any other type, including null and Double values such as those toBundle
                    // writes, is only logged at level 6 and is not copied into the builder.
                    Logger.log(6, "addBundle KEY: " + key + ", VALUE: " + value);
                }
            }
        }
        // Returns the same builder so that calls can be chained; a null bundle leaves it
        // unchanged.
        return $this$addBundle;
    }

    public static final String getStationLogoLargeUrl(MediaMetadataCompat $this$stationLogoLargeUrl) {
        Intrinsics.checkNotNullParameter($this$stationLogoLargeUrl, "$this$stationLogoLargeUrl");
        return $this$stationLogoLargeUrl.getString(AppConstants.INSTANCE.getStationLogoLargeKey());
    }

    public static final Uri addDeviceId(Uri $this$addDeviceId, Context context) {
        Intrinsics.checkNotNullParameter($this$addDeviceId, "$this$addDeviceId");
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
                Uri build = $this$addDeviceId.buildUpon().build();
                Intrinsics.checkNotNullExpressionValue(build, "buildUpon().build()");
                return build;
            }
            Uri build2 = $this$addDeviceId.buildUpon().appendQueryParameter("deviceid", deviceId).build();
            Intrinsics.checkNotNullExpressionValue(build2, "buildUpon().appendQueryP\u2026r(\"deviceid\", id).build()");
            return build2;
        } catch (Exception e) {
            e.printStackTrace();
            Uri build3 = $this$addDeviceId.buildUpon().build();
            Intrinsics.checkNotNullExpressionValue(build3, "buildUpon().build()");
            return build3;
        }
    }

    public static final String getStationLogoSmallUrl(MediaMetadataCompat $this$stationLogoSmallUrl) {
        Intrinsics.checkNotNullParameter($this$stationLogoSmallUrl, "$this$stationLogoSmallUrl");
        return $this$stationLogoSmallUrl.getString(AppConstants.INSTANCE.getStationLogoSmallKey());
    }

    public static final Uri addSource(Uri $this$addSource) {
        Intrinsics.checkNotNullParameter($this$addSource, "$this$addSource");
        // appendQueryParameter adds another entry each time, so calling this twice gives two
        // source parameters.
        Uri build = $this$addSource.buildUpon().appendQueryParameter("source", AppConstants.INSTANCE.getPlatformName()).build();
        Intrinsics.checkNotNullExpressionValue(build, "buildUpon().appendQueryP\u2026_SOURCE, ANDROID).build()");
        return build;
    }

    public static final String getStationPartner(MediaMetadataCompat $this$stationPartner) {
        Intrinsics.checkNotNullParameter($this$stationPartner, "$this$stationPartner");
        return $this$stationPartner.getString(AppConstants.INSTANCE.getStationPartnerKey());
    }

    public static final void clearLive(MediaMetadataCompat $this$clearLive) {
        Intrinsics.checkNotNullParameter($this$clearLive, "$this$clearLive");
        Bundle dataBundle = getDataBundle($this$clearLive);
        if (dataBundle != null) {
            // Edits the nested data bundle under DATA_BUNDLE_KEY; when that bundle is absent
            // nothing happens.
            dataBundle.remove("IS_LIVE_KEY");
        }
    }

    public static final Bundle toBundle(RadioMetadata $this$toBundle) {
        Intrinsics.checkNotNullParameter($this$toBundle, "$this$toBundle");
        Bundle data = new Bundle();
        data.putString("PLAY_ID", $this$toBundle.getPlayId());
        String skippable = $this$toBundle.getIsSkippable();
        boolean canPauseValue = false;
        // Booleans are stored here as booleans and become 1 or 0 longs only after passing through
        // addBundle, which is the form isSkippable reads.
        data.putBoolean("IS_SKIPPABLE", skippable != null ? Boolean.parseBoolean(skippable) : false);
        String canPause = $this$toBundle.getCanPause();
        if (canPause != null) {
            canPauseValue = Boolean.parseBoolean(canPause);
        }
        data.putBoolean("CAN_PAUSE", canPauseValue);
        String numSkips = $this$toBundle.getSkips();
        // A null or unconvertible count is stored as -1. For example, a numSkips of "abc" gives
        // -1, and after addBundle getSkipCount reads -1, not 0.
        Integer parsedSkips = numSkips != null ? m_2.n(numSkips) : null;
        data.putInt("NUM_SKIPS", parsedSkips != null ? parsedSkips : -1);
        Double duration = $this$toBundle.getDuration();
        data.putDouble("DURATION", duration != null ? duration.doubleValue() : 0.0d);
        String audioType = $this$toBundle.getType();
        if (audioType == null) {
            // A missing audio type is written as "unknown", never null, so isExclusiveAd's string
            // check has a value to compare.
            audioType = "unknown";
        }
        data.putString("AUDIO_TYPE", audioType);
        String it = $this$toBundle.getClickThrough();
        if (it == null) {
            it = "";
        }
        data.putString("CLICK_THROUGH_URL", it);
        Double playlistTrackStartTime = $this$toBundle.getPlaylistTrackStartTime();
        // Every missing time is written as 0.0, so each key is always present in the bundle.
        data.putDouble("PLAYLIST_TRACK_START_TIME", playlistTrackStartTime != null ? playlistTrackStartTime.doubleValue() : 0.0d);
        Double segmentStartTime = $this$toBundle.getSegmentStartTime();
        data.putDouble("SEGMENT_START_TIME", segmentStartTime != null ? segmentStartTime.doubleValue() : 0.0d);
        Double datumStartTime = $this$toBundle.getDatumStartTime();
        data.putDouble("DATUM_START_TIME", datumStartTime != null ? datumStartTime.doubleValue() : 0.0d);
        Double datumTime = $this$toBundle.getDatumTime();
        data.putDouble("DATUM_TIME", datumTime != null ? datumTime.doubleValue() : 0.0d);
        return data;
    }

    public static final boolean isInteractiveAdClosed(MediaMetadataCompat $this$closeInteractiveAd) {
        Intrinsics.checkNotNullParameter($this$closeInteractiveAd, "$this$closeInteractiveAd");
        return $this$closeInteractiveAd.getLong("close_interactive_ad") == 1;
    }

    public static final l_2 toHlsMediaSource(QueueItem $this$toHlsMediaSource, DefaultDataSourceFactory dataSourceFactory) {
        Intrinsics.checkNotNullParameter($this$toHlsMediaSource, "$this$toHlsMediaSource");
        Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
        Uri mediaUri = getMediaUri($this$toHlsMediaSource);
        if (mediaUri != null) {
            // Items without a media URI give null instead of a source, so callers must handle a
            // null return.
            return new l_2.b_2(dataSourceFactory).a(mediaUri);
        }
        return null;
    }

    public static final boolean isInteractiveAdFinished(MediaMetadataCompat $this$finishedInteractiveAd) {
        Intrinsics.checkNotNullParameter($this$finishedInteractiveAd, "$this$finishedInteractiveAd");
        return $this$finishedInteractiveAd.getLong("finished_interactive_ad") == 1;
    }

    public static final ConcatenatingMediaSource toMediaSource(List<QueueItem> $this$toMediaSource, DefaultDataSourceFactory dataSourceFactory) {
        Intrinsics.checkNotNullParameter($this$toMediaSource, "$this$toMediaSource");
        Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
        ConcatenatingMediaSource mediaSources = new ConcatenatingMediaSource();
        // Items whose URI is missing are skipped, so the result can hold fewer entries than the
        // list; an empty list gives an empty ConcatenatingMediaSource.
        for (QueueItem item : $this$toMediaSource) {
            Uri mediaUri = getMediaUri(item);
            if (mediaUri != null) {
                mediaSources.addMediaSource(new l_2.b_2(dataSourceFactory).a(mediaUri));
            }
        }
        return mediaSources;
    }

    public static final String getAdUrl(Bundle $this$getAdUrl) {
        Intrinsics.checkNotNullParameter($this$getAdUrl, "$this$getAdUrl");
        return $this$getAdUrl.getString("url");
    }

    public static final void tryPause(MediaControllerCompat $this$tryPause) {
        Intrinsics.checkNotNullParameter($this$tryPause, "$this$tryPause");
        boolean pause = true;
        MediaMetadataCompat metadata = $this$tryPause.getMetadata();
        // Pausing is the default. The other transport call is chosen only when metadata exists,
        // asks for the replay check, and is not replayable. For example, SHOULD_CHECK_REPLAYABLE
        // "true" with REPLAYABLE "false" sets pause to false.
        if (!(metadata == null || !shouldCheckReplayable(metadata) || isAReplayableShow(metadata))) {
            pause = false;
        }
        MediaControllerCompat.TransportControls transportControls = $this$tryPause.getTransportControls();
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

    public static final int getAudioType(MediaMetadataCompat $this$audioType) {
        Intrinsics.checkNotNullParameter($this$audioType, "$this$getAudioType");
        if ($this$audioType.containsKey("audio_type")) {
            return (int) $this$audioType.getLong("audio_type");
        }
        // -1 marks an absent type, so it cannot be confused with the enum value of ordinal 0.
        return -1;
    }

    public static final int getQueueAudioType(QueueItem $this$audioType) {
        Intrinsics.checkNotNullParameter($this$audioType, "$this$getAudioType");
        Bundle bundle = null;
        MediaDescriptionCompat md = $this$audioType.getDescription();
        if (md != null) {
            bundle = md.getExtras();
        }
        // The int default of -1 covers a missing key, and the outer -1 covers a missing
        // description or extras.
        return bundle != null ? bundle.getInt("audio_type", -1) : -1;
    }

    public static final Bundle getDataBundle(MediaMetadataCompat $this$dataBundle) {
        Intrinsics.checkNotNullParameter($this$dataBundle, "$this$getDataBundle");
        // Null when no data bundle was stored; clearLive depends on this to skip the removal.
        return $this$dataBundle.getBundle().getBundle("DATA_BUNDLE_KEY");
    }

    public static final long getDatumStartTime(MediaMetadataCompat $this$datumStartTime) {
        Intrinsics.checkNotNullParameter($this$datumStartTime, "$this$getDatumStartTime");
        return $this$datumStartTime.getLong("DATUM_START_TIME");
    }

    public static final String getDisplayTitle(MediaMetadataCompat $this$displayTitle) {
        Intrinsics.checkNotNullParameter($this$displayTitle, "$this$getDisplayTitle");
        String str = null;
        // Titles are tried in order: DISPLAY_TITLE, then TITLE, then the description's value, then
        // the cast title key. Only String-typed bundle values count at each step.
        Object result = $this$displayTitle.getBundle().get("android.media.metadata.DISPLAY_TITLE");
        if (!(result instanceof String)) {
            result = null;
        }
        String value = (String) result;
        if (value == null) {
            Object result2 = $this$displayTitle.getBundle().get("android.media.metadata.TITLE");
            if (!(result2 instanceof String)) {
                result2 = null;
            }
            value = (String) result2;
        }
        if (value != null) {
            return value;
        }
        MediaDescriptionCompat it = $this$displayTitle.getDescription();
        if (it != null) {
            CharSequence title = it.getTitle();
            if (title != null) {
                str = title.toString();
            }
        }
        if (str == null) {
            str = $this$displayTitle.getString("com.google.android.gms.cast.metadata.TITLE");
        }
        // When every source is empty, the placeholder text is returned, so the result is never
        // null.
        return str != null ? str : "Loading Stream...";
    }

    public static final Long getDuration(MediaMetadataCompat $this$duration) {
        Intrinsics.checkNotNullParameter($this$duration, "$this$getDuration");
        // getLong gives 0 for an absent key, so this boxed result is never null.
        return $this$duration.getLong("android.media.metadata.DURATION");
    }

    public static final Long getQueueDuration(QueueItem $this$duration) {
        Intrinsics.checkNotNullParameter($this$duration, "$this$getDuration");
        Bundle bundle = null;
        MediaDescriptionCompat md = $this$duration.getDescription();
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

    public static final String getErrorType(MediaMetadataCompat $this$errorType) {
        Intrinsics.checkNotNullParameter($this$errorType, "$this$getErrorType");
        return $this$errorType.getString("ERROR_TYPE_KEY");
    }

    public static final Long getExclusiveDuration(MediaMetadataCompat $this$exclusiveDuration) {
        Intrinsics.checkNotNullParameter($this$exclusiveDuration, "$this$getExclusiveDuration");
        return $this$exclusiveDuration.getLong("DURATION");
    }

    public static final Bundle getExtras(QueueItem $this$extras) {
        Intrinsics.checkNotNullParameter($this$extras, "$this$getExtras");
        MediaDescriptionCompat md = $this$extras.getDescription();
        if (md != null) {
            return md.getExtras();
        }
        return null;
    }

    public static final String getIconUri(QueueItem $this$iconUri) {
        Intrinsics.checkNotNullParameter($this$iconUri, "$this$getIconUri");
        MediaDescriptionCompat iconUri = $this$iconUri.getDescription();
        // Falls back to an empty string, so the result is never null.
        Object result2 = iconUri == null ? null : iconUri.getIconUri();
        if (result2 == null) {
            result2 = "";
        }
        return result2.toString();
    }

    public static final String getImageUrl(MediaMetadataCompat $this$imageUrl) {
        Intrinsics.checkNotNullParameter($this$imageUrl, "$this$getImageUrl");
        String it = $this$imageUrl.getString("android.media.metadata.ALBUM_ART_URI");
        // An empty album-art string is treated like a missing one and falls through to the
        // description's Uri. The result is null only when both are missing.
        if (it == null || it.length() == 0) {
            MediaDescriptionCompat it2 = $this$imageUrl.getDescription();
            Uri iconUri = it2 != null ? it2.getIconUri() : null;
            if (iconUri != null) {
                return iconUri.toString();
            }
            return null;
        }
        return it;
    }

    public static final int getInteractiveState(MediaMetadataCompat $this$interactiveState) {
        Intrinsics.checkNotNullParameter($this$interactiveState, "$this$getInteractiveState");
        if ($this$interactiveState.containsKey("INTERACTIVE_STATE")) {
            return (int) $this$interactiveState.getLong("INTERACTIVE_STATE");
        }
        // Without a stored state the Interactive state's ordinal is assumed.
        return InteractiveRepository.PlaybackState.Interactive.ordinal();
    }

    public static final Integer getMediaId(MediaMetadataCompat $this$mediaId) {
        Intrinsics.checkNotNullParameter($this$mediaId, "$this$getMediaId");
        String mediaId = $this$mediaId.getString("android.media.metadata.MEDIA_ID");
        if (mediaId != null) {
            // If the MEDIA_ID text gives no Integer, the description's media id is tried next.
            // That second result is returned even when it is null.
            Integer parsed = m_2.n(mediaId);
            if (parsed != null) {
                return parsed;
            }
        }
        MediaDescriptionCompat it = $this$mediaId.getDescription();
        if (it != null) {
            String descriptionMediaId = it.getMediaId();
            if (descriptionMediaId != null) {
                return m_2.n(descriptionMediaId);
            }
        }
        return null;
    }

    public static final String getQueueMediaId(QueueItem $this$mediaId) {
        Intrinsics.checkNotNullParameter($this$mediaId, "$this$getMediaId");
        MediaDescriptionCompat it = $this$mediaId.getDescription();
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

    public static final Uri getMediaUri(QueueItem $this$mediaUri) {
        Intrinsics.checkNotNullParameter($this$mediaUri, "$this$getMediaUri");
        MediaDescriptionCompat it = $this$mediaUri.getDescription();
        // Null when the item has no description; toHlsMediaSource and toMediaSource use that null
        // to skip items.
        return it != null ? it.getMediaUri() : null;
    }

    public static final String getMediaUriAsString(QueueItem $this$mediaUriAsString) {
        Intrinsics.checkNotNullParameter($this$mediaUriAsString, "$this$getMediaUriAsString");
        MediaDescriptionCompat mediaUri = $this$mediaUriAsString.getDescription();
        Object result2 = mediaUri == null ? null : mediaUri.getMediaUri();
        if (result2 == null) {
            result2 = "";
        }
        // Same value as getMediaUri but as text, with an empty string in place of null.
        return result2.toString();
    }
}
