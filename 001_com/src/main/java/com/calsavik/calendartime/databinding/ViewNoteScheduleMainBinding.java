/*
 * Wraps R.layout.view_note_schedule_main and holds its FrameLayout root, a TextView with id empty
 * and a CalendarScheduleFragmentRecyclerView with id mContainRv. Both inflate overloads feed bind.
 * bind looks up the two children in that order and either constructs the binding or throws, naming
 * the first missing id.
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
import com.calsavik.calendartime.widget.CalendarScheduleFragmentRecyclerView;

public final class ViewNoteScheduleMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final CalendarScheduleFragmentRecyclerView containerList;

  public ViewNoteScheduleMainBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull CalendarScheduleFragmentRecyclerView containerList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.containerList = containerList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoteScheduleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoteScheduleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned view is this layout's root. When
    // attachToParent is true it is added to parent here, and parent then must not be null.
    View root = inflater.inflate(R.layout.view_note_schedule_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoteScheduleMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.mContainRv;
      // The lookup result is assigned straight to the custom recycler type. A child with id
      // mContainRv of another class therefore fails with ClassCastException rather than with the
      // missing-view error.
      CalendarScheduleFragmentRecyclerView containerList = ViewBindings.findChildViewById(rootView, id);
      if (containerList == null) {
        break missingId;
      }

      return new ViewNoteScheduleMainBinding((FrameLayout) rootView, emptyView, containerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
