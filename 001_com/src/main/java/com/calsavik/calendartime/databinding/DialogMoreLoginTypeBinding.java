/*
 * Binds the dialog_more_login_type layout, whose FrameLayout root holds a CardView and a
 * RecyclerView. inflate creates the tree, and bind finds cancel and then recyclerView by id,
 * throwing a NullPointerException that names the first one absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogMoreLoginTypeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cancel;

  @NonNull
  public final RecyclerView recyclerView;

  public DialogMoreLoginTypeBinding(@NonNull FrameLayout rootView, @NonNull CardView cancel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the view is returned unattached, and its root gets no LayoutParams from a
   * parent.
   */
  @NonNull
  public static DialogMoreLoginTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreLoginTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_more_login_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreLoginTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      // A view with id cancel that is not a CardView fails here with ClassCastException rather
      // than with the missing-view error.
      CardView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind on a tree whose root is not a FrameLayout throws
      // ClassCastException after both lookups succeed.
      return new DialogMoreLoginTypeBinding((FrameLayout) rootView, cancel, recyclerView);
    }
    // If cancel is missing, recyclerView is never looked up, so only cancel's name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
