/*
 * Binds the new-guide layout, exposing its RecyclerView, the included title bar as an
 * ItemCommonTitleBinding, and the root LinearLayout twice, as both root and container. bind looks
 * up two children, reuses rootView for container, and throws a NullPointerException naming the
 * first missing id.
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

public final class FragmentNewGuideBinding implements ViewBinding {
  /**
   * Refers to the same object as root once bind has run; it is not a separate child view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ItemCommonTitleBinding topBar;

  @NonNull
  public final LinearLayout root;

  /**
   * The parameter order differs from the order the fields are declared in, and root and container
   * share a type, so swapping them in a call would compile unnoticed.
   */
  public FragmentNewGuideBinding(@NonNull LinearLayout root, @NonNull RecyclerView mRecyclerView,
      @NonNull LinearLayout container, @NonNull ItemCommonTitleBinding topBar) {
    this.root = root;
    this.mRecyclerView = mRecyclerView;
    this.container = container;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToRoot is false so the layout root itself is
    // returned for bind.
    View root = inflater.inflate(R.layout.fragment_new_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is checked first, so if both children are absent the message names
      // mRecyclerView.
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // The root layout itself serves as the container
      LinearLayout container = (LinearLayout) rootView;

      // Found as a plain View and wrapped in ItemCommonTitleBinding only after the null check
      // passes.
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      // rootView is passed as both root and container, so both fields hold the same reference.
      return new FragmentNewGuideBinding((LinearLayout) rootView, mRecyclerView, container,
          binding_topBar);
    }
    // container is not looked up, so this path only ever reports mRecyclerView or top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
