/*
 * Gives typed, final fields for the fifteen child views of the schedule_widget layout, whose root
 * is a LinearLayout. inflate builds the layout from XML and passes the root to bind; bind can also
 * be called on a tree that already exists. bind checks every id in a fixed order, from addIcon to
 * tipText, and throws with the name of the first view it cannot find. A binding is built only when
 * all fifteen are present.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ScheduleWidgetBinding implements ViewBinding {
  /**
   * Top of the tree, filled by casting bind's argument to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout finishScheduleLayout22;

  /**
   * A FrameLayout found below the root; it is held apart from rootView, and getRoot never returns
   * it.
   */
  @NonNull
  public final FrameLayout mFlRoot;

  @NonNull
  public final TextView month;

  @NonNull
  public final LinearLayout noScheduleLayout22;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final ImageView schedule22Set;

  @NonNull
  public final ImageView scheduleAdd22;

  @NonNull
  public final ListView scheduleList22;

  @NonNull
  public final ImageView scheduleRefrash;

  @NonNull
  public final TextView timeStr;

  @NonNull
  public final TextView tipText;

  /**
   * Stores each view without checks; bind is the caller, and it has already rejected nulls.
   */
  public ScheduleWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIcon,
      @NonNull TextView emptyText, @NonNull LinearLayout finishScheduleLayout22,
      @NonNull FrameLayout mFlRoot, @NonNull TextView month,
      @NonNull LinearLayout noScheduleLayout22, @NonNull RelativeLayout notUseLayout,
      @NonNull TextView openVip, @NonNull ImageView rootImage, @NonNull ImageView schedule22Set,
      @NonNull ImageView scheduleAdd22, @NonNull ListView scheduleList22,
      @NonNull ImageView scheduleRefrash, @NonNull TextView timeStr, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.emptyText = emptyText;
    this.finishScheduleLayout22 = finishScheduleLayout22;
    this.mFlRoot = mFlRoot;
    this.month = month;
    this.noScheduleLayout22 = noScheduleLayout22;
    this.notUseLayout = notUseLayout;
    this.openVip = openVip;
    this.rootImage = rootImage;
    this.schedule22Set = schedule22Set;
    this.scheduleAdd22 = scheduleAdd22;
    this.scheduleList22 = scheduleList22;
    this.scheduleRefrash = scheduleRefrash;
    this.timeStr = timeStr;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the parent, when given, only shapes the root's
    // layout parameters, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.schedule_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleWidgetBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A missing id ends the block early through break. Example: if only tipText is absent, all
    // fourteen earlier lookups run first and id holds R.id.tipText when the block is left.
    missingId: {
      id = R.id.addIcon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.finishScheduleLayout22;
      LinearLayout finishScheduleLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (finishScheduleLayout22 == null) {
        break missingId;
      }

      id = R.id.mFlRoot;
      FrameLayout mFlRoot = ViewBindings.findChildViewById(rootView, id);
      if (mFlRoot == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.noScheduleLayout22;
      LinearLayout noScheduleLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (noScheduleLayout22 == null) {
        break missingId;
      }

      id = R.id.notUseLayout;
      RelativeLayout notUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (notUseLayout == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.rootImage;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.schedule22Set;
      ImageView schedule22Set = ViewBindings.findChildViewById(rootView, id);
      if (schedule22Set == null) {
        break missingId;
      }

      id = R.id.scheduleAdd22;
      ImageView scheduleAdd22 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAdd22 == null) {
        break missingId;
      }

      id = R.id.scheduleList22;
      // If the view with this id exists but is not a ListView, the assignment throws
      // ClassCastException instead of the missing-view error.
      ListView scheduleList22 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleList22 == null) {
        break missingId;
      }

      id = R.id.scheduleRefrash;
      ImageView scheduleRefrash = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefrash == null) {
        break missingId;
      }

      id = R.id.timeStr;
      TextView timeStr = ViewBindings.findChildViewById(rootView, id);
      if (timeStr == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all fifteen lookups have succeeded.
      return new ScheduleWidgetBinding((LinearLayout) rootView, addIcon, emptyText,
          finishScheduleLayout22, mFlRoot, month, noScheduleLayout22, notUseLayout, openVip,
          rootImage, schedule22Set, scheduleAdd22, scheduleList22, scheduleRefrash, timeStr,
          tipText);
    }
    // Turns the recorded id into its package:type/entry resource name for the message; an id with
    // no such name throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException stops bind before any binding with an empty field can be made, so
    // callers can rely on every field being set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
