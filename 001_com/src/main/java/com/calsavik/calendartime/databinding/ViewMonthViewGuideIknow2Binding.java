/*
 * Wraps the layout R.layout.view_month_view_guide_iknow2 and exposes its ConstraintLayout root and
 * six children: a RoundLinearLayout, two TextViews, a plain View and two ImageViews. The inflate
 * overloads create the view tree and hand it to bind. bind resolves every child by id in a fixed
 * order and only then constructs the binding, so an instance returned by bind has all fields
 * non-null. Callers read the public final fields directly, and nothing is reassigned after
 * construction.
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

public final class ViewMonthViewGuideIknow2Binding implements ViewBinding {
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

  public ViewMonthViewGuideIknow2Binding(@NonNull ConstraintLayout rootView,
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
  public static ViewMonthViewGuideIknow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMonthViewGuideIknow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and, when attachToParent is true, added afterwards.
    // This keeps the value handed to bind as the layout root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_month_view_guide_iknow2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonthViewGuideIknow2Binding bind(@NonNull View rootView) {
    // id records which lookup is running, so after a break it still names the child that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path. For example,
    // if box and button_iKnow resolve but line does not, the lookups for start, text_guide_words
    // and triangle never run, and the message names line.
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

      return new ViewMonthViewGuideIknow2Binding((ConstraintLayout) rootView, boxLayout,
          iKnowButton, lineView, startIcon, guideText, triangleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
