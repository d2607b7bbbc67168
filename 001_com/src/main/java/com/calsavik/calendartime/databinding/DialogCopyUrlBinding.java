/*
 * Binds the dialog_copy_url layout, a RelativeLayout root with a LinearLayout and two text views,
 * to final typed fields. Callers inflate the layout, which always passes through bind, or bind an
 * existing tree directly. bind returns an instance only when all three children are found below
 * the root.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogCopyUrlBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout copyFinish;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  public DialogCopyUrlBinding(@NonNull RelativeLayout root, @NonNull LinearLayout copyFinish,
      @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.root = root;
    this.copyFinish = copyFinish;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCopyUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCopyUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced off, the parent only shapes the root's layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_copy_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCopyUrlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run copyFinish, tv_text, tv_title; the first null breaks out with id set to that
    // view's id, which the exception then reports.
    missingId: {
      id = R.id.copyFinish;
      LinearLayout copyFinish = ViewBindings.findChildViewById(rootView, id);
      if (copyFinish == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout's top element to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new DialogCopyUrlBinding((RelativeLayout) rootView, copyFinish, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
