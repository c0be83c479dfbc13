/*
 * Declares Room access to the DownloadedMovie table: list every row as a Single, look one row up
 * by movie_url either as a Maybe or synchronously, insert a row, delete one by its key, and set
 * the download progress of the row with a given URL.
 */
package com.solsavan.byscote.roomDao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.solsavan.byscote.roomEntity.DownloadedMovie;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface DownloadedMovieDao {

    @Query("SELECT * FROM DownloadedMovie")
    Single<List<DownloadedMovie>> fetchAll();


    @Query("select * from downloadedmovie where movie_url = :url")
    Maybe<DownloadedMovie> findDownloadedMovieById(String url);

    @Query("select * from downloadedmovie where movie_url = :url")
    DownloadedMovie getDownloadedMovieById(String url);



    @Insert
    void insertMovie(DownloadedMovie downloadedMovie);

    @Delete
    void voidDeleteMovie(DownloadedMovie downloadedMovie);


    /**
     * Arguments bind by name, so the parameter order need not match the placeholder order; the
     * result is the count of rows changed.
     */
    @Query("update  downloadedmovie set downloadProgerss= :progress where movie_url = :url")
    public abstract int updateProgress(String url, int progress);
}
