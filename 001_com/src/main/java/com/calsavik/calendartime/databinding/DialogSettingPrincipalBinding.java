/*
 * Wraps the dialog_setting_principal layout: a LinearLayout root with a closeInviteDialog
 * ImageView, an mPrincipalRecView RecyclerView, an mRlInviteWxFriend RelativeLayout and a noFriend
 * FrameLayout. inflate builds the view tree and hands it to bind. bind resolves the four children
 * by id in a fixed order and stores them with the root in final fields. The first child that
 * cannot be found aborts binding with a NullPointerException naming its resource.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogSettingPrincipalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeInviteDialog;

  @NonNull
  public final RecyclerView mPrincipalRecView;

  @NonNull
  public final RelativeLayout mRlInviteWxFriend;

  @NonNull
  public final FrameLayout noFriend;

  /**
   * Refers to the same object as rootView, since bind passes the cast root view for both.
   */
  @NonNull
  public final LinearLayout root;

  public DialogSettingPrincipalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeInviteDialog, @NonNull RecyclerView mPrincipalRecView,
      @NonNull RelativeLayout mRlInviteWxFriend, @NonNull FrameLayout noFriend,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.closeInviteDialog = closeInviteDialog;
    this.mPrincipalRecView = mPrincipalRecView;
    this.mRlInviteWxFriend = mRlInviteWxFriend;
    this.noFriend = noFriend;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params at inflation. Attaching is a separate step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_setting_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingPrincipalBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The lookups run in the order closeInviteDialog, mPrincipalRecView, mRlInviteWxFriend,
    // noFriend. Each sets id before searching, so a break leaves id at the first child not found,
    // and later children are never searched.
    missingId: {
      id = R.id.closeInviteDialog;
      ImageView closeInviteDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeInviteDialog == null) {
        break missingId;
      }

      id = R.id.mPrincipalRecView;
      RecyclerView mPrincipalRecView = ViewBindings.findChildViewById(rootView, id);
      if (mPrincipalRecView == null) {
        break missingId;
      }

      id = R.id.mRlInviteWxFriend;
      RelativeLayout mRlInviteWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (mRlInviteWxFriend == null) {
        break missingId;
      }

      id = R.id.noFriend;
      FrameLayout noFriend = ViewBindings.findChildViewById(rootView, id);
      if (noFriend == null) {
        break missingId;
      }

      // The cast happens only after all four children are found, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      return new DialogSettingPrincipalBinding((LinearLayout) rootView, closeInviteDialog,
          mPrincipalRecView, mRlInviteWxFriend, noFriend, root);
    }
    // For example, if only noFriend is absent, the three earlier lookups succeed, id ends as
    // R.id.noFriend, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
