/*
 * Binds the item_calendar_add_card layout: a FrameLayout root holding two images and two texts,
 * all required. bind looks them up in the order iv_right, mCalendarDesc, mCalendarIcon,
 * mCalendarTitle and stops at the first one missing. The exception then names that id, and views
 * later in the order are not checked. Only a full set of four children produces an instance.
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

public final class ItemCalendarAddCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView mCalendarDesc;

  @NonNull
  public final ImageView mCalendarIcon;

  @NonNull
  public final TextView mCalendarTitle;

  /**
   * Takes the views as given and does no checks of its own; bind is what ensures none is null.
   */
  public ItemCalendarAddCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRight,
      @NonNull TextView mCalendarDesc, @NonNull ImageView mCalendarIcon,
      @NonNull TextView mCalendarTitle) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.mCalendarDesc = mCalendarDesc;
    this.mCalendarIcon = mCalendarIcon;
    this.mCalendarTitle = mCalendarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, which
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_calendar_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarAddCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.mCalendarDesc;
      TextView mCalendarDesc = ViewBindings.findChildViewById(rootView, id);
      if (mCalendarDesc == null) {
        break missingId;
      }

      id = R.id.mCalendarIcon;
      ImageView mCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (mCalendarIcon == null) {
        break missingId;
      }

      id = R.id.mCalendarTitle;
      TextView mCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mCalendarTitle == null) {
        break missingId;
      }

      return new ItemCalendarAddCardBinding((FrameLayout) rootView, ivRight, mCalendarDesc,
          mCalendarIcon, mCalendarTitle);
    }
    // Reached only by a break; for example, if mCalendarIcon alone is missing, the first two
    // lookups succeed, id is left at R.id.mCalendarIcon, and mCalendarTitle is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
