/*
 * Binds the view_fuctional_guide_view_drag_delete layout, whose root is a FrameLayout, to typed
 * final fields. inflate creates the view tree and hands its root to bind. bind looks up eight
 * children by id in a fixed order and binds guide_content through ViewFuctionalGuideContentBinding
 * before building the object. A missing id stops bind with a NullPointerException that names it.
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

public final class ViewFuctionalGuideViewDragDeleteBinding implements ViewBinding {
  /**
   * The same object getRoot returns; bind casts the given root to FrameLayout to fill it.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView delUpImg;

  @NonNull
  public final ViewFuctionalGuideContentBinding guideContent;

  @NonNull
  public final LinearLayout guideContentBox;

  @NonNull
  public final ImageView guideHand;

  /**
   * guide_move_1 is a LinearLayout in this layout, while the drag-move bindings give the same id a
   * TextView type; each field's type follows its own layout.
   */
  @NonNull
  public final LinearLayout guideMove1;

  @NonNull
  public final TextView guideMoveTime;

  @NonNull
  public final LinearLayout scheduleDelLayout;

  @NonNull
  public final ImageView triangle;

  public ViewFuctionalGuideViewDragDeleteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView delUpImg, @NonNull ViewFuctionalGuideContentBinding guideContent,
      @NonNull LinearLayout guideContentBox, @NonNull ImageView guideHand,
      @NonNull LinearLayout guideMove1, @NonNull TextView guideMoveTime,
      @NonNull LinearLayout scheduleDelLayout, @NonNull ImageView triangle) {
    this.rootView = rootView;
    this.delUpImg = delUpImg;
    this.guideContent = guideContent;
    this.guideContentBox = guideContentBox;
    this.guideHand = guideHand;
    this.guideMove1 = guideMove1;
    this.guideMoveTime = guideMoveTime;
    this.scheduleDelLayout = scheduleDelLayout;
    this.triangle = triangle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuctionalGuideViewDragDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the inflater sets no layout params on the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuctionalGuideViewDragDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself. The addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_fuctional_guide_view_drag_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuctionalGuideViewDragDeleteBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the code after the labeled block can name
    // whichever view was missing.
    int id;
    missingId: {
      id = R.id.delUpImg;
      ImageView delUpImg = ViewBindings.findChildViewById(rootView, id);
      if (delUpImg == null) {
        break missingId;
      }

      id = R.id.guide_content;
      // guide_content is looked up as a plain View because its fields come from the nested
      // binding's bind.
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
      LinearLayout guideMove1 = ViewBindings.findChildViewById(rootView, id);
      if (guideMove1 == null) {
        break missingId;
      }

      id = R.id.guide_move_time;
      TextView guideMoveTime = ViewBindings.findChildViewById(rootView, id);
      if (guideMoveTime == null) {
        break missingId;
      }

      id = R.id.scheduleDelLayout;
      LinearLayout scheduleDelLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDelLayout == null) {
        break missingId;
      }

      id = R.id.triangle;
      ImageView triangle = ViewBindings.findChildViewById(rootView, id);
      if (triangle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new ViewFuctionalGuideViewDragDeleteBinding((FrameLayout) rootView, delUpImg,
          bindingGuideContent, guideContentBox, guideHand, guideMove1, guideMoveTime,
          scheduleDelLayout, triangle);
    }
    // Example: with scheduleDelLayout absent, the six lookups before it succeed, id is
    // R.id.scheduleDelLayout, and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
