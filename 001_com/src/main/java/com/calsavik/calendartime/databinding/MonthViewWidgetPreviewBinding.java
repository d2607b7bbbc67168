/*
 * Wraps the month_view_widget_preview layout in an object whose final fields point at its
 * FrameLayout root and thirteen views found inside it by id. It follows the same inflate-then-bind
 * path as the binding for month_view_widget, but it has a containerLayout ImageView and has no
 * openAppView or rootImage fields. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class MonthViewWidgetPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView containerLayout;

  @NonNull
  public final ImageView cutLast;

  @NonNull
  public final ImageView cutNext;

  @NonNull
  public final LinearLayout daysView;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final TextView rowLine;

  @NonNull
  public final ImageView scheduleAddMonth;

  @NonNull
  public final ImageView scheduleMonthSet;

  @NonNull
  public final ImageView scheduleRefrash;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout weekBar;

  /**
   * Assigns the views without checking them; only bind makes sure that none of them is null.
   */
  public MonthViewWidgetPreviewBinding(@NonNull FrameLayout root,
      @NonNull ImageView containerLayout, @NonNull ImageView cutLast, @NonNull ImageView cutNext,
      @NonNull LinearLayout daysView, @NonNull RelativeLayout notUseLayout,
      @NonNull TextView openVip, @NonNull TextView rowLine, @NonNull ImageView scheduleAddMonth,
      @NonNull ImageView scheduleMonthSet, @NonNull ImageView scheduleRefrash,
      @NonNull TextView tipText, @NonNull TextView title, @NonNull LinearLayout weekBar) {
    this.root = root;
    this.containerLayout = containerLayout;
    this.cutLast = cutLast;
    this.cutNext = cutNext;
    this.daysView = daysView;
    this.notUseLayout = notUseLayout;
    this.openVip = openVip;
    this.rowLine = rowLine;
    this.scheduleAddMonth = scheduleAddMonth;
    this.scheduleMonthSet = scheduleMonthSet;
    this.scheduleRefrash = scheduleRefrash;
    this.tipText = tipText;
    this.title = title;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MonthViewWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the root's layout params are left for whoever
    // adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthViewWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose so that the binding can call addView itself. The parent
    // only supplies layout params here, and it must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.month_view_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthViewWidgetPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The ids are looked up one after another in declaration order, and a null result breaks
    // straight to the throw below.
    missingId: {
      // containerLayout is checked first, so if it is missing, the error names it even when later
      // views are missing too.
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

      id = R.id.daysView;
      LinearLayout daysView = ViewBindings.findChildViewById(rootView, id);
      if (daysView == null) {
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

      id = R.id.rowLine;
      TextView rowLine = ViewBindings.findChildViewById(rootView, id);
      if (rowLine == null) {
        break missingId;
      }

      // This resource id is spelled scheduleAdd_month, so an error raised here shows that spelling
      // rather than the field name.
      id = R.id.scheduleAdd_month;
      ImageView scheduleAddMonth = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAddMonth == null) {
        break missingId;
      }

      id = R.id.scheduleMonthSet;
      ImageView scheduleMonthSet = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMonthSet == null) {
        break missingId;
      }

      id = R.id.scheduleRefrash;
      ImageView scheduleRefrash = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefrash == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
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

      // Runs only after all thirteen lookups have returned views. The cast requires the root to be
      // a FrameLayout and throws ClassCastException otherwise.
      return new MonthViewWidgetPreviewBinding((FrameLayout) rootView, containerLayout, cutLast,
          cutNext, daysView, notUseLayout, openVip, rowLine, scheduleAddMonth, scheduleMonthSet,
          scheduleRefrash, tipText, title, weekBar);
    }
    // id still holds the id whose lookup failed, because each step sets id before its search.
    // getResourceName turns that id into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
