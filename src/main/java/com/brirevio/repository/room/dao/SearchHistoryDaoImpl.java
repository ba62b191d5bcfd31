/*
 * Room data-access implementation for the search history table, built on one RoomDatabase that
 * every adapter and shared statement binds to. Inserts, updates and deletes of single entities go
 * through prepared adapters, while text-based and full-table deletes use reusable shared
 * statements. Reads are exposed as a Flow that re-queries whenever the table changes, and the two
 * delete operations run as suspending calls that report back through a Continuation. The blocking
 * insert must be called off the main thread and outside a suspending transaction.
 */
package com.brirevio.repository.room.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirevio.repository.room.entity.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  /**
   * Single database handle shared by every adapter, statement, transaction and Flow in this class.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row whose key collides with an existing one replaces it;
   * nullif turns an id of 0 into NULL before it is stored.
   */
  private final EntityInsertionAdapter<SearchHistoryEntity> __insertionAdapterOfSearchHistoryEntity;

  /**
   * Deletes match on id alone, so only the entity's id needs to be bound.
   */
  private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> __deletionAdapterOfSearchHistoryEntity;

  /**
   * UPDATE OR ABORT binds the id twice, once as the new value and once in the WHERE clause, so an
   * entity's id must already exist for any row to change.
   */
  private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> __updateAdapterOfSearchHistoryEntity;

  /**
   * Shared statements are compiled once and handed out through acquire/release, so each caller
   * must release what it acquired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByText;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryEntity = new EntityInsertionAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SEARCH_HISTORY_TABLE` (`id`,`searchText`,`TIMESTAMP_COLUMN`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistoryEntity entity) {
        statement.bindLong(1, entity.getId());
        // A null search text is stored as SQL NULL rather than causing a bind error.
        if (entity.getSearchText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSearchText());
        }
        statement.bindLong(3, entity.getTimestamp());
      }
    };
    this.__deletionAdapterOfSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SEARCH_HISTORY_TABLE` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistoryEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSearchHistoryEntity = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SEARCH_HISTORY_TABLE` SET `id` = ?,`searchText` = ?,`TIMESTAMP_COLUMN` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchHistoryEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSearchText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSearchText());
        }
        statement.bindLong(3, entity.getTimestamp());
        statement.bindLong(4, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteByText = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM SEARCH_HISTORY_TABLE WHERE searchText = ?";
        return query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM SEARCH_HISTORY_TABLE";
        return query;
      }
    };
  }

  @Override
  public Flow<List<SearchHistoryEntity>> observeAll() {
    // Results are ordered newest first by timestamp, so element 0 is the most recent search.
    final String _sql = "SELECT `SEARCH_HISTORY_TABLE`.`id` AS `id`, `SEARCH_HISTORY_TABLE`.`searchText` AS `searchText`, `SEARCH_HISTORY_TABLE`.`TIMESTAMP_COLUMN` AS `TIMESTAMP_COLUMN` FROM SEARCH_HISTORY_TABLE ORDER BY TIMESTAMP_COLUMN DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow is tied to SEARCH_HISTORY_TABLE and re-runs the callable after any write to that
    // table; false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SEARCH_HISTORY_TABLE"}, new Callable<List<SearchHistoryEntity>>() {
      @Override
      public List<SearchHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
          // The list is presized from the cursor's row count, which avoids regrowth during the
          // loop.
          final List<SearchHistoryEntity> _result = new ArrayList<SearchHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistoryEntity _item;
            final int _tmpId;
            // The id is read as int, although it is bound as long on the write side.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSearchText;
            _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new SearchHistoryEntity(_tmpId,_tmpSearchText,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when column lookup or row mapping throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The acquired query object is returned when the callable is collected, because the Flow
        // may run the same query many times while it is being collected.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(final SearchHistoryEntity searchHistoryEntity) {
    // Blocking insert: it fails fast if called inside a suspending transaction, so it must not be
    // mixed with coroutine transactions.
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful before endTransaction, the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryEntity.insert(searchHistoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteByText(final String text, final Continuation<? super Integer> $completion) {
    // Runs the delete in a transaction on Room's executor and resumes the caller with the
    // deleted-row count.
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByText.acquire();
        int _argIndex = 1;
        // A null text binds NULL, and because SQL "= NULL" never matches, such a call deletes 0
        // rows.
        if (text == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, text);
        }
        __db.beginTransaction();
        try {
          // Returns how many rows were removed; two history entries with the same text yield 2.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // The statement is released only after the transaction ends, so it is not returned to
          // the shared pool while still in use.
          __preparedStmtOfDeleteByText.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded, and the caller only gets Unit on completion.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void insertAll(final List<SearchHistoryEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SearchHistoryEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchHistoryEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchHistoryEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchHistoryEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object upsert(final SearchHistoryEntity item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSearchHistoryEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
