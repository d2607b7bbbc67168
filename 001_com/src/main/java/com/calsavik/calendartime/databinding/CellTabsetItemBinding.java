/*
 * Binds the cell_tabset_item layout: a LinearLayout root also exposed as innerLayout, with two
 * ImageViews, removeTab and tabImg, and a tabTitle TextView. Either inflate overload creates the
 * tree and calls bind. bind finds each child under the root, stops at the first absent id and
 * reports it through a NullPointerException, so a returned instance never holds a null view.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class CellTabsetItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final ImageView removeTab;

  @NonNull
  public final ImageView tabImg;

  @NonNull
  public final TextView tabTitle;

  public CellTabsetItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout innerLayout,
      @NonNull ImageView removeTab, @NonNull ImageView tabImg, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.removeTab = removeTab;
    this.tabImg = tabImg;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so no container supplies layout
   * parameters and nothing is attached.
   */
  @NonNull
  public static CellTabsetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTabsetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout parameters of the parent's type for the
    // root, even though attaching waits for the check below.
    View root = inflater.inflate(R.layout.cell_tabset_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTabsetItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      LinearLayout innerLayout = (LinearLayout) rootView;

      // The lookup order removeTab, tabImg, tabTitle decides which id the exception names when
      // more than one is absent.
      ImageView removeTab = ViewBindings.findChildViewById(rootView, R.id.removeTab);
      if (removeTab == null) {
        id = R.id.removeTab;
        break missingId;
      }

      ImageView tabImg = ViewBindings.findChildViewById(rootView, R.id.tabImg);
      if (tabImg == null) {
        id = R.id.tabImg;
        break missingId;
      }

      TextView tabTitle = ViewBindings.findChildViewById(rootView, R.id.tabTitle);
      if (tabTitle == null) {
        id = R.id.tabTitle;
        break missingId;
      }

      return new CellTabsetItemBinding((LinearLayout) rootView, innerLayout, removeTab, tabImg,
          tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
