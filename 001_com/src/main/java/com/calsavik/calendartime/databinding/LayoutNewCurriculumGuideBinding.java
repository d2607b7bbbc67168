/*
 * Binds the guide overlay layout R.layout.layout_new_curriculum_guide under a ConstraintLayout
 * root. bind looks up ten required descendants in a fixed order, from circleImg through triangle.
 * These include the custom views CircleRectImageView, RoundLinearLayout and ObjectRippleView and a
 * SkinCompatTextView from the skin support library. The root is stored twice, as rootView and as
 * layoutRoot, and several field names differ from their ids. The first missing view ends binding
 * with a NullPointerException naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleRectImageView;
import com.calsavik.calendartime.widget.ObjectRippleView;

import skin.support.widget.SkinCompatTextView;

public final class LayoutNewCurriculumGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleRectImageView circleImg;

  @NonNull
  public final RoundLinearLayout contentLayout;

  /**
   * guideSkip is bound from the id guide_skip and guideWords from text_guide_words, so a search
   * for the field names in layout files will not find them.
   */
  @NonNull
  public final TextView guideSkip;

  /**
   * mainTabCustomIcon and mainTabCustomText come from the ids item_main_tab_custom_icon and
   * item_main_tab_custom_text.
   */
  @NonNull
  public final ImageView mainTabCustomIcon;

  @NonNull
  public final SkinCompatTextView mainTabCustomText;

  @NonNull
  public final ImageView line;

  /**
   * layoutRoot refers to the same ConstraintLayout object as rootView, and either field reaches
   * the root.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ObjectRippleView spreadView;

  @NonNull
  public final LinearLayout tabView;

  @NonNull
  public final TextView guideWords;

  @NonNull
  public final ImageView triangle;

  public LayoutNewCurriculumGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleRectImageView circleImg, @NonNull RoundLinearLayout contentLayout,
      @NonNull TextView guideSkip, @NonNull ImageView mainTabCustomIcon,
      @NonNull SkinCompatTextView mainTabCustomText, @NonNull ImageView line,
      @NonNull ConstraintLayout layoutRoot, @NonNull ObjectRippleView spreadView,
      @NonNull LinearLayout tabView, @NonNull TextView guideWords, @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.circleImg = circleImg;
    this.contentLayout = contentLayout;
    this.guideSkip = guideSkip;
    this.mainTabCustomIcon = mainTabCustomIcon;
    this.mainTabCustomText = mainTabCustomText;
    this.line = line;
    this.layoutRoot = layoutRoot;
    this.spreadView = spreadView;
    this.tabView = tabView;
    this.guideWords = guideWords;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewCurriculumGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewCurriculumGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters, and the attach is done by hand
    // below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_new_curriculum_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewCurriculumGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circleImg;
      CircleRectImageView circleImg = ViewBindings.findChildViewById(rootView, id);
      if (circleImg == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RoundLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.guide_skip;
      TextView guideSkip = ViewBindings.findChildViewById(rootView, id);
      if (guideSkip == null) {
        break missingId;
      }

      id = R.id.item_main_tab_custom_icon;
      ImageView mainTabCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainTabCustomIcon == null) {
        break missingId;
      }

      id = R.id.item_main_tab_custom_text;
      // The unchecked cast requires this id to be a SkinCompatTextView or a subclass; a plain
      // TextView under this id throws ClassCastException here.
      SkinCompatTextView mainTabCustomText = ViewBindings.findChildViewById(rootView, id);
      if (mainTabCustomText == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This is not a lookup, because findChildViewById skips the view it starts from, so the root
      // can only be taken by casting rootView. The cast runs before the spreadView lookup, so a
      // root that is not a ConstraintLayout throws ClassCastException before spreadView, tabView,
      // text_guide_words or triangle are checked.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.spreadView;
      ObjectRippleView spreadView = ViewBindings.findChildViewById(rootView, id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.tabView;
      LinearLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.text_guide_words;
      TextView guideWords = ViewBindings.findChildViewById(rootView, id);
      if (guideWords == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      return new LayoutNewCurriculumGuideBinding((ConstraintLayout) rootView, circleImg,
          contentLayout, guideSkip, mainTabCustomIcon, mainTabCustomText, line, layoutRoot,
          spreadView, tabView, guideWords, triangle);
    }
    // For example, if all views through tabView are found but text_guide_words is absent, id holds
    // R.id.text_guide_words at the break, so the message names that entry and triangle is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
