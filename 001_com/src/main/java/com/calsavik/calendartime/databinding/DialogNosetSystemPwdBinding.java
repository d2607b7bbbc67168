/*
 * Binds a dialog layout whose root is a LinearLayout to its two required text views. inflate
 * inflates the layout detached, attaches it to a parent if asked, and then calls bind. bind looks
 * up both children in turn, throwing with the resource name of the first missing id, and casts the
 * root last.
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

public final class DialogNosetSystemPwdBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, not a FrameLayout as in the other dialog bindings above, so
   * callers of getRoot get a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cacle;

  @NonNull
  public final TextView go;

  /**
   * Stores the references unchecked. bind ensures both text views are non-null first.
   */
  public DialogNosetSystemPwdBinding(@NonNull LinearLayout rootView, @NonNull TextView cacle,
      @NonNull TextView go) {
    this.rootView = rootView;
    this.cacle = cacle;
    this.go = go;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNosetSystemPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNosetSystemPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_noset_system_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNosetSystemPwdBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookup order is fixed. If both ids are absent, only cacle is reported, because the first
    // break skips the rest.
    missingId: {
      id = R.id.cacle;
      TextView cacle = ViewBindings.findChildViewById(rootView, id);
      if (cacle == null) {
        break missingId;
      }

      id = R.id.go;
      TextView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, and only after both
      // children were found.
      return new DialogNosetSystemPwdBinding((LinearLayout) rootView, cacle, go);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
