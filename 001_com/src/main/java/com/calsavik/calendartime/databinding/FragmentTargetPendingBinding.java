/*
 * Wraps the fragment_target_pending layout, whose only required child is a RecyclerView found
 * under R.id.mRvTargetPending. inflate and bind both produce the binding, and bind throws a
 * NullPointerException naming the ID if that view is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentTargetPendingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field name differs from its layout ID, mRvTargetPending.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentTargetPendingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here. Attaching is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_target_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetPendingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mRvTargetPending;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout.
      return new FragmentTargetPendingBinding((LinearLayout) rootView, recyclerView);
    }
    // getResourceName turns the int ID into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
