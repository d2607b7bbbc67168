/*
 * Gives typed, non-null access to the views of the dialog_vip_life_event layout, a LinearLayout
 * root holding price, button and image children. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated view to bind, and both routes end in bind.
 * bind looks up each required child by id and builds the instance. A missing child stops
 * construction with a NullPointerException naming that id, so every public field is set once the
 * object exists and is final from then on.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.GradientTextView;

public final class DialogVipLifeEventBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Not a separate child: bind casts rootView itself to LinearLayout and passes it here, so this
   * field and root refer to the same view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView buyVipBtn;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView curPrice;

  @NonNull
  public final TextView cutDownText;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView lifeDisPrice;

  @NonNull
  public final ImageView lifePermanent;

  /**
   * The view with id lifePrice must be a GradientTextView in the layout, otherwise the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final GradientTextView lifePrice;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final LinearLayout priceLayoutCn;

  /**
   * The field name uses Cn while the layout id is priceLayoutCN; bind maps one to the other.
   */
  @NonNull
  public final LinearLayout priceLayoutInternation;

  @NonNull
  public final TextView symbol;

  /**
   * Stores the views as given without checks; bind is the path that verifies each one exists
   * before calling this.
   */
  public DialogVipLifeEventBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout contentLayout, @NonNull TextView buyVipBtn,
      @NonNull ImageView closeBtn, @NonNull TextView curPrice, @NonNull TextView cutDownText,
      @NonNull ImageView imgView, @NonNull ImageView lifeDisPrice,
      @NonNull ImageView lifePermanent, @NonNull GradientTextView lifePrice,
      @NonNull TextView originPrice, @NonNull LinearLayout priceLayoutCn,
      @NonNull LinearLayout priceLayoutInternation, @NonNull TextView symbol) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.buyVipBtn = buyVipBtn;
    this.closeBtn = closeBtn;
    this.curPrice = curPrice;
    this.cutDownText = cutDownText;
    this.imgView = imgView;
    this.lifeDisPrice = lifeDisPrice;
    this.lifePermanent = lifePermanent;
    this.lifePrice = lifePrice;
    this.originPrice = originPrice;
    this.priceLayoutCn = priceLayoutCn;
    this.priceLayoutInternation = priceLayoutInternation;
    this.symbol = symbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVipLifeEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipLifeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so layout params are computed from it, but attaching is done by hand below;
    // with attachToParent true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_vip_life_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipLifeEventBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below when a required child view is missing.
    int id;
    // id is set before each lookup, so when a check breaks out it still holds the id that was
    // missing. Only the first absent child in this order is reported: if both closeBtn and symbol
    // are absent, only closeBtn is named.
    missingId: {
      // Runs before any id lookup, so a root that is not a LinearLayout fails here with a
      // ClassCastException rather than with the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.buyVipBtn;
      TextView buyVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyVipBtn == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.curPrice;
      TextView curPrice = ViewBindings.findChildViewById(rootView, id);
      if (curPrice == null) {
        break missingId;
      }

      id = R.id.cutDownText;
      TextView cutDownText = ViewBindings.findChildViewById(rootView, id);
      if (cutDownText == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.lifeDisPrice;
      ImageView lifeDisPrice = ViewBindings.findChildViewById(rootView, id);
      if (lifeDisPrice == null) {
        break missingId;
      }

      id = R.id.lifePermanent;
      ImageView lifePermanent = ViewBindings.findChildViewById(rootView, id);
      if (lifePermanent == null) {
        break missingId;
      }

      id = R.id.lifePrice;
      GradientTextView lifePrice = ViewBindings.findChildViewById(rootView, id);
      if (lifePrice == null) {
        break missingId;
      }

      id = R.id.originPrice;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.priceLayoutCN;
      LinearLayout priceLayoutCn = ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutCn == null) {
        break missingId;
      }

      id = R.id.priceLayoutInternation;
      LinearLayout priceLayoutInternation = ViewBindings.findChildViewById(rootView, id);
      if (priceLayoutInternation == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      return new DialogVipLifeEventBinding((LinearLayout) rootView, contentLayout, buyVipBtn,
          closeBtn, curPrice, cutDownText, imgView, lifeDisPrice, lifePermanent, lifePrice,
          originPrice, priceLayoutCn, priceLayoutInternation, symbol);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message points
    // at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
