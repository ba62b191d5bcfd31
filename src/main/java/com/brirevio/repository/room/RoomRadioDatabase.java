package com.brirevio.repository.room;

import androidx.room.RoomDatabase;

import com.brirevio.BrirevioApplication;
import com.brirevio.repository.room.dao.AlarmDao;
import com.brirevio.repository.room.dao.ClipProgressDao;
import com.brirevio.repository.room.dao.DigitalStationDao;
import com.brirevio.repository.room.dao.EpisodeDao;
import com.brirevio.repository.room.dao.ExclusiveStationUserDao;
import com.brirevio.repository.room.dao.ExclusiveStationUserPlaylistOffsetDao;
import com.brirevio.repository.room.dao.InteractiveSchedulesDao;
import com.brirevio.repository.room.dao.InteractiveSegmentsDao;
import com.brirevio.repository.room.dao.NapsterPlaybackEventDao;
import com.brirevio.repository.room.dao.PodcastDao;
import com.brirevio.repository.room.dao.RoomMasterDao;
import com.brirevio.repository.room.dao.SearchHistoryDao;
import com.brirevio.repository.room.dao.StationDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Room database exposing one DAO per table group; Room generates the implementations of these
 * abstract getters.
 */
public abstract class RoomRadioDatabase extends RoomDatabase {
	/**
	 * Static holder for the lookup helper, kept as a nested Companion class.
	 */
	public static final Companion companion = new Companion(null);

	public abstract ClipProgressDao clipProgressDao();

	public abstract EpisodeDao episodeDao();

	public abstract PodcastDao podcastDao();

	public abstract StationDao stationDao();

	public abstract SearchHistoryDao searchHistoryDao();

	public abstract DigitalStationDao digitalStationDao();

	public abstract NapsterPlaybackEventDao napsterPlaybackEventDao();

	public abstract ExclusiveStationUserDao exclusiveStationUserDao();

	public abstract ExclusiveStationUserPlaylistOffsetDao exclusiveStationUserPlaylistOffsetDao();

	public abstract InteractiveSegmentsDao interactiveSegmentsDao();

	public abstract InteractiveSchedulesDao interactiveSchedulesDao();

	public abstract RoomMasterDao roomMasterDao();

	public abstract AlarmDao alarmDao();

	public static final class Companion {
		private Companion() {}

		/**
		 * The marker parameter only tells this constructor apart from the private one; it is
		 * always passed null.
		 */
		public Companion(final DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Returns the instance held by the application's component rather than building one, so
		 * all callers share it. It throws if the component is null.
		 */
		public final RoomRadioDatabase getDatabase(final BrirevioApplication app) {
			Intrinsics.checkNotNullParameter(app, "app");
			return app.getAppComponent().roomRadioDatabase();
		}
	}
}
