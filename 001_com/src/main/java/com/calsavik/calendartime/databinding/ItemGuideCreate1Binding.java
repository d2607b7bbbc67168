/*
 * Binds the item_guide_create1 layout: a LinearLayout root holding four TextViews and one
 * ImageView. Both inflate overloads create the tree and hand it to bind. bind looks up the five
 * children in order and returns a binding only when all are present; otherwise it throws an error
 * naming the first missing id.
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

public final class ItemGuideCreate1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ivFlag1;

  @NonNull
  public final TextView ivFlag2;

  @NonNull
  public final TextView ivFlag3;

  @NonNull
  public final TextView ivFlag4;

  @NonNull
  public final ImageView planPhone;

  /**
   * Stores the references without checks. bind confirms each view exists before calling this.
   */
  public ItemGuideCreate1Binding(@NonNull LinearLayout rootView, @NonNull TextView ivFlag1,
      @NonNull TextView ivFlag2, @NonNull TextView ivFlag3, @NonNull TextView ivFlag4,
      @NonNull ImageView planPhone) {
    this.rootView = rootView;
    this.ivFlag1 = ivFlag1;
    this.ivFlag2 = ivFlag2;
    this.ivFlag3 = ivFlag3;
    this.ivFlag4 = ivFlag4;
    this.planPhone = planPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideCreate1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideCreate1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guide_create1, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideCreate1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivFlag1 through ivFlag4 are assigned to TextView locals, so a view of another class under
      // one of these ids throws ClassCastException at the assignment instead of the missing-id
      // error.
      id = R.id.iv_flag1;
      TextView ivFlag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag1 == null) {
        break missingId;
      }

      id = R.id.iv_flag2;
      TextView ivFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag2 == null) {
        break missingId;
      }

      id = R.id.iv_flag3;
      TextView ivFlag3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag3 == null) {
        break missingId;
      }

      id = R.id.iv_flag4;
      TextView ivFlag4 = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag4 == null) {
        break missingId;
      }

      id = R.id.plan_phone;
      ImageView planPhone = ViewBindings.findChildViewById(rootView, id);
      if (planPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed, so a missing child
      // is reported before a wrong root class would be.
      return new ItemGuideCreate1Binding((LinearLayout) rootView, ivFlag1, ivFlag2, ivFlag3,
          ivFlag4, planPhone);
    }
    // The message carries the full resource name of the first id not found, for example the
    // iv_flag3 entry when only the first two flags exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
