/*
 * Binds a small layout made of a FrameLayout root and a single ImageView child under
 * iv_finish_anim. inflate builds the view detached, adds it to parent on request and binds it.
 * bind throws a NullPointerException naming that ID when the child is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogAddScheduleCompleteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView finishAnimView;

  public DialogAddScheduleCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView finishAnimView) {
    this.rootView = rootView;
    this.finishAnimView = finishAnimView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddScheduleCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddScheduleCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams; attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.dialog_add_schedule_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddScheduleCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Even with one lookup, the labeled block keeps the shared pattern: a break leaves id at
    // R.id.iv_finish_anim for the message below.
    missingId: {
      id = R.id.iv_finish_anim;
      ImageView finishAnimView = ViewBindings.findChildViewById(rootView, id);
      if (finishAnimView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogAddScheduleCompleteBinding((FrameLayout) rootView, finishAnimView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
