/*
 * Maps StationEntity objects to rows of STATION_TABLE and back through Room on the given
 * RoomDatabase. Writes go through adapters and a shared statement built once in the constructor:
 * insert binds all 24 columns into an INSERT OR REPLACE inside a transaction, and clear deletes
 * every row. Reads come in three forms over the same row-to-entity mapping: findMatching suspends
 * on a coroutine, findByName blocks the calling thread, and observeAll returns a Flow that
 * re-queries whenever STATION_TABLE changes. Both filtered reads drop rows whose streamType equals
 * the argument and return the rest with the newest TIMESTAMP_COLUMN first. The column order in
 * each SQL string must match the bind positions and cursor lookups, so a new column has to be
 * added to all of them together.
 */
package com.brirevio.repository.room.dao;

import kotlin.Unit;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirevio.repository.room.entity.StationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements StationDao over one database. The adapters and the shared statement are created once per
 * instance and reused across calls, so keeping one instance per database avoids rebuilding them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StationDaoImpl implements StationDao {
  // Database that every query, transaction and adapter in this class runs against. It is also the
  // source of the table-change notifications that drive observeAll.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE. If a row already holds the same id, it is
  // removed and the new one is written in its place, so insert acts as an upsert keyed on id.
  private final EntityInsertionAdapter<StationEntity> __insertionAdapterOfStationEntity;

  // Deletes one row by id. Only the entity's id is bound, so every other field of the passed
  // entity is ignored.
  private final EntityDeletionOrUpdateAdapter<StationEntity> __deletionAdapterOfStationEntity;

  // Rewrites every column of the row whose id matches the entity's id. It binds 25 values, and the
  // last one is the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<StationEntity> __updateAdapterOfStationEntity;

  // Shared statement that empties STATION_TABLE. It is acquired and released around each clear
  // call so the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Builds each adapter as an anonymous subclass. Its createQuery supplies the SQL and its bind
  // fills the placeholders. No statement is executed here.
  public StationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStationEntity = new EntityInsertionAdapter<StationEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty-four columns and twenty-four placeholders. The bind method below must set
        // positions 1 to 24 in exactly this column order, because SQLite matches placeholders by
        // position only.
        return "INSERT OR REPLACE INTO `STATION_TABLE` (`id`,`category`,`heroImage`,`status`,`imageUrl`,`largeImageUrl`,`genre`,`market`,`mount`,`mountType`,`name`,`slogan`,`description`,`partner`,`timezone`,`tagStationId`,`TIMESTAMP_COLUMN`,`STREAM_PROVIDER_ID`,`napsterId`,`interactive`,`interactiveStreamDrift`,`interactiveStreamUrl`,`partnerIdName`,`streamType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationEntity value) {
        // id, status and TIMESTAMP_COLUMN are bound straight from primitive getters with no null
        // check, so those columns always receive a number. Every other field is null-checked and
        // written as SQL NULL when absent.
        stmt.bindLong(1, value.getId());
        // This pattern repeats for each nullable field: a null getter result becomes bindNull, and
        // any other value is bound with the type matching the column. For an entity with category
        // null and heroImage "x", position 2 gets NULL and position 3 gets "x".
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getHeroImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeroImage());
        }
        stmt.bindLong(4, value.getStatus());
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getLargeImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLargeImageUrl());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGenre());
        }
        if (value.getMarket() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMarket());
        }
        if (value.getMount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMount());
        }
        if (value.getMountType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMountType());
        }
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        if (value.getSlogan() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSlogan());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        if (value.getPartner() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPartner());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTimezone());
        }
        // tagStationId and streamProviderId are nullable numbers. When present they are bound with
        // bindLong, so the column stores an integer rather than text.
        if (value.getTagStationId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getTagStationId());
        }
        // TIMESTAMP_COLUMN is the sort key for every read in this class, so the value stored here
        // decides where the row appears in results.
        stmt.bindLong(17, value.getTimestamp());
        if (value.getStreamProviderId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getStreamProviderId());
        }
        if (value.getNapsterId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNapsterId());
        }
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0 and null
        // stays NULL. This matches the read side, where any nonzero value maps back to true.
        final Integer _tmp;
        if (value.getInteractive() == null) {
          _tmp = null;
        } else {
          _tmp = value.getInteractive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp);
        }
        if (value.getInteractiveStreamDrift() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getInteractiveStreamDrift());
        }
        if (value.getInteractiveStreamUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getInteractiveStreamUrl());
        }
        if (value.getPartnerIdName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPartnerIdName());
        }
        if (value.getStreamType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStreamType());
        }
      }
    };
    // Builds the delete-by-id adapter. Deleting an entity whose id matches no row changes nothing.
    this.__deletionAdapterOfStationEntity = new EntityDeletionOrUpdateAdapter<StationEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `STATION_TABLE` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationEntity value) {
        // Binds the id only, so the passed entity needs a correct id and nothing else for the
        // delete to find its row.
        stmt.bindLong(1, value.getId());
      }
    };
    // Builds the update adapter. OR ABORT means a constraint violation aborts this statement and
    // undoes its own changes, without touching earlier work in the same transaction.
    this.__updateAdapterOfStationEntity = new EntityDeletionOrUpdateAdapter<StationEntity>(__db) {
      @Override
      public String createQuery() {
        // SET lists the same 24 columns in the same order as the insert, and the WHERE placeholder
        // is position 25. An update whose id matches no row changes nothing and inserts nothing.
        return "UPDATE OR ABORT `STATION_TABLE` SET `id` = ?,`category` = ?,`heroImage` = ?,`status` = ?,`imageUrl` = ?,`largeImageUrl` = ?,`genre` = ?,`market` = ?,`mount` = ?,`mountType` = ?,`name` = ?,`slogan` = ?,`description` = ?,`partner` = ?,`timezone` = ?,`tagStationId` = ?,`TIMESTAMP_COLUMN` = ?,`STREAM_PROVIDER_ID` = ?,`napsterId` = ?,`interactive` = ?,`interactiveStreamDrift` = ?,`interactiveStreamUrl` = ?,`partnerIdName` = ?,`streamType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationEntity value) {
        // Positions 1 to 24 are bound exactly as in the insertion adapter, so any change to the
        // column mapping must be copied here too.
        stmt.bindLong(1, value.getId());
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getHeroImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeroImage());
        }
        stmt.bindLong(4, value.getStatus());
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getLargeImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLargeImageUrl());
        }
        if (value.getGenre() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGenre());
        }
        if (value.getMarket() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMarket());
        }
        if (value.getMount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMount());
        }
        if (value.getMountType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMountType());
        }
        if (value.getName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getName());
        }
        if (value.getSlogan() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSlogan());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        if (value.getPartner() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPartner());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTimezone());
        }
        if (value.getTagStationId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getTagStationId());
        }
        stmt.bindLong(17, value.getTimestamp());
        if (value.getStreamProviderId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getStreamProviderId());
        }
        if (value.getNapsterId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNapsterId());
        }
        final Integer _tmp;
        if (value.getInteractive() == null) {
          _tmp = null;
        } else {
          _tmp = value.getInteractive() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp);
        }
        if (value.getInteractiveStreamDrift() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getInteractiveStreamDrift());
        }
        if (value.getInteractiveStreamUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getInteractiveStreamUrl());
        }
        if (value.getPartnerIdName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPartnerIdName());
        }
        if (value.getStreamType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getStreamType());
        }
        // Position 25 feeds the WHERE clause. It is the same id bound at position 1, so SET id = ?
        // leaves the key unchanged.
        stmt.bindLong(25, value.getId());
      }
    };
    // Statement with no placeholders, so nothing is bound before each execution.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row of STATION_TABLE is deleted.
        final String _query = "DELETE FROM STATION_TABLE";
        return _query;
      }
    };
  }

  // Suspending read for Kotlin callers. The continuation is the coroutine parameter, and the
  // returned Object is either the list or the suspension marker handled by the Kotlin runtime.
  @Override
  public Object findMatching(String streamType, Continuation<? super List<StationEntity>> continuation) {
    // A row is kept only when its streamType differs from the argument. Under SQL comparison
    // rules, a row whose streamType is NULL never passes. A null argument makes the comparison
    // NULL for every row, so the result is then empty. Rows come back with the largest
    // TIMESTAMP_COLUMN first.
    final String _sql = "SELECT * FROM STATION_TABLE WHERE streamType!= ? ORDER BY TIMESTAMP_COLUMN DESC";
    // Acquires a query object sized for one argument. It is released in the callable's finally
    // block, so it serves exactly one execution.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (streamType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, streamType);
    }
    // The cancellation signal is handed to CoroutinesRoom.execute so that cancelling the calling
    // coroutine can reach the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The second argument, false, means the read is not wrapped in a transaction. The callable
    // runs off the caller's thread, and its list is delivered through the continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<StationEntity>>() {
      @Override
      public List<StationEntity> call() throws Exception {
        // false means the cursor is used as returned rather than copied into memory. The null
        // signal means this call adds no cancellation of its own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow
          // throws IllegalArgumentException if a column is missing, so a renamed column fails here
          // instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImage");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeImageUrl");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfMount = CursorUtil.getColumnIndexOrThrow(_cursor, "mount");
          final int _cursorIndexOfMountType = CursorUtil.getColumnIndexOrThrow(_cursor, "mountType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlogan = CursorUtil.getColumnIndexOrThrow(_cursor, "slogan");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "partner");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTagStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagStationId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
          final int _cursorIndexOfStreamProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "STREAM_PROVIDER_ID");
          final int _cursorIndexOfNapsterId = CursorUtil.getColumnIndexOrThrow(_cursor, "napsterId");
          final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "interactive");
          final int _cursorIndexOfInteractiveStreamDrift = CursorUtil.getColumnIndexOrThrow(_cursor, "interactiveStreamDrift");
          final int _cursorIndexOfInteractiveStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "interactiveStreamUrl");
          final int _cursorIndexOfPartnerIdName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerIdName");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          // Capacity comes from the row count. An empty table yields an empty list, never null.
          final List<StationEntity> _result = new ArrayList<StationEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so each pass reads exactly one row. The
          // constructor call below takes the 24 values in table column order.
          while(_cursor.moveToNext()) {
            final StationEntity _item;
            final int _tmpId;
            // id is read with getInt, so it is held as a 32-bit value even though the write side
            // binds it with bindLong.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpHeroImage;
            _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
            final long _tmpStatus;
            _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpLargeImageUrl;
            _tmpLargeImageUrl = _cursor.getString(_cursorIndexOfLargeImageUrl);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final String _tmpMount;
            _tmpMount = _cursor.getString(_cursorIndexOfMount);
            final String _tmpMountType;
            _tmpMountType = _cursor.getString(_cursorIndexOfMountType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSlogan;
            _tmpSlogan = _cursor.getString(_cursorIndexOfSlogan);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPartner;
            _tmpPartner = _cursor.getString(_cursorIndexOfPartner);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final Integer _tmpTagStationId;
            // Nullable numeric columns are checked with isNull first, because getInt on a NULL
            // would return 0 and lose the difference between absent and zero.
            if (_cursor.isNull(_cursorIndexOfTagStationId)) {
              _tmpTagStationId = null;
            } else {
              _tmpTagStationId = _cursor.getInt(_cursorIndexOfTagStationId);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final Long _tmpStreamProviderId;
            if (_cursor.isNull(_cursorIndexOfStreamProviderId)) {
              _tmpStreamProviderId = null;
            } else {
              _tmpStreamProviderId = _cursor.getLong(_cursorIndexOfStreamProviderId);
            }
            final String _tmpNapsterId;
            _tmpNapsterId = _cursor.getString(_cursorIndexOfNapsterId);
            // Reverses the boolean encoding: NULL stays null, 0 becomes false, and any other value
            // becomes true. A stored 1 or a stored 2 both read as true.
            final Boolean _tmpInteractive;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfInteractive)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInteractive);
            }
            if (_tmp == null) {
              _tmpInteractive = null;
            } else {
              _tmpInteractive = _tmp != 0;
            }
            final Long _tmpInteractiveStreamDrift;
            if (_cursor.isNull(_cursorIndexOfInteractiveStreamDrift)) {
              _tmpInteractiveStreamDrift = null;
            } else {
              _tmpInteractiveStreamDrift = _cursor.getLong(_cursorIndexOfInteractiveStreamDrift);
            }
            final String _tmpInteractiveStreamUrl;
            _tmpInteractiveStreamUrl = _cursor.getString(_cursorIndexOfInteractiveStreamUrl);
            final String _tmpPartnerIdName;
            _tmpPartnerIdName = _cursor.getString(_cursorIndexOfPartnerIdName);
            final String _tmpStreamType;
            _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
            // Arguments must stay in the same order as the StationEntity constructor's parameters.
            // Swapping two String fields would still compile and would silently misplace data.
            _item = new StationEntity(_tmpId,_tmpCategory,_tmpHeroImage,_tmpStatus,_tmpImageUrl,_tmpLargeImageUrl,_tmpGenre,_tmpMarket,_tmpMount,_tmpMountType,_tmpName,_tmpSlogan,_tmpDescription,_tmpPartner,_tmpTimezone,_tmpTagStationId,_tmpTimestamp,_tmpStreamProviderId,_tmpNapsterId,_tmpInteractive,_tmpInteractiveStreamDrift,_tmpInteractiveStreamUrl,_tmpPartnerIdName,_tmpStreamType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query object released on every path, including exceptions
          // thrown while mapping a row.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Blocking write that runs on the calling thread.
  @Override
  public void insert(StationEntity station) {
    // Throws if called from inside a suspending Room transaction, where blocking database calls
    // are not allowed.
    __db.assertNotSuspendingTransaction();
    // The single insert is wrapped in a transaction so that the delete-then-insert done by OR
    // REPLACE commits as one unit.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStationEntity.insert(station);
      // Marking success before endTransaction is what makes it commit. If insert throws, this line
      // is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back depending on whether success was
      // marked.
      __db.endTransaction();
    }
  }

  // Blocking delete of every row. A Flow from observeAll re-queries once the change is committed.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after it
    // ends, so no other call uses the same compiled statement in the meantime.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is ignored. Clearing an already empty table
      // succeeds with a count of zero.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to the shared holder even when the delete throws, so the next clear
      // can acquire it.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Same filter and order as findMatching, but it runs synchronously on the calling thread and
  // returns the list directly. The argument is compared against the streamType column.
  @Override
  public List<StationEntity> findByName(String streamType) {
    final String _sql = "SELECT * FROM STATION_TABLE WHERE streamType!= ? ORDER BY TIMESTAMP_COLUMN DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (streamType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, streamType);
    }
    // This check runs after the argument is bound and throws when called inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so once started the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImage");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeImageUrl");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfMount = CursorUtil.getColumnIndexOrThrow(_cursor, "mount");
      final int _cursorIndexOfMountType = CursorUtil.getColumnIndexOrThrow(_cursor, "mountType");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSlogan = CursorUtil.getColumnIndexOrThrow(_cursor, "slogan");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "partner");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfTagStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagStationId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
      final int _cursorIndexOfStreamProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "STREAM_PROVIDER_ID");
      final int _cursorIndexOfNapsterId = CursorUtil.getColumnIndexOrThrow(_cursor, "napsterId");
      final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "interactive");
      final int _cursorIndexOfInteractiveStreamDrift = CursorUtil.getColumnIndexOrThrow(_cursor, "interactiveStreamDrift");
      final int _cursorIndexOfInteractiveStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "interactiveStreamUrl");
      final int _cursorIndexOfPartnerIdName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerIdName");
      final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
      // The mapping matches findMatching and observeAll field for field. A change to one copy must
      // be repeated in the other two.
      final List<StationEntity> _result = new ArrayList<StationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StationEntity _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpHeroImage;
        _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
        final long _tmpStatus;
        _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpLargeImageUrl;
        _tmpLargeImageUrl = _cursor.getString(_cursorIndexOfLargeImageUrl);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final String _tmpMarket;
        _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
        final String _tmpMount;
        _tmpMount = _cursor.getString(_cursorIndexOfMount);
        final String _tmpMountType;
        _tmpMountType = _cursor.getString(_cursorIndexOfMountType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpSlogan;
        _tmpSlogan = _cursor.getString(_cursorIndexOfSlogan);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpPartner;
        _tmpPartner = _cursor.getString(_cursorIndexOfPartner);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        final Integer _tmpTagStationId;
        if (_cursor.isNull(_cursorIndexOfTagStationId)) {
          _tmpTagStationId = null;
        } else {
          _tmpTagStationId = _cursor.getInt(_cursorIndexOfTagStationId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final Long _tmpStreamProviderId;
        if (_cursor.isNull(_cursorIndexOfStreamProviderId)) {
          _tmpStreamProviderId = null;
        } else {
          _tmpStreamProviderId = _cursor.getLong(_cursorIndexOfStreamProviderId);
        }
        final String _tmpNapsterId;
        _tmpNapsterId = _cursor.getString(_cursorIndexOfNapsterId);
        final Boolean _tmpInteractive;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInteractive)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfInteractive);
        }
        if (_tmp_1 == null) {
          _tmpInteractive = null;
        } else {
          _tmpInteractive = _tmp_1 != 0;
        }
        final Long _tmpInteractiveStreamDrift;
        if (_cursor.isNull(_cursorIndexOfInteractiveStreamDrift)) {
          _tmpInteractiveStreamDrift = null;
        } else {
          _tmpInteractiveStreamDrift = _cursor.getLong(_cursorIndexOfInteractiveStreamDrift);
        }
        final String _tmpInteractiveStreamUrl;
        _tmpInteractiveStreamUrl = _cursor.getString(_cursorIndexOfInteractiveStreamUrl);
        final String _tmpPartnerIdName;
        _tmpPartnerIdName = _cursor.getString(_cursorIndexOfPartnerIdName);
        final String _tmpStreamType;
        _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
        _item_1 = new StationEntity(_tmpId,_tmpCategory,_tmpHeroImage,_tmpStatus,_tmpImageUrl,_tmpLargeImageUrl,_tmpGenre,_tmpMarket,_tmpMount,_tmpMountType,_tmpName,_tmpSlogan,_tmpDescription,_tmpPartner,_tmpTimezone,_tmpTagStationId,_tmpTimestamp,_tmpStreamProviderId,_tmpNapsterId,_tmpInteractive,_tmpInteractiveStreamDrift,_tmpInteractiveStreamUrl,_tmpPartnerIdName,_tmpStreamType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because this query object belongs to one call. observeAll instead keeps its
      // statement for repeated runs.
      _statement.release();
    }
  }

  // Returns a cold Flow: nothing runs until it is collected. It then emits the full list once, and
  // again after every committed change that touches STATION_TABLE.
  @Override
  public Flow<List<StationEntity>> observeAll() {
    // Same columns as SELECT *, but spelled out with aliases so the cursor names match the lookups
    // below. There is no filter, so every row is returned, newest first.
    final String _sql = "SELECT `STATION_TABLE`.`id` AS `id`, `STATION_TABLE`.`category` AS `category`, `STATION_TABLE`.`heroImage` AS `heroImage`, `STATION_TABLE`.`status` AS `status`, `STATION_TABLE`.`imageUrl` AS `imageUrl`, `STATION_TABLE`.`largeImageUrl` AS `largeImageUrl`, `STATION_TABLE`.`genre` AS `genre`, `STATION_TABLE`.`market` AS `market`, `STATION_TABLE`.`mount` AS `mount`, `STATION_TABLE`.`mountType` AS `mountType`, `STATION_TABLE`.`name` AS `name`, `STATION_TABLE`.`slogan` AS `slogan`, `STATION_TABLE`.`description` AS `description`, `STATION_TABLE`.`partner` AS `partner`, `STATION_TABLE`.`timezone` AS `timezone`, `STATION_TABLE`.`tagStationId` AS `tagStationId`, `STATION_TABLE`.`TIMESTAMP_COLUMN` AS `TIMESTAMP_COLUMN`, `STATION_TABLE`.`STREAM_PROVIDER_ID` AS `STREAM_PROVIDER_ID`, `STATION_TABLE`.`napsterId` AS `napsterId`, `STATION_TABLE`.`interactive` AS `interactive`, `STATION_TABLE`.`interactiveStreamDrift` AS `interactiveStreamDrift`, `STATION_TABLE`.`interactiveStreamUrl` AS `interactiveStreamUrl`, `STATION_TABLE`.`partnerIdName` AS `partnerIdName`, `STATION_TABLE`.`streamType` AS `streamType` FROM STATION_TABLE ORDER BY TIMESTAMP_COLUMN DESC";
    // Zero arguments. This one query object is reused by every re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the reads are not run in a transaction. The table name array is the set whose
    // changes trigger a new query and emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"STATION_TABLE"}, new Callable<List<StationEntity>>() {
      @Override
      public List<StationEntity> call() throws Exception {
        // Runs once per emission, and each run opens a fresh cursor on the shared statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "heroImage");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfLargeImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "largeImageUrl");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfMount = CursorUtil.getColumnIndexOrThrow(_cursor, "mount");
          final int _cursorIndexOfMountType = CursorUtil.getColumnIndexOrThrow(_cursor, "mountType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlogan = CursorUtil.getColumnIndexOrThrow(_cursor, "slogan");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPartner = CursorUtil.getColumnIndexOrThrow(_cursor, "partner");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfTagStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagStationId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
          final int _cursorIndexOfStreamProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "STREAM_PROVIDER_ID");
          final int _cursorIndexOfNapsterId = CursorUtil.getColumnIndexOrThrow(_cursor, "napsterId");
          final int _cursorIndexOfInteractive = CursorUtil.getColumnIndexOrThrow(_cursor, "interactive");
          final int _cursorIndexOfInteractiveStreamDrift = CursorUtil.getColumnIndexOrThrow(_cursor, "interactiveStreamDrift");
          final int _cursorIndexOfInteractiveStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "interactiveStreamUrl");
          final int _cursorIndexOfPartnerIdName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerIdName");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          // An emptied table, for example after clear, emits an empty list rather than ending the
          // flow.
          final List<StationEntity> _result = new ArrayList<StationEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StationEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpHeroImage;
            _tmpHeroImage = _cursor.getString(_cursorIndexOfHeroImage);
            final long _tmpStatus;
            _tmpStatus = _cursor.getLong(_cursorIndexOfStatus);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpLargeImageUrl;
            _tmpLargeImageUrl = _cursor.getString(_cursorIndexOfLargeImageUrl);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final String _tmpMount;
            _tmpMount = _cursor.getString(_cursorIndexOfMount);
            final String _tmpMountType;
            _tmpMountType = _cursor.getString(_cursorIndexOfMountType);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpSlogan;
            _tmpSlogan = _cursor.getString(_cursorIndexOfSlogan);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPartner;
            _tmpPartner = _cursor.getString(_cursorIndexOfPartner);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final Integer _tmpTagStationId;
            if (_cursor.isNull(_cursorIndexOfTagStationId)) {
              _tmpTagStationId = null;
            } else {
              _tmpTagStationId = _cursor.getInt(_cursorIndexOfTagStationId);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final Long _tmpStreamProviderId;
            if (_cursor.isNull(_cursorIndexOfStreamProviderId)) {
              _tmpStreamProviderId = null;
            } else {
              _tmpStreamProviderId = _cursor.getLong(_cursorIndexOfStreamProviderId);
            }
            final String _tmpNapsterId;
            _tmpNapsterId = _cursor.getString(_cursorIndexOfNapsterId);
            final Boolean _tmpInteractive;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfInteractive)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfInteractive);
            }
            if (_tmp == null) {
              _tmpInteractive = null;
            } else {
              _tmpInteractive = _tmp != 0;
            }
            final Long _tmpInteractiveStreamDrift;
            if (_cursor.isNull(_cursorIndexOfInteractiveStreamDrift)) {
              _tmpInteractiveStreamDrift = null;
            } else {
              _tmpInteractiveStreamDrift = _cursor.getLong(_cursorIndexOfInteractiveStreamDrift);
            }
            final String _tmpInteractiveStreamUrl;
            _tmpInteractiveStreamUrl = _cursor.getString(_cursorIndexOfInteractiveStreamUrl);
            final String _tmpPartnerIdName;
            _tmpPartnerIdName = _cursor.getString(_cursorIndexOfPartnerIdName);
            final String _tmpStreamType;
            _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
            _item = new StationEntity(_tmpId,_tmpCategory,_tmpHeroImage,_tmpStatus,_tmpImageUrl,_tmpLargeImageUrl,_tmpGenre,_tmpMarket,_tmpMount,_tmpMountType,_tmpName,_tmpSlogan,_tmpDescription,_tmpPartner,_tmpTimezone,_tmpTagStationId,_tmpTimestamp,_tmpStreamProviderId,_tmpNapsterId,_tmpInteractive,_tmpInteractiveStreamDrift,_tmpInteractiveStreamUrl,_tmpPartnerIdName,_tmpStreamType);
            _result.add(_item);
          }
          // Each emission is a new ArrayList, so a collector holding an earlier list does not see
          // later changes in it.
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must survive for the next re-run, so it
          // is not released.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage-collected, after the flow no
      // longer references it, so the release depends on garbage-collection timing.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<StationEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStationEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final StationEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStationEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final StationEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStationEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object upsert(final StationEntity item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStationEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
