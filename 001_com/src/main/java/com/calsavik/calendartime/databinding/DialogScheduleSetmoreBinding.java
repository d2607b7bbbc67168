/*
 * Binds the dialog_schedule_setmore layout to final fields: a LinearLayout root with an image, two
 * LinearLayouts and a SwitchButton from the kyleduo switchbutton library. inflate hands the
 * inflated root to bind. bind looks up the four required children in order and builds the binding
 * only if all are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class DialogScheduleSetmoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMonthBg;

  @NonNull
  public final LinearLayout llAddMonthBg;

  @NonNull
  public final LinearLayout llSetmoreSchedulePutoff;

  /**
   * The view with this id must be the library's SwitchButton; findChildViewById's generic result
   * is cast on assignment in bind, which throws ClassCastException there if it is another class.
   */
  @NonNull
  public final SwitchButton switchPutoff;

  public DialogScheduleSetmoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMonthBg, @NonNull LinearLayout llAddMonthBg,
      @NonNull LinearLayout llSetmoreSchedulePutoff, @NonNull SwitchButton switchPutoff) {
    this.rootView = rootView;
    this.ivMonthBg = ivMonthBg;
    this.llAddMonthBg = llAddMonthBg;
    this.llSetmoreSchedulePutoff = llSetmoreSchedulePutoff;
    this.switchPutoff = switchPutoff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleSetmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleSetmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching is
    // done by addView only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_schedule_setmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleSetmoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves it holding the missing view's id for the
    // message built below the block.
    missingId: {
      id = R.id.iv_month_bg;
      ImageView ivMonthBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthBg == null) {
        break missingId;
      }

      id = R.id.ll_add_month_bg;
      LinearLayout llAddMonthBg = ViewBindings.findChildViewById(rootView, id);
      if (llAddMonthBg == null) {
        break missingId;
      }

      id = R.id.ll_setmore_schedule_putoff;
      LinearLayout llSetmoreSchedulePutoff = ViewBindings.findChildViewById(rootView, id);
      if (llSetmoreSchedulePutoff == null) {
        break missingId;
      }

      id = R.id.switch_putoff;
      SwitchButton switchPutoff = ViewBindings.findChildViewById(rootView, id);
      if (switchPutoff == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children were found.
      return new DialogScheduleSetmoreBinding((LinearLayout) rootView, ivMonthBg, llAddMonthBg,
          llSetmoreSchedulePutoff, switchPutoff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
