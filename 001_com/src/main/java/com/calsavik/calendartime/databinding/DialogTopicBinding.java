/*
 * Wraps the dialog_topic layout, whose root is a LinearLayout holding a banner pager, an indicator
 * row, a close icon and two text views. inflate builds the tree unattached, adds it to a parent
 * when asked, and calls bind. bind requires all five children; a missing one ends the lookups with
 * a NullPointerException naming its id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.banner.BannerViewPager;

public final class DialogTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BannerViewPager topicBanner;

  @NonNull
  public final TextView tvSetTopic;

  @NonNull
  public final TextView tvTitle;

  public DialogTopicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout indicator,
      @NonNull ImageView ivClose, @NonNull BannerViewPager topicBanner,
      @NonNull TextView tvSetTopic, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivClose = ivClose;
    this.topicBanner = topicBanner;
    this.tvSetTopic = tvSetTopic;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_topic, parent, false);
    // Attachment is a separate addView call; true with a null parent fails there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, with id updated before each one, so a failure always reports
    // the first absent view, for example indicator before ivClose.
    missingId: {
      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.topicBanner;
      // This lookup returns the library-typed BannerViewPager directly; a view with this id of
      // another class would fail with a ClassCastException on assignment.
      BannerViewPager topicBanner = ViewBindings.findChildViewById(rootView, id);
      if (topicBanner == null) {
        break missingId;
      }

      id = R.id.tvSetTopic;
      TextView tvSetTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTopic == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new DialogTopicBinding((LinearLayout) rootView, indicator, ivClose, topicBanner,
          tvSetTopic, tvTitle);
    }
    // The message carries the resource name of the id that broke out, for example ending in
    // id/topicBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
