/*
 * Splits the episode screen into a view, which owns the layouts, icons and request bodies, and a
 * presenter, which EpisopedPresenterImpl implements with network, download and database work. The
 * presenter takes the activity and the request builders from the view, and answers by calling the
 * view's show methods on the main thread.
 */
package com.solsavan.byscote.presenter;

import android.app.Activity;
import android.view.View;

import com.solsavan.byscote.model.Episode;
import com.solsavan.byscote.model.SeriesList;
import com.solsavan.byscote.model.request.CombineResoponseMovieAndSimalarMovie;
import com.solsavan.byscote.model.request.ReqestLogEvent;
import com.solsavan.byscote.model.request.RequestEpisodeList;
import com.solsavan.byscote.model.request.RequestLatestList;
import com.solsavan.byscote.model.request.RequestSeriesList;
import com.solsavan.byscote.model.response.Cookies;
import com.solsavan.byscote.roomEntity.DownloadedMovie;

import java.util.ArrayList;

public interface EpisoteContract {

    interface view{
        /**
         * EpisopedPresenterImpl uses this activity to reach the download service, and in
         * downloadVideo it casts it to FragmentActivity.
         */
        Activity getViewContext();
        View getLoadingView();
        View getNormalView();
        void showLoadingView();
        void showNormalView();
        void showErrorView(String message);
        void showDialogError(String message);
        void showPremiumImageView();
        void showNormalImageView();
        void init(View rootView);
        void getWifiAsn(String asn);
        void showForDownloadView();
        void showAlreadyDownloadLayout();
        /**
         * progress comes either from a stored download row or from the caller of pauseDownload; no
         * range is enforced here.
         */
        void showResumeDownloadlayout(int progress);
        void showDownloadProgressLayout();
        void showDownloadCompleteView();
        void showIconAdd();
        void showIconDone();
        void onPreloadSuccess(CombineResoponseMovieAndSimalarMovie moiviedata);
        void showDetailInformation();
        void showSimaplarMovie(ArrayList<SeriesList> data);
        void showAlretDialog();
        void setDownloadMovie(SeriesList seriesList,Episode episode);
        RequestSeriesList getSeriesRequest(String category);
        RequestLatestList getMovelatestMovieRequest(String userID);
        RequestEpisodeList getEpisodeRequest(String seriesId);
        ReqestLogEvent getLogEventRequest();
        /**
         * Also returns an Activity; the presenter uses this one to post icon updates with
         * runOnUiThread from its background threads.
         */
        Activity getviewcontent();
        String getCategory();
        SeriesList getSeries();
        void setCookies(Cookies cookies);
    }
    interface presenter{
         /**
          * In EpisopedPresenterImpl this must be called first, because it builds the database the
          * other calls use.
          */
         void start(View rootView);
         void resumeDownload(DownloadedMovie download, String cookies);
         void pauseDownload(int progress,String movieUrl);
         void checkDownloadStatus(String movieUrl);
         void downloadVideo(DownloadedMovie downloadedtv, String cookies);
         void loadMovieDetail();
         void loadAlertDialog();
         void saveFavoriteMovie(SeriesList series,String category_id);
         void checkAlreadyExistMovie(String serie_id);
         void loadWifiData();
         void onPresenterDestory();
         void sendLogEvent();
         /**
          * The four bodies go with the log, series, latest and episode requests, and a cookie
          * fetch runs alongside them; the combined result comes back through onPreloadSuccess.
          */
         void preloadMovieInformation(ReqestLogEvent reqestLogEvent,RequestLatestList MovielatestReuqest,
                                      RequestSeriesList SeriesReqyest, RequestEpisodeList EpisodeRequest);
         void updateMovieDownloadProgress(String movie_url, int progress, boolean isComplete);
    }

}
