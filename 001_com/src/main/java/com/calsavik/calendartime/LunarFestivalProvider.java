/*
 * Supplies per-day calendar labels. getDateLabel splits a timestamp into year, month and day, then
 * checks a resource array of fixed month-day festivals first. Only if that finds nothing does it
 * check a per-year list of festivals that fall on computed weekdays, which is built once per year
 * and cached. Both resource arrays load lazily through loader singletons on first use. Lunar text
 * goes onto a TextView only when the month-view filter lacks the entry "3". getHolidays returns a
 * fixed set of default yearly reminder entries.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.collections.CollectionsKt;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.lastday.model.LastDayModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

/**
 * 日本节日信息提供者
 */
@StabilityInferred(parameters = 0)
public final class LunarFestivalProvider extends HolidayFeature {

    public static final int $stable = 8;

    /**
     * Evaluated once on first access, so later changes to the stored filter are not reflected
     * here. setLunarText re-reads the filter on each call instead.
     */
    @NonNull
    public final Lazy hideMonthView = LazyKt.lazy(MonthViewFilterCheck.INSTANCE);

    @NonNull
    public final Lazy specialFestivals = LazyKt.lazy(SpecialFestivalArrayLoader.INSTANCE);

    /**
     * Maps a year to its computed festival entries, each a date key followed by a name. An entry
     * is added the first time a year is queried and is not removed anywhere in this class.
     */
    @NonNull
    public final LinkedHashMap<Integer, ArrayList<String>> yearCache = new LinkedHashMap<>();

    @NonNull
    public final Lazy solarFestivals = LazyKt.lazy(SolarFestivalArrayLoader.INSTANCE);

    private final boolean isMonthViewHidden() {
        return ((Boolean) hideMonthView.getValue()).booleanValue();
    }

    /**
     * 完整节日
     */
    @NonNull
    @Override
    public String getDateLabel(long millis) {
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        return findFestival(timeUtils.getYear(millis), timeUtils.getMonth(millis), timeUtils.getDayOfMonth(millis));
    }

    // 先查固定日期节日，再查按年计算的节日
    private final String findFestival(int year, int month, int day) {
        // A fixed-date match takes precedence, so a day that matches both lists gets the fixed
        // festival.
        String strFix = this.findFixedFestival(month, day);
        if (strFix != null && strFix.length() != 0) {
            return strFix;
        }
        String strYear = this.findYearFestival(year, month, day);
        return TextUtils.isEmpty(strYear) ? "" : strYear;
    }

    @NonNull
    @Override
    public String getLunarText(int year, int month, int day) {
        // Returns only the lunar portion, while setLunarText shows the full lunar text.
        String strLunarOnlyText = LunarCalendar2.getOnlyLunarText(year, month, day);
        return strLunarOnlyText;
    }

    @Override
    public boolean isLunarEnabled() {
        return true;
    }

    @Override
    public void setNowText(@NonNull TextView textView) {
        textView.setText(textView.getContext().getString(R.string.now));
    }

    @Override
    public boolean isLunarAvailable() {
        return false;
    }

    @Override
    public boolean isTodayLabelEnabled() {
        return false;
    }

    @Override
    public void setTodayText(@NonNull TextView textView) {
        textView.setText(textView.getContext().getString(R.string.today));
    }

    @Override
    public void resetText(@NonNull TextView textView) {
        // Only the colour is reset; the text is left unchanged.
        textView.setTextColor(ColorUtils.getColor(textView.getContext(), R.color.a1_theme_main));
    }

    /**
     * 月视图过滤项包含 "3" 时不显示
     */
    @Override
    public void setLunarText(long startTimeMillis, @NonNull TextView textView) {
        // Splits the filter on commas and needs an exact "3" entry. For example, "1,3" hides the
        // text, but "1, 3" does not. When hidden, the method returns without changing the view's
        // visibility or text.
        List<String> hides = StringsKt.split(SpManager.INSTANCE.getMonthViewFilter(), new String[]{","}, false, 0);
        if (hides.contains("3")) {
            return;
        }
        ViewUtils.setVisible(textView);
        textView.setTextColor(ZjzyApplication.INSTANCE.getAppContext().getResources().getColor(R.color.a1_theme_main));
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        int year = timeUtils.getYear(startTimeMillis);
        int month = timeUtils.getMonth(startTimeMillis);
        int day = timeUtils.getDayOfMonth(startTimeMillis);
        String strLunarFullText = LunarCalendar2.lunarFullText(year, month, day);
        textView.setText(strLunarFullText);
    }

    @Override
    public void setNowTextAt(@NonNull DateTime time, @NonNull TextView textView) {
        super.setNowTextAt(time, textView);
    }

