/*
 * Wraps the cell_item_lastday_44_widget layout, exposing its LinearLayout root under two fields
 * and four TextViews. inflate builds the layout and hands it to bind. bind takes the root as
 * rootLayout, then looks up tv_content, tv_countdown, tv_countdown_hint and tv_title in that
 * order. The first lookup that returns null stops the sequence and raises a NullPointerException
 * with that ID's resource name, so a returned binding always has all six fields set.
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

public final class CellItemLastday44WidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Refers to the same LinearLayout as root, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView countdownHint;

  @NonNull
  public final TextView title;

  public CellItemLastday44WidgetBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout rootLayout, @NonNull TextView content, @NonNull TextView countdown,
      @NonNull TextView countdownHint, @NonNull TextView title) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.content = content;
    this.countdown = countdown;
    this.countdownHint = countdownHint;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CellItemLastday44WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemLastday44WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_item_lastday_44_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemLastday44WidgetBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails here with a
      // ClassCastException and never reaches the missing-view message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown_hint;
      TextView countdownHint = ViewBindings.findChildViewById(rootView, id);
      if (countdownHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CellItemLastday44WidgetBinding((LinearLayout) rootView, rootLayout, content,
          countdown, countdownHint, title);
    }
    // Example: if the layout had tv_content and tv_countdown but lacked tv_countdown_hint, id
    // still holds R.id.tv_countdown_hint here and the message names it. tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
