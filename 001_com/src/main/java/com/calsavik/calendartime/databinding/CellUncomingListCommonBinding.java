/*
 * Holds the views of the cell_uncoming_list_common layout, whose root is a SlidingItemMenuLayout
 * from this app's widget package. Besides the root it exposes seventeen children found by id.
 * These are four TextViews, five ImageViews, four LinearLayouts, a nested RecyclerView and three
 * FrameLayouts. inflate creates the tree and calls bind, which checks the children one by one and
 * either returns a complete holder or throws naming the first absent id.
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

public final class CellUncomingListCommonBinding implements ViewBinding {
  /**
   * The root of the layout and the object getRoot returns; bind requires the inflated root to be a
   * SlidingItemMenuLayout.
   */
  @NonNull
  public final SlidingItemMenuLayout rootView;

  @NonNull
  public final TextView assignPrincipal;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView ivOpenSub;

  @NonNull
  public final ImageView ivScheduleState;

  @NonNull
  public final ImageView ivScheduleSubtask;

  @NonNull
  public final LinearLayout llAssignPrincipal;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llScheduleSubtask;

  @NonNull
  public final LinearLayout llTimeContainer;

  /**
   * A RecyclerView nested inside the cell; binding only locates it, so its adapter and layout
   * manager must be set by whoever uses this holder.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final ImageView sharedImg;

  /**
   * The same instance as rootView, not a separate child; both fields are assigned from the root in
   * bind.
   */
  @NonNull
  public final SlidingItemMenuLayout menuLayout;

  /**
   * These three fields are FrameLayout containers, not TextViews, so the matching ids must be
   * FrameLayouts or subclasses in the layout.
   */
  @NonNull
  public final FrameLayout tvLabelItemInvite;

  @NonNull
  public final FrameLayout tvLabelItemTomato;

  @NonNull
  public final FrameLayout tvListLabelItemDelete;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvScheduleSubNum;

  @NonNull
  public final TextView tvScheduleTitle;

  /**
   * bind passes the root for both rootView and menuLayout; the constructor itself does not check
   * that they match.
   */
  public CellUncomingListCommonBinding(@NonNull SlidingItemMenuLayout rootView,
      @NonNull TextView assignPrincipal, @NonNull ImageView delIv, @NonNull ImageView ivOpenSub,
      @NonNull ImageView ivScheduleState, @NonNull ImageView ivScheduleSubtask,
      @NonNull LinearLayout llAssignPrincipal, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llScheduleSubtask, @NonNull LinearLayout llTimeContainer,
      @NonNull RecyclerView rvView, @NonNull ImageView sharedImg,
      @NonNull SlidingItemMenuLayout menuLayout, @NonNull FrameLayout tvLabelItemInvite,
      @NonNull FrameLayout tvLabelItemTomato, @NonNull FrameLayout tvListLabelItemDelete,
      @NonNull TextView tvMemo, @NonNull TextView tvScheduleSubNum,
      @NonNull TextView tvScheduleTitle) {
    this.rootView = rootView;
    this.assignPrincipal = assignPrincipal;
    this.delIv = delIv;
    this.ivOpenSub = ivOpenSub;
    this.ivScheduleState = ivScheduleState;
    this.ivScheduleSubtask = ivScheduleSubtask;
    this.llAssignPrincipal = llAssignPrincipal;
    this.llContent = llContent;
    this.llScheduleSubtask = llScheduleSubtask;
    this.llTimeContainer = llTimeContainer;
    this.rvView = rvView;
    this.sharedImg = sharedImg;
    this.menuLayout = menuLayout;
    this.tvLabelItemInvite = tvLabelItemInvite;
    this.tvLabelItemTomato = tvLabelItemTomato;
    this.tvListLabelItemDelete = tvListLabelItemDelete;
    this.tvMemo = tvMemo;
    this.tvScheduleSubNum = tvScheduleSubNum;
    this.tvScheduleTitle = tvScheduleTitle;
  }

  @Override
  @NonNull
  public SlidingItemMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUncomingListCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the SlidingItemMenuLayout root itself; with true the
   * inflater would return the parent, and the cast in bind would fail unless the parent were that
   * type.
   */
  @NonNull
  public static CellUncomingListCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_uncoming_list_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves seventeen children under rootView in field order and casts the root between them. A
   * layout change that drops or renames one id surfaces here as an exception naming that id rather
   * than as a null field later.
   */
  @NonNull
  public static CellUncomingListCommonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      TextView assignPrincipal = ViewBindings.findChildViewById(rootView, R.id.assign_Principal);
      if (assignPrincipal == null) {
        id = R.id.assign_Principal;
        break missingId;
      }

      ImageView delIv = ViewBindings.findChildViewById(rootView, R.id.delIv);
      if (delIv == null) {
        id = R.id.delIv;
        break missingId;
      }

      ImageView ivOpenSub = ViewBindings.findChildViewById(rootView, R.id.iv_open_sub);
      if (ivOpenSub == null) {
        id = R.id.iv_open_sub;
        break missingId;
      }

      ImageView ivScheduleState = ViewBindings.findChildViewById(rootView, R.id.iv_schedule_state);
      if (ivScheduleState == null) {
        id = R.id.iv_schedule_state;
        break missingId;
      }

      ImageView ivScheduleSubtask = ViewBindings.findChildViewById(rootView, R.id.iv_schedule_subtask);
      if (ivScheduleSubtask == null) {
        id = R.id.iv_schedule_subtask;
        break missingId;
      }

      LinearLayout llAssignPrincipal = ViewBindings.findChildViewById(rootView, R.id.ll_assign_principal);
      if (llAssignPrincipal == null) {
        id = R.id.ll_assign_principal;
        break missingId;
      }

      LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (llContent == null) {
        id = R.id.ll_content;
        break missingId;
      }

      LinearLayout llScheduleSubtask = ViewBindings.findChildViewById(rootView, R.id.ll_schedule_subtask);
      if (llScheduleSubtask == null) {
        id = R.id.ll_schedule_subtask;
        break missingId;
      }

      LinearLayout llTimeContainer = ViewBindings.findChildViewById(rootView, R.id.ll_time_container);
      if (llTimeContainer == null) {
        id = R.id.ll_time_container;
        break missingId;
      }

      // The cast to RecyclerView happens on assignment, so another view class under rv_view throws
      // ClassCastException.
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, R.id.rv_view);
      if (rvView == null) {
        id = R.id.rv_view;
        break missingId;
      }

      ImageView sharedImg = ViewBindings.findChildViewById(rootView, R.id.sharedImg);
      if (sharedImg == null) {
        id = R.id.sharedImg;
        break missingId;
      }

      // This needs no lookup or null check because it is the root cast to SlidingItemMenuLayout. A
      // root of another class throws ClassCastException here, after the first eleven lookups have
      // already succeeded.
      SlidingItemMenuLayout menuLayout = (SlidingItemMenuLayout) rootView;

      FrameLayout tvLabelItemInvite = ViewBindings.findChildViewById(rootView, R.id.tv_label_item_invite);
      if (tvLabelItemInvite == null) {
        id = R.id.tv_label_item_invite;
        break missingId;
      }

      FrameLayout tvLabelItemTomato = ViewBindings.findChildViewById(rootView, R.id.tv_label_item_tomato);
      if (tvLabelItemTomato == null) {
        id = R.id.tv_label_item_tomato;
        break missingId;
      }

      FrameLayout tvListLabelItemDelete = ViewBindings.findChildViewById(rootView, R.id.tv_list_label_item_delete);
      if (tvListLabelItemDelete == null) {
        id = R.id.tv_list_label_item_delete;
        break missingId;
      }

      TextView tvMemo = ViewBindings.findChildViewById(rootView, R.id.tv_memo);
      if (tvMemo == null) {
        id = R.id.tv_memo;
        break missingId;
      }

      TextView tvScheduleSubNum = ViewBindings.findChildViewById(rootView, R.id.tv_schedule_sub_num);
      if (tvScheduleSubNum == null) {
        id = R.id.tv_schedule_sub_num;
        break missingId;
      }

      // Example: if tv_memo and tv_schedule_title are both absent, the break at tv_memo comes
      // first and only that name appears in the message.
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, R.id.tv_schedule_title);
      if (tvScheduleTitle == null) {
        id = R.id.tv_schedule_title;
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already held in menuLayout.
      return new CellUncomingListCommonBinding((SlidingItemMenuLayout) rootView, assignPrincipal,
          delIv, ivOpenSub, ivScheduleState, ivScheduleSubtask, llAssignPrincipal, llContent,
          llScheduleSubtask, llTimeContainer, rvView, sharedImg, menuLayout, tvLabelItemInvite,
          tvLabelItemTomato, tvListLabelItemDelete, tvMemo, tvScheduleSubNum, tvScheduleTitle);
    }
    // This runs only after a break, so id always holds the one missing resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
