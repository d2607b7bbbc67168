/*
 * Holds the message TextView and the cancel and confirm TextViews of the
 * dialog_schedule_delete_one layout. The no-parent inflate delegates to the three-argument one.
 * That overload inflates detached, optionally adds the root to the parent, and calls bind. bind
 * resolves tv_content, then cancel, then confirm, and either returns the binding or throws a
 * NullPointerException naming the first absent ID.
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

public final class DialogScheduleDeleteOneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * 提示消息
   */
  @NonNull
  public final TextView contentText;

  /**
   * Bound from tv_schedule_delete_one_cancel, the second lookup in bind.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  public DialogScheduleDeleteOneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView cancelText,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleDeleteOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: the root stays detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleDeleteOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_schedule_delete_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleDeleteOneBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // Resolved first, so a layout lacking tv_content fails before the cancel and confirm views
      // are looked up.
      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_schedule_delete_one_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_schedule_delete_one_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogScheduleDeleteOneBinding((LinearLayout) rootView, contentText, cancelText,
          confirmText);
    }
    // id holds the ID whose lookup returned null, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
