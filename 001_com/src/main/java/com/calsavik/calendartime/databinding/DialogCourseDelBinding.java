/*
 * Binds the dialog_course_del layout, a LinearLayout root holding three text views, to final typed
 * fields. inflate builds the tree and hands it to bind. bind looks up dialogCancel, tvDelAllCourse
 * and tvDelOneWeekCourse by id and constructs the binding only when all three exist. If any is
 * missing, it throws a NullPointerException naming the first missing id.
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

public final class DialogCourseDelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView tvDelAllCourse;

  @NonNull
  public final TextView tvDelOneWeekCourse;

  public DialogCourseDelBinding(@NonNull LinearLayout root, @NonNull TextView dialogCancel,
      @NonNull TextView tvDelAllCourse, @NonNull TextView tvDelOneWeekCourse) {
    this.root = root;
    this.dialogCancel = dialogCancel;
    this.tvDelAllCourse = tvDelAllCourse;
    this.tvDelOneWeekCourse = tvDelOneWeekCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCourseDelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseDelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; the root is attached solely in the branch
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_course_del, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseDelBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id still holding the failing id. For example, if
    // dialog_cancel is found but tv_del_all_course is not, tv_del_one_week_course is never
    // searched and the error names tv_del_all_course.
    missingId: {
      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_del_all_course;
      TextView tvDelAllCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvDelAllCourse == null) {
        break missingId;
      }

      id = R.id.tv_del_one_week_course;
      TextView tvDelOneWeekCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvDelOneWeekCourse == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; a different type throws
      // ClassCastException.
      return new DialogCourseDelBinding((LinearLayout) rootView, dialogCancel, tvDelAllCourse,
          tvDelOneWeekCourse);
    }
    // Reached only through a break; getResourceName turns id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
