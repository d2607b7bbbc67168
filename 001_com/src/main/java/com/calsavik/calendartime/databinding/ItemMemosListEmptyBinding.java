/*
 * Binds the item_memos_list_empty layout, a FrameLayout root holding one required image view,
 * which bind finds and which every inflate call ends in.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemMemosListEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivItemNoData;

  public ItemMemosListEmptyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivItemNoData) {
    this.rootView = rootView;
    this.ivItemNoData = ivItemNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemosListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemosListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. When attachToParent is
    // true it is added to parent next, and parent then must not be null.
    View root = inflater.inflate(R.layout.item_memos_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemosListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child: if the layout lacks iv_item_no_data, bind throws
      // NullPointerException naming that id instead of returning.
      id = R.id.iv_item_no_data;
      ImageView ivItemNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNoData == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout and throws ClassCastException otherwise.
      return new ItemMemosListEmptyBinding((FrameLayout) rootView, ivItemNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
