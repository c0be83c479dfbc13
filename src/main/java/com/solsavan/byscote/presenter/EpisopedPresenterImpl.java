/*
 * Drives the episode screen for EpisoteContract. It fetches a log event, series, latest movies,
 * episodes and cookies in one combined request, and runs m3u8 downloads through the application's
 * DownloadTracker and DemoDownloadService. It also keeps a Room database of downloaded movies and
 * of the user's saved series. Network and database work runs on the RxJava io scheduler or on a
 * plain thread, and results return to the view on the main thread. start must run before any
 * method that reads the database field, because it builds the database there; only
 * updateMovieDownloadProgress builds it itself when it is missing. saveFavoriteMovie and
 * checkAlreadyExistMovie share the fields mylist, already_exist and delete_position.
 */
package com.solsavan.byscote.presenter;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;

import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.offline.DownloadService;
import com.solsavan.byscote.ByscoteApp;
import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.Constant;
import com.solsavan.byscote.RestClient.RestClient;
import com.solsavan.byscote.Util.MyListDatabase;
import com.solsavan.byscote.model.MyListData;
import com.solsavan.byscote.model.SeriesList;
import com.solsavan.byscote.model.request.CombineResoponseMovieAndSimalarMovie;
import com.solsavan.byscote.model.request.ReqestLogEvent;
import com.solsavan.byscote.model.request.RequestEpisodeList;
import com.solsavan.byscote.model.request.RequestLatestList;
import com.solsavan.byscote.model.request.RequestSeriesList;
import com.solsavan.byscote.model.response.CookieResponse;
import com.solsavan.byscote.model.response.GeneralResponse;
import com.solsavan.byscote.model.response.ResponseEpisodeList;
import com.solsavan.byscote.model.response.ResponseLatestList;
import com.solsavan.byscote.model.response.ResponseSeries;
import com.solsavan.byscote.model.response.WifiResponse;
import com.solsavan.byscote.roomEntity.DownloadedMovie;
import com.solsavan.byscote.service.DemoDownloadService;
import com.solsavan.byscote.service.DownloadTracker;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function5;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EpisopedPresenterImpl implements EpisoteContract.presenter {
    private static final String TAG = "EpisopedPresenterImpl";
    /**
     * Set only by the one-argument constructor; every method that reports to the screen goes
     * through it.
     */
    private EpisoteContract.view view;
    /**
     * The saved-series list read last by saveFavoriteMovie or checkAlreadyExistMovie, written from
     * their background threads.
     */
    List<MyListData> mylist;
    /**
     * Index of the matching entry found by saveFavoriteMovie, later used to pick the row to delete
     * after the list is read again.
     */
    int delete_position;

    /**
     * Whether the series checked last is already saved; it stays set between calls, and
     * saveFavoriteMovie reads it to choose between delete and insert.
     */
    boolean already_exist = false;

    /**
     * These query strings are built once, when the presenter is constructed, from the static
     * ByscoteMainActivity values at that moment, so this instance never sees later changes to
     * uuid, token, device id or user id. The token is also passed separately with each call.
     */
    private String log_event_url = Constant.BASE_URL + "log_event?uuid=" + ByscoteMainActivity.uuid + "&token=" + ByscoteMainActivity.token
            + "&did=" + ByscoteMainActivity.deviceid + "&app_version=2.1&user_id=" + ByscoteMainActivity.user_id;
    private String episodeUrl = Constant.BASE_URL + "movie_episode?uuid=" + ByscoteMainActivity.uuid + "&token=" + ByscoteMainActivity.token
            + "&did=" + ByscoteMainActivity.deviceid + "&app_version=2.1&user_id="+ ByscoteMainActivity.user_id;
    private String seiresUrl = Constant.BASE_URL +"movie_series?uuid="+ ByscoteMainActivity.uuid + "&did=" + ByscoteMainActivity.deviceid + "&token=" + ByscoteMainActivity.token + "&app_version=2.1&user_id="+ ByscoteMainActivity.user_id;
    private String latestMovieUrl = Constant.BASE_URL + "latest_movie?uuid=" + ByscoteMainActivity.uuid + "&did=" + ByscoteMainActivity.deviceid + "&app_version=2.1&token=" + ByscoteMainActivity.token + "&user_id="+ ByscoteMainActivity.user_id;
    /**
     * The same name is used in start and in updateMovieDownloadProgress, so both open the same
     * database file.
     */
    private static final String DATABASE_NAME = "mylist_db";
    private MyListDatabase database;

    public EpisopedPresenterImpl(EpisoteContract.view view) {
        this.view = view;
    }

    @Override
    public void onPresenterDestory() {

    }

    /**
     * Leaves view null, so such an instance can only serve methods that never touch the view, such
     * as updateMovieDownloadProgress.
     */
    public EpisopedPresenterImpl() {

    }

    @Override
    public void start(final View view) {

        this.view.init(view);
        // fallbackToDestructiveMigration makes Room drop and rebuild the tables when the schema
        // version changes without a migration, which loses saved series and download rows.
        database = Room.databaseBuilder(FacebookSdk.getApplicationContext(), MyListDatabase.class, DATABASE_NAME).fallbackToDestructiveMigration().build();

    }

    @Override
    public void loadMovieDetail() {

    }


    @Override
    public void pauseDownload(int progress, String movieUrl) {

        // Pauses every download held by the app-wide DownloadManager, not only the one for this
        // screen.
        DownloadTracker downloadTracker = ((ByscoteApp) FacebookSdk.getApplicationContext()).getDownloadTracker();
        downloadTracker.getDownloadManager().pauseDownloads();
        try {
            // Also tells DemoDownloadService to pause, with foreground false; if this throws
            // IllegalStateException, the same call is made once more.
            DownloadService.sendPauseDownloads(view.getViewContext(), DemoDownloadService.class, false);
        }catch (IllegalStateException e){
            DownloadService.sendPauseDownloads(view.getViewContext(), DemoDownloadService.class, false);
        }
        // The caller's progress value is shown as given; nothing is written to the database here.
        view.showResumeDownloadlayout(progress);
    }

    @Override
    public void checkDownloadStatus(String movieUrl) {
        Log.d(TAG, "checkDownloadStatus() called with: seriesId = [" + movieUrl + "]");
        // Reads the stored row for this URL off the main thread, then picks one of four layouts on
        // the main thread.
        database.downloadedMovieDao().findDownloadedMovieById(movieUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MaybeObserver<DownloadedMovie>() {
            @Override
            public void onSubscribe(Disposable d) {
                com.google.android.exoplayer2.util.Log.d("database ", "find movie error  subscrible ");
            }

            @Override
            public void onSuccess(DownloadedMovie downloadedtv) {
                // The checks run in order, so the complete flag wins over progress. A row with
                // complete true and progress 40 shows the already-downloaded layout, complete
                // false with progress 99 shows the download-complete view, and complete false with
                // 55 shows the resume layout at 55.
                if (downloadedtv == null) {

                    view.showForDownloadView();


                } else if (downloadedtv.isCompleteDownload()) {

                    view.showAlreadyDownloadLayout();


                } else if (downloadedtv.getDownloadProgerss() >= 99) {

                    view.showDownloadCompleteView();


                } else {
                    view.showResumeDownloadlayout(downloadedtv.getDownloadProgerss());


                }


            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, so the screen keeps whatever layout it had.
                com.google.android.exoplayer2.util.Log.d("database ", "find movie error " + e.getMessage());
            }

            @Override
            public void onComplete() {
                // Reached when the lookup ends without a row; only a log line is written and the
                // layout is not changed.
                com.google.android.exoplayer2.util.Log.d("database ", "find movie error  compltet ");

            }
        });

    }

    @Override
    public void resumeDownload(DownloadedMovie downloedTv, String cookies) {
        ((ByscoteApp) FacebookSdk.getApplicationContext()).setCookieValue(cookies);
        ((ByscoteApp) FacebookSdk.getApplicationContext()).getDownloadTracker();
        // The cookies are put on the application object first. Then the service is asked to resume
        // every paused download, with the same single repeat on IllegalStateException as in
        // pauseDownload.
        try {
            DownloadService.sendResumeDownloads(view.getViewContext(), DemoDownloadService.class, false);
        }catch (IllegalStateException e){
            DownloadService.sendResumeDownloads(view.getViewContext(), DemoDownloadService.class, false);
        }

        // The progress layout appears at once, without waiting for the service to report anything.
        view.showDownloadProgressLayout();


    }


    @Override
    public void sendLogEvent() {
        // Only shows the loading view; the log event itself is sent by preloadMovieInformation.
        view.showLoadingView();


    }

    @Override
    public void preloadMovieInformation(ReqestLogEvent reqestLogEvent,RequestLatestList MovielatestReuqest,
                                        RequestSeriesList SeriesReqyest, RequestEpisodeList EpisodeRequest) {
        // combineLatest emits nothing until each of the five sources has emitted at least once. A
        // later emission from any source rebuilds the combined result from the newest values, and
        // an error from any one source ends the whole chain through onError.
        Observable.combineLatest(
                RestClient.getInstance(true).getApiServices().logEvent(log_event_url,ByscoteMainActivity.token,reqestLogEvent),
                RestClient.getInstance(true).getApiServices().getSeriesList(seiresUrl,ByscoteMainActivity.token,SeriesReqyest),
                RestClient.getInstance(true).getApiServices().getLatestMovieList(latestMovieUrl,ByscoteMainActivity.token,MovielatestReuqest),
                RestClient.getInstance(true).getApiServices().getEpisode(episodeUrl,ByscoteMainActivity.token, EpisodeRequest),
                RestClient.getInstance(true).getApiServices().getCookie(),
                new Function5<GeneralResponse
                        , ResponseSeries,
                        ResponseLatestList,
                        ResponseEpisodeList,CookieResponse,CombineResoponseMovieAndSimalarMovie>() {
                    @Override
                    public CombineResoponseMovieAndSimalarMovie apply(GeneralResponse logrevent, ResponseSeries seriesResponse, ResponseLatestList latestmovie, ResponseEpisodeList movieEpisode, CookieResponse cookieResponse) throws Exception {
                        // Only the cookie list is taken from the cookie response; the other four
                        // responses are passed whole.
                        return new CombineResoponseMovieAndSimalarMovie(seriesResponse,movieEpisode,logrevent,latestmovie,cookieResponse.getCookies());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<CombineResoponseMovieAndSimalarMovie>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        com.google.android.exoplayer2.util.Log.d(TAG, "start subscribe");


                        // The loading view appears as soon as the subscription starts, before any
                        // request returns.
                        view.showLoadingView();

                    }

                    @Override
                    public void onNext(CombineResoponseMovieAndSimalarMovie response) {
                        view.showNormalView();
                        // The normal view is restored first, so the data arrives with the content
                        // layout already visible.
                        view.onPreloadSuccess(response);


                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failure of any of the five requests shows the error view with that
                        // throwable's message, which may be null.
                        view.showErrorView(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        view.showNormalView();


                    }
                });
    }

    @Override
    public void updateMovieDownloadProgress(String movie_url, int progress, boolean complete_status) {
        if (database == null) {
            // Callers may reach this before start, so the database is built here with the same
            // name and options when it is still null.
            database = Room.databaseBuilder(FacebookSdk.getApplicationContext(), MyListDatabase.class, DATABASE_NAME).fallbackToDestructiveMigration().build();
        }
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                // Writes only the progress for this URL, on the io scheduler.
                database.downloadedMovieDao().updateProgress(movie_url, progress);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

                com.google.android.exoplayer2.util.Log.d("database", " update subscrible ");
            }

            @Override
            public void onComplete() {
                com.google.android.exoplayer2.util.Log.d("database", " update on complete ");

            }

            @Override
            public void onError(Throwable e) {
                // A failed write is only logged; the stored progress keeps its old value.
                com.google.android.exoplayer2.util.Log.d("database", "updatea errro " + e.getMessage());

            }

        });

        // This read is subscribed right after the write and is not chained to it, so nothing
        // orders it after the write; it only logs the stored progress.
        database.downloadedMovieDao().findDownloadedMovieById(movie_url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownloadedMovie>() {
            @Override
            public void accept(DownloadedMovie downloadedtv) throws Exception {
                com.google.android.exoplayer2.util.Log.d("database", "downloadmove update " + String.valueOf(downloadedtv.getDownloadProgerss()));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                com.google.android.exoplayer2.util.Log.d("database", "download error" + throwable.getMessage());
            }
        });
    }

    @Override
    public void downloadVideo(final DownloadedMovie downloedTv, String cookies) {

        ((ByscoteApp) FacebookSdk.getApplicationContext()).setCookieValue(cookies);
        // The cookies go onto the application object before the tracker is taken from it and the
        // service is started.
        DownloadTracker downloadTracker = ((ByscoteApp) FacebookSdk.getApplicationContext()).getDownloadTracker();
        try {
            // Starts the download service normally; if that throws IllegalStateException, it is
            // started as a foreground service instead.
            DownloadService.start(view.getViewContext(), DemoDownloadService.class);
        }catch (IllegalStateException e){
            DownloadService.startForeground(view.getViewContext(), DemoDownloadService.class);
        }
        // The view's activity is cast to FragmentActivity for its fragment manager, so the view
        // must be hosted in one or a ClassCastException follows. The movie URL serves both as the
        // download id and as the content Uri, and the string m3u8 is passed with them.
        downloadTracker.toggleDownload(((FragmentActivity) view.getViewContext()).getSupportFragmentManager(),
                downloedTv.getMovie_url(),
                Uri.parse(downloedTv.getMovie_url()),
                "m3u8",
                ((ByscoteApp) FacebookSdk.getApplicationContext()).buildRenderersFactory(false));

        // look up the movie in the database; insert it if not yet stored
        database.downloadedMovieDao().findDownloadedMovieById(downloedTv.getMovie_url()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).switchIfEmpty(new Maybe<DownloadedMovie>() {
            // An empty lookup is replaced by this Maybe, which emits null as its success value;
            // onSuccess below reads null as no stored row.
            @Override
            protected void subscribeActual(MaybeObserver<? super DownloadedMovie> observer) {
                observer.onSuccess(null);
            }
        }).subscribe(new MaybeObserver<DownloadedMovie>() {


            @Override
            public void onSubscribe(Disposable d) {


            }

            @Override
            public void onSuccess(final DownloadedMovie tv) {

                // Only a missing row leads to an insert; an existing row for this URL is left as
                // it is, keeping its old progress and complete flag.
                if (tv == null) {

                    insertDownloadMovie(downloedTv);

                }
                com.google.android.exoplayer2.util.Log.d("database", "insert no old movie found insert new movie  ");
            }

            @Override
            public void onError(Throwable e) {
                // On error nothing is inserted and the layout stays as it was.
                com.google.android.exoplayer2.util.Log.d("database", "download search for  insert " + e.getMessage());
            }

            @Override
            public void onComplete() {
                com.google.android.exoplayer2.util.Log.d("database", "search for dowload complete  ");
            }
        });
    }


    /**
     * Inserts the row on the io scheduler and, once Room reports success, switches the view to the
     * progress layout on the main thread. It uses the database field, so start must have run
     * first.
     */
    public void insertDownloadMovie(final DownloadedMovie movie) {
        Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {

                database.downloadedMovieDao().insertMovie(movie);


            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

                com.google.android.exoplayer2.util.Log.d("database", "download save start ");
            }

            @Override
            public void onComplete() {
                com.google.android.exoplayer2.util.Log.d("database", "save complete ");
                view.showDownloadProgressLayout();

                com.google.android.exoplayer2.util.Log.d("database", "saving in database complete ");
            }

            @Override
            public void onError(Throwable e) {
                // On failure only a log line is written and the progress layout is not shown.
                com.google.android.exoplayer2.util.Log.d("database", "download error" + e.getMessage());
            }

        });
    }

    @Override
    public void loadAlertDialog() {
        view.showAlretDialog();
    }

    @Override
    public void saveFavoriteMovie(SeriesList series,String category_id) {
        com.google.android.exoplayer2.util.Log.d("save category id",String.valueOf(category_id));
        // fetchAll returns the list directly, so these DAO calls block; they run on a new plain
        // thread, and every view call is posted back with runOnUiThread. The method toggles the
        // saved state: a series already in the list is deleted and the add icon shown, and any
        // other series is inserted and the done icon shown.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mylist = database.daoAccess1().fetchAll();

                if (mylist.size() != 0) {
                    for (int index = 0; index < mylist.size(); index++) {

                        // series.getSeries_id() must not be null. Example: for saved ids A, B, C
                        // and series B, the match at index 1 sets already_exist true and
                        // delete_position 1, posts the done icon and stops the loop. Each
                        // non-matching entry before it sets already_exist to false.
                        if (series.getSeries_id().equals(mylist.get(index).getSeries_id())) {
                            already_exist=true;
                            delete_position=index;

                            view.getviewcontent().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.showIconDone();
                                }
                            });
                            break;

                        }
                        else {
                            already_exist=false;
                        }

                    }

                }
                if (already_exist) {

                    // The list is read again and the row at delete_position is removed, B at index
                    // 1 in the example. The add icon is posted after the done icon from the loop,
                    // so it is the last icon shown.
                    mylist = database.daoAccess1().fetchAll();
                    if(mylist.size()!=0){
                        MyListData existsingdata = mylist.get(delete_position);
                        database.daoAccess1().deleteSerie(existsingdata);
                        view.getviewcontent().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                view.showIconAdd();
                            }
                        });

                        // Cleared so the next call does not start from the saved state.
                        already_exist=false;

                    }


                } else {

                    // Copies the fields shown in the saved list from the series, plus the caller's
                    // category id.
                    MyListData my = new MyListData();
                    my.setCategory_id(category_id);
                    my.setSeries_name(series.getSeries_name());
                    my.setSeries_id(series.getSeries_id());
                    my.setLandscape_image(series.getLandscape_image());
                    my.setImg_src(series.getImg_src());
                    my.setDescription_en_list(series.getDescription_en_list());

                    Log.i("My list set name",series.getSeries_name());

                    // The in-memory list gets the new entry as well as the database.
                    mylist.add(my);
                    database.daoAccess1().insertonlySingleSerie(my);
                    view.getviewcontent().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.showIconDone();
                        }
                    });

                }

            }
        });
        thread.start();

    }

    @Override
    public void checkAlreadyExistMovie(final String serie_id) {

        // Uses the same background-thread pattern as saveFavoriteMovie. Each entry whose series id
        // equals serie_id posts showIconDone, and when nothing matches nothing is posted, so the
        // icon stays as the view had it.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mylist = database.daoAccess1().fetchAll();
                if (mylist.size() != 0) {
                    for (int index = 0; index < mylist.size(); index++) {

                        // serie_id must not be null, since equals is called on it.
                        if (serie_id.equals(mylist.get(index).getSeries_id())) {
                            already_exist=true;
                            view.getviewcontent().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.showIconDone();
                                }
                            });

                        }
                        else {
                            already_exist=false;
                        }

                    }

                }

            }
        });
        thread.start();

    }

    @Override
    public void loadWifiData() {

        // Hands the org value of the wifi reply to view.getWifiAsn. Errors and completion are
        // ignored, so a failed request leaves the view unchanged.
        RestClient.getInstance(true).getApiServices().getWifiUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<WifiResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WifiResponse s) {
                        view.getWifiAsn(s.getOrg());

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
