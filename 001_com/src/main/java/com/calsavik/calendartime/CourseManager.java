/*
 * Singleton of timetable helpers: localized school-stage and grade labels, week boundaries of a
 * term, section and weekday pickers, and conversion between week-selection types, per-week flag
 * lists and comma strings. Grade labels come from six lazy delegates, which the static block reads
 * once to build the three-, four- and six-year lists, so resources are read through the
 * application context when the class is first loaded. showTermBegins reads every stored term and
 * picks the current one. If that term has ended, it opens one confirm dialog, and the dialog's
 * callback class later reports a status code and a term through the caller's function.
 */
package com.calsavik.calendartime;

import kotlin.comparisons.ComparisonsKt;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;

import kotlin.collections.CollectionsKt;
import android.app.Activity;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.ui.class_schedule.bean.ClassHourBean;
import com.calsavik.calendartime.ui.class_schedule.bean.CoursePeriodBean;
import com.calsavik.calendartime.ui.class_schedule.bean.CourseRedoWeekBean;
import com.calsavik.calendartime.ui.class_schedule.bean.PeriodTimeBean;
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.utils.CustomDialogUtils;
import com.calsavik.calendartime.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.text.Regex;

import org.joda.time.DateTime;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
@SourceDebugExtension("SMAP\nCourseManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 CourseManager.kt\ncom/zjzy/calendartime/ui/class_schedule/CourseManager\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,513:1\n1855#2,2:514\n1855#2,2:516\n766#2:523\n857#2,2:524\n766#2:526\n857#2,2:527\n766#2:529\n857#2,2:530\n766#2:532\n857#2,2:533\n766#2:535\n857#2,2:536\n766#2:538\n857#2,2:539\n766#2:541\n857#2,2:542\n766#2:544\n857#2,2:545\n223#2,2:547\n766#2:549\n857#2,2:550\n766#2:554\n857#2,2:555\n11155#3:518\n11266#3,4:519\n1282#3,2:552\n*S KotlinDebug\n*F\n+ 1 CourseManager.kt\ncom/zjzy/calendartime/ui/class_schedule/CourseManager\n*L\n47#1:514,2\n58#1:516,2\n98#1:523\n98#1:524,2\n115#1:526\n115#1:527,2\n136#1:529\n136#1:530,2\n143#1:532\n143#1:533,2\n144#1:535\n144#1:536,2\n145#1:538\n145#1:539,2\n226#1:541\n226#1:542,2\n299#1:544\n299#1:545,2\n303#1:547,2\n323#1:549\n323#1:550,2\n470#1:554\n470#1:555,2\n70#1:518\n70#1:519,4\n463#1:552,2\n*E\n")
public final class CourseManager {

    @NotNull
    public static final CourseManager INSTANCE = new CourseManager();

    /**
     * The label is looked up in string resources on first access only, then cached by the
     * delegate; the other five grade delegates work the same way.
     */
    @NotNull
    public static final Lazy grade1$delegate = LazyKt.lazy(Grade1LabelProvider.INSTANCE);

    @NotNull
    public static final Lazy grade2$delegate = LazyKt.lazy(Grade2LabelProvider.INSTANCE);

    @NotNull
    public static final Lazy grade3$delegate = LazyKt.lazy(Grade3LabelProvider.INSTANCE);

    @NotNull
    public static final Lazy grade4$delegate = LazyKt.lazy(Grade4LabelProvider.INSTANCE);

    @NotNull
    public static final Lazy grade5$delegate = LazyKt.lazy(Grade5LabelProvider.INSTANCE);

    @NotNull
    public static final Lazy grade6$delegate = LazyKt.lazy(Grade6LabelProvider.INSTANCE);

    /**
     * Five localized stage labels, from primary school to graduate student, filled in by the
     * static block below.
     */
    @NotNull
    public static final List<String> schoolStageNames;

    /**
     * The three grade lists have lengths 3, 4 and 6, and each is a prefix of the six-year list,
     * because all of them reuse the same cached labels.
     */
    @NotNull
    public static final List<String> gradeNamesThreeYears;

    @NotNull
    public static final List<String> gradeNamesFourYears;

    @NotNull
    public static final List<String> gradeNamesSixYears;
    public static final int $stable = 8;

