/*
 * Binds the fragment_password_login layout, whose root is a FrameLayout. inflate creates the tree,
 * and bind resolves eight children by id in a fixed order, stopping at the first one that is
 * absent. The result exposes one final field per view, including the EditText pswContent, the
 * errorMessage TextView and the passwordState ImageView, plus getRoot for the FrameLayout. bind
 * also accepts a root inflated elsewhere, as long as it contains every required id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentPasswordLoginBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Several field names differ from their ids: backButton is found by back, enterButton by enter,
   * forgetPassword by forget_pwd.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout emBg;

  @NonNull
  public final TextView enterButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView passwordState;

  @NonNull
  public final EditText pswContent;

  @NonNull
  public final TextView pswTitle;

  public FragmentPasswordLoginBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView backButton, @NonNull LinearLayout emBg, @NonNull TextView enterButton,
      @NonNull TextView errorMessage, @NonNull TextView forgetPassword,
      @NonNull ImageView passwordState, @NonNull EditText pswContent,
      @NonNull TextView pswTitle) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.emBg = emBg;
    this.enterButton = enterButton;
    this.errorMessage = errorMessage;
    this.forgetPassword = forgetPassword;
    this.passwordState = passwordState;
    this.pswContent = pswContent;
    this.pswTitle = pswTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the new root is neither attached nor given a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the call returns the layout root that bind expects; the parent
    // only supplies layout params. With attachToParent true, the addView below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of this block and is reported by its resource name.
    int id;
    // Lookups run in the order back, em_bg, enter, error_message, forget_pwd, password_state,
    // psw_content, psw_title. If both enter and psw_title were missing, only enter would be
    // reported, because the first break ends the block.
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.em_bg;
      LinearLayout emBg = ViewBindings.findChildViewById(rootView, id);
      if (emBg == null) {
        break missingId;
      }

      id = R.id.enter;
      TextView enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.forget_pwd;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.password_state;
      ImageView passwordState = ViewBindings.findChildViewById(rootView, id);
      if (passwordState == null) {
        break missingId;
      }

      id = R.id.psw_content;
      EditText pswContent = ViewBindings.findChildViewById(rootView, id);
      if (pswContent == null) {
        break missingId;
      }

      id = R.id.psw_title;
      TextView pswTitle = ViewBindings.findChildViewById(rootView, id);
      if (pswTitle == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a root of another type throws ClassCastException here
      // rather than the missing-view error.
      return new FragmentPasswordLoginBinding((FrameLayout) rootView, backButton, emBg, enterButton,
          errorMessage, forgetPassword, passwordState, pswContent, pswTitle);
    }
    // Builds the message from the id of the lookup that failed, in package:type/entry form, and
    // reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
