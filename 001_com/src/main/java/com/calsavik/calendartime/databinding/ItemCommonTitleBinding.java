/*
 * Wraps an inflated item_common_title header tree in typed fields for the back icon, the title,
 * the guide texts, the check-all text and the edit icon. Both inflate overloads inflate the layout
 * and call bind. bind takes the root as the layout field and then finds the six other views by id
 * in a fixed order. If any one is missing, it throws naming that id instead of returning a
 * binding. The rootView and layout fields refer to the same RelativeLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemCommonTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final TextView mCheckAll;

  @NonNull
  public final TextView mLeftGuide;

  @NonNull
  public final ImageView mRightEditData;

  @NonNull
  public final TextView mRightGuide;

  @NonNull
  public final TextView mTitle;

  /**
   * Stores the eight views as given; bind calls this only after all six child lookups succeed.
   */
  public ItemCommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull ImageView mBack, @NonNull TextView mCheckAll, @NonNull TextView mLeftGuide,
      @NonNull ImageView mRightEditData, @NonNull TextView mRightGuide, @NonNull TextView mTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.mBack = mBack;
    this.mCheckAll = mCheckAll;
    this.mLeftGuide = mLeftGuide;
    this.mRightEditData = mRightEditData;
    this.mRightGuide = mRightGuide;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout params without attaching. Attachment then
    // happens only on request, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.item_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonTitleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      // The root is cast before any lookup, because findChildViewById does not match the root
      // itself. A root of the wrong type throws ClassCastException before any child id is checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      // Each step records its id before the lookup, so a break leaves id set to the child that was
      // not found.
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

      id = R.id.mLeftGuide;
      TextView mLeftGuide = ViewBindings.findChildViewById(rootView, id);
      if (mLeftGuide == null) {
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

      // The same root object is passed twice, once as the binding's root and once as the layout
      // field.
      return new ItemCommonTitleBinding((RelativeLayout) rootView, layout, mBack, mCheckAll,
          mLeftGuide, mRightEditData, mRightGuide, mTitle);
    }
    // The leftover id becomes a package-qualified resource name. For example, a layout lacking
    // mLeftGuide produces a message ending in id/mLeftGuide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
