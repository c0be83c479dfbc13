/*
 * Maps one page of the all-movies listing: the series on that page, a status, whether more pages
 * follow, the current page number and a due flag. Only the page number is an int; the rest are
 * strings, so the more-pages and due flags arrive as text, not booleans.
 */
package com.solsavan.byscote.model.response;

import com.google.gson.annotations.SerializedName;
import com.solsavan.byscote.model.SeriesList;

import java.util.ArrayList;

public class AllMovieResponse {


    @SerializedName("list")
    public ArrayList<SeriesList> allMovieList;

    @SerializedName("status")
    public String status;

    @SerializedName("hasmore")
    public String hasmore;

    /**
     * Package-private unlike its siblings and read through getCurrent_page; if the JSON has no
     * currentpage key it stays 0.
     */
    @SerializedName("currentpage")
    int current_page;

    @SerializedName("isdue")
    public String isdue;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsdue() {
        return isdue;
    }

    public void setIsdue(String isdue) {
        this.isdue = isdue;
    }

    public ArrayList<SeriesList> getAllMovieList() {
        return allMovieList;
    }

    public void setAllMovieList(ArrayList<SeriesList> allMovieList) {
        this.allMovieList = allMovieList;
    }

    public String getHasmore() {
        return hasmore;
    }

    public void setHasmore(String hasmore) {
        this.hasmore = hasmore;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }
}
