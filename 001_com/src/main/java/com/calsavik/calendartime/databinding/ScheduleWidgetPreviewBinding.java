/*
 * Holds typed, final references to the nineteen child views of the schedule_widget_preview layout
 * beneath a FrameLayout root. inflate builds the layout from XML and passes its root to bind, and
 * bind may also be used alone on an existing tree. bind looks up each id in a fixed order and
 * stops at the first one that is absent, throwing with that view's resource name; otherwise it
 * passes all nineteen views to the constructor. The views include four numbered scheduleState and
 * scheduleTitle views each, and no scheduleDate views.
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

public final class ScheduleWidgetPreviewBinding implements ViewBinding {
  /**
   * Top of the tree; getRoot returns it with its FrameLayout type, so callers need no cast.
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
  public final ImageView schedule22Set;

  @NonNull
  public final ImageView schedule22View;

  @NonNull
  public final ImageView scheduleAdd22;

  @NonNull
  public final ImageView scheduleRefrash;

  /**
   * scheduleState1 to 4 share the numbers 1 to 4 with scheduleTitle1 to 4; bind looks up all four
   * states before any title.
   */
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

  public ScheduleWidgetPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout birthPreview, @NonNull TextView birthTitle,
      @NonNull LinearLayout diaryPreview, @NonNull TextView diaryTitle,
      @NonNull LinearLayout lastDayView, @NonNull TextView month,
      @NonNull ImageView schedule22Set, @NonNull ImageView schedule22View,
      @NonNull ImageView scheduleAdd22, @NonNull ImageView scheduleRefrash,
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
    this.schedule22Set = schedule22Set;
    this.schedule22View = schedule22View;
    this.scheduleAdd22 = scheduleAdd22;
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

  @NonNull
  public static ScheduleWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout parameters are not resolved
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so the inflater never attaches; the parent
    // only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.schedule_widget_preview, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleWidgetPreviewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each null result breaks out with id still set to the id that failed. Example: if
    // scheduleState3 is absent, id is R.id.scheduleState3, and scheduleState4, the four titles and
    // timeStr are never looked up.
    missingId: {
      id = R.id.birthPreview;
      // Only views beneath rootView are searched, and a found view of the wrong class fails the
      // assignment with ClassCastException rather than the missing-view error.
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

      // The FrameLayout cast happens only after all nineteen lookups succeed, so a wrong root type
      // surfaces as ClassCastException only then.
      return new ScheduleWidgetPreviewBinding((FrameLayout) rootView, birthPreview, birthTitle,
          diaryPreview, diaryTitle, lastDayView, month, schedule22Set, schedule22View, scheduleAdd22,
          scheduleRefrash, scheduleState1, scheduleState2, scheduleState3, scheduleState4,
          scheduleTitle1, scheduleTitle2, scheduleTitle3, scheduleTitle4, timeStr);
    }
    // Resolves the id recorded at the break to its package:type/entry name, which ends in
    // id/scheduleState3 in the example above; an id without a name throws
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with that name, so the exception names the exact view
    // absent from the tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
