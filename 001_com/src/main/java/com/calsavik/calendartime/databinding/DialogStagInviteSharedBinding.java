/*
 * Wraps the dialog_stag_invite_shared layout: a RelativeLayout root with closeDialog and tagIcon
 * ImageViews and the inviteContent, tagName and toInvite TextViews. Both inflate overloads end in
 * bind. bind resolves the five children by id in a fixed order and stores them with the root in
 * final fields. The first absent child stops binding with a NullPointerException naming it.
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

import com.calsavik.calendartime.R;

public final class DialogStagInviteSharedBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the getRoot return type. Callers can use it as that type
   * directly.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView inviteContent;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final TextView toInvite;

  public DialogStagInviteSharedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDialog, @NonNull TextView inviteContent,
      @NonNull ImageView tagIcon, @NonNull TextView tagName, @NonNull TextView toInvite) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.inviteContent = inviteContent;
    this.tagIcon = tagIcon;
    this.tagName = tagName;
    this.toInvite = toInvite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStagInviteSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStagInviteSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here. Attaching happens below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_stag_invite_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStagInviteSharedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookup order is closeDialog, inviteContent, tagIcon, tagName, toInvite. The first null
    // breaks out with id left at that child's id, so later children are not searched.
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.inviteContent;
      TextView inviteContent = ViewBindings.findChildViewById(rootView, id);
      if (inviteContent == null) {
        break missingId;
      }

      id = R.id.tagIcon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.tagName;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.toInvite;
      TextView toInvite = ViewBindings.findChildViewById(rootView, id);
      if (toInvite == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five children are found. A root of another
      // type therefore throws ClassCastException rather than the missing-view error.
      return new DialogStagInviteSharedBinding((RelativeLayout) rootView, closeDialog,
          inviteContent, tagIcon, tagName, toInvite);
    }
    // For example, a layout lacking tagName passes the first three lookups, leaves id at
    // R.id.tagName, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
