/*
 * One step in a chain of activity handlers that decides whether to show a guide for the "KCB" tab.
 * It looks for that tab in the user's saved bottom-tab list and in the default tabs. When both
 * have it and both first-time checks pass, it posts a BClassGuideEvent with the tab's saved index
 * and stops the chain; otherwise it passes the activity to the next handler.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.mine.bean.TabSet;

import java.util.Iterator;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

/* compiled from: QuestionBClassGuide.kt */
@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nQuestionBClassGuide.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QuestionBClassGuide.kt\ncom/zjzy/calendartime/splashDialog/QuestionBClassGuide\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,34:1\n288#2,2:35\n288#2,2:37\n*S KotlinDebug\n*F\n+ 1 QuestionBClassGuide.kt\ncom/zjzy/calendartime/splashDialog/QuestionBClassGuide\n*L\n19#1:35,2\n21#1:37,2\n*E\n"})
public final class QuestionBClassGuide extends AccountBase {
    public static final int $stable = 8;
    // Not changed by handle; only the setter writes it.
    public boolean shown;

    @Override // com.calsavik.calendartime.AccountBase
    public void handle(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "act");
        super.handle(activity);
        List<TabSet> tabsBean = TabSet.Companion.getTabsBean(SpManager.INSTANCE.getBottomTabSetInfo());
        // Finds the first saved tab whose type string is "KCB", or null if there is none.
        Iterator<TabSet> it = tabsBean.iterator();
        Object kcbTab;
        while (true) {
            if (!it.hasNext()) {
                kcbTab = null;
                break;
            } else {
                kcbTab = it.next();
                if (Intrinsics.areEqual(((TabSet) kcbTab).getTypeStr(), "KCB")) {
                    break;
                }
            }
        }
        TabSet tabSet = (TabSet) kcbTab;
        boolean hasKcbTab = tabSet != null;
        Iterator<?> it2 = TabDefaults.INSTANCE.getDefaultTabs().iterator();
        Object defaultKcbTab;
        while (true) {
            if (!it2.hasNext()) {
                defaultKcbTab = null;
                break;
            }
            Object next = it2.next();
            if (Intrinsics.areEqual(((TabSet) next).getTypeStr(), "KCB")) {
                defaultKcbTab = next;
                break;
            }
        }
        // The || chain short-circuits, so the first-time checks run only when both tabs exist, and
        // the second check only when the first passes; if there is no next handler the chain
        // simply ends.
        if (!hasKcbTab || defaultKcbTab == null || !SpManager.INSTANCE.commonCheckFirst("showBClassGuide") || !SpManager.INSTANCE.commonCheckFirst("key_b_show_class")) {
            ActivityCallback nextCallback = getNext();
            if (nextCallback != null) {
                nextCallback.handle(activity);
                return;
            }
            return;
        }
        // The index is the tab's place in the saved list, not in the default list: for saved tabs
        // A, KCB, B it is 1. The next handler is not called on this path.
        EventBus.getDefault().post(new BClassGuideEvent(tabsBean.indexOf(tabSet)));
    }

    @Nullable
    public final ActivityCallback getNextGuide() {
        return getNext();
    }

    public final boolean isShown() {
        return this.shown;
    }

    public final void setShown(boolean z) {
        this.shown = z;
    }
}
