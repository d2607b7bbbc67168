/*
 * Binds the item_day layout, a FrameLayout root with a LinearLayout and two TextViews inside it,
 * and exposes each as a final field. The inflate overloads create the view and pass it to bind,
 * which checks the three ids in a fixed order and fails on the first one it cannot find. The id
 * checked first decides which name appears in the error: if ll_content is present but
 * tv_event_flag is not, the message names tv_event_flag and tv_inner is never looked up.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemDayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvEventFlag;

  @NonNull
  public final TextView tvInner;

  public ItemDayBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContent,
      @NonNull TextView tvEventFlag, @NonNull TextView tvInner) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvEventFlag = tvEventFlag;
    this.tvInner = tvInner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent or attaching, so the caller must add the
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only supplies layout params here, and attaching happens separately below.
    // If attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // In this layout ll_content is a LinearLayout, while the schedule-label binding types the
      // same id as a FrameLayout. Each binding casts to its own layout's type.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_event_flag;
      TextView tvEventFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvEventFlag == null) {
        break missingId;
      }

      id = R.id.tv_inner;
      TextView tvInner = ViewBindings.findChildViewById(rootView, id);
      if (tvInner == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new ItemDayBinding((FrameLayout) rootView, llContent, tvEventFlag, tvInner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
