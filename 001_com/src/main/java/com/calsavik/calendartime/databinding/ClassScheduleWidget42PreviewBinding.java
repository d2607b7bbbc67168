/*
 * Binds the class_schedule_widget42_preview layout, whose FrameLayout root contains fifteen
 * required children. These are a month label, four images, three numbered trios of text, time and
 * title views, and a timeStr label. inflate produces the tree and delegates to bind. bind checks
 * the fifteen IDs in a fixed order and either returns a fully populated holder or throws naming
 * the first missing ID. The holder keeps only final references and performs no updates of its own.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ClassScheduleWidget42PreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView month;

  /**
   * Of the four image fields, schedule22Set, schedule22View and scheduleAdd22 carry a 22 in their
   * IDs and scheduleRefrash does not. Each must exist as an ImageView under its own ID.
   */
  @NonNull
  public final ImageView schedule22Set;

  @NonNull
  public final ImageView schedule22View;

  @NonNull
  public final ImageView scheduleAdd22;

  @NonNull
  public final ImageView scheduleRefrash;

  /**
   * text1 to text3, time1 to time3 and title1 to title3 form three numbered sets. They are
   * separate fields rather than an array, so code that fills them must address each by name.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView time1;

  @NonNull
  public final TextView time2;

  @NonNull
  public final TextView time3;

  @NonNull
  public final TextView timeStr;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  /**
   * Takes all sixteen references as given, the root included, with no null checks. bind is the
   * route that ensures each was found.
   */
  public ClassScheduleWidget42PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView month, @NonNull ImageView schedule22Set,
      @NonNull ImageView schedule22View, @NonNull ImageView scheduleAdd22,
      @NonNull ImageView scheduleRefrash, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView time1, @NonNull TextView time2,
      @NonNull TextView time3, @NonNull TextView timeStr, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title3) {
    this.rootView = rootView;
    this.month = month;
    this.schedule22Set = schedule22Set;
    this.schedule22View = schedule22View;
    this.scheduleAdd22 = scheduleAdd22;
    this.scheduleRefrash = scheduleRefrash;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.time1 = time1;
    this.time2 = time2;
    this.time3 = time3;
    this.timeStr = timeStr;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates detached, so the root receives no layout params from a parent.
   */
  @NonNull
  public static ClassScheduleWidget42PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, then adds the root to parent only when requested. parent
   * must be non-null in that case.
   */
  @NonNull
  public static ClassScheduleWidget42PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.class_schedule_widget42_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassScheduleWidget42PreviewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the single error path after the block can report it.
    int id;
    missingId: {
      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.schedule22Set;
      ImageView schedule22Set = ViewBindings.findChildViewById(rootView, id);
      if (schedule22Set == null) {
        break missingId;
      }

      id = R.id.schedule22View;
      ImageView schedule22View = ViewBindings.findChildViewById(rootView, id);
      if (schedule22View == null) {
        break missingId;
      }

      id = R.id.scheduleAdd22;
      ImageView scheduleAdd22 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAdd22 == null) {
        break missingId;
      }

      id = R.id.scheduleRefrash;
      ImageView scheduleRefrash = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefrash == null) {
        break missingId;
      }

      // The trios are checked as all text views, then all time views, then all title views, not as
      // rows. If time2 and title1 are both missing, time2 is reported because it is checked tenth
      // and title1 thirteenth.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.time1;
      TextView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time2;
      TextView time2 = ViewBindings.findChildViewById(rootView, id);
      if (time2 == null) {
        break missingId;
      }

      id = R.id.time3;
      TextView time3 = ViewBindings.findChildViewById(rootView, id);
      if (time3 == null) {
        break missingId;
      }

      id = R.id.timeStr;
      TextView timeStr = ViewBindings.findChildViewById(rootView, id);
      if (timeStr == null) {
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

      // Reached only after all fifteen lookups succeed. The root must be a FrameLayout, or this
      // cast throws ClassCastException.
      return new ClassScheduleWidget42PreviewBinding((FrameLayout) rootView, month, schedule22Set,
          schedule22View, scheduleAdd22, scheduleRefrash, text1, text2, text3, time1, time2, time3,
          timeStr, title1, title2, title3);
    }
    // Converts the failing ID to its resource name, so the exception names the missing entry, such
    // as an ID ending in id/time2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
