/*
 * Binds the fragment_manager_tag layout, whose root is a LinearLayout, to a RecyclerView and an
 * included title bar. Bind finds the list and the title bar's root by id and wraps the title bar
 * in an ItemCommonTitleBinding. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentManagerTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to id recy_project_tags, not an id matching the field name, so a missing-view message
   * shows recy_project_tags.
   */
  @NonNull
  public final RecyclerView projectTagList;

  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentManagerTagBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView projectTagList, @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.projectTagList = projectTagList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_manager_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerTagBinding bind(@NonNull View rootView) {
    // Id holds the lookup in progress. If recy_project_tags is found but top_bar is not, the break
    // leaves id at top_bar and the message names it.
    int id;
    missingId: {
      id = R.id.recy_project_tags;
      RecyclerView projectTagList = ViewBindings.findChildViewById(rootView, id);
      if (projectTagList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The title bar is kept only as its nested binding, created from the view found at top_bar.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      return new FragmentManagerTagBinding((LinearLayout) rootView, projectTagList, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
