/*
 * Maps the notify_dialog_style3 layout onto a binding object. Either inflate call builds the views
 * and defers to bind, which fetches nine required children by id and constructs the binding with
 * them and the root. Its field set differs from the style2 binding, adding tvContent while lacking
 * alarmTimeText and dayCount, so it exposes only the views its own layout is checked for.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundFrameLayout;
import com.kproduce.roundcorners.RoundImageView;
import com.calsavik.calendartime.R;

public final class NotifyDialogStyle3Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView finishBtn;

  @NonNull
  public final TextView laterNotifyBtn;

  @NonNull
  public final TextView modelContent;

  @NonNull
  public final TextView showTypeText;

  @NonNull
  public final RoundImageView titleImg;

  @NonNull
  public final RoundFrameLayout topLayout;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public NotifyDialogStyle3Binding(@NonNull FrameLayout rootView, @NonNull ImageView closeBtn,
      @NonNull TextView finishBtn, @NonNull TextView laterNotifyBtn, @NonNull TextView modelContent,
      @NonNull TextView showTypeText, @NonNull RoundImageView titleImg,
      @NonNull RoundFrameLayout topLayout, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.finishBtn = finishBtn;
    this.laterNotifyBtn = laterNotifyBtn;
    this.modelContent = modelContent;
    this.showTypeText = showTypeText;
    this.titleImg = titleImg;
    this.topLayout = topLayout;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to be resolved
   * against, and it takes default params from whatever it is later added to.
   */
  @NonNull
  public static NotifyDialogStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyDialogStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand because inflating with attach set would return the parent,
    // not the layout root that bind needs. parent is still passed so that the root's layout params
    // are built for it.
    View root = inflater.inflate(R.layout.notify_dialog_style3, parent, false);
    // Needs a non-null parent here; a null one throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyDialogStyle3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null, leaving id on the failing view.
    // With closeBtn through topLayout present but tvContent missing, the error names
    // R.id.tvContent. A child declared with an unexpected view class fails with ClassCastException
    // at its assignment instead.
    missingId: {
      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.finishBtn;
      TextView finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.laterNotifyBtn;
      TextView laterNotifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (laterNotifyBtn == null) {
        break missingId;
      }

      id = R.id.modelContent;
      TextView modelContent = ViewBindings.findChildViewById(rootView, id);
      if (modelContent == null) {
        break missingId;
      }

      id = R.id.showTypeText;
      TextView showTypeText = ViewBindings.findChildViewById(rootView, id);
      if (showTypeText == null) {
        break missingId;
      }

      id = R.id.titleImg;
      RoundImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RoundFrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; nothing checks this before the cast.
      return new NotifyDialogStyle3Binding((FrameLayout) rootView, closeBtn, finishBtn,
          laterNotifyBtn, modelContent, showTypeText, titleImg, topLayout, tvContent, tvTitle);
    }
    // Converts the numeric id into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
