/*
 * Keeps one process-wide queue of splash dialogs in static fields and drives it. An init method
 * chooses which dialog classes are registered and in what order, and a build method fills
 * dialogQueue with new dialogs whose step threshold is not below the given step. showFirstDialog
 * then sorts that queue into registration order, links each dialog to the next and shows the head.
 * Each queued dialog gets this manager as its listener, and onDialogDismissed removes the
 * dismissed dialog from dialogQueue and records it as lastDialog. The sort reads
 * registeredClasses, so an init method has to run before showFirstDialog for its order to apply.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.main.SplashActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * All state is static and reached through INSTANCE, so every caller reads and changes the same
 * queue; the class is also the listener that queued dialogs report to.
 */
@StabilityInferred(parameters = 0)
@SuppressLint("StaticFieldLeak")
@SourceDebugExtension("SMAP\nSplashDialogImpl.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SplashDialogImpl.kt\ncom/zjzy/calendartime/splashDialog/SplashDialogImpl\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,426:1\n1002#2,2:427\n1855#2,2:429\n*S KotlinDebug\n*F\n+ 1 SplashDialogImpl.kt\ncom/zjzy/calendartime/splashDialog/SplashDialogImpl\n*L\n299#1:427,2\n302#1:429,2\n*E\n")
public final class SplashDialogManager extends AccountBase implements SplashDialogListener {

    /**
     * When true, onActivityResumed forwards to the head of altDialogs instead of dialogQueue, and
     * onDialogDismissed also stores the dismissed dialog in nextDialog.
     */
    public static boolean useAltQueue;

    @Nullable
    public static AccountBase nextDialog;

    /**
     * Holds dialog Class objects; a dialog's position here is its sort key in showFirstDialog, and
     * a class missing from the list sorts ahead of every registered one.
     */
    @NonNull
    public static List<Object> registeredClasses;

    /**
     * Dialogs waiting to be shown, head first; build methods refill it and dismissals remove from
     * it.
     */
    @NonNull
    public static List<AccountBase> dialogQueue;

    @NonNull
    public static List<AccountBase> altDialogs;

    @Nullable
    public static AccountBase lastDialog;

    public static final int MAX_STEP = 8;

    @NonNull
    public static final SplashDialogManager INSTANCE = new SplashDialogManager();

    @Nullable
    public static AccountBase currentDialog;

    static {
        // The lists start empty and mutable, so add and clear work before any init method runs.
        registeredClasses = new ArrayList<Object>();
        dialogQueue = new ArrayList<AccountBase>();
        altDialogs = new ArrayList<AccountBase>();
    }

    public static
    void buildQueueDefaults(SplashDialogManager splashDialogManager, int step, int mask, Object marker) {
        // Bit 0 of mask set means no step was given, so the default replaces it; e.g. mask 1 with
        // step 5 builds with step 1, while mask 0 keeps 5.
        int defaultStep = 1;
        if ((mask & 1) != 0) {
            step = defaultStep;
        }
        splashDialogManager.buildQueue(step);
    }

    public static final List<Object> getRegisteredClasses() {
        return registeredClasses;
    }

    public static
    void buildExtendedQueueDefaults(SplashDialogManager splashDialogManager, int step, int mask, Object marker) {
        // Same defaulting with 2, the lowest threshold in buildExtendedQueue, so the default
        // admits every gated dialog there.
        int defaultStep = 2;
        if ((mask & 1) != 0) {
            step = defaultStep;
        }
        splashDialogManager.buildExtendedQueue(step);
    }

    public static
    void buildFullQueueDefaults(SplashDialogManager splashDialogManager, int step, int mask, Object marker) {
        // Same defaulting with 1, which is below every threshold in buildFullQueue.
        int defaultStep = 1;
        if ((mask & 1) != 0) {
            step = defaultStep;
        }
        splashDialogManager.buildFullQueue(step);
    }

