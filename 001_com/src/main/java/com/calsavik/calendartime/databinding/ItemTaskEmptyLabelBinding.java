/*
 * Binds the item_task_empty_label layout, whose root is itself a single TextView, so the binding
 * holds no child views. bind only checks that the view is non-null and then casts it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsavik.calendartime.R;

public final class ItemTaskEmptyLabelBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemTaskEmptyLabelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskEmptyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskEmptyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_empty_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskEmptyLabelBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, unlike the other bindings. A null root is the only
    // NullPointerException case, and it is reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails with ClassCastException at this cast.
    return new ItemTaskEmptyLabelBinding((TextView) rootView);
  }
}
