/*
 * Binds the cell_widget_choose_schedule_tag_item layout, whose LinearLayout root holds two image
 * views and a skinnable text view. inflate builds the tree and passes it to bind. bind resolves
 * the three children by ID in a fixed order and either returns the holder or throws with the first
 * missing ID.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

import skin.support.widget.SkinCompatTextView;

public final class CellWidgetChooseScheduleTagItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView curTagTip;

  @NonNull
  public final ImageView ivImg;

  /**
   * Typed as SkinCompatTextView. If tv_content is a plain TextView in this layout, the implicit
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final SkinCompatTextView tvContent;

  public CellWidgetChooseScheduleTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView curTagTip, @NonNull ImageView ivImg,
      @NonNull SkinCompatTextView tvContent) {
    this.rootView = rootView;
    this.curTagTip = curTagTip;
    this.ivImg = ivImg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellWidgetChooseScheduleTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating detached and then calling addView lets the root keep the parent's layout params
   * whether or not it is attached. Passing a null parent with attachToParent true throws.
   */
  @NonNull
  public static CellWidgetChooseScheduleTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_widget_choose_schedule_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellWidgetChooseScheduleTagItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that was not found.
    missingId: {
      id = R.id.curTagTip;
      ImageView curTagTip = ViewBindings.findChildViewById(rootView, id);
      if (curTagTip == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SkinCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new CellWidgetChooseScheduleTagItemBinding((LinearLayout) rootView, curTagTip, ivImg,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
