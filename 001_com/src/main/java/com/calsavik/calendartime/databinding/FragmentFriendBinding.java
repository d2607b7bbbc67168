/*
 * Binds the fragment_friend layout: a LinearLayout root holding a RecyclerView, a FrameLayout
 * found under the noFriend id, and a title bar found under top_bar. The title bar is wrapped in
 * its own ItemCommonTitleBinding, so its children are reached through topBar. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentFriendBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final RecyclerView friendView;

  @NonNull public final FrameLayout noFriendLayout;

  /**
   * Nested binding made by ItemCommonTitleBinding.bind from the view with id top_bar.
   */
  @NonNull public final ItemCommonTitleBinding topBar;

  public FragmentFriendBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView friendView, @NonNull FrameLayout noFriendLayout,
      @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.friendView = friendView;
    this.noFriendLayout = noFriendLayout;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps resolve layout attributes only; the optional addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.friendView;
      RecyclerView friendView = ViewBindings.findChildViewById(rootView, id);
      if (friendView == null) {
        break missingId;
      }

      id = R.id.noFriend;
      FrameLayout noFriendLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFriendLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Fetched as a plain View because only its presence is checked here; its contents are bound
      // by the nested binding below.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Exceptions from this nested bind are not caught here and pass straight out of this method.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      return new FragmentFriendBinding((LinearLayout) rootView, friendView, noFriendLayout,
          binding_topBar);
    }
    // Reached only by a break, so id holds the first of friendView, noFriend and top_bar that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
