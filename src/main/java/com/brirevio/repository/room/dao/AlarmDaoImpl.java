/*
 * Stores alarm records in ALARM_TABLE and reads one back, working on the RoomDatabase passed to
 * the constructor. The constructor prepares adapters that each pair an SQL statement with a bind
 * method copying an entity's fields into numbered placeholders. insert and update run their
 * adapter inside a transaction on the shared database, so a failed write is rolled back.
 * getCachedItem runs a single-row query straight away on the calling thread and rebuilds the
 * entity column by column.
 */
package com.brirevio.repository.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirevio.repository.room.entity.RoomAlarmEntity;

public final class AlarmDaoImpl implements AlarmDao {
  /**
   * Shared database that every adapter below is bound to; insert and update begin and end their
   * transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes the full alarm row; used by insert.
   */
  private final EntityInsertionAdapter<RoomAlarmEntity> __insertionAdapterOfRoomAlarmEntity;

  private final EntityDeletionOrUpdateAdapter<RoomAlarmEntity> __deletionAdapterOfRoomAlarmEntity;

  private final EntityDeletionOrUpdateAdapter<RoomAlarmEntity> __updateAdapterOfRoomAlarmEntity;

  public AlarmDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomAlarmEntity = new EntityInsertionAdapter<RoomAlarmEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new key instead of storing
        // 0. For example, an entity with id 0 becomes a new row, while one with id 12 replaces any
        // existing row 12 through OR REPLACE.
        return "INSERT OR REPLACE INTO `ALARM_TABLE` (`id`,`backupSoundName`,`backupSoundResource`,`category`,`daysList`,`genre`,`hasAlarmFired`,`hour`,`isAM`,`key`,`market`,`minute`,`snoozeInMinutes`,`stationImageUrl`,`stationName`,`time`,`stationId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final RoomAlarmEntity value) {
        // Placeholder numbers must follow the column order in the query above, and getCachedItem
        // relies on the same field order when it rebuilds the entity.
        stmt.bindLong(1, value.getId());
        // Nullable text fields are bound explicitly as SQL NULL, and each one is read back as null
        // in getCachedItem.
        if (value.getBackupSoundName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBackupSoundName());
        }
        stmt.bindLong(3, value.getBackupSoundResource());
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
        if (value.getDaysList() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDaysList());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGenre());
        }
        // Booleans are stored as INTEGER 1 or 0; getCachedItem treats any nonzero value as true.
        final int _tmp = value.getHasAlarmFired() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getHour());
        final int _tmp_1 = value.isAM() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getKey());
        if (value.getMarket() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMarket());
        }
        stmt.bindLong(12, value.getMinute());
        stmt.bindLong(13, value.getSnoozeInMinutes());
        if (value.getStationImageUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStationImageUrl());
        }
        if (value.getStationName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStationName());
        }
        if (value.getTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTime());
        }
        stmt.bindLong(17, value.getStationId());
      }
    };
    // Matches on id alone, so only the entity's id is bound.
    this.__deletionAdapterOfRoomAlarmEntity = new EntityDeletionOrUpdateAdapter<RoomAlarmEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ALARM_TABLE` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final RoomAlarmEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRoomAlarmEntity = new EntityDeletionOrUpdateAdapter<RoomAlarmEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement instead of replacing rows. If no
        // row has the given id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `ALARM_TABLE` SET `id` = ?,`backupSoundName` = ?,`backupSoundResource` = ?,`category` = ?,`daysList` = ?,`genre` = ?,`hasAlarmFired` = ?,`hour` = ?,`isAM` = ?,`key` = ?,`market` = ?,`minute` = ?,`snoozeInMinutes` = ?,`stationImageUrl` = ?,`stationName` = ?,`time` = ?,`stationId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final RoomAlarmEntity value) {
        // Position 1 sets the id column, and position 18 (bound last) supplies the WHERE id. Both
        // come from the same getter, so the row keeps its key.
        stmt.bindLong(1, value.getId());
        if (value.getBackupSoundName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBackupSoundName());
        }
        stmt.bindLong(3, value.getBackupSoundResource());
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
        if (value.getDaysList() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDaysList());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGenre());
        }
        final int _tmp = value.getHasAlarmFired() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getHour());
        final int _tmp_1 = value.isAM() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.getKey());
        if (value.getMarket() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMarket());
        }
        stmt.bindLong(12, value.getMinute());
        stmt.bindLong(13, value.getSnoozeInMinutes());
        if (value.getStationImageUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStationImageUrl());
        }
        if (value.getStationName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStationName());
        }
        if (value.getTime() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTime());
        }
        stmt.bindLong(17, value.getStationId());
        stmt.bindLong(18, value.getId());
      }
    };
  }

  /**
   * Blocking insert. The assertion rejects calls made while a suspending transaction is active.
   * setTransactionSuccessful is reached only when the adapter does not throw, and endTransaction
   * in finally then commits or rolls back.
   */
  @Override
  public void insert(final RoomAlarmEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomAlarmEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomAlarmEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows it changed, which is discarded here. An update of a
      // missing id therefore passes silently.
      __updateAdapterOfRoomAlarmEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns whichever row SQLite yields first. There is no ORDER BY, so the choice is not defined
   * when the table holds several alarms, and the result is null when the table is empty.
   */
  @Override
  public RoomAlarmEntity getCachedItem() {
    final String _sql = "SELECT `ALARM_TABLE`.`id` AS `id`, `ALARM_TABLE`.`backupSoundName` AS `backupSoundName`, `ALARM_TABLE`.`backupSoundResource` AS `backupSoundResource`, `ALARM_TABLE`.`category` AS `category`, `ALARM_TABLE`.`daysList` AS `daysList`, `ALARM_TABLE`.`genre` AS `genre`, `ALARM_TABLE`.`hasAlarmFired` AS `hasAlarmFired`, `ALARM_TABLE`.`hour` AS `hour`, `ALARM_TABLE`.`isAM` AS `isAM`, `ALARM_TABLE`.`key` AS `key`, `ALARM_TABLE`.`market` AS `market`, `ALARM_TABLE`.`minute` AS `minute`, `ALARM_TABLE`.`snoozeInMinutes` AS `snoozeInMinutes`, `ALARM_TABLE`.`stationImageUrl` AS `stationImageUrl`, `ALARM_TABLE`.`stationName` AS `stationName`, `ALARM_TABLE`.`time` AS `time`, `ALARM_TABLE`.`stationId` AS `stationId` FROM ALARM_TABLE LIMIT 1";
    // Pooled query with zero bind arguments; it is returned to the pool in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread, with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by alias, and a missing column throws before any row
      // is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBackupSoundName = CursorUtil.getColumnIndexOrThrow(_cursor, "backupSoundName");
      final int _cursorIndexOfBackupSoundResource = CursorUtil.getColumnIndexOrThrow(_cursor, "backupSoundResource");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDaysList = CursorUtil.getColumnIndexOrThrow(_cursor, "daysList");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfHasAlarmFired = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAlarmFired");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfIsAM = CursorUtil.getColumnIndexOrThrow(_cursor, "isAM");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfSnoozeInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozeInMinutes");
      final int _cursorIndexOfStationImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stationImageUrl");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "stationId");
      final RoomAlarmEntity _result;
      // moveToFirst is false only for an empty result, which yields null instead of an entity.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBackupSoundName;
        if (_cursor.isNull(_cursorIndexOfBackupSoundName)) {
          _tmpBackupSoundName = null;
        } else {
          _tmpBackupSoundName = _cursor.getString(_cursorIndexOfBackupSoundName);
        }
        final int _tmpBackupSoundResource;
        _tmpBackupSoundResource = _cursor.getInt(_cursorIndexOfBackupSoundResource);
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpDaysList;
        if (_cursor.isNull(_cursorIndexOfDaysList)) {
          _tmpDaysList = null;
        } else {
          _tmpDaysList = _cursor.getString(_cursorIndexOfDaysList);
        }
        final String _tmpGenre;
        if (_cursor.isNull(_cursorIndexOfGenre)) {
          _tmpGenre = null;
        } else {
          _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        }
        final boolean _tmpHasAlarmFired;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasAlarmFired);
        // Any nonzero stored value reads as true; for example 1 → true and 0 → false.
        _tmpHasAlarmFired = _tmp != 0;
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final boolean _tmpIsAM;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAM);
        _tmpIsAM = _tmp_1 != 0;
        final int _tmpKey;
        _tmpKey = _cursor.getInt(_cursorIndexOfKey);
        final String _tmpMarket;
        if (_cursor.isNull(_cursorIndexOfMarket)) {
          _tmpMarket = null;
        } else {
          _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
        }
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        final int _tmpSnoozeInMinutes;
        _tmpSnoozeInMinutes = _cursor.getInt(_cursorIndexOfSnoozeInMinutes);
        final String _tmpStationImageUrl;
        if (_cursor.isNull(_cursorIndexOfStationImageUrl)) {
          _tmpStationImageUrl = null;
        } else {
          _tmpStationImageUrl = _cursor.getString(_cursorIndexOfStationImageUrl);
        }
        final String _tmpStationName;
        if (_cursor.isNull(_cursorIndexOfStationName)) {
          _tmpStationName = null;
        } else {
          _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        final int _tmpStationId;
        _tmpStationId = _cursor.getInt(_cursorIndexOfStationId);
        // The constructor arguments follow the same field order as the insert binding, so adding a
        // column means changing both places.
        _result = new RoomAlarmEntity(_tmpId,_tmpBackupSoundName,_tmpBackupSoundResource,_tmpCategory,_tmpDaysList,_tmpGenre,_tmpHasAlarmFired,_tmpHour,_tmpIsAM,_tmpKey,_tmpMarket,_tmpMinute,_tmpSnoozeInMinutes,_tmpStationImageUrl,_tmpStationName,_tmpTime,_tmpStationId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is handed back to the pool. This happens on both
      // the return and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RoomAlarmEntity getAlarm() {
    return getCachedItem();
  }
}
