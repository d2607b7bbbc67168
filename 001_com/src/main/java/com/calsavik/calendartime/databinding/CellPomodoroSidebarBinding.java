/*
 * Binds the cell_pomodoro_sidebar layout: a LinearLayout root with two ImageViews, a SwitchButton
 * and three TextViews, all required. Both inflate overloads end in bind, which searches for the
 * six ids one after another. The first absent id stops the search and is reported by resource name
 * in a NullPointerException. A successful bind yields a binding whose fields all refer to views
 * found under the same root.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class CellPomodoroSidebarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ImageView ivRightMore;

  /**
   * Typed as SwitchButton, so the view at switch_right must be of that class. A view of another
   * class fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final SwitchButton switchRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  public CellPomodoroSidebarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeftIcon,
      @NonNull ImageView ivRightMore, @NonNull SwitchButton switchRight,
      @NonNull TextView tvContent, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeftIcon = ivLeftIcon;
    this.ivRightMore = ivRightMore;
    this.switchRight = switchRight;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPomodoroSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPomodoroSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout params. addView attaches the root
    // afterwards, only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_pomodoro_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPomodoroSidebarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order iv_left_icon, iv_right_more, switch_right, tv_content, tv_desc,
    // tv_title. For example, if both switch_right and tv_desc are absent, id ends as switch_right
    // and that name is reported.
    missingId: {
      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      id = R.id.switch_right;
      SwitchButton switchRight = ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CellPomodoroSidebarBinding((LinearLayout) rootView, ivLeftIcon,
          ivRightMore, switchRight, tvContent, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
