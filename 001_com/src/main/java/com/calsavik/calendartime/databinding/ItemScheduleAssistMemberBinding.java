/*
 * Binds item_schedule_assist_member: six required child views under a FrameLayout root. inflate
 * builds the tree and passes it to bind. bind checks each id in a fixed order and throws on the
 * first absent one, so partial bindings never exist. The ids mix snake_case and camelCase, while
 * the fields are always camelCase.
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

public final class ItemScheduleAssistMemberBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Declared as plain View, so any view type with this id is accepted and no view-specific methods
   * are available without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout itemTagLl;

  /**
   * Typed as RoundImageView from the roundcorners library, so the layout must use that class for
   * iv_img or the assignment in bind fails.
   */
  @NonNull
  public final RoundImageView ivImg;

  @NonNull
  public final LinearLayout mDelCooperationFriend;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView userRole;

  /**
   * The parameters are stored as given with no checks. bind is the path that guarantees none of
   * them is null.
   */
  public ItemScheduleAssistMemberBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomDivider, @NonNull LinearLayout itemTagLl, @NonNull RoundImageView ivImg,
      @NonNull LinearLayout mDelCooperationFriend, @NonNull TextView tvContent,
      @NonNull TextView userRole) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.itemTagLl = itemTagLl;
    this.ivImg = ivImg;
    this.mDelCooperationFriend = mDelCooperationFriend;
    this.tvContent = tvContent;
    this.userRole = userRole;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleAssistMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleAssistMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout params to the inflater. Nothing is attached there,
    // because attachToParent is passed as false.
    View root = inflater.inflate(R.layout.item_schedule_assist_member, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleAssistMemberBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      // The id is bottom_divider while the field is bottomDivider; search the layout by the id.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.itemTagLl;
      LinearLayout itemTagLl = ViewBindings.findChildViewById(rootView, id);
      if (itemTagLl == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // findChildViewById returns the generic type the local variable asks for. A view of another
      // class under iv_img fails with ClassCastException here, not with the missing-view error.
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.mDelCooperationFriend;
      LinearLayout mDelCooperationFriend = ViewBindings.findChildViewById(rootView, id);
      if (mDelCooperationFriend == null) {
        break missingId;
      }

      // The lookups run in this order, so if both tv_content and userRole are absent, only
      // tv_content is reported.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.userRole;
      TextView userRole = ViewBindings.findChildViewById(rootView, id);
      if (userRole == null) {
        break missingId;
      }

      // The argument order must match the constructor. tvContent and userRole are both TextViews,
      // and so are itemTagLl and mDelCooperationFriend as LinearLayouts; swapping either pair
      // compiles but binds the wrong view.
      return new ItemScheduleAssistMemberBinding((FrameLayout) rootView, bottomDivider, itemTagLl,
          ivImg, mDelCooperationFriend, tvContent, userRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
