/*
 * Binds the cell_item_theme_skin layout: a LinearLayout root and seven views beneath it. These are
 * a frame and text view whose ids share the skin_pre_time suffix, a select RoundImageView, a vip
 * ImageView, and an inner layout, name text and theme image. Callers obtain an instance from an
 * inflate overload or from bind on an existing view. bind checks the seven children in a fixed
 * order and throws at the first absent one, so a returned binding has every field set.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class CellItemThemeSkinBinding implements ViewBinding {
  /**
   * Outer view of the cell and the value of getRoot; skinLayout is a separate LinearLayout found
   * beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flSkinPreTime;

  @NonNull
  public final RoundImageView ivSelect;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout skinLayout;

  @NonNull
  public final TextView skinName;

  @NonNull
  public final ImageView skinTheme;

  @NonNull
  public final TextView tvSkinPreTime;

  /**
   * Stores the eight references unchanged; null safety of the arguments depends on bind having
   * checked them.
   */
  public CellItemThemeSkinBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flSkinPreTime, @NonNull RoundImageView ivSelect,
      @NonNull ImageView ivVip, @NonNull LinearLayout skinLayout, @NonNull TextView skinName,
      @NonNull ImageView skinTheme, @NonNull TextView tvSkinPreTime) {
    this.rootView = rootView;
    this.flSkinPreTime = flSkinPreTime;
    this.ivSelect = ivSelect;
    this.ivVip = ivVip;
    this.skinLayout = skinLayout;
    this.skinName = skinName;
    this.skinTheme = skinTheme;
    this.tvSkinPreTime = tvSkinPreTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellItemThemeSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemThemeSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root is what bind receives; the parent only
    // provides layout params here.
    View root = inflater.inflate(R.layout.cell_item_theme_skin, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemThemeSkinBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id, so breaking out leaves id naming the first missing child
    // in the order fl_skin_pre_time, ivSelect, ivVip, skinLayout, skinName, skinTheme,
    // tv_skin_pre_time.
    missingId: {
      id = R.id.fl_skin_pre_time;
      FrameLayout flSkinPreTime = ViewBindings.findChildViewById(rootView, id);
      if (flSkinPreTime == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      RoundImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.skinLayout;
      LinearLayout skinLayout = ViewBindings.findChildViewById(rootView, id);
      if (skinLayout == null) {
        break missingId;
      }

      id = R.id.skinName;
      TextView skinName = ViewBindings.findChildViewById(rootView, id);
      if (skinName == null) {
        break missingId;
      }

      id = R.id.skinTheme;
      ImageView skinTheme = ViewBindings.findChildViewById(rootView, id);
      if (skinTheme == null) {
        break missingId;
      }

      id = R.id.tv_skin_pre_time;
      TextView tvSkinPreTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinPreTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CellItemThemeSkinBinding((LinearLayout) rootView, flSkinPreTime, ivSelect, ivVip,
          skinLayout, skinName, skinTheme, tvSkinPreTime);
    }
    // Maps the failing id to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
