/*
 * One weekly broadcast slot of a show, with start and end times and a 0-6 Sunday-first day, each
 * kept in local and UTC form. listFromShowID reads every slot for a show from the station guide
 * provider at slots/<showID>, and the cursor constructor maps its columns by name. writeToParcel
 * and the Parcel constructor use the same order of seven ints, so changing the order on one side
 * breaks the other. Show's on-air check reads only the utc_ fields.
 */
package com.brirevio.models;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.brirevio.providers.StationGuideContentProvider;

public class Slot implements Parcelable {

	private int showId;
	private int start; // time start, in minutes ( 210 )
	private int utc_start; // time start, in minutes ( 210 )
	private int end; // time end, in minutes ( 210 )
	/**
	 * A UTC end below the UTC start marks a slot that runs past midnight into the next day, as
	 * Show.getCurrentShowFromShows handles.
	 */
	private int utc_end; // time end, in minutes ( 210 )
	private int day; // day of the slot, from 0-6, while 0 is Sunday
	private int utc_day; // day of the slot, from 0-6, while 0 is Sunday

	public int getShowId() {
		return showId;
	}

	public void setShowId(int showId) {
		this.showId = showId;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getUtc_start() {
		return utc_start;
	}

	public void setUtc_start(int utc_start) {
		this.utc_start = utc_start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getUtc_end() {
		return utc_end;
	}

	public void setUtc_end(int utc_end) {
		this.utc_end = utc_end;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getUtc_day() {
		return utc_day;
	}

	public void setUtc_day(int utc_day) {
		this.utc_day = utc_day;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static Slot[] listFromShowID(int showID, Context context) {
		Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "slots/" + showID),
				new String[] { "show_id", "start", "utc_start", "end",
						"utc_end", "day", "utc_day" }, null, null, null);
		// With no rows, moveToFirst fails and isAfterLast is already true, so the result is a
		// zero-length array, never null.
		Slot[] result = new Slot[cursor.getCount()];
		cursor.moveToFirst();
		int i = 0;
		while (!cursor.isAfterLast()) {
			result[i++] = new Slot(cursor);
			cursor.moveToNext();
		}
		cursor.close();
		return result;
	}

	/**
	 * Every column read here must be in the projection used by listFromShowID, because
	 * getColumnIndex looks up each column by name.
	 */
	public Slot(Cursor cursor) {
		showId = cursor.getInt(cursor.getColumnIndex("show_id"));
		start = cursor.getInt(cursor.getColumnIndex("start"));
		utc_start = cursor.getInt(cursor.getColumnIndex("utc_start"));
		end = cursor.getInt(cursor.getColumnIndex("end"));
		utc_end = cursor.getInt(cursor.getColumnIndex("utc_end"));
		day = cursor.getInt(cursor.getColumnIndex("day"));
		utc_day = cursor.getInt(cursor.getColumnIndex("utc_day"));
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is showId, start, utc_start, end, utc_end, day, utc_day, and the Parcel
		// constructor reads them back in that order.
		dest.writeInt(showId);
		dest.writeInt(start);
		dest.writeInt(utc_start);
		dest.writeInt(end);
		dest.writeInt(utc_end);
		dest.writeInt(day);
		dest.writeInt(utc_day);
	}
	
	public Slot(Parcel in) {
		this.showId = in.readInt();
		this.start = in.readInt();
		this.utc_start = in.readInt();
		this.end = in.readInt();
		this.utc_end = in.readInt();
		this.day = in.readInt();
		this.utc_day = in.readInt();
	}
	
	/**
	 * Show's Parcel constructor passes this creator to readTypedArray to rebuild each slot.
	 */
	public static final Parcelable.Creator<Slot> CREATOR = new Parcelable.Creator<Slot>() {

		@Override
		public Slot createFromParcel(Parcel in) {
			return new Slot(in);
		}

		@Override
		public Slot[] newArray(int size) {
			return new Slot[size];
		}

	};	
}
