/*
 * Binds the dialog_integral_get_device_id layout, a LinearLayout root with two TextViews under the
 * ids tv_cancel and tv_enter. inflate creates the tree and passes it to bind. bind returns the
 * holder only when both ids resolve, and otherwise throws a NullPointerException naming the first
 * missing one.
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

public final class DialogIntegralGetDeviceIdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnter;

  public DialogIntegralGetDeviceIdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvEnter) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvEnter = tvEnter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntegralGetDeviceIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntegralGetDeviceIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, the root is added to parent on the
    // next lines, so parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_integral_get_device_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntegralGetDeviceIdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      // If the layout's root is some type other than LinearLayout, this cast throws a
      // ClassCastException.
      return new DialogIntegralGetDeviceIdBinding((LinearLayout) rootView, tvCancel, tvEnter);
    }
    // With tv_cancel present and tv_enter absent, id holds tv_enter's id at this point, so that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
