/*
 * Wraps the dialog_repeat_schedule2coming_tip layout in a binding that exposes its LinearLayout
 * root and the cancel, del and tipText text views. inflate builds the tree from that layout, and
 * bind resolves each child by id. bind returns the binding only when all three are present and
 * otherwise throws a NullPointerException with the missing view's resource name.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class DialogRepeatSchedule2comingTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView del;

  @NonNull
  public final TextView tipText;

  public DialogRepeatSchedule2comingTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull TextView del, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.del = del;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepeatSchedule2comingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepeatSchedule2comingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts; attaching,
    // when requested, goes through addView afterwards.
    View root = inflater.inflate(R.layout.dialog_repeat_schedule2coming_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepeatSchedule2comingTipBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so on a break id identifies the first missing child: with only
    // del absent, cancel passes and the error names del.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.del;
      TextView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new DialogRepeatSchedule2comingTipBinding((LinearLayout) rootView, cancel, del,
          tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
