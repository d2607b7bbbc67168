/*
 * Gives typed access to the views of the fragment_system_calendar_main layout, among them two
 * SwitchButton controls, a title include bound through ItemCommonTransTitleBinding, and several
 * containers and labels. Callers use inflate, which hands the new tree to bind. bind resolves each
 * required id in order and either builds the instance or throws, naming the first absent id. The
 * root is kept as both rootLayout and containerLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

/**
 * All references are final and fixed at construction. Field names drop the fl_, ll_, sb_ and tv_
 * prefixes of the ids they come from.
 */
public final class FragmentSystemCalendarMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout sysCalendarFinish;

  @NonNull
  public final LinearLayout calendarList;

  @NonNull
  public final LinearLayout systemCalendarInfo;

  @NonNull
  public final ItemCommonTransTitleBinding titleLayout;

  /**
   * Holds the very object stored in rootLayout, taken from the view passed to bind.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final SwitchButton sysCalendarFinishSwitch;

  @NonNull
  public final SwitchButton systemCalendarSwitch;

  @NonNull
  public final TextView displaySettingsTitle;

  @NonNull
  public final TextView localCalendarTip;

  @NonNull
  public final TextView systemCalendarTitle;

  /**
   * Stores each view as given, without checking that the views come from one tree.
   */
  public FragmentSystemCalendarMainBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout sysCalendarFinish, @NonNull LinearLayout calendarList,
      @NonNull LinearLayout systemCalendarInfo, @NonNull ItemCommonTransTitleBinding titleLayout,
      @NonNull LinearLayout containerLayout, @NonNull SwitchButton sysCalendarFinishSwitch,
      @NonNull SwitchButton systemCalendarSwitch, @NonNull TextView displaySettingsTitle,
      @NonNull TextView localCalendarTip, @NonNull TextView systemCalendarTitle) {
    this.rootLayout = rootLayout;
    this.sysCalendarFinish = sysCalendarFinish;
    this.calendarList = calendarList;
    this.systemCalendarInfo = systemCalendarInfo;
    this.titleLayout = titleLayout;
    this.containerLayout = containerLayout;
    this.sysCalendarFinishSwitch = sysCalendarFinishSwitch;
    this.systemCalendarSwitch = systemCalendarSwitch;
    this.displaySettingsTitle = displaySettingsTitle;
    this.localCalendarTip = localCalendarTip;
    this.systemCalendarTitle = systemCalendarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSystemCalendarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemCalendarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the new root, which bind needs. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_system_calendar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemCalendarMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view is reported after the block.
    int id;
    // The first failed lookup breaks out to the error path, so later ids are never searched.
    missingId: {
      id = R.id.fl_sys_calendar_finish;
      // A view that has this id but is not a FrameLayout fails with ClassCastException at this
      // assignment, not with the missing-view error.
      FrameLayout sysCalendarFinish = ViewBindings.findChildViewById(rootView, id);
      if (sysCalendarFinish == null) {
        break missingId;
      }

      id = R.id.ll_calendar_list;
      LinearLayout calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      id = R.id.ll_system_calendar_info;
      LinearLayout systemCalendarInfo = ViewBindings.findChildViewById(rootView, id);
      if (systemCalendarInfo == null) {
        break missingId;
      }

      id = R.id.mTitleLayout;
      View mTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTitleLayout == null) {
        break missingId;
      }
      // Reached only once the include exists. Errors raised by the nested bind propagate
      // unchanged.
      ItemCommonTransTitleBinding titleLayout = ItemCommonTransTitleBinding.bind(mTitleLayout);

      // The root is cast, not looked up, so it cannot trigger the missing-id error. It fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.sb_sys_calendar_finish;
      SwitchButton sysCalendarFinishSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sysCalendarFinishSwitch == null) {
        break missingId;
      }

      id = R.id.sb_system_calendar;
      SwitchButton systemCalendarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (systemCalendarSwitch == null) {
        break missingId;
      }

      id = R.id.tv_display_settings_title;
      TextView displaySettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (displaySettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_local_calendar_tip;
      TextView localCalendarTip = ViewBindings.findChildViewById(rootView, id);
      if (localCalendarTip == null) {
        break missingId;
      }

      id = R.id.tv_system_calendar_title;
      TextView systemCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemCalendarTitle == null) {
        break missingId;
      }

      // The constructor parameter order must be kept. The two SwitchButtons and the three
      // TextViews could be swapped without a compile error.
      return new FragmentSystemCalendarMainBinding((LinearLayout) rootView, sysCalendarFinish,
          calendarList, systemCalendarInfo, titleLayout, containerLayout, sysCalendarFinishSwitch,
          systemCalendarSwitch, displaySettingsTitle, localCalendarTip, systemCalendarTitle);
    }
    // For example, if sb_system_calendar is absent, id is R.id.sb_system_calendar and the three
    // text lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
