package com.brirevio.repository.room;

import androidx.room.RoomDatabase;

import com.brirevio.BrirevioApplication;
import com.brirevio.repository.room.dao.AsyncRecordDao;
import com.brirevio.repository.room.dao.ChannelDao;
import com.brirevio.repository.room.dao.ClipDao;
import com.brirevio.repository.room.dao.DownloadDao;
import com.brirevio.repository.room.dao.EpisodeDao;
import com.brirevio.repository.room.dao.EpisodeDao2;
import com.brirevio.repository.room.dao.ExclusiveStationPlaylistOffsetDao;
import com.brirevio.repository.room.dao.ExclusiveStationUserDao;
import com.brirevio.repository.room.dao.InteractiveScheduleDao;
import com.brirevio.repository.room.dao.InteractiveShowDao;
import com.brirevio.repository.room.dao.ItemDao;
import com.brirevio.repository.room.dao.PlaybackEventDao;
import com.brirevio.repository.room.dao.PodcastDao;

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

	/** CLIP_PROGRESS_TABLE. */
	public abstract EpisodeDao episodeDao();

	/** EPISODE_TABLE, downloads and lists. */
	public abstract PodcastDao podcastDao();

	/** EPISODE_TABLE, play queue and positions. */
	public abstract EpisodeDao2 queueDao();

	/** PODCAST_TABLE (subscriptions). */
	public abstract AsyncRecordDao historyDao();

	public abstract ClipDao stationDao();

	public abstract ChannelDao searchHistoryDao();

	public abstract DownloadDao digitalStationDao();

	public abstract PlaybackEventDao napsterPlaybackEventDao();

	public abstract ExclusiveStationUserDao exclusiveStationUserDao();

	public abstract ExclusiveStationPlaylistOffsetDao exclusiveStationUserPlaylistOffsetDao();

	public abstract InteractiveShowDao interactiveSegmentsDao();

	public abstract InteractiveScheduleDao interactiveSchedulesDao();

	public abstract ItemDao alarmDao();

	/* Names other callers use for the DAOs above. */
	public ItemDao itemDao() {
		return alarmDao();
	}

	public ClipDao categoryDao() {
		return stationDao();
	}

	public ChannelDao settingsDao() {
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
