/*
 * Binds the inflated punch_card_project_widget_44_preview layout to typed fields for its forty-two
 * child views. Like the widget binding, both inflate overloads funnel into bind, which resolves
 * each child id under the root in a fixed order and builds the instance only when none is missing;
 * otherwise it throws, naming the first absent id. Most fields come in numbered groups:
 * LinearLayout or FrameLayout item containers, two progress images, and ImageView/TextView pairs
 * named line…Img and line…Title. Five ids (dateTv44, punchCardProjectSet44, targetAdd44,
 * targetRefrash44, top) also appear in PunchCardProject44WidgetBinding, with the same view types.
 * The instance keeps no state beyond these final references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class PunchCardProjectWidget44PreviewBinding implements ViewBinding {
  /**
   * Root of the layout returned by getRoot; bind casts its argument to FrameLayout only after
   * every child lookup succeeds, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * dateTv44 has the same id and TextView type as the field of that name in
   * PunchCardProject44WidgetBinding.
   */
  @NonNull
  public final TextView dateTv44;

  /**
   * Each child field has the type bind assigns it; because findChildViewById is generic, a view
   * found under the id but of another class fails in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout hasProLayout;

  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final LinearLayout item11;

  @NonNull
  public final LinearLayout item21;

  @NonNull
  public final LinearLayout item22;

  @NonNull
  public final LinearLayout item31;

  @NonNull
  public final LinearLayout item32;

  @NonNull
  public final LinearLayout item41;

  /**
   * item42 is bound as a FrameLayout, while the item containers declared before it are
   * LinearLayouts, so the layout must keep it as a FrameLayout or bind fails on the assignment.
   */
  @NonNull
  public final FrameLayout item42;

  /**
   * item42Progress is a separate ImageView with its own id, found anywhere below the root and not
   * looked up through item42.
   */
  @NonNull
  public final ImageView item42Progress;

  /**
   * item51 is the second FrameLayout container, paired with item51Progress just as item42 is
   * paired with item42Progress.
   */
  @NonNull
  public final FrameLayout item51;

  @NonNull
  public final ImageView item51Progress;

  @NonNull
  public final LinearLayout item52;

  @NonNull
  public final LinearLayout item61;

  /**
   * From here the fields come in ImageView and TextView pairs that share a number, declared and
   * looked up as image first, then title.
   */
  @NonNull
  public final ImageView line11Img;

  @NonNull
  public final TextView line11Title;

  @NonNull
  public final ImageView line1Img;

  @NonNull
  public final TextView line1Title;

  @NonNull
  public final ImageView line21Img;

  @NonNull
  public final TextView line21Title;

  @NonNull
  public final ImageView line22Img;

  @NonNull
  public final TextView line22Title;

  @NonNull
  public final ImageView line31Img;

  @NonNull
  public final TextView line31Title;

  @NonNull
  public final ImageView line32Img;

  @NonNull
  public final TextView line32Title;

  @NonNull
  public final ImageView line41Img;

  @NonNull
  public final TextView line41Title;

  @NonNull
  public final ImageView line42Img;

  @NonNull
  public final TextView line42Title;

  @NonNull
  public final ImageView line51Img;

  @NonNull
  public final TextView line51Title;

  @NonNull
  public final ImageView line52Img;

  @NonNull
  public final TextView line52Title;

  @NonNull
  public final ImageView line61Img;

  @NonNull
  public final TextView line61Title;

  /**
   * punchCardProjectSet44, targetAdd44, targetRefrash44 and top share ids and view types with the
   * fields of the same names in PunchCardProject44WidgetBinding.
   */
  @NonNull
  public final ImageView punchCardProjectSet44;

  @NonNull
  public final ImageView rView;

  @NonNull
  public final ImageView targetAdd44;

  @NonNull
  public final ImageView targetRefrash44;

  @NonNull
  public final LinearLayout top;

  /**
   * Only stores references and performs no checks; the parameter order here is the order bind
   * looks the views up.
   */
  public PunchCardProjectWidget44PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dateTv44, @NonNull LinearLayout hasProLayout,
      @NonNull LinearLayout item1, @NonNull LinearLayout item11,
      @NonNull LinearLayout item21, @NonNull LinearLayout item22,
      @NonNull LinearLayout item31, @NonNull LinearLayout item32,
      @NonNull LinearLayout item41, @NonNull FrameLayout item42,
      @NonNull ImageView item42Progress, @NonNull FrameLayout item51,
      @NonNull ImageView item51Progress, @NonNull LinearLayout item52,
      @NonNull LinearLayout item61, @NonNull ImageView line11Img,
      @NonNull TextView line11Title, @NonNull ImageView line1Img,
      @NonNull TextView line1Title, @NonNull ImageView line21Img,
      @NonNull TextView line21Title, @NonNull ImageView line22Img,
      @NonNull TextView line22Title, @NonNull ImageView line31Img,
      @NonNull TextView line31Title, @NonNull ImageView line32Img,
      @NonNull TextView line32Title, @NonNull ImageView line41Img,
      @NonNull TextView line41Title, @NonNull ImageView line42Img,
      @NonNull TextView line42Title, @NonNull ImageView line51Img,
      @NonNull TextView line51Title, @NonNull ImageView line52Img,
      @NonNull TextView line52Title, @NonNull ImageView line61Img,
      @NonNull TextView line61Title, @NonNull ImageView punchCardProjectSet44,
      @NonNull ImageView rView, @NonNull ImageView targetAdd44,
      @NonNull ImageView targetRefrash44, @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.dateTv44 = dateTv44;
    this.hasProLayout = hasProLayout;
    this.item1 = item1;
    this.item11 = item11;
    this.item21 = item21;
    this.item22 = item22;
    this.item31 = item31;
    this.item32 = item32;
    this.item41 = item41;
    this.item42 = item42;
    this.item42Progress = item42Progress;
    this.item51 = item51;
    this.item51Progress = item51Progress;
    this.item52 = item52;
    this.item61 = item61;
    this.line11Img = line11Img;
    this.line11Title = line11Title;
    this.line1Img = line1Img;
    this.line1Title = line1Title;
    this.line21Img = line21Img;
    this.line21Title = line21Title;
    this.line22Img = line22Img;
    this.line22Title = line22Title;
    this.line31Img = line31Img;
    this.line31Title = line31Title;
    this.line32Img = line32Img;
    this.line32Title = line32Title;
    this.line41Img = line41Img;
    this.line41Title = line41Title;
    this.line42Img = line42Img;
    this.line42Title = line42Title;
    this.line51Img = line51Img;
    this.line51Title = line51Title;
    this.line52Img = line52Img;
    this.line52Title = line52Title;
    this.line61Img = line61Img;
    this.line61Title = line61Title;
    this.punchCardProjectSet44 = punchCardProjectSet44;
    this.rView = rView;
    this.targetAdd44 = targetAdd44;
    this.targetRefrash44 = targetRefrash44;
    this.top = top;
  }

  /**
   * Returns the same view that bind received and inflate created, so displaying or attaching it
   * shows the whole layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's XML layout params are ignored,
   * and the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static PunchCardProjectWidget44PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchCardProjectWidget44PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; passing parent only lets it build the root's layout
    // params, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.punch_card_project_widget_44_preview, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose descendants carry all forty-two required ids, including one inflated
   * elsewhere; each call searches the tree again.
   */
  @NonNull
  public static PunchCardProjectWidget44PreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and reaching the error
    // path, with id still holding the value that was tried last.
    missingId: {
      id = R.id.dateTv44;
      TextView dateTv44 = ViewBindings.findChildViewById(rootView, id);
      if (dateTv44 == null) {
        break missingId;
      }

      id = R.id.hasProLayout;
      LinearLayout hasProLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasProLayout == null) {
        break missingId;
      }

      id = R.id.item1;
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item11;
      LinearLayout item11 = ViewBindings.findChildViewById(rootView, id);
      if (item11 == null) {
        break missingId;
      }

      id = R.id.item21;
      LinearLayout item21 = ViewBindings.findChildViewById(rootView, id);
      if (item21 == null) {
        break missingId;
      }

      id = R.id.item22;
      LinearLayout item22 = ViewBindings.findChildViewById(rootView, id);
      if (item22 == null) {
        break missingId;
      }

      id = R.id.item31;
      LinearLayout item31 = ViewBindings.findChildViewById(rootView, id);
      if (item31 == null) {
        break missingId;
      }

      id = R.id.item32;
      LinearLayout item32 = ViewBindings.findChildViewById(rootView, id);
      if (item32 == null) {
        break missingId;
      }

      id = R.id.item41;
      LinearLayout item41 = ViewBindings.findChildViewById(rootView, id);
      if (item41 == null) {
        break missingId;
      }

      // Assigned to a FrameLayout variable, so a view with this id that is a LinearLayout, like
      // its neighbours, would throw ClassCastException here.
      id = R.id.item42;
      FrameLayout item42 = ViewBindings.findChildViewById(rootView, id);
      if (item42 == null) {
        break missingId;
      }

      // findChildViewById searches the descendants of rootView's children, so this image is found
      // whether or not it sits inside item42.
      id = R.id.item42Progress;
      ImageView item42Progress = ViewBindings.findChildViewById(rootView, id);
      if (item42Progress == null) {
        break missingId;
      }

      id = R.id.item51;
      FrameLayout item51 = ViewBindings.findChildViewById(rootView, id);
      if (item51 == null) {
        break missingId;
      }

      id = R.id.item51Progress;
      ImageView item51Progress = ViewBindings.findChildViewById(rootView, id);
      if (item51Progress == null) {
        break missingId;
      }

      id = R.id.item52;
      LinearLayout item52 = ViewBindings.findChildViewById(rootView, id);
      if (item52 == null) {
        break missingId;
      }

      id = R.id.item61;
      LinearLayout item61 = ViewBindings.findChildViewById(rootView, id);
      if (item61 == null) {
        break missingId;
      }

      // line11Img is looked up before line1Img because lookups follow the constructor's parameter
      // order; that order decides which id is reported when several are missing.
      id = R.id.line11Img;
      ImageView line11Img = ViewBindings.findChildViewById(rootView, id);
      if (line11Img == null) {
        break missingId;
      }

      id = R.id.line11Title;
      TextView line11Title = ViewBindings.findChildViewById(rootView, id);
      if (line11Title == null) {
        break missingId;
      }

      id = R.id.line1Img;
      ImageView line1Img = ViewBindings.findChildViewById(rootView, id);
      if (line1Img == null) {
        break missingId;
      }

      id = R.id.line1Title;
      TextView line1Title = ViewBindings.findChildViewById(rootView, id);
      if (line1Title == null) {
        break missingId;
      }

      id = R.id.line21Img;
      ImageView line21Img = ViewBindings.findChildViewById(rootView, id);
      if (line21Img == null) {
        break missingId;
      }

      id = R.id.line21Title;
      TextView line21Title = ViewBindings.findChildViewById(rootView, id);
      if (line21Title == null) {
        break missingId;
      }

      id = R.id.line22Img;
      ImageView line22Img = ViewBindings.findChildViewById(rootView, id);
      if (line22Img == null) {
        break missingId;
      }

      id = R.id.line22Title;
      TextView line22Title = ViewBindings.findChildViewById(rootView, id);
      if (line22Title == null) {
        break missingId;
      }

      id = R.id.line31Img;
      ImageView line31Img = ViewBindings.findChildViewById(rootView, id);
      if (line31Img == null) {
        break missingId;
      }

      id = R.id.line31Title;
      TextView line31Title = ViewBindings.findChildViewById(rootView, id);
      if (line31Title == null) {
        break missingId;
      }

      id = R.id.line32Img;
      ImageView line32Img = ViewBindings.findChildViewById(rootView, id);
      if (line32Img == null) {
        break missingId;
      }

      id = R.id.line32Title;
      TextView line32Title = ViewBindings.findChildViewById(rootView, id);
      if (line32Title == null) {
        break missingId;
      }

      id = R.id.line41Img;
      ImageView line41Img = ViewBindings.findChildViewById(rootView, id);
      if (line41Img == null) {
        break missingId;
      }

      id = R.id.line41Title;
      TextView line41Title = ViewBindings.findChildViewById(rootView, id);
      if (line41Title == null) {
        break missingId;
      }

      id = R.id.line42Img;
      ImageView line42Img = ViewBindings.findChildViewById(rootView, id);
      if (line42Img == null) {
        break missingId;
      }

      id = R.id.line42Title;
      TextView line42Title = ViewBindings.findChildViewById(rootView, id);
      if (line42Title == null) {
        break missingId;
      }

      id = R.id.line51Img;
      ImageView line51Img = ViewBindings.findChildViewById(rootView, id);
      if (line51Img == null) {
        break missingId;
      }

      id = R.id.line51Title;
      TextView line51Title = ViewBindings.findChildViewById(rootView, id);
      if (line51Title == null) {
        break missingId;
      }

      id = R.id.line52Img;
      ImageView line52Img = ViewBindings.findChildViewById(rootView, id);
      if (line52Img == null) {
        break missingId;
      }

      id = R.id.line52Title;
      TextView line52Title = ViewBindings.findChildViewById(rootView, id);
      if (line52Title == null) {
        break missingId;
      }

      id = R.id.line61Img;
      ImageView line61Img = ViewBindings.findChildViewById(rootView, id);
      if (line61Img == null) {
        break missingId;
      }

      id = R.id.line61Title;
      TextView line61Title = ViewBindings.findChildViewById(rootView, id);
      if (line61Title == null) {
        break missingId;
      }

      // The remaining lookups cover the ids that this layout shares with the widget binding, plus
      // rView.
      id = R.id.punchCardProjectSet44;
      ImageView punchCardProjectSet44 = ViewBindings.findChildViewById(rootView, id);
      if (punchCardProjectSet44 == null) {
        break missingId;
      }

      id = R.id.rView;
      ImageView rView = ViewBindings.findChildViewById(rootView, id);
      if (rView == null) {
        break missingId;
      }

      id = R.id.targetAdd44;
      ImageView targetAdd44 = ViewBindings.findChildViewById(rootView, id);
      if (targetAdd44 == null) {
        break missingId;
      }

      id = R.id.targetRefrash44;
      ImageView targetRefrash44 = ViewBindings.findChildViewById(rootView, id);
      if (targetRefrash44 == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all forty-two lookups returned views, so every field of the new instance
      // is non-null.
      return new PunchCardProjectWidget44PreviewBinding((FrameLayout) rootView, dateTv44,
          hasProLayout, item1, item11, item21, item22, item31, item32, item41, item42,
          item42Progress, item51, item51Progress, item52, item61, line11Img, line11Title, line1Img,
          line1Title, line21Img, line21Title, line22Img, line22Title, line31Img, line31Title,
          line32Img, line32Title, line41Img, line41Title, line42Img, line42Title, line51Img,
          line51Title, line52Img, line52Title, line61Img, line61Title, punchCardProjectSet44, rView,
          targetAdd44, targetRefrash44, top);
    }
    // Converts the last id tried into its resource name; e.g. if every view through item41 is
    // found but item42 is absent, id equals R.id.item42, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported at bind time as a NullPointerException, not later when one of
    // the fields is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
