/*
 * Binds the item_schedule_search_num layout, a LinearLayout root with one required TextView.
 * inflate builds the layout and passes its root to bind, which returns a binding or throws if
 * tv_schedule_num is absent.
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

public final class ItemScheduleSearchNumBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top element has to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvScheduleNum;

  public ItemScheduleSearchNumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvScheduleNum) {
    this.rootView = rootView;
    this.tvScheduleNum = tvScheduleNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleSearchNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleSearchNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so parent only supplies layout params; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_schedule_search_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleSearchNumBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message
    int id;
    // With a single lookup, the only id this can ever report is tv_schedule_num.
    missingId: {
      id = R.id.tv_schedule_num;
      TextView tvScheduleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleNum == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException instead of the
      // missing-view message.
      return new ItemScheduleSearchNumBinding((LinearLayout) rootView, tvScheduleNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
