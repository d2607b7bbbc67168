/*
 * Binds the item_add_child_course layout, exposing twenty-three child views of its LinearLayout
 * root: five images, two EditText fields, several row containers, a RecyclerView and a set of text
 * views. inflate builds the tree and hands it to bind, which resolves each child by id in one
 * fixed order. bind constructs the binding only when every lookup succeeds; the first absent id
 * stops binding with a NullPointerException that names it. The constructor only copies its
 * arguments into final fields and does no lookups or checks of its own.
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

import com.calsavik.calendartime.R;

public final class ItemAddChildCourseBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * img1 to img5 are bound to ids of the same names and are the first five lookups in bind, in
   * that order.
   */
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

  /**
   * Bound from id ll_subtask_view, one of only three fields whose name differs from its id.
   */
  @NonNull
  public final LinearLayout llSubtaskView;

  /**
   * Typed as EditText, so a view with this id of any other class fails in bind with
   * ClassCastException; mEdTeacherName below follows the same rule.
   */
  @NonNull
  public final EditText mEdClassRoom;

  @NonNull
  public final EditText mEdTeacherName;

  @NonNull
  public final ImageView mIvDateArrows;

  /**
   * Declared as RelativeLayout despite the Ll prefix, matching the lookup in bind. mLlTeacherName
   * is also a RelativeLayout, while mLlDelClassHour is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout mLlClassRoom;

  @NonNull
  public final LinearLayout mLlDelClassHour;

  @NonNull
  public final RelativeLayout mLlTeacherName;

  @NonNull
  public final RelativeLayout mRlMoreClassHour;

  /**
   * The only RecyclerView in the binding. bind sets neither an adapter nor a layout manager, so it
   * holds only what the layout itself declares.
   */
  @NonNull
  public final RecyclerView mRvWeekTime;

  @NonNull
  public final LinearLayout mSelectLesson;

  @NonNull
  public final LinearLayout mSelectPeriod;

  @NonNull
  public final TextView mTvAddChildStage;

  @NonNull
  public final TextView mTvCoursePeriod;

  @NonNull
  public final TextView mTvDayBeginNode;

  @NonNull
  public final TextView mTvDayEndNode;

  @NonNull
  public final TextView mTvSelectSchoolTime;

  /**
   * Bound from id right_icon.
   */
  @NonNull
  public final ImageView rightIcon;

  /**
   * Bound from id tv_add_time, the last lookup in bind.
   */
  @NonNull
  public final TextView tvAddTime;

  /**
   * Stores each argument as given without null checks; the annotations are the only guard, so
   * direct callers must supply the views of a single inflated item.
   */
  public ItemAddChildCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView img4,
      @NonNull ImageView img5, @NonNull LinearLayout llSubtaskView,
      @NonNull EditText mEdClassRoom, @NonNull EditText mEdTeacherName,
      @NonNull ImageView mIvDateArrows, @NonNull RelativeLayout mLlClassRoom,
      @NonNull LinearLayout mLlDelClassHour, @NonNull RelativeLayout mLlTeacherName,
      @NonNull RelativeLayout mRlMoreClassHour, @NonNull RecyclerView mRvWeekTime,
      @NonNull LinearLayout mSelectLesson, @NonNull LinearLayout mSelectPeriod,
      @NonNull TextView mTvAddChildStage, @NonNull TextView mTvCoursePeriod,
      @NonNull TextView mTvDayBeginNode, @NonNull TextView mTvDayEndNode,
      @NonNull TextView mTvSelectSchoolTime, @NonNull ImageView rightIcon,
      @NonNull TextView tvAddTime) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.llSubtaskView = llSubtaskView;
    this.mEdClassRoom = mEdClassRoom;
    this.mEdTeacherName = mEdTeacherName;
    this.mIvDateArrows = mIvDateArrows;
    this.mLlClassRoom = mLlClassRoom;
    this.mLlDelClassHour = mLlDelClassHour;
    this.mLlTeacherName = mLlTeacherName;
    this.mRlMoreClassHour = mRlMoreClassHour;
    this.mRvWeekTime = mRvWeekTime;
    this.mSelectLesson = mSelectLesson;
    this.mSelectPeriod = mSelectPeriod;
    this.mTvAddChildStage = mTvAddChildStage;
    this.mTvCoursePeriod = mTvCoursePeriod;
    this.mTvDayBeginNode = mTvDayBeginNode;
    this.mTvDayEndNode = mTvDayEndNode;
    this.mTvSelectSchoolTime = mTvSelectSchoolTime;
    this.rightIcon = rightIcon;
    this.tvAddTime = tvAddTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddChildCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddChildCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches it, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_child_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddChildCourseBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup. For example, if all five images and ll_subtask_view
    // are found but mEdClassRoom is missing, the exception names mEdClassRoom, and the sixteen
    // later lookups never run.
    missingId: {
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

      // Most ids in this layout use the same camel-case name as their field, such as mEdClassRoom.
      // This id, right_icon and tv_add_time are the only snake-case ones, so their fields differ
      // from their ids.
      id = R.id.ll_subtask_view;
      LinearLayout llSubtaskView = ViewBindings.findChildViewById(rootView, id);
      if (llSubtaskView == null) {
        break missingId;
      }

      id = R.id.mEdClassRoom;
      EditText mEdClassRoom = ViewBindings.findChildViewById(rootView, id);
      if (mEdClassRoom == null) {
        break missingId;
      }

      id = R.id.mEdTeacherName;
      EditText mEdTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (mEdTeacherName == null) {
        break missingId;
      }

      id = R.id.mIvDateArrows;
      ImageView mIvDateArrows = ViewBindings.findChildViewById(rootView, id);
      if (mIvDateArrows == null) {
        break missingId;
      }

      id = R.id.mLlClassRoom;
      RelativeLayout mLlClassRoom = ViewBindings.findChildViewById(rootView, id);
      if (mLlClassRoom == null) {
        break missingId;
      }

      id = R.id.mLlDelClassHour;
      LinearLayout mLlDelClassHour = ViewBindings.findChildViewById(rootView, id);
      if (mLlDelClassHour == null) {
        break missingId;
      }

      id = R.id.mLlTeacherName;
      RelativeLayout mLlTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (mLlTeacherName == null) {
        break missingId;
      }

      id = R.id.mRlMoreClassHour;
      RelativeLayout mRlMoreClassHour = ViewBindings.findChildViewById(rootView, id);
      if (mRlMoreClassHour == null) {
        break missingId;
      }

      id = R.id.mRvWeekTime;
      // findChildViewById is generic, so each assignment casts to the declared type. If this id
      // names a view that is not a RecyclerView, ClassCastException is thrown here instead of the
      // missing-view NullPointerException.
      RecyclerView mRvWeekTime = ViewBindings.findChildViewById(rootView, id);
      if (mRvWeekTime == null) {
        break missingId;
      }

      id = R.id.mSelectLesson;
      LinearLayout mSelectLesson = ViewBindings.findChildViewById(rootView, id);
      if (mSelectLesson == null) {
        break missingId;
      }

      id = R.id.mSelectPeriod;
      LinearLayout mSelectPeriod = ViewBindings.findChildViewById(rootView, id);
      if (mSelectPeriod == null) {
        break missingId;
      }

      id = R.id.mTvAddChildStage;
      TextView mTvAddChildStage = ViewBindings.findChildViewById(rootView, id);
      if (mTvAddChildStage == null) {
        break missingId;
      }

      id = R.id.mTvCoursePeriod;
      TextView mTvCoursePeriod = ViewBindings.findChildViewById(rootView, id);
      if (mTvCoursePeriod == null) {
        break missingId;
      }

      id = R.id.mTvDayBeginNode;
      TextView mTvDayBeginNode = ViewBindings.findChildViewById(rootView, id);
      if (mTvDayBeginNode == null) {
        break missingId;
      }

      id = R.id.mTvDayEndNode;
      TextView mTvDayEndNode = ViewBindings.findChildViewById(rootView, id);
      if (mTvDayEndNode == null) {
        break missingId;
      }

      id = R.id.mTvSelectSchoolTime;
      TextView mTvSelectSchoolTime = ViewBindings.findChildViewById(rootView, id);
      if (mTvSelectSchoolTime == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.tv_add_time;
      TextView tvAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTime == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The arguments follow the
      // constructor's parameter order, which matches the field order.
      return new ItemAddChildCourseBinding((LinearLayout) rootView, img1, img2, img3, img4, img5,
          llSubtaskView, mEdClassRoom, mEdTeacherName, mIvDateArrows, mLlClassRoom,
          mLlDelClassHour, mLlTeacherName, mRlMoreClassHour, mRvWeekTime, mSelectLesson,
          mSelectPeriod, mTvAddChildStage, mTvCoursePeriod, mTvDayBeginNode, mTvDayEndNode,
          mTvSelectSchoolTime, rightIcon, tvAddTime);
    }
    // Converts the id left by the failing lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
