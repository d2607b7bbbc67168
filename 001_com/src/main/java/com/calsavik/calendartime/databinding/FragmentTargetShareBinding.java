/*
 * Maps the fragment_target_share layout onto eleven typed fields under a RelativeLayout root: a
 * TextView, a RoundImageView, a ScrollView and eight LinearLayouts. Both inflate overloads end in
 * bind, which looks up the eleven children in a fixed order. The constructor runs only after every
 * lookup succeeds. If a view is absent, bind throws a NullPointerException naming the first absent
 * ID instead of returning a partial binding.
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

public final class FragmentTargetShareBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up with R.id.iv_close. The view under that ID must be a TextView, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView close;

  @NonNull
  public final LinearLayout shareFriend;

  @NonNull
  public final LinearLayout shareMore;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareSave;

  /**
   * RoundImageView from the com.kproduce.roundcorners library, found under
   * R.id.iv_share_target_big.
   */
  @NonNull
  public final RoundImageView shareTargetBig;

  @NonNull
  public final LinearLayout shareWeixin;

  @NonNull
  public final LinearLayout shareXhs;

  /**
   * Field names drop the ll_share_target_ prefix of their IDs, so bottomShare comes from
   * R.id.ll_share_target_bottom_share.
   */
  @NonNull
  public final LinearLayout bottomShare;

  @NonNull
  public final LinearLayout shareButtonContainer;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Parameter order must match the order of arguments in the constructor call at the end of bind.
   */
  public FragmentTargetShareBinding(@NonNull RelativeLayout rootView, @NonNull TextView close,
      @NonNull LinearLayout shareFriend, @NonNull LinearLayout shareMore,
      @NonNull LinearLayout shareQq, @NonNull LinearLayout shareSave,
      @NonNull RoundImageView shareTargetBig, @NonNull LinearLayout shareWeixin,
      @NonNull LinearLayout shareXhs, @NonNull LinearLayout bottomShare,
      @NonNull LinearLayout shareButtonContainer, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.close = close;
    this.shareFriend = shareFriend;
    this.shareMore = shareMore;
    this.shareQq = shareQq;
    this.shareSave = shareSave;
    this.shareTargetBig = shareTargetBig;
    this.shareWeixin = shareWeixin;
    this.shareXhs = shareXhs;
    this.bottomShare = bottomShare;
    this.shareButtonContainer = shareButtonContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens in addView and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_target_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that the exception names the failing view. For example, if
      // iv_share_qq is missing, the close, friend and more lookups succeeded, id is
      // R.id.iv_share_qq, and only that name appears in the message.
      id = R.id.iv_close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_share_friend;
      LinearLayout shareFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareFriend == null) {
        break missingId;
      }

      id = R.id.iv_share_more;
      LinearLayout shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.iv_share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.iv_share_save;
      LinearLayout shareSave = ViewBindings.findChildViewById(rootView, id);
      if (shareSave == null) {
        break missingId;
      }

      id = R.id.iv_share_target_big;
      RoundImageView shareTargetBig = ViewBindings.findChildViewById(rootView, id);
      if (shareTargetBig == null) {
        break missingId;
      }

      id = R.id.iv_share_weixin;
      LinearLayout shareWeixin = ViewBindings.findChildViewById(rootView, id);
      if (shareWeixin == null) {
        break missingId;
      }

      id = R.id.iv_share_xhs;
      LinearLayout shareXhs = ViewBindings.findChildViewById(rootView, id);
      if (shareXhs == null) {
        break missingId;
      }

      id = R.id.ll_share_target_bottom_share;
      LinearLayout bottomShare = ViewBindings.findChildViewById(rootView, id);
      if (bottomShare == null) {
        break missingId;
      }

      // This ID matches the field name directly, unlike the prefixed IDs around it.
      id = R.id.shareButtonContainer;
      LinearLayout shareButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonContainer == null) {
        break missingId;
      }

      id = R.id.sv_share_layout;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout, the type that getRoot exposes.
      return new FragmentTargetShareBinding((RelativeLayout) rootView, close, shareFriend,
          shareMore, shareQq, shareSave, shareTargetBig, shareWeixin, shareXhs, bottomShare,
          shareButtonContainer, scrollView);
    }
    // This is reached only through a break, where id holds the ID of the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
