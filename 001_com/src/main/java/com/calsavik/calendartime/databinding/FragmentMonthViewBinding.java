/*
 * Binds the fragment_month_view layout, whose FrameLayout root wraps a single FrameLayout
 * container. inflate creates the view tree and passes it to bind, which finds the container and
 * throws if it is absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentMonthViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up under the id mContent, not content, so searching the layout for this field's name
   * will not find it.
   */
  @NonNull
  public final FrameLayout content;

  public FragmentMonthViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_month_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.mContent;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout; any other type throws a ClassCastException here,
      // after the lookup has passed.
      return new FragmentMonthViewBinding((FrameLayout) rootView, content);
    }
    // The error names the resource mContent, not the field content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
