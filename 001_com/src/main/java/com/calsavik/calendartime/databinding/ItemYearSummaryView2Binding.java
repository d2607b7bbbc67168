/*
 * Wraps the item_year_summary_view2 layout, a FrameLayout root holding four ImageViews
 * (background, content, person, title) and three TextViews (content, remark, title). The inflate
 * overloads build the tree and delegate to bind, which finds all seven children by id in a fixed
 * order and throws on the first absent one, naming it by resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemYearSummaryView2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivPerson;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTitle;

  public ItemYearSummaryView2Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivContent, @NonNull ImageView ivPerson, @NonNull ImageView ivTitle,
      @NonNull TextView tvContent, @NonNull TextView tvRemark, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivContent = ivContent;
    this.ivPerson = ivPerson;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.tvRemark = tvRemark;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYearSummaryView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYearSummaryView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only shapes layout params, and the view is added by
    // hand below so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.item_year_summary_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYearSummaryView2Binding bind(@NonNull View rootView) {
    // On the first required child that is missing, breaks out with its id.
    int id;
    // Seven lookups run in order: iv_bg, iv_content, iv_person, iv_title, tv_content, tv_remark,
    // tv_title. Each assigns id first, so after a break id names the child that was missing. With
    // iv_person and tv_remark both absent, iv_person is reported and later lookups never run.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_person;
      ImageView ivPerson = ViewBindings.findChildViewById(rootView, id);
      if (ivPerson == null) {
        break missingId;
      }

      // iv_title and tv_title are separate ids, an image and a text, and both must exist.
      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only after all seven children are found is the root cast; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new ItemYearSummaryView2Binding((FrameLayout) rootView, ivBg, ivContent, ivPerson,
          ivTitle, tvContent, tvRemark, tvTitle);
    }
    // Reached only by a break; getResourceName converts the int id into its package:type/name form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
