/*
 * Binds the app-update layout: the message text, the download progress bar, and the confirm and
 * cancel text views in a bottom row. Both inflate overloads inflate the layout and pass the root
 * to bind. bind finds each required child by ID and throws, naming the first missing one; the root
 * RelativeLayout becomes both rootView and rootLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class LayoutUpdateAppBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView cancelUpdate;

  @NonNull
  public final ProgressBar downloadProgress;

  /**
   * Not looked up: bind fills it by casting rootView, so it is the same view getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView updateBtn;

  @NonNull
  public final TextView updateContent;

  /**
   * Stores the references without checks; bind is the path that guarantees they are non-null.
   */
  public LayoutUpdateAppBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView cancelUpdate,
      @NonNull ProgressBar downloadProgress, @NonNull RelativeLayout rootLayout,
      @NonNull TextView updateBtn, @NonNull TextView updateContent) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelUpdate = cancelUpdate;
    this.downloadProgress = downloadProgress;
    this.rootLayout = rootLayout;
    this.updateBtn = updateBtn;
    this.updateContent = updateContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateAppBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelUpdate;
      TextView cancelUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cancelUpdate == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout; no lookup is
      // involved.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.updateBtn;
      TextView updateBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.updateContent;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      return new LayoutUpdateAppBinding((RelativeLayout) rootView, bottomLayout, cancelUpdate,
          downloadProgress, rootLayout, updateBtn, updateContent);
    }
    // Turns the recorded id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
