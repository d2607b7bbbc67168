/*
 * Binds the target-creation screen's layout `fragment_create_target` to typed fields: a root
 * `LinearLayout`, a frame, a list, five text views and a nested binding for an included top bar.
 * `inflate` builds the tree, and `bind` resolves each required id in a fixed order. For the
 * `top_bar` id, `bind` delegates to that layout's own binding class. Success yields an immutable
 * holder, and the first id that cannot be found ends the lookups with an exception naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentCreateTargetBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout customBgLayout;

  @NonNull
  public final RecyclerView createTargetList;

  /**
   * Holds the nested binding of the included layout under id `top_bar`, not a plain view. The
   * bar's own children are reached through this object.
   */
  @NonNull
  public final ItemTargetTopLayoutBinding topBar;

  @NonNull
  public final TextView healthTitleText;

  @NonNull
  public final TextView motionTitleText;

  @NonNull
  public final TextView sportTitleText;

  @NonNull
  public final TextView studyTitleText;

  @NonNull
  public final TextView toCustomText;

  public FragmentCreateTargetBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout customBgLayout, @NonNull RecyclerView createTargetList,
      @NonNull ItemTargetTopLayoutBinding topBar, @NonNull TextView healthTitleText,
      @NonNull TextView motionTitleText, @NonNull TextView sportTitleText,
      @NonNull TextView studyTitleText, @NonNull TextView toCustomText) {
    this.rootLayout = rootLayout;
    this.customBgLayout = customBgLayout;
    this.createTargetList = createTargetList;
    this.topBar = topBar;
    this.healthTitleText = healthTitleText;
    this.motionTitleText = motionTitleText;
    this.sportTitleText = sportTitleText;
    this.studyTitleText = studyTitleText;
    this.toCustomText = toCustomText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentCreateTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that `bind` receives the layout's root rather than `parent`.
    // Attaching is then done by hand, and it needs a non-null `parent` when `attachToParent` is
    // true.
    View root = inflater.inflate(R.layout.fragment_create_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateTargetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in this order. If several ids are absent, the message names the earliest one,
    // such as `mCustomBg` before `tv_to_custom`.
    missingId: {
      id = R.id.mCustomBg;
      FrameLayout mCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (mCustomBg == null) {
        break missingId;
      }

      id = R.id.rl_create_target;
      RecyclerView rlCreateTarget = ViewBindings.findChildViewById(rootView, id);
      if (rlCreateTarget == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Found as a plain `View` because only the nested binding needs its concrete type. It is
      // wrapped on the next step.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested binding is built from the found view as its root, before the remaining title
      // lookups run. This work is done even when a later text view turns out to be absent.
      ItemTargetTopLayoutBinding binding_topBar = ItemTargetTopLayoutBinding.bind(topBar);

      id = R.id.tv_create_target_title_health;
      TextView tvCreateTargetTitleHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTargetTitleHealth == null) {
        break missingId;
      }

      id = R.id.tv_create_target_title_motion;
      TextView tvCreateTargetTitleMotion = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTargetTitleMotion == null) {
        break missingId;
      }

      id = R.id.tv_create_target_title_sport;
      TextView tvCreateTargetTitleSport = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTargetTitleSport == null) {
        break missingId;
      }

      id = R.id.tv_create_target_title_study;
      TextView tvCreateTargetTitleStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTargetTitleStudy == null) {
        break missingId;
      }

      id = R.id.tv_to_custom;
      TextView tvToCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvToCustom == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the layout's root to be a
      // `LinearLayout`, and the argument order must match the constructor's.
      return new FragmentCreateTargetBinding((LinearLayout) rootView, mCustomBg, rlCreateTarget,
          binding_topBar, tvCreateTargetTitleHealth, tvCreateTargetTitleMotion,
          tvCreateTargetTitleSport, tvCreateTargetTitleStudy, tvToCustom);
    }
    // Turns the saved id into its full resource name, such as
    // "com.calsavik.calendartime:id/tv_to_custom", for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
