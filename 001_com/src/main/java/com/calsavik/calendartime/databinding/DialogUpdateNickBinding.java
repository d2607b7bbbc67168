/*
 * Binds the dialog_update_nick layout, whose root must be a LinearLayout. It holds three TextViews
 * and the EditText used for the nickname. inflate creates the view tree without attaching it,
 * attaches it if asked, and calls bind. bind looks up the four views in a fixed order and returns
 * a binding only when all of them exist. Otherwise it throws NullPointerException naming the first
 * missing ID.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogUpdateNickBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView alterNickText;

  @NonNull
  public final TextView enterNickText;

  /**
   * This is the one editable view here, so code that reads or changes the entered nickname goes
   * through this field.
   */
  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final TextView sixNickText;

  public DialogUpdateNickBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alterNickText, @NonNull TextView enterNickText,
      @NonNull EditText nicknameInput, @NonNull TextView sixNickText) {
    this.rootView = rootView;
    this.alterNickText = alterNickText;
    this.enterNickText = enterNickText;
    this.nicknameInput = nicknameInput;
    this.sixNickText = sixNickText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateNickBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload does not attach the root, so the caller adds it to a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateNickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields params for that parent while still
    // returning the root that bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_update_nick, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateNickBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order alter, enter, input, six. When several IDs are absent, only the
    // first of these is reported.
    missingId: {
      id = R.id.alter_nick_text;
      TextView alterNickText = ViewBindings.findChildViewById(rootView, id);
      if (alterNickText == null) {
        break missingId;
      }

      id = R.id.enter_nick_text;
      TextView enterNickText = ViewBindings.findChildViewById(rootView, id);
      if (enterNickText == null) {
        break missingId;
      }

      id = R.id.nickname_input;
      EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.six_nick_text;
      TextView sixNickText = ViewBindings.findChildViewById(rootView, id);
      if (sixNickText == null) {
        break missingId;
      }

      return new DialogUpdateNickBinding((LinearLayout) rootView, alterNickText, enterNickText,
          nicknameInput, sixNickText);
    }
    // The ID in the message is the one that was being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
