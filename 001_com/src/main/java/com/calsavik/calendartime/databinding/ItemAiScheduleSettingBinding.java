/*
 * Creates and holds typed references to the views of the item_ai_schedule_setting layout, whose
 * root is a RoundLinearLayout. The views are a divider, an arrow icon, a switch, a card tag and
 * two text views. Both inflate overloads end in bind, which looks up six children by ID. It
 * returns a complete binding or throws a NullPointerException naming the first missing one.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class ItemAiScheduleSettingBinding implements ViewBinding {
  @NonNull
  public final RoundLinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View divider;

  @NonNull
  public final CardView importantTag;

  @NonNull
  public final SwitchButton settingSwitch;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order (divider before arrowIcon, descText before titleText) differs from field
   * order, and bind passes arguments by position. Two pairs share a type, so a swap would compile
   * unnoticed.
   */
  public ItemAiScheduleSettingBinding(@NonNull RoundLinearLayout rootView,
      @NonNull View divider, @NonNull ImageView arrowIcon, @NonNull SwitchButton settingSwitch,
      @NonNull CardView importantTag, @NonNull TextView descText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.descText = descText;
    this.divider = divider;
    this.importantTag = importantTag;
    this.settingSwitch = settingSwitch;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiScheduleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiScheduleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so layout params still come from the parent; when attachToParent
    // is true, the view is added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.item_ai_schedule_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiScheduleSettingBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup. If both iv_arrow and tv_title are missing, the block
    // breaks at iv_arrow, the second lookup, and only that name appears in the message.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.switch_setting;
      // The generic lookup casts to the declared SwitchButton, so a view of another type under
      // this ID throws ClassCastException instead of reaching the null check.
      SwitchButton settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.tag_important;
      CardView importantTag = ViewBindings.findChildViewById(rootView, id);
      if (importantTag == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast and not looked up; this throws ClassCastException if the layout root is
      // not a RoundLinearLayout.
      return new ItemAiScheduleSettingBinding((RoundLinearLayout) rootView, divider, arrowIcon,
          settingSwitch, importantTag, descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
