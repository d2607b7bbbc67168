/*
 * Gives typed access to the views of the dialog_open_xueba_modle layout. The inflate methods build
 * that layout and hand its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind looks up each required child by id. It either returns a binding whose looked-up fields are
 * all non-null or throws, naming the first view it could not find.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class DialogOpenXuebaModleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout baimingdan;

  @NonNull
  public final LinearLayout fixedModel;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout randomModel;

  @NonNull
  public final SwitchButton switchRight;

  public DialogOpenXuebaModleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout baimingdan, @NonNull LinearLayout fixedModel,
      @NonNull ImageView ivRightArrow, @NonNull LinearLayout randomModel,
      @NonNull SwitchButton switchRight) {
    this.rootView = rootView;
    this.baimingdan = baimingdan;
    this.fixedModel = fixedModel;
    this.ivRightArrow = ivRightArrow;
    this.randomModel = randomModel;
    this.switchRight = switchRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenXuebaModleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenXuebaModleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout attributes become layout
    // params; attaching is left to the step below.
    View root = inflater.inflate(R.layout.dialog_open_xueba_modle, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenXuebaModleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is updated before each one, so a break leaves it naming
    // the first missing view: if baimingdan is found but fixedModel is not, the error cites
    // fixedModel and the later ids are never checked.
    missingId: {
      id = R.id.baimingdan;
      LinearLayout baimingdan = ViewBindings.findChildViewById(rootView, id);
      if (baimingdan == null) {
        break missingId;
      }

      id = R.id.fixedModel;
      LinearLayout fixedModel = ViewBindings.findChildViewById(rootView, id);
      if (fixedModel == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.randomModel;
      LinearLayout randomModel = ViewBindings.findChildViewById(rootView, id);
      if (randomModel == null) {
        break missingId;
      }

      id = R.id.switch_right;
      SwitchButton switchRight = ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with a ClassCastException.
      return new DialogOpenXuebaModleBinding((LinearLayout) rootView, baimingdan, fixedModel,
          ivRightArrow, randomModel, switchRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
