/*
 * Maps RoomEpisodeEntity objects to and from rows of EPISODE_TABLE in a Room database, through
 * methods that take a Kotlin Continuation and return whatever CoroutinesRoom.execute returns. The
 * constructor builds every statement holder once against the shared RoomDatabase. Each write wraps
 * a bind-and-execute step in a Callable, and each read runs a SELECT and copies every cursor row,
 * field by field, into a new entity. Writes pass true as the second execute argument and reads
 * pass false. Several reads keep only rows with a non-empty FILE_PATH_COLUMN, and two split rows
 * by clipDownloadRequestId, so the values the write methods store decide which reads return an
 * episode.
 */
package com.brirevio.repository.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and set once in the constructor, and each read acquires its own
 * RoomSQLiteQuery per call, so one instance serves repeated calls without carrying per-call state.
 * Methods return Object because the coroutine result is delivered through the Continuation passed
 * as the last argument.
 */
public final class EpisodeDaoImpl implements EpisodeDao {
  /**
   * Database handle given to every adapter and statement holder in the constructor and to every
   * CoroutinesRoom.execute and DBUtil.query call, so all reads and writes here go to this one
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full row with INSERT OR REPLACE, so an entity that conflicts with a stored row on a
   * uniqueness constraint replaces that row instead of failing, and every one of the 25 columns is
   * rewritten from the entity.
   */
  private final EntityInsertionAdapter<RoomEpisodeEntity> __insertionAdapterOfRoomEpisodeEntity;

  /**
   * Removes a row chosen by id alone; the other fields of the entity passed in have no effect on
   * which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<RoomEpisodeEntity> __deletionAdapterOfRoomEpisodeEntity;

  /**
   * Rewrites all 25 columns of the row whose id matches the entity's id, with OR ABORT as the
   * conflict policy, so a constraint conflict stops the statement instead of replacing some other
   * row.
   */
  private final EntityDeletionOrUpdateAdapter<RoomEpisodeEntity> __updateAdapterOfRoomEpisodeEntity;

