/*
 * Binds the dialog_schedule_month_bg_choose layout: a ViewPager2, a LinearLayout of dots, a
 * SkinCompatView line, and cancel and confirm SkinCompatTextViews. bind resolves five IDs in the
 * order cancel, confirm, line, dots, pager. It builds the binding only when all are present; the
 * first missing ID is named in a NullPointerException. No code here fills the pager or the dots
 * layout. Those views are handed to callers as they come from the layout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;

import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinCompatView;

public final class DialogScheduleMonthBgChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as SkinCompatTextView rather than plain TextView. The view under dialog_bottom_cancel
   * must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SkinCompatTextView cancelText;

  @NonNull
  public final SkinCompatTextView confirmText;

  @NonNull
  public final SkinCompatView lineView;

  /**
   * A plain LinearLayout bound from ll_logo_bg_dots; this class adds no children to it.
   */
  @NonNull
  public final LinearLayout dotsLayout;

  /**
   * Bound from vp_logo_bg_page. No adapter is set here, so it shows no pages until a caller
   * supplies one.
   */
  @NonNull
  public final ViewPager2 pageViewPager;

  public DialogScheduleMonthBgChooseBinding(@NonNull LinearLayout rootView,
      @NonNull SkinCompatTextView cancelText, @NonNull SkinCompatTextView confirmText,
      @NonNull SkinCompatView lineView, @NonNull LinearLayout dotsLayout,
      @NonNull ViewPager2 pageViewPager) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.lineView = lineView;
    this.dotsLayout = dotsLayout;
    this.pageViewPager = pageViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleMonthBgChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleMonthBgChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps attachment under the attachToParent flag while parent still
    // supplies layout params. With the flag true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_schedule_month_bg_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleMonthBgChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.dialog_bottom_cancel;
      SkinCompatTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_confirm;
      SkinCompatTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.lineView;
      // The line view is required like the text views, so a layout without it fails binding at
      // this step.
      SkinCompatView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.ll_logo_bg_dots;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.vp_logo_bg_page;
      ViewPager2 pageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pageViewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DialogScheduleMonthBgChooseBinding((LinearLayout) rootView, cancelText,
          confirmText, lineView, dotsLayout, pageViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
