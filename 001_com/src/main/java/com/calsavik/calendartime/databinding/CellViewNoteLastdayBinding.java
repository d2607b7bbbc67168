/*
 * Binds the cell_view_note_lastday layout to typed view fields. Either inflate overload builds the
 * view tree and hands it to bind, which looks up each required child by ID and returns the holder,
 * or throws naming the first ID it could not find. The root must be a SlidingItemMenuLayout, and
 * that one object is exposed as both rootView and swipeLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class CellViewNoteLastdayBinding implements ViewBinding {
  @NonNull
  public final SlidingItemMenuLayout rootView;

  @NonNull
  public final TextView itemTipView;

  /**
   * This is the same object as rootView. bind casts the root instead of searching for a child, so
   * no missing-ID check covers this field.
   */
  @NonNull
  public final SlidingItemMenuLayout swipeLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownHint;

  /**
   * Typed as FrameLayout. The assignment in bind casts whatever view carries tv_label_item_delete,
   * so a different widget type under that ID throws ClassCastException instead of binding.
   */
  @NonNull
  public final FrameLayout tvLabelItemDelete;

  @NonNull
  public final TextView tvTitle;

  public CellViewNoteLastdayBinding(@NonNull SlidingItemMenuLayout rootView,
      @NonNull TextView itemTipView, @NonNull SlidingItemMenuLayout swipeLayout,
      @NonNull TextView tvContent, @NonNull TextView tvCountdown,
      @NonNull TextView tvCountdownHint, @NonNull FrameLayout tvLabelItemDelete,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemTipView = itemTipView;
    this.swipeLayout = swipeLayout;
    this.tvContent = tvContent;
    this.tvCountdown = tvCountdown;
    this.tvCountdownHint = tvCountdownHint;
    this.tvLabelItemDelete = tvLabelItemDelete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SlidingItemMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewNoteLastdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout params, then adds the
   * root itself when asked. parent must be non-null whenever attachToParent is true, because it is
   * dereferenced.
   */
  @NonNull
  public static CellViewNoteLastdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_view_note_lastday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id before searching. When a view is missing, the break therefore
   * leaves id naming exactly that view. Lookups run in a fixed order, so if several views are
   * absent, the first one checked is the one reported.
   */
  @NonNull
  public static CellViewNoteLastdayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemTipView;
      TextView itemTipView = ViewBindings.findChildViewById(rootView, id);
      if (itemTipView == null) {
        break missingId;
      }

      // The cast runs only after itemTipView has been found. A root of another type throws
      // ClassCastException here rather than the missing-ID error below.
      SlidingItemMenuLayout swipeLayout = (SlidingItemMenuLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown_hint;
      TextView tvCountdownHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHint == null) {
        break missingId;
      }

      id = R.id.tv_label_item_delete;
      FrameLayout tvLabelItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelItemDelete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CellViewNoteLastdayBinding((SlidingItemMenuLayout) rootView, itemTipView,
          swipeLayout, tvContent, tvCountdown, tvCountdownHint, tvLabelItemDelete, tvTitle);
    }
    // Reached only through a break. Turning the numeric ID into its resource name gives a readable
    // message; for example, a missing tv_title reports a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
