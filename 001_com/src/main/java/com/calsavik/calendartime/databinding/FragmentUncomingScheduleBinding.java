/*
 * Binds the fragment_uncoming_schedule layout, whose root is a LinearLayout, to typed fields for
 * ten of its child views. Both inflate overloads create the tree and call bind. bind resolves the
 * ten ids in order and builds the object. The first id not found makes bind throw a
 * NullPointerException carrying that id's resource name.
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

/**
 * The root is exposed only as rootView; none of the ten other fields refers to it.
 */
public final class FragmentUncomingScheduleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView calendar;

  @NonNull
  public final FrameLayout notify;

  @NonNull
  public final TextView notifyTxt;

  @NonNull
  public final TextView project;

  @NonNull
  public final TextView quadrants;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final FrameLayout setting;

  @NonNull
  public final TextView settingTxt;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView weekNote;

  /**
   * Stores the views given by bind without checking them. The argument order follows the field
   * order, and six of them are TextViews, so a swap would not be caught at compile time.
   */
  public FragmentUncomingScheduleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calendar, @NonNull FrameLayout notify, @NonNull TextView notifyTxt,
      @NonNull TextView project, @NonNull TextView quadrants, @NonNull RecyclerView rvContent,
      @NonNull FrameLayout setting, @NonNull TextView settingTxt, @NonNull LinearLayout tabLayout,
      @NonNull TextView weekNote) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.notify = notify;
    this.notifyTxt = notifyTxt;
    this.project = project;
    this.quadrants = quadrants;
    this.rvContent = rvContent;
    this.setting = setting;
    this.settingTxt = settingTxt;
    this.tabLayout = tabLayout;
    this.weekNote = weekNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUncomingScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUncomingScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added below only when asked. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_uncoming_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUncomingScheduleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still in scope for the
    // error message.
    int id;
    // Lookups run in this fixed order and stop at the first null. For example, if rv_content is
    // missing, calendar through quadrants are found, id ends as R.id.rv_content, and the later ids
    // are never looked up.
    missingId: {
      id = R.id.calendar;
      TextView calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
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

      id = R.id.project;
      TextView project = ViewBindings.findChildViewById(rootView, id);
      if (project == null) {
        break missingId;
      }

      id = R.id.quadrants;
      TextView quadrants = ViewBindings.findChildViewById(rootView, id);
      if (quadrants == null) {
        break missingId;
      }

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

      id = R.id.tab_layout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.weekNote;
      TextView weekNote = ViewBindings.findChildViewById(rootView, id);
      if (weekNote == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root is another type fails here with a
      // ClassCastException, after all ten lookups have succeeded.
      return new FragmentUncomingScheduleBinding((LinearLayout) rootView, calendar, notify,
          notifyTxt, project, quadrants, rvContent, setting, settingTxt, tabLayout, weekNote);
    }
    // Turns the numeric id into its resource name so the message points at the layout entry rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
