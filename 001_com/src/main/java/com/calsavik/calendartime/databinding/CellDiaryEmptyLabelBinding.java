/*
 * Wraps the empty-state diary cell, whose binding holds only its FrameLayout root because no child
 * views are looked up. inflate builds R.layout.cell_diary_empty_label and passes it to bind, which
 * only checks the root for null and casts it.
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

public final class CellDiaryEmptyLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public CellDiaryEmptyLabelBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellDiaryEmptyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiaryEmptyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_diary_empty_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiaryEmptyLabelBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time. This explicit check makes a null
    // argument fail at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CellDiaryEmptyLabelBinding((FrameLayout) rootView);
  }
}