    // A dialog is queued when its step is not before the given step.
    public final void buildQueue(int maxStep) {
        // Clearing first makes each call a full rebuild. For maxStep 10, the campaign popup (9) is
        // skipped and the add-tip dialog (14) is queued.
        dialogQueue.clear();
        if (9 >= maxStep) {
            CampaignPopupDialog campaignPopup = new CampaignPopupDialog();
            campaignPopup.setAutoShow(true);
            campaignPopup.setListener(this);
            dialogQueue.add(campaignPopup);
        }
        if (14 >= maxStep) {
            AddTipDialog addTipDialog = new AddTipDialog();
            addTipDialog.setTipType(AddTipType.riCheng);
            addTipDialog.setListener(this);
            dialogQueue.add(addTipDialog);
        }
        // These two are queued whatever maxStep is, so buildQueue always leaves at least two
        // dialogs.
        AccountBase overdueScheduleDialog = new OverdueScheduleDialog();
        overdueScheduleDialog.setListener(this);
        dialogQueue.add(overdueScheduleDialog);
        AccountBase existsRemindScheduleDialog = new ExistsRemindScheduleDialog();
        existsRemindScheduleDialog.setListener(this);
        dialogQueue.add(existsRemindScheduleDialog);
    }

    public final void setUseAltQueue(boolean useAltQueue) {
        SplashDialogManager.useAltQueue = useAltQueue;
    }

    public final void setLastDialog(@Nullable AccountBase lastDialog) {
        SplashDialogManager.lastDialog = lastDialog;
    }

    public final void setCurrentDialog(@Nullable AccountBase currentDialog) {
        SplashDialogManager.currentDialog = currentDialog;
    }

    public final void setAltDialogs(@NonNull List<AccountBase> altDialogs) {
        // A null list is rejected with an exception; the list is stored by reference, so later
        // changes made through the caller's list change the shared list.
        Intrinsics.checkNotNullParameter(altDialogs, "<set-?>");
        SplashDialogManager.altDialogs = altDialogs;
    }

    public final void setNextDialog(@Nullable AccountBase nextDialog) {
        SplashDialogManager.nextDialog = nextDialog;
    }

    public final void setDialogQueue(@NonNull List<AccountBase> dialogQueue) {
        // Same null check and by-reference storage as setAltDialogs.
        Intrinsics.checkNotNullParameter(dialogQueue, "<set-?>");
        SplashDialogManager.dialogQueue = dialogQueue;
    }

