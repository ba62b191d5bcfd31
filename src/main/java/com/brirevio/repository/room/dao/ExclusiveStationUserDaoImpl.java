/*
 * Keeps one row per udid in EXCLUSIVE_STATION_USER_TABLE, pairing that udid with a play_id string,
 * through the RoomDatabase handed to the constructor. The constructor builds the statement
 * adapters once. getSetting then runs a parameterised SELECT and turns the first matching row into
 * an entity, and saveSetting writes an entity inside its own transaction. Both methods assert that
 * no suspending transaction is open before touching the database, so they are meant for blocking
 * callers.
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

import com.brirevio.repository.room.entity.RoomExclusiveStationUserEntity;

@SuppressWarnings("unchecked")
public final class ExclusiveStationUserDaoImpl implements ExclusiveStationUserDao {
  /**
   * The database that every adapter and query in this class runs against. It is passed in by the
   * caller and shared, not created here.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RoomExclusiveStationUserEntity> __insertionAdapterOfRoomExclusiveStationUserEntity;

  private final EntityDeletionOrUpdateAdapter<RoomExclusiveStationUserEntity> __deletionAdapterOfRoomExclusiveStationUserEntity;

  private final EntityDeletionOrUpdateAdapter<RoomExclusiveStationUserEntity> __updateAdapterOfRoomExclusiveStationUserEntity;

  public ExclusiveStationUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, an insert that clashes with a uniqueness constraint replaces the
    // existing row instead of failing. This is what lets saveSetting be called repeatedly for the
    // same udid.
    this.__insertionAdapterOfRoomExclusiveStationUserEntity = new EntityInsertionAdapter<RoomExclusiveStationUserEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EXCLUSIVE_STATION_USER_TABLE` (`udid`,`play_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomExclusiveStationUserEntity value) {
        // Null fields are bound as SQL NULL instead of being passed to bindString. Placeholder
        // positions 1 and 2 must keep matching the column order udid, play_id in the query above.
        if (value.getUdid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUdid());
        }
        if (value.getPlayId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlayId());
        }
      }
    };
    this.__deletionAdapterOfRoomExclusiveStationUserEntity = new EntityDeletionOrUpdateAdapter<RoomExclusiveStationUserEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EXCLUSIVE_STATION_USER_TABLE` WHERE `udid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomExclusiveStationUserEntity value) {
        if (value.getUdid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUdid());
        }
      }
    };
    this.__updateAdapterOfRoomExclusiveStationUserEntity = new EntityDeletionOrUpdateAdapter<RoomExclusiveStationUserEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `EXCLUSIVE_STATION_USER_TABLE` SET `udid` = ?,`play_id` = ? WHERE `udid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomExclusiveStationUserEntity value) {
        if (value.getUdid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUdid());
        }
        if (value.getPlayId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlayId());
        }
        // udid is bound twice. Position 1 sets the new value and position 3 selects the row in the
        // WHERE clause, so an update always writes back the udid it matched on.
        if (value.getUdid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUdid());
        }
      }
    };
  }

  @Override
  public RoomExclusiveStationUserEntity getUserEntity(String udid) {
    final String _sql = "SELECT * FROM EXCLUSIVE_STATION_USER_TABLE WHERE udid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (udid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, udid);
    }
    // Fails fast when called inside a suspending transaction, where a blocking query on this
    // thread is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUdid = CursorUtil.getColumnIndexOrThrow(_cursor, "udid");
      final int _cursorIndexOfPlayId = CursorUtil.getColumnIndexOrThrow(_cursor, "play_id");
      final RoomExclusiveStationUserEntity _result;
      // Only the first row is read. When no row matches, for example for a udid never saved, the
      // method returns null, so callers must handle a missing setting.
      if(_cursor.moveToFirst()) {
        final String _tmpUdid;
        _tmpUdid = _cursor.getString(_cursorIndexOfUdid);
        final String _tmpPlayId;
        _tmpPlayId = _cursor.getString(_cursorIndexOfPlayId);
        _result = new RoomExclusiveStationUserEntity(_tmpUdid,_tmpPlayId);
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
  public void saveSetting(RoomExclusiveStationUserEntity userSetting) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomExclusiveStationUserEntity.insert(userSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final RoomExclusiveStationUserEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomExclusiveStationUserEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RoomExclusiveStationUserEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomExclusiveStationUserEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomExclusiveStationUserEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomExclusiveStationUserEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomExclusiveStationUserEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomExclusiveStationUserEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object upsert(final RoomExclusiveStationUserEntity item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomExclusiveStationUserEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
