/*
 * Binds the fragment_guide_addwidget layout, whose root is a LinearLayout, to typed fields: three
 * WeightFlowLayout containers, text views, images, a RelativeLayout bar and a FrameLayout. The
 * inflate overloads create the tree and hand it to bind. bind resolves ten ids in a set order and
 * throws a NullPointerException naming the first one absent; otherwise it builds an instance with
 * every field set. rootContent is the root itself, cast rather than looked up.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.WeightFlowLayout;

public final class FragmentGuideAddwidgetBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  /**
   * weightFlow22, weightFlow42 and weightFlow44 are found under the ids Layout22, Layout42 and
   * Layout44.
   */
  @NonNull public final WeightFlowLayout weightFlow22;

  @NonNull public final WeightFlowLayout weightFlow42;

  @NonNull public final WeightFlowLayout weightFlow44;

  @NonNull public final TextView addWidgetText;

  @NonNull public final TextView dotTipText;

  @NonNull public final RelativeLayout enterScheduleBar;

  @NonNull public final ImageView backGuideImage;

  @NonNull public final ImageView rightGuideVideo;

  /**
   * Same object as rootView.
   */
  @NonNull public final LinearLayout rootContent;

  @NonNull public final TextView titleText;

  @NonNull public final FrameLayout openSetLayout;

  /**
   * The three WeightFlowLayout parameters are adjacent and share a type, so swapping two of them
   * would compile and mislabel the containers; bind must pass them in this order.
   */
  public FragmentGuideAddwidgetBinding(@NonNull LinearLayout rootView,
      @NonNull WeightFlowLayout weightFlow22, @NonNull WeightFlowLayout weightFlow42,
      @NonNull WeightFlowLayout weightFlow44, @NonNull TextView addWidgetText,
      @NonNull TextView dotTipText, @NonNull RelativeLayout enterScheduleBar,
      @NonNull ImageView backGuideImage, @NonNull ImageView rightGuideVideo,
      @NonNull LinearLayout rootContent, @NonNull TextView titleText,
      @NonNull FrameLayout openSetLayout) {
    this.rootView = rootView;
    this.weightFlow22 = weightFlow22;
    this.weightFlow42 = weightFlow42;
    this.weightFlow44 = weightFlow44;
    this.addWidgetText = addWidgetText;
    this.dotTipText = dotTipText;
    this.enterScheduleBar = enterScheduleBar;
    this.backGuideImage = backGuideImage;
    this.rightGuideVideo = rightGuideVideo;
    this.rootContent = rootContent;
    this.titleText = titleText;
    this.openSetLayout = openSetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideAddwidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideAddwidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the addView below is the only place the root joins the parent.
    View root = inflater.inflate(R.layout.fragment_guide_addwidget, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideAddwidgetBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a failed lookup the error path knows which one was
    // missing.
    int id;
    // A break out of this block means a lookup returned null; success returns from inside it.
    missingId: {
      id = R.id.Layout22;
      // The variable's type decides the cast of the lookup result, so a view with this id but
      // another class throws ClassCastException.
      WeightFlowLayout weightFlow22 = ViewBindings.findChildViewById(rootView, id);
      if (weightFlow22 == null) {
        break missingId;
      }

      id = R.id.Layout42;
      WeightFlowLayout weightFlow42 = ViewBindings.findChildViewById(rootView, id);
      if (weightFlow42 == null) {
        break missingId;
      }

      id = R.id.Layout44;
      WeightFlowLayout weightFlow44 = ViewBindings.findChildViewById(rootView, id);
      if (weightFlow44 == null) {
        break missingId;
      }

      id = R.id.addWidget;
      TextView addWidgetText = ViewBindings.findChildViewById(rootView, id);
      if (addWidgetText == null) {
        break missingId;
      }

      id = R.id.dotTip;
      TextView dotTipText = ViewBindings.findChildViewById(rootView, id);
      if (dotTipText == null) {
        break missingId;
      }

      id = R.id.ll_enter_schedule_bar;
      RelativeLayout enterScheduleBar = ViewBindings.findChildViewById(rootView, id);
      if (enterScheduleBar == null) {
        break missingId;
      }

      id = R.id.mBack_guide;
      ImageView backGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (backGuideImage == null) {
        break missingId;
      }

      id = R.id.mRightGuideVideo;
      ImageView rightGuideVideo = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideVideo == null) {
        break missingId;
      }

      // Unchecked cast of the root, placed after eight lookups; a root that is not a LinearLayout
      // throws ClassCastException only if those lookups succeed.
      LinearLayout rootContent = (LinearLayout) rootView;

      id = R.id.mTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.openSet;
      FrameLayout openSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (openSetLayout == null) {
        break missingId;
      }

      // rootView is passed both as the root and as rootContent.
      return new FragmentGuideAddwidgetBinding((LinearLayout) rootView, weightFlow22, weightFlow42,
          weightFlow44, addWidgetText, dotTipText, enterScheduleBar, backGuideImage, rightGuideVideo,
          rootContent, titleText, openSetLayout);
    }
    // Reached only by a break; for example, if openSet is the only missing id, the nine earlier
    // lookups succeed and the message ends in ":id/openSet".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
