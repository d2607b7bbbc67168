/*
 * Holds typed references to the views of the pomodoro edit layout, so callers reach them through
 * fields instead of repeated lookups. Callers either call inflate, which inflates
 * fragment_pomodoro_edit and then hands the root to bind, or pass an already inflated root to bind
 * directly. bind looks up each required view by id in a fixed order and wraps the
 * pomodoroTitleLayout subtree in its own ItemCommonTitleBinding. It builds the object only once
 * all 28 lookups succeed. The first missing id aborts with a NullPointerException that names that
 * id, and every field is final and set once in the constructor.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

/**
 * An immutable holder that exposes the views as public final fields and adds no behaviour beyond
 * returning the root.
 */
public final class FragmentPomodoroEditBinding implements ViewBinding {
  /**
   * The layout's top-level view; bind casts the given root to LinearLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view whose id is bellArrowRight, so the field name and the layout id differ.
   */
  @NonNull
  public final ImageView bellArrow;

  @NonNull
  public final LinearLayout countDownType;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView imageGo;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView img5;

  @NonNull
  public final ImageView img6;

  @NonNull
  public final ImageView imgChooseBgColorRightArrow;

  @NonNull
  public final ImageView imgPriorityRightArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAlarmTimes;

  @NonNull
  public final LinearLayout llBottomContent;

  @NonNull
  public final LinearLayout llChooseBg;

  @NonNull
  public final LinearLayout llCustomCreateMusic;

  /**
   * Despite the ll prefix this is typed ConstraintLayout, and bind assigns the ll_execution_time
   * view to that type.
   */
  @NonNull
  public final ConstraintLayout llExecutionTime;

  @NonNull
  public final LinearLayout llPrioritySelection;

  /**
   * Not a view but a nested binding, built by ItemCommonTitleBinding.bind over the subtree found
   * at pomodoroTitleLayout; the title's views are reached through this object.
   */
  @NonNull
  public final ItemCommonTitleBinding pomodoroTitleLayout;

  /**
   * A SwitchButton from the kyleduo switch library rather than a platform switch, so its API comes
   * from that library.
   */
  @NonNull
  public final SwitchButton swAlarmState;

  @NonNull
  public final TextView textCountdown;

  @NonNull
  public final TextView textKeepTime;

  @NonNull
  public final TextView tvAddAlarmTime;

  @NonNull
  public final TextView tvCustomCreateMusicName;

  @NonNull
  public final TextView tvPriorityContent;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the references as given without checking them; bind is the path that guarantees each
   * one is non-null, so any direct caller takes on that duty.
   */
  public FragmentPomodoroEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView bellArrow,
      @NonNull LinearLayout countDownType, @NonNull EditText etContent, @NonNull EditText etTitle,
      @NonNull ImageView imageGo, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView img5,
      @NonNull ImageView img6, @NonNull ImageView imgChooseBgColorRightArrow,
      @NonNull ImageView imgPriorityRightArrow, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llAlarmTimes, @NonNull LinearLayout llBottomContent,
      @NonNull LinearLayout llChooseBg, @NonNull LinearLayout llCustomCreateMusic,
      @NonNull ConstraintLayout llExecutionTime, @NonNull LinearLayout llPrioritySelection,
      @NonNull ItemCommonTitleBinding pomodoroTitleLayout, @NonNull SwitchButton swAlarmState,
      @NonNull TextView textCountdown, @NonNull TextView textKeepTime,
      @NonNull TextView tvAddAlarmTime, @NonNull TextView tvCustomCreateMusicName,
      @NonNull TextView tvPriorityContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bellArrow = bellArrow;
    this.countDownType = countDownType;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.imageGo = imageGo;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.imgChooseBgColorRightArrow = imgChooseBgColorRightArrow;
    this.imgPriorityRightArrow = imgPriorityRightArrow;
    this.ivIcon = ivIcon;
    this.llAlarmTimes = llAlarmTimes;
    this.llBottomContent = llBottomContent;
    this.llChooseBg = llChooseBg;
    this.llCustomCreateMusic = llCustomCreateMusic;
    this.llExecutionTime = llExecutionTime;
    this.llPrioritySelection = llPrioritySelection;
    this.pomodoroTitleLayout = pomodoroTitleLayout;
    this.swAlarmState = swAlarmState;
    this.textCountdown = textCountdown;
    this.textKeepTime = textKeepTime;
    this.tvAddAlarmTime = tvAddAlarmTime;
    this.tvCustomCreateMusicName = tvCustomCreateMusicName;
    this.tvPriorityContent = tvPriorityContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout attributes are not resolved against a
   * container and the view is left detached.
   */
  @NonNull
  public static FragmentPomodoroEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPomodoroEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes produce matching LayoutParams, but passes
    // false for attaching, so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_pomodoro_edit, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so a failure in bind leaves the view already added to
    // the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout whose descendants carry all 28 ids;
   * ViewBindings.findChildViewById searches below the root, so the root's own id is never matched.
   */
  @NonNull
  public static FragmentPomodoroEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // A break skips the return and falls through to the throw. For example, if bellArrowRight is
    // found but count_down_type is not, the message names count_down_type and the later ids are
    // never checked.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest one
      // in the sequence is reported.
      id = R.id.bellArrowRight;
      // The target type comes from the variable, so a view with the right id but a different class
      // throws ClassCastException at this assignment instead of reaching the missing-id path.
      ImageView bellArrow = ViewBindings.findChildViewById(rootView, id);
      if (bellArrow == null) {
        break missingId;
      }

