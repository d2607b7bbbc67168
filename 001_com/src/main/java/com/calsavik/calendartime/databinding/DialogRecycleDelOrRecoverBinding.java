/*
 * Gives typed access to the dialog_recycle_del_or_recover layout, a linear root with cancel, del
 * and tipText text views. inflate builds the view tree and calls bind, which finds the three
 * children by id. bind either returns a binding holding them or throws a NullPointerException
 * naming the first absent one.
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

public final class DialogRecycleDelOrRecoverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView del;

  @NonNull
  public final TextView tipText;

  public DialogRecycleDelOrRecoverBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView del, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.del = del;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecycleDelOrRecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecycleDelOrRecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params. addView then attaches
    // explicitly when asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_recycle_del_or_recover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecycleDelOrRecoverBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the first missing child in
    // the order cancel, del, tipText.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.del;
      TextView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new DialogRecycleDelOrRecoverBinding((LinearLayout) rootView, cancel, del, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
