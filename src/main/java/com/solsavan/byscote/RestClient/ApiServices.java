/*
 * Retrofit interface listing the app's HTTP calls; each returns an RxJava Observable that emits
 * the parsed response body. Every POST method takes its endpoint through @Url, so callers choose
 * the address at run time. All of them except getAllUserData also send a "token" header. The two
 * GET calls name absolute URLs, which Retrofit uses in place of the base URL.
 */
package com.solsavan.byscote.RestClient;

import com.solsavan.byscote.model.request.ReqestLogEvent;
import com.solsavan.byscote.model.request.RequestAllmovieList;
import com.solsavan.byscote.model.request.RequestEpisodeList;
import com.solsavan.byscote.model.request.RequestLatestList;
import com.solsavan.byscote.model.request.RequestSeriesList;
import com.solsavan.byscote.model.request.RequestUserData;
import com.solsavan.byscote.model.response.AllMovieResponse;
import com.solsavan.byscote.model.response.CookieResponse;
import com.solsavan.byscote.model.response.GeneralResponse;
import com.solsavan.byscote.model.response.ResponseEpisodeList;
import com.solsavan.byscote.model.response.ResponseLatestList;
import com.solsavan.byscote.model.response.ResponseSeries;
import com.solsavan.byscote.model.response.ResponseUserData;
import com.solsavan.byscote.model.response.WifiResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiServices {

    @POST
    Observable<ResponseEpisodeList> getEpisode(
            @Url String url,
            @Header("token") String token,
            @Body RequestEpisodeList episodeRequest);

    /**
     * Fixed absolute address, parsed into WifiResponse; no header or body is sent.
     */
    @GET("https://ipinfo.io/json")
    Observable<WifiResponse> getWifiUser();

    @GET("https://streaming.example/test42?json=1")
    Observable<CookieResponse> getCookie();

    @POST
    Observable<GeneralResponse> logEvent(
            @Url String url
            , @Header("token") String token
            , @Body ReqestLogEvent accountLogData);

    @POST
    Observable<ResponseLatestList> getLatestMovieList(
            @Url String url
            , @Header("token") String token
            , @Body RequestLatestList latestListRequest);

    /**
     * The only POST that sends no token header; the request carries just the body.
     */
    @POST
    Observable<ResponseUserData> getAllUserData(
            @Url String url
            , @Body RequestUserData userData);


    @POST
    Observable<AllMovieResponse> getAllSerieMovie(
            @Url String url
            , @Header("token") String token
            , @Body RequestAllmovieList allMovieRequest);

    @POST
    Observable<ResponseSeries> getSeriesList(
            @Url String url
            , @Header("token") String token
            , @Body RequestSeriesList seriesListRequest);
}
