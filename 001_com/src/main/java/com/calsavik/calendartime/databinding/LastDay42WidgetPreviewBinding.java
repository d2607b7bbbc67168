/*
 * Binds the last_day42_widget_preview layout: a FrameLayout root with ten views beneath it, five
 * TextViews, four ImageViews and one LinearLayout. inflate creates the tree from the layout and
 * passes it to bind, while bind on its own binds an existing root. bind checks the ten ids in
 * order and either builds the binding with all of them or throws, naming the first one absent.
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

public final class LastDay42WidgetPreviewBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it, and the ten other fields all lie beneath it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cutDownDay;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView dayTip;

  @NonNull
  public final ImageView lastDay42RootLayout;

  @NonNull
  public final ImageView lastDayAdd42;

  @NonNull
  public final ImageView lastDayRefrash42;

  @NonNull
  public final ImageView lastDaySet42;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout top;

  /**
   * Stores the ten child views and the root with no checks of its own; bind is the path that
   * verifies each one exists.
   */
  public LastDay42WidgetPreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView cutDownDay,
      @NonNull TextView dateText, @NonNull TextView dateTv, @NonNull TextView dayTip,
      @NonNull ImageView lastDay42RootLayout, @NonNull ImageView lastDayAdd42,
      @NonNull ImageView lastDayRefrash42, @NonNull ImageView lastDaySet42,
      @NonNull TextView titleText, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.cutDownDay = cutDownDay;
    this.dateText = dateText;
    this.dateTv = dateTv;
    this.dayTip = dayTip;
    this.lastDay42RootLayout = lastDay42RootLayout;
    this.lastDayAdd42 = lastDayAdd42;
    this.lastDayRefrash42 = lastDayRefrash42;
    this.lastDaySet42 = lastDaySet42;
    this.titleText = titleText;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastDay42WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, then binds.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastDay42WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent then decides whether addView runs,
    // and addView needs a non-null parent when it does.
    View root = inflater.inflate(R.layout.last_day42_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastDay42WidgetPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the remaining lookups and lands at the error path with id
    // set to the failed view.
    missingId: {
      id = R.id.cutDownDay;
      TextView cutDownDay = ViewBindings.findChildViewById(rootView, id);
      if (cutDownDay == null) {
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

      id = R.id.lastDay42RootLayout;
      // The result is cast to ImageView; if a view of another class carries this id, the
      // assignment throws ClassCastException instead of breaking.
      ImageView lastDay42RootLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastDay42RootLayout == null) {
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

      // Reached only when all ten lookups returned views; the argument order follows the
      // constructor's parameter order.
      return new LastDay42WidgetPreviewBinding((FrameLayout) rootView, cutDownDay, dateText, dateTv,
          dayTip, lastDay42RootLayout, lastDayAdd42, lastDayRefrash42, lastDaySet42, titleText, top);
    }
    // Example: if dateText is absent, cutDownDay passes, id becomes R.id.dateText and the
    // exception message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
