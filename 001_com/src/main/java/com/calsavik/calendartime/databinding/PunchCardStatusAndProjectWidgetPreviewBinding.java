/*
 * Gives typed access to the views of the punch_card_status_and_project_widget_preview layout: a
 * FrameLayout root plus 37 child views, each held in a public final field. Either inflate overload
 * inflates the layout and hands the root to bind. bind can also be called directly on a view tree
 * that was inflated elsewhere. bind looks up every child by resource ID and constructs the object
 * only when all of them are found, so a caller never receives a binding with a null field. getRoot
 * returns the same root view that bind received.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CompletedView;

public final class PunchCardStatusAndProjectWidgetPreviewBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to FrameLayout, so binding a tree whose
   * root is some other type fails with ClassCastException instead of producing an object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout clickArea;

  /**
   * Typed as the app's CompletedView. The view with ID complateView must be of that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CompletedView complateView;

  @NonNull
  public final ImageView dashedLine;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView finishNum;

  @NonNull
  public final LinearLayout finishProLayout1;

  @NonNull
  public final TextView finishTip;

  @NonNull
  public final LinearLayout hasProLayout;

  /**
   * The item fields and their Progress images are each looked up from the root independently. bind
   * does not check that itemNProgress sits inside itemN, so moving one in the layout still binds
   * as long as the ID exists.
   */
  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final ImageView item1Progress;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final ImageView item2Progress;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final ImageView item3Progress;

  /**
   * Unlike the line2 and line3 groups, the first group has only Img, Linear and Title, with no
   * Text view. Code that treats the three groups alike must allow for that.
   */
  @NonNull
  public final ImageView line1Img;

  @NonNull
  public final LinearLayout line1Linear;

  @NonNull
  public final TextView line1Title;

  @NonNull
  public final ImageView line2Img;

  @NonNull
  public final LinearLayout line2Linear;

  @NonNull
  public final TextView line2Text;

  @NonNull
  public final TextView line2Title;

  @NonNull
  public final ImageView line3Img;

  @NonNull
  public final LinearLayout line3Linear;

  @NonNull
  public final TextView line3Text;

  @NonNull
  public final TextView line3Title;

  @NonNull
  public final TextView noFinishNum;

  @NonNull
  public final TextView noFinishTip;

  @NonNull
  public final LinearLayout noProLayout1;

  @NonNull
  public final ImageView proImg;

  @NonNull
  public final LinearLayout punchCardBottom;

  @NonNull
  public final TextView punchCardRate;

  /**
   * Filled from the resource ID rootView1, not from an ID that matches this field's name. Renaming
   * either the field or the ID means updating the lookup in bind to keep them paired.
   */
  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final ImageView statusAndProjectSet;

  @NonNull
  public final ImageView targetAdd42;

  @NonNull
  public final ImageView targetRefrash42;

  @NonNull
  public final TextView todayTip;

  @NonNull
  public final LinearLayout top;

  public PunchCardStatusAndProjectWidgetPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout clickArea, @NonNull CompletedView complateView,
      @NonNull ImageView dashedLine, @NonNull TextView dateTv, @NonNull TextView finishNum,
      @NonNull LinearLayout finishProLayout1, @NonNull TextView finishTip,
      @NonNull LinearLayout hasProLayout, @NonNull FrameLayout item1,
      @NonNull ImageView item1Progress, @NonNull FrameLayout item2,
      @NonNull ImageView item2Progress, @NonNull FrameLayout item3,
      @NonNull ImageView item3Progress, @NonNull ImageView line1Img,
      @NonNull LinearLayout line1Linear, @NonNull TextView line1Title, @NonNull ImageView line2Img,
      @NonNull LinearLayout line2Linear, @NonNull TextView line2Text, @NonNull TextView line2Title,
      @NonNull ImageView line3Img, @NonNull LinearLayout line3Linear, @NonNull TextView line3Text,
      @NonNull TextView line3Title, @NonNull TextView noFinishNum, @NonNull TextView noFinishTip,
      @NonNull LinearLayout noProLayout1, @NonNull ImageView proImg,
      @NonNull LinearLayout punchCardBottom, @NonNull TextView punchCardRate,
      @NonNull ImageView rootImage, @NonNull ImageView statusAndProjectSet,
      @NonNull ImageView targetAdd42, @NonNull ImageView targetRefrash42, @NonNull TextView todayTip,
      @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.complateView = complateView;
    this.dashedLine = dashedLine;
    this.dateTv = dateTv;
    this.finishNum = finishNum;
    this.finishProLayout1 = finishProLayout1;
    this.finishTip = finishTip;
    this.hasProLayout = hasProLayout;
    this.item1 = item1;
    this.item1Progress = item1Progress;
    this.item2 = item2;
    this.item2Progress = item2Progress;
    this.item3 = item3;
    this.item3Progress = item3Progress;
    this.line1Img = line1Img;
    this.line1Linear = line1Linear;
    this.line1Title = line1Title;
    this.line2Img = line2Img;
    this.line2Linear = line2Linear;
    this.line2Text = line2Text;
    this.line2Title = line2Title;
    this.line3Img = line3Img;
    this.line3Linear = line3Linear;
    this.line3Text = line3Text;
    this.line3Title = line3Title;
    this.noFinishNum = noFinishNum;
    this.noFinishTip = noFinishTip;
    this.noProLayout1 = noProLayout1;
    this.proImg = proImg;
    this.punchCardBottom = punchCardBottom;
    this.punchCardRate = punchCardRate;
    this.rootImage = rootImage;
    this.statusAndProjectSet = statusAndProjectSet;
    this.targetAdd42 = targetAdd42;
    this.targetRefrash42 = targetRefrash42;
    this.todayTip = todayTip;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchCardStatusAndProjectWidgetPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The root's layout_* attributes therefore have no
    // parent to build params from, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchCardStatusAndProjectWidgetPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent. Attachment is left to the explicit step below, so bind always gets the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.punch_card_status_and_project_widget_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a tree inflated from this layout. Children are found anywhere below rootView, whatever
   * their nesting depth. Lookups run in field order; full success ends in the return inside the
   * block, and any null jumps to the throw after it.
   */
  @NonNull
  public static PunchCardStatusAndProjectWidgetPreviewBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first one missing is reported by its resource name.
    int id;
    // The labeled block is the single exit for every failure. A break skips the constructor call
    // and leaves id holding the ID that was just tried.
    missingId: {
      // id is set before each lookup, not after, so the throw reports exactly the view that came
      // back null. For example, if dateTv is absent, id is left at R.id.dateTv even though
      // clickArea, complateView and dashedLine were found. If several views are missing, only the
      // earliest in this order is reported.
      id = R.id.clickArea;
      RelativeLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.complateView;
      CompletedView complateView = ViewBindings.findChildViewById(rootView, id);
      if (complateView == null) {
        break missingId;
      }

      id = R.id.dashedLine;
      ImageView dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.finishNum;
      TextView finishNum = ViewBindings.findChildViewById(rootView, id);
      if (finishNum == null) {
        break missingId;
      }

      id = R.id.finishProLayout1;
      LinearLayout finishProLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (finishProLayout1 == null) {
        break missingId;
      }

      id = R.id.finishTip;
      TextView finishTip = ViewBindings.findChildViewById(rootView, id);
      if (finishTip == null) {
        break missingId;
      }

      id = R.id.hasProLayout;
      LinearLayout hasProLayout = ViewBindings.findChildViewById(rootView, id);
      if (hasProLayout == null) {
        break missingId;
      }

      id = R.id.item1;
      FrameLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item1Progress;
      ImageView item1Progress = ViewBindings.findChildViewById(rootView, id);
      if (item1Progress == null) {
        break missingId;
      }

      id = R.id.item2;
      FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item2Progress;
      ImageView item2Progress = ViewBindings.findChildViewById(rootView, id);
      if (item2Progress == null) {
        break missingId;
      }

      id = R.id.item3;
      FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item3Progress;
      ImageView item3Progress = ViewBindings.findChildViewById(rootView, id);
      if (item3Progress == null) {
        break missingId;
      }

      id = R.id.line1Img;
      ImageView line1Img = ViewBindings.findChildViewById(rootView, id);
      if (line1Img == null) {
        break missingId;
      }

      id = R.id.line1Linear;
      LinearLayout line1Linear = ViewBindings.findChildViewById(rootView, id);
      if (line1Linear == null) {
        break missingId;
      }

      id = R.id.line1Title;
      TextView line1Title = ViewBindings.findChildViewById(rootView, id);
      if (line1Title == null) {
        break missingId;
      }

      id = R.id.line2Img;
      ImageView line2Img = ViewBindings.findChildViewById(rootView, id);
      if (line2Img == null) {
        break missingId;
      }

      id = R.id.line2Linear;
      LinearLayout line2Linear = ViewBindings.findChildViewById(rootView, id);
      if (line2Linear == null) {
        break missingId;
      }

      id = R.id.line2Text;
      TextView line2Text = ViewBindings.findChildViewById(rootView, id);
      if (line2Text == null) {
        break missingId;
      }

      id = R.id.line2Title;
      TextView line2Title = ViewBindings.findChildViewById(rootView, id);
      if (line2Title == null) {
        break missingId;
      }

      id = R.id.line3Img;
      ImageView line3Img = ViewBindings.findChildViewById(rootView, id);
      if (line3Img == null) {
        break missingId;
      }

      id = R.id.line3Linear;
      LinearLayout line3Linear = ViewBindings.findChildViewById(rootView, id);
      if (line3Linear == null) {
        break missingId;
      }

      id = R.id.line3Text;
      TextView line3Text = ViewBindings.findChildViewById(rootView, id);
      if (line3Text == null) {
        break missingId;
      }

      id = R.id.line3Title;
      TextView line3Title = ViewBindings.findChildViewById(rootView, id);
      if (line3Title == null) {
        break missingId;
      }

      id = R.id.noFinishNum;
      TextView noFinishNum = ViewBindings.findChildViewById(rootView, id);
      if (noFinishNum == null) {
        break missingId;
      }

      id = R.id.noFinishTip;
      TextView noFinishTip = ViewBindings.findChildViewById(rootView, id);
      if (noFinishTip == null) {
        break missingId;
      }

      id = R.id.noProLayout1;
      LinearLayout noProLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (noProLayout1 == null) {
        break missingId;
      }

      id = R.id.proImg;
      ImageView proImg = ViewBindings.findChildViewById(rootView, id);
      if (proImg == null) {
        break missingId;
      }

      id = R.id.punchCardBottom;
      LinearLayout punchCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (punchCardBottom == null) {
        break missingId;
      }

      id = R.id.punchCardRate;
      TextView punchCardRate = ViewBindings.findChildViewById(rootView, id);
      if (punchCardRate == null) {
        break missingId;
      }

      // The lookup ID here is rootView1 while the local variable is rootImage. A missing view at
      // this step is reported under the name rootView1.
      id = R.id.rootView1;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.statusAndProjectSet;
      ImageView statusAndProjectSet = ViewBindings.findChildViewById(rootView, id);
      if (statusAndProjectSet == null) {
        break missingId;
      }

      id = R.id.targetAdd42;
      ImageView targetAdd42 = ViewBindings.findChildViewById(rootView, id);
      if (targetAdd42 == null) {
        break missingId;
      }

      id = R.id.targetRefrash42;
      ImageView targetRefrash42 = ViewBindings.findChildViewById(rootView, id);
      if (targetRefrash42 == null) {
        break missingId;
      }

      id = R.id.todayTip;
      TextView todayTip = ViewBindings.findChildViewById(rootView, id);
      if (todayTip == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null. The root is cast to FrameLayout here,
      // after the lookups, so a wrong root type is detected only once every child has been found.
      return new PunchCardStatusAndProjectWidgetPreviewBinding((FrameLayout) rootView, clickArea,
          complateView, dashedLine, dateTv, finishNum, finishProLayout1, finishTip, hasProLayout,
          item1, item1Progress, item2, item2Progress, item3, item3Progress, line1Img, line1Linear,
          line1Title, line2Img, line2Linear, line2Text, line2Title, line3Img, line3Linear,
          line3Text, line3Title, noFinishNum, noFinishTip, noProLayout1, proImg, punchCardBottom,
          punchCardRate, rootImage, statusAndProjectSet, targetAdd42, targetRefrash42, todayTip,
          top);
    }
    // Converts the numeric ID into its full resource name, such as package:id/dateTv, so the
    // message names the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, in line with the @NonNull promise on every
    // field. The message is the fixed prefix followed by the resource name from the previous step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
