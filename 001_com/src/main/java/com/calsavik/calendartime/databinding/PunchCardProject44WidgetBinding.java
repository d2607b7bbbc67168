/*
 * Binds the inflated punch_card_project_44_widget layout to typed fields, so callers reach its
 * sixteen child views without repeating id lookups. Both inflate overloads end in bind, and bind
 * also accepts a root that was inflated elsewhere. bind resolves every child id under the root and
 * builds the instance only when all of them are found; otherwise it throws, naming the first id it
 * could not find. The instance holds only final view references, all set once at construction.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class PunchCardProject44WidgetBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; bind casts the view it receives to
   * FrameLayout, so a root of another type fails with ClassCastException, and only after every
   * child lookup has passed.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Each child field has the type bind assigns it; findChildViewById is generic, so a view found
   * under the id but of another class fails in bind with ClassCastException instead of being
   * skipped.
   */
  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView dateTv44;

  @NonNull
  public final LinearLayout finishProLayout1;

  @NonNull
  public final LinearLayout llViewLs;

  @NonNull
  public final LinearLayout noProLayout1;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView punchCardProjectSet44;

  @NonNull
  public final ImageView rootImage;

  @NonNull
  public final ImageView targetAdd44;

  @NonNull
  public final GridView targetList44;

  @NonNull
  public final ImageView targetRefrash44;

  @NonNull
  public final ImageView tipFinishImg;

  @NonNull
  public final TextView tipFinishText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LinearLayout top;

  /**
   * Only stores references and does no lookups or null checks, so code that calls it directly
   * instead of through bind must pass the matching views itself.
   */
  public PunchCardProject44WidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addIcon, @NonNull TextView dateTv44,
      @NonNull LinearLayout finishProLayout1, @NonNull LinearLayout llViewLs,
      @NonNull LinearLayout noProLayout1, @NonNull RelativeLayout notUseLayout,
      @NonNull TextView openVip, @NonNull ImageView punchCardProjectSet44,
      @NonNull ImageView rootImage, @NonNull ImageView targetAdd44,
      @NonNull GridView targetList44, @NonNull ImageView targetRefrash44,
      @NonNull ImageView tipFinishImg, @NonNull TextView tipFinishText, @NonNull TextView tipText,
      @NonNull LinearLayout top) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.dateTv44 = dateTv44;
    this.finishProLayout1 = finishProLayout1;
    this.llViewLs = llViewLs;
    this.noProLayout1 = noProLayout1;
    this.notUseLayout = notUseLayout;
    this.openVip = openVip;
    this.punchCardProjectSet44 = punchCardProjectSet44;
    this.rootImage = rootImage;
    this.targetAdd44 = targetAdd44;
    this.targetList44 = targetList44;
    this.targetRefrash44 = targetRefrash44;
    this.tipFinishImg = tipFinishImg;
    this.tipFinishText = tipFinishText;
    this.tipText = tipText;
    this.top = top;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so LayoutInflater ignores the root's XML layout
   * params, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PunchCardProject44WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchCardProject44WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build the root's
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.punch_card_project_44_widget, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchCardProject44WidgetBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // The labelled block gives every failed lookup a single exit: a break skips the return and
    // falls through to the error path, while id still holds the last value tried.
    missingId: {
      id = R.id.addIcon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.dateTv44;
      TextView dateTv44 = ViewBindings.findChildViewById(rootView, id);
      if (dateTv44 == null) {
        break missingId;
      }

      id = R.id.finishProLayout1;
      LinearLayout finishProLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (finishProLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_view_ls;
      LinearLayout llViewLs = ViewBindings.findChildViewById(rootView, id);
      if (llViewLs == null) {
        break missingId;
      }

      id = R.id.noProLayout1;
      LinearLayout noProLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (noProLayout1 == null) {
        break missingId;
      }

      id = R.id.notUseLayout;
      RelativeLayout notUseLayout = ViewBindings.findChildViewById(rootView, id);
      if (notUseLayout == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.punchCardProjectSet44;
      ImageView punchCardProjectSet44 = ViewBindings.findChildViewById(rootView, id);
      if (punchCardProjectSet44 == null) {
        break missingId;
      }

      id = R.id.rootImage;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.targetAdd44;
      ImageView targetAdd44 = ViewBindings.findChildViewById(rootView, id);
      if (targetAdd44 == null) {
        break missingId;
      }

      id = R.id.targetList44;
      GridView targetList44 = ViewBindings.findChildViewById(rootView, id);
      if (targetList44 == null) {
        break missingId;
      }

      id = R.id.targetRefrash44;
      ImageView targetRefrash44 = ViewBindings.findChildViewById(rootView, id);
      if (targetRefrash44 == null) {
        break missingId;
      }

      id = R.id.tipFinishImg;
      ImageView tipFinishImg = ViewBindings.findChildViewById(rootView, id);
      if (tipFinishImg == null) {
        break missingId;
      }

      id = R.id.tipFinishText;
      TextView tipFinishText = ViewBindings.findChildViewById(rootView, id);
      if (tipFinishText == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views, so every field of the new
      // instance is set.
      return new PunchCardProject44WidgetBinding((FrameLayout) rootView, addIcon, dateTv44,
          finishProLayout1, llViewLs, noProLayout1, notUseLayout, openVip, punchCardProjectSet44,
          rootImage, targetAdd44, targetList44, targetRefrash44, tipFinishImg, tipFinishText,
          tipText, top);
    }
    // Turns the numeric id into its resource name for the message; e.g. if addIcon and dateTv44
    // are found but finishProLayout1 is not, id still equals R.id.finishProLayout1, and that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
