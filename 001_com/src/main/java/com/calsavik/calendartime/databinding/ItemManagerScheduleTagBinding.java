/*
 * Keeps typed references to the views of the item_manager_schedule_tag layout so callers can use
 * them without repeated id lookups. Both inflate methods end in bind, and bind can also be called
 * directly on a root inflated elsewhere. bind looks up nine child views by id in a fixed order and
 * builds the instance only when every one is found. The first missing view stops the search and
 * raises a NullPointerException that names its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class ItemManagerScheduleTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final SlidingItemMenuLayout itemMenu;

  @NonNull
  public final LinearLayout itemTagLl;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout sharedPersonLayout;

  @NonNull
  public final ImageView sharedTipImg;

  @NonNull
  public final TextView tvContent;

  public ItemManagerScheduleTagBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout iconLayout, @NonNull SlidingItemMenuLayout itemMenu,
      @NonNull LinearLayout itemTagLl, @NonNull ImageView ivDel, @NonNull ImageView ivDelete,
      @NonNull ImageView ivImg, @NonNull LinearLayout sharedPersonLayout,
      @NonNull ImageView sharedTipImg, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.itemMenu = itemMenu;
    this.itemTagLl = itemTagLl;
    this.ivDel = ivDel;
    this.ivDelete = ivDelete;
    this.ivImg = ivImg;
    this.sharedPersonLayout = sharedPersonLayout;
    this.sharedTipImg = sharedTipImg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManagerScheduleTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerScheduleTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root and not the parent. A given
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_manager_schedule_tag, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: calling with attachToParent true and a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerScheduleTagBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so after any break this variable names exactly
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.iconLayout;
      // Searches below rootView for the id. A view of another class under that id fails this typed
      // assignment with ClassCastException rather than taking the missing-view path.
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.item_menu;
      SlidingItemMenuLayout itemMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemMenu == null) {
        break missingId;
      }

      id = R.id.itemTagLl;
      LinearLayout itemTagLl = ViewBindings.findChildViewById(rootView, id);
      if (itemTagLl == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.sharedPersonLayout;
      LinearLayout sharedPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharedPersonLayout == null) {
        break missingId;
      }

      id = R.id.sharedTipImg;
      ImageView sharedTipImg = ViewBindings.findChildViewById(rootView, id);
      if (sharedTipImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemManagerScheduleTagBinding((FrameLayout) rootView, iconLayout, itemMenu,
          itemTagLl, ivDel, ivDelete, ivImg, sharedPersonLayout, sharedTipImg, tvContent);
    }
    // Example: if iv_del is absent, the block exits with id equal to R.id.iv_del. The message then
    // ends with that id's full resource name, of the form package:id/iv_del, and the lookups from
    // iv_img onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
