/*
 * Wraps the item_view_event_mark layout: a LinearLayout root holding two TextViews, found by the
 * ids tv_event_content and tv_event_flag. inflate builds the view tree and passes it to bind. bind
 * returns a binding only when both ids resolve, and otherwise throws naming the one that did not.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemViewEventMarkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView flagText;

  public ItemViewEventMarkBinding(@NonNull LinearLayout rootView, @NonNull TextView contentText,
      @NonNull TextView flagText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.flagText = flagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewEventMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewEventMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated root while parent still supplies layout
    // params. Attaching happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_view_event_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewEventMarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_event_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // This id is checked only after the content id succeeds, so when both are absent the error
      // names tv_event_content.
      id = R.id.tv_event_flag;
      TextView flagText = ViewBindings.findChildViewById(rootView, id);
      if (flagText == null) {
        break missingId;
      }

      return new ItemViewEventMarkBinding((LinearLayout) rootView, contentText, flagText);
    }
    // id is the failed lookup, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
