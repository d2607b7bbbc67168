/*
 * Binds thirteen required children of the item_schedule_search_group layout beneath a FrameLayout
 * root. Compared with ItemScheduleNewSubGroupBinding, it has no list_label line or circle views,
 * no assignee row, no delete icon and no shared image. Callers use inflate, which builds the
 * layout and passes its root to bind, or call bind on an existing view. bind resolves the children
 * one by one in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id that was not found. The fields are final, so the
 * references are fixed once constructed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class ItemScheduleSearchGroupBinding implements ViewBinding {
  /**
   * The view getRoot returns. Because bind casts to FrameLayout, the layout's top element has to
   * be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivOpenSub;

  @NonNull
  public final ImageView ivScheduleBirthImg;

  @NonNull
  public final ImageView ivScheduleState;

  /**
   * The element with id ll_content has to be a SlidingItemMenuLayout, the project widget, for the
   * typed lookup in bind to succeed.
   */
  @NonNull
  public final SlidingItemMenuLayout llContent;

  @NonNull
  public final LinearLayout llTimeContainer;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final FrameLayout tvLabelItemDelete;

  @NonNull
  public final FrameLayout tvLabelItemShare;

  @NonNull
  public final TextView tvPutoffTime;

  @NonNull
  public final TextView tvScheduleSubNum;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTitle;

  /**
   * Stores the given views without checking them. bind is the path that ensures each one was found
   * before this runs.
   */
  public ItemScheduleSearchGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivOpenSub, @NonNull ImageView ivScheduleBirthImg,
      @NonNull ImageView ivScheduleState, @NonNull SlidingItemMenuLayout llContent,
      @NonNull LinearLayout llTimeContainer, @NonNull LinearLayout llView,
      @NonNull RecyclerView rvView, @NonNull FrameLayout tvLabelItemDelete,
      @NonNull FrameLayout tvLabelItemShare, @NonNull TextView tvPutoffTime,
      @NonNull TextView tvScheduleSubNum, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvScheduleTitle) {
    this.rootView = rootView;
    this.ivOpenSub = ivOpenSub;
    this.ivScheduleBirthImg = ivScheduleBirthImg;
    this.ivScheduleState = ivScheduleState;
    this.llContent = llContent;
    this.llTimeContainer = llTimeContainer;
    this.llView = llView;
    this.rvView = rvView;
    this.tvLabelItemDelete = tvLabelItemDelete;
    this.tvLabelItemShare = tvLabelItemShare;
    this.tvPutoffTime = tvPutoffTime;
    this.tvScheduleSubNum = tvScheduleSubNum;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTitle = tvScheduleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent is used only to build layout params and the inflater
    // returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_schedule_search_group, parent, false);
    // Attaching by hand keeps the returned root as this layout's view. When attachToParent is
    // true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws after root has already joined parent.
    return bind(root);
  }

  @NonNull
  public static ItemScheduleSearchGroupBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message
    int id;
    // Every null lookup breaks to the throw after this block. For example, with iv_open_sub and
    // iv_schedule_birth_img found but iv_schedule_state missing, id is R.id.iv_schedule_state at
    // the break.
    missingId: {
      // The order of these lookups decides which missing id is reported when more than one is
      // absent.
      id = R.id.iv_open_sub;
      ImageView ivOpenSub = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenSub == null) {
        break missingId;
      }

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
      SlidingItemMenuLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_time_container;
      LinearLayout llTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimeContainer == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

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

      id = R.id.tv_putoff_time;
      TextView tvPutoffTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPutoffTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_sub_num;
      TextView tvScheduleSubNum = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleSubNum == null) {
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

      // The cast to FrameLayout fails with a ClassCastException if the layout's root is any other
      // type.
      return new ItemScheduleSearchGroupBinding((FrameLayout) rootView, ivOpenSub, ivScheduleBirthImg,
          ivScheduleState, llContent, llTimeContainer, llView, rvView, tvLabelItemDelete, tvLabelItemShare,
          tvPutoffTime, tvScheduleSubNum, tvScheduleTime, tvScheduleTitle);
    }
    // getResourceName gives the package:id/entry form of the id, so the message shows a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
