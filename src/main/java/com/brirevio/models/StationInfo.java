/*
 * Builds an in-memory station record from the station guide content provider and carries it
 * between components as a Parcelable. A row comes either from a caller's cursor or from a lookup
 * of one station by one of two ids. populateStation copies every column, then runs more provider
 * queries for the station's stream mounts, genres and shows, all keyed by r20ID. getFieldValue
 * gives string lookup by column name, and instances sort by name but compare equal by goliathID.
 * The parcel form writes and reads fields in the same order and carries mounts and shows but not
 * genres.
 */
package com.brirevio.models;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.brirevio.providers.StationGuideContentProvider;

import java.util.ArrayList;
import java.util.List;

public class StationInfo
implements Parcelable, Comparable<StationInfo> {

	public String slogan;
	public String description;
	public String newsfeed;
	public boolean allow_skip;
	public String name;
	public String stationType;
	public String callsign;
	public int volumeAdjustTS;
	public String targetspotID;
	public int andomediaID;
	public String stageArtUrl;
	public String genreName;
	public String cityName;
	public int goliathID;
	/**
	 * Set from the row's _id column; the mount, genre and show lookups and the "_id" key of
	 * getFieldValue all use it.
	 */
	public int r20ID;
	public int admarvelBannerSiteId;
	public int admarvelInterstitialId;
	public String admarvelPartnerId;
	public String tritonId;
	public String tritonName;
	public int genreID;
	public int cityID;
	
	public StreamMount[] stream_mounts;
	public Show[] shows;
	public Genre[] genres;
	
	/**
	 * isSports matches this ignoring case, so "sports" or "SPORTS" also count.
	 */
	public final static String SPORTS_GENRE = "Sports";
	
	/**
	 * Exception thrown when we attempt to fetch a station and it 
	 * cannot be found in the local database.
	 */
	public static class UnknownStationException extends Exception {
		private static final long serialVersionUID = 1L;	
	}
	
	/**
	 * Populates a StationInfo object from its corresponding Station 
	 * record. We need a valid database {@link Context} to fetch the 
	 * {@link StreamMount}s, genres and shows corresponding to this station.
	 * 
	 * @param stationCursor A {@link Cursor} pointing to a station record in the database
	 * @param context The {@link Context} in which this {@code Cursor} was acquired
	 */
	public StationInfo(Cursor stationCursor, Context context) {
		// The cursor must already be on the wanted row; nothing here moves or closes it, so the
		// caller keeps ownership of it.
		populateStation(stationCursor, context);
	}
	
	/**
	 * Constructs a station object from a station ID.
	 * 
	 * Will throw an UnknownStationException if there is no
	 * such station in the local db with that ID.
	 * 
	 * @param sID the station ID
	 * @param context the {@link Context} used to query the station guide
	 * @param isGoliathID whether {@code sID} is a goliath ID instead of an r20 ID
	 * @throws UnknownStationException
	 */
	public StationInfo(int sID, Context context, boolean isGoliathID) throws UnknownStationException {
		String selection;
		// A true isGoliathID matches sID against goliath_id; false matches it against _id, the
		// column that populateStation stores as r20ID.
		if(isGoliathID) 
			selection = "goliath_id=?";
		else
			selection = "_id=?";
		Uri uri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "stations-augmented/");
		String[] selectionArgs = {Long.toString(sID)};
		Cursor stationCursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
		// Exactly one row is required: a null cursor, no match, or two rows sharing the id all
		// close any cursor and throw UnknownStationException.
		if(stationCursor==null || stationCursor.getCount()!= 1) {
			if(stationCursor!=null) stationCursor.close();
			throw new UnknownStationException();
		}
		// A fresh cursor sits before its first row, so it must be moved there before
		// populateStation reads any columns.
		stationCursor.moveToFirst();
		populateStation(stationCursor, context);
		stationCursor.close();
	}
	
	/**
	 * Maps a station column name, matched ignoring case, to the field read from it, turning int
	 * and boolean fields into text. For example, with goliathID 42, "GOLIATH_ID" gives "42", and
	 * allow_skip false gives "false". A null or unlisted name, such as genre_id or city_id, yields
	 * null, as does a listed string field that is itself null.
	 */
	public String getFieldValue(String fieldname) {
		String result = null;
		try {
			if (fieldname != null) {
				if (fieldname.equalsIgnoreCase("_id")) {
					result = String.valueOf(this.r20ID);
				} else if (fieldname.equalsIgnoreCase("goliath_id")) {
					result = String.valueOf(this.goliathID);
				} else if (fieldname.equalsIgnoreCase("slogan")) {
					result = this.slogan;
				} else if (fieldname.equalsIgnoreCase("description")) {
					result = this.description;
				} else if (fieldname.equalsIgnoreCase("newsfeed")) {
					result = this.newsfeed;
				} else if (fieldname.equalsIgnoreCase("allow_skip")) {
					result = String.valueOf(this.allow_skip);
				} else if (fieldname.equalsIgnoreCase("name")) {
					result = this.name;
				} else if (fieldname.equalsIgnoreCase("station_type")) {
					result = this.stationType;
				} else if (fieldname.equalsIgnoreCase("call_sign")) {
					result = this.callsign;
				} else if (fieldname.equalsIgnoreCase("volume_adjust_ts")) {
					result = String.valueOf(this.volumeAdjustTS);
				} else if (fieldname.equalsIgnoreCase("targetspot_id")) {
					result = this.targetspotID;
				} else if (fieldname.equalsIgnoreCase("andomedia_id")) {
					result = String.valueOf(this.andomediaID);
				} else if (fieldname.equalsIgnoreCase("stage_art_url")) {
					result = this.stageArtUrl;
				} else if (fieldname.equalsIgnoreCase("genrename")) {
					result = this.genreName;
				} else if (fieldname.equalsIgnoreCase("city")) {
					result = this.cityName;
				} else if (fieldname.equalsIgnoreCase("triton_id")) {
					result = this.tritonId;
				} else if (fieldname.equalsIgnoreCase("triton_name")) {
					result = this.tritonName;
				}
			}
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Copies the current cursor row column by column, then fetches the related arrays; those
	 * fetches need r20ID and stationType, so they must run after the copy.
	 */
	private void populateStation(Cursor stationCursor, Context context) {
		r20ID = stationCursor.getInt(stationCursor.getColumnIndex("_id"));
		slogan = stationCursor.getString(stationCursor.getColumnIndex("slogan"));
		description = stationCursor.getString(stationCursor.getColumnIndex("description"));
		newsfeed = stationCursor.getString(stationCursor.getColumnIndex("newsfeed"));
		// Stored as an integer; only 1 becomes true, so 0 or 2 both give false.
		allow_skip = stationCursor.getInt(stationCursor.getColumnIndex("allow_skip"))==1;
		name = stationCursor.getString(stationCursor.getColumnIndex("name"));
		stationType = stationCursor.getString(stationCursor.getColumnIndex("station_type"));
		callsign = stationCursor.getString(stationCursor.getColumnIndex("call_sign"));
		volumeAdjustTS = stationCursor.getInt(stationCursor.getColumnIndex("volume_adjust_ts"));
		targetspotID = stationCursor.getString(stationCursor.getColumnIndex("targetspot_id"));
		stageArtUrl = stationCursor.getString(stationCursor.getColumnIndex("stage_art_url"));
		andomediaID = stationCursor.getInt(stationCursor.getColumnIndex("andomedia_id"));
		genreName = stationCursor.getString(stationCursor.getColumnIndex("genrename"));
		cityName = stationCursor.getString(stationCursor.getColumnIndex("city"));
		genreID = stationCursor.getInt(stationCursor.getColumnIndex("genre_id"));
		cityID = stationCursor.getInt(stationCursor.getColumnIndex("city_id"));
		goliathID = stationCursor.getInt(stationCursor.getColumnIndex("goliath_id"));
		admarvelBannerSiteId = stationCursor.getInt(stationCursor.getColumnIndex("admarvel_bannersite_id"));
		admarvelInterstitialId = stationCursor.getInt(stationCursor.getColumnIndex("admarvel_interstitial_id"));
		admarvelPartnerId = stationCursor.getString(stationCursor.getColumnIndex("admarvel_partner_id"));
		tritonId = stationCursor.getString(stationCursor.getColumnIndex("triton_id"));
		tritonName = stationCursor.getString(stationCursor.getColumnIndex("triton_name"));
		
		// Interactive stations get the four fixed mounts from listInteractiveMounts with no
		// provider query. Every other type asks the provider for mounts stored under r20ID, which
		// yields null when that query returns no cursor.
		if(this.stationType.equals("Interactive")) {
			this.stream_mounts = StreamMount.listInteractiveMounts();
		} else {
			this.stream_mounts = StreamMount.listFromStationID(r20ID, context);
		}
		this.genres = fetchGenres(context);
		
		// Fetch the show info
		this.shows = Show.showsFromR20Id(r20ID, context);
	}
	
	public String toString() {
		return name;
	}
	
	/**
	 * Leaves every field at its Java default, so name and the arrays stay null until they are
	 * assigned.
	 */
	public StationInfo() { }

	public int describeContents() {
		return 0;
	}
	
	/**
	 * Orders by name with String.compareTo, so the order is case-sensitive and both names must be
	 * non-null.
	 */
	public int compareTo(StationInfo that) {
		return this.name.compareTo(that.name);
	}
	
	public boolean isSports() {
		return this.genreName.equalsIgnoreCase(SPORTS_GENRE);
	}
	
	public boolean isInteractive() {
		// Exact, case-sensitive match; a type that is neither "Interactive" nor "Non-Interactive"
		// makes both this and isOTA false.
		return this.stationType.equals("Interactive");
	}

	public boolean isOTA() {
		return this.stationType.equals("Non-Interactive");
	}
	
	/**
	 * Runs one query for the genre ids linked to this station, then one query per id for that
	 * genre's name, so n linked genres cost n+1 provider queries. Each returned name row adds one
	 * Genre, so an id with no genre row adds none. The result keeps the order of the first cursor,
	 * and a station with no links gives an empty array.
	 */
	public Genre[] fetchGenres(Context ctx) {
		Uri uri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "stations/"+this.r20ID+"/genres/");
		String[] projection = {"genre_id"};
		Cursor c = ctx.getContentResolver().query(uri, projection, null, null, null);
		// The ids are collected as strings first, so the first cursor can be closed before the
		// per-id queries and each id can be passed directly as a selection argument.
		String[] stringArray = new String[c.getCount()];
		int i = 0;
		for(c.moveToFirst();!c.isAfterLast(); c.moveToNext()) {
			int id = c.getInt(c.getColumnIndex("genre_id"));
			Integer buffer = Integer.valueOf(id);
			stringArray[i++] = buffer.toString();
		}
		c.close();
		List<Genre> genreList = new ArrayList<Genre>();
		for(String sID:stringArray) {
			Uri mountUri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "genres/");
			String[] mountProjection = {"name"};
			String mountSelection = "_id=?";
			String[] mountSelectionArgs = {sID};
			Cursor mountCursor = ctx.getContentResolver().query(mountUri, mountProjection, mountSelection, mountSelectionArgs, null);
			for(mountCursor.moveToFirst();!mountCursor.isAfterLast(); mountCursor.moveToNext()) {
				String name = mountCursor.getString(mountCursor.getColumnIndex("name"));
				genreList.add(new Genre(Integer.valueOf(Integer.parseInt(sID)), name));
			}
			mountCursor.close();
		}
		return genreList.toArray(new Genre[genreList.size()]);
	}
	
	@Override
	public boolean equals(Object gsi) {
		if(!(gsi instanceof StationInfo)) return false;
		StationInfo that = (StationInfo)gsi;
		// Equality rests on goliathID alone, so two records with different names but the same
		// goliath ID are equal.
		return that.goliathID == this.goliathID? true : false;
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them, so a change to one side must be
	 * mirrored in the other. genres is not in the parcel, so it stays null here.
	 */
	public StationInfo(Parcel in) {
		this.allow_skip = in.createBooleanArray()[0];
		this.slogan = in.readString();
		this.description = in.readString();
		this.newsfeed = in.readString();
		this.name = in.readString();
		this.stationType = in.readString();
		this.callsign = in.readString();
		this.targetspotID = in.readString();
		this.stageArtUrl = in.readString();
		this.r20ID = in.readInt();
		this.volumeAdjustTS = in.readInt();
		this.andomediaID = in.readInt();
		this.genreName = in.readString();
		this.cityName = in.readString();
		this.genreID = in.readInt();
		this.cityID = in.readInt();
		this.goliathID = in.readInt();
		this.admarvelBannerSiteId = in.readInt();
		this.admarvelInterstitialId = in.readInt();
		this.admarvelPartnerId = in.readString();
		this.tritonId = in.readString();
		this.tritonName = in.readString();
		
		// Both counts come before either array so the arrays can be allocated to the right length,
		// which readTypedArray needs because it fills an existing array.
		int numStreamMounts = in.readInt();
		int numShows = in.readInt();
		
		this.stream_mounts = new StreamMount[numStreamMounts];
		this.shows = new Show[numShows];
		
		in.readTypedArray(stream_mounts, StreamMount.CREATOR);
		in.readTypedArray(shows, Show.CREATOR);
	}

	public void writeToParcel(Parcel out, int flags) {
		// The boolean travels as a one-element array, matching the createBooleanArray()[0] read in
		// the Parcel constructor.
		out.writeBooleanArray(new boolean[]{allow_skip});
		out.writeString(slogan);
		out.writeString(description);
		out.writeString(newsfeed);
		out.writeString(name);
		out.writeString(stationType);
		out.writeString(callsign);
		out.writeString(targetspotID);
		out.writeString(stageArtUrl);
		out.writeInt(r20ID);
		out.writeInt(volumeAdjustTS);
		out.writeInt(andomediaID);
		out.writeString(genreName);
		out.writeString(cityName);
		out.writeInt(genreID);
		out.writeInt(cityID);
		out.writeInt(goliathID);
		out.writeInt(admarvelBannerSiteId);
		out.writeInt(admarvelInterstitialId);
		out.writeString(admarvelPartnerId);
		out.writeString(tritonId);
		out.writeString(tritonName);
		
		// stream_mounts and shows must be non-null here because their lengths are read; an empty
		// array is written as a count of zero.
		int numStreamMounts = stream_mounts.length;
		int numShows = shows.length;
		
		out.writeInt(numStreamMounts);
		out.writeInt(numShows);
		
		out.writeTypedArray(stream_mounts, flags);
		out.writeTypedArray(shows, flags);
	}
	
	public static final Parcelable.Creator<StationInfo> CREATOR = 
		new Parcelable.Creator<StationInfo>() {

			@Override
			public StationInfo createFromParcel(Parcel source) {
				return new StationInfo(source);
			}

			@Override
			public StationInfo[] newArray(int size) {
				return new StationInfo[size];
			}
	};
	
}
