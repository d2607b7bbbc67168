/*
 * Wraps the week_schedule_widget_preview layout in a holder with one final field for each of its
 * 32 id-bearing child views, plus the root FrameLayout. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and hands it to bind. bind looks up each child
 * by id in a fixed order and returns a filled holder, or throws a NullPointerException naming the
 * first id it cannot find. Callers then reach single views through the public fields and the whole
 * tree through getRoot.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * Every field is final and set once by the constructor, so a holder keeps referring to the views
 * it was bound with even if the tree is changed afterwards; rebinding means calling bind again.
 */
public final class WeekScheduleWidgetPreviewBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the root to FrameLayout, so the layout
   * must keep a FrameLayout at its top.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView containerLayout;

  @NonNull
  public final ImageView cutLast;

  @NonNull
  public final ImageView cutNext;

  @NonNull
  public final LinearLayout daysBar;

  @NonNull
  public final LinearLayout daysView;

  @NonNull
  public final GridView gridView;

  /**
   * line1 to line6 hold the TextViews whose ids are line1 to line6.
   */
  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final TextView line4;

  @NonNull
  public final TextView line5;

  @NonNull
  public final TextView line6;

  /**
   * ll1 to ll7 hold the LinearLayouts whose ids are ll_1 to ll_7; the field names drop the
   * underscore, so search the layout by the id form.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final TextView rowLine;

  /**
   * Bound to the view with id scheduleAdd_week.
   */
  @NonNull
  public final ImageView scheduleAddWeek;

  /**
   * Bound to the view with id scheduleRefrash, which is spelled differently from this field; use
   * the id spelling when looking in the layout.
   */
  @NonNull
  public final ImageView scheduleRefresh;

  @NonNull
  public final ImageView scheduleWeekSet;

  /**
   * text1 to text7 hold the TextViews whose ids are t1 to t7.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout weekBar;

  /**
   * Stores the 33 views as given without checking them; only bind guarantees that each one was
   * found, so code building a holder directly must supply every view itself.
   */
  public WeekScheduleWidgetPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView containerLayout, @NonNull ImageView cutLast, @NonNull ImageView cutNext,
      @NonNull LinearLayout daysBar, @NonNull LinearLayout daysView, @NonNull GridView gridView,
      @NonNull TextView line1, @NonNull TextView line2, @NonNull TextView line3,
      @NonNull TextView line4, @NonNull TextView line5, @NonNull TextView line6,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll4, @NonNull LinearLayout ll5, @NonNull LinearLayout ll6,
      @NonNull LinearLayout ll7, @NonNull TextView rowLine, @NonNull ImageView scheduleAddWeek,
      @NonNull ImageView scheduleRefresh, @NonNull ImageView scheduleWeekSet, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text7,
      @NonNull TextView title, @NonNull LinearLayout weekBar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.cutLast = cutLast;
    this.cutNext = cutNext;
    this.daysBar = daysBar;
    this.daysView = daysView;
    this.gridView = gridView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.rowLine = rowLine;
    this.scheduleAddWeek = scheduleAddWeek;
    this.scheduleRefresh = scheduleRefresh;
    this.scheduleWeekSet = scheduleWeekSet;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.title = title;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * is left for the caller to place.
   */
  @NonNull
  public static WeekScheduleWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called on it.
   */
  @NonNull
  public static WeekScheduleWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the inflater use a given parent to build the root's layout
    // params, while attaching is done separately below so that bind sees the same root in both
    // cases.
    View root = inflater.inflate(R.layout.week_schedule_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws even though the root may
    // already be in the parent.
    return bind(root);
  }

  /**
   * Looks the children up in a fixed order from containerLayout to weekBar; the first id that
   * finds no view ends the search and later ids are not looked up. For example, if daysBar is
   * absent, containerLayout, cutLast and cutNext are found, the block breaks at daysBar, and the
   * error names daysBar's resource.
   */
  @NonNull
  public static WeekScheduleWidgetPreviewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // The only return sits at the end of this block, so leaving it through any break is the one
    // way to reach the error code below.
    missingId: {
      id = R.id.containerLayout;
      ImageView containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.cutLast;
      ImageView cutLast = ViewBindings.findChildViewById(rootView, id);
      if (cutLast == null) {
        break missingId;
      }

      id = R.id.cutNext;
      ImageView cutNext = ViewBindings.findChildViewById(rootView, id);
      if (cutNext == null) {
        break missingId;
      }

      id = R.id.daysBar;
      LinearLayout daysBar = ViewBindings.findChildViewById(rootView, id);
      if (daysBar == null) {
        break missingId;
      }

      id = R.id.daysView;
      LinearLayout daysView = ViewBindings.findChildViewById(rootView, id);
      if (daysView == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      TextView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      TextView line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      TextView line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll_4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll_5;
      LinearLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.ll_6;
      LinearLayout ll6 = ViewBindings.findChildViewById(rootView, id);
      if (ll6 == null) {
        break missingId;
      }

      id = R.id.ll_7;
      LinearLayout ll7 = ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.rowLine;
      TextView rowLine = ViewBindings.findChildViewById(rootView, id);
      if (rowLine == null) {
        break missingId;
      }

      id = R.id.scheduleAdd_week;
      ImageView scheduleAddWeek = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAddWeek == null) {
        break missingId;
      }

      id = R.id.scheduleRefrash;
      ImageView scheduleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefresh == null) {
        break missingId;
      }

      id = R.id.scheduleWeekSet;
      ImageView scheduleWeekSet = ViewBindings.findChildViewById(rootView, id);
      if (scheduleWeekSet == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.t4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.t5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.t6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.t7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.weekBar;
      LinearLayout weekBar = ViewBindings.findChildViewById(rootView, id);
      if (weekBar == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
      // here even when every child was found.
      return new WeekScheduleWidgetPreviewBinding((FrameLayout) rootView, containerLayout, cutLast,
          cutNext, daysBar, daysView, gridView, line1, line2, line3, line4, line5, line6, ll1, ll2,
          ll3, ll4, ll5, ll6, ll7, rowLine, scheduleAddWeek, scheduleRefresh, scheduleWeekSet, text1,
          text2, text3, text4, text5, text6, text7, title, weekBar);
    }
    // getResourceName turns the numeric id back into its full resource name of the form
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
