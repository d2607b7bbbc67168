/*
 * Binds item_schedule_father: a ConstraintLayout root with imgFold, tvCount and tvTitle. bind
 * looks them up in that order and fails on the first absent one; otherwise it builds the wrapper.
 * Either inflate variant supplies the tree to bind.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class ItemScheduleFatherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Never null after bind, because bind throws rather than store a missing view; this holds for
   * every field here.
   */
  @NonNull
  public final ImageView imgFold;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  public ItemScheduleFatherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFold,
      @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgFold = imgFold;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleFatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root returns detached and without
    // resolved layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleFatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_schedule_father, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleFatherBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.imgFold;
      ImageView imgFold = ViewBindings.findChildViewById(rootView, id);
      if (imgFold == null) {
        break missingId;
      }

      // Reached only if imgFold was found. A missing tvCount leaves id at R.id.tvCount for the
      // message.
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvCount and tvTitle are both TextViews, so their argument order must match the constructor
      // or the fields are silently swapped.
      return new ItemScheduleFatherBinding((ConstraintLayout) rootView, imgFold, tvCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
