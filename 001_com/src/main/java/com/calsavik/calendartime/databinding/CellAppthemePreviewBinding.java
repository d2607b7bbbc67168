/*
 * Binds the cell_apptheme_preview layout: a FrameLayout root holding one ImageView,
 * themePreviewItem. inflate creates the layout and passes it to bind, which returns the binding if
 * that image is found by id and otherwise throws naming the id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class CellAppthemePreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView themePreviewItem;

  public CellAppthemePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView themePreviewItem) {
    this.rootView = rootView;
    this.themePreviewItem = themePreviewItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAppthemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAppthemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the cell root is returned; the parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.cell_apptheme_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAppthemePreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // This is the only required child, so a null here is the only way bind can fail before the
      // cast.
      id = R.id.themePreviewItem;
      ImageView themePreviewItem = ViewBindings.findChildViewById(rootView, id);
      if (themePreviewItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
      return new CellAppthemePreviewBinding((FrameLayout) rootView, themePreviewItem);
    }
    // The missing id is reported by name, in the form package:id/themePreviewItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
