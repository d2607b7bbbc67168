/*
 * Binds the item_recycle_bin_title_list layout, a LinearLayout root with one untyped View and one
 * TextView. The inflate overloads create the tree and pass it to bind, which resolves isSelectView
 * then tv_title and throws with the name of the first one missing.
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

public final class ItemRecycleBinTitleListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.isSelectView and kept as a plain View, so only View methods are available
   * without a cast.
   */
  @NonNull
  public final View selectView;

  @NonNull
  public final TextView tvTitle;

  public ItemRecycleBinTitleListBinding(@NonNull LinearLayout rootView,
      @NonNull View selectView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.selectView = selectView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleBinTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleBinTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the root returned is the layout's LinearLayout rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_recycle_bin_title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleBinTitleListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.isSelectView;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even when both children
      // were found.
      return new ItemRecycleBinTitleListBinding((LinearLayout) rootView, selectView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
