/*
 * Wraps the dialog_share_camera layout: a LinearLayout root with shareCamera and sharePhoto
 * LinearLayouts and three TextViews. Both inflate overloads produce a view tree that bind
 * resolves, filling the text fields from ids spelled differently from the field names. Five
 * children are required. Binding stops at the first one missing and throws a NullPointerException
 * naming it.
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

public final class DialogShareCameraBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareCamera;

  @NonNull
  public final LinearLayout sharePhoto;

  /**
   * Bound from R.id.tv_share_camera. Likewise, shareCancelText comes from tv_share_cancel and
   * sharePhotoText from tv_share_photo, so searching the layout by field name will not find these.
   */
  @NonNull
  public final TextView shareCameraText;

  @NonNull
  public final TextView shareCancelText;

  @NonNull
  public final TextView sharePhotoText;

  public DialogShareCameraBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareCamera, @NonNull LinearLayout sharePhoto,
      @NonNull TextView shareCameraText, @NonNull TextView shareCancelText,
      @NonNull TextView sharePhotoText) {
    this.rootView = rootView;
    this.shareCamera = shareCamera;
    this.sharePhoto = sharePhoto;
    this.shareCameraText = shareCameraText;
    this.shareCancelText = shareCancelText;
    this.sharePhotoText = sharePhotoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. The explicit addView below
    // attaches the view when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareCameraBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.shareCamera;
      LinearLayout shareCamera = ViewBindings.findChildViewById(rootView, id);
      if (shareCamera == null) {
        break missingId;
      }

      id = R.id.sharePhoto;
      LinearLayout sharePhoto = ViewBindings.findChildViewById(rootView, id);
      if (sharePhoto == null) {
        break missingId;
      }

      // If tv_share_camera is missing while shareCamera and sharePhoto were found, the break
      // leaves id at R.id.tv_share_camera. The message then names that entry, and the two
      // remaining TextViews are never searched.
      id = R.id.tv_share_camera;
      TextView shareCameraText = ViewBindings.findChildViewById(rootView, id);
      if (shareCameraText == null) {
        break missingId;
      }

      id = R.id.tv_share_cancel;
      TextView shareCancelText = ViewBindings.findChildViewById(rootView, id);
      if (shareCancelText == null) {
        break missingId;
      }

      id = R.id.tv_share_photo;
      TextView sharePhotoText = ViewBindings.findChildViewById(rootView, id);
      if (sharePhotoText == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another type therefore fails
      // with ClassCastException rather than the missing-view error.
      return new DialogShareCameraBinding((LinearLayout) rootView, shareCamera, sharePhoto,
          shareCameraText, shareCancelText, sharePhotoText);
    }
    // getResourceName gives the full resource name for the failing id, which the message uses in
    // place of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
