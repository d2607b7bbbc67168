/*
 * Prepares the content view of the principal-list dialog. Tapping the root area or the close icon
 * dismisses it. The list itself is filled by CustomDialogUtils.showPrincipalDialog, which receives
 * the RecyclerView and the dialog together with the schedule, class hour, text and sub-model given
 * to the constructor. The binder holds these values only to hand them on at bind time.
 */
package com.calsavik.calendartime.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel;

public final class PrincipalListBinder implements CustomDialogUtils.DialogViewListener {
        public final Activity activity;
        public final ScheduleModel scheduleModel;
        public final int classHour;
        public final String text;
        public final ScheduleSubModel subModel;

        public PrincipalListBinder(Activity activity, ScheduleModel scheduleModel, int classHour, String text, ScheduleSubModel subModel) {
            this.activity = activity;
            this.scheduleModel = scheduleModel;
            this.classHour = classHour;
            this.text = text;
            this.subModel = subModel;
        }

        @Override
        public void bindView(@NonNull View contentView, @NonNull Dialog dialog) {
            Intrinsics.checkNotNullParameter(contentView, "contentView");
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            contentView.findViewById(R.id.root_view).setOnClickListener(v -> dismissDialog(dialog, v));
            RecyclerView mRecyView = contentView.findViewById(R.id.mPrincipalRecView);
            ImageView closeDialog = contentView.findViewById(R.id.closeInviteDialog);
            // The RecyclerView must exist in the layout. A missing one throws here, before the
            // list is filled or the close icon is wired.
            Intrinsics.checkNotNull(mRecyView);
            // The list code is handed the same dialog that the root and close taps dismiss.
            CustomDialogUtils.INSTANCE.showPrincipalDialog(this.activity, this.scheduleModel, this.classHour, this.text, mRecyView, dialog, this.subModel);
            closeDialog.setOnClickListener(v -> onCloseClick(dialog, v));
        }

        private static final void dismissDialog(Dialog dialog, View view) {
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            dialog.dismiss();
        }

        /**
         * Same action as dismissDialog, used for the close icon.
         */
        public static final void onCloseClick(Dialog dialog, View it) {
            Intrinsics.checkNotNullParameter(dialog, "$dialog");
            dialog.dismiss();
        }
    }
