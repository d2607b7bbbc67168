/*
 * Applies a freshly loaded tag list to a WidgetChooseTagDialog on the UI thread, after fillTagList
 * has queried the tags in the background. It prepends two built-in entries and creates the
 * dialog's adapter on first use. It then attaches the adapter and a vertical LinearLayoutManager
 * to the tag list and passes the list, with the dialog's tag info, to the adapter.
 */
package com.calsavik.calendartime.desktop_widget.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calsavik.calendartime.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import com.calsavik.calendartime.databinding.DialogWidgetChooseTagBinding;
import com.calsavik.calendartime.desktop_widget.WidgetChooseTagAdapter;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

import java.util.List;

@SourceDebugExtension("SMAP\nRunnable.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Runnable.kt\nkotlinx/coroutines/RunnableKt$Runnable$1\n+ 2 WidgetChooseTagDialog.kt\ncom/zjzy/calendartime/desktop_widget/ui/WidgetChooseTagDialog\n*L\n1#1,18:1\n48#2,15:19\n*E\n")
public final class WidgetChooseTagUpdater implements Runnable {

    public final WidgetChooseTagDialog dialog;

    /**
     * The list filled by fillTagList. run() inserts into it in place rather than copying it.
     */
    public final List tagModels;


    public WidgetChooseTagUpdater(WidgetChooseTagDialog widgetChooseTagDialog, List list) {
        this.dialog = widgetChooseTagDialog;
        this.tagModels = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ScheduleTagTypeModel scheduleTagTypeModel = new ScheduleTagTypeModel();
        scheduleTagTypeModel.setAddTime("-1");
        scheduleTagTypeModel.setClassName(WidgetChooseTagDialog.access$getMContext$p(this.dialog).getResources().getString(R.string.fragment_uncoming_schedule_all_project));
        ScheduleTagTypeModel scheduleTagTypeModel2 = new ScheduleTagTypeModel();
        scheduleTagTypeModel2.setAddTime("-4");
        scheduleTagTypeModel2.setClassName(WidgetChooseTagDialog.access$getMContext$p(this.dialog).getResources().getString(R.string.text_default));
        // Inserting at index 0 twice reverses the order: with stored tags [A, B], the list ends up
        // as [all projects (-1), default (-4), A, B].
        this.tagModels.add(0, scheduleTagTypeModel2);
        this.tagModels.add(0, scheduleTagTypeModel);
        // The adapter is built only once per dialog and kept across reloads, while the adapter and
        // layout manager are reattached on every run.
        if (WidgetChooseTagDialog.access$getAdapter$p(this.dialog) == null) {
            WidgetChooseTagDialog.access$setAdapter$p(this.dialog, new WidgetChooseTagAdapter(WidgetChooseTagDialog.access$getMContext$p(this.dialog)));
        }
        DialogWidgetChooseTagBinding dialogWidgetChooseTagBinding = WidgetChooseTagDialog.access$getBinding$p(this.dialog);
        DialogWidgetChooseTagBinding dialogWidgetChooseTagBinding2 = null;
        // The binding is null if the dialog was never created. reloadTags is called from show()
        // after super.show(), which sets the binding first.
        if (dialogWidgetChooseTagBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogWidgetChooseTagBinding = null;
        }
        dialogWidgetChooseTagBinding.tagList.setAdapter(WidgetChooseTagDialog.access$getAdapter$p(this.dialog));
        DialogWidgetChooseTagBinding dialogWidgetChooseTagBinding3 = WidgetChooseTagDialog.access$getBinding$p(this.dialog);
        if (dialogWidgetChooseTagBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            dialogWidgetChooseTagBinding2 = dialogWidgetChooseTagBinding3;
        }
        dialogWidgetChooseTagBinding2.tagList.setLayoutManager(new LinearLayoutManager(WidgetChooseTagDialog.access$getMContext$p(this.dialog)));
        WidgetChooseTagAdapter tagAdapter = WidgetChooseTagDialog.access$getAdapter$p(this.dialog);
        // setData receives the same list instance that was modified above.
        if (tagAdapter != null) {
            tagAdapter.setData(this.tagModels, WidgetChooseTagDialog.access$getTagInfo$p(this.dialog));
        }
    }
}
