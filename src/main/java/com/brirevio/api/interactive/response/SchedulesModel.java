/*
 * Models one schedule entry from JSON: an id, a type and nested Attributes that carry the show,
 * station, weekday and the start and end times. Gson fills the fields through the SerializedName
 * keys. The Attributes value constructor also turns the start and end strings into UTC Dates, plus
 * a start string without seconds. Both classes are Parcelable, and each Parcel constructor reads
 * fields in the order its writeToParcel writes them. SchedulesModel nests Attributes, which in
 * turn nests ScheduleShowModel.
 */
package com.brirevio.api.interactive.response;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class SchedulesModel implements Parcelable {

    public static final Companion Companion = new Companion(null);

    @SerializedName("attributes")
    private Attributes attributes;
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;

    /**
     * Reads attributes, then id, then type, matching writeToParcel. The class loader lets the
     * nested Parcelable's class be found.
     */
    public SchedulesModel(Parcel parcel) {
        attributes = parcel.readParcelable(Attributes.class.getClassLoader());
        id = parcel.readString();
        type = parcel.readString();
    }

    public static final Creator<SchedulesModel> CREATOR = new Creator<SchedulesModel>() {
        @Override
        public SchedulesModel createFromParcel(Parcel parcel) {
            return new SchedulesModel(parcel);
        }

        @Override
        public SchedulesModel[] newArray(int size) {
            return new SchedulesModel[size];
        }
    };

    public final Attributes getAttributes() {
        return attributes;
    }

    public final String getId() {
        return id;
    }

    public final String getType() {
        return type;
    }

    public final void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setType(String type) {
        this.type = type;
    }


    @Override
    public String toString() {
        // Every step tolerates a missing attributes or show, so the text prints null for those
        // parts instead of throwing.
        ScheduleShowModel show = attributes != null ? attributes.getShow() : null;
        return "found show " + (show != null ? show.getName() : null) +
                " replayable: " + (show != null ? show.isReplayable() : null) +
                " startTime: " + (attributes != null ? attributes.getStartTimeDate() : null) +
                " endTime: " + (attributes != null ? attributes.getEndTimeDate() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(attributes, i);
        // A null id is written as an empty string, so a copy rebuilt from the parcel has "" rather
        // than null.
        parcel.writeString(id == null ? "" : id);
        parcel.writeString(type);
    }


    /**
     * Attributes keeps the raw time strings alongside Dates derived from them, so callers can use
     * either form.
     */
    public static final class Attributes implements Parcelable {

        public static final Companion Companion = new Companion(null);

        @SerializedName("day_of_week")
        private Integer dayOfWeek;

        @SerializedName("display_schedule")
        private String displaySchedule;

        @SerializedName("end_time")
        private String endTime;

        @SerializedName("show")
        private ScheduleShowModel show;

        @SerializedName("start_time")
        private String startTime;

        @SerializedName("station_id")
        private Long stationId;

        /**
         * These three fields have no SerializedName. The value constructor derives them from
         * endTime and startTime, and the setters for those strings do not recompute them.
         */
        private Date endTimeDate;

        private Date startTimeDate;

        private String startTimeNoSeconds;

        /**
         * Reads dayOfWeek, displaySchedule, endTime, show, startTime, stationId, the two Dates and
         * then startTimeNoSeconds, the same order writeToParcel writes them.
         */
        public Attributes(Parcel parcel) {
            // These are primitive reads. A null dayOfWeek, written as -1, comes back as -1, and a
            // null stationId, written as 0, comes back as 0.
            dayOfWeek = parcel.readInt();
            displaySchedule = parcel.readString();
            endTime = parcel.readString();
            show = parcel.readParcelable(ScheduleShowModel.class.getClassLoader());
            startTime = parcel.readString();
            stationId = parcel.readLong();
            Serializable endSerial = parcel.readSerializable();
            // A null Date is written as a null Serializable, and the instanceof check turns that,
            // or anything that is not a Date, into null.
            endTimeDate = (Date) (!(endSerial instanceof Date) ? null : endSerial);
            Serializable startSerial = parcel.readSerializable();
            startTimeDate = (Date) (!(startSerial instanceof Date) ? null : startSerial);
            startTimeNoSeconds = parcel.readString();
        }

        public static final Creator<Attributes> CREATOR = new Creator<Attributes>() {
            @Override
            public Attributes createFromParcel(Parcel parcel) {
                return new Attributes(parcel);
            }

            @Override
            public Attributes[] newArray(int size) {
                return new Attributes[size];
            }
        };

        /**
         * Builds the object from raw values, then derives endTimeDate, startTimeDate and
         * startTimeNoSeconds from the two time strings.
         */
        public Attributes(Integer dayOfWeek, String displaySchedule, String endTime, ScheduleShowModel show, String startTime, Long stationId) {
            this.dayOfWeek = dayOfWeek;
            this.displaySchedule = displaySchedule;
            this.endTime = endTime;
            this.show = show;
            this.startTime = startTime;
            this.stationId = stationId;

            // The pattern has a literal Z, so this parser runs in UTC and "2020-01-01T10:00:00Z" is
            // read as 10:00 UTC.
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            inputDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Both parses share one try. A null or malformed endTime therefore skips the startTime
            // parse as well and leaves both Dates null, while a bad startTime alone leaves only
            // startTimeDate null.
            try {
                this.endTimeDate = inputDate.parse(endTime);
                this.startTimeDate = inputDate.parse(startTime);
            } catch (Exception ignored) {}

            // Drops the seconds, so a start of "2020-01-01T10:00:45Z" becomes "2020-01-01T10:00Z".
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat outputDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
            outputDate.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                // If startTimeDate is null, format throws and the catch leaves startTimeNoSeconds
                // null.
                this.startTimeNoSeconds = outputDate.format(this.startTimeDate);
            } catch (Exception ignored) {}
        }

        public final Integer getDayOfWeek() {
            return dayOfWeek;
        }

        public final String getDisplaySchedule() {
            return displaySchedule;
        }

        public final String getEndTime() {
            return endTime;
        }

        public final Date getEndTimeDate() {
            return endTimeDate;
        }

        public final ScheduleShowModel getShow() {
            return show;
        }

        public final String getStartTime() {
            return startTime;
        }

        public final Date getStartTimeDate() {
            return startTimeDate;
        }

        public final String getStartTimeNoSeconds() {
            return startTimeNoSeconds;
        }

        public final Long getStationId() {
            return stationId;
        }

        public final void setDayOfWeek(Integer dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public final void setDisplaySchedule(String displaySchedule) {
            this.displaySchedule = displaySchedule;
        }

        public final void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public final void setEndTimeDate(Date endTimeDate) {
            this.endTimeDate = endTimeDate;
        }

        public final void setShow(ScheduleShowModel show) {
            this.show = show;
        }

        public final void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public final void setStartTimeDate(Date startTimeDate) {
            this.startTimeDate = startTimeDate;
        }

        public final void setStartTimeNoSeconds(String startTimeNoSeconds) {
            this.startTimeNoSeconds = startTimeNoSeconds;
        }

        public final void setStationId(Long stationId) {
            this.stationId = stationId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(dayOfWeek != null ? dayOfWeek : -1);
            parcel.writeString(displaySchedule);
            parcel.writeString(endTime);
            // show is written with the same flags and read back with ScheduleShowModel's class
            // loader.
            parcel.writeParcelable(show, i);
            parcel.writeString(startTime);
            parcel.writeLong(stationId != null ? stationId : 0);
            // Dates are written as Serializable, so a null Date is accepted and read back as null.
            parcel.writeSerializable(endTimeDate);
            parcel.writeSerializable(startTimeDate);
            parcel.writeString(startTimeNoSeconds);
        }

        @SuppressWarnings("KotlinConstantConditions")
        public static final class Companion {

            private Companion() {}

            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public static void getCREATOR$annotations() {}
        }
    }

    @SuppressWarnings("KotlinConstantConditions")
    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static void getCREATOR$annotations() {}
    }
}
