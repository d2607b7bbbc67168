/*
 * Binds the fragment_schedule_tag_choose layout: ten views under a LinearLayout root, namely six
 * text views, two FrameLayout containers, a RecyclerView and a LinearLayout. inflate creates the
 * view tree and passes it to bind, which looks them up by id in a fixed order and builds a holder
 * of final fields. A single missing id aborts binding with an exception that names it, so the
 * holder either has every view or is not created.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentScheduleTagChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView day1;

  @NonNull
  public final TextView day3;

  @NonNull
  public final TextView month;

  @NonNull
  public final FrameLayout notify;

  @NonNull
  public final TextView notifyTxt;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final FrameLayout setting;

  @NonNull
  public final TextView settingTxt;

  @NonNull
  public final LinearLayout topTabLayout;

  @NonNull
  public final TextView week;

  public FragmentScheduleTagChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView day1,
      @NonNull TextView day3, @NonNull TextView month, @NonNull FrameLayout notify,
      @NonNull TextView notifyTxt, @NonNull RecyclerView rvContent, @NonNull FrameLayout setting,
      @NonNull TextView settingTxt, @NonNull LinearLayout topTabLayout, @NonNull TextView week) {
    this.rootView = rootView;
    this.day1 = day1;
    this.day3 = day3;
    this.month = month;
    this.notify = notify;
    this.notifyTxt = notifyTxt;
    this.rvContent = rvContent;
    this.setting = setting;
    this.settingTxt = settingTxt;
    this.topTabLayout = topTabLayout;
    this.week = week;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrowed to LinearLayout, the type bind casts the root to.
    return rootView;
  }

  @NonNull
  public static FragmentScheduleTagChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleTagChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does, so attachToParent true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_schedule_tag_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleTagChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.day1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.notify;
      FrameLayout notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.notifyTxt;
      TextView notifyTxt = ViewBindings.findChildViewById(rootView, id);
      if (notifyTxt == null) {
        break missingId;
      }

      // Ids mix styles, such as rv_content and top_tabLayout beside camelCase ones; each id must
      // match the layout exactly or the lookup returns null.
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.setting;
      FrameLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.settingTxt;
      TextView settingTxt = ViewBindings.findChildViewById(rootView, id);
      if (settingTxt == null) {
        break missingId;
      }

      id = R.id.top_tabLayout;
      LinearLayout topTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTabLayout == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Reached after all ten lookups succeed; the positional arguments must keep the
      // constructor's order, since several share the TextView type and a swap would still compile.
      return new FragmentScheduleTagChooseBinding((LinearLayout) rootView, day1, day3, month, notify,
          notifyTxt, rvContent, setting, settingTxt, topTabLayout, week);
    }
    // id still holds the failed lookup when the break lands here; for example, if only week is
    // missing, all nine earlier lookups ran and the message ends in :id/week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
