/*
 * Binds the root and six child views of a clock layout: hour, minute and second texts, their row,
 * an image and a content container. inflate creates the tree from the layout and hands it to bind,
 * which checks each id in order and throws at the first missing one. The root is kept as a plain
 * View and the constructor is public, so instances can also be built without bind.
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

/** View binding of layout pomodoro_clock4 (immersive focus clock, style 4). */
public final class PomodoroClock4Binding implements ViewBinding {
  /**
   * Kept as View with no cast, so any root class is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView second;

  /**
   * The row holding the three time texts; bind resolves it only after hour, minute and second were
   * found.
   */
  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout rootContent;

  /**
   * Public; a caller building one directly must supply non-null views itself, since no lookup
   * checks them.
   */
  public PomodoroClock4Binding(@NonNull View rootView, @NonNull TextView hour, @NonNull TextView minute, @NonNull TextView second, @NonNull LinearLayout layoutTime, @NonNull ImageView ivImg, @NonNull LinearLayout rootContent) {
    this.rootView = rootView;
    this.hour = hour;
    this.minute = minute;
    this.second = second;
    this.layoutTime = layoutTime;
    this.ivImg = ivImg;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists; passing a null parent gives the root no LayoutParams.
   */
  @NonNull
  public static PomodoroClock4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the clock root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.pomodoro_clock4, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PomodoroClock4Binding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path reports the right view.
    int id;
    // The first null lookup breaks to the exception and skips the remaining ids.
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

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.rootContent;
      LinearLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      // Reached only when all six children were found.
      return new PomodoroClock4Binding(rootView, hour, minute, second, layoutTime, ivImg, rootContent);
    }
    // For example, a layout without the image yields a name ending in id/ivImg in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
