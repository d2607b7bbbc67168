/*
 * Binds the fragment_schedule_main layout. inflate creates the view tree and passes it to bind,
 * which resolves eleven views by id in a fixed order and wraps them, with the root, in a holder
 * whose fields are final. The topLayout entry is not a plain view but a nested
 * ItemScheduleMainTopLayoutBinding built from the found subtree, so that part of the tree is
 * reached through its own holder. No partial holder is ever returned: the first missing id ends
 * binding with an exception naming it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MoveFloatButton;
import com.calsavik.calendartime.widget.NoHorScrollViewPager;

public final class FragmentScheduleMainBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MoveFloatButton aiEntryTarget;

  @NonNull
  public final FrameLayout animLayout;

  @NonNull
  public final TextView animView1;

  @NonNull
  public final TextView animView2;

  @NonNull
  public final TabLayout cutViewTab;

  @NonNull
  public final LinearLayout cutViewTabLayout;

  @NonNull
  public final MoveFloatButton floatingTarget;

  @NonNull
  public final NoHorScrollViewPager mViewpage;

  @NonNull
  public final LinearLayout switchViewLayout;

  @NonNull
  public final ItemScheduleMainTopLayoutBinding topLayout;

  @NonNull
  public final TextView viewT;

  public FragmentScheduleMainBinding(@NonNull FrameLayout rootView,
      @NonNull MoveFloatButton aiEntryTarget, @NonNull FrameLayout animLayout,
      @NonNull TextView animView1, @NonNull TextView animView2, @NonNull TabLayout cutViewTab,
      @NonNull LinearLayout cutViewTabLayout, @NonNull MoveFloatButton floatingTarget,
      @NonNull NoHorScrollViewPager mViewpage, @NonNull LinearLayout switchViewLayout,
      @NonNull ItemScheduleMainTopLayoutBinding topLayout, @NonNull TextView viewT) {
    this.rootView = rootView;
    this.aiEntryTarget = aiEntryTarget;
    this.animLayout = animLayout;
    this.animView1 = animView1;
    this.animView2 = animView2;
    this.cutViewTab = cutViewTab;
    this.cutViewTabLayout = cutViewTabLayout;
    this.floatingTarget = floatingTarget;
    this.mViewpage = mViewpage;
    this.switchViewLayout = switchViewLayout;
    this.topLayout = topLayout;
    this.viewT = viewT;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params while keeping the attach step
    // explicit below; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_schedule_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.aiEntryTarget;
      MoveFloatButton aiEntryTarget = ViewBindings.findChildViewById(rootView, id);
      if (aiEntryTarget == null) {
        break missingId;
      }

      id = R.id.animLayout;
      FrameLayout animLayout = ViewBindings.findChildViewById(rootView, id);
      if (animLayout == null) {
        break missingId;
      }

      id = R.id.animView1;
      TextView animView1 = ViewBindings.findChildViewById(rootView, id);
      if (animView1 == null) {
        break missingId;
      }

      id = R.id.animView2;
      TextView animView2 = ViewBindings.findChildViewById(rootView, id);
      if (animView2 == null) {
        break missingId;
      }

      id = R.id.cutViewTab;
      TabLayout cutViewTab = ViewBindings.findChildViewById(rootView, id);
      if (cutViewTab == null) {
        break missingId;
      }

      id = R.id.cutViewTabLayout;
      LinearLayout cutViewTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (cutViewTabLayout == null) {
        break missingId;
      }

      id = R.id.floatingTarget;
      MoveFloatButton floatingTarget = ViewBindings.findChildViewById(rootView, id);
      if (floatingTarget == null) {
        break missingId;
      }

      id = R.id.mViewpage;
      NoHorScrollViewPager mViewpage = ViewBindings.findChildViewById(rootView, id);
      if (mViewpage == null) {
        break missingId;
      }

      id = R.id.switchViewLayout;
      LinearLayout switchViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchViewLayout == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Kept as a plain View because it is wrapped by a nested binding next rather than stored
      // directly.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested bind runs before viewT is checked, so if viewT turns out missing this nested
      // holder is discarded; any exception from the nested bind is not caught here and leaves this
      // method.
      ItemScheduleMainTopLayoutBinding binding_topLayout = ItemScheduleMainTopLayoutBinding.bind(topLayout);

      id = R.id.viewT;
      TextView viewT = ViewBindings.findChildViewById(rootView, id);
      if (viewT == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      return new FragmentScheduleMainBinding((FrameLayout) rootView, aiEntryTarget, animLayout,
          animView1, animView2, cutViewTab, cutViewTabLayout, floatingTarget, mViewpage,
          switchViewLayout, binding_topLayout, viewT);
    }
    // The labeled break lands here with id still set to the failed lookup; for example, a missing
    // mViewpage yields a message ending in :id/mViewpage, and lookups after it are never
    // attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
