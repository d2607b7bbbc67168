/*
 * Holds typed references to the views of the dialog_bottom_schedule_create layout, so callers can
 * reach them without doing their own lookups. The inflate overloads build the view tree from that
 * layout and pass its root to bind. bind resolves each required child ID in a fixed order and,
 * once all are found, passes them to the constructor, which stores them in final public fields. If
 * any lookup finds nothing, binding stops at once and throws with the resource name of that ID, so
 * a binding object exists only when every listed view was present. The root must be a
 * RelativeLayout, and it is stored twice, as rootView and as rootLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.diary.component.edit.view.DeletableEditText;
import com.calsavik.calendartime.ui.target.widget.MatchTimeEditTextView;
import com.calsavik.calendartime.widget.SelectableImageView;
import com.calsavik.calendartime.widget.weekview.MaxHeightScrollView;

public final class DialogBottomScheduleCreateBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. It is the same object as rootLayout,
   * because bind passes its cast root for both parameters.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout animLayout;

  @NonNull
  public final TextView animView1;

  @NonNull
  public final TextView animView2;

  @NonNull
  public final RoundLinearLayout box;

  @NonNull
  public final LinearLayout boxLine;

  @NonNull
  public final LinearLayout chooseMoreAdd;

  @NonNull
  public final LinearLayout chooseSchedule;

  @NonNull
  public final LinearLayout chooseSticker;

  @NonNull
  public final LinearLayout chooseStickerTopLayout;

  /**
   * Filled from R.id.et_memo and typed MatchTimeEditTextView, like etTitle, so the two are told
   * apart only by their position in the constructor call.
   */
  @NonNull
  public final MatchTimeEditTextView etMemo;

  @NonNull
  public final DeletableEditText etSubtask;

  @NonNull
  public final MatchTimeEditTextView etTitle;

  @NonNull
  public final ImageView flKeyboard;

  @NonNull
  public final ImageView flKeyboardGuide;

  /**
   * Not looked up by ID like the other fields: bind casts the root itself and passes it here.
   * rootLayout and rootView therefore refer to one view, and changes made through either are seen
   * through both.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout flSubtask;

  @NonNull
  public final FrameLayout flTag;

  @NonNull
  public final LinearLayout guideContent;

  @NonNull
  public final ImageView guideImg;

  @NonNull
  public final FrameLayout guideShade;

  @NonNull
  public final LinearLayout guideTarget;

  /**
   * Filled from the view whose ID is R.id.inputAearLayout, so the field name and the layout ID
   * differ. Search the layout for that ID, not for the field name.
   */
  @NonNull
  public final RelativeLayout inputAreaLayout;

  @NonNull
  public final MaxHeightScrollView inputContainer;

  @NonNull
  public final ImageView ivAddMember;

  @NonNull
  public final ImageView ivBirth;

  @NonNull
  public final ImageView ivCreateSchedule;

  @NonNull
  public final ImageView ivDate;

  /**
   * Declared as SelectableImageView rather than ImageView. The layout element with R.id.iv_matter
   * must be that class or a subclass, or the assignment after the generic lookup in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final SelectableImageView ivMatter;

  @NonNull
  public final ImageView ivMonthBg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPriority;

  @NonNull
  public final ImageView ivSubtask;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final ImageView ivTarget1;

  @NonNull
  public final ImageView ivTarget2;

  @NonNull
  public final ImageView ivTarget3;

  @NonNull
  public final ImageView ivTarget4;

  @NonNull
  public final LinearLayout llAddClock;

  @NonNull
  public final LinearLayout llAddMonthBg;

  @NonNull
  public final LinearLayout llAddOverRepeat;

  /**
   * Typed as plain View, so only View methods are reachable without a cast; setClockLine is typed
   * the same way.
   */
  @NonNull
  public final View llAddOverRepeatLine;

  @NonNull
  public final LinearLayout llAddRepeat;

  @NonNull
  public final LinearLayout llAddTime;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDateContent;

  @NonNull
  public final LinearLayout llMoreContent;

  @NonNull
  public final LinearLayout llSchedulePutoff;

  @NonNull
  public final LinearLayout llSubtask;

  /**
   * Filled from R.id.mTempTodo, whose name differs from the field's.
   */
  @NonNull
  public final LinearLayout tempTodo;

  @NonNull
  public final LinearLayout moreAddContent;

  /**
   * moreBottom, scheduleBottom and stickerBottom all share the RoundTextView type, so the compiler
   * cannot catch a swap among them in the constructor call.
   */
  @NonNull
  public final RoundTextView moreBottom;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout recScheduleContainer;

  @NonNull
  public final LinearLayout recommendScheduleLayout;

  @NonNull
  public final FrameLayout rootContent;

  @NonNull
  public final RoundTextView scheduleBottom;

  @NonNull
  public final TextView scheduleSkip;

  @NonNull
  public final TextView scheduleText;

  @NonNull
  public final View setClockLine;

  @NonNull
  public final LinearLayout stickTopLayout;

  @NonNull
  public final RoundTextView stickerBottom;

  @NonNull
  public final LinearLayout stickerContent;

  /**
   * Filled from R.id.stickerRecyclerVeiw; the field name and the layout ID are spelled
   * differently.
   */
  @NonNull
  public final RecyclerView stickerRecyclerView;

  @NonNull
  public final TextView stickerText;

  @NonNull
  public final ImageView stickerTip;

  @NonNull
  public final ImageView subtaskAdd;

  @NonNull
  public final RecyclerView subtaskList;

  @NonNull
  public final SwitchButton switchPutoff;

  @NonNull
  public final LinearLayout temp;

  @NonNull
  public final ImageView tempImg;

  @NonNull
  public final TextView textGuideWords;

  @NonNull
  public final HorizontalScrollView timeScroller;

  @NonNull
  public final TextView tvClockName;

  @NonNull
  public final TextView tvScheduleAddOverRepeat;

  @NonNull
  public final TextView tvScheduleAddRepeat;

  @NonNull
  public final TextView tvScheduleAddTime;

  @NonNull
  public final TextView tvSubtask;

  @NonNull
  public final TextView tvTimeTip;

  public DialogBottomScheduleCreateBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout animLayout, @NonNull TextView animView1, @NonNull TextView animView2,
      @NonNull RoundLinearLayout box, @NonNull LinearLayout boxLine,
      @NonNull LinearLayout chooseMoreAdd, @NonNull LinearLayout chooseSchedule,
      @NonNull LinearLayout chooseSticker, @NonNull LinearLayout chooseStickerTopLayout,
      @NonNull MatchTimeEditTextView etMemo, @NonNull DeletableEditText etSubtask,
      @NonNull MatchTimeEditTextView etTitle, @NonNull ImageView flKeyboard,
      @NonNull ImageView flKeyboardGuide, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout flSubtask,
      @NonNull FrameLayout flTag, @NonNull LinearLayout guideContent, @NonNull ImageView guideImg,
      @NonNull FrameLayout guideShade, @NonNull LinearLayout guideTarget,
      @NonNull RelativeLayout inputAreaLayout, @NonNull MaxHeightScrollView inputContainer,
      @NonNull ImageView ivAddMember, @NonNull ImageView ivBirth,
      @NonNull ImageView ivCreateSchedule, @NonNull ImageView ivDate,
      @NonNull SelectableImageView ivMatter, @NonNull ImageView ivMonthBg, @NonNull ImageView ivMore,
      @NonNull ImageView ivPriority, @NonNull ImageView ivSubtask, @NonNull ImageView ivTag,
      @NonNull ImageView ivTarget1, @NonNull ImageView ivTarget2, @NonNull ImageView ivTarget3,
      @NonNull ImageView ivTarget4, @NonNull LinearLayout llAddClock,
      @NonNull LinearLayout llAddMonthBg, @NonNull LinearLayout llAddOverRepeat,
      @NonNull View llAddOverRepeatLine, @NonNull LinearLayout llAddRepeat,
      @NonNull LinearLayout llAddTime, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDateContent, @NonNull LinearLayout llMoreContent,
      @NonNull LinearLayout llSchedulePutoff, @NonNull LinearLayout llSubtask,
      @NonNull LinearLayout tempTodo, @NonNull LinearLayout moreAddContent,
      @NonNull RoundTextView moreBottom, @NonNull TextView moreText,
      @NonNull LinearLayout recScheduleContainer, @NonNull LinearLayout recommendScheduleLayout,
      @NonNull FrameLayout rootContent, @NonNull RoundTextView scheduleBottom,
      @NonNull TextView scheduleSkip, @NonNull TextView scheduleText,
      @NonNull View setClockLine, @NonNull LinearLayout stickTopLayout,
      @NonNull RoundTextView stickerBottom, @NonNull LinearLayout stickerContent,
      @NonNull RecyclerView stickerRecyclerView, @NonNull TextView stickerText,
      @NonNull ImageView stickerTip, @NonNull ImageView subtaskAdd,
      @NonNull RecyclerView subtaskList, @NonNull SwitchButton switchPutoff,
      @NonNull LinearLayout temp, @NonNull ImageView tempImg, @NonNull TextView textGuideWords,
      @NonNull HorizontalScrollView timeScroller, @NonNull TextView tvClockName,
      @NonNull TextView tvScheduleAddOverRepeat, @NonNull TextView tvScheduleAddRepeat,
      @NonNull TextView tvScheduleAddTime, @NonNull TextView tvSubtask,
      @NonNull TextView tvTimeTip) {
    // Each field is final and set once here, so a binding never points at a different view later.
    // Binding a new tree means calling bind again for a new object.
    this.rootView = rootView;
    this.animLayout = animLayout;
    this.animView1 = animView1;
    this.animView2 = animView2;
    this.box = box;
    this.boxLine = boxLine;
    this.chooseMoreAdd = chooseMoreAdd;
    this.chooseSchedule = chooseSchedule;
    this.chooseSticker = chooseSticker;
    this.chooseStickerTopLayout = chooseStickerTopLayout;
    this.etMemo = etMemo;
    this.etSubtask = etSubtask;
    this.etTitle = etTitle;
    this.flKeyboard = flKeyboard;
    this.flKeyboardGuide = flKeyboardGuide;
    this.rootLayout = rootLayout;
    this.flSubtask = flSubtask;
    this.flTag = flTag;
    this.guideContent = guideContent;
    this.guideImg = guideImg;
    this.guideShade = guideShade;
    this.guideTarget = guideTarget;
    this.inputAreaLayout = inputAreaLayout;
    this.inputContainer = inputContainer;
    this.ivAddMember = ivAddMember;
    this.ivBirth = ivBirth;
    this.ivCreateSchedule = ivCreateSchedule;
    this.ivDate = ivDate;
    this.ivMatter = ivMatter;
    this.ivMonthBg = ivMonthBg;
    this.ivMore = ivMore;
    this.ivPriority = ivPriority;
    this.ivSubtask = ivSubtask;
    this.ivTag = ivTag;
    this.ivTarget1 = ivTarget1;
    this.ivTarget2 = ivTarget2;
    this.ivTarget3 = ivTarget3;
    this.ivTarget4 = ivTarget4;
    this.llAddClock = llAddClock;
    this.llAddMonthBg = llAddMonthBg;
    this.llAddOverRepeat = llAddOverRepeat;
    this.llAddOverRepeatLine = llAddOverRepeatLine;
    this.llAddRepeat = llAddRepeat;
    this.llAddTime = llAddTime;
    this.llContent = llContent;
    this.llDateContent = llDateContent;
    this.llMoreContent = llMoreContent;
    this.llSchedulePutoff = llSchedulePutoff;
    this.llSubtask = llSubtask;
    this.tempTodo = tempTodo;
    this.moreAddContent = moreAddContent;
    this.moreBottom = moreBottom;
    this.moreText = moreText;
    this.recScheduleContainer = recScheduleContainer;
    this.recommendScheduleLayout = recommendScheduleLayout;
    this.rootContent = rootContent;
    this.scheduleBottom = scheduleBottom;
    this.scheduleSkip = scheduleSkip;
    this.scheduleText = scheduleText;
    this.setClockLine = setClockLine;
    this.stickTopLayout = stickTopLayout;
    this.stickerBottom = stickerBottom;
    this.stickerContent = stickerContent;
    this.stickerRecyclerView = stickerRecyclerView;
    this.stickerText = stickerText;
    this.stickerTip = stickerTip;
    this.subtaskAdd = subtaskAdd;
    this.subtaskList = subtaskList;
    this.switchPutoff = switchPutoff;
    this.temp = temp;
    this.tempImg = tempImg;
    this.textGuideWords = textGuideWords;
    this.timeScroller = timeScroller;
    this.tvClockName = tvClockName;
    this.tvScheduleAddOverRepeat = tvScheduleAddOverRepeat;
    this.tvScheduleAddRepeat = tvScheduleAddRepeat;
    this.tvScheduleAddTime = tvScheduleAddTime;
    this.tvSubtask = tvSubtask;
    this.tvTimeTip = tvTimeTip;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout return type, so callers get
   * the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout parameters
   * from a parent, and the caller has to add it to a hierarchy itself.
   */
  @NonNull
  public static DialogBottomScheduleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it, optionally adding the root to parent. When attachToParent is
   * true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static DialogBottomScheduleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout parameters for the root from it, but always
    // with attachToRoot false. That way inflate returns the layout's own root rather than parent,
    // and that root is what bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_bottom_schedule_create, parent, false);
    // Attaching here, after inflation, leaves the returned root unchanged. With a null parent and
    // attachToParent true, the call below throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so if a view ID is missing, the exception is thrown only
    // after the root is already in parent.
    return bind(root);
  }

  /**
   * Resolves every required view below rootView and builds the binding, or throws a
   * NullPointerException naming the first ID that was not found. The lookups run in a fixed order
   * and each is checked before the next, so only the earliest missing ID is reported even if
   * several are absent.
   */
  @NonNull
  public static DialogBottomScheduleCreateBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. It is declared outside the labeled block so that, after
    // a break, it still names the view that was not found, which the error message at the end
    // reads.
    int id;
    // Any null lookup breaks out of this block to the throw below. The only other way out is the
    // return at the end of the block, so falling past it means a view was missing.
    missingId: {
      id = R.id.animLayout;
      // ViewBindings.findChildViewById searches within rootView and returns null when no view has
      // this ID. Its generic result is cast to the declared type at the assignment, so a view of
      // an incompatible class throws a ClassCastException instead of reaching the null check.
      FrameLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = R.id.animView1;
      TextView animView1 = ViewBindings.findChildViewById(rootView, id);
      if (animView1 == null) {
        break missingId;
      }

      id = R.id.animView2;
      TextView animView2 = ViewBindings.findChildViewById(rootView, id);
      if (animView2 == null) {
        break missingId;
      }

      id = R.id.box;
      RoundLinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.box_line;
      LinearLayout boxLine = ViewBindings.findChildViewById(rootView, id);
      if (boxLine == null) {
        break missingId;
      }

      id = R.id.chooseMoreAdd;
      LinearLayout chooseMoreAdd = ViewBindings.findChildViewById(rootView, id);
      if (chooseMoreAdd == null) {
        break missingId;
      }

      id = R.id.chooseSchedule;
      LinearLayout chooseSchedule = ViewBindings.findChildViewById(rootView, id);
      if (chooseSchedule == null) {
        break missingId;
      }

      id = R.id.chooseSticker;
      LinearLayout chooseSticker = ViewBindings.findChildViewById(rootView, id);
      if (chooseSticker == null) {
        break missingId;
      }

      id = R.id.chooseStickerTopLayout;
      LinearLayout chooseStickerTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseStickerTopLayout == null) {
        break missingId;
      }

      id = R.id.et_memo;
      MatchTimeEditTextView etMemo = ViewBindings.findChildViewById(rootView, id);
      if (etMemo == null) {
        break missingId;
      }

      // Example of a failed step: if the layout has no view with R.id.et_subtask, the lookups from
      // animLayout through etMemo succeed, id is set to R.id.et_subtask, and the result is null.
      // The break then leaves the block with id still holding that value, so the message ends with
      // the resource name of et_subtask.
      id = R.id.et_subtask;
      DeletableEditText etSubtask = ViewBindings.findChildViewById(rootView, id);
      if (etSubtask == null) {
        break missingId;
      }

      id = R.id.et_title;
      MatchTimeEditTextView etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.fl_keyboard;
      ImageView flKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (flKeyboard == null) {
        break missingId;
      }

      id = R.id.fl_keyboard_guide;
      ImageView flKeyboardGuide = ViewBindings.findChildViewById(rootView, id);
      if (flKeyboardGuide == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and the cast runs only after the first fourteen
      // lookups. A root that is not a RelativeLayout throws a ClassCastException here, unless one
      // of those earlier IDs is missing, in which case the NullPointerException comes first.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.fl_subtask;
      RelativeLayout flSubtask = ViewBindings.findChildViewById(rootView, id);
      if (flSubtask == null) {
        break missingId;
      }

      id = R.id.fl_tag;
      FrameLayout flTag = ViewBindings.findChildViewById(rootView, id);
      if (flTag == null) {
        break missingId;
      }

      id = R.id.guide_content;
      LinearLayout guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guideImg;
      ImageView guideImg = ViewBindings.findChildViewById(rootView, id);
      if (guideImg == null) {
        break missingId;
      }

      id = R.id.guide_shade;
      FrameLayout guideShade = ViewBindings.findChildViewById(rootView, id);
      if (guideShade == null) {
        break missingId;
      }

      id = R.id.guide_target;
      LinearLayout guideTarget = ViewBindings.findChildViewById(rootView, id);
      if (guideTarget == null) {
        break missingId;
      }

      // The local variable keeps the layout ID's spelling while the field is named
      // inputAreaLayout. The value reaches that field only through its position in the constructor
      // call.
      id = R.id.inputAearLayout;
      RelativeLayout inputAearLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputAearLayout == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      MaxHeightScrollView inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.iv_addMember;
      ImageView ivAddMember = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMember == null) {
        break missingId;
      }

      id = R.id.iv_birth;
      ImageView ivBirth = ViewBindings.findChildViewById(rootView, id);
      if (ivBirth == null) {
        break missingId;
      }

      id = R.id.iv_create_schedule;
      ImageView ivCreateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateSchedule == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.iv_matter;
      SelectableImageView ivMatter = ViewBindings.findChildViewById(rootView, id);
      if (ivMatter == null) {
        break missingId;
      }

      id = R.id.iv_month_bg;
      ImageView ivMonthBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMonthBg == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_priority;
      ImageView ivPriority = ViewBindings.findChildViewById(rootView, id);
      if (ivPriority == null) {
        break missingId;
      }

      id = R.id.iv_subtask;
      ImageView ivSubtask = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtask == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // The four ivTarget images are all ImageView and are looked up one after another. Each one
      // is required, so removing any of them from the layout makes every bind of this class throw.
      id = R.id.iv_target1;
      ImageView ivTarget1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget1 == null) {
        break missingId;
      }

      id = R.id.iv_target2;
      ImageView ivTarget2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget2 == null) {
        break missingId;
      }

      id = R.id.iv_target3;
      ImageView ivTarget3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget3 == null) {
        break missingId;
      }

      id = R.id.iv_target4;
      ImageView ivTarget4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget4 == null) {
        break missingId;
      }

      id = R.id.ll_add_clock;
      LinearLayout llAddClock = ViewBindings.findChildViewById(rootView, id);
      if (llAddClock == null) {
        break missingId;
      }

      id = R.id.ll_add_month_bg;
      LinearLayout llAddMonthBg = ViewBindings.findChildViewById(rootView, id);
      if (llAddMonthBg == null) {
        break missingId;
      }

      id = R.id.ll_add_over_repeat;
      LinearLayout llAddOverRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llAddOverRepeat == null) {
        break missingId;
      }

      // Looked up as plain View, so any view class carrying this ID passes the check.
      id = R.id.ll_add_over_repeat_line;
      View llAddOverRepeatLine = ViewBindings.findChildViewById(rootView, id);
      if (llAddOverRepeatLine == null) {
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

      id = R.id.ll_more_content;
      LinearLayout llMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (llMoreContent == null) {
        break missingId;
      }

      id = R.id.ll_schedule_putoff;
      LinearLayout llSchedulePutoff = ViewBindings.findChildViewById(rootView, id);
      if (llSchedulePutoff == null) {
        break missingId;
      }

      id = R.id.ll_subtask;
      LinearLayout llSubtask = ViewBindings.findChildViewById(rootView, id);
      if (llSubtask == null) {
        break missingId;
      }

      // The layout ID here is mTempTodo, while the local variable and the field are named
      // tempTodo.
      id = R.id.mTempTodo;
      LinearLayout tempTodo = ViewBindings.findChildViewById(rootView, id);
      if (tempTodo == null) {
        break missingId;
      }

      id = R.id.moreAddContent;
      LinearLayout moreAddContent = ViewBindings.findChildViewById(rootView, id);
      if (moreAddContent == null) {
        break missingId;
      }

      id = R.id.moreBottom;
      RoundTextView moreBottom = ViewBindings.findChildViewById(rootView, id);
      if (moreBottom == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.rec_schedule_container;
      LinearLayout recScheduleContainer = ViewBindings.findChildViewById(rootView, id);
      if (recScheduleContainer == null) {
        break missingId;
      }

      id = R.id.recommendScheduleLayout;
      LinearLayout recommendScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendScheduleLayout == null) {
        break missingId;
      }

      id = R.id.rootContent;
      FrameLayout rootContent = ViewBindings.findChildViewById(rootView, id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.scheduleBottom;
      RoundTextView scheduleBottom = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBottom == null) {
        break missingId;
      }

      id = R.id.schedule_skip;
      TextView scheduleSkip = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSkip == null) {
        break missingId;
      }

      id = R.id.scheduleText;
      TextView scheduleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleText == null) {
        break missingId;
      }

      id = R.id.setClockLine;
      View setClockLine = ViewBindings.findChildViewById(rootView, id);
      if (setClockLine == null) {
        break missingId;
      }

      id = R.id.stick_top_layout;
      LinearLayout stickTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickTopLayout == null) {
        break missingId;
      }

      id = R.id.stickerBottom;
      RoundTextView stickerBottom = ViewBindings.findChildViewById(rootView, id);
      if (stickerBottom == null) {
        break missingId;
      }

      id = R.id.stickerContent;
      LinearLayout stickerContent = ViewBindings.findChildViewById(rootView, id);
      if (stickerContent == null) {
        break missingId;
      }

      // This reference must keep the ID spelling stickerRecyclerVeiw used by the layout, even
      // though the local variable and the field spell it stickerRecyclerView.
      id = R.id.stickerRecyclerVeiw;
      RecyclerView stickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerRecyclerView == null) {
        break missingId;
      }

      id = R.id.stickerText;
      TextView stickerText = ViewBindings.findChildViewById(rootView, id);
      if (stickerText == null) {
        break missingId;
      }

      id = R.id.stickerTip;
      ImageView stickerTip = ViewBindings.findChildViewById(rootView, id);
      if (stickerTip == null) {
        break missingId;
      }

      id = R.id.subtaskAdd;
      ImageView subtaskAdd = ViewBindings.findChildViewById(rootView, id);
      if (subtaskAdd == null) {
        break missingId;
      }

      id = R.id.subtaskList;
      RecyclerView subtaskList = ViewBindings.findChildViewById(rootView, id);
      if (subtaskList == null) {
        break missingId;
      }

      // SwitchButton comes from an external library, so the layout element with this ID must be
      // that class or a subclass for the assignment to succeed.
      id = R.id.switch_putoff;
      SwitchButton switchPutoff = ViewBindings.findChildViewById(rootView, id);
      if (switchPutoff == null) {
        break missingId;
      }

      id = R.id.temp;
      LinearLayout temp = ViewBindings.findChildViewById(rootView, id);
      if (temp == null) {
        break missingId;
      }

      id = R.id.tempImg;
      ImageView tempImg = ViewBindings.findChildViewById(rootView, id);
      if (tempImg == null) {
        break missingId;
      }

      id = R.id.text_guide_words;
      TextView textGuideWords = ViewBindings.findChildViewById(rootView, id);
      if (textGuideWords == null) {
        break missingId;
      }

      id = R.id.timeScroller;
      HorizontalScrollView timeScroller = ViewBindings.findChildViewById(rootView, id);
      if (timeScroller == null) {
        break missingId;
      }

      id = R.id.tv_clock_name;
      TextView tvClockName = ViewBindings.findChildViewById(rootView, id);
      if (tvClockName == null) {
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

      id = R.id.tv_subtask;
      TextView tvSubtask = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtask == null) {
        break missingId;
      }

      // The last lookup; getting past its check means every required view was found.
      id = R.id.tv_time_tip;
      TextView tvTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTip == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. root goes into the rootLayout
      // slot, and the same view, cast again, goes into the rootView slot, so both fields hold one
      // object. The local inflateAearLayout fills the inputAreaLayout field.
      return new DialogBottomScheduleCreateBinding((RelativeLayout) rootView, animLayout, animView1,
          animView2, box, boxLine, chooseMoreAdd, chooseSchedule, chooseSticker,
          chooseStickerTopLayout, etMemo, etSubtask, etTitle, flKeyboard, flKeyboardGuide, root,
          flSubtask, flTag, guideContent, guideImg, guideShade, guideTarget, inputAearLayout,
          inputContainer, ivAddMember, ivBirth, ivCreateSchedule, ivDate, ivMatter, ivMonthBg,
          ivMore, ivPriority, ivSubtask, ivTag, ivTarget1, ivTarget2, ivTarget3, ivTarget4,
          llAddClock, llAddMonthBg, llAddOverRepeat, llAddOverRepeatLine, llAddRepeat, llAddTime,
          llContent, llDateContent, llMoreContent, llSchedulePutoff, llSubtask, tempTodo,
          moreAddContent, moreBottom, moreText, recScheduleContainer, recommendScheduleLayout,
          rootContent, scheduleBottom, scheduleSkip, scheduleText, setClockLine, stickTopLayout,
          stickerBottom, stickerContent, stickerRecyclerView, stickerText, stickerTip, subtaskAdd,
          subtaskList, switchPutoff, temp, tempImg, textGuideWords, timeScroller, tvClockName,
          tvScheduleAddOverRepeat, tvScheduleAddRepeat, tvScheduleAddTime, tvSubtask, tvTimeTip);
    }
    // Reached only through a break, so id is the ID that was not found. getResourceName turns it
    // into a full name of the form package:id/entry, which is easier to trace in a crash report
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object. The
    // message is the fixed prefix joined to the resource name with String.concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
