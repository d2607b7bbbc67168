/*
 * Holds direct references to the views of the yearly statistics summary item, so callers reach
 * them as typed fields instead of repeated lookups. Both inflate overloads create the layout and
 * pass its root to bind. bind looks up each required child by ID, stops at the first one that is
 * absent and throws with that view's resource name. Only when all eighteen children are found does
 * it construct the binding, whose final fields are each set once in the constructor.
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

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.TargetStatist.StatisticsView;

public final class ItemStatisticsSummaryYearBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires the layout's top element to be
   * a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cardDesc;

  @NonNull
  public final TextView cardPercent;

  @NonNull
  public final TextView month1;

  @NonNull
  public final TextView month10;

  @NonNull
  public final TextView month11;

  @NonNull
  public final TextView month12;

  @NonNull
  public final TextView month2;

  @NonNull
  public final TextView month3;

  @NonNull
  public final TextView month4;

  @NonNull
  public final TextView month5;

  @NonNull
  public final TextView month6;

  @NonNull
  public final TextView month7;

  @NonNull
  public final TextView month8;

  @NonNull
  public final TextView month9;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final StatisticsView statisticsSummary;

  @NonNull
  public final ImageView targetIcon;

  @NonNull
  public final TextView targetName;

  /**
   * Arguments are positional, and the month views come as month1, month10, month11, month12, then
   * month2 through month9. Passing them in calendar order would, for example, store the February
   * view in month10. No argument is checked for null here.
   */
  public ItemStatisticsSummaryYearBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cardDesc, @NonNull TextView cardPercent, @NonNull TextView month1,
      @NonNull TextView month10, @NonNull TextView month11, @NonNull TextView month12,
      @NonNull TextView month2, @NonNull TextView month3, @NonNull TextView month4,
      @NonNull TextView month5, @NonNull TextView month6, @NonNull TextView month7,
      @NonNull TextView month8, @NonNull TextView month9, @NonNull LinearLayout monthLayout,
      @NonNull StatisticsView statisticsSummary, @NonNull ImageView targetIcon,
      @NonNull TextView targetName) {
    this.rootView = rootView;
    this.cardDesc = cardDesc;
    this.cardPercent = cardPercent;
    this.month1 = month1;
    this.month10 = month10;
    this.month11 = month11;
    this.month12 = month12;
    this.month2 = month2;
    this.month3 = month3;
    this.month4 = month4;
    this.month5 = month5;
    this.month6 = month6;
    this.month7 = month7;
    this.month8 = month8;
    this.month9 = month9;
    this.monthLayout = monthLayout;
    this.statisticsSummary = statisticsSummary;
    this.targetIcon = targetIcon;
    this.targetName = targetName;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root is attached to nothing and gets no layout
   * parameters derived from a container.
   */
  @NonNull
  public static ItemStatisticsSummaryYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsSummaryYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. parent only supplies the root's layout parameters, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.item_statistics_summary_year, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required IDs in a fixed order inside the missingId block and keeps each found view
   * in a local. The first lookup that returns null breaks out with id still naming that view. The
   * root itself is cast to LinearLayout only after every lookup succeeds, so a root of another
   * type fails there with a ClassCastException.
   */
  @NonNull
  public static ItemStatisticsSummaryYearBinding bind(@NonNull View rootView) {
    // Declared outside the block so that its last assigned value survives the break.
    int id;
    missingId: {
      id = R.id.card_desc;
      TextView cardDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardDesc == null) {
        break missingId;
      }

      id = R.id.card_percent;
      TextView cardPercent = ViewBindings.findChildViewById(rootView, id);
      if (cardPercent == null) {
        break missingId;
      }

      id = R.id.month1;
      TextView month1 = ViewBindings.findChildViewById(rootView, id);
      if (month1 == null) {
        break missingId;
      }

      id = R.id.month10;
      TextView month10 = ViewBindings.findChildViewById(rootView, id);
      if (month10 == null) {
        break missingId;
      }

      id = R.id.month11;
      TextView month11 = ViewBindings.findChildViewById(rootView, id);
      if (month11 == null) {
        break missingId;
      }

      id = R.id.month12;
      TextView month12 = ViewBindings.findChildViewById(rootView, id);
      if (month12 == null) {
        break missingId;
      }

      id = R.id.month2;
      TextView month2 = ViewBindings.findChildViewById(rootView, id);
      if (month2 == null) {
        break missingId;
      }

      id = R.id.month3;
      TextView month3 = ViewBindings.findChildViewById(rootView, id);
      if (month3 == null) {
        break missingId;
      }

      id = R.id.month4;
      TextView month4 = ViewBindings.findChildViewById(rootView, id);
      if (month4 == null) {
        break missingId;
      }

      id = R.id.month5;
      TextView month5 = ViewBindings.findChildViewById(rootView, id);
      if (month5 == null) {
        break missingId;
      }

      id = R.id.month6;
      TextView month6 = ViewBindings.findChildViewById(rootView, id);
      if (month6 == null) {
        break missingId;
      }

      id = R.id.month7;
      TextView month7 = ViewBindings.findChildViewById(rootView, id);
      if (month7 == null) {
        break missingId;
      }

      id = R.id.month8;
      TextView month8 = ViewBindings.findChildViewById(rootView, id);
      if (month8 == null) {
        break missingId;
      }

      id = R.id.month9;
      TextView month9 = ViewBindings.findChildViewById(rootView, id);
      if (month9 == null) {
        break missingId;
      }

      // monthLayout is checked only after all twelve month labels. If both it and month3 were
      // absent, the error would name month3.
      id = R.id.monthLayout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.statistics_summary;
      StatisticsView statisticsSummary = ViewBindings.findChildViewById(rootView, id);
      if (statisticsSummary == null) {
        break missingId;
      }

      id = R.id.target_icon;
      ImageView targetIcon = ViewBindings.findChildViewById(rootView, id);
      if (targetIcon == null) {
        break missingId;
      }

      id = R.id.target_name;
      TextView targetName = ViewBindings.findChildViewById(rootView, id);
      if (targetName == null) {
        break missingId;
      }

      return new ItemStatisticsSummaryYearBinding((LinearLayout) rootView, cardDesc, cardPercent,
          month1, month10, month11, month12, month2, month3, month4, month5, month6, month7, month8,
          month9, monthLayout, statisticsSummary, targetIcon, targetName);
    }
    // Turns the numeric ID into its full resource name for the message, ending in id/target_name
    // when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
