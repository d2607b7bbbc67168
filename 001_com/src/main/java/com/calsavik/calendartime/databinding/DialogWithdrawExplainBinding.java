/*
 * Binds the dialog_withdraw_explain layout, whose LinearLayout root also serves as the container
 * field. inflate creates the tree and calls bind. bind requires the children close, content and
 * title, checked in that order, and throws a NullPointerException naming the first one missing.
 * The finished holder exposes the root twice: as rootView through getRoot and as container.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogWithdrawExplainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  /**
   * Same object as rootView; bind passes the cast root for both constructor arguments.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  public DialogWithdrawExplainBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView content, @NonNull LinearLayout container, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the tree is added to it below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_withdraw_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawExplainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup or null check. The cast sits
      // between lookups: a missing close or content throws before the cast is reached, while a
      // missing title is reported only after the root has passed the cast.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // container is passed as both the first and fourth argument, filling rootView and container.
      return new DialogWithdrawExplainBinding(container, close, content, container,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
