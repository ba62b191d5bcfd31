/*
 * Turns one metadata cue into typed fields: both constructors first gather raw string pairs into a
 * private map, then read derives title, artist, ids, duration, commercial kind and cue type from
 * that map. The byte constructor also splits StreamTitle into artist and title and unpacks a
 * query-style StreamUrl into the same map. parseAds is a separate, later step that fetches and
 * parses a VAST document to fill the banner fields. equals and hashCode look only at the raw map
 * and the time stamp.
 */
package com.brirevio.library.containers;

import android.net.Uri;

import com.brirevio.library.xml.VastDomParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One cue of a stream's metadata: a track or a commercial, read from the player's in-stream
 * metadata (key='value'; pairs) or from the key/value items of an interactive track. The keys are
 * the cue properties the players report back (cue_title, track_artist_name, ad_id ...).
 */
public class Metadata implements Serializable {

    public enum MetadataType { TRACK, COMMERCIAL, TARGETSPOT, IGNORE, UNKNOWN }

    public enum CommercialType { VAST, VAST_INLINE }

    /** Conditions (objects of key to value) that mark a cue as a TargetSpot ad; set from the app's settings. */
    public static JSONArray TARGETSPOT_CONDITIONALS;

    /**
     * The value part is lazy, so a value ends at the first quote followed by a semicolon; text
     * outside such pairs is skipped.
     */
    private static final Pattern PAIR = Pattern.compile("(\\w+)='(.*?)';");

    public MetadataType type = MetadataType.UNKNOWN;
    public CommercialType commercialType;
    /**
     * read fills every string field through get, which turns a missing key into an empty string,
     * so they hold no null after construction.
     */
    public String title = "";
    public String artist = "";
    public String album = "";
    public String imageURL = "";
    public String imageClickURL;
    public String impressionConfirmationUrl;
    public List<String> trackingURLs;
    public String trackID = "";
    public String trackHash = "";
    public String programID = "";
    public String cueId = "";
    public String adType = "";
    public String customAndoXMLType = "";
    /** Seconds. */
    public float duration;
    /** The stream position (ms) the cue belongs to; 0 when unknown. */
    public long timeStamp;

    /**
     * Later puts overwrite earlier ones, so a StreamUrl parameter replaces an in-stream pair of
     * the same name.
     */
    private final HashMap<String, String> values = new HashMap<>();

    public Metadata(Map<String, String> metadata) {
        // Cues built from a map keep a timeStamp of 0.
        values.putAll(metadata);
        read();
    }

    /** In-stream metadata as the player reads it at a byte position of the stream. */
    public Metadata(byte[] raw, long position) {
        // The bytes are decoded as UTF-8 and trimmed; a repeated key keeps its last value.
        Matcher m = PAIR.matcher(new String(raw, StandardCharsets.UTF_8).trim());
        while (m.find()) {
            values.put(m.group(1), m.group(2));
        }
        String streamTitle = values.get("StreamTitle");
        // An explicit cue_title wins over StreamTitle. The split is at the first " - ": "A - B -
        // C" gives artist "A" and title "B - C"; with no separator the whole StreamTitle is the
        // title and the artist is empty.
        if (streamTitle != null && !values.containsKey("cue_title")) {
            int dash = streamTitle.indexOf(" - ");
            values.put("track_artist_name", dash < 0 ? "" : streamTitle.substring(0, dash));
            values.put("cue_title", dash < 0 ? streamTitle : streamTitle.substring(dash + 3));
        }
        String streamUrl = values.get("StreamUrl");
        if (streamUrl != null && streamUrl.contains("=")) {
            // Stripping one leading ? or & and prefixing ? lets Uri read the text as a query:
            // "a=1&b=2" adds a and b to the map. Text without "=" is left alone.
            Uri query = Uri.parse("?" + streamUrl.replaceFirst("^[?&]", ""));
            for (String key : query.getQueryParameterNames()) {
                values.put(key, query.getQueryParameter(key));
            }
        }
        timeStamp = position;
        read();
    }

