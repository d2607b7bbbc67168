/*
 * Holds typed references into R.layout.view_pomodoro_duration_bar_chart: a LinearLayout root, two
 * TextViews and a ProgressBar. inflate produces the tree and delegates to bind. bind resolves
 * duration_and_percent, pb_statistics_duration and title in that order and builds the binding only
 * once all three exist.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ViewPomodoroDurationBarChartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView durationAndPercentText;

  @NonNull
  public final ProgressBar durationProgress;

  @NonNull
  public final TextView titleText;

  public ViewPomodoroDurationBarChartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView durationAndPercentText, @NonNull ProgressBar durationProgress,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.durationAndPercentText = durationAndPercentText;
    this.durationProgress = durationProgress;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPomodoroDurationBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPomodoroDurationBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the returned view for bind, while
    // parent can still supply layout params. Attaching happens on the next line instead.
    View root = inflater.inflate(R.layout.view_pomodoro_duration_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPomodoroDurationBarChartBinding bind(@NonNull View rootView) {
    // Holds the id being resolved. The labeled block below exits with it still set, so the
    // exception names exactly the child that broke the chain, for example title when the first two
    // lookups succeed.
    int id;
    missingId: {
      id = R.id.duration_and_percent;
      TextView durationAndPercentText = ViewBindings.findChildViewById(rootView, id);
      if (durationAndPercentText == null) {
        break missingId;
      }

      id = R.id.pb_statistics_duration;
      ProgressBar durationProgress = ViewBindings.findChildViewById(rootView, id);
      if (durationProgress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // bind accepts any View, but this cast means the root must be a LinearLayout, or a
      // ClassCastException is thrown.
      return new ViewPomodoroDurationBarChartBinding((LinearLayout) rootView,
          durationAndPercentText, durationProgress, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
