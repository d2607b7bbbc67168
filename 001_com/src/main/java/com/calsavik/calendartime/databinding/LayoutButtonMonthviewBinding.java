/*
 * Binds the layout_button_monthview layout, whose RelativeLayout root holds twelve required
 * children. These are three image views named addClick, addClick1 and addClickLayout's
 * FrameLayout, a background view, numbered iv and tv views, and leftView and topView containers.
 * inflate builds the tree and calls bind. bind looks up all twelve ids in sequence and constructs
 * the binding only if none is absent. Otherwise it throws a NullPointerException carrying the
 * resource name of the first missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutButtonMonthviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView addClick;

  @NonNull
  public final ImageView addClick1;

  @NonNull
  public final FrameLayout addClickLayout;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  public LayoutButtonMonthviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addClick, @NonNull ImageView addClick1,
      @NonNull FrameLayout addClickLayout, @NonNull View bgView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull LinearLayout leftView,
      @NonNull LinearLayout topView, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.addClick = addClick;
    this.addClick1 = addClick1;
    this.addClickLayout = addClickLayout;
    this.bgView = bgView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.leftView = leftView;
    this.topView = topView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonMonthviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonMonthviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens through addView when
    // attachToParent is true, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_button_monthview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonMonthviewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set just before its lookup, in the order addClick, addClick1, addClickLayout,
    // bgView, iv1 to iv3, leftView, topView, tv1 to tv3, so a break leaves id naming the first
    // child that was not found.
    missingId: {
      id = R.id.addClick;
      ImageView addClick = ViewBindings.findChildViewById(rootView, id);
      if (addClick == null) {
        break missingId;
      }

      id = R.id.addClick1;
      ImageView addClick1 = ViewBindings.findChildViewById(rootView, id);
      if (addClick1 == null) {
        break missingId;
      }

      id = R.id.addClickLayout;
      FrameLayout addClickLayout = ViewBindings.findChildViewById(rootView, id);
      if (addClickLayout == null) {
        break missingId;
      }

      // bgView is typed as plain View, so any view class under this id passes the lookup.
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.leftView;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.topView;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // before the binding exists.
      return new LayoutButtonMonthviewBinding((RelativeLayout) rootView, addClick, addClick1,
          addClickLayout, bgView, iv1, iv2, iv3, leftView, topView, tv1, tv2, tv3);
    }
    // getResourceName converts the id from the failed step into its package:type/name form, so the
    // message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
