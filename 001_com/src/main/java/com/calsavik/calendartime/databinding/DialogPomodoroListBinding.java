/*
 * Gives typed access to the views of the dialog_pomodoro_list layout: a close image, a TabLayout,
 * a ViewPager2 and an inner LinearLayout, all under a FrameLayout root. inflate creates the layout
 * and feeds its root to bind. bind either returns a binding with all four children found or
 * throws.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calsavik.calendartime.R;

public final class DialogPomodoroListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView pomodoroClose;

  @NonNull
  public final TabLayout pomodoroTable;

  @NonNull
  public final ViewPager2 pomodoroViewPager;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds the views exactly as passed; only bind checks that each one exists first.
   */
  public DialogPomodoroListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView pomodoroClose, @NonNull TabLayout pomodoroTable,
      @NonNull ViewPager2 pomodoroViewPager, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.pomodoroClose = pomodoroClose;
    this.pomodoroTable = pomodoroTable;
    this.pomodoroViewPager = pomodoroViewPager;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPomodoroListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPomodoroListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; addView below does it instead when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pomodoro_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPomodoroListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the id still held after a break is the first one missing. For
    // example, if pomodoro_close and pomodoro_table exist but pomodoro_view_pager does not, the
    // message names pomodoro_view_pager and root_layout is never looked up.
    missingId: {
      id = R.id.pomodoro_close;
      ImageView pomodoroClose = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroClose == null) {
        break missingId;
      }

      id = R.id.pomodoro_table;
      TabLayout pomodoroTable = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroTable == null) {
        break missingId;
      }

      id = R.id.pomodoro_view_pager;
      ViewPager2 pomodoroViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroViewPager == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new DialogPomodoroListBinding((FrameLayout) rootView, pomodoroClose, pomodoroTable,
          pomodoroViewPager, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
