/*
 * Binds the fragment_target_end layout, whose LinearLayout root holds one RecyclerView. bind
 * either returns a complete binding or throws a NullPointerException naming the missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentTargetEndBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is bound from the id mRvTargetEnd, which does not match the field name. Renaming
   * either one does not update the other.
   */
  @NonNull
  public final RecyclerView targetEndList;

  public FragmentTargetEndBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView targetEndList) {
    this.rootView = rootView;
    this.targetEndList = targetEndList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_target_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetEndBinding bind(@NonNull View rootView) {
    // The lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.mRvTargetEnd;
      RecyclerView targetEndList = ViewBindings.findChildViewById(rootView, id);
      if (targetEndList == null) {
        break missingId;
      }

      // The cast requires the root of the layout to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new FragmentTargetEndBinding((LinearLayout) rootView, targetEndList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
