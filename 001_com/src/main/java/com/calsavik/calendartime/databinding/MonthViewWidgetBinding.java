/*
 * Wraps the month_view_widget layout in an object whose final fields point at its FrameLayout root
 * and fourteen views found inside it by id. The two inflate overloads inflate that layout and pass
 * the result to bind. bind can also take a view that is already built. It looks up every child in
 * a fixed order and either returns a fully filled binding or throws a NullPointerException naming
 * the first id it could not find, so callers never see a binding with a null field.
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

public final class MonthViewWidgetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView cutLast;

  @NonNull
  public final ImageView cutNext;

  @NonNull
  public final LinearLayout daysView;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final FrameLayout openAppView;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView rootImage;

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
   * Stores the views exactly as given and checks nothing; the non-null guarantee on these fields
   * holds only for instances built through bind.
   */
  public MonthViewWidgetBinding(@NonNull FrameLayout root, @NonNull ImageView cutLast,
      @NonNull ImageView cutNext, @NonNull LinearLayout daysView,
      @NonNull RelativeLayout notUseLayout, @NonNull FrameLayout openAppView,
      @NonNull TextView openVip, @NonNull ImageView rootImage, @NonNull TextView rowLine,
      @NonNull ImageView scheduleAddMonth, @NonNull ImageView scheduleMonthSet,
      @NonNull ImageView scheduleRefrash, @NonNull TextView tipText, @NonNull TextView title,
      @NonNull LinearLayout weekBar) {
    this.root = root;
    this.cutLast = cutLast;
    this.cutNext = cutNext;
    this.daysView = daysView;
    this.notUseLayout = notUseLayout;
    this.openAppView = openAppView;
    this.openVip = openVip;
    this.rootImage = rootImage;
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
  public static MonthViewWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthViewWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because the view is added by hand
    // below; the parent is still passed in so that the root's layout params are generated for it.
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.month_view_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthViewWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order written and the first miss ends the block. For example, if
    // cutLast is found but cutNext is not, the block breaks with id set to R.id.cutNext, and the
    // lookups after it never run.
    missingId: {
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

      id = R.id.openAppView;
      FrameLayout openAppView = ViewBindings.findChildViewById(rootView, id);
      if (openAppView == null) {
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

      id = R.id.rowLine;
      TextView rowLine = ViewBindings.findChildViewById(rootView, id);
      if (rowLine == null) {
        break missingId;
      }

      // The resource entry is scheduleAdd_month, not the field name, so a missing view here is
      // reported under that underscored name.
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

      // Reached only after all fourteen lookups succeed. Casting rootView to FrameLayout throws
      // ClassCastException if the root view has another type.
      return new MonthViewWidgetBinding((FrameLayout) rootView, cutLast, cutNext, daysView,
          notUseLayout, openAppView, openVip, rootImage, rowLine, scheduleAddMonth, scheduleMonthSet,
          scheduleRefrash, tipText, title, weekBar);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/cutNext, which tells the reader which id is missing more clearly than the raw integer
    // would.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so the inflate and bind signatures declare
    // nothing; a caller that passes a view from the wrong layout fails here at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
