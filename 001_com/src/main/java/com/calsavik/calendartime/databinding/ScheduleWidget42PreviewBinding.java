/*
 * Gives typed, final references to the 22 child views of the schedule_widget42_preview layout plus
 * its FrameLayout root. Both inflate overloads inflate the layout and delegate to bind. bind
 * searches the tree for each id in a fixed order and builds the object only when all are present;
 * otherwise it throws, naming the first absent id. The children include four sets of date, state
 * and title views that share the suffixes 1 to 4, and each of these is resolved by its own id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ScheduleWidget42PreviewBinding implements ViewBinding {
  /**
   * Root view given to bind; unlike the child fields, it is not found by id but is the argument
   * itself, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout birthPreview;

  @NonNull
  public final TextView birthTitle;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final LinearLayout diaryPreview;

  @NonNull
  public final TextView diaryTitle;

  @NonNull
  public final LinearLayout lastDayView;

  @NonNull
  public final ImageView schedule22View;

  @NonNull
  public final ImageView scheduleAdd42;

  /**
   * First of four numbered date views. scheduleState1 to 4 and scheduleTitle1 to 4 use the same
   * numbering, and each one is required on its own.
   */
  @NonNull
  public final TextView scheduleDate1;

  @NonNull
  public final TextView scheduleDate2;

  @NonNull
  public final TextView scheduleDate3;

  @NonNull
  public final TextView scheduleDate4;

  @NonNull
  public final ImageView scheduleRefrash;

  @NonNull
  public final ImageView scheduleSet42;

  @NonNull
  public final ImageView scheduleState1;

  @NonNull
  public final ImageView scheduleState2;

  @NonNull
  public final ImageView scheduleState3;

  @NonNull
  public final ImageView scheduleState4;

  @NonNull
  public final TextView scheduleTitle1;

  @NonNull
  public final TextView scheduleTitle2;

  @NonNull
  public final TextView scheduleTitle3;

  @NonNull
  public final TextView scheduleTitle4;

  /**
   * Stores its arguments only; nothing here checks them for null, so direct callers get none of
   * the guarantees that bind gives.
   */
  public ScheduleWidget42PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout birthPreview, @NonNull TextView birthTitle, @NonNull TextView dateTv,
      @NonNull LinearLayout diaryPreview, @NonNull TextView diaryTitle,
      @NonNull LinearLayout lastDayView, @NonNull ImageView schedule22View,
      @NonNull ImageView scheduleAdd42, @NonNull TextView scheduleDate1,
      @NonNull TextView scheduleDate2, @NonNull TextView scheduleDate3,
      @NonNull TextView scheduleDate4, @NonNull ImageView scheduleRefrash,
      @NonNull ImageView scheduleSet42, @NonNull ImageView scheduleState1,
      @NonNull ImageView scheduleState2, @NonNull ImageView scheduleState3,
      @NonNull ImageView scheduleState4, @NonNull TextView scheduleTitle1,
      @NonNull TextView scheduleTitle2, @NonNull TextView scheduleTitle3,
      @NonNull TextView scheduleTitle4) {
    this.rootView = rootView;
    this.birthPreview = birthPreview;
    this.birthTitle = birthTitle;
    this.dateTv = dateTv;
    this.diaryPreview = diaryPreview;
    this.diaryTitle = diaryTitle;
    this.lastDayView = lastDayView;
    this.schedule22View = schedule22View;
    this.scheduleAdd42 = scheduleAdd42;
    this.scheduleDate1 = scheduleDate1;
    this.scheduleDate2 = scheduleDate2;
    this.scheduleDate3 = scheduleDate3;
    this.scheduleDate4 = scheduleDate4;
    this.scheduleRefrash = scheduleRefrash;
    this.scheduleSet42 = scheduleSet42;
    this.scheduleState1 = scheduleState1;
    this.scheduleState2 = scheduleState2;
    this.scheduleState3 = scheduleState3;
    this.scheduleState4 = scheduleState4;
    this.scheduleTitle1 = scheduleTitle1;
    this.scheduleTitle2 = scheduleTitle2;
    this.scheduleTitle3 = scheduleTitle3;
    this.scheduleTitle4 = scheduleTitle4;
  }

  /**
   * Narrows the ViewBinding return type to the FrameLayout root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that passes no parent and never attaches the inflated root.
   */
  @NonNull
  public static ScheduleWidget42PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater derive layout params for the root. When attachToParent is
   * true, parent must not be null, because addView is called on it without a check.
   */
  @NonNull
  public static ScheduleWidget42PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the layout's own top view, which is what
    // bind expects to cast and search.
    View root = inflater.inflate(R.layout.schedule_widget42_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleWidget42PreviewBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Lookups run from birthPreview to scheduleTitle4, and id is reassigned before each one, so a
    // break carries the failing id out of the block. For example, if only scheduleDate3 is
    // missing, the ten views searched before it succeed, the break fires on the eleventh lookup,
    // and the remaining eleven views are never searched.
    missingId: {
      id = R.id.birthPreview;
      // findChildViewById searches the children of the root and their descendants, not the root
      // itself, so a view nested deep in the layout is still found.
      LinearLayout birthPreview = ViewBindings.findChildViewById(rootView, id);
      if (birthPreview == null) {
        break missingId;
      }

      id = R.id.birthTitle;
      TextView birthTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthTitle == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.diaryPreview;
      LinearLayout diaryPreview = ViewBindings.findChildViewById(rootView, id);
      if (diaryPreview == null) {
        break missingId;
      }

      id = R.id.diaryTitle;
      TextView diaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (diaryTitle == null) {
        break missingId;
      }

      id = R.id.lastDayView;
      LinearLayout lastDayView = ViewBindings.findChildViewById(rootView, id);
      if (lastDayView == null) {
        break missingId;
      }

      id = R.id.schedule22View;
      ImageView schedule22View = ViewBindings.findChildViewById(rootView, id);
      if (schedule22View == null) {
        break missingId;
      }

      id = R.id.scheduleAdd42;
      ImageView scheduleAdd42 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAdd42 == null) {
        break missingId;
      }

      // The date lookups, like the state and title groups, run in ascending order, so a missing
      // lower number is reported before a higher one.
      id = R.id.scheduleDate1;
      TextView scheduleDate1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate1 == null) {
        break missingId;
      }

      id = R.id.scheduleDate2;
      TextView scheduleDate2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate2 == null) {
        break missingId;
      }

      id = R.id.scheduleDate3;
      TextView scheduleDate3 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate3 == null) {
        break missingId;
      }

      id = R.id.scheduleDate4;
      TextView scheduleDate4 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate4 == null) {
        break missingId;
      }

      id = R.id.scheduleRefrash;
      ImageView scheduleRefrash = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefrash == null) {
        break missingId;
      }

      id = R.id.scheduleSet42;
      ImageView scheduleSet42 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSet42 == null) {
        break missingId;
      }

      id = R.id.scheduleState1;
      ImageView scheduleState1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState1 == null) {
        break missingId;
      }

      id = R.id.scheduleState2;
      ImageView scheduleState2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState2 == null) {
        break missingId;
      }

      id = R.id.scheduleState3;
      ImageView scheduleState3 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState3 == null) {
        break missingId;
      }

      id = R.id.scheduleState4;
      ImageView scheduleState4 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState4 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle1;
      TextView scheduleTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle1 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle2;
      TextView scheduleTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle2 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle3;
      TextView scheduleTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle3 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle4;
      TextView scheduleTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle4 == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast throws ClassCastException if the root
      // is not a FrameLayout, and that can happen only after every child was found.
      return new ScheduleWidget42PreviewBinding((FrameLayout) rootView, birthPreview, birthTitle,
          dateTv, diaryPreview, diaryTitle, lastDayView, schedule22View, scheduleAdd42,
          scheduleDate1, scheduleDate2, scheduleDate3, scheduleDate4, scheduleRefrash, scheduleSet42,
          scheduleState1, scheduleState2, scheduleState3, scheduleState4, scheduleTitle1,
          scheduleTitle2, scheduleTitle3, scheduleTitle4);
    }
    // Turns the id left by the break into its resource name. An absent scheduleTitle4, for
    // instance, gives a message ending in the package name followed by :id/scheduleTitle4, raised
    // as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
