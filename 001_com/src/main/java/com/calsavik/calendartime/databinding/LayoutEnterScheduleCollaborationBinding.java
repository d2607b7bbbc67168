/*
 * Binds the layout_enter_schedule_collaboration layout, whose LinearLayout root holds an ImageView
 * img7 and two LinearLayouts, joinLayout and joinView. inflate builds the tree and calls bind.
 * bind finds each child by id and constructs the binding only when all three are present. A
 * missing child ends in a NullPointerException whose message gives its resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutEnterScheduleCollaborationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final LinearLayout joinLayout;

  @NonNull
  public final LinearLayout joinView;

  public LayoutEnterScheduleCollaborationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView img7, @NonNull LinearLayout joinLayout, @NonNull LinearLayout joinView) {
    this.rootView = rootView;
    this.img7 = img7;
    this.joinLayout = joinLayout;
    this.joinView = joinView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnterScheduleCollaborationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnterScheduleCollaborationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView attaches the root afterwards when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_enter_schedule_collaboration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnterScheduleCollaborationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the three lookups, in the order img7, joinLayout, joinView, so on a
    // break it names the first absent child.
    missingId: {
      id = R.id.img7;
      ImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.joinLayout;
      LinearLayout joinLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinLayout == null) {
        break missingId;
      }

      id = R.id.joinView;
      LinearLayout joinView = ViewBindings.findChildViewById(rootView, id);
      if (joinView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new LayoutEnterScheduleCollaborationBinding((LinearLayout) rootView, img7, joinLayout,
          joinView);
    }
    // getResourceName turns the failed id into its package:type/name form before it is
    // concatenated into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
