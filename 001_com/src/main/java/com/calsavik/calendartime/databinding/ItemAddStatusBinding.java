/*
 * Creates and holds typed references to the views of the item_add_status layout, whose root is a
 * SlidingItemMenuLayout. Both inflate overloads end in bind. It looks up the three image views,
 * the inner RelativeLayout and LinearLayout, and the three text views by ID, and takes the root by
 * casting. The result is either a binding with every field set or a NullPointerException naming
 * the first ID it could not find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class ItemAddStatusBinding implements ViewBinding {
  @NonNull
  public final SlidingItemMenuLayout rootView;

  @NonNull
  public final ImageView chooseIcon;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout sharedPersonLayout;

  @NonNull
  public final ImageView shardIcon;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final SlidingItemMenuLayout slidingLayout;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final RelativeLayout statusLayout;

  /**
   * Parameter order differs from field declaration order, and bind passes arguments by position.
   * Several share a type, so swapping two would still compile; a change on either side must be
   * matched on the other.
   */
  public ItemAddStatusBinding(@NonNull SlidingItemMenuLayout rootView,
      @NonNull ImageView shardIcon, @NonNull ImageView chooseIcon,
      @NonNull ImageView statusImage, @NonNull SlidingItemMenuLayout slidingLayout,
      @NonNull RelativeLayout statusLayout, @NonNull LinearLayout sharedPersonLayout,
      @NonNull TextView deleteText, @NonNull TextView editText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.chooseIcon = chooseIcon;
    this.deleteText = deleteText;
    this.editText = editText;
    this.nameText = nameText;
    this.sharedPersonLayout = sharedPersonLayout;
    this.shardIcon = shardIcon;
    this.slidingLayout = slidingLayout;
    this.statusImage = statusImage;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public SlidingItemMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; when attachToParent is
    // true, the view is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.item_add_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddStatusBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so that, after a break, the message below names the view
    // that failed rather than a later one.
    int id;
    missingId: {
      id = R.id.isShard;
      ImageView shardIcon = ViewBindings.findChildViewById(rootView, id);
      if (shardIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_add_status_choose;
      ImageView chooseIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_add_status_img;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // The root is not looked up, because ViewBindings.findChildViewById searches only below
      // rootView. The cast throws ClassCastException if the root is another type. It comes after
      // three lookups, so a missing isShard, choose or image view is reported before a type
      // mismatch.
      SlidingItemMenuLayout root = (SlidingItemMenuLayout) rootView;

      id = R.id.rl_item_add_status;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.sharedPersonLayout;
      LinearLayout sharedPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharedPersonLayout == null) {
        break missingId;
      }

      id = R.id.tv_item_add_status_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_item_add_status_edit;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tv_item_add_status_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root appears twice, first as rootView and again through root as slidingLayout.
      return new ItemAddStatusBinding((SlidingItemMenuLayout) rootView, shardIcon, chooseIcon,
          statusImage, root, statusLayout, sharedPersonLayout, deleteText, editText, nameText);
    }
    // Turns the numeric ID left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
