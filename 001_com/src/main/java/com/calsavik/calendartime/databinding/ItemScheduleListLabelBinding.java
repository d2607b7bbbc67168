/*
 * Gives typed access to the 34 named child views of the item_schedule_list_label layout, whose
 * root is a LinearLayout. Both inflate overloads inflate that layout and pass the root to bind, so
 * bind is the single place where views are looked up. bind searches for each id in a fixed order
 * and returns a binding only when every lookup succeeds. The first id that is not found ends the
 * search at once and becomes the message of a NullPointerException. Once built, the binding only
 * hands out these references and keeps no other state.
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

/**
 * An instance only exists after every lookup in bind has succeeded, so none of its fields is null
 * and callers need no null checks.
 */
public final class ItemScheduleListLabelBinding implements ViewBinding {
  /**
   * Root of the inflated item; getRoot returns it, and bind gets it by casting the passed view, so
   * a root that is not a LinearLayout fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView assignPrincipal;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView ivListLabelBirthImg;

  @NonNull
  public final ImageView ivListLabelState;

  @NonNull
  public final ImageView ivListLabelType;

  @NonNull
  public final ImageView ivOpenSub;

  @NonNull
  public final ImageView ivScheduleSubtask;

  @NonNull
  public final ImageView ivSelectSchedule;

  /**
   * Typed as plain View, like the foot and top line fields, so only View methods are available on
   * it without a cast.
   */
  @NonNull
  public final View listLabelAllLine;

  @NonNull
  public final CircleView listLabelCircle;

  /**
   * Typed as this app's SlidingItemMenuLayout, so the view carrying list_label_content must be
   * that class or bind fails on the assignment.
   */
  @NonNull
  public final SlidingItemMenuLayout listLabelContent;

  @NonNull
  public final View listLabelFootLine;

  @NonNull
  public final View listLabelTopLine;

  @NonNull
  public final LinearLayout llAssignPrincipal;

  @NonNull
  public final LinearLayout llListLabelNotifyContent;

  @NonNull
  public final LinearLayout llListLabelTypeContent;

  @NonNull
  public final LinearLayout llScheduleSubtask;

  @NonNull
  public final LinearLayout llView;

  /**
   * A RecyclerView nested inside each item; nothing here sets its adapter or layout manager, so
   * the code using this binding has to supply them.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final ImageView sharedImg;

  /**
   * Typed as FrameLayout, not TextView, as are tvLabelItemInvite, tvLabelItemTomato,
   * tvListLabelItemDelete and tvListLabelItemShare, so setText is not available on any of them.
   */
  @NonNull
  public final FrameLayout tvLabelItemEmpty;

  @NonNull
  public final FrameLayout tvLabelItemInvite;

  @NonNull
  public final FrameLayout tvLabelItemTomato;

  @NonNull
  public final TextView tvListLabelDay;

  @NonNull
  public final FrameLayout tvListLabelItemDelete;

  @NonNull
  public final FrameLayout tvListLabelItemShare;

  @NonNull
  public final TextView tvListLabelPutoff;

  @NonNull
  public final TextView tvListLabelTime;

  @NonNull
  public final TextView tvListLabelTitle;

  @NonNull
  public final TextView tvListLabelTypeName;

  @NonNull
  public final TextView tvListLabelYear;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvScheduleSubNum;

