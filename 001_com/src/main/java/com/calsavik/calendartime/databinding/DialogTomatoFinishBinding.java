/*
 * Wraps the dialog_tomato_finish layout in typed fields for its finish button, close icon,
 * together-finish row and two text views. inflate creates the tree unattached, adds it to a parent
 * only on request, and delegates to bind. bind checks the seven required children one by one; when
 * all are present it builds the binding around the root cast to FrameLayout. A missing child stops
 * the checks and raises a NullPointerException that names that id.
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

import skin.support.widget.SkinCompatButton;

public final class DialogTomatoFinishBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SkinCompatButton btnFinish;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView togetherFinishIcon;

  @NonNull
  public final LinearLayout togetherFinishLayout;

  @NonNull
  public final TextView togetherFinishTarget;

  @NonNull
  public final TextView tvTamatoDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the views without validation, so bind is the path that guarantees every field is
   * non-null.
   */
  public DialogTomatoFinishBinding(@NonNull FrameLayout rootView,
      @NonNull SkinCompatButton btnFinish, @NonNull ImageView ivClose,
      @NonNull ImageView togetherFinishIcon, @NonNull LinearLayout togetherFinishLayout,
      @NonNull TextView togetherFinishTarget, @NonNull TextView tvTamatoDuration,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.ivClose = ivClose;
    this.togetherFinishIcon = togetherFinishIcon;
    this.togetherFinishLayout = togetherFinishLayout;
    this.togetherFinishTarget = togetherFinishTarget;
    this.tvTamatoDuration = tvTamatoDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTomatoFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment; the caller attaches getRoot(), for example as a dialog's
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTomatoFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent argument only supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.dialog_tomato_finish, parent, false);
    // Passing true with a null parent throws at addView, so a parent must be given in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTomatoFinishBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the first view that was not
    // found, and the remaining views go unchecked.
    missingId: {
      id = R.id.btn_finish;
      SkinCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.together_finish_icon;
      ImageView togetherFinishIcon = ViewBindings.findChildViewById(rootView, id);
      if (togetherFinishIcon == null) {
        break missingId;
      }

      id = R.id.together_finish_layout;
      LinearLayout togetherFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (togetherFinishLayout == null) {
        break missingId;
      }

      id = R.id.together_finish_target;
      TextView togetherFinishTarget = ViewBindings.findChildViewById(rootView, id);
      if (togetherFinishTarget == null) {
        break missingId;
      }

      // The id and field keep this spelling; renaming either one means changing it both in the
      // layout and here.
      id = R.id.tv_tamato_duration;
      TextView tvTamatoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTamatoDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, as happens when a view from
      // another layout is bound.
      return new DialogTomatoFinishBinding((FrameLayout) rootView, btnFinish, ivClose,
          togetherFinishIcon, togetherFinishLayout, togetherFinishTarget, tvTamatoDuration,
          tvTitle);
    }
    // getResourceName produces "package:id/name" for the id left by the failed step, for example
    // ending in id/tv_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
