/*
 * Holds typed references to the views of the dialog_set_google_custom_repeat layout, so callers
 * reach them without repeated lookups. A caller either inflates the layout through inflate, which
 * then calls bind, or passes an already inflated root straight to bind. bind looks up each
 * required child by its resource id in a fixed order. It stops at the first one it cannot find and
 * throws a NullPointerException naming that id; otherwise it builds the binding through the
 * constructor. The root must be a LinearLayout, since bind casts it, and the nested bottom_opt
 * view is bound through its own DialogBottomCancelAndConfirmBinding.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

/**
 * Implements ViewBinding, so code that works on any binding can get the root view through getRoot.
 */
public final class DialogSetGoogleCustomRepeatBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and llRepeat holds the same object because
   * bind casts the root for both fields.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding for the included bottom_opt view, built by DialogBottomCancelAndConfirmBinding.bind,
   * so that view's own children are reached through this object rather than as fields here.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  @NonNull
  public final FrameLayout detailLayout;

  @NonNull
  public final ImageView ivMonth1;

  @NonNull
  public final ImageView ivMonth2;

  @NonNull
  public final ImageView ivMonth3;

  /**
   * First of seven ImageViews numbered 1 to 7; bind finds each by its own id, and any one missing
   * stops the bind.
   */
  @NonNull
  public final ImageView ivScheduleRepeatWeek1;

  @NonNull
  public final ImageView ivScheduleRepeatWeek2;

  @NonNull
  public final ImageView ivScheduleRepeatWeek3;

  @NonNull
  public final ImageView ivScheduleRepeatWeek4;

  @NonNull
  public final ImageView ivScheduleRepeatWeek5;

  @NonNull
  public final ImageView ivScheduleRepeatWeek6;

  @NonNull
  public final ImageView ivScheduleRepeatWeek7;

  @NonNull
  public final LinearLayout llMonth1;

  @NonNull
  public final LinearLayout llMonth2;

  @NonNull
  public final LinearLayout llMonthLastWeek;

  /**
   * Not a child lookup: bind assigns the root view itself here, so llRepeat and rootView are the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout monthDetail;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final LinearLayout repeatDateType;

  /**
   * Seven RelativeLayouts numbered 1 to 7, each found by a separate id, like the ImageViews above.
   */
  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek1;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek2;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek3;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek4;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek5;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek6;

  @NonNull
  public final RelativeLayout rlScheduleRepeatWeek7;

  @NonNull
  public final LinearLayout setRepeatTypeLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tvMonth1;

  @NonNull
  public final TextView tvMonth2;

  @NonNull
  public final TextView tvMonth3;

  @NonNull
  public final TextView tvScheduleRepeatWeek;

  @NonNull
  public final TextView tvScheduleRepeatWeek6;

  @NonNull
  public final NestedScrollView weekDetail;

  @NonNull
  public final LinearLayout weekLayout;

  /**
   * The two WheelView fields are looked up last in bind, so a missing one is reported only after
   * every earlier view was found.
   */
  @NonNull
  public final WheelView wheelIntervel;

  @NonNull
  public final WheelView wheelType;

  public DialogSetGoogleCustomRepeatBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt,
      @NonNull FrameLayout detailLayout, @NonNull ImageView ivMonth1, @NonNull ImageView ivMonth2,
      @NonNull ImageView ivMonth3, @NonNull ImageView ivScheduleRepeatWeek1,
      @NonNull ImageView ivScheduleRepeatWeek2, @NonNull ImageView ivScheduleRepeatWeek3,
      @NonNull ImageView ivScheduleRepeatWeek4, @NonNull ImageView ivScheduleRepeatWeek5,
      @NonNull ImageView ivScheduleRepeatWeek6, @NonNull ImageView ivScheduleRepeatWeek7,
      @NonNull LinearLayout llMonth1, @NonNull LinearLayout llMonth2,
      @NonNull LinearLayout llMonthLastWeek, @NonNull LinearLayout llRepeat,
      @NonNull LinearLayout monthDetail, @NonNull NestedScrollView nestedView,
      @NonNull LinearLayout repeatDateType, @NonNull RelativeLayout rlScheduleRepeatWeek1,
      @NonNull RelativeLayout rlScheduleRepeatWeek2, @NonNull RelativeLayout rlScheduleRepeatWeek3,
      @NonNull RelativeLayout rlScheduleRepeatWeek4, @NonNull RelativeLayout rlScheduleRepeatWeek5,
      @NonNull RelativeLayout rlScheduleRepeatWeek6, @NonNull RelativeLayout rlScheduleRepeatWeek7,
      @NonNull LinearLayout setRepeatTypeLayout, @NonNull TextView tipText,
      @NonNull TextView tvMonth1, @NonNull TextView tvMonth2, @NonNull TextView tvMonth3,
      @NonNull TextView tvScheduleRepeatWeek, @NonNull TextView tvScheduleRepeatWeek6,
      @NonNull NestedScrollView weekDetail, @NonNull LinearLayout weekLayout,
      @NonNull WheelView wheelIntervel, @NonNull WheelView wheelType) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.detailLayout = detailLayout;
    this.ivMonth1 = ivMonth1;
    this.ivMonth2 = ivMonth2;
    this.ivMonth3 = ivMonth3;
    this.ivScheduleRepeatWeek1 = ivScheduleRepeatWeek1;
    this.ivScheduleRepeatWeek2 = ivScheduleRepeatWeek2;
    this.ivScheduleRepeatWeek3 = ivScheduleRepeatWeek3;
    this.ivScheduleRepeatWeek4 = ivScheduleRepeatWeek4;
    this.ivScheduleRepeatWeek5 = ivScheduleRepeatWeek5;
    this.ivScheduleRepeatWeek6 = ivScheduleRepeatWeek6;
    this.ivScheduleRepeatWeek7 = ivScheduleRepeatWeek7;
    this.llMonth1 = llMonth1;
    this.llMonth2 = llMonth2;
    this.llMonthLastWeek = llMonthLastWeek;
    this.llRepeat = llRepeat;
    this.monthDetail = monthDetail;
    this.nestedView = nestedView;
    this.repeatDateType = repeatDateType;
    this.rlScheduleRepeatWeek1 = rlScheduleRepeatWeek1;
    this.rlScheduleRepeatWeek2 = rlScheduleRepeatWeek2;
    this.rlScheduleRepeatWeek3 = rlScheduleRepeatWeek3;
    this.rlScheduleRepeatWeek4 = rlScheduleRepeatWeek4;
    this.rlScheduleRepeatWeek5 = rlScheduleRepeatWeek5;
    this.rlScheduleRepeatWeek6 = rlScheduleRepeatWeek6;
    this.rlScheduleRepeatWeek7 = rlScheduleRepeatWeek7;
    this.setRepeatTypeLayout = setRepeatTypeLayout;
    this.tipText = tipText;
    this.tvMonth1 = tvMonth1;
    this.tvMonth2 = tvMonth2;
    this.tvMonth3 = tvMonth3;
    this.tvScheduleRepeatWeek = tvScheduleRepeatWeek;
    this.tvScheduleRepeatWeek6 = tvScheduleRepeatWeek6;
    this.weekDetail = weekDetail;
    this.weekLayout = weekLayout;
    this.wheelIntervel = wheelIntervel;
    this.wheelType = wheelType;
  }

  /**
   * Returns the LinearLayout root, narrowing the View return type declared by the ViewBinding
   * interface.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container and the caller must place it itself.
   */
  @NonNull
  public static DialogSetGoogleCustomRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it receives the addView call.
   */
  @NonNull
  public static DialogSetGoogleCustomRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters from the
    // parent's type. Attachment is left to the explicit addView below, so both cases go through
    // the same bind call.
    View root = inflater.inflate(R.layout.dialog_set_google_custom_repeat, parent, false);
    if (attachToParent) {
      // addView without an index appends root after parent's existing children.
      parent.addView(root);
    }
    // Binding runs after attachment, so a lookup failure throws while root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Checks views in the order below, and the first absent one decides the exception message. For
   * example, if both iv_month1 and tv_month1 were absent, the message names iv_month1 because its
   * check runs first.
   */
  @NonNull
  public static DialogSetGoogleCustomRepeatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Locals declared inside the block are in scope only here, so the constructor call must stay
    // inside it.
    missingId: {
      id = R.id.bottom_opt;
      // findChildViewById searches below rootView and returns null rather than throwing when the
      // id is absent.
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // Binding the included layout right away means a missing child inside it is reported by that
      // class's bind, before detailLayout and later views are checked.
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.detailLayout;
      FrameLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      // Lookups follow the constructor's parameter order, so the ImageViews, LinearLayouts and
      // TextViews with the same number are checked at separate points.
      id = R.id.iv_month1;
      ImageView ivMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMonth1 == null) {
        break missingId;
      }

      id = R.id.iv_month2;
      ImageView ivMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMonth2 == null) {
        break missingId;
      }

      id = R.id.iv_month3;
      ImageView ivMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMonth3 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week1;
      ImageView ivScheduleRepeatWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek1 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week2;
      ImageView ivScheduleRepeatWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek2 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week3;
      ImageView ivScheduleRepeatWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek3 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week4;
      ImageView ivScheduleRepeatWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek4 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week5;
      ImageView ivScheduleRepeatWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek5 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week6;
      ImageView ivScheduleRepeatWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek6 == null) {
        break missingId;
      }

      id = R.id.iv_schedule_repeat_week7;
      ImageView ivScheduleRepeatWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleRepeatWeek7 == null) {
        break missingId;
      }

      id = R.id.ll_month1;
      LinearLayout llMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (llMonth1 == null) {
        break missingId;
      }

      id = R.id.ll_month2;
      LinearLayout llMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (llMonth2 == null) {
        break missingId;
      }

      id = R.id.ll_month_last_week;
      LinearLayout llMonthLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (llMonthLastWeek == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root that is not a LinearLayout throws
      // ClassCastException here, after the earlier lookups already passed.
      LinearLayout llRepeat = (LinearLayout) rootView;

      id = R.id.month_detail;
      LinearLayout monthDetail = ViewBindings.findChildViewById(rootView, id);
      if (monthDetail == null) {
        break missingId;
      }

      id = R.id.nestedView;
      NestedScrollView nestedView = ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.repeatDateType;
      LinearLayout repeatDateType = ViewBindings.findChildViewById(rootView, id);
      if (repeatDateType == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week1;
      RelativeLayout rlScheduleRepeatWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek1 == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week2;
      RelativeLayout rlScheduleRepeatWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek2 == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week3;
      RelativeLayout rlScheduleRepeatWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek3 == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week4;
      RelativeLayout rlScheduleRepeatWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek4 == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week5;
      RelativeLayout rlScheduleRepeatWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek5 == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week6;
      RelativeLayout rlScheduleRepeatWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek6 == null) {
        break missingId;
      }

      id = R.id.rl_schedule_repeat_week7;
      RelativeLayout rlScheduleRepeatWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleRepeatWeek7 == null) {
        break missingId;
      }

      id = R.id.setRepeatTypeLayout;
      LinearLayout setRepeatTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (setRepeatTypeLayout == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tv_month1;
      TextView tvMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth1 == null) {
        break missingId;
      }

      id = R.id.tv_month2;
      TextView tvMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth2 == null) {
        break missingId;
      }

      id = R.id.tv_month3;
      TextView tvMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth3 == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_week;
      TextView tvScheduleRepeatWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatWeek == null) {
        break missingId;
      }

      id = R.id.tv_schedule_repeat_week6;
      TextView tvScheduleRepeatWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleRepeatWeek6 == null) {
        break missingId;
      }

      id = R.id.weekDetail;
      NestedScrollView weekDetail = ViewBindings.findChildViewById(rootView, id);
      if (weekDetail == null) {
        break missingId;
      }

      id = R.id.weekLayout;
      LinearLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      id = R.id.wheelIntervel;
      WheelView wheelIntervel = ViewBindings.findChildViewById(rootView, id);
      if (wheelIntervel == null) {
        break missingId;
      }

      // Last check; once wheelType is found, every field has a non-null value.
      id = R.id.wheelType;
      WheelView wheelType = ViewBindings.findChildViewById(rootView, id);
      if (wheelType == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; it is the same object already
      // held in llRepeat.
      return new DialogSetGoogleCustomRepeatBinding((LinearLayout) rootView, binding_bottomOpt,
          detailLayout, ivMonth1, ivMonth2, ivMonth3, ivScheduleRepeatWeek1, ivScheduleRepeatWeek2,
          ivScheduleRepeatWeek3, ivScheduleRepeatWeek4, ivScheduleRepeatWeek5, ivScheduleRepeatWeek6,
          ivScheduleRepeatWeek7, llMonth1, llMonth2, llMonthLastWeek, llRepeat, monthDetail,
          nestedView, repeatDateType, rlScheduleRepeatWeek1, rlScheduleRepeatWeek2,
          rlScheduleRepeatWeek3, rlScheduleRepeatWeek4, rlScheduleRepeatWeek5, rlScheduleRepeatWeek6,
          rlScheduleRepeatWeek7, setRepeatTypeLayout, tipText, tvMonth1, tvMonth2, tvMonth3,
          tvScheduleRepeatWeek, tvScheduleRepeatWeek6, weekDetail, weekLayout, wheelIntervel,
          wheelType);
    }
    // Reached only by a break, so id holds the last assigned resource id, the one whose lookup
    // returned null. getResourceName turns it into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
