/*
 * Binds item_statistics_share, whose root is a ScrollView containing the LinearLayout
 * contentLayout and the TextView timeText. bind finds both children, in that order, before
 * constructing. The first one that is absent is reported by resource name in a
 * NullPointerException.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemStatisticsShareBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView timeText;

  public ItemStatisticsShareBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.timeText = timeText;
  }

  /**
   * Returns the ScrollView type rather than View, so callers get scrolling methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the view is added at most once, by the addView step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_statistics_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsShareBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Reached only after contentLayout was found. If both children are absent, the message names
      // contentLayout.
      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new ItemStatisticsShareBinding((ScrollView) rootView, contentLayout, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
