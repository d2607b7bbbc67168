/*
 * Gives typed access to the views of the punch_card_status_and_project_widget layout. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up every required child by
 * resource id and builds an instance holding one final reference per view, or throws if any of
 * them is absent. Callers then read the public fields and use getRoot() as the view to display or
 * attach. Nothing changes after construction, so an instance keeps pointing at the same views for
 * its lifetime.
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

/**
 * Every field is final and assigned once in the constructor. An instance obtained from bind never
 * holds a null view, because bind refuses to construct one when any lookup fails.
 */
public final class PunchCardStatusAndProjectWidgetBinding implements ViewBinding {
  /**
   * Top of the inflated layout, returned by getRoot(). bind casts the view it receives to
   * LinearLayout, so passing a root of any other class fails with ClassCastException before the
   * constructor runs.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final LinearLayout clickArea;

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

  @NonNull
  public final LinearLayout item1;

  /**
   * Unlike item1, which is a LinearLayout, item2 and item3 are declared as FrameLayout. The layout
   * must use that class for these ids, or the lookup in bind fails on the cast.
   */
  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final ImageView line1Img;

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
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView proImgState;

  @NonNull
  public final LinearLayout punchCardBottom;

  @NonNull
  public final TextView punchCardRate;

  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final ImageView statusAndProjectSet;

  @NonNull
  public final ImageView targetAdd42;

  /**
   * The only list-type view in the binding. Its rows come from whatever adapter the caller sets,
   * since nothing here configures it.
   */
  @NonNull
  public final ListView targetList42;

  @NonNull
  public final ImageView targetRefrash42;

  @NonNull
  public final ImageView tipFinishImg;

  @NonNull
  public final TextView tipFinishText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView todayTip;

  @NonNull
  public final LinearLayout top;

  public PunchCardStatusAndProjectWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addIcon, @NonNull LinearLayout clickArea, @NonNull ImageView dashedLine,
      @NonNull TextView dateTv, @NonNull TextView finishNum, @NonNull LinearLayout finishProLayout1,
      @NonNull TextView finishTip, @NonNull LinearLayout hasProLayout,
      @NonNull LinearLayout item1, @NonNull FrameLayout item2, @NonNull FrameLayout item3,
      @NonNull ImageView line1Img, @NonNull TextView line1Title, @NonNull ImageView line2Img,
      @NonNull LinearLayout line2Linear, @NonNull TextView line2Text,
      @NonNull TextView line2Title, @NonNull ImageView line3Img,
      @NonNull LinearLayout line3Linear, @NonNull TextView line3Text,
      @NonNull TextView line3Title, @NonNull TextView noFinishNum, @NonNull TextView noFinishTip,
      @NonNull LinearLayout noProLayout1, @NonNull RelativeLayout notUseLayout,
      @NonNull TextView openVip, @NonNull ImageView proImgState,
      @NonNull LinearLayout punchCardBottom, @NonNull TextView punchCardRate,
      @NonNull ImageView rootImage, @NonNull ImageView statusAndProjectSet,
      @NonNull ImageView targetAdd42, @NonNull ListView targetList42,
      @NonNull ImageView targetRefrash42, @NonNull ImageView tipFinishImg,
      @NonNull TextView tipFinishText, @NonNull TextView tipText, @NonNull TextView todayTip,
      @NonNull LinearLayout top) {
    // Assignment order has no effect here; what matters is that the parameter order matches the
    // argument order used in bind.
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.clickArea = clickArea;
    this.dashedLine = dashedLine;
    this.dateTv = dateTv;
    this.finishNum = finishNum;
    this.finishProLayout1 = finishProLayout1;
    this.finishTip = finishTip;
    this.hasProLayout = hasProLayout;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.line1Img = line1Img;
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
    this.notUseLayout = notUseLayout;
    this.openVip = openVip;
    this.proImgState = proImgState;
    this.punchCardBottom = punchCardBottom;
    this.punchCardRate = punchCardRate;
    this.rootImage = rootImage;
    this.statusAndProjectSet = statusAndProjectSet;
    this.targetAdd42 = targetAdd42;
    this.targetList42 = targetList42;
    this.targetRefrash42 = targetRefrash42;
    this.tipFinishImg = tipFinishImg;
    this.tipFinishText = tipFinishText;
    this.tipText = tipText;
    this.todayTip = todayTip;
    this.top = top;
  }

  /**
   * Returns the same object that was passed to bind, so it is the view to add to a container or
   * hand to a host.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that passes a null parent and false. The resulting view is not attached
   * anywhere, and no parent is available to supply layout parameters during inflation.
   */
  @NonNull
  public static PunchCardStatusAndProjectWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchCardStatusAndProjectWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches manually afterwards. With true,
    // LayoutInflater returns the parent instead of the new root, and bind must receive the
    // layout's own root LinearLayout.
    View root = inflater.inflate(R.layout.punch_card_status_and_project_widget, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, otherwise addView is
    // called on null. When it is false, parent is used only during inflation and the root stays
    // detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the lookups run on the same root in both cases.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id in a fixed order and stops at the first one
   * that is not found.
   */
  @NonNull
  public static PunchCardStatusAndProjectWidgetBinding bind(@NonNull View rootView) {
    // Holds the id most recently attempted. After a break out of the block it still names the view
    // that was missing, which is how the error message reports the right one.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return at its end, so
    // reaching the code after the block means exactly one lookup failed. If several ids are
    // absent, only the first in this order is reported. For example, with both dateTv and top
    // missing, the message names dateTv.
    missingId: {
      id = R.id.addIcon;
      // findChildViewById searches the descendants of rootView for the id. The result is cast to
      // the declared local type, so a view of a different class under this id raises
      // ClassCastException rather than reporting a missing view.
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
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
      LinearLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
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

      id = R.id.notUseLayout;
      RelativeLayout notUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (notUseLayout == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.proImgState;
      ImageView proImgState = ViewBindings.findChildViewById(rootView, id);
      if (proImgState == null) {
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

      id = R.id.rootImage;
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

      id = R.id.targetList42;
      // The declared type here is ListView, so the layout's element with this id must be a
      // ListView or a subclass of it.
      ListView targetList42 = ViewBindings.findChildViewById(rootView, id);
      if (targetList42 == null) {
        break missingId;
      }

      id = R.id.targetRefrash42;
      ImageView targetRefrash42 = ViewBindings.findChildViewById(rootView, id);
      if (targetRefrash42 == null) {
        break missingId;
      }

      id = R.id.tipFinishImg;
      ImageView tipFinishImg = ViewBindings.findChildViewById(rootView, id);
      if (tipFinishImg == null) {
        break missingId;
      }

      id = R.id.tipFinishText;
      TextView tipFinishText = ViewBindings.findChildViewById(rootView, id);
      if (tipFinishText == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.todayTip;
      TextView todayTip = ViewBindings.findChildViewById(rootView, id);
      if (todayTip == null) {
        break missingId;
      }

      // Last lookup. If execution gets past this check, all the required views were found and the
      // block falls through to the constructor call.
      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as line2Text and line2Title, which are both TextView, so swapping two of them
      // would still compile and would silently bind the wrong views.
      return new PunchCardStatusAndProjectWidgetBinding((LinearLayout) rootView, addIcon,
          clickArea, dashedLine, dateTv, finishNum, finishProLayout1, finishTip, hasProLayout,
          item1, item2, item3, line1Img, line1Title, line2Img, line2Linear, line2Text, line2Title,
          line3Img, line3Linear, line3Text, line3Title, noFinishNum, noFinishTip, noProLayout1,
          notUseLayout, openVip, proImgState, punchCardBottom, punchCardRate, rootImage,
          statusAndProjectSet, targetAdd42, targetList42, targetRefrash42, tipFinishImg,
          tipFinishText, tipText, todayTip, top);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message is readable, and it throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that lacks a required view. Because this is an unchecked exception, callers
    // of inflate or bind get no compile-time prompt to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
