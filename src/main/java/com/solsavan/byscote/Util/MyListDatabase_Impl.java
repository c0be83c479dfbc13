/*
 * Builds the Room open helper for a database of two tables. On a new file it creates MyListData,
 * DownloadedMovie and room_master_table; on every open it starts invalidation tracking; before use
 * it checks each table's columns against the expected layout and reports a failed result on any
 * mismatch. Callbacks registered on the database builder (mCallbacks) hear of creation, opening
 * and destructive migration. The invalidation tracker watches both tables, clearAllTables empties
 * both in one transaction, and each DAO accessor builds its DAO once with double-checked locking
 * over a volatile field.
 */
package com.solsavan.byscote.Util;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.solsavan.byscote.roomDao.DownloadedMovieDao;
import com.solsavan.byscote.roomDao.DownloadedMovieDao_MyListDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of MyListDatabase, written by hand in the form Room 2.2.5 generates.
 * Version 1; the identity hash is the MD5 of the two CREATE statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyListDatabase_Impl extends MyListDatabase {
  // Read without the lock on the fast path, so volatile makes a DAO built by one thread fully
  // visible to the others.
  private volatile DaoAccess1 _daoAccess1;

  private volatile DownloadedMovieDao _downloadedMovieDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version; a file at another version goes through migration or the
    // destructive path before it is validated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // series_id is the NOT NULL primary key, so a second row with the same id conflicts and a
        // row with a null id is refused.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyListData` (`series_id` TEXT NOT NULL, `img_src` TEXT, `series_name` TEXT, `description_en_list` TEXT, `landscape_image` TEXT, `category_id` TEXT, PRIMARY KEY(`series_id`))");
        // AUTOINCREMENT stops SQLite from reusing an id even after rows are deleted; the last
        // three columns are NOT NULL and must match the validation below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedMovie` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `series_id` TEXT, `img_src` TEXT, `series_name` TEXT, `description_en_list` TEXT, `landscape_image` TEXT, `category_id` TEXT, `movie_url` TEXT, `downloadProgerss` INTEGER NOT NULL, `createtime` INTEGER NOT NULL, `isCompleteDownload` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the expected identity hash in the master row; on later opens RoomOpenHelper
        // compares the stored hash with the expected one to detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c17fa86bdfbc5583520bcd618e19ee33')");
      }

      // Used when a destructive migration is allowed: both tables are dropped, createAllTables
      // rebuilds them empty, and registered callbacks are told.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MyListData`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadedMovie`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a new file, after createAllTables, so callbacks find the tables already in
      // place.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Kept for the base class, which reads it to tell whether the database is open.
        mDatabase = _db;
        // Sets up the tracker's state on this connection so later writes to either table are
        // noticed.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before migrating; with no FTS tables declared here there
        // are none to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table found in the file must match its entity column by column: name, type
        // affinity, NOT NULL and primary key position.
        final HashMap<String, TableInfo.Column> _columnsMyListData = new HashMap<String, TableInfo.Column>(6);
        // The arguments are name, type affinity, NOT NULL and primary key position, where 1 means
        // the first key column and 0 means outside the key: series_id is 1 and required, and the
        // other five columns are 0 and nullable.
        _columnsMyListData.put("series_id", new TableInfo.Column("series_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyListData.put("img_src", new TableInfo.Column("img_src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyListData.put("series_name", new TableInfo.Column("series_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyListData.put("description_en_list", new TableInfo.Column("description_en_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyListData.put("landscape_image", new TableInfo.Column("landscape_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyListData.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyListData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyListData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyListData = new TableInfo("MyListData", _columnsMyListData, _foreignKeysMyListData, _indicesMyListData);
        // Reads the layout actually in the file; a missing table yields no columns, so the
        // comparison fails and the message shows both layouts.
        final TableInfo _existingMyListData = TableInfo.read(_db, "MyListData");
        if (! _infoMyListData.equals(_existingMyListData)) {
          return new RoomOpenHelper.ValidationResult(false, "MyListData(com.solsavan.byscote.model.MyListData).\n"
                  + " Expected:\n" + _infoMyListData + "\n"
                  + " Found:\n" + _existingMyListData);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadedMovie = new HashMap<String, TableInfo.Column>(11);
        // notNull is false although id is the primary key, because the CREATE statement gives
        // INTEGER PRIMARY KEY without NOT NULL and is read back that way.
        _columnsDownloadedMovie.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMovie.put("series_id", new TableInfo.Column("series_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMovie.put("img_src", new TableInfo.Column("img_src", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMovie.put("series_name", new TableInfo.Column("series_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMovie.put("description_en_list", new TableInfo.Column("description_en_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMovie.put("landscape_image", new TableInfo.Column("landscape_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMovie.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMovie.put("movie_url", new TableInfo.Column("movie_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These three must stay NOT NULL both here and in the CREATE statement above; a change to
        // only one side fails validation on the next open.
        _columnsDownloadedMovie.put("downloadProgerss", new TableInfo.Column("downloadProgerss", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMovie.put("createtime", new TableInfo.Column("createtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMovie.put("isCompleteDownload", new TableInfo.Column("isCompleteDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedMovie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedMovie = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedMovie = new TableInfo("DownloadedMovie", _columnsDownloadedMovie, _foreignKeysDownloadedMovie, _indicesDownloadedMovie);
        final TableInfo _existingDownloadedMovie = TableInfo.read(_db, "DownloadedMovie");
        if (! _infoDownloadedMovie.equals(_existingDownloadedMovie)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadedMovie(com.solsavan.byscote.roomEntity.DownloadedMovie).\n"
                  + " Expected:\n" + _infoDownloadedMovie + "\n"
                  + " Found:\n" + _existingDownloadedMovie);
        }
        // Reached only when both tables match column for column.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c17fa86bdfbc5583520bcd618e19ee33", "c17fa86bdfbc5583520bcd618e19ee33");
    // The file name comes from the builder's configuration; a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists both tables so that observers of either one are told when it changes; there are no
    // shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MyListData","DownloadedMovie");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the deletes
    // and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MyListData`");
      _db.execSQL("DELETE FROM `DownloadedMovie`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so that the checkpoint flushes the write-ahead log; VACUUM
      // cannot run inside a transaction, so it is skipped while a caller's outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * One DAO per database, made on first use.
   */
  @Override
  public DaoAccess1 daoAccess1() {
    // The lock-free check serves most calls; the second check inside synchronized keeps two
    // threads from each building a DAO.
    if (_daoAccess1 != null) {
      return _daoAccess1;
    } else {
      synchronized(this) {
        if(_daoAccess1 == null) {
          _daoAccess1 = new DaoAccess1_Impl(this);
        }
        return _daoAccess1;
      }
    }
  }

  @Override
  public DownloadedMovieDao downloadedMovieDao() {
    if (_downloadedMovieDao != null) {
      return _downloadedMovieDao;
    } else {
      synchronized(this) {
        // The same double check as for daoAccess1, so only one DownloadedMovieDao is ever created
        // for this database.
        if(_downloadedMovieDao == null) {
          _downloadedMovieDao = new DownloadedMovieDao_MyListDatabase_Impl(this);
        }
        return _downloadedMovieDao;
      }
    }
  }
}
