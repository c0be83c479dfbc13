/*
 * Implements DownloadedMovieDao over a RoomDatabase with its SQL written out. An insertion
 * adapter, a deletion adapter and a shared update statement are built once in the constructor and
 * reused by the write methods, each of which wraps its work in a transaction that commits only on
 * success. The read methods bind the URL into a pooled RoomSQLiteQuery and map cursor columns,
 * looked up by name, onto DownloadedMovie setters in the same way for all three. fetchAll and
 * findDownloadedMovieById defer the query until subscription through Rx fromCallable, while
 * getDownloadedMovieById queries at once on the caller's thread.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedMovieDao_MovieDatabase_Impl implements DownloadedMovieDao {
  // The database every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // Writes all eleven columns of a DownloadedMovie, id included, in the order listed in its
  // INSERT.
  private final EntityInsertionAdapter __insertionAdapterOfDownloadedMovie;

  // Deletes by the id column only; no other field of the passed object affects which row goes.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDownloadedMovie;

  // One compiled UPDATE reused across calls through acquire and release, instead of being prepared
  // on every progress change.
  private final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  public DownloadedMovieDao_MovieDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedMovie = new EntityInsertionAdapter<DownloadedMovie>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row whose key already exists fail the statement with a constraint error
        // rather than replace the stored row.
        return "INSERT OR ABORT INTO `DownloadedMovie`(`id`,`series_id`,`img_src`,`series_name`,`description_en_list`,`landscape_image`,`category_id`,`movie_url`,`downloadProgerss`,`createtime`,`isCompleteDownload`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedMovie value) {
        // Positions 1 to 11 follow the column list of the INSERT, so adding or reordering a column
        // means changing both the SQL and these indices together. Each nullable object field binds
        // SQL NULL when it is null.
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
        // Progress and creation time are primitives with no null case, so they are bound directly.
        stmt.bindLong(9, value.getDownloadProgerss());
        stmt.bindLong(10, value.getCreatetime());
        final int _tmp;
        // The boolean is stored as 1 or 0, and every reader below maps any nonzero value back to
        // true.
        _tmp = value.isCompleteDownload() ? 1 : 0;
        stmt.bindLong(11, _tmp);
      }
    };
    this.__deletionAdapterOfDownloadedMovie = new EntityDeletionOrUpdateAdapter<DownloadedMovie>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DownloadedMovie` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedMovie value) {
        // A null id makes the WHERE clause compare against NULL, which in SQL matches no row, so
        // nothing is deleted.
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
        // Placeholder 1 is the progress and placeholder 2 is the URL, which is the order
        // updateProgress binds them in regardless of its parameter order.
        String _query = "update  downloadedmovie set downloadProgerss= ? where movie_url = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMovie(DownloadedMovie downloadedMovie) {
    // The insert persists only if setTransactionSuccessful runs; an exception from the adapter
    // skips it, and endTransaction in finally then rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedMovie.insert(downloadedMovie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void voidDeleteMovie(DownloadedMovie downloadedMovie) {
    __db.beginTransaction();
    try {
      // handle binds the id and executes the DELETE; the affected-row count it reports is not
      // passed on to the caller.
      __deletionAdapterOfDownloadedMovie.handle(downloadedMovie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateProgress(String url, int progress) {
    // The statement is taken from the shared holder before the transaction and given back in
    // finally after the transaction ends, whether or not the update succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, progress);
      _argIndex = 2;
      // A null URL binds NULL, which equals no row, so the update changes nothing and returns 0.
      if (url == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, url);
      }
      // Returns the number of rows whose movie_url matched: 0 when no stored download has that
      // URL, 1 when exactly one does.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  @Override
  public Maybe<DownloadedMovie> findDownloadedMovieById(String url) {
    final String _sql = "select * from downloadedmovie where movie_url = ?";
    // Taken from Room's pool with room for one argument; the URL is bound now, when the method is
    // called, not later at subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    // The query runs each time the Maybe is subscribed, on whatever scheduler the subscriber
    // chooses. A null result from the callable makes the Maybe complete without emitting a value.
    return Maybe.fromCallable(new Callable<DownloadedMovie>() {
      @Override
      public DownloadedMovie call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indices are looked up by column name, so the physical column order of the table does
          // not matter, while a missing column throws and fails the Maybe.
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
          final int _cursorIndexOfIsCompleteDownload = _cursor.getColumnIndexOrThrow("isCompleteDownload");
          final DownloadedMovie _result;
          // Only the first matching row is read; any further rows with the same URL are ignored.
          if(_cursor.moveToFirst()) {
            _result = new DownloadedMovie();
            final Integer _tmpId;
            // id is the only column checked with isNull, so a NULL id stays null instead of being
            // read as a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpSeries_id;
            _tmpSeries_id = _cursor.getString(_cursorIndexOfSeriesId);
            _result.setSeries_id(_tmpSeries_id);
            final String _tmpImg_src;
            _tmpImg_src = _cursor.getString(_cursorIndexOfImgSrc);
            _result.setImg_src(_tmpImg_src);
            final String _tmpSeries_name;
            _tmpSeries_name = _cursor.getString(_cursorIndexOfSeriesName);
            _result.setSeries_name(_tmpSeries_name);
            final String _tmpDescription_en_list;
            _tmpDescription_en_list = _cursor.getString(_cursorIndexOfDescriptionEnList);
            _result.setDescription_en_list(_tmpDescription_en_list);
            final String _tmpLandscape_image;
            _tmpLandscape_image = _cursor.getString(_cursorIndexOfLandscapeImage);
            _result.setLandscape_image(_tmpLandscape_image);
            final String _tmpCategory_id;
            _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            _result.setCategory_id(_tmpCategory_id);
            final String _tmpMovie_url;
            _tmpMovie_url = _cursor.getString(_cursorIndexOfMovieUrl);
            _result.setMovie_url(_tmpMovie_url);
            final int _tmpDownloadProgerss;
            _tmpDownloadProgerss = _cursor.getInt(_cursorIndexOfDownloadProgerss);
            _result.setDownloadProgerss(_tmpDownloadProgerss);
            final long _tmpCreatetime;
            _tmpCreatetime = _cursor.getLong(_cursorIndexOfCreatetime);
            _result.setCreatetime(_tmpCreatetime);
            final boolean _tmpIsCompleteDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompleteDownload);
            // Any nonzero stored value reads as true, for example both 1 and 2 give a completed
            // download.
            _tmpIsCompleteDownload = _tmp != 0;
            _result.setCompleteDownload(_tmpIsCompleteDownload);
          } else {
            // No matching row gives null, which turns into an empty completion of the Maybe.
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup or a read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when this callable object is garbage collected,
        // which keeps the bound statement usable for repeated subscriptions.
        _statement.release();
      }
    });
  }

  @Override
  public DownloadedMovie getDownloadedMovieById(String url) {
    // Same query and mapping as findDownloadedMovieById, but executed immediately on the calling
    // thread, so the database must allow queries on that thread.
    final String _sql = "select * from downloadedmovie where movie_url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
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
      final int _cursorIndexOfIsCompleteDownload = _cursor.getColumnIndexOrThrow("isCompleteDownload");
      final DownloadedMovie _result;
      // Returns null when no row matches, otherwise a movie built from the first row only.
      if(_cursor.moveToFirst()) {
        _result = new DownloadedMovie();
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpSeries_id;
        _tmpSeries_id = _cursor.getString(_cursorIndexOfSeriesId);
        _result.setSeries_id(_tmpSeries_id);
        final String _tmpImg_src;
        _tmpImg_src = _cursor.getString(_cursorIndexOfImgSrc);
        _result.setImg_src(_tmpImg_src);
        final String _tmpSeries_name;
        _tmpSeries_name = _cursor.getString(_cursorIndexOfSeriesName);
        _result.setSeries_name(_tmpSeries_name);
        final String _tmpDescription_en_list;
        _tmpDescription_en_list = _cursor.getString(_cursorIndexOfDescriptionEnList);
        _result.setDescription_en_list(_tmpDescription_en_list);
        final String _tmpLandscape_image;
        _tmpLandscape_image = _cursor.getString(_cursorIndexOfLandscapeImage);
        _result.setLandscape_image(_tmpLandscape_image);
        final String _tmpCategory_id;
        _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        _result.setCategory_id(_tmpCategory_id);
        final String _tmpMovie_url;
        _tmpMovie_url = _cursor.getString(_cursorIndexOfMovieUrl);
        _result.setMovie_url(_tmpMovie_url);
        final int _tmpDownloadProgerss;
        _tmpDownloadProgerss = _cursor.getInt(_cursorIndexOfDownloadProgerss);
        _result.setDownloadProgerss(_tmpDownloadProgerss);
        final long _tmpCreatetime;
        _tmpCreatetime = _cursor.getLong(_cursorIndexOfCreatetime);
        _result.setCreatetime(_tmpCreatetime);
        final boolean _tmpIsCompleteDownload;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCompleteDownload);
        _tmpIsCompleteDownload = _tmp != 0;
        _result.setCompleteDownload(_tmpIsCompleteDownload);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the deferred readers, this one gives the pooled statement back right after use,
      // since it never runs again.
      _statement.release();
    }
  }

  @Override
  public Single<List<DownloadedMovie>> fetchAll() {
    final String _sql = "SELECT * FROM DownloadedMovie";
    // No arguments are bound: the query selects every row of the table with no filter or ordering.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Deferred until subscription, so each subscription reads the table afresh and sees inserts
    // and deletes made since the call.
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
          final int _cursorIndexOfIsCompleteDownload = _cursor.getColumnIndexOrThrow("isCompleteDownload");
          // Pre-sized to the row count; an empty table yields an empty list rather than null, so
          // the Single succeeds with a value unless the query itself throws.
          final List<DownloadedMovie> _result = new ArrayList<DownloadedMovie>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once,
          // in the order SQLite returns them.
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
            final String _tmpSeries_id;
            _tmpSeries_id = _cursor.getString(_cursorIndexOfSeriesId);
            _item.setSeries_id(_tmpSeries_id);
            final String _tmpImg_src;
            _tmpImg_src = _cursor.getString(_cursorIndexOfImgSrc);
            _item.setImg_src(_tmpImg_src);
            final String _tmpSeries_name;
            _tmpSeries_name = _cursor.getString(_cursorIndexOfSeriesName);
            _item.setSeries_name(_tmpSeries_name);
            final String _tmpDescription_en_list;
            _tmpDescription_en_list = _cursor.getString(_cursorIndexOfDescriptionEnList);
            _item.setDescription_en_list(_tmpDescription_en_list);
            final String _tmpLandscape_image;
            _tmpLandscape_image = _cursor.getString(_cursorIndexOfLandscapeImage);
            _item.setLandscape_image(_tmpLandscape_image);
            final String _tmpCategory_id;
            _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            _item.setCategory_id(_tmpCategory_id);
            final String _tmpMovie_url;
            _tmpMovie_url = _cursor.getString(_cursorIndexOfMovieUrl);
            _item.setMovie_url(_tmpMovie_url);
            final int _tmpDownloadProgerss;
            _tmpDownloadProgerss = _cursor.getInt(_cursorIndexOfDownloadProgerss);
            _item.setDownloadProgerss(_tmpDownloadProgerss);
            final long _tmpCreatetime;
            _tmpCreatetime = _cursor.getLong(_cursorIndexOfCreatetime);
            _item.setCreatetime(_tmpCreatetime);
            final boolean _tmpIsCompleteDownload;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompleteDownload);
            _tmpIsCompleteDownload = _tmp != 0;
            _item.setCompleteDownload(_tmpIsCompleteDownload);
            // Items are appended in cursor order, so list position follows the row order of the
            // query result.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in findDownloadedMovieById, the statement returns to the pool only when this callable
        // is garbage collected.
        _statement.release();
      }
    });
  }
}
