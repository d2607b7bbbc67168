/*
 * Builds a typed holder for the views of one inflated screen layout, so callers can reach its
 * children through final fields instead of repeated id lookups. Control runs from either inflate
 * overload into bind, which finds each required child by id in a fixed order and wraps the
 * included title bar in its own binding. The first id that cannot be found ends the lookup and is
 * reported by its resource name in a NullPointerException. The container field and the root are
 * the same object.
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

public final class FragmentNewGuideDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomFaceBook;

  @NonNull
  public final RecyclerView detailLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ItemCommonTransTitleBinding topBar;

  public FragmentNewGuideDetailBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomFaceBook, @NonNull RecyclerView detailLayout,
      @NonNull LinearLayout container, @NonNull ItemCommonTransTitleBinding topBar) {
    this.rootView = rootView;
    this.bottomFaceBook = bottomFaceBook;
    this.detailLayout = detailLayout;
    this.container = container;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent's layout params apply without attaching. Attaching
    // happens only through the addView call, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_new_guide_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewGuideDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bottomFaceBook;
      View bottomFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (bottomFaceBook == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      RecyclerView detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      // No lookup is made here: the root itself, cast to LinearLayout, becomes container. A root
      // of any other type fails with a ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The included bar gets its own binding, and that bind may throw for its own missing
      // children before this constructor runs.
      ItemCommonTransTitleBinding binding_topBar = ItemCommonTransTitleBinding.bind(topBar);

      return new FragmentNewGuideDetailBinding((LinearLayout) rootView, bottomFaceBook,
          detailLayout, container, binding_topBar);
    }
    // getResourceName gives the full package:type/name form of the id that failed, so the message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