    private String get(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    private void read() {
        title = get("cue_title");
        artist = get("track_artist_name");
        album = get("track_album_name");
        imageURL = get("track_cover_url");
        // An ad_id key, even with an empty value, takes precedence over track_id.
        trackID = values.containsKey("ad_id") ? get("ad_id") : get("track_id");
        trackHash = get("track_product_url");
        programID = get("program_id");
        cueId = get("cue_id");
        adType = get("ad_type");
        customAndoXMLType = get("custom_andoxml_type");
        try {
            // cue_time_duration is taken as seconds; durationMilliseconds is divided by 1000, so
            // "45000" gives 45.0. A non-numeric value in whichever key is used leaves 0.
            duration = values.containsKey("cue_time_duration") ? Float.parseFloat(get("cue_time_duration"))
                    : values.containsKey("durationMilliseconds") ? Float.parseFloat(get("durationMilliseconds")) / 1000f : 0f;
        } catch (NumberFormatException e) {
            duration = 0f;
        }
        // Inline VAST wins when both keys are present.
        if (values.containsKey("ad_vast")) {
            commercialType = CommercialType.VAST_INLINE;
        } else if (values.containsKey("ad_vast_url")) {
            commercialType = CommercialType.VAST;
        }
        // The type is chosen in order: TargetSpot, then commercial (a VAST kind, ad_id or
        // ad_type), then track (a non-empty title or artist), UNKNOWN for an empty map and IGNORE
        // otherwise, so a cue whose only key is an empty StreamTitle ends as IGNORE.
        if (isTargetSpot()) {
            type = MetadataType.TARGETSPOT;
        } else if (commercialType != null || values.containsKey("ad_id") || values.containsKey("ad_type")) {
            type = MetadataType.COMMERCIAL;
        } else if (title.length() > 0 || artist.length() > 0) {
            type = MetadataType.TRACK;
        } else if (values.isEmpty()) {
            type = MetadataType.UNKNOWN;
        } else {
            type = MetadataType.IGNORE;
        }
    }

    /** A cue all of whose keys match one of the TargetSpot conditions. */
    private boolean isTargetSpot() {
        // With no conditions set, no cue is a TargetSpot.
        if (TARGETSPOT_CONDITIONALS == null) return false;
        for (int i = 0; i < TARGETSPOT_CONDITIONALS.length(); i++) {
            JSONObject condition = TARGETSPOT_CONDITIONALS.optJSONObject(i);
            // Entries that are not objects, or are empty, are skipped, so an empty condition
            // cannot match every cue.
            if (condition == null || condition.length() == 0) continue;
            boolean all = true;
            for (Iterator<String> keys = condition.keys(); keys.hasNext() && all; ) {
                String key = keys.next();
                // Each key of the condition must be present in the cue with the same value, while
                // extra cue keys do not matter: a condition with a='1' and b='2' matches a cue
                // holding both, not one holding only a='1'.
                all = condition.optString(key).equals(values.get(key));
            }
            if (all) return true;
        }
        return false;
    }

    /** A commercial's companion banner (image, click and tracking URLs) from its VAST document (inline or at its URL). */
    public void parseAds() {
        // Cues without a VAST kind return unchanged.
        if (commercialType == null) return;
        try {
            Advertisement ad;
            if (commercialType == CommercialType.VAST_INLINE) {
                ad = VastDomParser.parse(new ByteArrayInputStream(get("ad_vast").getBytes(StandardCharsets.UTF_8)));
            } else {
                // The URL is opened and read on the calling thread; try-with-resources closes the
                // stream.
                try (InputStream in = new URL(get("ad_vast_url")).openStream()) {
                    ad = VastDomParser.parse(in);
                }
            }
            // A parsed ad replaces the imageURL read from the cue; a null result leaves every
            // field as read.
            if (ad != null) {
                imageURL = ad.imageurl;
                imageClickURL = ad.clickUrl;
                trackingURLs = ad.trackingurls;
                impressionConfirmationUrl = ad.playbackImpressionUrl;
            }
        } catch (Exception e) {
            // Any failure, network or parse, is printed and leaves the fields as they were.
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        // The same bytes at the same position compare equal whatever parseAds filled in later;
        // hashCode uses the same two parts.
        return o instanceof Metadata && values.equals(((Metadata) o).values) && timeStamp == ((Metadata) o).timeStamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(values, timeStamp);
    }
}
