/*
 * Binds one list item with a RelativeLayout root, holding delete, edit and end icons, an image, a
 * SlidingItemMenuLayout, four text views and a divider. Both inflate overloads create the layout
 * and pass its root to bind. bind resolves the ten children by id in declaration order and, on the
 * first absent one, stops and throws NullPointerException with that id's resource name. Callers
 * therefore get either every view or an exception, never a partly filled object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class ItemTargetContentNoStartBinding implements ViewBinding {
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
   * Kept as a SlidingItemMenuLayout so callers can use that widget's own methods directly.
   */
  @NonNull
  public final SlidingItemMenuLayout llContent;

  @NonNull
  public final TextView tvCardDay;

  @NonNull
  public final TextView tvStartHint;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Copies the references without validation; objects built here directly carry no guarantee that
   * the views belong to one layout.
   */
  public ItemTargetContentNoStartBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemDelete, @NonNull ImageView itemEdit, @NonNull ImageView itemEnd,
      @NonNull ImageView ivImg, @NonNull SlidingItemMenuLayout llContent,
      @NonNull TextView tvCardDay, @NonNull TextView tvStartHint, @NonNull TextView tvState,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemDelete = itemDelete;
    this.itemEdit = itemEdit;
    this.itemEnd = itemEnd;
    this.ivImg = ivImg;
    this.llContent = llContent;
    this.tvCardDay = tvCardDay;
    this.tvStartHint = tvStartHint;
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
  public static ItemTargetContentNoStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTargetContentNoStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching applies its layout parameters yet keeps the returned view
    // as the item root, which bind casts. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_target_content_no_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTargetContentNoStartBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves id on the failing view; if only tv_start_hint
      // is missing, six lookups succeed and the seventh breaks out with id equal to
      // R.id.tv_start_hint.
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
      // The lookup's generic return is cast here, so a view with this id that is not a
      // SlidingItemMenuLayout throws ClassCastException instead of the missing-view exception.
      SlidingItemMenuLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_card_day;
      TextView tvCardDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDay == null) {
        break missingId;
      }

      id = R.id.tv_start_hint;
      TextView tvStartHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStartHint == null) {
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

      // Reached only when every lookup succeeded; the root must be a RelativeLayout or the cast
      // fails.
      return new ItemTargetContentNoStartBinding((RelativeLayout) rootView, itemDelete, itemEdit,
          itemEnd, ivImg, llContent, tvCardDay, tvStartHint, tvState, tvTitle, viewLine);
    }
    // Converts the recorded id into a package:id/entry name so the exception points at the layout
    // element that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
