/*
 * Gives typed access to the fragment_wx_push layout. It has three FrameLayout groups
 * (bind_gzh_group, bind_switch_group and bind_wx_group), three TextViews (bind_gzh_hint, bind_hint
 * and bind_wx_hint), and four views that bind wraps in their own bindings. bind_gzh, bind_switch
 * and bind_wx each become an ItemMineLabelBinding, and toolbar becomes an
 * ItemCommonTransTitleBinding. inflate builds the layout and passes the root to bind, which
 * resolves every id in turn and throws NullPointerException naming the first absent one.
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

import com.calsavik.calendartime.R;

public final class FragmentWxPushBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bindGzh, bindSwitch and bindWx share the ItemMineLabelBinding type, so a change to that
   * binding's layout affects all three together.
   */
  @NonNull
  public final ItemMineLabelBinding bindGzh;

  @NonNull
  public final FrameLayout bindGzhGroup;

  @NonNull
  public final TextView bindGzhHint;

  @NonNull
  public final TextView bindHint;

  @NonNull
  public final ItemMineLabelBinding bindSwitch;

  @NonNull
  public final FrameLayout bindSwitchGroup;

  @NonNull
  public final ItemMineLabelBinding bindWx;

  @NonNull
  public final FrameLayout bindWxGroup;

  @NonNull
  public final TextView bindWxHint;

  /**
   * Holds the binding built from the toolbar view, not the view itself.
   */
  @NonNull
  public final ItemCommonTransTitleBinding toolbar;

  public FragmentWxPushBinding(@NonNull LinearLayout rootView, @NonNull ItemMineLabelBinding bindGzh,
      @NonNull FrameLayout bindGzhGroup, @NonNull TextView bindGzhHint, @NonNull TextView bindHint,
      @NonNull ItemMineLabelBinding bindSwitch, @NonNull FrameLayout bindSwitchGroup,
      @NonNull ItemMineLabelBinding bindWx, @NonNull FrameLayout bindWxGroup,
      @NonNull TextView bindWxHint, @NonNull ItemCommonTransTitleBinding toolbar) {
    this.rootView = rootView;
    this.bindGzh = bindGzh;
    this.bindGzhGroup = bindGzhGroup;
    this.bindGzhHint = bindGzhHint;
    this.bindHint = bindHint;
    this.bindSwitch = bindSwitch;
    this.bindSwitchGroup = bindSwitchGroup;
    this.bindWx = bindWx;
    this.bindWxGroup = bindWxGroup;
    this.bindWxHint = bindWxHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout params declared on the root are not applied.
   */
  @NonNull
  public static FragmentWxPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWxPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; a null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_wx_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the LinearLayout root of fragment_wx_push. The lookups run bind_gzh, bind_gzh_group,
   * bind_gzh_hint, bind_hint, bind_switch and onward, so if bind_hint and toolbar are both absent,
   * only bind_hint is named.
   */
  @NonNull
  public static FragmentWxPushBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.bind_gzh;
      View bindGzh = ViewBindings.findChildViewById(rootView, id);
      if (bindGzh == null) {
        break missingId;
      }
      // Each wrap happens right after its own null check, before the next lookup, so a later
      // missing view throws after earlier nested bind calls have already run; their results are
      // discarded with the locals.
      ItemMineLabelBinding binding_bindGzh = ItemMineLabelBinding.bind(bindGzh);

      id = R.id.bind_gzh_group;
      FrameLayout bindGzhGroup = ViewBindings.findChildViewById(rootView, id);
      if (bindGzhGroup == null) {
        break missingId;
      }

      id = R.id.bind_gzh_hint;
      TextView bindGzhHint = ViewBindings.findChildViewById(rootView, id);
      if (bindGzhHint == null) {
        break missingId;
      }

      id = R.id.bind_hint;
      TextView bindHint = ViewBindings.findChildViewById(rootView, id);
      if (bindHint == null) {
        break missingId;
      }

      id = R.id.bind_switch;
      View bindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bindSwitch == null) {
        break missingId;
      }
      // Same pattern as bind_gzh: the raw view is null-checked, then wrapped in its own
      // ItemMineLabelBinding.
      ItemMineLabelBinding binding_bindSwitch = ItemMineLabelBinding.bind(bindSwitch);

      id = R.id.bind_switch_group;
      FrameLayout bindSwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (bindSwitchGroup == null) {
        break missingId;
      }

      id = R.id.bind_wx;
      View bindWx = ViewBindings.findChildViewById(rootView, id);
      if (bindWx == null) {
        break missingId;
      }
      ItemMineLabelBinding binding_bindWx = ItemMineLabelBinding.bind(bindWx);

      id = R.id.bind_wx_group;
      FrameLayout bindWxGroup = ViewBindings.findChildViewById(rootView, id);
      if (bindWxGroup == null) {
        break missingId;
      }

      id = R.id.bind_wx_hint;
      TextView bindWxHint = ViewBindings.findChildViewById(rootView, id);
      if (bindWxHint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar is the one nested view wrapped as ItemCommonTransTitleBinding instead of
      // ItemMineLabelBinding.
      ItemCommonTransTitleBinding binding_toolbar = ItemCommonTransTitleBinding.bind(toolbar);

      return new FragmentWxPushBinding((LinearLayout) rootView, binding_bindGzh, bindGzhGroup,
          bindGzhHint, bindHint, binding_bindSwitch, bindSwitchGroup, binding_bindWx, bindWxGroup,
          bindWxHint, binding_toolbar);
    }
    // Reached only through a break; getResourceName turns the failing int id into its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
