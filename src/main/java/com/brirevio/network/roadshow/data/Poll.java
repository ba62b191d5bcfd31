package com.brirevio.network.roadshow.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One poll of a show: its id (the key of the voted mark), the question, the choices with their
 * vote shares, and whether the show is on air.
 */
public class Poll implements Parcelable {

    private int id;
    private String question;
    private boolean is_on_air;
    private List<Choice> choices = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isIs_on_air() {
        return is_on_air;
    }

    public List<Choice> getChoices() {
        return choices;
    }

    protected Poll(Parcel in) {
        id = in.readInt();
        question = in.readString();
        is_on_air = in.readByte() != 0;
        choices = in.createTypedArrayList(Choice.CREATOR);
    }

    public static final Creator<Poll> CREATOR = new Creator<Poll>() {
        @Override
        public Poll createFromParcel(Parcel in) {
            return new Poll(in);
        }

        @Override
        public Poll[] newArray(int size) {
            return new Poll[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(question);
        dest.writeByte((byte) (is_on_air ? 1 : 0));
        dest.writeTypedList(choices);
    }
}
