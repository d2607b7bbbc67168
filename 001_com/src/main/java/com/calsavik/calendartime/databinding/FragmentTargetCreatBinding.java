/*
 * Wraps the views of the fragment_target_creat layout in typed, final fields, so callers reach
 * each widget without repeated lookups. An instance comes either from inflate, which inflates the
 * layout and passes its root to bind, or from bind called directly on a root that is already
 * inflated. bind looks up each id under the root in a fixed order and builds the object only when
 * every lookup succeeds. The first id that is absent ends the search and is reported by its
 * resource name in a NullPointerException, so bind never returns a partly filled binding. The root
 * must be a LinearLayout, and the titleLayout subtree gets its own nested binding object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.WeightFlowLayout;

/**
 * rootView satisfies the getRoot contract of ViewBinding. Each other field holds one widget from
 * the layout, except titleLayoutBinding, and none of these final references can change after
 * construction.
 */
public final class FragmentTargetCreatBinding implements ViewBinding {
  /**
   * This is the top of the inflated hierarchy. bind casts the view it receives to LinearLayout, so
   * the root element of the layout must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allRecommendTarget;

  @NonNull
  public final ImageView bellArrowRight;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * This field is bound from the id count_down_type, and its name is the camel-cased form of that
   * id. If the id is renamed in the layout, the R.id reference in bind has to change too.
   */
  @NonNull
  public final LinearLayout countDownType;

  @NonNull
  public final EditText etCustomCreateDescription;

  @NonNull
  public final EditText etCustomCreateTitle;

  /**
   * WeightFlowLayout comes from the app's own widget package, not from the framework. It is looked
   * up by the id flow_layout_add_remind_time.
   */
  @NonNull
  public final WeightFlowLayout flowLayoutAddRemindTime;

  /**
   * The three SwitchButton fields use the com.kyleduo.switchbutton library class, not a framework
   * switch, so they follow that library's API.
   */
  @NonNull
  public final SwitchButton focusSwitch;

  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView imageGo;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView img7;

  @NonNull
  public final ImageView img8;

  @NonNull
  public final ImageView imgTime;

  @NonNull
  public final ImageView ivCustomCreateIcon;

  @NonNull
  public final LinearLayout llCustomCreateDayTarget;

  @NonNull
  public final LinearLayout llCustomCreateEnd;

  @NonNull
  public final LinearLayout llCustomCreateMusic;

  @NonNull
  public final LinearLayout llCustomCreateStart;

  /**
   * This is a ConstraintLayout although its name and its id ll_execution_time carry the same
   * prefix as the LinearLayout fields. Check its real type before casting or reusing it.
   */
  @NonNull
  public final ConstraintLayout llExecutionTime;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final TextView monthRandom;

  @NonNull
  public final TextView monthRegular;

  @NonNull
  public final TextView pomoTime;

  @NonNull
  public final LinearLayout recommendTargetLayout;

  @NonNull
  public final HorizontalScrollView recommondIconLayout;

  @NonNull
  public final LinearLayout recommondIconView;

  @NonNull
  public final LinearLayout recommondTargetView;

  @NonNull
  public final FrameLayout repeatContentLayout;

  @NonNull
  public final ImageView right1;

  @NonNull
  public final ImageView right2;

  @NonNull
  public final ImageView right3;

  @NonNull
  public final LinearLayout showRuleLayout;

  @NonNull
  public final LinearLayout skipHolidayLayout;

  @NonNull
  public final SwitchButton skipHolidaySwitch;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView textCountdown;

  @NonNull
  public final TextView textKeepTime;

  /**
   * This is not a view but the binding of the subtree with id titleLayout. Reach that subtree's
   * widgets through the fields of this nested object.
   */
  @NonNull
  public final ItemCommonTransTitleBinding titleLayoutBinding;

  @NonNull
  public final TextView tvCustomCreateDayTarget;

  @NonNull
  public final TextView tvCustomCreateEndBody;

  @NonNull
  public final TextView tvCustomCreateEndTime;

  @NonNull
  public final TextView tvCustomCreateMusicName;

  @NonNull
  public final TextView tvCustomCreateStartBody;

  @NonNull
  public final TextView tvCustomCreateStartTime;

  @NonNull
  public final TextView weekRandom;

  @NonNull
  public final TextView weekRegular;

