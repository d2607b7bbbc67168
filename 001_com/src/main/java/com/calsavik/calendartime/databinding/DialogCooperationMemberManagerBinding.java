/*
 * Binds the dialog_cooperation_member_manager layout to final typed fields: a close image, three
 * text views, a RecyclerView, a RelativeLayout, and the LinearLayout root stored twice. inflate
 * builds the tree from the layout and passes it to bind. bind checks six children in a fixed order
 * and constructs the binding only if every one is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogCooperationMemberManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeCooperationDialog;

  @NonNull
  public final TextView mInviteFriendTV;

  @NonNull
  public final TextView mPersonsNumber;

  /**
   * Bound as a TextView, so the layout view with this id must be a TextView or a subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView mRlInviteFriend;

  @NonNull
  public final RecyclerView mScheduleAssistView;

  @NonNull
  public final RelativeLayout mWxInviteFriend;

  /**
   * The same LinearLayout object as root, since bind passes the root in for both fields.
   */
  @NonNull
  public final LinearLayout rootView;

  public DialogCooperationMemberManagerBinding(@NonNull LinearLayout root,
      @NonNull ImageView closeCooperationDialog, @NonNull TextView mInviteFriendTV,
      @NonNull TextView mPersonsNumber, @NonNull TextView mRlInviteFriend,
      @NonNull RecyclerView mScheduleAssistView, @NonNull RelativeLayout mWxInviteFriend,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.closeCooperationDialog = closeCooperationDialog;
    this.mInviteFriendTV = mInviteFriendTV;
    this.mPersonsNumber = mPersonsNumber;
    this.mRlInviteFriend = mRlInviteFriend;
    this.mScheduleAssistView = mScheduleAssistView;
    this.mWxInviteFriend = mWxInviteFriend;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCooperationMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCooperationMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; the root is added to it solely in the
    // branch below, and that branch requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cooperation_member_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCooperationMemberManagerBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the constructor call and leaves id on the failing id.
    // For example, with closeCooperationDialog and mInviteFriendTV present but mPersonsNumber
    // absent, the error names mPersonsNumber and the later three are never searched.
    missingId: {
      id = R.id.closeCooperationDialog;
      ImageView closeCooperationDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeCooperationDialog == null) {
        break missingId;
      }

      id = R.id.mInviteFriendTV;
      TextView mInviteFriendTV = ViewBindings.findChildViewById(rootView, id);
      if (mInviteFriendTV == null) {
        break missingId;
      }

      id = R.id.mPersonsNumber;
      TextView mPersonsNumber = ViewBindings.findChildViewById(rootView, id);
      if (mPersonsNumber == null) {
        break missingId;
      }

      id = R.id.mRlInviteFriend;
      TextView mRlInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (mRlInviteFriend == null) {
        break missingId;
      }

      id = R.id.mScheduleAssistView;
      // findChildViewById looks only below rootView, so this id must sit on a descendant, not on
      // the root.
      RecyclerView mScheduleAssistView = ViewBindings.findChildViewById(rootView, id);
      if (mScheduleAssistView == null) {
        break missingId;
      }

      id = R.id.mWxInviteFriend;
      RelativeLayout mWxInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (mWxInviteFriend == null) {
        break missingId;
      }

      // This cast and the cast in the constructor call act on the same object; a non-LinearLayout
      // root throws ClassCastException rather than the missing-id error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new DialogCooperationMemberManagerBinding((LinearLayout) rootView,
          closeCooperationDialog, mInviteFriendTV, mPersonsNumber, mRlInviteFriend,
          mScheduleAssistView, mWxInviteFriend, rootView_);
    }
    // getResourceName gives the full package:type/entry name that the exception message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
