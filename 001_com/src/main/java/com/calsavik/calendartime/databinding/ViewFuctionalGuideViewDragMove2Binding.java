/*
 * Binds the view_fuctional_guide_view_drag_move2 layout, rooted at a LinearLayout, to typed final
 * fields. inflate builds the view tree and calls bind. bind finds nine children by id in a fixed
 * order, binds guide_content through ViewFuctionalGuideContentBinding, and passes all of them with
 * the cast root to the constructor. Compared with the drag-move binding, it has guide_move_time
 * and no customPanel. The first id not found ends bind with a NullPointerException that names it.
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

public final class ViewFuctionalGuideViewDragMove2Binding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout guideBoxAdd;

  @NonNull
  public final FrameLayout guideBoxHollowOut;

  /**
   * Nested binding for the guide_content child, whose inner views are reached through it.
   */
  @NonNull
  public final ViewFuctionalGuideContentBinding guideContent;

  @NonNull
  public final LinearLayout guideContentBox;

  @NonNull
  public final ImageView guideHand;

  /**
   * guideMove1 and guideMove2 are both TextViews here; the drag-delete binding binds guide_move_1
   * as a LinearLayout instead.
   */
  @NonNull
  public final TextView guideMove1;

  @NonNull
  public final TextView guideMove2;

  @NonNull
  public final TextView guideMoveTime;

  @NonNull
  public final ImageView triangle;

  public ViewFuctionalGuideViewDragMove2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout guideBoxAdd, @NonNull FrameLayout guideBoxHollowOut,
      @NonNull ViewFuctionalGuideContentBinding guideContent, @NonNull LinearLayout guideContentBox,
      @NonNull ImageView guideHand, @NonNull TextView guideMove1, @NonNull TextView guideMove2,
      @NonNull TextView guideMoveTime, @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.guideBoxAdd = guideBoxAdd;
    this.guideBoxHollowOut = guideBoxHollowOut;
    this.guideContent = guideContent;
    this.guideContentBox = guideContentBox;
    this.guideHand = guideHand;
    this.guideMove1 = guideMove1;
    this.guideMove2 = guideMove2;
    this.guideMoveTime = guideMoveTime;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuctionalGuideViewDragMove2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller must add the returned root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuctionalGuideViewDragMove2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root, not parent. Attaching is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_fuctional_guide_view_drag_move2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuctionalGuideViewDragMove2Binding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves the failing id here for the error message.
    int id;
    missingId: {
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
      // guide_content is bound by the nested binding right after it is found, ahead of the later
      // lookups.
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

      id = R.id.guide_move_time;
      TextView guideMoveTime = ViewBindings.findChildViewById(rootView, id);
      if (guideMoveTime == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ViewFuctionalGuideViewDragMove2Binding((LinearLayout) rootView, guideBoxAdd,
          guideBoxHollowOut, bindingGuideContent, guideContentBox, guideHand, guideMove1,
          guideMove2, guideMoveTime, triangle);
    }
    // Example: if guide_move_2 is missing, the six earlier lookups succeed, id is
    // R.id.guide_move_2, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
