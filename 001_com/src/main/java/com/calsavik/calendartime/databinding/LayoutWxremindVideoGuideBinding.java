/*
 * Binds the video guide screen layout: a LinearLayout root holding a TextureVideoView, a pause
 * ImageView, a ProgressBar and an included title bar. bind looks the four children up in a fixed
 * order and stops at the first one missing, throwing with its resource name. The title bar is not
 * kept as a plain View but wrapped in its own ItemCommonTitleBinding.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.TextureVideoView;

public final class LayoutWxremindVideoGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextureVideoView mVideo;

  @NonNull
  public final ImageView pauseImg;

  @NonNull
  public final ProgressBar proBar;

  /**
   * This is the nested binding for the included title bar, built from the view with id top_bar
   * rather than held as a raw View.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  public LayoutWxremindVideoGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextureVideoView mVideo, @NonNull ImageView pauseImg,
      @NonNull ProgressBar proBar, @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.mVideo = mVideo;
    this.pauseImg = pauseImg;
    this.proBar = proBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWxremindVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWxremindVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done afterwards, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wxremind_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWxremindVideoGuideBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      TextureVideoView mVideo = ViewBindings.findChildViewById(rootView, R.id.mVideo);
      if (mVideo == null) {
        id = R.id.mVideo;
        break missingId;
      }

      ImageView pauseImg = ViewBindings.findChildViewById(rootView, R.id.pauseImg);
      if (pauseImg == null) {
        id = R.id.pauseImg;
        break missingId;
      }

      ProgressBar proBar = ViewBindings.findChildViewById(rootView, R.id.proBar);
      if (proBar == null) {
        id = R.id.proBar;
        break missingId;
      }

      // The included bar is found by its include id top_bar, and a missing bar is reported under
      // that id like any other child.
      View topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);
      if (topBar == null) {
        id = R.id.top_bar;
        break missingId;
      }
      // This runs only after top_bar was found, so ItemCommonTitleBinding.bind always receives a
      // non-null view.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      // The root cast happens last, after all four lookups have succeeded.
      return new LayoutWxremindVideoGuideBinding((LinearLayout) rootView, mVideo, pauseImg, proBar,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
