/*
 * Wraps the item_scheule_main_record_empty layout: a FrameLayout root with one ImageView child,
 * exposed as noDataImg. inflate builds the tree and then calls bind. bind requires the child with
 * id noDataImg and returns a holder only if it is found. Otherwise it throws a
 * NullPointerException that carries that id's resource name.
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

public final class ItemScheuleMainRecordEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView noDataImg;

  public ItemScheuleMainRecordEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView noDataImg) {
    this.rootView = rootView;
    this.noDataImg = noDataImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheuleMainRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheuleMainRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root itself; attaching is done manually
    // and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_scheule_main_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheuleMainRecordEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing child view.
    int id;
    missingId: {
      id = R.id.noDataImg;
      // A view with this id that is not an ImageView throws ClassCastException on this assignment.
      ImageView noDataImg = ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemScheuleMainRecordEmptyBinding((FrameLayout) rootView, noDataImg);
    }
    // Reached only when noDataImg was not found, so id is always R.id.noDataImg here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
