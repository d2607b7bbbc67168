/*
 * Binds a small layout whose root is a FrameLayout. One ImageView and one TextView are looked up
 * by id, and the root is kept a second time as rootFrame. Both inflate overloads end in bind,
 * which either returns the filled holder or throws, naming the first id it could not find.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class GuideBack2DialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView buyButton;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView cancelText;

  public GuideBack2DialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView buyButton,
      @NonNull FrameLayout rootFrame, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.rootFrame = rootFrame;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBack2DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBack2DialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.guide_back2_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBack2DialogBinding bind(@NonNull View rootView) {
    // id holds the id of the last looked-up child, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.buy_btn;
      ImageView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // rootFrame is the root itself, so it needs no lookup and never takes the missing-view path.
      // A root that is not a FrameLayout throws ClassCastException here instead.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Reached only when buy_btn and tv_cancel were both found; rootView and rootFrame are the
      // same object.
      return new GuideBack2DialogBinding((FrameLayout) rootView, buyButton, rootFrame, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if buy_btn is present and tv_cancel is not, id holds R.id.tv_cancel and the message
    // names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
