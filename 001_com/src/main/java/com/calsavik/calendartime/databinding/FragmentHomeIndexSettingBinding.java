/*
 * Binds the fragment_home_index_setting layout, a LinearLayout root holding six numbered
 * LinearLayout and ImageView pairs. inflate creates the view tree, attaches it only on request,
 * and then calls bind. bind looks up the pairs from 1 to 6, layout first and then image, and the
 * twelve results go to the constructor in that same interleaved order. Once constructed, the
 * constructor stores the views grouped by type instead. A missing ID stops bind with a
 * NullPointerException that names the first absent view in that order.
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

public final class FragmentHomeIndexSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The six ImageView fields come first here and the six LinearLayout fields come after. In bind,
   * though, each ivIndexSettingN is found straight after lyIndexSettingN with the same N.
   */
  @NonNull
  public final ImageView ivIndexSetting1;

  @NonNull
  public final ImageView ivIndexSetting2;

  @NonNull
  public final ImageView ivIndexSetting3;

  @NonNull
  public final ImageView ivIndexSetting4;

  @NonNull
  public final ImageView ivIndexSetting5;

  @NonNull
  public final ImageView ivIndexSetting6;

  @NonNull
  public final LinearLayout lyIndexSetting1;

  @NonNull
  public final LinearLayout lyIndexSetting2;

  @NonNull
  public final LinearLayout lyIndexSetting3;

  @NonNull
  public final LinearLayout lyIndexSetting4;

  @NonNull
  public final LinearLayout lyIndexSetting5;

  @NonNull
  public final LinearLayout lyIndexSetting6;

  /**
   * Parameters alternate layout then image for each index, unlike the field order. A direct call
   * must pass lyIndexSetting1, ivIndexSetting1, lyIndexSetting2, ivIndexSetting2 and so on up to
   * 6; swapping two same-typed arguments still compiles but binds the wrong views.
   */
  public FragmentHomeIndexSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyIndexSetting1, @NonNull ImageView ivIndexSetting1,
      @NonNull LinearLayout lyIndexSetting2, @NonNull ImageView ivIndexSetting2,
      @NonNull LinearLayout lyIndexSetting3, @NonNull ImageView ivIndexSetting3,
      @NonNull LinearLayout lyIndexSetting4, @NonNull ImageView ivIndexSetting4,
      @NonNull LinearLayout lyIndexSetting5, @NonNull ImageView ivIndexSetting5,
      @NonNull LinearLayout lyIndexSetting6, @NonNull ImageView ivIndexSetting6) {
    // Every assignment matches a parameter to the field of the same name, so the interleaved
    // parameter order does not reorder the fields.
    this.rootView = rootView;
    this.ivIndexSetting1 = ivIndexSetting1;
    this.ivIndexSetting2 = ivIndexSetting2;
    this.ivIndexSetting3 = ivIndexSetting3;
    this.ivIndexSetting4 = ivIndexSetting4;
    this.ivIndexSetting5 = ivIndexSetting5;
    this.ivIndexSetting6 = ivIndexSetting6;
    this.lyIndexSetting1 = lyIndexSetting1;
    this.lyIndexSetting2 = lyIndexSetting2;
    this.lyIndexSetting3 = lyIndexSetting3;
    this.lyIndexSetting4 = lyIndexSetting4;
    this.lyIndexSetting5 = lyIndexSetting5;
    this.lyIndexSetting6 = lyIndexSetting6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeIndexSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root receives no container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeIndexSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to size the root's layout params. false makes the call return the
    // inflated root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_home_index_setting, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeIndexSettingBinding bind(@NonNull View rootView) {
    int id;
    // If any of the twelve lookups fails, control leaves this block with id holding that view's
    // ID. For example, if only iv_index_setting_3 were absent, id would be that ID and the five
    // lookups after it would never run.
    missingId: {
      id = R.id.ly_index_setting_1;
      LinearLayout lyIndexSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (lyIndexSetting1 == null) {
        break missingId;
      }

      id = R.id.iv_index_setting_1;
      ImageView ivIndexSetting1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexSetting1 == null) {
        break missingId;
      }

      id = R.id.ly_index_setting_2;
      LinearLayout lyIndexSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (lyIndexSetting2 == null) {
        break missingId;
      }

      id = R.id.iv_index_setting_2;
      ImageView ivIndexSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexSetting2 == null) {
        break missingId;
      }

      id = R.id.ly_index_setting_3;
      LinearLayout lyIndexSetting3 = ViewBindings.findChildViewById(rootView, id);
      if (lyIndexSetting3 == null) {
        break missingId;
      }

      id = R.id.iv_index_setting_3;
      ImageView ivIndexSetting3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexSetting3 == null) {
        break missingId;
      }

      id = R.id.ly_index_setting_4;
      LinearLayout lyIndexSetting4 = ViewBindings.findChildViewById(rootView, id);
      if (lyIndexSetting4 == null) {
        break missingId;
      }

      id = R.id.iv_index_setting_4;
      ImageView ivIndexSetting4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexSetting4 == null) {
        break missingId;
      }

      id = R.id.ly_index_setting_5;
      LinearLayout lyIndexSetting5 = ViewBindings.findChildViewById(rootView, id);
      if (lyIndexSetting5 == null) {
        break missingId;
      }

      id = R.id.iv_index_setting_5;
      ImageView ivIndexSetting5 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexSetting5 == null) {
        break missingId;
      }

      id = R.id.ly_index_setting_6;
      LinearLayout lyIndexSetting6 = ViewBindings.findChildViewById(rootView, id);
      if (lyIndexSetting6 == null) {
        break missingId;
      }

      id = R.id.iv_index_setting_6;
      ImageView ivIndexSetting6 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndexSetting6 == null) {
        break missingId;
      }

      // The arguments follow the constructor's pair order, 1 to 6, which is the same order the
      // lookups used.
      return new FragmentHomeIndexSettingBinding((LinearLayout) rootView, lyIndexSetting1,
          ivIndexSetting1, lyIndexSetting2, ivIndexSetting2, lyIndexSetting3, ivIndexSetting3,
          lyIndexSetting4, ivIndexSetting4, lyIndexSetting5, ivIndexSetting5, lyIndexSetting6,
          ivIndexSetting6);
    }
    // Only the first missing ID is reported. Fixing it may expose another missing ID on the next
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
