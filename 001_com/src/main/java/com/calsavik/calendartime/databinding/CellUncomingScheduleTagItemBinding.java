/*
 * Binds the views of the cell_uncoming_schedule_tag_item layout, a LinearLayout root holding three
 * ImageViews, a nested LinearLayout and a TextView. inflate builds the tree without attaching it,
 * adds it to parent only on request, and passes the root to bind. bind fetches five children by id
 * in a fixed order and builds the holder only when each is present. A missing child raises a
 * NullPointerException naming its id, and no field here aliases the root.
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

public final class CellUncomingScheduleTagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView curTagTip;

  @NonNull
  public final ImageView ivImg;

  /**
   * Child container found through R.id.sharedPersonLayout; it is a view beneath the root, not the
   * root itself.
   */
  @NonNull
  public final LinearLayout sharedPersonLayout;

  @NonNull
  public final ImageView tipView;

  @NonNull
  public final TextView tvContent;

  public CellUncomingScheduleTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView curTagTip, @NonNull ImageView ivImg,
      @NonNull LinearLayout sharedPersonLayout, @NonNull ImageView tipView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.curTagTip = curTagTip;
    this.ivImg = ivImg;
    this.sharedPersonLayout = sharedPersonLayout;
    this.tipView = tipView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUncomingScheduleTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUncomingScheduleTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params at this point; nothing is attached until
    // addView runs.
    View root = inflater.inflate(R.layout.cell_uncoming_schedule_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUncomingScheduleTagItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.curTagTip;
      ImageView curTagTip = ViewBindings.findChildViewById(rootView, id);
      if (curTagTip == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.sharedPersonLayout;
      LinearLayout sharedPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharedPersonLayout == null) {
        break missingId;
      }

      id = R.id.tipView;
      ImageView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all five
      // lookups have passed.
      return new CellUncomingScheduleTagItemBinding((LinearLayout) rootView, curTagTip, ivImg,
          sharedPersonLayout, tipView, tvContent);
    }
    // Resolves the id last assigned above to its resource name; e.g. if only tipView is absent,
    // the message ends with the name of R.id.tipView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
