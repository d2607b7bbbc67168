/*
 * Binds R.layout.item_week_note, whose FrameLayout root contains a single required
 * CustomScrollableTextView found by id. bind either returns the binding or throws with the missing
 * id's resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CustomScrollableTextView;

public final class ItemWeekNoteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomScrollableTextView tvItemNote;

  public ItemWeekNoteBinding(@NonNull FrameLayout rootView,
      @NonNull CustomScrollableTextView tvItemNote) {
    this.rootView = rootView;
    this.tvItemNote = tvItemNote;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; a true attachToParent requires a non-null parent for the
    // addView that follows.
    View root = inflater.inflate(R.layout.item_week_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekNoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // There is one lookup, so reaching the throw always means tv_itemNote was not found below the
    // root.
    missingId: {
      id = R.id.tv_itemNote;
      CustomScrollableTextView tvItemNote = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNote == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the lookup succeeds, so a wrong root type with the
      // child present throws ClassCastException.
      return new ItemWeekNoteBinding((FrameLayout) rootView, tvItemNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
