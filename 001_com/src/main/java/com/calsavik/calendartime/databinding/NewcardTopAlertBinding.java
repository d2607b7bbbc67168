/*
 * Binds the newcard_top_alert layout, a FrameLayout root holding an icon, a content LinearLayout
 * and title and description texts. It follows the same inflate-then-bind path: each of the four
 * lookups must succeed, or bind throws naming the first missing ID.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class NewcardTopAlertBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The layout ID is iv_reward_icon; the field name drops the iv_ prefix.
   */
  @NonNull
  public final ImageView rewardIcon;

  /**
   * The layout ID is ll_content.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView rewardDescription;

  @NonNull
  public final TextView rewardTitle;

  public NewcardTopAlertBinding(@NonNull FrameLayout rootView, @NonNull ImageView rewardIcon,
      @NonNull LinearLayout content, @NonNull TextView rewardDescription,
      @NonNull TextView rewardTitle) {
    this.rootView = rootView;
    this.rewardIcon = rewardIcon;
    this.content = content;
    this.rewardDescription = rewardDescription;
    this.rewardTitle = rewardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewcardTopAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewcardTopAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's FrameLayout, which the cast in
    // bind relies on.
    View root = inflater.inflate(R.layout.newcard_top_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewcardTopAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_reward_description;
      TextView rewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescription == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      // rewardDescription and rewardTitle are both TextView, so swapping them here would compile
      // and show the texts in the wrong places.
      return new NewcardTopAlertBinding((FrameLayout) rootView, rewardIcon, content,
          rewardDescription, rewardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
