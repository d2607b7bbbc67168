/*
 * Binds the layout_enter_birth_schedule_top layout, whose FrameLayout root holds a back icon, an
 * add text and a title text. inflate builds the tree and calls bind. bind finds the three children
 * by their iv_enter_top and tv_enter_top ids and either returns a binding or throws a
 * NullPointerException naming the missing id.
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

public final class LayoutEnterBirthScheduleTopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView addText;

  @NonNull
  public final TextView titleText;

  public LayoutEnterBirthScheduleTopBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backIcon, @NonNull TextView addText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.addText = addText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterBirthScheduleTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterBirthScheduleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; addView attaches it only on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_enter_birth_schedule_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterBirthScheduleTopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run back icon, add text, then title text, with id set before each one, so on a break
    // id holds the first child not found.
    missingId: {
      id = R.id.iv_enter_top_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.tv_enter_top_add;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tv_enter_top_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; any other type throws
      // ClassCastException.
      return new LayoutEnterBirthScheduleTopBinding((FrameLayout) rootView, backIcon, addText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
