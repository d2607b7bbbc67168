/*
 * Binds the widget_ucrop_activity_photobox layout to typed fields. inflate builds the view tree
 * and passes it to bind, which looks up nine child views by id in a fixed order and wraps them in
 * an immutable holder. Lookup stops at the first absent id and throws NullPointerException naming
 * that id, so a binding object exists only when every child was found. The RelativeLayout root is
 * exposed twice, as rootView and as rootLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.desktop_widget.ui.crop.WidgetUCropView;

public final class WidgetUcropActivityPhotoboxBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final FrameLayout controlsWrapper;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView tipBitmapView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WidgetUCropView ucropView;

  @NonNull
  public final FrameLayout ucropFrame;

  /**
   * Same instance as rootView, because bind sets both from the one root view, so either field may
   * be used.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Stores the views as given and checks nothing; bind is the path that guarantees each one was
   * found.
   */
  public WidgetUcropActivityPhotoboxBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull FrameLayout controlsWrapper, @NonNull ImageView logoImage,
      @NonNull ImageView tipBitmapView, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull WidgetUCropView ucropView, @NonNull FrameLayout ucropFrame,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.controlsWrapper = controlsWrapper;
    this.logoImage = logoImage;
    this.tipBitmapView = tipBitmapView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.ucropView = ucropView;
    this.ucropFrame = ucropFrame;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it to one.
   */
  @NonNull
  public static WidgetUcropActivityPhotoboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetUcropActivityPhotoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below still applies the parent's layout params to the
    // root, while leaving the choice to attach with the caller. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.widget_ucrop_activity_photobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: a root that is not a RelativeLayout throws ClassCastException at the casts below,
   * and a missing child throws NullPointerException.
   */
  @NonNull
  public static WidgetUcropActivityPhotoboxBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the absent view.
    // For example, if confimCrop is missing, lookup stops there, the message names that id, and
    // the later ids go unchecked.
    int id;
    missingId: {
      id = R.id.cancelCrop;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confimCrop;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.controls_wrapper;
      FrameLayout controlsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (controlsWrapper == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tipBitmap;
      ImageView tipBitmapView = ViewBindings.findChildViewById(rootView, id);
      if (tipBitmapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.ucrop;
      WidgetUCropView ucropView = ViewBindings.findChildViewById(rootView, id);
      if (ucropView == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // The root itself serves as the rootLayout view, so it is cast rather than searched for
      // among the children.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new WidgetUcropActivityPhotoboxBinding((RelativeLayout) rootView, cancelButton,
          confirmButton, controlsWrapper, logoImage, tipBitmapView, toolbar, toolbarTitle,
          ucropView, ucropFrame, rootLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
