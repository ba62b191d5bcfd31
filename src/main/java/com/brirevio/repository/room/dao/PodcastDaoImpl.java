/*
 * Stores, reads and removes podcast rows in PODCAST_TABLE through one RoomDatabase, mapping each
 * PodcastEntity to seventeen columns and back. The constructor builds four reusable statement
 * holders: insert-or-replace, delete by entity key, full-row update and delete by raw id. Write
 * methods run these inside a begin/success/end transaction, so a failed step rolls back. Blocking
 * methods run on the caller's thread after asserting they are not inside a suspending transaction.
 * Methods taking a Continuation hand a Callable to CoroutinesRoom.execute. Reads look up cursor
 * columns by name, build entities in a fixed argument order, and always close the cursor and
 * release the statement in a finally block.
 */
package com.brirevio.repository.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirevio.repository.room.entity.PodcastEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements EpisodeDao over the database given to the constructor; every field is final and set
 * only there, so the statement holders live as long as the instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PodcastDaoImpl implements PodcastDao {
  // Database handle used for transactions, queries and the thread assertions; each adapter and the
  // shared statement is built against this same handle.
  private final RoomDatabase __db;

  // Used by both insertPodcast and insertPodcastSuspend, so any change to its SQL or binding order
  // affects both paths.
  private final EntityInsertionAdapter<PodcastEntity> __insertionAdapterOfPodcastEntity;

  // Used only by deletePodcast. It matches rows on the id alone, so the entity's other fields have
  // no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<PodcastEntity> __deletionAdapterOfPodcastEntity;

  // Rewrites every column of the row whose ID_COLUMN equals the entity id; with OR ABORT, a
  // constraint conflict aborts the statement instead of replacing rows.
  private final EntityDeletionOrUpdateAdapter<PodcastEntity> __updateAdapterOfPodcastEntity;

  // One compiled DELETE reused across deletePodcastById calls. It must be taken with acquire and
  // handed back with release so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeletePodcastById;

  // Only builds the statement holders; no query touches the database until a DAO method is called.
  public PodcastDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPodcastEntity = new EntityInsertionAdapter<PodcastEntity>(__db) {
      @Override
      public @NonNull String createQuery() {
        // nullif(?, 0) sends an id of 0 to the key column as NULL instead of 0. Any other id that
        // already exists makes INSERT OR REPLACE delete the old row and write this one in its
        // place.
        return "INSERT OR REPLACE INTO `PODCAST_TABLE` (`ID_COLUMN`,`description`,`explicit`,`imageUrl`,`itunes_url`,`rss_feed`,`title`,`vanity_url`,`site_slug`,`market`,`partner_id`,`partnerName`,`providerName`,`category`,`stationName`,`genre`,`TIMESTAMP_COLUMN`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter positions 1 to 17 follow the column list in createQuery, so reordering or adding
      // a column means renumbering every bind call here and in the update adapter. Nullable
      // strings take the bindNull branch because bindString does not accept null.
      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, @NonNull PodcastEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        // Booleans are stored as the integers 1 or 0; the read paths turn any nonzero value back
        // into true.
        final int _tmp = entity.isExplicit() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        if (entity.getItunesUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getItunesUrl());
        }
        if (entity.getRssFeed() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRssFeed());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        if (entity.getVanityUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getVanityUrl());
        }
        if (entity.getSiteSlug() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSiteSlug());
        }
        if (entity.getMarket() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMarket());
        }
        // partnerId is bound as a plain number with no null branch, so the column always receives
        // a value on insert.
        statement.bindLong(11, entity.getPartnerId());
        if (entity.getPartnerName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPartnerName());
        }
        if (entity.getProviderName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getProviderName());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCategory());
        }
        if (entity.getStationName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getStationName());
        }
        if (entity.getGenre() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getGenre());
        }
        // The timestamp is bound as a long; getAll and loadAll sort on this column, newest first.
        statement.bindLong(17, entity.getTimestamp());
      }
    };
    // Removes at most one row, the one whose key equals entity.getId(). If no row has that id,
    // nothing changes and no error is raised.
    this.__deletionAdapterOfPodcastEntity = new EntityDeletionOrUpdateAdapter<PodcastEntity>(__db) {
      @Override
      public @NonNull String createQuery() {
        return "DELETE FROM `PODCAST_TABLE` WHERE `ID_COLUMN` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, @NonNull PodcastEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfPodcastEntity = new EntityDeletionOrUpdateAdapter<PodcastEntity>(__db) {
      @Override
      public @NonNull String createQuery() {
        // Eighteen parameters: seventeen SET values in insert order, then the id again for the
        // WHERE clause.
        return "UPDATE OR ABORT `PODCAST_TABLE` SET `ID_COLUMN` = ?,`description` = ?,`explicit` = ?,`imageUrl` = ?,`itunes_url` = ?,`rss_feed` = ?,`title` = ?,`vanity_url` = ?,`site_slug` = ?,`market` = ?,`partner_id` = ?,`partnerName` = ?,`providerName` = ?,`category` = ?,`stationName` = ?,`genre` = ?,`TIMESTAMP_COLUMN` = ? WHERE `ID_COLUMN` = ?";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement statement, @NonNull PodcastEntity entity) {
        // Binds the same first seventeen values as the insertion adapter; position 18 is bound
        // last.
        statement.bindLong(1, entity.getId());
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        // Same 1/0 encoding as the insert path, so rows written by insert and by update read back
        // alike.
        final int _tmp = entity.isExplicit() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        if (entity.getItunesUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getItunesUrl());
        }
        if (entity.getRssFeed() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRssFeed());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        if (entity.getVanityUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getVanityUrl());
        }
        if (entity.getSiteSlug() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSiteSlug());
        }
        if (entity.getMarket() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMarket());
        }
        // As on insert, partnerId always gets a numeric value here.
        statement.bindLong(11, entity.getPartnerId());
        if (entity.getPartnerName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPartnerName());
        }
        if (entity.getProviderName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getProviderName());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCategory());
        }
        if (entity.getStationName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getStationName());
        }
        if (entity.getGenre() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getGenre());
        }
        statement.bindLong(17, entity.getTimestamp());
        // Position 18 feeds WHERE `ID_COLUMN` = ?. Because the same getId() also sets ID_COLUMN at
        // position 1, an update rewrites a row in place and never moves it to another key.
        statement.bindLong(18, entity.getId());
      }
    };
    // Holds the SQL for deleting by a bare int id, so callers need no full entity.
    this.__preparedStmtOfDeletePodcastById = new SharedSQLiteStatement(__db) {
      @Override
      public @NonNull String createQuery() {
        // Same effect as the deletion adapter's query, but the id comes straight from the
        // deletePodcastById argument.
        final String _query = "DELETE FROM PODCAST_TABLE WHERE ID_COLUMN = ?";
        return _query;
      }
    };
  }

  // Blocking insert or replace, run on the calling thread inside its own transaction.
  @Override
  public void insert(final PodcastEntity podcast) {
    // Fails at once if this thread is already inside a transaction opened by a suspending call,
    // instead of mixing blocking and coroutine transactions.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPodcastEntity.insert(podcast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Coroutine form of insertPodcast. The true argument asks CoroutinesRoom.execute to run the
  // Callable in a transaction. The returned Object is either the Unit result or the
  // coroutine-suspended marker, as Kotlin suspend functions look from Java.
  @Override
  public Object upsert(final PodcastEntity podcast,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same begin/success/end steps as the blocking insert; no thread assertion is needed
        // because the library runs this Callable itself.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPodcastEntity.insert(podcast);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE stands for the Kotlin suspend function's Unit result.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking delete by the entity's id, guarded and wrapped in a transaction the same way as
  // insertPodcast.
  @Override
  public void delete(final PodcastEntity podcast) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPodcastEntity.handle(podcast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending delete by raw id in a write transaction. An id with no row deletes nothing and
  // still completes normally; the affected-row count is not returned.
  @Override
  public Object deleteById(final int id, Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared statement before the transaction opens; it is handed back only in the
        // finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePodcastById.acquire();
        int _argIndex = 1;
        // The int id is widened to long for binding, so every int value passes through unchanged.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed (0 or more); the value is
          // dropped here.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, on success or failure, so the next deletePodcastById
          // can acquire the same statement.
          __preparedStmtOfDeletePodcastById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking read of every row, newest TIMESTAMP_COLUMN first. An empty table gives an empty list,
  // never null.
  @Override
  public List<PodcastEntity> getAll() {
    // Each column is aliased to its own name so the name lookups below find it. ORDER BY
    // TIMESTAMP_COLUMN DESC puts, for example, timestamp 200 before 100.
    final String _sql = "SELECT `PODCAST_TABLE`.`ID_COLUMN` AS `ID_COLUMN`, `PODCAST_TABLE`.`description` AS `description`, `PODCAST_TABLE`.`explicit` AS `explicit`, `PODCAST_TABLE`.`imageUrl` AS `imageUrl`, `PODCAST_TABLE`.`itunes_url` AS `itunes_url`, `PODCAST_TABLE`.`rss_feed` AS `rss_feed`, `PODCAST_TABLE`.`title` AS `title`, `PODCAST_TABLE`.`vanity_url` AS `vanity_url`, `PODCAST_TABLE`.`site_slug` AS `site_slug`, `PODCAST_TABLE`.`market` AS `market`, `PODCAST_TABLE`.`partner_id` AS `partner_id`, `PODCAST_TABLE`.`partnerName` AS `partnerName`, `PODCAST_TABLE`.`providerName` AS `providerName`, `PODCAST_TABLE`.`category` AS `category`, `PODCAST_TABLE`.`stationName` AS `stationName`, `PODCAST_TABLE`.`genre` AS `genre`, `PODCAST_TABLE`.`TIMESTAMP_COLUMN` AS `TIMESTAMP_COLUMN` FROM PODCAST_TABLE ORDER BY TIMESTAMP_COLUMN DESC";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread, with no cancellation signal and no copy of the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once before the loop; getColumnIndexOrThrow throws if a name
      // is missing from the result, instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_COLUMN");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicit");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfItunesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_url");
      final int _cursorIndexOfRssFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_feed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfVanityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vanity_url");
      final int _cursorIndexOfSiteSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "site_slug");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
      final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
      final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
      // Sized from the cursor's row count, so adding rows does not grow the list.
      final List<PodcastEntity> _result = new ArrayList<PodcastEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PodcastEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDescription;
        // getString yields null for a NULL column, so nullable text written through bindNull reads
        // back as null.
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final boolean _tmpIsExplicit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsExplicit);
        // 1 gives true and 0 gives false, reversing the 1/0 encoding used when binding.
        _tmpIsExplicit = _tmp != 0;
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpItunesUrl;
        _tmpItunesUrl = _cursor.getString(_cursorIndexOfItunesUrl);
        final String _tmpRssFeed;
        _tmpRssFeed = _cursor.getString(_cursorIndexOfRssFeed);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpVanityUrl;
        _tmpVanityUrl = _cursor.getString(_cursorIndexOfVanityUrl);
        final String _tmpSiteSlug;
        _tmpSiteSlug = _cursor.getString(_cursorIndexOfSiteSlug);
        final String _tmpMarket;
        _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
        final int _tmpPartnerId;
        _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
        final String _tmpPartnerName;
        _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        final String _tmpProviderName;
        _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpStationName;
        _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        // Argument order must match PodcastEntity's constructor; it follows the same column order
        // as the insert binding.
        _item = new PodcastEntity(_tmpId,_tmpDescription,_tmpIsExplicit,_tmpImageUrl,_tmpItunesUrl,_tmpRssFeed,_tmpTitle,_tmpVanityUrl,_tmpSiteSlug,_tmpMarket,_tmpPartnerId,_tmpPartnerName,_tmpProviderName,_tmpCategory,_tmpStationName,_tmpGenre,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs after return or exception: the cursor is closed first, then the query is handed back
      // to RoomSQLiteQuery's pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking single-row lookup. It returns null when no row has the id.
  @Override
  public PodcastEntity getById(final int id) {
    // SELECT * is safe to reorder against because every column below is found by name, not
    // position.
    final String _sql = "SELECT * FROM PODCAST_TABLE WHERE ID_COLUMN = ?";
    // One bind argument, the id at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_COLUMN");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicit");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfItunesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_url");
      final int _cursorIndexOfRssFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_feed");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfVanityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vanity_url");
      final int _cursorIndexOfSiteSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "site_slug");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
      final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
      final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
      final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
      final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
      final PodcastEntity _result;
      // moveToFirst is false on an empty result, which leads to the null branch. Only the first
      // row is read, even if more rows matched.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final boolean _tmpIsExplicit;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsExplicit);
        // Same nonzero-means-true decoding as getAll.
        _tmpIsExplicit = _tmp != 0;
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpItunesUrl;
        _tmpItunesUrl = _cursor.getString(_cursorIndexOfItunesUrl);
        final String _tmpRssFeed;
        _tmpRssFeed = _cursor.getString(_cursorIndexOfRssFeed);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpVanityUrl;
        _tmpVanityUrl = _cursor.getString(_cursorIndexOfVanityUrl);
        final String _tmpSiteSlug;
        _tmpSiteSlug = _cursor.getString(_cursorIndexOfSiteSlug);
        final String _tmpMarket;
        _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
        final int _tmpPartnerId;
        _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
        final String _tmpPartnerName;
        _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
        final String _tmpProviderName;
        _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpStationName;
        _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        final String _tmpGenre;
        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        // Built with the same argument order as getAll, so both read paths produce identical
        // entities from the same row.
        _result = new PodcastEntity(_tmpId,_tmpDescription,_tmpIsExplicit,_tmpImageUrl,_tmpItunesUrl,_tmpRssFeed,_tmpTitle,_tmpVanityUrl,_tmpSiteSlug,_tmpMarket,_tmpPartnerId,_tmpPartnerName,_tmpProviderName,_tmpCategory,_tmpStationName,_tmpGenre,_tmpTimestamp);
      } else {
        _result = null;
      }
      // Null here means no row has this id; callers must check for it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Coroutine form of getAll. The query is built on the caller's thread, but the cursor is read
  // inside the Callable that CoroutinesRoom.execute runs; false means no transaction is opened.
  @Override
  public Object loadAll(final Continuation<? super List<PodcastEntity>> continuation) {
    final String _sql = "SELECT `PODCAST_TABLE`.`ID_COLUMN` AS `ID_COLUMN`, `PODCAST_TABLE`.`description` AS `description`, `PODCAST_TABLE`.`explicit` AS `explicit`, `PODCAST_TABLE`.`imageUrl` AS `imageUrl`, `PODCAST_TABLE`.`itunes_url` AS `itunes_url`, `PODCAST_TABLE`.`rss_feed` AS `rss_feed`, `PODCAST_TABLE`.`title` AS `title`, `PODCAST_TABLE`.`vanity_url` AS `vanity_url`, `PODCAST_TABLE`.`site_slug` AS `site_slug`, `PODCAST_TABLE`.`market` AS `market`, `PODCAST_TABLE`.`partner_id` AS `partner_id`, `PODCAST_TABLE`.`partnerName` AS `partnerName`, `PODCAST_TABLE`.`providerName` AS `providerName`, `PODCAST_TABLE`.`category` AS `category`, `PODCAST_TABLE`.`stationName` AS `stationName`, `PODCAST_TABLE`.`genre` AS `genre`, `PODCAST_TABLE`.`TIMESTAMP_COLUMN` AS `TIMESTAMP_COLUMN` FROM PODCAST_TABLE ORDER BY TIMESTAMP_COLUMN DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to execute so cancelling the calling coroutine can also cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PodcastEntity>>() {
      @Override
      public List<PodcastEntity> call() throws Exception {
        // No thread assertion here: the library decides where this Callable runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_COLUMN");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicit");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfItunesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_url");
          final int _cursorIndexOfRssFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_feed");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVanityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vanity_url");
          final int _cursorIndexOfSiteSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "site_slug");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
          // As in getAll, an empty table gives an empty list rather than null.
          final List<PodcastEntity> _result = new ArrayList<PodcastEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PodcastEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final boolean _tmpIsExplicit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsExplicit);
            // Same nonzero-means-true decoding as the blocking reads.
            _tmpIsExplicit = _tmp != 0;
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpItunesUrl;
            _tmpItunesUrl = _cursor.getString(_cursorIndexOfItunesUrl);
            final String _tmpRssFeed;
            _tmpRssFeed = _cursor.getString(_cursorIndexOfRssFeed);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVanityUrl;
            _tmpVanityUrl = _cursor.getString(_cursorIndexOfVanityUrl);
            final String _tmpSiteSlug;
            _tmpSiteSlug = _cursor.getString(_cursorIndexOfSiteSlug);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final int _tmpPartnerId;
            _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmpProviderName;
            _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new PodcastEntity(_tmpId,_tmpDescription,_tmpIsExplicit,_tmpImageUrl,_tmpItunesUrl,_tmpRssFeed,_tmpTitle,_tmpVanityUrl,_tmpSiteSlug,_tmpMarket,_tmpPartnerId,_tmpPartnerName,_tmpProviderName,_tmpCategory,_tmpStationName,_tmpGenre,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement acquired outside the Callable is released here, once the rows have been
          // read.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Coroutine form of getById. The id is bound before execution, and a missing row completes with
  // null.
  @Override
  public Object loadById(final int id, final Continuation<? super PodcastEntity> continuation) {
    final String _sql = "SELECT * FROM PODCAST_TABLE WHERE ID_COLUMN = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound now, on the caller's thread, so the Callable only runs an already-filled
    // query.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a read only, with no transaction; the cancellation signal lets the query stop when
    // the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PodcastEntity>() {
      @Override
      public PodcastEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_COLUMN");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsExplicit = CursorUtil.getColumnIndexOrThrow(_cursor, "explicit");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfItunesUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "itunes_url");
          final int _cursorIndexOfRssFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "rss_feed");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfVanityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vanity_url");
          final int _cursorIndexOfSiteSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "site_slug");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfPartnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "partner_id");
          final int _cursorIndexOfPartnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerName");
          final int _cursorIndexOfProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "providerName");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfStationName = CursorUtil.getColumnIndexOrThrow(_cursor, "stationName");
          final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "TIMESTAMP_COLUMN");
          final PodcastEntity _result;
          // An empty cursor leads to null. With several matches, only the first is used.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final boolean _tmpIsExplicit;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsExplicit);
            _tmpIsExplicit = _tmp != 0;
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpItunesUrl;
            _tmpItunesUrl = _cursor.getString(_cursorIndexOfItunesUrl);
            final String _tmpRssFeed;
            _tmpRssFeed = _cursor.getString(_cursorIndexOfRssFeed);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpVanityUrl;
            _tmpVanityUrl = _cursor.getString(_cursorIndexOfVanityUrl);
            final String _tmpSiteSlug;
            _tmpSiteSlug = _cursor.getString(_cursorIndexOfSiteSlug);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final int _tmpPartnerId;
            _tmpPartnerId = _cursor.getInt(_cursorIndexOfPartnerId);
            final String _tmpPartnerName;
            _tmpPartnerName = _cursor.getString(_cursorIndexOfPartnerName);
            final String _tmpProviderName;
            _tmpProviderName = _cursor.getString(_cursorIndexOfProviderName);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpStationName;
            _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
            final String _tmpGenre;
            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new PodcastEntity(_tmpId,_tmpDescription,_tmpIsExplicit,_tmpImageUrl,_tmpItunesUrl,_tmpRssFeed,_tmpTitle,_tmpVanityUrl,_tmpSiteSlug,_tmpMarket,_tmpPartnerId,_tmpPartnerName,_tmpProviderName,_tmpCategory,_tmpStationName,_tmpGenre,_tmpTimestamp);
          } else {
            // The coroutine resumes with null when the id is not stored.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Closes the cursor, then releases the statement, whether the read succeeds or throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public void insertAll(final List<PodcastEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPodcastEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PodcastEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPodcastEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
