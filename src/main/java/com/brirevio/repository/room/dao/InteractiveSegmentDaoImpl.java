/*
 * Maps SegmentEntity objects to rows of INTERACTIVE_SEGMENTS_TABLE and back, using Room's
 * low-level helpers. The constructor builds reusable insert, delete and update adapters and two
 * shared DELETE statements, all tied to one RoomDatabase. The public methods borrow these objects,
 * run them inside a transaction and hand them back. Reads go the other way: a pooled query is
 * bound and run to a Cursor, and each row is rebuilt into a SegmentEntity in the same
 * twelve-column order the writers bind. Every method first asserts that it is not running inside a
 * suspending transaction.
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

import com.brirevio.repository.room.entity.SegmentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access implementation for INTERACTIVE_SEGMENTS_TABLE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InteractiveSegmentDaoImpl implements InteractiveSegmentDao {
    // Every adapter and statement below belongs to this database, so the transactions begun here
    // cover all the writes a method makes.
    private final RoomDatabase database;

    // Writes whole entities with INSERT OR REPLACE, so an incoming row that collides with an
    // existing one on a unique key replaces it instead of throwing.
    private final EntityInsertionAdapter<SegmentEntity> __insertionAdapterOfSegmentEntity;

    // Deletes the one row matched by its `id` column; no other field of the entity is consulted.
    private final EntityDeletionOrUpdateAdapter<SegmentEntity> __deletionAdapterOfSegmentEntity;

    // Rewrites all twelve columns of the row whose `id` equals the entity's own, and aborts on a
    // constraint conflict.
    private final EntityDeletionOrUpdateAdapter<SegmentEntity> __updateAdapterOfSegmentEntity;

    // Compiled once and reused; when run, it clears every row of the table.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Removes every row whose show_id equals the single bound value, and is reused across calls
    // through acquire and release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteByStation;

    // Nothing runs against the database here: each anonymous class only supplies its SQL and a
    // binding routine, which Room uses when the statement is acquired.
    public InteractiveSegmentDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfSegmentEntity = new EntityInsertionAdapter<SegmentEntity>(__db) {
            @Override
            public String createQuery() {
                // Twelve placeholders, in the exact order bind() fills them; moving a column here
                // means moving its bind to the same position.
                return "INSERT OR REPLACE INTO `INTERACTIVE_SEGMENTS_TABLE` (`id`,`duration`,`end_time`,`segment_type`,`show_id`,`start_time`,`stream_url`,`station_id`,`subtype`,`show_position`,`real_time_position`,`is_next_segment_ad`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SegmentEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindDouble(2, value.getDuration());
                }
                if (value.getEndTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEndTime());
                }
                if (value.getSegmentType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSegmentType());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getParentId());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStartTime());
                }
                if (value.getStreamUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStreamUrl());
                }
                // Placeholder 8, station_id, has no null branch: it is always written as a number,
                // and the query reads it back as a primitive long.
                stmt.bindLong(8, value.getStationId());
                if (value.getSubtype() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSubtype());
                }
                if (value.getShowPosition() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.getShowPosition());
                }
                if (value.getRealTimePosition() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getRealTimePosition());
                }
                // The nullable flag is stored as 0/1, or NULL when absent
                final Integer _tmp;
                if (value.isNextSegmentAd() == null) {
                    _tmp = null;
                } else {
                    // Example: TRUE binds 1 and FALSE binds 0; the query maps any nonzero integer
                    // back to TRUE.
                    _tmp = value.isNextSegmentAd() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp);
                }
            }
        };
        this.__deletionAdapterOfSegmentEntity = new EntityDeletionOrUpdateAdapter<SegmentEntity>(__db) {
            @Override
            public String createQuery() {
                // Only `id` identifies the row. If the bound key is NULL, `id = NULL` is never
                // true in SQL, so nothing is deleted.
                return "DELETE FROM `INTERACTIVE_SEGMENTS_TABLE` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SegmentEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfSegmentEntity = new EntityDeletionOrUpdateAdapter<SegmentEntity>(__db) {
            @Override
            public String createQuery() {
                // Thirteen placeholders: the twelve SET values in the insert's order, then the
                // `id` key. The new `id` and the WHERE key come from the same entity, so this
                // update never moves a row to a different id.
                return "UPDATE OR ABORT `INTERACTIVE_SEGMENTS_TABLE` SET `id` = ?,`duration` = ?,`end_time` = ?,`segment_type` = ?,`show_id` = ?,`start_time` = ?,`stream_url` = ?,`station_id` = ?,`subtype` = ?,`show_position` = ?,`real_time_position` = ?,`is_next_segment_ad` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SegmentEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getDuration() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindDouble(2, value.getDuration());
                }
                if (value.getEndTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEndTime());
                }
                if (value.getSegmentType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSegmentType());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getParentId());
                }
                if (value.getStartTime() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStartTime());
                }
                if (value.getStreamUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStreamUrl());
                }
                stmt.bindLong(8, value.getStationId());
                if (value.getSubtype() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getSubtype());
                }
                if (value.getShowPosition() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, value.getShowPosition());
                }
                if (value.getRealTimePosition() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindDouble(11, value.getRealTimePosition());
                }
                // Uses the same 1/0/NULL encoding as the insert adapter, so both write paths store
                // the flag identically.
                final Integer _tmp;
                if (value.isNextSegmentAd() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.isNextSegmentAd() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp);
                }
                // WHERE clause key
                if (value.getId() == null) {
                    // A null key binds NULL, which matches no row, so the update changes nothing
                    // and raises no error.
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every segment of every show and station is removed.
                final String _query = "DELETE FROM INTERACTIVE_SEGMENTS_TABLE";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByStation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // show_id is the only filter; station_id plays no part here.
                final String _query = "DELETE FROM INTERACTIVE_SEGMENTS_TABLE WHERE show_id = ?";
                return _query;
            }
        };
    }


    @Override
    public List<SegmentEntity> getShowsByStationAndShow(long id, int stationId) {
        final String _sql = "SELECT * FROM INTERACTIVE_SEGMENTS_TABLE WHERE show_id = ? AND station_id = ?";
        // Borrows a pooled query sized for two arguments; the finally block below hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Example: id 42 and stationId 7 give show_id = 42 AND station_id = 7; the int is widened
        // to long for binding.
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, stationId);
        database.assertNotSuspendingTransaction();
        // With maybeCopy set to false, the live cursor is read directly; the null argument
        // supplies no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and the lookup throws
            // if a column is missing. SELECT * therefore relies on the table keeping these exact
            // column names.
            final int _cursorIndexOfC = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfB = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time");
            final int _cursorIndexOfE = CursorUtil.getColumnIndexOrThrow(_cursor, "segment_type");
            final int _cursorIndexOfF = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfH = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
            final int _cursorIndexOfK = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_url");
            final int _cursorIndexOfJ = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
            final int _cursorIndexOfL = CursorUtil.getColumnIndexOrThrow(_cursor, "subtype");
            final int _cursorIndexOfG = CursorUtil.getColumnIndexOrThrow(_cursor, "show_position");
            final int _cursorIndexOfD = CursorUtil.getColumnIndexOrThrow(_cursor, "real_time_position");
            final int _cursorIndexOfM = CursorUtil.getColumnIndexOrThrow(_cursor, "is_next_segment_ad");
            // Presized to the row count so that adding items does not grow the list.
            final List<SegmentEntity> _result = new ArrayList<SegmentEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SegmentEntity _item;
                final Long _tmpC;
                // Numeric columns are checked with isNull first, because getLong and getDouble
                // return primitives; each NULL becomes a null wrapper.
                if (_cursor.isNull(_cursorIndexOfC)) {
                    _tmpC = null;
                } else {
                    _tmpC = _cursor.getLong(_cursorIndexOfC);
                }
                final Double _tmpA;
                if (_cursor.isNull(_cursorIndexOfA)) {
                    _tmpA = null;
                } else {
                    _tmpA = _cursor.getDouble(_cursorIndexOfA);
                }
                final String _tmpB;
                _tmpB = _cursor.getString(_cursorIndexOfB);
                final String _tmpE;
                _tmpE = _cursor.getString(_cursorIndexOfE);
                final Long _tmpF;
                if (_cursor.isNull(_cursorIndexOfF)) {
                    _tmpF = null;
                } else {
                    _tmpF = _cursor.getLong(_cursorIndexOfF);
                }
                final String _tmpH;
                _tmpH = _cursor.getString(_cursorIndexOfH);
                final String _tmpK;
                _tmpK = _cursor.getString(_cursorIndexOfK);
                final long _tmpJ;
                // station_id is read as a primitive long with no isNull check, which mirrors
                // writers that never store NULL there.
                _tmpJ = _cursor.getLong(_cursorIndexOfJ);
                final String _tmpL;
                _tmpL = _cursor.getString(_cursorIndexOfL);
                final Double _tmpG;
                if (_cursor.isNull(_cursorIndexOfG)) {
                    _tmpG = null;
                } else {
                    _tmpG = _cursor.getDouble(_cursorIndexOfG);
                }
                final Double _tmpD;
                if (_cursor.isNull(_cursorIndexOfD)) {
                    _tmpD = null;
                } else {
                    _tmpD = _cursor.getDouble(_cursorIndexOfD);
                }
                final Integer _tmpM;
                if (_cursor.isNull(_cursorIndexOfM)) {
                    _tmpM = null;
                } else {
                    _tmpM = _cursor.getInt(_cursorIndexOfM);
                }
                final Boolean _tmp;
                if (_tmpM == null) {
                    _tmp = null;
                } else {
                    // Example: a stored 1, or any other nonzero value, becomes TRUE; 0 becomes
                    // FALSE; NULL stays null.
                    _tmp = _tmpM != 0;
                }
                // The constructor arguments follow the table's column order, which is also the
                // insert's bind order.
                _item = new SegmentEntity(_tmpC,_tmpA,_tmpB,_tmpE,_tmpF,_tmpH,_tmpK,_tmpJ,_tmpL,_tmpG,_tmpD,_tmp);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if reading a row throws, so the cursor is always closed and the query is
            // returned to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteByStation(long id) {
        database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; the release in the finally block returns it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByStation.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // If executeUpdateDelete threw, setTransactionSuccessful was skipped, and
            // endTransaction rolls the delete back.
            database.endTransaction();
            __preparedStmtOfDeleteByStation.release(_stmt);
        }
    }

    @Override
    public void insertAll(List<SegmentEntity> shows) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An element that collides on a unique key with an existing row, or with an earlier
            // element of the list, replaces it, so the last one wins.
            __insertionAdapterOfSegmentEntity.insert(shows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

  @Override
  public void insert(final SegmentEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfSegmentEntity.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final SegmentEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __updateAdapterOfSegmentEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final SegmentEntity item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfSegmentEntity.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object upsert(final SegmentEntity item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          __insertionAdapterOfSegmentEntity.insert(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
