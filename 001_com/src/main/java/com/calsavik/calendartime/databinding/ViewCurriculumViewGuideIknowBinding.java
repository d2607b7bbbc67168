/*
 * Binds the view_curriculum_view_guide_iknow layout: a ConstraintLayout root plus four children
 * found under the IDs box, line, text_guide_words and triangle. inflate creates the view tree and
 * delegates to bind, which searches for the children in that order. bind builds the binding once
 * all four are present and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;

/**
 * 文件介绍：自动生成的viewbinding文件
 */
public final class ViewCurriculumViewGuideIknowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundLinearLayout boxLayout;

  /**
   * Declared as a plain View, matched to R.id.line.
   */
  @NonNull
  public final View lineView;

  /**
   * Matched to R.id.text_guide_words.
   */
  @NonNull
  public final TextView guideWordsView;

  @NonNull
  public final ImageView triangleIcon;

  public ViewCurriculumViewGuideIknowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinearLayout boxLayout, @NonNull View lineView,
      @NonNull TextView guideWordsView, @NonNull ImageView triangleIcon) {
    this.rootView = rootView;
    this.boxLayout = boxLayout;
    this.lineView = lineView;
    this.guideWordsView = guideWordsView;
    this.triangleIcon = triangleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCurriculumViewGuideIknowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCurriculumViewGuideIknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens in the next step, and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_curriculum_view_guide_iknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCurriculumViewGuideIknowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is assigned only in a failing branch, just before break, so after the block it names the
    // first lookup that returned null; if box and line exist but text_guide_words does not, the
    // message names text_guide_words.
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

      TextView guideWordsView = ViewBindings.findChildViewById(rootView, R.id.text_guide_words);
      if (guideWordsView == null) {
        id = R.id.text_guide_words;
        break missingId;
      }

      ImageView triangleIcon = ViewBindings.findChildViewById(rootView, R.id.triangle);
      if (triangleIcon == null) {
        id = R.id.triangle;
        break missingId;
      }

      // Casting after the lookups means a root that is not a ConstraintLayout surfaces as
      // ClassCastException only once all children were found.
      return new ViewCurriculumViewGuideIknowBinding((ConstraintLayout) rootView, boxLayout,
          lineView, guideWordsView, triangleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
