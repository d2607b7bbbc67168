/*
 * Binds the daka setting layout. Three of its children are included label rows, each wrapped with
 * ItemHomeMineLabelBinding, one is an included title wrapped with ItemCommonTitleBinding, and one
 * is a plain LinearLayout container. bind finds each child by id and wraps an included one through
 * the nested type's bind right after its null check. It builds the outer binding only when all
 * five exist, and otherwise throws a NullPointerException naming the first missing id.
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

public final class FragmentDakaSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up under R.id.include_clock_success, while the other included views use ids spelled
   * like their fields.
   */
  @NonNull
  public final ItemHomeMineLabelBinding clockSuccess;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ItemHomeMineLabelBinding targetFinish;

  @NonNull
  public final ItemCommonTitleBinding titleLayout;

  @NonNull
  public final ItemHomeMineLabelBinding weekAndMonthFinish;

  /**
   * Takes nested binding objects for the included views and a plain view only for llContainer.
   */
  public FragmentDakaSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemHomeMineLabelBinding clockSuccess, @NonNull LinearLayout llContainer,
      @NonNull ItemHomeMineLabelBinding targetFinish, @NonNull ItemCommonTitleBinding titleLayout,
      @NonNull ItemHomeMineLabelBinding weekAndMonthFinish) {
    this.rootView = rootView;
    this.clockSuccess = clockSuccess;
    this.llContainer = llContainer;
    this.targetFinish = targetFinish;
    this.titleLayout = titleLayout;
    this.weekAndMonthFinish = weekAndMonthFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDakaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDakaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_daka_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDakaSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.include_clock_success;
      // Fetched as a plain View; its typed contents are resolved by ItemHomeMineLabelBinding.bind,
      // which gets this view as its root.
      View clockSuccess = ViewBindings.findChildViewById(rootView, id);
      if (clockSuccess == null) {
        break missingId;
      }
      // This runs before the later lookups, so the nested bind has already run if a later id such
      // as ll_container turns out to be missing. Any exception from inside it comes out here.
      ItemHomeMineLabelBinding binding_clockSuccess = ItemHomeMineLabelBinding.bind(clockSuccess);

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.targetFinish;
      View targetFinish = ViewBindings.findChildViewById(rootView, id);
      if (targetFinish == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_targetFinish = ItemHomeMineLabelBinding.bind(targetFinish);

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title uses a different nested type from the three label rows.
      ItemCommonTitleBinding binding_titleLayout = ItemCommonTitleBinding.bind(titleLayout);

      id = R.id.weekAndMonthFinish;
      View weekAndMonthFinish = ViewBindings.findChildViewById(rootView, id);
      if (weekAndMonthFinish == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_weekAndMonthFinish = ItemHomeMineLabelBinding.bind(weekAndMonthFinish);

      return new FragmentDakaSettingBinding((LinearLayout) rootView, binding_clockSuccess,
          llContainer, binding_targetFinish, binding_titleLayout, binding_weekAndMonthFinish);
    }
    // Example: if weekAndMonthFinish is absent, the three earlier nested binds have already run,
    // id is R.id.weekAndMonthFinish, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
