/*
 * Holds typed references for the fragment_app_stick_icon_detail layout, whose root is a
 * LinearLayout. The inflate overloads inflate it and pass its root to bind. bind first wraps an
 * included title bar in a nested ItemCommonTransTitleBinding, then looks up seven more views by id
 * in a fixed order. The first id that cannot be found ends the lookups and is named in a
 * NullPointerException. Otherwise the nested binding and the seven views are passed to the
 * constructor together with the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentAppStickIconDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding built from the view with id item_title, rather than the raw view itself.
   */
  @NonNull
  public final ItemCommonTransTitleBinding itemTitle;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyDesc;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each argument as given without checking it; bind is the path that confirms every view
   * was found first.
   */
  public FragmentAppStickIconDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCommonTransTitleBinding itemTitle, @NonNull ImageView leftIcon,
      @NonNull RecyclerView rvIcons, @NonNull TextView tvBuy, @NonNull TextView tvBuyDesc,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
    this.leftIcon = leftIcon;
    this.rvIcons = rvIcons;
    this.tvBuy = tvBuy;
    this.tvBuyDesc = tvBuyDesc;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppStickIconDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind always receives the layout root, and adds that root to
   * parent only when attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static FragmentAppStickIconDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_stick_icon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppStickIconDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // The title bar is found and wrapped first, so a missing item_title is reported even if
      // later views are also missing. Anything the nested bind throws also surfaces before the
      // other ids are checked.
      id = R.id.item_title;
      View itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding binding_itemTitle = ItemCommonTransTitleBinding.bind(itemTitle);

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rv_icons;
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_desc;
      TextView tvBuyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyDesc == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the root to be a
      // LinearLayout.
      return new FragmentAppStickIconDetailBinding((LinearLayout) rootView, binding_itemTitle,
          leftIcon, rvIcons, tvBuy, tvBuyDesc, tvContent1, tvContent2, tvTitle);
    }
    // Turns the failing numeric id into its resource name for the exception message, e.g. naming
    // tv_title if only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
