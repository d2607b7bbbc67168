/*
 * Binds the dialog_select_current_term layout, a LinearLayout root with one TextView and two
 * WheelView children, into final fields. inflate builds the layout and, if asked, attaches it
 * before calling bind. bind looks up mTvCustomTerm, wheelA and wheelB in that order and throws,
 * naming the first one absent.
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
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

public final class DialogSelectCurrentTermBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mTvCustomTerm;

  @NonNull
  public final WheelView wheelA;

  @NonNull
  public final WheelView wheelB;

  /**
   * Stores the references with no check; only bind guarantees they were found.
   */
  public DialogSelectCurrentTermBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mTvCustomTerm, @NonNull WheelView wheelA, @NonNull WheelView wheelB) {
    this.rootView = rootView;
    this.mTvCustomTerm = mTvCustomTerm;
    this.wheelA = wheelA;
    this.wheelB = wheelB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCurrentTermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCurrentTermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; addView follows only when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_current_term, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCurrentTermBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search, so a break reports that exact view. For example, a layout
      // without wheelB fails here with id equal to R.id.wheelB.
      id = R.id.mTvCustomTerm;
      TextView mTvCustomTerm = ViewBindings.findChildViewById(rootView, id);
      if (mTvCustomTerm == null) {
        break missingId;
      }

      id = R.id.wheelA;
      WheelView wheelA = ViewBindings.findChildViewById(rootView, id);
      if (wheelA == null) {
        break missingId;
      }

      id = R.id.wheelB;
      WheelView wheelB = ViewBindings.findChildViewById(rootView, id);
      if (wheelB == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all three lookups succeed.
      return new DialogSelectCurrentTermBinding((LinearLayout) rootView, mTvCustomTerm, wheelA,
          wheelB);
    }
    // The full resource name goes into the message of a NullPointerException, so callers never get
    // a binding with a missing wheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
