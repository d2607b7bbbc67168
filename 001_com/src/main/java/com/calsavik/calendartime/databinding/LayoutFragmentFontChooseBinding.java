/*
 * Binds the layout_fragment_font_choose layout: three size text views, a ViewPager, a SeekBar, a
 * WeightFlowLayout and two inner LinearLayouts under a LinearLayout root. The two inflate
 * overloads inflate this layout detached and then call bind. bind looks up eight children by ID in
 * a fixed order. The first missing one ends the search with a NullPointerException naming its
 * resource ID. Only when all eight are found does it construct the binding, so every field of a
 * returned instance is non-null.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.WeightFlowLayout;

/**
 * View binding for {@code layout_fragment_font_choose}.
 */
public final class LayoutFragmentFontChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bigSizeText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ViewPager fontPreview;

  @NonNull
  public final SeekBar fontSizeBar;

  @NonNull
  public final WeightFlowLayout fontStyle;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView normalSizeText;

  @NonNull
  public final TextView smallSizeText;

  public LayoutFragmentFontChooseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bigSizeText, @NonNull LinearLayout bottomLayout,
      @NonNull ViewPager fontPreview, @NonNull SeekBar fontSizeBar,
      @NonNull WeightFlowLayout fontStyle, @NonNull LinearLayout indicatorLayout,
      @NonNull TextView normalSizeText, @NonNull TextView smallSizeText) {
    this.rootView = rootView;
    this.bigSizeText = bigSizeText;
    this.bottomLayout = bottomLayout;
    this.fontPreview = fontPreview;
    this.fontSizeBar = fontSizeBar;
    this.fontStyle = fontStyle;
    this.indicatorLayout = indicatorLayout;
    this.normalSizeText = normalSizeText;
    this.smallSizeText = smallSizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentFontChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload has no parent, so it never attaches and the root's layout
    // params come only from inflation without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentFontChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, the addView below
    // attaches it, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_font_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentFontChooseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: bigSize, bottomLayout, fontPreview, fontSizeBar, fontStyle,
    // indicatiorLyout, norSize, smallSize. Because id is assigned before each search, a break
    // leaves it at the first ID that could not be found.
    missingId: {
      id = R.id.bigSize;
      TextView bigSizeText = ViewBindings.findChildViewById(rootView, id);
      if (bigSizeText == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fontPreview;
      ViewPager fontPreview = ViewBindings.findChildViewById(rootView, id);
      if (fontPreview == null) {
        break missingId;
      }

      id = R.id.fontSizeBar;
      SeekBar fontSizeBar = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeBar == null) {
        break missingId;
      }

      id = R.id.fontStyle;
      WeightFlowLayout fontStyle = ViewBindings.findChildViewById(rootView, id);
      if (fontStyle == null) {
        break missingId;
      }

      // The field name differs from the ID it is bound to, so searching the layout for the field
      // name will not find this view; the ID here is what must match the layout.
      id = R.id.indicatiorLyout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.norSize;
      TextView normalSizeText = ViewBindings.findChildViewById(rootView, id);
      if (normalSizeText == null) {
        break missingId;
      }

      id = R.id.smallSize;
      TextView smallSizeText = ViewBindings.findChildViewById(rootView, id);
      if (smallSizeText == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only type check on the root. It runs after all eight
      // children were found, so a root of another type throws ClassCastException instead of the
      // missing-view error.
      return new LayoutFragmentFontChooseBinding((LinearLayout) rootView, bigSizeText, bottomLayout,
          fontPreview, fontSizeBar, fontStyle, indicatorLayout, normalSizeText, smallSizeText);
    }
    // For example, a layout without norSize reports norSize even if smallSize is also missing,
    // because the block exits at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
