/*
 * Wraps the item_schedule_tag_invite_friend layout in a holder whose fields reference its
 * FrameLayout root and four children: two TextViews, a LinearLayout and a RoundImageView from the
 * roundcorners library. inflate builds the view tree and passes its root to bind. bind looks the
 * four ids up one after another and stops at the first null. Callers get either a fully populated
 * holder or a NullPointerException that names the missing view, never a holder with absent fields.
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

public final class ItemScheduleTagInviteFriendBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView inviteFriend;

  @NonNull
  public final LinearLayout itemTagLl;

  @NonNull
  public final RoundImageView ivImg;

  @NonNull
  public final TextView tvContent;

  public ItemScheduleTagInviteFriendBinding(@NonNull FrameLayout rootView,
      @NonNull TextView inviteFriend, @NonNull LinearLayout itemTagLl,
      @NonNull RoundImageView ivImg, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.inviteFriend = inviteFriend;
    this.itemTagLl = itemTagLl;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleTagInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so layout params from a container are not
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleTagInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added with
    // addView afterward, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_schedule_tag_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleTagInviteFriendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order is inviteFriend, itemTagLl, iv_img, tv_content; the error always reports the
      // earliest one in this order that is absent.
      id = R.id.inviteFriend;
      TextView inviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriend == null) {
        break missingId;
      }

      id = R.id.itemTagLl;
      LinearLayout itemTagLl = ViewBindings.findChildViewById(rootView, id);
      if (itemTagLl == null) {
        break missingId;
      }

      id = R.id.iv_img;
      // The generic lookup result is cast to RoundImageView on assignment, so the view with this
      // id in the layout must be that class or a subclass.
      RoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Built only when all four lookups returned non-null; the root cast fails with
      // ClassCastException if the layout's root is not a FrameLayout.
      return new ItemScheduleTagInviteFriendBinding((FrameLayout) rootView, inviteFriend, itemTagLl,
          ivImg, tvContent);
    }
    // Example: a layout lacking only tv_content reaches here with id equal to R.id.tv_content, and
    // the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
