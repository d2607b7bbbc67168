/*
 * Binds the view_fuctional_guide_content2 layout: a LinearLayout root and six children found under
 * box, button_iKnow, line, start, text_guide_words and triangle. Both inflate overloads inflate
 * the layout and pass the root to bind, which looks the children up in that order. When all are
 * found bind calls the constructor; otherwise it throws a NullPointerException with the resource
 * name of the first missing ID.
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
public final class ViewFuctionalGuideContent2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout boxLayout;

  /**
   * Matched to R.id.button_iKnow and typed as TextView.
   */
  @NonNull
  public final TextView iKnowButton;

  @NonNull
  public final View lineView;

  /**
   * Matched to R.id.start.
   */
  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView guideWordsView;

  @NonNull
  public final ImageView triangleIcon;

  /**
   * Stores references only; nothing here checks that the views belong to this layout, so that
   * guarantee comes from bind.
   */
  public ViewFuctionalGuideContent2Binding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout boxLayout, @NonNull TextView iKnowButton, @NonNull View lineView,
      @NonNull ImageView startIcon, @NonNull TextView guideWordsView,
      @NonNull ImageView triangleIcon) {
    this.rootView = rootView;
    this.boxLayout = boxLayout;
    this.iKnowButton = iKnowButton;
    this.lineView = lineView;
    this.startIcon = startIcon;
    this.guideWordsView = guideWordsView;
    this.triangleIcon = triangleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuctionalGuideContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuctionalGuideContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params without attaching; the addView below attaches
    // only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_fuctional_guide_content2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuctionalGuideContent2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failing branch records its ID and breaks out; e.g. with box present and button_iKnow
    // missing, id becomes R.id.button_iKnow and the lookups for line, start and the rest never
    // run.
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

      ImageView triangleIcon = ViewBindings.findChildViewById(rootView, R.id.triangle);
      if (triangleIcon == null) {
        id = R.id.triangle;
        break missingId;
      }

      // Only here is the root cast, so a root of another type than LinearLayout fails with
      // ClassCastException after all six lookups succeed.
      return new ViewFuctionalGuideContent2Binding((LinearLayout) rootView, boxLayout, iKnowButton,
          lineView, startIcon, guideWordsView, triangleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
