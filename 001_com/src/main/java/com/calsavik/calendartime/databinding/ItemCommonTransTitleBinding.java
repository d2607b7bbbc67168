/*
 * Wraps an inflated item_common_trans_title header tree, whose root is a SkinCompatRelativeLayout,
 * in typed fields for the back icon, the title, the right guide, the check-all text and the edit
 * icon. Both inflate overloads inflate the layout and call bind. bind casts the root and then
 * resolves five children by id in a fixed order. It throws naming the first missing one rather
 * than returning a partial binding. Unlike the plain title binding, it has no left guide field.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

import skin.support.widget.SkinCompatRelativeLayout;

public final class ItemCommonTransTitleBinding implements ViewBinding {
  @NonNull
  public final SkinCompatRelativeLayout rootView;

  @NonNull
  public final SkinCompatRelativeLayout layout;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final TextView mCheckAll;

  @NonNull
  public final ImageView mRightEditData;

  @NonNull
  public final TextView mRightGuide;

  @NonNull
  public final TextView mTitle;

  /**
   * Keeps the given views, with rootView and layout normally the same object as passed by bind.
   */
  public ItemCommonTransTitleBinding(@NonNull SkinCompatRelativeLayout rootView,
      @NonNull SkinCompatRelativeLayout layout, @NonNull ImageView mBack,
      @NonNull TextView mCheckAll, @NonNull ImageView mRightEditData,
      @NonNull TextView mRightGuide, @NonNull TextView mTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.mBack = mBack;
    this.mCheckAll = mCheckAll;
    this.mRightEditData = mRightEditData;
    this.mRightGuide = mRightGuide;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public SkinCompatRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTransTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTransTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. When attachToParent is true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_common_trans_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTransTitleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      // The root is not searched for by id, since findChildViewById looks only beneath it. This
      // cast also fails with ClassCastException if the layout's root is some other view type.
      SkinCompatRelativeLayout layout = (SkinCompatRelativeLayout) rootView;

      // The ids are tried in this order, so when mBack and mTitle are both absent the error
      // reports mBack.
      id = R.id.mBack;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      id = R.id.mCheckAll;
      TextView mCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (mCheckAll == null) {
        break missingId;
      }

      id = R.id.mRightEditData;
      ImageView mRightEditData = ViewBindings.findChildViewById(rootView, id);
      if (mRightEditData == null) {
        break missingId;
      }

      id = R.id.mRightGuide;
      TextView mRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (mRightGuide == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, giving it and layout the same
      // reference.
      return new ItemCommonTransTitleBinding((SkinCompatRelativeLayout) rootView, layout, mBack,
          mCheckAll, mRightEditData, mRightGuide, mTitle);
    }
    // The numeric id of the failed step is turned into its resource name, which the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
