/*
 * Binds R.layout.layout_other_func_arrow under a ConstraintLayout root. bind finds four required
 * descendants by id and stores them under shorter field names: arrowIcon from iv_right,
 * arrowContent from tv_right_arrow_content, title from tv_title and arrowMask from
 * view_right_arrow_mask. The first id not found ends binding with a NullPointerException naming
 * it, and a root of another class fails the final cast.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutOtherFuncArrowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView arrowContent;

  @NonNull
  public final TextView title;

  /**
   * arrowMask is typed as a plain View, so its lookup accepts any view class for that id, unlike
   * the other three fields, whose types are enforced by the cast at assignment.
   */
  @NonNull
  public final View arrowMask;

  public LayoutOtherFuncArrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView arrowContent, @NonNull TextView title,
      @NonNull View arrowMask) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.arrowContent = arrowContent;
    this.title = title;
    this.arrowMask = arrowMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherFuncArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherFuncArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout parameters, and the attach is done by hand
    // below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_other_func_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOtherFuncArrowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_right;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tv_right_arrow_content;
      TextView arrowContent = ViewBindings.findChildViewById(rootView, id);
      if (arrowContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_right_arrow_mask;
      View arrowMask = ViewBindings.findChildViewById(rootView, id);
      if (arrowMask == null) {
        break missingId;
      }

      return new LayoutOtherFuncArrowBinding((ConstraintLayout) rootView, arrowIcon, arrowContent,
          title, arrowMask);
    }
    // getResourceName gives the full "package:type/entry" name. For example, with iv_right and
    // tv_right_arrow_content found but tv_title absent, the message ends in the tv_title entry and
    // view_right_arrow_mask is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
