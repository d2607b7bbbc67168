/*
 * Binds a row whose FrameLayout root contains a SlidingItemMenuLayout, a LinearLayout, a
 * RoundImageView and three TextViews, and gives callers a typed field for each. bind resolves the
 * six children in a fixed order, casting each result to the field's declared type. It throws a
 * NullPointerException naming the first absent ID, and the root is cast only after every child is
 * found. Both inflate overloads pass through bind, and the constructor stores its arguments
 * unchecked.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

/**
 * A view binding for item_friend.xml
 */
public final class ItemFriendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final SlidingItemMenuLayout itemMenu;

  @NonNull
  public final LinearLayout itemTagLayout;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final RoundImageView imageView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView userRoleText;

  public ItemFriendBinding(@NonNull FrameLayout rootLayout,
      @NonNull SlidingItemMenuLayout itemMenu, @NonNull LinearLayout itemTagLayout,
      @NonNull TextView deleteView, @NonNull RoundImageView imageView,
      @NonNull TextView contentText, @NonNull TextView userRoleText) {
    this.rootLayout = rootLayout;
    this.itemMenu = itemMenu;
    this.itemTagLayout = itemTagLayout;
    this.deleteView = deleteView;
    this.imageView = imageView;
    this.contentText = contentText;
    this.userRoleText = userRoleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_menu;
      // findChildViewById is generic, so this assignment casts the found view to
      // SlidingItemMenuLayout. A view of another type under item_menu throws ClassCastException
      // rather than the missing-ID error; the same holds for each lookup below.
      SlidingItemMenuLayout itemMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemMenu == null) {
        break missingId;
      }

      id = R.id.itemTagLl;
      LinearLayout itemTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemTagLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      // Whatever view carries iv_delete is assigned as a TextView, so changing that view's type in
      // the layout breaks this line.
      TextView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RoundImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // userRole is the last lookup, so reaching the return below means all six IDs were present.
      id = R.id.userRole;
      TextView userRoleText = ViewBindings.findChildViewById(rootView, id);
      if (userRoleText == null) {
        break missingId;
      }

      return new ItemFriendBinding((FrameLayout) rootView, itemMenu, itemTagLayout, deleteView,
          imageView, contentText, userRoleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name of the ID held in id when the
    // block was left.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the parent, if given, contributes only layout params
    // until addView runs.
    View root = inflater.inflate(R.layout.item_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
