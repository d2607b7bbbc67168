/*
 * Binds the views of the fragment_ai_schedule_guide layout, whose root is a LinearLayout rather
 * than the RelativeLayout used by sibling bindings. The binding holds a permission button, a
 * settings container, two plain separator views, four rounded rows, a switch and a nested top bar
 * binding. inflate builds the tree and delegates to bind, or callers call bind on a tree they
 * already have. bind looks up each view by id in a fixed order, and the first missing one stops it
 * with a NullPointerException naming that id. The fields are public and final, so the references
 * stay fixed once the binding exists.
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

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class FragmentAiScheduleGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike sibling bindings, this one has no separate container field for the
   * root.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.btn_overlay_permission, so field names here do not match the snake_case
   * layout ids.
   */
  @NonNull
  public final TextView overlayPermissionButton;

  @NonNull
  public final LinearLayout settingsContainer;

  /**
   * Plain View found under R.id.line_step1; line2 comes from R.id.line_step2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Found under R.id.rll_float_ball_row; the step layouts come from R.id.rll_step1 through
   * R.id.rll_step3.
   */
  @NonNull
  public final RoundLinearLayout floatBallRowLayout;

  @NonNull
  public final RoundLinearLayout step1Layout;

  @NonNull
  public final RoundLinearLayout step2Layout;

  @NonNull
  public final RoundLinearLayout step3Layout;

  /**
   * Found under R.id.switch_float_ball and typed as the third-party SwitchButton.
   */
  @NonNull
  public final SwitchButton floatBallSwitch;

  /**
   * Wraps the view under R.id.top_bar through ItemCommonTransTitleBinding.bind.
   */
  @NonNull
  public final ItemCommonTransTitleBinding topBarBinding;

  /**
   * Assigns arguments unchanged; only bind guarantees they are non-null.
   */
  public FragmentAiScheduleGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView overlayPermissionButton, @NonNull LinearLayout settingsContainer,
      @NonNull View line1, @NonNull View line2, @NonNull RoundLinearLayout floatBallRowLayout,
      @NonNull RoundLinearLayout step1Layout, @NonNull RoundLinearLayout step2Layout,
      @NonNull RoundLinearLayout step3Layout, @NonNull SwitchButton floatBallSwitch,
      @NonNull ItemCommonTransTitleBinding topBarBinding) {
    this.rootView = rootView;
    this.overlayPermissionButton = overlayPermissionButton;
    this.settingsContainer = settingsContainer;
    this.line1 = line1;
    this.line2 = line2;
    this.floatBallRowLayout = floatBallRowLayout;
    this.step1Layout = step1Layout;
    this.step2Layout = step2Layout;
    this.step3Layout = step3Layout;
    this.floatBallSwitch = floatBallSwitch;
    this.topBarBinding = topBarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiScheduleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiScheduleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the root is added manually below; passing true for attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_schedule_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiScheduleGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching, so a break out of this block leaves id at the view
    // that was not found.
    missingId: {
      id = R.id.btn_overlay_permission;
      TextView overlayPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayPermissionButton == null) {
        break missingId;
      }

      id = R.id.container_settings;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.line_step1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_step2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rll_float_ball_row;
      RoundLinearLayout floatBallRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatBallRowLayout == null) {
        break missingId;
      }

      id = R.id.rll_step1;
      RoundLinearLayout step1Layout = ViewBindings.findChildViewById(rootView, id);
      if (step1Layout == null) {
        break missingId;
      }

      id = R.id.rll_step2;
      RoundLinearLayout step2Layout = ViewBindings.findChildViewById(rootView, id);
      if (step2Layout == null) {
        break missingId;
      }

      id = R.id.rll_step3;
      RoundLinearLayout step3Layout = ViewBindings.findChildViewById(rootView, id);
      if (step3Layout == null) {
        break missingId;
      }

      id = R.id.switch_float_ball;
      SwitchButton floatBallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (floatBallSwitch == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // A missing top bar is reported like any other view, because it is found before it is
      // wrapped.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ItemCommonTransTitleBinding topBarBinding = ItemCommonTransTitleBinding.bind(topBar);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAiScheduleGuideBinding((LinearLayout) rootView, overlayPermissionButton,
          settingsContainer, line1, line2, floatBallRowLayout, step1Layout, step2Layout,
          step3Layout, floatBallSwitch, topBarBinding);
    }
    // For example, a missing switch leaves id at R.id.switch_float_ball, which getResourceName
    // renders as com.calsavik.calendartime:id/switch_float_ball for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
