/*
 * Gives typed access to the views of the dialog_pomodoro_music layout: a cancel text, a confirm
 * text and a RecyclerView, under a LinearLayout root. inflate builds the layout and passes its
 * root to bind. bind returns a binding only when all three children are found and throws
 * otherwise.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogPomodoroMusicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final RecyclerView musicListRv;

  public DialogPomodoroMusicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView confirmButton,
      @NonNull RecyclerView musicListRv) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.musicListRv = musicListRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPomodoroMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPomodoroMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachToParent is true the addView call below
    // does it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_pomodoro_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPomodoroMusicBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing child: with
    // cancel_button found but confirm_button absent, the error names confirm_button and
    // music_list_Rv is skipped.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.music_list_Rv;
      RecyclerView musicListRv = ViewBindings.findChildViewById(rootView, id);
      if (musicListRv == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root other than a LinearLayout fails here.
      return new DialogPomodoroMusicBinding((LinearLayout) rootView, cancelButton, confirmButton,
          musicListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
