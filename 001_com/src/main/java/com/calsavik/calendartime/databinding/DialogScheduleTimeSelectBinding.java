/*
 * Wraps the view tree of the dialog_schedule_time_select layout in one object that holds a typed,
 * final reference to each required child view and to the nested bottom-option binding. Callers get
 * an instance from inflate, which builds the layout and then delegates to bind, or from bind on a
 * tree they already hold. bind resolves every child by id in a fixed order. The first id it cannot
 * find makes it throw instead of returning, so a binding returned by bind never holds a null
 * field. After that the object only hands out the references it stored and keeps no other state.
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
import com.calsavik.calendartime.widget.RoundRectLayout;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

/**
 * Implementing ViewBinding lets code that knows only the interface call getRoot without knowing
 * which layout this is.
 */
public final class DialogScheduleTimeSelectBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind fills it by casting the tree it receives, so the
   * layout's top-level element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field holds a binding, not a view. bind wraps the found child with
   * DialogBottomCancelAndConfirmBinding.bind, so callers reach that child's inner views through
   * this field.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  @NonNull
  public final TextView clearTime;

  @NonNull
  public final LinearLayout endBtn;

  @NonNull
  public final TextView endLine;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView imgRight1;

  @NonNull
  public final ImageView imgRight2;

  @NonNull
  public final ImageView imgRight3;

  @NonNull
  public final ImageView imgRight4;

  @NonNull
  public final RoundRectLayout layoutAiItemTitle;

  @NonNull
  public final LinearLayout llAddNotification;

  @NonNull
  public final LinearLayout llAddOverRepeat;

  @NonNull
  public final LinearLayout llAddRepeat;

  @NonNull
  public final LinearLayout llAddTime;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDateContent;

  @NonNull
  public final LinearLayout llScheduleDeferred;

  /**
   * This is the project's CalendarView widget, not the platform class with the same simple name.
   * The import decides which of the two the lookup is typed as.
   */
  @NonNull
  public final CalendarView mCalendarViewDialog;

  @NonNull
  public final ImageView nextPage;

  @NonNull
  public final ImageView prePage;

  @NonNull
  public final LinearLayout startBtn;

  @NonNull
  public final TextView startLine;

  @NonNull
  public final TextView startTv;

  /**
   * Typed as the SwitchButton from the com.kyleduo library, so the matching layout element must be
   * that class or a subclass of it.
   */
  @NonNull
  public final SwitchButton switchPutoff;

  @NonNull
  public final TextView topTime;

  @NonNull
  public final TextView tvAiItemTitle;

  @NonNull
  public final TextView tvScheduleAddNotification;

  @NonNull
  public final TextView tvScheduleAddOverRepeat;

  @NonNull
  public final TextView tvScheduleAddRepeat;

  @NonNull
  public final TextView tvScheduleAddTime;

  @NonNull
  public final TextView tvTimeTip;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  public DialogScheduleTimeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt, @NonNull TextView clearTime,
      @NonNull LinearLayout endBtn, @NonNull TextView endLine, @NonNull TextView endTv,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull ImageView img5, @NonNull ImageView imgRight1,
      @NonNull ImageView imgRight2, @NonNull ImageView imgRight3, @NonNull ImageView imgRight4,
      @NonNull RoundRectLayout layoutAiItemTitle, @NonNull LinearLayout llAddNotification,
      @NonNull LinearLayout llAddOverRepeat, @NonNull LinearLayout llAddRepeat,
      @NonNull LinearLayout llAddTime, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDateContent, @NonNull LinearLayout llScheduleDeferred,
      @NonNull CalendarView mCalendarViewDialog, @NonNull ImageView nextPage,
      @NonNull ImageView prePage, @NonNull LinearLayout startBtn, @NonNull TextView startLine,
      @NonNull TextView startTv, @NonNull SwitchButton switchPutoff, @NonNull TextView topTime,
      @NonNull TextView tvAiItemTitle, @NonNull TextView tvScheduleAddNotification,
      @NonNull TextView tvScheduleAddOverRepeat, @NonNull TextView tvScheduleAddRepeat,
      @NonNull TextView tvScheduleAddTime, @NonNull TextView tvTimeTip, @NonNull View viewLine1,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.clearTime = clearTime;
    this.endBtn = endBtn;
    this.endLine = endLine;
    this.endTv = endTv;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.imgRight1 = imgRight1;
    this.imgRight2 = imgRight2;
    this.imgRight3 = imgRight3;
    this.imgRight4 = imgRight4;
    this.layoutAiItemTitle = layoutAiItemTitle;
    this.llAddNotification = llAddNotification;
    this.llAddOverRepeat = llAddOverRepeat;
    this.llAddRepeat = llAddRepeat;
    this.llAddTime = llAddTime;
    this.llContent = llContent;
    this.llDateContent = llDateContent;
    this.llScheduleDeferred = llScheduleDeferred;
    this.mCalendarViewDialog = mCalendarViewDialog;
    this.nextPage = nextPage;
    this.prePage = prePage;
    this.startBtn = startBtn;
    this.startLine = startLine;
    this.startTv = startTv;
    this.switchPutoff = switchPutoff;
    this.topTime = topTime;
    this.tvAiItemTitle = tvAiItemTitle;
    this.tvScheduleAddNotification = tvScheduleAddNotification;
    this.tvScheduleAddOverRepeat = tvScheduleAddOverRepeat;
    this.tvScheduleAddRepeat = tvScheduleAddRepeat;
    this.tvScheduleAddTime = tvScheduleAddTime;
    this.tvTimeTip = tvTimeTip;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflated root gets no layout
   * params from a container and is attached to nothing.
   */
  @NonNull
  public static DialogScheduleTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DialogScheduleTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets LayoutInflater build layout params for
    // parent's type while leaving the view detached. Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_schedule_time_select, parent, false);
    if (attachToParent) {
      // The view is added after inflation and before bind, so bind searches the same tree whether
      // or not it was attached.
      parent.addView(root);
    }
    // Both paths reach bind. A layout that lacks a required id therefore throws here even after
    // the view has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up the ids in declaration order and keeps each found view in a local. Only when every
   * lookup succeeds are they passed to the constructor. It accepts any tree, such as one inflated
   * elsewhere, as long as every required id is found under rootView.
   */
  @NonNull
  public static DialogScheduleTimeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with id still
    // set, with no nesting and no flag variable.
    missingId: {
      id = R.id.bottom_opt;
      // The ViewBindings helper searches beneath rootView. A null result means no view with this
      // id was found.
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // The nested binding is built at once, so any check it makes on its own children runs before
      // clearTime and the later ids are looked up.
      DialogBottomCancelAndConfirmBinding bindingBottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      // Each lookup assigns id first, so a failure leaves id naming the missing view and not the
      // previous one. For example, if clearTime is absent, the break leaves id equal to
      // R.id.clearTime, and the message ends with that resource's name.
      id = R.id.clearTime;
      TextView clearTime = ViewBindings.findChildViewById(rootView, id);
      if (clearTime == null) {
        break missingId;
      }

      id = R.id.endBtn;
      LinearLayout endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      id = R.id.endLine;
      TextView endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.endTv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      // findChildViewById returns its result through a generic type, so the local's declared type
      // is checked at this assignment. If the layout holds a different view class under this id,
      // the failure is a ClassCastException here, not the missing-view error.
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      // Each of these images is checked on its own. Having the other numbered images present does
      // not excuse a missing one.
      id = R.id.imgRight1;
      ImageView imgRight1 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight1 == null) {
        break missingId;
      }

      id = R.id.imgRight2;
      ImageView imgRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight2 == null) {
        break missingId;
      }

      id = R.id.imgRight3;
      ImageView imgRight3 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight3 == null) {
        break missingId;
      }

      id = R.id.imgRight4;
      ImageView imgRight4 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight4 == null) {
        break missingId;
      }

      id = R.id.layoutAiItemTitle;
      // RoundRectLayout is a project widget. The same typed-lookup rule applies, so the layout
      // element must be that class or a subclass of it.
      RoundRectLayout layoutAiItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiItemTitle == null) {
        break missingId;
      }

      id = R.id.ll_add_notification;
      LinearLayout llAddNotification = ViewBindings.findChildViewById(rootView, id);
      if (llAddNotification == null) {
        break missingId;
      }

      id = R.id.ll_add_over_repeat;
      LinearLayout llAddOverRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llAddOverRepeat == null) {
        break missingId;
      }

      id = R.id.ll_add_repeat;
      LinearLayout llAddRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llAddRepeat == null) {
        break missingId;
      }

      id = R.id.ll_add_time;
      LinearLayout llAddTime = ViewBindings.findChildViewById(rootView, id);
      if (llAddTime == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_date_content;
      LinearLayout llDateContent = ViewBindings.findChildViewById(rootView, id);
      if (llDateContent == null) {
        break missingId;
      }

      id = R.id.ll_schedule_deferred;
      LinearLayout llScheduleDeferred = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleDeferred == null) {
        break missingId;
      }

      id = R.id.mCalendarViewDialog;
      // Same typed-lookup rule for the project CalendarView: a platform CalendarView under this id
      // would fail the cast.
      CalendarView mCalendarViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (mCalendarViewDialog == null) {
        break missingId;
      }

      id = R.id.nextPage;
      ImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.prePage;
      ImageView prePage = ViewBindings.findChildViewById(rootView, id);
      if (prePage == null) {
        break missingId;
      }

      id = R.id.startBtn;
      LinearLayout startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.startLine;
      TextView startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.startTv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R.id.switch_putoff;
      // The element under switch_putoff must be the SwitchButton type imported above, or a
      // subclass of it.
      SwitchButton switchPutoff = ViewBindings.findChildViewById(rootView, id);
      if (switchPutoff == null) {
        break missingId;
      }

      id = R.id.topTime;
      TextView topTime = ViewBindings.findChildViewById(rootView, id);
      if (topTime == null) {
        break missingId;
      }

      id = R.id.tvAiItemTitle;
      TextView tvAiItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_schedule_add_notification;
      TextView tvScheduleAddNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAddNotification == null) {
        break missingId;
      }

      id = R.id.tv_schedule_add_over_repeat;
      TextView tvScheduleAddOverRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAddOverRepeat == null) {
        break missingId;
      }

      id = R.id.tv_schedule_add_repeat;
      TextView tvScheduleAddRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAddRepeat == null) {
        break missingId;
      }

      id = R.id.tv_schedule_add_time;
      TextView tvScheduleAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAddTime == null) {
        break missingId;
      }

      id = R.id.tv_time_tip;
      TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      // The divider lines are typed as plain View, so any view class in the layout satisfies them;
      // only their presence is checked.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.viewLine3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // Reached only when no break ran, so every argument is non-null here. The cast of rootView
      // is done last, so a tree whose root is not a LinearLayout passes every lookup and then
      // fails with a ClassCastException.
      return new DialogScheduleTimeSelectBinding((LinearLayout) rootView, bindingBottomOpt,
          clearTime, endBtn, endLine, endTv, img1, img2, img3, img4, img5, imgRight1, imgRight2,
          imgRight3, imgRight4, layoutAiItemTitle, llAddNotification, llAddOverRepeat, llAddRepeat,
          llAddTime, llContent, llDateContent, llScheduleDeferred, mCalendarViewDialog, nextPage,
          prePage, startBtn, startLine, startTv, switchPutoff, topTime, tvAiItemTitle,
          tvScheduleAddNotification, tvScheduleAddOverRepeat, tvScheduleAddRepeat,
          tvScheduleAddTime, tvTimeTip, viewLine1, viewLine2, viewLine3);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning, so no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
