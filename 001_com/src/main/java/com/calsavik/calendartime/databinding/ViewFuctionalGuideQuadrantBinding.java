/*
 * Connects the views of the view_fuctional_guide_quadrant layout to typed final fields, so callers
 * reach them without repeated lookups. Either inflate the layout with one of the inflate methods,
 * which end in bind, or call bind directly on a root that is already inflated. bind finds fourteen
 * child views by id in a fixed order and binds the guide_content child through
 * ViewFuctionalGuideContent2Binding. It then passes them all to the constructor. The first id that
 * is not found stops the work with a NullPointerException naming that id, so a binding is only
 * returned when every child was found.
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

import com.kproduce.roundcorners.RoundLinearLayout;
import com.calsavik.calendartime.R;

public final class ViewFuctionalGuideQuadrantBinding implements ViewBinding {
  /**
   * The inflated layout root itself, typed as FrameLayout because bind casts the root it is given
   * to that type; getRoot returns this same object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView addSchedule;

  /**
   * Nested binding for the guide_content child, built from that child as a whole, so its inner
   * views are reached through this object rather than as fields here.
   */
  @NonNull
  public final ViewFuctionalGuideContent2Binding guideContent;

  @NonNull
  public final FrameLayout guideIndicate;

  @NonNull
  public final ImageView ivListLabelState;

  @NonNull
  public final LinearLayout llView;

  /**
   * quadrant1 and quadrant2 use a rounded-corner layout type from an imported library, and are
   * found and required by id like the plain views.
   */
  @NonNull
  public final RoundLinearLayout quadrant1;

  @NonNull
  public final RoundLinearLayout quadrant2;

  @NonNull
  public final TextView rowLine;

  @NonNull
  public final LinearLayout topLayout1;

  @NonNull
  public final LinearLayout topLayout2;

  @NonNull
  public final ImageView topUrgentImg;

  @NonNull
  public final TextView topUrgentText;

  @NonNull
  public final TextView tvListLabelTime;

  @NonNull
  public final TextView tvListLabelTitle;

  public ViewFuctionalGuideQuadrantBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addSchedule, @NonNull ViewFuctionalGuideContent2Binding guideContent,
      @NonNull FrameLayout guideIndicate, @NonNull ImageView ivListLabelState,
      @NonNull LinearLayout llView, @NonNull RoundLinearLayout quadrant1,
      @NonNull RoundLinearLayout quadrant2, @NonNull TextView rowLine,
      @NonNull LinearLayout topLayout1, @NonNull LinearLayout topLayout2,
      @NonNull ImageView topUrgentImg, @NonNull TextView topUrgentText,
      @NonNull TextView tvListLabelTime, @NonNull TextView tvListLabelTitle) {
    // The constructor only stores references and does no lookups or checks, so non-null arguments
    // are the caller's duty, which bind fulfils.
    this.rootView = rootView;
    this.addSchedule = addSchedule;
    this.guideContent = guideContent;
    this.guideIndicate = guideIndicate;
    this.ivListLabelState = ivListLabelState;
    this.llView = llView;
    this.quadrant1 = quadrant1;
    this.quadrant2 = quadrant2;
    this.rowLine = rowLine;
    this.topLayout1 = topLayout1;
    this.topLayout2 = topLayout2;
    this.topUrgentImg = topUrgentImg;
    this.topUrgentText = topUrgentText;
    this.tvListLabelTime = tvListLabelTime;
    this.tvListLabelTitle = tvListLabelTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuctionalGuideQuadrantBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's own
    // layout_ attributes are not applied until it is added to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuctionalGuideQuadrantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater, so it uses parent only to build the root's layout params
    // and returns the layout root rather than parent; attaching is done below by addView instead.
    View root = inflater.inflate(R.layout.view_fuctional_guide_quadrant, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuctionalGuideQuadrantBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, id still holds
    // the id that was not found.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the exception
    // below; finishing it normally returns the binding.
    missingId: {
      id = R.id.addSchedule;
      // findChildViewById searches the descendants of rootView, so rootView itself is not matched
      // even if it carries this id.
      ImageView addSchedule = ViewBindings.findChildViewById(rootView, id);
      if (addSchedule == null) {
        break missingId;
      }

      id = R.id.guide_content;
      // guide_content is taken as a plain View and handed to the nested binding's bind. This
      // happens before the later lookups, so it runs even when a later id turns out to be missing.
      View guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }
      ViewFuctionalGuideContent2Binding bindingGuideContent = ViewFuctionalGuideContent2Binding.bind(guideContent);

      id = R.id.guide_indicate;
      FrameLayout guideIndicate = ViewBindings.findChildViewById(rootView, id);
      if (guideIndicate == null) {
        break missingId;
      }

      id = R.id.iv_list_label_state;
      ImageView ivListLabelState = ViewBindings.findChildViewById(rootView, id);
      if (ivListLabelState == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.quadrant1;
      RoundLinearLayout quadrant1 = ViewBindings.findChildViewById(rootView, id);
      if (quadrant1 == null) {
        break missingId;
      }

      id = R.id.quadrant2;
      RoundLinearLayout quadrant2 = ViewBindings.findChildViewById(rootView, id);
      if (quadrant2 == null) {
        break missingId;
      }

      id = R.id.rowLine;
      TextView rowLine = ViewBindings.findChildViewById(rootView, id);
      if (rowLine == null) {
        break missingId;
      }

      id = R.id.topLayout1;
      LinearLayout topLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (topLayout1 == null) {
        break missingId;
      }

      id = R.id.topLayout2;
      LinearLayout topLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (topLayout2 == null) {
        break missingId;
      }

      id = R.id.top_urgent_img;
      ImageView topUrgentImg = ViewBindings.findChildViewById(rootView, id);
      if (topUrgentImg == null) {
        break missingId;
      }

      id = R.id.top_urgent_text;
      TextView topUrgentText = ViewBindings.findChildViewById(rootView, id);
      if (topUrgentText == null) {
        break missingId;
      }

      id = R.id.tv_list_label_time;
      TextView tvListLabelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelTime == null) {
        break missingId;
      }

      id = R.id.tv_list_label_title;
      TextView tvListLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListLabelTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is called on a root that is not a FrameLayout.
      return new ViewFuctionalGuideQuadrantBinding((FrameLayout) rootView, addSchedule,
          bindingGuideContent, guideIndicate, ivListLabelState, llView, quadrant1, quadrant2,
          rowLine, topLayout1, topLayout2, topUrgentImg, topUrgentText, tvListLabelTime,
          tvListLabelTitle);
    }
    // Example: if every view before ll_view is found but ll_view is not, id holds R.id.ll_view and
    // the message ends with its full resource name, of the form package:id/ll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
