/*
 * Holds typed references to the views of the fragment_new_schedule layout, so callers can reach
 * them without their own findViewById calls. Both inflate overloads inflate that layout and hand
 * its root to bind, and bind can also be called on a root inflated elsewhere. bind resolves each
 * required id below the root in a fixed order, wraps the titleLayout view in its own
 * ItemCommonTransTitleBinding, and passes everything by position to the constructor, which only
 * stores the references. If any id is absent, bind throws a NullPointerException naming the first
 * missing id, so it never returns a half-filled instance. rootView and rootRelativeLayout end up
 * holding the same object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleRectImageView;
import com.calsavik.calendartime.widget.WeightFlowLayout;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

import skin.support.widget.SkinCompatEditText;

/**
 * Every field is final and set once in the constructor, so an instance is tied to one inflated
 * view tree for its whole life; binding a different tree needs a new instance from bind or
 * inflate.
 */
public final class FragmentNewScheduleBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind fills both this and
   * rootRelativeLayout from the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound to R.id.addSubEdit and typed as the skin-support SkinCompatEditText rather than a plain
   * EditText, so the view under that id must be of that class.
   */
  @NonNull
  public final SkinCompatEditText addSubEdit;

  @NonNull
  public final ImageView addSubItemImg;

  @NonNull
  public final LinearLayout addSubView;

  /**
   * Declared as a plain View, so code using it must cast it to reach anything beyond View methods.
   */
  @NonNull
  public final View bottomSave;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final TextView clearTime;

  @NonNull
  public final TextView confirmTime;

  @NonNull
  public final LinearLayout endBtn;

  @NonNull
  public final TextView endLine;

  @NonNull
  public final TextView endTv;

  /**
   * Bound to R.id.et_schedule_add_word; the layout's snake_case ids map to these camelCase fields,
   * and the id names in bind must be kept in step with the layout.
   */
  @NonNull
  public final EditText etScheduleAddWord;

  @NonNull
  public final EditText etScheduleTitle;

  @NonNull
  public final ImageView fenge;

  /**
   * img1 through img14 are all ImageView, so the compiler cannot catch two of them being swapped
   * in the constructor or in bind's call. They are declared, passed and assigned in string order:
   * img1, then img10 to img14, then img2 to img9.
   */
  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img10;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final ImageView img12;

  @NonNull
  public final ImageView img13;

  @NonNull
  public final ImageView img14;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final ImageView img9;

  /**
   * The five indicatImg fields share the ImageView type as well, so their positions in the
   * constructor call carry the same swap risk as the img fields.
   */
  @NonNull
  public final ImageView indicatImg;

  @NonNull
  public final ImageView indicatImg2;

  @NonNull
  public final ImageView indicatImg3;

  @NonNull
  public final ImageView indicatImg4;

  @NonNull
  public final ImageView indicatImg5;

  @NonNull
  public final ImageView ivAddSubtask;

  @NonNull
  public final ImageView ivPrioritySelection;

  @NonNull
  public final ImageView ivScheduleAddStatus;

  /**
   * Typed as the app's custom CircleRectImageView, bound to R.id.iv_schedule_principal_head.
   */
  @NonNull
  public final CircleRectImageView ivSchedulePrincipalHead;

  @NonNull
  public final ImageView ivScheduleTitleCheck;

  @NonNull
  public final ImageView ivSelectBg;

  @NonNull
  public final LinearLayout joinLayout;

  @NonNull
  public final LinearLayout joinView;

  @NonNull
  public final LinearLayout llAddSubtask;

  @NonNull
  public final LinearLayout llAddTime;

  @NonNull
  public final LinearLayout llEditBg;

  @NonNull
  public final LinearLayout llPrioritySelection;

  @NonNull
  public final LinearLayout llSaveView;

  @NonNull
  public final LinearLayout llScheduleClock;

  @NonNull
  public final LinearLayout llScheduleEndTime;

  @NonNull
  public final LinearLayout llScheduleNotification;

  @NonNull
  public final LinearLayout llSchedulePrincipal;

  @NonNull
  public final LinearLayout llSchedulePutoff;

  @NonNull
  public final LinearLayout llScheduleRepeat;

  @NonNull
  public final LinearLayout llScheduleRepeatOver;

  @NonNull
  public final LinearLayout llScheduleStartTime;

  @NonNull
  public final LinearLayout llScheduleStatus;

  @NonNull
  public final LinearLayout llScheduleTime;

  @NonNull
  public final LinearLayout llScheduleUseFocus;

  /**
   * The app's own CalendarView from the widget.calendarview package, not
   * android.widget.CalendarView; bound to R.id.mCalendarView.
   */
  @NonNull
  public final CalendarView mCalendarView;

  @NonNull
  public final ImageView nextPage;

  @NonNull
  public final LinearLayout noteLayout;

  /**
   * The binding only looks this RecyclerView up; it sets no adapter or layout manager, leaving
   * both to the code that uses the binding. The same holds for rvSubtask.
   */
  @NonNull
  public final RecyclerView operateList;

  @NonNull
  public final ImageView prePage;

  @NonNull
  public final TextView principalName;

  /**
   * Declared and cast as LinearLayout, unlike rlUnComingSelectTime below, which is a
   * RelativeLayout; the view with id rl_schedule_select_time must be a LinearLayout or bind fails
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rlScheduleSelectTime;

  /**
   * Declared as RelativeLayout and bound to R.id.rl_unComing_select_time.
   */
  @NonNull
  public final RelativeLayout rlUnComingSelectTime;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final RecyclerView rvSubtask;

  /**
   * Typed as the app's custom WeightFlowLayout, bound to R.id.scheduleImgLayout.
   */
  @NonNull
  public final WeightFlowLayout scheduleImgLayout;

  @NonNull
  public final LinearLayout startBtn;

  @NonNull
  public final TextView startLine;

  @NonNull
  public final TextView startTv;

  /**
   * A third-party SwitchButton widget rather than a framework Switch, bound to R.id.switch_putoff.
   */
  @NonNull
  public final SwitchButton switchPutoff;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final LinearLayout tamatoLayout;

  @NonNull
  public final TextView tempDateTitle;

  /**
   * A nested binding for the view with id R.id.titleLayout; the views inside it are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleBinding;

  @NonNull
  public final ImageView todoScheduleIcon;

  @NonNull
  public final LinearLayout tomatoDataLayout;

  @NonNull
  public final TextView tomatoNum;

  @NonNull
  public final TextView tomatoTotalTime;

  @NonNull
  public final TextView topTime;

  @NonNull
  public final TextView tvHourTime;

  @NonNull
  public final TextView tvScheduleAddClock;

  @NonNull
  public final TextView tvScheduleAddNotification;

  @NonNull
  public final TextView tvScheduleAddRepeat;

  @NonNull
  public final TextView tvScheduleAddRepeatOver;

  @NonNull
  public final TextView tvScheduleAddTime;

  @NonNull
  public final TextView tvScheduleEndIsAllDay;

  @NonNull
  public final TextView tvScheduleEndTime;

  @NonNull
  public final TextView tvScheduleStartIsAllDay;

  @NonNull
  public final TextView tvScheduleStartTime;

  @NonNull
  public final TextView tvSubTaskNum;

  public FragmentNewScheduleBinding(@NonNull RelativeLayout rootView,
      @NonNull SkinCompatEditText addSubEdit, @NonNull ImageView addSubItemImg,
      @NonNull LinearLayout addSubView, @NonNull View bottomSave,
      @NonNull LinearLayout calendarLayout, @NonNull TextView clearTime,
      @NonNull TextView confirmTime, @NonNull LinearLayout endBtn, @NonNull TextView endLine,
      @NonNull TextView endTv, @NonNull EditText etScheduleAddWord,
      @NonNull EditText etScheduleTitle, @NonNull ImageView fenge, @NonNull ImageView img1,
      @NonNull ImageView img10, @NonNull ImageView img11, @NonNull ImageView img12,
      @NonNull ImageView img13, @NonNull ImageView img14, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView img5,
      @NonNull ImageView img6, @NonNull ImageView img7, @NonNull ImageView img8,
      @NonNull ImageView img9, @NonNull ImageView indicatImg, @NonNull ImageView indicatImg2,
      @NonNull ImageView indicatImg3, @NonNull ImageView indicatImg4,
      @NonNull ImageView indicatImg5, @NonNull ImageView ivAddSubtask,
      @NonNull ImageView ivPrioritySelection, @NonNull ImageView ivScheduleAddStatus,
      @NonNull CircleRectImageView ivSchedulePrincipalHead, @NonNull ImageView ivScheduleTitleCheck,
      @NonNull ImageView ivSelectBg, @NonNull LinearLayout joinLayout,
      @NonNull LinearLayout joinView, @NonNull LinearLayout llAddSubtask,
      @NonNull LinearLayout llAddTime, @NonNull LinearLayout llEditBg,
      @NonNull LinearLayout llPrioritySelection, @NonNull LinearLayout llSaveView,
      @NonNull LinearLayout llScheduleClock, @NonNull LinearLayout llScheduleEndTime,
      @NonNull LinearLayout llScheduleNotification, @NonNull LinearLayout llSchedulePrincipal,
      @NonNull LinearLayout llSchedulePutoff, @NonNull LinearLayout llScheduleRepeat,
      @NonNull LinearLayout llScheduleRepeatOver, @NonNull LinearLayout llScheduleStartTime,
      @NonNull LinearLayout llScheduleStatus, @NonNull LinearLayout llScheduleTime,
      @NonNull LinearLayout llScheduleUseFocus, @NonNull CalendarView mCalendarView,
      @NonNull ImageView nextPage, @NonNull LinearLayout noteLayout,
      @NonNull RecyclerView operateList, @NonNull ImageView prePage,
      @NonNull TextView principalName, @NonNull LinearLayout rlScheduleSelectTime,
      @NonNull RelativeLayout rlUnComingSelectTime, @NonNull RelativeLayout rootRelativeLayout,
      @NonNull RecyclerView rvSubtask, @NonNull WeightFlowLayout scheduleImgLayout,
      @NonNull LinearLayout startBtn, @NonNull TextView startLine, @NonNull TextView startTv,
      @NonNull SwitchButton switchPutoff, @NonNull TextView tagName,
      @NonNull LinearLayout tamatoLayout, @NonNull TextView tempDateTitle,
      @NonNull ItemCommonTransTitleBinding titleBinding, @NonNull ImageView todoScheduleIcon,
      @NonNull LinearLayout tomatoDataLayout, @NonNull TextView tomatoNum,
      @NonNull TextView tomatoTotalTime, @NonNull TextView topTime, @NonNull TextView tvHourTime,
      @NonNull TextView tvScheduleAddClock, @NonNull TextView tvScheduleAddNotification,
      @NonNull TextView tvScheduleAddRepeat, @NonNull TextView tvScheduleAddRepeatOver,
      @NonNull TextView tvScheduleAddTime, @NonNull TextView tvScheduleEndIsAllDay,
      @NonNull TextView tvScheduleEndTime, @NonNull TextView tvScheduleStartIsAllDay,
      @NonNull TextView tvScheduleStartTime, @NonNull TextView tvSubTaskNum) {
    // Assignments follow declaration order, and none is conditional, so every field is set exactly
    // once whatever the arguments.
    this.rootView = rootView;
    this.addSubEdit = addSubEdit;
    this.addSubItemImg = addSubItemImg;
    this.addSubView = addSubView;
    this.bottomSave = bottomSave;
    this.calendarLayout = calendarLayout;
    this.clearTime = clearTime;
    this.confirmTime = confirmTime;
    this.endBtn = endBtn;
    this.endLine = endLine;
    this.endTv = endTv;
    this.etScheduleAddWord = etScheduleAddWord;
    this.etScheduleTitle = etScheduleTitle;
    this.fenge = fenge;
    // The img fields follow string order, so img10 to img14 come before img2; keep each assignment
    // paired by name, because a swap still compiles.
    this.img1 = img1;
    this.img10 = img10;
    this.img11 = img11;
    this.img12 = img12;
    this.img13 = img13;
    this.img14 = img14;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.img9 = img9;
    this.indicatImg = indicatImg;
    this.indicatImg2 = indicatImg2;
    this.indicatImg3 = indicatImg3;
    this.indicatImg4 = indicatImg4;
    this.indicatImg5 = indicatImg5;
    this.ivAddSubtask = ivAddSubtask;
    this.ivPrioritySelection = ivPrioritySelection;
    this.ivScheduleAddStatus = ivScheduleAddStatus;
    this.ivSchedulePrincipalHead = ivSchedulePrincipalHead;
    this.ivScheduleTitleCheck = ivScheduleTitleCheck;
    this.ivSelectBg = ivSelectBg;
    this.joinLayout = joinLayout;
    this.joinView = joinView;
    this.llAddSubtask = llAddSubtask;
    this.llAddTime = llAddTime;
    this.llEditBg = llEditBg;
    this.llPrioritySelection = llPrioritySelection;
    this.llSaveView = llSaveView;
    this.llScheduleClock = llScheduleClock;
    this.llScheduleEndTime = llScheduleEndTime;
    this.llScheduleNotification = llScheduleNotification;
    this.llSchedulePrincipal = llSchedulePrincipal;
    this.llSchedulePutoff = llSchedulePutoff;
    this.llScheduleRepeat = llScheduleRepeat;
    this.llScheduleRepeatOver = llScheduleRepeatOver;
    this.llScheduleStartTime = llScheduleStartTime;
    this.llScheduleStatus = llScheduleStatus;
    this.llScheduleTime = llScheduleTime;
    this.llScheduleUseFocus = llScheduleUseFocus;
    this.mCalendarView = mCalendarView;
    this.nextPage = nextPage;
    this.noteLayout = noteLayout;
    this.operateList = operateList;
    this.prePage = prePage;
    this.principalName = principalName;
    this.rlScheduleSelectTime = rlScheduleSelectTime;
    this.rlUnComingSelectTime = rlUnComingSelectTime;
    // When built by bind, this is the same object as rootView.
    this.rootRelativeLayout = rootRelativeLayout;
    this.rvSubtask = rvSubtask;
    this.scheduleImgLayout = scheduleImgLayout;
    this.startBtn = startBtn;
    this.startLine = startLine;
    this.startTv = startTv;
    this.switchPutoff = switchPutoff;
    this.tagName = tagName;
    this.tamatoLayout = tamatoLayout;
    this.tempDateTitle = tempDateTitle;
    // The nested binding is stored as given; its own views were already resolved when bind created
    // it.
    this.titleBinding = titleBinding;
    this.todoScheduleIcon = todoScheduleIcon;
    this.tomatoDataLayout = tomatoDataLayout;
    this.tomatoNum = tomatoNum;
    this.tomatoTotalTime = tomatoTotalTime;
    this.topTime = topTime;
    this.tvHourTime = tvHourTime;
    this.tvScheduleAddClock = tvScheduleAddClock;
    this.tvScheduleAddNotification = tvScheduleAddNotification;
    this.tvScheduleAddRepeat = tvScheduleAddRepeat;
    this.tvScheduleAddRepeatOver = tvScheduleAddRepeatOver;
    this.tvScheduleAddTime = tvScheduleAddTime;
    this.tvScheduleEndIsAllDay = tvScheduleEndIsAllDay;
    this.tvScheduleEndTime = tvScheduleEndTime;
    this.tvScheduleStartIsAllDay = tvScheduleStartIsAllDay;
    this.tvScheduleStartTime = tvScheduleStartTime;
    this.tvSubTaskNum = tvSubTaskNum;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment. With no parent, the inflater has nothing to
   * build LayoutParams from, so the layout_ attributes on the root element are not turned into
   * LayoutParams.
   */
  @NonNull
  public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build LayoutParams for the root from its layout_
   * attributes, even though the attaching is done separately.
   */
  @NonNull
  public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the layout's own root. With true, the inflater
    // would return parent instead, and bind would receive parent rather than the layout root.
    View root = inflater.inflate(R.layout.fragment_new_schedule, parent, false);
    // The view is attached by hand after inflation; a true flag needs a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView and behaves the same either way, since it searches only
    // below root.
    return bind(root);
  }

  /**
   * Expects the root of a fragment_new_schedule layout. That root must be a RelativeLayout,
   * because it is cast after the lookups and again in the return.
   */
  @NonNull
  public static FragmentNewScheduleBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing id is reported after the block.
    int id;
    // A labeled block used as a jump: each failed lookup breaks out past the return and falls
    // through to the error path, with id still holding the id that failed. Lookups run in
    // field-name order, so when several views are missing only the earliest is reported; if
    // addSubView and tvSubTaskNum are both absent, the message names addSubView and tvSubTaskNum
    // is never checked.
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view just searched for; any
      // new lookup must keep this set-then-find order.
      id = R.id.addSubEdit;
      // findChildViewById searches the root's descendants and returns its result through an
      // unchecked generic cast, so a view of the wrong class here causes a ClassCastException
      // rather than the missing-view message.
      SkinCompatEditText addSubEdit = ViewBindings.findChildViewById(rootView, id);
      if (addSubEdit == null) {
        break missingId;
      }

      id = R.id.addSubItemImg;
      ImageView addSubItemImg = ViewBindings.findChildViewById(rootView, id);
      if (addSubItemImg == null) {
        break missingId;
      }

      id = R.id.addSubView;
      LinearLayout addSubView = ViewBindings.findChildViewById(rootView, id);
      if (addSubView == null) {
        break missingId;
      }

      id = R.id.bottomSave;
      // Kept as a plain View, so a view of any class with this id satisfies the lookup.
      View bottomSave = ViewBindings.findChildViewById(rootView, id);
      if (bottomSave == null) {
        break missingId;
      }

      id = R.id.calendarLayout;
      LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.clearTime;
      TextView clearTime = ViewBindings.findChildViewById(rootView, id);
      if (clearTime == null) {
        break missingId;
      }

      id = R.id.confirmTime;
      TextView confirmTime = ViewBindings.findChildViewById(rootView, id);
      if (confirmTime == null) {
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

      id = R.id.et_schedule_add_word;
      EditText etScheduleAddWord = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleAddWord == null) {
        break missingId;
      }

      id = R.id.et_schedule_title;
      EditText etScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleTitle == null) {
        break missingId;
      }

      id = R.id.fenge;
      ImageView fenge = ViewBindings.findChildViewById(rootView, id);
      if (fenge == null) {
        break missingId;
      }

      // The image lookups run in the same string order as the fields, with img1 and then img10 to
      // img14 before img2.
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img10;
      ImageView img10 = ViewBindings.findChildViewById(rootView, id);
      if (img10 == null) {
        break missingId;
      }

      id = R.id.img11;
      ImageView img11 = ViewBindings.findChildViewById(rootView, id);
      if (img11 == null) {
        break missingId;
      }

      id = R.id.img12;
      ImageView img12 = ViewBindings.findChildViewById(rootView, id);
      if (img12 == null) {
        break missingId;
      }

      id = R.id.img13;
      ImageView img13 = ViewBindings.findChildViewById(rootView, id);
      if (img13 == null) {
        break missingId;
      }

      id = R.id.img14;
      ImageView img14 = ViewBindings.findChildViewById(rootView, id);
      if (img14 == null) {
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

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      ImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img8;
      ImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.img9;
      ImageView img9 = ViewBindings.findChildViewById(rootView, id);
      if (img9 == null) {
        break missingId;
      }

      id = R.id.indicatImg;
      ImageView indicatImg = ViewBindings.findChildViewById(rootView, id);
      if (indicatImg == null) {
        break missingId;
      }

      id = R.id.indicatImg2;
      ImageView indicatImg2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatImg2 == null) {
        break missingId;
      }

      id = R.id.indicatImg3;
      ImageView indicatImg3 = ViewBindings.findChildViewById(rootView, id);
      if (indicatImg3 == null) {
        break missingId;
      }

      id = R.id.indicatImg4;
      ImageView indicatImg4 = ViewBindings.findChildViewById(rootView, id);
      if (indicatImg4 == null) {
        break missingId;
      }

      id = R.id.indicatImg5;
      ImageView indicatImg5 = ViewBindings.findChildViewById(rootView, id);
      if (indicatImg5 == null) {
        break missingId;
      }

      id = R.id.iv_add_subtask;
      ImageView ivAddSubtask = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSubtask == null) {
        break missingId;
      }

      id = R.id.iv_priority_selection;
      ImageView ivPrioritySelection = ViewBindings.findChildViewById(rootView, id);
      if (ivPrioritySelection == null) {
        break missingId;
      }

      id = R.id.iv_schedule_add_status;
      ImageView ivScheduleAddStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleAddStatus == null) {
        break missingId;
      }

      id = R.id.iv_schedule_principal_head;
      // The cast target is the custom CircleRectImageView, so the view under this id must be that
      // widget or a subclass of it.
      CircleRectImageView ivSchedulePrincipalHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedulePrincipalHead == null) {
        break missingId;
      }

      id = R.id.iv_schedule_title_check;
      ImageView ivScheduleTitleCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleTitleCheck == null) {
        break missingId;
      }

      id = R.id.iv_select_bg;
      ImageView ivSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBg == null) {
        break missingId;
      }

      id = R.id.joinLayout;
      LinearLayout joinLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinLayout == null) {
        break missingId;
      }

      id = R.id.joinView;
      LinearLayout joinView = ViewBindings.findChildViewById(rootView, id);
      if (joinView == null) {
        break missingId;
      }

      id = R.id.ll_add_subtask;
      LinearLayout llAddSubtask = ViewBindings.findChildViewById(rootView, id);
      if (llAddSubtask == null) {
        break missingId;
      }

      id = R.id.ll_add_time;
      LinearLayout llAddTime = ViewBindings.findChildViewById(rootView, id);
      if (llAddTime == null) {
        break missingId;
      }

      id = R.id.ll_edit_bg;
      LinearLayout llEditBg = ViewBindings.findChildViewById(rootView, id);
      if (llEditBg == null) {
        break missingId;
      }

      id = R.id.ll_priority_selection;
      LinearLayout llPrioritySelection = ViewBindings.findChildViewById(rootView, id);
      if (llPrioritySelection == null) {
        break missingId;
      }

      id = R.id.ll_saveView;
      LinearLayout llSaveView = ViewBindings.findChildViewById(rootView, id);
      if (llSaveView == null) {
        break missingId;
      }

      id = R.id.ll_schedule_clock;
      LinearLayout llScheduleClock = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleClock == null) {
        break missingId;
      }

      id = R.id.ll_schedule_end_time;
      LinearLayout llScheduleEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleEndTime == null) {
        break missingId;
      }

      id = R.id.ll_schedule_notification;
      LinearLayout llScheduleNotification = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleNotification == null) {
        break missingId;
      }

      id = R.id.ll_schedule_principal;
      LinearLayout llSchedulePrincipal = ViewBindings.findChildViewById(rootView, id);
      if (llSchedulePrincipal == null) {
        break missingId;
      }

      id = R.id.ll_schedule_putoff;
      LinearLayout llSchedulePutoff = ViewBindings.findChildViewById(rootView, id);
      if (llSchedulePutoff == null) {
        break missingId;
      }

      id = R.id.ll_schedule_repeat;
      LinearLayout llScheduleRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleRepeat == null) {
        break missingId;
      }

      id = R.id.ll_schedule_repeat_over;
      LinearLayout llScheduleRepeatOver = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleRepeatOver == null) {
        break missingId;
      }

      id = R.id.ll_schedule_start_time;
      LinearLayout llScheduleStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleStartTime == null) {
        break missingId;
      }

      id = R.id.ll_schedule_status;
      LinearLayout llScheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleStatus == null) {
        break missingId;
      }

      id = R.id.ll_schedule_time;
      LinearLayout llScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleTime == null) {
        break missingId;
      }

      id = R.id.ll_schedule_use_focus;
      LinearLayout llScheduleUseFocus = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleUseFocus == null) {
        break missingId;
      }

      id = R.id.mCalendarView;
      // Must be the app's own CalendarView, as imported, not the framework widget with the same
      // simple name.
      CalendarView mCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (mCalendarView == null) {
        break missingId;
      }

      id = R.id.nextPage;
      ImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.noteLayout;
      LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.operateList;
      RecyclerView operateList = ViewBindings.findChildViewById(rootView, id);
      if (operateList == null) {
        break missingId;
      }

      id = R.id.prePage;
      ImageView prePage = ViewBindings.findChildViewById(rootView, id);
      if (prePage == null) {
        break missingId;
      }

      id = R.id.principalName;
      TextView principalName = ViewBindings.findChildViewById(rootView, id);
      if (principalName == null) {
        break missingId;
      }

      id = R.id.rl_schedule_select_time;
      // The cast target is LinearLayout, while the next lookup expects a RelativeLayout.
      LinearLayout rlScheduleSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleSelectTime == null) {
        break missingId;
      }

      id = R.id.rl_unComing_select_time;
      RelativeLayout rlUnComingSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (rlUnComingSelectTime == null) {
        break missingId;
      }

      // The root is not searched by id, because findChildViewById looks only below it; it is cast
      // directly instead. A root that is not a RelativeLayout throws a ClassCastException here,
      // after every earlier lookup has succeeded.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.rv_subtask;
      RecyclerView rvSubtask = ViewBindings.findChildViewById(rootView, id);
      if (rvSubtask == null) {
        break missingId;
      }

      id = R.id.scheduleImgLayout;
      WeightFlowLayout scheduleImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleImgLayout == null) {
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
      // The cast target is the third-party SwitchButton, not a framework Switch.
      SwitchButton switchPutoff = ViewBindings.findChildViewById(rootView, id);
      if (switchPutoff == null) {
        break missingId;
      }

      id = R.id.tagName;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.tamatoLayout;
      LinearLayout tamatoLayout = ViewBindings.findChildViewById(rootView, id);
      if (tamatoLayout == null) {
        break missingId;
      }

      id = R.id.tempDateTitle;
      TextView tempDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tempDateTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Looked up as a plain View, because it is only handed to the nested binding below.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here, so it leaves this method directly
      // rather than through the missingId path below.
      ItemCommonTransTitleBinding titleBinding = ItemCommonTransTitleBinding.bind(titleLayout);

      id = R.id.todoScheduleIcon;
      ImageView todoScheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (todoScheduleIcon == null) {
        break missingId;
      }

      id = R.id.tomatoDataLayout;
      LinearLayout tomatoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (tomatoDataLayout == null) {
        break missingId;
      }

      id = R.id.tomatoNum;
      TextView tomatoNum = ViewBindings.findChildViewById(rootView, id);
      if (tomatoNum == null) {
        break missingId;
      }

      id = R.id.tomatoTotalTime;
      TextView tomatoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tomatoTotalTime == null) {
        break missingId;
      }

      id = R.id.topTime;
      TextView topTime = ViewBindings.findChildViewById(rootView, id);
      if (topTime == null) {
        break missingId;
      }

      id = R.id.tv_hour_time;
      TextView tvHourTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHourTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_add_clock;
      TextView tvScheduleAddClock = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAddClock == null) {
        break missingId;
      }

      id = R.id.tv_schedule_add_notification;
      TextView tvScheduleAddNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAddNotification == null) {
        break missingId;
      }

      id = R.id.tv_schedule_add_repeat;
      TextView tvScheduleAddRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAddRepeat == null) {
        break missingId;
      }

      id = R.id.tv_schedule_add_repeat_over;
      TextView tvScheduleAddRepeatOver = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAddRepeatOver == null) {
        break missingId;
      }

      id = R.id.tv_schedule_add_time;
      TextView tvScheduleAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleAddTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_end_isAllDay;
      TextView tvScheduleEndIsAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleEndIsAllDay == null) {
        break missingId;
      }

      id = R.id.tv_schedule_end_time;
      TextView tvScheduleEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleEndTime == null) {
        break missingId;
      }

      id = R.id.tv_schedule_start_isAllDay;
      TextView tvScheduleStartIsAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStartIsAllDay == null) {
        break missingId;
      }

      id = R.id.tv_schedule_start_time;
      TextView tvScheduleStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStartTime == null) {
        break missingId;
      }

      // The final lookup; getting past it means every required view was found.
      id = R.id.tv_subTask_num;
      TextView tvSubTaskNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTaskNum == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The arguments must match the constructor's
      // parameter order exactly, and the root goes in twice: first as rootView, then as
      // rootRelativeLayout.
      return new FragmentNewScheduleBinding((RelativeLayout) rootView, addSubEdit, addSubItemImg,
          addSubView, bottomSave, calendarLayout, clearTime, confirmTime, endBtn, endLine, endTv,
          etScheduleAddWord, etScheduleTitle, fenge, img1, img10, img11, img12, img13, img14, img2,
          img3, img4, img5, img6, img7, img8, img9, indicatImg, indicatImg2, indicatImg3,
          indicatImg4, indicatImg5, ivAddSubtask, ivPrioritySelection, ivScheduleAddStatus,
          ivSchedulePrincipalHead, ivScheduleTitleCheck, ivSelectBg, joinLayout, joinView,
          llAddSubtask, llAddTime, llEditBg, llPrioritySelection, llSaveView, llScheduleClock,
          llScheduleEndTime, llScheduleNotification, llSchedulePrincipal, llSchedulePutoff,
          llScheduleRepeat, llScheduleRepeatOver, llScheduleStartTime, llScheduleStatus,
          llScheduleTime, llScheduleUseFocus, mCalendarView, nextPage, noteLayout, operateList,
          prePage, principalName, rlScheduleSelectTime, rlUnComingSelectTime, rootRelativeLayout,
          rvSubtask, scheduleImgLayout, startBtn, startLine, startTv, switchPutoff, tagName,
          tamatoLayout, tempDateTitle, titleBinding, todoScheduleIcon, tomatoDataLayout, tomatoNum,
          tomatoTotalTime, topTime, tvHourTime, tvScheduleAddClock, tvScheduleAddNotification,
          tvScheduleAddRepeat, tvScheduleAddRepeatOver, tvScheduleAddTime, tvScheduleEndIsAllDay,
          tvScheduleEndTime, tvScheduleStartIsAllDay, tvScheduleStartTime, tvSubTaskNum);
    }
    // Reached only through a break, with id holding the id that failed; getResourceName turns it
    // into the package:type/entry form, so the message names the layout id rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means callers never receive a binding with a missing
    // view; for example, a layout without R.id.topTime fails with a message ending in id/topTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
