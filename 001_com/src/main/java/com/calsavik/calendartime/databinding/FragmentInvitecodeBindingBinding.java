/*
 * Binds the invite code entry screen, a FrameLayout root with a back image, an enter text and an
 * editable code field, to typed references. inflate inflates the layout and passes its root to
 * bind, which resolves the three views by id in turn and throws naming the first one absent.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentInvitecodeBindingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView enter;

  @NonNull
  public final EditText inviteCodeContent;

  /**
   * Stores references only; a fully resolved set comes from bind.
   */
  public FragmentInvitecodeBindingBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull TextView enter, @NonNull EditText inviteCodeContent) {
    this.rootView = rootView;
    this.back = back;
    this.enter = enter;
    this.inviteCodeContent = inviteCodeContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitecodeBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitecodeBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invitecode_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitecodeBindingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      // Each result is cast to the declared type on assignment, so a view with this id of another
      // class throws ClassCastException here.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.enter;
      TextView enter = ViewBindings.findChildViewById(rootView, id);
      if (enter == null) {
        break missingId;
      }

      // The id invite_code_content maps to the field inviteCodeContent.
      id = R.id.invite_code_content;
      EditText inviteCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeContent == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; another root type throws ClassCastException.
      return new FragmentInvitecodeBindingBinding((FrameLayout) rootView, back, enter,
          inviteCodeContent);
    }
    // getResourceName turns the failed id into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
