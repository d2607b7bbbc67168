/*
 * Binds the view_fuctional_guide_content_2line layout: a LinearLayout root and six children found
 * under box, line, start, text_guide_words, text_guide_words2 and triangle. inflate builds the
 * view tree and hands the root to bind, which searches for the children in that order. bind
 * returns a binding only when all six exist and otherwise throws a NullPointerException naming the
 * first missing ID.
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

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;

/**
 * 文件介绍：自动生成的viewbinding文件
 */
public final class ViewFuctionalGuideContent2lineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout boxLayout;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView guideWordsView;

  /**
   * Matched to R.id.text_guide_words2, the second of the two guide text views.
   */
  @NonNull
  public final TextView guideWordsView2;

  @NonNull
  public final ImageView triangleIcon;

  public ViewFuctionalGuideContent2lineBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout boxLayout, @NonNull View lineView, @NonNull ImageView startIcon,
      @NonNull TextView guideWordsView, @NonNull TextView guideWordsView2,
      @NonNull ImageView triangleIcon) {
    this.rootView = rootView;
    this.boxLayout = boxLayout;
    this.lineView = lineView;
    this.startIcon = startIcon;
    this.guideWordsView = guideWordsView;
    this.guideWordsView2 = guideWordsView2;
    this.triangleIcon = triangleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuctionalGuideContent2lineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuctionalGuideContent2lineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params without attaching it; attaching is done by addView
    // below, only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_fuctional_guide_content_2line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuctionalGuideContent2lineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is written only inside a failing branch, so after the block it always holds the ID whose
    // lookup returned null.
    missingId: {
      RoundLinearLayout boxLayout = ViewBindings.findChildViewById(rootView, R.id.box);
      if (boxLayout == null) {
        id = R.id.box;
        break missingId;
      }

      View lineView = ViewBindings.findChildViewById(rootView, R.id.line);
      if (lineView == null) {
        id = R.id.line;
        break missingId;
      }

      ImageView startIcon = ViewBindings.findChildViewById(rootView, R.id.start);
      if (startIcon == null) {
        id = R.id.start;
        break missingId;
      }

      TextView guideWordsView = ViewBindings.findChildViewById(rootView, R.id.text_guide_words);
      if (guideWordsView == null) {
        id = R.id.text_guide_words;
        break missingId;
      }

      // If both guide text views are missing, only text_guide_words is reported, because the
      // search stops at the first null.
      TextView guideWordsView2 = ViewBindings.findChildViewById(rootView, R.id.text_guide_words2);
      if (guideWordsView2 == null) {
        id = R.id.text_guide_words2;
        break missingId;
      }

      ImageView triangleIcon = ViewBindings.findChildViewById(rootView, R.id.triangle);
      if (triangleIcon == null) {
        id = R.id.triangle;
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeded; a root of another type
      // throws ClassCastException here.
      return new ViewFuctionalGuideContent2lineBinding((LinearLayout) rootView, boxLayout, lineView,
          startIcon, guideWordsView, guideWordsView2, triangleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
