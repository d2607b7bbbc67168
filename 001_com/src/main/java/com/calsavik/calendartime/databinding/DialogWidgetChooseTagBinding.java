/*
 * Binds the dialog_widget_choose_tag layout, whose root is a SkinCompatLinearLayout containing a
 * title, a RecyclerView named tagList and an included cancel/confirm bar. Both inflate methods end
 * in bind. bind resolves the children by id, wraps the included bar in its own binding, and throws
 * a NullPointerException naming the first missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatTextView;

public final class DialogWidgetChooseTagBinding implements ViewBinding {
  /**
   * The layout's root and its norTitle view must be these skin-support classes, or the casts in
   * bind fail with a ClassCastException.
   */
  @NonNull
  public final SkinCompatLinearLayout root;

  /**
   * Nested binding over the view with id bottom_opt; the field name is the camel-case form of that
   * id.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  @NonNull
  public final SkinCompatTextView norTitle;

  @NonNull
  public final RecyclerView tagList;

  public DialogWidgetChooseTagBinding(@NonNull SkinCompatLinearLayout root,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull SkinCompatTextView norTitle, @NonNull RecyclerView tagList) {
    this.root = root;
    this.bottomOpt = bottomOpt;
    this.norTitle = norTitle;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public SkinCompatLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogWidgetChooseTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetChooseTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent informs layout params only; with attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_widget_choose_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetChooseTagBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below when a required child view is missing.
    int id;
    missingId: {
      // The order is bottom_opt, norTitle, tagList. The included bar is bound before the other
      // lookups, and id still holds the failing value when the block breaks.
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.norTitle;
      SkinCompatTextView norTitle = ViewBindings.findChildViewById(rootView, id);
      if (norTitle == null) {
        break missingId;
      }

      id = R.id.tagList;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      return new DialogWidgetChooseTagBinding((SkinCompatLinearLayout) rootView, binding_bottomOpt,
          norTitle, tagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
