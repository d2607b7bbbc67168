/*
 * Wraps R.layout.view_target_completeness and gives typed access to a LinearLayout root, a
 * CompletedView and four TextViews. The inflate overloads build the view tree and pass its root to
 * bind. bind resolves the five children in a fixed order: target_card_plan,
 * target_completeness_view, target_continuous_clocking_days, target_have_insisted_days,
 * target_master_plan_days. A binding is returned only when all five are present; otherwise a
 * NullPointerException names the first absent id.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.CompletedView;

public final class ViewTargetCompletenessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cardPlanText;

  @NonNull
  public final CompletedView completenessView;

  @NonNull
  public final TextView continuousDaysText;

  @NonNull
  public final TextView insistedDaysText;

  @NonNull
  public final TextView masterPlanDaysText;

  public ViewTargetCompletenessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardPlanText, @NonNull CompletedView completenessView,
      @NonNull TextView continuousDaysText, @NonNull TextView insistedDaysText,
      @NonNull TextView masterPlanDaysText) {
    this.rootView = rootView;
    this.cardPlanText = cardPlanText;
    this.completenessView = completenessView;
    this.continuousDaysText = continuousDaysText;
    this.insistedDaysText = insistedDaysText;
    this.masterPlanDaysText = masterPlanDaysText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTargetCompletenessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTargetCompletenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root, while parent, if any, still
    // shapes its layout params. When attachToParent is true, attaching is done just after and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_target_completeness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTargetCompletenessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.target_card_plan;
      TextView cardPlanText = ViewBindings.findChildViewById(rootView, id);
      if (cardPlanText == null) {
        break missingId;
      }

      id = R.id.target_completeness_view;
      // The generic lookup is cast to CompletedView on assignment. A child with this id of a
      // different class therefore fails with ClassCastException rather than through the labeled
      // exit.
      CompletedView completenessView = ViewBindings.findChildViewById(rootView, id);
      if (completenessView == null) {
        break missingId;
      }

      id = R.id.target_continuous_clocking_days;
      TextView continuousDaysText = ViewBindings.findChildViewById(rootView, id);
      if (continuousDaysText == null) {
        break missingId;
      }

      id = R.id.target_have_insisted_days;
      TextView insistedDaysText = ViewBindings.findChildViewById(rootView, id);
      if (insistedDaysText == null) {
        break missingId;
      }

      id = R.id.target_master_plan_days;
      TextView masterPlanDaysText = ViewBindings.findChildViewById(rootView, id);
      if (masterPlanDaysText == null) {
        break missingId;
      }

      return new ViewTargetCompletenessBinding((LinearLayout) rootView, cardPlanText,
          completenessView, continuousDaysText, insistedDaysText, masterPlanDaysText);
    }
    // Reached only through a break, so id holds the id that was not found. For instance, with the
    // first four lookups resolved and target_master_plan_days absent, the message names that last
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
