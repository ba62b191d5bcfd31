/*
 * Describes one stream mount by name, bitrate and format, with a quality tier derived from the
 * bitrate when it is built. Instances order themselves by that tier alone and can be passed
 * between Android components as a Parcelable. The parcel carries all four fields, and reading must
 * follow the same order as writing.
 */
package com.brirevio.library.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirevio.library.audio.RadioLibrary;

public class Mountpoint implements Parcelable, Comparable<Mountpoint>{

    private String mName;
    private int mBitrate;
    /**
     * Final, so it keeps the value set at construction even if setBitrate later changes the
     * bitrate.
     */
    private final RadioLibrary.Quality mStreamQuality;
    private RadioLibrary.Format mStreamFormat;

    public Mountpoint(String name, int bitrate, RadioLibrary.Format streamFormat) {
        mName = name;
        mBitrate = bitrate;
        // Threshold is strictly above 32: a bitrate of 32 gives Low and 48 gives High.
        this.mStreamQuality = bitrate >32? RadioLibrary.Quality.High: RadioLibrary.Quality.Low;
        this.mStreamFormat = streamFormat;
    }

    public RadioLibrary.Quality getStreamQuality() {
        return mStreamQuality;
    }

    public int getBitrate() {
        return mBitrate;
    }

    public void setBitrate(int mBitrate) {
        this.mBitrate = mBitrate;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public RadioLibrary.Format getStreamFormat() {
        return mStreamFormat;
    }

    public void setStreamFormat(RadioLibrary.Format mStreamFormat) {
        this.mStreamFormat = mStreamFormat;
    }

    @Override
    public String toString() {
        // Tab-separated: quality, bitrate, format, name.
        return getStreamQuality()+"\t"+mBitrate+"\t"+getStreamFormat()+"\t"+getName();
    }

    // =====================================
    // Comparable override

    @Override
    public int compareTo(Mountpoint mountpoint) {
        // Only the quality tier is compared, so two mounts of the same tier but different bitrates
        // count as equal; the tier with the higher enum ordinal sorts later.
        if (this.mStreamQuality == mountpoint.mStreamQuality){
            return 0;
        } else if (this.mStreamQuality.ordinal()> mountpoint.mStreamQuality.ordinal()){
            return 1;
        } else {
            return -1;
        }
    }

    // =====================================
    // Parcelable implementation

    public static final Parcelable.Creator<Mountpoint> CREATOR = new Parcelable.Creator<Mountpoint>() {
        @Override
        public Mountpoint createFromParcel(Parcel source) {
            return new Mountpoint(source);
        }

        @Override
        public Mountpoint[] newArray(int size) {
            return new Mountpoint[size];
        }
    };

    private Mountpoint(Parcel in) {
        mName = in.readString();
        mBitrate = in.readInt();
        // Quality is read back from the parcel rather than recomputed from the bitrate.
        mStreamQuality = (RadioLibrary.Quality) in.readSerializable();
        mStreamFormat = (RadioLibrary.Format) in.readSerializable();
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the private Parcel constructor.
        dest.writeString(mName);
        dest.writeInt(mBitrate);
        dest.writeSerializable(mStreamQuality);
        dest.writeSerializable(mStreamFormat);
    }
}
