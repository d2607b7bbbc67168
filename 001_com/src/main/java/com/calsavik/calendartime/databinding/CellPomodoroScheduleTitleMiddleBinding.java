/*
 * Gives typed access to the cell_pomodoro_schedule_title_middle layout: a LinearLayout root with
 * four required descendants, namely a RoundView, a RoundLinearLayout, an ImageView and a TextView.
 * inflate builds the view tree and hands its root to bind. bind resolves the four children in a
 * fixed order and throws a NullPointerException carrying the resource name of the first one
 * missing. When a binding is returned, every field refers to a found view.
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

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundView;
import com.calsavik.calendartime.R;

public final class CellPomodoroScheduleTitleMiddleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout bottomView;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final TextView pomodoroScheduleValue;

  @NonNull
  public final RoundView topView;

  public CellPomodoroScheduleTitleMiddleBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout bottomView, @NonNull ImageView expandButton,
      @NonNull TextView pomodoroScheduleValue, @NonNull RoundView topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.expandButton = expandButton;
    this.pomodoroScheduleValue = pomodoroScheduleValue;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPomodoroScheduleTitleMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPomodoroScheduleTitleMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the parent as a source of layout params only. The later addView is
    // what attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_pomodoro_schedule_title_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPomodoroScheduleTitleMiddleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set, so the code after the block
    // reports exactly that id. A successful run returns from inside the block and never reaches
    // the throw.
    missingId: {
      id = R.id.bottom_view;
      RoundLinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.expandButton;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.pomodoro_schedule_value;
      TextView pomodoroScheduleValue = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroScheduleValue == null) {
        break missingId;
      }

      id = R.id.top_view;
      RoundView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed. A root that is not a LinearLayout
      // therefore throws ClassCastException rather than the missing-view error.
      return new CellPomodoroScheduleTitleMiddleBinding((LinearLayout) rootView, bottomView,
          expandButton, pomodoroScheduleValue, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
