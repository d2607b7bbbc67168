/*
 * Binds the second guide page and keeps references to its root and fifteen child views: a step
 * text, two step lines, and four option rows that each pair an image with a text. inflate builds
 * the tree from the layout and hands it to bind, which resolves each id in declaration order and
 * constructs the binding only when every view was found. The first missing view aborts with an
 * exception that names its resource, so a binding never holds a null field.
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

/** Binding for R.layout.item_guide_page_2, page 2 of the onboarding guide (GuideViewPagerAdapter). */
public final class ItemGuidePage2Binding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it, and bind casts it to LinearLayout after all child
   * lookups succeed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvStep0;

  @NonNull
  public final LinearLayout step0Line1;

  @NonNull
  public final LinearLayout step0Line2;

  /**
   * The haveOption, ivHave and tvHave fields use matching suffixes 1 to 4, and bind resolves each
   * group in full before moving to the next group.
   */
  @NonNull
  public final LinearLayout haveOption1;

  @NonNull
  public final LinearLayout haveOption2;

  @NonNull
  public final LinearLayout haveOption3;

  @NonNull
  public final LinearLayout haveOption4;

  /**
   * Typed ImageView; bind casts the lookup result on assignment, so a different view class under
   * this id throws ClassCastException there.
   */
  @NonNull
  public final ImageView ivHave1;

  @NonNull
  public final ImageView ivHave2;

  @NonNull
  public final ImageView ivHave3;

  @NonNull
  public final ImageView ivHave4;

  @NonNull
  public final TextView tvHave1;

  @NonNull
  public final TextView tvHave2;

  @NonNull
  public final TextView tvHave3;

  @NonNull
  public final TextView tvHave4;

  /**
   * Private; instances come only from bind, after each of the sixteen arguments has been checked.
   */
  private ItemGuidePage2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvStep0, @NonNull LinearLayout step0Line1, @NonNull LinearLayout step0Line2, @NonNull LinearLayout haveOption1, @NonNull LinearLayout haveOption2, @NonNull LinearLayout haveOption3, @NonNull LinearLayout haveOption4, @NonNull ImageView ivHave1, @NonNull ImageView ivHave2, @NonNull ImageView ivHave3, @NonNull ImageView ivHave4, @NonNull TextView tvHave1, @NonNull TextView tvHave2, @NonNull TextView tvHave3, @NonNull TextView tvHave4) {
    this.rootView = rootView;
    this.tvStep0 = tvStep0;
    this.step0Line1 = step0Line1;
    this.step0Line2 = step0Line2;
    this.haveOption1 = haveOption1;
    this.haveOption2 = haveOption2;
    this.haveOption3 = haveOption3;
    this.haveOption4 = haveOption4;
    this.ivHave1 = ivHave1;
    this.ivHave2 = ivHave2;
    this.ivHave3 = ivHave3;
    this.ivHave4 = ivHave4;
    this.tvHave1 = tvHave1;
    this.tvHave2 = tvHave2;
    this.tvHave3 = tvHave3;
    this.tvHave4 = tvHave4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater creates no LayoutParams for the root and the root is not
   * attached anywhere.
   */
  @NonNull
  public static ItemGuidePage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePage2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the page root itself; with true,
    // the parent would be returned and passed to bind instead.
    View root = inflater.inflate(R.layout.item_guide_page_2, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePage2Binding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress, which the error path reads after a break.
    int id;
    // Breaking out of this labeled block skips the return, so control reaches the exception only
    // when some lookup returned null.
    missingId: {
      id = R.id.tv_step0;
      TextView tvStep0 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep0 == null) {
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

      id = R.id.have_option1;
      LinearLayout haveOption1 = ViewBindings.findChildViewById(rootView, id);
      if (haveOption1 == null) {
        break missingId;
      }

      id = R.id.have_option2;
      LinearLayout haveOption2 = ViewBindings.findChildViewById(rootView, id);
      if (haveOption2 == null) {
        break missingId;
      }

      id = R.id.have_option3;
      LinearLayout haveOption3 = ViewBindings.findChildViewById(rootView, id);
      if (haveOption3 == null) {
        break missingId;
      }

      id = R.id.have_option4;
      LinearLayout haveOption4 = ViewBindings.findChildViewById(rootView, id);
      if (haveOption4 == null) {
        break missingId;
      }

      id = R.id.iv_have1;
      ImageView ivHave1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHave1 == null) {
        break missingId;
      }

      id = R.id.iv_have2;
      ImageView ivHave2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHave2 == null) {
        break missingId;
      }

      id = R.id.iv_have3;
      ImageView ivHave3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHave3 == null) {
        break missingId;
      }

      id = R.id.iv_have4;
      ImageView ivHave4 = ViewBindings.findChildViewById(rootView, id);
      if (ivHave4 == null) {
        break missingId;
      }

      id = R.id.tv_have1;
      TextView tvHave1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHave1 == null) {
        break missingId;
      }

      id = R.id.tv_have2;
      TextView tvHave2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHave2 == null) {
        break missingId;
      }

      id = R.id.tv_have3;
      TextView tvHave3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHave3 == null) {
        break missingId;
      }

      id = R.id.tv_have4;
      TextView tvHave4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHave4 == null) {
        break missingId;
      }

      // All fifteen child lookups succeeded, so every constructor argument is non-null.
      return new ItemGuidePage2Binding((LinearLayout) rootView, tvStep0, step0Line1, step0Line2, haveOption1, haveOption2, haveOption3, haveOption4, ivHave1, ivHave2, ivHave3, ivHave4, tvHave1, tvHave2, tvHave3, tvHave4);
    }
    // The message carries the full resource name, for example a name ending in id/have_option3
    // when that row is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order appears in the message; a layout lacking several
    // views needs several rounds to surface them all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
