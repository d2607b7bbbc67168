/*
 * Binds item_setting_principal: a FrameLayout root holding two LinearLayouts, a
 * CircleRectImageView, an ImageView and a TextView. bind looks up the five children one at a time
 * and constructs the binding only once all are found. The first absent child stops the search and
 * is reported by resource name. inflate builds the view tree first and then hands it to bind.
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

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CircleRectImageView;

public final class ItemSettingPrincipalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout itemTagLl;

  @NonNull
  public final CircleRectImageView ivImg;

  @NonNull
  public final ImageView ivSelePrincipal;

  @NonNull
  public final LinearLayout llSelectPrincipal;

  @NonNull
  public final TextView tvContent;

  /**
   * Keeps the references as passed, without checks. Going through bind is what ensures they were
   * all found under the same root.
   */
  public ItemSettingPrincipalBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout itemTagLl, @NonNull CircleRectImageView ivImg,
      @NonNull ImageView ivSelePrincipal, @NonNull LinearLayout llSelectPrincipal,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.itemTagLl = itemTagLl;
    this.ivImg = ivImg;
    this.ivSelePrincipal = ivSelePrincipal;
    this.llSelectPrincipal = llSelectPrincipal;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the parent shape the layout parameters without
    // adding the view. The optional addView that follows does the attaching.
    View root = inflater.inflate(R.layout.item_setting_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingPrincipalBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order, so the first missing id wins: with both iv_img and
      // tv_content absent, the message names iv_img.
      id = R.id.itemTagLl;
      LinearLayout itemTagLl = ViewBindings.findChildViewById(rootView, id);
      if (itemTagLl == null) {
        break missingId;
      }

      id = R.id.iv_img;
      CircleRectImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_sele_principal;
      ImageView ivSelePrincipal = ViewBindings.findChildViewById(rootView, id);
      if (ivSelePrincipal == null) {
        break missingId;
      }

      id = R.id.ll_select_principal;
      LinearLayout llSelectPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPrincipal == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a FrameLayout. Each typed assignment above
      // also throws ClassCastException if a view with that id has a different type.
      return new ItemSettingPrincipalBinding((FrameLayout) rootView, itemTagLl, ivImg,
          ivSelePrincipal, llSelectPrincipal, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
