/*
 * Binds the item_layout_title layout: inflate builds the view tree, and bind looks up four
 * required children by ID and hands them, with the LinearLayout root, to the constructor. The
 * lookups run in a fixed order inside a labeled block. The first missing child ends the block, so
 * the shared id variable names exactly which view was absent when the exception is built.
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

public final class ItemLayoutTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView tempTip;

  @NonNull
  public final TextView titleContent;

  @NonNull
  public final TextView tvNum;

  public ItemLayoutTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowRight,
      @NonNull TextView tempTip, @NonNull TextView titleContent, @NonNull TextView tvNum) {
    this.rootLayout = rootView;
    this.arrowRight = arrowRight;
    this.tempTip = tempTip;
    this.titleContent = titleContent;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLayoutTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent only lending layout params. With attachToParent
    // true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutTitleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it still holds the resource ID that
    // failed. For example, if tvNum is absent, id equals R.id.tvNum.
    missingId: {
      id = R.id.arrow_Right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.tempTip;
      TextView tempTip = ViewBindings.findChildViewById(rootView, id);
      if (tempTip == null) {
        break missingId;
      }

      id = R.id.titleContent;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemLayoutTitleBinding((LinearLayout) rootView, arrowRight, tempTip, titleContent,
          tvNum);
    }
    // Reached only through a break; turns the failing ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
