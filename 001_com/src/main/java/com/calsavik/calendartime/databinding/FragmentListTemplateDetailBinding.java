/*
 * Binds fragment_list_template_detail, a LinearLayout root, to typed fields. The fields are a
 * LinearLayout found at radio_group, a SkinCompatCheckBox and an included title layout. inflate
 * builds the tree and passes its root to bind. bind looks up each id in order, wraps the title
 * view in ItemCommonTitleBinding, and throws naming the first id that is missing.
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

import skin.support.widget.SkinCompatCheckBox;

public final class FragmentListTemplateDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as LinearLayout; the lookup casts whatever view has the radio_group id to that type.
   */
  @NonNull
  public final LinearLayout radioGroup;

  @NonNull
  public final SkinCompatCheckBox selectAllButton;

  @NonNull
  public final ItemCommonTitleBinding titleLayout;

  public FragmentListTemplateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout radioGroup, @NonNull SkinCompatCheckBox selectAllButton,
      @NonNull ItemCommonTitleBinding titleLayout) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.selectAllButton = selectAllButton;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root, not parent. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_list_template_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTemplateDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break here means a lookup returned null, and id names that view for the error path.
    missingId: {
      id = R.id.radio_group;
      LinearLayout radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.select_all_button;
      // The generic lookup casts to SkinCompatCheckBox, so a plain CheckBox at this id throws
      // ClassCastException.
      SkinCompatCheckBox selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The same title_layout id is wrapped the same way in FragmentListTemplateBinding, with
      // ItemCommonTitleBinding.bind.
      ItemCommonTitleBinding binding_titleLayout = ItemCommonTitleBinding.bind(titleLayout);

      return new FragmentListTemplateDetailBinding((LinearLayout) rootView, radioGroup,
          selectAllButton, binding_titleLayout);
    }
    // Example: a layout without select_all_button breaks after radio_group succeeds, and the
    // exception names select_all_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
