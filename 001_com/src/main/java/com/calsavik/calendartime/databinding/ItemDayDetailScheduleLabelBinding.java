/*
 * Binds the item_day_detail_schedule_label layout, a FrameLayout root with twenty-two required
 * child views: text, image, layout, RecyclerView and CounterProgressView children. Callers inflate
 * through either inflate overload or call bind on an existing view, and each path ends in bind.
 * bind looks up every child by id in a fixed order, breaks out at the first one missing, and turns
 * that id into a resource name for the NullPointerException. Only when all twenty-two lookups
 * succeed does it call the constructor, so every @NonNull field of a returned binding refers to a
 * real view inside rootView.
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
import com.calsavik.calendartime.widget.pomodoro.CounterProgressView;

public final class ItemDayDetailScheduleLabelBinding implements ViewBinding {
  /**
   * This is the top of the inflated item; getRoot returns it, and it is the view to add to a
   * parent or hand to a list adapter.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final View animViewTip;

  @NonNull
  public final TextView assignPrincipal;

  /**
   * Declared fifth among the fields but passed ninth in the constructor, after ivScheduleState,
   * matching the position of its ll_assign_principal id in bind's lookup order.
   */
  @NonNull
  public final LinearLayout assignPrincipalLayout;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivOpenSub;

  @NonNull
  public final ImageView ivScheduleBirthImg;

  @NonNull
  public final ImageView ivScheduleState;

  /**
   * Typed FrameLayout here even though the name suggests a LinearLayout. The lookup in bind
   * assigns to this type, so the layout must declare ll_content as a FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout llContent;

  @NonNull
  public final LinearLayout llScheduleSubtask;

  @NonNull
  public final LinearLayout llTimeContainer;

  /**
   * A project view class from the widget.pomodoro package. bind needs the view with this id to be
   * an instance of it, or the assignment there fails with ClassCastException.
   */
  @NonNull
  public final CounterProgressView mCounterProgress;

  /**
   * Only the view is bound; the adapter and layout manager must be set elsewhere before it shows
   * items.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final ImageView scheduleSubImg;

  @NonNull
  public final ImageView sharedImg;

  @NonNull
  public final FrameLayout targetPomoView;

  @NonNull
  public final TextView targetProgress;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvScheduleLabel;

  @NonNull
  public final TextView tvScheduleSubNum;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTitle;

  /**
   * The parameters follow bind's lookup order, not the field declaration order. Anyone calling
   * this constructor directly must pass assignPrincipalLayout after ivScheduleState, or views of
   * the same type can silently land in the wrong fields.
   */
  public ItemDayDetailScheduleLabelBinding(@NonNull FrameLayout rootView,
      @NonNull View animView, @NonNull View animViewTip, @NonNull TextView assignPrincipal,
      @NonNull ImageView ivItem, @NonNull ImageView ivOpenSub,
      @NonNull ImageView ivScheduleBirthImg, @NonNull ImageView ivScheduleState,
      @NonNull LinearLayout assignPrincipalLayout, @NonNull FrameLayout llContent,
      @NonNull LinearLayout llScheduleSubtask, @NonNull LinearLayout llTimeContainer,
      @NonNull CounterProgressView mCounterProgress, @NonNull RecyclerView rvView,
      @NonNull ImageView scheduleSubImg, @NonNull ImageView sharedImg,
      @NonNull FrameLayout targetPomoView, @NonNull TextView targetProgress,
      @NonNull TextView tvMemo, @NonNull TextView tvScheduleLabel,
      @NonNull TextView tvScheduleSubNum, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvScheduleTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.animViewTip = animViewTip;
    this.assignPrincipal = assignPrincipal;
    this.assignPrincipalLayout = assignPrincipalLayout;
    this.ivItem = ivItem;
    this.ivOpenSub = ivOpenSub;
    this.ivScheduleBirthImg = ivScheduleBirthImg;
    this.ivScheduleState = ivScheduleState;
    this.llContent = llContent;
    this.llScheduleSubtask = llScheduleSubtask;
    this.llTimeContainer = llTimeContainer;
    this.mCounterProgress = mCounterProgress;
    this.rvView = rvView;
    this.scheduleSubImg = scheduleSubImg;
    this.sharedImg = sharedImg;
    this.targetPomoView = targetPomoView;
    this.targetProgress = targetProgress;
    this.tvMemo = tvMemo;
    this.tvScheduleLabel = tvScheduleLabel;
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
  public static ItemDayDetailScheduleLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayDetailScheduleLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params, because attachToRoot is false.
    // Attaching is done below only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_day_detail_schedule_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayDetailScheduleLabelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, and any of the twenty-two can end the block. With animView
      // present and animViewTip absent, the message names animViewTip and no later id is searched.
      id = R.id.animView;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.animViewTip;
      View animViewTip = ViewBindings.findChildViewById(rootView, id);
      if (animViewTip == null) {
        break missingId;
      }

      id = R.id.assignPrincipal;
      TextView assignPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (assignPrincipal == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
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

      id = R.id.ll_assign_principal;
      LinearLayout assignPrincipalLayout = ViewBindings.findChildViewById(rootView, id);
      if (assignPrincipalLayout == null) {
        break missingId;
      }

      id = R.id.ll_content;
      FrameLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_schedule_subtask;
      LinearLayout llScheduleSubtask = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleSubtask == null) {
        break missingId;
      }

      id = R.id.ll_time_container;
      LinearLayout llTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimeContainer == null) {
        break missingId;
      }

      // findChildViewById returns the type the assignment asks for. If the view under this id is
      // not a CounterProgressView, the cast throws ClassCastException rather than the missing-view
      // error.
      id = R.id.mCounterProgress;
      CounterProgressView mCounterProgress = ViewBindings.findChildViewById(rootView, id);
      if (mCounterProgress == null) {
        break missingId;
      }

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.scheduleSubImg;
      ImageView scheduleSubImg = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSubImg == null) {
        break missingId;
      }

      id = R.id.sharedImg;
      ImageView sharedImg = ViewBindings.findChildViewById(rootView, id);
      if (sharedImg == null) {
        break missingId;
      }

      // The binding needs the root's cast to succeed as well as every lookup: targetPomoView and
      // llContent are FrameLayouts, but the root cast below is separate from them.
      id = R.id.targetPomoView;
      FrameLayout targetPomoView = ViewBindings.findChildViewById(rootView, id);
      if (targetPomoView == null) {
        break missingId;
      }

      id = R.id.targetProgress;
      TextView targetProgress = ViewBindings.findChildViewById(rootView, id);
      if (targetProgress == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tv_schedule_label;
      TextView tvScheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleLabel == null) {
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

      // The arguments must stay in the constructor's parameter order. assignPrincipalLayout comes
      // ninth here, which is why it appears after ivScheduleState and not next to assignPrincipal.
      return new ItemDayDetailScheduleLabelBinding((FrameLayout) rootView, animView, animViewTip,
          assignPrincipal, ivItem, ivOpenSub, ivScheduleBirthImg, ivScheduleState,
          assignPrincipalLayout, llContent, llScheduleSubtask, llTimeContainer, mCounterProgress,
          rvView, scheduleSubImg, sharedImg, targetPomoView, targetProgress, tvMemo,
          tvScheduleLabel, tvScheduleSubNum, tvScheduleTime, tvScheduleTitle);
    }
    // Reached only through a break, so id still holds the one that failed. getResourceName gives
    // its full package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
