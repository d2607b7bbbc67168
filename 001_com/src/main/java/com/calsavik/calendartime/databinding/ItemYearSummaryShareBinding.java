/*
 * Wraps the item_year_summary_share layout, a FrameLayout root holding a bottom logo LinearLayout,
 * background, content and CircleRectImageView images, and a title TextView. The inflate overloads
 * build the tree and delegate to bind, which finds the five children by id in a fixed order and
 * stops at the first missing one, naming it by resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleRectImageView;

public final class ItemYearSummaryShareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomLogo;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final CircleRectImageView ivImg;

  @NonNull
  public final TextView tvTitle;

  public ItemYearSummaryShareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomLogo, @NonNull ImageView ivBg, @NonNull ImageView ivContent,
      @NonNull CircleRectImageView ivImg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomLogo = bottomLogo;
    this.ivBg = ivBg;
    this.ivContent = ivContent;
    this.ivImg = ivImg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYearSummaryShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYearSummaryShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false even when attaching; parent only shapes layout params, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_year_summary_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYearSummaryShareBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, breaks out with its id.
    int id;
    // Lookups run bottom_logo, iv_bg, iv_content, iv_img, tv_title; if iv_content and tv_title are
    // both missing, iv_content is reported and tv_title is never searched.
    missingId: {
      id = R.id.bottom_logo;
      LinearLayout bottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (bottomLogo == null) {
        break missingId;
      }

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

      id = R.id.iv_img;
      // Must be a CircleRectImageView; the result is assigned to that type with no runtime check
      // here, so a plain ImageView with this id would fail with ClassCastException.
      CircleRectImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found; a non-FrameLayout root then
      // throws ClassCastException.
      return new ItemYearSummaryShareBinding((FrameLayout) rootView, bottomLogo, ivBg, ivContent,
          ivImg, tvTitle);
    }
    // id still holds the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
