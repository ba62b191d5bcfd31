/*
 * Persists a float playlist offset keyed by the pair udid and station_id in
 * EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE. The constructor prepares insert, delete and update
 * adapters against the shared RoomDatabase. findOffset queries by both keys and builds an entity
 * from the first row, saveOffset inserts or replaces, and deleteOffset removes the row matching
 * the entity's two keys. Each write runs in its own transaction, and every method refuses to run
 * inside a suspending transaction.
 */
package com.brirevio.repository.room.dao;

import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.concurrent.Callable;
import java.util.List;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirevio.repository.room.entity.RoomExclusiveStationUserPlaylistOffsetEntity;

@SuppressWarnings("unchecked")
public final class ExclusiveStationPlaylistOffsetDaoImpl implements ExclusiveStationPlaylistOffsetDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomExclusiveStationUserPlaylistOffsetEntity> __insertionAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity;

  private final EntityDeletionOrUpdateAdapter<RoomExclusiveStationUserPlaylistOffsetEntity> __deletionAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity;

  private final EntityDeletionOrUpdateAdapter<RoomExclusiveStationUserPlaylistOffsetEntity> __updateAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity;

  public ExclusiveStationPlaylistOffsetDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, saving again for a key pair that hits a uniqueness constraint overwrites
    // the old offset instead of failing.
    this.__insertionAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity = new EntityInsertionAdapter<RoomExclusiveStationUserPlaylistOffsetEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE` (`udid`,`station_id`,`playlist_offset`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomExclusiveStationUserPlaylistOffsetEntity value) {
        if (value.getUdid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUdid());
        }
        if (value.getStationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStationId());
        }
        // The offset is always bound as a number and never as NULL, unlike the two string keys. A
        // float such as 12.5f widens exactly to 12.5.
        stmt.bindDouble(3, value.getPlaylistOffset());
      }
    };
    this.__deletionAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity = new EntityDeletionOrUpdateAdapter<RoomExclusiveStationUserPlaylistOffsetEntity>(__db) {
      @Override
      public String createQuery() {
        // Only udid and station_id of the entity passed in take part. Its offset value is ignored
        // when choosing the row to delete.
        return "DELETE FROM `EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE` WHERE `udid` = ? AND `station_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomExclusiveStationUserPlaylistOffsetEntity value) {
        if (value.getUdid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUdid());
        }
        if (value.getStationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStationId());
        }
      }
    };
    this.__updateAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity = new EntityDeletionOrUpdateAdapter<RoomExclusiveStationUserPlaylistOffsetEntity>(__db) {
      @Override
      public String createQuery() {
        // Positions 1–3 carry the new values and positions 4–5 repeat udid and station_id as the
        // WHERE key, so the bind order below must follow this exact layout.
        return "UPDATE OR ABORT `EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE` SET `udid` = ?,`station_id` = ?,`playlist_offset` = ? WHERE `udid` = ? AND `station_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomExclusiveStationUserPlaylistOffsetEntity value) {
        if (value.getUdid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUdid());
        }
        if (value.getStationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStationId());
        }
        stmt.bindDouble(3, value.getPlaylistOffset());
        if (value.getUdid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUdid());
        }
        if (value.getStationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStationId());
        }
      }
    };
  }

  @Override
  public void deleteOffsetEntity(RoomExclusiveStationUserPlaylistOffsetEntity offset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity's keys and executes the delete. The affected-row count it produces is not
      // used here, so deleting a key pair with no row simply commits nothing.
      __deletionAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity.handle(offset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RoomExclusiveStationUserPlaylistOffsetEntity getOffsetEntity(String udid, String stationId) {
    final String _sql = "SELECT * FROM EXCLUSIVE_STATION_USER_PLAYLIST_OFFSET_TABLE WHERE udid = ? AND station_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL. In SQL, `= NULL` never matches, so a null udid or
    // stationId always yields no row and a null result.
    if (udid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, udid);
    }
    _argIndex = 2;
    if (stationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUdid = CursorUtil.getColumnIndexOrThrow(_cursor, "udid");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
      final int _cursorIndexOfPlaylistOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist_offset");
      final RoomExclusiveStationUserPlaylistOffsetEntity _result;
      // Only the first matching row is used. The method returns null when nothing is stored yet
      // for this udid and station.
      if(_cursor.moveToFirst()) {
        final String _tmpUdid;
        _tmpUdid = _cursor.getString(_cursorIndexOfUdid);
        final String _tmpStationId;
        _tmpStationId = _cursor.getString(_cursorIndexOfStationId);
        final float _tmpPlaylistOffset;
        // The number stored through bindDouble is read back narrowed to float. A value written
        // from a float, such as 12.5f, round-trips unchanged.
        _tmpPlaylistOffset = _cursor.getFloat(_cursorIndexOfPlaylistOffset);
        _result = new RoomExclusiveStationUserPlaylistOffsetEntity(_tmpUdid,_tmpStationId,_tmpPlaylistOffset);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveOffset(RoomExclusiveStationUserPlaylistOffsetEntity offset) {
    __db.assertNotSuspendingTransaction();
    // The insert is committed only if it returns normally. Otherwise endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity.insert(offset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RoomExclusiveStationUserPlaylistOffsetEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RoomExclusiveStationUserPlaylistOffsetEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomExclusiveStationUserPlaylistOffsetEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomExclusiveStationUserPlaylistOffsetEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object upsert(final RoomExclusiveStationUserPlaylistOffsetEntity item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomExclusiveStationUserPlaylistOffsetEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
