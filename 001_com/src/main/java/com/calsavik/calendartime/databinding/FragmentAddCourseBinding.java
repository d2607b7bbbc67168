/*
 * Holds typed references to the views of the add-course fragment layout so callers can reach them
 * without repeated lookups. Callers get an instance in one of two ways: inflating the layout
 * through an inflate overload, which always ends in bind, or calling bind on a view tree they
 * already have. bind resolves every required view by id and hands them to the constructor, which
 * stores them in public final fields that never change afterwards. If any required id is absent,
 * no instance is produced and a NullPointerException naming that id is thrown instead.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentAddCourseBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; rootContainer refers to this same
   * object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed only as View, so code that needs layout-specific methods must cast it.
   */
  @NonNull
  public final View addClassHourLayout;

  @NonNull
  public final LinearLayout courseEditBgLayout;

  @NonNull
  public final LinearLayout addCourseLayout;

  @NonNull
  public final LinearLayout courseAddOrDeleteLayout;

  @NonNull
  public final EditText courseNameEdit;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView selectCourseBg;

  /**
   * Not looked up by id: bind takes it by casting the root it was given.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Wraps the title bar view found under R.id.titleLayout, built by passing that view to
   * ItemCommonTransTitleBinding.bind.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleLayoutBinding;

  @NonNull
  public final TextView prioritySelectionText;

  /**
   * Stores each argument as given without checks; bind is the path that supplies views already
   * verified to be present.
   */
  public FragmentAddCourseBinding(@NonNull RelativeLayout rootView, @NonNull View addClassHourLayout,
      @NonNull LinearLayout courseEditBgLayout, @NonNull LinearLayout addCourseLayout,
      @NonNull LinearLayout courseAddOrDeleteLayout, @NonNull EditText courseNameEdit,
      @NonNull NestedScrollView scrollView, @NonNull ImageView selectCourseBg,
      @NonNull RelativeLayout rootContainer, @NonNull ItemCommonTransTitleBinding titleLayoutBinding,
      @NonNull TextView prioritySelectionText) {
    this.rootView = rootView;
    this.addClassHourLayout = addClassHourLayout;
    this.courseEditBgLayout = courseEditBgLayout;
    this.addCourseLayout = addCourseLayout;
    this.courseAddOrDeleteLayout = courseAddOrDeleteLayout;
    this.courseNameEdit = courseNameEdit;
    this.scrollView = scrollView;
    this.selectCourseBg = selectCourseBg;
    this.rootContainer = rootContainer;
    this.titleLayoutBinding = titleLayoutBinding;
    this.prioritySelectionText = prioritySelectionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies layout
    // parameters here and the root is added by hand below. Passing true for attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddCourseBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a search returns null and breaks out of this
    // block, id still holds the one that failed. Lookups run in order and stop at the first
    // missing view.
    missingId: {
      id = R.id.ll_add_class_hour;
      View addClassHourLayout = ViewBindings.findChildViewById(rootView, id);
      if (addClassHourLayout == null) {
        break missingId;
      }

      id = R.id.ll_course_edit_bg;
      LinearLayout courseEditBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseEditBgLayout == null) {
        break missingId;
      }

      id = R.id.mAddCourse;
      LinearLayout addCourseLayout = ViewBindings.findChildViewById(rootView, id);
      if (addCourseLayout == null) {
        break missingId;
      }

      id = R.id.mCourseAddOrDelete;
      LinearLayout courseAddOrDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseAddOrDeleteLayout == null) {
        break missingId;
      }

      id = R.id.mEdCourseName;
      EditText courseNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (courseNameEdit == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.mSelectCourseBg;
      ImageView selectCourseBg = ViewBindings.findChildViewById(rootView, id);
      if (selectCourseBg == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding titleLayoutBinding = ItemCommonTransTitleBinding.bind(titleLayout);

      id = R.id.tv_priority_selection;
      TextView prioritySelectionText = ViewBindings.findChildViewById(rootView, id);
      if (prioritySelectionText == null) {
        break missingId;
      }

      return new FragmentAddCourseBinding((RelativeLayout) rootView, addClassHourLayout,
          courseEditBgLayout, addCourseLayout, courseAddOrDeleteLayout, courseNameEdit, scrollView,
          selectCourseBg, rootContainer, titleLayoutBinding, prioritySelectionText);
    }
    // Reached only through a break. For example, if the course name field is missing,
    // getResourceName turns R.id.mEdCourseName into a name in package:type/entry form, such as
    // com.calsavik.calendartime:id/mEdCourseName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
