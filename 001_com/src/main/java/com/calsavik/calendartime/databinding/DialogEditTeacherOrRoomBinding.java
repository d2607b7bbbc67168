/*
 * Wraps the dialog_edit_teacher_or_room layout in a typed holder for its root LinearLayout and
 * three TextViews. The inflate methods build the view tree and pass its root to bind. bind looks
 * up each TextView by ID under that root and calls the constructor only when all three are found.
 * Otherwise it throws with the name of the missing ID.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogEditTeacherOrRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView editAllCourseText;

  @NonNull
  public final TextView editOneWeekCourseText;

  public DialogEditTeacherOrRoomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelView, @NonNull TextView editAllCourseText,
      @NonNull TextView editOneWeekCourseText) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.editAllCourseText = editAllCourseText;
    this.editOneWeekCourseText = editOneWeekCourseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTeacherOrRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent supplies layout params, and the new root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTeacherOrRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply LayoutParams, and the addView
    // below does the attaching. When attachToParent is true, parent must be non-null, or addView
    // fails.
    View root = inflater.inflate(R.layout.dialog_edit_teacher_or_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTeacherOrRoomBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup being tried, so the message after the block names the
    // first view that was not found.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_edit_all_course;
      TextView editAllCourseText = ViewBindings.findChildViewById(rootView, id);
      if (editAllCourseText == null) {
        break missingId;
      }

      id = R.id.tv_edit_one_week_course;
      TextView editOneWeekCourseText = ViewBindings.findChildViewById(rootView, id);
      if (editOneWeekCourseText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DialogEditTeacherOrRoomBinding((LinearLayout) rootView, cancelView,
          editAllCourseText, editOneWeekCourseText);
    }
    // This is reached only through break. It turns the numeric ID into its full resource name,
    // such as com.calsavik.calendartime:id/tv_edit_all_course.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
