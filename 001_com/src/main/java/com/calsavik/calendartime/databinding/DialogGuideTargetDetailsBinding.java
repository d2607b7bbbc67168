/*
 * Binds the dialog_guide_target_details layout. Its RelativeLayout root contains a FrameLayout
 * (fl_target_details_enter) and an ImageView (iv_target_details_arrow). Inflation always ends in
 * bind, which looks up the two ids in order and throws for the first missing one. rootLayout is
 * the root again under a second name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogGuideTargetDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTargetDetailsEnter;

  @NonNull
  public final ImageView ivTargetDetailsArrow;

  /**
   * Filled by casting the root in bind, so it is always identical to rootView.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public DialogGuideTargetDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTargetDetailsEnter, @NonNull ImageView ivTargetDetailsArrow,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.flTargetDetailsEnter = flTargetDetailsEnter;
    this.ivTargetDetailsArrow = ivTargetDetailsArrow;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideTargetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, which also means this overload never attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideTargetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation, not by the inflater, so the root the
    // binding holds is the inflated layout itself in both cases.
    View root = inflater.inflate(R.layout.dialog_guide_target_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideTargetDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_target_details_enter;
      FrameLayout flTargetDetailsEnter = ViewBindings.findChildViewById(rootView, id);
      if (flTargetDetailsEnter == null) {
        break missingId;
      }

      id = R.id.iv_target_details_arrow;
      ImageView ivTargetDetailsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetDetailsArrow == null) {
        break missingId;
      }

      // Only a ClassCastException can come from this step, raised when the root is not a
      // RelativeLayout. Both id checks have already passed by this point.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new DialogGuideTargetDetailsBinding((RelativeLayout) rootView, flTargetDetailsEnter,
          ivTargetDetailsArrow, rootLayout);
    }
    // A missing fl_target_details_enter is reported even if the arrow is also missing, because
    // checking stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
