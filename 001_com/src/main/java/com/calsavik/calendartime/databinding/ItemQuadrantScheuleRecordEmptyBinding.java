/*
 * Binds the item_quadrant_scheule_record_empty layout, a FrameLayout root holding one required
 * TextView. inflate creates the tree and may attach it, and bind either returns the holder or
 * throws naming the missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemQuadrantScheuleRecordEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as a TextView and found by R.id.iv_item_no_data.
   */
  @NonNull
  public final TextView ivItemNoData;

  public ItemQuadrantScheuleRecordEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ivItemNoData) {
    this.rootView = rootView;
    this.ivItemNoData = ivItemNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuadrantScheuleRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuadrantScheuleRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching is done separately when requested.
    View root = inflater.inflate(R.layout.item_quadrant_scheule_record_empty, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuadrantScheuleRecordEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Only one child is required, so on the failure path id can only be R.id.iv_item_no_data.
      id = R.id.iv_item_no_data;
      TextView ivItemNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoData == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemQuadrantScheuleRecordEmptyBinding((FrameLayout) rootView, ivItemNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
