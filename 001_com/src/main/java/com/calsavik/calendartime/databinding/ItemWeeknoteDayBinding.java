/*
 * Wraps the item_weeknote_day layout, whose root is a LinearLayout, in typed references to its
 * add-schedule image, date and week-number texts and a RecyclerView. Both inflate overloads build
 * the tree and pass it to bind, and bind alone can wrap a tree inflated elsewhere.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemWeeknoteDayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addSchedule;

  @NonNull
  public final TextView dateStr;

  @NonNull
  public final RecyclerView mRecy;

  /**
   * The same object as rootView: bind casts the root view once and passes it into both constructor
   * slots.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView weekNum;

  public ItemWeeknoteDayBinding(@NonNull LinearLayout rootView, @NonNull ImageView addSchedule,
      @NonNull TextView dateStr, @NonNull RecyclerView mRecy, @NonNull LinearLayout root,
      @NonNull TextView weekNum) {
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.dateStr = dateStr;
    this.mRecy = mRecy;
    this.root = root;
    this.weekNum = weekNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeknoteDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeknoteDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params; attaching is
    // done by hand below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_weeknote_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeknoteDayBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, breaks out with its id.
    int id;
    // id always holds the id being looked up. The lookups run addSchedule, dateStr, mRecy,
    // weekNum, so if dateStr and weekNum are both missing, dateStr is the one reported.
    missingId: {
      id = R.id.addSchedule;
      ImageView addSchedule = ViewBindings.findChildViewById(rootView, id);
      if (addSchedule == null) {
        break missingId;
      }

      id = R.id.dateStr;
      TextView dateStr = ViewBindings.findChildViewById(rootView, id);
      if (dateStr == null) {
        break missingId;
      }

      id = R.id.mRecy;
      RecyclerView mRecy = ViewBindings.findChildViewById(rootView, id);
      if (mRecy == null) {
        break missingId;
      }

      // Cast runs before the weekNum lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when weekNum is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.weekNum;
      TextView weekNum = ViewBindings.findChildViewById(rootView, id);
      if (weekNum == null) {
        break missingId;
      }

      return new ItemWeeknoteDayBinding((LinearLayout) rootView, addSchedule, dateStr, mRecy, root,
          weekNum);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
