/*
 * Binds item_vip_action_product, a product card whose root is a FrameLayout, to nine typed child
 * views: a background FrameLayout, two LinearLayouts and six TextViews. inflate builds the tree
 * and delegates to bind. bind looks each child up in turn and either returns a fully populated
 * binding or throws, naming the first child it could not find. The root is cast, not looked up, so
 * it is held only in rootView. Callers read and update the card through these final fields.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemVipActionProductBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final LinearLayout llVipAction;

  @NonNull
  public final LinearLayout llVipPrice;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvVipAction;

  @NonNull
  public final TextView tvVipOldPrice;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvVipPriceTip;

  @NonNull
  public final TextView tvVipTitle;

  public ItemVipActionProductBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg,
      @NonNull LinearLayout llVipAction, @NonNull LinearLayout llVipPrice,
      @NonNull TextView tvFlag, @NonNull TextView tvVipAction, @NonNull TextView tvVipOldPrice,
      @NonNull TextView tvVipPrice, @NonNull TextView tvVipPriceTip,
      @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.llVipAction = llVipAction;
    this.llVipPrice = llVipPrice;
    this.tvFlag = tvFlag;
    this.tvVipAction = tvVipAction;
    this.tvVipOldPrice = tvVipOldPrice;
    this.tvVipPrice = tvVipPrice;
    this.tvVipPriceTip = tvVipPriceTip;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipActionProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipActionProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params for the root, because attachToRoot is
    // false. Attaching is left to addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_vip_action_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipActionProductBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out to report its resource name.
    int id;
    missingId: {
      // Views are checked in the order listed. If several are missing, only the first is reported:
      // with tvFlag and tvVipTitle both absent, the message names tvFlag's ID.
      id = R.id.flBg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.llVipAction;
      LinearLayout llVipAction = ViewBindings.findChildViewById(rootView, id);
      if (llVipAction == null) {
        break missingId;
      }

      id = R.id.llVipPrice;
      LinearLayout llVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (llVipPrice == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvVipAction;
      TextView tvVipAction = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAction == null) {
        break missingId;
      }

      id = R.id.tvVipOldPrice;
      TextView tvVipOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOldPrice == null) {
        break missingId;
      }

      id = R.id.tvVipPrice;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      // The resource entry is tvVipPrice_tip, while the field is tvVipPriceTip. Searches in layout
      // files must use the underscored form.
      id = R.id.tvVipPrice_tip;
      TextView tvVipPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPriceTip == null) {
        break missingId;
      }

      id = R.id.tvVipTitle;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other type fails this cast after all nine lookups have
      // already succeeded.
      return new ItemVipActionProductBinding((FrameLayout) rootView, flBg, llVipAction, llVipPrice,
          tvFlag, tvVipAction, tvVipOldPrice, tvVipPrice, tvVipPriceTip, tvVipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
