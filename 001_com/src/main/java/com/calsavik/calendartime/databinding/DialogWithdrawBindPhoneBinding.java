/*
 * Binds the dialog_withdraw_bind_phone layout, whose root must be a LinearLayout holding a
 * TextView with id bandPhone. inflate builds the view tree and passes it to bind. bind finds
 * bandPhone and returns the holder, or throws a NullPointerException naming that id when it is
 * absent.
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

public final class DialogWithdrawBindPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bandPhone;

  public DialogWithdrawBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bandPhone) {
    this.rootView = rootView;
    this.bandPhone = bandPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout params apply; attaching happens in the addView call when
    // requested.
    View root = inflater.inflate(R.layout.dialog_withdraw_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBindPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error
    int id;
    // With one required view, the only way to reach the throw is a missing bandPhone. The root
    // cast runs after the lookup, so a root of another type fails only once bandPhone has been
    // found.
    missingId: {
      id = R.id.bandPhone;
      TextView bandPhone = ViewBindings.findChildViewById(rootView, id);
      if (bandPhone == null) {
        break missingId;
      }

      return new DialogWithdrawBindPhoneBinding((LinearLayout) rootView, bandPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
