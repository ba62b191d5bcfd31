/*
 * Turns a loosely typed key/value map from a video sensor into a self-describing event with a
 * fixed schema. The constructor copies each recognised key into a typed public field, and
 * getDataPayload later rebuilds a map holding only the fields whose values count as set. Two
 * static helpers sit beside this flow: one tells whether an event name is a custom video event,
 * the other rewrites a custom event's name and payload before sending.
 */
package com.conviva.apptracker.event;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.internal.utils.Preconditions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class VideoSensorEvent extends AbstractSelfDescribing {

    /**
     * Used as the log tag and message prefix in the error branches of the constructor and
     * prepareCustomEventPayload.
     */
    private static final String TAG = "VideoSensorEvent";

    /**
     * Video event types that are treated as custom events.
     */
    private static final Set<String> VIDEO_TO_CUSTOM_EVENT_TYPES = new HashSet<>(Arrays.asList(
            "c3.sdk.custom_event",
            "c3.video.custom_event",
            "c3.ad.custom_event"
    ));

    public String eventName;
    public int iid;
    public String clid;
    public long sid;
    /**
     * Starts at -1 rather than 0, so getDataPayload can tell an absent start time from a real
     * value of 0; st is sent whenever it is zero or more.
     */
    public long st = -1;
    public double sst;
    public String pn;
    public String vid;
    public String an;
    public String lv;
    public String url;
    public int cl;
    /**
     * Declared with wildcards; the constructor fills it only when the incoming value is really a
     * HashMap.
     */
    public HashMap<?, ?> tags;
    public String fw;
    public String fwv;
    public String mn;
    public String mv;
    public long br;
    public long avgbr;
    public String err;
    public String ft;
    public HashMap<?, ?> newStateChange;
    public HashMap<?, ?> oldStateChange;
    public String cen;
    public HashMap<?, ?> ced;

    // Constructor
    @SuppressWarnings("unchecked")
    public VideoSensorEvent(String eventName, HashMap<String, Object> map) {
        // Every parse and cast runs inside one try, so the first failure ends parsing: keys
        // handled before it keep their values and later fields stay at their defaults. For
        // example, if "cl" is "abc", the fields iid through url are set, but tags onward stay null
        // or zero.
        try {
            Preconditions.checkNotNull(eventName);
            Preconditions.checkNotNull(map);
            this.eventName = eventName;

            // Values pass through String.valueOf, so an Integer 42, a Long 42 or the String "42"
            // all parse the same way. A key that is present with a null value becomes "null" and
            // throws NumberFormatException.
            if (map.containsKey("iid"))
                this.iid = Integer.parseInt(String.valueOf(map.get("iid")));

            if (map.containsKey("clid"))
                this.clid = (String) map.get("clid");

            // Parsed as long to match the field, so a value above Integer.MAX_VALUE is kept.
            if (map.containsKey("sid"))
                this.sid = Long.parseLong(String.valueOf(map.get("sid")));

            // Parsed as an int and widened into the long field, so any value that fits an int is
            // accepted.
            if (map.containsKey("st"))
                this.st = Integer.parseInt(String.valueOf(map.get("st")));

            if (map.containsKey("sst"))
                this.sst = Double.parseDouble(String.valueOf(map.get("sst")));

            if (map.containsKey("pn"))
                this.pn = (String) map.get("pn");

            if (map.containsKey("vid"))
                this.vid = (String) map.get("vid");

            if (map.containsKey("an"))
                this.an = (String) map.get("an");

            // lv and ft are kept as text; getDataPayload turns them into Booleans only when the
            // text is "true" or "false", ignoring case.
            if (map.containsKey("lv"))
                this.lv = String.valueOf(map.get("lv"));

            if (map.containsKey("url"))
                this.url = (String) map.get("url");

            if (map.containsKey("cl"))
                this.cl = Integer.parseInt(String.valueOf(map.get("cl")));

            // A tags value that is not a HashMap is skipped without raising an error, so parsing
            // continues with the next key.
            if (map.containsKey("tags") && map.get("tags") instanceof HashMap)
                this.tags = (HashMap<String, String>) map.get("tags");

            if (map.containsKey("fw"))
                this.fw = (String) map.get("fw");

            if (map.containsKey("fwv"))
                this.fwv = (String) map.get("fwv");

            if (map.containsKey("mn"))
                this.mn = (String) map.get("mn");

            if (map.containsKey("mv"))
                this.mv = (String) map.get("mv");


            // Parsed as int, so a bitrate above Integer.MAX_VALUE throws.
            if (map.containsKey("br"))
                this.br = Integer.parseInt(String.valueOf(map.get("br")));

            if (map.containsKey("avgbr"))
                this.avgbr = Integer.parseInt(String.valueOf(map.get("avgbr")));

            if (map.containsKey("err"))
                this.err = (String) map.get("err");

            if (map.containsKey("ft"))
                this.ft = String.valueOf(map.get("ft"));

            if (map.containsKey("newsc"))
                this.newStateChange = (HashMap<String, Object>) map.get("newsc");

            if (map.containsKey("oldsc"))
                this.oldStateChange = (HashMap<String, Object>) map.get("oldsc");

            if (map.containsKey("cen"))
                this.cen = (String) map.get("cen");

            if (map.containsKey("ced"))
                this.ced = (HashMap<String, Object>) map.get("ced");

        }catch (Exception e){
            // Construction never throws for bad map contents: the error is only logged and the
            // object keeps whatever fields were set before the failure.
            Logger.e(TAG, "Exception caught in " + TAG + " :: " + e.getLocalizedMessage());
        }
    }

    // ------------------ Public methods ------------------
    /**
     * Checks if the given event name corresponds to a custom video-related event.
     *
     * @param eventName The event name to check.
     * @return true if it's a recognized custom video event; false otherwise.
     */
    public static boolean isCustomVideoEvent(String eventName) {
        // Exact, case-sensitive match against the three names; a null name gives false.
        return VIDEO_TO_CUSTOM_EVENT_TYPES.contains(eventName);
    }

    /**
     * Prepares a formatted payload for sending custom video events.
     * Replaces the event name with the value from the "cen" field if present,
     * and removes the "name" and "cen" fields from the original map.
     *
     * @param eventName The original eventName of custom event.
     * @param data The payload map from the video event.
     * @return A Pair where the first element is the custom event name, and the second is the payload as a JSONObject.
     */
    public static Pair<String, JSONObject> prepareCustomEventPayload(String eventName, HashMap<String, Object> data) {
        try {
            // On a null or blank name or a null map, the name is returned unchanged with an empty
            // JSONObject, and nothing is removed.
            if (eventName == null || eventName.trim().isEmpty() || data == null) {
                return new Pair<>(eventName, new JSONObject()); // Return empty data if null
            }

            // Mutates the caller's map. With data {name: "c3.sdk.custom_event", cen: "purchase",
            // x: 1}, the result is ("purchase", {"x": 1}), and data itself is left holding only x.
            Object cen = data.remove("cen");

            if (cen != null) {
                eventName = cen.toString();
            }
            // Remove the "name" field from the data object
            data.remove("name");
        } catch (Exception e) {
            Logger.e(TAG, "Error in prepareCustomEventPayload: " + e.getLocalizedMessage());
        }
        // Built after the try, so it holds whatever removals succeeded even if an error was
        // logged.
        JSONObject jsonPayload = new JSONObject(data);
        return new Pair<>(eventName, jsonPayload);
    }

    //Implement getschema Method
    @NonNull
    @Override
    public String getSchema() {
        // The same schema is returned for every instance, whatever fields are set.
        return "cv/ve/1-0-6";
    }

    //Implement getDataPayload Method
    @NonNull
    @Override
    public Map<String, Object> getDataPayload() {
        // A new map is built on each call and default values are left out: ids, counts and
        // bitrates go in only when positive, st when not negative, strings when not empty, and
        // maps when not empty. For example, iid 0, lv "yes" and br 500 give a map without iid or
        // lv and with br 500.
        final Map<String, Object> dataMap = new HashMap<>();
        if(isValidString(this.eventName)){
            dataMap.put("name", this.eventName);
        }
        if(this.iid > 0){
            dataMap.put("iid", this.iid);
        }
        if(isValidString(this.clid)){
            dataMap.put("clid", this.clid);
        }
        if(this.sid > 0){
            dataMap.put("sid", this.sid);
        }
        if(this.st >= 0){
            dataMap.put("st", this.st);
        }
        if(this.sst > 0){
            dataMap.put("sst", this.sst);
        }
        if(isValidString(this.pn)){
            dataMap.put("pn", this.pn);
        }
        if(isValidString(this.vid)){
            dataMap.put("vid", this.vid);
        }
        if(isValidString(this.an)){
            dataMap.put("an", this.an);
        }
        if(isValidBoolean(this.lv)){
            dataMap.put("lv", Boolean.parseBoolean(this.lv));
        }
        if(isValidString(this.url)){
            dataMap.put("url", this.url);
        }
        if(this.cl > 0){
            dataMap.put("cl", this.cl);
        }
        if(this.tags != null && !this.tags.isEmpty()){
            dataMap.put("tags", this.tags);
        }
        if(isValidString(this.fw)){
            dataMap.put("fw", this.fw);
        }
        if(isValidString(this.fwv)){
            dataMap.put("fwv", this.fwv);
        }
        if(isValidString(this.mn)){
            dataMap.put("mn", this.mn);
        }
        if(isValidString(this.mv)){
            dataMap.put("mv", this.mv);
        }
        if(this.br > 0){
            dataMap.put("br", this.br);
        }
        if(this.avgbr > 0){
            dataMap.put("avgbr", this.avgbr);
        }
        if(isValidString(this.err)){
            dataMap.put("err", this.err);
        }
        if(isValidBoolean(this.ft)){
            dataMap.put("ft", Boolean.parseBoolean(this.ft));
        }
        if(this.newStateChange != null && !this.newStateChange.isEmpty()){
            dataMap.put("newsc", this.newStateChange);
        }
        if( this.oldStateChange != null && !this.oldStateChange.isEmpty()){
            dataMap.put("oldsc", this.oldStateChange);
        }
        if(isValidString(this.cen)){
            dataMap.put("cen", this.cen);
        }
        if(this.ced != null && !this.ced.isEmpty()){
            dataMap.put("ced", this.ced);
        }
        return dataMap;
    }

    /**
     * Only null and "" fail this check; whitespace-only strings count as valid.
     */
    private static boolean isValidString(String value) {
        return value != null && !value.isEmpty();
    }
    private static boolean isValidBoolean(String value) {
        return value != null && !value.isEmpty() &&
                (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false"));
    }

}
