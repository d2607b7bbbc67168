/*
 * Binds the month view fragment layout, whose FrameLayout root holds a GridLineView, a drag
 * FrameLayout, a MonthDayDetailLinearLayout and a NestedScrollView. inflate builds the view tree,
 * and bind resolves each child by id in the order baseLayout, dragParent, lineLayout, scrollView,
 * stopping at the first one that is absent. The finished object only holds references and does not
 * change the views.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MonthDayDetailLinearLayout;
import com.calsavik.calendartime.widget.weekview.GridLineView;

public final class LayoutFragmentItemMonthviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final GridLineView baseLayout;

  @NonNull
  public final FrameLayout dragParent;

  @NonNull
  public final MonthDayDetailLinearLayout lineLayout;

  /**
   * Same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  public LayoutFragmentItemMonthviewBinding(@NonNull FrameLayout rootView,
      @NonNull GridLineView baseLayout, @NonNull FrameLayout dragParent,
      @NonNull MonthDayDetailLinearLayout lineLayout, @NonNull FrameLayout rootLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.dragParent = dragParent;
    this.lineLayout = lineLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentItemMonthviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentItemMonthviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the root is added to it by hand
    // after inflation.
    View root = inflater.inflate(R.layout.layout_fragment_item_monthview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentItemMonthviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baseLayout;
      GridLineView baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.dragParent;
      FrameLayout dragParent = ViewBindings.findChildViewById(rootView, id);
      if (dragParent == null) {
        break missingId;
      }

      id = R.id.lineLayout;
      MonthDayDetailLinearLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      // No lookup happens here because the root element itself plays this role. It cannot be
      // missing, and id is left unchanged.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new LayoutFragmentItemMonthviewBinding((FrameLayout) rootView, baseLayout, dragParent,
          lineLayout, rootLayout, scrollView);
    }
    // id still holds the failing lookup. If only scrollView were absent, the message names
    // scrollView even though the three earlier checks passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
