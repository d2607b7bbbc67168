/*
 * Binds the cell_progerss_target_label layout: a FrameLayout root with a FrameLayout at the id
 * empty and a RecyclerView at rv_content. inflate hands the inflated root to bind. bind requires
 * both children and reports the first missing id by resource name in a NullPointerException.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class CellProgerssTargetLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout empty;

  @NonNull
  public final RecyclerView rvContent;

  public CellProgerssTargetLabelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout empty, @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.empty = empty;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProgerssTargetLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProgerssTargetLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout params. The explicit addView
    // below attaches the root when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_progerss_target_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProgerssTargetLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order is empty, then rv_content. When empty is missing, rv_content is never
    // searched and the message names empty.
    missingId: {
      id = R.id.empty;
      FrameLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root is cast after both children are found, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new CellProgerssTargetLabelBinding((FrameLayout) rootView, empty, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
