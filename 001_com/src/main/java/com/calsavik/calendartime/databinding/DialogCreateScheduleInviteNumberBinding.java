/*
 * Wraps the view tree of the dialog_create_schedule_invite_number layout in an object holding its
 * LinearLayout root plus eleven named children: an image, a layout, five text views, two
 * RecyclerViews and two RelativeLayouts. inflate builds the tree and passes its root to bind. bind
 * finds each child by id in a fixed order and only then calls the constructor, so a binding it
 * returns has every field set. Nothing here fills the views with data; callers work through the
 * fields after binding.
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

public final class DialogCreateScheduleInviteNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout projectListLayout;

  @NonNull
  public final TextView canInviteFriendText;

  @NonNull
  public final TextView inviteFriendText;

  @NonNull
  public final TextView personsNumberText;

  @NonNull
  public final RecyclerView projectAssistList;

  @NonNull
  public final TextView projectNameText;

  @NonNull
  public final RelativeLayout inviteFriendLayout;

  @NonNull
  public final RecyclerView scheduleAssistList;

  @NonNull
  public final TextView inviteMyFriendText;

  @NonNull
  public final RelativeLayout wxInviteFriendLayout;

  public DialogCreateScheduleInviteNumberBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeImage, @NonNull LinearLayout projectListLayout,
      @NonNull TextView canInviteFriendText, @NonNull TextView inviteFriendText,
      @NonNull TextView personsNumberText, @NonNull RecyclerView projectAssistList,
      @NonNull TextView projectNameText, @NonNull RelativeLayout inviteFriendLayout,
      @NonNull RecyclerView scheduleAssistList, @NonNull TextView inviteMyFriendText,
      @NonNull RelativeLayout wxInviteFriendLayout) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.projectListLayout = projectListLayout;
    this.canInviteFriendText = canInviteFriendText;
    this.inviteFriendText = inviteFriendText;
    this.personsNumberText = personsNumberText;
    this.projectAssistList = projectAssistList;
    this.projectNameText = projectNameText;
    this.inviteFriendLayout = inviteFriendLayout;
    this.scheduleAssistList = scheduleAssistList;
    this.inviteMyFriendText = inviteMyFriendText;
    this.wxInviteFriendLayout = wxInviteFriendLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateScheduleInviteNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build LayoutParams from, so layout_
    // attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateScheduleInviteNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs, rather
    // than the parent. attachToParent true therefore requires a non-null parent for the addView
    // call.
    View root = inflater.inflate(R.layout.dialog_create_schedule_invite_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateScheduleInviteNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The eleven checks run in the order below and stop at the first null. With both
    // mPersonsNumber and mWxInviteFriend absent, the block is left at mPersonsNumber and only that
    // name reaches the exception.
    missingId: {
      id = R.id.closeCooperationDialog;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // The result is cast to the declared type, so a view with the right id but another class
      // throws ClassCastException at this assignment.
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_project_list;
      LinearLayout projectListLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectListLayout == null) {
        break missingId;
      }

      id = R.id.mCanInviteFriend;
      TextView canInviteFriendText = ViewBindings.findChildViewById(rootView, id);
      if (canInviteFriendText == null) {
        break missingId;
      }

      id = R.id.mInviteFriendTV;
      TextView inviteFriendText = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendText == null) {
        break missingId;
      }

      id = R.id.mPersonsNumber;
      TextView personsNumberText = ViewBindings.findChildViewById(rootView, id);
      if (personsNumberText == null) {
        break missingId;
      }

      id = R.id.mProjectAssistView;
      // Both RecyclerViews are only located here; bind sets no adapter on either, so rows appear
      // only after the caller attaches one.
      RecyclerView projectAssistList = ViewBindings.findChildViewById(rootView, id);
      if (projectAssistList == null) {
        break missingId;
      }

      id = R.id.mProjectName;
      TextView projectNameText = ViewBindings.findChildViewById(rootView, id);
      if (projectNameText == null) {
        break missingId;
      }

      id = R.id.mRlInviteFriend;
      RelativeLayout inviteFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendLayout == null) {
        break missingId;
      }

      id = R.id.mScheduleAssistView;
      RecyclerView scheduleAssistList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAssistList == null) {
        break missingId;
      }

      id = R.id.mTvInviteMyFriend;
      TextView inviteMyFriendText = ViewBindings.findChildViewById(rootView, id);
      if (inviteMyFriendText == null) {
        break missingId;
      }

      id = R.id.mWxInviteFriend;
      RelativeLayout wxInviteFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxInviteFriendLayout == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type fails with ClassCastException on this
      // cast.
      return new DialogCreateScheduleInviteNumberBinding((LinearLayout) rootView, closeImage,
          projectListLayout, canInviteFriendText, inviteFriendText, personsNumberText,
          projectAssistList, projectNameText, inviteFriendLayout, scheduleAssistList,
          inviteMyFriendText, wxInviteFriendLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
