/*
 * Binds fragment_list_template, a LinearLayout root holding a TabLayout, a ViewPager2 and an
 * included title layout, to typed fields. inflate creates the tree and hands its root to bind.
 * bind looks up the three children in order and wraps the title view in its own
 * ItemCommonTitleBinding. If any view is missing, it throws with the resource name of the first
 * missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calsavik.calendartime.R;

public final class FragmentListTemplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout listTemplateTab;

  @NonNull
  public final ViewPager2 listTemplateViewPager;

  /**
   * A nested binding rather than a view; its root is the view found at title_layout.
   */
  @NonNull
  public final ItemCommonTitleBinding titleLayout;

  public FragmentListTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout listTemplateTab, @NonNull ViewPager2 listTemplateViewPager,
      @NonNull ItemCommonTitleBinding titleLayout) {
    this.rootView = rootView;
    this.listTemplateTab = listTemplateTab;
    this.listTemplateViewPager = listTemplateViewPager;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which bind needs. The manual addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return, and id keeps the value whose lookup failed.
    missingId: {
      id = R.id.list_template_tab;
      TabLayout listTemplateTab = ViewBindings.findChildViewById(rootView, id);
      if (listTemplateTab == null) {
        break missingId;
      }

      id = R.id.list_template_view_pager;
      ViewPager2 listTemplateViewPager = ViewBindings.findChildViewById(rootView, id);
      if (listTemplateViewPager == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind is never given null.
      ItemCommonTitleBinding binding_titleLayout = ItemCommonTitleBinding.bind(titleLayout);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentListTemplateBinding((LinearLayout) rootView, listTemplateTab,
          listTemplateViewPager, binding_titleLayout);
    }
    // Example: if list_template_tab is found but list_template_view_pager is not, the message
    // gives list_template_view_pager by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
