/*
 * Binds the item_task_common_label layout, a LinearLayout root with four TextViews for content, a
 * coin description, an enter label and a title. inflate builds the tree and hands it to bind. bind
 * finds the four text views in that order and throws with the name of the first missing id.
 * Calling bind directly produces the same binding for an existing view, skipping inflation.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemTaskCommonLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView descCoin;

  @NonNull
  public final TextView enter;

  @NonNull
  public final TextView title;

  /**
   * Assigns each view to its field without checks. bind is the path that ensures all four come
   * from one tree.
   */
  public ItemTaskCommonLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView descCoin, @NonNull TextView enter, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.descCoin = descCoin;
    this.enter = enter;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskCommonLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskCommonLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. The root is added as a
    // child only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_task_common_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskCommonLabelBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      // Lookups run content, descCoin, enter, title. If two of them are missing, the earlier one
      // is named in the error.
      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_desc_coin;
      TextView descCoin = ViewBindings.findChildViewById(rootView, id);
      if (descCoin == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      // Uses the same tv_title id as the other title bindings here. The search stays inside this
      // root, so they do not clash.
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires a LinearLayout root, and is reached only after all four text views were found.
      return new ItemTaskCommonLabelBinding((LinearLayout) rootView, content, descCoin, enter,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
