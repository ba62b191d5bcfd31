package com.brirevio.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A station in the oldest version's lists (featured, genre, city, near-me and search results): its
 * id, name and slogan, as the station tables of DBAdapter keep them. Travels in Intent extras.
 */
public class Station implements Parcelable {

	private String stationId;
	private String stationName;
	private String stationSlogan;

	public Station() {
	}

	private Station(Parcel in) {
		stationId = in.readString();
		stationName = in.readString();
		stationSlogan = in.readString();
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getStationSlogan() {
		return stationSlogan;
	}

	public void setStationSlogan(String stationSlogan) {
		this.stationSlogan = stationSlogan;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(stationId);
		dest.writeString(stationName);
		dest.writeString(stationSlogan);
	}

	public static final Parcelable.Creator<Station> CREATOR = new Parcelable.Creator<Station>() {
		public Station createFromParcel(Parcel in) {
			return new Station(in);
		}

		public Station[] newArray(int size) {
			return new Station[size];
		}
	};
}
