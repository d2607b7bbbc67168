/*
 * Binds R.layout.item_week_expand_event to an object holding its LinearLayout root and two
 * TextView children, tvContent and tvCount. The inflate overloads inflate the layout and hand the
 * root to bind, which finds both children by id and throws naming the first one missing.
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

public final class ItemWeekExpandEventBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCount;

  public ItemWeekExpandEventBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeekExpandEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeekExpandEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but never attaches; attaching only happens
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_week_expand_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeekExpandEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run tv_content then tv_count. A missing one jumps to the throw with id still holding
    // the failed id, so with both absent the message names tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root with both children present throws
      // ClassCastException, not the missing-view message.
      return new ItemWeekExpandEventBinding((LinearLayout) rootView, tvContent, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
