/*
 * Binds the views of the dialog_monthview_day_detail layout to typed final fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind can also take a tree inflated elsewhere: it looks up each required child by id in
 * a fixed order, wraps the two included sub-layouts in their own binding objects, and calls the
 * constructor. A binding holds nothing but these references, all set once. getRoot returns the
 * same top-level view that bind received.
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
import androidx.viewpager2.widget.ViewPager2;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.MonthDayDetailFrameLayout;
import com.calsavik.calendartime.widget.MoveFloatButton;

/**
 * Each instance belongs to one inflated tree, and its fields are final, so a newly inflated layout
 * needs a new binding from bind or inflate.
 */
public final class DialogMonthviewDayDetailBinding implements ViewBinding {
  /**
   * Typed as the custom MonthDayDetailFrameLayout because bind casts the root to that class;
   * getRoot returns this reference.
   */
  @NonNull
  public final MonthDayDetailFrameLayout rootView;

  @NonNull
  public final LinearLayout btnToday;

  @NonNull
  public final ImageView btnTodayLeftImg;

  @NonNull
  public final ImageView btnTodayRightImg;

  @NonNull
  public final TextView btnTodayTV;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView delUpImg;

  @NonNull
  public final ViewPager2 detailPage;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideBox1;

  @NonNull
  public final FrameLayout guideBox2;

  @NonNull
  public final ImageView guideGif;

  @NonNull
  public final ImageView guideGif2;

  @NonNull
  public final ImageView guideGifHand2;

  @NonNull
  public final ImageView guideHand;

  @NonNull
  public final TextView guideSkip;

  @NonNull
  public final FrameLayout guideView;

  @NonNull
  public final LinearLayout guideViewBox;

  @NonNull
  public final LinearLayout guideViewBox2;

  @NonNull
  public final MoveFloatButton ivNewDialog;

  @NonNull
  public final ImageView ivNewDialogSamSung;

  /**
   * This field is not a view but the binding of the layout included under id layout_iknow; that
   * binding's getRoot gives the included view.
   */
  @NonNull
  public final ViewMonthViewGuideIknowBinding layoutIknow;

  /**
   * Binding of the layout included under id layout_iknow2, built the same way as layoutIknow.
   */
  @NonNull
  public final ViewMonthViewGuideIknow2Binding layoutIknow2;

  @NonNull
  public final TextView lunarDate;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root, so changes
   * made through either reach the same view.
   */
  @NonNull
  public final MonthDayDetailFrameLayout rootCopy;

  @NonNull
  public final LinearLayout scheduleDelLayout;

  @NonNull
  public final TextView tDate;

  @NonNull
  public final ImageView todayImgTip;

