/*
 * Loads a station's shows from the station guide content provider, finds which show is on air now,
 * and passes shows between components as Parcels. showsFromR20Id queries the shows sorted by name.
 * Each Show it builds then runs its own slots query through Slot.listFromShowID, so loading n
 * shows takes n+1 queries. getCurrentShowFromShows compares the current GMT day and minute against
 * the UTC fields of each slot. The Parcel holds, in order: id, stationId, name, schedule,
 * imageUrl, the slot count, then the slots.
 */
package com.brirevio.models;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.brirevio.providers.StationGuideContentProvider;

import java.util.Calendar;
import java.util.TimeZone;

public class Show implements Parcelable {

	private int id;
	private int stationId;
	private String name;
	private String schedule;
	private String imageUrl;
	public Slot[] slots;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getStationId() {
		return stationId;
	}

	public void setStationId(int stationId) {
		this.stationId = stationId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public static Show[] showsFromR20Id(int r20Id, Context context) {
		// The path is stations/<r20Id>/shows/. The array is sized from getCount, so it holds
		// exactly one Show per row, and it has length zero when the station has none.
		Cursor cursor = context.getContentResolver().query(Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "stations/" + r20Id + "/shows/"),
				new String[] { "_id", "station_id", "name", "schedule",
						"imageUrl" }, null, null, "name ASC");
		Show[] result = new Show[cursor.getCount()];

		cursor.moveToFirst();
		int i = 0;
		while (!cursor.isAfterLast()) {
			result[i++] = new Show(cursor, context);
			cursor.moveToNext();
		}
		cursor.close();
		return result;
	}

	public static Show getCurrentShowFromShows(Show[] shows) {
		if (shows != null) {
			Show currentShow = null;
			Slot[] currentSlots;
			// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the 0-6 Sunday-first
			// days that slots use. The time is in minutes since midnight; for example, 03:30 GMT
			// gives 210.
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			int currentDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			int currentTime = (calendar.get(Calendar.HOUR_OF_DAY) * 60) + calendar.get(Calendar.MINUTE);
			// for each show in the list
			for (int i = 0; i < shows.length; i++) {
				Show checkShow = shows[i];
				currentSlots = checkShow.slots;
				// for each time slot in the show
				if (currentSlots != null) {
					for (int j = 0; j < currentSlots.length; j++) {
						Slot currentSlot = currentSlots[j];
						// The start minute is included and the end minute is not; a slot whose end
						// is before its start runs past midnight into the following day.
						boolean onAir;
						// Example: a slot on day 5 from 1380 to 60 matches day 5 at 1410 (23:30)
						// and day 6 at 30 (00:30). A slot on day 6 rolls over to day 0 through %
						// 7.
						if (currentSlot.getUtc_end() < currentSlot.getUtc_start()) {
							onAir = (currentDay == currentSlot.getUtc_day() && currentTime >= currentSlot.getUtc_start())
									|| (currentDay == (currentSlot.getUtc_day() + 1) % 7 && currentTime < currentSlot.getUtc_end());
						} else {
							onAir = currentTime < currentSlot.getUtc_end() && currentTime >= currentSlot.getUtc_start() && currentDay == currentSlot.getUtc_day();
						}
						if (onAir) {
							currentShow = checkShow;
							break;
						}
					}
				}
				// The first show in array order that has a matching slot wins, so when slots
				// overlap, the order of the caller's array decides the result.
				if (currentShow != null) {
					break;
				}
			}
			// Null when the array is empty or no slot covers the current minute.
			return currentShow;
		}
		return null;
	}

	public Show(Cursor cursor, Context ctx) {
		id = cursor.getInt(cursor.getColumnIndex("_id"));
		stationId = cursor.getInt(cursor.getColumnIndex("station_id"));
		name = cursor.getString(cursor.getColumnIndex("name"));
		schedule = cursor.getString(cursor.getColumnIndex("schedule"));
		imageUrl = cursor.getString(cursor.getColumnIndex("imageUrl"));

		// Uses the id just read, which starts a second provider query for every row of the shows
		// cursor.
		slots = Slot.listFromShowID(id, ctx);
	}

	@Override
	public String toString() {
		return "Show [id=" + id + ", stationId=" + stationId + ", name=" + name + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Show(Parcel in) {
		this.id = in.readInt();
		this.stationId = in.readInt();
		this.name = in.readString();
		this.schedule = in.readString();
		this.imageUrl = in.readString();

		// The count written first by writeToParcel sizes the array, and readTypedArray then fills
		// it with Slot.CREATOR.
		this.slots = new Slot[in.readInt()];
		in.readTypedArray(this.slots, Slot.CREATOR);
	}

	public static final Parcelable.Creator<Show> CREATOR = new Parcelable.Creator<Show>() {

		@Override
		public Show createFromParcel(Parcel in) {
			return new Show(in);
		}

		@Override
		public Show[] newArray(int size) {
			return new Show[size];
		}

	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(stationId);
		dest.writeString(name);
		dest.writeString(schedule);
		dest.writeString(imageUrl);
		// slots must be non-null here. Its length is written before the array so that the Parcel
		// constructor can size it.
		dest.writeInt(slots.length);
		dest.writeTypedArray(slots, flags);
	}
}
