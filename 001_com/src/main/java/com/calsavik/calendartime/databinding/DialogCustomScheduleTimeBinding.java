/*
 * Wraps the view tree of the dialog_custom_schedule_time layout, whose root is a FrameLayout.
 * Apart from one plain LinearLayout, three children are included layouts that bind turns into
 * nested bindings: one DialogBottomCancelAndConfirmBinding and two ItemRemindTimeBinding
 * instances. inflate creates the tree and passes it to bind, which checks each outer id in order
 * before building the object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogCustomScheduleTimeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOptions;

  @NonNull
  public final ItemRemindTimeBinding longRemindItem;

  @NonNull
  public final LinearLayout remindContentLayout;

  @NonNull
  public final ItemRemindTimeBinding remindCustomItem;

  public DialogCustomScheduleTimeBinding(@NonNull FrameLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOptions,
      @NonNull ItemRemindTimeBinding longRemindItem, @NonNull LinearLayout remindContentLayout,
      @NonNull ItemRemindTimeBinding remindCustomItem) {
    this.rootView = rootView;
    this.bottomOptions = bottomOptions;
    this.longRemindItem = longRemindItem;
    this.remindContentLayout = remindContentLayout;
    this.remindCustomItem = remindCustomItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomScheduleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_schedule_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomScheduleTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If bottom_opt is absent, the block is left before any nested binding is created. If
    // remindContent and remindCustom are both absent, the message names remindContent, the first
    // of the two to be checked.
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // The include's outer view is found first and only then passed to the nested binding's bind,
      // so a null outer view never reaches that call.
      DialogBottomCancelAndConfirmBinding bottomOptions = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.longRemind;
      View longRemind = ViewBindings.findChildViewById(rootView, id);
      if (longRemind == null) {
        break missingId;
      }
      // longRemind and remindCustom both use ItemRemindTimeBinding. Each is bound from its own
      // outer view, which keeps the two instances' inner views apart.
      ItemRemindTimeBinding longRemindItem = ItemRemindTimeBinding.bind(longRemind);

      id = R.id.remindContent;
      LinearLayout remindContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (remindContentLayout == null) {
        break missingId;
      }

      id = R.id.remindCustom;
      View remindCustom = ViewBindings.findChildViewById(rootView, id);
      if (remindCustom == null) {
        break missingId;
      }
      ItemRemindTimeBinding remindCustomItem = ItemRemindTimeBinding.bind(remindCustom);

      // Requires a FrameLayout root; another root type fails with ClassCastException here.
      return new DialogCustomScheduleTimeBinding((FrameLayout) rootView, bottomOptions,
          longRemindItem, remindContentLayout, remindCustomItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
