/*
 * Binds the fragment_other_calendar_manager layout, whose root is a FrameLayout. inflate builds
 * the tree, and bind finds a labels container, the title layout and three text views by ID. The
 * title layout is wrapped in its own nested binding. The resulting object exposes these as final
 * fields and stores the root twice, as rootView and rootView1. A missing view makes bind throw an
 * exception naming that ID.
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

import com.calsavik.calendartime.R;

public final class FragmentOtherCalendarManagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLabels;

  @NonNull
  public final ItemCommonTransTitleBinding mTitleLayout;

  /**
   * Same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout rootView1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDisplaySettingsTitle;

  @NonNull
  public final TextView tvEmail;

  public FragmentOtherCalendarManagerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llLabels, @NonNull ItemCommonTransTitleBinding mTitleLayout,
      @NonNull FrameLayout rootView1, @NonNull TextView tvCancel,
      @NonNull TextView tvDisplaySettingsTitle, @NonNull TextView tvEmail) {
    this.rootView = rootView;
    this.llLabels = llLabels;
    this.mTitleLayout = mTitleLayout;
    this.rootView1 = rootView1;
    this.tvCancel = tvCancel;
    this.tvDisplaySettingsTitle = tvDisplaySettingsTitle;
    this.tvEmail = tvEmail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherCalendarManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherCalendarManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get matching layout params. The add happens below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_other_calendar_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherCalendarManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the absent ID; for example, if
    // only the email view is missing, it ends as R.id.tv_email.
    missingId: {
      id = R.id.ll_labels;
      LinearLayout llLabels = ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.mTitleLayout;
      View mTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTitleLayout == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding binding_mTitleLayout = ItemCommonTransTitleBinding.bind(mTitleLayout);

      // Cast before the text view lookups: a root that is not a FrameLayout throws
      // ClassCastException here, once the labels and title views have been found.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_display_settings_title;
      TextView tvDisplaySettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplaySettingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // rootView1 fills both root arguments, so getRoot and the rootView1 field return the same
      // view.
      return new FragmentOtherCalendarManagerBinding(rootView1, llLabels, binding_mTitleLayout,
          rootView1, tvCancel, tvDisplaySettingsTitle, tvEmail);
    }
    // Only reached via a break. The ID's resource name makes the exception say which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
