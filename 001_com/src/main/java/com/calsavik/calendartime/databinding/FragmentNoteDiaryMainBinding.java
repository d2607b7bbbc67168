/*
 * Gives typed references to the views of the fragment_note_diary_main layout. inflate builds the
 * tree and passes its root to bind. bind looks up the floating button, the list, the
 * SmartRefreshLayout and the titleLayout view in that order, wraps titleLayout in an
 * ItemMainTopLayoutBinding, and builds a binding only if all four were found; otherwise it throws,
 * naming the first id that is missing.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MoveFloatButton;

public final class FragmentNoteDiaryMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MoveFloatButton floatingTarget7;

  @NonNull
  public final RecyclerView mRvContent;

  /**
   * Typed as the SmartRefreshLayout class, so the lookup in bind fails with a ClassCastException
   * if the view under this id has a different class.
   */
  @NonNull
  public final SmartRefreshLayout refreshDiary;

  /**
   * A nested binding built from the view with id titleLayout; the views inside it are reached
   * through its fields.
   */
  @NonNull
  public final ItemMainTopLayoutBinding titleLayout;

  public FragmentNoteDiaryMainBinding(@NonNull FrameLayout rootView,
      @NonNull MoveFloatButton floatingTarget7, @NonNull RecyclerView mRvContent,
      @NonNull SmartRefreshLayout refreshDiary, @NonNull ItemMainTopLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.floatingTarget7 = floatingTarget7;
    this.mRvContent = mRvContent;
    this.refreshDiary = refreshDiary;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteDiaryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteDiaryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; a non-null parent only provides
    // its layout parameters.
    View root = inflater.inflate(R.layout.fragment_note_diary_main, parent, false);
    // parent must be non-null when attaching, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteDiaryMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.floatingTarget7;
      MoveFloatButton floatingTarget7 = ViewBindings.findChildViewById(rootView, id);
      if (floatingTarget7 == null) {
        break missingId;
      }

      id = R.id.mRvContent;
      RecyclerView mRvContent = ViewBindings.findChildViewById(rootView, id);
      if (mRvContent == null) {
        break missingId;
      }

      id = R.id.refreshDiary;
      SmartRefreshLayout refreshDiary = ViewBindings.findChildViewById(rootView, id);
      if (refreshDiary == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // The local View already takes the name titleLayout, which is why the nested binding below
      // is held under a different name.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ItemMainTopLayoutBinding binding_titleLayout = ItemMainTopLayoutBinding.bind(titleLayout);

      // The cast requires the layout root to be a FrameLayout; otherwise it throws a
      // ClassCastException after all the lookups have already succeeded.
      return new FragmentNoteDiaryMainBinding((FrameLayout) rootView, floatingTarget7, mRvContent,
          refreshDiary, binding_titleLayout);
    }
    // Turns the numeric id into a package:id/entry name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
