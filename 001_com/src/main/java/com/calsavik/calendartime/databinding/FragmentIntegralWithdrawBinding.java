/*
 * Binds the withdraw screen, a LinearLayout root holding a total-amount text, an amount choice
 * group, a withdraw button, a rate text and a title bar. bind resolves each view by id and throws
 * naming the first one not found, so a returned instance has every field set. inflate only
 * inflates the layout and hands its root to bind.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.RadioGroup;

public final class FragmentIntegralWithdrawBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView totalAmount;

  /**
   * This is the app's own RadioGroup widget class, not android.widget.RadioGroup, so its API is
   * whatever that class defines.
   */
  @NonNull
  public final RadioGroup withDrawGold;

  @NonNull
  public final Button wxWithdraw;

  @NonNull
  public final ItemCommonTitleBinding topBar;

  @NonNull
  public final TextView rate;

  /**
   * Parameters follow the field order, which differs from the lookup order in bind (top bar before
   * rate there too, but with id names that do not match the fields).
   */
  public FragmentIntegralWithdrawBinding(@NonNull LinearLayout rootView,
      @NonNull TextView totalAmount, @NonNull RadioGroup withDrawGold, @NonNull Button wxWithdraw,
      @NonNull ItemCommonTitleBinding topBar, @NonNull TextView rate) {
    this.rootView = rootView;
    this.totalAmount = totalAmount;
    this.withDrawGold = withDrawGold;
    this.wxWithdraw = wxWithdraw;
    this.topBar = topBar;
    this.rate = rate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntegralWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntegralWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; adding it by hand needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_integral_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntegralWithdrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names drop the id prefixes: mTotalAmount becomes totalAmount, mWithDrawGold
      // withDrawGold, mWxWithdraw wxWithdraw, tv_rate rate.
      id = R.id.mTotalAmount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.mWithDrawGold;
      // The found view is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException rather than breaking to the error.
      RadioGroup withDrawGold = ViewBindings.findChildViewById(rootView, id);
      if (withDrawGold == null) {
        break missingId;
      }

      id = R.id.mWxWithdraw;
      Button wxWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (wxWithdraw == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      id = R.id.tv_rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new FragmentIntegralWithdrawBinding((LinearLayout) rootView, totalAmount,
          withDrawGold, wxWithdraw, binding_topBar, rate);
    }
    // id still holds the failed lookup, so for example a missing tv_rate is reported with its
    // qualified name ending in :id/tv_rate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
