/*
 * Wraps the dialog_schedule_del_repeat_schedule layout: two LinearLayout rows and a dismiss
 * TextView under a LinearLayout root. Both inflate overloads end in bind. bind resolves the three
 * children in order and builds the binding only once all are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first ID it failed to find. For example,
 * if tv_delOnly is absent, the message names it even though tv_dismiss was never checked.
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

/**
 * 删除重复日程
 */
public final class DialogScheduleDelRepeatScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * findChildViewById returns whatever type the declaration asks for. The view under tv_delAll
   * must therefore really be a LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout delAllLayout;

  @NonNull
  public final LinearLayout delOnlyLayout;

  @NonNull
  public final TextView dismissText;

  public DialogScheduleDelRepeatScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout delAllLayout, @NonNull LinearLayout delOnlyLayout,
      @NonNull TextView dismissText) {
    this.rootView = rootView;
    this.delAllLayout = delAllLayout;
    this.delOnlyLayout = delOnlyLayout;
    this.dismissText = dismissText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleDelRepeatScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleDelRepeatScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_schedule_del_repeat_schedule, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent this line throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleDelRepeatScheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.tv_delAll;
      LinearLayout delAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (delAllLayout == null) {
        break missingId;
      }

      id = R.id.tv_delOnly;
      LinearLayout delOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (delOnlyLayout == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView dismissText = ViewBindings.findChildViewById(rootView, id);
      if (dismissText == null) {
        break missingId;
      }

      return new DialogScheduleDelRepeatScheduleBinding((LinearLayout) rootView, delAllLayout,
          delOnlyLayout, dismissText);
    }
    // id still holds the ID whose lookup returned null, because each step assigns id before
    // searching. getResourceName turns it into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
