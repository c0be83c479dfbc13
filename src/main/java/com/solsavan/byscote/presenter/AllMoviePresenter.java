/*
 * Loads the all-movies listing over REST with RxJava and moves the view between its states. Each
 * load runs the call on the IO scheduler and delivers results on the Android main thread, so every
 * view method is called on the UI thread. loadAllSerieMovie fetches the first page and shows the
 * loading view while it waits; loadNextSerieMovie fetches further pages without that. Both send
 * the same URL and token, carry the page inside the request, and pass every reply to
 * preloadSuccess.
 */
package com.solsavan.byscote.presenter;

import android.view.View;

import com.solsavan.byscote.ByscoteMainActivity;
import com.solsavan.byscote.Constant;
import com.solsavan.byscote.RestClient.RestClient;
import com.solsavan.byscote.model.request.RequestAllmovieList;
import com.solsavan.byscote.model.response.AllMovieResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AllMoviePresenter implements AllMovieContract.presenter {

    private AllMovieContract.view mview;

    /**
     * Built once when the presenter is created, from the main activity's static values at that
     * moment, so a later change to the token or user id does not reach this string. The token is
     * also passed separately on each call.
     */
    private String all_serir_movie_url = Constant.BASE_URL+"mymv_watch_all?uuid="+
            ByscoteMainActivity.uuid+"&token="+
            ByscoteMainActivity.token+
            "&did="+
            ByscoteMainActivity.deviceid+
            "&app_version="+"2.1"+"&user_id="+ByscoteMainActivity.user_id;



    public AllMoviePresenter(AllMovieContract.view mview){
        this.mview = mview;
    }

    @Override
    public void start(View view) {
        mview.init(view);
    }

    @Override
    public void loadAllSerieMovie(RequestAllmovieList list) {

        RestClient.getInstance(true).getApiServices()
                .getAllSerieMovie(all_serir_movie_url, ByscoteMainActivity.token, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AllMovieResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Runs before the request goes out, so the loading view appears at once.
                        mview.showLoadingView();
                    }

                    @Override
                    public void onNext(@NonNull AllMovieResponse allMovieResponse) {
                        mview.showNormalView();
                        mview.preloadSuccess(allMovieResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure only restores the normal view; preloadSuccess is not called
                        // and the error is not shown.
                        mview.showNormalView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadNextSerieMovie(RequestAllmovieList list) {

        RestClient.getInstance(true).getApiServices()
                .getAllSerieMovie(all_serir_movie_url, ByscoteMainActivity.token, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<AllMovieResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AllMovieResponse allMovieResponse) {
                        mview.showNormalView();
                        mview.preloadSuccess(allMovieResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure only the progress bar is hidden; success here calls
                        // showNormalView and leaves the progress bar as it is.
                        mview.hideProgressBar();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
