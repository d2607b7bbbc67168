/*
 * Binds the dialog_choose_pay_way layout, a FrameLayout root with three LinearLayout children
 * found by the ids aliPayWay, rootView and wxPayWay. inflate inflates the layout and delegates to
 * bind, which checks the three ids in that order and throws a NullPointerException naming the
 * first one absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogChoosePayWayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout aliPayWay;

  /**
   * Holds the child whose id is rootView; it is named rootView1 because rootView already holds the
   * binding's FrameLayout root, which is a different view.
   */
  @NonNull
  public final LinearLayout rootView1;

  @NonNull
  public final LinearLayout wxPayWay;

  public DialogChoosePayWayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout aliPayWay, @NonNull LinearLayout rootView1,
      @NonNull LinearLayout wxPayWay) {
    this.rootView = rootView;
    this.aliPayWay = aliPayWay;
    this.rootView1 = rootView1;
    this.wxPayWay = wxPayWay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePayWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePayWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_pay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePayWayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aliPayWay;
      LinearLayout aliPayWay = ViewBindings.findChildViewById(rootView, id);
      if (aliPayWay == null) {
        break missingId;
      }

      // The local rootView1 keeps the parameter rootView unshadowed, since the later lookups and
      // the final cast still need it.
      id = R.id.rootView;
      LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.wxPayWay;
      LinearLayout wxPayWay = ViewBindings.findChildViewById(rootView, id);
      if (wxPayWay == null) {
        break missingId;
      }

      // The FrameLayout cast applies to the view passed to bind, not to the child with id
      // rootView.
      return new DialogChoosePayWayBinding((FrameLayout) rootView, aliPayWay, rootView1, wxPayWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
