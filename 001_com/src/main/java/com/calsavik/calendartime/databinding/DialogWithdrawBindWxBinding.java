/*
 * Binds the dialog_withdraw_bind_wx layout, whose root must be a LinearLayout holding a TextView
 * with id bandWXpay. inflate builds the view tree and passes it to bind. bind finds bandWXpay and
 * returns the holder, or throws a NullPointerException naming that id when it is absent.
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

public final class DialogWithdrawBindWxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bandWXpay;

  public DialogWithdrawBindWxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bandWXpay) {
    this.rootView = rootView;
    this.bandWXpay = bandWXpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawBindWxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawBindWxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout params apply; attaching is done by the addView call when
    // requested.
    View root = inflater.inflate(R.layout.dialog_withdraw_bind_wx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBindWxBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error
    int id;
    // With one required view, the only way to reach the throw is a missing bandWXpay. The root
    // cast runs after the lookup, so a root of another type fails only once bandWXpay has been
    // found.
    missingId: {
      id = R.id.bandWXpay;
      TextView bandWXpay = ViewBindings.findChildViewById(rootView, id);
      if (bandWXpay == null) {
        break missingId;
      }

      return new DialogWithdrawBindWxBinding((LinearLayout) rootView, bandWXpay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
