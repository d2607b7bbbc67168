/*
 * Wraps the app icon cell layout, giving callers its LinearLayout root and three child views: two
 * RoundImageView icons and an ImageView. inflate builds R.layout.cell_item_app_icon and passes it
 * to bind. bind checks ivIcon, ivSelect and vipTip in that order and throws a NullPointerException
 * naming the first one missing, so callers never receive a binding with a null view.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class CellItemAppIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RoundImageView icon;

  @NonNull
  public final RoundImageView selectIcon;

  @NonNull
  public final ImageView vipTip;

  /**
   * Stores the given views without any checks. Only bind verifies that each view was found, so
   * callers of this constructor must supply that guarantee themselves.
   */
  public CellItemAppIconBinding(@NonNull LinearLayout root, @NonNull RoundImageView icon,
      @NonNull RoundImageView selectIcon, @NonNull ImageView vipTip) {
    this.root = root;
    this.icon = icon;
    this.selectIcon = selectIcon;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellItemAppIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemAppIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_item_app_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemAppIconBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivIcon;
      RoundImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      RoundImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.vipTip;
      ImageView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a non-LinearLayout root with
      // every child present fails here with a ClassCastException.
      return new CellItemAppIconBinding((LinearLayout) rootView, icon, selectIcon, vipTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
