/*
 * Binds the dialog_push_vibration_select layout, whose root is a LinearLayout, to three ImageView
 * and LinearLayout pairs and a nested bottom bar binding. inflate creates the view tree and passes
 * its root to bind. bind looks up each child in order and throws for the first absent id. The
 * bottom bar is first found as a plain view and then handed to
 * DialogBottomCancelAndConfirmBinding.bind, so callers reach its contents through that binding
 * rather than through a view field.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogPushVibrationSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the binding returned by DialogBottomCancelAndConfirmBinding.bind for the bottomBar view,
   * not the view itself.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomBar;

  @NonNull
  public final ImageView ivType1;

  @NonNull
  public final ImageView ivType2;

  @NonNull
  public final ImageView ivType3;

  @NonNull
  public final LinearLayout llCell1;

  @NonNull
  public final LinearLayout llCell2;

  @NonNull
  public final LinearLayout llCell3;

  /**
   * Stores each argument as given with no null checks; bind ensures each one exists.
   */
  public DialogPushVibrationSelectBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomBar, @NonNull ImageView ivType1,
      @NonNull ImageView ivType2, @NonNull ImageView ivType3, @NonNull LinearLayout llCell1,
      @NonNull LinearLayout llCell2, @NonNull LinearLayout llCell3) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.ivType1 = ivType1;
    this.ivType2 = ivType2;
    this.ivType3 = ivType3;
    this.llCell1 = llCell1;
    this.llCell2 = llCell2;
    this.llCell3 = llCell3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushVibrationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushVibrationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root, with parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.dialog_push_vibration_select, parent, false);
    // Attaching by hand dereferences parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushVibrationSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBar;
      // Typed as plain View because only its presence is checked here; the next step wraps it in
      // its own binding.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so whatever it does with the included
      // view happens ahead of the iv_type and ll_cell checks.
      DialogBottomCancelAndConfirmBinding binding_bottomBar = DialogBottomCancelAndConfirmBinding.bind(bottomBar);

      id = R.id.iv_type1;
      ImageView ivType1 = ViewBindings.findChildViewById(rootView, id);
      if (ivType1 == null) {
        break missingId;
      }

      id = R.id.iv_type2;
      ImageView ivType2 = ViewBindings.findChildViewById(rootView, id);
      if (ivType2 == null) {
        break missingId;
      }

      id = R.id.iv_type3;
      ImageView ivType3 = ViewBindings.findChildViewById(rootView, id);
      if (ivType3 == null) {
        break missingId;
      }

      id = R.id.ll_cell1;
      LinearLayout llCell1 = ViewBindings.findChildViewById(rootView, id);
      if (llCell1 == null) {
        break missingId;
      }

      id = R.id.ll_cell2;
      LinearLayout llCell2 = ViewBindings.findChildViewById(rootView, id);
      if (llCell2 == null) {
        break missingId;
      }

      id = R.id.ll_cell3;
      LinearLayout llCell3 = ViewBindings.findChildViewById(rootView, id);
      if (llCell3 == null) {
        break missingId;
      }

      // Reached only after the bottom bar and all six cell views were found; the root cast
      // requires a LinearLayout.
      return new DialogPushVibrationSelectBinding((LinearLayout) rootView, binding_bottomBar,
          ivType1, ivType2, ivType3, llCell1, llCell2, llCell3);
    }
    // Names the first missing id by its full resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
