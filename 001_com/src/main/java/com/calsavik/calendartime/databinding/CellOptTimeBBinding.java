/*
 * Binds the cell_opt_time_b layout, whose LinearLayout root must contain a single required
 * TextView, opeTime, and throws from bind if that view is missing.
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

public final class CellOptTimeBBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView opeTime;

  /**
   * Keeps both references; bind confirms opeTime was found before calling this.
   */
  public CellOptTimeBBinding(@NonNull LinearLayout rootView, @NonNull TextView opeTime) {
    this.rootView = rootView;
    this.opeTime = opeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOptTimeBBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOptTimeBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root itself is returned; when attaching is requested,
    // parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.cell_opt_time_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOptTimeBBinding bind(@NonNull View rootView) {
    int id;
    // With only one child to check, the break fires only when opeTime is not found, and id then
    // holds its value.
    missingId: {
      id = R.id.opeTime;
      TextView opeTime = ViewBindings.findChildViewById(rootView, id);
      if (opeTime == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed in is not a LinearLayout.
      return new CellOptTimeBBinding((LinearLayout) rootView, opeTime);
    }
    // Converts the id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
