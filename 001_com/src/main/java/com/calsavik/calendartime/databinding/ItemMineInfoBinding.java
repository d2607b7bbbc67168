/*
 * Holds typed references to the views of the item_mine_info layout. inflate creates the views and
 * always hands the root to bind. bind finds six children by id and reuses the root itself for the
 * layout field, so rootView and layout point to the same FrameLayout. An absent child makes bind
 * throw a NullPointerException naming the first missing id.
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
import com.calsavik.calendartime.widget.CircleRectImageView;

public final class ItemMineInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView content;

  /**
   * Same object as rootView; it is set from the root, not looked up.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final CircleRectImageView icon;

  @NonNull
  public final LinearLayout nickLayout;

  @NonNull
  public final TextView title;

  public ItemMineInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowRight,
      @NonNull View bottomLine, @NonNull TextView content, @NonNull FrameLayout layout,
      @NonNull CircleRectImageView icon, @NonNull LinearLayout nickLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.bottomLine = bottomLine;
    this.content = content;
    this.layout = layout;
    this.icon = icon;
    this.nickLayout = nickLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_info, parent, false);
    // parent must be non-null here: attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineInfoBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it holds the id of the first view not found.
    int id;
    missingId: {
      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      // Typed as plain View, so any view class under bottom_line is accepted; only its absence
      // fails.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken by casting the root instead of by a lookup, so no id check is made for this field. A
      // root that is not a FrameLayout throws ClassCastException here.
      FrameLayout layout = (FrameLayout) rootView;

      id = R.id.icon;
      CircleRectImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nickLayout;
      LinearLayout nickLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMineInfoBinding((FrameLayout) rootView, arrowRight, bottomLine, content,
          layout, icon, nickLayout, title);
    }
    // Example: if nickLayout is absent, arrow_right, bottom_line, content and icon have already
    // been found. id is then R.id.nickLayout, and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
