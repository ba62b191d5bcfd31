/*
 * Keeps episode rows in EPISODE_TABLE and reads them back as RoomEpisodeEntity objects. The
 * constructor builds all statement holders once from the shared database object. An
 * insert-or-replace adapter writes all twenty-five columns, a delete and a full-row update are
 * keyed on id, and four fixed statements change LAST_PLAYED_TIMESTAMP_COLUMN or delete rows. Each
 * write method wraps its work in a Callable that binds values and runs the statement between
 * database.beginTransaction() and database.setTransactionSuccessful(), with database.endTransaction() in a finally block. The read methods build
 * their query first, then map cursor rows to entities inside a Callable. The two list queries skip
 * rows whose last-played value is -1 and sort by that value, highest first.
 */
package com.brirevio.repository.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements EpisodeDao2 against the one database object passed to the constructor. Every adapter
 * and query holder below is created from that same object, so every statement here targets one
 * database.
 */
public final class EpisodeDaoImpl2 implements EpisodeDao2 {
    /**
     * Shared by all adapters, query holders and Callables in this class. Write paths call c, then
     * u, then g on it, with g always placed in a finally block so that it runs after both success
     * and failure.
     */
    private final RoomDatabase database;

    /**
     * Writes a whole entity with INSERT OR REPLACE. In SQLite, when the new row collides on a
     * unique or primary key, the old row is removed and the new values take its place, so
     * repeating an insert with the same key does not fail.
     */
    private final EntityInsertionAdapter<RoomEpisodeEntity> __insertionAdapterOfRoomEpisodeEntity;

    /**
     * Deletes the row matched on id, binding nothing but the entity's episode id. Every other
     * field of the entity passed in has no effect on which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter<RoomEpisodeEntity> __deletionAdapterOfRoomEpisodeEntity;

    /**
     * Rewrites every column of the row whose id equals the entity's episode id. UPDATE OR ABORT
     * makes a constraint violation undo this statement's changes and fail instead of silently
     * skipping the row.
     */
    private final EntityDeletionOrUpdateAdapter<RoomEpisodeEntity> __updateAdapterOfRoomEpisodeEntity;

    /**
     * Sets LAST_PLAYED_TIMESTAMP_COLUMN for one id to a value chosen by the caller.
     * updateEpisodePosition binds the value first and the id second.
     */
    private final SharedSQLiteStatement __updateLastPlayedQuery;

    /**
     * Deletes a podcast's rows, but only those whose LAST_PLAYED_TIMESTAMP_COLUMN holds -1. A row
     * of the same podcast holding any other value is kept.
     */
    private final SharedSQLiteStatement __deleteByPodcastQuery;

    /**
     * Deletes by id alone, whatever the row's last-played value is. deleteEpisodeById binds the id
     * into it.
     */
    private final SharedSQLiteStatement __deleteByIdQuery;

    /**
     * Writes the literal -1 into LAST_PLAYED_TIMESTAMP_COLUMN for one id. That is the value both
     * list queries filter out and the one the podcast-wide delete requires.
     */
    private final SharedSQLiteStatement __resetLastPlayedQuery;

