/*
 * Builds a typed view holder for R.layout.view_month_view_guide_iknow, with the same fields as the
 * other guide binding: a ConstraintLayout root, a RoundLinearLayout, two TextViews, a View and two
 * ImageViews. Control runs from inflate to bind. bind searches the tree for six ids in sequence
 * and throws at the first one that is absent. Otherwise it passes all six children and the cast
 * root to the constructor.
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

public final class ViewMonthViewGuideIknowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundLinearLayout boxLayout;

  @NonNull
  public final TextView iKnowButton;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final ImageView triangleIcon;

  public ViewMonthViewGuideIknowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundLinearLayout boxLayout, @NonNull TextView iKnowButton, @NonNull View lineView,
      @NonNull ImageView startIcon, @NonNull TextView guideText,
      @NonNull ImageView triangleIcon) {
    this.rootView = rootView;
    this.boxLayout = boxLayout;
    this.iKnowButton = iKnowButton;
    this.lineView = lineView;
    this.startIcon = startIcon;
    this.guideText = guideText;
    this.triangleIcon = triangleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonthViewGuideIknowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonthViewGuideIknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the layout root itself. Attaching is
    // done by hand afterwards, which makes a non-null parent a precondition whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_month_view_guide_iknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonthViewGuideIknowBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path below can still read the last id
    // assigned.
    int id;
    missingId: {
      id = R.id.box;
      RoundLinearLayout boxLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxLayout == null) {
        break missingId;
      }

      id = R.id.button_iKnow;
      TextView iKnowButton = ViewBindings.findChildViewById(rootView, id);
      if (iKnowButton == null) {
        break missingId;
      }

      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.text_guide_words;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangleIcon = ViewBindings.findChildViewById(rootView, id);
      if (triangleIcon == null) {
        break missingId;
      }

      // The root is cast without a check, so bind works only on a view whose root is a
      // ConstraintLayout. Any other type raises ClassCastException here, after all six lookups
      // have succeeded.
      return new ViewMonthViewGuideIknowBinding((ConstraintLayout) rootView, boxLayout, iKnowButton,
          lineView, startIcon, guideText, triangleIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing triangle
    // child, for instance, is reported by name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
