/*
 * Binds fragment_log_details, a LinearLayout root, to five typed fields. They are an ImageView
 * with id iv_log_details_back, a SmartRefreshLayout, a RecyclerView, a second ImageView with id
 * titleLayoutBottom and a TextView for the title. inflate creates the tree and passes its root to
 * bind. bind looks up the five views in a fixed order and builds the binding only when all are
 * found. Otherwise it throws with the resource name of the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;

public final class FragmentLogDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogDetailsBack;

  /**
   * The lookup casts to SmartRefreshLayout, so the view with this id must be of that class.
   */
  @NonNull
  public final SmartRefreshLayout logDetailsRefresh;

  @NonNull
  public final RecyclerView rvLogDetails;

  @NonNull
  public final ImageView titleLayoutBottom;

  @NonNull
  public final TextView tvLogDetailsTitle;

  public FragmentLogDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLogDetailsBack, @NonNull SmartRefreshLayout logDetailsRefresh,
      @NonNull RecyclerView rvLogDetails, @NonNull ImageView titleLayoutBottom,
      @NonNull TextView tvLogDetailsTitle) {
    this.rootView = rootView;
    this.ivLogDetailsBack = ivLogDetailsBack;
    this.logDetailsRefresh = logDetailsRefresh;
    this.rvLogDetails = rvLogDetails;
    this.titleLayoutBottom = titleLayoutBottom;
    this.tvLogDetailsTitle = tvLogDetailsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root for bind. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_log_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return, and id still holds the id whose lookup came back null.
    missingId: {
      id = R.id.iv_log_details_back;
      ImageView ivLogDetailsBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLogDetailsBack == null) {
        break missingId;
      }

      id = R.id.log_details_refresh;
      SmartRefreshLayout logDetailsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (logDetailsRefresh == null) {
        break missingId;
      }

      id = R.id.rv_log_details;
      RecyclerView rvLogDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvLogDetails == null) {
        break missingId;
      }

      // Unlike the other ids here this one is camelCase, so search the layout for
      // titleLayoutBottom as written.
      id = R.id.titleLayoutBottom;
      ImageView titleLayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutBottom == null) {
        break missingId;
      }

      id = R.id.tv_log_details_title;
      TextView tvLogDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogDetailsTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentLogDetailsBinding((LinearLayout) rootView, ivLogDetailsBack,
          logDetailsRefresh, rvLogDetails, titleLayoutBottom, tvLogDetailsTitle);
    }
    // Example: if iv_log_details_back and log_details_refresh are found but rv_log_details is not,
    // the last two lookups are skipped and the message names rv_log_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
