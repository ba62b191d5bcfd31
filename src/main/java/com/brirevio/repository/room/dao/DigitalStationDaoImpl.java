/*
 * Keeps station skip records in DIGITAL_STATION_TABLE, each with a generated id, a station id and
 * a skip time. The constructor prepares insert-or-replace, delete-by-id and update-by-id adapters
 * on the shared database. getSkippableStations binds its arguments up front and returns a Single
 * that runs the query only when subscribed.
 */
package com.brirevio.repository.room.dao;

import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirevio.repository.room.entity.RoomExclusiveStationSkipEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DigitalStationDaoImpl implements DigitalStationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomExclusiveStationSkipEntity> __insertionAdapterOfRoomExclusiveStationSkipEntity;

  private final EntityDeletionOrUpdateAdapter<RoomExclusiveStationSkipEntity> __deletionAdapterOfRoomExclusiveStationSkipEntity;

  private final EntityDeletionOrUpdateAdapter<RoomExclusiveStationSkipEntity> __updateAdapterOfRoomExclusiveStationSkipEntity;

  public DigitalStationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomExclusiveStationSkipEntity = new EntityInsertionAdapter<RoomExclusiveStationSkipEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so SQLite generates a key; a nonzero id replaces
        // the row that already has it.
        return "INSERT OR REPLACE INTO `DIGITAL_STATION_TABLE` (`id`,`station_id`,`skip_time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final RoomExclusiveStationSkipEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStationId());
        stmt.bindLong(3, value.getSkipTime());
      }
    };
    this.__deletionAdapterOfRoomExclusiveStationSkipEntity = new EntityDeletionOrUpdateAdapter<RoomExclusiveStationSkipEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DIGITAL_STATION_TABLE` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final RoomExclusiveStationSkipEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRoomExclusiveStationSkipEntity = new EntityDeletionOrUpdateAdapter<RoomExclusiveStationSkipEntity>(__db) {
      @Override
      public String createQuery() {
        // id is bound twice, once as the new value and once as the WHERE key, so the row keeps its
        // id.
        return "UPDATE OR ABORT `DIGITAL_STATION_TABLE` SET `id` = ?,`station_id` = ?,`skip_time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final RoomExclusiveStationSkipEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getStationId());
        stmt.bindLong(3, value.getSkipTime());
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public Single<List<RoomExclusiveStationSkipEntity>> getSkippableStations(final int stationId,
      final long currentTimeMs) {
    // The comparison is strict. With currentTimeMs 1000, a record whose skip_time is 1001 is
    // returned, while one at exactly 1000 is not.
    final String _sql = "SELECT * FROM DIGITAL_STATION_TABLE WHERE station_id = ? AND skip_time > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stationId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTimeMs);
    // The callable runs on subscription. No matching rows gives an empty list, not an error, and
    // the Single is not re-run when the table changes.
    return RxRoom.createSingle(new Callable<List<RoomExclusiveStationSkipEntity>>() {
      @Override
      public List<RoomExclusiveStationSkipEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
          final int _cursorIndexOfSkipTime = CursorUtil.getColumnIndexOrThrow(_cursor, "skip_time");
          // The list is presized to the cursor's row count, so adding rows never resizes it.
          final List<RoomExclusiveStationSkipEntity> _result = new ArrayList<RoomExclusiveStationSkipEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoomExclusiveStationSkipEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpStationId;
            _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
            final long _tmpSkipTime;
            // skip_time is read as a long to keep millisecond values, while id and station_id are
            // read as int.
            _tmpSkipTime = _cursor.getLong(_cursorIndexOfSkipTime);
            _item = new RoomExclusiveStationSkipEntity(_tmpId,_tmpStationId,_tmpSkipTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is kept for repeated subscriptions and released only when the callable
      // is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final RoomExclusiveStationSkipEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomExclusiveStationSkipEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RoomExclusiveStationSkipEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomExclusiveStationSkipEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomExclusiveStationSkipEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomExclusiveStationSkipEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomExclusiveStationSkipEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomExclusiveStationSkipEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object upsert(final RoomExclusiveStationSkipEntity item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomExclusiveStationSkipEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
