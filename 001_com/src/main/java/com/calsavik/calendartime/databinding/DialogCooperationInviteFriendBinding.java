/*
 * Binds the dialog_cooperation_invite_friend layout: a LinearLayout root holding a close image, a
 * RecyclerView, a text view, a RelativeLayout and a FrameLayout. inflate builds the tree and
 * passes it to bind. bind finds the five children by id and then stores the root under two fields,
 * root and rootView. A missing child stops binding with a NullPointerException that names the
 * first absent id in lookup order.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogCooperationInviteFriendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Like the other child fields, this is found by id below the root and is non-null in any
   * instance that bind returns.
   */
  @NonNull
  public final ImageView closeInviteDialog;

  @NonNull
  public final RecyclerView mFriendRecView;

  @NonNull
  public final TextView mInviteFriendTV;

  @NonNull
  public final RelativeLayout mRlInviteWxFriend;

  @NonNull
  public final FrameLayout noFriend;

  /**
   * Holds the same LinearLayout object as root, so this field, root and getRoot all refer to one
   * view.
   */
  @NonNull
  public final LinearLayout rootView;

  public DialogCooperationInviteFriendBinding(@NonNull LinearLayout root,
      @NonNull ImageView closeInviteDialog, @NonNull RecyclerView mFriendRecView,
      @NonNull TextView mInviteFriendTV, @NonNull RelativeLayout mRlInviteWxFriend,
      @NonNull FrameLayout noFriend, @NonNull LinearLayout rootView) {
    this.root = root;
    this.closeInviteDialog = closeInviteDialog;
    this.mFriendRecView = mFriendRecView;
    this.mInviteFriendTV = mInviteFriendTV;
    this.mRlInviteWxFriend = mRlInviteWxFriend;
    this.noFriend = noFriend;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCooperationInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCooperationInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced to false lets the parent shape the root's layout params without
    // adding it; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_cooperation_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCooperationInviteFriendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run closeInviteDialog, mFriendRecView, mInviteFriendTV, mRlInviteWxFriend, noFriend;
    // the first null breaks out with id still naming that view.
    missingId: {
      id = R.id.closeInviteDialog;
      ImageView closeInviteDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeInviteDialog == null) {
        break missingId;
      }

      id = R.id.mFriendRecView;
      RecyclerView mFriendRecView = ViewBindings.findChildViewById(rootView, id);
      if (mFriendRecView == null) {
        break missingId;
      }

      id = R.id.mInviteFriendTV;
      TextView mInviteFriendTV = ViewBindings.findChildViewById(rootView, id);
      if (mInviteFriendTV == null) {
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

      // This cast and the one in the constructor call below act on the same object, so root and
      // rootView end up identical; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new DialogCooperationInviteFriendBinding((LinearLayout) rootView, closeInviteDialog,
          mFriendRecView, mInviteFriendTV, mRlInviteWxFriend, noFriend, rootView_);
    }
    // Only reached through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
