/*
 * Binds the guide_new_comer_add layout, holding its six child views plus the RelativeLayout root
 * as final fields. inflate creates the view tree and hands it to bind, which looks up each child
 * by id in order. bind either builds the binding or throws a NullPointerException naming the first
 * id it could not find. Callers can also call bind on a root they inflated themselves, provided it
 * is a RelativeLayout containing every required id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;

public final class GuideNewComerAddBinding implements ViewBinding {
  /**
   * Same object that getRoot returns, typed as RelativeLayout because bind casts the root to that
   * class.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundLinearLayout box;

  @NonNull
  public final LinearLayout guideContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivHomeClick;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView textGuideWords;

  public GuideNewComerAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundLinearLayout box, @NonNull LinearLayout guideContent,
      @NonNull ImageView ivAdd, @NonNull ImageView ivHomeClick, @NonNull TextView skip,
      @NonNull TextView textGuideWords) {
    this.rootView = rootView;
    this.box = box;
    this.guideContent = guideContent;
    this.ivAdd = ivAdd;
    this.ivHomeClick = ivHomeClick;
    this.skip = skip;
    this.textGuideWords = textGuideWords;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideNewComerAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideNewComerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the explicit addView below attaches it, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.guide_new_comer_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideNewComerAddBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup. For example, if box and guide_content are found but
    // iv_add is missing, the exception names iv_add, and iv_home_click, skip and text_guide_words
    // are never checked.
    missingId: {
      id = R.id.box;
      RoundLinearLayout box = ViewBindings.findChildViewById(rootView, id);
      if (box == null) {
        break missingId;
      }

      id = R.id.guide_content;
      LinearLayout guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_home_click;
      ImageView ivHomeClick = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeClick == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.text_guide_words;
      TextView textGuideWords = ViewBindings.findChildViewById(rootView, id);
      if (textGuideWords == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's root is a RelativeLayout; otherwise a
      // ClassCastException escapes instead of the missing-view error.
      return new GuideNewComerAddBinding((RelativeLayout) rootView, box, guideContent, ivAdd,
          ivHomeClick, skip, textGuideWords);
    }
    // Resolves the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
