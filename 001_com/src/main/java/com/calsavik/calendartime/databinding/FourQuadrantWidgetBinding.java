/*
 * Binds the four_quadrant_widget layout: a LinearLayout root holding twenty required children.
 * They are four ListViews, ten TextViews (including an empty-prefixed one sharing each list's
 * colour word and four numbered line views), four ImageViews, a FrameLayout and a RelativeLayout.
 * inflate builds the tree and passes it to bind. bind looks the children up in alphabetical order
 * of field name and stops at the first missing one, throwing a NullPointerException that names it.
 * The constructor takes every view by position, so its parameter order must match the order bind
 * passes them in.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FourQuadrantWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * blueList, greenList, redList and yellowList are the four ListViews; each has a TextView named
   * empty plus the same colour word, and bind requires all eight.
   */
  @NonNull
  public final ListView blueList;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView emptyBlue;

  @NonNull
  public final TextView emptyGreen;

  @NonNull
  public final TextView emptyRed;

  @NonNull
  public final TextView emptyYellow;

  @NonNull
  public final ListView greenList;

  /**
   * line0 to line3 are four separate required TextViews. bind checks them in numeric order, so a
   * missing line2 is reported only if line0 and line1 were found.
   */
  @NonNull
  public final TextView line0;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  /**
   * mFlRoot44 is found by id among the root's children, so it is a descendant of the root, not the
   * root itself.
   */
  @NonNull
  public final FrameLayout mFlRoot44;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVipFourQuadrant;

  @NonNull
  public final ListView redList;

  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final ImageView scheduleAddquadrant;

  @NonNull
  public final ImageView scheduleRefrashFourQuadrant;

  @NonNull
  public final ImageView scheduleSetFourQuadrant;

  @NonNull
  public final ListView yellowList;

  /**
   * One argument per field, twenty-one in all. Neighbouring parameters often share a type (ten are
   * TextViews, four are ListViews), so swapping two of them still compiles but stores the wrong
   * view in each field.
   */
  public FourQuadrantWidgetBinding(@NonNull LinearLayout rootView, @NonNull ListView blueList,
      @NonNull TextView dateTv, @NonNull TextView emptyBlue, @NonNull TextView emptyGreen,
      @NonNull TextView emptyRed, @NonNull TextView emptyYellow, @NonNull ListView greenList,
      @NonNull TextView line0, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView line3, @NonNull FrameLayout mFlRoot44, @NonNull RelativeLayout notUseLayout,
      @NonNull TextView openVipFourQuadrant, @NonNull ListView redList,
      @NonNull ImageView rootImage,
      @NonNull ImageView scheduleAddquadrant, @NonNull ImageView scheduleRefrashFourQuadrant,
      @NonNull ImageView scheduleSetFourQuadrant, @NonNull ListView yellowList) {
    this.rootView = rootView;
    this.blueList = blueList;
    this.dateTv = dateTv;
    this.emptyBlue = emptyBlue;
    this.emptyGreen = emptyGreen;
    this.emptyRed = emptyRed;
    this.emptyYellow = emptyYellow;
    this.greenList = greenList;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.mFlRoot44 = mFlRoot44;
    this.notUseLayout = notUseLayout;
    this.openVipFourQuadrant = openVipFourQuadrant;
    this.redList = redList;
    this.rootImage = rootImage;
    this.scheduleAddquadrant = scheduleAddquadrant;
    this.scheduleRefrashFourQuadrant = scheduleRefrashFourQuadrant;
    this.scheduleSetFourQuadrant = scheduleSetFourQuadrant;
    this.yellowList = yellowList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FourQuadrantWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FourQuadrantWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the inflated root its layout params while attach stays false; addView below
    // performs the attach only when requested.
    View root = inflater.inflate(R.layout.four_quadrant_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FourQuadrantWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error
    int id;
    // Lookups run in the same order as the constructor parameters, and on the first null the block
    // is left with id still holding that view's id. Example: if dateTv and line3 are both missing,
    // only dateTv is reported, since the search ends before line3 is looked up.
    missingId: {
      id = R.id.blueList;
      ListView blueList = ViewBindings.findChildViewById(rootView, id);
      if (blueList == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.emptyBlue;
      TextView emptyBlue = ViewBindings.findChildViewById(rootView, id);
      if (emptyBlue == null) {
        break missingId;
      }

      id = R.id.emptyGreen;
      TextView emptyGreen = ViewBindings.findChildViewById(rootView, id);
      if (emptyGreen == null) {
        break missingId;
      }

      id = R.id.emptyRed;
      TextView emptyRed = ViewBindings.findChildViewById(rootView, id);
      if (emptyRed == null) {
        break missingId;
      }

      id = R.id.emptyYellow;
      TextView emptyYellow = ViewBindings.findChildViewById(rootView, id);
      if (emptyYellow == null) {
        break missingId;
      }

      id = R.id.greenList;
      ListView greenList = ViewBindings.findChildViewById(rootView, id);
      if (greenList == null) {
        break missingId;
      }

      id = R.id.line0;
      TextView line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.mFlRoot44;
      FrameLayout mFlRoot44 = ViewBindings.findChildViewById(rootView, id);
      if (mFlRoot44 == null) {
        break missingId;
      }

      id = R.id.notUseLayout;
      // The RelativeLayout is required like every other child; if it is absent from the layout,
      // binding fails here even though no other lookup depends on it.
      RelativeLayout notUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (notUseLayout == null) {
        break missingId;
      }

      // Lookup order follows field names, not position in the layout, so the reported view is the
      // alphabetically first missing one.
      id = R.id.openVipFourQuadrant;
      TextView openVipFourQuadrant = ViewBindings.findChildViewById(rootView, id);
      if (openVipFourQuadrant == null) {
        break missingId;
      }

      id = R.id.redList;
      ListView redList = ViewBindings.findChildViewById(rootView, id);
      if (redList == null) {
        break missingId;
      }

      id = R.id.rootImage;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.scheduleAddquadrant;
      ImageView scheduleAddquadrant = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAddquadrant == null) {
        break missingId;
      }

      id = R.id.scheduleRefrashFourQuadrant;
      ImageView scheduleRefrashFourQuadrant = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefrashFourQuadrant == null) {
        break missingId;
      }

      id = R.id.scheduleSetFourQuadrant;
      ImageView scheduleSetFourQuadrant = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSetFourQuadrant == null) {
        break missingId;
      }

      id = R.id.yellowList;
      ListView yellowList = ViewBindings.findChildViewById(rootView, id);
      if (yellowList == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException rather than a missing-view error.
      return new FourQuadrantWidgetBinding((LinearLayout) rootView, blueList, dateTv, emptyBlue,
          emptyGreen, emptyRed, emptyYellow, greenList, line0, line1, line2, line3, mFlRoot44,
          notUseLayout, openVipFourQuadrant, redList, rootImage, scheduleAddquadrant,
          scheduleRefrashFourQuadrant, scheduleSetFourQuadrant, yellowList);
    }
    // getResourceName gives the full resource name of the id left in id, the first lookup that
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
