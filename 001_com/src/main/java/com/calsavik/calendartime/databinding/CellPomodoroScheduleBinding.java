/*
 * Binds the views of the cell_pomodoro_schedule layout to typed final fields, either by inflating
 * the layout or by wrapping a root that is already inflated. Both inflate overloads lead into
 * bind, which looks up the required children by id. If a child is absent, bind stops at once with
 * a NullPointerException that names the first missing id. The root LinearLayout is stored twice,
 * as rootView and as llContent.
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

import com.calsavik.calendartime.R;

public final class CellPomodoroScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public CellPomodoroScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ImageView ivStart, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.ivStart = ivStart;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPomodoroScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPomodoroScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params and the root is not attached.
    // Attaching happens below, and only when asked, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cell_pomodoro_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPomodoroScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // llContent is the root itself, not a child found by lookup, so both fields point to the
      // same LinearLayout. A root of any other type fails here with ClassCastException.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CellPomodoroScheduleBinding((LinearLayout) rootView, llContent, ivStart,
          tvContent, tvTitle);
    }
    // This line is reached only through a break. At that point id holds the first lookup that came
    // back null, checked in the order iv_start, tvContent, tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
