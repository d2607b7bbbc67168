/*
 * Wraps the dialog_complete_integral_task layout, whose FrameLayout root holds a share button, a
 * GIF image view, a close image and two text views. Inflating produces the tree and passes it to
 * bind. bind checks the five required children in a fixed order and builds the binding only when
 * all of them exist. Because the fields are final and non-null, code holding a binding can use any
 * of these views without null checks.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogCompleteIntegralTaskBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatButton btnShare;

  /**
   * Declared as GifImageView, so the view with this id in the layout must be of that type for the
   * assignment in bind to succeed. A plain ImageView there would throw a ClassCastException, not
   * the missing-id error.
   */
  @NonNull
  public final GifImageView ivCardFlag;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCardTile;

  @NonNull
  public final TextView tvGoldHint;

  public DialogCompleteIntegralTaskBinding(@NonNull FrameLayout root,
      @NonNull AppCompatButton btnShare, @NonNull GifImageView ivCardFlag,
      @NonNull ImageView ivClose, @NonNull TextView tvCardTile, @NonNull TextView tvGoldHint) {
    this.root = root;
    this.btnShare = btnShare;
    this.ivCardFlag = ivCardFlag;
    this.ivClose = ivClose;
    this.tvCardTile = tvCardTile;
    this.tvGoldHint = tvGoldHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCompleteIntegralTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCompleteIntegralTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; the root joins the parent only in the
    // branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_complete_integral_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCompleteIntegralTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id left on the id that failed. For example,
    // if btn_share and iv_card_flag are found but iv_close is not, the exception names iv_close.
    missingId: {
      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_card_flag;
      GifImageView ivCardFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCardFlag == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_card_tile;
      TextView tvCardTile = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTile == null) {
        break missingId;
      }

      id = R.id.tv_gold_hint;
      TextView tvGoldHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldHint == null) {
        break missingId;
      }

      // All five children were found by this point; the cast requires the layout's top element to
      // be a FrameLayout.
      return new DialogCompleteIntegralTaskBinding((FrameLayout) rootView, btnShare, ivCardFlag,
          ivClose, tvCardTile, tvGoldHint);
    }
    // Turns the numeric id into its package:type/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
