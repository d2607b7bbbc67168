/*
 * Wraps the search-empty diary cell by keeping its FrameLayout root and nothing else. inflate
 * builds R.layout.cell_diary_search_empty_label, optionally adds it to the parent, and passes it
 * to bind, which rejects null and casts.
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

public final class CellDiarySearchEmptyLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public CellDiarySearchEmptyLabelBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellDiarySearchEmptyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiarySearchEmptyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so it returns the layout root itself and not the parent.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.cell_diary_search_empty_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiarySearchEmptyLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellDiarySearchEmptyLabelBinding((FrameLayout) rootView);
  }
}
