/*
 * Binds the cell_pomodoro_common layout, whose root is itself a SlidingItemMenuLayout, to eleven
 * references. These are five ImageViews, a delete FrameLayout, two LinearLayouts, two TextViews
 * and the root again under the name slidingMenu. Callers go through an inflate overload or call
 * bind on an existing root. bind resolves ten children by id in a fixed order and throws at the
 * first missing one.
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

public final class CellPomodoroCommonBinding implements ViewBinding {
  /**
   * Typed as SlidingItemMenuLayout rather than a plain layout, so getRoot hands callers the
   * sliding menu directly.
   */
  @NonNull
  public final SlidingItemMenuLayout rootView;

  @NonNull
  public final ImageView floatingWindowMode;

  @NonNull
  public final FrameLayout itemDelete;

  @NonNull
  public final ImageView itemEdit;

  @NonNull
  public final ImageView ivItemAim;

  @NonNull
  public final ImageView ivItemAimProcess;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Holds the same object as rootView; bind casts the root instead of searching for a child.
   */
  @NonNull
  public final SlidingItemMenuLayout slidingMenu;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvItemAimTitle;

  /**
   * Copies the references as given; bind has already checked every looked-up child for null and
   * derives slidingMenu from the root.
   */
  public CellPomodoroCommonBinding(@NonNull SlidingItemMenuLayout rootView,
      @NonNull ImageView floatingWindowMode, @NonNull FrameLayout itemDelete,
      @NonNull ImageView itemEdit, @NonNull ImageView ivItemAim,
      @NonNull ImageView ivItemAimProcess, @NonNull ImageView ivStart,
      @NonNull LinearLayout llContent, @NonNull SlidingItemMenuLayout slidingMenu,
      @NonNull LinearLayout timeLayout, @NonNull TextView tvContent,
      @NonNull TextView tvItemAimTitle) {
    this.rootView = rootView;
    this.floatingWindowMode = floatingWindowMode;
    this.itemDelete = itemDelete;
    this.itemEdit = itemEdit;
    this.ivItemAim = ivItemAim;
    this.ivItemAimProcess = ivItemAimProcess;
    this.ivStart = ivStart;
    this.llContent = llContent;
    this.slidingMenu = slidingMenu;
    this.timeLayout = timeLayout;
    this.tvContent = tvContent;
    this.tvItemAimTitle = tvItemAimTitle;
  }

  @Override
  @NonNull
  public SlidingItemMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPomodoroCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPomodoroCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the SlidingItemMenuLayout root, not the parent, is passed to
    // bind; the parent supplies layout params only.
    View root = inflater.inflate(R.layout.cell_pomodoro_common, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPomodoroCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so after a break id names the first missing
    // child. The order runs from floating_window_mode through tv_item_aim_title, with slidingMenu
    // skipped because it is never searched for.
    missingId: {
      id = R.id.floating_window_mode;
      ImageView floatingWindowMode = ViewBindings.findChildViewById(rootView, id);
      if (floatingWindowMode == null) {
        break missingId;
      }

      id = R.id.item_delete;
      FrameLayout itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_edit;
      ImageView itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.iv_item_aim;
      ImageView ivItemAim = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAim == null) {
        break missingId;
      }

      id = R.id.iv_item_aim_process;
      ImageView ivItemAimProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAimProcess == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so no lookup can fail for it. The cast
      // throws ClassCastException if the root is not a SlidingItemMenuLayout.
      SlidingItemMenuLayout slidingMenu = (SlidingItemMenuLayout) rootView;

      // id is set again here because the step above did not change it; a missing timeLayout
      // therefore reports its own id, not ll_content.
      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_item_aim_title;
      TextView tvItemAimTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAimTitle == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once earlier for slidingMenu, so both fields
      // end up pointing to the same view.
      return new CellPomodoroCommonBinding((SlidingItemMenuLayout) rootView, floatingWindowMode,
          itemDelete, itemEdit, ivItemAim, ivItemAimProcess, ivStart, llContent, slidingMenu,
          timeLayout, tvContent, tvItemAimTitle);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
