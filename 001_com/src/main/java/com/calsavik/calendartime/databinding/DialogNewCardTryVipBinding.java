/*
 * Binds a dialog layout with a FrameLayout root to typed references for seventeen child views, so
 * callers reach them through final fields instead of repeated lookups. There are two ways in:
 * inflate, which inflates the layout detached and can then add it to a parent, and bind, called on
 * a view the caller already holds. Both paths end in bind. bind looks up each required child in a
 * fixed order and either builds the binding or throws an exception naming the first id it could
 * not find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.calsavik.calendartime.R;

public final class DialogNewCardTryVipBinding implements ViewBinding {
  /**
   * This is the view getRoot returns. bind passes the same cast root object here and to
   * rootLayout, so both fields name one FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView autoBuyManager;

  /**
   * The field is typed as a CheckBox, so the layout element with this id must be a CheckBox or a
   * subclass. Any other type makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final CheckBox autoBuyRuleText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llBottomAgreement;

  @NonNull
  public final FrameLayout llContent;

  /**
   * The Lottie fields only hold references. bind does not load or start any animation on them.
   */
  @NonNull
  public final LottieAnimationView lt1;

  @NonNull
  public final LottieAnimationView lt1Over;

  @NonNull
  public final LottieAnimationView lt2;

  /**
   * This is the same object as rootView. bind casts the root itself rather than looking up a
   * child, so no missing-id check guards this field.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final LinearLayout vipRule;

  @NonNull
  public final TextView vipService;

  /**
   * Stores the given references as they are, with no null checks. bind checks each child for null
   * before it calls here.
   */
  public DialogNewCardTryVipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView autoBuyManager, @NonNull CheckBox autoBuyRuleText,
      @NonNull ImageView ivClose, @NonNull ImageView ivConfirm, @NonNull ImageView ivStar,
      @NonNull LinearLayout llBottomAgreement, @NonNull FrameLayout llContent,
      @NonNull LottieAnimationView lt1, @NonNull LottieAnimationView lt1Over,
      @NonNull LottieAnimationView lt2, @NonNull FrameLayout rootLayout,
      @NonNull TextView tvDesc, @NonNull TextView tvPrice,
      @NonNull TextView tvTime1, @NonNull TextView tvTime2, @NonNull TextView tvTime3,
      @NonNull LinearLayout vipRule, @NonNull TextView vipService) {
    this.rootView = rootView;
    this.autoBuyManager = autoBuyManager;
    this.autoBuyRuleText = autoBuyRuleText;
    this.ivClose = ivClose;
    this.ivConfirm = ivConfirm;
    this.ivStar = ivStar;
    this.llBottomAgreement = llBottomAgreement;
    this.llContent = llContent;
    this.lt1 = lt1;
    this.lt1Over = lt1Over;
    this.lt2 = lt2;
    this.rootLayout = rootLayout;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.vipRule = vipRule;
    this.vipService = vipService;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers can use the root without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewCardTryVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout_ attributes get no
    // parent to build layout params from. The caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewCardTryVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view separately. Passing the parent
    // still lets the inflater build layout params from it. Adding it by hand keeps the inflated
    // root as the returned view instead of the parent. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_new_card_try_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewCardTryVipBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that failed. Reaching the return inside means every view was found. For
    // example, if tv_price is absent, the eleven earlier lookups succeed, id is set to
    // R.id.tv_price, and the exception names that resource.
    missingId: {
      id = R.id.autoBuyManager;
      // findChildViewById searches the root's descendants, not the root itself. It returns null
      // rather than throwing when the id is absent.
      TextView autoBuyManager = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyManager == null) {
        break missingId;
      }

      id = R.id.autoBuyRuleText;
      CheckBox autoBuyRuleText = ViewBindings.findChildViewById(rootView, id);
      if (autoBuyRuleText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ll_bottom_agreement;
      LinearLayout llBottomAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAgreement == null) {
        break missingId;
      }

      id = R.id.ll_content;
      FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.lt1;
      LottieAnimationView lt1 = ViewBindings.findChildViewById(rootView, id);
      if (lt1 == null) {
        break missingId;
      }

      id = R.id.lt1_over;
      LottieAnimationView lt1Over = ViewBindings.findChildViewById(rootView, id);
      if (lt1Over == null) {
        break missingId;
      }

      id = R.id.lt2;
      LottieAnimationView lt2 = ViewBindings.findChildViewById(rootView, id);
      if (lt2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a FrameLayout fails here with
      // ClassCastException, before the later ids are checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      id = R.id.tv_time3;
      TextView tvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime3 == null) {
        break missingId;
      }

      id = R.id.vipRule;
      LinearLayout vipRule = ViewBindings.findChildViewById(rootView, id);
      if (vipRule == null) {
        break missingId;
      }

      id = R.id.vipService;
      TextView vipService = ViewBindings.findChildViewById(rootView, id);
      if (vipService == null) {
        break missingId;
      }

      // rootLayout is passed twice, once for the rootView parameter and once for the rootLayout
      // parameter.
      return new DialogNewCardTryVipBinding(rootLayout, autoBuyManager, autoBuyRuleText, ivClose,
          ivConfirm, ivStar, llBottomAgreement, llContent, lt1, lt1Over, lt2, rootLayout, tvDesc,
          tvPrice, tvTime1, tvTime2, tvTime3, vipRule, vipService);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
