/*
 * Holds typed references to every view of the item_aim_module layout, so callers can reach its
 * images, texts, frames, progress view and sliding menu without repeated id lookups. Callers
 * either inflate the layout through one of the two inflate methods, both of which end in bind, or
 * pass an already inflated root straight to bind. bind looks up each required child by id in a
 * fixed order and stops at the first one that is absent, throwing an exception that names it. When
 * all are found it builds one instance whose final fields never change afterwards.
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
import com.calsavik.calendartime.widget.pomodoro.CounterProgressView;

public final class ItemAimModuleBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the root to SlidingItemMenuLayout, so a layout whose root is
   * another type fails with ClassCastException instead of producing a binding.
   */
  @NonNull
  public final SlidingItemMenuLayout rootView;

  @NonNull
  public final View animView;

  @NonNull
  public final FrameLayout flItemAimComplete;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final ImageView itemEdit;

  @NonNull
  public final ImageView itemEnd;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivItemAim;

  @NonNull
  public final ImageView ivItemAimComplete;

  @NonNull
  public final ImageView ivItemAimCompleteProcess;

  @NonNull
  public final ImageView ivItemAimProcess;

  /**
   * Not a separate child: bind assigns it the same object as rootView, so the two fields always
   * refer to one view.
   */
  @NonNull
  public final SlidingItemMenuLayout slidingMenu;

  @NonNull
  public final LinearLayout llItemAimFirst;

  @NonNull
  public final CounterProgressView mCounterProgress;

  @NonNull
  public final ImageView mTargetCompleteBg;

  @NonNull
  public final FrameLayout pomodoroUnderway;

  @NonNull
  public final TextView tvItemAimBody;

  @NonNull
  public final TextView tvItemAimTitle;

  @NonNull
  public final TextView tvPriorityContent;

  /**
   * Only stores the references it is given and checks none of them; calling bind is the way to
   * make sure each one is non-null and comes from the same inflated tree.
   */
  public ItemAimModuleBinding(@NonNull SlidingItemMenuLayout rootView, @NonNull View animView,
      @NonNull FrameLayout flItemAimComplete, @NonNull ImageView itemDelete,
      @NonNull ImageView itemEdit, @NonNull ImageView itemEnd, @NonNull ImageView ivItem,
      @NonNull ImageView ivItemAim, @NonNull ImageView ivItemAimComplete,
      @NonNull ImageView ivItemAimCompleteProcess, @NonNull ImageView ivItemAimProcess,
      @NonNull SlidingItemMenuLayout slidingMenu, @NonNull LinearLayout llItemAimFirst,
      @NonNull CounterProgressView mCounterProgress, @NonNull ImageView mTargetCompleteBg,
      @NonNull FrameLayout pomodoroUnderway, @NonNull TextView tvItemAimBody,
      @NonNull TextView tvItemAimTitle, @NonNull TextView tvPriorityContent) {
    this.rootView = rootView;
    this.animView = animView;
    this.flItemAimComplete = flItemAimComplete;
    this.itemDelete = itemDelete;
    this.itemEdit = itemEdit;
    this.itemEnd = itemEnd;
    this.ivItem = ivItem;
    this.ivItemAim = ivItemAim;
    this.ivItemAimComplete = ivItemAimComplete;
    this.ivItemAimCompleteProcess = ivItemAimCompleteProcess;
    this.ivItemAimProcess = ivItemAimProcess;
    this.slidingMenu = slidingMenu;
    this.llItemAimFirst = llItemAimFirst;
    this.mCounterProgress = mCounterProgress;
    this.mTargetCompleteBg = mTargetCompleteBg;
    this.pomodoroUnderway = pomodoroUnderway;
    this.tvItemAimBody = tvItemAimBody;
    this.tvItemAimTitle = tvItemAimTitle;
    this.tvPriorityContent = tvPriorityContent;
  }

  @Override
  @NonNull
  public SlidingItemMenuLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static ItemAimModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAimModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root, but never lets it
    // attach; attaching, when asked for, is done just below by addView, before bind runs on the
    // root.
    View root = inflater.inflate(R.layout.item_aim_module, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first records its id in id, so that if the lookup returns null the break leaves id
   * pointing at the missing view. For example, if only tv_item_aim_title is absent, every earlier
   * lookup succeeds, id holds R.id.tv_item_aim_title at the break, and the exception message ends
   * with that resource's name.
   */
  @NonNull
  public static ItemAimModuleBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return at the end of the block and falls through to the throw, so the
    // method never returns a binding with a null field.
    missingId: {
      id = R.id.animView;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.fl_item_aim_complete;
      FrameLayout flItemAimComplete = ViewBindings.findChildViewById(rootView, id);
      if (flItemAimComplete == null) {
        break missingId;
      }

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

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.iv_item_aim;
      ImageView ivItemAim = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAim == null) {
        break missingId;
      }

      id = R.id.iv_item_aim_complete;
      ImageView ivItemAimComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAimComplete == null) {
        break missingId;
      }

      id = R.id.iv_item_aim_complete_process;
      ImageView ivItemAimCompleteProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAimCompleteProcess == null) {
        break missingId;
      }

      id = R.id.iv_item_aim_process;
      ImageView ivItemAimProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAimProcess == null) {
        break missingId;
      }

      // The sliding menu is the root itself, so no id is looked up and id keeps the previous
      // value; a failure here is a ClassCastException, not the missing-view exception.
      SlidingItemMenuLayout slidingMenu = (SlidingItemMenuLayout) rootView;

      id = R.id.ll_item_aim_first;
      LinearLayout llItemAimFirst = ViewBindings.findChildViewById(rootView, id);
      if (llItemAimFirst == null) {
        break missingId;
      }

      id = R.id.mCounterProgress;
      CounterProgressView mCounterProgress = ViewBindings.findChildViewById(rootView, id);
      if (mCounterProgress == null) {
        break missingId;
      }

      id = R.id.mTargetCompleteBg;
      ImageView mTargetCompleteBg = ViewBindings.findChildViewById(rootView, id);
      if (mTargetCompleteBg == null) {
        break missingId;
      }

      id = R.id.pomodoroUnderway;
      FrameLayout pomodoroUnderway = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroUnderway == null) {
        break missingId;
      }

      id = R.id.tv_item_aim_body;
      TextView tvItemAimBody = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAimBody == null) {
        break missingId;
      }

      id = R.id.tv_item_aim_title;
      TextView tvItemAimTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAimTitle == null) {
        break missingId;
      }

      id = R.id.tv_priority_content;
      TextView tvPriorityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityContent == null) {
        break missingId;
      }

      return new ItemAimModuleBinding((SlidingItemMenuLayout) rootView, animView,
          flItemAimComplete, itemDelete, itemEdit, itemEnd, ivItem, ivItemAim, ivItemAimComplete,
          ivItemAimCompleteProcess, ivItemAimProcess, slidingMenu, llItemAimFirst,
          mCounterProgress, mTargetCompleteBg, pomodoroUnderway, tvItemAimBody, tvItemAimTitle,
          tvPriorityContent);
    }
    // getResourceName turns the stored numeric id into its full resource name for the message;
    // this line is reached only from a break, after which id holds the id of the first child not
    // found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
