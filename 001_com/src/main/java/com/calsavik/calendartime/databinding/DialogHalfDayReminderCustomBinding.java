/*
 * Binds the dialog_half_day_reminder_custom layout: a FrameLayout root with two TextViews, three
 * WheelViews, a LinearLayout and an included view with id bottom_opt. bind finds each id in turn
 * and leaves the block at the first one that is missing. For bottom_opt, it finds the included
 * view and then wraps it with DialogBottomCancelAndConfirmBinding.bind. That nested binding, not a
 * raw view, is what this holder stores and what callers go through to reach that part of the
 * dialog.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class DialogHalfDayReminderCustomBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView advanceDay;

  /**
   * A nested binding rather than a view, built from the view found under the id bottom_opt in this
   * layout.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  @NonNull
  public final WheelView item1;

  @NonNull
  public final WheelView item2;

  @NonNull
  public final WheelView item3;

  @NonNull
  public final LinearLayout setTimeLayout;

  @NonNull
  public final TextView tvRemind;

  /**
   * Stores the given views and the nested binding without checking them. Only bind performs the
   * missing-view checks.
   */
  public DialogHalfDayReminderCustomBinding(@NonNull FrameLayout rootView,
      @NonNull TextView advanceDay, @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull WheelView item1, @NonNull WheelView item2, @NonNull WheelView item3,
      @NonNull LinearLayout setTimeLayout, @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.advanceDay = advanceDay;
    this.bottomOpt = bottomOpt;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.setTimeLayout = setTimeLayout;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHalfDayReminderCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHalfDayReminderCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the lines below. A true attachToParent with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_half_day_reminder_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHalfDayReminderCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.advanceDay;
      TextView advanceDay = ViewBindings.findChildViewById(rootView, id);
      if (advanceDay == null) {
        break missingId;
      }

      id = R.id.bottom_opt;
      // Looked up as a plain View because it is only handed on to the nested binding's bind.
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // Runs before item1, item2 and item3 are looked up, so if the nested bind throws, that
      // happens before any missing WheelView here is reported.
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.item1;
      WheelView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      WheelView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      WheelView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.setTimeLayout;
      LinearLayout setTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (setTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      return new DialogHalfDayReminderCustomBinding((FrameLayout) rootView, advanceDay,
          binding_bottomOpt, item1, item2, item3, setTimeLayout, tvRemind);
    }
    // id still holds the failing lookup. For example, if every view but setTimeLayout is present,
    // the message names setTimeLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
