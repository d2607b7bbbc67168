/*
 * Wraps the dialog_schedule_repeat layout in typed references to its views, so callers reach them
 * without their own findViewById calls. Callers enter through one of the inflate overloads, which
 * inflate the layout and hand the root to bind. They can also call bind directly on a view already
 * inflated from that layout. bind resolves each required id below the root and wraps the
 * bottom_opt view in its own binding type. It calls the constructor only when every lookup
 * succeeds; the first id not found aborts with a NullPointerException naming it. An instance holds
 * nothing but final view fields, which stay fixed for its lifetime.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

/**
 * One field per required view; an instance built through bind has every field pointing at a view
 * found under the root it was given.
 */
public final class DialogScheduleRepeatBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the view it is given to FrameLayout, so a root of another type
   * fails with ClassCastException, but only after all child lookups have succeeded.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not a raw view but the binding of the nested bottom_opt view, so that view's own children are
   * reached through this object; bind builds it right after finding the view.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  /**
   * Images whose names share a suffix with the rl and tv fields below (custom, day, month, not,
   * week, work, workdays, year); custom alone has an extra arrow image.
   */
  @NonNull
  public final ImageView ivScheduleRepeatCustom;

  @NonNull
  public final ImageView ivScheduleRepeatCustomArrow;

  @NonNull
  public final ImageView ivScheduleRepeatDay;

  @NonNull
  public final ImageView ivScheduleRepeatMonth;

  @NonNull
  public final ImageView ivScheduleRepeatNot;

  @NonNull
  public final ImageView ivScheduleRepeatWeek;

  @NonNull
  public final ImageView ivScheduleRepeatWork;

  @NonNull
  public final ImageView ivScheduleRepeatWorkdays;

  @NonNull
  public final ImageView ivScheduleRepeatYear;

  /**
   * The ebbing group and the lunar month and lunar year groups below it use a row, desc, icon
   * naming instead of the rl, iv, tv prefixes; bind requires all three views of each group.
   */
  @NonNull
  public final RelativeLayout repeatEbbing;

  @NonNull
  public final TextView repeatEbbingDesc;

  @NonNull
  public final ImageView repeatEbbingIcon;

  @NonNull
  public final RelativeLayout repeatLunarMonth;

  @NonNull
  public final TextView repeatLunarMonthDesc;

  @NonNull
  public final ImageView repeatLunarMonthIcon;

  @NonNull
  public final RelativeLayout repeatLunarYear;

  @NonNull
  public final TextView repeatLunarYearDesc;

  @NonNull
  public final ImageView repeatLunarYearIcon;

  /**
   * Row containers, one per suffix shared with the iv and tv fields; bind requires every one of
   * them even if a caller never touches some.
   */
  @NonNull
  public final RelativeLayout rlScheduleRepeatCustom;

  @NonNull
  public final RelativeLayout rlScheduleRepeatDay;

  @NonNull
  public final RelativeLayout rlScheduleRepeatMonth;

  @NonNull
  public final RelativeLayout rlScheduleRepeatNot;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWork;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWorkdays;

  @NonNull
  public final RelativeLayout rlScheduleRepeatYear;

  /**
   * Text views for the same eight suffixes as the rl rows above.
   */
  @NonNull
  public final TextView tvScheduleRepeatCustom;

  @NonNull
  public final TextView tvScheduleRepeatDay;

  @NonNull
  public final TextView tvScheduleRepeatMonth;

  @NonNull
  public final TextView tvScheduleRepeatNot;

  @NonNull
  public final TextView tvScheduleRepeatWeek;

  @NonNull
  public final TextView tvScheduleRepeatWork;

  @NonNull
  public final TextView tvScheduleRepeatWorkdays;

  @NonNull
  public final TextView tvScheduleRepeatYear;

  public DialogScheduleRepeatBinding(@NonNull FrameLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull ImageView ivScheduleRepeatCustom, @NonNull ImageView ivScheduleRepeatCustomArrow,
      @NonNull ImageView ivScheduleRepeatDay, @NonNull ImageView ivScheduleRepeatMonth,
      @NonNull ImageView ivScheduleRepeatNot, @NonNull ImageView ivScheduleRepeatWeek,
      @NonNull ImageView ivScheduleRepeatWork, @NonNull ImageView ivScheduleRepeatWorkdays,
      @NonNull ImageView ivScheduleRepeatYear, @NonNull RelativeLayout repeatEbbing,
      @NonNull TextView repeatEbbingDesc, @NonNull ImageView repeatEbbingIcon,
      @NonNull RelativeLayout repeatLunarMonth, @NonNull TextView repeatLunarMonthDesc,
      @NonNull ImageView repeatLunarMonthIcon, @NonNull RelativeLayout repeatLunarYear,
      @NonNull TextView repeatLunarYearDesc, @NonNull ImageView repeatLunarYearIcon,
      @NonNull RelativeLayout rlScheduleRepeatCustom, @NonNull RelativeLayout rlScheduleRepeatDay,
      @NonNull RelativeLayout rlScheduleRepeatMonth, @NonNull RelativeLayout rlScheduleRepeatNot,
      @NonNull RelativeLayout rlScheduleRepeatWeek, @NonNull RelativeLayout rlScheduleRepeatWork,
      @NonNull RelativeLayout rlScheduleRepeatWorkdays,
      @NonNull RelativeLayout rlScheduleRepeatYear, @NonNull TextView tvScheduleRepeatCustom,
      @NonNull TextView tvScheduleRepeatDay, @NonNull TextView tvScheduleRepeatMonth,
      @NonNull TextView tvScheduleRepeatNot, @NonNull TextView tvScheduleRepeatWeek,
      @NonNull TextView tvScheduleRepeatWork, @NonNull TextView tvScheduleRepeatWorkdays,
      @NonNull TextView tvScheduleRepeatYear) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.ivScheduleRepeatCustom = ivScheduleRepeatCustom;
    this.ivScheduleRepeatCustomArrow = ivScheduleRepeatCustomArrow;
    this.ivScheduleRepeatDay = ivScheduleRepeatDay;
    this.ivScheduleRepeatMonth = ivScheduleRepeatMonth;
    this.ivScheduleRepeatNot = ivScheduleRepeatNot;
    this.ivScheduleRepeatWeek = ivScheduleRepeatWeek;
    this.ivScheduleRepeatWork = ivScheduleRepeatWork;
    this.ivScheduleRepeatWorkdays = ivScheduleRepeatWorkdays;
    this.ivScheduleRepeatYear = ivScheduleRepeatYear;
    this.repeatEbbing = repeatEbbing;
    this.repeatEbbingDesc = repeatEbbingDesc;
    this.repeatEbbingIcon = repeatEbbingIcon;
    this.repeatLunarMonth = repeatLunarMonth;
    this.repeatLunarMonthDesc = repeatLunarMonthDesc;
    this.repeatLunarMonthIcon = repeatLunarMonthIcon;
    this.repeatLunarYear = repeatLunarYear;
    this.repeatLunarYearDesc = repeatLunarYearDesc;
    this.repeatLunarYearIcon = repeatLunarYearIcon;
    this.rlScheduleRepeatCustom = rlScheduleRepeatCustom;
    this.rlScheduleRepeatDay = rlScheduleRepeatDay;
    this.rlScheduleRepeatMonth = rlScheduleRepeatMonth;
    this.rlScheduleRepeatNot = rlScheduleRepeatNot;
    this.rlScheduleRepeatWeek = rlScheduleRepeatWeek;
    this.rlScheduleRepeatWork = rlScheduleRepeatWork;
    this.rlScheduleRepeatWorkdays = rlScheduleRepeatWorkdays;
    this.rlScheduleRepeatYear = rlScheduleRepeatYear;
    this.tvScheduleRepeatCustom = tvScheduleRepeatCustom;
    this.tvScheduleRepeatDay = tvScheduleRepeatDay;
    this.tvScheduleRepeatMonth = tvScheduleRepeatMonth;
    this.tvScheduleRepeatNot = tvScheduleRepeatNot;
    this.tvScheduleRepeatWeek = tvScheduleRepeatWeek;
    this.tvScheduleRepeatWork = tvScheduleRepeatWork;
    this.tvScheduleRepeatWorkdays = tvScheduleRepeatWorkdays;
    this.tvScheduleRepeatYear = tvScheduleRepeatYear;
  }

  /**
   * Satisfies ViewBinding by returning the FrameLayout root, the single view to add to a window or
   * parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no layout params from a container and is not attached,
   * so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DialogScheduleRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for it even when attachToParent is false;
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DialogScheduleRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, which is
    // what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_schedule_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView, which must carry all the ids below;
   * ViewBindings.findChildViewById searches the root's descendants but not the root itself.
   */
  @NonNull
  public static DialogScheduleRepeatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is an early exit: a failed lookup breaks out with id still set to the
    // failing resource, and only a complete pass reaches the return inside it.
    missingId: {
      // Before each lookup id is overwritten with the id about to be searched, so after a break it
      // names exactly the missing view. If several are absent, only the first in this order is
      // reported; with both bottom_opt and tv_schedule_repeat_year missing, the message names
      // bottom_opt.
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // The found view is wrapped in its nested binding before the remaining lookups, so any
      // exception from that bind ends this method before later views are checked.
      DialogBottomCancelAndConfirmBinding bottomOpt1 = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.iv_schedule_repeat_custom;
      ImageView ivScheduleRepeatCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatCustom == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_custom_arrow;
      ImageView ivScheduleRepeatCustomArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatCustomArrow == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_day;
      ImageView ivScheduleRepeatDay = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatDay == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_month;
      ImageView ivScheduleRepeatMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatMonth == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_not;
      ImageView ivScheduleRepeatNot = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatNot == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week;
      ImageView ivScheduleRepeatWeek = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_work;
      ImageView ivScheduleRepeatWork = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWork == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_workdays;
      ImageView ivScheduleRepeatWorkdays = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWorkdays == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_year;
      ImageView ivScheduleRepeatYear = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatYear == null) {
        break missingId;
      }

      // The ebbing, lunar month and lunar year views are each required like the rest; a layout
      // lacking any of them makes every call here throw.
      id = R.id.repeat_ebbing;
      RelativeLayout repeatEbbing = ViewBindings.findChildViewById(rootView, id);
      if (repeatEbbing == null) {
        break missingId;
      }

      id = R.id.repeat_ebbing_desc;
      TextView repeatEbbingDesc = ViewBindings.findChildViewById(rootView, id);
      if (repeatEbbingDesc == null) {
        break missingId;
      }

      id = R.id.repeat_ebbing_icon;
      ImageView repeatEbbingIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatEbbingIcon == null) {
        break missingId;
      }

      id = R.id.repeat_lunar_month;
      RelativeLayout repeatLunarMonth = ViewBindings.findChildViewById(rootView, id);
      if (repeatLunarMonth == null) {
        break missingId;
      }

      id = R.id.repeat_lunar_month_desc;
      TextView repeatLunarMonthDesc = ViewBindings.findChildViewById(rootView, id);
      if (repeatLunarMonthDesc == null) {
        break missingId;
      }

      id = R.id.repeat_lunar_month_icon;
      ImageView repeatLunarMonthIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatLunarMonthIcon == null) {
        break missingId;
      }

      id = R.id.repeat_lunar_year;
      RelativeLayout repeatLunarYear = ViewBindings.findChildViewById(rootView, id);
      if (repeatLunarYear == null) {
        break missingId;
      }

      id = R.id.repeat_lunar_year_desc;
      TextView repeatLunarYearDesc = ViewBindings.findChildViewById(rootView, id);
      if (repeatLunarYearDesc == null) {
        break missingId;
      }

      id = R.id.repeat_lunar_year_icon;
      ImageView repeatLunarYearIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatLunarYearIcon == null) {
        break missingId;
      }

      // Row containers are checked after all the image and text views above, so this order decides
      // which id an error names, not which views are needed.
      id = R.id.rl_schedule_repeat_custom;
      RelativeLayout rlScheduleRepeatCustom = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatCustom == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_day;
      RelativeLayout rlScheduleRepeatDay = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatDay == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_month;
      RelativeLayout rlScheduleRepeatMonth = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatMonth == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_not;
      RelativeLayout rlScheduleRepeatNot = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatNot == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week;
      RelativeLayout rlScheduleRepeatWeek = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_work;
      RelativeLayout rlScheduleRepeatWork = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWork == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_workdays;
      RelativeLayout rlScheduleRepeatWorkdays = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWorkdays == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_year;
      RelativeLayout rlScheduleRepeatYear = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatYear == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_custom;
      TextView tvScheduleRepeatCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatCustom == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_day;
      TextView tvScheduleRepeatDay = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatDay == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_month;
      TextView tvScheduleRepeatMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatMonth == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_not;
      TextView tvScheduleRepeatNot = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatNot == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_week;
      TextView tvScheduleRepeatWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatWeek == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_work;
      TextView tvScheduleRepeatWork = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatWork == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_workdays;
      TextView tvScheduleRepeatWorkdays = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatWorkdays == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_year;
      TextView tvScheduleRepeatYear = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatYear == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root cast to FrameLayout happens here,
      // last.
      return new DialogScheduleRepeatBinding((FrameLayout) rootView, bottomOpt1,
          ivScheduleRepeatCustom, ivScheduleRepeatCustomArrow, ivScheduleRepeatDay,
          ivScheduleRepeatMonth, ivScheduleRepeatNot, ivScheduleRepeatWeek, ivScheduleRepeatWork,
          ivScheduleRepeatWorkdays, ivScheduleRepeatYear, repeatEbbing, repeatEbbingDesc,
          repeatEbbingIcon, repeatLunarMonth, repeatLunarMonthDesc, repeatLunarMonthIcon,
          repeatLunarYear, repeatLunarYearDesc, repeatLunarYearIcon, rlScheduleRepeatCustom,
          rlScheduleRepeatDay, rlScheduleRepeatMonth, rlScheduleRepeatNot, rlScheduleRepeatWeek,
          rlScheduleRepeatWork, rlScheduleRepeatWorkdays, rlScheduleRepeatYear,
          tvScheduleRepeatCustom, tvScheduleRepeatDay, tvScheduleRepeatMonth, tvScheduleRepeatNot,
          tvScheduleRepeatWeek, tvScheduleRepeatWork, tvScheduleRepeatWorkdays,
          tvScheduleRepeatYear);
    }
    // getResourceName turns the numeric id left by the failing step into its full resource name,
    // using the resources of the view being bound.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any missing view, and inflate passes it on to its callers unchanged, possibly
    // after the root was already attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