  public ItemScheduleListLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assignPrincipal, @NonNull ConstraintLayout clLayout,
      @NonNull ImageView delIv, @NonNull ImageView ivListLabelBirthImg,
      @NonNull ImageView ivListLabelState, @NonNull ImageView ivListLabelType,
      @NonNull ImageView ivOpenSub, @NonNull ImageView ivScheduleSubtask,
      @NonNull ImageView ivSelectSchedule, @NonNull View listLabelAllLine,
      @NonNull CircleView listLabelCircle, @NonNull SlidingItemMenuLayout listLabelContent,
      @NonNull View listLabelFootLine, @NonNull View listLabelTopLine,
      @NonNull LinearLayout llAssignPrincipal, @NonNull LinearLayout llListLabelNotifyContent,
      @NonNull LinearLayout llListLabelTypeContent, @NonNull LinearLayout llScheduleSubtask,
      @NonNull LinearLayout llView, @NonNull RecyclerView rvView, @NonNull ImageView sharedImg,
      @NonNull FrameLayout tvLabelItemEmpty, @NonNull FrameLayout tvLabelItemInvite,
      @NonNull FrameLayout tvLabelItemTomato, @NonNull TextView tvListLabelDay,
      @NonNull FrameLayout tvListLabelItemDelete, @NonNull FrameLayout tvListLabelItemShare,
      @NonNull TextView tvListLabelPutoff, @NonNull TextView tvListLabelTime,
      @NonNull TextView tvListLabelTitle, @NonNull TextView tvListLabelTypeName,
      @NonNull TextView tvListLabelYear, @NonNull TextView tvMemo,
      @NonNull TextView tvScheduleSubNum) {
    this.rootView = rootView;
    this.assignPrincipal = assignPrincipal;
    this.clLayout = clLayout;
    this.delIv = delIv;
    this.ivListLabelBirthImg = ivListLabelBirthImg;
    this.ivListLabelState = ivListLabelState;
    this.ivListLabelType = ivListLabelType;
    this.ivOpenSub = ivOpenSub;
    this.ivScheduleSubtask = ivScheduleSubtask;
    this.ivSelectSchedule = ivSelectSchedule;
    this.listLabelAllLine = listLabelAllLine;
    this.listLabelCircle = listLabelCircle;
    this.listLabelContent = listLabelContent;
    this.listLabelFootLine = listLabelFootLine;
    this.listLabelTopLine = listLabelTopLine;
    this.llAssignPrincipal = llAssignPrincipal;
    this.llListLabelNotifyContent = llListLabelNotifyContent;
    this.llListLabelTypeContent = llListLabelTypeContent;
    this.llScheduleSubtask = llScheduleSubtask;
    this.llView = llView;
    this.rvView = rvView;
    this.sharedImg = sharedImg;
    this.tvLabelItemEmpty = tvLabelItemEmpty;
    this.tvLabelItemInvite = tvLabelItemInvite;
    this.tvLabelItemTomato = tvLabelItemTomato;
    this.tvListLabelDay = tvListLabelDay;
    this.tvListLabelItemDelete = tvListLabelItemDelete;
    this.tvListLabelItemShare = tvListLabelItemShare;
    this.tvListLabelPutoff = tvListLabelPutoff;
    this.tvListLabelTime = tvListLabelTime;
    this.tvListLabelTitle = tvListLabelTitle;
    this.tvListLabelTypeName = tvListLabelTypeName;
    this.tvListLabelYear = tvListLabelYear;
    this.tvMemo = tvMemo;
    this.tvScheduleSubNum = tvScheduleSubNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from XML are not applied until a
   * container adds it with its own.
   */
  @NonNull
  public static ItemScheduleListLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleListLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching is left to the next step, and
    // attachToParent true with a null parent would fail on addView.
    View root = inflater.inflate(R.layout.item_schedule_list_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works the same whether the view came from inflate or was inflated elsewhere, as long as its
   * root is a LinearLayout with all the ids below.
   */
  @NonNull
  public static ItemScheduleListLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error code; id still holds the failed id because it
    // is assigned before each lookup.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both cl_layout and
      // tv_memo were absent only cl_layout would be reported.
      id = R.id.assignPrincipal;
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

      id = R.id.iv_list_label_birth_img;
      ImageView ivListLabelBirthImg = ViewBindings.findChildViewById(rootView, id);
      if (ivListLabelBirthImg == null) {
        break missingId;
      }

      id = R.id.iv_list_label_state;
      ImageView ivListLabelState = ViewBindings.findChildViewById(rootView, id);
      if (ivListLabelState == null) {
        break missingId;
      }

      id = R.id.iv_list_label_type;
      ImageView ivListLabelType = ViewBindings.findChildViewById(rootView, id);
      if (ivListLabelType == null) {
        break missingId;
      }

      id = R.id.iv_open_sub;
      ImageView ivOpenSub = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenSub == null) {
        break missingId;
      }

      id = R.id.iv_schedule_subtask;
      ImageView ivScheduleSubtask = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleSubtask == null) {
        break missingId;
      }

      id = R.id.iv_select_schedule;
      ImageView ivSelectSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSchedule == null) {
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

      id = R.id.list_label_content;
      // findChildViewById is generic, so the result is cast to the variable's type; a view with
      // this id of another class throws ClassCastException, not the missing-view error.
      SlidingItemMenuLayout listLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (listLabelContent == null) {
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

      id = R.id.ll_list_label_notify_content;
      LinearLayout llListLabelNotifyContent = ViewBindings.findChildViewById(rootView, id);
      if (llListLabelNotifyContent == null) {
        break missingId;
      }

      id = R.id.ll_list_label_type_content;
      LinearLayout llListLabelTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (llListLabelTypeContent == null) {
        break missingId;
      }

      id = R.id.ll_schedule_subtask;
      LinearLayout llScheduleSubtask = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleSubtask == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.rv_view;
      // Every lookup searches below the root, so ids placed inside a nested layout are still
      // found, provided they are not on the root view itself.
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.sharedImg;
      ImageView sharedImg = ViewBindings.findChildViewById(rootView, id);
      if (sharedImg == null) {
        break missingId;
      }

      id = R.id.tv_label_item_empty;
      FrameLayout tvLabelItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemEmpty == null) {
        break missingId;
      }

      id = R.id.tv_label_item_invite;
      FrameLayout tvLabelItemInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemInvite == null) {
        break missingId;
      }

      id = R.id.tv_label_item_tomato;
      FrameLayout tvLabelItemTomato = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemTomato == null) {
        break missingId;
      }

      id = R.id.tv_list_label_day;
      TextView tvListLabelDay = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelDay == null) {
        break missingId;
      }

      id = R.id.tv_list_label_item_delete;
      FrameLayout tvListLabelItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelItemDelete == null) {
        break missingId;
      }

      id = R.id.tv_list_label_item_share;
      FrameLayout tvListLabelItemShare = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelItemShare == null) {
        break missingId;
      }

      id = R.id.tv_list_label_putoff;
      TextView tvListLabelPutoff = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelPutoff == null) {
        break missingId;
      }

      id = R.id.tv_list_label_time;
      TextView tvListLabelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelTime == null) {
        break missingId;
      }

      id = R.id.tv_list_label_title;
      TextView tvListLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelTitle == null) {
        break missingId;
      }

      // The remaining lookups follow the same pattern; adding a field needs a matching lookup
      // here, a constructor parameter and an argument in the call below, in the same position.
      id = R.id.tv_list_label_type_name;
      TextView tvListLabelTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelTypeName == null) {
        break missingId;
      }

      id = R.id.tv_list_label_year;
      TextView tvListLabelYear = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelYear == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tv_schedule_sub_num;
      TextView tvScheduleSubNum = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleSubNum == null) {
        break missingId;
      }

      // Arguments are positional and many share a type, so swapping two of the same type compiles
      // but binds the wrong view to a field.
      return new ItemScheduleListLabelBinding((LinearLayout) rootView, assignPrincipal, clLayout,
          delIv, ivListLabelBirthImg, ivListLabelState, ivListLabelType, ivOpenSub,
          ivScheduleSubtask, ivSelectSchedule, listLabelAllLine, listLabelCircle, listLabelContent,
          listLabelFootLine, listLabelTopLine, llAssignPrincipal, llListLabelNotifyContent,
          llListLabelTypeContent, llScheduleSubtask, llView, rvView, sharedImg, tvLabelItemEmpty,
          tvLabelItemInvite, tvLabelItemTomato, tvListLabelDay, tvListLabelItemDelete,
          tvListLabelItemShare, tvListLabelPutoff, tvListLabelTime, tvListLabelTitle,
          tvListLabelTypeName, tvListLabelYear, tvMemo, tvScheduleSubNum);
    }
    // getResourceName turns the numeric id into its full resource name so the message shows the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
