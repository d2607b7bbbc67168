/*
 * Binds the item_lines layout, which is inflated straight into a caller-supplied parent rather
 * than into a root of its own. The parent then serves as the binding's root, and bind requires a
 * child with ID mBottomLine inside it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemLinesBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View bottomLine;

  public ItemLinesBinding(@NonNull View rootView, @NonNull View bottomLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views directly to parent, so the parent, not
    // a new view, is what bind searches next.
    inflater.inflate(R.layout.item_lines, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemLinesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mBottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      return new ItemLinesBinding(rootView, bottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
