/*
 * Binds the schedule_tag_popup layout, which nests another binding for an included view alongside
 * a FrameLayout container and a ListView. bind finds the included view by id, hands it to
 * LayoutTopEnterScheduleBinding.bind, then looks up the remaining two ids. The first one missing
 * stops it with an exception naming that id. root and rootFrame are the same cast rootView.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ScheduleTagPopupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * A nested binding rather than a single view; the included layout's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutTopEnterScheduleBinding topEnter;

  @NonNull
  public final FrameLayout tagContainer;

  @NonNull
  public final ListView tagList;

  @NonNull
  public final FrameLayout rootFrame;

  public ScheduleTagPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutTopEnterScheduleBinding topEnter, @NonNull FrameLayout tagContainer,
      @NonNull ListView tagList, @NonNull FrameLayout rootFrame) {
    this.root = rootView;
    this.topEnter = topEnter;
    this.tagContainer = tagContainer;
    this.tagList = tagList;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScheduleTagPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleTagPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_tag_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleTagPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layoutTopEnterSchedule;
      // Fetched as a plain View because only the nested binding's bind uses its concrete type.
      View layoutTopEnterSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopEnterSchedule == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind comes out of this call, before ll_all_tag and
      // lv_tag_popup are checked.
      LayoutTopEnterScheduleBinding topEnter = LayoutTopEnterScheduleBinding.bind(layoutTopEnterSchedule);

      id = R.id.ll_all_tag;
      FrameLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.lv_tag_popup;
      ListView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // Cast after all three lookups, so a root that is not a FrameLayout fails only when every
      // child was found.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new ScheduleTagPopupBinding((FrameLayout) rootView, topEnter, tagContainer, tagList,
          rootFrame);
    }
    // Names whichever of layoutTopEnterSchedule, ll_all_tag or lv_tag_popup was the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
