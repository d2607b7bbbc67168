/*
 * Binds the dialog_monthview_guide_four layout: inflate builds the view tree, and bind looks up
 * five children by id, wrapping the included guideView layout in its own binding. The lookups run
 * in order and stop at the first missing view, whose resource name is reported in a
 * NullPointerException. Otherwise every field is set once and never changes.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundTextView;
import com.calsavik.calendartime.R;

public final class DialogMonthviewGuideFourBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView gifClicke;

  /**
   * This field is the binding of the layout included under id guideView, not a view; its getRoot
   * gives that included view.
   */
  @NonNull
  public final ViewMonthViewGuideIknowBinding guideView;

  @NonNull
  public final RoundTextView iKnow;

  @NonNull
  public final TextView jumpBtn;

  @NonNull
  public final RoundTextView openVip;

  /**
   * Same object as rootView, obtained by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rootCopy;

  public DialogMonthviewGuideFourBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView gifClicke, @NonNull ViewMonthViewGuideIknowBinding guideView,
      @NonNull RoundTextView iKnow, @NonNull TextView jumpBtn, @NonNull RoundTextView openVip,
      @NonNull RelativeLayout rootCopy) {
    this.rootView = rootView;
    this.gifClicke = gifClicke;
    this.guideView = guideView;
    this.iKnow = iKnow;
    this.jumpBtn = jumpBtn;
    this.openVip = openVip;
    this.rootCopy = rootCopy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMonthviewGuideFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthviewGuideFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_monthview_guide_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMonthviewGuideFourBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gifClicke;
      ImageView gifClicke = ViewBindings.findChildViewById(rootView, id);
      if (gifClicke == null) {
        break missingId;
      }

      id = R.id.guideView;
      View guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }
      // Built before iKnow, jumpBtn and openVip are checked, so it exists even when bind later
      // throws for one of them.
      ViewMonthViewGuideIknowBinding binding_guideView = ViewMonthViewGuideIknowBinding.bind(guideView);

      id = R.id.iKnow;
      RoundTextView iKnow = ViewBindings.findChildViewById(rootView, id);
      if (iKnow == null) {
        break missingId;
      }

      id = R.id.jumpBtn;
      TextView jumpBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpBtn == null) {
        break missingId;
      }

      id = R.id.openVip;
      RoundTextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      // The root itself is cast here, not looked up, and the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout rootCopy = (RelativeLayout) rootView;

      return new DialogMonthviewGuideFourBinding((RelativeLayout) rootView, gifClicke,
          binding_guideView, iKnow, jumpBtn, openVip, rootCopy);
    }
    // id holds the first missing view's id: for example R.id.iKnow if gifClicke and guideView were
    // found but iKnow was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
