/*
 * Binds a FrameLayout dialog with a title, a RecyclerView and an included bottom bar. The bottom
 * bar is found as a plain view and wrapped by DialogBottomCancelAndConfirmBinding.bind, so callers
 * reach it through the nested binding in bottomOpt. inflate creates the root detached, optionally
 * adds it to parent and binds it. bind throws a NullPointerException naming the first of its three
 * IDs it cannot find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogAddScheduleInLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds a nested binding built from the view under R.id.bottom_opt, not the view itself.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogAddScheduleInLabelBinding(@NonNull FrameLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt, @NonNull TextView labelTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.labelTitle = labelTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddScheduleInLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddScheduleInLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_add_schedule_in_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddScheduleInLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested bind is called even if labelTitle or
      // mRecyclerView turns out to be missing afterwards.
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // If this lookup fails, id stays R.id.mRecyclerView, and the message below names that ID.
      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogAddScheduleInLabelBinding((FrameLayout) rootView, binding_bottomOpt,
          labelTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
