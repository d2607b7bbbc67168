/*
 * Binds the dialog_recommend_target layout: a rounded linear root holding a close icon, a
 * customAdd text, a title row, five TextViews (tvHealth, tvMotion, tvRecommend, tvSport, tvStudy)
 * and the vpTarget pager. inflate creates the tree from the layout resource and delegates to bind,
 * which looks up the nine children by id in a fixed order. The binding is built only once every
 * one is found; otherwise bind throws with the missing id's name. The instance is a set of final
 * references with no behaviour beyond getRoot.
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
import androidx.viewpager2.widget.ViewPager2;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;

public final class DialogRecommendTargetBinding implements ViewBinding {
  /**
   * Typed as RoundLinearLayout because bind casts the root view to that class; getRoot returns it
   * with the same type.
   */
  @NonNull
  public final RoundLinearLayout rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final TextView customAdd;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvHealth;

  @NonNull
  public final TextView tvMotion;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSport;

  @NonNull
  public final TextView tvStudy;

  @NonNull
  public final ViewPager2 vpTarget;

  public DialogRecommendTargetBinding(@NonNull RoundLinearLayout rootView,
      @NonNull ImageView closeDialog, @NonNull TextView customAdd, @NonNull LinearLayout llTitle,
      @NonNull TextView tvHealth, @NonNull TextView tvMotion, @NonNull TextView tvRecommend,
      @NonNull TextView tvSport, @NonNull TextView tvStudy, @NonNull ViewPager2 vpTarget) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.customAdd = customAdd;
    this.llTitle = llTitle;
    this.tvHealth = tvHealth;
    this.tvMotion = tvMotion;
    this.tvRecommend = tvRecommend;
    this.tvSport = tvSport;
    this.tvStudy = tvStudy;
    this.vpTarget = vpTarget;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is created with no container layout params and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. Attaching is done
    // separately below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recommend_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendTargetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still set to the child that was not found.
    missingId: {
      id = R.id.closeDialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.customAdd;
      TextView customAdd = ViewBindings.findChildViewById(rootView, id);
      if (customAdd == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tvHealth;
      TextView tvHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvHealth == null) {
        break missingId;
      }

      id = R.id.tvMotion;
      TextView tvMotion = ViewBindings.findChildViewById(rootView, id);
      if (tvMotion == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvSport;
      TextView tvSport = ViewBindings.findChildViewById(rootView, id);
      if (tvSport == null) {
        break missingId;
      }

      id = R.id.tvStudy;
      TextView tvStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvStudy == null) {
        break missingId;
      }

      // vpTarget is checked last, so a layout lacking both closeDialog and vpTarget reports
      // closeDialog.
      id = R.id.vpTarget;
      ViewPager2 vpTarget = ViewBindings.findChildViewById(rootView, id);
      if (vpTarget == null) {
        break missingId;
      }

      return new DialogRecommendTargetBinding((RoundLinearLayout) rootView, closeDialog, customAdd,
          llTitle, tvHealth, tvMotion, tvRecommend, tvSport, tvStudy, vpTarget);
    }
    // The id is converted to its resource name so the exception message identifies the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
