/*
 * Implements RoomRadioDatabase on Room: it builds the SQLite schema for twelve app tables, checks
 * an existing file against that schema, and hands out thirteen DAO implementations that are each
 * built lazily. Room calls createOpenHelper once when the database is built. The RoomOpenHelper
 * delegate inside it creates the tables on a fresh file, drops them on a destructive migration,
 * and validates each table column by column after migrating. createInvalidationTracker registers
 * the same twelve table names so that observers of those tables are told when writes happen. Every
 * DAO getter passes this instance to its implementation, so all DAOs share one open helper, one
 * transaction state and one tracker. clearAllTables empties every app table in a single
 * transaction and then compacts the file.
 */
package com.brirevio.repository.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.DBUtil;

import com.brirevio.repository.room.dao.PodcastDao;
import com.brirevio.repository.room.dao.ClipProgressDaoImpl;
import com.brirevio.repository.room.dao.SearchHistoryDao;
import com.brirevio.repository.room.dao.StationDao;
import com.brirevio.repository.room.dao.DigitalStationDao;
import com.brirevio.repository.room.dao.ClipProgressDao;
import com.brirevio.repository.room.dao.EpisodeDao2;
import com.brirevio.repository.room.dao.EpisodeDaoImpl;
import com.brirevio.repository.room.dao.EpisodeDaoImpl2;
import com.brirevio.repository.room.dao.ExclusiveStationPlaylistOffsetDao;
import com.brirevio.repository.room.dao.ExclusiveStationPlaylistOffsetDaoImpl;
import com.brirevio.repository.room.dao.ExclusiveStationUserDao;
import com.brirevio.repository.room.dao.ExclusiveStationUserDaoImpl;
import com.brirevio.repository.room.dao.InteractiveScheduleDao;
import com.brirevio.repository.room.dao.InteractiveScheduleDaoImpl;
import com.brirevio.repository.room.dao.InteractiveSegmentDaoImpl;
import com.brirevio.repository.room.dao.InteractiveSegmentDao;
import com.brirevio.repository.room.dao.AlarmDao;
import com.brirevio.repository.room.dao.PlaybackEventDao;
import com.brirevio.repository.room.dao.PlaybackEventDaoImpl;
import com.brirevio.repository.room.dao.AlarmDaoImpl;
import com.brirevio.repository.room.dao.EpisodeDao;
import com.brirevio.repository.room.dao.PodcastDaoImpl;
import com.brirevio.repository.room.dao.SearchHistoryDaoImpl;
import com.brirevio.repository.room.dao.StationDaoImpl;
import com.brirevio.repository.room.dao.DigitalStationDaoImpl;


import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Overrides the DAO getters declared by RoomRadioDatabase. The open-helper delegate below reads
 * and writes the mCallbacks and mDatabase fields inherited from RoomDatabase.
 */
public final class RoomRadioDatabase_Impl extends RoomRadioDatabase {
  /**
   * Each DAO field starts null and is assigned at most once, by its getter under the instance
   * lock. Because the field is volatile, a thread whose unlocked check sees it non-null also sees
   * the fully constructed implementation that another thread published.
   */
  private volatile AlarmDao alarmDao;

  private volatile ClipProgressDao clipProgressDao;

  private volatile InteractiveSegmentDao interactiveSegmentsDao;



  /**
   * The field, the getter and the interface use different names. The getter
   * exclusiveStationUserPlaylistOffsetDao() fills this field with an
   * ExclusiveStationPlaylistOffsetDaoImpl.
   */
  private volatile ExclusiveStationPlaylistOffsetDao exclusiveStationUserPlaylistOffsetDao;

  private volatile InteractiveScheduleDao interactiveSchedulesDao;

  /**
   * Episode access is split across two fields: this one holds an EpisodeDaoImpl, and queueDao
   * below holds an EpisodeDaoImpl2.
   */
  private volatile EpisodeDao episodeDao;

  /**
   * Typed as EpisodeDao2 and returned by queueDao(), not by a getter named after its type.
   */
  private volatile EpisodeDao2 queueDao;

  private volatile PodcastDao podcastDao;

  private volatile StationDao stationDao;

  private volatile SearchHistoryDao searchHistoryDao;

  private volatile ExclusiveStationUserDao exclusiveStationUserDao;

  /**
   * Returned by napsterPlaybackEventDao() and filled with a PlaybackEventDaoImpl.
   */
  private volatile PlaybackEventDao napsterPlaybackEventDao;

  private volatile DigitalStationDao digitalStationDao;

