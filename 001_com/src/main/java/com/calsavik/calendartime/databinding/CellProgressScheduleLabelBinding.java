/*
 * Binds the cell_progress_schedule_label layout: a LinearLayout root and five required
 * descendants, namely two ImageViews, an inner LinearLayout at ll_content and two TextViews.
 * inflate produces the root and passes it to bind. bind resolves the ids in a fixed order and
 * raises a NullPointerException carrying the resource name of the first id it fails to find. The
 * binding only stores views and holds no other state.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class CellProgressScheduleLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivScheduleBirthImg;

  @NonNull
  public final ImageView ivScheduleState;

  /**
   * Found by id under the root, so it is a different view from rootView.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTitle;

  public CellProgressScheduleLabelBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivScheduleBirthImg, @NonNull ImageView ivScheduleState,
      @NonNull LinearLayout llContent, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvScheduleTitle) {
    this.rootView = rootView;
    this.ivScheduleBirthImg = ivScheduleBirthImg;
    this.ivScheduleState = ivScheduleState;
    this.llContent = llContent;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTitle = tvScheduleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProgressScheduleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProgressScheduleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only sets layout params. When attachToParent is true,
    // addView attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_progress_schedule_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProgressScheduleLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is iv_schedule_birth_img, iv_schedule_state, ll_content, tv_schedule_time,
    // tv_schedule_title. A break leaves id at the failing lookup, and the code after the block
    // turns it into a resource name.
    missingId: {
      id = R.id.iv_schedule_birth_img;
      ImageView ivScheduleBirthImg = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleBirthImg == null) {
        break missingId;
      }

      id = R.id.iv_schedule_state;
      ImageView ivScheduleState = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleState == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_schedule_time;
      TextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_title;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, and only now is the root cast. A root that is
      // not a LinearLayout throws ClassCastException.
      return new CellProgressScheduleLabelBinding((LinearLayout) rootView, ivScheduleBirthImg,
          ivScheduleState, llContent, tvScheduleTime, tvScheduleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
