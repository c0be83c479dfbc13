/*
 * Implements DaoAccess1 on a RoomDatabase with three statement adapters built once in the
 * constructor, for insert, delete and update of MyListData. Each write runs its adapter inside a
 * transaction that is marked successful only if the call returns, and endTransaction in finally
 * then commits or rolls back. fetchAll runs a plain SELECT, maps each cursor row to a new
 * MyListData through its setters, and always closes the cursor and releases the pooled query. The
 * six string columns map one to one to the entity's getters and setters.
 */
package com.solsavan.byscote.Util;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solsavan.byscote.model.MyListData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoAccess1_Impl implements DaoAccess1 {
  // Shared by all three adapters and used for transactions and queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMyListData;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMyListData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMyListData;

  public DaoAccess1_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyListData = new EntityInsertionAdapter<MyListData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash, such as a duplicate key, throw from insert. The
        // caller's transaction is then never marked successful, so it rolls back.
        return "INSERT OR ABORT INTO `MyListData`(`series_id`,`img_src`,`series_name`,`description_en_list`,`landscape_image`,`category_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyListData value) {
        // Null fields bind SQL NULL, because bindString does not accept null. Placeholders 1 to 6
        // follow the column order of the INSERT.
        if (value.getSeries_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSeries_id());
        }
        if (value.getImg_src() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImg_src());
        }
        if (value.getSeries_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSeries_name());
        }
        if (value.getDescription_en_list() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription_en_list());
        }
        if (value.getLandscape_image() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLandscape_image());
        }
        if (value.getCategory_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategory_id());
        }
      }
    };
    this.__deletionAdapterOfMyListData = new EntityDeletionOrUpdateAdapter<MyListData>(__db) {
      @Override
      public String createQuery() {
        // Only series_id is bound, so the object's other fields are ignored. A null id binds NULL,
        // and "= NULL" matches no row.
        return "DELETE FROM `MyListData` WHERE `series_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyListData value) {
        if (value.getSeries_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSeries_id());
        }
      }
    };
    this.__updateAdapterOfMyListData = new EntityDeletionOrUpdateAdapter<MyListData>(__db) {
      @Override
      public String createQuery() {
        // All six columns are rewritten, and the row is found by the seventh placeholder,
        // series_id again. An object whose id isn't stored therefore updates nothing.
        return "UPDATE OR ABORT `MyListData` SET `series_id` = ?,`img_src` = ?,`series_name` = ?,`description_en_list` = ?,`landscape_image` = ?,`category_id` = ? WHERE `series_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyListData value) {
        if (value.getSeries_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSeries_id());
        }
        if (value.getImg_src() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getImg_src());
        }
        if (value.getSeries_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSeries_name());
        }
        if (value.getDescription_en_list() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription_en_list());
        }
        if (value.getLandscape_image() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLandscape_image());
        }
        if (value.getCategory_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategory_id());
        }
        // Parameter 7 repeats series_id for the WHERE clause.
        if (value.getSeries_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeries_id());
        }
      }
    };
  }

  @Override
  public void insertonlySingleSerie(MyListData serie) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyListData.insert(serie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultipleSeries(List<MyListData> serieList) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If any row fails, the earlier rows roll back too;
      // for example, with three rows where the second clashes, none are kept.
      __insertionAdapterOfMyListData.insert(serieList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSerie(MyListData serie) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMyListData.handle(serie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSerie(MyListData serie) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMyListData.handle(serie);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MyListData> fetchAll() {
    final String _sql = "SELECT * FROM MyListData";
    // Zero bind arguments. The statement comes from a pool and must be released, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once rather than per row; a missing column throws before any row is
      // read.
      final int _cursorIndexOfSeriesId = _cursor.getColumnIndexOrThrow("series_id");
      final int _cursorIndexOfImgSrc = _cursor.getColumnIndexOrThrow("img_src");
      final int _cursorIndexOfSeriesName = _cursor.getColumnIndexOrThrow("series_name");
      final int _cursorIndexOfDescriptionEnList = _cursor.getColumnIndexOrThrow("description_en_list");
      final int _cursorIndexOfLandscapeImage = _cursor.getColumnIndexOrThrow("landscape_image");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      // The list is sized from the row count; an empty table returns an empty list, not null.
      final List<MyListData> _result = new ArrayList<MyListData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyListData _item;
        _item = new MyListData();
        final String _tmpSeries_id;
        // getString returns null for SQL NULL, so null fields come back as null.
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
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor and the pooled statement are always freed.
      _cursor.close();
      _statement.release();
    }
  }
}
