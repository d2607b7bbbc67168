/*
 * Wraps the inflated login layout, whose root is a LinearLayout, and holds a typed reference to
 * each of its eleven required child views. Either inflate overload builds the view tree and hands
 * it to bind. Bind looks up each child by id and returns a binding only when all of them are
 * present; otherwise it throws a NullPointerException naming the first missing id. The fields are
 * final and set once in the constructor, so one binding describes one view tree for its whole
 * life.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The top of the tree. Bind casts the passed view to LinearLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView AgreeStr;

  @NonNull
  public final LinearLayout agreeLayout;

  /**
   * Bound to id chang_login rather than a name matching the field, so the error text for a missing
   * view shows chang_login.
   */
  @NonNull
  public final TextView changLogin;

  @NonNull
  public final FrameLayout flAgree;

  @NonNull
  public final ImageView ivLoginExit;

  @NonNull
  public final ImageView ivLoginLocal;

  @NonNull
  public final FrameLayout localLogin;

  @NonNull
  public final LinearLayout loginRoot;

  @NonNull
  public final ImageView mBottomAgree;

  @NonNull
  public final TextView tvLoginLocal;

  @NonNull
  public final FrameLayout wxGuide;

  /**
   * Stores the views as given without checking them. Only bind verifies that each one exists, so
   * direct callers must supply non-null views themselves.
   */
  public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView AgreeStr,
      @NonNull LinearLayout agreeLayout, @NonNull TextView changLogin,
      @NonNull FrameLayout flAgree, @NonNull ImageView ivLoginExit, @NonNull ImageView ivLoginLocal,
      @NonNull FrameLayout localLogin, @NonNull LinearLayout loginRoot,
      @NonNull ImageView mBottomAgree, @NonNull TextView tvLoginLocal,
      @NonNull FrameLayout wxGuide) {
    this.rootView = rootView;
    this.AgreeStr = AgreeStr;
    this.agreeLayout = agreeLayout;
    this.changLogin = changLogin;
    this.flAgree = flAgree;
    this.ivLoginExit = ivLoginExit;
    this.ivLoginLocal = ivLoginLocal;
    this.localLogin = localLogin;
    this.loginRoot = loginRoot;
    this.mBottomAgree = mBottomAgree;
    this.tvLoginLocal = tvLoginLocal;
    this.wxGuide = wxGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are worked out against it. Attaching
    // is done by hand below, so inflate always receives false here. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Id is set before each lookup, so when a lookup returns null the break leaves the block with
    // id still naming that view. The message therefore names the first missing view in this order:
    // if AgreeStr exists but agreeLayout does not, it names agreeLayout even when later views are
    // also absent.
    int id;
    missingId: {
      id = R.id.AgreeStr;
      TextView AgreeStr = ViewBindings.findChildViewById(rootView, id);
      if (AgreeStr == null) {
        break missingId;
      }

      id = R.id.agreeLayout;
      LinearLayout agreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreeLayout == null) {
        break missingId;
      }

      id = R.id.chang_login;
      TextView changLogin = ViewBindings.findChildViewById(rootView, id);
      if (changLogin == null) {
        break missingId;
      }

      id = R.id.fl_Agree;
      FrameLayout flAgree = ViewBindings.findChildViewById(rootView, id);
      if (flAgree == null) {
        break missingId;
      }

      id = R.id.iv_login_exit;
      ImageView ivLoginExit = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginExit == null) {
        break missingId;
      }

      id = R.id.iv_login_local;
      ImageView ivLoginLocal = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLocal == null) {
        break missingId;
      }

      id = R.id.local_login;
      FrameLayout localLogin = ViewBindings.findChildViewById(rootView, id);
      if (localLogin == null) {
        break missingId;
      }

      id = R.id.login_root;
      LinearLayout loginRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginRoot == null) {
        break missingId;
      }

      id = R.id.mBottomAgree;
      ImageView mBottomAgree = ViewBindings.findChildViewById(rootView, id);
      if (mBottomAgree == null) {
        break missingId;
      }

      id = R.id.tv_login_local;
      TextView tvLoginLocal = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLocal == null) {
        break missingId;
      }

      id = R.id.wx_guide;
      FrameLayout wxGuide = ViewBindings.findChildViewById(rootView, id);
      if (wxGuide == null) {
        break missingId;
      }

      return new FragmentLoginBinding((LinearLayout) rootView, AgreeStr, agreeLayout, changLogin,
          flAgree, ivLoginExit, ivLoginLocal, localLogin, loginRoot, mBottomAgree, tvLoginLocal,
          wxGuide);
    }
    // Turns the numeric id into its package:type/entry resource name, so the exception says which
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
