/*
 * Binds the fragment_tag_new_detail layout to typed references for its close icon, invite views,
 * cooperation count, shared-person list, tag icon and tag name. inflate inflates the layout,
 * attaches it if asked, and delegates to bind. bind finds nine required children in a fixed order,
 * with the root itself also held as sContentView. The binding is built only when every lookup
 * succeeds; otherwise the first missing id is turned into a NullPointerException.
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

public final class FragmentTagNewDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeClassDialog;

  @NonNull
  public final TextView inviteMyFriend;

  @NonNull
  public final RelativeLayout inviteWxFriend;

  @NonNull
  public final TextView mCooperationNumber;

  @NonNull
  public final TextView mInviteFriendTV;

  @NonNull
  public final LinearLayout sContentView;

  @NonNull
  public final LinearLayout sView;

  @NonNull
  public final RecyclerView sharedPerson;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView tagName;

  public FragmentTagNewDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeClassDialog, @NonNull TextView inviteMyFriend,
      @NonNull RelativeLayout inviteWxFriend, @NonNull TextView mCooperationNumber,
      @NonNull TextView mInviteFriendTV, @NonNull LinearLayout sContentView,
      @NonNull LinearLayout sView, @NonNull RecyclerView sharedPerson, @NonNull ImageView tagIcon,
      @NonNull TextView tagName) {
    this.rootView = rootView;
    this.closeClassDialog = closeClassDialog;
    this.inviteMyFriend = inviteMyFriend;
    this.inviteWxFriend = inviteWxFriend;
    this.mCooperationNumber = mCooperationNumber;
    this.mInviteFriendTV = mInviteFriendTV;
    this.sContentView = sContentView;
    this.sView = sView;
    this.sharedPerson = sharedPerson;
    this.tagIcon = tagIcon;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagNewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagNewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the inflated layout root is returned for binding;
    // the optional attach follows by hand. With a null parent, a true flag throws in addView.
    View root = inflater.inflate(R.layout.fragment_tag_new_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagNewDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the view that was not
    // found, for the message after the block.
    missingId: {
      id = R.id.closeClassDialog;
      // A view found under this id but of another class fails the implicit cast with
      // ClassCastException, not the null check.
      ImageView closeClassDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeClassDialog == null) {
        break missingId;
      }

      id = R.id.inviteMyFriend;
      TextView inviteMyFriend = ViewBindings.findChildViewById(rootView, id);
      if (inviteMyFriend == null) {
        break missingId;
      }

      id = R.id.inviteWxFriend;
      RelativeLayout inviteWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (inviteWxFriend == null) {
        break missingId;
      }

      id = R.id.mCooperationNumber;
      TextView mCooperationNumber = ViewBindings.findChildViewById(rootView, id);
      if (mCooperationNumber == null) {
        break missingId;
      }

      id = R.id.mInviteFriendTV;
      TextView mInviteFriendTV = ViewBindings.findChildViewById(rootView, id);
      if (mInviteFriendTV == null) {
        break missingId;
      }

      // sContentView is the root itself, not a looked-up child. The cast happens here, between
      // lookups, so a root that is not a LinearLayout throws ClassCastException even when later
      // ids such as sView or tagName are missing.
      LinearLayout sContentView = (LinearLayout) rootView;

      // Unlike sContentView, sView is a separate LinearLayout found by id below the root.
      id = R.id.sView;
      LinearLayout sView = ViewBindings.findChildViewById(rootView, id);
      if (sView == null) {
        break missingId;
      }

      id = R.id.sharedPerson;
      RecyclerView sharedPerson = ViewBindings.findChildViewById(rootView, id);
      if (sharedPerson == null) {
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

      // The same root object is passed twice, as rootView and as sContentView.
      return new FragmentTagNewDetailBinding((LinearLayout) rootView, closeClassDialog,
          inviteMyFriend, inviteWxFriend, mCooperationNumber, mInviteFriendTV, sContentView, sView,
          sharedPerson, tagIcon, tagName);
    }
    // Only a break reaches this point. The numeric id is resolved to its package:type/entry name
    // so the exception shows which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
