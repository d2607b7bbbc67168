/*
 * Binds the fragment_personalset layout, whose LinearLayout root holds a title include, eight
 * LinearLayout children and seven arrow ImageViews. bind looks up the sixteen ids in turn and
 * wraps the mTitleLayout include in an ItemCommonTitleBinding. It then passes the root itself
 * twice, once as rootLayout and once as contentLayout. Both inflate overloads only build the tree
 * and delegate to bind, so every path shares the same checks and the same missing-view error.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentPersonalsetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout aboutUs;

  /**
   * The seven arrow fields are plain ImageViews with ids arrow1 to arrow7; bind checks only that
   * each exists and does not tie it to any particular LinearLayout.
   */
  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final ImageView arrow4;

  @NonNull
  public final ImageView arrow5;

  @NonNull
  public final ImageView arrow6;

  @NonNull
  public final ImageView arrow7;

  /**
   * The fields found by m-prefixed ids drop the prefix and add Layout, so mOtherFun becomes
   * otherFunLayout; aboutUs keeps the name of its about_us id.
   */
  @NonNull
  public final LinearLayout otherFunLayout;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final LinearLayout targetLayout;

  @NonNull
  public final LinearLayout themeLayout;

  /**
   * Holds the binding of the include with id mTitleLayout; no view with a title bar id is looked
   * up.
   */
  @NonNull
  public final ItemCommonTitleBinding titleBar;

  @NonNull
  public final LinearLayout viewLayout;

  @NonNull
  public final LinearLayout weekStartLayout;

  /**
   * contentLayout is not found by id: bind sets it to the root view, so it and rootLayout always
   * refer to the same object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  public FragmentPersonalsetBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout aboutUs, @NonNull ImageView arrow1, @NonNull ImageView arrow2,
      @NonNull ImageView arrow3, @NonNull ImageView arrow4, @NonNull ImageView arrow5,
      @NonNull ImageView arrow6, @NonNull ImageView arrow7, @NonNull LinearLayout otherFunLayout,
      @NonNull LinearLayout scheduleLayout, @NonNull LinearLayout tabLayout,
      @NonNull LinearLayout targetLayout, @NonNull LinearLayout themeLayout,
      @NonNull ItemCommonTitleBinding titleBar, @NonNull LinearLayout viewLayout,
      @NonNull LinearLayout weekStartLayout, @NonNull LinearLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.aboutUs = aboutUs;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.arrow5 = arrow5;
    this.arrow6 = arrow6;
    this.arrow7 = arrow7;
    this.otherFunLayout = otherFunLayout;
    this.scheduleLayout = scheduleLayout;
    this.tabLayout = tabLayout;
    this.targetLayout = targetLayout;
    this.themeLayout = themeLayout;
    this.titleBar = titleBar;
    this.viewLayout = viewLayout;
    this.weekStartLayout = weekStartLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPersonalsetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is returned detached and without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root that bind needs; the parent only
    // supplies layout params. Attaching happens below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personalset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalsetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block and is reported by its resource name.
    int id;
    // Sixteen lookups run in this order. If arrow4 were absent, the block would end there, and
    // arrow5 through mWeekStart would go unchecked, with arrow4 named in the error.
    missingId: {
      id = R.id.about_us;
      LinearLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow4;
      ImageView arrow4 = ViewBindings.findChildViewById(rootView, id);
      if (arrow4 == null) {
        break missingId;
      }

      id = R.id.arrow5;
      ImageView arrow5 = ViewBindings.findChildViewById(rootView, id);
      if (arrow5 == null) {
        break missingId;
      }

      id = R.id.arrow6;
      ImageView arrow6 = ViewBindings.findChildViewById(rootView, id);
      if (arrow6 == null) {
        break missingId;
      }

      id = R.id.arrow7;
      ImageView arrow7 = ViewBindings.findChildViewById(rootView, id);
      if (arrow7 == null) {
        break missingId;
      }

      id = R.id.mOtherFun;
      LinearLayout otherFunLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherFunLayout == null) {
        break missingId;
      }

      id = R.id.mSchedule;
      LinearLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.mTab;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.mTarget;
      LinearLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLayout == null) {
        break missingId;
      }

      id = R.id.mTheme;
      LinearLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.mTitleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The include's root view becomes an ItemCommonTitleBinding, so titleBar gives typed access
      // to the include's own views.
      ItemCommonTitleBinding binding_titleLayout = ItemCommonTitleBinding.bind(titleLayout);

      id = R.id.mView;
      LinearLayout viewLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewLayout == null) {
        break missingId;
      }

      id = R.id.mWeekStart;
      LinearLayout weekStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekStartLayout == null) {
        break missingId;
      }

      // This cast only runs once all sixteen ids are found, so a root that is not a LinearLayout
      // fails here with a ClassCastException rather than the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // rootView is passed once as the root and again at the end as contentLayout, which makes the
      // two fields identical.
      return new FragmentPersonalsetBinding((LinearLayout) rootView, aboutUs, arrow1, arrow2,
          arrow3, arrow4, arrow5, arrow6, arrow7, otherFunLayout, scheduleLayout, tabLayout,
          targetLayout, themeLayout, binding_titleLayout, viewLayout, weekStartLayout,
          contentLayout);
    }
    // id still holds the failed lookup, so the message names it by its full resource name, for
    // example one ending in id/mTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
