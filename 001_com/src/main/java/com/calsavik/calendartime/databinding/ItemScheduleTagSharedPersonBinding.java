/*
 * Wraps the item_schedule_tag_shared_person layout: a FrameLayout root with six children, namely a
 * plain View, two LinearLayouts, a RoundImageView and two TextViews. inflate builds the tree,
 * optionally adds it to a parent, and then calls bind. bind collects each child by id in field
 * order and constructs the holder only when every lookup succeeds. A missing child aborts binding
 * with a NullPointerException naming that id, so every public field of a returned object is
 * non-null.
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

public final class ItemScheduleTagSharedPersonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout itemTagLl;

  @NonNull
  public final RoundImageView ivImg;

  @NonNull
  public final LinearLayout mDelCooperationFriend;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView userRole;

  public ItemScheduleTagSharedPersonBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomDivider, @NonNull LinearLayout itemTagLl,
      @NonNull RoundImageView ivImg, @NonNull LinearLayout mDelCooperationFriend,
      @NonNull TextView tvContent, @NonNull TextView userRole) {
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
  public static ItemScheduleTagSharedPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleTagSharedPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; attaching is done separately below,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_schedule_tag_shared_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleTagSharedPersonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // bottomDivider is typed as plain View, so any view class carrying this id satisfies the
      // lookup.
      id = R.id.bottom_divider;
      // findChildViewById returns null when no matching view is found, which sends control to the
      // break and the error below.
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
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // A null for any of these six ids stops the search at that point; later ids are not looked
      // up, because the break leaves the block at once.
      id = R.id.mDelCooperationFriend;
      // The result is cast on assignment, so a view with this id that is not a LinearLayout throws
      // ClassCastException, not the missing-view exception.
      LinearLayout mDelCooperationFriend = ViewBindings.findChildViewById(rootView, id);
      if (mDelCooperationFriend == null) {
        break missingId;
      }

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

      // Reached only when all six lookups succeed; the root must be a FrameLayout for the cast to
      // pass.
      return new ItemScheduleTagSharedPersonBinding((FrameLayout) rootView, bottomDivider,
          itemTagLl, ivImg, mDelCooperationFriend, tvContent, userRole);
    }
    // Example: if mDelCooperationFriend is absent, id equals R.id.mDelCooperationFriend here, and
    // tv_content and userRole were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