  /**
   * Only stores references and does no lookup or checking; bind is the path that confirms every
   * required view exists before calling this.
   */
  public DialogMonthviewDayDetailBinding(@NonNull MonthDayDetailFrameLayout rootView,
      @NonNull LinearLayout btnToday, @NonNull ImageView btnTodayLeftImg,
      @NonNull ImageView btnTodayRightImg, @NonNull TextView btnTodayTV,
      @NonNull LinearLayout contentView, @NonNull ImageView delUpImg,
      @NonNull ViewPager2 detailPage, @NonNull FrameLayout frameLayout, @NonNull View guideBox1,
      @NonNull FrameLayout guideBox2, @NonNull ImageView guideGif, @NonNull ImageView guideGif2,
      @NonNull ImageView guideGifHand2, @NonNull ImageView guideHand, @NonNull TextView guideSkip,
      @NonNull FrameLayout guideView, @NonNull LinearLayout guideViewBox,
      @NonNull LinearLayout guideViewBox2, @NonNull MoveFloatButton ivNewDialog,
      @NonNull ImageView ivNewDialogSamSung, @NonNull ViewMonthViewGuideIknowBinding layoutIknow,
      @NonNull ViewMonthViewGuideIknow2Binding layoutIknow2, @NonNull TextView lunarDate,
      @NonNull MonthDayDetailFrameLayout rootCopy, @NonNull LinearLayout scheduleDelLayout,
      @NonNull TextView tDate, @NonNull ImageView todayImgTip) {
    this.rootView = rootView;
    this.btnToday = btnToday;
    this.btnTodayLeftImg = btnTodayLeftImg;
    this.btnTodayRightImg = btnTodayRightImg;
    this.btnTodayTV = btnTodayTV;
    this.contentView = contentView;
    this.delUpImg = delUpImg;
    this.detailPage = detailPage;
    this.frameLayout = frameLayout;
    this.guideBox1 = guideBox1;
    this.guideBox2 = guideBox2;
    this.guideGif = guideGif;
    this.guideGif2 = guideGif2;
    this.guideGifHand2 = guideGifHand2;
    this.guideHand = guideHand;
    this.guideSkip = guideSkip;
    this.guideView = guideView;
    this.guideViewBox = guideViewBox;
    this.guideViewBox2 = guideViewBox2;
    this.ivNewDialog = ivNewDialog;
    this.ivNewDialogSamSung = ivNewDialogSamSung;
    this.layoutIknow = layoutIknow;
    this.layoutIknow2 = layoutIknow2;
    this.lunarDate = lunarDate;
    this.rootCopy = rootCopy;
    this.scheduleDelLayout = scheduleDelLayout;
    this.tDate = tDate;
    this.todayImgTip = todayImgTip;
  }

