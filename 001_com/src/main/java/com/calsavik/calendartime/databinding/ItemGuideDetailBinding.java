/*
 * Gives typed access to a row built from a LinearLayout root holding a SkinCompatView, an
 * ImageView, an inner LinearLayout and a TextView. bind checks these four children in order and
 * stops at the first absent ID, throwing a NullPointerException with that resource's name.
 * Otherwise it casts the root and constructs the binding. The inflate overloads create the view
 * tree and then rely on bind for every check.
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

import skin.support.widget.SkinCompatView;

/**
 * A view binding for item_guide_detail.xml
 */
public final class ItemGuideDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final SkinCompatView bottomLine;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  public ItemGuideDetailBinding(@NonNull LinearLayout rootLayout,
      @NonNull SkinCompatView bottomLine, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.bottomLine = bottomLine;
    this.arrowIcon = arrowIcon;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemGuideDetailBinding bind(@NonNull View rootView) {
    int id;
    // id carries the current lookup's ID out of this block, so the message after it names
    // whichever of bottomLine, iv_right, mContent and tv_title was searched last and not found.
    missingId: {
      id = R.id.bottomLine;
      SkinCompatView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.mContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, only after all four lookups succeed.
      return new ItemGuideDetailBinding((LinearLayout) rootView, bottomLine, arrowIcon,
          contentLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_guide_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
