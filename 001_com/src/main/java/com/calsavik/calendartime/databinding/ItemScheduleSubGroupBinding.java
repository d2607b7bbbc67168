/*
 * Binds the item_schedule_sub_group layout, a FrameLayout root with thirty-one required children,
 * to final fields of their exact view types so item code can reach them without lookups. Both
 * inflate overloads pass the inflated root to bind, which resolves every child by id in one fixed
 * sequence and calls the constructor only when all are present; the first absent id ends the
 * sequence with a NullPointerException carrying its resource name. The class keeps no state
 * besides these references and sets no listeners, adapters or text of its own.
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
import com.calsavik.calendartime.widget.SlidingItemContainer;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class ItemScheduleSubGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout, and the id lookups never match
   * the root itself because they only search its descendants.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Capitalized to match the id R.id.SlidingItem exactly; it is typed as SlidingItemContainer, so
   * the layout element must be that class or a subclass.
   */
  @NonNull
  public final SlidingItemContainer SlidingItem;

  /**
   * Read from R.id.assign_Principal, whose mixed case differs from this camel-case field name.
   */
  @NonNull
  public final TextView assignPrincipal;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView imageScheduleSubtask;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivOpenSub;

  @NonNull
  public final ImageView ivScheduleBirthImg;

  @NonNull
  public final ImageView ivScheduleState;

  @NonNull
  public final ConstraintLayout leftContent;

  @NonNull
  public final TextView leftFlag;

  /**
   * Found under ll_assign_principal, a different id from the TextView assignPrincipal, which is
   * looked up separately under assign_Principal.
   */
  @NonNull
  public final LinearLayout llAssignPrincipal;

  /**
   * Despite the ll prefix this is typed SlidingItemMenuLayout and found under R.id.ll_content, so
   * callers get that type, not a LinearLayout.
   */
  @NonNull
  public final SlidingItemMenuLayout llContent;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final LinearLayout llScheduleSubtask;

  @NonNull
  public final LinearLayout llTimeContainer;

  @NonNull
  public final LinearLayout llView;

  /**
   * Only looked up here; the binding sets no adapter or layout manager, so code using rvView has
   * to supply both before it shows any items.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final ImageView sharedImg;

  /**
   * This and the six tvLabelItem fields after it are FrameLayouts, not TextViews, despite the tv
   * prefix; each comes from the matching tv_label_item_ id and must be a FrameLayout in the
   * layout.
   */
  @NonNull
  public final FrameLayout tvLabelItemDelete;

  @NonNull
  public final FrameLayout tvLabelItemEdit;

  @NonNull
  public final FrameLayout tvLabelItemEmpty;

  @NonNull
  public final FrameLayout tvLabelItemEnd;

  @NonNull
  public final FrameLayout tvLabelItemInvite;

  @NonNull
  public final FrameLayout tvLabelItemShare;

  @NonNull
  public final FrameLayout tvLabelItemTomato;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvPutoffTime;

  @NonNull
  public final TextView tvScheduleLabel;

  @NonNull
  public final TextView tvScheduleSubNum;

  @NonNull
  public final TextView tvScheduleTime;

  @NonNull
  public final TextView tvScheduleTitle;

  /**
   * Takes the root plus all thirty-one children positionally, in field order; many neighbours
   * share a type, such as the seven FrameLayouts and eight TextViews, so swapped arguments still
   * compile and bind the wrong views. Nothing is looked up or checked here.
   */
  public ItemScheduleSubGroupBinding(@NonNull FrameLayout rootView,
      @NonNull SlidingItemContainer SlidingItem, @NonNull TextView assignPrincipal,
      @NonNull ImageView delIv, @NonNull ImageView imageScheduleSubtask, @NonNull ImageView ivFocus,
      @NonNull ImageView ivOpenSub, @NonNull ImageView ivScheduleBirthImg,
      @NonNull ImageView ivScheduleState, @NonNull ConstraintLayout leftContent,
      @NonNull TextView leftFlag, @NonNull LinearLayout llAssignPrincipal,
      @NonNull SlidingItemMenuLayout llContent, @NonNull LinearLayout llContentView,
      @NonNull LinearLayout llScheduleSubtask, @NonNull LinearLayout llTimeContainer,
      @NonNull LinearLayout llView, @NonNull RecyclerView rvView, @NonNull ImageView sharedImg,
      @NonNull FrameLayout tvLabelItemDelete, @NonNull FrameLayout tvLabelItemEdit,
      @NonNull FrameLayout tvLabelItemEmpty, @NonNull FrameLayout tvLabelItemEnd,
      @NonNull FrameLayout tvLabelItemInvite, @NonNull FrameLayout tvLabelItemShare,
      @NonNull FrameLayout tvLabelItemTomato, @NonNull TextView tvMemo,
      @NonNull TextView tvPutoffTime, @NonNull TextView tvScheduleLabel,
      @NonNull TextView tvScheduleSubNum, @NonNull TextView tvScheduleTime,
      @NonNull TextView tvScheduleTitle) {
    this.rootView = rootView;
    this.SlidingItem = SlidingItem;
    this.assignPrincipal = assignPrincipal;
    this.delIv = delIv;
    this.imageScheduleSubtask = imageScheduleSubtask;
    this.ivFocus = ivFocus;
    this.ivOpenSub = ivOpenSub;
    this.ivScheduleBirthImg = ivScheduleBirthImg;
    this.ivScheduleState = ivScheduleState;
    this.leftContent = leftContent;
    this.leftFlag = leftFlag;
    this.llAssignPrincipal = llAssignPrincipal;
    this.llContent = llContent;
    this.llContentView = llContentView;
    this.llScheduleSubtask = llScheduleSubtask;
    this.llTimeContainer = llTimeContainer;
    this.llView = llView;
    this.rvView = rvView;
    this.sharedImg = sharedImg;
    this.tvLabelItemDelete = tvLabelItemDelete;
    this.tvLabelItemEdit = tvLabelItemEdit;
    this.tvLabelItemEmpty = tvLabelItemEmpty;
    this.tvLabelItemEnd = tvLabelItemEnd;
    this.tvLabelItemInvite = tvLabelItemInvite;
    this.tvLabelItemShare = tvLabelItemShare;
    this.tvLabelItemTomato = tvLabelItemTomato;
    this.tvMemo = tvMemo;
    this.tvPutoffTime = tvPutoffTime;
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
  public static ItemScheduleSubGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root, so its layout_ attributes
    // are dropped and a container adding it later falls back to its own default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleSubGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the root's layout_ attributes
    // while false stops it attaching; attaching by hand keeps the returned view the layout root,
    // since with attach true the inflater would return the parent and bind would cast that.
    View root = inflater.inflate(R.layout.item_schedule_sub_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleSubGroupBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Lookups follow the ids in ASCII order, uppercase SlidingItem first and tv_schedule_title
    // last, and stop at the first miss; with tv_memo and ll_view both missing, id still holds
    // R.id.ll_view at the break, so only ll_view is reported and tv_memo is never searched.
    missingId: {
      id = R.id.SlidingItem;
      // findChildViewById hands back the found view cast to the declared type without checking it,
      // so a layout element of the wrong class fails here with a ClassCastException instead of
      // producing null.
      SlidingItemContainer SlidingItem = ViewBindings.findChildViewById(rootView, id);
      if (SlidingItem == null) {
        break missingId;
      }

      id = R.id.assign_Principal;
      TextView assignPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (assignPrincipal == null) {
        break missingId;
      }

      id = R.id.delIv;
      ImageView delIv = ViewBindings.findChildViewById(rootView, id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.image_schedule_subtask;
      ImageView imageScheduleSubtask = ViewBindings.findChildViewById(rootView, id);
      if (imageScheduleSubtask == null) {
        break missingId;
      }

      id = R.id.iv_focus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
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

      id = R.id.left_content;
      ConstraintLayout leftContent = ViewBindings.findChildViewById(rootView, id);
      if (leftContent == null) {
        break missingId;
      }

      id = R.id.left_flag;
      TextView leftFlag = ViewBindings.findChildViewById(rootView, id);
      if (leftFlag == null) {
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

      id = R.id.ll_content_view;
      LinearLayout llContentView = ViewBindings.findChildViewById(rootView, id);
      if (llContentView == null) {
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

      id = R.id.tv_label_item_edit;
      FrameLayout tvLabelItemEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemEdit == null) {
        break missingId;
      }

      id = R.id.tv_label_item_empty;
      FrameLayout tvLabelItemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemEmpty == null) {
        break missingId;
      }

      id = R.id.tv_label_item_end;
      FrameLayout tvLabelItemEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemEnd == null) {
        break missingId;
      }

      id = R.id.tv_label_item_invite;
      FrameLayout tvLabelItemInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemInvite == null) {
        break missingId;
      }

      id = R.id.tv_label_item_share;
      FrameLayout tvLabelItemShare = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemShare == null) {
        break missingId;
      }

      id = R.id.tv_label_item_tomato;
      FrameLayout tvLabelItemTomato = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemTomato == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tv_putoff_time;
      TextView tvPutoffTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPutoffTime == null) {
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

      // Reached only when all thirty-one lookups returned a view; the FrameLayout cast here throws
      // a ClassCastException if the layout's root is another type.
      return new ItemScheduleSubGroupBinding((FrameLayout) rootView, SlidingItem, assignPrincipal,
          delIv, imageScheduleSubtask, ivFocus, ivOpenSub, ivScheduleBirthImg, ivScheduleState,
          leftContent, leftFlag, llAssignPrincipal, llContent, llContentView, llScheduleSubtask,
          llTimeContainer, llView, rvView, sharedImg, tvLabelItemDelete, tvLabelItemEdit,
          tvLabelItemEmpty, tvLabelItemEnd, tvLabelItemInvite, tvLabelItemShare, tvLabelItemTomato,
          tvMemo, tvPutoffTime, tvScheduleLabel, tvScheduleSubNum, tvScheduleTime, tvScheduleTitle);
    }
    // getResourceName turns the int id into its package:id/entry name for the message, ending in
    // id/ll_view for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
