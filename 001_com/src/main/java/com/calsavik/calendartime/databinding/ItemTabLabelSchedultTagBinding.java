/*
 * Wraps one inflated tab label whose root is a LinearLayout and keeps direct references to its add
 * icon, its label text and a FrameLayout child. Both inflate overloads end in bind, which finds
 * each required child by id and throws NullPointerException naming the first id it cannot find.
 * Because of that, a returned object never holds a null view.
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

public final class ItemTabLabelSchedultTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView labelContent;

  @NonNull
  public final FrameLayout tabRootView;

  /**
   * Stores the given views as they are, without checking them; only bind verifies that they exist
   * in the layout.
   */
  public ItemTabLabelSchedultTagBinding(@NonNull LinearLayout rootView, @NonNull ImageView add,
      @NonNull TextView labelContent, @NonNull FrameLayout tabRootView) {
    this.rootView = rootView;
    this.add = add;
    this.labelContent = labelContent;
    this.tabRootView = tabRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabLabelSchedultTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabLabelSchedultTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters
    // while still returning the item root that bind needs. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_tab_label_schedult_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabLabelSchedultTagBinding bind(@NonNull View rootView) {
    // The id is recorded before each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.labelContent;
      TextView labelContent = ViewBindings.findChildViewById(rootView, id);
      if (labelContent == null) {
        break missingId;
      }

      id = R.id.tabRootView;
      FrameLayout tabRootView = ViewBindings.findChildViewById(rootView, id);
      if (tabRootView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; otherwise
      // ClassCastException is thrown here instead of the missing-view exception.
      return new ItemTabLabelSchedultTagBinding((LinearLayout) rootView, add, labelContent,
          tabRootView);
    }
    // Only reached through a break, so id still holds the first lookup that failed; for a missing
    // add icon the message ends in a name of the form package:id/add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
