/*
 * Binds the fourth guide page, holding its root, a title text and seven step0Line rows. Both
 * inflate paths create the tree from the layout and pass it to bind, which checks each id in
 * declaration order before calling the private constructor. The first id that cannot be found ends
 * bind with an exception naming it, so every field of a returned binding is non-null.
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

/** Binding for R.layout.item_guide_page_4, page 4 of the onboarding guide (GuideViewPagerAdapter). */
public final class ItemGuidePage4Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout, so another root class fails
   * there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The seven step0Line rows are resolved by bind in this same order, from 1 to 7.
   */
  @NonNull
  public final LinearLayout step0Line1;

  @NonNull
  public final LinearLayout step0Line2;

  @NonNull
  public final LinearLayout step0Line3;

  @NonNull
  public final LinearLayout step0Line4;

  @NonNull
  public final LinearLayout step0Line5;

  @NonNull
  public final LinearLayout step0Line6;

  @NonNull
  public final LinearLayout step0Line7;

  /**
   * Private, so instances come only from bind after all eight child lookups succeed.
   */
  private ItemGuidePage4Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout step0Line1, @NonNull LinearLayout step0Line2, @NonNull LinearLayout step0Line3, @NonNull LinearLayout step0Line4, @NonNull LinearLayout step0Line5, @NonNull LinearLayout step0Line6, @NonNull LinearLayout step0Line7) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.step0Line1 = step0Line1;
    this.step0Line2 = step0Line2;
    this.step0Line3 = step0Line3;
    this.step0Line4 = step0Line4;
    this.step0Line5 = step0Line5;
    this.step0Line6 = step0Line6;
    this.step0Line7 = step0Line7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams and is not attached.
   */
  @NonNull
  public static ItemGuidePage4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePage4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the page root; attaching to the parent is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_guide_page_4, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePage4Binding bind(@NonNull View rootView) {
    // Keeps the id being resolved, so the error path can report it.
    int id;
    // A failed lookup breaks here, skipping the return and any remaining lookups.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      id = R.id.step0_line3;
      LinearLayout step0Line3 = ViewBindings.findChildViewById(rootView, id);
      if (step0Line3 == null) {
        break missingId;
      }

      id = R.id.step0_line4;
      LinearLayout step0Line4 = ViewBindings.findChildViewById(rootView, id);
      if (step0Line4 == null) {
        break missingId;
      }

      id = R.id.step0_line5;
      LinearLayout step0Line5 = ViewBindings.findChildViewById(rootView, id);
      if (step0Line5 == null) {
        break missingId;
      }

      id = R.id.step0_line6;
      LinearLayout step0Line6 = ViewBindings.findChildViewById(rootView, id);
      if (step0Line6 == null) {
        break missingId;
      }

      id = R.id.step0_line7;
      LinearLayout step0Line7 = ViewBindings.findChildViewById(rootView, id);
      if (step0Line7 == null) {
        break missingId;
      }

      // Reached only once the title and all seven rows were found.
      return new ItemGuidePage4Binding((LinearLayout) rootView, tvTitle, step0Line1, step0Line2, step0Line3, step0Line4, step0Line5, step0Line6, step0Line7);
    }
    // Turns the id into its resource name, for example one ending in id/step0_line4 when that row
    // is the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
