/*
 * Holds typed views of the dialog_guide_target_new layout: a LinearLayout root with an ImageView
 * (iv_icon), two nested LinearLayouts (ll_guide_target_enter_new and ll_guide_target_invisible)
 * and a TextView (tv_guide_target_space). The inflate overloads produce the view tree and hand it
 * to bind. bind fetches the four ids in order, takes rootLayout from the root itself, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogGuideTargetNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llGuideTargetEnterNew;

  @NonNull
  public final LinearLayout llGuideTargetInvisible;

  /**
   * Identical to rootView. bind obtains it by casting the root, not by searching for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvGuideTargetSpace;

  /**
   * Performs no validation, so views passed here directly bypass the checks done in bind.
   */
  public DialogGuideTargetNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llGuideTargetEnterNew,
      @NonNull LinearLayout llGuideTargetInvisible, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvGuideTargetSpace) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llGuideTargetEnterNew = llGuideTargetEnterNew;
    this.llGuideTargetInvisible = llGuideTargetInvisible;
    this.rootLayout = rootLayout;
    this.tvGuideTargetSpace = tvGuideTargetSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideTargetNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideTargetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. With attachToParent true, the root is added to parent on the
    // next lines, which then must not be null.
    View root = inflater.inflate(R.layout.dialog_guide_target_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideTargetNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_guide_target_enter_new;
      LinearLayout llGuideTargetEnterNew = ViewBindings.findChildViewById(rootView, id);
      if (llGuideTargetEnterNew == null) {
        break missingId;
      }

      id = R.id.ll_guide_target_invisible;
      LinearLayout llGuideTargetInvisible = ViewBindings.findChildViewById(rootView, id);
      if (llGuideTargetInvisible == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a LinearLayout throws a
      // ClassCastException here, before tv_guide_target_space is checked, so a missing
      // tv_guide_target_space would go unreported in that case.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_guide_target_space;
      TextView tvGuideTargetSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTargetSpace == null) {
        break missingId;
      }

      return new DialogGuideTargetNewBinding((LinearLayout) rootView, ivIcon,
          llGuideTargetEnterNew, llGuideTargetInvisible, rootLayout, tvGuideTargetSpace);
    }
    // Holds the id of whichever lookup failed first. For example, if only
    // ll_guide_target_invisible is absent, its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
