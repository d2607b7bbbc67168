/*
 * Binds the fragment_captcha_verification layout, exposing a back image, several TextViews and a
 * custom VerifyEditText. inflate inflates the layout and hands the root to bind. bind resolves the
 * six children in order and builds the binding, or throws a NullPointerException naming the first
 * id not found. The root must be a FrameLayout for the final cast.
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
import com.calsavik.calendartime.widget.verifyEdittext.VerifyEditText;

public final class FragmentCaptchaVerificationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView enter;

  @NonNull
  public final TextView errorMessage;

  /**
   * Custom VerifyEditText from the app's widget package; bind resolves it by id et_code like the
   * other views.
   */
  @NonNull
  public final VerifyEditText etCode;

  @NonNull
  public final TextView send;

  @NonNull
  public final TextView tipText;

  public FragmentCaptchaVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView back, @NonNull TextView enter, @NonNull TextView errorMessage,
      @NonNull VerifyEditText etCode, @NonNull TextView send, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.back = back;
    this.enter = enter;
    this.errorMessage = errorMessage;
    this.etCode = etCode;
    this.send = send;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptchaVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; nothing is added to a view tree until the caller does so.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptchaVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_captcha_verification, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added with
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptchaVerificationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first missing view.
    int id;
    // Lookup order is back, enter, error_message, et_code, send, tipText; if send and tipText are
    // both missing, only send is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.enter;
      TextView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.et_code;
      VerifyEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast to FrameLayout here.
      return new FragmentCaptchaVerificationBinding((FrameLayout) rootView, back, enter,
          errorMessage, etCode, send, tipText);
    }
    // Resolves the failing id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
