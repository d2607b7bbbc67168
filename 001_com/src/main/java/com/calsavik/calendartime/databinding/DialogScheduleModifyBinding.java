/*
 * Binds the dialog_schedule_modify layout, a LinearLayout holding the modify-all, modify-cancel
 * and modify-cur TextViews. inflate reads the layout detached and attaches it when asked. bind
 * then looks up the IDs all, cancel, cur in that order. It either returns a binding holding those
 * final references or throws a NullPointerException naming the first one missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * 修改
 */
public final class DialogScheduleModifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView modifyAllText;

  @NonNull
  public final TextView modifyCancelText;

  @NonNull
  public final TextView modifyCurText;

  public DialogScheduleModifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView modifyAllText, @NonNull TextView modifyCancelText,
      @NonNull TextView modifyCurText) {
    this.rootView = rootView;
    this.modifyAllText = modifyAllText;
    this.modifyCancelText = modifyCancelText;
    this.modifyCurText = modifyCurText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root is left unattached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_schedule_modify, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null or addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleModifyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // If this ID is absent, bind stops here with id set to tv_schedule_modify_all, so the cancel
      // and cur lookups never run.
      id = R.id.tv_schedule_modify_all;
      TextView modifyAllText = ViewBindings.findChildViewById(rootView, id);
      if (modifyAllText == null) {
        break missingId;
      }

      id = R.id.tv_schedule_modify_cancel;
      TextView modifyCancelText = ViewBindings.findChildViewById(rootView, id);
      if (modifyCancelText == null) {
        break missingId;
      }

      // Checked last; if only this view is missing, the message names tv_schedule_modify_cur.
      id = R.id.tv_schedule_modify_cur;
      TextView modifyCurText = ViewBindings.findChildViewById(rootView, id);
      if (modifyCurText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException. All three TextView
      // parameters share one type, so their order must match the constructor exactly.
      return new DialogScheduleModifyBinding((LinearLayout) rootView, modifyAllText,
          modifyCancelText, modifyCurText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
