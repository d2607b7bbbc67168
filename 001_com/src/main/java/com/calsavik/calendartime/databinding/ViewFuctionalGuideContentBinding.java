/*
 * Binds the view_fuctional_guide_content layout: a FrameLayout root and four children found under
 * box, button_iKnow, start and text_guide_words. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks the children up in that order and constructs the binding only
 * when all four are present, otherwise throwing a NullPointerException with the first missing ID's
 * name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
public final class ViewFuctionalGuideContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RoundLinearLayout boxLayout;

  /**
   * Matched to R.id.button_iKnow and typed as TextView.
   */
  @NonNull
  public final TextView iKnowButton;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView guideWordsView;

  public ViewFuctionalGuideContentBinding(@NonNull FrameLayout rootView,
      @NonNull RoundLinearLayout boxLayout, @NonNull TextView iKnowButton,
      @NonNull ImageView startIcon, @NonNull TextView guideWordsView) {
    this.rootView = rootView;
    this.boxLayout = boxLayout;
    this.iKnowButton = iKnowButton;
    this.startIcon = startIcon;
    this.guideWordsView = guideWordsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuctionalGuideContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuctionalGuideContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params; when
    // attachToParent is true, parent must be non-null because addView is called on it next.
    View root = inflater.inflate(R.layout.view_fuctional_guide_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuctionalGuideContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failing branch stores its ID and breaks; e.g. if start is missing, id is R.id.start and
    // text_guide_words is never searched for.
    missingId: {
      RoundLinearLayout boxLayout = ViewBindings.findChildViewById(rootView, R.id.box);
      if (boxLayout == null) {
        id = R.id.box;
        break missingId;
      }

      TextView iKnowButton = ViewBindings.findChildViewById(rootView, R.id.button_iKnow);
      if (iKnowButton == null) {
        id = R.id.button_iKnow;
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

      // The root is cast to FrameLayout only after all four lookups succeed.
      return new ViewFuctionalGuideContentBinding((FrameLayout) rootView, boxLayout, iKnowButton,
          startIcon, guideWordsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
