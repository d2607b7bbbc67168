/*
 * Gives typed access to the views of the item_mine_label layout, whose root is a LinearLayout
 * rather than a FrameLayout. inflate builds the view tree and passes its root to bind. bind finds
 * seven children by id in a fixed order, including a SwitchButton, and constructs the instance
 * only if all are present. The first id not found ends the search with a NullPointerException
 * naming it.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;

public final class ItemMineLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTitleIcon;

  @NonNull
  public final SwitchButton switchRight;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView valueText;

  public ItemMineLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivRight, @NonNull ImageView ivTitleIcon,
      @NonNull SwitchButton switchRight, @NonNull TextView tvMsg, @NonNull TextView tvTitle,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivRight = ivRight;
    this.ivTitleIcon = ivTitleIcon;
    this.switchRight = switchRight;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are produced for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_label, parent, false);
    // attachToParent true with a null parent throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineLabelBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can name the id that broke out of the block.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_title_icon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.switch_right;
      // If switch_right holds a view that is not a SwitchButton, this typed assignment throws
      // ClassCastException instead of taking the missing-view path.
      SwitchButton switchRight = ViewBindings.findChildViewById(rootView, id);
      if (switchRight == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast needs the root to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new ItemMineLabelBinding((LinearLayout) rootView, ivImg, ivRight, ivTitleIcon,
          switchRight, tvMsg, tvTitle, valueText);
    }
    // Example: if tv_msg is absent, id equals R.id.tv_msg and the message carries its resource
    // name. tv_title and valueText are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
