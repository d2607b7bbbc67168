/*
 * Binds the schedule_choose_tag_type layout: a TextView, a LinearLayout and a RecyclerView under a
 * FrameLayout root. Both inflate methods end in bind, which resolves the three ids in order and
 * throws naming the first one it cannot find. root and rootFrame end up as the same object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ScheduleChooseTagTypeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Looked up by the id rv_content, which is the name a missing-view error reports, not
   * contentList.
   */
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final TextView managerCalendar;

  @NonNull
  public final LinearLayout popView;

  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Parameters follow bind's lookup order, with contentList last, which differs from the field
   * order; positional callers must match this list, not the fields.
   */
  public ScheduleChooseTagTypeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView managerCalendar, @NonNull LinearLayout popView,
      @NonNull FrameLayout rootFrame, @NonNull RecyclerView contentList) {
    this.root = rootView;
    this.managerCalendar = managerCalendar;
    this.popView = popView;
    this.rootFrame = rootFrame;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScheduleChooseTagTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleChooseTagTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_choose_tag_type, parent, false);
    // A null parent with attachToParent true fails at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleChooseTagTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.managerCalendar;
      TextView managerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (managerCalendar == null) {
        break missingId;
      }

      id = R.id.popView;
      LinearLayout popView = ViewBindings.findChildViewById(rootView, id);
      if (popView == null) {
        break missingId;
      }

      // Cast taken after popView and before rv_content, so a root that is not a FrameLayout throws
      // ClassCastException before the RecyclerView is checked.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.rv_content;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      return new ScheduleChooseTagTypeBinding((FrameLayout) rootView, managerCalendar, popView,
          rootFrame, contentList);
    }
    // If managerCalendar and popView are found but rv_content is not, id still holds
    // R.id.rv_content and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
