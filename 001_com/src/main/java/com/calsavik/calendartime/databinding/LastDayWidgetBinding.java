/*
 * Binds the last_day_widget layout: sixteen child views plus the FrameLayout root, the most of the
 * bindings here. inflate builds the view tree and passes its root to bind. bind resolves each id
 * in turn and either builds the binding with every view or throws a NullPointerException naming
 * the first id that has no view. The fields are final and set once in the constructor, so a
 * binding keeps pointing at the views of the tree it was built from, and a re-inflated layout
 * needs a new binding. Several ids here end in 22, while the 44 bindings use ids ending in 44;
 * dateTv, emptyView and top occur in both.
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

public final class LastDayWidgetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the view with R.id.cutDownDay.
   */
  @NonNull
  public final TextView cutDownDayText;

  @NonNull
  public final LinearLayout dataLayout;

  /**
   * Holds the view with R.id.dateText, while dateNumberText holds the view with R.id.dateTv. In
   * the 44 bindings, dateTv fills a field called dateText instead, so the same field name does not
   * mean the same id across these classes.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateNumberText;

  @NonNull
  public final TextView dayTipText;

  @NonNull
  public final TextView emptyView;

  /**
   * Holds the view with R.id.lastDay22RootImg.
   */
  @NonNull
  public final ImageView lastDayImage;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ImageView settingsButton;

  /**
   * Holds the view with R.id.lastDayView.
   */
  @NonNull
  public final LinearLayout lastDayLayout;

  @NonNull
  public final RelativeLayout notUseLayout;

  /**
   * Holds the view with R.id.openPage22.
   */
  @NonNull
  public final LinearLayout openPageLayout;

  @NonNull
  public final TextView openVipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topLayout;

  public LastDayWidgetBinding(@NonNull FrameLayout rootView, @NonNull TextView cutDownDayText,
      @NonNull LinearLayout dataLayout, @NonNull TextView dateText, @NonNull TextView dateNumberText,
      @NonNull TextView dayTipText, @NonNull TextView emptyView, @NonNull ImageView lastDayImage,
      @NonNull ImageView addButton, @NonNull ImageView refreshButton,
      @NonNull ImageView settingsButton, @NonNull LinearLayout lastDayLayout,
      @NonNull RelativeLayout notUseLayout, @NonNull LinearLayout openPageLayout,
      @NonNull TextView openVipText, @NonNull TextView titleText, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.cutDownDayText = cutDownDayText;
    this.dataLayout = dataLayout;
    this.dateText = dateText;
    this.dateNumberText = dateNumberText;
    this.dayTipText = dayTipText;
    this.emptyView = emptyView;
    this.lastDayImage = lastDayImage;
    this.addButton = addButton;
    this.refreshButton = refreshButton;
    this.settingsButton = settingsButton;
    this.lastDayLayout = lastDayLayout;
    this.notUseLayout = notUseLayout;
    this.openPageLayout = openPageLayout;
    this.openVipText = openVipText;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastDayWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastDayWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind casts to FrameLayout. With
    // true, LayoutInflater would return the parent.
    View root = inflater.inflate(R.layout.last_day_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastDayWidgetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run from cutDownDay to top in this order. If both dayTip and top are missing, the
    // break happens at dayTip, and that is the id the error names.
    missingId: {
      id = R.id.cutDownDay;
      TextView cutDownDayText = ViewBindings.findChildViewById(rootView, id);
      if (cutDownDayText == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      LinearLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateNumberText = ViewBindings.findChildViewById(rootView, id);
      if (dateNumberText == null) {
        break missingId;
      }

      id = R.id.dayTip;
      TextView dayTipText = ViewBindings.findChildViewById(rootView, id);
      if (dayTipText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lastDay22RootImg;
      ImageView lastDayImage = ViewBindings.findChildViewById(rootView, id);
      if (lastDayImage == null) {
        break missingId;
      }

      id = R.id.lastDayAdd22;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.lastDayRefrash22;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.lastDaySet22;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.lastDayView;
      LinearLayout lastDayLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastDayLayout == null) {
        break missingId;
      }

      id = R.id.notUseLayoutLastDay22;
      RelativeLayout notUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (notUseLayout == null) {
        break missingId;
      }

      id = R.id.openPage22;
      LinearLayout openPageLayout = ViewBindings.findChildViewById(rootView, id);
      if (openPageLayout == null) {
        break missingId;
      }

      id = R.id.openVipLastDay22;
      TextView openVipText = ViewBindings.findChildViewById(rootView, id);
      if (openVipText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Many of them are TextViews, so
      // swapping two would still compile but bind the wrong views, for example dateText and
      // dateNumberText.
      return new LastDayWidgetBinding((FrameLayout) rootView, cutDownDayText, dataLayout, dateText,
          dateNumberText, dayTipText, emptyView, lastDayImage, addButton, refreshButton,
          settingsButton, lastDayLayout, notUseLayout, openPageLayout, openVipText, titleText,
          topLayout);
    }
    // id still holds the id whose lookup failed, because no later assignment runs after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
