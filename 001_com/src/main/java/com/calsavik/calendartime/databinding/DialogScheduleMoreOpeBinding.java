/*
 * Holds typed references to the views of the dialog_schedule_more_ope layout: a FrameLayout root
 * with three LinearLayout containers, their icons and texts, and a cancel TextView. Callers either
 * use an inflate overload, each of which ends in bind, or pass an already inflated root straight
 * to bind. bind looks up all ten children by id in a fixed order and builds the object only when
 * every one is found; otherwise it throws, naming the first id it could not find. All fields are
 * final, so the references stay fixed for the binding's lifetime.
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

import com.calsavik.calendartime.R;

public final class DialogScheduleMoreOpeBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the given root to FrameLayout, so a
   * layout whose root has another type fails with ClassCastException rather than with the
   * missing-id error.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelDialog;

  @NonNull
  public final LinearLayout createTranscript;

  @NonNull
  public final ImageView createTranscriptIcon;

  @NonNull
  public final LinearLayout delSchedule;

  @NonNull
  public final ImageView delScheduleIcon;

  @NonNull
  public final TextView delScheduleText;

  @NonNull
  public final ImageView imgOperationLogs;

  @NonNull
  public final LinearLayout operationLogs;

  @NonNull
  public final TextView tvCreateTranscriptLine;

  @NonNull
  public final TextView tvOperationLogsLine;

  /**
   * Stores the views exactly as given, with no checks; going through bind is what ensures every
   * argument is non-null and was found under the same root.
   */
  public DialogScheduleMoreOpeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelDialog, @NonNull LinearLayout createTranscript,
      @NonNull ImageView createTranscriptIcon, @NonNull LinearLayout delSchedule,
      @NonNull ImageView delScheduleIcon, @NonNull TextView delScheduleText,
      @NonNull ImageView imgOperationLogs, @NonNull LinearLayout operationLogs,
      @NonNull TextView tvCreateTranscriptLine, @NonNull TextView tvOperationLogsLine) {
    this.rootView = rootView;
    this.cancelDialog = cancelDialog;
    this.createTranscript = createTranscript;
    this.createTranscriptIcon = createTranscriptIcon;
    this.delSchedule = delSchedule;
    this.delScheduleIcon = delScheduleIcon;
    this.delScheduleText = delScheduleText;
    this.imgOperationLogs = imgOperationLogs;
    this.operationLogs = operationLogs;
    this.tvCreateTranscriptLine = tvCreateTranscriptLine;
    this.tvOperationLogsLine = tvOperationLogsLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleMoreOpeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout params from a parent, so
    // its own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleMoreOpeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the returned view is the layout root itself rather than the
    // parent; the parent, when non-null, still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.dialog_schedule_more_ope, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleMoreOpeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing child view.
    int id;
    // id is set before each lookup so that, after a break, it still holds the id that failed; the
    // code after the block reads it to build the message.
    missingId: {
      id = R.id.cancelDialog;
      TextView cancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (cancelDialog == null) {
        break missingId;
      }

      id = R.id.createTranscript;
      LinearLayout createTranscript = ViewBindings.findChildViewById(rootView, id);
      if (createTranscript == null) {
        break missingId;
      }

      id = R.id.createTranscriptIcon;
      ImageView createTranscriptIcon = ViewBindings.findChildViewById(rootView, id);
      if (createTranscriptIcon == null) {
        break missingId;
      }

      id = R.id.delSchedule;
      LinearLayout delSchedule = ViewBindings.findChildViewById(rootView, id);
      if (delSchedule == null) {
        break missingId;
      }

      id = R.id.delScheduleIcon;
      ImageView delScheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (delScheduleIcon == null) {
        break missingId;
      }

      id = R.id.delScheduleText;
      TextView delScheduleText = ViewBindings.findChildViewById(rootView, id);
      if (delScheduleText == null) {
        break missingId;
      }

      id = R.id.imgOperationLogs;
      ImageView imgOperationLogs = ViewBindings.findChildViewById(rootView, id);
      if (imgOperationLogs == null) {
        break missingId;
      }

      id = R.id.operationLogs;
      LinearLayout operationLogs = ViewBindings.findChildViewById(rootView, id);
      if (operationLogs == null) {
        break missingId;
      }

      id = R.id.tvCreateTranscriptLine;
      TextView tvCreateTranscriptLine = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTranscriptLine == null) {
        break missingId;
      }

      id = R.id.tvOperationLogsLine;
      TextView tvOperationLogsLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationLogsLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new DialogScheduleMoreOpeBinding((FrameLayout) rootView, cancelDialog,
          createTranscript, createTranscriptIcon, delSchedule, delScheduleIcon, delScheduleText,
          imgOperationLogs, operationLogs, tvCreateTranscriptLine, tvOperationLogsLine);
    }
    // Example: if delSchedule is absent, the break leaves id equal to R.id.delSchedule, and
    // getResourceName gives its package:type/entry name for the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
