/*
 * Shows a bottom-anchored, screen-wide dialog that lists schedule tags so a desktop widget can be
 * bound to one of them, and reports the confirmed tag through OnTagSelectedListener. Each show()
 * creates the layout if needed and then calls reloadTags. reloadTags reads all tags from
 * ScheduleTagTypeDao on a background thread and hands the list to WidgetChooseTagUpdater on the UI
 * thread. The updater prepends two built-in entries and feeds the list, with tagInfo, into a
 * WidgetChooseTagAdapter that it creates once and stores on this dialog. The confirm button reads
 * the adapter's current tag info and passes it to the callback, falling back to an all-projects
 * value when none is set.
 */
package com.calsavik.calendartime.desktop_widget.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.CommonExtKt;
import com.calsavik.calendartime.DatabaseManager;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calsavik.calendartime.R;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.databinding.DialogWidgetChooseTagBinding;
import com.calsavik.calendartime.desktop_widget.WidgetChooseTagAdapter;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 桌面小部件选择分类的Dialog
 */
@StabilityInferred(parameters = 0)
@SourceDebugExtension("SMAP\nWidgetChooseTagDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 WidgetChooseTagDialog.kt\ncom/zjzy/calendartime/desktop_widget/ui/WidgetChooseTagDialog\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 Runnable.kt\nkotlinx/coroutines/RunnableKt\n*L\n1#1,94:1\n1#2:95\n17#3:96\n*S KotlinDebug\n*F\n+ 1 WidgetChooseTagDialog.kt\ncom/zjzy/calendartime/desktop_widget/ui/WidgetChooseTagDialog\n*L\n47#1:96\n*E\n")
public final class WidgetChooseTagDialog extends Dialog implements View.OnClickListener {

    public static final int $stable = 8;

    /**
     * Set in onCreate. Every read before that goes through
     * throwUninitializedPropertyAccessException, so no method that touches it may run before the
     * dialog has been created.
     */
    public DialogWidgetChooseTagBinding binding;

    @NonNull
    public final Activity mContext;

    /**
     * Passed unchanged to the adapter's setData, together with the tag list, each time the list is
     * refreshed.
     */
    @NonNull
    public final String tagInfo;

    @NonNull
    public OnTagSelectedListener callBack;

    /**
     * Created lazily by WidgetChooseTagUpdater on the first refresh and reused afterwards. It
     * stays null until then, and onClick treats that as no selection.
     */
    @Nullable
    public WidgetChooseTagAdapter adapter;
    /**
     * Callback for the confirm button; onClick calls it once per confirm click, just before
     * dismissing the dialog.
     */
    public interface OnTagSelectedListener {
        void onTagSelected(@NonNull String infoId);
    }
    public WidgetChooseTagDialog(@NonNull Activity mContext, @NonNull String tagInfo, @NonNull OnTagSelectedListener callBack) {
        super(mContext, R.style.commonDialog);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(tagInfo, "tagInfo");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.mContext = mContext;
        this.tagInfo = tagInfo;
        this.callBack = callBack;
    }

    /**
     * Static accessors through which WidgetChooseTagUpdater reads and writes this dialog's
     * binding, adapter, context and tag info from its own class.
     */
    public static final DialogWidgetChooseTagBinding access$getBinding$p(WidgetChooseTagDialog dialog) {
        return dialog.binding;
    }

    public static final WidgetChooseTagAdapter access$getAdapter$p(WidgetChooseTagDialog dialog) {
        return dialog.adapter;
    }

    public static final Activity access$getMContext$p(WidgetChooseTagDialog dialog) {
        return dialog.mContext;
    }

    public static final String access$getTagInfo$p(WidgetChooseTagDialog dialog) {
        return dialog.tagInfo;
    }

    public static final void access$setAdapter$p(WidgetChooseTagDialog dialog, WidgetChooseTagAdapter adapter) {
        dialog.adapter = adapter;
    }

    @NonNull
    public final OnTagSelectedListener getCallBack() {
        return this.callBack;
    }

