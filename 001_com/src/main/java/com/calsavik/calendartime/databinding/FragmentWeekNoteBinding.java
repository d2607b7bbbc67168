/*
 * Gives typed access to the fragment_week_note layout, whose root is a FrameLayout with a
 * LinearLayout, a ViewPager2 and a SmartRefreshLayout under it. inflate builds the layout and
 * passes its root to bind. bind looks up those three children and throws NullPointerException
 * naming the first one missing. The root is stored twice, as rootView and as weekNoteLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;

public final class FragmentWeekNoteBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final SmartRefreshLayout refreshWeekNote;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout weekNoteLayout;

  public FragmentWeekNoteBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llContent,
      @NonNull ViewPager2 mViewPager, @NonNull SmartRefreshLayout refreshWeekNote,
      @NonNull FrameLayout weekNoteLayout) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.mViewPager = mViewPager;
    this.refreshWeekNote = refreshWeekNote;
    this.weekNoteLayout = weekNoteLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeekNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next lines, so bind
    // always receives the layout's root.
    View root = inflater.inflate(R.layout.fragment_week_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the FrameLayout root of fragment_week_note; the lookups run llContent, mViewPager,
   * refreshWeekNote, so if several are absent only the earliest is named.
   */
  @NonNull
  public static FragmentWeekNoteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.refreshWeekNote;
      SmartRefreshLayout refreshWeekNote = ViewBindings.findChildViewById(rootView, id);
      if (refreshWeekNote == null) {
        break missingId;
      }

      // There is no lookup here and id is not changed, so this view can never be reported missing;
      // a root that is not a FrameLayout fails this cast with ClassCastException.
      FrameLayout weekNoteLayout = (FrameLayout) rootView;

      return new FragmentWeekNoteBinding((FrameLayout) rootView, llContent, mViewPager,
          refreshWeekNote, weekNoteLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
