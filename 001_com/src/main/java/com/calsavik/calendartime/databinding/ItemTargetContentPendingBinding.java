/*
 * Binds one list item with a RelativeLayout root that holds delete, edit and end icons, an image
 * and a SlidingItemMenuLayout. It also holds a LinearLayout progress container, a progress bar,
 * five text views and a divider. inflate creates the layout and hands its root to bind, which
 * resolves thirteen children by id in a fixed order. At the first missing child, bind throws
 * NullPointerException naming it, so a returned object has all fourteen views set.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class ItemTargetContentPendingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final ImageView itemEdit;

  @NonNull
  public final ImageView itemEnd;

  @NonNull
  public final ImageView ivImg;

  /**
   * Kept as a SlidingItemMenuLayout so callers use that widget's own methods without casting.
   */
  @NonNull
  public final SlidingItemMenuLayout llContent;

  /**
   * A LinearLayout child looked up by id like the rest; it is distinct from the RelativeLayout
   * root.
   */
  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar pbPrecentage;

  @NonNull
  public final TextView tvCardDay;

  @NonNull
  public final TextView tvPrecentageHint;

  @NonNull
  public final TextView tvProgressHint;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Assigns all fourteen references unchecked; only bind guarantees each one is present and of the
   * declared type.
   */
  public ItemTargetContentPendingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemDelete, @NonNull ImageView itemEdit, @NonNull ImageView itemEnd,
      @NonNull ImageView ivImg, @NonNull SlidingItemMenuLayout llContent,
      @NonNull LinearLayout llProgress, @NonNull ProgressBar pbPrecentage,
      @NonNull TextView tvCardDay, @NonNull TextView tvPrecentageHint,
      @NonNull TextView tvProgressHint, @NonNull TextView tvState, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemDelete = itemDelete;
    this.itemEdit = itemEdit;
    this.itemEnd = itemEnd;
    this.ivImg = ivImg;
    this.llContent = llContent;
    this.llProgress = llProgress;
    this.pbPrecentage = pbPrecentage;
    this.tvCardDay = tvCardDay;
    this.tvPrecentageHint = tvPrecentageHint;
    this.tvProgressHint = tvProgressHint;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTargetContentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetContentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but attaching by hand gives the root the parent's layout parameters
    // while returning the item root itself. A null parent is only allowed when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.item_target_content_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetContentPendingBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The order of lookups decides the error: if only tv_progress_hint is missing, the first
      // nine succeed and the tenth breaks out with id set to R.id.tv_progress_hint.
      id = R.id.item_delete;
      ImageView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_edit;
      ImageView itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.item_end;
      ImageView itemEnd = ViewBindings.findChildViewById(rootView, id);
      if (itemEnd == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The generic result is cast at this assignment, so a same-id view of another type throws
      // ClassCastException rather than taking the missing-view branch.
      SlidingItemMenuLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      // As with llContent, a view with this id that is not a LinearLayout fails with
      // ClassCastException at this point.
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.pb_precentage;
      ProgressBar pbPrecentage = ViewBindings.findChildViewById(rootView, id);
      if (pbPrecentage == null) {
        break missingId;
      }

      id = R.id.tv_card_day;
      TextView tvCardDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDay == null) {
        break missingId;
      }

      id = R.id.tv_precentage_hint;
      TextView tvPrecentageHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecentageHint == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView tvProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressHint == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups return non-null; the root must be a RelativeLayout
      // for the cast to pass.
      return new ItemTargetContentPendingBinding((RelativeLayout) rootView, itemDelete, itemEdit,
          itemEnd, ivImg, llContent, llProgress, pbPrecentage, tvCardDay, tvPrecentageHint,
          tvProgressHint, tvState, tvTitle, viewLine);
    }
    // id still holds the failed lookup, which getResourceName renders as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
