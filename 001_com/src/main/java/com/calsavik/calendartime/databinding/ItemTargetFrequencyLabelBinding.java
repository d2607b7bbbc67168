/*
 * Binds the item_target_frequency_label layout: a LinearLayout root holding a hint TextView and a
 * ViewStub whose content is inflated later. inflate builds the tree and passes it to bind, which
 * finds tv_bottom_hint and then vs_frequency and throws a NullPointerException naming the first
 * one missing.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemTargetFrequencyLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomHint;

  /**
   * Refers to the stub, not to what it inflates; once ViewStub.inflate swaps in its layout, the
   * stub leaves the tree and this field keeps pointing at the detached stub.
   */
  @NonNull
  public final ViewStub frequencyStub;

  public ItemTargetFrequencyLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomHint, @NonNull ViewStub frequencyStub) {
    this.rootView = rootView;
    this.bottomHint = bottomHint;
    this.frequencyStub = frequencyStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetFrequencyLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetFrequencyLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_target_frequency_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetFrequencyLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_bottom_hint;
      TextView bottomHint = ViewBindings.findChildViewById(rootView, id);
      if (bottomHint == null) {
        break missingId;
      }

      id = R.id.vs_frequency;
      // If the stub has already been inflated it is no longer in the tree, so this lookup can
      // return null and bind then throws.
      ViewStub frequencyStub = ViewBindings.findChildViewById(rootView, id);
      if (frequencyStub == null) {
        break missingId;
      }

      return new ItemTargetFrequencyLabelBinding((LinearLayout) rootView, bottomHint,
          frequencyStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
