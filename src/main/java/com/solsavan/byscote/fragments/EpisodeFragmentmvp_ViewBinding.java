/*
 * Binds EpisodeFragmentmvp's view fields to a layout and wires five click handlers, in
 * ButterKnife's Unbinder form. The constructor looks up every view once, fails when a required id
 * is missing, and keeps each clickable view in its own field so its listener can be removed later.
 * unbind clears the target's fields and those listeners, and works only once per binding.
 */
package com.solsavan.byscote.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.solsavan.byscote.R;

public class EpisodeFragmentmvp_ViewBinding implements Unbinder {
  private EpisodeFragmentmvp target;

  private View mylistView;

  private View downloadView;

  private View downloadProgressView;

  private View resumeView;

  private View videoIconView;

  @UiThread
  public EpisodeFragmentmvp_ViewBinding(final EpisodeFragmentmvp target, View source) {
    this.target = target;

    View view;
    target.recSimpleMovie = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recSimpleMovie'", RecyclerView.class);
    target.img_series = Utils.findRequiredViewAsType(source, R.id.img_series, "field 'img_series'", ImageView.class);
    target.btnPauseDownload = Utils.findRequiredViewAsType(source, R.id.btpauseDownload, "field 'btnPauseDownload'", Button.class);
    // A view with both a field and a click method is found once, cast for the field, and also kept
    // here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_mylist, "field 'img_mylist' and method 'onClickMylist'");
    target.img_mylist = Utils.castView(view, R.id.img_mylist, "field 'img_mylist'", ImageView.class);
    mylistView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap runs
    // onClickMylist once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMylist();
      }
    });
    target.txt_description = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txt_description'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btDownload, "field 'ivDownload' and method 'onDownloadButtonClick'");
    target.ivDownload = Utils.castView(view, R.id.btDownload, "field 'ivDownload'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadButtonClick();
      }
    });
    target.llDownloadView = Utils.findRequiredViewAsType(source, R.id.dowloadview, "field 'llDownloadView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.downloadProgressView, "field 'llDowloadProgressView' and method 'onDownloadPause'");
    target.llDowloadProgressView = Utils.castView(view, R.id.downloadProgressView, "field 'llDowloadProgressView'", LinearLayout.class);
    downloadProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadPause();
      }
    });
    target.llDownloadCompleteView = Utils.findRequiredViewAsType(source, R.id.dowloadCompleteView, "field 'llDownloadCompleteView'", LinearLayout.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.line_progress, "field 'circleProgressBar'", CircleProgressBar.class);
    target.circleProgressBarResume = Utils.findRequiredViewAsType(source, R.id.line_progress_resume_layout, "field 'circleProgressBarResume'", CircleProgressBar.class);
    target.img_premium = Utils.findRequiredViewAsType(source, R.id.premium_image, "field 'img_premium'", ImageView.class);
    target.resumeLayoutView = Utils.findRequiredViewAsType(source, R.id.resumeDownloadView, "field 'resumeLayoutView'", RelativeLayout.class);
    target.downloadCompleteView = Utils.findRequiredViewAsType(source, R.id.downloadCompleteView, "field 'downloadCompleteView'", RelativeLayout.class);
    // ivResume and video_icon have click methods but no target field, so only this local reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.ivResume, "method 'onResumeDownload'");
    resumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResumeDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_icon, "method 'onPlayMovie'");
    videoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayMovie();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodeFragmentmvp target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recSimpleMovie = null;
    target.img_series = null;
    target.btnPauseDownload = null;
    target.img_mylist = null;
    target.txt_description = null;
    target.tvTitle = null;
    target.ivDownload = null;
    target.llDownloadView = null;
    target.llDowloadProgressView = null;
    target.llDownloadCompleteView = null;
    target.circleProgressBar = null;
    target.circleProgressBarResume = null;
    target.img_premium = null;
    target.resumeLayoutView = null;
    target.downloadCompleteView = null;

    // Removing the listeners breaks the link from the views back to the target fragment through
    // the anonymous listeners.
    mylistView.setOnClickListener(null);
    mylistView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    downloadProgressView.setOnClickListener(null);
    downloadProgressView = null;
    resumeView.setOnClickListener(null);
    resumeView = null;
    videoIconView.setOnClickListener(null);
    videoIconView = null;
  }
}
