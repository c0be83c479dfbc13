/*
 * The constructor looks up img_back, recycler_view and progressBar in the given view and stores
 * them in the target's fields. unbind nulls those fields and forgets the target.
 */
package com.solsavan.byscote.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsavan.byscote.R;

/**
 * Binds views from the source layout to ViewAllMovieFragmentmvp fields. unbind clears them.
 */
public class ViewAllMovieFragmentmvp_ViewBinding implements Unbinder {
  private ViewAllMovieFragmentmvp target;

  @UiThread
  public ViewAllMovieFragmentmvp_ViewBinding(ViewAllMovieFragmentmvp target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has another type.
    target.image_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'image_back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAllMovieFragmentmvp target = this.target;
    // Because target is cleared right after this check, a second unbind call throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_back = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
