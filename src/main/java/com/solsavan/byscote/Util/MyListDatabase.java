package com.solsavan.byscote.Util;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.solsavan.byscote.model.MyListData;
import com.solsavan.byscote.roomDao.DownloadedMovieDao;
import com.solsavan.byscote.roomEntity.DownloadedMovie;

/**
 * The app's Room database ("mylist_db"): the saved series of My List and the downloaded movies.
 * Room.databaseBuilder(...).build() finds MyListDatabase_Impl beside it by name.
 */
@Database(entities = {MyListData.class, DownloadedMovie.class}, version = 1, exportSchema = false)
public abstract class MyListDatabase extends RoomDatabase {

    public abstract DaoAccess1 daoAccess1();

    public abstract DownloadedMovieDao downloadedMovieDao();
}
