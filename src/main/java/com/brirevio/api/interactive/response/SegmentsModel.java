/*
 * Models one stream segment from JSON: an id and nested SegmentsAttributes holding duration, type,
 * subtype, show, station, stream URL and the start and end times. The attributes value constructor
 * parses the time strings, which here carry milliseconds, into UTC Dates, each parsed separately.
 * The playback fields showPosition, realTimePosition, isNextSegmentAd and oldSubtype have no
 * SerializedName and are not set by that constructor. Both classes are Parcelable and read fields
 * back in the order writeToParcel writes them. Type lists the segment-type strings as constants.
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

public final class SegmentsModel implements Parcelable {

    public static final Companion Companion = new Companion(null);

    @SerializedName("attributes")
    private SegmentsAttributes attributes;
    @SerializedName("id")
    private Long id;

    /**
     * Reads attributes and then id, the order writeToParcel uses.
     */
    public SegmentsModel(Parcel parcel) {
        attributes = parcel.readParcelable(SegmentsAttributes.class.getClassLoader());
        // id travels as a primitive long, so a null id is written as 0 and comes back as 0.
        id = parcel.readLong();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel. The nested
     * attributes come back through SegmentsAttributes.CREATOR.
     */
    public static final Creator<SegmentsModel> CREATOR = new Creator<SegmentsModel>() {
        @Override
        public SegmentsModel createFromParcel(Parcel parcel) {
            return new SegmentsModel(parcel);
        }

        @Override
        public SegmentsModel[] newArray(int size) {
            return new SegmentsModel[size];
        }
    };

    public SegmentsModel(SegmentsAttributes attributes, Long id) {
        this.attributes = attributes;
        this.id = id;
    }

    public final SegmentsAttributes getAttributes() {
        return attributes;
    }

    public final Long getId() {
        return id;
    }

    public final void setAttributes(SegmentsAttributes attributes) {
        this.attributes = attributes;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints only the parsed Dates. A null attributes shows as null instead of throwing.
        return "segmentData: " +
                "startTIme: " + (attributes != null ? attributes.getStartTimeDate() : null) +
                " endTime: " + (attributes != null ? attributes.getEndTimeDate() : null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Attributes are written first with the caller's flags. A null attributes is accepted and
        // reads back as null.
        parcel.writeParcelable(attributes, i);
        parcel.writeLong(id != null ? id : 0);
    }

    /**
     * Keeps the raw time strings next to their parsed Dates and adds playback state that callers
     * set after construction.
     */
    public static final class SegmentsAttributes implements Parcelable {

        public static final Companion Companion = new Companion(null);

        @SerializedName("duration")
        private Double duration;

        @SerializedName("end_time")
        private String endTime;

        @SerializedName("segment_type")
        private String segmentType;

        @SerializedName("show_id")
        private Double showId;

        @SerializedName("start_time")
        private String startTime;

        @SerializedName("stream_url")
        private String streamUrl;

        @SerializedName("station_id")
        private Double stationId;
        @SerializedName("subtype")
        private String subtype;

        /**
         * The value constructor derives these from endTime and startTime. The setters for those
         * strings do not update them.
         */
        private Date endTimeDate;

        private Date startTimeDate;

        /**
         * Carried across a parcel; a null is written as -1 and read back as -1.
         */
        private Double showPosition;

        /**
         * realTimePosition and oldSubtype are neither written to nor read from the parcel, so a
         * copy rebuilt from a parcel has both null.
         */
        private Double realTimePosition;

        /**
         * Defaults to false and crosses a parcel as 1 or 0.
         */
        private boolean isNextSegmentAd;

        private String oldSubtype;

        /**
         * Reads duration, endTime, segmentType, showId, startTime, streamUrl, stationId, subtype,
         * the two Dates, showPosition and the ad flag, exactly the order writeToParcel writes
         * them. A change to either side must be mirrored in the other.
         */
        public SegmentsAttributes(Parcel parcel) {
            duration = parcel.readDouble();
            endTime = parcel.readString();
            segmentType = parcel.readString();
            showId = parcel.readDouble();
            startTime = parcel.readString();
            streamUrl = parcel.readString();
            stationId = parcel.readDouble();
            subtype = parcel.readString();
            Serializable endSerial = parcel.readSerializable();
            // A null Date is written as a null Serializable, and the instanceof check turns it
            // back into null.
            endTimeDate = (Date) (!(endSerial instanceof Date) ? null : endSerial);
            Serializable startSerial = parcel.readSerializable();
            startTimeDate = (Date) (!(startSerial instanceof Date) ? null : startSerial);
            showPosition = parcel.readDouble();
            // The flag is an int: 1 restores true and any other value gives false.
            isNextSegmentAd = parcel.readInt() == 1;
        }

        public static final Creator<SegmentsAttributes> CREATOR = new Creator<SegmentsAttributes>() {
            @Override
            public SegmentsAttributes createFromParcel(Parcel parcel) {
                return new SegmentsAttributes(parcel);
            }

            @Override
            public SegmentsAttributes[] newArray(int size) {
                return new SegmentsAttributes[size];
            }
        };

        /**
         * Builds the object from raw JSON values. The Dates are derived below, and the playback
         * fields start at null or false.
         */
        public SegmentsAttributes(Double duration, String endTime, String segmentType, Double showId,
                                  String startTime, String streamUrl, Double stationId) {
            this.duration = duration;
            this.endTime = endTime;
            this.segmentType = segmentType;
            this.showId = showId;
            this.startTime = startTime;
            this.streamUrl = streamUrl;
            this.stationId = stationId;

            // The pattern expects milliseconds, so "2020-01-01T10:00:00.250Z" parses. A string
            // without the .SSS part fails, as does a null string, and leaves that Date null.
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // Each date is parsed on its own; a failure leaves only that date null.
            try {
                this.endTimeDate = dateFormat.parse(endTime);
            } catch (Exception ignored) {}
            try {
                this.startTimeDate = dateFormat.parse(startTime);
            } catch (Exception ignored) {}
        }

        // Kotlin default-arguments constructor: each set bit in defaults replaces the matching argument with null.
        public SegmentsAttributes(Double duration, String endTime, String segmentType, Double showId,
                                  String startTime, String streamUrl, Double stationId, int defaults, DefaultConstructorMarker marker) {
            // Example: defaults = 0x22 sets bits 2 and 0x20, so endTime and streamUrl become null
            // and the other five arguments pass through unchanged.
            this((defaults & 1) != 0 ? null : duration, (defaults & 2) != 0 ? null : endTime,
                    (defaults & 4) != 0 ? null : segmentType, (defaults & 8) != 0 ? null : showId,
                    (defaults & 0x10) != 0 ? null : startTime, (defaults & 0x20) != 0 ? null : streamUrl,
                    (defaults & 0x40) != 0 ? null : stationId);
        }

        public final Double getDuration() {
            return duration;
        }

        public final String getEndTime() {
            return endTime;
        }

        public final Date getEndTimeDate() {
            return endTimeDate;
        }

        public final String getOldSubtype() {
            return oldSubtype;
        }

        public final Double getRealTimePosition() {
            return realTimePosition;
        }

        public final String getSegmentType() {
            return segmentType;
        }

        public final Double getShowId() {
            return showId;
        }

        public final Double getShowPosition() {
            return showPosition;
        }

        public final String getStartTime() {
            return startTime;
        }

        public final Date getStartTimeDate() {
            return startTimeDate;
        }

        public final Double getStationId() {
            return stationId;
        }

        public final String getStreamUrl() {
            return streamUrl;
        }

        public final String getSubtype() {
            return subtype;
        }

        public final boolean isNextSegmentAd() {
            return isNextSegmentAd;
        }

        public final void setDuration(Double duration) {
            this.duration = duration;
        }

        public final void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public final void setEndTimeDate(Date endTimeDate) {
            this.endTimeDate = endTimeDate;
        }

        public final void setNextSegmentAd(boolean nextSegmentAd) {
            isNextSegmentAd = nextSegmentAd;
        }

        public final void setOldSubtype(String oldSubtype) {
            this.oldSubtype = oldSubtype;
        }

        public final void setRealTimePosition(Double realTimePosition) {
            this.realTimePosition = realTimePosition;
        }

        public final void setSegmentType(String segmentType) {
            this.segmentType = segmentType;
        }

        public final void setShowId(Double showId) {
            this.showId = showId;
        }

        public final void setShowPosition(Double showPosition) {
            this.showPosition = showPosition;
        }

        public final void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public final void setStartTimeDate(Date startTimeDate) {
            this.startTimeDate = startTimeDate;
        }

        public final void setStationId(Double stationId) {
            this.stationId = stationId;
        }

        public final void setStreamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
        }

        public final void setSubtype(String subtype) {
            this.subtype = subtype;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Null numbers are written as -1 because writeDouble takes a primitive, and the Parcel
            // constructor reads them back as -1.0.
            parcel.writeDouble(duration != null ? duration : -1);
            parcel.writeString(endTime);
            parcel.writeString(segmentType);
            parcel.writeDouble(showId != null ? showId : -1);
            parcel.writeString(startTime);
            parcel.writeString(streamUrl);
            parcel.writeDouble(stationId != null ? stationId : -1);
            parcel.writeString(subtype);
            parcel.writeSerializable(endTimeDate);
            parcel.writeSerializable(startTimeDate);
            parcel.writeDouble(showPosition != null ? showPosition : -1);
            parcel.writeInt(isNextSegmentAd ? 1 : 0);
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

    /**
     * Type holds the segment-type strings "break", "now" and "content" twice: as interface
     * constants and again on its Companion. Either form of access gives the same values.
     */
    @SuppressWarnings("KotlinConstantConditions")
    public interface Type {
        String BREAK = "break";
        String NOW = "now";
        String CONTENT = "content";
        Companion Companion = new Companion();

        /**
         * Companion repeats the same three strings as static fields, and its private constructor
         * prevents instances from outside.
         */
        final class Companion {
            public static final String BREAK = "break";
            public static final String NOW = "now";
            public static final String CONTENT = "content";

            private Companion() {}
        }
    }
}
