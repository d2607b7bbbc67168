/*
 * Binds the calendar sync item: a FrameLayout root holding a CardView, two image views and three
 * text views. inflate creates the layout without attaching, adds it to parent only when asked, and
 * passes the root to bind. bind resolves six IDs in order and throws, naming the first missing
 * one. Only when all six are found does the constructor store them.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemSyncCalendarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up under cv_auth_hint. It is a separate child from the text view found under
   * tvAuthHint.
   */
  @NonNull
  public final CardView cvAuthHint;

  @NonNull
  public final ImageView ivCalendarIcon;

  @NonNull
  public final ImageView ivCalendarMore;

  @NonNull
  public final TextView tvAuthHint;

  @NonNull
  public final TextView tvCalendar;

  @NonNull
  public final TextView tvEmail;

  /**
   * Arguments are positional. tvAuthHint, tvCalendar and tvEmail are all TextViews, so passing
   * them in another order compiles but stores the wrong view in each field.
   */
  public ItemSyncCalendarBinding(@NonNull FrameLayout rootView, @NonNull CardView cvAuthHint,
      @NonNull ImageView ivCalendarIcon, @NonNull ImageView ivCalendarMore,
      @NonNull TextView tvAuthHint, @NonNull TextView tvCalendar, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.cvAuthHint = cvAuthHint;
    this.ivCalendarIcon = ivCalendarIcon;
    this.ivCalendarMore = ivCalendarMore;
    this.tvAuthHint = tvAuthHint;
    this.tvCalendar = tvCalendar;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSyncCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSyncCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout parameters from it
    // while still returning the layout root, which bind casts.
    View root = inflater.inflate(R.layout.item_sync_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyncCalendarBinding bind(@NonNull View rootView) {
    // id records the ID being looked up. When a lookup yields null, the break skips the
    // constructor and leaves id at that value for the message below.
    int id;
    missingId: {
      id = R.id.cv_auth_hint;
      CardView cvAuthHint = ViewBindings.findChildViewById(rootView, id);
      if (cvAuthHint == null) {
        break missingId;
      }

      id = R.id.iv_calendar_icon;
      ImageView ivCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarIcon == null) {
        break missingId;
      }

      id = R.id.iv_calendar_more;
      ImageView ivCalendarMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarMore == null) {
        break missingId;
      }

      // The layout must use the camel-case ID tvAuthHint here, while the other IDs in this lookup
      // are snake case.
      id = R.id.tvAuthHint;
      TextView tvAuthHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthHint == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextView tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout.
      return new ItemSyncCalendarBinding((FrameLayout) rootView, cvAuthHint, ivCalendarIcon,
          ivCalendarMore, tvAuthHint, tvCalendar, tvEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
