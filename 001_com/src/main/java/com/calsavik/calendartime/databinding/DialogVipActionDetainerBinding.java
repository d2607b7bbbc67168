/*
 * Wraps the dialog_vip_action_detainer layout, exposing four time text views under a FrameLayout
 * root. inflate creates the tree unattached, optionally adds it to a parent, and calls bind. bind
 * looks up ids time1 to time4 in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogVipActionDetainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound to layout id time1; the four fields map to time1 through time4 in order.
   */
  @NonNull
  public final TextView tvFirstTime;

  @NonNull
  public final TextView tvSecondTime;

  @NonNull
  public final TextView tvThirdTime;

  @NonNull
  public final TextView tvFourthTime;

  public DialogVipActionDetainerBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvFirstTime, @NonNull TextView tvSecondTime, @NonNull TextView tvThirdTime,
      @NonNull TextView tvFourthTime) {
    this.rootView = rootView;
    this.tvFirstTime = tvFirstTime;
    this.tvSecondTime = tvSecondTime;
    this.tvThirdTime = tvThirdTime;
    this.tvFourthTime = tvFourthTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipActionDetainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipActionDetainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_action_detainer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipActionDetainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break on time2 reports time2 and leaves time3 and time4
      // unchecked.
      id = R.id.time1;
      TextView tvFirstTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTime == null) {
        break missingId;
      }

      id = R.id.time2;
      TextView tvSecondTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTime == null) {
        break missingId;
      }

      id = R.id.time3;
      TextView tvThirdTime = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdTime == null) {
        break missingId;
      }

      id = R.id.time4;
      TextView tvFourthTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFourthTime == null) {
        break missingId;
      }

      // The four views are passed in id order, time1 to time4; the root must be a FrameLayout, or
      // this cast throws.
      return new DialogVipActionDetainerBinding((FrameLayout) rootView, tvFirstTime, tvSecondTime,
          tvThirdTime, tvFourthTime);
    }
    // Converts the failing id into its resource name, for example ending in id/time3, to build the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
