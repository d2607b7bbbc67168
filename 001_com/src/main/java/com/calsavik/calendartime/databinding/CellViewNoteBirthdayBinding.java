/*
 * Wraps the views of cell_view_note_birthday, a row whose root is a SlidingItemMenuLayout. bind
 * resolves seven children by id, a FrameLayout, an ImageView and five TextViews, and also stores
 * the root as slidingLayout. The inflate overloads build the row detached, add it to a parent only
 * when attachToParent is true, then call bind. If an id is not found, bind builds nothing and
 * throws a NullPointerException with that id's resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class CellViewNoteBirthdayBinding implements ViewBinding {
  @NonNull
  public final SlidingItemMenuLayout rootView;

  /**
   * Filled from the view whose id is item_delete; no id named deleteLayout is looked up.
   */
  @NonNull
  public final FrameLayout deleteLayout;

  @NonNull
  public final ImageView itemEdit;

  /**
   * Same instance as rootView, assigned from the root in bind.
   */
  @NonNull
  public final SlidingItemMenuLayout slidingLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  public CellViewNoteBirthdayBinding(@NonNull SlidingItemMenuLayout rootView,
      @NonNull FrameLayout deleteLayout, @NonNull ImageView itemEdit,
      @NonNull SlidingItemMenuLayout slidingLayout, @NonNull TextView tvContent,
      @NonNull TextView tvCountdown, @NonNull TextView tvCountdownHint, @NonNull TextView tvName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.itemEdit = itemEdit;
    this.slidingLayout = slidingLayout;
    this.tvContent = tvContent;
    this.tvCountdown = tvCountdown;
    this.tvCountdownHint = tvCountdownHint;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SlidingItemMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellViewNoteBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params to whoever adds the row later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellViewNoteBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; attaching, if asked, goes through
    // addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.cell_view_note_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellViewNoteBirthdayBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // First lookup; if it fails, id still holds R.id.item_delete when the exception is built
      // below.
      id = R.id.item_delete;
      FrameLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.item_edit;
      ImageView itemEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemEdit == null) {
        break missingId;
      }

      // Taken from the root between the item_edit and tv_content lookups; a root of another type
      // throws ClassCastException here instead of the missing-id exception.
      SlidingItemMenuLayout slidingLayout = (SlidingItemMenuLayout) rootView;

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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CellViewNoteBirthdayBinding((SlidingItemMenuLayout) rootView, deleteLayout,
          itemEdit, slidingLayout, tvContent, tvCountdown, tvCountdownHint, tvName, tvTitle);
    }
    // The message names only the first missing view, e.g. tv_countdown when both it and tv_name
    // are absent, because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
