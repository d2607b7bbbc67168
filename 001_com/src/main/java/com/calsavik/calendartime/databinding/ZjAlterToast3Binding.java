/*
 * Binds the zj_alter_toast3 layout: a FrameLayout root holding a RoundImageView with id photo3 and
 * a TextView with id toast_msg3. bind checks the image first, then the text, and throws
 * NullPointerException naming the first absent id. Its shape matches ZjAlertToast2Binding; only
 * the layout and the two ids differ.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class ZjAlterToast3Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundImageView photoImage;

  @NonNull
  public final TextView messageText;

  public ZjAlterToast3Binding(@NonNull FrameLayout rootView,
      @NonNull RoundImageView photoImage, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZjAlterToast3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root without attaching so the parent's layout params are applied, then adds it
   * only when attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static ZjAlterToast3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zj_alter_toast3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjAlterToast3Binding bind(@NonNull View rootView) {
    // id keeps the lookup just tried, so if photo3 is present but toast_msg3 is not, the message
    // names toast_msg3.
    int id;
    missingId: {
      id = R.id.photo3;
      RoundImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.toast_msg3;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ZjAlterToast3Binding((FrameLayout) rootView, photoImage, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
