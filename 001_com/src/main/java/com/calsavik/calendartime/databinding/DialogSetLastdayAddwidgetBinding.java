/*
 * Holds typed references to the views of the dialog_set_lastday_addwidget layout: a title
 * TextView, three LinearLayout options, a RoundTextView cancel button and the root. inflate builds
 * the layout and hands the root to bind. bind finds each child by id, throws a
 * NullPointerException naming the first missing one, and otherwise returns a filled binding.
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

import com.kproduce.roundcorners.RoundTextView;
import com.calsavik.calendartime.R;

public final class DialogSetLastdayAddwidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBigWidget;

  @NonNull
  public final TextView addTitle;

  @NonNull
  public final LinearLayout addCenterWidget;

  @NonNull
  public final LinearLayout addSmallWidget;

  /**
   * Typed as RoundTextView from the com.kproduce.roundcorners library, so the layout must use that
   * class for cancelBtn or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView cancelBtn;

  /**
   * Same object as rootView: bind assigns the cast root here rather than looking up a child.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Parameter order differs from field order, with addTitle before addBigWidget; bind passes them
   * in this same order, so both must change together.
   */
  public DialogSetLastdayAddwidgetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addTitle, @NonNull LinearLayout addBigWidget,
      @NonNull LinearLayout addCenterWidget, @NonNull LinearLayout addSmallWidget,
      @NonNull RoundTextView cancelBtn, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.addTitle = addTitle;
    this.addBigWidget = addBigWidget;
    this.addCenterWidget = addCenterWidget;
    this.addSmallWidget = addSmallWidget;
    this.cancelBtn = cancelBtn;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetLastdayAddwidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetLastdayAddwidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; when attachment is asked for, addView does it, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_set_lastday_addwidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetLastdayAddwidgetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Checks run in this order, so with addTitle and cancelBtn both absent the message names
      // addTitle.
      id = R.id.addTitle;
      TextView addTitle = ViewBindings.findChildViewById(rootView, id);
      if (addTitle == null) {
        break missingId;
      }

      id = R.id.addbigwidget;
      LinearLayout addBigWidget = ViewBindings.findChildViewById(rootView, id);
      if (addBigWidget == null) {
        break missingId;
      }

      id = R.id.addcenterwidget;
      LinearLayout addCenterWidget = ViewBindings.findChildViewById(rootView, id);
      if (addCenterWidget == null) {
        break missingId;
      }

      id = R.id.addsmallwidget;
      LinearLayout addSmallWidget = ViewBindings.findChildViewById(rootView, id);
      if (addSmallWidget == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      RoundTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a LinearLayout throws ClassCastException
      // after all four lookups passed.
      LinearLayout container = (LinearLayout) rootView;

      return new DialogSetLastdayAddwidgetBinding((LinearLayout) rootView, addTitle, addBigWidget,
          addCenterWidget, addSmallWidget, cancelBtn, container);
    }
    // Reached only through a break, with id holding the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
