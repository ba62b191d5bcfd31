/*
 * Holds one track's details together with station labels, as plain fields behind getters and
 * setters. A Track is filled from a Metadata container, from a JSON object through
 * convertJSONObject, or from a Parcel. The Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.brirevio.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.brirevio.library.containers.Metadata;

import org.json.JSONException;
import org.json.JSONObject;

public class Track implements Parcelable {
	
	private long id;
	private long r20id;
	private String artist;
	private String title;
	private String album;
	private String image;
	private int duration;
	private String amgid;
	private String playtime;
	private String stationname;
	private String stationslogan;
	private String stationart;
	
	public Track() { }
	
	/**
	 * Copies only title, artist, album, image and duration; id, r20id, amgid, playtime and the
	 * station fields stay at their defaults. An empty imageURL is stored as null, while a null or
	 * non-empty one is kept as is, and the cast narrows meta.duration to int.
	 */
	public Track(Metadata meta) {
		this.title = meta.title;
		this.artist = meta.artist;
		this.album = meta.album;
		if(meta.imageURL != null && meta.imageURL.length() == 0)
			this.image = null;
		else
			this.image = meta.imageURL;
		this.duration = (int) meta.duration;
	}
	
	/**
	 * Reads the twelve fields in writeToParcel's order, so both methods must change together.
	 */
	public Track(Parcel in) {
		this.id = in.readLong();
		this.r20id = in.readLong();
		this.artist = in.readString();
		this.title = in.readString();
		this.album = in.readString();
		this.image = in.readString();
		this.duration = in.readInt();
		this.amgid = in.readString();
		this.playtime = in.readString();
		this.stationname = in.readString();
		this.stationslogan = in.readString();
		this.stationart = in.readString();
	}
	
	/**
	 * Two tracks match when title and artist are equal; all other fields are ignored. This
	 * overloads equals rather than overriding equals(Object), so it runs only when the argument is
	 * typed as Track.
	 */
	public boolean equals(Track that) {
		if(this.title.equals(that.getTitle()) && this.artist.equals(that.getArtist()))
			return true;
		else
			return false;
	}
	
	/**
	 * Assigns fields in key order and stops at the first missing or unconvertible key, whose
	 * JSONException is caught and printed. Fields before that key keep their new values and later
	 * ones keep their old ones. For example, with no album key, id, r20id, artist and title change
	 * and the rest stay as they were.
	 */
	public void convertJSONObject(JSONObject obj) {
		try {
			this.id = obj.getLong("id");
			this.r20id = obj.getLong("r20id");
			this.artist = obj.getString("artist");
			this.title = obj.getString("title");
			this.album= obj.getString("album");
			this.image = obj.getString("image");
			this.duration = obj.getInt("duration");
			this.amgid = obj.getString("amgid");
			this.playtime = obj.getString("playtime");
			this.stationname = obj.getString("stationname");
			this.stationslogan = obj.getString("stationslogan");
			this.stationart = obj.getString("stationart");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getR20id() {
		return r20id;
	}

	public void setR20id(long r20id) {
		this.r20id = r20id;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public String getAmgid() {
		return amgid;
	}

	public void setAmgid(String amgid) {
		this.amgid = amgid;
	}

	public String getPlaytime() {
		return playtime;
	}

	public void setPlaytime(String playtime) {
		this.playtime = playtime;
	}

	public String getStationname() {
		return stationname;
	}

	public void setStationname(String stationname) {
		this.stationname = stationname;
	}

	public String getStationslogan() {
		return stationslogan;
	}

	public void setStationslogan(String stationslogan) {
		this.stationslogan = stationslogan;
	}

	public String getStationart() {
		return stationart;
	}

	public void setStationart(String stationart) {
		this.stationart = stationart;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes in the order the Parcel constructor reads; any of the strings may be null.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(this.id);
		out.writeLong(this.r20id);
		out.writeString(this.artist);
		out.writeString(this.title);
		out.writeString(this.album);
		out.writeString(this.image);
		out.writeInt(this.duration);
		out.writeString(this.amgid);
		out.writeString(this.playtime);
		out.writeString(this.stationname);
		out.writeString(this.stationslogan);
		out.writeString(this.stationart);
	}
	
	public static final Parcelable.Creator<Track> CREATOR = new Parcelable.Creator<Track>() {
		@Override
		public Track createFromParcel(Parcel source) {
			return new Track(source);
		}

		@Override
		public Track[] newArray(int size) {
			return new Track[size];
		}
	};
}
