/*
 * Binds the item_target_frequency_label_new layout, a LinearLayout root whose one required child
 * is the vs_frequency ViewStub; bind throws a NullPointerException naming that id when the stub is
 * absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemTargetFrequencyLabelNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The stub itself; after ViewStub.inflate replaces it in the layout, this field still holds the
   * removed stub, so the inflated view is reached through the value inflate returns.
   */
  @NonNull
  public final ViewStub frequencyStub;

  public ItemTargetFrequencyLabelNewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub frequencyStub) {
    this.rootView = rootView;
    this.frequencyStub = frequencyStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetFrequencyLabelNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetFrequencyLabelNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_target_frequency_label_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetFrequencyLabelNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vs_frequency;
      ViewStub frequencyStub = ViewBindings.findChildViewById(rootView, id);
      if (frequencyStub == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, so any other root type throws
      // ClassCastException even after the stub was found.
      return new ItemTargetFrequencyLabelNewBinding((LinearLayout) rootView, frequencyStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