  /**
   * Holds an UPDATE of the file path and download request id for one episode id, with placeholders
   * in the order path, request id, id.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetFilePathAndRequestId;

  /**
   * Same three-column update as the field above, differing only by one extra space inside the SQL
   * text; updateProgram is the method that executes this one.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetFilePathAndRequestIdPadded;

  /**
   * Holds the update that sets SHOULD_BE_DELETED_COLUMN for one id; deleteById is the method that
   * runs it.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkDeletedStatement;

  /**
   * Builds all seven holders up front, each an anonymous subclass that supplies its SQL text
   * through d() and, for the entity adapters, a bind method; the public methods then only bind
   * values and run them.
   */
  public EpisodeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomEpisodeEntity = new EntityInsertionAdapter<RoomEpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the parameter order: position 1 is id and position 25 is
        // sourceType, and bind below must fill the 25 placeholders in exactly this order or values
        // land in the wrong columns.
        return "INSERT OR REPLACE INTO `EPISODE_TABLE` (`id`,`podcastId`,`stationId`,`stationName`,`market`,`category`,`genre`,`title`,`imageUrl`,`TIMESTAMP_COLUMN`,`publishedDate`,`podcastTitle`,`description`,`durationSeconds`,`partner_id`,`partnerName`,`FILE_PATH_COLUMN`,`audioUrl`,`IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN`,`SHOULD_BE_DELETED_COLUMN`,`clipProgress`,`LAST_PLAYED_TIMESTAMP_COLUMN`,`clipDownloadRequestId`,`explicitContent`,`sourceType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RoomEpisodeEntity entity) {
        // Numeric fields are bound directly with bindLong; only the String getters are tested for
        // null before binding.
        statement.bindLong(1, entity.getEpisodeId());
        statement.bindLong(2, entity.getPodcastId());
        statement.bindLong(3, entity.getStationId());
        // Each nullable text field is written as SQL NULL when its getter returns null and as text
        // otherwise, so a missing station name stays NULL in the row instead of becoming some
        // substitute string.
        if (entity.getStationName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStationName());
        }
        if (entity.getMarket() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMarket());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCategory());
        }
        if (entity.getGenre() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGenre());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImageUrl());
        }
        // TIMESTAMP_COLUMN is bound as a long; getAll sorts on it newest first and getAllPrograms
        // oldest first, so the value written here sets an episode's place in both lists.
        statement.bindLong(10, entity.getTimestamp());
        if (entity.getPublishedDate() == null) {
          // publishedDate is stored as text, not as a number, so any sorting by date must use
          // TIMESTAMP_COLUMN instead.
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPublishedDate());
        }
        if (entity.getPodcastTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPodcastTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDescription());
        }
        // durationSeconds is stored as text because its getter is passed to bindString; every
        // reader uses getString for it too, so a stored "1800" comes back as the string "1800",
        // not as a number.
        if (entity.getDurationSeconds() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDurationSeconds());
        }
        // partner_id is a numeric column bound directly, while partnerName beside it is nullable
        // text.
        statement.bindLong(15, entity.getPartnerId());
        if (entity.getPartnerName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPartnerName());
        }
        // FILE_PATH_COLUMN decides visibility in getAll, getProgramById and getListByCategory,
        // which keep only rows where it differs from ''; a null path also hides the row there,
        // because NULL != '' does not evaluate to true in SQL.
        if (entity.getFilePath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getFilePath());
        }
        if (entity.getAudioUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getAudioUrl());
        }
        // Booleans are stored as integers, 1 for true and 0 for false; the readers turn any
        // non-zero value back into true, so an isQueued of true is written as 1 and read back as
        // true.
        final int _tmp;
        _tmp = entity.isQueued() ? 1 : 0;
        statement.bindLong(19, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getShouldBeDeleted() ? 1 : 0;
        statement.bindLong(20, _tmp_1);
        // clipProgress and the two values after it are bound with bindLong with no null check.
        statement.bindLong(21, entity.getClipProgress());
        statement.bindLong(22, entity.getLastPlayedTimestamp());
        // The request id written here decides which download list returns the row: exactly -2 puts
        // it in getAllPrograms, any value above 0 puts it in getAllPrograms2, and 0, -1 or any
        // other negative value puts it in neither.
        statement.bindLong(23, entity.getDownloadRequestId());
        final int _tmp_2;
        _tmp_2 = entity.isExplicit() ? 1 : 0;
        statement.bindLong(24, _tmp_2);
        // sourceType fills placeholder 25, matching the last column in the INSERT list.
        statement.bindLong(25, entity.getSourceType());
      }
    };
    // Only getEpisodeId is read from the entity, so an entity with stale or partial fields still
    // removes the row whose id it carries.
    this.__deletionAdapterOfRoomEpisodeEntity = new EntityDeletionOrUpdateAdapter<RoomEpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        // When no row has this id the DELETE removes nothing and does not fail.
        return "DELETE FROM `EPISODE_TABLE` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RoomEpisodeEntity entity) {
        statement.bindLong(1, entity.getEpisodeId());
      }
    };
    // Binds the same 25 values in the same order as the insertion adapter, then repeats the id
    // once more for the WHERE clause.
    this.__updateAdapterOfRoomEpisodeEntity = new EntityDeletionOrUpdateAdapter<RoomEpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        // SET includes id itself, but because the SET id and the WHERE id both come from
        // getEpisodeId, the key is rewritten with its current value and never changes through this
        // adapter.
        return "UPDATE OR ABORT `EPISODE_TABLE` SET `id` = ?,`podcastId` = ?,`stationId` = ?,`stationName` = ?,`market` = ?,`category` = ?,`genre` = ?,`title` = ?,`imageUrl` = ?,`TIMESTAMP_COLUMN` = ?,`publishedDate` = ?,`podcastTitle` = ?,`description` = ?,`durationSeconds` = ?,`partner_id` = ?,`partnerName` = ?,`FILE_PATH_COLUMN` = ?,`audioUrl` = ?,`IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN` = ?,`SHOULD_BE_DELETED_COLUMN` = ?,`clipProgress` = ?,`LAST_PLAYED_TIMESTAMP_COLUMN` = ?,`clipDownloadRequestId` = ?,`explicitContent` = ?,`sourceType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RoomEpisodeEntity entity) {
        // Positions 1 to 25 mirror the insert bind exactly; a column added to the table has to be
        // added to both bind methods, both SQL strings and every reader in the same position.
        statement.bindLong(1, entity.getEpisodeId());
        statement.bindLong(2, entity.getPodcastId());
        statement.bindLong(3, entity.getStationId());
        if (entity.getStationName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStationName());
        }
        if (entity.getMarket() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMarket());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCategory());
        }
        if (entity.getGenre() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGenre());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTitle());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getImageUrl());
        }
        statement.bindLong(10, entity.getTimestamp());
        if (entity.getPublishedDate() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPublishedDate());
        }
        if (entity.getPodcastTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPodcastTitle());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDescription());
        }
        if (entity.getDurationSeconds() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDurationSeconds());
        }
        statement.bindLong(15, entity.getPartnerId());
        if (entity.getPartnerName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getPartnerName());
        }
        if (entity.getFilePath() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getFilePath());
        }
        if (entity.getAudioUrl() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getAudioUrl());
        }
        // Flags use the same 1 or 0 encoding as the insert, so a row updated here reads back the
        // same way as one inserted.
        final int _tmp;
        _tmp = entity.isQueued() ? 1 : 0;
        statement.bindLong(19, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getShouldBeDeleted() ? 1 : 0;
        statement.bindLong(20, _tmp_1);
        statement.bindLong(21, entity.getClipProgress());
        // LAST_PLAYED_TIMESTAMP_COLUMN and clipDownloadRequestId are overwritten with whatever the
        // entity holds, so an update built from an old copy of the entity rolls these back too.
        statement.bindLong(22, entity.getLastPlayedTimestamp());
        statement.bindLong(23, entity.getDownloadRequestId());
        final int _tmp_2;
        _tmp_2 = entity.isExplicit() ? 1 : 0;
        statement.bindLong(24, _tmp_2);
        statement.bindLong(25, entity.getSourceType());
        // Parameter 26 is the WHERE id; for an entity whose id is 42 the statement becomes SET id
        // = 42, … WHERE id = 42, so a row with id 42 must already exist or nothing is updated.
        statement.bindLong(26, entity.getEpisodeId());
      }
    };
    this.__preparedStmtOfSetFilePathAndRequestId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only these two columns change; SHOULD_BE_DELETED_COLUMN, clipProgress and every other
        // column keep their stored values.
        final String _query = "UPDATE EPISODE_TABLE SET FILE_PATH_COLUMN = ?, clipDownloadRequestId =? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetFilePathAndRequestIdPadded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite treats runs of whitespace alike, so the extra space leaves this update behaving
        // the same as the statement above.
        final String _query = "UPDATE EPISODE_TABLE SET FILE_PATH_COLUMN = ?,  clipDownloadRequestId =? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The FILE_PATH_COLUMN != '' condition means a row with an empty or NULL path is not
        // flagged, and an id with no row changes nothing; in both cases the statement completes
        // without error.
        final String _query = "UPDATE EPISODE_TABLE SET SHOULD_BE_DELETED_COLUMN = 1 WHERE id = ? AND FILE_PATH_COLUMN != ''";
        return _query;
      }
    };
  }

  /**
   * Runs the insertion adapter through CoroutinesRoom.execute with true as its second argument,
   * the value every write here passes, and completes with Unit.
   */
  @Override
  public Object upsert(final RoomEpisodeEntity entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order is fixed: c() before the write, u() only after the write returned without
        // throwing, and g() in finally so it runs on both success and exception; an exception
        // therefore never reaches u().
        __db.beginTransaction();
        try {
          // With INSERT OR REPLACE, upserting an entity that conflicts with a stored row leaves
          // the row holding this entity's values, including its clipProgress and download fields,
          // so a partly filled entity overwrites stored progress with its own values.
          __insertionAdapterOfRoomEpisodeEntity.insert(entity);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is returned only when the insert did not throw; otherwise the exception
          // leaves call() after the finally block has run.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Sets the file path and download request id of one episode by id, using the padded shared
   * statement and the same c(), u(), g() ordering as upsertEpisode.
   */
  @Override
  public Object updateProgram(final int id, final String filePath, final long requestId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement taken from the holder with a() is passed back through release in the
        // finally block, whether or not execution threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFilePathAndRequestIdPadded.acquire();
        int _argIndex = 1;
        // A null filePath is bound as SQL NULL; because the readers filter on FILE_PATH_COLUMN !=
        // '', both NULL and the empty string remove the episode from getAll, getProgramById and
        // getListByCategory, while getProgram and getListById still return it.
        if (filePath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, filePath);
        }
        _argIndex = 2;
        // requestId decides list membership: passing 15 makes the row appear in getAllPrograms2,
        // passing -2 makes it appear in getAllPrograms, and passing 0 leaves it out of both.
        _stmt.bindLong(_argIndex, requestId);
        _argIndex = 3;
        // The int id is widened to a long for binding, and index 3 is the WHERE placeholder.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // An id with no matching row updates nothing and raises no error, so this method never
          // creates a row; upsertEpisode is the only method here that inserts.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // release is the last step in finally, so the statement goes back to its holder even
          // when J() throws.
          __preparedStmtOfSetFilePathAndRequestIdPadded.release(_stmt);
        }
      }
    }, $completion);
  }

  // Only flags a downloaded episode for deletion; the row itself stays.
  @Override
  public Object deleteById(final int episodeId, final Continuation<? super Unit> continuation) {
    // SHOULD_BE_DELETED_COLUMN is only ever set to 1 by this method; going back to 0 takes an
    // upsert or update that writes the entity's own flag. No read method filters on this flag, so
    // flagged rows are still returned by getAll and the other queries.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Only the episode id is bound; the path condition in the SQL has no placeholder and needs
        // no argument.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, episodeId);
        __db.beginTransaction();
        try {
          // Same ordering as updateProgram: the statement runs, then u(), with g() and release in
          // finally, so an exception from J() skips u() but still releases the statement.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfMarkDeletedStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns every row whose file path is neither empty nor NULL, newest TIMESTAMP_COLUMN first; an
   * empty table or no matching rows gives an empty list, never null.
   */
  @Override
  public Object getAll(final Continuation<? super List<RoomEpisodeEntity>> continuation) {
    // Each column is aliased to its own name so the name lookups below find it; with ORDER BY DESC
    // a row with timestamp 200 comes before one with 100.
    final String _sql = "SELECT `EPISODE_TABLE`.`id` AS `id`, `EPISODE_TABLE`.`podcastId` AS `podcastId`, `EPISODE_TABLE`.`stationId` AS `stationId`, `EPISODE_TABLE`.`stationName` AS `stationName`, `EPISODE_TABLE`.`market` AS `market`, `EPISODE_TABLE`.`category` AS `category`, `EPISODE_TABLE`.`genre` AS `genre`, `EPISODE_TABLE`.`title` AS `title`, `EPISODE_TABLE`.`imageUrl` AS `imageUrl`, `EPISODE_TABLE`.`TIMESTAMP_COLUMN` AS `TIMESTAMP_COLUMN`, `EPISODE_TABLE`.`publishedDate` AS `publishedDate`, `EPISODE_TABLE`.`podcastTitle` AS `podcastTitle`, `EPISODE_TABLE`.`description` AS `description`, `EPISODE_TABLE`.`durationSeconds` AS `durationSeconds`, `EPISODE_TABLE`.`partner_id` AS `partner_id`, `EPISODE_TABLE`.`partnerName` AS `partnerName`, `EPISODE_TABLE`.`FILE_PATH_COLUMN` AS `FILE_PATH_COLUMN`, `EPISODE_TABLE`.`audioUrl` AS `audioUrl`, `EPISODE_TABLE`.`IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN` AS `IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN`, `EPISODE_TABLE`.`SHOULD_BE_DELETED_COLUMN` AS `SHOULD_BE_DELETED_COLUMN`, `EPISODE_TABLE`.`clipProgress` AS `clipProgress`, `EPISODE_TABLE`.`LAST_PLAYED_TIMESTAMP_COLUMN` AS `LAST_PLAYED_TIMESTAMP_COLUMN`, `EPISODE_TABLE`.`clipDownloadRequestId` AS `clipDownloadRequestId`, `EPISODE_TABLE`.`explicitContent` AS `explicitContent`, `EPISODE_TABLE`.`sourceType` AS `sourceType` FROM EPISODE_TABLE WHERE FILE_PATH_COLUMN != '' ORDER BY TIMESTAMP_COLUMN DESC";
    // The 0 is the count of bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads pass false where writes pass true, and add DBUtil.createCancellationSignal() before the Callable; the query
    // object is built outside the Callable and released inside it.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<RoomEpisodeEntity>>() {
      @Override
      public List<RoomEpisodeEntity> call() throws Exception {
        // The cursor is opened inside call(), so the query runs when CoroutinesRoom.execute
        // invokes the Callable, not at the moment getAll is entered.
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          // Column positions are resolved once by name before iterating and reused for every row,
          // so reordering the SELECT list does not change which field gets which value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfPodcastTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_PATH_COLUMN");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
          final int _cursorIndexOfIsQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN");
          final int _cursorIndexOfShouldBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOULD_BE_DELETED_COLUMN");
          final int _cursorIndexOfClipProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "clipProgress");
          final int _cursorIndexOfLastPlayedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_PLAYED_TIMESTAMP_COLUMN");
          final int _cursorIndexOfDownloadRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "clipDownloadRequestId");
          final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitContent");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          // Capacity comes from the row count so the list does not grow during the loop; with zero
          // rows the loop body never runs and the empty list is returned.
          final List<RoomEpisodeEntity> _result = new ArrayList<RoomEpisodeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpEpisodeId;
            // Each value goes into a typed local matching how it was bound: getInt or getLong for
            // numeric columns, getString for text columns.
            _tmpEpisodeId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPodcastId;
            _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
            final int _tmpStationId;
            _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final long _tmpTimestamp;
            // Timestamps are read with getLong, matching the long locals and the bindLong used on
            // the write side.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpPublishedDate;
            _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
            final String _tmpPodcastTitle;
            _tmpPodcastTitle = _cursor.getString(_cursorIndexOfPodcastTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getString(_cursorIndexOfDurationSeconds);
            final int _tmpPartnerId;
            _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmpFilePath;
            // Because of the WHERE clause, every path read here is neither empty nor NULL.
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            final boolean _tmpIsQueued;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsQueued);
            // Any non-zero stored value counts as true: 1 gives true, 0 gives false, and any other
            // non-zero integer would also read as true.
            _tmpIsQueued = _tmp != 0;
            final boolean _tmpShouldBeDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShouldBeDeleted);
            _tmpShouldBeDeleted = _tmp_1 != 0;
            final int _tmpClipProgress;
            _tmpClipProgress = _cursor.getInt(_cursorIndexOfClipProgress);
            final long _tmpLastPlayedTimestamp;
            _tmpLastPlayedTimestamp = _cursor.getLong(_cursorIndexOfLastPlayedTimestamp);
            final long _tmpDownloadRequestId;
            _tmpDownloadRequestId = _cursor.getLong(_cursorIndexOfDownloadRequestId);
            final boolean _tmpIsExplicit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExplicit);
            // explicitContent uses the same non-zero test as the two flags above.
            _tmpIsExplicit = _tmp_2 != 0;
            final int _tmpSourceType;
            _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
            // Constructor arguments follow the same 25-column order as the SELECT list; swapping
            // two same-typed arguments such as title and imageUrl would still compile but mix up
            // the fields.
            _result.add(new RoomEpisodeEntity(_tmpEpisodeId, _tmpPodcastId, _tmpStationId, _tmpStationName, _tmpMarket, _tmpCategory, _tmpGenre, _tmpTitle, _tmpImageUrl, _tmpTimestamp, _tmpPublishedDate, _tmpPodcastTitle, _tmpDescription, _tmpDurationSeconds, _tmpPartnerId, _tmpPartnerName, _tmpFilePath, _tmpAudioUrl, _tmpIsQueued, _tmpShouldBeDeleted, _tmpClipProgress, _tmpLastPlayedTimestamp, _tmpDownloadRequestId, _tmpIsExplicit, _tmpSourceType));
          }
          return _result;
        } finally {
          // Closing the cursor and calling statement.i() both sit in finally, so they run even if
          // reading a column throws partway through the loop.
          _cursor.close();
          statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up one row by id with no file path filter, so it also returns episodes with an empty or
   * NULL path; it completes with null when no row matches.
   */
  @Override
  public Object getProgram(final int episodeId, final Continuation<? super RoomEpisodeEntity> $completion) {
    // SELECT * is safe here because every column is located by name below rather than by position.
    final String _sql = "SELECT * FROM EPISODE_TABLE WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound before execute is called, so the value is fixed when getProgram is entered,
    // not when the query later runs.
    _statement.bindLong(_argIndex, episodeId);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<RoomEpisodeEntity>() {
      @Override
      public RoomEpisodeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfPodcastTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_PATH_COLUMN");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
          final int _cursorIndexOfIsQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN");
          final int _cursorIndexOfShouldBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOULD_BE_DELETED_COLUMN");
          final int _cursorIndexOfClipProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "clipProgress");
          final int _cursorIndexOfLastPlayedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_PLAYED_TIMESTAMP_COLUMN");
          final int _cursorIndexOfDownloadRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "clipDownloadRequestId");
          final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitContent");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final RoomEpisodeEntity _result;
          // Only the first row is mapped; if the query yields more rows, the rest are ignored.
          if (_cursor.moveToFirst()) {
            final int _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPodcastId;
            _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
            final int _tmpStationId;
            _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpPublishedDate;
            _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
            final String _tmpPodcastTitle;
            _tmpPodcastTitle = _cursor.getString(_cursorIndexOfPodcastTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getString(_cursorIndexOfDurationSeconds);
            final int _tmpPartnerId;
            _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmpFilePath;
            // Unlike getAll, this path may be empty or NULL, because this query does not filter on
            // it.
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            final boolean _tmpIsQueued;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsQueued);
            _tmpIsQueued = _tmp != 0;
            final boolean _tmpShouldBeDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShouldBeDeleted);
            _tmpShouldBeDeleted = _tmp_1 != 0;
            final int _tmpClipProgress;
            _tmpClipProgress = _cursor.getInt(_cursorIndexOfClipProgress);
            final long _tmpLastPlayedTimestamp;
            _tmpLastPlayedTimestamp = _cursor.getLong(_cursorIndexOfLastPlayedTimestamp);
            final long _tmpDownloadRequestId;
            _tmpDownloadRequestId = _cursor.getLong(_cursorIndexOfDownloadRequestId);
            final boolean _tmpIsExplicit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExplicit);
            _tmpIsExplicit = _tmp_2 != 0;
            final int _tmpSourceType;
            _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
            _result = new RoomEpisodeEntity(_tmpEpisodeId, _tmpPodcastId, _tmpStationId, _tmpStationName, _tmpMarket, _tmpCategory, _tmpGenre, _tmpTitle, _tmpImageUrl, _tmpTimestamp, _tmpPublishedDate, _tmpPodcastTitle, _tmpDescription, _tmpDurationSeconds, _tmpPartnerId, _tmpPartnerName, _tmpFilePath, _tmpAudioUrl, _tmpIsQueued, _tmpShouldBeDeleted, _tmpClipProgress, _tmpLastPlayedTimestamp, _tmpDownloadRequestId, _tmpIsExplicit, _tmpSourceType);
          } else {
            // No matching row gives null rather than an exception, so callers must treat the
            // result as nullable.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Cleanup runs whether the row was found, missing or failed to map.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns rows whose clipDownloadRequestId is exactly -2, oldest TIMESTAMP_COLUMN first,
   * whatever their file path or deletion flag.
   */
  @Override
  public Object getAllPrograms(final Continuation<? super List<RoomEpisodeEntity>> $completion) {
    // ASC is the reverse of getAll: timestamps 100, 300 and 200 come back as 100, 200, 300.
    final String _sql = "SELECT `EPISODE_TABLE`.`id` AS `id`, `EPISODE_TABLE`.`podcastId` AS `podcastId`, `EPISODE_TABLE`.`stationId` AS `stationId`, `EPISODE_TABLE`.`stationName` AS `stationName`, `EPISODE_TABLE`.`market` AS `market`, `EPISODE_TABLE`.`category` AS `category`, `EPISODE_TABLE`.`genre` AS `genre`, `EPISODE_TABLE`.`title` AS `title`, `EPISODE_TABLE`.`imageUrl` AS `imageUrl`, `EPISODE_TABLE`.`TIMESTAMP_COLUMN` AS `TIMESTAMP_COLUMN`, `EPISODE_TABLE`.`publishedDate` AS `publishedDate`, `EPISODE_TABLE`.`podcastTitle` AS `podcastTitle`, `EPISODE_TABLE`.`description` AS `description`, `EPISODE_TABLE`.`durationSeconds` AS `durationSeconds`, `EPISODE_TABLE`.`partner_id` AS `partner_id`, `EPISODE_TABLE`.`partnerName` AS `partnerName`, `EPISODE_TABLE`.`FILE_PATH_COLUMN` AS `FILE_PATH_COLUMN`, `EPISODE_TABLE`.`audioUrl` AS `audioUrl`, `EPISODE_TABLE`.`IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN` AS `IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN`, `EPISODE_TABLE`.`SHOULD_BE_DELETED_COLUMN` AS `SHOULD_BE_DELETED_COLUMN`, `EPISODE_TABLE`.`clipProgress` AS `clipProgress`, `EPISODE_TABLE`.`LAST_PLAYED_TIMESTAMP_COLUMN` AS `LAST_PLAYED_TIMESTAMP_COLUMN`, `EPISODE_TABLE`.`clipDownloadRequestId` AS `clipDownloadRequestId`, `EPISODE_TABLE`.`explicitContent` AS `explicitContent`, `EPISODE_TABLE`.`sourceType` AS `sourceType` FROM EPISODE_TABLE WHERE clipDownloadRequestId = -2 ORDER BY TIMESTAMP_COLUMN ASC";
    // No placeholders; the -2 is part of the SQL text, so changing the selected value means
    // editing this string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<RoomEpisodeEntity>>() {
      @Override
      public List<RoomEpisodeEntity> call() throws Exception {
        // The same name-based mapping as getAll follows, so a row read here has the same shape as
        // one from any other query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfPodcastTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_PATH_COLUMN");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
          final int _cursorIndexOfIsQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN");
          final int _cursorIndexOfShouldBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOULD_BE_DELETED_COLUMN");
          final int _cursorIndexOfClipProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "clipProgress");
          final int _cursorIndexOfLastPlayedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_PLAYED_TIMESTAMP_COLUMN");
          final int _cursorIndexOfDownloadRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "clipDownloadRequestId");
          final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitContent");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          // With no row holding -2, the result is an empty list.
          final List<RoomEpisodeEntity> _result = new ArrayList<RoomEpisodeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPodcastId;
            _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
            final int _tmpStationId;
            _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpPublishedDate;
            _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
            final String _tmpPodcastTitle;
            _tmpPodcastTitle = _cursor.getString(_cursorIndexOfPodcastTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getString(_cursorIndexOfDurationSeconds);
            final int _tmpPartnerId;
            _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            final boolean _tmpIsQueued;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsQueued);
            _tmpIsQueued = _tmp != 0;
            final boolean _tmpShouldBeDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShouldBeDeleted);
            _tmpShouldBeDeleted = _tmp_1 != 0;
            final int _tmpClipProgress;
            _tmpClipProgress = _cursor.getInt(_cursorIndexOfClipProgress);
            final long _tmpLastPlayedTimestamp;
            _tmpLastPlayedTimestamp = _cursor.getLong(_cursorIndexOfLastPlayedTimestamp);
            final long _tmpDownloadRequestId;
            // Every download request id read in this list is -2, because of the WHERE clause.
            _tmpDownloadRequestId = _cursor.getLong(_cursorIndexOfDownloadRequestId);
            final boolean _tmpIsExplicit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExplicit);
            _tmpIsExplicit = _tmp_2 != 0;
            final int _tmpSourceType;
            _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
            _result.add(new RoomEpisodeEntity(_tmpEpisodeId, _tmpPodcastId, _tmpStationId, _tmpStationName, _tmpMarket, _tmpCategory, _tmpGenre, _tmpTitle, _tmpImageUrl, _tmpTimestamp, _tmpPublishedDate, _tmpPodcastTitle, _tmpDescription, _tmpDurationSeconds, _tmpPartnerId, _tmpPartnerName, _tmpFilePath, _tmpAudioUrl, _tmpIsQueued, _tmpShouldBeDeleted, _tmpClipProgress, _tmpLastPlayedTimestamp, _tmpDownloadRequestId, _tmpIsExplicit, _tmpSourceType));
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released in finally after the cursor is closed, on success and on
          // failure alike.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns rows whose clipDownloadRequestId is greater than 0, with no file path or deletion
   * filter.
   */
  @Override
  public Object getAllPrograms2(final Continuation<? super List<RoomEpisodeEntity>> $completion) {
    // There is no ORDER BY, so SQLite may return rows in any order and callers must not rely on
    // one; the > 0 test excludes -2, so this list and getAllPrograms never share a row.
    final String _sql = "SELECT `EPISODE_TABLE`.`id` AS `id`, `EPISODE_TABLE`.`podcastId` AS `podcastId`, `EPISODE_TABLE`.`stationId` AS `stationId`, `EPISODE_TABLE`.`stationName` AS `stationName`, `EPISODE_TABLE`.`market` AS `market`, `EPISODE_TABLE`.`category` AS `category`, `EPISODE_TABLE`.`genre` AS `genre`, `EPISODE_TABLE`.`title` AS `title`, `EPISODE_TABLE`.`imageUrl` AS `imageUrl`, `EPISODE_TABLE`.`TIMESTAMP_COLUMN` AS `TIMESTAMP_COLUMN`, `EPISODE_TABLE`.`publishedDate` AS `publishedDate`, `EPISODE_TABLE`.`podcastTitle` AS `podcastTitle`, `EPISODE_TABLE`.`description` AS `description`, `EPISODE_TABLE`.`durationSeconds` AS `durationSeconds`, `EPISODE_TABLE`.`partner_id` AS `partner_id`, `EPISODE_TABLE`.`partnerName` AS `partnerName`, `EPISODE_TABLE`.`FILE_PATH_COLUMN` AS `FILE_PATH_COLUMN`, `EPISODE_TABLE`.`audioUrl` AS `audioUrl`, `EPISODE_TABLE`.`IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN` AS `IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN`, `EPISODE_TABLE`.`SHOULD_BE_DELETED_COLUMN` AS `SHOULD_BE_DELETED_COLUMN`, `EPISODE_TABLE`.`clipProgress` AS `clipProgress`, `EPISODE_TABLE`.`LAST_PLAYED_TIMESTAMP_COLUMN` AS `LAST_PLAYED_TIMESTAMP_COLUMN`, `EPISODE_TABLE`.`clipDownloadRequestId` AS `clipDownloadRequestId`, `EPISODE_TABLE`.`explicitContent` AS `explicitContent`, `EPISODE_TABLE`.`sourceType` AS `sourceType` FROM EPISODE_TABLE WHERE clipDownloadRequestId > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<RoomEpisodeEntity>>() {
      @Override
      public List<RoomEpisodeEntity> call() throws Exception {
        // The cursor is opened only when the Callable runs, as in the other reads.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfPodcastTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_PATH_COLUMN");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
          final int _cursorIndexOfIsQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN");
          final int _cursorIndexOfShouldBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOULD_BE_DELETED_COLUMN");
          final int _cursorIndexOfClipProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "clipProgress");
          final int _cursorIndexOfLastPlayedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_PLAYED_TIMESTAMP_COLUMN");
          final int _cursorIndexOfDownloadRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "clipDownloadRequestId");
          final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitContent");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          // A table where every request id is 0 or negative yields an empty list here.
          final List<RoomEpisodeEntity> _result = new ArrayList<RoomEpisodeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPodcastId;
            _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
            final int _tmpStationId;
            _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpPublishedDate;
            _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
            final String _tmpPodcastTitle;
            _tmpPodcastTitle = _cursor.getString(_cursorIndexOfPodcastTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getString(_cursorIndexOfDurationSeconds);
            final int _tmpPartnerId;
            _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmpFilePath;
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            final boolean _tmpIsQueued;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsQueued);
            _tmpIsQueued = _tmp != 0;
            final boolean _tmpShouldBeDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShouldBeDeleted);
            _tmpShouldBeDeleted = _tmp_1 != 0;
            final int _tmpClipProgress;
            _tmpClipProgress = _cursor.getInt(_cursorIndexOfClipProgress);
            final long _tmpLastPlayedTimestamp;
            _tmpLastPlayedTimestamp = _cursor.getLong(_cursorIndexOfLastPlayedTimestamp);
            final long _tmpDownloadRequestId;
            // Every value read here is greater than 0; after updateProgram stores 0 or a negative
            // id for a row, that row leaves this list.
            _tmpDownloadRequestId = _cursor.getLong(_cursorIndexOfDownloadRequestId);
            final boolean _tmpIsExplicit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExplicit);
            _tmpIsExplicit = _tmp_2 != 0;
            final int _tmpSourceType;
            _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
            _result.add(new RoomEpisodeEntity(_tmpEpisodeId, _tmpPodcastId, _tmpStationId, _tmpStationName, _tmpMarket, _tmpCategory, _tmpGenre, _tmpTitle, _tmpImageUrl, _tmpTimestamp, _tmpPublishedDate, _tmpPodcastTitle, _tmpDescription, _tmpDurationSeconds, _tmpPartnerId, _tmpPartnerName, _tmpFilePath, _tmpAudioUrl, _tmpIsQueued, _tmpShouldBeDeleted, _tmpClipProgress, _tmpLastPlayedTimestamp, _tmpDownloadRequestId, _tmpIsExplicit, _tmpSourceType));
          }
          // The list keeps the cursor's order, which is unspecified for this query.
          return _result;
        } finally {
          _cursor.close();
          // Cleanup order matches the other reads: cursor first, then the query object.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same single-row lookup as getProgram plus the file path filter, so null means either no row
   * with this id or a row whose path is empty or NULL; the result cannot tell these two cases
   * apart.
   */
  @Override
  public Object getProgramById(final int episodeId,
      final Continuation<? super RoomEpisodeEntity> $completion) {
    // The path test sits in SQL, so a row with no usable path is never even read into an entity.
    final String _sql = "SELECT * FROM EPISODE_TABLE WHERE id = ? AND FILE_PATH_COLUMN != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only the id is bound; the empty-string comparison is literal text in the query.
    _statement.bindLong(_argIndex, episodeId);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<RoomEpisodeEntity>() {
      @Override
      public RoomEpisodeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfPodcastTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_PATH_COLUMN");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
          final int _cursorIndexOfIsQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN");
          final int _cursorIndexOfShouldBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOULD_BE_DELETED_COLUMN");
          final int _cursorIndexOfClipProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "clipProgress");
          final int _cursorIndexOfLastPlayedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_PLAYED_TIMESTAMP_COLUMN");
          final int _cursorIndexOfDownloadRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "clipDownloadRequestId");
          final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitContent");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final RoomEpisodeEntity _result;
          // At most the first matching row is mapped, as in getProgram.
          if (_cursor.moveToFirst()) {
            final int _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPodcastId;
            _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
            final int _tmpStationId;
            _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpPublishedDate;
            _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
            final String _tmpPodcastTitle;
            _tmpPodcastTitle = _cursor.getString(_cursorIndexOfPodcastTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getString(_cursorIndexOfDurationSeconds);
            final int _tmpPartnerId;
            _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmpFilePath;
            // A path read here is never empty or NULL, because of the WHERE clause.
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            final boolean _tmpIsQueued;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsQueued);
            _tmpIsQueued = _tmp != 0;
            final boolean _tmpShouldBeDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShouldBeDeleted);
            _tmpShouldBeDeleted = _tmp_1 != 0;
            final int _tmpClipProgress;
            _tmpClipProgress = _cursor.getInt(_cursorIndexOfClipProgress);
            final long _tmpLastPlayedTimestamp;
            _tmpLastPlayedTimestamp = _cursor.getLong(_cursorIndexOfLastPlayedTimestamp);
            final long _tmpDownloadRequestId;
            _tmpDownloadRequestId = _cursor.getLong(_cursorIndexOfDownloadRequestId);
            final boolean _tmpIsExplicit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExplicit);
            _tmpIsExplicit = _tmp_2 != 0;
            final int _tmpSourceType;
            _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
            _result = new RoomEpisodeEntity(_tmpEpisodeId, _tmpPodcastId, _tmpStationId, _tmpStationName, _tmpMarket, _tmpCategory, _tmpGenre, _tmpTitle, _tmpImageUrl, _tmpTimestamp, _tmpPublishedDate, _tmpPodcastTitle, _tmpDescription, _tmpDurationSeconds, _tmpPartnerId, _tmpPartnerName, _tmpFilePath, _tmpAudioUrl, _tmpIsQueued, _tmpShouldBeDeleted, _tmpClipProgress, _tmpLastPlayedTimestamp, _tmpDownloadRequestId, _tmpIsExplicit, _tmpSourceType);
          } else {
            // null is returned both for an unknown id and for a known id whose path is empty or
            // NULL.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Cleanup runs even when the result is null.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns all rows whose podcastId equals the argument, in unspecified order and without the
   * file path filter.
   */
  @Override
  public Object getListById(final int stationId, final Continuation<? super List<RoomEpisodeEntity>> $completion) {
    // The single placeholder is matched against podcastId.
    final String _sql = "SELECT * FROM EPISODE_TABLE WHERE podcastId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound at index 1 before execute runs, so the value is fixed at call time.
    _statement.bindLong(_argIndex, stationId);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<RoomEpisodeEntity>>() {
      @Override
      public List<RoomEpisodeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfPodcastTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_PATH_COLUMN");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
          final int _cursorIndexOfIsQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN");
          final int _cursorIndexOfShouldBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOULD_BE_DELETED_COLUMN");
          final int _cursorIndexOfClipProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "clipProgress");
          final int _cursorIndexOfLastPlayedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_PLAYED_TIMESTAMP_COLUMN");
          final int _cursorIndexOfDownloadRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "clipDownloadRequestId");
          final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitContent");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final List<RoomEpisodeEntity> _result = new ArrayList<RoomEpisodeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPodcastId;
            // Every podcastId read here equals the bound argument.
            _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
            final int _tmpStationId;
            _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpPublishedDate;
            _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
            final String _tmpPodcastTitle;
            _tmpPodcastTitle = _cursor.getString(_cursorIndexOfPodcastTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getString(_cursorIndexOfDurationSeconds);
            final int _tmpPartnerId;
            _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmpFilePath;
            // Paths may be empty or NULL here, because this query does not filter on them.
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            final boolean _tmpIsQueued;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsQueued);
            _tmpIsQueued = _tmp != 0;
            final boolean _tmpShouldBeDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShouldBeDeleted);
            _tmpShouldBeDeleted = _tmp_1 != 0;
            final int _tmpClipProgress;
            _tmpClipProgress = _cursor.getInt(_cursorIndexOfClipProgress);
            final long _tmpLastPlayedTimestamp;
            _tmpLastPlayedTimestamp = _cursor.getLong(_cursorIndexOfLastPlayedTimestamp);
            final long _tmpDownloadRequestId;
            _tmpDownloadRequestId = _cursor.getLong(_cursorIndexOfDownloadRequestId);
            final boolean _tmpIsExplicit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExplicit);
            _tmpIsExplicit = _tmp_2 != 0;
            final int _tmpSourceType;
            _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
            _result.add(new RoomEpisodeEntity(_tmpEpisodeId, _tmpPodcastId, _tmpStationId, _tmpStationName, _tmpMarket, _tmpCategory, _tmpGenre, _tmpTitle, _tmpImageUrl, _tmpTimestamp, _tmpPublishedDate, _tmpPodcastTitle, _tmpDescription, _tmpDurationSeconds, _tmpPartnerId, _tmpPartnerName, _tmpFilePath, _tmpAudioUrl, _tmpIsQueued, _tmpShouldBeDeleted, _tmpClipProgress, _tmpLastPlayedTimestamp, _tmpDownloadRequestId, _tmpIsExplicit, _tmpSourceType));
          }
          // No matching rows give an empty list, not null.
          return _result;
        } finally {
          _cursor.close();
          // The query object is released only after the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Same podcastId match as getListById plus the file path filter, so for any argument its result
   * is a subset of what getListById returns.
   */
  @Override
  public Object getListByCategory(final int categoryId,
      final Continuation<? super List<RoomEpisodeEntity>> $completion) {
    // Both conditions must hold: a row with the right podcastId but an empty or NULL path is left
    // out.
    final String _sql = "SELECT * FROM EPISODE_TABLE WHERE podcastId = ? AND FILE_PATH_COLUMN != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound at index 1 and compared with podcastId.
    _statement.bindLong(_argIndex, categoryId);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<RoomEpisodeEntity>>() {
      @Override
      public List<RoomEpisodeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPodcastId = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastId");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
          final int _cursorIndexOfPublishedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedDate");
          final int _cursorIndexOfPodcastTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastTitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FILE_PATH_COLUMN");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audioUrl");
          final int _cursorIndexOfIsQueued = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN");
          final int _cursorIndexOfShouldBeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "SHOULD_BE_DELETED_COLUMN");
          final int _cursorIndexOfClipProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "clipProgress");
          final int _cursorIndexOfLastPlayedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_PLAYED_TIMESTAMP_COLUMN");
          final int _cursorIndexOfDownloadRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "clipDownloadRequestId");
          final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicitContent");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          // An argument with no matching rows, or only rows with empty or NULL paths, yields an
          // empty list.
          final List<RoomEpisodeEntity> _result = new ArrayList<RoomEpisodeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpEpisodeId;
            _tmpEpisodeId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpPodcastId;
            // Every podcastId read here equals the bound argument.
            _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
            final int _tmpStationId;
            _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpPublishedDate;
            _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
            final String _tmpPodcastTitle;
            _tmpPodcastTitle = _cursor.getString(_cursorIndexOfPodcastTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getString(_cursorIndexOfDurationSeconds);
            final int _tmpPartnerId;
            _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmpFilePath;
            // Every path read here is neither empty nor NULL, unlike in getListById.
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            final boolean _tmpIsQueued;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsQueued);
            _tmpIsQueued = _tmp != 0;
            final boolean _tmpShouldBeDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfShouldBeDeleted);
            _tmpShouldBeDeleted = _tmp_1 != 0;
            final int _tmpClipProgress;
            _tmpClipProgress = _cursor.getInt(_cursorIndexOfClipProgress);
            final long _tmpLastPlayedTimestamp;
            _tmpLastPlayedTimestamp = _cursor.getLong(_cursorIndexOfLastPlayedTimestamp);
            final long _tmpDownloadRequestId;
            _tmpDownloadRequestId = _cursor.getLong(_cursorIndexOfDownloadRequestId);
            final boolean _tmpIsExplicit;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsExplicit);
            _tmpIsExplicit = _tmp_2 != 0;
            final int _tmpSourceType;
            _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
            // Each row becomes a new entity in cursor order, which is unspecified because the
            // query has no ORDER BY.
            _result.add(new RoomEpisodeEntity(_tmpEpisodeId, _tmpPodcastId, _tmpStationId, _tmpStationName, _tmpMarket, _tmpCategory, _tmpGenre, _tmpTitle, _tmpImageUrl, _tmpTimestamp, _tmpPublishedDate, _tmpPodcastTitle, _tmpDescription, _tmpDurationSeconds, _tmpPartnerId, _tmpPartnerName, _tmpFilePath, _tmpAudioUrl, _tmpIsQueued, _tmpShouldBeDeleted, _tmpClipProgress, _tmpLastPlayedTimestamp, _tmpDownloadRequestId, _tmpIsExplicit, _tmpSourceType));
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released in finally, as in every read here, so it is released even
          // when mapping throws.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public void insert(final RoomEpisodeEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomEpisodeEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RoomEpisodeEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomEpisodeEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomEpisodeEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomEpisodeEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomEpisodeEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomEpisodeEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
