/*
 * Wraps the item_top_statistics_overview layout in typed fields: a LinearLayout root and sixteen
 * child views, made up of five LinearLayouts, one GridLayout and ten TextViews. inflate creates
 * the view tree and passes it to bind, which resolves the sixteen ids in a fixed order. Only when
 * every one is present does bind call the constructor; the first missing id aborts binding with a
 * NullPointerException that names it. The binding holds references only and sets no text or
 * visibility, so filling the views is left to whoever holds it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemTopStatisticsOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout dataOverLayout;

  @NonNull
  public final GridLayout statisticalDataGrid;

  @NonNull
  public final LinearLayout todayFocusLayout;

  @NonNull
  public final TextView todayFocusText;

  @NonNull
  public final LinearLayout todayPomodoroLayout;

  @NonNull
  public final TextView todayPomodoroText;

  @NonNull
  public final TextView totalFocusTitleText;

  @NonNull
  public final TextView totalPomodoroTitleText;

  @NonNull
  public final TextView value1Text;

  @NonNull
  public final TextView value2Text;

  @NonNull
  public final TextView value3Text;

  @NonNull
  public final TextView value4Text;

  @NonNull
  public final LinearLayout yoyLayout;

  @NonNull
  public final TextView yoyTipText;

  @NonNull
  public final TextView yoyValueText;

  public ItemTopStatisticsOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dataLayout, @NonNull LinearLayout dataOverLayout,
      @NonNull GridLayout statisticalDataGrid, @NonNull LinearLayout todayFocusLayout,
      @NonNull TextView todayFocusText, @NonNull LinearLayout todayPomodoroLayout,
      @NonNull TextView todayPomodoroText, @NonNull TextView totalFocusTitleText,
      @NonNull TextView totalPomodoroTitleText, @NonNull TextView value1Text,
      @NonNull TextView value2Text, @NonNull TextView value3Text, @NonNull TextView value4Text,
      @NonNull LinearLayout yoyLayout, @NonNull TextView yoyTipText,
      @NonNull TextView yoyValueText) {
    this.rootView = rootView;
    this.dataLayout = dataLayout;
    this.dataOverLayout = dataOverLayout;
    this.statisticalDataGrid = statisticalDataGrid;
    this.todayFocusLayout = todayFocusLayout;
    this.todayFocusText = todayFocusText;
    this.todayPomodoroLayout = todayPomodoroLayout;
    this.todayPomodoroText = todayPomodoroText;
    this.totalFocusTitleText = totalFocusTitleText;
    this.totalPomodoroTitleText = totalPomodoroTitleText;
    this.value1Text = value1Text;
    this.value2Text = value2Text;
    this.value3Text = value3Text;
    this.value4Text = value4Text;
    this.yoyLayout = yoyLayout;
    this.yoyTipText = yoyTipText;
    this.yoyValueText = yoyValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopStatisticsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopStatisticsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the inflater generate layout params for that parent,
    // yet it returns the inflated root itself, which bind needs. Attachment follows by hand, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_top_statistics_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopStatisticsOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block past the return. Code after the block
    // therefore runs only on an early exit, with id naming the view that was not found.
    missingId: {
      id = R.id.data_com;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.data_over_com;
      LinearLayout dataOverLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataOverLayout == null) {
        break missingId;
      }

      // This id is typed as GridLayout, and the assignment performs the cast. Another view class
      // under this id throws ClassCastException rather than the missing-view error.
      id = R.id.pomodoro_statistical_data;
      GridLayout statisticalDataGrid = ViewBindings.findChildViewById(rootView, id);
      if (statisticalDataGrid == null) {
        break missingId;
      }

      // Lookup order only decides which id is reported when several are missing. It does not
      // affect where the views sit in the layout.
      id = R.id.todayFocusLayout;
      LinearLayout todayFocusLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayFocusLayout == null) {
        break missingId;
      }

      id = R.id.todayFocusText;
      TextView todayFocusText = ViewBindings.findChildViewById(rootView, id);
      if (todayFocusText == null) {
        break missingId;
      }

      id = R.id.todayPomodoroLayout;
      LinearLayout todayPomodoroLayout = ViewBindings.findChildViewById(rootView, id);
      if (todayPomodoroLayout == null) {
        break missingId;
      }

      id = R.id.todayPomodoroText;
      TextView todayPomodoroText = ViewBindings.findChildViewById(rootView, id);
      if (todayPomodoroText == null) {
        break missingId;
      }

      id = R.id.totalFocusTitleText;
      TextView totalFocusTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalFocusTitleText == null) {
        break missingId;
      }

      id = R.id.totalPomodoroTitleText;
      TextView totalPomodoroTitleText = ViewBindings.findChildViewById(rootView, id);
      if (totalPomodoroTitleText == null) {
        break missingId;
      }

      // The four value ids are checked one by one in numeric order. If, say, value3 is absent,
      // value4 is never looked up and the message names value3.
      id = R.id.value1;
      TextView value1Text = ViewBindings.findChildViewById(rootView, id);
      if (value1Text == null) {
        break missingId;
      }

      id = R.id.value2;
      TextView value2Text = ViewBindings.findChildViewById(rootView, id);
      if (value2Text == null) {
        break missingId;
      }

      id = R.id.value3;
      TextView value3Text = ViewBindings.findChildViewById(rootView, id);
      if (value3Text == null) {
        break missingId;
      }

      id = R.id.value4;
      TextView value4Text = ViewBindings.findChildViewById(rootView, id);
      if (value4Text == null) {
        break missingId;
      }

      id = R.id.yoyLayout;
      LinearLayout yoyLayout = ViewBindings.findChildViewById(rootView, id);
      if (yoyLayout == null) {
        break missingId;
      }

      id = R.id.yoyTip;
      TextView yoyTipText = ViewBindings.findChildViewById(rootView, id);
      if (yoyTipText == null) {
        break missingId;
      }

      id = R.id.yoyValue;
      TextView yoyValueText = ViewBindings.findChildViewById(rootView, id);
      if (yoyValueText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top-level view must be a
      // LinearLayout or this throws ClassCastException.
      return new ItemTopStatisticsOverviewBinding((LinearLayout) rootView, dataLayout,
          dataOverLayout, statisticalDataGrid, todayFocusLayout, todayFocusText, todayPomodoroLayout,
          todayPomodoroText, totalFocusTitleText, totalPomodoroTitleText, value1Text, value2Text,
          value3Text, value4Text, yoyLayout, yoyTipText, yoyValueText);
    }
    // getResourceName renders id as package:type/name, ending in id/value3 for the case above. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
