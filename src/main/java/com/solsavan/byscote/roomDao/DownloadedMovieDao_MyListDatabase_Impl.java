/*
 * Stores and reads downloaded-movie records in a SQLite table through Android Room, implementing
 * DownloadedMovieDao over one shared RoomDatabase. Inserts and deletes pass a DownloadedMovie to
 * adapters that bind its fields into prepared statements inside a transaction. Progress updates
 * reuse one shared statement keyed by movie_url. Lookups by movie_url come as either a blocking
 * call or an RxJava Maybe, and the whole table comes as a Single; the reactive forms run their
 * query only when subscribed. Every read maps cursor columns by name onto DownloadedMovie setters.
 */
package com.solsavan.byscote.roomDao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solsavan.byscote.roomEntity.DownloadedMovie;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadedMovieDao_MyListDatabase_Impl implements DownloadedMovieDao {
  /**
   * Database that every statement, query and transaction in this class runs against, supplied once
   * through the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Binds a DownloadedMovie into the eleven-column INSERT; insertMovie is its only user.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDownloadedMovie;

  /**
   * Deletes by matching the id column alone; voidDeleteMovie is its only user.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadedMovie;

  /**
   * One shared UPDATE statement reused across updateProgress calls, so each call must acquire it
   * and release it again when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  public DownloadedMovieDao_MyListDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedMovie = new EntityInsertionAdapter<DownloadedMovie>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement and raise an error instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `DownloadedMovie`(`id`,`series_id`,`img_src`,`series_name`,`description_en_list`,`landscape_image`,`category_id`,`movie_url`,`downloadProgerss`,`createtime`,`isCompleteDownload`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedMovie value) {
        // Placeholders are 1-based and follow the column list in order. Nullable fields bind SQL
        // NULL when absent, because bindLong and bindString need a real value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSeries_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSeries_id());
        }
        if (value.getImg_src() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImg_src());
        }
        if (value.getSeries_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSeries_name());
        }
        if (value.getDescription_en_list() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription_en_list());
        }
        if (value.getLandscape_image() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLandscape_image());
        }
        if (value.getCategory_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategory_id());
        }
        if (value.getMovie_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMovie_url());
        }
        // Progress and createtime come from primitive getters, so they are bound directly with no
        // null branch.
        stmt.bindLong(9, value.getDownloadProgerss());
        stmt.bindLong(10, value.getCreatetime());
        final int _tmp;
        // SQLite has no boolean column type, so the flag is stored as 1 or 0; the readers below
        // treat any non-zero value as true.
        _tmp = value.isCompleteDownload() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfDownloadedMovie = new EntityDeletionOrUpdateAdapter<DownloadedMovie>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's id is used, so its other fields do not matter. An entity with a null
        // id binds NULL, and `id = NULL` matches no row in SQL.
        return "DELETE FROM `DownloadedMovie` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedMovie value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes every row whose movie_url equals the argument. The lowercase table name still
        // resolves, because SQLite matches table names without regard to case.
        final String _query = "update  downloadedmovie set downloadProgerss= ? where movie_url = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMovie(final DownloadedMovie downloadedMovie) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the work
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedMovie.insert(downloadedMovie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void voidDeleteMovie(final DownloadedMovie downloadedMovie) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this entity's id; the count of deleted rows is not passed back
      // to the caller.
      __deletionAdapterOfDownloadedMovie.handle(downloadedMovie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateProgress(final String download_url, final int progress) {
    // Acquired before the transaction starts. It is released in the finally block only after
    // endTransaction, so the next call can take it again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Progress fills placeholder 1 and the URL fills placeholder 2, matching their order in the
      // UPDATE text.
      _stmt.bindLong(_argIndex, progress);
      _argIndex = 2;
      if (download_url == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, download_url);
      }
      // Number of rows changed, returned to the caller. For example, 0 means no row has that
      // movie_url, and 2 means two rows share it and both were updated.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  @Override
  public Maybe<DownloadedMovie> findDownloadedMovieById(final String movie_url) {
    // The argument is bound now, when the method is called, but the query only runs when the Maybe
    // is subscribed.
    final String _sql = "select * from downloadedmovie where movie_url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (movie_url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movie_url);
    }
    // A null from call() makes the Maybe complete without emitting. Each new subscription runs the
    // query again on the same bound statement.
    return Maybe.fromCallable(new Callable<DownloadedMovie>() {
      @Override
      public DownloadedMovie call() throws Exception {
        // Runs on whichever thread subscribes.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name, so the column order of SELECT * does not
          // matter. A missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("series_id");
          final int _cursorIndexOfImgSrc = _cursor.getColumnIndexOrThrow("img_src");
          final int _cursorIndexOfSeriesName = _cursor.getColumnIndexOrThrow("series_name");
          final int _cursorIndexOfDescriptionEnList = _cursor.getColumnIndexOrThrow("description_en_list");
          final int _cursorIndexOfLandscapeImage = _cursor.getColumnIndexOrThrow("landscape_image");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfMovieUrl = _cursor.getColumnIndexOrThrow("movie_url");
          final int _cursorIndexOfDownloadProgerss = _cursor.getColumnIndexOrThrow("downloadProgerss");
          final int _cursorIndexOfCreatetime = _cursor.getColumnIndexOrThrow("createtime");
          final int _cursorIndexOfCompleteDownload = _cursor.getColumnIndexOrThrow("isCompleteDownload");
          final DownloadedMovie _result;
          // Only the first row is mapped; any later rows with the same movie_url are ignored.
          if(_cursor.moveToFirst()) {
            _result = new DownloadedMovie();
            final Integer _tmpId;
            // The id is checked with isNull first so that a NULL id stays null and is not turned
            // into a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            _result.setSeries_id(_cursor.getString(_cursorIndexOfSeriesId));
            _result.setImg_src(_cursor.getString(_cursorIndexOfImgSrc));
            _result.setSeries_name(_cursor.getString(_cursorIndexOfSeriesName));
            _result.setDescription_en_list(_cursor.getString(_cursorIndexOfDescriptionEnList));
            _result.setLandscape_image(_cursor.getString(_cursorIndexOfLandscapeImage));
            _result.setCategory_id(_cursor.getString(_cursorIndexOfCategoryId));
            _result.setMovie_url(_cursor.getString(_cursorIndexOfMovieUrl));
            _result.setDownloadProgerss(_cursor.getInt(_cursorIndexOfDownloadProgerss));
            _result.setCreatetime(_cursor.getLong(_cursorIndexOfCreatetime));
            final boolean _tmpIsCompleteDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleteDownload);
            _tmpIsCompleteDownload = _tmp != 0;
            _result.setCompleteDownload(_tmpIsCompleteDownload);
          } else {
            // When no row matches, the result is null and the Maybe completes empty.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a column throws.
          _cursor.close();
        }
      }

      // The pooled statement is handed back only when this callable is finalized, so it stays
      // bound for every resubscription until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DownloadedMovie getDownloadedMovieById(final String movie_url) {
    final String _sql = "select * from downloadedmovie where movie_url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (movie_url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, movie_url);
    }
    // The query runs at once with the argument just bound; the mapping below is the same as in the
    // Maybe version.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("series_id");
      final int _cursorIndexOfImgSrc = _cursor.getColumnIndexOrThrow("img_src");
      final int _cursorIndexOfSeriesName = _cursor.getColumnIndexOrThrow("series_name");
      final int _cursorIndexOfDescriptionEnList = _cursor.getColumnIndexOrThrow("description_en_list");
      final int _cursorIndexOfLandscapeImage = _cursor.getColumnIndexOrThrow("landscape_image");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfMovieUrl = _cursor.getColumnIndexOrThrow("movie_url");
      final int _cursorIndexOfDownloadProgerss = _cursor.getColumnIndexOrThrow("downloadProgerss");
      final int _cursorIndexOfCreatetime = _cursor.getColumnIndexOrThrow("createtime");
      final int _cursorIndexOfCompleteDownload = _cursor.getColumnIndexOrThrow("isCompleteDownload");
      final DownloadedMovie _result;
      if(_cursor.moveToFirst()) {
        _result = new DownloadedMovie();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        _result.setSeries_id(_cursor.getString(_cursorIndexOfSeriesId));
        _result.setImg_src(_cursor.getString(_cursorIndexOfImgSrc));
        _result.setSeries_name(_cursor.getString(_cursorIndexOfSeriesName));
        _result.setDescription_en_list(_cursor.getString(_cursorIndexOfDescriptionEnList));
        _result.setLandscape_image(_cursor.getString(_cursorIndexOfLandscapeImage));
        _result.setCategory_id(_cursor.getString(_cursorIndexOfCategoryId));
        _result.setMovie_url(_cursor.getString(_cursorIndexOfMovieUrl));
        _result.setDownloadProgerss(_cursor.getInt(_cursorIndexOfDownloadProgerss));
        _result.setCreatetime(_cursor.getLong(_cursorIndexOfCreatetime));
        final boolean _tmpIsCompleteDownload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompleteDownload);
        _tmpIsCompleteDownload = _tmp != 0;
        _result.setCompleteDownload(_tmpIsCompleteDownload);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the read, because no deferred work keeps a reference to the statement
      // here.
      _statement.release();
    }
  }

  @Override
  public Single<List<DownloadedMovie>> fetchAll() {
    final String _sql = "SELECT * FROM DownloadedMovie";
    // Acquired with zero arguments because the SELECT has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<DownloadedMovie>>() {
      @Override
      public List<DownloadedMovie> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("series_id");
          final int _cursorIndexOfImgSrc = _cursor.getColumnIndexOrThrow("img_src");
          final int _cursorIndexOfSeriesName = _cursor.getColumnIndexOrThrow("series_name");
          final int _cursorIndexOfDescriptionEnList = _cursor.getColumnIndexOrThrow("description_en_list");
          final int _cursorIndexOfLandscapeImage = _cursor.getColumnIndexOrThrow("landscape_image");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfMovieUrl = _cursor.getColumnIndexOrThrow("movie_url");
          final int _cursorIndexOfDownloadProgerss = _cursor.getColumnIndexOrThrow("downloadProgerss");
          final int _cursorIndexOfCreatetime = _cursor.getColumnIndexOrThrow("createtime");
          final int _cursorIndexOfCompleteDownload = _cursor.getColumnIndexOrThrow("isCompleteDownload");
          // The list is presized to the row count. moveToNext starts before the first row, so each
          // row is visited exactly once; with 3 rows the loop adds 3 items and then stops.
          final List<DownloadedMovie> _result = new ArrayList<DownloadedMovie>(_cursor.getCount());
          // No WHERE or ORDER BY clause is used, so rows come back in whatever order SQLite
          // returns them.
          while(_cursor.moveToNext()) {
            final DownloadedMovie _item;
            _item = new DownloadedMovie();
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            _item.setSeries_id(_cursor.getString(_cursorIndexOfSeriesId));
            _item.setImg_src(_cursor.getString(_cursorIndexOfImgSrc));
            _item.setSeries_name(_cursor.getString(_cursorIndexOfSeriesName));
            _item.setDescription_en_list(_cursor.getString(_cursorIndexOfDescriptionEnList));
            _item.setLandscape_image(_cursor.getString(_cursorIndexOfLandscapeImage));
            _item.setCategory_id(_cursor.getString(_cursorIndexOfCategoryId));
            _item.setMovie_url(_cursor.getString(_cursorIndexOfMovieUrl));
            _item.setDownloadProgerss(_cursor.getInt(_cursorIndexOfDownloadProgerss));
            _item.setCreatetime(_cursor.getLong(_cursorIndexOfCreatetime));
            final boolean _tmpIsCompleteDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleteDownload);
            _tmpIsCompleteDownload = _tmp != 0;
            _item.setCompleteDownload(_tmpIsCompleteDownload);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on both the normal path and the error path, so a failed mapping
          // does not leak it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is returned to the pool only at finalization, so repeated subscriptions
        // all reuse the same statement.
        _statement.release();
      }
    });
  }
}
