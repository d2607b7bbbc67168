/*
 * Binds the view_fuctional_guide_view_drag_add layout, whose root is a LinearLayout, to typed
 * final fields. The inflate methods inflate the layout and end in bind. bind looks up nine
 * children by id in a fixed order, binds the guide_content child through
 * ViewFuctionalGuideContentBinding, and then calls the constructor. The first missing id ends the
 * lookup with a NullPointerException that names it, so a binding is only returned when every child
 * was found.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CustomGridLine;

public final class ViewFuctionalGuideViewDragAddBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * customPanel is the app's own CustomGridLine widget; bind requires it like every other child.
   */
  @NonNull
  public final CustomGridLine customPanel;

  @NonNull
  public final TextView dayViewEndTime;

  @NonNull
  public final TextView dayViewStartTime;

  @NonNull
  public final FrameLayout guideBoxAdd;

  @NonNull
  public final FrameLayout guideBoxHollowOut;

  /**
   * Nested binding over the guide_content child, so its inner views are reached through it rather
   * than as fields here.
   */
  @NonNull
  public final ViewFuctionalGuideContentBinding guideContent;

  @NonNull
  public final LinearLayout guideContentBox;

  @NonNull
  public final ImageView guideHand;

  @NonNull
  public final ImageView triangle;

  public ViewFuctionalGuideViewDragAddBinding(@NonNull LinearLayout rootView,
      @NonNull CustomGridLine customPanel, @NonNull TextView dayViewEndTime,
      @NonNull TextView dayViewStartTime, @NonNull FrameLayout guideBoxAdd,
      @NonNull FrameLayout guideBoxHollowOut, @NonNull ViewFuctionalGuideContentBinding guideContent,
      @NonNull LinearLayout guideContentBox, @NonNull ImageView guideHand,
      @NonNull ImageView triangle) {
    // Plain assignments only; it is bind that guarantees each argument was found.
    this.rootView = rootView;
    this.customPanel = customPanel;
    this.dayViewEndTime = dayViewEndTime;
    this.dayViewStartTime = dayViewStartTime;
    this.guideBoxAdd = guideBoxAdd;
    this.guideBoxHollowOut = guideBoxHollowOut;
    this.guideContent = guideContent;
    this.guideContentBox = guideContentBox;
    this.guideHand = guideHand;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuctionalGuideViewDragAddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the root gets no layout params from the inflater and
    // must be added to a parent by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuctionalGuideViewDragAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root. Attaching, when asked for, is done by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_fuctional_guide_view_drag_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuctionalGuideViewDragAddBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A failed lookup breaks out of this block with id still naming the
    // failed view, and the exception after the block reports it.
    missingId: {
      id = R.id.customPanel;
      CustomGridLine customPanel = ViewBindings.findChildViewById(rootView, id);
      if (customPanel == null) {
        break missingId;
      }

      id = R.id.day_view_end_time;
      TextView dayViewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (dayViewEndTime == null) {
        break missingId;
      }

      id = R.id.day_view_start_time;
      TextView dayViewStartTime = ViewBindings.findChildViewById(rootView, id);
      if (dayViewStartTime == null) {
        break missingId;
      }

      id = R.id.guide_box_add;
      FrameLayout guideBoxAdd = ViewBindings.findChildViewById(rootView, id);
      if (guideBoxAdd == null) {
        break missingId;
      }

      id = R.id.guide_box_hollow_out;
      FrameLayout guideBoxHollowOut = ViewBindings.findChildViewById(rootView, id);
      if (guideBoxHollowOut == null) {
        break missingId;
      }

      id = R.id.guide_content;
      // The included view is bound by the nested binding before the remaining lookups run, even if
      // one of those later fails.
      View guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }
      ViewFuctionalGuideContentBinding bindingGuideContent = ViewFuctionalGuideContentBinding.bind(guideContent);

      id = R.id.guide_content_box;
      LinearLayout guideContentBox = ViewBindings.findChildViewById(rootView, id);
      if (guideContentBox == null) {
        break missingId;
      }

      id = R.id.guide_hand;
      ImageView guideHand = ViewBindings.findChildViewById(rootView, id);
      if (guideHand == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if rootView is of another type.
      return new ViewFuctionalGuideViewDragAddBinding((LinearLayout) rootView, customPanel,
          dayViewEndTime, dayViewStartTime, guideBoxAdd, guideBoxHollowOut, bindingGuideContent,
          guideContentBox, guideHand, triangle);
    }
    // Example: if triangle is the only missing child, every earlier lookup succeeds, id is
    // R.id.triangle, and the message ends with its resource name in package:id/triangle form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
