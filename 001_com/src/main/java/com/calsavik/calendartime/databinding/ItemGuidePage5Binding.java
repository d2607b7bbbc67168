/*
 * Binds the item_guide_page_5 layout to typed view references. inflate builds the view tree from
 * that layout and passes its root to bind. bind finds seven required descendants by ID and stores
 * them, with the root, in the final fields. It either returns a binding with every field non-null
 * or throws, so callers never get a partial result. getRoot returns the root LinearLayout for the
 * caller to place on screen.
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

public final class ItemGuidePage5Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llClick1;

  @NonNull
  public final LinearLayout llClick2;

  @NonNull
  public final LinearLayout llClick3;

  @NonNull
  public final LinearLayout llClick4;

  @NonNull
  public final LinearLayout step0Line1;

  @NonNull
  public final LinearLayout step0Line2;

  @NonNull
  public final TextView tvTitle5;

  public ItemGuidePage5Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout llClick1,
      @NonNull LinearLayout llClick2, @NonNull LinearLayout llClick3,
      @NonNull LinearLayout llClick4, @NonNull LinearLayout step0Line1,
      @NonNull LinearLayout step0Line2, @NonNull TextView tvTitle5) {
    this.rootView = rootView;
    this.llClick1 = llClick1;
    this.llClick2 = llClick2;
    this.llClick3 = llClick3;
    this.llClick4 = llClick4;
    this.step0Line1 = step0Line1;
    this.step0Line2 = step0Line2;
    this.tvTitle5 = tvTitle5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuidePage5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePage5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so here the parent only supplies the root's
    // layout params. Attaching is done by the explicit addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_guide_page_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePage5Binding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out to report its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id is reassigned before each one. When a lookup returns
      // null, id still holds that view's ID as the labelled block is left.
      id = R.id.ll_click1;
      LinearLayout llClick1 = ViewBindings.findChildViewById(rootView, id);
      if (llClick1 == null) {
        break missingId;
      }

      id = R.id.ll_click2;
      LinearLayout llClick2 = ViewBindings.findChildViewById(rootView, id);
      if (llClick2 == null) {
        break missingId;
      }

      id = R.id.ll_click3;
      LinearLayout llClick3 = ViewBindings.findChildViewById(rootView, id);
      if (llClick3 == null) {
        break missingId;
      }

      id = R.id.ll_click4;
      LinearLayout llClick4 = ViewBindings.findChildViewById(rootView, id);
      if (llClick4 == null) {
        break missingId;
      }

      id = R.id.step0_line1;
      LinearLayout step0Line1 = ViewBindings.findChildViewById(rootView, id);
      if (step0Line1 == null) {
        break missingId;
      }

      id = R.id.step0_line2;
      LinearLayout step0Line2 = ViewBindings.findChildViewById(rootView, id);
      if (step0Line2 == null) {
        break missingId;
      }

      id = 2131299934;
      TextView tvTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle5 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, not looked up, so a root of another type fails here with
      // a ClassCastException rather than a missing-view error.
      return new ItemGuidePage5Binding((LinearLayout) rootView, llClick1, llClick2, llClick3,
          llClick4, step0Line1, step0Line2, tvTitle5);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
