/*
 * Binds item_schedule_label: nine required child views under a FrameLayout root, including a
 * SlidingItemMenuLayout from the app's widget package. inflate builds the tree and hands it to
 * bind. bind checks the ids in a fixed order and throws on the first absent one, so a constructed
 * binding holds every view.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class ItemScheduleLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivScheduleBirthImg;

  @NonNull
  public final ImageView ivScheduleState;

  /**
   * Typed as SlidingItemMenuLayout, so ll_content in the layout must be that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SlidingItemMenuLayout llContent;

  @NonNull
  public final LinearLayout llTimeContainer;

  /**
   * Declared as FrameLayout despite its name, so TextView methods cannot be called on it without
   * finding a child first; the same applies to tvLabelItemShare.
   */
  @NonNull
  public final FrameLayout tvLabelItemDelete;

  @NonNull
  public final FrameLayout tvLabelItemShare;

  @NonNull
  public final TextView tvPutoffTime;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTitle;

  /**
   * The arguments are stored unchecked. Only bind ensures they are non-null and were found under
   * the given root.
   */
  public ItemScheduleLabelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivScheduleBirthImg, @NonNull ImageView ivScheduleState,
      @NonNull SlidingItemMenuLayout llContent, @NonNull LinearLayout llTimeContainer,
      @NonNull FrameLayout tvLabelItemDelete, @NonNull FrameLayout tvLabelItemShare,
      @NonNull TextView tvPutoffTime, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvScheduleTitle) {
    this.rootView = rootView;
    this.ivScheduleBirthImg = ivScheduleBirthImg;
    this.ivScheduleState = ivScheduleState;
    this.llContent = llContent;
    this.llTimeContainer = llTimeContainer;
    this.tvLabelItemDelete = tvLabelItemDelete;
    this.tvLabelItemShare = tvLabelItemShare;
    this.tvPutoffTime = tvPutoffTime;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTitle = tvScheduleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attach, leaving the root detached and its layout_
    // attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. parent is used for layout params, then addView attaches
    // it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_schedule_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleLabelBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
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

      // The id is ll_content but the field is llContent; the same snake_case-to-camelCase mapping
      // holds for every id in this method.
      id = R.id.ll_content;
      SlidingItemMenuLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_time_container;
      LinearLayout llTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimeContainer == null) {
        break missingId;
      }

      // Both action containers are looked up separately. If both are absent, only
      // tv_label_item_delete is reported, because it comes first.
      id = R.id.tv_label_item_delete;
      FrameLayout tvLabelItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemDelete == null) {
        break missingId;
      }

      id = R.id.tv_label_item_share;
      FrameLayout tvLabelItemShare = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemShare == null) {
        break missingId;
      }

      // The three TextView lookups run in this order: putoff time, schedule time, then title. The
      // first absent one is the one the error names.
      id = R.id.tv_putoff_time;
      TextView tvPutoffTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPutoffTime == null) {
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

      // Several parameters share a type: two ImageViews, two FrameLayouts and three TextViews.
      // Reordering arguments within a type still compiles but binds the wrong view, so this order
      // must match the constructor exactly.
      return new ItemScheduleLabelBinding((FrameLayout) rootView, ivScheduleBirthImg, ivScheduleState, llContent, llTimeContainer, tvLabelItemDelete, tvLabelItemShare, tvPutoffTime, tvScheduleTime, tvScheduleTitle);
    }
    // getResourceName turns the stored int id back into its resource name, so the exception names
    // the view, such as tv_schedule_title, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
