/*
 * Declares the Room database as an abstract class whose abstract methods each hand out one DAO,
 * with Room supplying their implementations. Five concrete methods are second names that only
 * forward to the alarm, station, search history and two exclusive-station DAO methods. The
 * companion does not build a database. It returns the instance already held by the application's
 * component, so every caller goes through that component.
 */
package com.brirevio.repository.room;

import androidx.room.RoomDatabase;

import com.brirevio.BrirevioApplication;
import com.brirevio.repository.room.dao.PodcastDao;
import com.brirevio.repository.room.dao.SearchHistoryDao;
import com.brirevio.repository.room.dao.StationDao;
import com.brirevio.repository.room.dao.DigitalStationDao;
import com.brirevio.repository.room.dao.ClipProgressDao;
import com.brirevio.repository.room.dao.EpisodeDao2;
import com.brirevio.repository.room.dao.ExclusiveStationPlaylistOffsetDao;
import com.brirevio.repository.room.dao.ExclusiveStationUserDao;
import com.brirevio.repository.room.dao.InteractiveScheduleDao;
import com.brirevio.repository.room.dao.InteractiveSegmentDao;
import com.brirevio.repository.room.dao.AlarmDao;
import com.brirevio.repository.room.dao.PlaybackEventDao;
import com.brirevio.repository.room.dao.EpisodeDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class RoomRadioDatabase extends RoomDatabase {
	/**
	 * Single companion instance, created when the class loads; callers reach getDatabase through
	 * it.
	 */
	public static final Companion companion = new Companion(null);

	/** CLIP_PROGRESS_TABLE. */
	public abstract ClipProgressDao clipProgressDao();

	/** EPISODE_TABLE, downloads and lists. */
	public abstract EpisodeDao episodeDao();

	/** EPISODE_TABLE, play queue and positions. */
	public abstract EpisodeDao2 queueDao();

	/** PODCAST_TABLE (subscriptions). */
	public abstract PodcastDao podcastDao();

	public abstract StationDao stationDao();

	public abstract SearchHistoryDao searchHistoryDao();

	public abstract DigitalStationDao digitalStationDao();

	public abstract PlaybackEventDao napsterPlaybackEventDao();

	public abstract ExclusiveStationUserDao exclusiveStationUserDao();

	public abstract ExclusiveStationPlaylistOffsetDao exclusiveStationUserPlaylistOffsetDao();

	public abstract InteractiveSegmentDao interactiveSegmentsDao();

	public abstract InteractiveScheduleDao interactiveSchedulesDao();

	public abstract AlarmDao alarmDao();

	/* Names other callers use for the DAOs above. */
	public AlarmDao itemDao() {
		// Forwards to alarmDao() with no logic of its own, like the four methods below, so
		// renaming or retyping a DAO method also changes its alias.
		return alarmDao();
	}

	public StationDao categoryDao() {
		return stationDao();
	}

	public SearchHistoryDao settingsDao() {
		return searchHistoryDao();
	}

	public ExclusiveStationUserDao feedDao() {
		return exclusiveStationUserDao();
	}

	public ExclusiveStationPlaylistOffsetDao playlistDao() {
		return exclusiveStationUserPlaylistOffsetDao();
	}

	public static final class Companion {
		private Companion() {}

		public Companion(final DefaultConstructorMarker marker) {
			this();
		}

		public final RoomRadioDatabase getDatabase(final BrirevioApplication app) {
			// A null app fails here with the Kotlin null-check exception before the component is
			// touched; the instance's lifetime is whatever the component provides.
			Intrinsics.checkNotNullParameter(app, "app");
			return app.getAppComponent().roomRadioDatabase();
		}
	}
}
