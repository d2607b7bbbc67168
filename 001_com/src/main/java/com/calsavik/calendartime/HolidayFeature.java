/*
 * Supplies text hooks for calendar cells and a built-in holiday list. The class and its methods
 * are open, so subclasses can replace any of these defaults. setLunarText reads the month-view
 * filter from SpManager, and only when the filter contains "3" does it write the lunar label for a
 * date. It colors that label by whether it appears in the lunar_str resource array. The other text
 * setters write fixed string resources, and getHolidays returns three LastDayModel entries whose
 * ids equal the ID_ constants.
 */
package com.calsavik.calendartime;

import android.view.View;
import androidx.annotation.NonNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;

import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.lastday.model.LastDayModel;

import java.util.List;

import org.joda.time.DateTime;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
public class HolidayFeature {
    public static final int $stable = 0;

    @NonNull
    public static final Companion Companion = new Companion(null);
    /**
     * Holiday ids start from this base and step by 1000, so ID_NEW_YEAR = -28800000 + 1000 =
     * -28799000. getHolidays repeats these values as literals, so the two places must be changed
     * together to stay equal.
     */
    public static final long ID_BASE = -28800000;
    public static final long ID_NEW_YEAR = -28799000;
    public static final long ID_SPRING_FESTIVAL = -28798000;
    public static final long ID_IPHONE_RELEASE = -28797000;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Fixed defaults: lunar text counts as available but not enabled, and the today label as
     * enabled. A subclass changes them by overriding.
     */
    public boolean isLunarAvailable() {
        return true;
    }

    public boolean isLunarEnabled() {
        return false;
    }

    public boolean isTodayLabelEnabled() {
        return true;
    }

    /**
     * The default does nothing beyond the null check and leaves the view's text as it is.
     */
    public void resetText(@NonNull TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
    }

    public void setLunarText(long dateTime, @NonNull TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        // Lunar text is shown only when filter option "3" is enabled for the month view
        if (!StringsKt.split(SpManager.INSTANCE.getMonthViewFilter(), new String[]{","}, false, 0).contains("3")) {
            return;
        }
        // Reaching here means the filter check passed. For example, "1,3" splits into "1" and "3"
        // and gets through, while "13" stays one item and returns early. Year, month and day are
        // taken from the millisecond timestamp through TimeUtils.
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        String lunarText = LunarCalendar2.getLunarText(timeUtils.getYear(dateTime), timeUtils.getMonth(dateTime), timeUtils.getDay(dateTime));
        ZjzyApplication.Companion companion = ZjzyApplication.INSTANCE;
        String[] stringArray = companion.getContext().getResources().getStringArray(R.array.lunar_str);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        // Labels listed in lunar_str get the secondary font color, and any other label gets the
        // main theme color.
        int i2 = ArraysKt.contains(stringArray, lunarText) ? R.color.a4_font_secondary : R.color.a1_theme_main;
        textView.setTextColor(ColorUtils.getColor(companion.getContext(), i2));
        // The early return above leaves visibility and text untouched.
        textView.setVisibility(View.VISIBLE);
        textView.setText(lunarText);
    }

    public void setNowText(@NonNull TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        textView.setText(textView.getContext().getString(R.string.now));
    }

    /**
     * The time argument is only null-checked, and the text written is the same as in setNowText.
     */
    public void setNowTextAt(@NonNull DateTime time, @NonNull TextView textView) {
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(textView, "textView");
        textView.setText(textView.getContext().getString(R.string.now));
    }

    public void setTodayText(@NonNull TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        textView.setText(textView.getContext().getString(R.string.text_today));
    }

    /**
     * The default gives an empty label for every date.
     */
    @NonNull
    public String getDateLabel(long dateTime) {
        return "";
    }

    @NonNull
    public String getLunarText(int year, int month, int day) {
        // The check throws if LunarCalendar2 returns null, so any value returned here is non-null.
        String lunarText = LunarCalendar2.getLunarText(year, month, day);
        Intrinsics.checkNotNullExpressionValue(lunarText, "getLunarText(...)");
        return lunarText;
    }

    @NonNull
    public List<LastDayModel> getHolidays() {
        // Builds a new fixed list on each call and resolves the two localized names through the
        // application context. The first two entries repeat yearly and the third uses repeatNone.
        // The Spring Festival entry differs from New Year in id, name and date, and in its tenth
        // argument, which is 1 instead of 0.
        Long lValueOf = Long.valueOf(0L);
        ZjzyApplication.Companion companion = ZjzyApplication.INSTANCE;
        Integer numValueOf = Integer.valueOf(0);
        DateCalculator dateCalculator = DateCalculator.INSTANCE;
        Integer numValueOf2 = Integer.valueOf(1);
        return CollectionsKt.listOf(new LastDayModel[]{new LastDayModel(Long.valueOf(-28799000L), lValueOf, companion.getContext().getString(R.string.text_new_year), "2021-01-01", numValueOf, Integer.valueOf(dateCalculator.repeatYearly()), "当天", "09:00", numValueOf2, numValueOf, numValueOf, numValueOf, 0L), new LastDayModel(Long.valueOf(-28798000L), lValueOf, companion.getContext().getString(R.string.text_spring_festival), "2021-02-12", numValueOf, Integer.valueOf(dateCalculator.repeatYearly()), "当天", "09:00", numValueOf2, numValueOf2, numValueOf, numValueOf, 0L), new LastDayModel(Long.valueOf(-28797000L), lValueOf, "第一部iphone发布", "2007-01-09", numValueOf, Integer.valueOf(dateCalculator.repeatNone()), "当天", "09:00", numValueOf2, numValueOf, numValueOf, numValueOf, 0L)});
    }
}
