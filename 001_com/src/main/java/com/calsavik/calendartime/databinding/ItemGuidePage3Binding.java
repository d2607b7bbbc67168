/*
 * Binds the third guide page, keeping its root plus twelve child views: a step text, six step0Line
 * views and five effect texts. inflate creates the tree from the layout and passes it to bind,
 * which looks up each id in order and builds the binding only after every lookup succeeds. A
 * missing view stops bind with an exception naming the first absent id.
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

/** Binding for R.layout.item_guide_page_3, page 3 of the onboarding guide (GuideViewPagerAdapter). */
public final class ItemGuidePage3Binding implements ViewBinding {
  /**
   * The page root returned by getRoot; bind casts it to LinearLayout, so another root class throws
   * ClassCastException.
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
   * step0Line1 to step0Line5 are LinearLayout, but step0Line6 below is a TextView, so code
   * treating the six lines alike must allow for the different type.
   */
  @NonNull
  public final LinearLayout step0Line3;

  @NonNull
  public final LinearLayout step0Line4;

  @NonNull
  public final LinearLayout step0Line5;

  /**
   * bind casts the looked-up view to TextView, so a LinearLayout under step0_line6 would throw
   * ClassCastException.
   */
  @NonNull
  public final TextView step0Line6;

  @NonNull
  public final TextView tvEffect1;

  @NonNull
  public final TextView tvEffect2;

  @NonNull
  public final TextView tvEffect3;

  @NonNull
  public final TextView tvEffect4;

  @NonNull
  public final TextView tvEffect5;

  /**
   * Only bind calls this, after confirming all twelve child views exist.
   */
  private ItemGuidePage3Binding(@NonNull LinearLayout rootView, @NonNull TextView tvStep0, @NonNull LinearLayout step0Line1, @NonNull LinearLayout step0Line2, @NonNull LinearLayout step0Line3, @NonNull LinearLayout step0Line4, @NonNull LinearLayout step0Line5, @NonNull TextView step0Line6, @NonNull TextView tvEffect1, @NonNull TextView tvEffect2, @NonNull TextView tvEffect3, @NonNull TextView tvEffect4, @NonNull TextView tvEffect5) {
    this.rootView = rootView;
    this.tvStep0 = tvStep0;
    this.step0Line1 = step0Line1;
    this.step0Line2 = step0Line2;
    this.step0Line3 = step0Line3;
    this.step0Line4 = step0Line4;
    this.step0Line5 = step0Line5;
    this.step0Line6 = step0Line6;
    this.tvEffect1 = tvEffect1;
    this.tvEffect2 = tvEffect2;
    this.tvEffect3 = tvEffect3;
    this.tvEffect4 = tvEffect4;
    this.tvEffect5 = tvEffect5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without a parent; its layout_ attributes have no LayoutParams until a
   * container adds it.
   */
  @NonNull
  public static ItemGuidePage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuidePage3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for LayoutParams here; attachment is a separate step so
    // that bind receives the page root.
    View root = inflater.inflate(R.layout.item_guide_page_3, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuidePage3Binding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can name the failing view.
    int id;
    // A null lookup breaks out of the block straight to the exception; later ids are not checked.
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
      TextView step0Line6 = ViewBindings.findChildViewById(rootView, id);
      if (step0Line6 == null) {
        break missingId;
      }

      id = R.id.tv_effect1;
      TextView tvEffect1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect1 == null) {
        break missingId;
      }

      id = R.id.tv_effect2;
      TextView tvEffect2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect2 == null) {
        break missingId;
      }

      id = R.id.tv_effect3;
      TextView tvEffect3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect3 == null) {
        break missingId;
      }

      id = R.id.tv_effect4;
      TextView tvEffect4 = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect4 == null) {
        break missingId;
      }

      id = R.id.tv_effect5;
      TextView tvEffect5 = ViewBindings.findChildViewById(rootView, id);
      if (tvEffect5 == null) {
        break missingId;
      }

      // Every lookup in the block has passed, so no argument is null.
      return new ItemGuidePage3Binding((LinearLayout) rootView, tvStep0, step0Line1, step0Line2, step0Line3, step0Line4, step0Line5, step0Line6, tvEffect1, tvEffect2, tvEffect3, tvEffect4, tvEffect5);
    }
    // Converts the id to its full resource name, for example one ending in id/tv_effect2 when that
    // is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
