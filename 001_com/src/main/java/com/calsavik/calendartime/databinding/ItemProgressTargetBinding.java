/*
 * Binds the item_progress_target layout. inflate builds the tree and passes it to bind, which
 * resolves each required child by id, throws on the first one missing, and otherwise returns a
 * holder whose final fields never change.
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

public final class ItemProgressTargetBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout, because bind casts the root to LinearLayout for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemAim;

  @NonNull
  public final ImageView ivItemAimProcess;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvContent;

  /**
   * Stores the references without checking them; only bind guarantees they are non-null.
   */
  public ItemProgressTargetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemAim,
      @NonNull ImageView ivItemAimProcess, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivItemAim = ivItemAim;
    this.ivItemAimProcess = ivItemAimProcess;
    this.rootLayout = rootLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only shapes the layout params; the view is added
    // separately below.
    View root = inflater.inflate(R.layout.item_progress_target, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressTargetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so the failure path knows which view was missing; if
      // iv_item_aim exists but iv_item_aim_process does not, id ends as R.id.iv_item_aim_process.
      id = R.id.iv_item_aim;
      ImageView ivItemAim = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAim == null) {
        break missingId;
      }

      id = R.id.iv_item_aim_process;
      ImageView ivItemAimProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAimProcess == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so there is no lookup; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemProgressTargetBinding((LinearLayout) rootView, ivItemAim, ivItemAimProcess,
          rootLayout, tvContent);
    }
    // Turns the failing id into its resource name for the message, so the error names the view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
