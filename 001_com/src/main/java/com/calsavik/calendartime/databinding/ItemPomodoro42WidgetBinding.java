/*
 * Binds the item_pomodoro_42_widget layout, a LinearLayout root holding an ImageView and three
 * TextViews. bind resolves line1Img, pomodoroNum, timeStr and title1 by ID. container is not
 * looked up at all; it is the root cast to LinearLayout. The inflate overloads create the view
 * tree and always finish through bind, which either returns a complete instance or throws a
 * NullPointerException naming the first missing ID.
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

public final class ItemPomodoro42WidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView line1Image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView pomodoroNum;

  @NonNull
  public final TextView timeStr;

  @NonNull
  public final TextView title1;

  public ItemPomodoro42WidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView line1Image, @NonNull LinearLayout container,
      @NonNull TextView pomodoroNum, @NonNull TextView timeStr, @NonNull TextView title1) {
    this.rootView = rootView;
    this.line1Image = line1Image;
    this.container = container;
    this.pomodoroNum = pomodoroNum;
    this.timeStr = timeStr;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPomodoro42WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPomodoro42WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The view is attached separately below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pomodoro_42_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPomodoro42WidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // line1Img is checked first, so when it is absent, id names it and none of the later IDs are
      // checked.
      id = R.id.line1Img;
      ImageView line1Image = ViewBindings.findChildViewById(rootView, id);
      if (line1Image == null) {
        break missingId;
      }

      // The root layout itself doubles as the container view.
      LinearLayout container = (LinearLayout) rootView;

      // No lookup was done for container, so id still holds line1Img until this assignment.
      // container can never trigger the missing-view error.
      id = R.id.pomodoroNum;
      TextView pomodoroNum = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroNum == null) {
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

      // rootView and container are passed the same object, so a change made through either field
      // is seen through the other.
      return new ItemPomodoro42WidgetBinding((LinearLayout) rootView, line1Image, container,
          pomodoroNum, timeStr, title1);
    }
    // The message names only the first missing ID. For example, if pomodoroNum and title1 are both
    // absent, only pomodoroNum is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