  /**
   * Every getter in this class uses the same double-checked construction, so this one is described
   * in full.
   */
  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Fast path: once the DAO exists, callers get it back without taking the lock. This is the
    // usual case after the first call.
    if (searchHistoryDao!= null) return searchHistoryDao;
    // Locks on this database instance, which is the monitor every DAO getter here uses. The first
    // calls to two different getters therefore also wait for each other briefly.
    synchronized (this) {
      // Checked again under the lock because another thread may have built the DAO between the
      // unlocked check and getting the monitor. Without this second check, two implementations
      // could be created and two callers would hold different objects.
      if(searchHistoryDao== null) {
        // The implementation receives this database instance, the only argument each DAO
        // constructor here is given.
        searchHistoryDao = new SearchHistoryDaoImpl(this);
      }
      // Returned while still holding the lock, so the caller gets the value this thread either saw
      // or assigned.
      return searchHistoryDao;
    }
  }

  /**
   * Same lock-checked lazy construction as searchHistoryDao(), building a DigitalStationDaoImpl on
   * first use.
   */
  @Override
  public DigitalStationDao digitalStationDao() {
    if (digitalStationDao!= null) return digitalStationDao;
    synchronized (this) {
      if(digitalStationDao== null) {
        digitalStationDao = new DigitalStationDaoImpl(this);
      }
      return digitalStationDao;
    }
  }

  /**
   * Lazily builds a PlaybackEventDaoImpl with the shared double-checked lock on this instance.
   */
  @Override
  public PlaybackEventDao napsterPlaybackEventDao() {
    if (napsterPlaybackEventDao!= null) return napsterPlaybackEventDao;

    synchronized (this) {
      if(napsterPlaybackEventDao== null) {
        napsterPlaybackEventDao = new PlaybackEventDaoImpl(this);
      }
      return napsterPlaybackEventDao;
    }
  }

  /**
   * Lazily builds an ExclusiveStationUserDaoImpl. Later calls return the stored instance from the
   * unlocked fast path.
   */
  @Override
  public ExclusiveStationUserDao exclusiveStationUserDao() {
    if (exclusiveStationUserDao!= null) return exclusiveStationUserDao;

    synchronized (this) {
      if(exclusiveStationUserDao== null) {
        exclusiveStationUserDao = new ExclusiveStationUserDaoImpl(this);
      }
      return exclusiveStationUserDao;
    }
  }

  /**
   * Lazily builds an ExclusiveStationPlaylistOffsetDaoImpl, which is stored in a field named after
   * this getter rather than after its type.
   */
  @Override
  public ExclusiveStationPlaylistOffsetDao exclusiveStationUserPlaylistOffsetDao() {
    if (exclusiveStationUserPlaylistOffsetDao!= null) return exclusiveStationUserPlaylistOffsetDao;

    synchronized (this) {
      if(exclusiveStationUserPlaylistOffsetDao== null) {
        exclusiveStationUserPlaylistOffsetDao = new ExclusiveStationPlaylistOffsetDaoImpl(this);
      }
      return exclusiveStationUserPlaylistOffsetDao;
    }
  }

  /**
   * Lazily builds an InteractiveSegmentDaoImpl with the same double check under the instance
   * monitor.
   */
  @Override
  public InteractiveSegmentDao interactiveSegmentsDao() {
    if (interactiveSegmentsDao!= null) return interactiveSegmentsDao;

    synchronized (this) {
      if(interactiveSegmentsDao== null) {
        interactiveSegmentsDao = new InteractiveSegmentDaoImpl(this);
      }
      return interactiveSegmentsDao;
    }
  }

  /**
   * Lazily builds an InteractiveScheduleDaoImpl. Two threads racing on the first call still end up
   * with one shared instance.
   */
  @Override
  public InteractiveScheduleDao interactiveSchedulesDao() {
    if (interactiveSchedulesDao!= null) return interactiveSchedulesDao;

    synchronized (this) {
      if(interactiveSchedulesDao== null) {
        interactiveSchedulesDao = new InteractiveScheduleDaoImpl(this);
      }
      return interactiveSchedulesDao;
    }
  }

  /**
   * Room calls this once while setting up the database. The tracker it returns is later
   * initialised against the open connection in onOpen.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No views are declared, so the map from each view to its underlying tables is empty.
    HashMap<String, String> _viewMap = new HashMap<String, String>(0);
    // No FTS tables exist, so no table has shadow tables to map.
    HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
    // The twelve names match the tables created in createAllTables. Only tables named here can be
    // observed for changes, so a table added to the schema must also be added to this list.
    // room_master_table is deliberately not tracked.
    return new InvalidationTracker(this, _viewMap, _shadowTablesMap, "ALARM_TABLE", "EPISODE_TABLE", "CLIP_PROGRESS_TABLE", "PODCAST_TABLE", "STATION_TABLE", "SEARCH_HISTORY_TABLE", "DIGITAL_STATION_TABLE", "EXCLUSIVE_STATION_USER_TABLE", "EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE", "NAPSTER_PLAYBACK_EVENT_TABLE", "INTERACTIVE_SEGMENTS_TABLE","INTERACTIVE_SCHEDULES_TABLE");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 16 goes to the open helper, which compares it with the version stored in the
    // file to choose between creating, migrating or plainly opening. The two hash strings passed
    // after the delegate are the identity hash written into room_master_table and the legacy
    // identity hash that the helper also accepts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each statement uses IF NOT EXISTS, so a table already present is left as it is.
        // onValidateSchema checks these same definitions, so the two must change together.
        // ALARM_TABLE's AUTOINCREMENT key means SQLite never hands a deleted alarm's id to a new
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ALARM_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backupSoundName` TEXT NOT NULL, `backupSoundResource` INTEGER NOT NULL, `category` TEXT NOT NULL, `daysList` TEXT NOT NULL, `genre` TEXT NOT NULL, `hasAlarmFired` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `isAM` INTEGER NOT NULL, `key` INTEGER NOT NULL, `market` TEXT NOT NULL, `minute` INTEGER NOT NULL, `snoozeInMinutes` INTEGER NOT NULL, `stationImageUrl` TEXT NOT NULL, `stationName` TEXT NOT NULL, `time` TEXT NOT NULL, `stationId` INTEGER NOT NULL)");
        // EPISODE_TABLE declares durationSeconds as TEXT, while CLIP_PROGRESS_TABLE declares a
        // column of the same name as INTEGER. Each table is validated against its own declared
        // type. Every column here is NOT NULL, so every inserted episode must supply all 25
        // values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EPISODE_TABLE` (`id` INTEGER NOT NULL, `podcastId` INTEGER NOT NULL, `stationId` INTEGER NOT NULL, `stationName` TEXT NOT NULL, `market` TEXT NOT NULL, `category` TEXT NOT NULL, `genre` TEXT NOT NULL, `title` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `TIMESTAMP_COLUMN` INTEGER NOT NULL, `publishedDate` TEXT NOT NULL, `podcastTitle` TEXT NOT NULL, `description` TEXT NOT NULL, `durationSeconds` TEXT NOT NULL, `partner_id` INTEGER NOT NULL, `partnerName` TEXT NOT NULL, `FILE_PATH_COLUMN` TEXT NOT NULL, `audioUrl` TEXT NOT NULL, `IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN` INTEGER NOT NULL, `SHOULD_BE_DELETED_COLUMN` INTEGER NOT NULL, `clipProgress` INTEGER NOT NULL, `LAST_PLAYED_TIMESTAMP_COLUMN` INTEGER NOT NULL, `clipDownloadRequestId` INTEGER NOT NULL, `explicitContent` INTEGER NOT NULL, `sourceType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This is the only index in the schema. Validation expects it under exactly this name,
        // non-unique, on the single column TIMESTAMP_COLUMN.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EPISODE_TABLE_TIMESTAMP_COLUMN` ON `EPISODE_TABLE` (`TIMESTAMP_COLUMN`)");
        // clipId is the whole key, so the table holds at most one progress row per clip.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CLIP_PROGRESS_TABLE` (`clipId` INTEGER NOT NULL, `playProgress` INTEGER NOT NULL, `progressSeconds` INTEGER NOT NULL, `durationSeconds` INTEGER NOT NULL, PRIMARY KEY(`clipId`))");
        // PODCAST_TABLE is the one table whose key column is ID_COLUMN rather than id. Like
        // ALARM_TABLE, it uses AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PODCAST_TABLE` (`ID_COLUMN` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description` TEXT NOT NULL, `explicit` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `itunes_url` TEXT NOT NULL, `rss_feed` TEXT NOT NULL, `title` TEXT NOT NULL, `vanity_url` TEXT NOT NULL, `site_slug` TEXT NOT NULL, `market` TEXT NOT NULL, `partner_id` INTEGER NOT NULL, `partnerName` TEXT NOT NULL, `providerName` TEXT NOT NULL, `category` TEXT NOT NULL, `stationName` TEXT NOT NULL, `genre` TEXT NOT NULL, `TIMESTAMP_COLUMN` INTEGER NOT NULL)");
        // Seven STATION_TABLE columns lack NOT NULL and accept null: tagStationId,
        // STREAM_PROVIDER_ID, napsterId, interactive, interactiveStreamDrift, interactiveStreamUrl
        // and partnerIdName. Their validation entries set notNull to false to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `STATION_TABLE` (`id` INTEGER NOT NULL, `category` TEXT NOT NULL, `heroImage` TEXT NOT NULL, `status` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `largeImageUrl` TEXT NOT NULL, `genre` TEXT NOT NULL, `market` TEXT NOT NULL, `mount` TEXT NOT NULL, `mountType` TEXT NOT NULL, `name` TEXT NOT NULL, `slogan` TEXT NOT NULL, `description` TEXT NOT NULL, `partner` TEXT NOT NULL, `timezone` TEXT NOT NULL, `tagStationId` INTEGER, `TIMESTAMP_COLUMN` INTEGER NOT NULL, `STREAM_PROVIDER_ID` INTEGER, `napsterId` TEXT, `interactive` INTEGER, `interactiveStreamDrift` INTEGER, `interactiveStreamUrl` TEXT, `partnerIdName` TEXT, `streamType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The search history key is AUTOINCREMENT, so ids only ever grow, even after the table is
        // cleared by row deletes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SEARCH_HISTORY_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchText` TEXT NOT NULL, `TIMESTAMP_COLUMN` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DIGITAL_STATION_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `station_id` INTEGER NOT NULL, `skip_time` INTEGER NOT NULL)");
        // Keyed on udid alone, so the table can hold at most one play_id per udid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EXCLUSIVE_STATION_USER_TABLE` (`udid` TEXT NOT NULL, `play_id` TEXT NOT NULL, PRIMARY KEY(`udid`))");
        // The composite key allows one offset per udid and station pair. station_id is TEXT here,
        // while DIGITAL_STATION_TABLE stores station_id as INTEGER. playlist_offset is REAL, a
        // floating-point value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE` (`udid` TEXT NOT NULL, `station_id` TEXT NOT NULL, `playlist_offset` REAL NOT NULL, PRIMARY KEY(`udid`, `station_id`))");
        // The key is type together with started. id is not part of the key, so two rows may share
        // an id as long as their type and started values differ. duration and offline are the only
        // nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NAPSTER_PLAYBACK_EVENT_TABLE` (`type` TEXT NOT NULL, `duration` INTEGER, `id` TEXT NOT NULL, `started` TEXT NOT NULL, `format` TEXT NOT NULL, `bitRate` INTEGER NOT NULL, `offline` TEXT, `context` TEXT NOT NULL, `sourceType` TEXT NOT NULL, `isCurrentMedia` INTEGER NOT NULL, PRIMARY KEY(`type`, `started`))");
        // id has AUTOINCREMENT but no NOT NULL, which is why its validation entry marks it
        // nullable. station_id is the only column in this table that must be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `INTERACTIVE_SEGMENTS_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `duration` REAL, `end_time` TEXT, `segment_type` TEXT, `show_id` INTEGER, `start_time` TEXT, `stream_url` TEXT, `station_id` INTEGER NOT NULL, `subtype` TEXT, `show_position` REAL, `real_time_position` REAL, `is_next_segment_ad` INTEGER)");
        // In this table, three columns are declared NOT NULL: station_id, show_id and show_index.
        // The key id, like the segment table's, has no NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `INTERACTIVE_SCHEDULES_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `dow` INTEGER, `display_schedule` TEXT, `end_time` TEXT, `start_time` TEXT, `station_id` INTEGER NOT NULL, `show_name` TEXT, `image_url` TEXT, `is_replayable` INTEGER, `show_id` INTEGER NOT NULL, `show_index` INTEGER NOT NULL, `schedule_id` TEXT)");
        // Room's own bookkeeping table, holding the schema identity. It is absent from the tracker
        // list, from dropAllTables and from clearAllTables, so clearing or dropping the app tables
        // keeps it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash that is also passed to RoomOpenHelper. On later opens
        // the helper reads this row and refuses to open if it differs, which catches a schema
        // change made without raising the version. INSERT OR REPLACE keeps the table at one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a06cefd8f1df318600582af140d18e38')");
      }

      // Room uses this when it recreates the schema instead of migrating. The tables are dropped
      // here and then rebuilt by createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop succeed on a file that never had a given table, such as one
        // created before that table existed.
        _db.execSQL("DROP TABLE IF EXISTS `ALARM_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `EPISODE_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `CLIP_PROGRESS_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `PODCAST_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `STATION_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `SEARCH_HISTORY_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `DIGITAL_STATION_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `EXCLUSIVE_STATION_USER_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `NAPSTER_PLAYBACK_EVENT_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `INTERACTIVE_SEGMENTS_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `INTERACTIVE_SCHEDULES_TABLE`");
        // Registered callbacks hear onDestructiveMigration only after every app table has been
        // dropped. A null list means none were registered on the builder.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // The helper calls this only for a newly created file, after createAllTables has run and the
      // identity row is written. User callbacks can therefore insert seed rows into complete
      // tables.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened handle in the inherited field before the tracker and user callbacks
        // run, so RoomDatabase methods can use it from here on.
        mDatabase = _db;
        // Prepares invalidation tracking on this connection before the user onOpen callbacks, so
        // the tracker is ready when those callbacks touch the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing needs to be restored once migrations finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any Room FTS content-sync triggers from the file before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Each block builds the expected TableInfo, reads the real one with TableInfo.read and
      // returns on the first mismatch. Tables after a failing one are not checked, so the message
      // names only the first difference found.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial map capacity equals the number of columns put into it: 17 here, 25 for
        // episodes, 3 for search history.
        final HashMap<String, TableInfo.Column> _columnsAlarmTable = new HashMap<String, TableInfo.Column>(17);
        // The Column arguments are: name, declared type, notNull, position in the primary key (0
        // when the column is not part of it), default value, and a source flag. id is key position
        // 1 and the only key column.
        _columnsAlarmTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlarmTable.put("backupSoundName", new TableInfo.Column("backupSoundName", "TEXT", true, 0, null, 1));
        _columnsAlarmTable.put("backupSoundResource", new TableInfo.Column("backupSoundResource", "INTEGER", true, 0, null, 1));
        _columnsAlarmTable.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsAlarmTable.put("daysList", new TableInfo.Column("daysList", "TEXT", true, 0, null, 1));
        _columnsAlarmTable.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, 1));
        _columnsAlarmTable.put("hasAlarmFired", new TableInfo.Column("hasAlarmFired", "INTEGER", true, 0, null, 1));
        _columnsAlarmTable.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
        _columnsAlarmTable.put("isAM", new TableInfo.Column("isAM", "INTEGER", true, 0, null, 1));
        _columnsAlarmTable.put("key", new TableInfo.Column("key", "INTEGER", true, 0, null, 1));
        _columnsAlarmTable.put("market", new TableInfo.Column("market", "TEXT", true, 0, null, 1));
        _columnsAlarmTable.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
        _columnsAlarmTable.put("snoozeInMinutes", new TableInfo.Column("snoozeInMinutes", "INTEGER", true, 0, null, 1));
        _columnsAlarmTable.put("stationImageUrl", new TableInfo.Column("stationImageUrl", "TEXT", true, 0, null, 1));
        _columnsAlarmTable.put("stationName", new TableInfo.Column("stationName", "TEXT", true, 0, null, 1));
        _columnsAlarmTable.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsAlarmTable.put("stationId", new TableInfo.Column("stationId", "INTEGER", true, 0, null, 1));
        // ALARM_TABLE has no foreign keys or indices, so both expected sets are empty. An index
        // that exists only in the file would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmTable = new TableInfo("ALARM_TABLE", _columnsAlarmTable, _foreignKeysAlarmTable, _indicesAlarmTable);
        // Reads the columns, foreign keys and indices the file actually has for this table.
        final TableInfo _existingAlarmTable = TableInfo.read(_db, "ALARM_TABLE");
        // equals compares columns, foreign keys and indices. On a mismatch this returns false with
        // the expected and found descriptions, and the open helper turns that into an error
        // instead of opening.
        if (! _infoAlarmTable.equals(_existingAlarmTable)) {
          return new RoomOpenHelper.ValidationResult(false, "ALARM_TABLE(com.brirevio.repository.room.entity.RoomAlarmEntity).\n"
                  + " Expected:\n" + _infoAlarmTable + "\n"
                  + " Found:\n" + _existingAlarmTable);
        }
        final HashMap<String, TableInfo.Column> _columnsEpisodeTable = new HashMap<String, TableInfo.Column>(25);
        // Key position 1 marks id as the only primary key column, matching PRIMARY KEY(`id`).
        _columnsEpisodeTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEpisodeTable.put("podcastId", new TableInfo.Column("podcastId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeTable.put("stationId", new TableInfo.Column("stationId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeTable.put("stationName", new TableInfo.Column("stationName", "TEXT", true, 0, null, 1));
        _columnsEpisodeTable.put("market", new TableInfo.Column("market", "TEXT", true, 0, null, 1));
        _columnsEpisodeTable.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsEpisodeTable.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, 1));
        _columnsEpisodeTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsEpisodeTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsEpisodeTable.put("TIMESTAMP_COLUMN", new TableInfo.Column("TIMESTAMP_COLUMN", "INTEGER", true, 0, null, 1));
        _columnsEpisodeTable.put("publishedDate", new TableInfo.Column("publishedDate", "TEXT", true, 0, null, 1));
        _columnsEpisodeTable.put("podcastTitle", new TableInfo.Column("podcastTitle", "TEXT", true, 0, null, 1));
        _columnsEpisodeTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        // Expected as TEXT, matching this table's declaration. The INTEGER column of the same name
        // belongs to CLIP_PROGRESS_TABLE.
        _columnsEpisodeTable.put("durationSeconds", new TableInfo.Column("durationSeconds", "TEXT", true, 0, null, 1));
        _columnsEpisodeTable.put("partner_id", new TableInfo.Column("partner_id", "INTEGER", true, 0, null, 1));
        _columnsEpisodeTable.put("partnerName", new TableInfo.Column("partnerName", "TEXT", true, 0, null, 1));
        _columnsEpisodeTable.put("FILE_PATH_COLUMN", new TableInfo.Column("FILE_PATH_COLUMN", "TEXT", true, 0, null, 1));
        _columnsEpisodeTable.put("audioUrl", new TableInfo.Column("audioUrl", "TEXT", true, 0, null, 1));
        _columnsEpisodeTable.put("IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN", new TableInfo.Column("IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN", "INTEGER", true, 0, null, 1));
        _columnsEpisodeTable.put("SHOULD_BE_DELETED_COLUMN", new TableInfo.Column("SHOULD_BE_DELETED_COLUMN", "INTEGER", true, 0, null, 1));
        _columnsEpisodeTable.put("clipProgress", new TableInfo.Column("clipProgress", "INTEGER", true, 0, null, 1));
        _columnsEpisodeTable.put("LAST_PLAYED_TIMESTAMP_COLUMN", new TableInfo.Column("LAST_PLAYED_TIMESTAMP_COLUMN", "INTEGER", true, 0, null, 1));
        _columnsEpisodeTable.put("clipDownloadRequestId", new TableInfo.Column("clipDownloadRequestId", "INTEGER", true, 0, null, 1));
        _columnsEpisodeTable.put("explicitContent", new TableInfo.Column("explicitContent", "INTEGER", true, 0, null, 1));
        _columnsEpisodeTable.put("sourceType", new TableInfo.Column("sourceType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeTable = new HashSet<TableInfo.ForeignKey>(0);
        // The capacity of one matches the single index this table carries.
        final HashSet<TableInfo.Index> _indicesEpisodeTable = new HashSet<TableInfo.Index>(1);
        // Must agree with the CREATE INDEX statement in createAllTables on name, non-unique flag
        // and column list. Any difference in the three fails validation.
        _indicesEpisodeTable.add(new TableInfo.Index("index_EPISODE_TABLE_TIMESTAMP_COLUMN", false, Arrays.asList("TIMESTAMP_COLUMN")));
        final TableInfo _infoEpisodeTable = new TableInfo("EPISODE_TABLE", _columnsEpisodeTable, _foreignKeysEpisodeTable, _indicesEpisodeTable);
        final TableInfo _existingEpisodeTable = TableInfo.read(_db, "EPISODE_TABLE");
        if (! _infoEpisodeTable.equals(_existingEpisodeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "EPISODE_TABLE(com.brirevio.repository.room.entity.RoomEpisodeEntity).\n"
                  + " Expected:\n" + _infoEpisodeTable + "\n"
                  + " Found:\n" + _existingEpisodeTable);
        }
        final HashMap<String, TableInfo.Column> _columnsClipProgressTable = new HashMap<String, TableInfo.Column>(4);
        // clipId is key position 1 and also notNull, as declared.
        _columnsClipProgressTable.put("clipId", new TableInfo.Column("clipId", "INTEGER", true, 1, null, 1));
        _columnsClipProgressTable.put("playProgress", new TableInfo.Column("playProgress", "INTEGER", true, 0, null, 1));
        _columnsClipProgressTable.put("progressSeconds", new TableInfo.Column("progressSeconds", "INTEGER", true, 0, null, 1));
        _columnsClipProgressTable.put("durationSeconds", new TableInfo.Column("durationSeconds", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClipProgressTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClipProgressTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClipProgressTable = new TableInfo("CLIP_PROGRESS_TABLE", _columnsClipProgressTable, _foreignKeysClipProgressTable, _indicesClipProgressTable);
        final TableInfo _existingClipProgressTable = TableInfo.read(_db, "CLIP_PROGRESS_TABLE");
        if (! _infoClipProgressTable.equals(_existingClipProgressTable)) {
          return new RoomOpenHelper.ValidationResult(false, "CLIP_PROGRESS_TABLE(com.brirevio.repository.room.entity.RoomClipProgressEntity).\n"
                  + " Expected:\n" + _infoClipProgressTable + "\n"
                  + " Found:\n" + _existingClipProgressTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPodcastTable = new HashMap<String, TableInfo.Column>(17);
        // ID_COLUMN is key position 1, matching the AUTOINCREMENT key of PODCAST_TABLE.
        _columnsPodcastTable.put("ID_COLUMN", new TableInfo.Column("ID_COLUMN", "INTEGER", true, 1, null, 1));
        _columnsPodcastTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("explicit", new TableInfo.Column("explicit", "INTEGER", true, 0, null, 1));
        _columnsPodcastTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("itunes_url", new TableInfo.Column("itunes_url", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("rss_feed", new TableInfo.Column("rss_feed", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("vanity_url", new TableInfo.Column("vanity_url", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("site_slug", new TableInfo.Column("site_slug", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("market", new TableInfo.Column("market", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("partner_id", new TableInfo.Column("partner_id", "INTEGER", true, 0, null, 1));
        _columnsPodcastTable.put("partnerName", new TableInfo.Column("partnerName", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("providerName", new TableInfo.Column("providerName", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("stationName", new TableInfo.Column("stationName", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, 1));
        _columnsPodcastTable.put("TIMESTAMP_COLUMN", new TableInfo.Column("TIMESTAMP_COLUMN", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcastTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcastTable = new TableInfo("PODCAST_TABLE", _columnsPodcastTable, _foreignKeysPodcastTable, _indicesPodcastTable);
        final TableInfo _existingPodcastTable = TableInfo.read(_db, "PODCAST_TABLE");
        if (! _infoPodcastTable.equals(_existingPodcastTable)) {
          return new RoomOpenHelper.ValidationResult(false, "PODCAST_TABLE(com.brirevio.repository.room.entity.RoomPodcastEntity).\n"
                  + " Expected:\n" + _infoPodcastTable + "\n"
                  + " Found:\n" + _existingPodcastTable);
        }
        // Capacity 24 matches the 24 columns of STATION_TABLE.
        final HashMap<String, TableInfo.Column> _columnsStationTable = new HashMap<String, TableInfo.Column>(24);
        _columnsStationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStationTable.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("heroImage", new TableInfo.Column("heroImage", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsStationTable.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("largeImageUrl", new TableInfo.Column("largeImageUrl", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("genre", new TableInfo.Column("genre", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("market", new TableInfo.Column("market", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("mount", new TableInfo.Column("mount", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("mountType", new TableInfo.Column("mountType", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("slogan", new TableInfo.Column("slogan", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("partner", new TableInfo.Column("partner", "TEXT", true, 0, null, 1));
        _columnsStationTable.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
        // notNull is false because the column was created without NOT NULL. Making the column
        // non-null on only one side, the schema or this entry, would make equals fail.
        _columnsStationTable.put("tagStationId", new TableInfo.Column("tagStationId", "INTEGER", false, 0, null, 1));
        _columnsStationTable.put("TIMESTAMP_COLUMN", new TableInfo.Column("TIMESTAMP_COLUMN", "INTEGER", true, 0, null, 1));
        // One of the seven nullable STATION_TABLE columns; the same applies to the next five
        // entries.
        _columnsStationTable.put("STREAM_PROVIDER_ID", new TableInfo.Column("STREAM_PROVIDER_ID", "INTEGER", false, 0, null, 1));
        _columnsStationTable.put("napsterId", new TableInfo.Column("napsterId", "TEXT", false, 0, null, 1));
        _columnsStationTable.put("interactive", new TableInfo.Column("interactive", "INTEGER", false, 0, null, 1));
        _columnsStationTable.put("interactiveStreamDrift", new TableInfo.Column("interactiveStreamDrift", "INTEGER", false, 0, null, 1));
        _columnsStationTable.put("interactiveStreamUrl", new TableInfo.Column("interactiveStreamUrl", "TEXT", false, 0, null, 1));
        _columnsStationTable.put("partnerIdName", new TableInfo.Column("partnerIdName", "TEXT", false, 0, null, 1));
        // streamType is the last column and must be non-null, unlike the six columns before it
        // other than TIMESTAMP_COLUMN.
        _columnsStationTable.put("streamType", new TableInfo.Column("streamType", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStationTable = new TableInfo("STATION_TABLE", _columnsStationTable, _foreignKeysStationTable, _indicesStationTable);
        final TableInfo _existingStationTable = TableInfo.read(_db, "STATION_TABLE");
        if (! _infoStationTable.equals(_existingStationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "STATION_TABLE(com.brirevio.repository.room.entity.RoomStationEntity).\n"
                  + " Expected:\n" + _infoStationTable + "\n"
                  + " Found:\n" + _existingStationTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryTable = new HashMap<String, TableInfo.Column>(3);
        // The search history key, position 1.
        _columnsSearchHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSearchHistoryTable.put("searchText", new TableInfo.Column("searchText", "TEXT", true, 0, null, 1));
        _columnsSearchHistoryTable.put("TIMESTAMP_COLUMN", new TableInfo.Column("TIMESTAMP_COLUMN", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistoryTable = new TableInfo("SEARCH_HISTORY_TABLE", _columnsSearchHistoryTable, _foreignKeysSearchHistoryTable, _indicesSearchHistoryTable);
        final TableInfo _existingSearchHistoryTable = TableInfo.read(_db, "SEARCH_HISTORY_TABLE");
        if (! _infoSearchHistoryTable.equals(_existingSearchHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "SEARCH_HISTORY_TABLE(com.brirevio.repository.room.entity.RoomSearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistoryTable + "\n"
                  + " Found:\n" + _existingSearchHistoryTable);
        }
        final HashMap<String, TableInfo.Column> _columnsDigitalStationTable = new HashMap<String, TableInfo.Column>(3);
        // DIGITAL_STATION_TABLE's key is its own id. station_id is an ordinary non-null column,
        // not part of the key.
        _columnsDigitalStationTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDigitalStationTable.put("station_id", new TableInfo.Column("station_id", "INTEGER", true, 0, null, 1));
        _columnsDigitalStationTable.put("skip_time", new TableInfo.Column("skip_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDigitalStationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDigitalStationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDigitalStationTable = new TableInfo("DIGITAL_STATION_TABLE", _columnsDigitalStationTable, _foreignKeysDigitalStationTable, _indicesDigitalStationTable);
        final TableInfo _existingDigitalStationTable = TableInfo.read(_db, "DIGITAL_STATION_TABLE");
        if (! _infoDigitalStationTable.equals(_existingDigitalStationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "DIGITAL_STATION_TABLE(com.brirevio.repository.room.entity.RoomExclusiveStationSkipEntity).\n"
                  + " Expected:\n" + _infoDigitalStationTable + "\n"
                  + " Found:\n" + _existingDigitalStationTable);
        }
        final HashMap<String, TableInfo.Column> _columnsExclusiveStationUserTable = new HashMap<String, TableInfo.Column>(2);
        // udid alone forms the primary key, at position 1.
        _columnsExclusiveStationUserTable.put("udid", new TableInfo.Column("udid", "TEXT", true, 1, null, 1));
        _columnsExclusiveStationUserTable.put("play_id", new TableInfo.Column("play_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExclusiveStationUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExclusiveStationUserTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExclusiveStationUserTable = new TableInfo("EXCLUSIVE_STATION_USER_TABLE", _columnsExclusiveStationUserTable, _foreignKeysExclusiveStationUserTable, _indicesExclusiveStationUserTable);
        final TableInfo _existingExclusiveStationUserTable = TableInfo.read(_db, "EXCLUSIVE_STATION_USER_TABLE");
        if (! _infoExclusiveStationUserTable.equals(_existingExclusiveStationUserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "EXCLUSIVE_STATION_USER_TABLE(com.brirevio.repository.room.entity.RoomExclusiveStationUserEntity).\n"
                  + " Expected:\n" + _infoExclusiveStationUserTable + "\n"
                  + " Found:\n" + _existingExclusiveStationUserTable);
        }
        final HashMap<String, TableInfo.Column> _columnsExclusiveStationUserPlaylistOffsetTable = new HashMap<String, TableInfo.Column>(3);
        // Positions 1 and 2 follow the order in PRIMARY KEY(udid, station_id). Swapping them would
        // describe a different key and fail validation.
        _columnsExclusiveStationUserPlaylistOffsetTable.put("udid", new TableInfo.Column("udid", "TEXT", true, 1, null, 1));
        _columnsExclusiveStationUserPlaylistOffsetTable.put("station_id", new TableInfo.Column("station_id", "TEXT", true, 2, null, 1));
        // Expected as REAL because playlist_offset holds a floating-point value.
        _columnsExclusiveStationUserPlaylistOffsetTable.put("playlist_offset", new TableInfo.Column("playlist_offset", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExclusiveStationUserPlaylistOffsetTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExclusiveStationUserPlaylistOffsetTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExclusiveStationUserPlaylistOffsetTable = new TableInfo("EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE", _columnsExclusiveStationUserPlaylistOffsetTable, _foreignKeysExclusiveStationUserPlaylistOffsetTable, _indicesExclusiveStationUserPlaylistOffsetTable);
        final TableInfo _existingExclusiveStationUserPlaylistOffsetTable = TableInfo.read(_db, "EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE");
        if (! _infoExclusiveStationUserPlaylistOffsetTable.equals(_existingExclusiveStationUserPlaylistOffsetTable)) {
          return new RoomOpenHelper.ValidationResult(false, "EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE(com.brirevio.repository.room.entity.RoomExclusiveStationUserPlaylistOffsetEntity).\n"
                  + " Expected:\n" + _infoExclusiveStationUserPlaylistOffsetTable + "\n"
                  + " Found:\n" + _existingExclusiveStationUserPlaylistOffsetTable);
        }
        final HashMap<String, TableInfo.Column> _columnsNapsterPlaybackEventTable = new HashMap<String, TableInfo.Column>(10);
        // type is key position 1 and started is position 2, so the key order type-then-started is
        // checked even though the two columns are declared apart.
        _columnsNapsterPlaybackEventTable.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        // duration is nullable, matching the INTEGER column created without NOT NULL.
        _columnsNapsterPlaybackEventTable.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        // id is non-null but not part of the key, so its position is 0.
        _columnsNapsterPlaybackEventTable.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsNapsterPlaybackEventTable.put("started", new TableInfo.Column("started", "TEXT", true, 2, null, 1));
        _columnsNapsterPlaybackEventTable.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        _columnsNapsterPlaybackEventTable.put("bitRate", new TableInfo.Column("bitRate", "INTEGER", true, 0, null, 1));
        // offline is the other nullable column in this table.
        _columnsNapsterPlaybackEventTable.put("offline", new TableInfo.Column("offline", "TEXT", false, 0, null, 1));
        _columnsNapsterPlaybackEventTable.put("context", new TableInfo.Column("context", "TEXT", true, 0, null, 1));
        _columnsNapsterPlaybackEventTable.put("sourceType", new TableInfo.Column("sourceType", "TEXT", true, 0, null, 1));
        _columnsNapsterPlaybackEventTable.put("isCurrentMedia", new TableInfo.Column("isCurrentMedia", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNapsterPlaybackEventTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNapsterPlaybackEventTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNapsterPlaybackEventTable = new TableInfo("NAPSTER_PLAYBACK_EVENT_TABLE", _columnsNapsterPlaybackEventTable, _foreignKeysNapsterPlaybackEventTable, _indicesNapsterPlaybackEventTable);
        final TableInfo _existingNapsterPlaybackEventTable = TableInfo.read(_db, "NAPSTER_PLAYBACK_EVENT_TABLE");
        if (! _infoNapsterPlaybackEventTable.equals(_existingNapsterPlaybackEventTable)) {
          return new RoomOpenHelper.ValidationResult(false, "NAPSTER_PLAYBACK_EVENT_TABLE(com.brirevio.repository.room.entity.RoomNapsterPlaybackEventEntity).\n"
                  + " Expected:\n" + _infoNapsterPlaybackEventTable + "\n"
                  + " Found:\n" + _existingNapsterPlaybackEventTable);
        }

        final HashMap<String, TableInfo.Column> _columnsInteractiveSegmentsTable = new HashMap<String, TableInfo.Column>(12);
        // A primary key whose notNull is false, mirroring the AUTOINCREMENT column declared
        // without NOT NULL.
        _columnsInteractiveSegmentsTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsInteractiveSegmentsTable.put("duration", new TableInfo.Column("duration", "REAL", false, 0, null, 1));
        _columnsInteractiveSegmentsTable.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, 1));
        _columnsInteractiveSegmentsTable.put("segment_type", new TableInfo.Column("segment_type", "TEXT", false, 0, null, 1));
        _columnsInteractiveSegmentsTable.put("show_id", new TableInfo.Column("show_id", "INTEGER", false, 0, null, 1));
        _columnsInteractiveSegmentsTable.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, 1));
        _columnsInteractiveSegmentsTable.put("stream_url", new TableInfo.Column("stream_url", "TEXT", false, 0, null, 1));
        // The only entry in this table with notNull true.
        _columnsInteractiveSegmentsTable.put("station_id", new TableInfo.Column("station_id", "INTEGER", true, 0, null, 1));
        _columnsInteractiveSegmentsTable.put("subtype", new TableInfo.Column("subtype", "TEXT", false, 0, null, 1));
        _columnsInteractiveSegmentsTable.put("show_position", new TableInfo.Column("show_position", "REAL", false, 0, null, 1));
        _columnsInteractiveSegmentsTable.put("real_time_position", new TableInfo.Column("real_time_position", "REAL", false, 0, null, 1));
        _columnsInteractiveSegmentsTable.put("is_next_segment_ad", new TableInfo.Column("is_next_segment_ad", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInteractiveSegmentsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInteractiveSegmentsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInteractiveSegmentsTable = new TableInfo("INTERACTIVE_SEGMENTS_TABLE", _columnsInteractiveSegmentsTable, _foreignKeysInteractiveSegmentsTable, _indicesInteractiveSegmentsTable);
        final TableInfo _existingInteractiveSegmentsTable = TableInfo.read(_db, "INTERACTIVE_SEGMENTS_TABLE");
        if (! _infoInteractiveSegmentsTable.equals(_existingInteractiveSegmentsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "INTERACTIVE_SEGMENTS_TABLE(com.brirevio.repository.room.entity.RoomInteractiveSegmentsEntity).\n"
                  + " Expected:\n" + _infoInteractiveSegmentsTable + "\n"
                  + " Found:\n" + _existingInteractiveSegmentsTable);
        }

        final HashMap<String, TableInfo.Column> _columnsInteractiveSchedulesTable = new HashMap<String, TableInfo.Column>(12);
        // Same nullable AUTOINCREMENT key shape as the segment table's id.
        _columnsInteractiveSchedulesTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsInteractiveSchedulesTable.put("dow", new TableInfo.Column("dow", "INTEGER", false, 0, null, 1));
        _columnsInteractiveSchedulesTable.put("display_schedule", new TableInfo.Column("display_schedule", "TEXT", false, 0, null, 1));
        _columnsInteractiveSchedulesTable.put("end_time", new TableInfo.Column("end_time", "TEXT", false, 0, null, 1));
        _columnsInteractiveSchedulesTable.put("start_time", new TableInfo.Column("start_time", "TEXT", false, 0, null, 1));
        // station_id, show_id and show_index are the three non-null columns checked in this table.
        _columnsInteractiveSchedulesTable.put("station_id", new TableInfo.Column("station_id", "INTEGER", true, 0, null, 1));
        _columnsInteractiveSchedulesTable.put("show_name", new TableInfo.Column("show_name", "TEXT", false, 0, null, 1));
        _columnsInteractiveSchedulesTable.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsInteractiveSchedulesTable.put("is_replayable", new TableInfo.Column("is_replayable", "INTEGER", false, 0, null, 1));
        _columnsInteractiveSchedulesTable.put("show_id", new TableInfo.Column("show_id", "INTEGER", true, 0, null, 1));
        _columnsInteractiveSchedulesTable.put("show_index", new TableInfo.Column("show_index", "INTEGER", true, 0, null, 1));
        _columnsInteractiveSchedulesTable.put("schedule_id", new TableInfo.Column("schedule_id", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInteractiveSchedulesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInteractiveSchedulesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInteractiveSchedulesTable = new TableInfo("INTERACTIVE_SCHEDULES_TABLE", _columnsInteractiveSchedulesTable, _foreignKeysInteractiveSchedulesTable, _indicesInteractiveSchedulesTable);
        final TableInfo _existingInteractiveSchedulesTable = TableInfo.read(_db, "INTERACTIVE_SCHEDULES_TABLE");
        if (! _infoInteractiveSchedulesTable.equals(_existingInteractiveSchedulesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "INTERACTIVE_SCHEDULES_TABLE(com.brirevio.repository.room.entity.RoomInteractiveSchedulesEntity).\n"
                  + " Expected:\n" + _infoInteractiveSchedulesTable + "\n"
                  + " Found:\n" + _existingInteractiveSchedulesTable);
        }
        // Reached only when all twelve tables match. A true result with no message lets opening
        // continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a06cefd8f1df318600582af140d18e38", "01dbb394ec892f199f10f48f093c8d48");
    // Wraps the delegate as the open callback and takes the file name from the Room configuration.
    // A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the builder configuration, so the same delegate can run over
    // whichever SupportSQLiteOpenHelper implementation was configured.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lazily builds an AlarmDaoImpl with the same two null checks around the instance lock.
   */
  @Override
  public AlarmDao alarmDao() {
    if (alarmDao!= null) return alarmDao;
    synchronized (this) {
      if(alarmDao== null)
      {
        alarmDao = new AlarmDaoImpl(this);
      }
      return alarmDao;
    }
  }

  /**
   * Lazily builds a ClipProgressDaoImpl. Concurrent first calls still share one instance.
   */
  @Override
  public ClipProgressDao clipProgressDao() {
    if (clipProgressDao!= null) return clipProgressDao;
    synchronized (this) {
      if(clipProgressDao== null)
      {
        clipProgressDao = new ClipProgressDaoImpl(this);
      }
      return clipProgressDao;
    }
  }

  /**
   * Lazily builds an EpisodeDaoImpl, separate from the EpisodeDaoImpl2 returned by queueDao().
   */
  @Override
  public EpisodeDao episodeDao() {
    if (episodeDao!= null) return episodeDao;
    synchronized (this) {
      if(episodeDao== null)
      {
        episodeDao = new EpisodeDaoImpl(this);
      }
      return episodeDao;
    }
  }

  /**
   * Lazily builds a StationDaoImpl using the shared lock-checked pattern.
   */
  @Override
  public StationDao stationDao() {
    if (stationDao!= null) return stationDao;
    synchronized (this) {
      if(stationDao== null)
      {
        stationDao = new StationDaoImpl(this);
      }
      return stationDao;
    }
  }

  /**
   * Lazily builds an EpisodeDaoImpl2 and returns it typed as EpisodeDao2.
   */
  @Override
  public EpisodeDao2 queueDao() {
    if (queueDao != null) return queueDao;
    synchronized (this) {
      if (queueDao == null) {
        queueDao = new EpisodeDaoImpl2(this);
      }
      return queueDao;
    }
  }

  /**
   * Lazily builds a PodcastDaoImpl. Later calls return the stored instance without locking.
   */
  @Override
  public PodcastDao podcastDao() {
    if (podcastDao != null) return podcastDao;
    synchronized (this) {
      if (podcastDao == null) {
        podcastDao = new PodcastDaoImpl(this);
      }
      return podcastDao;
    }
  }

  /**
   * Empties every app table but keeps the tables, and keeps room_master_table with its identity
   * row.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes, the checkpoint and VACUUM all block.
    super.assertNotMainThread();
    // Getting the writable database opens the file first if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the RoomDatabase transaction methods rather than those of the raw handle, so the
      // invalidation tracker is synced when the transaction starts and refreshed once it ends.
      super.beginTransaction();
      // All twelve deletes run inside one transaction. If any of them throws, the rollback
      // restores every table, so a clear never leaves some tables emptied and others not.
      for (String table : new String[] {"ALARM_TABLE", "EPISODE_TABLE", "CLIP_PROGRESS_TABLE", "PODCAST_TABLE", "STATION_TABLE", "SEARCH_HISTORY_TABLE", "DIGITAL_STATION_TABLE", "EXCLUSIVE_STATION_USER_TABLE", "EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE", "NAPSTER_PLAYBACK_EVENT_TABLE", "INTERACTIVE_SEGMENTS_TABLE", "INTERACTIVE_SCHEDULES_TABLE"}) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // Without this mark, the endTransaction in the finally block rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failed delete. The checkpoint and VACUUM below also run in that case.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. When the caller had an outer transaction open, the
      // file is left uncompacted instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
