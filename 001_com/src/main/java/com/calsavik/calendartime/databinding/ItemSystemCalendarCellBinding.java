/*
 * Binds the system calendar cell: a FrameLayout root with a CardView flag, a plain View named
 * line, a switch button and a title text view. inflate builds the layout unattached, adds it to
 * parent when asked, and calls bind. bind looks up cv_flag, line, sb_open and tv_title in that
 * order and throws, naming the first missing ID.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class ItemSystemCalendarCellBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvFlag;

  /**
   * Typed only as View, so any view class found under the ID line satisfies bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final SwitchButton sbOpen;

  @NonNull
  public final TextView tvTitle;

  public ItemSystemCalendarCellBinding(@NonNull FrameLayout rootView, @NonNull CardView cvFlag,
      @NonNull View line, @NonNull SwitchButton sbOpen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvFlag = cvFlag;
    this.line = line;
    this.sbOpen = sbOpen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemCalendarCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemCalendarCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_system_calendar_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemCalendarCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_flag;
      CardView cvFlag = ViewBindings.findChildViewById(rootView, id);
      if (cvFlag == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // findChildViewById is generic, so each result takes the type of its local variable. A view
      // with ID sb_open that is not a SwitchButton fails with a ClassCastException at this
      // assignment.
      id = R.id.sb_open;
      SwitchButton sbOpen = ViewBindings.findChildViewById(rootView, id);
      if (sbOpen == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSystemCalendarCellBinding((FrameLayout) rootView, cvFlag, line, sbOpen,
          tvTitle);
    }
    // The message carries the full resource name, ending in id/tv_title when only the title is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
