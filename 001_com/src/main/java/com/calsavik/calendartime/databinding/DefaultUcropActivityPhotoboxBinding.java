/*
 * Binds the crop screen layout: the toolbar and its title, the cancel and confirm text views, the
 * control containers, two image views, and the uCrop library's UCropView with its frame. inflate
 * never attaches while inflating; the root is added to parent afterwards only when asked, then
 * passed to bind. bind resolves ten children in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find. It then casts the root to RelativeLayout for both rootView
 * and rootLayout.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.view.UCropView;
import com.calsavik.calendartime.R;

public final class DefaultUcropActivityPhotoboxBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cancelCrop;

  @NonNull
  public final TextView confirmCrop;

  @NonNull
  public final FrameLayout controlsWrapper;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView tipBitmap;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final UCropView ucropView;

  @NonNull
  public final FrameLayout ucropFrame;

  /**
   * Holds the same RelativeLayout object as rootView; bind fills both from one cast.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  public DefaultUcropActivityPhotoboxBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelCrop, @NonNull TextView confirmCrop,
      @NonNull FrameLayout controlsWrapper, @NonNull LinearLayout controlsLayout,
      @NonNull ImageView logoImage, @NonNull ImageView tipBitmap, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull UCropView ucropView,
      @NonNull FrameLayout ucropFrame, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.cancelCrop = cancelCrop;
    this.confirmCrop = confirmCrop;
    this.controlsWrapper = controlsWrapper;
    this.controlsLayout = controlsLayout;
    this.logoImage = logoImage;
    this.tipBitmap = tipBitmap;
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

  @NonNull
  public static DefaultUcropActivityPhotoboxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root's layout_ attributes are not turned into LayoutParams
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultUcropActivityPhotoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies LayoutParams. attachToParent true needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.default_ucrop_activity_photobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultUcropActivityPhotoboxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break id names the view that was not found; if the
    // toolbar is present but toolbar_title is missing, the exception text carries toolbar_title's
    // resource name as getResourceName formats it.
    missingId: {
      id = R.id.cancelCrop;
      TextView cancelCrop = ViewBindings.findChildViewById(rootView, id);
      if (cancelCrop == null) {
        break missingId;
      }

      // The confirm view is looked up under R.id.confimCrop.
      id = R.id.confimCrop;
      TextView confirmCrop = ViewBindings.findChildViewById(rootView, id);
      if (confirmCrop == null) {
        break missingId;
      }

      id = R.id.controls_wrapper;
      FrameLayout controlsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (controlsWrapper == null) {
        break missingId;
      }

      // The LinearLayout field controlsLayout comes from R.id.controls_wrapper1, while
      // controlsWrapper above is a FrameLayout under R.id.controls_wrapper.
      id = R.id.controls_wrapper1;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.tipBitmap;
      ImageView tipBitmap = ViewBindings.findChildViewById(rootView, id);
      if (tipBitmap == null) {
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
      UCropView ucropView = ViewBindings.findChildViewById(rootView, id);
      if (ucropView == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups succeed, so a wrong root type shows up as a
      // ClassCastException, not as a missing-ID error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new DefaultUcropActivityPhotoboxBinding((RelativeLayout) rootView, cancelCrop,
          confirmCrop, controlsWrapper, controlsLayout, logoImage, tipBitmap, toolbar, toolbarTitle,
          ucropView, ucropFrame, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
