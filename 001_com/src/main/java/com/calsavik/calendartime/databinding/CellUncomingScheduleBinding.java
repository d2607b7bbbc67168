/*
 * Gives typed access to the views of the cell_uncoming_schedule layout, a SlidingItemMenuLayout
 * root with a LinearLayout, four ImageViews, a RoundTextView and a TextView. inflate creates the
 * view tree detached, adds it to a parent if asked, and passes its root to bind. bind resolves
 * seven ids in a fixed order and also stores the root as slidingLayout. It either returns a fully
 * filled instance or throws a NullPointerException carrying the resource name of the first id it
 * could not find.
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

import com.kproduce.roundcorners.RoundTextView;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class CellUncomingScheduleBinding implements ViewBinding {
  @NonNull
  public final SlidingItemMenuLayout rootView;

  @NonNull
  public final LinearLayout childLayout;

  /**
   * Not a separate child: bind assigns the root view here as well as to rootView, so both fields
   * refer to one SlidingItemMenuLayout.
   */
  @NonNull
  public final SlidingItemMenuLayout slidingLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivImg;

  /**
   * Resolved from R.id.redDot as a RoundTextView; a view with that id but of another type fails
   * with ClassCastException when the lookup result is assigned in bind.
   */
  @NonNull
  public final RoundTextView redDot;

  @NonNull
  public final TextView tvContent;

  public CellUncomingScheduleBinding(@NonNull SlidingItemMenuLayout rootView,
      @NonNull LinearLayout childLayout, @NonNull SlidingItemMenuLayout slidingLayout,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull ImageView ivExpand,
      @NonNull ImageView ivImg, @NonNull RoundTextView redDot, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.childLayout = childLayout;
    this.slidingLayout = slidingLayout;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivExpand = ivExpand;
    this.ivImg = ivImg;
    this.redDot = redDot;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public SlidingItemMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUncomingScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUncomingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, addView below adds the root,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_uncoming_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUncomingScheduleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.childLayout;
      LinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      SlidingItemMenuLayout slidingLayout = (SlidingItemMenuLayout) rootView;

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Checked after iv_img and before tv_content, so if redDot and tv_content are both absent
      // the exception names redDot.
      id = R.id.redDot;
      RoundTextView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CellUncomingScheduleBinding((SlidingItemMenuLayout) rootView, childLayout,
          slidingLayout, ivDelete, ivEdit, ivExpand, ivImg, redDot, tvContent);
    }
    // Converts the numeric id still held in id into its resource name for the message, e.g. a name
    // ending in id/iv_expand when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
