/*
 * Gives typed references to the views of the fragment_note_birthday_main layout. inflate builds
 * the tree and passes its root to bind. bind finds the floating button, the list and the top_bar
 * view by id, wraps top_bar in an ItemMainTopLayoutBinding, and builds a binding only when all
 * three were found.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MoveFloatButton;

public final class FragmentNoteBirthdayMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MoveFloatButton floatingTarget6;

  @NonNull
  public final RecyclerView mRvContent;

  /**
   * A nested binding over the view with id top_bar, not a view itself.
   */
  @NonNull
  public final ItemMainTopLayoutBinding topBar;

  public FragmentNoteBirthdayMainBinding(@NonNull FrameLayout rootView,
      @NonNull MoveFloatButton floatingTarget6, @NonNull RecyclerView mRvContent,
      @NonNull ItemMainTopLayoutBinding topBar) {
    this.rootView = rootView;
    this.floatingTarget6 = floatingTarget6;
    this.mRvContent = mRvContent;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBirthdayMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBirthdayMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters for the root; when attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_note_birthday_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBirthdayMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The checks run in the order floatingTarget6, mRvContent, top_bar, so the error names the
    // first of these that is absent.
    missingId: {
      id = R.id.floatingTarget6;
      MoveFloatButton floatingTarget6 = ViewBindings.findChildViewById(rootView, id);
      if (floatingTarget6 == null) {
        break missingId;
      }

      id = R.id.mRvContent;
      RecyclerView mRvContent = ViewBindings.findChildViewById(rootView, id);
      if (mRvContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View top_bar = ViewBindings.findChildViewById(rootView, id);
      if (top_bar == null) {
        break missingId;
      }
      ItemMainTopLayoutBinding topBar = ItemMainTopLayoutBinding.bind(top_bar);

      // The root must be a FrameLayout, otherwise this cast throws a ClassCastException even
      // though every child was found.
      return new FragmentNoteBirthdayMainBinding((FrameLayout) rootView, floatingTarget6,
          mRvContent, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
