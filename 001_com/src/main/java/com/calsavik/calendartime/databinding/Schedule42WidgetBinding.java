/*
 * Binds the schedule_42__widget layout to typed references: a LinearLayout root and fourteen child
 * views found by ID. inflate builds the tree and hands the root to bind. bind resolves every child
 * in a fixed order and stores them in final fields through the constructor, or throws a
 * NullPointerException with the resource name of the first ID it cannot find. Several fields are
 * named differently from their IDs, so the lookups in bind are the place to check when a layout ID
 * changes.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class Schedule42WidgetBinding implements ViewBinding {
  /**
   * Root LinearLayout, returned by getRoot. It is a different view from rootFrame, which is a
   * child found by ID.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView addIcon;

  /**
   * Bound from R.id.dateTv, the same ID PunchCardWidgetPreviewBinding uses for its dateText.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView emptyText;

  /**
   * Bound from R.id.finishScheduleLayout22.
   */
  @NonNull
  public final LinearLayout finishScheduleLayout;

  /**
   * Bound from R.id.mFlRoot42. Despite the field name, this is a FrameLayout below the root, not
   * the root.
   */
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Bound from R.id.noScheduleLayout22.
   */
  @NonNull
  public final LinearLayout noScheduleLayout;

  @NonNull
  public final RelativeLayout notUseLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ImageView rootImage;

  /**
   * Bound from R.id.scheduleAdd42.
   */
  @NonNull
  public final ImageView scheduleAddImage;

  /**
   * The binding sets no adapter on this ListView; it only holds the reference.
   */
  @NonNull
  public final ListView scheduleList;

  /**
   * Bound from R.id.scheduleRefrash.
   */
  @NonNull
  public final ImageView scheduleRefresh;

  /**
   * Bound from R.id.scheduleSet42.
   */
  @NonNull
  public final ImageView scheduleSetImage;

  @NonNull
  public final TextView tipText;

  /**
   * Assigns every argument directly. Only bind ensures none of them is null.
   */
  public Schedule42WidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIcon,
      @NonNull TextView dateText, @NonNull TextView emptyText,
      @NonNull LinearLayout finishScheduleLayout, @NonNull FrameLayout rootFrame,
      @NonNull LinearLayout noScheduleLayout, @NonNull RelativeLayout notUseLayout,
      @NonNull TextView openVip, @NonNull ImageView rootImage, @NonNull ImageView scheduleAddImage,
      @NonNull ListView scheduleList, @NonNull ImageView scheduleRefresh,
      @NonNull ImageView scheduleSetImage, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.dateText = dateText;
    this.emptyText = emptyText;
    this.finishScheduleLayout = finishScheduleLayout;
    this.rootFrame = rootFrame;
    this.noScheduleLayout = noScheduleLayout;
    this.notUseLayout = notUseLayout;
    this.openVip = openVip;
    this.rootImage = rootImage;
    this.scheduleAddImage = scheduleAddImage;
    this.scheduleList = scheduleList;
    this.scheduleRefresh = scheduleRefresh;
    this.scheduleSetImage = scheduleSetImage;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Schedule42WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Schedule42WidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.schedule_42__widget with attachment off, so the returned view is the
    // layout root. The parent only provides layout parameters.
    View root = inflater.inflate(R.layout.schedule_42__widget, parent, false);
    // Calling with true and a null parent throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root. A root of a different type passes every lookup and then fails
   * with ClassCastException at the constructor call.
   */
  @NonNull
  public static Schedule42WidgetBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path can name it.
    int id;
    // Any break jumps past the return to the error path, so no partial binding is ever built.
    missingId: {
      id = R.id.addIcon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.finishScheduleLayout22;
      LinearLayout finishScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishScheduleLayout == null) {
        break missingId;
      }

      id = R.id.mFlRoot42;
      FrameLayout rootFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootFrame == null) {
        break missingId;
      }

      id = R.id.noScheduleLayout22;
      LinearLayout noScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (noScheduleLayout == null) {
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

      id = R.id.rootImage;
      ImageView rootImage = ViewBindings.findChildViewById(rootView, id);
      if (rootImage == null) {
        break missingId;
      }

      id = R.id.scheduleAdd42;
      ImageView scheduleAddImage = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAddImage == null) {
        break missingId;
      }

      id = R.id.scheduleList;
      ListView scheduleList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleList == null) {
        break missingId;
      }

      id = R.id.scheduleRefrash;
      ImageView scheduleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRefresh == null) {
        break missingId;
      }

      id = R.id.scheduleSet42;
      ImageView scheduleSetImage = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSetImage == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups found a view. The root cast happens here, after the
      // lookups.
      return new Schedule42WidgetBinding((LinearLayout) rootView, addIcon, dateText, emptyText,
          finishScheduleLayout, rootFrame, noScheduleLayout, notUseLayout, openVip, rootImage,
          scheduleAddImage, scheduleList, scheduleRefresh, scheduleSetImage, tipText);
    }
    // For example, if R.id.openVip is absent, the seven earlier lookups succeed and the break
    // leaves id at R.id.openVip. The message then carries that full resource name rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
