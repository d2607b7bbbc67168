/*
 * Binds the hte_edit_imageview layout, whose FrameLayout root holds a HyperImageView, a close
 * image, a LinearLayout with id ll_loading, a message text view and a progress bar. inflate builds
 * the tree and passes it to bind. bind resolves the five children by id in a fixed order and
 * throws a NullPointerException naming the first id that is absent. All references are final and
 * set only by the constructor.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.diary.component.edit.view.HyperImageView;

public final class HteEditImageviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HyperImageView editImageView;

  @NonNull
  public final ImageView imageClose;

  /**
   * Bound from id ll_loading, so the field name does not match the id; search layouts for
   * ll_loading when tracing this view.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressBar;

  public HteEditImageviewBinding(@NonNull FrameLayout rootView,
      @NonNull HyperImageView editImageView, @NonNull ImageView imageClose,
      @NonNull LinearLayout loadingLayout, @NonNull TextView message,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.editImageView = editImageView;
    this.imageClose = imageClose;
    this.loadingLayout = loadingLayout;
    this.message = message;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HteEditImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is not attached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HteEditImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params at this point; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hte_edit_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HteEditImageviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // If edit_imageView and image_close are found but ll_loading is not, id holds R.id.ll_loading
    // at the break, and the exception names that id.
    missingId: {
      id = R.id.edit_imageView;
      // findChildViewById is generic, so the result is cast to HyperImageView on assignment. A
      // view with this id but another class fails here with ClassCastException rather than
      // reaching the missing-id path.
      HyperImageView editImageView = ViewBindings.findChildViewById(rootView, id);
      if (editImageView == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new HteEditImageviewBinding((FrameLayout) rootView, editImageView, imageClose,
          loadingLayout, message, progressBar);
    }
    // The numeric id left by the failed lookup becomes a readable resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
