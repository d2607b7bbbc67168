/*
 * Wraps the dialog_share_invite_link_style layout: a FrameLayout root with an addWidget TextView
 * and share2More and share2Wx ImageViews. Both inflate overloads end in bind. bind looks up the
 * three children in order and keeps them, with the root, in final fields. A child that is not
 * found ends binding with a NullPointerException naming it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogShareInviteLinkStyleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView addWidget;

  @NonNull
  public final ImageView share2More;

  @NonNull
  public final ImageView share2Wx;

  public DialogShareInviteLinkStyleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addWidget, @NonNull ImageView share2More, @NonNull ImageView share2Wx) {
    this.rootView = rootView;
    this.addWidget = addWidget;
    this.share2More = share2More;
    this.share2Wx = share2Wx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareInviteLinkStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareInviteLinkStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. When attachToParent is true, it is
    // attached below and must then be non-null.
    View root = inflater.inflate(R.layout.dialog_share_invite_link_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareInviteLinkStyleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookup order is addWidget, share2More, share2Wx. The first null breaks out with id still
    // set to that child's id.
    missingId: {
      id = R.id.addWidget;
      TextView addWidget = ViewBindings.findChildViewById(rootView, id);
      if (addWidget == null) {
        break missingId;
      }

      id = R.id.share2More;
      ImageView share2More = ViewBindings.findChildViewById(rootView, id);
      if (share2More == null) {
        break missingId;
      }

      id = R.id.share2Wx;
      ImageView share2Wx = ViewBindings.findChildViewById(rootView, id);
      if (share2Wx == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a FrameLayout
      // fails here with ClassCastException.
      return new DialogShareInviteLinkStyleBinding((FrameLayout) rootView, addWidget, share2More,
          share2Wx);
    }
    // For example, a layout without share2Wx passes the first two lookups, leaves id at
    // R.id.share2Wx, and produces a message naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
