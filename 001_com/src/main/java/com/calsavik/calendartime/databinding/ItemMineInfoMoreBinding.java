/*
 * Binds the item_mine_info_more layout, a FrameLayout root with one image view and one text view.
 * Every inflate call ends in bind, and bind refuses to build an instance if either view is
 * missing.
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

public final class ItemMineInfoMoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final TextView content;

  public ItemMineInfoMoreBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowDown,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineInfoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineInfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned. Attaching to parent is done separately,
    // and parent then must be non-null.
    View root = inflater.inflate(R.layout.item_mine_info_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineInfoMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow_down then content, so when both are absent only arrow_down is
    // reported.
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ItemMineInfoMoreBinding((FrameLayout) rootView, arrowDown, content);
    }
    // Resolves the numeric id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
