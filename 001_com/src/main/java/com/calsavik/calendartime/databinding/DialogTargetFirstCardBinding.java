/*
 * Gives typed access to the seven named children of the dialog_target_first_card layout, whose
 * root is a FrameLayout. inflate builds the view hierarchy and passes it to bind. bind finds each
 * child by id and either returns a fully filled binding or throws an exception naming the first
 * absent id. The binding keeps only final references to those views and has no other state.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

import pl.droidsonroids.gif.GifImageView;

public final class DialogTargetFirstCardBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts its argument to FrameLayout, so a root of another
   * class fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final EditText etTargetCard;

  @NonNull
  public final LinearLayout flClickEdit;

  @NonNull
  public final ImageView ivClose;

  /**
   * Although the name starts with tv, this field holds a GifImageView, not a TextView. The generic
   * lookup in bind casts at the assignment, so a view of another class under this id throws
   * ClassCastException there.
   */
  @NonNull
  public final GifImageView tvCardFlag;

  @NonNull
  public final TextView tvCardTile;

  @NonNull
  public final TextView tvGoldHint;

  public DialogTargetFirstCardBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnShare, @NonNull EditText etTargetCard,
      @NonNull LinearLayout flClickEdit, @NonNull ImageView ivClose,
      @NonNull GifImageView tvCardFlag, @NonNull TextView tvCardTile, @NonNull TextView tvGoldHint) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.etTargetCard = etTargetCard;
    this.flClickEdit = flClickEdit;
    this.ivClose = ivClose;
    this.tvCardFlag = tvCardFlag;
    this.tvCardTile = tvCardTile;
    this.tvGoldHint = tvGoldHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTargetFirstCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTargetFirstCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout params, since inflate is told not to attach. Attaching is
    // done in the branch below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_target_first_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTargetFirstCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that a break leaves it holding the missing view's id. The
    // checks go from btn_share to tv_gold_hint in this order, so only the earliest absent one is
    // reported.
    missingId: {
      id = R.id.btn_share;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.et_target_card;
      EditText etTargetCard = ViewBindings.findChildViewById(rootView, id);
      if (etTargetCard == null) {
        break missingId;
      }

      id = R.id.fl_click_edit;
      LinearLayout flClickEdit = ViewBindings.findChildViewById(rootView, id);
      if (flClickEdit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_card_flag;
      GifImageView tvCardFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvCardFlag == null) {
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

      // Reached only after all seven lookups succeed.
      return new DialogTargetFirstCardBinding((FrameLayout) rootView, btnShare, etTargetCard,
          flClickEdit, ivClose, tvCardFlag, tvCardTile, tvGoldHint);
    }
    // Converts the id into a package:id/entry name so the exception text identifies the view, for
    // example one ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
