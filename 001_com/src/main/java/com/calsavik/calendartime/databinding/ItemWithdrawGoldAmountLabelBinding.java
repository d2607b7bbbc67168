/*
 * Wraps the item_withdraw_gold_amount_label layout, a LinearLayout with no child references, so
 * bind only type-checks and wraps the root passed from an inflate overload or from elsewhere.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ItemWithdrawGoldAmountLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemWithdrawGoldAmountLabelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawGoldAmountLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawGoldAmountLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only supplies layout params, and the view is added by
    // hand below when requested.
    View root = inflater.inflate(R.layout.item_withdraw_gold_amount_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawGoldAmountLabelBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure bind checks, and it throws
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemWithdrawGoldAmountLabelBinding((LinearLayout) rootView);
  }
}
