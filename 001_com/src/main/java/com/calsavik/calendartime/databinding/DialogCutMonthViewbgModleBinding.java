/*
 * Wraps the view tree of the dialog_cut_month_viewbg_modle layout: a LinearLayout root holding the
 * bottom options include and two parallel pairs, each an ImageView with a LinearLayout. One pair
 * sits under fixed ids and the other under random ids. inflate creates the tree and passes it to
 * bind, which finds the five children by id in a fixed order and only then builds the object.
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

public final class DialogCutMonthViewbgModleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOptions;

  @NonNull
  public final ImageView fixedImage;

  @NonNull
  public final LinearLayout fixedModelLayout;

  @NonNull
  public final ImageView randomImage;

  @NonNull
  public final LinearLayout randomModelLayout;

  public DialogCutMonthViewbgModleBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOptions, @NonNull ImageView fixedImage,
      @NonNull LinearLayout fixedModelLayout, @NonNull ImageView randomImage,
      @NonNull LinearLayout randomModelLayout) {
    this.rootView = rootView;
    this.bottomOptions = bottomOptions;
    this.fixedImage = fixedImage;
    this.fixedModelLayout = fixedModelLayout;
    this.randomImage = randomImage;
    this.randomModelLayout = randomModelLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCutMonthViewbgModleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCutMonthViewbgModleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent. The manual
    // addView below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cut_month_viewbg_modle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCutMonthViewbgModleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because the checks run top to bottom, a layout missing both fixedImg and randomModel fails
    // with fixedImg in the message, and no later id is looked up.
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // The view found under bottom_opt is passed to the nested binding's bind only after the null
      // check above has passed.
      DialogBottomCancelAndConfirmBinding bottomOptions = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.fixedImg;
      ImageView fixedImage = ViewBindings.findChildViewById(rootView, id);
      if (fixedImage == null) {
        break missingId;
      }

      id = R.id.fixedModel;
      LinearLayout fixedModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedModelLayout == null) {
        break missingId;
      }

      id = R.id.randomImg;
      ImageView randomImage = ViewBindings.findChildViewById(rootView, id);
      if (randomImage == null) {
        break missingId;
      }

      id = R.id.randomModel;
      LinearLayout randomModelLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomModelLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails on this cast with
      // ClassCastException.
      return new DialogCutMonthViewbgModleBinding((LinearLayout) rootView, bottomOptions, fixedImage,
          fixedModelLayout, randomImage, randomModelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
