/*
 * Keeps direct references to the views of the item_remind_time layout, so callers look each one up
 * only once. Both inflate variants build the view tree and pass it to bind. bind finds six child
 * views by id, stops at the first one that is absent, and otherwise wraps them together with the
 * root. bind can also take a tree inflated elsewhere, but that root must be a LinearLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class ItemRemindTimeBinding implements ViewBinding {
  /**
   * getRoot returns this same object, so it is the view a caller adds to its container.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final ImageView leftSel;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView rightTxt;

  /**
   * Looked up by R.id.switch_right, so search the layout for that id rather than for the field
   * name.
   */
  @NonNull
  public final SwitchButton switchRight;

  @NonNull
  public final ImageView vipFlag;

  public ItemRemindTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView contentTxt,
      @NonNull ImageView leftSel, @NonNull ImageView rightArrow, @NonNull TextView rightTxt,
      @NonNull SwitchButton switchRight, @NonNull ImageView vipFlag) {
    this.rootView = rootView;
    this.contentTxt = contentTxt;
    this.leftSel = leftSel;
    this.rightArrow = rightArrow;
    this.rightTxt = rightTxt;
    this.switchRight = switchRight;
    this.vipFlag = vipFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemindTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to resolve the root's layout_ attributes
    // against, so the returned root has no layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemindTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets parent supply layout params, and the attach
    // happens once, just below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_remind_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemindTimeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    // If a lookup returns null, break leaves the block with id still set to that view. For
    // example, if contentTxt and leftSel are found but rightArrow is absent, the message names
    // rightArrow and the later ids are never checked.
    missingId: {
      id = R.id.contentTxt;
      TextView contentTxt = ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.leftSel;
      ImageView leftSel = ViewBindings.findChildViewById(rootView, id);
      if (leftSel == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.rightTxt;
      TextView rightTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightTxt == null) {
        break missingId;
      }

      id = R.id.switch_right;
      SwitchButton switchRight = ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      id = R.id.vipFlag;
      ImageView vipFlag = ViewBindings.findChildViewById(rootView, id);
      if (vipFlag == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      return new ItemRemindTimeBinding((LinearLayout) rootView, contentTxt, leftSel, rightArrow,
          rightTxt, switchRight, vipFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
