/*
 * Binds one counter row whose FrameLayout root holds an EditText and minus and plus icons. Both
 * inflate overloads call bind, which looks up the three children by id and throws
 * NullPointerException naming the first one missing, so every field of a returned object is set.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemTargetCounterLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText etCounter;

  @NonNull
  public final ImageView numMinus;

  @NonNull
  public final ImageView numPlus;

  /**
   * Stores the views without checks; bind is what guarantees they come from one inflated layout.
   */
  public ItemTargetCounterLabelBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etCounter, @NonNull ImageView numMinus, @NonNull ImageView numPlus) {
    this.rootView = rootView;
    this.etCounter = etCounter;
    this.numMinus = numMinus;
    this.numPlus = numPlus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetCounterLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetCounterLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout parameters, and attaching happens afterwards so
    // that bind receives the item root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_target_counter_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetCounterLabelBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The EditText is resolved first, then numMinus, then numPlus; if both icons are missing,
      // the message names numMinus.
      id = R.id.et_counter;
      EditText etCounter = ViewBindings.findChildViewById(rootView, id);
      if (etCounter == null) {
        break missingId;
      }

      id = R.id.numMinus;
      ImageView numMinus = ViewBindings.findChildViewById(rootView, id);
      if (numMinus == null) {
        break missingId;
      }

      id = R.id.numPlus;
      ImageView numPlus = ViewBindings.findChildViewById(rootView, id);
      if (numPlus == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException after all three
      // lookups have succeeded.
      return new ItemTargetCounterLabelBinding((FrameLayout) rootView, etCounter, numMinus,
          numPlus);
    }
    // Reached only through a break, with id on the failed lookup; getResourceName turns it into a
    // package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
