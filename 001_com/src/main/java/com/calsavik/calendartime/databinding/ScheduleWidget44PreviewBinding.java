/*
 * Binds the views of the schedule_widget44_preview layout to typed, final fields, so callers can
 * reach them without their own id lookups. Callers either call inflate, which builds the layout
 * from XML and hands the new root to bind, or call bind directly on a view tree that already
 * exists. bind looks up twenty-three child ids in a fixed order and stops at the first one absent
 * from the tree, throwing with that view's resource name. Only when every lookup succeeds does it
 * build the binding, whose getRoot returns the FrameLayout at the top of the tree.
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

public final class ScheduleWidget44PreviewBinding implements ViewBinding {
  /**
   * Top of the tree; bind fills it by casting the view it was given to FrameLayout, and getRoot
   * returns it unchanged.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout birthPreview;

  @NonNull
  public final TextView birthTitle;

  @NonNull
  public final LinearLayout diaryPreview;

  @NonNull
  public final TextView diaryTitle;

  @NonNull
  public final LinearLayout lastDayView;

  @NonNull
  public final TextView month;

  @NonNull
  public final ImageView schedule22View;

  @NonNull
  public final ImageView schedule44Set;

  @NonNull
  public final ImageView scheduleAdd44;

  /**
   * scheduleDate1 to 4, scheduleState1 to 4 and scheduleTitle1 to 4 form three numbered sets of
   * four; bind looks up the dates, then the states, then the titles, each in order 1 to 4.
   */
  @NonNull
  public final TextView scheduleDate1;

  @NonNull
  public final TextView scheduleDate2;

  @NonNull
  public final TextView scheduleDate3;

  @NonNull
  public final TextView scheduleDate4;

  @NonNull
  public final ImageView scheduleRefrash;

  @NonNull
  public final ImageView scheduleState1;

  @NonNull
  public final ImageView scheduleState2;

  @NonNull
  public final ImageView scheduleState3;

  @NonNull
  public final ImageView scheduleState4;

  @NonNull
  public final TextView scheduleTitle1;

  @NonNull
  public final TextView scheduleTitle2;

  @NonNull
  public final TextView scheduleTitle3;

  @NonNull
  public final TextView scheduleTitle4;

  @NonNull
  public final TextView timeStr;

  public ScheduleWidget44PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout birthPreview, @NonNull TextView birthTitle,
      @NonNull LinearLayout diaryPreview, @NonNull TextView diaryTitle,
      @NonNull LinearLayout lastDayView, @NonNull TextView month,
      @NonNull ImageView schedule22View, @NonNull ImageView schedule44Set,
      @NonNull ImageView scheduleAdd44, @NonNull TextView scheduleDate1,
      @NonNull TextView scheduleDate2, @NonNull TextView scheduleDate3,
      @NonNull TextView scheduleDate4, @NonNull ImageView scheduleRefrash,
      @NonNull ImageView scheduleState1, @NonNull ImageView scheduleState2,
      @NonNull ImageView scheduleState3, @NonNull ImageView scheduleState4,
      @NonNull TextView scheduleTitle1, @NonNull TextView scheduleTitle2,
      @NonNull TextView scheduleTitle3, @NonNull TextView scheduleTitle4,
      @NonNull TextView timeStr) {
    this.rootView = rootView;
    this.birthPreview = birthPreview;
    this.birthTitle = birthTitle;
    this.diaryPreview = diaryPreview;
    this.diaryTitle = diaryTitle;
    this.lastDayView = lastDayView;
    this.month = month;
    this.schedule22View = schedule22View;
    this.schedule44Set = schedule44Set;
    this.scheduleAdd44 = scheduleAdd44;
    this.scheduleDate1 = scheduleDate1;
    this.scheduleDate2 = scheduleDate2;
    this.scheduleDate3 = scheduleDate3;
    this.scheduleDate4 = scheduleDate4;
    this.scheduleRefrash = scheduleRefrash;
    this.scheduleState1 = scheduleState1;
    this.scheduleState2 = scheduleState2;
    this.scheduleState3 = scheduleState3;
    this.scheduleState4 = scheduleState4;
    this.scheduleTitle1 = scheduleTitle1;
    this.scheduleTitle2 = scheduleTitle2;
    this.scheduleTitle3 = scheduleTitle3;
    this.scheduleTitle4 = scheduleTitle4;
    this.timeStr = timeStr;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root comes back detached and the caller must add it
   * to a hierarchy to show it.
   */
  @NonNull
  public static ScheduleWidget44PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleWidget44PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, but it still gets the parent so the root's layout
    // parameters can be built from it; attaching is done only by the explicit step below.
    View root = inflater.inflate(R.layout.schedule_widget44_preview, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleWidget44PreviewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Falling out of this block cannot happen, since its last statement returns, so the code after
    // it runs only after a break. Example: if birthPreview and birthTitle are found but
    // diaryPreview is not, id is R.id.diaryPreview at the break and none of the later ids are
    // looked up.
    missingId: {
      id = R.id.birthPreview;
      // Only views beneath rootView are searched, so an id carried by rootView itself would be
      // reported missing; a found view of the wrong class fails the assignment with
      // ClassCastException.
      LinearLayout birthPreview = ViewBindings.findChildViewById(rootView, id);
      if (birthPreview == null) {
        break missingId;
      }

      id = R.id.birthTitle;
      TextView birthTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthTitle == null) {
        break missingId;
      }

      id = R.id.diaryPreview;
      LinearLayout diaryPreview = ViewBindings.findChildViewById(rootView, id);
      if (diaryPreview == null) {
        break missingId;
      }

      id = R.id.diaryTitle;
      TextView diaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (diaryTitle == null) {
        break missingId;
      }

      id = R.id.lastDayView;
      LinearLayout lastDayView = ViewBindings.findChildViewById(rootView, id);
      if (lastDayView == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.schedule22View;
      ImageView schedule22View = ViewBindings.findChildViewById(rootView, id);
      if (schedule22View == null) {
        break missingId;
      }

      id = R.id.schedule44Set;
      ImageView schedule44Set = ViewBindings.findChildViewById(rootView, id);
      if (schedule44Set == null) {
        break missingId;
      }

      id = R.id.scheduleAdd44;
      ImageView scheduleAdd44 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAdd44 == null) {
        break missingId;
      }

      id = R.id.scheduleDate1;
      TextView scheduleDate1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate1 == null) {
        break missingId;
      }

      id = R.id.scheduleDate2;
      TextView scheduleDate2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate2 == null) {
        break missingId;
      }

      id = R.id.scheduleDate3;
      TextView scheduleDate3 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate3 == null) {
        break missingId;
      }

      id = R.id.scheduleDate4;
      TextView scheduleDate4 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDate4 == null) {
        break missingId;
      }

      id = R.id.scheduleRefrash;
      ImageView scheduleRefrash = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefrash == null) {
        break missingId;
      }

      id = R.id.scheduleState1;
      ImageView scheduleState1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState1 == null) {
        break missingId;
      }

      id = R.id.scheduleState2;
      ImageView scheduleState2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState2 == null) {
        break missingId;
      }

      id = R.id.scheduleState3;
      ImageView scheduleState3 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState3 == null) {
        break missingId;
      }

      id = R.id.scheduleState4;
      ImageView scheduleState4 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState4 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle1;
      TextView scheduleTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle1 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle2;
      TextView scheduleTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle2 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle3;
      TextView scheduleTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle3 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle4;
      TextView scheduleTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle4 == null) {
        break missingId;
      }

      id = R.id.timeStr;
      TextView timeStr = ViewBindings.findChildViewById(rootView, id);
      if (timeStr == null) {
        break missingId;
      }

      // The cast runs after every lookup has succeeded, so a root that is not a FrameLayout fails
      // with ClassCastException only when no child is missing.
      return new ScheduleWidget44PreviewBinding((FrameLayout) rootView, birthPreview, birthTitle,
          diaryPreview, diaryTitle, lastDayView, month, schedule22View, schedule44Set, scheduleAdd44,
          scheduleDate1, scheduleDate2, scheduleDate3, scheduleDate4, scheduleRefrash,
          scheduleState1, scheduleState2, scheduleState3, scheduleState4, scheduleTitle1,
          scheduleTitle2, scheduleTitle3, scheduleTitle4, timeStr);
    }
    // The recorded id becomes its full name in package:type/entry form, ending in id/diaryPreview
    // in the example above; an id without a resource name makes this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means any binding that is returned has every @NonNull field filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
