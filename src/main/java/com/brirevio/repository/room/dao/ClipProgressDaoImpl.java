/*
 * Keeps playback progress per clip in CLIP_PROGRESS_TABLE, keyed by clipId. The constructor builds
 * insertion, update and delete adapters plus two reusable prepared statements, all bound to the
 * same database. Each suspending method wraps its work in a Callable handed to
 * CoroutinesRoom.execute. Writes run inside a transaction and reads run outside one, and the
 * result reaches the caller through the continuation. observeClip returns a Flow that re-runs its
 * query whenever the table changes.
 */
package com.brirevio.repository.room.dao;

import java.util.List;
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

import com.brirevio.repository.room.entity.RoomClipProgressEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ClipProgressDaoImpl implements ClipProgressDao {
  private final RoomDatabase __db;

  /**
   * Replaces an existing row with the same clipId.
   */
  private final EntityInsertionAdapter<RoomClipProgressEntity> __insertionAdapterOfRoomClipProgressEntity;

  /**
   * Used by insertIgnore. On a key conflict the existing row is left as it is and nothing is
   * written.
   */
  private final EntityInsertionAdapter<RoomClipProgressEntity> __insertionAdapterOfRoomClipProgressEntity_1;

  private final EntityDeletionOrUpdateAdapter<RoomClipProgressEntity> __deletionAdapterOfRoomClipProgressEntity;

  private final EntityDeletionOrUpdateAdapter<RoomClipProgressEntity> __updateAdapterOfRoomClipProgressEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteClip;

  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  public ClipProgressDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomClipProgressEntity = new EntityInsertionAdapter<RoomClipProgressEntity>(__db) {
      @Override
      public String createQuery() {
        // There is no nullif here, so clipId is stored exactly as given, including 0.
        return "INSERT OR REPLACE INTO `CLIP_PROGRESS_TABLE` (`clipId`,`playProgress`,`progressSeconds`,`durationSeconds`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final RoomClipProgressEntity value) {
        stmt.bindLong(1, value.getClipId());
        stmt.bindLong(2, value.getPlayProgress());
        // The getter named PlayProgressSeconds feeds the progressSeconds column, and getClip and
        // observeClip map that column back the same way.
        stmt.bindLong(3, value.getPlayProgressSeconds());
        stmt.bindLong(4, value.getDurationSeconds());
      }
    };
    this.__insertionAdapterOfRoomClipProgressEntity_1 = new EntityInsertionAdapter<RoomClipProgressEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `CLIP_PROGRESS_TABLE` (`clipId`,`playProgress`,`progressSeconds`,`durationSeconds`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final RoomClipProgressEntity value) {
        stmt.bindLong(1, value.getClipId());
        stmt.bindLong(2, value.getPlayProgress());
        stmt.bindLong(3, value.getPlayProgressSeconds());
        stmt.bindLong(4, value.getDurationSeconds());
      }
    };
    this.__deletionAdapterOfRoomClipProgressEntity = new EntityDeletionOrUpdateAdapter<RoomClipProgressEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CLIP_PROGRESS_TABLE` WHERE `clipId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final RoomClipProgressEntity value) {
        stmt.bindLong(1, value.getClipId());
      }
    };
    this.__updateAdapterOfRoomClipProgressEntity = new EntityDeletionOrUpdateAdapter<RoomClipProgressEntity>(__db) {
      @Override
      public String createQuery() {
        // clipId is bound at position 1 as the new value and at position 5 as the WHERE key.
        return "UPDATE OR ABORT `CLIP_PROGRESS_TABLE` SET `clipId` = ?,`playProgress` = ?,`progressSeconds` = ?,`durationSeconds` = ? WHERE `clipId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt,
          final RoomClipProgressEntity value) {
        stmt.bindLong(1, value.getClipId());
        stmt.bindLong(2, value.getPlayProgress());
        stmt.bindLong(3, value.getPlayProgressSeconds());
        stmt.bindLong(4, value.getDurationSeconds());
        stmt.bindLong(5, value.getClipId());
      }
    };
    // Shared statements compile once and are reused. Every acquire must be paired with a release,
    // which is why the release sits in finally.
    this.__preparedStmtOfDeleteClip = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CLIP_PROGRESS_TABLE WHERE clipId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only playProgress changes, while progressSeconds and durationSeconds keep their stored
        // values.
        final String _query = "UPDATE CLIP_PROGRESS_TABLE SET playProgress = ? WHERE clipId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object deleteClip(final int clipId, final Continuation<? super Unit> completion) {
    // The true argument runs the callable as a write on Room's transaction path, so it does not
    // block the caller's coroutine.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction opens; the release in finally
        // runs after endTransaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClip.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, clipId);
        __db.beginTransaction();
        try {
          // Deleting a clip that has no row affects zero rows and is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteClip.release(_stmt);
        }
      }
    }, completion);
  }

  @Override
  public Object insertIgnore(final RoomClipProgressEntity entity, final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // For example, if clip 7 already stores playProgress 10, inserting clip 7 with 30 keeps
          // the 10. Callers can seed a row this way and then move it with updateProgress.
          __insertionAdapterOfRoomClipProgressEntity_1.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * updateProgress(7, 120) sets playProgress to 120 on clip 7's row. If that row does not exist,
   * nothing is inserted.
   */
  @Override
  public Object updateProgress(final int clipId, final int seconds,
      final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
        int _argIndex = 1;
        // Placeholder 1 is the new progress value and placeholder 2 is the WHERE clipId, matching
        // the order in the query.
        _stmt.bindLong(_argIndex, seconds);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, clipId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateProgress.release(_stmt);
        }
      }
    }, completion);
  }

  @Override
  public Object getClip(final int clipId, final Continuation<? super RoomClipProgressEntity> completion) {
    // The query is built and bound on the calling thread; the callable runs later on Room's
    // executor.
    final String _sql = "SELECT * FROM CLIP_PROGRESS_TABLE WHERE clipId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clipId);
    // The cancellation signal lets cancelling the coroutine interrupt the running query. The false
    // argument means the read is not wrapped in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomClipProgressEntity>() {
      @Override
      public RoomClipProgressEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "clipId");
          final int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playProgress");
          final int _cursorIndexOfPlayProgressSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "progressSeconds");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final RoomClipProgressEntity _result;
          // Returns null when no row exists for clipId.
          if (_cursor.moveToFirst()) {
            final int _tmpClipId;
            _tmpClipId = _cursor.getInt(_cursorIndexOfClipId);
            final int _tmpPlayProgress;
            _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
            final int _tmpPlayProgressSeconds;
            _tmpPlayProgressSeconds = _cursor.getInt(_cursorIndexOfPlayProgressSeconds);
            final int _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            _result = new RoomClipProgressEntity(_tmpClipId,_tmpPlayProgress,_tmpPlayProgressSeconds,_tmpDurationSeconds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement is used once, so it is released as soon as the cursor closes.
          _statement.release();
        }
      }
    }, completion);
  }

  @Override
  public Flow<RoomClipProgressEntity> observeClip(final int clipId) {
    final String _sql = "SELECT * FROM CLIP_PROGRESS_TABLE WHERE clipId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, clipId);
    // Room re-runs call each time CLIP_PROGRESS_TABLE is invalidated, including by writes to other
    // clips, and emits the result. It emits null while no row exists for the clip.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CLIP_PROGRESS_TABLE"}, new Callable<RoomClipProgressEntity>() {
      @Override
      public RoomClipProgressEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfClipId = CursorUtil.getColumnIndexOrThrow(_cursor, "clipId");
          final int _cursorIndexOfPlayProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playProgress");
          final int _cursorIndexOfPlayProgressSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "progressSeconds");
          final int _cursorIndexOfDurationSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationSeconds");
          final RoomClipProgressEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpClipId;
            _tmpClipId = _cursor.getInt(_cursorIndexOfClipId);
            final int _tmpPlayProgress;
            _tmpPlayProgress = _cursor.getInt(_cursorIndexOfPlayProgress);
            final int _tmpPlayProgressSeconds;
            _tmpPlayProgressSeconds = _cursor.getInt(_cursorIndexOfPlayProgressSeconds);
            final int _tmpDurationSeconds;
            _tmpDurationSeconds = _cursor.getInt(_cursorIndexOfDurationSeconds);
            _result = new RoomClipProgressEntity(_tmpClipId,_tmpPlayProgress,_tmpPlayProgressSeconds,_tmpDurationSeconds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same bound statement is reused on every re-run, so it is released only when the
      // callable is finalized rather than after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final RoomClipProgressEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomClipProgressEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<RoomClipProgressEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomClipProgressEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RoomClipProgressEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomClipProgressEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RoomClipProgressEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRoomClipProgressEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object upsert(final RoomClipProgressEntity item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoomClipProgressEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
