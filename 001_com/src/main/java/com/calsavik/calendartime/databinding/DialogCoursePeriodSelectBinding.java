/*
 * Wraps the view tree of the dialog_course_period_select layout in an object whose public final
 * fields point at one RecyclerView, three radio buttons and their radio group. Either inflate
 * builds the tree and passes its root to bind, or a caller hands bind a tree it already has. bind
 * finds all five children by id before calling the constructor, so a binding it returns never
 * holds a null field. The fields are assigned once and the object keeps no other state.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

import skin.support.widget.SkinCompatRadioButton;
import skin.support.widget.SkinCompatRadioGroup;

public final class DialogCoursePeriodSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView coursePeriodList;

  @NonNull
  public final SkinCompatRadioButton periodAllRadio;

  @NonNull
  public final SkinCompatRadioButton periodBothRadio;

  @NonNull
  public final SkinCompatRadioButton periodOddRadio;

  @NonNull
  public final SkinCompatRadioGroup periodRadioGroup;

  public DialogCoursePeriodSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView coursePeriodList, @NonNull SkinCompatRadioButton periodAllRadio,
      @NonNull SkinCompatRadioButton periodBothRadio,
      @NonNull SkinCompatRadioButton periodOddRadio,
      @NonNull SkinCompatRadioGroup periodRadioGroup) {
    this.rootView = rootView;
    this.coursePeriodList = coursePeriodList;
    this.periodAllRadio = periodAllRadio;
    this.periodBothRadio = periodBothRadio;
    this.periodOddRadio = periodOddRadio;
    this.periodRadioGroup = periodRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoursePeriodSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoursePeriodSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only to build LayoutParams and
    // returns the layout's own root. Attaching happens by hand below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_course_period_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoursePeriodSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the fixed order below, so only the first absent view is reported: if
    // rb_period_both and rg_period_select are both missing, id still holds rb_period_both when the
    // block is left and the message names it.
    missingId: {
      id = R.id.mRvCoursePeriod;
      RecyclerView coursePeriodList = ViewBindings.findChildViewById(rootView, id);
      if (coursePeriodList == null) {
        break missingId;
      }

      id = R.id.rb_period_all;
      SkinCompatRadioButton periodAllRadio = ViewBindings.findChildViewById(rootView, id);
      if (periodAllRadio == null) {
        break missingId;
      }

      id = R.id.rb_period_both;
      SkinCompatRadioButton periodBothRadio = ViewBindings.findChildViewById(rootView, id);
      if (periodBothRadio == null) {
        break missingId;
      }

      id = R.id.rb_period_odd;
      SkinCompatRadioButton periodOddRadio = ViewBindings.findChildViewById(rootView, id);
      if (periodOddRadio == null) {
        break missingId;
      }

      id = R.id.rg_period_select;
      SkinCompatRadioGroup periodRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (periodRadioGroup == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type fails on this cast with
      // ClassCastException instead of the missing-view message.
      return new DialogCoursePeriodSelectBinding((LinearLayout) rootView, coursePeriodList,
          periodAllRadio, periodBothRadio, periodOddRadio, periodRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
