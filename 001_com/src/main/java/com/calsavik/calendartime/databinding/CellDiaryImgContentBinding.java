/*
 * Holds only the FrameLayout root of the image diary cell layout. No child views are looked up, so
 * bind just rejects null and casts the view it is given, and inflate builds
 * R.layout.cell_diary_img_content before calling bind.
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

public final class CellDiaryImgContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public CellDiaryImgContentBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellDiaryImgContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiaryImgContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_diary_img_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDiaryImgContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout makes this cast throw a ClassCastException, and that is the
    // only type check bind performs.
    return new CellDiaryImgContentBinding((FrameLayout) rootView);
  }
}
