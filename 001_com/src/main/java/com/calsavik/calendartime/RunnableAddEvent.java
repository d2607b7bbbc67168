/*
 * Task that, when run, records which kind of card was just added and then opens the splash dialog
 * queue set up to match it. Callers set cardType and allDay before posting it; these default to
 * riCheng and false. run checks that the top activity is alive, records a new-card task for the
 * type, and rebuilds the queue. It then pushes the card type or all-day flag into each dialog it
 * recognises and shows the first dialog. Nothing is changed in the queue if the activity is no
 * longer alive.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import android.app.Activity;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.activities.newCard.NewCardManager;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.utils.ActivityStateUtil;

@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\n" +
        "SplashDialogImpl.kt\n" +
        "Kotlin\n" +
        "*S Kotlin\n" +
        "*F\n" +
        "+ 1 SplashDialogImpl.kt\n" +
        "com/calsavik/calendartime/splashDialog/RunnableAddEvent\n" +
        "+ 2 _Collections.kt\n" +
        "kotlin/collections/CollectionsKt___CollectionsKt\n" +
        "+ 3 fake.kt\n" +
        "kotlin/jvm/internal/FakeKt\n" +
        "*L\n" +
        "1#1,426:1\n" +
        "1855#2,2:427\n" +
        "1#3:429\n" +
        "*S KotlinDebug\n" +
        "*F\n" +
        "+ 1 SplashDialogImpl.kt\n" +
        "com/calsavik/calendartime/splashDialog/RunnableAddEvent\n" +
        "*L\n" +
        "373#1:427,2\n" +
        "*E\n"})
public final class RunnableAddEvent implements Runnable {
    // Stability marker value read by the Compose runtime.
    public static final int $stable = 8;
    public boolean allDay;
    @NotNull
    public AddTipType cardType = AddTipType.riCheng;

    public final boolean getAllDay() {
        return allDay;
    }

    @NotNull
    public final AddTipType getCardType() {
        return cardType;
    }

    public final void setAllDay(boolean z) {
        this.allDay = z;
    }

    public final void setCardType(@NotNull AddTipType addTipType) {
        this.cardType = addTipType;
    }

    @Override
    public void run() {
        // The top activity is read once and used both for the liveness check and for showing the
        // dialog, so both act on the same activity.
        Activity activity = ZjzyApplication.Companion.getTopActivity();
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return;
        }
        Log.i("SplashDialogImpl", "RunnableAddEvent " + cardType.name() + " ");
        // Only riCheng, daKa and biJi record a task, mapping to schedule, target check-in and note
        // creation. Any other type records nothing but still shows the queue.
        AddTipType addTipType = this.cardType;
        if (addTipType == AddTipType.riCheng) {
            NewCardManager.INSTANCE.recordTask(NewCardTaskType.ADD_SCHEDULE);
        } else if (addTipType == AddTipType.daKa) {
            NewCardManager.INSTANCE.recordTask(NewCardTaskType.ADD_TARGET_CHECKIN);
        } else if (addTipType == AddTipType.biJi) {
            NewCardManager.INSTANCE.recordTask(NewCardTaskType.CREATE_NOTE);
        }
        // The sequence is initialised before the queue is built, and the loop below configures the
        // dialogs that this build produced.
        SplashDialogManager.INSTANCE.initAltSequence();
        // This passes 0, 1 and null through the static default-arguments form of
        // buildExtendedQueueDefaults.
        SplashDialogManager.buildExtendedQueueDefaults(SplashDialogManager.INSTANCE, 0, 1, null);
        // The instanceof checks are tried in order and only the first match applies, so a dialog
        // that is several of these types is configured only as the earliest one.
        for (AccountBase accountBase : SplashDialogManager.INSTANCE.getDialogQueue()) {
            if (accountBase instanceof AddTipDialog) {
                ((AddTipDialog) accountBase).setTipType(this.cardType);
            } else if (accountBase instanceof AllDayDialog) {
                ((AllDayDialog) accountBase).setAllDay(this.allDay);
            } else if (accountBase instanceof PromptDialog) {
                ((PromptDialog) accountBase).setNeedsPrompt(this.allDay);
            } else if (accountBase instanceof TipDialog) {
                // For notes the tip flag is left as it was, not set to false. Every other card
                // type turns the tip on.
                if (this.cardType != AddTipType.biJi) {
                    ((TipDialog) accountBase).setShowTip(true);
                }
            }
        }
        // The dialog is shown only when the activity reference is non-null, after the queue is
        // fully configured.
        if (activity != null) {
            SplashDialogManager.INSTANCE.showFirstDialog(activity);
        }
    }
}
