/*
 * Room DAO for MyListData rows. DaoAccess1_Impl shows that inserts abort on a constraint clash and
 * that update and delete match rows by series_id.
 */
package com.solsavan.byscote.Util;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.solsavan.byscote.model.MyListData;

import java.util.List;

@Dao
public interface DaoAccess1 {

    @Insert
    void insertonlySingleSerie(MyListData serie);

    @Insert
    void insertMultipleSeries(List<MyListData> serieList);

    @Query("SELECT * FROM MyListData")
    List<MyListData> fetchAll();

    @Update
    void updateSerie(MyListData serie);

    @Delete
    void deleteSerie(MyListData serie);
}
