/*
 * Binds a dialog layout with a FrameLayout root and one required image child. inflate inflates the
 * layout detached, attaches it to a parent if asked, and then calls bind. bind looks up the image
 * and throws with the id's resource name if it is absent. Otherwise it stores the image together
 * with the root, and the root fills both rootView and rootLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogNewGuide4Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Stores the references without checks. bind guarantees ivImg is non-null before calling.
   */
  public DialogNewGuide4Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches it by hand when asked. attachToParent true with a null
    // parent cannot add the view.
    View root = inflater.inflate(R.layout.dialog_new_guide4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewGuide4Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    // If iv_img is missing, the break skips the return, and the exception below names that id.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // The cast happens only after the lookup succeeds, so a missing image is reported before a
      // wrong root type would be.
      FrameLayout rootLayout = (FrameLayout) rootView;
      return new DialogNewGuide4Binding(rootLayout, ivImg, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
