/*
 * Binds the cell_pomodoro_empty layout: a FrameLayout root with three TextViews and one ImageView
 * beneath it. Both inflate overloads lead into bind, which checks create_pomodoro, ivImg, tvMsg
 * and tvTitle in that order. It throws naming the first one not found.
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

/**
 * Unlike the other cell bindings here, its root is a FrameLayout, so getRoot and the cast in bind
 * use that type.
 */
public final class CellPomodoroEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView createPomodoro;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the five references without checks; bind ensures the four children exist first.
   */
  public CellPomodoroEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView createPomodoro, @NonNull ImageView ivImg, @NonNull TextView tvMsg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.createPomodoro = createPomodoro;
    this.ivImg = ivImg;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPomodoroEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPomodoroEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the FrameLayout root; the parent contributes
    // layout params only.
    View root = inflater.inflate(R.layout.cell_pomodoro_empty, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPomodoroEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, a missing tvMsg after create_pomodoro and ivImg
    // were found reports tvMsg.
    missingId: {
      id = R.id.create_pomodoro;
      TextView createPomodoro = ViewBindings.findChildViewById(rootView, id);
      if (createPomodoro == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new CellPomodoroEmptyBinding((FrameLayout) rootView, createPomodoro, ivImg, tvMsg,
          tvTitle);
    }
    // Resolves the failing id to its resource name so the message identifies which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
