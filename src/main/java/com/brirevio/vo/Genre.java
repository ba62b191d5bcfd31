package com.brirevio.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A music genre of the oldest version's guide: id and name, as DBAdapter's genre table keeps them.
 * Travels in Intent extras.
 */
public class Genre implements Parcelable {

	private String genreId;
	private String genreName;

	public Genre() {
	}

	private Genre(Parcel in) {
		genreId = in.readString();
		genreName = in.readString();
	}

	public String getGenreId() {
		return genreId;
	}

	public void setGenreId(String genreId) {
		this.genreId = genreId;
	}

	public String getGenreName() {
		return genreName;
	}

	public void setGenreName(String genreName) {
		this.genreName = genreName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(genreId);
		dest.writeString(genreName);
	}

	public static final Parcelable.Creator<Genre> CREATOR = new Parcelable.Creator<Genre>() {
		public Genre createFromParcel(Parcel in) {
			return new Genre(in);
		}

		public Genre[] newArray(int size) {
			return new Genre[size];
		}
	};
}
