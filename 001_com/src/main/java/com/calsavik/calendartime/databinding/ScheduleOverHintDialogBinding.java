/*
 * Holds references to the views of the schedule_over_hint_dialog layout, whose root is a
 * LinearLayout rather than a FrameLayout. inflate creates the tree without attaching it unless
 * asked, then bind resolves six ids in order. bind either builds the binding or throws naming the
 * first absent id. The field names differ from the schedule_overdue_ ids they are bound from, so
 * error messages show the id names.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ScheduleOverHintDialogBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout; bind casts its argument to LinearLayout, so a tree with any
   * other root type fails at that cast.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeButton;

  /**
   * completeCard and completeTodayCard are both CardView, bound from schedule_overdue_complete and
   * schedule_overdue_complete_today; a different view class under either id fails at assignment
   * with ClassCastException.
   */
  @NonNull
  public final CardView completeCard;

  @NonNull
  public final CardView completeTodayCard;

  @NonNull
  public final TextView completeTodayHint;

  @NonNull
  public final TextView overdueHint;

  /**
   * A LinearLayout child bound from schedule_overdue_scan_history; it is distinct from root even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout scanHistory;

  public ScheduleOverHintDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull CardView completeCard,
      @NonNull CardView completeTodayCard, @NonNull TextView completeTodayHint,
      @NonNull TextView overdueHint, @NonNull LinearLayout scanHistory) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.completeCard = completeCard;
    this.completeTodayCard = completeTodayCard;
    this.completeTodayHint = completeTodayHint;
    this.overdueHint = overdueHint;
    this.scanHistory = scanHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScheduleOverHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleOverHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets layout params be resolved while bind still
    // receives the dialog's own root.
    View root = inflater.inflate(R.layout.schedule_over_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is close, complete, complete_today, complete_today_hint, hint, scan_history; the
   * first absent id in that order is the one reported.
   */
  @NonNull
  public static ScheduleOverHintDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.schedule_overdue_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.schedule_overdue_complete;
      CardView completeCard = ViewBindings.findChildViewById(rootView, id);
      if (completeCard == null) {
        break missingId;
      }

      id = R.id.schedule_overdue_complete_today;
      CardView completeTodayCard = ViewBindings.findChildViewById(rootView, id);
      if (completeTodayCard == null) {
        break missingId;
      }

      id = R.id.schedule_overdue_complete_today_hint;
      TextView completeTodayHint = ViewBindings.findChildViewById(rootView, id);
      if (completeTodayHint == null) {
        break missingId;
      }

      id = R.id.schedule_overdue_hint;
      TextView overdueHint = ViewBindings.findChildViewById(rootView, id);
      if (overdueHint == null) {
        break missingId;
      }

      id = R.id.schedule_overdue_scan_history;
      LinearLayout scanHistory = ViewBindings.findChildViewById(rootView, id);
      if (scanHistory == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups pass, so a non-LinearLayout root surfaces as
      // ClassCastException only once every child was found.
      return new ScheduleOverHintDialogBinding((LinearLayout) rootView, closeButton, completeCard,
          completeTodayCard, completeTodayHint, overdueHint, scanHistory);
    }
    // For example, if only schedule_overdue_hint is absent, the first four lookups pass, id holds
    // R.id.schedule_overdue_hint, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
