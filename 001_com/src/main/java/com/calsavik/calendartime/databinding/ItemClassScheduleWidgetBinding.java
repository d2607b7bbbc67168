/*
 * Wraps an inflated item_class_schedule_widget view tree in typed fields so callers reach its
 * views without repeated lookups. Both inflate overloads create the tree and pass it to bind. bind
 * can also wrap a tree that was inflated elsewhere. If any required child is missing, bind throws
 * instead of returning a partial binding. The rootView and layout1 fields hold the same
 * LinearLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemClassScheduleWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bg1;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView title1;

  /**
   * Stores the views exactly as given; bind calls this only after every lookup has succeeded.
   */
  public ItemClassScheduleWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView bg1,
      @NonNull LinearLayout layout1, @NonNull TextView text1, @NonNull TextView time1,
      @NonNull TextView title1) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.layout1 = layout1;
    this.text1 = text1;
    this.time1 = time1;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassScheduleWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassScheduleWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is
    // always left to the check below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_class_schedule_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassScheduleWidgetBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.id.bg1;
      ImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only beneath
      // the root. A root of another type throws ClassCastException here rather than the
      // missing-view error.
      LinearLayout layout1 = (LinearLayout) rootView;

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.time1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      return new ItemClassScheduleWidgetBinding((LinearLayout) rootView, bg1, layout1, text1, time1,
          title1);
    }
    // id still holds the last id tried, so the message names the first child not found. For
    // example, if text1 is absent, the message gives text1's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
