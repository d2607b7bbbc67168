/*
 * Gives typed access to the views of the pomodoro42_widget_preview layout, following the same
 * inflate-then-bind path as Pomodoro42WidgetBinding. It shares that binding's ids for the list
 * layout, the add, refresh and set images, the date text, rootImage and top. In place of that
 * binding's empty-text, openVip and two state layouts, it holds three numbered sets of views, each
 * made of an image, a pomodoroNum text, a timeStr text and a title text, with suffixes 1 to 3. The
 * root must be a FrameLayout and is stored as both rootView and rootContainer.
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

public final class Pomodoro42WidgetPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  /**
   * bind finds this view under the id ll_view_ls, so an error reports that id rather than the
   * field name.
   */
  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ImageView pomodoro42Add;

  @NonNull
  public final TextView pomodoro42DateTv;

  @NonNull
  public final ImageView pomodoro42Refrash;

  @NonNull
  public final ImageView pomodoro42Set;

  @NonNull
  public final TextView pomodoroNum1;

  @NonNull
  public final TextView pomodoroNum2;

  @NonNull
  public final TextView pomodoroNum3;

  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final TextView timeStr1;

  @NonNull
  public final TextView timeStr2;

  @NonNull
  public final TextView timeStr3;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final LinearLayout top;

  /**
   * Stores all twenty-one references as given and checks none of them; only bind verifies that
   * each view exists.
   */
  public Pomodoro42WidgetPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull LinearLayout listLayout,
      @NonNull FrameLayout rootContainer, @NonNull ImageView pomodoro42Add,
      @NonNull TextView pomodoro42DateTv, @NonNull ImageView pomodoro42Refrash,
      @NonNull ImageView pomodoro42Set, @NonNull TextView pomodoroNum1,
      @NonNull TextView pomodoroNum2, @NonNull TextView pomodoroNum3, @NonNull ImageView rootImage,
      @NonNull TextView timeStr1, @NonNull TextView timeStr2, @NonNull TextView timeStr3,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.listLayout = listLayout;
    this.rootContainer = rootContainer;
    this.pomodoro42Add = pomodoro42Add;
    this.pomodoro42DateTv = pomodoro42DateTv;
    this.pomodoro42Refrash = pomodoro42Refrash;
    this.pomodoro42Set = pomodoro42Set;
    this.pomodoroNum1 = pomodoroNum1;
    this.pomodoroNum2 = pomodoroNum2;
    this.pomodoroNum3 = pomodoroNum3;
    this.rootImage = rootImage;
    this.timeStr1 = timeStr1;
    this.timeStr2 = timeStr2;
    this.timeStr3 = timeStr3;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Pomodoro42WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pomodoro42WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that parent only supplies layout params; attaching is
    // done by the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pomodoro42_widget_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws even though the root may already be
    // in parent.
    return bind(root);
  }

  @NonNull
  public static Pomodoro42WidgetPreviewBinding bind(@NonNull View rootView) {
    // Set again before every lookup, so at a break it holds the id that failed rather than the
    // last one that succeeded.
    int id;
    // The lookups run in a fixed order, and the first null one jumps past the constructor to the
    // error code. For example, if image1 through image3, ll_view_ls and the four pomodoro42 views
    // are found but pomodoroNum1 is missing, the block exits with id equal to R.id.pomodoroNum1
    // and pomodoroNum2 onward are never searched.
    missingId: {
      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.ll_view_ls;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after only four lookups
      // have run.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.pomodoro42Add;
      ImageView pomodoro42Add = ViewBindings.findChildViewById(rootView, id);
      if (pomodoro42Add == null) {
        break missingId;
      }

      id = R.id.pomodoro42DateTv;
      TextView pomodoro42DateTv = ViewBindings.findChildViewById(rootView, id);
      if (pomodoro42DateTv == null) {
        break missingId;
      }

      id = R.id.pomodoro42Refrash;
      ImageView pomodoro42Refrash = ViewBindings.findChildViewById(rootView, id);
      if (pomodoro42Refrash == null) {
        break missingId;
      }

      id = R.id.pomodoro42Set;
      ImageView pomodoro42Set = ViewBindings.findChildViewById(rootView, id);
      if (pomodoro42Set == null) {
        break missingId;
      }

      id = R.id.pomodoroNum1;
      TextView pomodoroNum1 = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroNum1 == null) {
        break missingId;
      }

      id = R.id.pomodoroNum2;
      TextView pomodoroNum2 = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroNum2 == null) {
        break missingId;
      }

      id = R.id.pomodoroNum3;
      TextView pomodoroNum3 = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroNum3 == null) {
        break missingId;
      }

      id = R.id.rootImage;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.timeStr1;
      TextView timeStr1 = ViewBindings.findChildViewById(rootView, id);
      if (timeStr1 == null) {
        break missingId;
      }

      id = R.id.timeStr2;
      TextView timeStr2 = ViewBindings.findChildViewById(rootView, id);
      if (timeStr2 == null) {
        break missingId;
      }

      id = R.id.timeStr3;
      TextView timeStr3 = ViewBindings.findChildViewById(rootView, id);
      if (timeStr3 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all nineteen id lookups returned non-null views.
      return new Pomodoro42WidgetPreviewBinding((FrameLayout) rootView, image1, image2, image3,
          listLayout, rootContainer, pomodoro42Add, pomodoro42DateTv, pomodoro42Refrash,
          pomodoro42Set, pomodoroNum1, pomodoroNum2, pomodoroNum3, rootImage, timeStr1, timeStr2,
          timeStr3, title1, title2, title3, top);
    }
    // In the example above the message ends in ":id/pomodoroNum1", the entry part of the full
    // "package:type/entry" name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Each missing required view ends binding with this NullPointerException; no partial binding
    // is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
