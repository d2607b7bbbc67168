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

/**
 * A view binding for {@code fragment_progress_view_main} layout.
 * Provides type-safe access to views declared in the corresponding XML file.
 */
public final class FragmentProgressViewMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView progressView;

  /**
   * progressView is the only child view this binding exposes.
   */
  public FragmentProgressViewMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of {@code fragment_progress_view_main} layout.
   *
   * @param inflater LayoutInflater used to inflate the layout XML.
   * @return A new binding instance containing references to all views.
   */
  @NonNull
  public static FragmentProgressViewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of {@code fragment_progress_view_main} layout and optionally attach it.
   *
   * @param inflater LayoutInflater used to inflate the layout XML.
   * @param parent Parent view to attach the inflated layout to when {@code attachToParent} is
   *     {@code true}. May be {@code null} when {@code attachToParent} is {@code false}.
   * @param attachToParent Whether the inflated layout should be attached to the parent view.
   * @return A new binding instance containing references to all views.
   */
  @NonNull
  public static FragmentProgressViewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, so root is always the layout's LinearLayout, as bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_progress_view_main, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Create a binding instance for an already inflated
   * {@code fragment_progress_view_main} layout.
   *
   * @param rootView Root view returned from {@link LayoutInflater#inflate(int, ViewGroup, boolean)}.
   *     Must contain all referenced view identifiers.
   * @return A new binding instance containing references to all views.
   * @throws NullPointerException If a required view is missing from {@code rootView}.
   */
  @NonNull
  public static FragmentProgressViewMainBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure always reports progress_view.
    missingId: {
      id = R.id.progress_view;
      RecyclerView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentProgressViewMainBinding((LinearLayout) rootView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