    @Override
    public void onDialogDismissed(@NonNull AccountBase splashDialog) {
        Intrinsics.checkNotNullParameter(splashDialog, "splashDialog");
        // Both branches set lastDialog and remove the dialog from dialogQueue by equals, so
        // removing a dialog that is absent leaves the queue unchanged. Only the alt branch also
        // keeps the dialog in nextDialog.
        if (useAltQueue) {
            nextDialog = splashDialog;
            lastDialog = splashDialog;
            TypeIntrinsics.asMutableCollection((Collection) dialogQueue).remove(splashDialog);
        } else {
            lastDialog = splashDialog;
            TypeIntrinsics.asMutableCollection((Collection) dialogQueue).remove(splashDialog);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity act) {
        Intrinsics.checkNotNullParameter(act, "act");
        // Only the head of the active list receives the resume; an empty list or a head that is an
        // ExistsRemindScheduleDialog gets no call.
        if (useAltQueue) {
            AccountBase dialog = CollectionsKt.firstOrNull(altDialogs);
            if (dialog == null) {
                return;
            }
            if (dialog instanceof ExistsRemindScheduleDialog) {
                return;
            }
            dialog.onActivityResumed(act);
        } else {
            AccountBase dialog = CollectionsKt.firstOrNull(dialogQueue);
            if (dialog == null) {
                return;
            }
            if (dialog instanceof ExistsRemindScheduleDialog) {
                return;
            }
            dialog.onActivityResumed(act);
        }
    }

    @Override
    public void showFirstDialog(@NonNull Activity act) {
        Intrinsics.checkNotNullParameter(act, "act");
        // Cleared before anything else, so currentDialog is null even when the queue is empty and
        // the method returns early.
        currentDialog = null;
        List<AccountBase> queue = dialogQueue;
        // The sort follows each class's index in registeredClasses. The list sort is stable, so
        // dialogs with equal indices keep the order the build method added them in; this includes
        // every dialog when registeredClasses is empty, since each index is then -1.
        if (queue.size() > 1) {
            CollectionsKt.sortWith(queue, new TypeOrderComparator<>());
        }
        AccountBase first = CollectionsKt.firstOrNull(dialogQueue);
        if (first == null) {
            return;
        }
        // Link each queued dialog to the one after it.
        Iterator iterator = ((Iterable) dialogQueue).iterator();
        // The head is skipped before the loop, so no dialog is linked to itself. The last dialog
        // gets no successor from this loop.
        AccountBase previous = first;
        iterator.next();
        while (iterator.hasNext()) {
            AccountBase next = (AccountBase) iterator.next();
            previous.setNext(next);
            previous = next;
        }
        // Only the head is shown directly; the other dialogs are left linked behind it by the loop
        // above.
        first.showFirstDialog(act);
    }

    @Nullable
    public final AccountBase getLastDialog() {
        return lastDialog;
    }

    @Nullable
    public final AccountBase getCurrentDialog() {
        return currentDialog;
    }

    @NonNull
    public final List<AccountBase> getAltDialogs() {
        return altDialogs;
    }

    @Nullable
    public final AccountBase getNextDialog() {
        return nextDialog;
    }

    @NonNull
    public final List<AccountBase> getDialogQueue() {
        return dialogQueue;
    }

    @NonNull
    public static Intent createMainIntent(@Nullable Context context) {
        // Builds an explicit intent for MainActivity from the given context.
        return new Intent(context, MainActivity.class);
    }

    public final void initDefaultSequence() {
        // Resets every shared field first, so no dialog, flag or class from an earlier sequence
        // remains. The 17 classes cover everything buildFullQueue can add, in the same relative
        // order, with three further classes between AddTipDialog and OverdueScheduleDialog.
        setNextDialog(null);
        setUseAltQueue(false);
        SplashDialogManager.altDialogs.clear();
        SplashDialogManager.registeredClasses.clear();
        SplashDialogManager.dialogQueue.clear();
        setCurrentDialog(null);
        setLastDialog(null);
        SplashDialogManager.registeredClasses.add(IntroDialog.class);
        SplashDialogManager.registeredClasses.add(ModeDialog.class);
        SplashDialogManager.registeredClasses.add(NoticeDialog.class);
        SplashDialogManager.registeredClasses.add(OptionDialog.class);
        SplashDialogManager.registeredClasses.add(ColdStartDialog.class);
        SplashDialogManager.registeredClasses.add(InfoDialog.class);
        SplashDialogManager.registeredClasses.add(CampaignPopupDialog.class);
        SplashDialogManager.registeredClasses.add(FeatureGuideDialog.class);
        SplashDialogManager.registeredClasses.add(ScheduleGuideDialog.class);
        SplashDialogManager.registeredClasses.add(ReminderGuideDialog.class);
        SplashDialogManager.registeredClasses.add(WidgetGuideDialog.class);
        SplashDialogManager.registeredClasses.add(AddTipDialog.class);
        SplashDialogManager.registeredClasses.add(PromoDialog.class);
        SplashDialogManager.registeredClasses.add(EventPopupDialog.class);
        SplashDialogManager.registeredClasses.add(UpdateDialog.class);
        SplashDialogManager.registeredClasses.add(OverdueScheduleDialog.class);
        SplashDialogManager.registeredClasses.add(ExistsRemindScheduleDialog.class);
    }

    public final void initAltSequence() {
        // Unlike the other init methods, this one leaves nextDialog and altDialogs untouched. It
        // sets useAltQueue to false and registers the 11 classes buildExtendedQueue can add, in
        // the order that method adds them.
        setUseAltQueue(false);
        SplashDialogManager.registeredClasses.clear();
        SplashDialogManager.dialogQueue.clear();
        setCurrentDialog((AccountBase) null);
        setLastDialog((AccountBase) null);
        SplashDialogManager.registeredClasses.add(FeatureGuideDialog.class);
        SplashDialogManager.registeredClasses.add(ScheduleGuideDialog.class);
        SplashDialogManager.registeredClasses.add(ReminderGuideDialog.class);
        SplashDialogManager.registeredClasses.add(WidgetGuideDialog.class);
        SplashDialogManager.registeredClasses.add(KeyedPopupDialog.class);
        SplashDialogManager.registeredClasses.add(ColdStartDialog.class);
        SplashDialogManager.registeredClasses.add(FollowUpDialog.class);
        SplashDialogManager.registeredClasses.add(NotificationDialog.class);
        SplashDialogManager.registeredClasses.add(RatingDialog.class);
        SplashDialogManager.registeredClasses.add(AddTipDialog.class);
        SplashDialogManager.registeredClasses.add(ExistsRemindScheduleDialog.class);
    }

    public final void initMinimalSequence() {
        // Full reset as in initDefaultSequence, then registers only the four classes buildQueue
        // can add, in its adding order.
        setNextDialog(null);
        setUseAltQueue(false);
        SplashDialogManager.altDialogs.clear();
        SplashDialogManager.registeredClasses.clear();
        SplashDialogManager.dialogQueue.clear();
        setCurrentDialog(null);
        setLastDialog(null);
        SplashDialogManager.registeredClasses.add(CampaignPopupDialog.class);
        SplashDialogManager.registeredClasses.add(AddTipDialog.class);
        SplashDialogManager.registeredClasses.add(OverdueScheduleDialog.class);
        SplashDialogManager.registeredClasses.add(ExistsRemindScheduleDialog.class);
    }

    /** Whether the dialog at the head of the queue is the last one, read when the login page closes it. */
    public final boolean isLast() {
        // Also true for an empty queue; size 1 gives true and size 2 gives false.
        return dialogQueue.size() <= 1;
    }

    /** The head dialog was closed from outside (the login page): its turn in the queue ends as on a dismiss. */
    public static void recordClosed() {
        // Does nothing on an empty queue; otherwise it goes through INSTANCE's dismiss handling,
        // so the useAltQueue branch applies there too.
        AccountBase head = CollectionsKt.firstOrNull(dialogQueue);
        if (head != null) {
            INSTANCE.onDialogDismissed(head);
        }
    }

    public final boolean isUseAltQueue() {
        return useAltQueue;
    }

    public final void buildExtendedQueue(int maxStep) {
        // Thresholds run from 2 to 9, so a maxStep of 2 or less admits them all, and 10 or more
        // queues only the final ExistsRemindScheduleDialog. Two pairs share a threshold, at 6 and
        // at 8, and are admitted or dropped together.
        dialogQueue.clear();
        if (2 >= maxStep) {
            FeatureGuideDialog featureGuideDialog = new FeatureGuideDialog();
            featureGuideDialog.setAutoShow(true);
            featureGuideDialog.setListener(this);
            dialogQueue.add(featureGuideDialog);
        }
        if (3 >= maxStep) {
            ScheduleGuideDialog scheduleGuideDialog = new ScheduleGuideDialog();
            scheduleGuideDialog.setAutoShow(true);
            scheduleGuideDialog.setListener(this);
            dialogQueue.add(scheduleGuideDialog);
        }
        if (4 >= maxStep) {
            ReminderGuideDialog reminderGuideDialog = new ReminderGuideDialog();
            reminderGuideDialog.setAutoShow(true);
            reminderGuideDialog.setListener(this);
            dialogQueue.add(reminderGuideDialog);
        }
        if (5 >= maxStep) {
            WidgetGuideDialog widgetGuideDialog = new WidgetGuideDialog();
            widgetGuideDialog.setShowOnSplash(true);
            widgetGuideDialog.setListener(this);
            dialogQueue.add(widgetGuideDialog);
        }
        if (6 >= maxStep) {
            KeyedPopupDialog keyedPopupDialog = new KeyedPopupDialog();
            keyedPopupDialog.setSplashTriggered(true);
            keyedPopupDialog.setListener(this);
            dialogQueue.add(keyedPopupDialog);
        }
        if (6 >= maxStep) {
            ColdStartDialog coldStartDialog = new ColdStartDialog();
            coldStartDialog.setFirstLaunch(true);
            coldStartDialog.setListener(this);
            dialogQueue.add(coldStartDialog);
        }
        // Needs both threshold 7 and a false result from SpManager.commonCheckFirst; the popup key
        // comes from a newly made KeyedPopupDialog, not from the one queued above.
        if (7 >= maxStep && !SpManager.INSTANCE.commonCheckFirst(new KeyedPopupDialog().getPopupKey())) {
            FollowUpDialog followUpDialog = new FollowUpDialog();
            followUpDialog.setSplashTriggered(true);
            followUpDialog.setListener(this);
            dialogQueue.add(followUpDialog);
        }
        if (8 >= maxStep) {
            NotificationDialog notificationDialog = new NotificationDialog();
            notificationDialog.setFromSplash(true);
            notificationDialog.setListener(this);
            dialogQueue.add(notificationDialog);
        }
        if (8 >= maxStep) {
            RatingDialog ratingDialog = new RatingDialog();
            ratingDialog.setInSplashQueue(true);
            ratingDialog.setListener(this);
            dialogQueue.add(ratingDialog);
        }
        if (9 >= maxStep) {
            AddTipDialog addTipDialog = new AddTipDialog();
            addTipDialog.setAutoShow(true);
            addTipDialog.setListener(this);
            dialogQueue.add(addTipDialog);
        }
        // Added on every call, so this dialog is always the last one added.
        AccountBase existsRemindScheduleDialog = new ExistsRemindScheduleDialog();
        existsRemindScheduleDialog.setListener(this);
        dialogQueue.add(existsRemindScheduleDialog);
    }

    public final void buildFullQueue(int maxStep) {
        // Thresholds run from 2 to 14 with no dialog at 8; e.g. maxStep 8 skips the intro through
        // info dialogs (2 to 7), queues the campaign popup onward and adds the two unconditional
        // dialogs.
        dialogQueue.clear();
        if (2 >= maxStep) {
            AccountBase introDialog = new IntroDialog();
            introDialog.setListener(this);
            dialogQueue.add(introDialog);
        }
        if (3 >= maxStep) {
            ModeDialog modeDialog = new ModeDialog();
            modeDialog.setListener(this);
            modeDialog.setMode(2);
            dialogQueue.add(modeDialog);
        }
        if (4 >= maxStep) {
            AccountBase noticeDialog = new NoticeDialog();
            noticeDialog.setListener(this);
            dialogQueue.add(noticeDialog);
        }
        if (5 >= maxStep) {
            OptionDialog optionDialog = new OptionDialog();
            optionDialog.setShowOnSplash(true);
            optionDialog.setListener(this);
            dialogQueue.add(optionDialog);
        }
        // Also needs SplashActivity.Companion.isRestarted() to be false, and the dialog is marked
        // as not a first launch here, unlike in buildExtendedQueue.
        if (6 >= maxStep && !SplashActivity.Companion.isRestarted()) {
            ColdStartDialog coldStartDialog = new ColdStartDialog();
            coldStartDialog.setFirstLaunch(false);
            coldStartDialog.setListener(this);
            dialogQueue.add(coldStartDialog);
        }
        if (7 >= maxStep) {
            AccountBase infoDialog = new InfoDialog();
            infoDialog.setListener(this);
            dialogQueue.add(infoDialog);
        }
        if (9 >= maxStep) {
            CampaignPopupDialog campaignPopup = new CampaignPopupDialog();
            campaignPopup.setAutoShow(true);
            campaignPopup.setListener(this);
            dialogQueue.add(campaignPopup);
        }
        if (10 >= maxStep) {
            FeatureGuideDialog featureGuideDialog = new FeatureGuideDialog();
            featureGuideDialog.setAutoShow(true);
            featureGuideDialog.setListener(this);
            dialogQueue.add(featureGuideDialog);
        }
        if (11 >= maxStep) {
            ScheduleGuideDialog scheduleGuideDialog = new ScheduleGuideDialog();
            scheduleGuideDialog.setAutoShow(true);
            scheduleGuideDialog.setListener(this);
            dialogQueue.add(scheduleGuideDialog);
        }
        if (12 >= maxStep) {
            ReminderGuideDialog reminderGuideDialog = new ReminderGuideDialog();
            reminderGuideDialog.setAutoShow(true);
            reminderGuideDialog.setListener(this);
            dialogQueue.add(reminderGuideDialog);
        }
        if (13 >= maxStep) {
            WidgetGuideDialog widgetGuideDialog = new WidgetGuideDialog();
            widgetGuideDialog.setShowOnSplash(true);
            widgetGuideDialog.setListener(this);
            dialogQueue.add(widgetGuideDialog);
        }
        if (14 >= maxStep) {
            AddTipDialog addTipDialog = new AddTipDialog();
            addTipDialog.setTipType(AddTipType.riCheng);
            addTipDialog.setListener(this);
            dialogQueue.add(addTipDialog);
        }
        AccountBase overdueScheduleDialog = new OverdueScheduleDialog();
        overdueScheduleDialog.setListener(this);
        dialogQueue.add(overdueScheduleDialog);
        AccountBase existsRemindScheduleDialog = new ExistsRemindScheduleDialog();
        existsRemindScheduleDialog.setListener(this);
        dialogQueue.add(existsRemindScheduleDialog);
    }

}
