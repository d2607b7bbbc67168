/*
 * Binds the dialog_invite_common layout: the inflated tree is passed to bind, which resolves nine
 * child views under a RelativeLayout root. These are three text labels, a close image, a button
 * label and two pairs of rounded image and frame views from the roundcorners library. The lookups
 * run in a fixed order and stop at the first missing one. An instance exists only when all nine
 * are present, and callers reach the whole tree through getRoot or the public fields.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundFrameLayout;
import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class DialogInviteCommonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A TextView bound from R.id.buttonText, so the button caption is plain text rather than a
   * Button widget.
   */
  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView contentText;

  /**
   * tagIcon and tagIcon1 come from separate ids and are looked up independently; both must exist
   * in the layout.
   */
  @NonNull
  public final RoundImageView tagIcon;

  @NonNull
  public final RoundImageView tagIcon1;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  /**
   * topLayout and topLayout1 are RoundFrameLayout containers, each required by bind just like the
   * other fields.
   */
  @NonNull
  public final RoundFrameLayout topLayout;

  @NonNull
  public final RoundFrameLayout topLayout1;

  public DialogInviteCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonText, @NonNull ImageView closeDialog,
      @NonNull TextView contentText, @NonNull RoundImageView tagIcon,
      @NonNull RoundImageView tagIcon1, @NonNull TextView tipText, @NonNull TextView titleText,
      @NonNull RoundFrameLayout topLayout, @NonNull RoundFrameLayout topLayout1) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.closeDialog = closeDialog;
    this.contentText = contentText;
    this.tagIcon = tagIcon;
    this.tagIcon1 = tagIcon1;
    this.tipText = tipText;
    this.titleText = titleText;
    this.topLayout = topLayout;
    this.topLayout1 = topLayout1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to resolve the root's layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by the branch below, so the
    // value returned from inflate is always the layout root.
    View root = inflater.inflate(R.layout.dialog_invite_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break leaves id at the view that failed.
    // For example, if tipText is missing, the lookups for titleText, topLayout and topLayout1
    // never run, and the error names tipText.
    missingId: {
      id = R.id.buttonText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tagIcon;
      RoundImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tagIcon1;
      RoundImageView tagIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon1 == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RoundFrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topLayout1;
      RoundFrameLayout topLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (topLayout1 == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new DialogInviteCommonBinding((RelativeLayout) rootView, buttonText, closeDialog,
          contentText, tagIcon, tagIcon1, tipText, titleText, topLayout, topLayout1);
    }
    // Converts the failing id to its resource name so the exception message reads as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
