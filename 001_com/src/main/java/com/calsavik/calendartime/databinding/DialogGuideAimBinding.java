/*
 * Binds the dialog_guide_aim layout under a RelativeLayout root. It holds an ImageView, a TextView
 * and a plain bottom View, and contentLayout refers to the root itself. inflate creates the tree
 * and hands it to bind. bind looks up three IDs in order and throws NullPointerException naming
 * the first missing one.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogGuideAimBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView aimAddIcon;

  /**
   * This holds the same object as rootView, because bind takes it from the root instead of looking
   * it up by ID.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView guideAimText;

  /**
   * This is typed as plain View, so any view class under view_dialog_bottom is accepted.
   */
  @NonNull
  public final View bottomView;

  public DialogGuideAimBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aimAddIcon,
      @NonNull RelativeLayout contentLayout, @NonNull TextView guideAimText,
      @NonNull View bottomView) {
    this.rootView = rootView;
    this.aimAddIcon = aimAddIcon;
    this.contentLayout = contentLayout;
    this.guideAimText = guideAimText;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideAimBinding inflate(@NonNull LayoutInflater inflater) {
    // The root returned here has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideAimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_guide_aim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideAimBinding bind(@NonNull View rootView) {
    // id holds the ID being tried across the labeled block, so the error path can report it.
    int id;
    missingId: {
      id = R.id.iv_dialog_aim_add;
      ImageView aimAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (aimAddIcon == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a RelativeLayout throws ClassCastException
      // even before the next lookup.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_guide_aim_text;
      TextView guideAimText = ViewBindings.findChildViewById(rootView, id);
      if (guideAimText == null) {
        break missingId;
      }

      id = R.id.view_dialog_bottom;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // All three lookups have succeeded, and rootView and contentLayout are passed as the same
      // object.
      return new DialogGuideAimBinding((RelativeLayout) rootView, aimAddIcon, contentLayout,
          guideAimText, bottomView);
    }
    // For example, a layout missing view_dialog_bottom leaves id at that ID, and its resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
