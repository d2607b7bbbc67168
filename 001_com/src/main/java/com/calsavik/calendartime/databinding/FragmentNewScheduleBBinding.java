/*
 * Collects every view of the schedule editing screen into one immutable holder, so fragment code
 * can read and wire up these views through fields. inflate builds the view tree and hands the root
 * to bind. bind checks each required child in a fixed order and turns each of the five included
 * sections and the title bar into a nested binding. When a child is missing, the lookup stops at
 * that id and throws, so a layout change that drops or renames an id fails at bind time, not later
 * on first use. The rootLayout field and the root are one object.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.BGAFlowLayout;
import com.calsavik.calendartime.widget.CircleRectImageView;

/**
 * Instances come only from bind or from the public constructor, and every field is final, so the
 * set of views stays fixed for the life of the binding.
 */
public final class FragmentNewScheduleBBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button bottomSave;

  @NonNull
  public final EditText etScheduleTitle;

  /**
   * Holds the flow layout found under the id flexBoxLayout, so the field name and the id differ
   * here.
   */
  @NonNull
  public final BGAFlowLayout flexBox;

  @NonNull
  public final ImageView ivPrioritySelection;

  @NonNull
  public final ImageView ivScheduleAddStatus;

  @NonNull
  public final CircleRectImageView ivSchedulePrincipalHead;

  @NonNull
  public final ImageView ivScheduleTitleCheck;

  @NonNull
  public final ImageView ivSelectBg;

  /**
   * Each Layout…Binding field wraps an included sub-layout, and its own children are reached
   * through that binding rather than through this class.
   */
  @NonNull
  public final LayoutEnterScheduleCollaborationBinding layoutCollaboration;

  @NonNull
  public final LayoutEnterScheduleFocusBinding layoutFocus;

  @NonNull
  public final LayoutEnterScheduleImageBinding layoutImage;

  @NonNull
  public final LayoutEnterScheduleMemosBinding layoutMomos;

  @NonNull
  public final LinearLayout layoutSelectDate;

  @NonNull
  public final LayoutEnterScheduleSubtasksBinding layoutSubTasks;

  @NonNull
  public final LinearLayout llEditBg;

  @NonNull
  public final LinearLayout llPrioritySelection;

  @NonNull
  public final LinearLayout llSchedulePrincipal;

  @NonNull
  public final LinearLayout llScheduleStatus;

  @NonNull
  public final NestedScrollView nestedView;

  @NonNull
  public final TextView principalName;

  @NonNull
  public final TextView remindTv;

  /**
   * Set from the root itself, not by id lookup, so rootLayout and rootView reference the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView scheduleTimeTv;

  @NonNull
  public final TextView tagName;

  @NonNull
  public final ItemCommonTransTitleBinding titleLayout;

  /**
   * Only stores its arguments and does no checks of its own, so when it is called directly rather
   * than through bind, the caller is responsible for passing views that really belong to this
   * layout.
   */
  public FragmentNewScheduleBBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bottomSave, @NonNull EditText etScheduleTitle,
      @NonNull BGAFlowLayout flexBox, @NonNull ImageView ivPrioritySelection,
      @NonNull ImageView ivScheduleAddStatus,
      @NonNull CircleRectImageView ivSchedulePrincipalHead,
      @NonNull ImageView ivScheduleTitleCheck, @NonNull ImageView ivSelectBg,
      @NonNull LayoutEnterScheduleCollaborationBinding layoutCollaboration,
      @NonNull LayoutEnterScheduleFocusBinding layoutFocus,
      @NonNull LayoutEnterScheduleImageBinding layoutImage,
      @NonNull LayoutEnterScheduleMemosBinding layoutMomos,
      @NonNull LinearLayout layoutSelectDate,
      @NonNull LayoutEnterScheduleSubtasksBinding layoutSubTasks,
      @NonNull LinearLayout llEditBg, @NonNull LinearLayout llPrioritySelection,
      @NonNull LinearLayout llSchedulePrincipal, @NonNull LinearLayout llScheduleStatus,
      @NonNull NestedScrollView nestedView, @NonNull TextView principalName,
      @NonNull TextView remindTv, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView scheduleTimeTv, @NonNull TextView tagName,
      @NonNull ItemCommonTransTitleBinding titleLayout) {
    this.rootView = rootView;
    this.bottomSave = bottomSave;
    this.etScheduleTitle = etScheduleTitle;
    this.flexBox = flexBox;
    this.ivPrioritySelection = ivPrioritySelection;
    this.ivScheduleAddStatus = ivScheduleAddStatus;
    this.ivSchedulePrincipalHead = ivSchedulePrincipalHead;
    this.ivScheduleTitleCheck = ivScheduleTitleCheck;
    this.ivSelectBg = ivSelectBg;
    this.layoutCollaboration = layoutCollaboration;
    this.layoutFocus = layoutFocus;
    this.layoutImage = layoutImage;
    this.layoutMomos = layoutMomos;
    this.layoutSelectDate = layoutSelectDate;
    this.layoutSubTasks = layoutSubTasks;
    this.llEditBg = llEditBg;
    this.llPrioritySelection = llPrioritySelection;
    this.llSchedulePrincipal = llSchedulePrincipal;
    this.llScheduleStatus = llScheduleStatus;
    this.nestedView = nestedView;
    this.principalName = principalName;
    this.remindTv = remindTv;
    this.rootLayout = rootLayout;
    this.scheduleTimeTv = scheduleTimeTv;
    this.tagName = tagName;
    this.titleLayout = titleLayout;
  }

  /**
   * getRoot is the view a fragment returns as its content, and it is the same object bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root gets no layout params from a container until someone
   * adds it.
   */
  @NonNull
  public static FragmentNewScheduleBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewScheduleBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, never by the inflater, and bind then runs
    // in both cases. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_new_schedule_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewScheduleBBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run top to bottom. If both et_schedule_title and tagName were missing, the exception
    // would name et_schedule_title, because the first failed check breaks out at once.
    missingId: {
      id = R.id.bottomSave;
      // findChildViewById searches the views below rootView. Its generic return is cast on
      // assignment, so a view that has the right id but a different class throws a
      // ClassCastException, not the missing-view error.
      Button bottomSave = ViewBindings.findChildViewById(rootView, id);
      if (bottomSave == null) {
        break missingId;
      }

      id = R.id.et_schedule_title;
      EditText etScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (etScheduleTitle == null) {
        break missingId;
      }

      // The id flexBoxLayout is stored in the flexBox field. Renaming either side needs the other
      // kept in step.
      id = R.id.flexBoxLayout;
      BGAFlowLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.iv_priority_selection;
      ImageView ivPrioritySelection = ViewBindings.findChildViewById(rootView, id);
      if (ivPrioritySelection == null) {
        break missingId;
      }

      id = R.id.iv_schedule_add_status;
      ImageView ivScheduleAddStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleAddStatus == null) {
        break missingId;
      }

      id = R.id.iv_schedule_principal_head;
      // CircleRectImageView is a custom widget. The layout must declare this exact class, or a
      // subclass, under this id.
      CircleRectImageView ivSchedulePrincipalHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSchedulePrincipalHead == null) {
        break missingId;
      }

      id = R.id.iv_schedule_title_check;
      ImageView ivScheduleTitleCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleTitleCheck == null) {
        break missingId;
      }

      id = R.id.iv_select_bg;
      ImageView ivSelectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBg == null) {
        break missingId;
      }

      id = R.id.layoutCollaboration;
      View layoutCollaboration = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollaboration == null) {
        break missingId;
      }
      // Each included section is bound as soon as it is found. A failure inside the nested bind
      // propagates from here and stops the later lookups.
      LayoutEnterScheduleCollaborationBinding binding_layoutCollaboration = LayoutEnterScheduleCollaborationBinding.bind(layoutCollaboration);

      id = R.id.layoutFocus;
      View layoutFocus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFocus == null) {
        break missingId;
      }
      LayoutEnterScheduleFocusBinding binding_layoutFocus = LayoutEnterScheduleFocusBinding.bind(layoutFocus);

      id = R.id.layoutImage;
      View layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }
      LayoutEnterScheduleImageBinding binding_layoutImage = LayoutEnterScheduleImageBinding.bind(layoutImage);

      id = R.id.layoutMomos;
      View layoutMomos = ViewBindings.findChildViewById(rootView, id);
      if (layoutMomos == null) {
        break missingId;
      }
      LayoutEnterScheduleMemosBinding binding_layoutMomos = LayoutEnterScheduleMemosBinding.bind(layoutMomos);

      // layoutSelectDate is a plain LinearLayout, not an include, so unlike the layout… entries
      // around it, it gets no nested binding.
      id = R.id.layoutSelectDate;
      LinearLayout layoutSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectDate == null) {
        break missingId;
      }

      id = R.id.layoutSubTasks;
      View layoutSubTasks = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubTasks == null) {
        break missingId;
      }
      LayoutEnterScheduleSubtasksBinding binding_layoutSubTasks = LayoutEnterScheduleSubtasksBinding.bind(layoutSubTasks);

      id = R.id.ll_edit_bg;
      LinearLayout llEditBg = ViewBindings.findChildViewById(rootView, id);
      if (llEditBg == null) {
        break missingId;
      }

      id = R.id.ll_priority_selection;
      LinearLayout llPrioritySelection = ViewBindings.findChildViewById(rootView, id);
      if (llPrioritySelection == null) {
        break missingId;
      }

      id = R.id.ll_schedule_principal;
      LinearLayout llSchedulePrincipal = ViewBindings.findChildViewById(rootView, id);
      if (llSchedulePrincipal == null) {
        break missingId;
      }

      id = R.id.ll_schedule_status;
      LinearLayout llScheduleStatus = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleStatus == null) {
        break missingId;
      }

      id = R.id.nestedView;
      NestedScrollView nestedView = ViewBindings.findChildViewById(rootView, id);
      if (nestedView == null) {
        break missingId;
      }

      id = R.id.principalName;
      TextView principalName = ViewBindings.findChildViewById(rootView, id);
      if (principalName == null) {
        break missingId;
      }

      id = R.id.remindTv;
      TextView remindTv = ViewBindings.findChildViewById(rootView, id);
      if (remindTv == null) {
        break missingId;
      }

      // Placed between lookups but independent of them: the cast needs no id and only fails if the
      // root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scheduleTimeTv;
      TextView scheduleTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeTv == null) {
        break missingId;
      }

      id = R.id.tagName;
      TextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar shares the ItemCommonTransTitleBinding type with other screens, so a change
      // to that included layout affects all of its users.
      ItemCommonTransTitleBinding binding_titleLayout = ItemCommonTransTitleBinding.bind(titleLayout);

      // Reached only when every lookup has succeeded. Argument order must match the constructor
      // parameters exactly, because several neighbouring parameters share a type, such as the
      // LinearLayouts and TextViews, and a swap would still compile.
      return new FragmentNewScheduleBBinding((ConstraintLayout) rootView, bottomSave,
          etScheduleTitle, flexBox, ivPrioritySelection, ivScheduleAddStatus,
          ivSchedulePrincipalHead, ivScheduleTitleCheck, ivSelectBg,
          binding_layoutCollaboration, binding_layoutFocus, binding_layoutImage,
          binding_layoutMomos, layoutSelectDate, binding_layoutSubTasks, llEditBg,
          llPrioritySelection, llSchedulePrincipal, llScheduleStatus, nestedView,
          principalName, remindTv, rootLayout, scheduleTimeTv, tagName,
          binding_titleLayout);
    }
    // id still holds the last value assigned before the break, which is the id that failed, and
    // getResourceName turns it into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so that a missing view is reported in the same way by every
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
