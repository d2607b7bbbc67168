/*
 * Holds typed references to the views of the cell_uncoming_schedule1 layout, whose root is a
 * SlidingItemMenuLayout holding a LinearLayout, four ImageViews and a TextView. The inflate
 * overloads create the tree, add it to a parent only on request, and hand the root to bind. bind
 * looks up six children by id in a fixed order and builds the holder only when it finds each one.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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
import com.calsavik.calendartime.widget.SlidingItemMenuLayout;

public final class CellUncomingSchedule1Binding implements ViewBinding {
  @NonNull
  public final SlidingItemMenuLayout rootView;

  @NonNull
  public final LinearLayout childLayout;

  /**
   * Same object as rootView: bind fills both from the root, because the child lookup searches only
   * the views beneath the root and would not return the root itself.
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

  @NonNull
  public final TextView tvContent;

  public CellUncomingSchedule1Binding(@NonNull SlidingItemMenuLayout rootView,
      @NonNull LinearLayout childLayout, @NonNull SlidingItemMenuLayout slidingLayout,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEdit, @NonNull ImageView ivExpand,
      @NonNull ImageView ivImg, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.childLayout = childLayout;
    this.slidingLayout = slidingLayout;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivExpand = ivExpand;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public SlidingItemMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellUncomingSchedule1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellUncomingSchedule1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching; when attaching is requested, addView does it next, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cell_uncoming_schedule1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellUncomingSchedule1Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.childLayout;
      LinearLayout childLayout = ViewBindings.findChildViewById(rootView, id);
      if (childLayout == null) {
        break missingId;
      }

      // A root that is not a SlidingItemMenuLayout fails here with ClassCastException, not with
      // the missing-id error.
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new CellUncomingSchedule1Binding((SlidingItemMenuLayout) rootView, childLayout,
          slidingLayout, ivDelete, ivEdit, ivExpand, ivImg, tvContent);
    }
    // getResourceName turns the int id into its full package:type/name form; the lookup order
    // decides which view is named, e.g. with iv_edit and tv_content both absent the message names
    // iv_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
