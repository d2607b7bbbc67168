/*
 * Binds a dialog layout with a FrameLayout root to typed references for fifteen child views, one
 * of them a SlotMachineNumberView from this app's widget package. inflate inflates the layout
 * detached and can attach it, then bind checks each child in a fixed order and throws naming the
 * first missing id. rootLayout is not looked up: it is the cast root itself, taken before any
 * child is searched.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlotMachineNumberView;

public final class DialogNewUserActiveBinding implements ViewBinding {
  /**
   * This is the object getRoot returns. bind passes the same cast root here and to rootLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * The same object as rootView, filled from the cast root rather than from an id lookup.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout buyLayout;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final LinearLayout mSelectAliPay;

  @NonNull
  public final LinearLayout mSelectWxPay;

  @NonNull
  public final ImageView selectAliPay;

  @NonNull
  public final ImageView selectWxPay;

  /**
   * The field is typed as a SlotMachineNumberView, so the layout element with this id must be that
   * class or a subclass. A plain TextView there would make bind fail with ClassCastException.
   */
  @NonNull
  public final SlotMachineNumberView tvCurPrice;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinu;

  @NonNull
  public final TextView tvOriPrice;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final FrameLayout viewContent;

  /**
   * The parameters are positional, and several share a type: six ImageViews and four TextViews.
   * Swapping two of the same type still compiles but binds the wrong views. bind passes them in
   * field order.
   */
  public DialogNewUserActiveBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout,
      @NonNull FrameLayout buyLayout, @NonNull ImageView closeDialog, @NonNull ImageView ivBuy,
      @NonNull ImageView ivLight, @NonNull ImageView ivPoint, @NonNull LinearLayout mSelectAliPay,
      @NonNull LinearLayout mSelectWxPay, @NonNull ImageView selectAliPay,
      @NonNull ImageView selectWxPay, @NonNull SlotMachineNumberView tvCurPrice,
      @NonNull TextView tvHour, @NonNull TextView tvMinu, @NonNull TextView tvOriPrice,
      @NonNull TextView tvSecond, @NonNull FrameLayout viewContent) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.buyLayout = buyLayout;
    this.closeDialog = closeDialog;
    this.ivBuy = ivBuy;
    this.ivLight = ivLight;
    this.ivPoint = ivPoint;
    this.mSelectAliPay = mSelectAliPay;
    this.mSelectWxPay = mSelectWxPay;
    this.selectAliPay = selectAliPay;
    this.selectWxPay = selectWxPay;
    this.tvCurPrice = tvCurPrice;
    this.tvHour = tvHour;
    this.tvMinu = tvMinu;
    this.tvOriPrice = tvOriPrice;
    this.tvSecond = tvSecond;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view explicitly when asked. parent must not be null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_user_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserActiveBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes first here, so a root of the wrong type throws ClassCastException before
      // any child lookup, and so before the missing-id path below.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.buyLayout;
      // Each failed lookup breaks with id set to the id just tried. For example, if ivLight is
      // absent, the lookups for buyLayout, closeDialog and ivBuy have already succeeded, and the
      // message names ivLight.
      FrameLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivLight;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.ivPoint;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.mSelectAliPay;
      LinearLayout mSelectAliPay = ViewBindings.findChildViewById(rootView, id);
      if (mSelectAliPay == null) {
        break missingId;
      }

      id = R.id.mSelectWxPay;
      LinearLayout mSelectWxPay = ViewBindings.findChildViewById(rootView, id);
      if (mSelectWxPay == null) {
        break missingId;
      }

      id = R.id.selectAliPay;
      ImageView selectAliPay = ViewBindings.findChildViewById(rootView, id);
      if (selectAliPay == null) {
        break missingId;
      }

      id = R.id.selectWxPay;
      ImageView selectWxPay = ViewBindings.findChildViewById(rootView, id);
      if (selectWxPay == null) {
        break missingId;
      }

      id = R.id.tvCurPrice;
      // findChildViewById's generic return is narrowed to SlotMachineNumberView at this
      // assignment. A mismatched view type throws here instead of returning null.
      SlotMachineNumberView tvCurPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurPrice == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinu;
      TextView tvMinu = ViewBindings.findChildViewById(rootView, id);
      if (tvMinu == null) {
        break missingId;
      }

      id = R.id.tvOriPrice;
      TextView tvOriPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriPrice == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.viewContent;
      FrameLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters.
      return new DialogNewUserActiveBinding(rootLayout, rootLayout, buyLayout, closeDialog, ivBuy,
          ivLight, ivPoint, mSelectAliPay, mSelectWxPay, selectAliPay, selectWxPay, tvCurPrice,
          tvHour, tvMinu, tvOriPrice, tvSecond, viewContent);
    }
    // Reached only by a break. The numeric id is turned into its resource name so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
