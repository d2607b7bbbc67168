/*
 * Binds the fragment_memorandum_edit layout, whose root is a LinearLayout, to an EditText and an
 * included title bar wrapped in an ItemCommonTitleBinding. Inflate builds the tree and bind
 * resolves et_content first, then top_bar. Bind throws a NullPointerException naming the first id
 * that cannot be found.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentMemorandumEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentMemorandumEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemorandumEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemorandumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_memorandum_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemorandumEditBinding bind(@NonNull View rootView) {
    // Id is set before each lookup, so after a break it identifies the missing view. If et_content
    // is absent, top_bar is never checked and the message names et_content.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The title bar is stored as a nested binding created from the view found at top_bar, not as
      // a plain view.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      // The root is cast to LinearLayout only after both lookups succeed.
      return new FragmentMemorandumEditBinding((LinearLayout) rootView, etContent, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
