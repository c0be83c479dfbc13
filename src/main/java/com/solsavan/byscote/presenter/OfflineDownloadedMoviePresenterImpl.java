/*
 * Shows the stored list of offline downloads and deletes entries, removing both the database row
 * and the matching download held by the app's ExoPlayer DownloadManager. Every path ends in
 * loadDownloadMovie, which reads all rows on an IO thread and then, on the main thread, switches
 * the view to its empty state or to the list. deleteMovieAndReloadMoive reads the rows and hands
 * them to checkExpireAndDelete, which removes those whose creation time gives a day difference of
 * zero and reloads once its stream completes. The database and the view reference are shared by
 * every method, and start is expected first so the view is initialised before any data arrives.
 */
package com.solsavan.byscote.presenter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import androidx.room.Room;

import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.solsavan.byscote.ByscoteApp;
import com.solsavan.byscote.Util.MyListDatabase;
import com.solsavan.byscote.Util.TimeUtil;
import com.solsavan.byscote.roomDao.DownloadedMovieDao;
import com.solsavan.byscote.roomEntity.DownloadedMovie;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OfflineDownloadedMoviePresenterImpl implements OflineDownloadedMovieContract.presenter {

    /**
     * Built once per presenter in the constructor; every DAO call in this class goes through it.
     */
    private final MyListDatabase database;
    /**
     * Receives every UI update from this presenter; checkExpireAndDelete reloads only while it is
     * non-null.
     */
    private OflineDownloadedMovieContract.view oflineView;

    private static final String DATABASE_NAME = "mylist_db";

    public OfflineDownloadedMoviePresenterImpl(OflineDownloadedMovieContract.view oflineView) {
        this.oflineView = oflineView;

        // The application context comes from FacebookSdk, so that SDK must be initialised before
        // this constructor runs. Destructive migration makes a schema version change drop the
        // stored download records instead of failing. Main-thread queries are allowed because
        // deleteSingleMovie and the onNext deletes below call the DAO synchronously on the calling
        // thread or the main thread.
        database = Room.databaseBuilder(FacebookSdk.getApplicationContext(),
                MyListDatabase.class, DATABASE_NAME).fallbackToDestructiveMigration().allowMainThreadQueries().build();

    }

    @Override
    public void deleteSingleMovie(DownloadedMovie downloadedMovie) {
        // The row goes first, then the download keyed by the same movie_url, then a fresh read so
        // the view stops listing the removed item.
        database.downloadedMovieDao().voidDeleteMovie(downloadedMovie);
        ((ByscoteApp)FacebookSdk.getApplicationContext()).getDownloadManager().removeDownload(downloadedMovie.getMovie_url());
        loadDownloadMovie();
    }



    @SuppressLint("CheckResult")
    @Override
    public void loadDownloadMovie() {

        // The query runs on the IO scheduler and the result is delivered on the main thread,
        // because the view methods touch UI.
        database.downloadedMovieDao()
                .fetchAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadedMovie>>() {
                    @Override
                    public void accept(List<DownloadedMovie> downloadedMovies) throws Exception {

                        // Zero rows selects the empty view, and the list itself is not passed on
                        // in that case.
                        if (downloadedMovies == null || downloadedMovies.size() == 0){
                            oflineView.showEmptyView();

                        }else{

                            oflineView.showNormalView();
                            // The cast relies on the DAO handing back an ArrayList.
                            oflineView.showMovie((ArrayList<DownloadedMovie>) downloadedMovies);

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed read is only logged; the view keeps whatever state it showed
                        // before.
                        Log.d("downloadmovie","load movie error " + throwable.getMessage());
                    }
                });


    }

    @Override
    public void deleteMovieAndReloadMoive() {


        database.downloadedMovieDao()
                .fetchAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadedMovie>>() {
                    @Override
                    public void accept(List<DownloadedMovie> downloadedMovies) throws Exception {
                        // Both the expired-entry removal and the reload happen inside
                        // checkExpireAndDelete, so this method never updates the view directly.
                        checkExpireAndDelete((ArrayList<DownloadedMovie>) downloadedMovies);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("downloadmovie","load movie error " + throwable.getMessage());
                    }
                });

    }

    @SuppressLint("CheckResult")
    public void checkExpireAndDelete(ArrayList<DownloadedMovie> mylist){

        // Each movie passes through flatMap unchanged, one to one, which leaves the items typed as
        // Object and explains the casts below. Emission and filtering run on the IO scheduler,
        // while onNext, onError and onComplete run on the main thread.
        Observable.fromIterable(mylist)
                .flatMap(new Function<DownloadedMovie, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(DownloadedMovie downloadedMovie) throws Exception {
                        return Observable.just(downloadedMovie);
                    }
                })
                .filter(new Predicate<Object>() {
                    @Override
                    public boolean test(Object o) throws Exception {

                        DownloadedMovie downloadedMovie = (DownloadedMovie) o;

                        // only movies whose day difference to the creation time is zero get removed
                        if (TimeUtil.getDiffDay(downloadedMovie.getCreatetime()) == 0){
                            // A result of zero keeps the movie in the stream for deletion; a
                            // result of 2, for example, drops it here and its row stays stored.
                            return true;
                        }

                        return false;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.d("checkdelete","start movie ");
                    }

                    @Override
                    public void onNext(Object downloadedMovie) {

                        // Runs on the main thread, one DAO delete transaction per matching movie.
                        DownloadedMovieDao downloadedMovieDao = database.downloadedMovieDao();

                        downloadedMovieDao.voidDeleteMovie((DownloadedMovie)downloadedMovie);
                        ByscoteApp byscoteApp = ((ByscoteApp)FacebookSdk.getApplicationContext());

                        DownloadManager downloadManager = byscoteApp.getDownloadManager();
                        // The download id passed is movie_url, the same key deleteSingleMovie
                        // uses, so the row and the download stay paired.
                        downloadManager.removeDownload( ((DownloadedMovie) downloadedMovie).getMovie_url());

                        ((ByscoteApp)FacebookSdk.getApplicationContext()).getDownloadManager().addListener(new DownloadManager.Listener() {
                            @Override
                            public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
                                // Only logs the id of each download the manager reports as
                                // removed.
                                Log.d("removedownload","onDownloadRemoved: " + download.request.id);
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream, so onComplete and the reload do not run.
                        Log.d("checkdelete",e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                        // Also reached for an empty list, since fromIterable then completes at
                        // once, so the view is refreshed even when nothing was deleted.
                        if (oflineView != null){
                            loadDownloadMovie();
                        }


                    }
                });
    }



    @Override
    public void start(View view) {
        // Only hands the root view to the view's init; no data is loaded here.
        oflineView.init(view);
    }
}
