/*
 * Binds the fragment_main_note layout, whose root is a CoordinatorLayout, to five required
 * children. These are a FrameLayout, two TextViews, an app MoveFloatButton and a ViewPager2.
 * Inflate creates the tree and bind resolves each child by id in a fixed order. Bind returns the
 * binding only if all five are found, and otherwise throws a NullPointerException carrying the
 * first missing id's resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MoveFloatButton;

public final class FragmentMainNoteBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout animLayout;

  @NonNull
  public final TextView animView1;

  @NonNull
  public final TextView animView2;

  @NonNull
  public final MoveFloatButton floatingTarget;

  @NonNull
  public final ViewPager2 mVpContent;

  /**
   * Keeps the given references unchecked; null safety comes from bind's lookups.
   */
  public FragmentMainNoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout animLayout, @NonNull TextView animView1, @NonNull TextView animView2,
      @NonNull MoveFloatButton floatingTarget, @NonNull ViewPager2 mVpContent) {
    this.rootView = rootView;
    this.animLayout = animLayout;
    this.animView1 = animView1;
    this.animView2 = animView2;
    this.floatingTarget = floatingTarget;
    this.mVpContent = mVpContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the root's parent-based
    // layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_main_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNoteBinding bind(@NonNull View rootView) {
    // Id always holds the lookup in progress, so a break reports that view. If animView1 is
    // missing, the message names animView1 even when animView2 is absent too, because the check
    // stops at the first null.
    int id;
    missingId: {
      id = R.id.animLayout;
      FrameLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = R.id.animView1;
      TextView animView1 = ViewBindings.findChildViewById(rootView, id);
      if (animView1 == null) {
        break missingId;
      }

      id = R.id.animView2;
      TextView animView2 = ViewBindings.findChildViewById(rootView, id);
      if (animView2 == null) {
        break missingId;
      }

      id = R.id.floatingTarget;
      MoveFloatButton floatingTarget = ViewBindings.findChildViewById(rootView, id);
      if (floatingTarget == null) {
        break missingId;
      }

      id = R.id.mVpContent;
      ViewPager2 mVpContent = ViewBindings.findChildViewById(rootView, id);
      if (mVpContent == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type throws ClassCastException here
      // after all children were found.
      return new FragmentMainNoteBinding((CoordinatorLayout) rootView, animLayout, animView1,
          animView2, floatingTarget, mVpContent);
    }
    // Maps the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
