/*
 * Binds the dialog_vip_login layout: a LinearLayout root with a close image, two text views and a
 * Banner. Both inflate methods inflate the layout and hand the root to bind. bind resolves the
 * four children by id and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.calsavik.calendartime.R;

public final class DialogVipLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Refers to the same view as root, because bind passes rootView for both parameters.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView toLogin;

  /**
   * The child with id topBanner must be a com.youth.banner Banner, or the assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final Banner topBanner;

  public DialogVipLoginBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
      @NonNull ImageView closeDialog, @NonNull TextView tipText, @NonNull TextView toLogin,
      @NonNull Banner topBanner) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.closeDialog = closeDialog;
    this.tipText = tipText;
    this.toLogin = toLogin;
    this.topBanner = topBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVipLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching, when requested, is the addView below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_vip_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipLoginBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below when a required child view is missing.
    int id;
    // Lookups run closeDialog, tipText, toLogin, topBanner. The first one missing is reported,
    // since id still holds its value when the break jumps past the return.
    missingId: {
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.toLogin;
      TextView toLogin = ViewBindings.findChildViewById(rootView, id);
      if (toLogin == null) {
        break missingId;
      }

      id = R.id.topBanner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      return new DialogVipLoginBinding((LinearLayout) rootView, contentLayout, closeDialog, tipText,
          toLogin, topBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
