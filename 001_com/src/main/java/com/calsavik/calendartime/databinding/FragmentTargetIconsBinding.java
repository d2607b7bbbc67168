/*
 * Holds typed references to the views of the fragment_target_icons layout so callers avoid
 * repeated ID lookups. Both inflate overloads end in bind, and callers with an already inflated
 * view can call bind directly. bind looks up six child views by ID and builds the instance from
 * them. A missing ID stops binding with a NullPointerException that names that ID, so a binding
 * returned by bind has every field non-null.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;

public final class FragmentTargetIconsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView logoBgPage;

  @NonNull
  public final LinearLayout logoDots;

  @NonNull
  public final ViewPager2 logoPage;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * This is a nested binding for the included title layout, not a plain View; its own child views
   * are reached through it.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleLayout;

  @NonNull
  public final LinearLayout topLayout;

  public FragmentTargetIconsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView logoBgPage, @NonNull LinearLayout logoDots,
      @NonNull ViewPager2 logoPage, @NonNull HorizontalScrollView scrollView,
      @NonNull ItemCommonTransTitleBinding titleLayout, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.logoBgPage = logoBgPage;
    this.logoDots = logoDots;
    this.logoPage = logoPage;
    this.scrollView = scrollView;
    this.titleLayout = titleLayout;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetIconsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a hierarchy with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while attachToRoot false leaves
    // attaching to the next step. If attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_target_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetIconsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found. For example, if logoBgPage is found but logoDots is absent, id is R.id.logoDots
    // and the message reports that resource name.
    missingId: {
      id = R.id.logoBgPage;
      RecyclerView logoBgPage = ViewBindings.findChildViewById(rootView, id);
      if (logoBgPage == null) {
        break missingId;
      }

      id = R.id.logoDots;
      LinearLayout logoDots = ViewBindings.findChildViewById(rootView, id);
      if (logoDots == null) {
        break missingId;
      }

      id = R.id.logoPage;
      ViewPager2 logoPage = ViewBindings.findChildViewById(rootView, id);
      if (logoPage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // This is reached only once the included view exists; the nested bind then resolves that
      // layout's own children.
      ItemCommonTransTitleBinding binding_titleLayout = ItemCommonTransTitleBinding.bind(titleLayout);

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, the type that getRoot returns.
      return new FragmentTargetIconsBinding((LinearLayout) rootView, logoBgPage, logoDots, logoPage,
          scrollView, binding_titleLayout, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
