/*
 * Wraps the dialog_set_term_weeknum layout: a LinearLayout root with a bottom_opt subtree, bound
 * through DialogBottomCancelAndConfirmBinding, and a wheelName WheelView. Whether the caller
 * inflates the layout here or passes an existing view, bind finds each required child by id. It
 * then builds one object with final references. A missing child stops the lookup and raises a
 * NullPointerException that names the absent id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class DialogSetTermWeeknumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  /**
   * Refers to the same object as rootView. bind casts the root once and stores it in both fields.
   */
  @NonNull
  public final LinearLayout rootDialogLayout;

  @NonNull
  public final WheelView wheelName;

  public DialogSetTermWeeknumBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull LinearLayout rootDialogLayout, @NonNull WheelView wheelName) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.rootDialogLayout = rootDialogLayout;
    this.wheelName = wheelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetTermWeeknumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetTermWeeknumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params. The view is added to
    // the parent afterwards only on request, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_set_term_weeknum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetTermWeeknumBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      // A root of any other type throws ClassCastException here. This happens only after
      // bottom_opt has been found, and before wheelName is checked.
      LinearLayout rootDialogLayout = (LinearLayout) rootView;

      id = R.id.wheelName;
      WheelView wheelName = ViewBindings.findChildViewById(rootView, id);
      if (wheelName == null) {
        break missingId;
      }

      return new DialogSetTermWeeknumBinding((LinearLayout) rootView, binding_bottomOpt,
          rootDialogLayout, wheelName);
    }
    // id holds whichever lookup failed. With bottom_opt present and wheelName absent, the message
    // names wheelName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
