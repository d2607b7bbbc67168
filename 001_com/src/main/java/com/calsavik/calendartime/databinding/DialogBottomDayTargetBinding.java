/*
 * Binds the dialog_bottom_day_target layout: a FrameLayout root holding an EditText counter, two
 * ImageViews, two TextViews, an inner LinearLayout and an included cancel and confirm bar. Both
 * inflate methods end in bind, which resolves the views in a fixed order and builds the binding
 * through the constructor. The included bar becomes a nested DialogBottomCancelAndConfirmBinding
 * held in bottomOpt rather than a plain view.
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

public final class DialogBottomDayTargetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding; its views are reached through it, as bottomOpt.dialogBottomCancel and
   * bottomOpt.dialogBottomConfirm.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding bottomOpt;

  @NonNull
  public final EditText etCounter;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView numMinus;

  @NonNull
  public final ImageView numPlus;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final TextView tvTitle;

  public DialogBottomDayTargetBinding(@NonNull FrameLayout rootView,
      @NonNull DialogBottomCancelAndConfirmBinding bottomOpt, @NonNull EditText etCounter,
      @NonNull LinearLayout llRoot, @NonNull ImageView numMinus, @NonNull ImageView numPlus,
      @NonNull TextView tvBottomHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomOpt = bottomOpt;
    this.etCounter = etCounter;
    this.llRoot = llRoot;
    this.numMinus = numMinus;
    this.numPlus = numPlus;
    this.tvBottomHint = tvBottomHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomDayTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root has no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomDayTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters; attachToParent true with a null
    // parent makes the addView call throw.
    View root = inflater.inflate(R.layout.dialog_bottom_day_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing id; the root must be a FrameLayout for
   * the final cast to succeed.
   */
  @NonNull
  public static DialogBottomDayTargetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_opt;
      View bottomOpt = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpt == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a view missing inside the included bar is reported
      // ahead of, for instance, a missing et_counter.
      DialogBottomCancelAndConfirmBinding binding_bottomOpt = DialogBottomCancelAndConfirmBinding.bind(bottomOpt);

      id = R.id.et_counter;
      EditText etCounter = ViewBindings.findChildViewById(rootView, id);
      if (etCounter == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.numMinus;
      ImageView numMinus = ViewBindings.findChildViewById(rootView, id);
      if (numMinus == null) {
        break missingId;
      }

      id = R.id.numPlus;
      ImageView numPlus = ViewBindings.findChildViewById(rootView, id);
      if (numPlus == null) {
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups passed, and the references are stored as found.
      return new DialogBottomDayTargetBinding((FrameLayout) rootView, binding_bottomOpt, etCounter,
          llRoot, numMinus, numPlus, tvBottomHint, tvTitle);
    }
    // id still holds the value set before the failed lookup, so the message names that view; when
    // only tv_title is absent, the message ends with the tv_title entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
