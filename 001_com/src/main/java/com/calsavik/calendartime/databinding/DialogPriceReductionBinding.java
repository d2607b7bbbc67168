/*
 * Holds typed references to the views of the dialog_price_reduction layout, so callers skip
 * repeated findViewById lookups. An instance comes from inflate, which inflates the layout and
 * hands its root to bind, or from calling bind on a root that is already inflated. bind finds
 * every required child by id in a fixed order and either builds the binding from all of them or
 * throws. A returned instance therefore never holds a missing view. All fields are final and set
 * once in the constructor, and getRoot returns the top ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.ScrollTextSwitcher;

public final class DialogPriceReductionBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the root it receives to
   * ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomCenter;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final FrameLayout permanent;

  @NonNull
  public final TextView tvBit;

  @NonNull
  public final TextView tvBottomBit;

  /**
   * The four ScrollTextSwitcher fields use the app's own widget class; if the layout put another
   * view class under one of these ids, the assignment in bind would throw ClassCastException
   * instead of reporting a missing view.
   */
  @NonNull
  public final ScrollTextSwitcher tvBottomHundred;

  @NonNull
  public final ScrollTextSwitcher tvBottomTenBits;

  @NonNull
  public final ScrollTextSwitcher tvHundred;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final ScrollTextSwitcher tvTenBits;

  @NonNull
  public final TextView vipActionBtnOldPrice;

  @NonNull
  public final LinearLayout vipActionBtnType2;

  /**
   * Assigns each argument to its field with no null checks; bind guarantees that every argument
   * was found, so anyone calling the constructor directly must pass non-null views from the same
   * hierarchy.
   */
  public DialogPriceReductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomCenter, @NonNull ConstraintLayout contentView,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView img5,
      @NonNull ImageView img6, @NonNull FrameLayout permanent, @NonNull TextView tvBit,
      @NonNull TextView tvBottomBit, @NonNull ScrollTextSwitcher tvBottomHundred,
      @NonNull ScrollTextSwitcher tvBottomTenBits, @NonNull ScrollTextSwitcher tvHundred,
      @NonNull TextView tvSymbol, @NonNull ScrollTextSwitcher tvTenBits,
      @NonNull TextView vipActionBtnOldPrice, @NonNull LinearLayout vipActionBtnType2) {
    this.rootView = rootView;
    this.bottomCenter = bottomCenter;
    this.contentView = contentView;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.permanent = permanent;
    this.tvBit = tvBit;
    this.tvBottomBit = tvBottomBit;
    this.tvBottomHundred = tvBottomHundred;
    this.tvBottomTenBits = tvBottomTenBits;
    this.tvHundred = tvHundred;
    this.tvSymbol = tvSymbol;
    this.tvTenBits = tvTenBits;
    this.vipActionBtnOldPrice = vipActionBtnOldPrice;
    this.vipActionBtnType2 = vipActionBtnType2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static DialogPriceReductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPriceReductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when a parent is given: the parent still supplies layout
    // params for the root, and bind receives the layout's own root rather than the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.dialog_price_reduction, parent, false);
    if (attachToParent) {
      // Attachment is done here by hand, which dereferences parent, so attachToParent true needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPriceReductionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labeled block it still holds the id of
    // the view that was not found.
    int id;
    // Any null lookup breaks out of this block and skips the constructor; checks run in the order
    // written, so if img4 and tvBit are both missing, only img4 is named.
    missingId: {
      id = R.id.bottomCenter;
      LinearLayout bottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (bottomCenter == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.permanent;
      FrameLayout permanent = ViewBindings.findChildViewById(rootView, id);
      if (permanent == null) {
        break missingId;
      }

      id = R.id.tvBit;
      TextView tvBit = ViewBindings.findChildViewById(rootView, id);
      if (tvBit == null) {
        break missingId;
      }

      id = R.id.tvBottomBit;
      TextView tvBottomBit = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBit == null) {
        break missingId;
      }

      id = R.id.tvBottomHundred;
      ScrollTextSwitcher tvBottomHundred = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHundred == null) {
        break missingId;
      }

      id = R.id.tvBottomTenBits;
      ScrollTextSwitcher tvBottomTenBits = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTenBits == null) {
        break missingId;
      }

      id = R.id.tvHundred;
      ScrollTextSwitcher tvHundred = ViewBindings.findChildViewById(rootView, id);
      if (tvHundred == null) {
        break missingId;
      }

      id = R.id.tvSymbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tvTenBits;
      ScrollTextSwitcher tvTenBits = ViewBindings.findChildViewById(rootView, id);
      if (tvTenBits == null) {
        break missingId;
      }

      id = R.id.vipActionBtnOldPrice;
      TextView vipActionBtnOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipActionBtnOldPrice == null) {
        break missingId;
      }

      id = R.id.vipActionBtnType2;
      LinearLayout vipActionBtnType2 = ViewBindings.findChildViewById(rootView, id);
      if (vipActionBtnType2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new DialogPriceReductionBinding((ConstraintLayout) rootView, bottomCenter,
          contentView, img3, img4, img5, img6, permanent, tvBit, tvBottomBit, tvBottomHundred,
          tvBottomTenBits, tvHundred, tvSymbol, tvTenBits, vipActionBtnOldPrice,
          vipActionBtnType2);
    }
    // Converts the numeric id back to its full resource name (package, type and entry) for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
