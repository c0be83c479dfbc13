/*
 * Pairs the offline-downloads screen with its presenter: the presenter reads and deletes
 * DownloadedMovie rows and answers by switching the view between empty and list states and passing
 * it the movies to show.
 */
package com.solsavan.byscote.presenter;

import android.net.Uri;
import android.view.View;

import com.solsavan.byscote.roomEntity.DownloadedMovie;

import java.util.ArrayList;

public interface OflineDownloadedMovieContract {

    /**
     * Declared on the contract itself, outside both nested interfaces.
     */
    void showMovie(ArrayList<DownloadedMovie> movies);

    interface view{

        void init(View rootView);

        void showLoadingView();
        void showEmptyView();

        void showNormalView();

        void playOfflineMovie(Uri movieAddress);

        void showMovie(ArrayList<DownloadedMovie> movies);
    }

    interface presenter{

        void deleteSingleMovie(DownloadedMovie downloadedMovie);

        void loadDownloadMovie();

        void deleteMovieAndReloadMoive();

        void start(View rootView);
    }


}
