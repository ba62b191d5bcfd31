/*
 * Maps ScheduleEntity objects to rows of INTERACTIVE_SCHEDULES_TABLE and back. The constructor
 * prepares insert, delete and update adapters plus two reusable DELETE statements, all tied to one
 * RoomDatabase. Each read method acquires a pooled query, binds its numeric arguments and converts
 * cursor rows into ScheduleEntity objects using the same twelve-column mapping. It then closes the
 * cursor and releases the query in a finally block. insertAll and deleteByStation run inside
 * explicit transactions, so a failure leaves the table unchanged, and every method first asserts
 * that no suspending transaction is active.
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

import com.brirevio.repository.room.entity.ScheduleEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class InteractiveScheduleDaoImpl implements InteractiveScheduleDao {
  /**
   * The single database shared by every adapter, prepared statement and query in this class.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScheduleEntity> __insertionAdapterOfScheduleEntity;

  private final EntityDeletionOrUpdateAdapter<ScheduleEntity> __deletionAdapterOfScheduleEntity;

  private final EntityDeletionOrUpdateAdapter<ScheduleEntity> __updateAdapterOfScheduleEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * A compiled DELETE for one station that is handed out again after each use. Every acquire must
   * be paired with a release, as deleteByStation does in its finally block, or the statement stays
   * checked out.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStation;

  public InteractiveScheduleDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleEntity = new EntityInsertionAdapter<ScheduleEntity>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns in a fixed order. The bind method below must fill positions 1–12 in
        // exactly this order, and OR REPLACE turns a uniqueness clash into an overwrite instead of
        // an error.
        return "INSERT OR REPLACE INTO `INTERACTIVE_SCHEDULES_TABLE` (`id`,`dow`,`display_schedule`,`end_time`,`start_time`,`station_id`,`show_name`,`image_url`,`is_replayable`,`show_id`,`show_index`,`schedule_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleEntity value) {
        // Nullable Long, Integer and String fields are each checked and bound as NULL when absent,
        // so a missing value never reaches bindLong or bindString.
        if (value.getRecordId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecordId());
        }
        if (value.getDayOfWeek() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDayOfWeek());
        }
        if (value.getDisplaySchedule() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplaySchedule());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartTime());
        }
        // Bound without a null check, unlike the fields before it, so every stored row gets a
        // station_id value.
        stmt.bindLong(6, value.getStationId());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        // SQLite has no boolean type, so the Boolean is stored as an integer: null becomes NULL,
        // true becomes 1 and false becomes 0.
        final Integer _tmp;
        if (value.isReplayable() == null) {
          _tmp = null;
        } else {
          _tmp = value.isReplayable() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        stmt.bindLong(10, value.getStartMillis());
        stmt.bindLong(11, value.getSourceIndex());
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
    this.__deletionAdapterOfScheduleEntity = new EntityDeletionOrUpdateAdapter<ScheduleEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on the id column alone, taken from getRecordId, so no other field of
        // the entity affects which row is removed.
        return "DELETE FROM `INTERACTIVE_SCHEDULES_TABLE` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleEntity value) {
        if (value.getRecordId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecordId());
        }
      }
    };
    this.__updateAdapterOfScheduleEntity = new EntityDeletionOrUpdateAdapter<ScheduleEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets all twelve columns and finds the row by id in position 13. OR ABORT stops this
        // statement with an error when a constraint would be broken.
        return "UPDATE OR ABORT `INTERACTIVE_SCHEDULES_TABLE` SET `id` = ?,`dow` = ?,`display_schedule` = ?,`end_time` = ?,`start_time` = ?,`station_id` = ?,`show_name` = ?,`image_url` = ?,`is_replayable` = ?,`show_id` = ?,`show_index` = ?,`schedule_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleEntity value) {
        if (value.getRecordId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getRecordId());
        }
        if (value.getDayOfWeek() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDayOfWeek());
        }
        if (value.getDisplaySchedule() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplaySchedule());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartTime());
        }
        stmt.bindLong(6, value.getStationId());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImageUrl());
        }
        final Integer _tmp;
        if (value.isReplayable() == null) {
          _tmp = null;
        } else {
          _tmp = value.isReplayable() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        stmt.bindLong(10, value.getStartMillis());
        stmt.bindLong(11, value.getSourceIndex());
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
        // The record id is bound again as the WHERE key. A null record id binds NULL, which `id =
        // NULL` never matches, so such an entity updates no row.
        if (value.getRecordId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getRecordId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM INTERACTIVE_SCHEDULES_TABLE";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByStation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled with the station id by deleteByStation before each
        // execution.
        final String _query = "DELETE FROM INTERACTIVE_SCHEDULES_TABLE WHERE station_id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<ScheduleEntity> getSchedulesByStation(long stationId) {
    // stationId is a primitive long, so it is bound directly with no null branch.
    final String _sql = "SELECT * FROM INTERACTIVE_SCHEDULES_TABLE WHERE station_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop. getColumnIndexOrThrow
      // throws if the result set lacks a column, which the finally block below still cleans up
      // after.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dow");
      final int _cursorIndexOfDisplaySchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "display_schedule");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfIsReplayable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_replayable");
      final int _cursorIndexOfStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfSourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "show_index");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      // The list is presized to the row count. A station with no rows gives an empty list, never
      // null.
      final List<ScheduleEntity> _result = new ArrayList<ScheduleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _tmpRecordId;
        // Nullable numeric columns are tested with isNull first, because getLong cannot report
        // NULL and would blur it with a stored zero.
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        }
        final Integer _tmpDayOfWeek;
        if (_cursor.isNull(_cursorIndexOfDayOfWeek)) {
          _tmpDayOfWeek = null;
        } else {
          _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        }
        final String _tmpDisplaySchedule;
        // String columns need no null test, since Android's SQLite cursor getString returns null
        // for a NULL column.
        _tmpDisplaySchedule = _cursor.getString(_cursorIndexOfDisplaySchedule);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final long _tmpStationId;
        _tmpStationId = _cursor.getLong(_cursorIndexOfStationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final Boolean _tmpIsReplayable;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsReplayable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsReplayable);
        }
        // Reverses the boolean encoding: NULL gives null, 0 gives false, and any other integer,
        // for example 1 or 2, gives true.
        _tmpIsReplayable = _tmp == null ? null : _tmp != 0;
        final long _tmpStartMillis;
        _tmpStartMillis = _cursor.getLong(_cursorIndexOfStartMillis);
        final int _tmpSourceIndex;
        _tmpSourceIndex = _cursor.getInt(_cursorIndexOfSourceIndex);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final ScheduleEntity _item;
        _item = new ScheduleEntity(_tmpRecordId,_tmpDayOfWeek,_tmpDisplaySchedule,_tmpEndTime,_tmpStartTime,_tmpStationId,_tmpName,_tmpImageUrl,_tmpIsReplayable,_tmpStartMillis,_tmpSourceIndex,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<ScheduleEntity> items) {
    // All items go in one transaction. If any insert throws, none of the list is kept, and an
    // empty list just commits an empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is written with the INSERT OR REPLACE statement, so entities that clash with
      // stored rows overwrite them.
      __insertionAdapterOfScheduleEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ScheduleEntity> getSchedulesByStationAndShow(long stationId, int showId) {
    final String _sql = "SELECT * FROM INTERACTIVE_SCHEDULES_TABLE WHERE station_id = ? AND show_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound in the order of the placeholders in the WHERE clause: station_id first,
    // then show_id.
    _statement.bindLong(_argIndex, stationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, showId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dow");
      final int _cursorIndexOfDisplaySchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "display_schedule");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfIsReplayable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_replayable");
      final int _cursorIndexOfStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfSourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "show_index");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      // An empty list is returned when the station has no rows with this show id.
      final List<ScheduleEntity> _result = new ArrayList<ScheduleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        }
        final Integer _tmpDayOfWeek;
        if (_cursor.isNull(_cursorIndexOfDayOfWeek)) {
          _tmpDayOfWeek = null;
        } else {
          _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        }
        final String _tmpDisplaySchedule;
        _tmpDisplaySchedule = _cursor.getString(_cursorIndexOfDisplaySchedule);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final long _tmpStationId;
        _tmpStationId = _cursor.getLong(_cursorIndexOfStationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final Boolean _tmpIsReplayable;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsReplayable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsReplayable);
        }
        _tmpIsReplayable = _tmp == null ? null : _tmp != 0;
        final long _tmpStartMillis;
        _tmpStartMillis = _cursor.getLong(_cursorIndexOfStartMillis);
        final int _tmpSourceIndex;
        _tmpSourceIndex = _cursor.getInt(_cursorIndexOfSourceIndex);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final ScheduleEntity _item;
        _item = new ScheduleEntity(_tmpRecordId,_tmpDayOfWeek,_tmpDisplaySchedule,_tmpEndTime,_tmpStartTime,_tmpStationId,_tmpName,_tmpImageUrl,_tmpIsReplayable,_tmpStartMillis,_tmpSourceIndex,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ScheduleEntity findByShowIndexAndStation(long stationId, int showIndex) {
    final String _sql = "SELECT * FROM INTERACTIVE_SCHEDULES_TABLE WHERE show_index = ? AND station_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // showIndex is bound before stationId because the WHERE clause lists show_index first, which
    // is the reverse of the method's parameter order. Keep the two orders in step if either
    // changes.
    _statement.bindLong(_argIndex, showIndex);
    _argIndex = 2;
    _statement.bindLong(_argIndex, stationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDayOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "dow");
      final int _cursorIndexOfDisplaySchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "display_schedule");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfIsReplayable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_replayable");
      final int _cursorIndexOfStartMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfSourceIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "show_index");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id");
      final ScheduleEntity _result;
      // Only the first matching row is converted. Since the query has no ORDER BY, which row wins
      // among duplicates is up to SQLite, and null is returned when none match.
      if(_cursor.moveToFirst()) {
        final Long _tmpRecordId;
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _tmpRecordId = null;
        } else {
          _tmpRecordId = _cursor.getLong(_cursorIndexOfRecordId);
        }
        final Integer _tmpDayOfWeek;
        if (_cursor.isNull(_cursorIndexOfDayOfWeek)) {
          _tmpDayOfWeek = null;
        } else {
          _tmpDayOfWeek = _cursor.getInt(_cursorIndexOfDayOfWeek);
        }
        final String _tmpDisplaySchedule;
        _tmpDisplaySchedule = _cursor.getString(_cursorIndexOfDisplaySchedule);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final long _tmpStationId;
        _tmpStationId = _cursor.getLong(_cursorIndexOfStationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final Boolean _tmpIsReplayable;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsReplayable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsReplayable);
        }
        _tmpIsReplayable = _tmp == null ? null : _tmp != 0;
        final long _tmpStartMillis;
        _tmpStartMillis = _cursor.getLong(_cursorIndexOfStartMillis);
        final int _tmpSourceIndex;
        _tmpSourceIndex = _cursor.getInt(_cursorIndexOfSourceIndex);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result = new ScheduleEntity(_tmpRecordId,_tmpDayOfWeek,_tmpDisplaySchedule,_tmpEndTime,_tmpStartTime,_tmpStationId,_tmpName,_tmpImageUrl,_tmpIsReplayable,_tmpStartMillis,_tmpSourceIndex,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs whether a row was found, none was found, or column lookup threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByStation(long stationId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens, and it is released
    // only after endTransaction, in the finally block, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStation.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, stationId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded. A station with no rows still commits successfully.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByStation.release(_stmt);
    }
  }

  @Override
  public void insert(final ScheduleEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ScheduleEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfScheduleEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ScheduleEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfScheduleEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object upsert(final ScheduleEntity item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfScheduleEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
