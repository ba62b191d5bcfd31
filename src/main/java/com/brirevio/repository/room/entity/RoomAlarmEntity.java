/*
 * Holds one alarm record: its time, repeat days, snooze length, fired state and the station or
 * backup sound it plays. Repeat days are kept as a JSON string, and the Companion converts that
 * string to and from a list of WeekDay values with Gson. Every String field is checked to be
 * non-null in the constructor and setters, so empty strings serve as the "unset" value. Equality
 * and hashing cover all seventeen fields, so two alarms differing only in id or hasAlarmFired are
 * unequal.
 */
package com.brirevio.repository.room.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoomAlarmEntity {
    /**
     * Static-style helpers live in this singleton, and the marker constructor lets it be built
     * from the field initializer.
     */
    public static final Companion Companion = new Companion(null);
    private int id;
    private String backupSoundName;
    private int backupSoundResource;
    private String category;
    /**
     * JSON text produced by Companion.serializeDaysList; it must be valid for parseDaysList to
     * read it back.
     */
    private String daysList;
    private String genre;
    private boolean hasAlarmFired;
    private int hour;
    private boolean isAM;
    private int key;
    private String market;
    private int minute;
    private int snoozeInMinutes;
    private String stationImageUrl;
    private String stationName;
    private String time;
    /**
     * The no-arg constructor sets this to -1, while other numeric fields default to 0.
     */
    private int stationId;
    public static final class Companion {
        /**
         * Converts the day list to a JSON array of enum names using a fresh Gson instance; a null
         * list throws before serialization.
         */
        public final String serializeDaysList(List<WeekDay> daysList) {
            Intrinsics.checkNotNullParameter(daysList, "daysList");
            Gson gson = new Gson();
            return gson.toJson(daysList);
        }

        /**
         * Reverses serializeDaysList, so the input must be JSON that Gson can map onto WeekDay
         * constants.
         */
        public final List<WeekDay> parseDaysList(String daysListAsJson) {
            Intrinsics.checkNotNullParameter(daysListAsJson, "daysListAsJson");
            // The anonymous TypeToken captures the generic List type that a plain class literal
            // would lose, so Gson builds WeekDay elements instead of strings.
            Type listType = (new TypeToken<List<? extends WeekDay>>() {
            }).getType();
            Gson gson = new Gson();
            Object object = gson.fromJson(daysListAsJson, listType);
            List<WeekDay> list = (List<WeekDay>) object;
            // When Gson yields null, a new empty ArrayList is returned so callers never receive
            // null.
            return list == null ? new ArrayList<>() : list;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /** Companion.parseDaysList as Kotlin callers name it, RoomAlarmEntity.parseDaysList. */
    public static List<WeekDay> parseDaysList(String daysListAsJson) {
        return Companion.parseDaysList(daysListAsJson);
    }

    /**
     * All String parameters are checked to be non-null and throw immediately otherwise; the int
     * and boolean values are stored without range checks, so hour or minute are not validated
     * here.
     */
    public RoomAlarmEntity(int id, String backupSoundName, int backupSoundResource, String category, String daysList, String genre, boolean hasAlarmFired, int hour, boolean isAM, int key, String market, int minute, int snoozeInMinutes, String stationImageUrl, String stationName, String time, int stationId) {
        Intrinsics.checkNotNullParameter(backupSoundName, "backupSoundName");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(daysList, "daysList");
        Intrinsics.checkNotNullParameter(genre, "genre");
        Intrinsics.checkNotNullParameter(market, "market");
        Intrinsics.checkNotNullParameter(stationImageUrl, "stationImageUrl");
        Intrinsics.checkNotNullParameter(stationName, "stationName");
        Intrinsics.checkNotNullParameter(time, "time");
        this.id = id;
        this.backupSoundName = backupSoundName;
        this.backupSoundResource = backupSoundResource;
        this.category = category;
        this.daysList = daysList;
        this.genre = genre;
        this.hasAlarmFired = hasAlarmFired;
        this.hour = hour;
        this.isAM = isAM;
        this.key = key;
        this.market = market;
        this.minute = minute;
        this.snoozeInMinutes = snoozeInMinutes;
        this.stationImageUrl = stationImageUrl;
        this.stationName = stationName;
        this.time = time;
        this.stationId = stationId;
    }

    /**
     * Builds an empty alarm with zeros, empty strings, false flags and stationId -1, for example
     * for frameworks that need a no-arg constructor.
     */
    public RoomAlarmEntity() {
        this(0, "", 0, "", "", "", false, 0, false, 0, "", 0, 0, "", "", "",  -1);
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getBackupSoundName() {
        return this.backupSoundName;
    }

    public final void setBackupSoundName(String backupSoundName) {
        // Each String setter rejects null in the same way the constructor does, keeping the
        // non-null rule after construction.
        Intrinsics.checkNotNullParameter(backupSoundName, "<set-?>");
        this.backupSoundName = backupSoundName;
    }

    public final int getBackupSoundResource() {
        return this.backupSoundResource;
    }

    public final void setBackupSoundResource(int backupSoundResource) {
        this.backupSoundResource = backupSoundResource;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setCategory(String category) {
        Intrinsics.checkNotNullParameter(category, "<set-?>");
        this.category = category;
    }

    public final String getDaysList() {
        return this.daysList;
    }

    public final void setDaysList(String daysList) {
        Intrinsics.checkNotNullParameter(daysList, "<set-?>");
        this.daysList = daysList;
    }

    public final String getGenre() {
        return this.genre;
    }

    public final void setGenre(String genre) {
        Intrinsics.checkNotNullParameter(genre, "<set-?>");
        this.genre = genre;
    }

    public final boolean getHasAlarmFired() {
        return this.hasAlarmFired;
    }

    public final void setHasAlarmFired(boolean hasAlarmFired) {
        this.hasAlarmFired = hasAlarmFired;
    }

    public final int getHour() {
        return this.hour;
    }

    public final void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * Kept as a separate flag beside hour, so the 12-hour meaning of hour depends on this value.
     */
    public final boolean isAM() {
        return this.isAM;
    }

    public final void setAM(boolean isAM) {
        this.isAM = isAM;
    }

    public final int getKey() {
        return this.key;
    }

    public final void setKey(int key) {
        this.key = key;
    }

    public final String getMarket() {
        return this.market;
    }

    public final void setMarket(String market) {
        Intrinsics.checkNotNullParameter(market, "<set-?>");
        this.market = market;
    }

    public final int getMinute() {
        return this.minute;
    }

    public final void setMinute(int minute) {
        this.minute = minute;
    }

    public final int getSnoozeInMinutes() {
        return this.snoozeInMinutes;
    }

    public final void setSnoozeInMinutes(int snoozeInMinutes) {
        this.snoozeInMinutes = snoozeInMinutes;
    }

    public final String getStationImageUrl() {
        return this.stationImageUrl;
    }

    public final void setStationImageUrl(String stationImageUrl) {
        Intrinsics.checkNotNullParameter(stationImageUrl, "<set-?>");
        this.stationImageUrl = stationImageUrl;
    }

    public final String getStationName() {
        return this.stationName;
    }

    public final void setStationName(String stationName) {
        Intrinsics.checkNotNullParameter(stationName, "<set-?>");
        this.stationName = stationName;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.time = time;
    }

    public final int getStationId() {
        return this.stationId;
    }

    public final void setStationId(int stationId) {
        this.stationId = stationId;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, including the raw daysList JSON.
        return "RoomAlarmEntity(id=" + this.id + ", backupSoundName=" + this.backupSoundName + ", backupSoundResource=" + this.backupSoundResource + ", category=" + this.category + ", daysList=" + this.daysList + ", genre=" + this.genre + ", hasAlarmFired=" + this.hasAlarmFired + ", hour=" + this.hour + ", isAM=" + this.isAM + ", key=" + this.key + ", market=" + this.market + ", minute=" + this.minute + ", snoozeInMinutes=" + this.snoozeInMinutes + ", stationImageUrl=" + this.stationImageUrl + ", stationName=" + this.stationName + ", time=" + this.time + ", stationId=" + this.stationId + ")";
    }

    @Override
    public int hashCode() {
        // Folds all fields with a multiplier of 31 in declaration order, so two records with equal
        // fields always hash alike, as equals requires.
        int result = Integer.hashCode(this.id);
        result = result * 31 + (this.backupSoundName != null ? this.backupSoundName.hashCode() : 0);
        result = result * 31 + Integer.hashCode(this.backupSoundResource);
        result = result * 31 + (this.category != null ? this.category.hashCode() : 0);
        result = result * 31 + (this.daysList != null ? this.daysList.hashCode() : 0);
        result = result * 31 + (this.genre != null ? this.genre.hashCode() : 0);
        result = result * 31 + (this.hasAlarmFired ? 1 : 0);
        result = result * 31 + Integer.hashCode(this.hour);
        result = result * 31 + (this.isAM ? 1 : 0);
        result = result * 31 + Integer.hashCode(this.key);
        result = result * 31 + (this.market != null ? this.market.hashCode() : 0);
        result = result * 31 + Integer.hashCode(this.minute);
        result = result * 31 + Integer.hashCode(this.snoozeInMinutes);
        result = result * 31 + (this.stationImageUrl != null ? this.stationImageUrl.hashCode() : 0);
        result = result * 31 + (this.stationName != null ? this.stationName.hashCode() : 0);
        result = result * 31 + (this.time != null ? this.time.hashCode() : 0);
        result = result * 31 + Integer.hashCode(this.stationId);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Same-reference comparison returns true at once; otherwise every field must match, with
        // Strings compared through areEqual.
        if ((Object)this != o) {
            if (o instanceof RoomAlarmEntity) {
                RoomAlarmEntity other = (RoomAlarmEntity)o;
                if (this.id == other.id && Intrinsics.areEqual(this.backupSoundName, other.backupSoundName) && this.backupSoundResource == other.backupSoundResource && Intrinsics.areEqual(this.category, other.category) && Intrinsics.areEqual(this.daysList, other.daysList) && Intrinsics.areEqual(this.genre, other.genre) && this.hasAlarmFired == other.hasAlarmFired && this.hour == other.hour && this.isAM == other.isAM && this.key == other.key && Intrinsics.areEqual(this.market, other.market) && this.minute == other.minute && this.snoozeInMinutes == other.snoozeInMinutes && Intrinsics.areEqual(this.stationImageUrl, other.stationImageUrl) && Intrinsics.areEqual(this.stationName, other.stationName) && Intrinsics.areEqual(this.time, other.time) && this.stationId == other.stationId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
