/*
 * Holds the views of the email login-or-binding layout, whose root is a FrameLayout. inflate
 * builds that layout and passes its root to bind. bind finds six required children by ID in order
 * and returns a holder that exposes them as final fields. If any of them is absent, bind throws a
 * NullPointerException that names the first missing ID.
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

public final class FragmentEmailLoginOrBindingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout emBg;

  @NonNull
  public final EditText emailContent;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final TextView enter;

  @NonNull
  public final TextView errorMessage;

  public FragmentEmailLoginOrBindingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout emBg, @NonNull EditText emailContent,
      @NonNull ImageView emailIcon, @NonNull TextView enter, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.back = back;
    this.emBg = emBg;
    this.emailContent = emailContent;
    this.emailIcon = emailIcon;
    this.enter = enter;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginOrBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginOrBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams; because attachToRoot is false, the returned view is
    // the layout root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_email_login_or_binding, parent, false);
    if (attachToParent) {
      // This throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginOrBindingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so after a break the block exit knows which view was missing; if
    // back and em_bg exist but email_content does not, the error names email_content.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.em_bg;
      LinearLayout emBg = ViewBindings.findChildViewById(rootView, id);
      if (emBg == null) {
        break missingId;
      }

      id = R.id.email_content;
      EditText emailContent = ViewBindings.findChildViewById(rootView, id);
      if (emailContent == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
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

      // The root is cast to FrameLayout only after all six lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new FragmentEmailLoginOrBindingBinding((FrameLayout) rootView, back, emBg, emailContent,
          emailIcon, enter, errorMessage);
    }
    // Resolves the integer ID to its "package:type/entry" name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
