/*
 * Binds the cell_item_theme_color layout: a LinearLayout root plus a text view, a RoundTextView, a
 * RoundImageView and an ImageView found beneath it. Both inflate overloads funnel into bind. bind
 * either returns a binding with all four children present or throws naming the first one that is
 * missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.calsavik.calendartime.R;

public final class CellItemThemeColorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final RoundTextView itemThemeColor;

  @NonNull
  public final RoundImageView ivSelect;

  @NonNull
  public final ImageView vipTip;

  /**
   * Plain field assignment with no validation; bind performs the null checks before calling this.
   */
  public CellItemThemeColorBinding(@NonNull LinearLayout rootView, @NonNull TextView colorText,
      @NonNull RoundTextView itemThemeColor, @NonNull RoundImageView ivSelect,
      @NonNull ImageView vipTip) {
    this.rootView = rootView;
    this.colorText = colorText;
    this.itemThemeColor = itemThemeColor;
    this.ivSelect = ivSelect;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellItemThemeColorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemThemeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached on purpose: the parent only supplies layout params, and the add below is
    // done by hand so the root view, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.cell_item_theme_color, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemThemeColorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it identifies which child was
    // not found. Checks run in the order colorText, itemThemeColor, ivSelect, vipTip.
    missingId: {
      id = R.id.colorText;
      TextView colorText = ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.itemThemeColor;
      RoundTextView itemThemeColor = ViewBindings.findChildViewById(rootView, id);
      if (itemThemeColor == null) {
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

      // Casting fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new CellItemThemeColorBinding((LinearLayout) rootView, colorText, itemThemeColor,
          ivSelect, vipTip);
    }
    // The resource name, not the raw int, goes into the message so the failure points at a
    // readable view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
