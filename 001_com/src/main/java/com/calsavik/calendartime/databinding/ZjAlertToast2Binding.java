/*
 * Binds the zj_alert_toast2 layout: a FrameLayout root holding a RoundImageView with id photo2 and
 * a TextView with id toast_msg2. inflate builds the tree and passes it to bind, which checks the
 * image before the text. bind throws NullPointerException naming the first id it cannot find, so a
 * returned binding always holds both views.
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

public final class ZjAlertToast2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundImageView photoImage;

  @NonNull
  public final TextView messageText;

  public ZjAlertToast2Binding(@NonNull FrameLayout rootView,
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
  public static ZjAlertToast2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the root without attaching so the parent's layout params are applied, then adds it
   * only when attachToParent is true; parent must be non-null in that case.
   */
  @NonNull
  public static ZjAlertToast2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zj_alert_toast2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZjAlertToast2Binding bind(@NonNull View rootView) {
    int id;
    // id keeps the lookup just tried, so if photo2 is present but toast_msg2 is not, the thrown
    // message names toast_msg2.
    missingId: {
      id = R.id.photo2;
      RoundImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.toast_msg2;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ZjAlertToast2Binding((FrameLayout) rootView, photoImage, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
