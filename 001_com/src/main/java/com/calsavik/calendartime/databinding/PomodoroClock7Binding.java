/*
 * Holds typed references to the views of the pomodoro_clock7 layout: three time texts, the time
 * row and the background. inflate inflates the layout without attaching it, adds it to the parent
 * only if asked, and then calls bind. bind resolves each child by id and throws a
 * NullPointerException naming the first id it cannot find. getRoot returns that root.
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

/** View binding of layout pomodoro_clock7 (immersive focus clock, style 7). */
public final class PomodoroClock7Binding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView second;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout bgLayout;

  /**
   * The constructor stores its arguments as given and does not check for null. Null checks happen
   * only in bind.
   */
  public PomodoroClock7Binding(@NonNull View rootView, @NonNull TextView hour, @NonNull TextView minute, @NonNull TextView second, @NonNull LinearLayout layoutTime, @NonNull LinearLayout bgLayout) {
    this.rootView = rootView;
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    this.layoutTime = layoutTime;
    this.bgLayout = bgLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PomodoroClock7Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view yet.
    View root = inflater.inflate(R.layout.pomodoro_clock7, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PomodoroClock7Binding bind(@NonNull View rootView) {
    // The most recently tried id is held here, so the error after the block can report it.
    int id;
    // Any lookup that returns null breaks out of this block. The constructor runs only after all
    // five views are found.
    missingId: {
      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.bgLayout;
      LinearLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      return new PomodoroClock7Binding(rootView, hour, minute, second, layoutTime, bgLayout);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