    static {
        // Runs during class initialization, so the application context is queried at first use of
        // CourseManager; each getString result is checked non-null before it is put in a list.
        String string = ZjzyApplication.Companion.getContext().getString(R.string.text_primary_school);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = ZjzyApplication.Companion.getContext().getString(R.string.text_junior_high_school);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = ZjzyApplication.Companion.getContext().getString(R.string.text_senior_high_school);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        String string4 = ZjzyApplication.Companion.getContext().getString(R.string.text_university);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        String string5 = ZjzyApplication.Companion.getContext().getString(R.string.text_graduate_student);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        schoolStageNames = CollectionsKt.listOf(new String[]{string, string2, string3, string4, string5});
        // INSTANCE and the lazy delegates are declared above this block, so they are already set
        // in static order when the grade getters are called here; each getter call resolves its
        // delegate.
        CourseManager courseManager = INSTANCE;
        gradeNamesThreeYears = CollectionsKt.listOf(new String[]{courseManager.getGrade1(), courseManager.getGrade2(), courseManager.getGrade3()});
        gradeNamesFourYears = CollectionsKt.listOf(new String[]{courseManager.getGrade1(), courseManager.getGrade2(), courseManager.getGrade3(), courseManager.getGrade4()});
        gradeNamesSixYears = CollectionsKt.listOf(new String[]{courseManager.getGrade1(), courseManager.getGrade2(), courseManager.getGrade3(), courseManager.getGrade4(), courseManager.getGrade5(), courseManager.getGrade6()});
    }

    public final String getGrade1() {
        return (String) grade1$delegate.getValue();
    }

    public final String getGrade2() {
        return (String) grade2$delegate.getValue();
    }

    public final String getGrade3() {
        return (String) grade3$delegate.getValue();
    }

    public final String getGrade4() {
        return (String) grade4$delegate.getValue();
    }

    public final String getGrade5() {
        return (String) grade5$delegate.getValue();
    }

    public final String getGrade6() {
        return (String) grade6$delegate.getValue();
    }

    @NotNull
    public final List<String> getSchoolStageNames() {
        return schoolStageNames;
    }

    @NotNull
    public final List<String> getGradeNamesThreeYears() {
        return gradeNamesThreeYears;
    }

    @NotNull
    public final List<String> getGradeNamesFourYears() {
        return gradeNamesFourYears;
    }

    @NotNull
    public final List<String> getGradeNamesSixYears() {
        return gradeNamesSixYears;
    }

    /**
     * Returns exactly 22 boundaries in seconds, not milliseconds. Joda's withDayOfWeek(7) moves to
     * the Sunday of the same Monday-to-Sunday week, so a Wednesday begin date yields the following
     * Sunday, and a Sunday stays as it is. Each later entry is 7 days after the previous one,
     * taken at the start of that day.
     */
    public final List<Long> buildWeekStartMillis(long termBeginDateRaw) {
        ArrayList<Long> arrayList = new ArrayList<>(22);
        DateTime withTimeAtStartOfDay = new DateTime(termBeginDateRaw).withDayOfWeek(7).withTimeAtStartOfDay();
        for (int i = 0; i < 22; i++) {
            arrayList.add(Long.valueOf(withTimeAtStartOfDay.getMillis() / 1000));
            withTimeAtStartOfDay = withTimeAtStartOfDay.plusDays(7);
        }
        return arrayList;
    }

    /**
     * Turns a digit string into Chinese numerals and skips any non-digit characters. Only the tens
     * position gets a marker. Trace for "25": '2' gives 二, then 十 because exactly one character
     * follows, then '5' gives 五, so the result is 二十五.
     */
    public final String toChineseNumeral(String number) {
        char[] chars = number.toCharArray();
        int length = chars.length;
        String result = "";
        for (int i = 0; i < length; i++) {
            // The digit's index in "0123456789" equals its value and selects the matching numeral;
            // a result of -1 means the character is not a digit and is skipped.
            int digit = StringsKt.indexOf("0123456789", chars[i], 0, false);
            if (digit != -1) {
                // compares references, not contents
                if (String.valueOf(chars[i]) != "0" || i != chars.length - 1) {
                    char[] numerals = "零一二三四五六七八九".toCharArray();
                    result = result + numerals[digit];
                }
                // Exactly one character remains after this one, so this digit is in the tens
                // place.
                if (chars.length - i == 2) {
                    result = result + "十";
                }
                // The cleanup runs after every digit. 十零 collapses to 十, and 一十 becomes 十. Trace
                // for "10": 一 then 十 gives 一十, which becomes 十; the 0 then adds 零, and 十零
                // collapses back to 十.
                result = StringsKt.replace(StringsKt.replace(result, "十零", "十", false), "一十", "十", false);
            }
        }
        return result;
    }

