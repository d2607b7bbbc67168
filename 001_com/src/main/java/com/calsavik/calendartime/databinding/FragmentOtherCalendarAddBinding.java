/*
 * Binds the views of the fragment_other_calendar_add layout into typed fields. inflate builds the
 * view tree and hands its root to bind. bind finds two card views and a title view by ID, wraps
 * each in its own nested binding, and returns one object holding them. A lookup that finds nothing
 * ends bind with an exception naming that ID, so a partly filled binding is never returned.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentOtherCalendarAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemCalendarAddCardBinding googleCalendarCard;

  @NonNull
  public final ItemCalendarAddCardBinding outlookCalendarCard;

  @NonNull
  public final ItemCommonTransTitleBinding titleBinding;

  /**
   * Same object as rootView: bind passes the one cast root for both arguments.
   */
  @NonNull
  public final LinearLayout rootView1;

  public FragmentOtherCalendarAddBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCalendarAddCardBinding googleCalendarCard,
      @NonNull ItemCalendarAddCardBinding outlookCalendarCard,
      @NonNull ItemCommonTransTitleBinding titleBinding, @NonNull LinearLayout rootView1) {
    this.rootView = rootView;
    this.googleCalendarCard = googleCalendarCard;
    this.outlookCalendarCard = outlookCalendarCard;
    this.titleBinding = titleBinding;
    this.rootView1 = rootView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherCalendarAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherCalendarAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it. The add is done just below only when asked, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_other_calendar_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherCalendarAddBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id still holds the
    // first ID, in the order checked, that was not found.
    missingId: {
      id = R.id.mGoogleCalendarCard;
      View mGoogleCalendarCard = ViewBindings.findChildViewById(rootView, id);
      if (mGoogleCalendarCard == null) {
        break missingId;
      }
      ItemCalendarAddCardBinding binding_mGoogleCalendarCard = ItemCalendarAddCardBinding.bind(mGoogleCalendarCard);

      id = R.id.mOutlookCalendarCard;
      View mOutlookCalendarCard = ViewBindings.findChildViewById(rootView, id);
      if (mOutlookCalendarCard == null) {
        break missingId;
      }
      ItemCalendarAddCardBinding binding_mOutlookCalendarCard = ItemCalendarAddCardBinding.bind(mOutlookCalendarCard);

      id = R.id.mTitleLayout;
      View mTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTitleLayout == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding binding_mTitleLayout = ItemCommonTransTitleBinding.bind(mTitleLayout);

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new FragmentOtherCalendarAddBinding(rootView1, binding_mGoogleCalendarCard,
          binding_mOutlookCalendarCard, binding_mTitleLayout, rootView1);
    }
    // Reached only through a break. The int ID is turned into a readable resource name, such as
    // com.calsavik.calendartime:id/mOutlookCalendarCard, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
