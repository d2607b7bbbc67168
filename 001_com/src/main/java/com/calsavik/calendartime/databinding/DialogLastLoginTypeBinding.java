/*
 * Binds the dialog_last_login_type layout by inflating it and passing the tree to bind. bind
 * resolves eleven children under a FrameLayout root: the photo, nickname and login label views, a
 * close image, and the agreement row with its check image and text. Lookups run in a fixed order,
 * and any missing view stops construction with a NullPointerException naming it. Fields are final
 * and set only through the constructor.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogLastLoginTypeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Keeps the capitalised name of its id R.id.AgreeStr, because field names here follow the ids.
   */
  @NonNull
  public final TextView AgreeStr;

  @NonNull
  public final LinearLayout agreeLayout;

  /**
   * Bound from R.id.fl_Agree; the underscore in the id is dropped in the field name.
   */
  @NonNull
  public final FrameLayout flAgree;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView mBottomAgree;

  @NonNull
  public final FrameLayout photoView;

  /**
   * rootFrame is a separate FrameLayout found by id below the root. findChildViewById searches the
   * root's descendants, not the root itself, so it is a different object from rootView.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView tvLogin;

  /**
   * A FrameLayout that must be present alongside tvLogin; each is looked up under its own id.
   */
  @NonNull
  public final FrameLayout tvLoginParent;

  @NonNull
  public final TextView tvNick;

  public DialogLastLoginTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView AgreeStr,
      @NonNull LinearLayout agreeLayout, @NonNull FrameLayout flAgree, @NonNull ImageView ivClose,
      @NonNull ImageView ivPhoto, @NonNull ImageView mBottomAgree, @NonNull FrameLayout photoView,
      @NonNull FrameLayout rootFrame, @NonNull TextView tvLogin,
      @NonNull FrameLayout tvLoginParent, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.AgreeStr = AgreeStr;
    this.agreeLayout = agreeLayout;
    this.flAgree = flAgree;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.mBottomAgree = mBottomAgree;
    this.photoView = photoView;
    this.rootFrame = rootFrame;
    this.tvLogin = tvLogin;
    this.tvLoginParent = tvLoginParent;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLastLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLastLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step so bind gets the
    // inflated root either way.
    View root = inflater.inflate(R.layout.dialog_last_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLastLoginTypeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that view. For example, if ivPhoto is missing, mBottomAgree through tvNick are never
    // searched, and the message names ivPhoto.
    missingId: {
      id = R.id.AgreeStr;
      TextView AgreeStr = ViewBindings.findChildViewById(rootView, id);
      if (AgreeStr == null) {
        break missingId;
      }

      id = R.id.agreeLayout;
      LinearLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.fl_Agree;
      FrameLayout flAgree = ViewBindings.findChildViewById(rootView, id);
      if (flAgree == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.mBottomAgree;
      ImageView mBottomAgree = ViewBindings.findChildViewById(rootView, id);
      if (mBottomAgree == null) {
        break missingId;
      }

      id = R.id.photoView;
      FrameLayout photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.rootFrame;
      FrameLayout rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginParent;
      FrameLayout tvLoginParent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginParent == null) {
        break missingId;
      }

      id = R.id.tvNick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      // The FrameLayout cast holds only if the layout root is a FrameLayout; otherwise a
      // ClassCastException is thrown here.
      return new DialogLastLoginTypeBinding((FrameLayout) rootView, AgreeStr, agreeLayout,
          flAgree, ivClose, ivPhoto, mBottomAgree, photoView, rootFrame, tvLogin, tvLoginParent,
          tvNick);
    }
    // getResourceName gives the readable package:type/entry form of the failed id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
