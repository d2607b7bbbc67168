/*
 * Binds a list banner, a RelativeLayout root holding price, view and weekly rows, a month frame,
 * an inner container and count, old price, price, tip, unit and title texts, to typed final
 * fields. Both inflate overloads inflate the layout and pass its root to bind. bind resolves
 * eleven children in a fixed order and throws at the first ID it cannot find. IDs use mixed
 * naming, such as llVipPrice, tvVipPrice_tip and tv_vip_price_unit, while the fields are all
 * camelCase. Renaming an ID therefore means matching it here by hand rather than by pattern.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemVipListBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to RelativeLayout, so any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llVipPrice;

  @NonNull
  public final LinearLayout llVipView;

  @NonNull
  public final LinearLayout llWeekAuto;

  @NonNull
  public final FrameLayout monthView;

  @NonNull
  public final TextView permanentCount;

  @NonNull
  public final TextView tvVipOldPrice;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvVipPriceTip;

  @NonNull
  public final TextView tvVipPriceUnit;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final LinearLayout vipInnerView;

  /**
   * Stores the eleven children plus the root without checks; bind is the path that ensures each
   * was found.
   */
  public ItemVipListBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llVipPrice, @NonNull LinearLayout llVipView,
      @NonNull LinearLayout llWeekAuto, @NonNull FrameLayout monthView,
      @NonNull TextView permanentCount, @NonNull TextView tvVipOldPrice,
      @NonNull TextView tvVipPrice, @NonNull TextView tvVipPriceTip,
      @NonNull TextView tvVipPriceUnit, @NonNull TextView tvVipTitle,
      @NonNull LinearLayout vipInnerView) {
    this.rootView = rootView;
    this.llVipPrice = llVipPrice;
    this.llVipView = llVipView;
    this.llWeekAuto = llWeekAuto;
    this.monthView = monthView;
    this.permanentCount = permanentCount;
    this.tvVipOldPrice = tvVipOldPrice;
    this.tvVipPrice = tvVipPrice;
    this.tvVipPriceTip = tvVipPriceTip;
    this.tvVipPriceUnit = tvVipPriceUnit;
    this.tvVipTitle = tvVipTitle;
    this.vipInnerView = vipInnerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added below,
    // which needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_vip_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipListBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching and breaks on null, so the error path reports exactly
    // the lookup that failed.
    missingId: {
      id = R.id.llVipPrice;
      LinearLayout llVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (llVipPrice == null) {
        break missingId;
      }

      id = R.id.llVipView;
      LinearLayout llVipView = ViewBindings.findChildViewById(rootView, id);
      if (llVipView == null) {
        break missingId;
      }

      id = R.id.llWeekAuto;
      LinearLayout llWeekAuto = ViewBindings.findChildViewById(rootView, id);
      if (llWeekAuto == null) {
        break missingId;
      }

      id = R.id.monthView;
      FrameLayout monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.permanentCount;
      TextView permanentCount = ViewBindings.findChildViewById(rootView, id);
      if (permanentCount == null) {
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

      // This ID mixes camelCase with an underscore suffix, yet its field is tvVipPriceTip; the
      // lookup ID and the field name must be kept in step by hand.
      id = R.id.tvVipPrice_tip;
      TextView tvVipPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPriceTip == null) {
        break missingId;
      }

      // Unlike the other IDs in this layout, this one is snake_case while its field is
      // tvVipPriceUnit.
      id = R.id.tv_vip_price_unit;
      TextView tvVipPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvVipTitle;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // Last lookup; if the ten before it succeed and vipInnerView is absent, id is
      // R.id.vipInnerView and the exception names it.
      id = R.id.vipInnerView;
      LinearLayout vipInnerView = ViewBindings.findChildViewById(rootView, id);
      if (vipInnerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view; the argument order mirrors the
      // constructor's parameters.
      return new ItemVipListBannerBinding((RelativeLayout) rootView, llVipPrice, llVipView,
          llWeekAuto, monthView, permanentCount, tvVipOldPrice, tvVipPrice, tvVipPriceTip,
          tvVipPriceUnit, tvVipTitle, vipInnerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
