/*
 * Holds typed references to the views of the last_day44_widget layout, so callers need no lookups
 * of their own. Both inflate overloads build the view tree and hand its root to bind. bind fetches
 * ten child views by id in a fixed order and passes them, with the root, to the constructor. If a
 * lookup returns null, bind stops at that id and throws, so a binding it returns has every field
 * set. The root must be a FrameLayout, or the cast in bind fails with a ClassCastException.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LastDay44WidgetBinding implements ViewBinding {
  /**
   * The same view that bind received; getRoot returns this object.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the view with R.id.dateTv, not an id named after the field.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView addButton;

  /**
   * Holds the view with R.id.lastDayList.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ImageView settingsButton;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the view with R.id.notUseLayoutLastDay44.
   */
  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVipText;

  @NonNull
  public final LinearLayout topLayout;

  public LastDay44WidgetBinding(@NonNull FrameLayout rootView, @NonNull TextView dateText,
      @NonNull TextView emptyView, @NonNull ImageView addButton, @NonNull ListView listView,
      @NonNull ImageView refreshButton, @NonNull ImageView settingsButton,
      @NonNull ImageView imageView, @NonNull RelativeLayout notUseLayout,
      @NonNull TextView openVipText, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.emptyView = emptyView;
    this.addButton = addButton;
    this.listView = listView;
    this.refreshButton = refreshButton;
    this.settingsButton = settingsButton;
    this.imageView = imageView;
    this.notUseLayout = notUseLayout;
    this.openVipText = openVipText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastDay44WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastDay44WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, LayoutInflater would
    // return the parent instead of the layout's root, and bind needs that root. The parent is
    // still passed so that the root's layout params are made for that parent.
    View root = inflater.inflate(R.layout.last_day44_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastDay44WidgetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each step sets id before its lookup, so after a break id holds the first id that was not
    // found. For example, if lastDayList is absent, dateTv, emptyView and lastDayAdd44 are found,
    // the fourth lookup breaks, and the error names lastDayList.
    missingId: {
      id = R.id.dateTv;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lastDayAdd44;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.lastDayList;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.lastDayRefrash44;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.lastDaySet44;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.lastday44Img;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.notUseLayoutLastDay44;
      RelativeLayout notUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (notUseLayout == null) {
        break missingId;
      }

      id = R.id.openVipLastDay44;
      TextView openVipText = ViewBindings.findChildViewById(rootView, id);
      if (openVipText == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView is not looked up by id; it is cast and stored as the root.
      return new LastDay44WidgetBinding((FrameLayout) rootView, dateText, emptyView, addButton,
          listView, refreshButton, settingsButton, imageView, notUseLayout, openVipText, topLayout);
    }
    // getResourceName returns a name of the form package:id/entry, so the message names the entry,
    // such as lastDayList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
