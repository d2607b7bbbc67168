/*
 * Holds typed references to the views of the activity_splash_guide layout, so callers reach them
 * without their own id lookups. Both inflate overloads create the view tree and pass it to bind; a
 * caller can also pass an already inflated root to bind directly. bind resolves forty child ids in
 * a fixed order. It then either builds the binding with every reference filled or throws an error
 * naming the first id it could not find. An instance only holds final references and does no work
 * after construction.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.calsavik.calendartime.R;

import skin.support.widget.SkinCompatRadioButton;

public final class ActivitySplashGuideBinding implements ViewBinding {
  /**
   * This is the layout's root. bind casts the view it receives to FrameLayout only after every
   * child lookup has succeeded, so a missing child is reported before a wrong root class would
   * raise ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * In bind, this field's id is written as an integer literal rather than an R.id constant, as are
   * the ids of checkBox, contentFrame, iconText and infoText. Lookup and error reporting work the
   * same way for these as for the others.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout bottomRule1;

  @NonNull
  public final TextView guide3AddPlan;

  @NonNull
  public final LinearLayout guide3Content;

  @NonNull
  public final ImageView guide3Flag;

  @NonNull
  public final LottieAnimationView guide3LottieAnimation;

  @NonNull
  public final FrameLayout guide3LottieContent;

  @NonNull
  public final LottieAnimationView guide3ResultCurve;

  @NonNull
  public final ImageView guide3ResultImg;

  @NonNull
  public final FrameLayout guide3TopContent;

  @NonNull
  public final FrameLayout guide4BottomBuy;

  @NonNull
  public final FrameLayout guide4Close;

  @NonNull
  public final TextView guide4PriceDif;

  @NonNull
  public final FrameLayout guide4TopContent;

  @NonNull
  public final RecyclerView guide4VipContent;

  @NonNull
  public final ProgressBar guideProgressBar;

  @NonNull
  public final FrameLayout guideState1;

  @NonNull
  public final FrameLayout guideState2;

  @NonNull
  public final FrameLayout guideState3;

  @NonNull
  public final FrameLayout guideState4;

  /**
   * This is a separate view from guideViewPager2. Both are ViewPager2 instances, found under two
   * different ids.
   */
  @NonNull
  public final ViewPager2 guideViewPager;

  @NonNull
  public final ViewPager2 guideViewPager2;

  @NonNull
  public final ImageView ivIconImg;

  @NonNull
  public final FrameLayout jump;

  @NonNull
  public final LinearLayout llGuide3Content;

  @NonNull
  public final LinearLayout llIconImg;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final ProgressBar planCreteProgress;

  /**
   * bind assigns the found view to this type, so the view with this id must be a
   * SkinCompatRadioButton or a subclass. A plain RadioButton would fail the cast.
   */
  @NonNull
  public final SkinCompatRadioButton radioBizhuang;

  @NonNull
  public final SkinCompatRadioButton rbFather;

  @NonNull
  public final RecyclerView rvVipPrivileges;

  @NonNull
  public final LottieAnimationView splashLottieAnimation;

  /**
   * Typed as plain View, so any view class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View statusBarInside;

  @NonNull
  public final TextView tvGuide3Flag;

  @NonNull
  public final TextView tvIconImg;

  @NonNull
  public final TextView tvPayInfo;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LottieAnimationView guide3TopLottie;

  /**
   * Assigns each argument to the field of the same name without checking it. bind is the path that
   * confirms every view exists before calling this.
   */
  public ActivitySplashGuideBinding(@NonNull FrameLayout rootView,
      @NonNull TextView footerText, @NonNull CheckBox checkBox,
      @NonNull LinearLayout bottomRule1, @NonNull TextView guide3AddPlan,
      @NonNull LinearLayout guide3Content, @NonNull ImageView guide3Flag,
      @NonNull LottieAnimationView guide3LottieAnimation,
      @NonNull FrameLayout guide3LottieContent, @NonNull LottieAnimationView guide3ResultCurve,
      @NonNull ImageView guide3ResultImg, @NonNull FrameLayout guide3TopContent,
      @NonNull FrameLayout guide4BottomBuy, @NonNull FrameLayout guide4Close,
      @NonNull TextView guide4PriceDif, @NonNull FrameLayout guide4TopContent,
      @NonNull RecyclerView guide4VipContent, @NonNull ProgressBar guideProgressBar,
      @NonNull FrameLayout guideState1, @NonNull FrameLayout guideState2,
      @NonNull FrameLayout guideState3, @NonNull FrameLayout guideState4,
      @NonNull ViewPager2 guideViewPager, @NonNull ViewPager2 guideViewPager2,
      @NonNull ImageView ivIconImg, @NonNull FrameLayout jump,
      @NonNull LinearLayout llGuide3Content, @NonNull LinearLayout llIconImg,
      @NonNull FrameLayout contentFrame, @NonNull TextView iconText,
      @NonNull ProgressBar planCreteProgress, @NonNull SkinCompatRadioButton radioBizhuang,
      @NonNull SkinCompatRadioButton rbFather, @NonNull RecyclerView rvVipPrivileges,
      @NonNull LottieAnimationView splashLottieAnimation, @NonNull View statusBarInside,
      @NonNull TextView tvGuide3Flag, @NonNull TextView tvIconImg, @NonNull TextView tvPayInfo,
      @NonNull TextView infoText, @NonNull LottieAnimationView guide3TopLottie) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.checkBox = checkBox;
    this.bottomRule1 = bottomRule1;
    this.guide3AddPlan = guide3AddPlan;
    this.guide3Content = guide3Content;
    this.guide3Flag = guide3Flag;
    this.guide3LottieAnimation = guide3LottieAnimation;
    this.guide3LottieContent = guide3LottieContent;
    this.guide3ResultCurve = guide3ResultCurve;
    this.guide3ResultImg = guide3ResultImg;
    this.guide3TopContent = guide3TopContent;
    this.guide4BottomBuy = guide4BottomBuy;
    this.guide4Close = guide4Close;
    this.guide4PriceDif = guide4PriceDif;
    this.guide4TopContent = guide4TopContent;
    this.guide4VipContent = guide4VipContent;
    this.guideProgressBar = guideProgressBar;
    this.guideState1 = guideState1;
    this.guideState2 = guideState2;
    this.guideState3 = guideState3;
    this.guideState4 = guideState4;
    this.guideViewPager = guideViewPager;
    this.guideViewPager2 = guideViewPager2;
    this.ivIconImg = ivIconImg;
    this.jump = jump;
    this.llGuide3Content = llGuide3Content;
    this.llIconImg = llIconImg;
    this.contentFrame = contentFrame;
    this.iconText = iconText;
    this.planCreteProgress = planCreteProgress;
    this.radioBizhuang = radioBizhuang;
    this.rbFather = rbFather;
    this.rvVipPrivileges = rvVipPrivileges;
    this.splashLottieAnimation = splashLottieAnimation;
    this.statusBarInside = statusBarInside;
    this.tvGuide3Flag = tvGuide3Flag;
    this.tvIconImg = tvIconImg;
    this.tvPayInfo = tvPayInfo;
    this.infoText = infoText;
    this.guide3TopLottie = guide3TopLottie;
  }

  /**
   * Returns the FrameLayout that bind received. It is typed more narrowly than the View the
   * ViewBinding interface declares, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached; the
   * caller must add it to a view hierarchy.
   */
  @NonNull
  public static ActivitySplashGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it. When a
   * parent is given, it supplies the root's layout params even if attachToParent is false.
   */
  @NonNull
  public static ActivitySplashGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent, and
    // bind needs that root. With true, inflate would return the parent.
    View root = inflater.inflate(R.layout.activity_splash_guide, parent, false);
    // Adding the view after inflation keeps the layout params inflate derived from the parent,
    // giving the same result as attaching during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup assigns the generic result of ViewBindings.findChildViewById to a typed local, and
   * that assignment casts it. A view with the right id but the wrong class therefore throws
   * ClassCastException at that line rather than taking the missing-id path. Example: if
   * guide3_flag is absent, the first five lookups succeed, id holds R.id.guide3_flag, the break
   * skips the remaining lookups, and the exception names that resource.
   */
  @NonNull
  public static ActivitySplashGuideBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives the break and can be
    // named in the error below.
    int id;
    // Leaving this labelled block with break skips the return and falls through to the error. The
    // block returns normally only after all forty-one lookups succeed.
    missingId: {
      // Integer literal instead of an R.id constant. It is resolved, and reported when missing,
      // the same way as the named ids.
      id = 2131296451;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131296452;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.bottomRule1;
      LinearLayout bottomRule1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomRule1 == null) {
        break missingId;
      }

      id = R.id.guide3_add_plan;
      TextView guide3AddPlan = ViewBindings.findChildViewById(rootView, id);
      if (guide3AddPlan == null) {
        break missingId;
      }

      id = R.id.guide3_content;
      LinearLayout guide3Content = ViewBindings.findChildViewById(rootView, id);
      if (guide3Content == null) {
        break missingId;
      }

      id = R.id.guide3_flag;
      ImageView guide3Flag = ViewBindings.findChildViewById(rootView, id);
      if (guide3Flag == null) {
        break missingId;
      }

      id = R.id.guide3_lottie_animation;
      LottieAnimationView guide3LottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (guide3LottieAnimation == null) {
        break missingId;
      }

      id = R.id.guide3_lottie_content;
      FrameLayout guide3LottieContent = ViewBindings.findChildViewById(rootView, id);
      if (guide3LottieContent == null) {
        break missingId;
      }

      id = R.id.guide3_result_curve;
      LottieAnimationView guide3ResultCurve = ViewBindings.findChildViewById(rootView, id);
      if (guide3ResultCurve == null) {
        break missingId;
      }

      id = R.id.guide3_result_img;
      ImageView guide3ResultImg = ViewBindings.findChildViewById(rootView, id);
      if (guide3ResultImg == null) {
        break missingId;
      }

      id = R.id.guide3_top_content;
      FrameLayout guide3TopContent = ViewBindings.findChildViewById(rootView, id);
      if (guide3TopContent == null) {
        break missingId;
      }

      id = R.id.guide4_bottom_buy;
      FrameLayout guide4BottomBuy = ViewBindings.findChildViewById(rootView, id);
      if (guide4BottomBuy == null) {
        break missingId;
      }

      id = R.id.guide4_close;
      FrameLayout guide4Close = ViewBindings.findChildViewById(rootView, id);
      if (guide4Close == null) {
        break missingId;
      }

      id = R.id.guide4_price_dif;
      TextView guide4PriceDif = ViewBindings.findChildViewById(rootView, id);
      if (guide4PriceDif == null) {
        break missingId;
      }

      id = R.id.guide4_top_content;
      FrameLayout guide4TopContent = ViewBindings.findChildViewById(rootView, id);
      if (guide4TopContent == null) {
        break missingId;
      }

      id = R.id.guide4_vip_content;
      RecyclerView guide4VipContent = ViewBindings.findChildViewById(rootView, id);
      if (guide4VipContent == null) {
        break missingId;
      }

      id = R.id.guide_progress_bar;
      ProgressBar guideProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (guideProgressBar == null) {
        break missingId;
      }

      id = R.id.guide_state_1;
      FrameLayout guideState1 = ViewBindings.findChildViewById(rootView, id);
      if (guideState1 == null) {
        break missingId;
      }

      id = R.id.guide_state_2;
      FrameLayout guideState2 = ViewBindings.findChildViewById(rootView, id);
      if (guideState2 == null) {
        break missingId;
      }

      id = R.id.guide_state_3;
      FrameLayout guideState3 = ViewBindings.findChildViewById(rootView, id);
      if (guideState3 == null) {
        break missingId;
      }

      id = R.id.guide_state_4;
      FrameLayout guideState4 = ViewBindings.findChildViewById(rootView, id);
      if (guideState4 == null) {
        break missingId;
      }

      id = R.id.guide_view_pager;
      ViewPager2 guideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (guideViewPager == null) {
        break missingId;
      }

      id = R.id.guide_view_pager2;
      ViewPager2 guideViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (guideViewPager2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_img;
      ImageView ivIconImg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconImg == null) {
        break missingId;
      }

      id = R.id.jump;
      FrameLayout jump = ViewBindings.findChildViewById(rootView, id);
      if (jump == null) {
        break missingId;
      }

      id = R.id.ll_guide3_content;
      LinearLayout llGuide3Content = ViewBindings.findChildViewById(rootView, id);
      if (llGuide3Content == null) {
        break missingId;
      }

      id = R.id.ll_icon_img;
      LinearLayout llIconImg = ViewBindings.findChildViewById(rootView, id);
      if (llIconImg == null) {
        break missingId;
      }

      // Another literal id. The lookup order only decides which missing id gets reported, not what
      // the binding contains.
      id = 2131298043;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131298463;
      TextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.plan_crete_progress;
      ProgressBar planCreteProgress = ViewBindings.findChildViewById(rootView, id);
      if (planCreteProgress == null) {
        break missingId;
      }

      id = R.id.radio_bizhuang;
      SkinCompatRadioButton radioBizhuang = ViewBindings.findChildViewById(rootView, id);
      if (radioBizhuang == null) {
        break missingId;
      }

      id = R.id.rbFather;
      SkinCompatRadioButton rbFather = ViewBindings.findChildViewById(rootView, id);
      if (rbFather == null) {
        break missingId;
      }

      id = R.id.rv_vip_privileges;
      RecyclerView rvVipPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (rvVipPrivileges == null) {
        break missingId;
      }

      id = R.id.splash_lottie_animation;
      LottieAnimationView splashLottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (splashLottieAnimation == null) {
        break missingId;
      }

      id = R.id.status_bar_inside;
      View statusBarInside = ViewBindings.findChildViewById(rootView, id);
      if (statusBarInside == null) {
        break missingId;
      }

      id = R.id.tv_guide3_flag;
      TextView tvGuide3Flag = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide3Flag == null) {
        break missingId;
      }

      id = R.id.tv_icon_img;
      TextView tvIconImg = ViewBindings.findChildViewById(rootView, id);
      if (tvIconImg == null) {
        break missingId;
      }

      id = R.id.tv_pay_info;
      TextView tvPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPayInfo == null) {
        break missingId;
      }

      // The last literal id in the sequence. Any failure from here on still names the resource
      // through the same id variable.
      id = 2131300082;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.guide3_top_lottie;
      LottieAnimationView guide3TopLottie = ViewBindings.findChildViewById(rootView, id);
      if (guide3TopLottie == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned non-null views. The root cast happens here,
      // after the lookups.
      return new ActivitySplashGuideBinding((FrameLayout) rootView, footerText, checkBox,
          bottomRule1, guide3AddPlan, guide3Content, guide3Flag, guide3LottieAnimation,
          guide3LottieContent, guide3ResultCurve, guide3ResultImg, guide3TopContent,
          guide4BottomBuy, guide4Close, guide4PriceDif, guide4TopContent, guide4VipContent,
          guideProgressBar, guideState1, guideState2, guideState3, guideState4, guideViewPager,
          guideViewPager2, ivIconImg, jump, llGuide3Content, llIconImg, contentFrame, iconText,
          planCreteProgress, radioBizhuang, rbFather, rvVipPrivileges, splashLottieAnimation,
          statusBarInside, tvGuide3Flag, tvIconImg, tvPayInfo, infoText,
          guide3TopLottie);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; ids later in the order are never checked once one
    // fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
