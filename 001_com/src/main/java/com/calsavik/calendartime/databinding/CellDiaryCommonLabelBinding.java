/*
 * Wraps the diary entry cell layout and exposes its FrameLayout root and nine child views as final
 * fields, among them the swipe container, the cover image, the delete area and the text fields.
 * inflate builds R.layout.cell_diary_common_label and passes the result to bind, and bind can also
 * be called on an existing view. bind resolves children in field order and throws a
 * NullPointerException naming the first absent ID, so a returned instance never holds a null
 * field.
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
import com.calsavik.calendartime.widget.CircleRectImageView;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class CellDiaryCommonLabelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final CircleRectImageView cover;

  @NonNull
  public final SlidingItemMenuLayout swipeContent;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView day;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final TextView draft;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView week;

  public CellDiaryCommonLabelBinding(@NonNull FrameLayout root, @NonNull ImageView editButton,
      @NonNull CircleRectImageView cover, @NonNull SlidingItemMenuLayout swipeContent,
      @NonNull TextView content, @NonNull TextView day, @NonNull FrameLayout delete,
      @NonNull TextView draft, @NonNull TextView title, @NonNull TextView week) {
    this.root = root;
    this.editButton = editButton;
    this.cover = cover;
    this.swipeContent = swipeContent;
    this.content = content;
    this.day = day;
    this.delete = delete;
    this.draft = draft;
    this.title = title;
    this.week = week;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellDiaryCommonLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDiaryCommonLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params. Adding
    // it afterwards calls addView on parent, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.cell_diary_common_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which searches only the views under rootView. An
   * ID set on the root itself is not found, and a root that is not a ViewGroup makes the first
   * lookup, item_edit, fail.
   */
  @NonNull
  public static CellDiaryCommonLabelBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.item_edit;
      ImageView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CircleRectImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.swipe_content;
      SlidingItemMenuLayout swipeContent = ViewBindings.findChildViewById(rootView, id);
      if (swipeContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      // tv_delete is bound as a FrameLayout, so the view carrying that ID must be a FrameLayout or
      // a subclass, or this assignment throws a ClassCastException.
      FrameLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      TextView draft = ViewBindings.findChildViewById(rootView, id);
      if (draft == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed, so a root of another type fails here
      // with a ClassCastException, not the missing-view error.
      return new CellDiaryCommonLabelBinding((FrameLayout) rootView, editButton, cover,
          swipeContent, content, day, delete, draft, title, week);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