    /**
     * Moves to the first targetDayOfWeek on or after the given date, then adds weeksOffset weeks.
     * With Sunday=1 and Monday=2, take target 2 with the date falling on a Thursday (5): diff is
     * -3 and offset is -2, so offset becomes 5 and 4 days are added, reaching the first Monday. A
     * weeksOffset of 1 then gives the second Monday. The shared calendar is mutated by this call.
     */
    private final int calcNthWeekdayDay(Calendar calendar, int year, int zeroBasedMonth, int dayOfMonth, int weeksOffset, int targetDayOfWeek) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, zeroBasedMonth);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        int diff = targetDayOfWeek - calendar.get(Calendar.DAY_OF_WEEK);
        int offset = diff + 1;
        if (offset <= 0) {
            offset = diff + 8;
        }
        // offset ranges from 1 to 7, so the shift is 0 to 6 days and a date already on the target
        // weekday stays put.
        calendar.add(Calendar.DAY_OF_MONTH, offset - 1);
        calendar.add(Calendar.WEEK_OF_MONTH, weeksOffset);
        int result = calendar.get(Calendar.DAY_OF_MONTH);
        return result;
    }

    /**
     * The lookup key is the year followed by formatMonthDayKey. A match therefore depends on
     * formatDateKey in buildYearFestivals producing that same text. The first entry whose text
     * starts with the key wins, and every occurrence of the key is removed to leave the name. An
     * empty string means no match.
     */
    private final String findYearFestival(int year, int month, int day) {
        if (!this.yearCache.containsKey(Integer.valueOf(year))) {
            this.yearCache.put(Integer.valueOf(year), this.buildYearFestivals(year));
        }
        ArrayList<String> festivalList = this.yearCache.get(Integer.valueOf(year));
        String strMonthDayKey = LunarCalendar2.formatMonthDayKey(month, day);
        String yearDateString = year + strMonthDayKey;
        if (festivalList != null) {
            String result = null;
            for (String str : festivalList) {
                if (StringsKt.startsWith(str, yearDateString, false)) {
                    result = str;
                    break;
                }
            }
            if (result == null) {
                result = "";
            } else {
                result = StringsKt.replace(result, yearDateString, "", false);
            }
            return result;
        }
        return "";
    }

    /**
     * Builds four entries: the second Monday of January, the third Monday of July and of
     * September, and the second Monday of October. Names come from indexes 0 to 3 of the special
     * array, so that array needs at least four items. Calendar months here are zero-based, while
     * formatDateKey receives one-based months.
     */
    private final ArrayList<String> buildYearFestivals(int year) {
        ArrayList arrayList = new ArrayList();
        Calendar it = Calendar.getInstance();
        arrayList.add(LunarCalendar2.formatDateKey(year, 1, calcNthWeekdayDay(it, year, 0, 1, 1, 2)) + this.getSpecialFestivals()[0]);
        arrayList.add(LunarCalendar2.formatDateKey(year, 7, calcNthWeekdayDay(it, year, 6, 1, 2, 2)) + this.getSpecialFestivals()[1]);
        arrayList.add(LunarCalendar2.formatDateKey(year, 9, calcNthWeekdayDay(it, year, 8, 1, 2, 2)) + this.getSpecialFestivals()[2]);
        arrayList.add(LunarCalendar2.formatDateKey(year, 10, calcNthWeekdayDay(it, year, 9, 1, 1, 2)) + this.getSpecialFestivals()[3]);
        return arrayList;
    }

    private final String[] getSolarFestivals() {
        Object value = this.solarFestivals.getValue();
        return (String[]) value;
    }

    private final String[] getSpecialFestivals() {
        Object value = this.specialFestivals.getValue();
        return (String[]) value;
    }

    /**
     * Solar entries are expected to start with the month-day key. The first prefix match is
     * returned with the key text removed, or an empty string if none matches.
     */
    private final String findFixedFestival(int month, int day) {
        String strMonthDayKey = LunarCalendar2.formatMonthDayKey(month, day);
        String result = null;
        for (String str : this.getSolarFestivals()) {
            if (StringsKt.startsWith(str, strMonthDayKey, false)) {
                result = str;
                break;
            }
        }
        if (result == null) {
            return "";
        } else {
            return StringsKt.replace(result, strMonthDayKey, "", false);
        }
    }

    // 设置默认提醒
    @NonNull
    @Override
    public List<LastDayModel> getHolidays() {
        // Builds a new read-only list on every call. All entries repeat yearly and use the same
        // reminder time and type values.
        List<LastDayModel> listOf = CollectionsKt.listOf(
                new LastDayModel(Long.valueOf(-28800000L), 0L, "元旦", "2021-01-01", 0, Integer.valueOf(DateCalculator.INSTANCE.repeatYearly()), "当天", "09:00", 1, 0,0,0,0L),
                new LastDayModel(Long.valueOf(-28799000L), 0L, "建国記念日", "2021-02-11", 0, Integer.valueOf(DateCalculator.INSTANCE.repeatYearly()), "当天", "09:00", 1, 0,0,0,0L),
                new LastDayModel(Long.valueOf(-28798000L), 0L, "天皇誕生日", "2021-02-23", 0, Integer.valueOf(DateCalculator.INSTANCE.repeatYearly()), "当天", "09:00", 1, 0,0,0,0L)
        );
        return listOf;
    }
}
