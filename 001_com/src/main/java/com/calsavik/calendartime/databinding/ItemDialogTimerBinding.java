/*
 * Holds typed references for a timer entry row: a RelativeLayout root with an image and a name
 * label. bind looks up the image and then the label, and throws a NullPointerException carrying
 * the resource name of the first one absent. Both inflate overloads end in bind, and the
 * constructor only stores its arguments.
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

/**
 * A view binding for item_dialog_timer.xml
 */
public final class ItemDialogTimerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView timerImage;

  @NonNull
  public final TextView timerName;

  /**
   * Refers to the same RelativeLayout as rootLayout.
   */
  @NonNull
  public final RelativeLayout rootAlias;

  public ItemDialogTimerBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView timerImage, @NonNull TextView timerName,
      @NonNull RelativeLayout rootAlias) {
    this.rootLayout = rootLayout;
    this.timerImage = timerImage;
    this.timerName = timerName;
    this.rootAlias = rootAlias;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemDialogTimerBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips construction and reaches the error path with id
    // still set to the ID that was not found.
    missingId: {
      id = R.id.item_timer_img;
      ImageView timerImage = ViewBindings.findChildViewById(rootView, id);
      if (timerImage == null) {
        break missingId;
      }

      id = R.id.item_timer_name;
      TextView timerName = ViewBindings.findChildViewById(rootView, id);
      if (timerName == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of another type passes the ID checks and then
      // fails with ClassCastException.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      return new ItemDialogTimerBinding((RelativeLayout) rootView, timerImage, timerName,
          rootAlias);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDialogTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here; attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.item_dialog_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
