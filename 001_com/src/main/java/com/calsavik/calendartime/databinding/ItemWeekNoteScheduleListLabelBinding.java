/*
 * Binds R.layout.item_week_note_schedule_list_label, whose FrameLayout root holds nine required
 * children: three ImageViews, two LinearLayouts, a RecyclerView, two TextViews and a
 * SkinCompatTextView. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by id in field order and returns the binding only when all nine are found;
 * otherwise it throws a NullPointerException naming the first missing id.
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

import skin.support.widget.SkinCompatTextView;

/**
 * The constructor takes the children positionally in the same order bind finds them, so a view
 * added to this binding needs a field, a constructor parameter and a lookup in matching places.
 */
public final class ItemWeekNoteScheduleListLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivListLabelBirthImg;

  @NonNull
  public final ImageView ivListLabelState;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final LinearLayout mContent;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final ImageView sharedImg;

  @NonNull
  public final TextView tvListLabelPutoff;

  @NonNull
  public final TextView tvListLabelTime;

  @NonNull
  public final SkinCompatTextView tvListLabelTitle;

  public ItemWeekNoteScheduleListLabelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivListLabelBirthImg, @NonNull ImageView ivListLabelState,
      @NonNull LinearLayout llView, @NonNull LinearLayout mContent, @NonNull RecyclerView rvView,
      @NonNull ImageView sharedImg, @NonNull TextView tvListLabelPutoff,
      @NonNull TextView tvListLabelTime, @NonNull SkinCompatTextView tvListLabelTitle) {
    this.rootView = rootView;
    this.ivListLabelBirthImg = ivListLabelBirthImg;
    this.ivListLabelState = ivListLabelState;
    this.llView = llView;
    this.mContent = mContent;
    this.rvView = rvView;
    this.sharedImg = sharedImg;
    this.tvListLabelPutoff = tvListLabelPutoff;
    this.tvListLabelTime = tvListLabelTime;
    this.tvListLabelTitle = tvListLabelTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekNoteScheduleListLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekNoteScheduleListLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to the addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_week_note_schedule_list_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekNoteScheduleListLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The nine lookups run in order, each overwriting id before it is tried. The first null breaks
    // out, so if rv_view and sharedImg are both absent the message names rv_view, and later ids
    // are never checked.
    missingId: {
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

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.mContent;
      LinearLayout mContent = ViewBindings.findChildViewById(rootView, id);
      if (mContent == null) {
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
      // findChildViewById is generic, so the result is cast to SkinCompatTextView on assignment. A
      // view with this id of another type fails with ClassCastException rather than the
      // missing-view message.
      SkinCompatTextView tvListLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelTitle == null) {
        break missingId;
      }

      // All nine children are non-null here; only the root's FrameLayout cast can still fail.
      return new ItemWeekNoteScheduleListLabelBinding((FrameLayout) rootView, ivListLabelBirthImg,
          ivListLabelState, llView, mContent, rvView, sharedImg, tvListLabelPutoff, tvListLabelTime,
          tvListLabelTitle);
    }
    // The resource name has the form package:id/entry, for example ending in id/ll_view when that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
