/*
 * Binds the loading overlay layout: a RelativeLayout root holding an AVLoadingIndicatorView, a
 * LinearLayout background and a loading TextView. bind finds the three children in order, stops at
 * the first missing one and throws with its resource name. The root is exposed twice, as rootView
 * and as loadingLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;
import com.calsavik.calendartime.R;

public final class LoadingNewViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final LinearLayout llLoadingBg;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextView tvLoading;

  public LoadingNewViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView avi, @NonNull LinearLayout llLoadingBg,
      @NonNull RelativeLayout loadingLayout, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.avi = avi;
    this.llLoadingBg = llLoadingBg;
    this.loadingLayout = loadingLayout;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attaching is manual, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.loading_new_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingNewViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: avi first, then
      // ll_loading_bg, then tv_loading.
      AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, R.id.avi);
      if (avi == null) {
        id = R.id.avi;
        break missingId;
      }

      LinearLayout llLoadingBg = ViewBindings.findChildViewById(rootView, R.id.ll_loading_bg);
      if (llLoadingBg == null) {
        id = R.id.ll_loading_bg;
        break missingId;
      }

      // The cast sits between lookups. A missing avi or ll_loading_bg is reported before a
      // non-RelativeLayout root fails with ClassCastException, while a missing tv_loading is
      // reported only after the cast has passed.
      RelativeLayout loadingLayout = (RelativeLayout) rootView;

      TextView tvLoading = ViewBindings.findChildViewById(rootView, R.id.tv_loading);
      if (tvLoading == null) {
        id = R.id.tv_loading;
        break missingId;
      }

      // loadingLayout fills both the rootView and loadingLayout slots.
      return new LoadingNewViewBinding(loadingLayout, avi, llLoadingBg, loadingLayout,
          tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
