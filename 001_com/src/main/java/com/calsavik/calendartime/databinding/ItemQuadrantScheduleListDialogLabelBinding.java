/*
 * Gives typed access to the views of the item_quadrant_schedule_list_dialog_label layout,
 * including a SlidingItemMenuLayout and a nested RecyclerView. A caller gets an instance from
 * inflate, which builds the tree and may attach it before delegating to bind, or from bind on a
 * tree it already has. bind resolves ids in a fixed order and stops at the first absent one with
 * an exception naming it, so a binding returned by bind holds a view for every field. The field
 * names, types and ids match the list-label binding; only the layout resource differs.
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

public final class ItemQuadrantScheduleListDialogLabelBinding implements ViewBinding {
  /**
   * The root of the inflated or supplied tree; unlike some other bindings, this one has no
   * separate rootLayout field.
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
   * A SlidingItemMenuLayout reference; this binding only locates it and sets none of its state.
   */
  @NonNull
  public final SlidingItemMenuLayout listLabelContent;

  @NonNull
  public final LinearLayout llView;

  /**
   * Only the reference is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final ImageView sharedImg;

  /**
   * Typed as an ImageView and found by R.id.tv_list_label_item_delete.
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
   * Stores the references without validation; bind is the path that rejects missing views.
   */
  public ItemQuadrantScheduleListDialogLabelBinding(@NonNull FrameLayout rootView,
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
  public static ItemQuadrantScheduleListDialogLabelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflated root has no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuadrantScheduleListDialogLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching, if requested, happens in the next step so that
    // bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.item_quadrant_schedule_list_dialog_label, parent, false);
    // attachToParent true with a null parent would fail at addView, so callers must pair true with
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuadrantScheduleListDialogLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id first means a break leaves it on the failed lookup; for example, if the first
      // two image views exist but iv_open_sub does not, id ends as R.id.iv_open_sub.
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
      // findChildViewById is generic, so the result is cast to SlidingItemMenuLayout on
      // assignment; a view of another class at this id throws ClassCastException instead of
      // reaching the null check.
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

      // The root is cast to FrameLayout only here, after all children are found, so a wrong root
      // type surfaces as a ClassCastException only when nothing is missing.
      return new ItemQuadrantScheduleListDialogLabelBinding((FrameLayout) rootView,
          ivListLabelBirthImg, ivListLabelState, ivOpenSub, listLabelContent, llView, rvView,
          sharedImg, tvListLabelItemDelete, tvListLabelPutoff, tvListLabelTime, tvListLabelTitle,
          tvMemo);
    }
    // Converts the stored id into its package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup order decides which single id appears when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
