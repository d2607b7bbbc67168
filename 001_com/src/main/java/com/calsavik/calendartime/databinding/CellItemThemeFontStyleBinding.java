/*
 * Binds the cell_item_theme_font_style layout: a LinearLayout root with two ImageViews, a
 * RelativeLayout and a RoundImageView beneath it. The inflate overloads create the view tree, and
 * bind resolves each child by id. Any view that cannot be found aborts binding with an exception
 * instead of leaving a null field.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class CellItemThemeFontStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgSty;

  @NonNull
  public final RelativeLayout itemBg;

  @NonNull
  public final RoundImageView ivSelect;

  @NonNull
  public final ImageView vipTip;

  /**
   * Accepts the views as given; the non-null guarantee comes from bind, which checks each one
   * before calling here.
   */
  public CellItemThemeFontStyleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSty,
      @NonNull RelativeLayout itemBg, @NonNull RoundImageView ivSelect,
      @NonNull ImageView vipTip) {
    this.rootView = rootView;
    this.imgSty = imgSty;
    this.itemBg = itemBg;
    this.ivSelect = ivSelect;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellItemThemeFontStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemThemeFontStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false so this call returns the inflated root itself; the parent
    // is passed only for layout params.
    View root = inflater.inflate(R.layout.cell_item_theme_font_style, parent, false);
    if (attachToParent) {
      // Manual attach: parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemThemeFontStyleBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight past the constructor call to the error path
    // below. id still holds the value that failed, so if imgSty and vipTip were both missing, only
    // imgSty would be reported.
    missingId: {
      id = R.id.imgSty;
      ImageView imgSty = ViewBindings.findChildViewById(rootView, id);
      if (imgSty == null) {
        break missingId;
      }

      id = R.id.itemBg;
      RelativeLayout itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      RoundImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.vipTip;
      ImageView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new CellItemThemeFontStyleBinding((LinearLayout) rootView, imgSty, itemBg, ivSelect,
          vipTip);
    }
    // Looks up the textual resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
