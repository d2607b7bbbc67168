/*
 * Wraps the lock settings layout so its views can be reached through fields. Either inflate method
 * builds R.layout.layout_fragment_setlock and passes the tree to bind. bind looks up three
 * required descendants by id and hands each found view to the binding class for that included row
 * or title bar. It stores those three nested bindings next to the LinearLayout root, and the first
 * view it cannot find ends binding with a NullPointerException naming that id.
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

public final class LayoutFragmentSetlockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * patternPwd and systemLock share one row binding type, so their inner views have the same field
   * names and differ only in which included view each was bound from.
   */
  @NonNull
  public final ItemMineLabelBinding patternPwd;

  @NonNull
  public final ItemMineLabelBinding systemLock;

  @NonNull
  public final ItemCommonTitleBinding topBar;

  public LayoutFragmentSetlockBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMineLabelBinding patternPwd, @NonNull ItemMineLabelBinding systemLock,
      @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.patternPwd = patternPwd;
    this.systemLock = systemLock;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentSetlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentSetlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching, and the attach is
    // done by hand just below; with attachToParent true, parent must not be null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.layout_fragment_setlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentSetlockBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps id set to the lookup in progress, so a break leaves the first
    // missing view's id for the message after the block; lookups run in field order.
    missingId: {
      id = R.id.patternPwd;
      View patternPwd = ViewBindings.findChildViewById(rootView, id);
      if (patternPwd == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_patternPwd = ItemMineLabelBinding.bind(patternPwd);

      id = R.id.systemLock;
      View systemLock = ViewBindings.findChildViewById(rootView, id);
      if (systemLock == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_systemLock = ItemMineLabelBinding.bind(systemLock);

      // The field is named topBar but the id is top_bar.
      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      return new LayoutFragmentSetlockBinding((LinearLayout) rootView, binding_patternPwd,
          binding_systemLock, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
