/*
 * Binds the dialog_remove_person_schedule_tag layout, a LinearLayout root with two text views
 * exposed as cancel and go. inflate creates the tree and passes it to bind, which finds both
 * children and either builds the binding or throws naming the missing id.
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

public final class DialogRemovePersonScheduleTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView go;

  public DialogRemovePersonScheduleTagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView go) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.go = go;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemovePersonScheduleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemovePersonScheduleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the explicit addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_remove_person_schedule_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemovePersonScheduleTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cancel field is filled from the view whose id is cacle, so that is the id the layout
      // must define; if it is absent, the exception names cacle.
      id = R.id.cacle;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.go;
      TextView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view.
      return new DialogRemovePersonScheduleTagBinding((LinearLayout) rootView, cancel, go);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
