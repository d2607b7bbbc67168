/*
 * Holds typed references to the views of the dialog_receive_msg layout, so callers can reach its
 * button text, close icon, tag icon, tip and title texts and two rounded top frames without doing
 * their own lookups. Both inflate overloads build the tree and pass its root to bind, which
 * resolves each child by id and then calls the constructor. If a child is missing, bind throws a
 * NullPointerException naming its resource, so a half-filled binding is never returned.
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

public final class DialogReceiveMsgBinding implements ViewBinding {
  /**
   * Root of the tree; bind fills it by casting the given view to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final RoundImageView tagIcon;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RoundFrameLayout topLayout;

  @NonNull
  public final RoundFrameLayout topLayout1;

  public DialogReceiveMsgBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonText,
      @NonNull ImageView closeDialog, @NonNull RoundImageView tagIcon,
      @NonNull TextView tipText, @NonNull TextView titleText, @NonNull RoundFrameLayout topLayout,
      @NonNull RoundFrameLayout topLayout1) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.closeDialog = closeDialog;
    this.tagIcon = tagIcon;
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
  public static DialogReceiveMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it
    // without adding the view. The add is done below, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_receive_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so breaking out of this labeled block leaves id
    // holding the first missing child, checked in the order buttonText to topLayout1.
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

      id = R.id.tagIcon;
      RoundImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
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

      return new DialogReceiveMsgBinding((RelativeLayout) rootView, buttonText, closeDialog,
          tagIcon, tipText, titleText, topLayout, topLayout1);
    }
    // getResourceName turns the int id into its full resource name for the message; if titleText
    // were absent, the earlier four lookups would pass and the message would name titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
