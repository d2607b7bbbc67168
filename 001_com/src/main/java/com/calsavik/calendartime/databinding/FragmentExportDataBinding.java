/*
 * Binds the export data screen layout, whose root is a LinearLayout. That layout holds two check
 * boxes, start and end time rows with their texts, type labels, arrow icons and an included common
 * title bar. inflate creates the layout and calls bind. bind checks thirteen IDs in order and
 * wraps the included title bar in an ItemCommonTitleBinding. Several fields are named differently
 * from their layout IDs, so the ID-to-field pairing is visible only in bind. Any missing ID stops
 * bind with a NullPointerException naming that ID.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentExportDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbBtn1;

  @NonNull
  public final CheckBox cbBtn2;

  /**
   * This is a plain View, so callers get no widget-specific API from this field.
   */
  @NonNull
  public final View exportData;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView arrowIcon1;

  @NonNull
  public final RelativeLayout endTimeLayout;

  @NonNull
  public final LinearLayout selectTimeLayout;

  @NonNull
  public final RelativeLayout startTimeLayout;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView scheduleTypeText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView unComingTypeText;

  /**
   * This is the nested holder for the included title bar, created in bind after the top_bar view
   * is found.
   */
  @NonNull
  public final ItemCommonTitleBinding topBar;

  public FragmentExportDataBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbBtn1,
      @NonNull CheckBox cbBtn2, @NonNull View exportData, @NonNull ImageView arrowIcon,
      @NonNull ImageView arrowIcon1, @NonNull RelativeLayout endTimeLayout,
      @NonNull LinearLayout selectTimeLayout, @NonNull RelativeLayout startTimeLayout,
      @NonNull TextView endTimeText, @NonNull TextView scheduleTypeText,
      @NonNull TextView startTimeText, @NonNull TextView unComingTypeText,
      @NonNull ItemCommonTitleBinding topBar) {
    this.rootView = rootView;
    this.cbBtn1 = cbBtn1;
    this.cbBtn2 = cbBtn2;
    this.exportData = exportData;
    this.arrowIcon = arrowIcon;
    this.arrowIcon1 = arrowIcon1;
    this.endTimeLayout = endTimeLayout;
    this.selectTimeLayout = selectTimeLayout;
    this.startTimeLayout = startTimeLayout;
    this.endTimeText = endTimeText;
    this.scheduleTypeText = scheduleTypeText;
    this.startTimeText = startTimeText;
    this.unComingTypeText = unComingTypeText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExportDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams; attachToRoot false makes inflate return this layout's
    // root.
    View root = inflater.inflate(R.layout.fragment_export_data, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExportDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is left either by returning a complete holder or by breaking with id set
    // to the missing view's ID. For example, if cb_btn1 is present but cb_btn2 is not, the error
    // names cb_btn2.
    missingId: {
      id = R.id.cb_btn1;
      CheckBox cbBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (cbBtn1 == null) {
        break missingId;
      }

      id = R.id.cb_btn2;
      CheckBox cbBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (cbBtn2 == null) {
        break missingId;
      }

      id = R.id.exportData;
      View exportData = ViewBindings.findChildViewById(rootView, id);
      if (exportData == null) {
        break missingId;
      }

      // From here the layout IDs and field names diverge: iv_arrow becomes arrowIcon, mEndTime
      // becomes endTimeLayout, mLlSelectTime becomes selectTimeLayout, and the mTv* IDs become
      // *Text fields.
      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow1;
      ImageView arrowIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon1 == null) {
        break missingId;
      }

      id = R.id.mEndTime;
      RelativeLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.mLlSelectTime;
      LinearLayout selectTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTimeLayout == null) {
        break missingId;
      }

      id = R.id.mStartTime;
      RelativeLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.mTvEndTime;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.mTvScheduleType;
      TextView scheduleTypeText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTypeText == null) {
        break missingId;
      }

      id = R.id.mTvStartTime;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.mTvUnComingType;
      TextView unComingTypeText = ViewBindings.findChildViewById(rootView, id);
      if (unComingTypeText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // top_bar is looked up last, so the nested bind below runs only after every other required
      // view has been found.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates out of this method directly, rather
      // than through the missingId path.
      ItemCommonTitleBinding binding_topBar = ItemCommonTitleBinding.bind(topBar);

      return new FragmentExportDataBinding((LinearLayout) rootView, cbBtn1, cbBtn2, exportData,
          arrowIcon, arrowIcon1, endTimeLayout, selectTimeLayout, startTimeLayout, endTimeText,
          scheduleTypeText, startTimeText, unComingTypeText, binding_topBar);
    }
    // The resolved "package:type/entry" name tells the maintainer which view ID the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
