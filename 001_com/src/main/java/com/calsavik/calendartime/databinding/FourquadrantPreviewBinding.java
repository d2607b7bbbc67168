/*
 * Holds direct references to the views of the fourquadrant_preview layout, so callers can reach
 * them without repeated lookups. Either inflate overload turns the layout resource into a view
 * tree and hands it to bind. Callers may also call bind on a tree they inflated themselves. bind
 * looks up every required child by id in a fixed order and passes them all to the constructor,
 * whose final fields are set once. If any child is absent, bind stops at the first missing id and
 * throws rather than returning a partly filled object.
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

public final class FourquadrantPreviewBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. bind obtains it by casting the view it was
   * given, so the layout's root has to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView emptyGreen;

  @NonNull
  public final TextView emptyYellow;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final TextView line0;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final ImageView schedule22View;

  @NonNull
  public final ImageView scheduleAddquadrant;

  @NonNull
  public final ImageView scheduleRefrashFourQuadrant;

  @NonNull
  public final ImageView scheduleSetFourQuadrant;

  @NonNull
  public final ImageView scheduleState1;

  @NonNull
  public final ImageView scheduleState2;

  @NonNull
  public final ImageView scheduleState3;

  @NonNull
  public final ImageView scheduleState31;

  @NonNull
  public final ImageView scheduleState4;

  @NonNull
  public final ImageView scheduleState41;

  @NonNull
  public final TextView scheduleTitle1;

  @NonNull
  public final TextView scheduleTitle2;

  @NonNull
  public final TextView scheduleTitle3;

  @NonNull
  public final TextView scheduleTitle4;

  @NonNull
  public final TextView scheduleTitle5;

  @NonNull
  public final TextView scheduleTitle6;

  /**
   * Stores the given views as they are, with no lookups or checks of its own. bind is the path
   * that ensures each argument was found, so a direct caller is responsible for passing non-null
   * views. The argument order must match the call in bind, because many parameters share a type
   * and a swap would compile but wire the wrong view.
   */
  public FourquadrantPreviewBinding(@NonNull FrameLayout rootView, @NonNull TextView dateTv,
      @NonNull TextView emptyGreen, @NonNull TextView emptyYellow,
      @NonNull LinearLayout finishLayout, @NonNull TextView line0, @NonNull TextView line1,
      @NonNull TextView line2, @NonNull TextView line3, @NonNull ImageView schedule22View,
      @NonNull ImageView scheduleAddquadrant, @NonNull ImageView scheduleRefrashFourQuadrant,
      @NonNull ImageView scheduleSetFourQuadrant, @NonNull ImageView scheduleState1,
      @NonNull ImageView scheduleState2, @NonNull ImageView scheduleState3,
      @NonNull ImageView scheduleState31, @NonNull ImageView scheduleState4,
      @NonNull ImageView scheduleState41, @NonNull TextView scheduleTitle1,
      @NonNull TextView scheduleTitle2, @NonNull TextView scheduleTitle3,
      @NonNull TextView scheduleTitle4, @NonNull TextView scheduleTitle5,
      @NonNull TextView scheduleTitle6) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.emptyGreen = emptyGreen;
    this.emptyYellow = emptyYellow;
    this.finishLayout = finishLayout;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.schedule22View = schedule22View;
    this.scheduleAddquadrant = scheduleAddquadrant;
    this.scheduleRefrashFourQuadrant = scheduleRefrashFourQuadrant;
    this.scheduleSetFourQuadrant = scheduleSetFourQuadrant;
    this.scheduleState1 = scheduleState1;
    this.scheduleState2 = scheduleState2;
    this.scheduleState3 = scheduleState3;
    this.scheduleState31 = scheduleState31;
    this.scheduleState4 = scheduleState4;
    this.scheduleState41 = scheduleState41;
    this.scheduleTitle1 = scheduleTitle1;
    this.scheduleTitle2 = scheduleTitle2;
    this.scheduleTitle3 = scheduleTitle3;
    this.scheduleTitle4 = scheduleTitle4;
    this.scheduleTitle5 = scheduleTitle5;
    this.scheduleTitle6 = scheduleTitle6;
  }

  /**
   * Satisfies ViewBinding by returning the same FrameLayout passed to the constructor, which is
   * the view a caller attaches or sets as content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FourquadrantPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so parent only supplies layout parameters for the
   * root. Attachment, when requested, is done afterwards with addView, so the returned root is the
   * layout's own FrameLayout rather than the parent. Passing attachToParent true with a null
   * parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static FourquadrantPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fourquadrant_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required children in the order the fields are declared. id always holds the id
   * currently being searched, so the labelled block is left with that id still set. Example: if
   * dateTv and emptyGreen exist but emptyYellow does not, id is R.id.emptyYellow on exit, and
   * finishLayout and every later view are never searched.
   */
  @NonNull
  public static FourquadrantPreviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dateTv;
      // findChildViewById looks the id up under rootView and returns null rather than throwing
      // when it is absent. Each null check below relies on that.
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.emptyGreen;
      TextView emptyGreen = ViewBindings.findChildViewById(rootView, id);
      if (emptyGreen == null) {
        break missingId;
      }

      id = R.id.emptyYellow;
      TextView emptyYellow = ViewBindings.findChildViewById(rootView, id);
      if (emptyYellow == null) {
        break missingId;
      }

      id = R.id.finishLayout;
      LinearLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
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

      id = R.id.schedule22View;
      ImageView schedule22View = ViewBindings.findChildViewById(rootView, id);
      if (schedule22View == null) {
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

      id = R.id.scheduleState1;
      ImageView scheduleState1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState1 == null) {
        break missingId;
      }

      id = R.id.scheduleState2;
      ImageView scheduleState2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState2 == null) {
        break missingId;
      }

      id = R.id.scheduleState3;
      ImageView scheduleState3 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState3 == null) {
        break missingId;
      }

      id = R.id.scheduleState31;
      ImageView scheduleState31 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState31 == null) {
        break missingId;
      }

      id = R.id.scheduleState4;
      ImageView scheduleState4 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState4 == null) {
        break missingId;
      }

      id = R.id.scheduleState41;
      ImageView scheduleState41 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleState41 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle1;
      TextView scheduleTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle1 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle2;
      TextView scheduleTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle2 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle3;
      TextView scheduleTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle3 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle4;
      TextView scheduleTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle4 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle5;
      TextView scheduleTitle5 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle5 == null) {
        break missingId;
      }

      id = R.id.scheduleTitle6;
      TextView scheduleTitle6 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle6 == null) {
        break missingId;
      }

      // Reached only when all 24 children were found. The cast throws ClassCastException if bind
      // was handed a root of another type, which is a different failure from the missing-id path
      // below.
      return new FourquadrantPreviewBinding((FrameLayout) rootView, dateTv, emptyGreen,
          emptyYellow, finishLayout, line0, line1, line2, line3, schedule22View,
          scheduleAddquadrant, scheduleRefrashFourQuadrant, scheduleSetFourQuadrant,
          scheduleState1, scheduleState2, scheduleState3, scheduleState31, scheduleState4,
          scheduleState41, scheduleTitle1, scheduleTitle2, scheduleTitle3, scheduleTitle4,
          scheduleTitle5, scheduleTitle6);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing line2 yields a message ending in id/line2 instead of a raw integer. The
    // NullPointerException signals that the layout lacks a view this class requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