  @Override
  @NonNull
  public MonthDayDetailFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no parent to produce
   * LayoutParams from, and the view is returned unattached.
   */
  @NonNull
  public static DialogMonthviewDayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMonthviewDayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply LayoutParams, while attaching happens separately
    // below; when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_monthview_day_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogMonthviewDayDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so on a break id names exactly the view that failed,
    // and the order of steps decides which id is reported when several are missing. For example,
    // if btnToday is found but btnTodayLeftImg is not, the block is left with id equal to
    // R.id.btnTodayLeftImg, and no later lookup runs.
    missingId: {
      id = R.id.btnToday;
      // findChildViewById searches the views under rootView and returns null when none has the id;
      // its generic result is assigned straight to LinearLayout, so a view of another class under
      // this id fails here with ClassCastException.
      LinearLayout btnToday = ViewBindings.findChildViewById(rootView, id);
      if (btnToday == null) {
        break missingId;
      }

      id = R.id.btnTodayLeftImg;
      ImageView btnTodayLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (btnTodayLeftImg == null) {
        break missingId;
      }

      id = R.id.btnTodayRightImg;
      ImageView btnTodayRightImg = ViewBindings.findChildViewById(rootView, id);
      if (btnTodayRightImg == null) {
        break missingId;
      }

      id = R.id.btnTodayTV;
      TextView btnTodayTV = ViewBindings.findChildViewById(rootView, id);
      if (btnTodayTV == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.delUpImg;
      ImageView delUpImg = ViewBindings.findChildViewById(rootView, id);
      if (delUpImg == null) {
        break missingId;
      }

      id = R.id.detailPage;
      ViewPager2 detailPage = ViewBindings.findChildViewById(rootView, id);
      if (detailPage == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guide_box_1;
      // Typed as View, so a view of any class with id guide_box_1 is accepted.
      View guideBox1 = ViewBindings.findChildViewById(rootView, id);
      if (guideBox1 == null) {
        break missingId;
      }

      id = R.id.guide_box_2;
      FrameLayout guideBox2 = ViewBindings.findChildViewById(rootView, id);
      if (guideBox2 == null) {
        break missingId;
      }

      id = R.id.guide_gif;
      ImageView guideGif = ViewBindings.findChildViewById(rootView, id);
      if (guideGif == null) {
        break missingId;
      }

      id = R.id.guide_gif_2;
      ImageView guideGif2 = ViewBindings.findChildViewById(rootView, id);
      if (guideGif2 == null) {
        break missingId;
      }

      id = R.id.guide_gif_hand2;
      ImageView guideGifHand2 = ViewBindings.findChildViewById(rootView, id);
      if (guideGifHand2 == null) {
        break missingId;
      }

      id = R.id.guide_hand;
      ImageView guideHand = ViewBindings.findChildViewById(rootView, id);
      if (guideHand == null) {
        break missingId;
      }

      id = R.id.guide_skip;
      TextView guideSkip = ViewBindings.findChildViewById(rootView, id);
      if (guideSkip == null) {
        break missingId;
      }

      id = R.id.guide_view;
      FrameLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.guide_view_box;
      LinearLayout guideViewBox = ViewBindings.findChildViewById(rootView, id);
      if (guideViewBox == null) {
        break missingId;
      }

      id = R.id.guide_view_box2;
      LinearLayout guideViewBox2 = ViewBindings.findChildViewById(rootView, id);
      if (guideViewBox2 == null) {
        break missingId;
      }

      id = R.id.ivNewDialog;
      MoveFloatButton ivNewDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivNewDialog == null) {
        break missingId;
      }

      id = R.id.ivNewDialogSamSung;
      ImageView ivNewDialogSamSung = ViewBindings.findChildViewById(rootView, id);
      if (ivNewDialogSamSung == null) {
        break missingId;
      }

      id = R.id.layout_iknow;
      // Found as a plain View and then handed to ViewMonthViewGuideIknowBinding.bind, which builds
      // the nested binding from the included layout's own children.
      View layoutIknow = ViewBindings.findChildViewById(rootView, id);
      if (layoutIknow == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups run, so it is built even if a
      // later required view turns out to be missing.
      ViewMonthViewGuideIknowBinding binding_layoutIknow = ViewMonthViewGuideIknowBinding.bind(layoutIknow);

      id = R.id.layout_iknow2;
      View layoutIknow2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutIknow2 == null) {
        break missingId;
      }
      ViewMonthViewGuideIknow2Binding binding_layoutIknow2 = ViewMonthViewGuideIknow2Binding.bind(layoutIknow2);

      id = R.id.lunarDate;
      TextView lunarDate = ViewBindings.findChildViewById(rootView, id);
      if (lunarDate == null) {
        break missingId;
      }

      // No lookup or null check happens here because the root itself is used; the cast throws
      // ClassCastException if the root is not a MonthDayDetailFrameLayout, and id is not set since
      // this step cannot leave the block.
      MonthDayDetailFrameLayout rootCopy = (MonthDayDetailFrameLayout) rootView;

      id = R.id.scheduleDelLayout;
      LinearLayout scheduleDelLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDelLayout == null) {
        break missingId;
      }

      id = R.id.tDate;
      TextView tDate = ViewBindings.findChildViewById(rootView, id);
      if (tDate == null) {
        break missingId;
      }

      id = R.id.todayImgTip;
      ImageView todayImgTip = ViewBindings.findChildViewById(rootView, id);
      if (todayImgTip == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, so that field and rootCopy hold the same
      // object.
      return new DialogMonthviewDayDetailBinding((MonthDayDetailFrameLayout) rootView, btnToday,
          btnTodayLeftImg, btnTodayRightImg, btnTodayTV, contentView, delUpImg, detailPage,
          frameLayout, guideBox1, guideBox2, guideGif, guideGif2, guideGifHand2, guideHand,
          guideSkip, guideView, guideViewBox, guideViewBox2, ivNewDialog, ivNewDialogSamSung,
          binding_layoutIknow, binding_layoutIknow2, lunarDate, rootCopy, scheduleDelLayout, tDate,
          todayImgTip);
    }
    // getResourceName turns the id into its full package:type/entry name for the message; if the
    // id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as an unchecked NullPointerException, so a binding is never returned
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
