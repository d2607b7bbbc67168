/*
 * Gives typed references to the views of the fragment_sync_calendar_main layout, following the
 * same inflate, bind, constructor path as the other bindings. bind resolves each required id in
 * declaration order, wraps the mTitleLayout include in ItemCommonTransTitleBinding, and throws as
 * soon as one lookup comes back null. The root view is stored twice, as rootLayout and as
 * containerLayout.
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

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

/**
 * Field names drop the iv_, ll_, sb_ and tv_ prefixes of their ids, so trace a field to the layout
 * through the id used in bind, not through its name.
 */
public final class FragmentSyncCalendarMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView addCalendarIcon;

  @NonNull
  public final ImageView systemCalendarIcon;

  @NonNull
  public final ImageView systemCalendarMore;

  @NonNull
  public final LinearLayout addCalendar;

  @NonNull
  public final LinearLayout otherCalendarContainer;

  @NonNull
  public final LinearLayout pushCalendarContainer;

  @NonNull
  public final LinearLayout systemCalendar;

  /**
   * Binding for the included title layout. Its children are reached through this object's own
   * fields.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleLayout;

  /**
   * The same object as rootLayout, since bind passes the one root view for both. A change made
   * through either field shows in the other.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final SwitchButton pushCalendarSwitch;

  @NonNull
  public final TextView addCalendarText;

  @NonNull
  public final TextView localCalendarTip;

  @NonNull
  public final TextView systemCalendarText;

  @NonNull
  public final TextView systemCalendarTitle;

  /**
   * Stores the given views unchanged. Nothing here checks that rootLayout and containerLayout are
   * the same view, as bind makes them.
   */
  public FragmentSyncCalendarMainBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView addCalendarIcon, @NonNull ImageView systemCalendarIcon,
      @NonNull ImageView systemCalendarMore, @NonNull LinearLayout addCalendar,
      @NonNull LinearLayout otherCalendarContainer, @NonNull LinearLayout pushCalendarContainer,
      @NonNull LinearLayout systemCalendar, @NonNull ItemCommonTransTitleBinding titleLayout,
      @NonNull LinearLayout containerLayout, @NonNull SwitchButton pushCalendarSwitch,
      @NonNull TextView addCalendarText, @NonNull TextView localCalendarTip,
      @NonNull TextView systemCalendarText, @NonNull TextView systemCalendarTitle) {
    this.rootLayout = rootLayout;
    this.addCalendarIcon = addCalendarIcon;
    this.systemCalendarIcon = systemCalendarIcon;
    this.systemCalendarMore = systemCalendarMore;
    this.addCalendar = addCalendar;
    this.otherCalendarContainer = otherCalendarContainer;
    this.pushCalendarContainer = pushCalendarContainer;
    this.systemCalendar = systemCalendar;
    this.titleLayout = titleLayout;
    this.containerLayout = containerLayout;
    this.pushCalendarSwitch = pushCalendarSwitch;
    this.addCalendarText = addCalendarText;
    this.localCalendarTip = localCalendarTip;
    this.systemCalendarText = systemCalendarText;
    this.systemCalendarTitle = systemCalendarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentSyncCalendarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncCalendarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that the inflater returns the new root rather
    // than the parent. Passing the parent still lets its layout params be applied to the root.
    View root = inflater.inflate(R.layout.fragment_sync_calendar_main, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncCalendarMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view is reported after the block.
    int id;
    // Any null lookup breaks out to the error path below. Success always leaves through the return
    // at the end of the block.
    missingId: {
      id = R.id.iv_add_calendar_icon;
      ImageView addCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (addCalendarIcon == null) {
        break missingId;
      }

      id = R.id.iv_system_calendar_icon;
      ImageView systemCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (systemCalendarIcon == null) {
        break missingId;
      }

      id = R.id.iv_system_calendar_more;
      ImageView systemCalendarMore = ViewBindings.findChildViewById(rootView, id);
      if (systemCalendarMore == null) {
        break missingId;
      }

      id = R.id.ll_add_calendar;
      LinearLayout addCalendar = ViewBindings.findChildViewById(rootView, id);
      if (addCalendar == null) {
        break missingId;
      }

      id = R.id.ll_other_calendar_container;
      LinearLayout otherCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherCalendarContainer == null) {
        break missingId;
      }

      id = R.id.ll_push_calendar_container;
      LinearLayout pushCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushCalendarContainer == null) {
        break missingId;
      }

      id = R.id.ll_system_calendar;
      LinearLayout systemCalendar = ViewBindings.findChildViewById(rootView, id);
      if (systemCalendar == null) {
        break missingId;
      }

      id = R.id.mTitleLayout;
      View mTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTitleLayout == null) {
        break missingId;
      }
      // Runs only after the include itself was found. An exception thrown inside
      // ItemCommonTransTitleBinding.bind propagates as is, not through this method's missing-id
      // message.
      ItemCommonTransTitleBinding titleLayout = ItemCommonTransTitleBinding.bind(mTitleLayout);

      // No lookup happens here, so id still holds R.id.mTitleLayout. A root that is not a
      // LinearLayout fails with ClassCastException before any later lookup runs.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.sb_push_calendar;
      SwitchButton pushCalendarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pushCalendarSwitch == null) {
        break missingId;
      }

      id = R.id.tv_add_calendar;
      TextView addCalendarText = ViewBindings.findChildViewById(rootView, id);
      if (addCalendarText == null) {
        break missingId;
      }

      id = R.id.tv_local_calendar_tip;
      TextView localCalendarTip = ViewBindings.findChildViewById(rootView, id);
      if (localCalendarTip == null) {
        break missingId;
      }

      id = R.id.tv_system_calendar;
      TextView systemCalendarText = ViewBindings.findChildViewById(rootView, id);
      if (systemCalendarText == null) {
        break missingId;
      }

      id = R.id.tv_system_calendar_title;
      TextView systemCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (systemCalendarTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Several share a type, such as the
      // four TextViews, so a swap would compile and silently bind the wrong view.
      return new FragmentSyncCalendarMainBinding((LinearLayout) rootView, addCalendarIcon,
          systemCalendarIcon, systemCalendarMore, addCalendar, otherCalendarContainer,
          pushCalendarContainer, systemCalendar, titleLayout, containerLayout, pushCalendarSwitch,
          addCalendarText, localCalendarTip, systemCalendarText, systemCalendarTitle);
    }
    // For example, if tv_add_calendar is absent, id is R.id.tv_add_calendar here and the three
    // lookups after it were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
