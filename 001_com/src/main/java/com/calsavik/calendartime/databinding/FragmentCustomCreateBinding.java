/*
 * Gives typed, null-checked access to the children of the custom-create screen layout. A caller
 * gets an instance from inflate, which inflates R.layout.fragment_custom_create and passes the
 * result to bind, or by calling bind directly on a view already inflated from that layout. bind
 * looks up all thirty-three required children by id in a fixed order and passes them, with the
 * root, to the constructor only if every one is found. The first missing child ends the search
 * with a NullPointerException. The fields point at the same view objects as the hierarchy, so
 * changes made through them show on screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

/**
 * Every field is public and final and is assigned once in the constructor, so a binding stays tied
 * to the one hierarchy it was built from.
 */
public final class FragmentCustomCreateBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the passed view to LinearLayout only after all children are
   * found, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.et_custom_create_description. Field names do not always follow the ids: title
   * comes from et_custom_create_title, while tvTitle comes from tv_custom_create_title.
   */
  @NonNull
  public final EditText descriptionEdit;

  @NonNull
  public final EditText title;

  /**
   * The seven iconImg fields map one to one to R.id.img1 through R.id.img7 and are looked up in
   * that order.
   */
  @NonNull
  public final ImageView iconImg1;

  @NonNull
  public final ImageView iconImg2;

  @NonNull
  public final ImageView iconImg3;

  @NonNull
  public final ImageView iconImg4;

  @NonNull
  public final ImageView iconImg5;

  @NonNull
  public final ImageView iconImg6;

  @NonNull
  public final ImageView iconImg7;

  /**
   * Taken from R.id.iv_custom_create_back; icon is taken from R.id.iv_custom_create_icon.
   */
  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout llChooseTargetBg;

  @NonNull
  public final LinearLayout llCustomCreateDayTarget;

  /**
   * endLayout, musicLayout, repeatLayout and startLayout come from the ll_custom_create_end,
   * _music, _repeat and _start ids.
   */
  @NonNull
  public final LinearLayout endLayout;

  @NonNull
  public final LinearLayout musicLayout;

  @NonNull
  public final LinearLayout repeatLayout;

  @NonNull
  public final LinearLayout startLayout;

  @NonNull
  public final LinearLayout llCustomCreateTime;

  @NonNull
  public final LinearLayout llPrioritySelection;

  /**
   * Typed as SwitchButton from com.kyleduo.switchbutton. The view under R.id.sh_custom_create must
   * be of that class, or assigning the generic lookup result fails with ClassCastException.
   */
  @NonNull
  public final SwitchButton customCreateSwitch;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDayTarget;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEndBody;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMusicName;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvStartBody;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvHelpDialog;

  @NonNull
  public final TextView tvPriorityContent;

  /**
   * Only stores the references and makes no null checks of its own, so a caller other than bind
   * must supply every view itself. bind passes its locals in the same order as the parameters.
   */
  public FragmentCustomCreateBinding(@NonNull LinearLayout rootView,
      @NonNull EditText descriptionEdit, @NonNull EditText title, @NonNull ImageView iconImg1,
      @NonNull ImageView iconImg2, @NonNull ImageView iconImg3, @NonNull ImageView iconImg4,
      @NonNull ImageView iconImg5, @NonNull ImageView iconImg6, @NonNull ImageView iconImg7,
      @NonNull ImageView titleBack, @NonNull ImageView icon,
      @NonNull LinearLayout llChooseTargetBg, @NonNull LinearLayout llCustomCreateDayTarget,
      @NonNull LinearLayout endLayout, @NonNull LinearLayout musicLayout,
      @NonNull LinearLayout repeatLayout, @NonNull LinearLayout startLayout,
      @NonNull LinearLayout llCustomCreateTime, @NonNull LinearLayout llPrioritySelection,
      @NonNull SwitchButton customCreateSwitch, @NonNull TextView tvAddTime,
      @NonNull TextView tvConfirm, @NonNull TextView tvDayTarget, @NonNull TextView tvDescription,
      @NonNull TextView tvEndBody, @NonNull TextView tvEndTime, @NonNull TextView tvMusicName,
      @NonNull TextView tvRepeat, @NonNull TextView tvStartBody, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitle, @NonNull TextView tvHelpDialog,
      @NonNull TextView tvPriorityContent) {
    this.rootView = rootView;
    this.descriptionEdit = descriptionEdit;
    this.title = title;
    this.iconImg1 = iconImg1;
    this.iconImg2 = iconImg2;
    this.iconImg3 = iconImg3;
    this.iconImg4 = iconImg4;
    this.iconImg5 = iconImg5;
    this.iconImg6 = iconImg6;
    this.iconImg7 = iconImg7;
    this.titleBack = titleBack;
    this.icon = icon;
    this.llChooseTargetBg = llChooseTargetBg;
    this.llCustomCreateDayTarget = llCustomCreateDayTarget;
    this.endLayout = endLayout;
    this.musicLayout = musicLayout;
    this.repeatLayout = repeatLayout;
    this.startLayout = startLayout;
    this.llCustomCreateTime = llCustomCreateTime;
    this.llPrioritySelection = llPrioritySelection;
    this.customCreateSwitch = customCreateSwitch;
    this.tvAddTime = tvAddTime;
    this.tvConfirm = tvConfirm;
    this.tvDayTarget = tvDayTarget;
    this.tvDescription = tvDescription;
    this.tvEndBody = tvEndBody;
    this.tvEndTime = tvEndTime;
    this.tvMusicName = tvMusicName;
    this.tvRepeat = tvRepeat;
    this.tvStartBody = tvStartBody;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvHelpDialog = tvHelpDialog;
    this.tvPriorityContent = tvPriorityContent;
  }

  /**
   * Meets the ViewBinding contract with the narrower LinearLayout return type, so callers get the
   * concrete root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root's layout_ attributes get no parent to resolve
   * against, and the caller must add the returned root to a container.
   */
  @NonNull
  public static FragmentCustomCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, a parent must also be passed, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentCustomCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching: the parent only supplies layout params here.
    // The explicit addView below then keeps root pointing at the layout's own root rather than at
    // the parent.
    View root = inflater.inflate(R.layout.fragment_custom_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing child throws only once the view is
    // already in the parent.
    return bind(root);
  }

  /**
   * Each lookup first writes its id into id and then tests for null, so after a break, id holds
   * exactly the child that was missing.
   */
  @NonNull
  public static FragmentCustomCreateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The block always ends in a return, so the code after it runs only through break missingId.
    missingId: {
      // Lookup order only decides which id is reported when several children are absent; a missing
      // description edit is reported before any other.
      id = R.id.et_custom_create_description;
      EditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.et_custom_create_title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView iconImg1 = ViewBindings.findChildViewById(rootView, id);
      if (iconImg1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView iconImg2 = ViewBindings.findChildViewById(rootView, id);
      if (iconImg2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView iconImg3 = ViewBindings.findChildViewById(rootView, id);
      if (iconImg3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView iconImg4 = ViewBindings.findChildViewById(rootView, id);
      if (iconImg4 == null) {
        break missingId;
      }

      id = R.id.img5;
      ImageView iconImg5 = ViewBindings.findChildViewById(rootView, id);
      if (iconImg5 == null) {
        break missingId;
      }

      id = R.id.img6;
      ImageView iconImg6 = ViewBindings.findChildViewById(rootView, id);
      if (iconImg6 == null) {
        break missingId;
      }

      id = R.id.img7;
      ImageView iconImg7 = ViewBindings.findChildViewById(rootView, id);
      if (iconImg7 == null) {
        break missingId;
      }

      id = R.id.iv_custom_create_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.iv_custom_create_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_choose_target_bg;
      LinearLayout llChooseTargetBg = ViewBindings.findChildViewById(rootView, id);
      if (llChooseTargetBg == null) {
        break missingId;
      }

      id = R.id.ll_custom_create_day_target;
      LinearLayout llCustomCreateDayTarget = ViewBindings.findChildViewById(rootView, id);
      if (llCustomCreateDayTarget == null) {
        break missingId;
      }

      id = R.id.ll_custom_create_end;
      LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.ll_custom_create_music;
      LinearLayout musicLayout = ViewBindings.findChildViewById(rootView, id);
      if (musicLayout == null) {
        break missingId;
      }

      id = R.id.ll_custom_create_repeat;
      LinearLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatLayout == null) {
        break missingId;
      }

      id = R.id.ll_custom_create_start;
      LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
      if (startLayout == null) {
        break missingId;
      }

      id = R.id.ll_custom_create_time;
      LinearLayout llCustomCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (llCustomCreateTime == null) {
        break missingId;
      }

      id = R.id.ll_priority_selection;
      LinearLayout llPrioritySelection = ViewBindings.findChildViewById(rootView, id);
      if (llPrioritySelection == null) {
        break missingId;
      }

      id = R.id.sh_custom_create;
      SwitchButton customCreateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (customCreateSwitch == null) {
        break missingId;
      }

      id = R.id.tv_custom_create_add_time;
      TextView tvAddTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddTime == null) {
        break missingId;
      }

      id = R.id.tv_custom_create_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_custom_create_day_target;
      TextView tvDayTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTarget == null) {
        break missingId;
      }

      id = R.id.tv_custom_create_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_custom_create_end_body;
      TextView tvEndBody = ViewBindings.findChildViewById(rootView, id);
      if (tvEndBody == null) {
        break missingId;
      }

      id = R.id.tv_custom_create_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_custom_create_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      id = R.id.tv_custom_create_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_custom_create_start_body;
      TextView tvStartBody = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBody == null) {
        break missingId;
      }

      id = R.id.tv_custom_create_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_custom_create_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_custom_help_dialog;
      TextView tvHelpDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDialog == null) {
        break missingId;
      }

      id = R.id.tv_priority_content;
      TextView tvPriorityContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityContent == null) {
        break missingId;
      }

      // All thirty-three children are non-null here. The root cast happens only now, after every
      // lookup has succeeded.
      return new FragmentCustomCreateBinding((LinearLayout) rootView, descriptionEdit, title,
          iconImg1, iconImg2, iconImg3, iconImg4, iconImg5, iconImg6, iconImg7, titleBack, icon,
          llChooseTargetBg, llCustomCreateDayTarget, endLayout, musicLayout, repeatLayout,
          startLayout, llCustomCreateTime, llPrioritySelection, customCreateSwitch, tvAddTime,
          tvConfirm, tvDayTarget, tvDescription, tvEndBody, tvEndTime, tvMusicName, tvRepeat,
          tvStartBody, tvStartTime, tvTitle, tvHelpDialog, tvPriorityContent);
    }
    // Example: if the layout lacks img3, the first four lookups succeed and id is left at
    // R.id.img3. getResourceName then turns it into its package:type/entry form, so the message
    // names img3 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
