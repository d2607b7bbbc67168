/*
 * Wraps the dialog_integral_share_inviate layout. Both inflate overloads build the view tree and
 * pass it to bind, which finds the close button, the share image and three share rows by id and
 * stores them in final fields. A binding therefore only exists when all five child views were
 * found. Otherwise bind throws a NullPointerException that names the first missing id.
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

public final class DialogIntegralShareInviateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final LinearLayout qqShareLayout;

  @NonNull
  public final LinearLayout wxShareLayout;

  @NonNull
  public final LinearLayout wxCircleShareLayout;

  /**
   * Takes views that are already resolved; in this class only bind calls it, and only after every
   * lookup has succeeded.
   */
  public DialogIntegralShareInviateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView shareImage,
      @NonNull LinearLayout qqShareLayout, @NonNull LinearLayout wxShareLayout,
      @NonNull LinearLayout wxCircleShareLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.shareImage = shareImage;
    this.qqShareLayout = qqShareLayout;
    this.wxShareLayout = wxShareLayout;
    this.wxCircleShareLayout = wxCircleShareLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntegralShareInviateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntegralShareInviateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent forced to false lets the inflater size the root from the
    // parent without adding it. The view is added separately below, so bind always receives the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.dialog_integral_share_inviate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntegralShareInviateBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first view that was not found. For example, if iv_close is found but iv_share_img is
    // not, the last three lookups are skipped and the message names iv_share_img.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_share_img;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.ll_share_qq;
      LinearLayout qqShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (qqShareLayout == null) {
        break missingId;
      }

      id = R.id.ll_share_wx;
      LinearLayout wxShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxShareLayout == null) {
        break missingId;
      }

      id = R.id.ll_share_wx_circle;
      LinearLayout wxCircleShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxCircleShareLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new DialogIntegralShareInviateBinding((LinearLayout) rootView, closeButton, shareImage,
          qqShareLayout, wxShareLayout, wxCircleShareLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
