/*
 * Wraps an inflated item_common_web_title header tree in typed fields for the back and close
 * icons, the title, the right guide and the statistics button. Both inflate overloads inflate the
 * layout and pass it to bind. bind takes the root as the layout field, then finds five children by
 * id. It returns the binding only if every lookup succeeds; otherwise it throws naming the first
 * missing id.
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

public final class ItemCommonWebTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView mBack;

  @NonNull
  public final ImageView mClose;

  @NonNull
  public final TextView mRightGuide;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final ImageView statisticsButton;

  /**
   * Assigns each view as given; bind passes the same root object for both rootView and layout.
   */
  public ItemCommonWebTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull ImageView mBack, @NonNull ImageView mClose,
      @NonNull TextView mRightGuide, @NonNull TextView mTitle, @NonNull ImageView statisticsButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.mBack = mBack;
    this.mClose = mClose;
    this.mRightGuide = mRightGuide;
    this.mTitle = mTitle;
    this.statisticsButton = statisticsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonWebTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonWebTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params. The explicit addView
    // then attaches only when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_common_web_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonWebTitleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      // The root is cast rather than found by id because child lookups exclude it. A wrong root
      // type throws ClassCastException before any child check.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.mBack;
      ImageView mBack = ViewBindings.findChildViewById(rootView, id);
      if (mBack == null) {
        break missingId;
      }

      id = R.id.mClose;
      ImageView mClose = ViewBindings.findChildViewById(rootView, id);
      if (mClose == null) {
        break missingId;
      }

      id = R.id.mRightGuide;
      TextView mRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (mRightGuide == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      // The statisticsButton field is read from the statistics_button id. Since it is looked up
      // last, it is reported only when all four earlier children were found.
      id = R.id.statistics_button;
      ImageView statisticsButton = ViewBindings.findChildViewById(rootView, id);
      if (statisticsButton == null) {
        break missingId;
      }

      // The binding is built only when all five lookups have returned non-null views.
      return new ItemCommonWebTitleBinding((RelativeLayout) rootView, layout, mBack, mClose,
          mRightGuide, mTitle, statisticsButton);
    }
    // The id from the failed step is converted into its package-qualified name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
