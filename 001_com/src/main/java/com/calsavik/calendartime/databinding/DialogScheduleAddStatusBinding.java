/*
 * Binds the dialog_schedule_add_status layout: a LinearLayout root with a RecyclerView, several
 * text views, linear and relative layouts, an image, a RoundRectLayout, and an included bottom
 * section wrapped in its own DialogBottomCancelAndConfirmBinding. inflate builds the tree and
 * hands its root to bind, which resolves twelve children by id in a fixed order and delegates the
 * included section to that nested binding. This object is constructed only when every lookup
 * succeeds; otherwise bind throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.RoundRectLayout;

public final class DialogScheduleAddStatusBinding implements ViewBinding {
  /**
   * The root view; rootLayout below refers to the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addStatusMore;

  @NonNull
  public final RecyclerView addStatusRecycler;

  @NonNull
  public final LinearLayout defTypeBottom;

  @NonNull
  public final LinearLayout guideChooseTitle;

  @NonNull
  public final ImageView ivScheduleAddStatusNostatus;

  @NonNull
  public final RoundRectLayout layoutAiItemTitle;

  @NonNull
  public final LinearLayout layoutDialogContent;

  @NonNull
  public final TextView newProject;

  @NonNull
  public final TextView norTitle;

  @NonNull
  public final RelativeLayout rlScheduleAddStatusNostatus;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * A nested binding rather than a View, so callers reach the included layout's children through
   * it.
   */
  @NonNull
  public final DialogBottomCancelAndConfirmBinding scheduleListTypeBottom;

  @NonNull
  public final TextView tvAiItemTitle;

  public DialogScheduleAddStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addStatusMore, @NonNull RecyclerView addStatusRecycler,
      @NonNull LinearLayout defTypeBottom, @NonNull LinearLayout guideChooseTitle,
      @NonNull ImageView ivScheduleAddStatusNostatus, @NonNull RoundRectLayout layoutAiItemTitle,
      @NonNull LinearLayout layoutDialogContent, @NonNull TextView newProject,
      @NonNull TextView norTitle, @NonNull RelativeLayout rlScheduleAddStatusNostatus,
      @NonNull LinearLayout rootLayout,
      @NonNull DialogBottomCancelAndConfirmBinding scheduleListTypeBottom,
      @NonNull TextView tvAiItemTitle) {
    this.rootView = rootView;
    this.addStatusMore = addStatusMore;
    this.addStatusRecycler = addStatusRecycler;
    this.defTypeBottom = defTypeBottom;
    this.guideChooseTitle = guideChooseTitle;
    this.ivScheduleAddStatusNostatus = ivScheduleAddStatusNostatus;
    this.layoutAiItemTitle = layoutAiItemTitle;
    this.layoutDialogContent = layoutDialogContent;
    this.newProject = newProject;
    this.norTitle = norTitle;
    this.rlScheduleAddStatusNostatus = rlScheduleAddStatusNostatus;
    this.rootLayout = rootLayout;
    this.scheduleListTypeBottom = scheduleListTypeBottom;
    this.tvAiItemTitle = tvAiItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleAddStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleAddStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind to cast, with parent
    // used only for layout params. The explicit addView attaches it, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_schedule_add_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleAddStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the first missing child.
    // Snake_case ids such as add_status_more map to camelCase fields such as addStatusMore.
    missingId: {
      id = R.id.add_status_more;
      TextView addStatusMore = ViewBindings.findChildViewById(rootView, id);
      if (addStatusMore == null) {
        break missingId;
      }

      id = R.id.add_status_recycler;
      RecyclerView addStatusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addStatusRecycler == null) {
        break missingId;
      }

      id = R.id.defTypeBottom;
      LinearLayout defTypeBottom = ViewBindings.findChildViewById(rootView, id);
      if (defTypeBottom == null) {
        break missingId;
      }

      id = R.id.guideChooseTitle;
      LinearLayout guideChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideChooseTitle == null) {
        break missingId;
      }

      id = R.id.iv_schedule_add_status_nostatus;
      ImageView ivScheduleAddStatusNostatus = ViewBindings.findChildViewById(rootView, id);
      if (ivScheduleAddStatusNostatus == null) {
        break missingId;
      }

      id = R.id.layoutAiItemTitle;
      RoundRectLayout layoutAiItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAiItemTitle == null) {
        break missingId;
      }

      id = R.id.layoutDialogContent;
      LinearLayout layoutDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogContent == null) {
        break missingId;
      }

      id = R.id.newProject;
      TextView newProject = ViewBindings.findChildViewById(rootView, id);
      if (newProject == null) {
        break missingId;
      }

      id = R.id.norTitle;
      TextView norTitle = ViewBindings.findChildViewById(rootView, id);
      if (norTitle == null) {
        break missingId;
      }

      id = R.id.rl_schedule_add_status_nostatus;
      RelativeLayout rlScheduleAddStatusNostatus = ViewBindings.findChildViewById(rootView, id);
      if (rlScheduleAddStatusNostatus == null) {
        break missingId;
      }

      // rootLayout is not looked up: it is the root itself cast to LinearLayout, so it and
      // rootView hold the same view.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.scheduleListTypeBottom;
      // The included section is first found as a plain View so its absence can be reported by id,
      // like the other children.
      View scheduleListTypeBottom = ViewBindings.findChildViewById(rootView, id);
      if (scheduleListTypeBottom == null) {
        break missingId;
      }
      // Only after the container exists is it handed to the nested binding's bind, whose result is
      // stored instead of the raw view.
      DialogBottomCancelAndConfirmBinding binding_scheduleListTypeBottom = DialogBottomCancelAndConfirmBinding.bind(scheduleListTypeBottom);

      id = R.id.tvAiItemTitle;
      TextView tvAiItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAiItemTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups and the nested bind returned; the root cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new DialogScheduleAddStatusBinding((LinearLayout) rootView, addStatusMore,
          addStatusRecycler, defTypeBottom, guideChooseTitle, ivScheduleAddStatusNostatus,
          layoutAiItemTitle, layoutDialogContent, newProject, norTitle, rlScheduleAddStatusNostatus,
          rootLayout, binding_scheduleListTypeBottom, tvAiItemTitle);
    }
    // The message uses the resource name, so a missing tvAiItemTitle, the last id checked, is
    // reported only after the eleven earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
