/*
 * Gives typed access to the photo source dialog: a LinearLayout root holding three TextViews for
 * cancel, album and camera. The inflate overloads build the layout and delegate to bind, which
 * finds each child by id and throws on the first absent one. A returned binding therefore always
 * holds all three views.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogSelectPhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView albumText;

  @NonNull
  public final TextView cameraText;

  public DialogSelectPhotoBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView albumText, @NonNull TextView cameraText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.albumText = albumText;
    this.cameraText = cameraText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_photo, parent, false);
    // Inflation uses the parent only for layout params. Adding to the parent happens here, and
    // only when requested, so a null parent is allowed only with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPhotoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Order is dialog_photo_cancel, tv_photo_album, tv_photo_camera. If tv_photo_album is missing,
    // id still holds its value at exit, the message names it, and tv_photo_camera is skipped.
    missingId: {
      id = R.id.dialog_photo_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_photo_album;
      TextView albumText = ViewBindings.findChildViewById(rootView, id);
      if (albumText == null) {
        break missingId;
      }

      id = R.id.tv_photo_camera;
      TextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new DialogSelectPhotoBinding((LinearLayout) rootView, cancel, albumText, cameraText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
