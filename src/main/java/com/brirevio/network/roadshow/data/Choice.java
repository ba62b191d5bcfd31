package com.brirevio.network.roadshow.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer of a poll: its text, its share of the votes in percent, and the URI that a vote for
 * it calls.
 */
public class Choice implements Parcelable {

    private String answer;
    private float votes;
    private String submission_uri;

    public String getAnswer() {
        return answer;
    }

    public float getVotes() {
        return votes;
    }

    public String getSubmission_uri() {
        return submission_uri;
    }

    protected Choice(Parcel in) {
        answer = in.readString();
        votes = in.readFloat();
        submission_uri = in.readString();
    }

    public static final Creator<Choice> CREATOR = new Creator<Choice>() {
        @Override
        public Choice createFromParcel(Parcel in) {
            return new Choice(in);
        }

        @Override
        public Choice[] newArray(int size) {
            return new Choice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answer);
        dest.writeFloat(votes);
        dest.writeString(submission_uri);
    }
}
