/*
 * Binds the cell_view_note_birthday_empty layout, which exposes only its LinearLayout root, so
 * bind has no children to look up and only wraps the given root.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class CellViewNoteBirthdayEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CellViewNoteBirthdayEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewNoteBirthdayEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewNoteBirthdayEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_view_note_birthday_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewNoteBirthdayEmptyBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below unchanged and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException; the holder keeps no other view.
    return new CellViewNoteBirthdayEmptyBinding((LinearLayout) rootView);
  }
}
