/*
 * Binds the quadrant_item_urgent_dialog layout to typed references: the LinearLayout root, exposed
 * twice, and six children found by ID. It looks up the same IDs in the same order as
 * QuadrantItemUrgentBinding, so both layouts must define all of them. inflate produces the root,
 * and bind either returns a complete binding or throws a NullPointerException naming the first
 * missing ID.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class QuadrantItemUrgentDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addSchedule;

  /**
   * Holds the root itself, so rootContainer and rootView are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView rowLine;

  /**
   * Bound from R.id.topLayout1, as in QuadrantItemUrgentBinding.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageView topUrgentImage;

  @NonNull
  public final TextView topUrgentText;

  @NonNull
  public final RecyclerView urgentRecycler;

  public QuadrantItemUrgentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addSchedule, @NonNull LinearLayout rootContainer,
      @NonNull TextView rowLine, @NonNull LinearLayout topLayout,
      @NonNull ImageView topUrgentImage, @NonNull TextView topUrgentText,
      @NonNull RecyclerView urgentRecycler) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.rootContainer = rootContainer;
    this.rowLine = rowLine;
    this.topLayout = topLayout;
    this.topUrgentImage = topUrgentImage;
    this.topUrgentText = topUrgentText;
    this.urgentRecycler = urgentRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuadrantItemUrgentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-based layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuadrantItemUrgentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.quadrant_item_urgent_dialog. Passing false keeps inflate from returning
    // the parent; the flag below handles attaching.
    View root = inflater.inflate(R.layout.quadrant_item_urgent_dialog, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in declaration order, and the first null stops the search. When several
   * views are missing, only the first is reported.
   */
  @NonNull
  public static QuadrantItemUrgentDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addSchedule;
      ImageView addSchedule = ViewBindings.findChildViewById(rootView, id);
      if (addSchedule == null) {
        break missingId;
      }

      // Cast without a null check because rootView is non-null by contract. A root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.rowLine;
      TextView rowLine = ViewBindings.findChildViewById(rootView, id);
      if (rowLine == null) {
        break missingId;
      }

      id = R.id.topLayout1;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_urgent_img;
      ImageView topUrgentImage = ViewBindings.findChildViewById(rootView, id);
      if (topUrgentImage == null) {
        break missingId;
      }

      id = R.id.top_urgent_text;
      TextView topUrgentText = ViewBindings.findChildViewById(rootView, id);
      if (topUrgentText == null) {
        break missingId;
      }

      id = R.id.urgent_recy;
      RecyclerView urgentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (urgentRecycler == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new QuadrantItemUrgentDialogBinding((LinearLayout) rootView, addSchedule, rootContainer,
          rowLine, topLayout, topUrgentImage, topUrgentText, urgentRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
