/*
 * Binds toast_comment_rectangle, a LinearLayout that is itself exposed as toastLayout, plus the
 * toastMsg text view inside it. inflate builds the tree detached, attaches it on request, and
 * passes the root to bind.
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

public final class ToastCommentRectangleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout toastLayout;

  @NonNull
  public final TextView toastMsg;

  public ToastCommentRectangleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout toastLayout, @NonNull TextView toastMsg) {
    this.rootView = rootView;
    this.toastLayout = toastLayout;
    this.toastMsg = toastMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCommentRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCommentRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_comment_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCommentRectangleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is needed for toastLayout because it is the root. The cast throws
      // ClassCastException if the root is of another type, before any ID check runs.
      LinearLayout toastLayout = (LinearLayout) rootView;

      id = R.id.toastMsg;
      // This is the only check that can fail, so the exception below always names toastMsg.
      TextView toastMsg = ViewBindings.findChildViewById(rootView, id);
      if (toastMsg == null) {
        break missingId;
      }

      // rootView and toastLayout end up as the same object.
      return new ToastCommentRectangleBinding((LinearLayout) rootView, toastLayout, toastMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
