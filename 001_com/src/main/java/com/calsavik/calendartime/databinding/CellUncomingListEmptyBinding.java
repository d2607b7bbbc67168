/*
 * Wraps the cell_uncoming_list_empty layout, which has only a FrameLayout root and no children
 * looked up by id, so bind needs no missing-view check.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class CellUncomingListEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public CellUncomingListEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUncomingListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUncomingListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_uncoming_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Instead of child lookups, bind only rejects a null root with a NullPointerException carrying
   * the text rootView. A non-null root that is not a FrameLayout still fails, with
   * ClassCastException at the cast.
   */
  @NonNull
  public static CellUncomingListEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellUncomingListEmptyBinding((FrameLayout) rootView);
  }
}
