/*
 * Binds R.layout.fragment_task_main. The layout has one RecyclerView under the root, and the root
 * itself also serves as rootLayout. inflate delegates to bind, and bind either returns the binding
 * or throws a NullPointerException naming the missing id.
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

public final class FragmentTaskMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mContentRecyclerView;

  /**
   * rootLayout is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  public FragmentTaskMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mContentRecyclerView, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.mContentRecyclerView = mContentRecyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_main, parent, false);
    // When attachToParent is true, parent must be non-null. Passing false to the inflater means
    // the view is attached only here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is looked up under R.id.mContent, although the field is named
      // mContentRecyclerView.
      id = R.id.mContent;
      RecyclerView mContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mContentRecyclerView == null) {
        break missingId;
      }

      // No lookup is needed here because the root is reused, so mContent is the only view that can
      // be missing.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new FragmentTaskMainBinding((LinearLayout) rootView, mContentRecyclerView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
