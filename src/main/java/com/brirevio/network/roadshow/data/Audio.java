package com.brirevio.network.roadshow.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audio call of a show ("ten seconds of glory"): the question to answer by recording, the URI
 * the recording is posted to, and whether the show is on air.
 */
public class Audio implements Parcelable {

    private String question;
    private String submission_uri;
    private boolean is_on_air;

    public String getQuestion() {
        return question;
    }

    public String getSubmission_uri() {
        return submission_uri;
    }

    public boolean isIs_on_air() {
        return is_on_air;
    }

    protected Audio(Parcel in) {
        question = in.readString();
        submission_uri = in.readString();
        is_on_air = in.readByte() != 0;
    }

    public static final Creator<Audio> CREATOR = new Creator<Audio>() {
        @Override
        public Audio createFromParcel(Parcel in) {
            return new Audio(in);
        }

        @Override
        public Audio[] newArray(int size) {
            return new Audio[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(submission_uri);
        dest.writeByte((byte) (is_on_air ? 1 : 0));
    }
}
