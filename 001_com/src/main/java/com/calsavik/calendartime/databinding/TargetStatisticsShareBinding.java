/*
 * Binds target_statistics_share, whose root is a ScrollView, and exposes the one text view found
 * under tv_item_target_statistics_time as timeTextView. inflate creates the tree detached and
 * attaches it when asked, then bind checks that single child before building the holder.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class TargetStatisticsShareBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView timeTextView;

  public TargetStatisticsShareBinding(@NonNull ScrollView rootView,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.timeTextView = timeTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetStatisticsShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TargetStatisticsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ScrollView itself, which bind later casts. The parent
    // only contributes layout parameters.
    View root = inflater.inflate(R.layout.target_statistics_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetStatisticsShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named timeTextView but the layout ID is tv_item_target_statistics_time.
      // Renaming either side must keep this lookup pointing at the ID.
      id = R.id.tv_item_target_statistics_time;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      return new TargetStatisticsShareBinding((ScrollView) rootView, timeTextView);
    }
    // Only this one ID can be reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
