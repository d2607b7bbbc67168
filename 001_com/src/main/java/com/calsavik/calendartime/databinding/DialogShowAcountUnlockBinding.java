/*
 * Wraps the dialog_show_acount_unlock layout: a LinearLayout root with one required TextView,
 * exposed as goButton. inflate hands the inflated tree to bind, which finds that view or throws a
 * NullPointerException naming its id.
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

public final class DialogShowAcountUnlockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView goButton;

  public DialogShowAcountUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView goButton) {
    this.rootView = rootView;
    this.goButton = goButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowAcountUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowAcountUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_acount_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowAcountUnlockBinding bind(@NonNull View rootView) {
    // The layout id is go while the field is goButton. With one child there is no labelled block,
    // and the failure is raised inline.
    int id = R.id.go;
    TextView goButton = ViewBindings.findChildViewById(rootView, id);
    if (goButton == null) {
      // The message carries the resource name of R.id.go rather than its number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only once the child is found. A root of another type fails with
    // ClassCastException.
    return new DialogShowAcountUnlockBinding((LinearLayout) rootView, goButton);
  }
}
