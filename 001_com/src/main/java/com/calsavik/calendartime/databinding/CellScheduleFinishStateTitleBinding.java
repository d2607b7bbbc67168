/*
 * Holds the views of the cell_schedule_finish_state_title layout: a LinearLayout root with one
 * TextView under the opeTime id. Both inflate overloads build the view tree and pass its root to
 * bind, so every instance comes out of bind's missing-view check.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class CellScheduleFinishStateTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView opeTime;

  public CellScheduleFinishStateTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView opeTime) {
    this.rootView = rootView;
    this.opeTime = opeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellScheduleFinishStateTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards, so the parent only
   * shapes the layout parameters unless attachToParent is true; passing true with a null parent
   * throws at addView.
   */
  @NonNull
  public static CellScheduleFinishStateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_schedule_finish_state_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellScheduleFinishStateTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      TextView opeTime = ViewBindings.findChildViewById(rootView, R.id.opeTime);
      if (opeTime == null) {
        id = R.id.opeTime;
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new CellScheduleFinishStateTitleBinding((LinearLayout) rootView, opeTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
