/*
 * Holds five results side by side in one object: a series list reply, an episode list, the status
 * reply for a logged event, a latest list and a cookie set. The constructor takes all five at once
 * and stores the references as given, with no null checks. Four of them can be replaced later
 * through setters, while the cookies can only be read.
 */
package com.solsavan.byscote.model.request;

import com.solsavan.byscote.model.response.Cookies;
import com.solsavan.byscote.model.response.GeneralResponse;
import com.solsavan.byscote.model.response.ResponseEpisodeList;
import com.solsavan.byscote.model.response.ResponseLatestList;
import com.solsavan.byscote.model.response.ResponseSeries;

public class CombineResoponseMovieAndSimalarMovie {

    private ResponseSeries responseSeries;
    private ResponseEpisodeList responseEpisodeList;
    /**
     * Typed as the generic status-and-message reply rather than a type of its own.
     */
    private GeneralResponse responseLogEvent;
    private ResponseLatestList responseLatestList;
    /**
     * No setter exists for this field, so the cookies passed to the constructor stay for the life
     * of the object.
     */
    private Cookies cookieResponse;

    public CombineResoponseMovieAndSimalarMovie(ResponseSeries responseSeries, ResponseEpisodeList responseEpisodeList, GeneralResponse responseLogEvent, ResponseLatestList responseLatestList, Cookies cookieResponse){
        this.responseSeries = responseSeries;
        this.responseEpisodeList = responseEpisodeList;
        this.responseLogEvent = responseLogEvent;
        this.responseLatestList = responseLatestList;
        this.cookieResponse = cookieResponse;
    }

    public ResponseSeries getResponseSeries() {
        return responseSeries;
    }

    public void setResponseSeries(ResponseSeries responseSeries) {
        this.responseSeries = responseSeries;
    }

    public ResponseEpisodeList getResponseEpisodeList() {
        return responseEpisodeList;
    }

    public void setResponseEpisodeList(ResponseEpisodeList responseEpisodeList) {
        this.responseEpisodeList = responseEpisodeList;
    }

    public Cookies getCookieResponse() {
        return cookieResponse;
    }

    public GeneralResponse getResponseLogEvent() {
        return responseLogEvent;
    }

    public void setResponseLogEvent(GeneralResponse responseLogEvent) {
        this.responseLogEvent = responseLogEvent;
    }

    public ResponseLatestList getResponseLatestList() {
        return responseLatestList;
    }

    public void setResponseLatestList(ResponseLatestList responseLatestList) {
        this.responseLatestList = responseLatestList;
    }
}
