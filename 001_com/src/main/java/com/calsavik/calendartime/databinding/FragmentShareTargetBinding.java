/*
 * Binds the share-target layout, rooted in a LinearLayout, to twenty required child views: eight
 * ImageView, one CircleRectImageView, two LinearLayout, one ScrollView and eight TextView. Two
 * static inflate methods build the tree from the layout resource and hand its root to bind. bind
 * searches the tree for each id in turn and constructs the binding only when all twenty are
 * present. The fields are final and assigned once in the constructor, so a binding never changes
 * which views it refers to. A missing child stops binding with a NullPointerException that names
 * its resource.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleRectImageView;

public final class FragmentShareTargetBinding implements ViewBinding {
  /**
   * The same view bind received, held as LinearLayout. getRoot returns it with that narrower type,
   * so callers need no cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivShareFriend;

  @NonNull
  public final ImageView ivShareQq;

  @NonNull
  public final ImageView ivShareSave;

  /**
   * Declared with the CircleRectImageView type, so the view with id iv_share_target_big must be
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final CircleRectImageView ivShareTargetBig;

  @NonNull
  public final ImageView ivShareTargetCamera;

  @NonNull
  public final ImageView ivShareTargetChange;

  @NonNull
  public final ImageView ivShareTargetFinish;

  @NonNull
  public final ImageView ivShareTargetIcon;

  @NonNull
  public final ImageView ivShareWeixin;

  /**
   * Both llShareTargetBottomCut and llShareTargetBottomShare are required; a layout lacking either
   * one cannot be bound.
   */
  @NonNull
  public final LinearLayout llShareTargetBottomCut;

  @NonNull
  public final LinearLayout llShareTargetBottomShare;

  @NonNull
  public final ScrollView svShareLayout;

  @NonNull
  public final TextView tvCloud;

  @NonNull
  public final TextView tvShareTargetAppName;

  @NonNull
  public final TextView tvShareTargetAppText;

  @NonNull
  public final TextView tvShareTargetDays;

  @NonNull
  public final TextView tvShareTargetDescribe;

  @NonNull
  public final TextView tvShareTargetMonthDay;

  @NonNull
  public final TextView tvShareTargetTitle;

  @NonNull
  public final TextView tvShareTargetYear;

  /**
   * The parameter order mirrors the lookup order in bind. Arguments are stored as given with no
   * null checks, so the NonNull annotations are only a contract for callers.
   */
  public FragmentShareTargetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShareFriend, @NonNull ImageView ivShareQq,
      @NonNull ImageView ivShareSave, @NonNull CircleRectImageView ivShareTargetBig,
      @NonNull ImageView ivShareTargetCamera, @NonNull ImageView ivShareTargetChange,
      @NonNull ImageView ivShareTargetFinish, @NonNull ImageView ivShareTargetIcon,
      @NonNull ImageView ivShareWeixin, @NonNull LinearLayout llShareTargetBottomCut,
      @NonNull LinearLayout llShareTargetBottomShare, @NonNull ScrollView svShareLayout,
      @NonNull TextView tvCloud, @NonNull TextView tvShareTargetAppName,
      @NonNull TextView tvShareTargetAppText, @NonNull TextView tvShareTargetDays,
      @NonNull TextView tvShareTargetDescribe, @NonNull TextView tvShareTargetMonthDay,
      @NonNull TextView tvShareTargetTitle, @NonNull TextView tvShareTargetYear) {
    this.rootView = rootView;
    this.ivShareFriend = ivShareFriend;
    this.ivShareQq = ivShareQq;
    this.ivShareSave = ivShareSave;
    this.ivShareTargetBig = ivShareTargetBig;
    this.ivShareTargetCamera = ivShareTargetCamera;
    this.ivShareTargetChange = ivShareTargetChange;
    this.ivShareTargetFinish = ivShareTargetFinish;
    this.ivShareTargetIcon = ivShareTargetIcon;
    this.ivShareWeixin = ivShareWeixin;
    this.llShareTargetBottomCut = llShareTargetBottomCut;
    this.llShareTargetBottomShare = llShareTargetBottomShare;
    this.svShareLayout = svShareLayout;
    this.tvCloud = tvCloud;
    this.tvShareTargetAppName = tvShareTargetAppName;
    this.tvShareTargetAppText = tvShareTargetAppText;
    this.tvShareTargetDays = tvShareTargetDays;
    this.tvShareTargetDescribe = tvShareTargetDescribe;
    this.tvShareTargetMonthDay = tvShareTargetMonthDay;
    this.tvShareTargetTitle = tvShareTargetTitle;
    this.tvShareTargetYear = tvShareTargetYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call because, with attach set, the inflater would
    // return the parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_share_target, parent, false);
    // The parent must be present when attachToParent is true; a null one makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareTargetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below, while id
    // keeps the value of the failed lookup.
    missingId: {
      // Lookups run top to bottom and stop at the first null. For example, if tv_cloud is missing,
      // the twelve views before it were found, the seven after it are never searched, and the
      // error names tv_cloud.
      id = R.id.iv_share_friend;
      ImageView ivShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivShareFriend == null) {
        break missingId;
      }

      id = R.id.iv_share_qq;
      ImageView ivShareQq = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQq == null) {
        break missingId;
      }

      id = R.id.iv_share_save;
      ImageView ivShareSave = ViewBindings.findChildViewById(rootView, id);
      if (ivShareSave == null) {
        break missingId;
      }

      id = R.id.iv_share_target_big;
      // The generic result of findChildViewById is cast to the declared type here. A view with
      // this id but of another class throws ClassCastException instead of breaking out.
      CircleRectImageView ivShareTargetBig = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTargetBig == null) {
        break missingId;
      }

      id = R.id.iv_share_target_camera;
      ImageView ivShareTargetCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTargetCamera == null) {
        break missingId;
      }

      id = R.id.iv_share_target_change;
      ImageView ivShareTargetChange = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTargetChange == null) {
        break missingId;
      }

      id = R.id.iv_share_target_finish;
      ImageView ivShareTargetFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTargetFinish == null) {
        break missingId;
      }

      id = R.id.iv_share_target_icon;
      ImageView ivShareTargetIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTargetIcon == null) {
        break missingId;
      }

      id = R.id.iv_share_weixin;
      ImageView ivShareWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeixin == null) {
        break missingId;
      }

      id = R.id.ll_share_target_bottom_cut;
      LinearLayout llShareTargetBottomCut = ViewBindings.findChildViewById(rootView, id);
      if (llShareTargetBottomCut == null) {
        break missingId;
      }

      id = R.id.ll_share_target_bottom_share;
      LinearLayout llShareTargetBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (llShareTargetBottomShare == null) {
        break missingId;
      }

      id = R.id.sv_share_layout;
      ScrollView svShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (svShareLayout == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      id = R.id.tv_share_target_app_name;
      TextView tvShareTargetAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTargetAppName == null) {
        break missingId;
      }

      id = R.id.tv_share_target_app_text;
      TextView tvShareTargetAppText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTargetAppText == null) {
        break missingId;
      }

      id = R.id.tv_share_target_days;
      TextView tvShareTargetDays = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTargetDays == null) {
        break missingId;
      }

      id = R.id.tv_share_target_describe;
      TextView tvShareTargetDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTargetDescribe == null) {
        break missingId;
      }

      id = R.id.tv_share_target_month_day;
      TextView tvShareTargetMonthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTargetMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_share_target_title;
      TextView tvShareTargetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTargetTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_target_year;
      TextView tvShareTargetYear = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTargetYear == null) {
        break missingId;
      }

      // Reachable only when none of the twenty lookups broke out; the cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new FragmentShareTargetBinding((LinearLayout) rootView, ivShareFriend, ivShareQq,
          ivShareSave, ivShareTargetBig, ivShareTargetCamera, ivShareTargetChange,
          ivShareTargetFinish, ivShareTargetIcon, ivShareWeixin, llShareTargetBottomCut,
          llShareTargetBottomShare, svShareLayout, tvCloud, tvShareTargetAppName,
          tvShareTargetAppText, tvShareTargetDays, tvShareTargetDescribe, tvShareTargetMonthDay,
          tvShareTargetTitle, tvShareTargetYear);
    }
    // The numeric id is resolved to its resource name, such as package:id/tv_cloud, so the message
    // is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