    /**
     * Builds every holder eagerly from __db. The SQL text of each holder is fixed here, and only
     * the bound values change from one call to the next.
     */
    public EpisodeDaoImpl2(final RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfRoomEpisodeEntity = new EntityInsertionAdapter<RoomEpisodeEntity>(__db) {
            @Override
            public String createQuery() {
                // This column order sets the placeholder numbers used in g below: 1 is id, 10 is
                // TIMESTAMP_COLUMN, 14 is durationSeconds and 25 is sourceType. Inserting or
                // moving a column means renumbering every bind after it. Otherwise values land in
                // the wrong columns without any error, because the types here are loose.
                return "INSERT OR REPLACE INTO `EPISODE_TABLE` (`id`,`podcastId`,`stationId`,`stationName`,`market`,`category`,`genre`,`title`,`imageUrl`,`TIMESTAMP_COLUMN`,`publishedDate`,`podcastTitle`,`description`,`durationSeconds`,`partner_id`,`partnerName`,`FILE_PATH_COLUMN`,`audioUrl`,`IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN`,`SHOULD_BE_DELETED_COLUMN`,`clipProgress`,`LAST_PLAYED_TIMESTAMP_COLUMN`,`clipDownloadRequestId`,`explicitContent`,`sourceType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final RoomEpisodeEntity entity) {
                // Slots 1 to 3 take the int ids straight from the getters with k. There is no null
                // branch here, unlike the text columns that follow.
                statement.bindLong(1, entity.getEpisodeId());
                statement.bindLong(2, entity.getPodcastId());
                statement.bindLong(3, entity.getStationId());
                // Each nullable text column chooses n when its getter returns null and j
                // otherwise. For example, an entity with a null market and a non-null genre takes
                // n for slot 5 and j for slot 7.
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
                // The TIMESTAMP_COLUMN value goes to slot 10 with no null check, between the image
                // URL in slot 9 and the published date in slot 11.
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
                // durationSeconds is bound as text through j, not as a number. The read methods
                // below take it back with getString, so both sides treat it as a string.
                if (entity.getDurationSeconds() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getDurationSeconds());
                }
                // partner_id in slot 15 is numeric and always bound. Slot 16 then holds the
                // partner name text.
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
                // Booleans are stored as integers: true becomes 1 and false becomes 0. This
                // matches the != 0 test used when rows are read back, so a round trip keeps the
                // flag.
                final int _tmp = entity.isQueued() ? 1 : 0;
                statement.bindLong(19, _tmp);
                final int _tmp_1 = entity.getShouldBeDeleted() ? 1 : 0;
                statement.bindLong(20, _tmp_1);
                // Progress, last-played value and download request id are written unchanged as
                // numbers. An entity inserted with a last-played value of -1 is left out of both
                // list queries from the start.
                statement.bindLong(21, entity.getClipProgress());
                statement.bindLong(22, entity.getLastPlayedTimestamp());
                statement.bindLong(23, entity.getDownloadRequestId());
                final int _tmp_2 = entity.isExplicit() ? 1 : 0;
                statement.bindLong(24, _tmp_2);
                // sourceType fills the twenty-fifth and last slot. The number of binds must equal
                // the twenty-five placeholders in the VALUES list.
                statement.bindLong(25, entity.getSourceType());
            }
        };
        this.__deletionAdapterOfRoomEpisodeEntity = new EntityDeletionOrUpdateAdapter<RoomEpisodeEntity>(__db) {
            @Override
            public String createQuery() {
                // The id is the only placeholder and is bound from getEpisodeId. No other field
                // decides which row is removed.
                return "DELETE FROM `EPISODE_TABLE` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final RoomEpisodeEntity entity) {
                statement.bindLong(1, entity.getEpisodeId());
            }
        };
        this.__updateAdapterOfRoomEpisodeEntity = new EntityDeletionOrUpdateAdapter<RoomEpisodeEntity>(__db) {
            @Override
            public String createQuery() {
                // The SET list repeats the insert's twenty-five columns in the same order and adds
                // a twenty-sixth placeholder for the WHERE clause. Slots 1 to 25 therefore bind
                // exactly as in the insertion adapter.
                return "UPDATE OR ABORT `EPISODE_TABLE` SET `id` = ?,`podcastId` = ?,`stationId` = ?,`stationName` = ?,`market` = ?,`category` = ?,`genre` = ?,`title` = ?,`imageUrl` = ?,`TIMESTAMP_COLUMN` = ?,`publishedDate` = ?,`podcastTitle` = ?,`description` = ?,`durationSeconds` = ?,`partner_id` = ?,`partnerName` = ?,`FILE_PATH_COLUMN` = ?,`audioUrl` = ?,`IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN` = ?,`SHOULD_BE_DELETED_COLUMN` = ?,`clipProgress` = ?,`LAST_PLAYED_TIMESTAMP_COLUMN` = ?,`clipDownloadRequestId` = ?,`explicitContent` = ?,`sourceType` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final RoomEpisodeEntity entity) {
                // Binds for slots 1 to 25 mirror the insertion adapter line for line. A change to
                // one must be made to the other, or updated rows will differ from inserted ones.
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
                // The same 1-or-0 flag encoding as the insert keeps updated rows readable by the
                // != 0 checks in the queries.
                final int _tmp = entity.isQueued() ? 1 : 0;
                statement.bindLong(19, _tmp);
                final int _tmp_1 = entity.getShouldBeDeleted() ? 1 : 0;
                statement.bindLong(20, _tmp_1);
                statement.bindLong(21, entity.getClipProgress());
                statement.bindLong(22, entity.getLastPlayedTimestamp());
                statement.bindLong(23, entity.getDownloadRequestId());
                final int _tmp_2 = entity.isExplicit() ? 1 : 0;
                statement.bindLong(24, _tmp_2);
                statement.bindLong(25, entity.getSourceType());
                // Slot 26 feeds WHERE id = ? and reuses the episode id already written to slot 1.
                // The row is found by the same id it is rewritten with, so this path never changes
                // a row's id.
                statement.bindLong(26, entity.getEpisodeId());
            }
        };
        this.__updateLastPlayedQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The first placeholder is the new last-played value and the second is the id.
                // Swapping them would write the id as the value and match rows by the value.
                return "UPDATE EPISODE_TABLE SET LAST_PLAYED_TIMESTAMP_COLUMN = ? WHERE id = ?";
            }
        };
        this.__deleteByPodcastQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // podcastId is the only bound value, and the -1 condition is literal SQL. Rows
                // holding any other last-played value are untouched by this delete.
                return "DELETE FROM EPISODE_TABLE WHERE podcastId = ? AND LAST_PLAYED_TIMESTAMP_COLUMN = -1";
            }
        };
        this.__deleteByIdQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder takes the episode id. An id with no row deletes nothing
                // and raises no SQL error.
                return "DELETE FROM EPISODE_TABLE WHERE id = ?";
            }
        };
        this.__resetLastPlayedQuery = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Because -1 is literal here, only the id needs binding. The result for the row is
                // the same whether this runs once or many times.
                return "UPDATE EPISODE_TABLE SET LAST_PLAYED_TIMESTAMP_COLUMN = -1 WHERE id = ?";
            }
        };
    }

    /**
     * Inserts or replaces one episode. The work runs inside a Callable handed to a.c together with
     * the database, true and the continuation, and the method returns whatever a.c returns.
     */
    @Override
    public Object upsert(final RoomEpisodeEntity episode,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // c comes before the write and g always runs in the finally block. u is reached
                // only when the insert returns without throwing, so a failed insert skips u.
                database.beginTransaction();
                try {
                    __insertionAdapterOfRoomEpisodeEntity.insert(episode);
                    database.setTransactionSuccessful();
                    // On success the Callable's result is Unit.INSTANCE. No row id or count goes back to
                    // the caller.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Writes the given value into LAST_PLAYED_TIMESTAMP_COLUMN for the row with this id. For
     * example, id 7 and timestamp 300 bind slot 1 to 300 and slot 2 to 7. An id with no row
     * changes nothing, and passing -1 hides the row from both list queries.
     */
    @Override
    public Object updateEpisodePosition(final int id, final long timestamp,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement comes from the shared holder and is bound before c is called. Slot
                // 1 gets the timestamp and slot 2 the id, in the order the marks appear in the
                // SQL.
                final SupportSQLiteStatement _stmt = __updateLastPlayedQuery.acquire();
                _stmt.bindLong(1, timestamp);
                _stmt.bindLong(2, id);
                database.beginTransaction();
                try {
                    // J runs the bound update. It sits between c and u, so u follows only when J
                    // returns normally.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // g runs first, then the statement is passed back to the holder through f.
                    // Both steps run whether J succeeded or threw.
                    database.endTransaction();
                    __updateLastPlayedQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Writes the literal -1 into LAST_PLAYED_TIMESTAMP_COLUMN for this id. After that the row
     * drops out of getAllEpisodes and getLatestEpisodes, and it meets the condition of the
     * podcast-wide delete held in __deleteByPodcastQuery.
     */
    @Override
    public Object markEpisodePlayed(final int id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __resetLastPlayedQuery.acquire();
                // Only the id is bound, because -1 is part of the SQL text. Calling this again for
                // the same id leaves the row as it is.
                _stmt.bindLong(1, id);
                database.beginTransaction();
                try {
                    // J runs between c and u. If it throws, u is skipped and control goes straight
                    // to the finally block.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // As in updateEpisodePosition, g comes before f, so the statement is handed
                    // back only after g has run.
                    database.endTransaction();
                    __resetLastPlayedQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Removes the row with this id, whatever its last-played value is. An id with no row deletes
     * nothing and raises no SQL error.
     */
    @Override
    public Object deleteEpisodeById(final int id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken from its holder and bound with the id before c. It is
                // then run inside the same c, u and g sequence as the other writes.
                final SupportSQLiteStatement _stmt = __deleteByIdQuery.acquire();
                _stmt.bindLong(1, id);
                database.beginTransaction();
                try {
                    // u follows J only on normal return. If the delete throws, the finally block
                    // still runs g and then f.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Handing the statement back to the holder here, after g, mirrors the other
                    // write methods. Each call takes its statement from a() and passes it back
                    // through f.
                    __deleteByIdQuery.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns every row whose LAST_PLAYED_TIMESTAMP_COLUMN is not -1, highest value first. For
     * example, stored values 300, -1, 100 and 200 come back as the rows holding 300, 200 and 100.
     * SQL leaves the order of rows with equal values open.
     */
    @Override
    public Object getAllEpisodes(final Continuation<? super List<RoomEpisodeEntity>> continuation) {
        // The query has no placeholders, so nothing is bound. Each column is aliased to its own
        // name, so the by-name index lookups below find it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `EPISODE_TABLE`.`id` AS `id`, `EPISODE_TABLE`.`podcastId` AS `podcastId`, `EPISODE_TABLE`.`stationId` AS `stationId`, `EPISODE_TABLE`.`stationName` AS `stationName`, `EPISODE_TABLE`.`market` AS `market`, `EPISODE_TABLE`.`category` AS `category`, `EPISODE_TABLE`.`genre` AS `genre`, `EPISODE_TABLE`.`title` AS `title`, `EPISODE_TABLE`.`imageUrl` AS `imageUrl`, `EPISODE_TABLE`.`TIMESTAMP_COLUMN` AS `TIMESTAMP_COLUMN`, `EPISODE_TABLE`.`publishedDate` AS `publishedDate`, `EPISODE_TABLE`.`podcastTitle` AS `podcastTitle`, `EPISODE_TABLE`.`description` AS `description`, `EPISODE_TABLE`.`durationSeconds` AS `durationSeconds`, `EPISODE_TABLE`.`partner_id` AS `partner_id`, `EPISODE_TABLE`.`partnerName` AS `partnerName`, `EPISODE_TABLE`.`FILE_PATH_COLUMN` AS `FILE_PATH_COLUMN`, `EPISODE_TABLE`.`audioUrl` AS `audioUrl`, `EPISODE_TABLE`.`IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN` AS `IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN`, `EPISODE_TABLE`.`SHOULD_BE_DELETED_COLUMN` AS `SHOULD_BE_DELETED_COLUMN`, `EPISODE_TABLE`.`clipProgress` AS `clipProgress`, `EPISODE_TABLE`.`LAST_PLAYED_TIMESTAMP_COLUMN` AS `LAST_PLAYED_TIMESTAMP_COLUMN`, `EPISODE_TABLE`.`clipDownloadRequestId` AS `clipDownloadRequestId`, `EPISODE_TABLE`.`explicitContent` AS `explicitContent`, `EPISODE_TABLE`.`sourceType` AS `sourceType` FROM EPISODE_TABLE WHERE LAST_PLAYED_TIMESTAMP_COLUMN != -1 ORDER BY LAST_PLAYED_TIMESTAMP_COLUMN DESC", 0);
        // The reads pass false to a.b together with this CancellationSignal, while the write
        // methods pass true to a.c.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RoomEpisodeEntity>>() {
            @Override
            public List<RoomEpisodeEntity> call() throws Exception {
                // The cursor is opened inside call, so the query runs only when the Callable is
                // invoked, not when getAllEpisodes itself returns.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are found by name once, before any row is read, and reused
                    // for every row. The mapping therefore does not depend on where each column
                    // sits in the SELECT list.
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
                    // getCount sizes the list in advance. A query with no matching rows gives an
                    // empty list, never null.
                    final List<RoomEpisodeEntity> _result = new ArrayList<RoomEpisodeEntity>(_cursor.getCount());
                    // moveToNext walks rows in the order the ORDER BY produced, so the list keeps
                    // the descending last-played order.
                    while (_cursor.moveToNext()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpPodcastId;
                        _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
                        final int _tmpStationId;
                        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
                        final String _tmpStationName;
                        // Text columns are tested with isNull first, so a stored NULL becomes a
                        // Java null in the entity through a branch of its own.
                        if (_cursor.isNull(_cursorIndexOfStationName)) {
                            _tmpStationName = null;
                        } else {
                            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
                        }
                        final String _tmpMarket;
                        if (_cursor.isNull(_cursorIndexOfMarket)) {
                            _tmpMarket = null;
                        } else {
                            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpGenre;
                        if (_cursor.isNull(_cursorIndexOfGenre)) {
                            _tmpGenre = null;
                        } else {
                            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final long _tmpTimestamp;
                        // Numeric columns are read with getLong or getInt and have no null branch,
                        // unlike the text columns around them.
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpPublishedDate;
                        if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
                            _tmpPublishedDate = null;
                        } else {
                            _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
                        }
                        final String _tmpPodcastTitle;
                        if (_cursor.isNull(_cursorIndexOfPodcastTitle)) {
                            _tmpPodcastTitle = null;
                        } else {
                            _tmpPodcastTitle = _cursor.getString(_cursorIndexOfPodcastTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpDurationSeconds;
                        if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
                            _tmpDurationSeconds = null;
                        } else {
                            // durationSeconds comes back as a String, matching the text bind used
                            // by both adapters.
                            _tmpDurationSeconds = _cursor.getString(_cursorIndexOfDurationSeconds);
                        }
                        final int _tmpPartnerId;
                        _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
                        final String _tmpPartnerName;
                        if (_cursor.isNull(_cursorIndexOfPartnerName)) {
                            _tmpPartnerName = null;
                        } else {
                            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
                        }
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpAudioUrl;
                        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
                            _tmpAudioUrl = null;
                        } else {
                            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
                        }
                        final boolean _tmpIsQueued;
                        final int _tmp;
                        // Any nonzero stored value reads back as true. So the 1 written by the
                        // adapters gives true and 0 gives false.
                        _tmp = _cursor.getInt(_cursorIndexOfIsQueued);
                        _tmpIsQueued = _tmp != 0;
                        final boolean _tmpShouldBeDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShouldBeDeleted);
                        _tmpShouldBeDeleted = _tmp_1 != 0;
                        final int _tmpClipProgress;
                        _tmpClipProgress = _cursor.getInt(_cursorIndexOfClipProgress);
                        final long _tmpLastPlayedTimestamp;
                        // This value is never -1 in this method, because the WHERE clause already
                        // left such rows out.
                        _tmpLastPlayedTimestamp = _cursor.getLong(_cursorIndexOfLastPlayedTimestamp);
                        final long _tmpDownloadRequestId;
                        // The download request id is read as a long, while the ids above are read
                        // as ints. A changed column type needs the matching getter here.
                        _tmpDownloadRequestId = _cursor.getLong(_cursorIndexOfDownloadRequestId);
                        final boolean _tmpIsExplicit;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExplicit);
                        _tmpIsExplicit = _tmp_2 != 0;
                        final int _tmpSourceType;
                        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
                        // Constructor arguments follow the same twenty-five-column order as the
                        // insert. A new column needs a matching argument in the same position here
                        // and in the other two readers.
                        _result.add(new RoomEpisodeEntity(_tmpId, _tmpPodcastId, _tmpStationId, _tmpStationName, _tmpMarket, _tmpCategory, _tmpGenre, _tmpTitle, _tmpImageUrl, _tmpTimestamp, _tmpPublishedDate, _tmpPodcastTitle, _tmpDescription, _tmpDurationSeconds, _tmpPartnerId, _tmpPartnerName, _tmpFilePath, _tmpAudioUrl, _tmpIsQueued, _tmpShouldBeDeleted, _tmpClipProgress, _tmpLastPlayedTimestamp, _tmpDownloadRequestId, _tmpIsExplicit, _tmpSourceType));
                    }
                    return _result;
                } finally {
                    // Closing the cursor and calling i on the statement sit in finally. Both run
                    // even if a read or the entity constructor throws partway through the rows.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Uses the same filter and ordering as getAllEpisodes with LIMIT 6 added, so at most six rows
     * come back. For example, eight rows holding 80 down to 10 return those holding 80, 70, 60,
     * 50, 40 and 30. Rows holding -1 never count toward the six.
     */
    @Override
    public Object getLatestEpisodes(final Continuation<? super List<RoomEpisodeEntity>> continuation) {
        // Only the trailing LIMIT 6 differs from the getAllEpisodes query. The mapping below is
        // identical and must be kept in step with it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `EPISODE_TABLE`.`id` AS `id`, `EPISODE_TABLE`.`podcastId` AS `podcastId`, `EPISODE_TABLE`.`stationId` AS `stationId`, `EPISODE_TABLE`.`stationName` AS `stationName`, `EPISODE_TABLE`.`market` AS `market`, `EPISODE_TABLE`.`category` AS `category`, `EPISODE_TABLE`.`genre` AS `genre`, `EPISODE_TABLE`.`title` AS `title`, `EPISODE_TABLE`.`imageUrl` AS `imageUrl`, `EPISODE_TABLE`.`TIMESTAMP_COLUMN` AS `TIMESTAMP_COLUMN`, `EPISODE_TABLE`.`publishedDate` AS `publishedDate`, `EPISODE_TABLE`.`podcastTitle` AS `podcastTitle`, `EPISODE_TABLE`.`description` AS `description`, `EPISODE_TABLE`.`durationSeconds` AS `durationSeconds`, `EPISODE_TABLE`.`partner_id` AS `partner_id`, `EPISODE_TABLE`.`partnerName` AS `partnerName`, `EPISODE_TABLE`.`FILE_PATH_COLUMN` AS `FILE_PATH_COLUMN`, `EPISODE_TABLE`.`audioUrl` AS `audioUrl`, `EPISODE_TABLE`.`IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN` AS `IS_CLIP_QUEUED_FOR_DOWNLOAD_COLUMN`, `EPISODE_TABLE`.`SHOULD_BE_DELETED_COLUMN` AS `SHOULD_BE_DELETED_COLUMN`, `EPISODE_TABLE`.`clipProgress` AS `clipProgress`, `EPISODE_TABLE`.`LAST_PLAYED_TIMESTAMP_COLUMN` AS `LAST_PLAYED_TIMESTAMP_COLUMN`, `EPISODE_TABLE`.`clipDownloadRequestId` AS `clipDownloadRequestId`, `EPISODE_TABLE`.`explicitContent` AS `explicitContent`, `EPISODE_TABLE`.`sourceType` AS `sourceType` FROM EPISODE_TABLE WHERE LAST_PLAYED_TIMESTAMP_COLUMN != -1 ORDER BY LAST_PLAYED_TIMESTAMP_COLUMN DESC LIMIT 6", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<RoomEpisodeEntity>>() {
            @Override
            public List<RoomEpisodeEntity> call() throws Exception {
                // The cursor is opened only when call runs, as in getAllEpisodes, so nothing is
                // read at the moment getLatestEpisodes returns.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indexes are looked up by alias name once and then reused for up to six rows.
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
                    // The list is sized from getCount, which is never more than six here because
                    // of the LIMIT.
                    final List<RoomEpisodeEntity> _result = new ArrayList<RoomEpisodeEntity>(_cursor.getCount());
                    // Rows arrive highest last-played value first, so index 0 of the result holds
                    // the largest value.
                    while (_cursor.moveToNext()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpPodcastId;
                        _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
                        final int _tmpStationId;
                        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
                        final String _tmpStationName;
                        if (_cursor.isNull(_cursorIndexOfStationName)) {
                            _tmpStationName = null;
                        } else {
                            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
                        }
                        final String _tmpMarket;
                        if (_cursor.isNull(_cursorIndexOfMarket)) {
                            _tmpMarket = null;
                        } else {
                            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpGenre;
                        if (_cursor.isNull(_cursorIndexOfGenre)) {
                            _tmpGenre = null;
                        } else {
                            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpPublishedDate;
                        if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
                            _tmpPublishedDate = null;
                        } else {
                            _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
                        }
                        final String _tmpPodcastTitle;
                        if (_cursor.isNull(_cursorIndexOfPodcastTitle)) {
                            _tmpPodcastTitle = null;
                        } else {
                            _tmpPodcastTitle = _cursor.getString(_cursorIndexOfPodcastTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        // durationSeconds stays text here too. Turning it into a number would need
                        // a change in the binds and in all three readers together.
                        final String _tmpDurationSeconds;
                        if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
                            _tmpDurationSeconds = null;
                        } else {
                            _tmpDurationSeconds = _cursor.getString(_cursorIndexOfDurationSeconds);
                        }
                        final int _tmpPartnerId;
                        _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
                        final String _tmpPartnerName;
                        if (_cursor.isNull(_cursorIndexOfPartnerName)) {
                            _tmpPartnerName = null;
                        } else {
                            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
                        }
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpAudioUrl;
                        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
                            _tmpAudioUrl = null;
                        } else {
                            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
                        }
                        final boolean _tmpIsQueued;
                        final int _tmp;
                        // Flags use the same nonzero-is-true rule as the other readers.
                        _tmp = _cursor.getInt(_cursorIndexOfIsQueued);
                        _tmpIsQueued = _tmp != 0;
                        final boolean _tmpShouldBeDeleted;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShouldBeDeleted);
                        _tmpShouldBeDeleted = _tmp_1 != 0;
                        final int _tmpClipProgress;
                        _tmpClipProgress = _cursor.getInt(_cursorIndexOfClipProgress);
                        final long _tmpLastPlayedTimestamp;
                        // This value is never -1 here, because such rows are filtered out before
                        // the LIMIT applies.
                        _tmpLastPlayedTimestamp = _cursor.getLong(_cursorIndexOfLastPlayedTimestamp);
                        final long _tmpDownloadRequestId;
                        _tmpDownloadRequestId = _cursor.getLong(_cursorIndexOfDownloadRequestId);
                        final boolean _tmpIsExplicit;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsExplicit);
                        _tmpIsExplicit = _tmp_2 != 0;
                        final int _tmpSourceType;
                        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
                        // The argument order is the same as in getAllEpisodes and getEpisodeById.
                        // A mismatch would swap fields without any compile error wherever two
                        // neighbouring arguments share a type.
                        _result.add(new RoomEpisodeEntity(_tmpId, _tmpPodcastId, _tmpStationId, _tmpStationName, _tmpMarket, _tmpCategory, _tmpGenre, _tmpTitle, _tmpImageUrl, _tmpTimestamp, _tmpPublishedDate, _tmpPodcastTitle, _tmpDescription, _tmpDurationSeconds, _tmpPartnerId, _tmpPartnerName, _tmpFilePath, _tmpAudioUrl, _tmpIsQueued, _tmpShouldBeDeleted, _tmpClipProgress, _tmpLastPlayedTimestamp, _tmpDownloadRequestId, _tmpIsExplicit, _tmpSourceType));
                    }
                    return _result;
                } finally {
                    // The cursor is closed and i is called on the statement even when mapping
                    // fails.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up one row by id whatever its last-played value, so rows holding -1 are still found.
     * When no row matches, the result is null.
     */
    @Override
    public Object getEpisodeById(final int id, final Continuation<? super RoomEpisodeEntity> continuation) {
        // SELECT * is used here instead of the list queries' explicit column list. The by-name
        // lookups below are what tie each value to its field.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EPISODE_TABLE WHERE id = ?", 1);
        int _argIndex = 1;
        // The id is bound on the calling thread before the Callable is created, so the statement
        // is complete by the time call runs.
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<RoomEpisodeEntity>() {
            @Override
            public RoomEpisodeEntity call() throws Exception {
                // The cursor is opened inside call with the already bound statement, as in the
                // list readers.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The name lookups work as in the list readers. With SELECT *, they rely on
                    // the table's real column names matching these strings.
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
                    // moveToFirst returns false for an empty result, which leads to the null
                    // branch. When it returns true, only the first row is mapped and any others
                    // are ignored.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpPodcastId;
                        _tmpPodcastId = _cursor.getInt(_cursorIndexOfPodcastId);
                        final int _tmpStationId;
                        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
                        final String _tmpStationName;
                        if (_cursor.isNull(_cursorIndexOfStationName)) {
                            _tmpStationName = null;
                        } else {
                            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
                        }
                        final String _tmpMarket;
                        if (_cursor.isNull(_cursorIndexOfMarket)) {
                            _tmpMarket = null;
                        } else {
                            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
                        }
                        final String _tmpCategory;
                        if (_cursor.isNull(_cursorIndexOfCategory)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        }
                        final String _tmpGenre;
                        if (_cursor.isNull(_cursorIndexOfGenre)) {
                            _tmpGenre = null;
                        } else {
                            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpPublishedDate;
                        if (_cursor.isNull(_cursorIndexOfPublishedDate)) {
                            _tmpPublishedDate = null;
                        } else {
                            _tmpPublishedDate = _cursor.getString(_cursorIndexOfPublishedDate);
                        }
                        final String _tmpPodcastTitle;
                        if (_cursor.isNull(_cursorIndexOfPodcastTitle)) {
                            _tmpPodcastTitle = null;
                        } else {
                            _tmpPodcastTitle = _cursor.getString(_cursorIndexOfPodcastTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpDurationSeconds;
                        if (_cursor.isNull(_cursorIndexOfDurationSeconds)) {
                            _tmpDurationSeconds = null;
                        } else {
                            _tmpDurationSeconds = _cursor.getString(_cursorIndexOfDurationSeconds);
                        }
                        final int _tmpPartnerId;
                        _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
                        final String _tmpPartnerName;
                        if (_cursor.isNull(_cursorIndexOfPartnerName)) {
                            _tmpPartnerName = null;
                        } else {
                            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
                        }
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpAudioUrl;
                        if (_cursor.isNull(_cursorIndexOfAudioUrl)) {
                            _tmpAudioUrl = null;
                        } else {
                            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
                        }
                        final boolean _tmpIsQueued;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsQueued);
                        // A stored 0 gives false and anything else gives true, just as in the list
                        // readers.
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
                        // The twenty-five arguments use the same order as in the list readers.
                        // Only one entity is built, from the first row.
                        _result = new RoomEpisodeEntity(_tmpId, _tmpPodcastId, _tmpStationId, _tmpStationName, _tmpMarket, _tmpCategory, _tmpGenre, _tmpTitle, _tmpImageUrl, _tmpTimestamp, _tmpPublishedDate, _tmpPodcastTitle, _tmpDescription, _tmpDurationSeconds, _tmpPartnerId, _tmpPartnerName, _tmpFilePath, _tmpAudioUrl, _tmpIsQueued, _tmpShouldBeDeleted, _tmpClipProgress, _tmpLastPlayedTimestamp, _tmpDownloadRequestId, _tmpIsExplicit, _tmpSourceType);
                    } else {
                        // A missing id produces null rather than an exception, so callers have to
                        // check for it.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and i is called on the statement in finally, whether a
                    // row was found, none was found or mapping threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

  @Override
  public void insert(final RoomEpisodeEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfRoomEpisodeEntity.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RoomEpisodeEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfRoomEpisodeEntity.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final RoomEpisodeEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfRoomEpisodeEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final RoomEpisodeEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfRoomEpisodeEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
