/*
 * Binds the wxpay_result layout, whose only bound view is its LinearLayout root; no child views
 * are looked up.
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

public final class WxpayResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public WxpayResultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxpayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent's layout params still apply, then attaches only when
   * asked. If attachToParent is true and parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static WxpayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wxpay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The explicit null check raises a NullPointerException with the message rootView. A root that
   * is not a LinearLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static WxpayResultBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WxpayResultBinding((LinearLayout) rootView);
  }
}
