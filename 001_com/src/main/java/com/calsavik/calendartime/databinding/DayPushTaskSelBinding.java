/*
 * Binds a FrameLayout layout holding three icon-and-row pairs, for previous, current and next, and
 * gives callers typed references to them. Both inflate variants inflate without attaching,
 * optionally add the root to parent, then hand the root to bind. bind looks up the six children in
 * order and throws a NullPointerException naming the first missing ID; only after that does it
 * cast the root to FrameLayout.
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

import com.calsavik.calendartime.R;

public final class DayPushTaskSelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView curIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView preIcon;

  @NonNull
  public final LinearLayout curLayout;

  @NonNull
  public final LinearLayout nextLayout;

  @NonNull
  public final LinearLayout preLayout;

  public DayPushTaskSelBinding(@NonNull FrameLayout rootView, @NonNull ImageView curIcon,
      @NonNull ImageView nextIcon, @NonNull ImageView preIcon, @NonNull LinearLayout curLayout,
      @NonNull LinearLayout nextLayout, @NonNull LinearLayout preLayout) {
    this.rootView = rootView;
    this.curIcon = curIcon;
    this.nextIcon = nextIcon;
    this.preIcon = preIcon;
    this.curLayout = curLayout;
    this.nextLayout = nextLayout;
    this.preLayout = preLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayPushTaskSelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into LayoutParams, so
    // sizing is left to whoever adds the view later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayPushTaskSelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from parent,
    // while attachment is left to the check below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.day_push_task_sel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayPushTaskSelBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it on the failing ID; if ivCur and
    // ivNext exist but ivPre does not, the message names ivPre.
    missingId: {
      id = R.id.ivCur;
      ImageView curIcon = ViewBindings.findChildViewById(rootView, id);
      if (curIcon == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.ivPre;
      ImageView preIcon = ViewBindings.findChildViewById(rootView, id);
      if (preIcon == null) {
        break missingId;
      }

      id = R.id.llCur;
      LinearLayout curLayout = ViewBindings.findChildViewById(rootView, id);
      if (curLayout == null) {
        break missingId;
      }

      id = R.id.llNext;
      LinearLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.llPre;
      LinearLayout preLayout = ViewBindings.findChildViewById(rootView, id);
      if (preLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, and only after all six
      // children were found.
      return new DayPushTaskSelBinding((FrameLayout) rootView, curIcon, nextIcon, preIcon,
          curLayout, nextLayout, preLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
