/*
 * Room DAO for NotiData rows, offering single and bulk inserts, a read of the whole table, and
 * update and delete, which Room matches by the entity's primary key.
 */
package com.solsavan.byscote.Util;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.solsavan.byscote.model.NotiData;

import java.util.List;

@Dao
public interface DaoAccess {

    @Insert
    void insertOnlySingleMovie(NotiData notiData);

    @Insert
    void insertMultipleMovies(List<NotiData> notiDatas);

    @Query("SELECT * FROM NotiData")
    List<NotiData> fetchAll();

    @Update
    void updateMovie(NotiData notiData);

    @Delete
    void deleteMovie(NotiData notiData);
}