  public FragmentTargetCreatBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allRecommendTarget, @NonNull ImageView bellArrowRight,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout countDownType,
      @NonNull EditText etCustomCreateDescription, @NonNull EditText etCustomCreateTitle,
      @NonNull WeightFlowLayout flowLayoutAddRemindTime, @NonNull SwitchButton focusSwitch,
      @NonNull LinearLayout iconLayout, @NonNull ImageView imageGo, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img6, @NonNull ImageView img7,
      @NonNull ImageView img8, @NonNull ImageView imgTime, @NonNull ImageView ivCustomCreateIcon,
      @NonNull LinearLayout llCustomCreateDayTarget, @NonNull LinearLayout llCustomCreateEnd,
      @NonNull LinearLayout llCustomCreateMusic, @NonNull LinearLayout llCustomCreateStart,
      @NonNull ConstraintLayout llExecutionTime, @NonNull ScrollView mainScrollView,
      @NonNull TextView monthRandom, @NonNull TextView monthRegular, @NonNull TextView pomoTime,
      @NonNull LinearLayout recommendTargetLayout,
      @NonNull HorizontalScrollView recommondIconLayout, @NonNull LinearLayout recommondIconView,
      @NonNull LinearLayout recommondTargetView, @NonNull FrameLayout repeatContentLayout,
      @NonNull ImageView right1, @NonNull ImageView right2, @NonNull ImageView right3,
      @NonNull LinearLayout showRuleLayout, @NonNull LinearLayout skipHolidayLayout,
      @NonNull SwitchButton skipHolidaySwitch, @NonNull SwitchButton switchButton,
      @NonNull TextView textCountdown, @NonNull TextView textKeepTime,
      @NonNull ItemCommonTransTitleBinding titleLayoutBinding,
      @NonNull TextView tvCustomCreateDayTarget, @NonNull TextView tvCustomCreateEndBody,
      @NonNull TextView tvCustomCreateEndTime, @NonNull TextView tvCustomCreateMusicName,
      @NonNull TextView tvCustomCreateStartBody, @NonNull TextView tvCustomCreateStartTime,
      @NonNull TextView weekRandom, @NonNull TextView weekRegular) {
    this.rootView = rootView;
    this.allRecommendTarget = allRecommendTarget;
    this.bellArrowRight = bellArrowRight;
    this.contentLayout = contentLayout;
    this.countDownType = countDownType;
    this.etCustomCreateDescription = etCustomCreateDescription;
    this.etCustomCreateTitle = etCustomCreateTitle;
    this.flowLayoutAddRemindTime = flowLayoutAddRemindTime;
    this.focusSwitch = focusSwitch;
    this.iconLayout = iconLayout;
    this.imageGo = imageGo;
    this.img1 = img1;
    this.img2 = img2;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.imgTime = imgTime;
    this.ivCustomCreateIcon = ivCustomCreateIcon;
    this.llCustomCreateDayTarget = llCustomCreateDayTarget;
    this.llCustomCreateEnd = llCustomCreateEnd;
    this.llCustomCreateMusic = llCustomCreateMusic;
    this.llCustomCreateStart = llCustomCreateStart;
    this.llExecutionTime = llExecutionTime;
    this.mainScrollView = mainScrollView;
    this.monthRandom = monthRandom;
    this.monthRegular = monthRegular;
    this.pomoTime = pomoTime;
    this.recommendTargetLayout = recommendTargetLayout;
    this.recommondIconLayout = recommondIconLayout;
    this.recommondIconView = recommondIconView;
    this.recommondTargetView = recommondTargetView;
    this.repeatContentLayout = repeatContentLayout;
    this.right1 = right1;
    this.right2 = right2;
    this.right3 = right3;
    this.showRuleLayout = showRuleLayout;
    this.skipHolidayLayout = skipHolidayLayout;
    this.skipHolidaySwitch = skipHolidaySwitch;
    this.switchButton = switchButton;
    this.textCountdown = textCountdown;
    this.textKeepTime = textKeepTime;
    this.titleLayoutBinding = titleLayoutBinding;
    this.tvCustomCreateDayTarget = tvCustomCreateDayTarget;
    this.tvCustomCreateEndBody = tvCustomCreateEndBody;
    this.tvCustomCreateEndTime = tvCustomCreateEndTime;
    this.tvCustomCreateMusicName = tvCustomCreateMusicName;
    this.tvCustomCreateStartBody = tvCustomCreateStartBody;
    this.tvCustomCreateStartTime = tvCustomCreateStartTime;
    this.weekRandom = weekRandom;
    this.weekRegular = weekRegular;
  }

  /**
   * This narrows the View return type declared by ViewBinding to LinearLayout, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout attributes are not resolved against any container. The
   * caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentTargetCreatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Either way the result comes from bind, so a layout that lacks any required id fails here as
   * well.
   */
  @NonNull
  public static FragmentTargetCreatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent. Passing false
    // keeps the return value as the layout root rather than the parent. Attaching is then done by
    // hand just below.
    View root = inflater.inflate(R.layout.fragment_target_creat, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view tree already inflated from this layout. A view that exists under an id
   * but has a different class fails with ClassCastException at its typed assignment, not with the
   * missing-id message below.
   */
  @NonNull
  public static FragmentTargetCreatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Each lookup that finds nothing breaks out of this block, skipping the constructor call while
    // id still holds the failing id. For example, if img6 were absent, the checks from
    // allRecommendTarget through img2 pass, the img6 check breaks, and img7 and every later id are
    // never looked up.
    missingId: {
      id = R.id.allRecommendTarget;
      // findChildViewById searches below rootView and returns null when nothing matches. The
      // declared type on the left sets the class the found view is cast to.
      TextView allRecommendTarget = ViewBindings.findChildViewById(rootView, id);
      if (allRecommendTarget == null) {
        break missingId;
      }

      id = R.id.bellArrowRight;
      ImageView bellArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (bellArrowRight == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The id uses underscores while the field is camel case, so a search for the field name
      // alone will not find this lookup.
      id = R.id.count_down_type;
      LinearLayout countDownType = ViewBindings.findChildViewById(rootView, id);
      if (countDownType == null) {
        break missingId;
      }

      id = R.id.etCustomCreateDescription;
      EditText etCustomCreateDescription = ViewBindings.findChildViewById(rootView, id);
      if (etCustomCreateDescription == null) {
        break missingId;
      }

      id = R.id.etCustomCreateTitle;
      EditText etCustomCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (etCustomCreateTitle == null) {
        break missingId;
      }

      // This is looked up by its underscore id, like count_down_type above.
      id = R.id.flow_layout_add_remind_time;
      WeightFlowLayout flowLayoutAddRemindTime = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutAddRemindTime == null) {
        break missingId;
      }

      id = R.id.focusSwitch;
      SwitchButton focusSwitch = ViewBindings.findChildViewById(rootView, id);
      if (focusSwitch == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      LinearLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.imageGo;
      ImageView imageGo = ViewBindings.findChildViewById(rootView, id);
      if (imageGo == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img7;
      ImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = R.id.img8;
      ImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = R.id.imgTime;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.ivCustomCreateIcon;
      ImageView ivCustomCreateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomCreateIcon == null) {
        break missingId;
      }

      id = R.id.llCustomCreateDayTarget;
      LinearLayout llCustomCreateDayTarget = ViewBindings.findChildViewById(rootView, id);
      if (llCustomCreateDayTarget == null) {
        break missingId;
      }

      id = R.id.llCustomCreateEnd;
      LinearLayout llCustomCreateEnd = ViewBindings.findChildViewById(rootView, id);
      if (llCustomCreateEnd == null) {
        break missingId;
      }

      id = R.id.llCustomCreateMusic;
      LinearLayout llCustomCreateMusic = ViewBindings.findChildViewById(rootView, id);
      if (llCustomCreateMusic == null) {
        break missingId;
      }

      id = R.id.llCustomCreateStart;
      LinearLayout llCustomCreateStart = ViewBindings.findChildViewById(rootView, id);
      if (llCustomCreateStart == null) {
        break missingId;
      }

      // The view is expected to be a ConstraintLayout. If the layout changes this element to
      // another type, the cast fails even though the id is found.
      id = R.id.ll_execution_time;
      ConstraintLayout llExecutionTime = ViewBindings.findChildViewById(rootView, id);
      if (llExecutionTime == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.monthRandom;
      TextView monthRandom = ViewBindings.findChildViewById(rootView, id);
      if (monthRandom == null) {
        break missingId;
      }

      id = R.id.monthRegular;
      TextView monthRegular = ViewBindings.findChildViewById(rootView, id);
      if (monthRegular == null) {
        break missingId;
      }

      id = R.id.pomoTime;
      TextView pomoTime = ViewBindings.findChildViewById(rootView, id);
      if (pomoTime == null) {
        break missingId;
      }

      id = R.id.recommendTargetLayout;
      LinearLayout recommendTargetLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendTargetLayout == null) {
        break missingId;
      }

      id = R.id.recommondIconLayout;
      HorizontalScrollView recommondIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommondIconLayout == null) {
        break missingId;
      }

      id = R.id.recommondIconView;
      LinearLayout recommondIconView = ViewBindings.findChildViewById(rootView, id);
      if (recommondIconView == null) {
        break missingId;
      }

      id = R.id.recommondTargetView;
      LinearLayout recommondTargetView = ViewBindings.findChildViewById(rootView, id);
      if (recommondTargetView == null) {
        break missingId;
      }

      id = R.id.repeatContentLayout;
      FrameLayout repeatContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatContentLayout == null) {
        break missingId;
      }

      id = R.id.right1;
      ImageView right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.right2;
      ImageView right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.right3;
      ImageView right3 = ViewBindings.findChildViewById(rootView, id);
      if (right3 == null) {
        break missingId;
      }

      id = R.id.showRuleLayout;
      LinearLayout showRuleLayout = ViewBindings.findChildViewById(rootView, id);
      if (showRuleLayout == null) {
        break missingId;
      }

      id = R.id.skipHolidayLayout;
      LinearLayout skipHolidayLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipHolidayLayout == null) {
        break missingId;
      }

      id = R.id.skipHolidaySwitch;
      SwitchButton skipHolidaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (skipHolidaySwitch == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.textCountdown;
      TextView textCountdown = ViewBindings.findChildViewById(rootView, id);
      if (textCountdown == null) {
        break missingId;
      }

      id = R.id.textKeepTime;
      TextView textKeepTime = ViewBindings.findChildViewById(rootView, id);
      if (textKeepTime == null) {
        break missingId;
      }

      // titleLayout is fetched as a plain View because only its presence is checked here. Its
      // children are resolved by the nested binding on the next step.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs inside a separate method, so a failure there cannot break out of
      // missingId and does not produce this method's message.
      ItemCommonTransTitleBinding titleLayoutBinding = ItemCommonTransTitleBinding.bind(titleLayout);

      id = R.id.tvCustomCreateDayTarget;
      TextView tvCustomCreateDayTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCreateDayTarget == null) {
        break missingId;
      }

      id = R.id.tvCustomCreateEndBody;
      TextView tvCustomCreateEndBody = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCreateEndBody == null) {
        break missingId;
      }

      id = R.id.tvCustomCreateEndTime;
      TextView tvCustomCreateEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCreateEndTime == null) {
        break missingId;
      }

      id = R.id.tvCustomCreateMusicName;
      TextView tvCustomCreateMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCreateMusicName == null) {
        break missingId;
      }

      id = R.id.tvCustomCreateStartBody;
      TextView tvCustomCreateStartBody = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCreateStartBody == null) {
        break missingId;
      }

      id = R.id.tvCustomCreateStartTime;
      TextView tvCustomCreateStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCreateStartTime == null) {
        break missingId;
      }

      id = R.id.weekRandom;
      TextView weekRandom = ViewBindings.findChildViewById(rootView, id);
      if (weekRandom == null) {
        break missingId;
      }

      id = R.id.weekRegular;
      TextView weekRegular = ViewBindings.findChildViewById(rootView, id);
      if (weekRegular == null) {
        break missingId;
      }

      // This is reached only after every lookup has passed. The cast throws ClassCastException if
      // the root is not a LinearLayout, even when all children were found. Many arguments share a
      // type, such as the TextViews, so a swapped or misplaced argument still compiles. A new view
      // must sit at the same position here and in the constructor's parameters.
      return new FragmentTargetCreatBinding((LinearLayout) rootView, allRecommendTarget,
          bellArrowRight, contentLayout, countDownType, etCustomCreateDescription,
          etCustomCreateTitle, flowLayoutAddRemindTime, focusSwitch, iconLayout, imageGo, img1,
          img2, img6, img7, img8, imgTime, ivCustomCreateIcon, llCustomCreateDayTarget,
          llCustomCreateEnd, llCustomCreateMusic, llCustomCreateStart, llExecutionTime,
          mainScrollView, monthRandom, monthRegular, pomoTime, recommendTargetLayout,
          recommondIconLayout, recommondIconView, recommondTargetView, repeatContentLayout, right1,
          right2, right3, showRuleLayout, skipHolidayLayout, skipHolidaySwitch, switchButton,
          textCountdown, textKeepTime, titleLayoutBinding, tvCustomCreateDayTarget,
          tvCustomCreateEndBody, tvCustomCreateEndTime, tvCustomCreateMusicName,
          tvCustomCreateStartBody, tvCustomCreateStartTime, weekRandom, weekRegular);
    }
    // This turns the failing id back into its full resource name, such as
    // com.calsavik.calendartime:id/img6, so the message names the view and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This line runs only after a break, which makes the NullPointerException the sole failure
    // from a missing view. A successful call never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
