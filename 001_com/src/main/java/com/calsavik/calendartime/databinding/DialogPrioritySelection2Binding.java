/*
 * Binds the dialog_priority_selection2 layout, whose root is a LinearLayout, to fifteen typed
 * child views. The children are four priority rows (each a LinearLayout paired with an ImageView
 * whose name ends in Sel), four numbered text views, and title, cancel and enter text views.
 * inflate builds the view tree and passes its root to bind. bind looks up each child by id and
 * either returns a complete binding or throws naming the first id it could not find. The instance
 * keeps no other state; callers read its final fields and attach getRoot to their dialog.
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

public final class DialogPrioritySelection2Binding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it receives to LinearLayout, so the layout root
   * must be that type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout priorityHigh;

  @NonNull
  public final ImageView priorityHighSel;

  @NonNull
  public final LinearLayout priorityLow;

  @NonNull
  public final ImageView priorityLowSel;

  @NonNull
  public final LinearLayout priorityMiddle;

  @NonNull
  public final ImageView priorityMiddleSel;

  @NonNull
  public final LinearLayout priorityNor;

  @NonNull
  public final ImageView priorityNorSel;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each argument as given with no null checks; only bind verifies that each view exists.
   */
  public DialogPrioritySelection2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout priorityHigh, @NonNull ImageView priorityHighSel,
      @NonNull LinearLayout priorityLow, @NonNull ImageView priorityLowSel,
      @NonNull LinearLayout priorityMiddle, @NonNull ImageView priorityMiddleSel,
      @NonNull LinearLayout priorityNor, @NonNull ImageView priorityNorSel, @NonNull TextView text0,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView tvCancel, @NonNull TextView tvEnter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.priorityHigh = priorityHigh;
    this.priorityHighSel = priorityHighSel;
    this.priorityLow = priorityLow;
    this.priorityLowSel = priorityLowSel;
    this.priorityMiddle = priorityMiddle;
    this.priorityMiddleSel = priorityMiddleSel;
    this.priorityNor = priorityNor;
    this.priorityNorSel = priorityNorSel;
    this.text0 = text0;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.tvCancel = tvCancel;
    this.tvEnter = tvEnter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrioritySelection2Binding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a binding with no parent, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrioritySelection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the layout's own view; the parent, if
    // any, only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_priority_selection2, parent, false);
    // Attaching by hand calls parent.addView, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrioritySelection2Binding bind(@NonNull View rootView) {
    // Remembers the id being looked up so the message after the block can name the view that was
    // absent.
    int id;
    // Lookups run in field order; the first null breaks out, so only the earliest missing id in
    // this sequence is ever reported.
    missingId: {
      // Resource ids use snake_case while fields are camelCase, so R.id.priority_high_sel becomes
      // priorityHighSel.
      id = R.id.priority_high;
      LinearLayout priorityHigh = ViewBindings.findChildViewById(rootView, id);
      if (priorityHigh == null) {
        break missingId;
      }

      id = R.id.priority_high_sel;
      ImageView priorityHighSel = ViewBindings.findChildViewById(rootView, id);
      if (priorityHighSel == null) {
        break missingId;
      }

      id = R.id.priority_low;
      LinearLayout priorityLow = ViewBindings.findChildViewById(rootView, id);
      if (priorityLow == null) {
        break missingId;
      }

      id = R.id.priority_low_sel;
      ImageView priorityLowSel = ViewBindings.findChildViewById(rootView, id);
      if (priorityLowSel == null) {
        break missingId;
      }

      id = R.id.priority_middle;
      LinearLayout priorityMiddle = ViewBindings.findChildViewById(rootView, id);
      if (priorityMiddle == null) {
        break missingId;
      }

      id = R.id.priority_middle_sel;
      ImageView priorityMiddleSel = ViewBindings.findChildViewById(rootView, id);
      if (priorityMiddleSel == null) {
        break missingId;
      }

      id = R.id.priority_nor;
      LinearLayout priorityNor = ViewBindings.findChildViewById(rootView, id);
      if (priorityNor == null) {
        break missingId;
      }

      id = R.id.priority_nor_sel;
      ImageView priorityNorSel = ViewBindings.findChildViewById(rootView, id);
      if (priorityNorSel == null) {
        break missingId;
      }

      id = R.id.text0;
      TextView text0 = ViewBindings.findChildViewById(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // The ids tv_cancel, tv_enter and tv_title are also looked up by
      // DialogPrioritySelectionBinding; this is valid because bind searches only under the root
      // passed in.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fifteen children were found.
      return new DialogPrioritySelection2Binding((LinearLayout) rootView, priorityHigh,
          priorityHighSel, priorityLow, priorityLowSel, priorityMiddle, priorityMiddleSel,
          priorityNor, priorityNorSel, text0, text1, text2, text3, tvCancel, tvEnter, tvTitle);
    }
    // Turns the numeric id back into its full resource name so the exception text identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
