/*
 * Exposes the views of the item_quadrant_schedule_list_label layout as final, typed fields.
 * inflate builds the tree and may attach it, then calls bind. bind checks each required id in turn
 * and throws at the first absent one. A returned binding therefore points at a view for every
 * field. It uses the same ids and types as the dialog-label binding but inflates a different
 * layout resource.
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

public final class ItemQuadrantScheduleListLabelBinding implements ViewBinding {
  /**
   * The root FrameLayout; bind supplies it by casting the view it was given.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivListLabelBirthImg;

  @NonNull
  public final ImageView ivListLabelState;

  @NonNull
  public final ImageView ivOpenSub;

  /**
   * Only located here; the binding sets no state on this SlidingItemMenuLayout.
   */
  @NonNull
  public final SlidingItemMenuLayout listLabelContent;

  @NonNull
  public final LinearLayout llView;

  /**
   * Bound as a plain reference; setting up the list is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final ImageView sharedImg;

  /**
   * An ImageView, found by R.id.tv_list_label_item_delete.
   */
  @NonNull
  public final ImageView tvListLabelItemDelete;

  @NonNull
  public final TextView tvListLabelPutoff;

  @NonNull
  public final TextView tvListLabelTime;

  @NonNull
  public final TextView tvListLabelTitle;

  @NonNull
  public final TextView tvMemo;

  /**
   * The constructor trusts its arguments and checks nothing, so the non-null guarantee holds only
   * for instances made by bind.
   */
  public ItemQuadrantScheduleListLabelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivListLabelBirthImg, @NonNull ImageView ivListLabelState,
      @NonNull ImageView ivOpenSub, @NonNull SlidingItemMenuLayout listLabelContent,
      @NonNull LinearLayout llView, @NonNull RecyclerView rvView, @NonNull ImageView sharedImg,
      @NonNull ImageView tvListLabelItemDelete, @NonNull TextView tvListLabelPutoff,
      @NonNull TextView tvListLabelTime, @NonNull TextView tvListLabelTitle,
      @NonNull TextView tvMemo) {
    this.rootView = rootView;
    this.ivListLabelBirthImg = ivListLabelBirthImg;
    this.ivListLabelState = ivListLabelState;
    this.ivOpenSub = ivOpenSub;
    this.listLabelContent = listLabelContent;
    this.llView = llView;
    this.rvView = rvView;
    this.sharedImg = sharedImg;
    this.tvListLabelItemDelete = tvListLabelItemDelete;
    this.tvListLabelPutoff = tvListLabelPutoff;
    this.tvListLabelTime = tvListLabelTime;
    this.tvListLabelTitle = tvListLabelTitle;
    this.tvMemo = tvMemo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuadrantScheduleListLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuadrantScheduleListLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; the view is not
    // attached at this step.
    View root = inflater.inflate(R.layout.item_quadrant_schedule_list_label, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-id exception from bind comes after the view has already been attached.
    return bind(root);
  }

  @NonNull
  public static ItemQuadrantScheduleListLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so on a break it names the view that failed; if
      // everything up to ll_view is found but rv_view is not, id ends as R.id.rv_view.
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

      id = R.id.iv_open_sub;
      ImageView ivOpenSub = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenSub == null) {
        break missingId;
      }

      id = R.id.list_label_content;
      // The generic lookup casts to SlidingItemMenuLayout on assignment, so a view of a different
      // class throws ClassCastException here.
      SlidingItemMenuLayout listLabelContent = ViewBindings.findChildViewById(rootView, id);
      if (listLabelContent == null) {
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

      id = R.id.tv_list_label_item_delete;
      ImageView tvListLabelItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelItemDelete == null) {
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

      id = R.id.tv_memo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds; the root cast to FrameLayout can still throw
      // ClassCastException at this point.
      return new ItemQuadrantScheduleListLabelBinding((FrameLayout) rootView, ivListLabelBirthImg,
          ivListLabelState, ivOpenSub, listLabelContent, llView, rvView, sharedImg,
          tvListLabelItemDelete, tvListLabelPutoff, tvListLabelTime, tvListLabelTitle, tvMemo);
    }
    // Turns the numeric id into its readable resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
