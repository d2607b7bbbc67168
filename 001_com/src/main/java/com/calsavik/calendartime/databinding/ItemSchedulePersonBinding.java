/*
 * Binds the two required children of the item_schedule_person layout, a status image and a rounded
 * photo view, beneath a FrameLayout root. inflate creates the layout and passes its root to bind,
 * which finds both children in order and throws naming the first one that is missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class ItemSchedulePersonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView finishStatusIv;

  @NonNull
  public final RoundImageView userPhotoView;

  public ItemSchedulePersonBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView finishStatusIv, @NonNull RoundImageView userPhotoView) {
    this.rootView = rootView;
    this.finishStatusIv = finishStatusIv;
    this.userPhotoView = userPhotoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSchedulePersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSchedulePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params; when
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.item_schedule_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSchedulePersonBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message
    int id;
    // A failed lookup breaks to the throw below. If finishStatus is present but userPhoto is not,
    // id ends as R.id.userPhoto, and that is the name reported.
    missingId: {
      id = R.id.finishStatus;
      ImageView finishStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (finishStatusIv == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      RoundImageView userPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, or it fails with a
      // ClassCastException.
      return new ItemSchedulePersonBinding((FrameLayout) rootView, finishStatusIv, userPhotoView);
    }
    // Converts the numeric id to its package:id/entry name before building the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
