/*
 * Binds the invite-poster share dialog layout, whose root is a RelativeLayout, to eleven required
 * child views held in final fields. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, then hands the root to bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws, naming the first id it could not find.
 * After either entry point returns, callers can read the fields, and none of them is null.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class FragmentShareInvitePostersDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Declared as TextView; the lookup in bind throws ClassCastException if the view with this id is
   * of another type.
   */
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final LinearLayout ivShareFriend;

  @NonNull
  public final LinearLayout ivShareMore;

  @NonNull
  public final LinearLayout ivShareQq;

  @NonNull
  public final LinearLayout ivShareSave;

  @NonNull
  public final RoundImageView ivShareTargetBig;

  @NonNull
  public final LinearLayout ivShareWeixin;

  @NonNull
  public final LinearLayout ivShareXhs;

  @NonNull
  public final LinearLayout llShareTargetBottomShare;

  @NonNull
  public final LinearLayout shareButtonContainer;

  @NonNull
  public final ScrollView svShareLayout;

  /**
   * Takes the root plus the eleven children in the order bind finds them. It stores them without
   * checking, so a direct caller must pass non-null views itself.
   */
  public FragmentShareInvitePostersDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivClose, @NonNull LinearLayout ivShareFriend,
      @NonNull LinearLayout ivShareMore, @NonNull LinearLayout ivShareQq,
      @NonNull LinearLayout ivShareSave, @NonNull RoundImageView ivShareTargetBig,
      @NonNull LinearLayout ivShareWeixin, @NonNull LinearLayout ivShareXhs,
      @NonNull LinearLayout llShareTargetBottomShare,
      @NonNull LinearLayout shareButtonContainer, @NonNull ScrollView svShareLayout) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivShareFriend = ivShareFriend;
    this.ivShareMore = ivShareMore;
    this.ivShareQq = ivShareQq;
    this.ivShareSave = ivShareSave;
    this.ivShareTargetBig = ivShareTargetBig;
    this.ivShareWeixin = ivShareWeixin;
    this.ivShareXhs = ivShareXhs;
    this.llShareTargetBottomShare = llShareTargetBottomShare;
    this.shareButtonContainer = shareButtonContainer;
    this.svShareLayout = svShareLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareInvitePostersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareInvitePostersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_share_invite_posters_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareInvitePostersDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every branch that finds a null breaks out of this block. Falling past its end therefore
    // means a lookup failed, and id still holds the failed one.
    missingId: {
      // If rootView is not a ViewGroup, ViewBindings.findChildViewById finds nothing, so this
      // first lookup already fails.
      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share_friend;
      LinearLayout ivShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFriend == null) {
        break missingId;
      }

      id = R.id.iv_share_more;
      LinearLayout ivShareMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMore == null) {
        break missingId;
      }

      id = R.id.iv_share_qq;
      LinearLayout ivShareQq = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQq == null) {
        break missingId;
      }

      id = R.id.iv_share_save;
      LinearLayout ivShareSave = ViewBindings.findChildViewById(rootView, id);
      if (ivShareSave == null) {
        break missingId;
      }

      id = R.id.iv_share_target_big;
      RoundImageView ivShareTargetBig = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTargetBig == null) {
        break missingId;
      }

      id = R.id.iv_share_weixin;
      LinearLayout ivShareWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeixin == null) {
        break missingId;
      }

      id = R.id.iv_share_xhs;
      LinearLayout ivShareXhs = ViewBindings.findChildViewById(rootView, id);
      if (ivShareXhs == null) {
        break missingId;
      }

      id = R.id.ll_share_target_bottom_share;
      LinearLayout llShareTargetBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (llShareTargetBottomShare == null) {
        break missingId;
      }

      id = R.id.shareButtonContainer;
      LinearLayout shareButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonContainer == null) {
        break missingId;
      }

      id = R.id.sv_share_layout;
      ScrollView svShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (svShareLayout == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast needs the layout's top view to be
      // a RelativeLayout.
      return new FragmentShareInvitePostersDialogBinding((RelativeLayout) rootView, ivClose,
          ivShareFriend, ivShareMore, ivShareQq, ivShareSave, ivShareTargetBig, ivShareWeixin,
          ivShareXhs, llShareTargetBottomShare, shareButtonContainer, svShareLayout);
    }
    // getResourceName turns the numeric id into text of the form package:id/entry. For example, a
    // missing iv_share_qq gives a name ending in id/iv_share_qq, and the lookups after it never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
