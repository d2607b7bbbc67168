/*
 * Holds typed references to the child views of the item_schedule_new_sub_group layout, so callers
 * do not have to look each one up by id. Callers get an instance from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or by calling bind directly on a
 * view that already contains the layout. bind looks up twenty-four required children by id in a
 * fixed order. It either builds the binding from all of them or throws, naming the first id it
 * could not find. Every field is final and set once in the constructor, so the references never
 * change for the life of the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleView;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class ItemScheduleNewSubGroupBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. bind casts the view it receives to
   * FrameLayout, so the layout's top element has to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView assignPrincipal;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView ivOpenSub;

  @NonNull
  public final ImageView ivScheduleBirthImg;

  @NonNull
  public final ImageView ivScheduleState;

  @NonNull
  public final View listLabelAllLine;

  /**
   * Typed as the project's CircleView, so the element with id list_label_circle has to be that
   * widget class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final CircleView listLabelCircle;

  @NonNull
  public final View listLabelFootLine;

  @NonNull
  public final View listLabelTopLine;

  @NonNull
  public final LinearLayout llAssignPrincipal;

  /**
   * Typed as the project's SlidingItemMenuLayout rather than a plain layout, so the element with
   * id ll_content has to be that widget class for the typed lookup in bind to succeed.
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
  public final ImageView sharedImg;

  @NonNull
  public final FrameLayout tvLabelItemDelete;

  @NonNull
  public final FrameLayout tvLabelItemShare;

  @NonNull
  public final TextView tvListLabelDay;

  @NonNull
  public final TextView tvListLabelYear;

  @NonNull
  public final TextView tvPutoffTime;

  @NonNull
  public final TextView tvScheduleSubNum;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTitle;

  public ItemScheduleNewSubGroupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView assignPrincipal, @NonNull ConstraintLayout clLayout,
      @NonNull ImageView delIv, @NonNull ImageView ivOpenSub, @NonNull ImageView ivScheduleBirthImg,
      @NonNull ImageView ivScheduleState, @NonNull View listLabelAllLine,
      @NonNull CircleView listLabelCircle, @NonNull View listLabelFootLine,
      @NonNull View listLabelTopLine, @NonNull LinearLayout llAssignPrincipal,
      @NonNull SlidingItemMenuLayout llContent, @NonNull LinearLayout llTimeContainer,
      @NonNull LinearLayout llView, @NonNull RecyclerView rvView, @NonNull ImageView sharedImg,
      @NonNull FrameLayout tvLabelItemDelete, @NonNull FrameLayout tvLabelItemShare,
      @NonNull TextView tvListLabelDay, @NonNull TextView tvListLabelYear,
      @NonNull TextView tvPutoffTime, @NonNull TextView tvScheduleSubNum,
      @NonNull TextView tvScheduleTime, @NonNull TextView tvScheduleTitle) {
    this.rootView = rootView;
    this.assignPrincipal = assignPrincipal;
    this.clLayout = clLayout;
    this.delIv = delIv;
    this.ivOpenSub = ivOpenSub;
    this.ivScheduleBirthImg = ivScheduleBirthImg;
    this.ivScheduleState = ivScheduleState;
    this.listLabelAllLine = listLabelAllLine;
    this.listLabelCircle = listLabelCircle;
    this.listLabelFootLine = listLabelFootLine;
    this.listLabelTopLine = listLabelTopLine;
    this.llAssignPrincipal = llAssignPrincipal;
    this.llContent = llContent;
    this.llTimeContainer = llTimeContainer;
    this.llView = llView;
    this.rvView = rvView;
    this.sharedImg = sharedImg;
    this.tvLabelItemDelete = tvLabelItemDelete;
    this.tvLabelItemShare = tvLabelItemShare;
    this.tvListLabelDay = tvListLabelDay;
    this.tvListLabelYear = tvListLabelYear;
    this.tvPutoffTime = tvPutoffTime;
    this.tvScheduleSubNum = tvScheduleSubNum;
    this.tvScheduleTime = tvScheduleTime;
    this.tvScheduleTitle = tvScheduleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, the view whose descendants all the other
    // fields point into.
    return rootView;
  }

  @NonNull
  public static ItemScheduleNewSubGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a container
    // and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleNewSubGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives parent to the inflater but always with attach set to false. The parent is used only to
    // build the root's layout params, and the inflater returns the inflated root itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_schedule_new_sub_group, parent, false);
    // Attaching is done by hand so that the value returned below is still this layout's root. When
    // attachToParent is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ItemScheduleNewSubGroupBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and the return at
    // its end is the only normal exit. For example, if assign_Principal is found but cl_layout is
    // not, id holds R.id.cl_layout when the break runs, and the message names that resource.
    missingId: {
      // Lookups run in this order and stop at the first null, so only one missing id is reported
      // even when several are absent.
      id = R.id.assign_Principal;
      TextView assignPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (assignPrincipal == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.delIv;
      ImageView delIv = ViewBindings.findChildViewById(rootView, id);
      if (delIv == null) {
        break missingId;
      }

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

      id = R.id.list_label_all_line;
      View listLabelAllLine = ViewBindings.findChildViewById(rootView, id);
      if (listLabelAllLine == null) {
        break missingId;
      }

      id = R.id.list_label_circle;
      CircleView listLabelCircle = ViewBindings.findChildViewById(rootView, id);
      if (listLabelCircle == null) {
        break missingId;
      }

      id = R.id.list_label_foot_line;
      View listLabelFootLine = ViewBindings.findChildViewById(rootView, id);
      if (listLabelFootLine == null) {
        break missingId;
      }

      id = R.id.list_label_top_line;
      View listLabelTopLine = ViewBindings.findChildViewById(rootView, id);
      if (listLabelTopLine == null) {
        break missingId;
      }

      id = R.id.ll_assign_principal;
      LinearLayout llAssignPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (llAssignPrincipal == null) {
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

      id = R.id.sharedImg;
      ImageView sharedImg = ViewBindings.findChildViewById(rootView, id);
      if (sharedImg == null) {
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

      id = R.id.tv_list_label_day;
      TextView tvListLabelDay = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelDay == null) {
        break missingId;
      }

      id = R.id.tv_list_label_year;
      TextView tvListLabelYear = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelYear == null) {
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

      // The cast assumes the layout's top element is a FrameLayout. Any other root type fails here
      // with a ClassCastException rather than with the missing-view message.
      return new ItemScheduleNewSubGroupBinding((FrameLayout) rootView, assignPrincipal, clLayout,
          delIv, ivOpenSub, ivScheduleBirthImg, ivScheduleState, listLabelAllLine, listLabelCircle,
          listLabelFootLine, listLabelTopLine, llAssignPrincipal, llContent, llTimeContainer,
          llView, rvView, sharedImg, tvLabelItemDelete, tvLabelItemShare, tvListLabelDay,
          tvListLabelYear, tvPutoffTime, tvScheduleSubNum, tvScheduleTime, tvScheduleTitle);
    }
    // getResourceName turns the numeric id into its readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
