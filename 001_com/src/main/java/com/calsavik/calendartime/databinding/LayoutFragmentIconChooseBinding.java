/*
 * Holds typed references to the views of the icon choosing layout so callers need not look them up
 * by id. Either inflate overload inflates the layout and hands the new root to bind. bind finds
 * the one required child, a WeightFlowLayout, and throws if it is absent. The resulting object
 * exposes the root and that child.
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
import com.calsavik.calendartime.widget.WeightFlowLayout;

public final class LayoutFragmentIconChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WeightFlowLayout iconsLayout;

  public LayoutFragmentIconChooseBinding(@NonNull LinearLayout rootView,
      @NonNull WeightFlowLayout iconsLayout) {
    this.rootView = rootView;
    this.iconsLayout = iconsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentIconChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentIconChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from it, while false defers
    // attaching so it happens below only when asked. attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_icon_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentIconChooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconsLayout;
      WeightFlowLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconsLayout == null) {
        break missingId;
      }

      return new LayoutFragmentIconChooseBinding((LinearLayout) rootView, iconsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
