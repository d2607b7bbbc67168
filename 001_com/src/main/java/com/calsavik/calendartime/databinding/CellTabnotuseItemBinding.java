/*
 * Binds the cell_tabnotuse_item layout: a LinearLayout root that doubles as innerLayout, a
 * SwitchButton from the kyleduo switchbutton library, and two TextViews, tabTip and tabTitle.
 * inflate builds the tree from the layout resource and passes its root to bind. bind resolves
 * switch_right, tabTip and tabTitle in that order and assembles the holder only when all three
 * exist.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class CellTabnotuseItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout innerLayout;

  /**
   * Typed as the library SwitchButton, so a plain switch widget under switch_right fails the cast
   * during bind.
   */
  @NonNull
  public final SwitchButton switchRight;

  @NonNull
  public final TextView tabTip;

  @NonNull
  public final TextView tabTitle;

  public CellTabnotuseItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout innerLayout, @NonNull SwitchButton switchRight,
      @NonNull TextView tabTip, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.switchRight = switchRight;
    this.tabTip = tabTip;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellTabnotuseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellTabnotuseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_tabnotuse_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellTabnotuseItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // innerLayout needs no lookup or null check because it is the root cast to LinearLayout.
      LinearLayout innerLayout = (LinearLayout) rootView;

      SwitchButton switchRight = ViewBindings.findChildViewById(rootView, R.id.switch_right);
      if (switchRight == null) {
        id = R.id.switch_right;
        break missingId;
      }

      TextView tabTip = ViewBindings.findChildViewById(rootView, R.id.tabTip);
      if (tabTip == null) {
        id = R.id.tabTip;
        break missingId;
      }

      TextView tabTitle = ViewBindings.findChildViewById(rootView, R.id.tabTitle);
      if (tabTitle == null) {
        id = R.id.tabTitle;
        break missingId;
      }

      return new CellTabnotuseItemBinding((LinearLayout) rootView, innerLayout, switchRight, tabTip,
          tabTitle);
    }
    // The message ends with the resolved resource name, so a missing tabTip reports its full entry
    // name instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
