package com.solsavan.byscote.presenter;

/**
 * Mvp pattern base view interface
 */
public interface BaseView {

    /**
     * Spelled with a lowercase "l", unlike showLoadingView in AllMovieContract.view.
     */
    void showloadingView();

}
