/*
 * Works out which stream address to play for a station. resolve picks one of two strategies by the
 * station's partner. When m_2.y(partner, "ETM", true) holds, it builds a full URL from the
 * station's streams into streamUrl; otherwise it reduces a stream URL to a short name in audioUrl.
 * The static context must be set, directly or through holder, before resolveUrl runs, because the
 * device id is appended using it. name and category are fixed from the constructor's station.
 */
package com.brirevio.playerComponents;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.util.extensions.ExtensionsKt;
import com.brirevio.util.extensions.MediaExtensionsKt;

import j.q0.m_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StreamResolver {

    /**
     * This field is static and shared by every resolver; any Context stored here stays reachable
     * for as long as the class is loaded.
     */
    @SuppressLint(value = {"StaticFieldLeak"})
    public static Context context;

    public static final ContextHolder holder = new ContextHolder();
    private final StationsPayload.Station station;

    private String audioUrl;


    private String name;


    private String streamUrl;

    /**
     * Only resolveUrl sets this, and only to true when it picks the m3u8 stream; nothing here
     * resets it to false.
     */
    private boolean usesM3u8;


    private final String category;


    public final static class ContextHolder {

        private ContextHolder() {
        }

        public final void setContext(
                Context context) {
            StreamResolver.setContext(context);
        }
    }

    // Picks the preferred stream URL and appends the source and device id to it.
    private String resolveUrl(StationsPayload.Station station) {
        String url = null;

        List<StationsPayload.Station.StationStream> streams = station != null ? station.getStationStream() : null;

        String resolved = "";

        // A station without a stream list returns an empty string directly. It skips the
        // listen-live fallback and the source and device id steps.
        if (streams == null) {
            return "";
        }

        // Streams are grouped by type; the hashCode switch is a string switch, and each case is
        // confirmed with equals. A later stream of the same type overwrites an earlier one, and
        // every other or null type shares ALTERNATE_KEY, so the last such stream wins.
        Map<String, StationsPayload.Station.StationStream> streamMap = new HashMap<>();
        for (StationsPayload.Station.StationStream stream : station.getStationStream()) {
            String type = stream.getType();
            if (type != null) {
                switch (type.hashCode()) {
                    case 96323:
                        if (type.equals("aac")) {
                            streamMap.put("AAC_KEY", stream);
                            continue;
                        }
                        break;
                    case 108272:
                        if (type.equals("mp3")) {
                            streamMap.put("MP3_KEY", stream);
                            continue;
                        }
                        break;
                    case 3299913:
                        if (type.equals("m3u8")) {
                            streamMap.put("M3U8_KEY", stream);
                            continue;
                        }
                        break;
                }
            }
            streamMap.put("ALTERNATE_KEY", stream);
        }

        // Preference order is m3u8 (only for non-interactive stations), then aac, then mp3, then
        // any other type. If none of these applies, resolved stays the empty string.
        if (streamMap.containsKey("M3U8_KEY") &&
                ExtensionsKt.isNonInteractive(station)) {
            StationsPayload.Station.StationStream stream = streamMap.get("M3U8_KEY");
            if (stream != null) {
                url = stream.getUrl();
            }

            usesM3u8 = true;
            resolved = url;
        } else {
            StationsPayload.Station.StationStream stream;
            if (streamMap.containsKey("AAC_KEY")) {
                stream = streamMap.get("AAC_KEY");
                if (stream != null) {
                    url = stream.getUrl();
                }
                resolved = url;
            } else if (streamMap.containsKey("MP3_KEY")) {
                stream = streamMap.get("MP3_KEY");
                if (stream != null) {
                    url = stream.getUrl();
                }
                resolved = url;
            } else if (streamMap.containsKey("ALTERNATE_KEY")) {
                stream = streamMap.get("ALTERNATE_KEY");
                if (stream != null) {
                    url = stream.getUrl();
                }
                resolved = url;
            }
        }

        // The station's listen-live URL is used only when the chosen stream's url was null.
        Uri uri = Uri.parse(resolved == null ? String.valueOf(station.getListenLiveUrl()) : resolved);

        // The source is added first, then the device id, which is read through the static context.
        Uri sourceUri = MediaExtensionsKt.addSource(uri);
        Context ctx = context;
        String result = MediaExtensionsKt.addDeviceId(sourceUri, ctx)
                .toString();

        return result;
    }

    public final StationsPayload.Station getStation() {
        return this.station;
    }

    public StreamResolver(StationsPayload.Station station) {
        this.station = station;
        // audioUrl and streamUrl stay empty until resolve runs, and each call to resolve fills
        // only one of them.
        this.audioUrl = "";
        this.name = "";
        this.streamUrl = "";
        this.name = station != null ? station.getName() : null;
        // String.valueOf turns a missing station or category into the text "null".
        this.category = String.valueOf(station != null ? station.getCategory() : null);
    }
    public final String getName() {
        return this.name;
    }

    /** The station's name, under the name the sign-in screen reads. */
    public final String getStationName() {
        return this.name;
    }
    public final String getAudioUrl() {
        return this.audioUrl;
    }

    public final String getStreamUrl() {
        return this.streamUrl;
    }

    /**
     * Uses the same grouping as resolveUrl but without an m3u8 case: aac first, then mp3, then any
     * other type. The chosen stream's URL is reduced to its file base name. With no stream list,
     * the station's Triton name, as text, is returned at once.
     */
    protected final String resolveFallbackUrl(StationsPayload.Station station) {
        String fallbackUrl = String.valueOf(station != null ? station.getTritonName() : null);

        String result = "";

        if ((station != null ? station.getStationStream() : null) == null) {
            return fallbackUrl;
        } else {
            Map urlMap = new HashMap();

            Iterator streamIterator = station.getStationStream()
                    .iterator();

            while (streamIterator.hasNext()) {
                StationsPayload.Station.StationStream stream = (StationsPayload.Station.StationStream) streamIterator.next();

                String key = stream.getType();
                if (key != null) {
                    // "m3u8" has no case here, so such streams are stored under ALTERNATE_KEY.
                    switch (key.hashCode()) {
                        case 96323:
                            if (key.equals("aac")) {
                                key = "AAC_KEY";
                                urlMap.put(key, stream);
                                continue;
                            }
                            break;
                        case 108272:
                            if (key.equals("mp3")) {
                                key = "MP3_KEY";
                                urlMap.put(key, stream);
                                continue;
                            }
                    }
                }

                key = "ALTERNATE_KEY";
                urlMap.put(key, stream);
            }

            if (urlMap.containsKey("AAC_KEY")) {
                StationsPayload.Station.StationStream aacStream = (StationsPayload.Station.StationStream) urlMap.get("AAC_KEY");
                String aacUrl;
                if (aacStream != null) {
                    aacUrl = aacStream.getUrl();
                } else {
                    aacUrl = null;
                }

                result = this.getFileBaseName(aacUrl);
            } else if (urlMap.containsKey("MP3_KEY")) {
                StationsPayload.Station.StationStream mp3Stream = (StationsPayload.Station.StationStream) urlMap.get("MP3_KEY");
                result = this.getFileBaseName(mp3Stream != null ? mp3Stream.getUrl() : null);
            } else if (urlMap.containsKey("ALTERNATE_KEY")) {
                StationsPayload.Station.StationStream alternateStream = (StationsPayload.Station.StationStream) urlMap.get("ALTERNATE_KEY");
                result = this.getFileBaseName(alternateStream != null ? alternateStream.getUrl() : null);
            }

            // result is null only when the chosen stream or its URL was null, and then the Triton
            // name is returned. An empty stream list leaves result as the empty string.
            return result != null ? (String) result : fallbackUrl;
        }
    }

    // Returns the last path segment without its extension.
    private String getFileBaseName(String path) {
        String baseName = null;
        // A null path returns null, which resolveFallbackUrl treats as the signal to fall back.
        if (path != null) {
            String fileName = m_2.O0(path, "/", null, 2, null);
            if (fileName != null) {
                baseName = m_2.S0(fileName, ".", null, 2, null);
            }
        }
        return baseName;
    }

    public final boolean isUsingM3u8() {
        return this.usesM3u8;
    }

    /**
     * Works on the station passed in, which may differ from the one given to the constructor.
     */
    protected final void resolve(StationsPayload.Station station) {
            boolean isEtm = m_2.y(station != null ? station.getPartner() : null
                    , "ETM", true);

            // Only one field is written per call and the other keeps its previous value, so
            // calling with different partners can leave both set.
            if (isEtm) {
                this.streamUrl = this.resolveUrl(station);
            } else {
                this.audioUrl = this.resolveFallbackUrl(station);
            }
        }

    /**
     * Also reached through holder.setContext; the value is shared by every StreamResolver.
     */
    public static final void setContext(Context context) {
        StreamResolver.context = context;
    }

}
