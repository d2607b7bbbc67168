/*
 * Binds the theme choice layout R.layout.layout_fragment_theme_choose under a FrameLayout root.
 * bind fetches eight required descendants: two WeightFlowLayout containers, and three LinearLayout
 * options, each with its own ImageView. Lookups run in a fixed order, and the first view that is
 * absent ends binding with a NullPointerException naming its resource. Callers can inflate a fresh
 * tree or call bind on a view they already have, and both paths end in the same checks.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.WeightFlowLayout;

/**
 * The fields are public and final, so each reference stays tied to the view it was bound to for
 * the life of this object; the fields are not refreshed if the hierarchy later changes.
 */
public final class LayoutFragmentThemeChooseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WeightFlowLayout colorThemeLayout;

  /**
   * darkColor, followSys and lightColor are separate option containers, and each has its own icon
   * field rather than sharing one.
   */
  @NonNull
  public final LinearLayout darkColor;

  @NonNull
  public final ImageView darkColorIcon;

  @NonNull
  public final LinearLayout followSys;

  @NonNull
  public final ImageView followSysIcon;

  @NonNull
  public final LinearLayout lightColor;

  @NonNull
  public final ImageView lightColorIcon;

  @NonNull
  public final WeightFlowLayout skinThemeLayout;

  public LayoutFragmentThemeChooseBinding(@NonNull FrameLayout rootView,
      @NonNull WeightFlowLayout colorThemeLayout, @NonNull LinearLayout darkColor,
      @NonNull ImageView darkColorIcon, @NonNull LinearLayout followSys,
      @NonNull ImageView followSysIcon, @NonNull LinearLayout lightColor,
      @NonNull ImageView lightColorIcon, @NonNull WeightFlowLayout skinThemeLayout) {
    this.rootView = rootView;
    this.colorThemeLayout = colorThemeLayout;
    this.darkColor = darkColor;
    this.darkColorIcon = darkColorIcon;
    this.followSys = followSys;
    this.followSysIcon = followSysIcon;
    this.lightColor = lightColor;
    this.lightColorIcon = lightColorIcon;
    this.skinThemeLayout = skinThemeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentThemeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentThemeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout parameters, and the attach is done by
    // hand below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_fragment_theme_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentThemeChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.colorThemeLayout;
      // findChildViewById searches rootView's descendants but not rootView itself, and the typed
      // local relies on an unchecked cast, so a view with this id but of another class fails here
      // with ClassCastException.
      WeightFlowLayout colorThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorThemeLayout == null) {
        break missingId;
      }

      id = R.id.darkColor;
      LinearLayout darkColor = ViewBindings.findChildViewById(rootView, id);
      if (darkColor == null) {
        break missingId;
      }

      id = R.id.darkColorIcon;
      ImageView darkColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (darkColorIcon == null) {
        break missingId;
      }

      id = R.id.followSys;
      LinearLayout followSys = ViewBindings.findChildViewById(rootView, id);
      if (followSys == null) {
        break missingId;
      }

      id = R.id.followSysIcon;
      ImageView followSysIcon = ViewBindings.findChildViewById(rootView, id);
      if (followSysIcon == null) {
        break missingId;
      }

      id = R.id.lightColor;
      LinearLayout lightColor = ViewBindings.findChildViewById(rootView, id);
      if (lightColor == null) {
        break missingId;
      }

      id = R.id.lightColorIcon;
      ImageView lightColorIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightColorIcon == null) {
        break missingId;
      }

      id = R.id.skinThemeLayout;
      WeightFlowLayout skinThemeLayout = ViewBindings.findChildViewById(rootView, id);
      if (skinThemeLayout == null) {
        break missingId;
      }

      return new LayoutFragmentThemeChooseBinding((FrameLayout) rootView, colorThemeLayout,
          darkColor, darkColorIcon, followSys, followSysIcon, lightColor, lightColorIcon,
          skinThemeLayout);
    }
    // For example, if followSysIcon is absent, id still holds R.id.followSysIcon when the block
    // breaks, and getResourceName turns it into a "package:type/entry" string that is appended
    // after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
