/*
 * Binds the fragment_debug_ui layout: a LinearLayout root, one TextView and an included title bar.
 * inflate builds the tree and hands it to bind, which fails with the resource name of whichever of
 * the two children is missing first.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentDebugUiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView notifyList;

  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentDebugUiBinding(@NonNull LinearLayout rootView, @NonNull TextView notifyList,
      @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.notifyList = notifyList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only informs layout params, and attaching with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_debug_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugUiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // notifyList is checked before top_bar, so if both are missing the error names notifyList.
      id = R.id.notifyList;
      TextView notifyList = ViewBindings.findChildViewById(rootView, id);
      if (notifyList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Wrapped in its own binding only after the null check passes.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      // The root is cast to LinearLayout only after both lookups succeed.
      return new FragmentDebugUiBinding((LinearLayout) rootView, notifyList, binding_topBar);
    }
    // id still holds the failed lookup's ID here because each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
