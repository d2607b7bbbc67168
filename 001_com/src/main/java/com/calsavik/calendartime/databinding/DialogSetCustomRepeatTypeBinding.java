/*
 * Gives typed access to the custom repeat type dialog: a LinearLayout root holding two ImageView
 * and LinearLayout pairs. The inflate overloads create the layout and call bind, which resolves
 * four children by id and throws on the first missing one. The root is exposed twice, as rootView
 * and as rootLayout, and both fields refer to the same object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogSetCustomRepeatTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView appointRepeatImg;

  @NonNull
  public final LinearLayout appointTypeLayout;

  @NonNull
  public final ImageView dateRepeatImg;

  @NonNull
  public final LinearLayout dateTypeLayout;

  @NonNull
  public final LinearLayout rootLayout;

  public DialogSetCustomRepeatTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appointRepeatImg, @NonNull LinearLayout appointTypeLayout,
      @NonNull ImageView dateRepeatImg, @NonNull LinearLayout dateTypeLayout,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.appointRepeatImg = appointRepeatImg;
    this.appointTypeLayout = appointTypeLayout;
    this.dateRepeatImg = dateRepeatImg;
    this.dateTypeLayout = dateTypeLayout;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetCustomRepeatTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetCustomRepeatTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it separately when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_set_custom_repeat_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetCustomRepeatTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Children are resolved as appointRepeatImg, appointTypeLayout, dateRepeatImg, dateTypeLayout.
    // A null result leaves the block with id naming that child, so if dateRepeatImg is absent the
    // exception names it and dateTypeLayout is never searched.
    missingId: {
      id = R.id.appointRepeatImg;
      ImageView appointRepeatImg = ViewBindings.findChildViewById(rootView, id);
      if (appointRepeatImg == null) {
        break missingId;
      }

      id = R.id.appointTypeLayout;
      LinearLayout appointTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appointTypeLayout == null) {
        break missingId;
      }

      id = R.id.dateRepeatImg;
      ImageView dateRepeatImg = ViewBindings.findChildViewById(rootView, id);
      if (dateRepeatImg == null) {
        break missingId;
      }

      id = R.id.dateTypeLayout;
      LinearLayout dateTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTypeLayout == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root view itself, cast once. A root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new DialogSetCustomRepeatTypeBinding((LinearLayout) rootView, appointRepeatImg,
          appointTypeLayout, dateRepeatImg, dateTypeLayout, rootLayout);
    }
    // The thrown message carries the full resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
