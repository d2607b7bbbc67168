/*
 * Binds the personal info layout: a LinearLayout root with a close account TextView, a logout
 * view, a RecyclerView for content and an included title bar. bind looks up each child by id in
 * order and wraps the included bar in an ItemCommonTransTitleBinding, so callers reach the bar
 * through topBar rather than through a plain View. Any missing child aborts with a
 * NullPointerException that names it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutFragmentMineInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeAccount;

  @NonNull
  public final View logout;

  /**
   * Alias of rootView; both refer to the inflated root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView personContent;

  @NonNull
  public final ItemCommonTransTitleBinding topBar;

  public LayoutFragmentMineInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeAccount, @NonNull View logout, @NonNull LinearLayout container,
      @NonNull RecyclerView personContent, @NonNull ItemCommonTransTitleBinding topBar) {
    this.rootView = rootView;
    this.closeAccount = closeAccount;
    this.logout = logout;
    this.container = container;
    this.personContent = personContent;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentMineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentMineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fragment_mine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentMineInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closeAcount;
      // The lookup is generic, so if a view of another class carries this id, the assignment to
      // TextView throws a ClassCastException rather than yielding null.
      TextView closeAccount = ViewBindings.findChildViewById(rootView, id);
      if (closeAccount == null) {
        break missingId;
      }

      id = R.id.logout;
      // Kept as a plain View, so a view of any type under this id is accepted.
      View logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.person_content;
      RecyclerView personContent = ViewBindings.findChildViewById(rootView, id);
      if (personContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The included layout's root carries the top_bar id. It is fetched as a View and then handed
      // to ItemCommonTransTitleBinding.bind to get a typed wrapper.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding binding_topBar = ItemCommonTransTitleBinding.bind(topBar);

      return new LayoutFragmentMineInfoBinding((LinearLayout) rootView, closeAccount, logout,
          container, personContent, binding_topBar);
    }
    // Reached only by a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
