/*
 * Gives typed access to the ten named children of the dialog_target_content_share layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order. It builds the binding only when every lookup succeeds, and otherwise throws an
 * exception naming the first id it could not find. An instance holds only final view references,
 * so it lives as long as the inflated hierarchy it wraps.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogTargetContentShareBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts whatever view it receives to LinearLayout,
   * so a root of any other class fails there with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvPutoff;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final View viewEdit;

  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewPutoff;

  @NonNull
  public final View viewShare;

  /**
   * Stores the views as given, with no checks. bind is the path that confirms each one exists
   * before calling this.
   */
  public DialogTargetContentShareBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvEdit,
      @NonNull TextView tvEnd, @NonNull TextView tvPutoff, @NonNull TextView tvShare,
      @NonNull View viewEdit, @NonNull View viewEnd, @NonNull View viewPutoff,
      @NonNull View viewShare) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvEnd = tvEnd;
    this.tvPutoff = tvPutoff;
    this.tvShare = tvShare;
    this.viewEdit = viewEdit;
    this.viewEnd = viewEnd;
    this.viewPutoff = viewPutoff;
    this.viewShare = viewShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTargetContentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTargetContentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means inflate itself never attaches the view; parent only supplies layout
    // params. Attaching happens in the branch below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_target_content_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTargetContentShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the view that was
    // not found. Because the checks run in this order, if both tvEdit and tvShare are absent only
    // tvEdit is reported.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvPutoff;
      TextView tvPutoff = ViewBindings.findChildViewById(rootView, id);
      if (tvPutoff == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.viewEdit;
      View viewEdit = ViewBindings.findChildViewById(rootView, id);
      if (viewEdit == null) {
        break missingId;
      }

      id = R.id.viewEnd;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.viewPutoff;
      View viewPutoff = ViewBindings.findChildViewById(rootView, id);
      if (viewPutoff == null) {
        break missingId;
      }

      id = R.id.viewShare;
      View viewShare = ViewBindings.findChildViewById(rootView, id);
      if (viewShare == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new DialogTargetContentShareBinding((LinearLayout) rootView, tvCancel, tvDelete,
          tvEdit, tvEnd, tvPutoff, tvShare, viewEdit, viewEnd, viewPutoff, viewShare);
    }
    // getResourceName turns the int id into a name of the form package:id/entry. The message
    // therefore names the missing view, for example ending in id/tvDelete, instead of showing a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
