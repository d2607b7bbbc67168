/*
 * Binds a price card, a FrameLayout holding a flag area, a content column, a countdown row,
 * original and current price texts with a symbol, three time texts and a title, to typed final
 * fields. Both inflate overloads inflate the layout and end in bind. bind resolves twelve children
 * in a fixed order, maps each snake_case ID such as tv_price_symbol to a camelCase field such as
 * tvPriceSymbol, and throws at the first ID it cannot find. A binding therefore exists only when
 * every field refers to a found view.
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

public final class ItemVipContent1Binding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flFlag;

  @NonNull
  public final TextView leftFlag;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llCountdown;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvOrignalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSymbol;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in the same order bind finds them and stores them unchecked, so constructing
   * directly skips the presence guarantee bind gives.
   */
  public ItemVipContent1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flFlag,
      @NonNull TextView leftFlag, @NonNull LinearLayout llContent, @NonNull LinearLayout llCountdown,
      @NonNull TextView tvCountdown, @NonNull TextView tvOrignalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceSymbol, @NonNull TextView tvTime1, @NonNull TextView tvTime2,
      @NonNull TextView tvTime3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flFlag = flFlag;
    this.leftFlag = leftFlag;
    this.llContent = llContent;
    this.llCountdown = llCountdown;
    this.tvCountdown = tvCountdown;
    this.tvOrignalPrice = tvOrignalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceSymbol = tvPriceSymbol;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipContent1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done below by addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_content1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipContent1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks on null, so the error path always knows which ID failed
    // without tracking it separately.
    missingId: {
      id = R.id.fl_flag;
      FrameLayout flFlag = ViewBindings.findChildViewById(rootView, id);
      if (flFlag == null) {
        break missingId;
      }

      id = R.id.left_flag;
      TextView leftFlag = ViewBindings.findChildViewById(rootView, id);
      if (leftFlag == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_orignal_price;
      TextView tvOrignalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrignalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_symbol;
      TextView tvPriceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSymbol == null) {
        break missingId;
      }

      // The three time texts are looked up in numeric order, so if tv_time1 is found but tv_time2
      // is not, id is R.id.tv_time2 and neither tv_time3 nor tv_title is searched.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the argument order must match the
      // constructor's parameter order.
      return new ItemVipContent1Binding((FrameLayout) rootView, flFlag, leftFlag, llContent,
          llCountdown, tvCountdown, tvOrignalPrice, tvPrice, tvPriceSymbol, tvTime1, tvTime2,
          tvTime3, tvTitle);
    }
    // Converts the failed numeric ID into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