      id = R.id.count_down_type;
      LinearLayout countDownType = ViewBindings.findChildViewById(rootView, id);
      if (countDownType == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.image_go;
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

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = R.id.img_choose_bg_color_right_arrow;
      ImageView imgChooseBgColorRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseBgColorRightArrow == null) {
        break missingId;
      }

      id = R.id.img_priority_right_arrow;
      ImageView imgPriorityRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgPriorityRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_alarm_times;
      LinearLayout llAlarmTimes = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTimes == null) {
        break missingId;
      }

      id = R.id.ll_bottom_content;
      LinearLayout llBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.ll_choose__bg;
      LinearLayout llChooseBg = ViewBindings.findChildViewById(rootView, id);
      if (llChooseBg == null) {
        break missingId;
      }

      id = R.id.llCustomCreateMusic;
      LinearLayout llCustomCreateMusic = ViewBindings.findChildViewById(rootView, id);
      if (llCustomCreateMusic == null) {
        break missingId;
      }

      id = R.id.ll_execution_time;
      ConstraintLayout llExecutionTime = ViewBindings.findChildViewById(rootView, id);
      if (llExecutionTime == null) {
        break missingId;
      }

      id = R.id.ll_priority_selection;
      LinearLayout llPrioritySelection = ViewBindings.findChildViewById(rootView, id);
      if (llPrioritySelection == null) {
        break missingId;
      }

      id = R.id.pomodoroTitleLayout;
      // Kept as a plain View, since only the nested binding built next needs its concrete
      // structure.
      View pomodoroTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pomodoroTitleLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as the title root is found, before the remaining ids
      // are checked, so a failure inside ItemCommonTitleBinding.bind surfaces ahead of any later
      // missing view.
      ItemCommonTitleBinding binding_pomodoroTitleLayout = ItemCommonTitleBinding.bind(pomodoroTitleLayout);

      id = R.id.sw_alarm_state;
      SwitchButton swAlarmState = ViewBindings.findChildViewById(rootView, id);
      if (swAlarmState == null) {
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

      id = R.id.tv_add_alarm_time;
      TextView tvAddAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAlarmTime == null) {
        break missingId;
      }

      id = R.id.tvCustomCreateMusicName;
      TextView tvCustomCreateMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCreateMusicName == null) {
        break missingId;
      }

      id = R.id.tv_priority_content;
      TextView tvPriorityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root is a
      // LinearLayout, matching the type of the rootView field.
      return new FragmentPomodoroEditBinding((LinearLayout) rootView, bellArrow, countDownType,
          etContent, etTitle, imageGo, img1, img2, img3, img4, img5, img6,
          imgChooseBgColorRightArrow, imgPriorityRightArrow, ivIcon, llAlarmTimes,
          llBottomContent, llChooseBg, llCustomCreateMusic, llExecutionTime, llPrioritySelection,
          binding_pomodoroTitleLayout, swAlarmState, textCountdown, textKeepTime, tvAddAlarmTime,
          tvCustomCreateMusicName, tvPriorityContent, tvTime);
    }
    // Turns the numeric id into its resource name so the exception text is readable; a missing
    // tv_time, for example, is reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so callers never receive an object with
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
