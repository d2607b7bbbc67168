/*
 * Binds the edit_imageview layout: a RelativeLayout root holding a HyperImageView and an
 * ImageView. inflate builds the tree and calls bind. bind requires both children, checking
 * edit_imageView before image_close, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.diary.component.edit.view.HyperImageView;

public final class EditImageviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final HyperImageView editImageView;

  @NonNull
  public final ImageView imageClose;

  public EditImageviewBinding(@NonNull RelativeLayout rootView,
      @NonNull HyperImageView editImageView, @NonNull ImageView imageClose) {
    this.rootView = rootView;
    this.editImageView = editImageView;
    this.imageClose = imageClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the addView below attaches the tree when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.edit_imageview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditImageviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error
    int id;
    missingId: {
      id = R.id.edit_imageView;
      // findChildViewById returns its result typed to the variable, so a view with this id that is
      // not a HyperImageView fails here with ClassCastException rather than the missing-view
      // error.
      HyperImageView editImageView = ViewBindings.findChildViewById(rootView, id);
      if (editImageView == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type surfaces as
      // ClassCastException.
      return new EditImageviewBinding((RelativeLayout) rootView, editImageView, imageClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
