/*
 * Binds the view_fuctional_guide_view_drag_move layout, rooted at a LinearLayout, to typed final
 * fields. The inflate methods build the view tree and end in bind. bind finds nine children by id
 * in a fixed order, binds guide_content through ViewFuctionalGuideContentBinding, and hands the
 * results to the constructor. The first missing id makes bind throw a NullPointerException naming
 * that id, so no partly filled binding is ever returned.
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

public final class ViewFuctionalGuideViewDragMoveBinding implements ViewBinding {
  /**
   * Cast from the View given to bind; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * CustomGridLine is the app's own widget; here it is found and required like the plain views.
   */
  @NonNull
  public final CustomGridLine customPanel;

  @NonNull
  public final FrameLayout guideBoxAdd;

  @NonNull
  public final FrameLayout guideBoxHollowOut;

  /**
   * Nested binding for the guide_content child, through which its inner views are reached.
   */
  @NonNull
  public final ViewFuctionalGuideContentBinding guideContent;

  @NonNull
  public final LinearLayout guideContentBox;

  @NonNull
  public final ImageView guideHand;

  @NonNull
  public final TextView guideMove1;

  @NonNull
  public final TextView guideMove2;

  @NonNull
  public final ImageView triangle;

  public ViewFuctionalGuideViewDragMoveBinding(@NonNull LinearLayout rootView,
      @NonNull CustomGridLine customPanel, @NonNull FrameLayout guideBoxAdd,
      @NonNull FrameLayout guideBoxHollowOut, @NonNull ViewFuctionalGuideContentBinding guideContent,
      @NonNull LinearLayout guideContentBox, @NonNull ImageView guideHand,
      @NonNull TextView guideMove1, @NonNull TextView guideMove2, @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.customPanel = customPanel;
    this.guideBoxAdd = guideBoxAdd;
    this.guideBoxHollowOut = guideBoxHollowOut;
    this.guideContent = guideContent;
    this.guideContentBox = guideContentBox;
    this.guideHand = guideHand;
    this.guideMove1 = guideMove1;
    this.guideMove2 = guideMove2;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuctionalGuideViewDragMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from the
    // inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuctionalGuideViewDragMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given. The
    // addView below then attaches it, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fuctional_guide_view_drag_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuctionalGuideViewDragMoveBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.customPanel;
      // findChildViewById looks only among rootView's descendants, not at rootView itself.
      CustomGridLine customPanel = ViewBindings.findChildViewById(rootView, id);
      if (customPanel == null) {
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
      // guide_content is bound by the nested binding before the remaining lookups run.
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

      id = R.id.guide_move_1;
      TextView guideMove1 = ViewBindings.findChildViewById(rootView, id);
      if (guideMove1 == null) {
        break missingId;
      }

      id = R.id.guide_move_2;
      TextView guideMove2 = ViewBindings.findChildViewById(rootView, id);
      if (guideMove2 == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewFuctionalGuideViewDragMoveBinding((LinearLayout) rootView, customPanel,
          guideBoxAdd, guideBoxHollowOut, bindingGuideContent, guideContentBox, guideHand,
          guideMove1, guideMove2, triangle);
    }
    // Example: if customPanel is missing, the very first lookup fails, id is still
    // R.id.customPanel, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
