/*
 * Wraps the views of the fragment_day_push layout in one object, so callers reach each child
 * through a typed field instead of repeated lookups. Either inflate overload builds the view tree
 * and passes its root to bind, or a caller can run bind on a tree it already has. bind looks up
 * every required child in a fixed order. It wraps the seven included label rows and the toolbar in
 * their own binding objects, and fails with the resource name of the first child it cannot find.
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

/**
 * Holds only final references, so one instance stays tied to the single view tree it was bound
 * from.
 */
public final class FragmentDayPushBinding implements ViewBinding {
  /**
   * The layout's outermost LinearLayout, which is the same view handed to bind and the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout dayPushContent;

  /**
   * Included rows are held as nested binding objects rather than raw views, so a caller reaches
   * their children through the nested binding.
   */
  @NonNull
  public final ItemMineLabelBinding dayPushState;

  @NonNull
  public final ItemMineLabelBinding dayRemind1;

  @NonNull
  public final ItemMineLabelBinding dayRemind2;

  @NonNull
  public final ItemMineLabelBinding dayRemind3;

  @NonNull
  public final ItemMineLabelBinding dayRemindTxt1;

  @NonNull
  public final ItemMineLabelBinding dayRemindTxt2;

  @NonNull
  public final ItemMineLabelBinding dayRemindTxt3;

  @NonNull
  public final ItemMineLabelBinding holidaySetting;

  @NonNull
  public final ItemCommonTransTitleBinding toolbar;

  @NonNull
  public final LinearLayout weekContent;

  /**
   * Only stores the references and runs no lookup or check, so bind or inflate, which reject any
   * missing child, are the usual way to get an instance.
   */
  public FragmentDayPushBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dayPushContent, @NonNull ItemMineLabelBinding dayPushState,
      @NonNull ItemMineLabelBinding dayRemind1, @NonNull ItemMineLabelBinding dayRemind2,
      @NonNull ItemMineLabelBinding dayRemind3, @NonNull ItemMineLabelBinding dayRemindTxt1,
      @NonNull ItemMineLabelBinding dayRemindTxt2, @NonNull ItemMineLabelBinding dayRemindTxt3,
      @NonNull ItemMineLabelBinding holidaySetting, @NonNull ItemCommonTransTitleBinding toolbar,
      @NonNull LinearLayout weekContent) {
    this.rootView = rootView;
    this.dayPushContent = dayPushContent;
    this.dayPushState = dayPushState;
    this.dayRemind1 = dayRemind1;
    this.dayRemind2 = dayRemind2;
    this.dayRemind3 = dayRemind3;
    this.dayRemindTxt1 = dayRemindTxt1;
    this.dayRemindTxt2 = dayRemindTxt2;
    this.dayRemindTxt3 = dayRemindTxt3;
    this.holidaySetting = holidaySetting;
    this.toolbar = toolbar;
    this.weekContent = weekContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent is passed only so the root's layout params
    // are generated for it, and any attaching happens below.
    View root = inflater.inflate(R.layout.fragment_day_push, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayPushBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when the labeled block is left early it still holds the ID
    // that was not found.
    int id;
    // Any failed lookup breaks to the error path after this block; reaching the return inside
    // means every required child was present.
    missingId: {
      id = R.id.dayPushContent;
      LinearLayout dayPushContent = ViewBindings.findChildViewById(rootView, id);
      if (dayPushContent == null) {
        break missingId;
      }

      id = R.id.dayPushState;
      // Included layouts are fetched as plain View and wrapped by their own bind only after the
      // null check passes.
      View dayPushState = ViewBindings.findChildViewById(rootView, id);
      if (dayPushState == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_dayPushState = ItemMineLabelBinding.bind(dayPushState);

      id = R.id.dayRemind1;
      View dayRemind1 = ViewBindings.findChildViewById(rootView, id);
      if (dayRemind1 == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_dayRemind1 = ItemMineLabelBinding.bind(dayRemind1);

      id = R.id.dayRemind2;
      View dayRemind2 = ViewBindings.findChildViewById(rootView, id);
      if (dayRemind2 == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_dayRemind2 = ItemMineLabelBinding.bind(dayRemind2);

      id = R.id.dayRemind3;
      View dayRemind3 = ViewBindings.findChildViewById(rootView, id);
      if (dayRemind3 == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_dayRemind3 = ItemMineLabelBinding.bind(dayRemind3);

      id = R.id.dayRemindTxt1;
      View dayRemindTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (dayRemindTxt1 == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_dayRemindTxt1 = ItemMineLabelBinding.bind(dayRemindTxt1);

      id = R.id.dayRemindTxt2;
      View dayRemindTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (dayRemindTxt2 == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_dayRemindTxt2 = ItemMineLabelBinding.bind(dayRemindTxt2);

      id = R.id.dayRemindTxt3;
      View dayRemindTxt3 = ViewBindings.findChildViewById(rootView, id);
      if (dayRemindTxt3 == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_dayRemindTxt3 = ItemMineLabelBinding.bind(dayRemindTxt3);

      id = R.id.holidaySetting;
      View holidaySetting = ViewBindings.findChildViewById(rootView, id);
      if (holidaySetting == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_holidaySetting = ItemMineLabelBinding.bind(holidaySetting);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding binding_toolbar = ItemCommonTransTitleBinding.bind(toolbar);

      id = R.id.weekContent;
      LinearLayout weekContent = ViewBindings.findChildViewById(rootView, id);
      if (weekContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups pass, so a root of another
      // type throws ClassCastException instead of the missing-ID error.
      return new FragmentDayPushBinding((LinearLayout) rootView, dayPushContent,
          binding_dayPushState, binding_dayRemind1, binding_dayRemind2, binding_dayRemind3,
          binding_dayRemindTxt1, binding_dayRemindTxt2, binding_dayRemindTxt3,
          binding_holidaySetting, binding_toolbar, weekContent);
    }
    // Turns the failing ID into its full resource name, such as package:id/weekContent, for the
    // message; when several are missing, the earliest in lookup order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
