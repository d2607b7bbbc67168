/*
 * Builds typed references to the seventeen child views of the pager_vip_content layout, whose root
 * is a LinearLayout. There are nine TextViews, four LinearLayouts, three ImageViews and one
 * FrameLayout. Either inflate overload inflates the layout and hands its root to bind. bind looks
 * up each child by id in a fixed order and passes them all to the constructor, or throws naming
 * the first id it could not find. A binding made through bind therefore never holds a null view.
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

public final class PagerVipContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field other than rootView holds the child found under the R.id of the same name.
   */
  @NonNull
  public final TextView countDownText;

  @NonNull
  public final ImageView discountBg;

  @NonNull
  public final FrameLayout lifeEventView;

  @NonNull
  public final TextView lifePrice;

  @NonNull
  public final LinearLayout llLifeVip;

  @NonNull
  public final LinearLayout llVipNumber;

  @NonNull
  public final LinearLayout mLlVipBg;

  @NonNull
  public final LinearLayout mLlVipContent;

  @NonNull
  public final TextView mTvVipTitle;

  @NonNull
  public final TextView mVipContent;

  @NonNull
  public final ImageView mVipImg;

  @NonNull
  public final ImageView mVipNewImg;

  @NonNull
  public final TextView mVipTitle;

  @NonNull
  public final TextView newUserTitle;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView tvVipNumber;

  /**
   * Stores the references as given, with no checks; only bind guarantees they are non-null. The
   * arguments follow the field order, and with nine TextViews in the list, two swapped TextView
   * arguments would still compile and bind the wrong views.
   */
  public PagerVipContentBinding(@NonNull LinearLayout rootView, @NonNull TextView countDownText,
      @NonNull ImageView discountBg, @NonNull FrameLayout lifeEventView,
      @NonNull TextView lifePrice, @NonNull LinearLayout llLifeVip, @NonNull LinearLayout llVipNumber,
      @NonNull LinearLayout mLlVipBg, @NonNull LinearLayout mLlVipContent,
      @NonNull TextView mTvVipTitle, @NonNull TextView mVipContent, @NonNull ImageView mVipImg,
      @NonNull ImageView mVipNewImg, @NonNull TextView mVipTitle, @NonNull TextView newUserTitle,
      @NonNull TextView originPrice, @NonNull TextView symbol,
      @NonNull TextView tvVipNumber) {
    this.rootView = rootView;
    this.countDownText = countDownText;
    this.discountBg = discountBg;
    this.lifeEventView = lifeEventView;
    this.lifePrice = lifePrice;
    this.llLifeVip = llLifeVip;
    this.llVipNumber = llVipNumber;
    this.mLlVipBg = mLlVipBg;
    this.mLlVipContent = mLlVipContent;
    this.mTvVipTitle = mTvVipTitle;
    this.mVipContent = mVipContent;
    this.mVipImg = mVipImg;
    this.mVipNewImg = mVipNewImg;
    this.mVipTitle = mVipTitle;
    this.newUserTitle = newUserTitle;
    this.originPrice = originPrice;
    this.symbol = symbol;
    this.tvVipNumber = tvVipNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerVipContentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerVipContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root, not the parent. The parent is still used for
    // the root's layout params. If attachToParent is true, parent must be non-null before addView.
    View root = inflater.inflate(R.layout.pager_vip_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerVipContentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.countDownText;
      // countDownText is checked first and tvVipNumber last, seventeen lookups in all. If
      // countDownText is missing, none of the later ids are tried, and the message names
      // countDownText even when others are also absent.
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.discountBg;
      ImageView discountBg = ViewBindings.findChildViewById(rootView, id);
      if (discountBg == null) {
        break missingId;
      }

      id = R.id.lifeEventView;
      // findChildViewById is generic, so the declared type decides the cast. If a view with this
      // id exists but is not a FrameLayout, a ClassCastException is thrown instead of the
      // missing-view error.
      FrameLayout lifeEventView = ViewBindings.findChildViewById(rootView, id);
      if (lifeEventView == null) {
        break missingId;
      }

      id = R.id.lifePrice;
      TextView lifePrice = ViewBindings.findChildViewById(rootView, id);
      if (lifePrice == null) {
        break missingId;
      }

      id = R.id.llLifeVip;
      LinearLayout llLifeVip = ViewBindings.findChildViewById(rootView, id);
      if (llLifeVip == null) {
        break missingId;
      }

      id = R.id.llVipNumber;
      LinearLayout llVipNumber = ViewBindings.findChildViewById(rootView, id);
      if (llVipNumber == null) {
        break missingId;
      }

      id = R.id.mLlVipBg;
      LinearLayout mLlVipBg = ViewBindings.findChildViewById(rootView, id);
      if (mLlVipBg == null) {
        break missingId;
      }

      id = R.id.mLlVipContent;
      LinearLayout mLlVipContent = ViewBindings.findChildViewById(rootView, id);
      if (mLlVipContent == null) {
        break missingId;
      }

      id = R.id.mTvVipTitle;
      TextView mTvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvVipTitle == null) {
        break missingId;
      }

      id = R.id.mVipContent;
      TextView mVipContent = ViewBindings.findChildViewById(rootView, id);
      if (mVipContent == null) {
        break missingId;
      }

      id = R.id.mVipImg;
      ImageView mVipImg = ViewBindings.findChildViewById(rootView, id);
      if (mVipImg == null) {
        break missingId;
      }

      id = R.id.mVipNewImg;
      ImageView mVipNewImg = ViewBindings.findChildViewById(rootView, id);
      if (mVipNewImg == null) {
        break missingId;
      }

      id = R.id.mVipTitle;
      TextView mVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (mVipTitle == null) {
        break missingId;
      }

      id = R.id.newUserTitle;
      TextView newUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (newUserTitle == null) {
        break missingId;
      }

      id = R.id.originPrice;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tvVipNumber;
      TextView tvVipNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVipNumber == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the layout root to be
      // a LinearLayout.
      return new PagerVipContentBinding((LinearLayout) rootView, countDownText, discountBg,
          lifeEventView, lifePrice, llLifeVip, llVipNumber, mLlVipBg, mLlVipContent, mTvVipTitle,
          mVipContent, mVipImg, mVipNewImg, mVipTitle, newUserTitle, originPrice, symbol,
          tvVipNumber);
    }
    // id holds the id of the lookup that failed, because it is reassigned before each lookup and
    // not changed after a miss. For example, if only symbol is missing, the message ends with that
    // id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
