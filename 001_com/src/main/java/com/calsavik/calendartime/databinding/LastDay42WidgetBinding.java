/*
 * Binds the last_day42_widget layout to typed fields: a FrameLayout root over sixteen views, seven
 * TextViews, four LinearLayouts, four ImageViews and one RelativeLayout. Callers get an instance
 * from inflate, which inflates the layout, attaches it to a parent if asked and then calls bind,
 * or they call bind directly on a root they already hold. bind walks the sixteen ids in a fixed
 * order, stops at the first one not found and throws with its resource name, so a returned binding
 * has every field filled. Fields are final and set only in the constructor.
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

public final class LastDay42WidgetBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the cast in bind makes a root that is not a
   * FrameLayout fail there.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cutDownDay;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView dayTip;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout lastDay42View;

  @NonNull
  public final ImageView lastDayAdd42;

  @NonNull
  public final ImageView lastDayRefrash42;

  @NonNull
  public final ImageView lastDaySet42;

  @NonNull
  public final ImageView lastdayRootImg;

  @NonNull
  public final RelativeLayout notUseLayoutLastDay42;

  @NonNull
  public final LinearLayout openPage;

  @NonNull
  public final TextView openVipLastDay42;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout top;

  /**
   * Argument order matches the field order and the order bind passes the views in; swapping two
   * arguments of the same type, such as two TextViews, would compile but bind views to the wrong
   * fields.
   */
  public LastDay42WidgetBinding(@NonNull FrameLayout rootView, @NonNull TextView cutDownDay,
      @NonNull LinearLayout dataLayout, @NonNull TextView dateText, @NonNull TextView dateTv,
      @NonNull TextView dayTip, @NonNull TextView emptyView, @NonNull LinearLayout lastDay42View,
      @NonNull ImageView lastDayAdd42, @NonNull ImageView lastDayRefrash42,
      @NonNull ImageView lastDaySet42, @NonNull ImageView lastdayRootImg,
      @NonNull RelativeLayout notUseLayoutLastDay42, @NonNull LinearLayout openPage,
      @NonNull TextView openVipLastDay42, @NonNull TextView titleText, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.cutDownDay = cutDownDay;
    this.dataLayout = dataLayout;
    this.dateText = dateText;
    this.dateTv = dateTv;
    this.dayTip = dayTip;
    this.emptyView = emptyView;
    this.lastDay42View = lastDay42View;
    this.lastDayAdd42 = lastDayAdd42;
    this.lastDayRefrash42 = lastDayRefrash42;
    this.lastDaySet42 = lastDaySet42;
    this.lastdayRootImg = lastdayRootImg;
    this.notUseLayoutLastDay42 = notUseLayoutLastDay42;
    this.openPage = openPage;
    this.openVipLastDay42 = openVipLastDay42;
    this.titleText = titleText;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastDay42WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastDay42WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater does not attach; the view is attached at most once, by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.last_day42_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastDay42WidgetBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it is the id that failed.
    int id;
    // Sixteen lookups share one error path: if the first five exist and emptyView is missing, the
    // break happens at the sixth check, id equals R.id.emptyView, and the ten later ids are never
    // looked up.
    missingId: {
      id = R.id.cutDownDay;
      TextView cutDownDay = ViewBindings.findChildViewById(rootView, id);
      if (cutDownDay == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.dayTip;
      TextView dayTip = ViewBindings.findChildViewById(rootView, id);
      if (dayTip == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lastDay42View;
      LinearLayout lastDay42View = ViewBindings.findChildViewById(rootView, id);
      if (lastDay42View == null) {
        break missingId;
      }

      id = R.id.lastDayAdd42;
      ImageView lastDayAdd42 = ViewBindings.findChildViewById(rootView, id);
      if (lastDayAdd42 == null) {
        break missingId;
      }

      id = R.id.lastDayRefrash42;
      ImageView lastDayRefrash42 = ViewBindings.findChildViewById(rootView, id);
      if (lastDayRefrash42 == null) {
        break missingId;
      }

      id = R.id.lastDaySet42;
      ImageView lastDaySet42 = ViewBindings.findChildViewById(rootView, id);
      if (lastDaySet42 == null) {
        break missingId;
      }

      id = R.id.lastdayRootImg;
      ImageView lastdayRootImg = ViewBindings.findChildViewById(rootView, id);
      if (lastdayRootImg == null) {
        break missingId;
      }

      id = R.id.notUseLayoutLastDay42;
      RelativeLayout notUseLayoutLastDay42 = ViewBindings.findChildViewById(rootView, id);
      if (notUseLayoutLastDay42 == null) {
        break missingId;
      }

      id = R.id.openPage;
      LinearLayout openPage = ViewBindings.findChildViewById(rootView, id);
      if (openPage == null) {
        break missingId;
      }

      id = R.id.openVipLastDay42;
      TextView openVipLastDay42 = ViewBindings.findChildViewById(rootView, id);
      if (openVipLastDay42 == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // All sixteen views were found; the root cast happens last, so a wrong root type shows up as
      // ClassCastException only when the children are all present.
      return new LastDay42WidgetBinding((FrameLayout) rootView, cutDownDay, dataLayout, dateText,
          dateTv, dayTip, emptyView, lastDay42View, lastDayAdd42, lastDayRefrash42, lastDaySet42,
          lastdayRootImg, notUseLayoutLastDay42, openPage, openVipLastDay42, titleText, top);
    }
    // Builds the message from the failed id's resource name; the thrown type is
    // NullPointerException, not an exception specific to this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