    public final void reloadTags() {
        // A new list is made on every call, so a reload never changes a list that an earlier
        // updater still holds.
        final List mTagModels = new ArrayList();
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                WidgetChooseTagDialog.fillTagList(mTagModels, WidgetChooseTagDialog.this);
            }
        });
    }

    /**
     * Runs on the background thread: it loads every stored tag, then posts WidgetChooseTagUpdater
     * to the UI thread with the filled list. A null DAO or a null result leaves the list empty,
     * but the update is still posted, so the dialog then shows only the two built-in entries.
     */
    public static final void fillTagList(List mTagModels, WidgetChooseTagDialog this$0) {
        Intrinsics.checkNotNullParameter(mTagModels, "$mTagModels");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        mTagModels.clear();
        ScheduleTagTypeDao scheduleTagTypeDao = DatabaseManager.getInstance().getDao(ScheduleTagTypeDao.class, ScheduleTagTypeModel.class);
        if (scheduleTagTypeDao != null) {
            List<ScheduleTagTypeModel> tags = scheduleTagTypeDao.allTags();
            if (tags != null) {
                mTagModels.addAll(tags);
            }
        }
        ThreadUtils.INSTANCE.runOnUiThread(new WidgetChooseTagUpdater(this$0, mTagModels));
    }

    public final void setCallBack(@NonNull OnTagSelectedListener onTagSelectedListener) {
        Intrinsics.checkNotNullParameter(onTagSelectedListener, "<set-?>");
        this.callBack = onTagSelectedListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(@Nullable View v) {
        DialogWidgetChooseTagBinding dialogWidgetChooseTagBinding = this.binding;
        String selectedTag = null;
        if (dialogWidgetChooseTagBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogWidgetChooseTagBinding = null;
        }
        // Cancel closes the dialog without calling the callback. Clicks on any view other than
        // cancel and confirm do nothing.
        if (Intrinsics.areEqual(v, dialogWidgetChooseTagBinding.bottomOpt.dialogBottomCancel)) {
            dismiss();
            return;
        }
        DialogWidgetChooseTagBinding dialogWidgetChooseTagBinding2 = this.binding;
        if (dialogWidgetChooseTagBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogWidgetChooseTagBinding2 = null;
        }
        if (Intrinsics.areEqual(v, dialogWidgetChooseTagBinding2.bottomOpt.dialogBottomConfirm)) {
            WidgetChooseTagAdapter widgetChooseTagAdapter = this.adapter;
            if (widgetChooseTagAdapter != null) {
                selectedTag = widgetChooseTagAdapter.getTagInfo();
            }
            // If there is no adapter yet or the selection is empty, the callback gets the
            // all-projects label followed by "|-1". The updater marks its first built-in entry
            // with the same label and the same "-1" add time.
            if (selectedTag == null || selectedTag.length() == 0) {
                selectedTag = this.mContext.getResources().getString(R.string.fragment_uncoming_schedule_all_project) + "|-1";
            }
            this.callBack.onTagSelected(selectedTag);
            dismiss();
        }
    }

    @Override // android.app.Dialog
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the listeners below are set and before any reload reaches
        // WidgetChooseTagUpdater.
        DialogWidgetChooseTagBinding inflatedBinding = DialogWidgetChooseTagBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        this.binding = inflatedBinding;
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        setContentView(inflatedBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogAnim);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // The dialog sits at the bottom edge of the screen.
            window2.setGravity(Gravity.BOTTOM);
        }
        Window window3 = getWindow();
        // The width is forced to the screen width. The attributes are read and written back only
        // when a window exists.
        WindowManager.LayoutParams attributes = window3 != null ? window3.getAttributes() : null;
        if (attributes != null) {
            attributes.width = CommonExtKt.getScreenWidth(this.mContext);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setAttributes(attributes);
        }
        DialogWidgetChooseTagBinding dialogWidgetChooseTagBinding = this.binding;
        DialogWidgetChooseTagBinding dialogWidgetChooseTagBinding2 = null;
        if (dialogWidgetChooseTagBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogWidgetChooseTagBinding = null;
        }
        dialogWidgetChooseTagBinding.bottomOpt.dialogBottomCancel.setOnClickListener(this);
        DialogWidgetChooseTagBinding dialogWidgetChooseTagBinding3 = this.binding;
        if (dialogWidgetChooseTagBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            dialogWidgetChooseTagBinding2 = dialogWidgetChooseTagBinding3;
        }
        dialogWidgetChooseTagBinding2.bottomOpt.dialogBottomConfirm.setOnClickListener(this);
    }

    @Override // android.app.Dialog
    public void show() {
        // super.show() creates the dialog on first use, which runs onCreate and sets binding, so
        // reloadTags must come after it. Calling it on every show re-reads the tags from the
        // database each time the dialog appears.
        super.show();
        reloadTags();
    }
}
