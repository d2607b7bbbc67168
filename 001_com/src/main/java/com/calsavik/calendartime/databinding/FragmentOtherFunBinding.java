/*
 * Gives typed access to the views of the fragment_other_fun layout, so callers read final fields
 * instead of looking views up by id. Both inflate overloads build the view tree and pass its root
 * to bind. bind can also be called on a root inflated elsewhere. It finds each required child by
 * id and wraps the two label includes and the title include in their own bindings. Then it builds
 * the instance, and getRoot returns the same LinearLayout that bind received.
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
import com.calsavik.calendartime.widget.OtherFuncArrowView;

public final class FragmentOtherFunBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Wraps the included view with id include_sound_switch; the field name drops the include prefix,
   * as touchVibrate does for include_touch_vibrate.
   */
  @NonNull
  public final ItemHomeMineLabelBinding soundSwitch;

  @NonNull
  public final ItemHomeMineLabelBinding touchVibrate;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final OtherFuncArrowView otherFuncArrowView;

  /**
   * Bound from the include with id top_bar.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentOtherFunBinding(@NonNull LinearLayout rootLayout,
      @NonNull ItemHomeMineLabelBinding soundSwitch, @NonNull ItemHomeMineLabelBinding touchVibrate,
      @NonNull LinearLayout llContainer, @NonNull OtherFuncArrowView otherFuncArrowView,
      @NonNull ItemCommonTitleBinding topBar) {
    this.rootLayout = rootLayout;
    this.soundSwitch = soundSwitch;
    this.touchVibrate = touchVibrate;
    this.llContainer = llContainer;
    this.otherFuncArrowView = otherFuncArrowView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentOtherFunBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false makes the call return the layout's own root, which bind
    // needs, rather than the parent. The parent is still passed so the root gets layout params
    // that suit it, and attaching is done separately below. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_other_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherFunBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_sound_switch;
      View includeSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (includeSoundSwitch == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_includeSoundSwitch = ItemHomeMineLabelBinding.bind(includeSoundSwitch);

      id = R.id.include_touch_vibrate;
      View includeTouchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (includeTouchVibrate == null) {
        break missingId;
      }
      ItemHomeMineLabelBinding binding_includeTouchVibrate = ItemHomeMineLabelBinding.bind(includeTouchVibrate);

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.other_func_arrow_view;
      OtherFuncArrowView otherFuncArrowView = ViewBindings.findChildViewById(rootView, id);
      if (otherFuncArrowView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The include's root view is handed to ItemCommonTitleBinding.bind, so topBar exposes that
      // include's typed views rather than a bare View.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException, after every id has been found.
      return new FragmentOtherFunBinding((LinearLayout) rootView, binding_includeSoundSwitch,
          binding_includeTouchVibrate, llContainer, otherFuncArrowView, binding_topBar);
    }
    // id still holds the lookup that failed, so a missing top_bar appears in the message as its
    // full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
