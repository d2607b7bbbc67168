/*
 * Exposes the LinearLayout root of the cell_pomodoro_schedule_title_top layout and its three
 * required children as final fields. inflate creates the views and delegates to bind. bind
 * resolves the children in the order expandBtn, tvContent, tvTitle and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class CellPomodoroScheduleTitleTopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view with id expandBtn, not from one with the same name as this field.
   */
  @NonNull
  public final ImageView expandButton;

  /**
   * Filled from R.id.tvContent, so a search of the layout for this field's name will not find it.
   */
  @NonNull
  public final TextView pomodoroScheduleContent;

  /**
   * Filled from R.id.tvTitle.
   */
  @NonNull
  public final TextView pomodoroScheduleTitle;

  public CellPomodoroScheduleTitleTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView expandButton, @NonNull TextView pomodoroScheduleContent,
      @NonNull TextView pomodoroScheduleTitle) {
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.pomodoroScheduleContent = pomodoroScheduleContent;
    this.pomodoroScheduleTitle = pomodoroScheduleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPomodoroScheduleTitleTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPomodoroScheduleTitleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so only its layout params are used. addView
    // does the attaching when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_pomodoro_schedule_title_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPomodoroScheduleTitleTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.expandBtn;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView pomodoroScheduleContent = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroScheduleContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView pomodoroScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroScheduleTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The root cast comes last, so a root that is
      // not a LinearLayout gives ClassCastException.
      return new CellPomodoroScheduleTitleTopBinding((LinearLayout) rootView, expandButton,
          pomodoroScheduleContent, pomodoroScheduleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
