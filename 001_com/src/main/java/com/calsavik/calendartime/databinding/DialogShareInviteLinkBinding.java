/*
 * Wraps the dialog_share_invite_link layout, whose root is a FrameLayout rather than a
 * LinearLayout. It holds an addWidget TextView, share2QrCode and share2Wx ImageViews, the
 * share2QrCodeLayout, shareCopyLink and shareWxLayout LinearLayouts, and a tvCancel TextView.
 * inflate feeds the inflated tree to bind, which resolves all seven children by id in declaration
 * order. The first one missing ends binding with a NullPointerException naming its resource.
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

public final class DialogShareInviteLinkBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, and getRoot returns the same type. Callers therefore get FrameLayout
   * methods without casting.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView addWidget;

  @NonNull
  public final ImageView share2QrCode;

  @NonNull
  public final LinearLayout share2QrCodeLayout;

  @NonNull
  public final ImageView share2Wx;

  @NonNull
  public final LinearLayout shareCopyLink;

  @NonNull
  public final LinearLayout shareWxLayout;

  @NonNull
  public final TextView tvCancel;

  public DialogShareInviteLinkBinding(@NonNull FrameLayout rootView, @NonNull TextView addWidget,
      @NonNull ImageView share2QrCode, @NonNull LinearLayout share2QrCodeLayout,
      @NonNull ImageView share2Wx, @NonNull LinearLayout shareCopyLink,
      @NonNull LinearLayout shareWxLayout, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.addWidget = addWidget;
    this.share2QrCode = share2QrCode;
    this.share2QrCodeLayout = share2QrCodeLayout;
    this.share2Wx = share2Wx;
    this.shareCopyLink = shareCopyLink;
    this.shareWxLayout = shareWxLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareInviteLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareInviteLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the next step when
    // attachToParent is true, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_share_invite_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareInviteLinkBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The seven lookups run from addWidget to tvCancel. id is reassigned before each search, so
    // when a search fails, id is left at that child's id and the remaining children are skipped.
    missingId: {
      id = R.id.addWidget;
      TextView addWidget = ViewBindings.findChildViewById(rootView, id);
      if (addWidget == null) {
        break missingId;
      }

      id = R.id.share2QrCode;
      ImageView share2QrCode = ViewBindings.findChildViewById(rootView, id);
      if (share2QrCode == null) {
        break missingId;
      }

      id = R.id.share2QrCodeLayout;
      LinearLayout share2QrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (share2QrCodeLayout == null) {
        break missingId;
      }

      id = R.id.share2Wx;
      ImageView share2Wx = ViewBindings.findChildViewById(rootView, id);
      if (share2Wx == null) {
        break missingId;
      }

      id = R.id.shareCopyLink;
      LinearLayout shareCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (shareCopyLink == null) {
        break missingId;
      }

      id = R.id.shareWxLayout;
      LinearLayout shareWxLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareWxLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The FrameLayout cast runs only once all seven children are found. A root of another type
      // is reported as ClassCastException, not as a missing view.
      return new DialogShareInviteLinkBinding((FrameLayout) rootView, addWidget, share2QrCode,
          share2QrCodeLayout, share2Wx, shareCopyLink, shareWxLayout, tvCancel);
    }
    // For example, with every view but shareCopyLink present, the first four lookups succeed. id
    // ends as R.id.shareCopyLink, the message names that entry, and shareWxLayout and tvCancel are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
