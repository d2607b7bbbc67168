/*
 * Binds the fragment_target_list layout to three views: a MoveFloatButton, an included top bar
 * wrapped in its own binding, and a NoHorScrollViewPager. inflate creates the view tree and hands
 * it to bind. bind resolves the three children in a fixed order and throws a NullPointerException
 * naming the first absent ID.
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
import com.calsavik.calendartime.widget.MoveFloatButton;
import com.calsavik.calendartime.widget.NoHorScrollViewPager;

public final class FragmentTargetListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MoveFloatButton floatingTarget;

  /**
   * Binding of the included top bar layout, built from the view found under R.id.top_bar.
   */
  @NonNull
  public final ItemTargetTopLayoutBinding topBar;

  @NonNull
  public final NoHorScrollViewPager viewPager;

  public FragmentTargetListBinding(@NonNull LinearLayout rootView,
      @NonNull MoveFloatButton floatingTarget, @NonNull ItemTargetTopLayoutBinding topBar,
      @NonNull NoHorScrollViewPager viewPager) {
    this.rootView = rootView;
    this.floatingTarget = floatingTarget;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params here. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_target_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID name differs from the field name, so the layout must declare floatingTarget11 or
      // bind fails at this step.
      id = R.id.floatingTarget11;
      MoveFloatButton floatingTarget = ViewBindings.findChildViewById(rootView, id);
      if (floatingTarget == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested bind runs only after the top bar view is found, and it checks that layout's own
      // children.
      ItemTargetTopLayoutBinding binding_topBar = ItemTargetTopLayoutBinding.bind(topBar);

      id = R.id.vp_target_list;
      NoHorScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new FragmentTargetListBinding((LinearLayout) rootView, floatingTarget, binding_topBar,
          viewPager);
    }
    // This is reached only through a break, where id still holds the ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
