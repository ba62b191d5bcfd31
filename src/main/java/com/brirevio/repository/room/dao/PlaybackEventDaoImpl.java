/*
 * Stores PlaybackEventEntity objects in the playback event table and reads them all back, using
 * Room adapters built once in the constructor. Rows are identified by the pair of `type` and
 * `started` columns, and both the delete and update adapters match on that pair. insert and delete
 * each wrap a single adapter call in a transaction. getAll runs an unfiltered SELECT and rebuilds
 * each entity from the ten columns, in the same order the insert binds them.
 */
package com.brirevio.repository.room.dao;

import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.concurrent.Callable;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirevio.repository.room.entity.PlaybackEventEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access implementation for NAPSTER_PLAYBACK_EVENT_TABLE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlaybackEventDaoImpl implements PlaybackEventDao{
    // Every adapter, shared statement and transaction in this class belongs to this database.
    private final RoomDatabase database;
    // Writes one entity with INSERT OR REPLACE, so a row that collides on a unique key is
    // replaced.
    private final EntityInsertionAdapter<PlaybackEventEntity> insertPlaybackEventEntity;
    // Removes the row whose type and started values equal the entity's.
    private final EntityDeletionOrUpdateAdapter<PlaybackEventEntity> deletePlaybackEventEntity;
    // Rewrites every column of the row that matches the entity's type and started values.
    private final EntityDeletionOrUpdateAdapter<PlaybackEventEntity> updatePlaybackEventEntity;
    // Deletes by context and id rather than by the type and started pair; it is compiled once and
    // shared.
    private final SharedSQLiteStatement preparemtsOfdeletePlaybackEventEntity;

    public PlaybackEventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertPlaybackEventEntity = new EntityInsertionAdapter<PlaybackEventEntity>(database) {
            @Override
            public String createQuery() {
                // Ten placeholders, in the order bind() fills them and the order in which getAll
                // passes values to the entity constructor.
                return "INSERT OR REPLACE INTO `NAPSTER_PLAYBACK_EVENT_TABLE` (`type`,`duration`,`id`,`started`,`format`,`bitRate`,`offline`,`context`,`sourceType`,`isCurrentMedia`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlaybackEventEntity value) {
                if (value.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getType());
                }
                if (value.getDuration() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getDuration());
                }
                if (value.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getId());
                }
                if (value.getStarted() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getStarted());
                }
                if (value.getFormat() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFormat());
                }
                // bitRate has no null branch: it is always stored as an integer, and getAll reads
                // it back as a primitive long.
                statement.bindLong(6, value.getBitRate());
                if (value.getOffline() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getOffline());
                }
                if (value.getContext() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getContext());
                }
                if (value.getSourceType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSourceType());
                }
                // isCurrentMedia is never NULL: true binds 1 and false binds 0.
                final int tmp = value.isCurrentMedia() ? 1 : 0;
                statement.bindLong(10, tmp);
            }
        };
        this.deletePlaybackEventEntity = new EntityDeletionOrUpdateAdapter<PlaybackEventEntity>(database) {
            @Override
            public String createQuery() {
                // A two-column key. If either bound value is NULL, the comparison is never true,
                // so the delete removes nothing.
                return "DELETE FROM `NAPSTER_PLAYBACK_EVENT_TABLE` WHERE `type` = ? AND `started` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlaybackEventEntity value) {
                if (value.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getType());
                }
                if (value.getStarted() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getStarted());
                }
            }
        };
        this.updatePlaybackEventEntity = new EntityDeletionOrUpdateAdapter<PlaybackEventEntity>(database) {
            @Override
            public String createQuery() {
                // Twelve placeholders: the ten SET values in insert order, then the type and
                // started key. The key and the new type and started values come from the same
                // entity, so an update cannot change a row's key; changing them only makes the
                // WHERE match a different row or none.
                return "UPDATE OR ABORT `NAPSTER_PLAYBACK_EVENT_TABLE` SET `type` = ?,`duration` = ?,`id` = ?,`started` = ?,`format` = ?,`bitRate` = ?,`offline` = ?,`context` = ?,`sourceType` = ?,`isCurrentMedia` = ? WHERE `type` = ? AND `started` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlaybackEventEntity value) {
                if (value.getType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getType());
                }
                if (value.getDuration() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, value.getDuration());
                }
                if (value.getId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getId());
                }
                if (value.getStarted() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getStarted());
                }
                if (value.getFormat() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getFormat());
                }
                statement.bindLong(6, value.getBitRate());
                if (value.getOffline() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getOffline());
                }
                if (value.getContext() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getContext());
                }
                if (value.getSourceType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getSourceType());
                }
                final int tmp = value.isCurrentMedia() ? 1 : 0;
                statement.bindLong(10, tmp);
                // WHERE clause keys
                if (value.getType() == null) {
                    // Placeholders 11 and 12 repeat the type and started values bound to
                    // placeholders 1 and 4, so a null here leaves the update matching no row.
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getType());
                }
                if (value.getStarted() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getStarted());
                }
            }
        };
        this.preparemtsOfdeletePlaybackEventEntity = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Matches on context and id together; both values must be bound, in that order,
                // before execution.
                final String tmp = "DELETE FROM NAPSTER_PLAYBACK_EVENT_TABLE WHERE context = ? AND id = ?";
                return tmp;
            }
        };
    }

    @Override
    public void insert(PlaybackEventEntity playbackEvent) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertPlaybackEventEntity.insert(playbackEvent);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(PlaybackEventEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletePlaybackEventEntity.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<PlaybackEventEntity> getAll() {
        final String sql = "SELECT `NAPSTER_PLAYBACK_EVENT_TABLE`.`type` AS `type`, `NAPSTER_PLAYBACK_EVENT_TABLE`.`duration` AS `duration`, `NAPSTER_PLAYBACK_EVENT_TABLE`.`id` AS `id`, `NAPSTER_PLAYBACK_EVENT_TABLE`.`started` AS `started`, `NAPSTER_PLAYBACK_EVENT_TABLE`.`format` AS `format`, `NAPSTER_PLAYBACK_EVENT_TABLE`.`bitRate` AS `bitRate`, `NAPSTER_PLAYBACK_EVENT_TABLE`.`offline` AS `offline`, `NAPSTER_PLAYBACK_EVENT_TABLE`.`context` AS `context`, `NAPSTER_PLAYBACK_EVENT_TABLE`.`sourceType` AS `sourceType`, `NAPSTER_PLAYBACK_EVENT_TABLE`.`isCurrentMedia` AS `isCurrentMedia` FROM NAPSTER_PLAYBACK_EVENT_TABLE";
        // Zero arguments, since the SQL has no placeholders; the pooled query is still released in
        // the finally block.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Each column is found by its alias once, before the loop; a missing column throws
            // rather than returning a wrong index.
            final int cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(cursor, "started");
            final int cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(cursor, "format");
            final int cursorIndexOfBitRate = CursorUtil.getColumnIndexOrThrow(cursor, "bitRate");
            final int cursorIndexOfOffline = CursorUtil.getColumnIndexOrThrow(cursor, "offline");
            final int cursorIndexOfContext = CursorUtil.getColumnIndexOrThrow(cursor, "context");
            final int cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
            final int cursorIndexOfIsCurrentMedia = CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentMedia");
            final List<PlaybackEventEntity> result = new ArrayList<PlaybackEventEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                final PlaybackEventEntity item;
                final String tmpType;
                // Every text column, and duration, is checked with isNull so that NULL comes back
                // as null rather than a default.
                if (cursor.isNull(cursorIndexOfType)) {
                    tmpType = null;
                } else {
                    tmpType = cursor.getString(cursorIndexOfType);
                }
                final Long tmpDuration;
                if (cursor.isNull(cursorIndexOfDuration)) {
                    tmpDuration = null;
                } else {
                    tmpDuration = cursor.getLong(cursorIndexOfDuration);
                }
                final String tmpId;
                if (cursor.isNull(cursorIndexOfId)) {
                    tmpId = null;
                } else {
                    tmpId = cursor.getString(cursorIndexOfId);
                }
                final String tmpStarted;
                if (cursor.isNull(cursorIndexOfStarted)) {
                    tmpStarted = null;
                } else {
                    tmpStarted = cursor.getString(cursorIndexOfStarted);
                }
                final String tmpFormat;
                if (cursor.isNull(cursorIndexOfFormat)) {
                    tmpFormat = null;
                } else {
                    tmpFormat = cursor.getString(cursorIndexOfFormat);
                }
                final long tmpBitRate;
                // Read as a primitive, which matches the insert side that never binds NULL here.
                tmpBitRate = cursor.getLong(cursorIndexOfBitRate);
                final String tmpOffline;
                if (cursor.isNull(cursorIndexOfOffline)) {
                    tmpOffline = null;
                } else {
                    tmpOffline = cursor.getString(cursorIndexOfOffline);
                }
                final String tmpContext;
                if (cursor.isNull(cursorIndexOfContext)) {
                    tmpContext = null;
                } else {
                    tmpContext = cursor.getString(cursorIndexOfContext);
                }
                final String tmpSourceType;
                if (cursor.isNull(cursorIndexOfSourceType)) {
                    tmpSourceType = null;
                } else {
                    tmpSourceType = cursor.getString(cursorIndexOfSourceType);
                }
                final boolean tmpIsCurrentMedia;
                final int tmp;
                tmp = cursor.getInt(cursorIndexOfIsCurrentMedia);
                // Example: a stored 1 gives true, 0 gives false, and any other nonzero integer
                // also gives true.
                tmpIsCurrentMedia = tmp != 0;
                item = new PlaybackEventEntity(tmpType,tmpDuration,tmpId,tmpStarted,tmpFormat,tmpBitRate,tmpOffline,tmpContext,tmpSourceType,tmpIsCurrentMedia);
                result.add(item);
            }
            return result;
        } finally {
            // Runs even when building an item throws, so the cursor is closed and the query is
            // returned to its pool.
            cursor.close();
            statement.release();
        }
    }

  @Override
  public void insertAll(final List<PlaybackEventEntity> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertPlaybackEventEntity.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final PlaybackEventEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updatePlaybackEventEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object upsert(final PlaybackEventEntity item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          insertPlaybackEventEntity.insert(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
