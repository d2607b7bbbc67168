/*
 * Binds the cell_opt_time layout, whose LinearLayout root must contain one required TextView,
 * opeTime, and throws from bind if that view is absent.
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

public final class CellOptTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView opeTime;

  /**
   * No checks here; bind has already verified opeTime is non-null when it calls this.
   */
  public CellOptTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView opeTime) {
    this.rootView = rootView;
    this.opeTime = opeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellOptTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellOptTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below so bind gets the
    // root, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.cell_opt_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellOptTimeBinding bind(@NonNull View rootView) {
    int id;
    // The only failure path is a missing opeTime, which leaves id set to its value for the message
    // below.
    missingId: {
      id = R.id.opeTime;
      TextView opeTime = ViewBindings.findChildViewById(rootView, id);
      if (opeTime == null) {
        break missingId;
      }

      // ClassCastException results if the given root is not a LinearLayout.
      return new CellOptTimeBinding((LinearLayout) rootView, opeTime);
    }
    // Looks up the readable resource name of the missing id before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
