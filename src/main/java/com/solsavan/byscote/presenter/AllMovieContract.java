/*
 * Pairs the all-movies screen with its presenter: the presenter's start hands the root View to the
 * view's init, and its two load methods take a request that the view builds with
 * getallMovieRequest. The view side exposes loading, normal and progress-bar states that the
 * presenter switches between.
 */
package com.solsavan.byscote.presenter;

import android.view.View;

import com.solsavan.byscote.model.SeriesList;
import com.solsavan.byscote.model.request.RequestAllmovieList;
import com.solsavan.byscote.model.response.AllMovieResponse;

import java.util.ArrayList;

public interface AllMovieContract {

    interface view {
        void init(View view);
        /**
         * The user id is passed as a String while the page is an int. Both go into the
         * RequestAllmovieList.
         */
        RequestAllmovieList getallMovieRequest(String user_id, int page);
        void showLoadingView();
        void showNormalView();
        /**
         * Called with each page that arrives, for the first load and for later pages alike.
         */
        void preloadSuccess(AllMovieResponse response);
        void showAllMovieList(ArrayList<SeriesList> list);
        View getNormalView();
        View getLoadingView();
        void showProgressBar();
        void hideProgressBar();
    }

    interface presenter {
        void start(View view);
        void loadAllSerieMovie(RequestAllmovieList req);
        void loadNextSerieMovie(RequestAllmovieList req);
    }
}