    /**
     * Works out the tag and display name of the term that follows termTable. CUSTOM and
     * GRADUATE_3_1 both lead to a new CUSTOM term. The stage-final tags PRIMARY_6_1, JUNIOR_3_1,
     * SENIOR_3_1 and COLLEGE_4_1 jump to the first term of the next stage. Any other tag moves
     * ahead by one code.
     */
    @NotNull
    public final Pair<Integer, String> resolveTermTagAndName(@NotNull TermTable termTable) {
        String str;
        Intrinsics.checkNotNullParameter(termTable, "termTable");
        if (Intrinsics.areEqual(termTable.getTermTag(), Integer.valueOf(TermType.CUSTOM.getCode())) || Intrinsics.areEqual(termTable.getTermTag(), Integer.valueOf(TermType.GRADUATE_3_1.getCode()))) {
            List<TermTable> querySameTags = DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class).queryAll();
            ArrayList arrayList = new ArrayList();
            Iterator<TermTable> it = querySameTags.iterator();
            while (it.hasNext()) {
                TermTable next = it.next();
                if (Intrinsics.areEqual(next.getTermTag(), Integer.valueOf(TermType.CUSTOM.getCode()))) {
                    arrayList.add(next);
                }
            }
            // The suffix is the count plus one, with a literal "0" in front: two stored custom
            // terms give "03", and none gives "01".
            if (!arrayList.isEmpty()) {
                str = "0" + (arrayList.size() + 1);
            } else {
                str = "01";
            }
            return new Pair<>(Integer.valueOf(TermType.CUSTOM.getCode()), ZjzyApplication.Companion.getContext().getString(R.string.mine_schedule_class) + str);
        }
        if (!Intrinsics.areEqual(termTable.getTermTag(), Integer.valueOf(TermType.PRIMARY_6_1.getCode())) && !Intrinsics.areEqual(termTable.getTermTag(), Integer.valueOf(TermType.JUNIOR_3_1.getCode())) && !Intrinsics.areEqual(termTable.getTermTag(), Integer.valueOf(TermType.SENIOR_3_1.getCode())) && !Intrinsics.areEqual(termTable.getTermTag(), Integer.valueOf(TermType.COLLEGE_4_1.getCode()))) {
            // termTag must be non-null here, or checkNotNull throws. The next term's code is the
            // tag plus one, and its name comes from the first TermType with that code; if no type
            // matches, String.valueOf gives the text "null".
            Integer termTag = termTable.getTermTag();
            Intrinsics.checkNotNull(termTag);
            int intValue = termTag.intValue() + 1;
            for (TermType termType : TermType.values()) {
                if (termType.getCode() == intValue) {
                    return new Pair<>(Integer.valueOf(intValue), String.valueOf(termType != null ? termType.getTitle() : null));
                }
            }
            return new Pair<>(Integer.valueOf(intValue), String.valueOf((Object) null));
        }
        // Only the four stage-final tags reach this point. Each one maps to the first term of the
        // next stage, and COLLEGE_4_1 falls through to GRADUATE_1_0.
        if (Intrinsics.areEqual(termTable.getTermTag(), Integer.valueOf(TermType.PRIMARY_6_1.getCode()))) {
            TermType termType2 = TermType.JUNIOR_1_0;
            return new Pair<>(Integer.valueOf(termType2.getCode()), termType2.getTitle());
        }
        if (Intrinsics.areEqual(termTable.getTermTag(), Integer.valueOf(TermType.JUNIOR_3_1.getCode()))) {
            TermType termType3 = TermType.SENIOR_1_0;
            return new Pair<>(Integer.valueOf(termType3.getCode()), termType3.getTitle());
        }
        if (Intrinsics.areEqual(termTable.getTermTag(), Integer.valueOf(TermType.SENIOR_3_1.getCode()))) {
            TermType termType4 = TermType.COLLEGE_1_0;
            return new Pair<>(Integer.valueOf(termType4.getCode()), termType4.getTitle());
        }
        TermType termType5 = TermType.GRADUATE_1_0;
        return new Pair<>(Integer.valueOf(termType5.getCode()), termType5.getTitle());
    }

    /**
     * Picks the current term and, if it has ended, asks the user how to go on; cbk receives a
     * status code and a term. The method does nothing when no term is stored. If the term is still
     * running, cbk gets -1 at once; otherwise exactly one dialog is shown, and its callback
     * reports later.
     */
    public final void showTermBegins(@NotNull Activity activity, @NotNull Function2<? super Integer, ? super TermTable, Unit> cbk) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(cbk, "cbk");
        List<TermTable> querySameTags = DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class).queryAll();
        if (!querySameTags.isEmpty()) {
            ArrayList<TermTable> topTerms = new ArrayList<>();
            for (TermTable candidate : querySameTags) {
                Integer termTop = candidate.getTermTop();
                // A termTop of 1 marks a pinned term; this list is used only to test whether any
                // pinned term exists.
                if (termTop != null && termTop.intValue() == 1) {
                    topTerms.add(candidate);
                }
            }
            TermTable termTable = null;
            if (!topTerms.isEmpty()) {
                // the pinned term with the latest begin date
                Iterator it = ((Iterable) CollectionsKt.sortedWith(querySameTags, ComparisonsKt.compareBy(IsTopTermPredicate.INSTANCE, BeginDateKeySelector.INSTANCE))).iterator();
                // The first sort key is false for unpinned terms and true for pinned ones, so
                // unpinned terms come first, and within each group the newest comes first; the
                // loop skips to the first pinned entry. The throw cannot be reached, because
                // topTerms proved that at least one pinned term exists.
                while (true) {
                    if (!it.hasNext()) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    TermTable candidate = (TermTable) it.next();
                    Integer termTop = candidate.getTermTop();
                    if (termTop != null && termTop.intValue() == 1) {
                        termTable = candidate;
                        break;
                    }
                }
            } else {
                // With no pinned term, the newest term by begin date is used; firstOrNull returns
                // null only for an empty list, and that case was excluded above.
                termTable = CollectionsKt.firstOrNull(CollectionsKt.sortedWith(querySameTags, new TermBeginDateComparator<>()));
            }
            Integer weeks;
            int weekCount;
            // A term with no week count is treated as 22 weeks, the same default used by
            // buildWeekStartMillis and buildPeriodTimes.
            if (termTable != null && (weeks = termTable.getWeeks()) != null) {
                weekCount = weeks.intValue();
            } else {
                weekCount = 22;
            }
            Long beginDate = termTable != null ? termTable.getBeginDate() : null;
            // The chosen term must have a begin date, or checkNotNull throws.
            Intrinsics.checkNotNull(beginDate);
            DateTime withTimeAtStartOfDay = new DateTime(beginDate.longValue()).withDayOfWeek(7).withTimeAtStartOfDay();
            long termEnd = 0;
            // Walks the term's Sundays and sets termEnd only at index weekCount-1, from that
            // Sunday through TargetCalendarUtils.getMonthEnd and ScheduleRepeatUtil.getEndOfMonth.
            // For 20 weeks from Sunday 1 March, index 19 is the Sunday 133 days later, which is 12
            // July. With weekCount 0 the loop never sets termEnd, so it stays 0.
            for (int i = 0; i < weekCount; i++) {
                if (i == weekCount - 1) {
                    termEnd = ScheduleRepeatUtil.INSTANCE.getEndOfMonth(TargetCalendarUtils.getMonthEnd(withTimeAtStartOfDay.toDate()).getTime());
                }
                withTimeAtStartOfDay = withTimeAtStartOfDay.plusDays(7);
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The term counts as ended once the current time is past termEnd, which is always true
            // when termEnd stayed 0.
            if (currentTimeMillis > termEnd) {
                List<TermTable> queryAll = DatabaseManager.getInstance().getDao(TermDao.class, TermTable.class).queryAll();
                ArrayList<TermTable> arrayList = new ArrayList<>();
                // Gathers candidate terms. A stored term is dropped only when it began on or
                // before termEnd and the current time has reached the start of its own end day.
                // That end day is its week count (22 if missing) after the Monday of its first
                // week.
                for (TermTable term : queryAll) {
                    ScheduleRepeatUtil dateRangeUtils = ScheduleRepeatUtil.INSTANCE;
                    Integer termWeeks = term.getWeeks();
                    long startOfDay = dateRangeUtils.getStartOfDay(new DateTime(term.getBeginDate()).withDayOfWeek(1).plusWeeks(termWeeks != null ? termWeeks.intValue() : 22).getMillis());
                    Long termBeginDate = term.getBeginDate();
                    Intrinsics.checkNotNull(termBeginDate);
                    if (termBeginDate.longValue() <= termEnd && System.currentTimeMillis() >= startOfDay) {
                        continue;
                    }
                    arrayList.add(term);
                }
                String valueOf = String.valueOf(termTable.getTermTag());
                // containsMatchIn looks for any of the listed codes anywhere in the tag's decimal
                // text; it does not require a whole-string match.
                boolean isFinalTerm = new Regex("1000|1012|2006|3006|4008|5006").containsMatchIn(valueOf);
                // No candidate term is left. A tag in the listed set gets a dialog that always
                // reports code 2; any other tag gets a dialog chosen by whether the tag is odd or
                // even.
                if (arrayList.isEmpty()) {
                    if (isFinalTerm) {
                        CustomDialogUtils.INSTANCE.showConfirmDialog(activity, new NoSelectionCallback(cbk, termTable));
                        return;
                    }
                    DateFormatUtils.INSTANCE.formatDate(termEnd, "yyyy/MM/dd");
                    Integer termTag = termTable.getTermTag();
                    Intrinsics.checkNotNull(termTag);
                    // For an odd tag, within six months after termEnd the dialog can offer the
                    // next term (ShowTermBeginsCallback); after that, TermBeginsOkCallback reports
                    // 2 whatever the answer. Even tags use OddEvenChoiceCallback, which reports 2
                    // on confirm and -2 on cancel.
                    if (termTag.intValue() % 2 != 0) {
                        if (currentTimeMillis < DateUtils.addMonths(new Date(termEnd), 6).getTime()) {
                            CustomDialogUtils.INSTANCE.showConfirmDialog(activity, new ShowTermBeginsCallback(cbk, termTable, activity));
                        } else {
                            CustomDialogUtils.INSTANCE.showConfirmDialog(activity, new TermBeginsOkCallback(cbk, termTable));
                        }
                        return;
                    } else {
                        CustomDialogUtils.INSTANCE.showConfirmDialog(activity, new OddEvenChoiceCallback(cbk, termTable));
                        return;
                    }
                }
                // With exactly one candidate, confirm reports 3 with it and cancel reports -2.
                // With several, confirm opens a picker over all of them, and cancel reports -2
                // with the first.
                if (arrayList.size() == 1) {
                    CustomDialogUtils.INSTANCE.showConfirmDialog(activity, new SingleTermChoiceCallback(cbk, arrayList));
                    return;
                } else {
                    CustomDialogUtils.INSTANCE.showConfirmDialog(activity, new MultiTermChoiceCallback(activity, arrayList, cbk));
                    return;
                }
            }
            // The current term has not ended, so no dialog is shown and cbk gets -1 with that
            // term.
            cbk.invoke(-1, termTable);
        }
    }

    /**
     * Joins the seven parts with underscores in the given order; e.g. ("t1", "c2", "s3", 4, 5, 6,
     * 7) gives t1_c2_s3_4_5_6_7.
     */
    @NotNull
    public final String buildCourseKey(@NotNull String termId, @NotNull String courseId, @NotNull String courseSubId, int week, int day, int section, int period) {
        Intrinsics.checkNotNullParameter(termId, "termId");
        Intrinsics.checkNotNullParameter(courseId, "courseId");
        Intrinsics.checkNotNullParameter(courseSubId, "courseSubId");
        return termId + "_" + courseId + "_" + courseSubId + "_" + week + "_" + day + "_" + section + "_" + period;
    }

    /**
     * When bit 0 of mask is set, itemCount is replaced with 12 before delegating; marker is not
     * read.
     */
    public static List buildSectionNamesDefault(CourseManager courseManager, int itemCount, int mask, Object marker) {
        if ((mask & 1) != 0) {
            itemCount = 12;
        }
        return courseManager.buildSectionNames(itemCount);
    }

    /**
     * One label per section from 1 to itemCount, built from the text_section_one format with the
     * 1-based number; an itemCount of 0 or less gives an empty list.
     */
    @NotNull
    public final List<String> buildSectionNames(int itemCount) {
        int next;
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < itemCount; i = next) {
            String string = ZjzyApplication.Companion.getContext().getString(R.string.text_section_one, String.valueOf(i + 1));
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            arrayList.add(string);
            next = i + 1;
        }
        return arrayList;
    }

    /**
     * When bit 0 of mask is set, itemCount defaults to 12; marker is not read.
     */
    public static int findDayOfClassHourDefault(CourseManager courseManager, int itemCount, String selectClassHour, int mask, Object marker) {
        if ((mask & 1) != 0) {
            itemCount = 12;
        }
        return courseManager.findDayOfClassHour(itemCount, selectClassHour);
    }

    /**
     * Rebuilds the section labels the same way buildSectionNames does and returns the 1-based
     * number of the first label equal to selectClassHour; the label made for "3" returns 3. Text
     * that matches no label, or an itemCount of 0, returns 1.
     */
    public final int findDayOfClassHour(int itemCount, @NotNull String selectClassHour) {
        int next;
        Intrinsics.checkNotNullParameter(selectClassHour, "selectClassHour");
        ArrayList arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        for (int i = 0; i < itemCount; i = next) {
            String string = ZjzyApplication.Companion.getContext().getString(R.string.text_section_one, String.valueOf(i + 1));
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            next = i + 1;
            arrayList2.add(new ClassHourBean(string, next));
        }
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            ClassHourBean classHourBean = (ClassHourBean) it.next();
            if (Intrinsics.areEqual(classHourBean.getContent(), selectClassHour)) {
                arrayList.add(classHourBean);
            }
        }
        if (!arrayList.isEmpty()) {
            return ((ClassHourBean) arrayList.get(0)).getWhatDay();
        }
        return 1;
    }

    /**
     * When bit 0 of mask is set, itemCount defaults to 12; marker is not read.
     */
    public static String findClassHourContentDefault(CourseManager courseManager, int itemCount, int day, int mask, Object marker) {
        if ((mask & 1) != 0) {
            itemCount = 12;
        }
        return courseManager.findClassHourContent(itemCount, day);
    }

    /**
     * The reverse of findDayOfClassHour: returns the label of section number day. If day is
     * outside 1 to itemCount, it returns the label built for section "1".
     */
    @NotNull
    public final String findClassHourContent(int itemCount, int day) {
        int next;
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < itemCount; i = next) {
            String string = ZjzyApplication.Companion.getContext().getString(R.string.text_section_one, String.valueOf(i + 1));
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            next = i + 1;
            arrayList.add(new ClassHourBean(string, next));
        }
        ArrayList matches = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ClassHourBean classHourBean = (ClassHourBean) it.next();
            if (classHourBean.getWhatDay() == day) {
                matches.add(classHourBean);
            }
        }
        if (!matches.isEmpty()) {
            return ((ClassHourBean) matches.get(0)).getContent();
        }
        String string2 = ZjzyApplication.Companion.getContext().getString(R.string.text_section_one, "1");
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        return string2;
    }

    /**
     * One unselected item per entry of the week_mon_start array, numbered from 1 in array order; a
     * fresh list is built on every call, so callers may change the select flags.
     */
    public final List<CourseRedoWeekBean> getWeekItems() {
        String[] stringArray = ZjzyApplication.Companion.getContext().getResources().getStringArray(R.array.week_mon_start);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        int length = stringArray.length;
        List arrayList = new ArrayList(length);
        int whatDay = 0;
        for (String str : stringArray) {
            whatDay++;
            Intrinsics.checkNotNull(str);
            arrayList.add(new CourseRedoWeekBean(str, false, whatDay));
        }
        return CollectionsKt.toMutableList(arrayList);
    }

    /**
     * Builds one row per week of the term, 22 if weeks is null. Each row holds the 1-based week
     * number, a localized label and a month/day range from that week's Monday to its Sunday. A
     * begin date of Wednesday 4 March gives week 1 as 2 March to 8 March, and each later range
     * shifts by 7 days. A null begin date throws.
     */
    @NotNull
    public final List<PeriodTimeBean> buildPeriodTimes(@NotNull TermTable termTable, int currentWeek) {
        int week;
        Intrinsics.checkNotNullParameter(termTable, "termTable");
        ArrayList arrayList = new ArrayList();
        Integer weeks = termTable.getWeeks();
        int intValue = weeks != null ? weeks.intValue() : 22;
        DateTime withTimeAtStartOfDay = new DateTime(termTable.getBeginDate().longValue()).withDayOfWeek(1).withTimeAtStartOfDay();
        DateTime withTimeAtStartOfDay2 = new DateTime(termTable.getBeginDate().longValue()).withDayOfWeek(7).withTimeAtStartOfDay();
        int i = 0;
        while (i < intValue) {
            String string = ZjzyApplication.Companion.getContext().getString(R.string.week_one, String.valueOf(i + 1));
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            DateFormatUtils dateFormatUtils = DateFormatUtils.INSTANCE;
            String str = dateFormatUtils.getMonthText(withTimeAtStartOfDay.getMillis()) + "/" + dateFormatUtils.getDayText(withTimeAtStartOfDay.getMillis()) + "~" + dateFormatUtils.getMonthText(withTimeAtStartOfDay2.getMillis()) + "/" + dateFormatUtils.getDayText(withTimeAtStartOfDay2.getMillis());
            withTimeAtStartOfDay = withTimeAtStartOfDay.plusDays(7);
            withTimeAtStartOfDay2 = withTimeAtStartOfDay2.plusDays(7);
            week = i + 1;
            // Only the row whose number equals currentWeek is flagged; a currentWeek outside 1 to
            // the week count flags none.
            if (week == currentWeek) {
                arrayList.add(new PeriodTimeBean(week, string, str, true));
            } else {
                arrayList.add(new PeriodTimeBean(week, string, str, false));
            }
            i = week;
        }
        return arrayList;
    }

    /**
     * Marks as selected each weekday item whose text equals the weekday text of todayMillis, with
     * a leading 周 removed so that it can be compared with the array entries.
     */
    @NotNull
    public final List<CourseRedoWeekBean> buildWeekListForDate(long todayMillis) {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(getWeekItems());
        // removePrefix leaves the text unchanged when it does not start with 周.
        String weekDay = StringsKt.removePrefix(DateFormatUtils.INSTANCE.getWeekDayText(todayMillis), "周");
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CourseRedoWeekBean courseRedoWeekBean = (CourseRedoWeekBean) it.next();
            if (Intrinsics.areEqual(courseRedoWeekBean.getContent(), weekDay)) {
                courseRedoWeekBean.setSelect(true);
            }
        }
        return arrayList;
    }

    /**
     * Selects each weekday whose number occurs anywhere in courseStr. The number is used as a
     * regex and matched as a substring, so a courseStr of "12" selects both 1 and 2.
     */
    @NotNull
    public final List<CourseRedoWeekBean> markSelectedWeeks(@NotNull String courseStr) {
        Intrinsics.checkNotNullParameter(courseStr, "courseStr");
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(getWeekItems());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CourseRedoWeekBean courseRedoWeekBean = (CourseRedoWeekBean) it.next();
            if (new Regex(String.valueOf(courseRedoWeekBean.getWhatDay())).containsMatchIn(courseStr)) {
                courseRedoWeekBean.setSelect(true);
            }
        }
        return arrayList;
    }

    /**
     * Builds one flag per week from 1 to itemCount. ALL selects every week, ODD_WEEK the odd ones
     * and DOUBLE_WEEK the even ones. CUSTOM selects the weeks whose number appears as an exact
     * entry of the list parsed from customStudyStr. Any other selectType gives an empty list. E.g.
     * itemCount 5 with ODD_WEEK flags weeks 1, 3 and 5.
     */
    @NotNull
    public final List<CoursePeriodBean> buildCoursePeriods(int itemCount, int selectType, @Nullable String customStudyStr) {
        ArrayList arrayList = new ArrayList();
        if (selectType == DayStudyTypeEnum.ALL.getValue()) {
            int period = 0;
            while (period < itemCount) {
                period++;
                arrayList.add(period - 1, new CoursePeriodBean(period, true));
            }
        } else if (selectType == DayStudyTypeEnum.ODD_WEEK.getValue()) {
            for (int i = 0; i < itemCount; i++) {
                int period = i + 1;
                if (period % 2 != 0) {
                    arrayList.add(i, new CoursePeriodBean(period, true));
                } else {
                    arrayList.add(i, new CoursePeriodBean(period, false));
                }
            }
        } else if (selectType == DayStudyTypeEnum.DOUBLE_WEEK.getValue()) {
            for (int i = 0; i < itemCount; i++) {
                int period = i + 1;
                if (period % 2 == 0) {
                    arrayList.add(i, new CoursePeriodBean(period, true));
                } else {
                    arrayList.add(i, new CoursePeriodBean(period, false));
                }
            }
        } else if (selectType == DayStudyTypeEnum.CUSTOM.getValue()) {
            for (int i = 0; i < itemCount; i++) {
                // A null or empty customStudyStr leaves every week unselected. Otherwise the
                // string is parsed again for each week, and entries are compared as exact text, so
                // "03" does not select week 3.
                if (customStudyStr == null || customStudyStr.length() == 0) {
                    arrayList.add(i, new CoursePeriodBean(i + 1, false));
                } else {
                    String valueOf = String.valueOf(i + 1);
                    List<String> studyDays = GsonUtils.toStringList(customStudyStr);
                    Intrinsics.checkNotNullExpressionValue(studyDays, "StringToList(...)");
                    ArrayList arrayList2 = new ArrayList();
                    Iterator<String> it = studyDays.iterator();
                    while (it.hasNext()) {
                        String next = it.next();
                        if (Intrinsics.areEqual(next, valueOf)) {
                            arrayList2.add(next);
                        }
                    }
                    if (!arrayList2.isEmpty()) {
                        arrayList.add(i, new CoursePeriodBean(i + 1, true));
                    } else {
                        arrayList.add(i, new CoursePeriodBean(i + 1, false));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Mask bits 0, 1 and 2 set the defaults itemCount 22, selectType 0 and an empty
     * customStudyStr; marker is not read.
     */
    public static List buildCoursePeriodsDefault(CourseManager courseManager, int itemCount, int selectType, String customStudyStr, int mask, Object marker) {
        if ((mask & 1) != 0) {
            itemCount = 22;
        }
        if ((mask & 2) != 0) {
            selectType = 0;
        }
        if ((mask & 4) != 0) {
            customStudyStr = "";
        }
        return courseManager.buildCoursePeriods(itemCount, selectType, customStudyStr);
    }

    /**
     * Comma-joins the week numbers that selectType selects; e.g. 5 weeks with ODD_WEEK gives
     * "1,3,5". CUSTOM, null or any other type adds nothing to the list, and a null join result
     * becomes an empty string.
     */
    @NotNull
    public final String periodsToString(int itemCount, @Nullable Integer selectType) {
        int next;
        List arrayList = new ArrayList();
        if (Intrinsics.areEqual(selectType, Integer.valueOf(DayStudyTypeEnum.ALL.getValue()))) {
            int period = 0;
            while (period < itemCount) {
                period++;
                arrayList.add(String.valueOf(period));
            }
        } else if (Intrinsics.areEqual(selectType, Integer.valueOf(DayStudyTypeEnum.ODD_WEEK.getValue()))) {
            for (int i = 0; i < itemCount; i = next) {
                int period = i + 1;
                if (period % 2 != 0) {
                    arrayList.add(String.valueOf(period));
                }
                next = i + 1;
            }
        } else if (Intrinsics.areEqual(selectType, Integer.valueOf(DayStudyTypeEnum.DOUBLE_WEEK.getValue()))) {
            for (int i = 0; i < itemCount; i = next) {
                int period = i + 1;
                if (period % 2 == 0) {
                    arrayList.add(String.valueOf(period));
                }
                next = i + 1;
            }
        }
        String joined = CollectionJoiner.join(arrayList, ",");
        return joined == null ? "" : joined;
    }

    /**
     * Mask bit 0 sets the default itemCount to 22, and bit 1 sets selectType to 1000; marker is
     * not read.
     */
    public static String periodsToStringDefault(CourseManager courseManager, int itemCount, Integer selectType, int mask, Object marker) {
        if ((mask & 1) != 0) {
            itemCount = 22;
        }
        if ((mask & 2) != 0) {
            selectType = 1000;
        }
        return courseManager.periodsToString(itemCount, selectType);
    }

    /**
     * Reduces a custom week list to the simplest matching type, and only CUSTOM keeps the original
     * string. E.g. itemCount 6 with entries 2, 4 and 6 gives three selected weeks, all even. Since
     * 6 minus 3 odd weeks is 3, the result is DOUBLE_WEEK. An itemCount of 0 returns ALL.
     */
    @NotNull
    public final Pair<Integer, String> classifyCustomPeriods(int itemCount, @NotNull String customStudyStr) {
        int period;
        Intrinsics.checkNotNullParameter(customStudyStr, "customStudyStr");
        List arrayList = new ArrayList();
        List arrayList2 = new ArrayList();
        for (int i = 0; i < itemCount; i = period) {
            period = i + 1;
            String valueOf = String.valueOf(period);
            if (period % 2 != 0) {
                arrayList2.add(Integer.valueOf(period));
            }
            List<String> studyDays = GsonUtils.toStringList(customStudyStr);
            Intrinsics.checkNotNullExpressionValue(studyDays, "StringToList(...)");
            ArrayList arrayList3 = new ArrayList();
            Iterator<String> it = studyDays.iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (Intrinsics.areEqual(next, valueOf)) {
                    arrayList3.add(next);
                }
            }
            if (!arrayList3.isEmpty()) {
                arrayList.add(i, new CoursePeriodBean(period, true));
            } else {
                arrayList.add(i, new CoursePeriodBean(period, false));
            }
        }
        ArrayList arrayList4 = new ArrayList();
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            CoursePeriodBean coursePeriodBean = (CoursePeriodBean) it2.next();
            if (coursePeriodBean.isSelect()) {
                arrayList4.add(coursePeriodBean);
            }
        }
        List<CoursePeriodBean> mutableList = CollectionsKt.toMutableList(arrayList4);
        ArrayList arrayList5 = new ArrayList();
        Iterator it3 = mutableList.iterator();
        while (it3.hasNext()) {
            CoursePeriodBean coursePeriodBean2 = (CoursePeriodBean) it3.next();
            if (coursePeriodBean2.getPeriodDay() % 2 != 0) {
                arrayList5.add(coursePeriodBean2);
            }
        }
        ArrayList arrayList6 = new ArrayList();
        Iterator it4 = mutableList.iterator();
        while (it4.hasNext()) {
            CoursePeriodBean coursePeriodBean3 = (CoursePeriodBean) it4.next();
            if (coursePeriodBean3.getPeriodDay() % 2 == 0) {
                arrayList6.add(coursePeriodBean3);
            }
        }
        if (mutableList.size() == itemCount) {
            return new Pair<>(Integer.valueOf(DayStudyTypeEnum.ALL.getValue()), "");
        }
        // Being equal to the odd subset means no even week is selected, and the size check then
        // requires every odd week to be selected; the DOUBLE_WEEK test below does the same for
        // even weeks.
        if (Intrinsics.areEqual(mutableList, arrayList5) && arrayList2.size() == mutableList.size()) {
            return new Pair<>(Integer.valueOf(DayStudyTypeEnum.ODD_WEEK.getValue()), "");
        }
        if (Intrinsics.areEqual(mutableList, arrayList6) && itemCount - arrayList2.size() == mutableList.size()) {
            return new Pair<>(Integer.valueOf(DayStudyTypeEnum.DOUBLE_WEEK.getValue()), "");
        }
        return new Pair<>(Integer.valueOf(DayStudyTypeEnum.CUSTOM.getValue()), customStudyStr);
    }

    /**
     * Mask bit 0 sets the default itemCount to 22, and bit 1 sets customStudyStr to an empty
     * string; marker is not read.
     */
    public static Pair classifyCustomPeriodsDefault(CourseManager courseManager, int itemCount, String customStudyStr, int mask, Object marker) {
        if ((mask & 1) != 0) {
            itemCount = 22;
        }
        if ((mask & 2) != 0) {
            customStudyStr = "";
        }
        return courseManager.classifyCustomPeriods(itemCount, customStudyStr);
    }
}
