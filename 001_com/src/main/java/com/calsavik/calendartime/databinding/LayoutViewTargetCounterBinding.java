/*
 * Binds a small layout whose FrameLayout root holds one TextView, counterView. inflate builds the
 * tree and hands it to bind, which looks up counterView by ID and throws, naming that ID, if it is
 * absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutViewTargetCounterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView counterView;

  public LayoutViewTargetCounterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView counterView) {
    this.rootView = rootView;
    this.counterView = counterView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewTargetCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewTargetCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_view_target_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewTargetCounterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.counterView;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      return new LayoutViewTargetCounterBinding((FrameLayout) rootView, counterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
