/*
 * Wraps the fragment_app_theme layout so its views are reached through typed final fields instead
 * of repeated id lookups. Callers either call inflate, which builds the tree and hands it to bind,
 * or pass an existing tree straight to bind. bind resolves each required child in a fixed order
 * and wraps the top_bar child in its own ItemCommonTransTitleBinding. It fails with one exception
 * that names the first id it cannot find. Once built, the object only holds references and keeps
 * no state of its own.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.kproduce.roundcorners.RoundTextView;
import com.calsavik.calendartime.R;

public final class FragmentAppThemeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundTextView chooseThemeBtn;

  @NonNull
  public final ViewPager mPages;

  @NonNull
  public final FrameLayout nightModePreview;

  @NonNull
  public final ImageView nightModeState;

  /**
   * This is the same object as rootView, because bind fills both from the single root view, so the
   * root must itself be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ViewPager2 themeViewPage;

  @NonNull
  public final LinearLayout themeViewPageLayout;

  @NonNull
  public final TabLayout tlItemThemeTop;

  /**
   * This holds a typed binding for the top_bar child rather than a bare View, built by
   * ItemCommonTransTitleBinding.bind from the view found under R.id.top_bar.
   */
  @NonNull
  public final ItemCommonTransTitleBinding topBar;

  public FragmentAppThemeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView chooseThemeBtn, @NonNull ViewPager mPages,
      @NonNull FrameLayout nightModePreview, @NonNull ImageView nightModeState,
      @NonNull LinearLayout rootContainer, @NonNull ViewPager2 themeViewPage,
      @NonNull LinearLayout themeViewPageLayout, @NonNull TabLayout tlItemThemeTop,
      @NonNull ItemCommonTransTitleBinding topBar) {
    this.rootView = rootView;
    this.chooseThemeBtn = chooseThemeBtn;
    this.mPages = mPages;
    this.nightModePreview = nightModePreview;
    this.nightModeState = nightModeState;
    this.rootContainer = rootContainer;
    this.themeViewPage = themeViewPage;
    this.themeViewPageLayout = themeViewPageLayout;
    this.tlItemThemeTop = tlItemThemeTop;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to resolve the root's layout attributes
    // against, so the root is created without layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null
    // because it is dereferenced.
    View root = inflater.inflate(R.layout.fragment_app_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppThemeBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id for the error message.
    int id;
    // Each step stores its id before searching, so a break leaves id pointing at the missing view.
    // For example, if chooseThemeBtn and mPages are found but R.id.nightModePreview is not, the
    // error names nightModePreview and no later id is looked up.
    missingId: {
      id = R.id.chooseThemeBtn;
      RoundTextView chooseThemeBtn = ViewBindings.findChildViewById(rootView, id);
      if (chooseThemeBtn == null) {
        break missingId;
      }

      id = R.id.mPages;
      ViewPager mPages = ViewBindings.findChildViewById(rootView, id);
      if (mPages == null) {
        break missingId;
      }

      id = R.id.nightModePreview;
      FrameLayout nightModePreview = ViewBindings.findChildViewById(rootView, id);
      if (nightModePreview == null) {
        break missingId;
      }

      id = R.id.nightModeState;
      ImageView nightModeState = ViewBindings.findChildViewById(rootView, id);
      if (nightModeState == null) {
        break missingId;
      }

      // This step does no lookup: the root is reused as rootContainer. The cast comes before the
      // remaining lookups, so a root that is not a LinearLayout throws ClassCastException even
      // when a later id is also missing.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.themeViewPage;
      ViewPager2 themeViewPage = ViewBindings.findChildViewById(rootView, id);
      if (themeViewPage == null) {
        break missingId;
      }

      id = R.id.themeViewPageLayout;
      LinearLayout themeViewPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeViewPageLayout == null) {
        break missingId;
      }

      id = R.id.tl_item_theme_top;
      TabLayout tlItemThemeTop = ViewBindings.findChildViewById(rootView, id);
      if (tlItemThemeTop == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The child is bound only after its null check, so the nested bind never receives null;
      // whatever that binding requires of its own children is checked inside it.
      ItemCommonTransTitleBinding binding_topBar = ItemCommonTransTitleBinding.bind(topBar);

      return new FragmentAppThemeBinding((LinearLayout) rootView, chooseThemeBtn, mPages,
          nightModePreview, nightModeState, rootContainer, themeViewPage, themeViewPageLayout,
          tlItemThemeTop, binding_topBar);
    }
    // getResourceName returns the full package:type/entry name for the id left in id, and it is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
