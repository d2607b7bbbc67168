package com.calsavik.calendartime;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.internal.StabilityInferred;
import com.calsavik.calendartime.data.syncbean.RemoteBirthScheduleModule;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleChildModel;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleModule;
import com.calsavik.calendartime.data.syncbean.RemoteSortTargetModel;
import com.calsavik.calendartime.data.syncbean.RemoteTermModel;
import com.calsavik.calendartime.data.syncbean.RemoteWeekNoteModel;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.WeekNoteModel;
import com.calsavik.calendartime.ui.target.model.TargetSortModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.text.StringsKt;

// Converts sync models between the local app models and the remote payload models in both directions.
@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nDataTransform.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DataTransform.kt\ncom/zjzy/calendartime/sync/util/DataTransform\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,3020:1\n1855#2,2:3021\n1855#2,2:3023\n1855#2,2:3025\n1855#2,2:3027\n1855#2,2:3029\n1855#2,2:3031\n1855#2,2:3033\n1855#2,2:3035\n1855#2,2:3037\n288#2,2:3039\n1855#2,2:3041\n1855#2,2:3043\n1855#2,2:3045\n1855#2,2:3047\n1855#2,2:3049\n1855#2,2:3051\n1855#2,2:3053\n1855#2,2:3055\n1855#2,2:3057\n1855#2,2:3059\n1855#2,2:3061\n1855#2,2:3063\n1855#2,2:3065\n1855#2,2:3067\n1855#2,2:3069\n1855#2,2:3071\n1855#2,2:3073\n1855#2,2:3075\n1855#2,2:3077\n1855#2,2:3079\n1855#2,2:3081\n1855#2,2:3083\n1855#2,2:3085\n1855#2,2:3087\n1855#2,2:3089\n1855#2,2:3091\n1855#2,2:3093\n1855#2,2:3095\n1855#2,2:3097\n1855#2,2:3099\n1855#2,2:3101\n1855#2,2:3103\n1855#2,2:3105\n1855#2,2:3107\n1855#2,2:3109\n1855#2,2:3111\n1855#2,2:3113\n1855#2,2:3115\n1855#2,2:3117\n1855#2,2:3119\n1855#2,2:3121\n1855#2,2:3123\n1855#2,2:3125\n1855#2,2:3127\n1855#2,2:3129\n1855#2,2:3131\n1855#2,2:3133\n1855#2,2:3135\n1855#2,2:3137\n1855#2,2:3139\n1855#2,2:3141\n1855#2,2:3143\n*S KotlinDebug\n*F\n+ 1 DataTransform.kt\ncom/zjzy/calendartime/sync/util/DataTransform\n*L\n366#1:3021,2\n727#1:3023,2\n792#1:3025,2\n806#1:3027,2\n861#1:3029,2\n875#1:3031,2\n887#1:3033,2\n901#1:3035,2\n975#1:3037,2\n1025#1:3039,2\n1232#1:3041,2\n1246#1:3043,2\n1339#1:3045,2\n1372#1:3047,2\n1408#1:3049,2\n1448#1:3051,2\n1505#1:3053,2\n1528#1:3055,2\n1556#1:3057,2\n1597#1:3059,2\n1635#1:3061,2\n1670#1:3063,2\n1702#1:3065,2\n1724#1:3067,2\n1748#1:3069,2\n1771#1:3071,2\n1796#1:3073,2\n1820#1:3075,2\n1851#1:3077,2\n1877#1:3079,2\n1908#1:3081,2\n1986#1:3083,2\n2000#1:3085,2\n2012#1:3087,2\n2026#1:3089,2\n2039#1:3091,2\n2091#1:3093,2\n2132#1:3095,2\n2147#1:3097,2\n2195#1:3099,2\n2209#1:3101,2\n2221#1:3103,2\n2261#1:3105,2\n2296#1:3107,2\n2329#1:3109,2\n2374#1:3111,2\n2419#1:3113,2\n2484#1:3115,2\n2535#1:3117,2\n2609#1:3119,2\n2725#1:3121,2\n2755#1:3123,2\n2789#1:3125,2\n2805#1:3127,2\n2823#1:3129,2\n2846#1:3131,2\n2878#1:3133,2\n2894#1:3135,2\n2911#1:3137,2\n2929#1:3139,2\n2955#1:3141,2\n2990#1:3143,2\n*E\n"})
public final class DataTransform {

    @NonNull2
    public static final DataTransform INSTANCE = new DataTransform();

    @NonNull2
    public static final String timeFormat;

    @NonNull2
    public static final List<String> defaultTimeStrings =
            CollectionsKt.listOf("197001010000010000", "197001010000020000", "197001010000030000", "197001010000040000");

    @NonNull2
    public final List<String> getFixedTimeKeys() {
        // Returns the shared constant list itself, so callers must not modify it; the four values
        // are 18-digit timestamp strings in the remote wire form.
        return defaultTimeStrings;
    }




    // Builds one remote child per local child; a child whose conversion throws is dropped, so the
    // result can be shorter than the input and never holds a null.
    @NonNull2
    public final List<RemoteScheduleChildModel> toRemoteChildren(@NonNull2 List<UncomingChildModel> localList) {
        Intrinsics.checkNotNullParameter(localList, "localList");
        List<RemoteScheduleChildModel> arrayList = new ArrayList<>();
        Iterator it = localList.iterator();
        while (it.hasNext()) {
            UncomingChildModel localModel = (UncomingChildModel) it.next();
            try {
                // The trailing 131071 is the Kotlin defaults mask with all 17 low bits set, so
                // every constructor argument takes its default value before the setters run.
                RemoteScheduleChildModel childItem = new RemoteScheduleChildModel(
                        null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null,
                        null, 131071, null
                );
                childItem.setAddTime(localModel.getAddTime());

                String finishedListingDateString = localModel.getFinishedListingDateString();
                // A missing finished-date string is sent as an empty string rather than null.
                if (finishedListingDateString == null) {
                    finishedListingDateString = "";
                }
                childItem.setFinishedListingDateString(finishedListingDateString);
                childItem.setPID(localModel.getPID());
                childItem.setListingContent(localModel.getListingContent());
                // A null or zero update time is replaced by the current time, so every outgoing
                // child carries a usable update timestamp.
                if (localModel.getUpdateTime() == null || localModel.getUpdateTime().longValue() == 0) {

                    // The remote timestamp is the formatted time in the sync zone with a literal
                    // "0" appended; the reverse conversions strip that last character again before
                    // parsing.
                    childItem.setUpdateTime(TimeUtils.INSTANCE.formatTimeInZone(TimeUtils.INSTANCE.getNowMillis(), TimeUtils.timeFormat4, timeFormat) + "0");
                } else {
                    childItem.setUpdateTime(TimeUtils.INSTANCE.formatTimeInZone(localModel.getUpdateTime(), TimeUtils.timeFormat4, timeFormat) + "0");
                }
                if (localModel.getSortTime() == null || localModel.getSortTime().longValue() == 0) {
                    // Unlike the update time, a missing sort time falls back to
                    // System.currentTimeMillis() rather than TimeUtils.getNowMillis().
                    childItem.setSortTime(TimeUtils.INSTANCE.formatTimeInZone(System.currentTimeMillis(), TimeUtils.timeFormat4, timeFormat) + "0");
                } else {
                    childItem.setSortTime(TimeUtils.INSTANCE.formatTimeInZone(localModel.getSortTime(), TimeUtils.timeFormat4, timeFormat) + "0");
                }
                String str = "del";
                // Only a delete state of exactly 1 is sent as "del"; null and every other value
                // are sent as "edit".
                if (localModel.getDeleteState() == null || localModel.getDeleteState().intValue() != 1) {
                    str = "edit";
                }
                childItem.setAction(str);
                childItem.setBeginTime(String.valueOf(localModel.getBeginTime() != null ? localModel.getBeginTime() : 0L));
                childItem.setEndTime(String.valueOf(localModel.getEndTime() != null ? localModel.getEndTime() : 0L));
                // A missing all-day flag is sent as 1 and a missing remind flag as 0, matching the
                // defaults toUncomingChild applies on the way back.
                childItem.setAllDay(String.valueOf(localModel.getAllDay() != null ? localModel.getAllDay() : 1));
                childItem.setRemind(String.valueOf(localModel.getRemind() != null ? localModel.getRemind() : 0));
                childItem.setRemindTypeString(localModel.getRemindTypeString());
                childItem.setAllDayRemindTime(localModel.getAllDayRemindTime());
                childItem.setListingNote(localModel.getListingNote());
                childItem.setUpperID(localModel.getParentId());
                childItem.setExecutorID(localModel.getExecutorId());
                arrayList.add(childItem);
            } catch (Exception e) {
                // items that fail to convert are skipped
            }
        }
        return arrayList;
    }

    // Returns null instead of throwing when any field fails to convert, for example a sort target
    // without a listing add time.
    @Nullable2
    public final TargetSortModel toTargetSort(@NonNull2 RemoteSortTargetModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            TargetSortModel model = new TargetSortModel(null, null, null, null, null, null);
            model.setSortId(it.getAddTime());
            String updateTime = it.getUpdateTime();
            model.setUpdateTime(updateTime != null ? StringsKt.toLongOrNull(updateTime) : null);
            // An unparsable sort string becomes -1.
            Integer i = StringsKt.toIntOrNull(it.getSortString());
            model.setSort(i != null ? i : -1);
            String listingAddTime = it.getListingAddTime();
            // Drops the trailing appended digit before parsing; an empty listing add time makes
            // substring throw, which ends in the null return.
            String substring = listingAddTime.substring(0, listingAddTime.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            model.setTargetId(TimeUtils.INSTANCE.parseTimeMillis(substring, TimeUtils.timeFormat4));
            model.setState(SyncState.SYNC.getValue());
            // Any action other than "del", including null, is stored as not deleted.
            model.setDeleteState((Intrinsics.areEqual(it.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            return model;
        } catch (Exception unused) {
            return null;
        }
    }

    @NonNull2
    public final List<RemoteScheduleModule> toRemoteSchedules(@NonNull2 List<UncomingScheduleModel> localScheduleList) {
        Intrinsics.checkNotNullParameter(localScheduleList, "localScheduleList");
        List<RemoteScheduleModule> arrayList = new ArrayList<>();
        for (UncomingScheduleModel it : localScheduleList) {
            arrayList.add(INSTANCE.toRemoteSchedule(it));
        }
        return arrayList;
    }

    // Throws if the begin or end time is null, because both are required to build the day-bounded
    // init times; there is no catch here.
    public final RemoteScheduleModule toRemoteSchedule(UncomingScheduleModel model) {
        RemoteScheduleModule schedule = new RemoteScheduleModule(
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, -1, 127, null
        );
        // A 13-digit add time is treated as epoch milliseconds and formatted into the remote form
        // with "0" appended; any other length is sent unchanged as its decimal string.
        schedule.setAddTime(String.valueOf(model.getAddTime()).length() == 13 ? TimeUtils.INSTANCE.formatTime(model.getAddTime(), TimeUtils.timeFormat4) + "0" : String.valueOf(model.getAddTime()));
        schedule.setListingContent(model.getListingContent());
        schedule.setListingNote(model.getListingNote());
        Long beginTime = model.getBeginTime();
        schedule.setBeginTime(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(beginTime));
        schedule.setEndTime(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(model.getEndTime()));
        ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
        Long l = model.getBeginTime();
        Intrinsics.checkNotNull(l);
        schedule.setBeginTimeInit(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(scheduleRepeatUtil.getStartOfDay(l)));
        Long endTime = model.getEndTime();
        Intrinsics.checkNotNull(endTime);
        schedule.setEndTimeInit(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(ScheduleRepeatUtil.INSTANCE.getLastSecondOfDay(endTime)));
        CharSequence it = model.getClassName();
        // A null or empty class name is sent as the placeholder "无", and any other name is trimmed
        // first.
        schedule.setClassName((it == null || it.length() == 0) ? "无" : StringsKt.trim(it).toString());
        Integer allDay = model.getAllDay();
        schedule.setAllDay(allDay);
        schedule.setRemind(model.getRemind());
        Integer repeatType = model.getRepeatType();
        schedule.setRepeatType(repeatType);
        schedule.setRepeatText(model.getRepeatText());
        // A null or zero end-repeat date is sent as "无"; otherwise it is sent as a date alone,
        // with no time part.
        schedule.setEndRepeatDate((model.getEndRepeatDate() == null || (model.getEndRepeatDate() != null && model.getEndRepeatDate().longValue() == 0)) ? "无" : TimeUtils.INSTANCE.formatTime(model.getEndRepeatDate(), "yyyy-MM-dd"));
        String bellString = model.getBellString();
        // This one localized bell name is mapped to its fixed remote name; every other bell string
        // is passed through unchanged.
        if (Intrinsics.areEqual(bellString, "叮咚声-4s")) {
            bellString = "DefaultBell-4s";
        }
        schedule.setBellString(bellString);
        schedule.setBellType(model.getBellType());
        String text = model.getAllDayRemindTime();
        schedule.setAllDayRemindTime(text);
        String existId_getRemindTypeString = model.getRemindTypeString();
        // Remind text is "无" when absent; for all-day schedules it is rebuilt from the all-day
        // remind time using the CHINA locale, which requires the all-day remind time to be
        // non-null.
        if (existId_getRemindTypeString == null || existId_getRemindTypeString.length() == 0) {
            schedule.setRemindTypeString("无");
        } else if (allDay == null || allDay.intValue() != 1) {
            schedule.setRemindTypeString(existId_getRemindTypeString);
        } else {
            Intrinsics.checkNotNull(text);
            Locale locale = Locale.CHINA;
            Intrinsics.checkNotNullExpressionValue(locale, "CHINA");
            schedule.setRemindTypeString(TargetCalendarUtils.INSTANCE.getAllDayRemindText(existId_getRemindTypeString, text, locale));
        }
        // Finished dates are left out for shared schedules, so the remote value is not overwritten
        // from this device.
        if (!Intrinsics.areEqual(model.isShared(), "1")) {
            schedule.setFinishedListingDateString(model.getFinishedListingDateString());
        }
        schedule.setAllDeleteListingDateString(model.getAllDeleteListingDateString());
        // Delete state maps 0 or null to "edit", 1 to "del" and 2 to "recycle"; any other value
        // also stays "edit".
        Integer deleteState = model.getDeleteState();
        String str = "edit";
        if (deleteState == null || deleteState.intValue() != 0) {
            if (deleteState == null || deleteState.intValue() != 1) {
                if (deleteState != null && deleteState.intValue() == 2) {
                    str = "recycle";
                }
            } else {
                str = "del";
            }
        }
        schedule.setAction(str);
        Integer state = model.getState();
        // A pending cancel-recycle sync state overrides the action derived from the delete state.
        if (state != null && state.intValue() == SyncState.CANCEL_RECYCLE.getValue()) {
            schedule.setAction("cancelrecycle");
        }
        // A null or zero create time is sent as "0"; otherwise the raw millisecond value is sent
        // as the sort time.
        schedule.setSortTime(model.getCreateTime() == null || (model.getCreateTime() != null && model.getCreateTime().longValue() == 0) ? "0" : String.valueOf(model.getCreateTime()));
        if (model.getUpdateTime() == null || (model.getUpdateTime() != null && model.getUpdateTime().longValue() == 0)) {
            schedule.setUpdateTime(TimeUtils.INSTANCE.formatTimeInZone(TimeUtils.INSTANCE.getNowMillis(), TimeUtils.timeFormat4, timeFormat) + "0");
        } else {
            schedule.setUpdateTime(TimeUtils.INSTANCE.formatTimeInZone(model.getUpdateTime(), TimeUtils.timeFormat4, timeFormat) + "0");
        }
        schedule.setNotEnd(model.getNotEnd());
        schedule.setUserID(model.getUserId());
        schedule.setMonthBackground(model.getMonthBackground());
        schedule.setPriorityType(model.getPriorityType());
        String customRepeatString = model.getCustomRepeatString();
        schedule.setCustomRepeatString(customRepeatString == null ? "" : customRepeatString);
        schedule.setTimeZoneName(model.getTimeZoneName());
        // Only a fixed-time value equal to 1 counts as true; null and other values give false.
        schedule.setFixedTime(Intrinsics.areEqual((Object) model.getFixedTime(), (Object) 1));
        schedule.setExecutorID(model.getExecutorId());
        return schedule;
    }

    // Returns null if any field fails to convert, so callers must skip null results.
    @Nullable2
    public final UncomingChildModel toUncomingChild(@NonNull2 RemoteScheduleChildModel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            UncomingChildModel model = new UncomingChildModel(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            model.setAddTime(it.getAddTime());
            String listingContent = it.getListingContent();
            if (listingContent == null) {
                listingContent = "";
            }
            model.setListingContent(listingContent);
            String finishedListingDateString = it.getFinishedListingDateString();
            if (finishedListingDateString == null) {
                finishedListingDateString = "";
            }
            model.setFinishedListingDateString(finishedListingDateString);
            model.setPID(it.getPID());
            String updateTime = it.getUpdateTime();
            // The update time may arrive empty (use now), as 13-digit epoch milliseconds, or as
            // the formatted string with one trailing digit appended, which is stripped before
            // parsing.
            if (updateTime == null || updateTime.length() == 0) {
                model.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            } else if (updateTime.length() == 13) {
                model.setUpdateTime(Long.parseLong(updateTime));
            } else {
                String substring = updateTime.substring(0, updateTime.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                model.setUpdateTime(TimeUtils.INSTANCE.parseTimeMillisInZone(substring, TimeUtils.timeFormat4, timeFormat));
            }
            String sortTime = it.getSortTime();
            // Sort time has no 13-digit branch: any non-empty value loses its last character and
            // is parsed as a formatted time, so a malformed value throws and the child becomes
            // null.
            if (sortTime == null || sortTime.length() == 0) {
                model.setSortTime(TimeUtils.INSTANCE.getNowMillis());
            } else {
                String substring2 = sortTime.substring(0, sortTime.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                model.setSortTime(TimeUtils.INSTANCE.parseTimeMillisInZone(substring2, TimeUtils.timeFormat4, timeFormat));
            }
            model.setState(SyncState.SYNC.getValue());
            model.setDeleteState((Intrinsics.areEqual(it.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            String beginTime = it.getBeginTime();
            model.setBeginTime(beginTime != null ? StringsKt.toLongOrNull(beginTime) : null);
            String endTime = it.getEndTime();
            model.setEndTime(endTime != null ? StringsKt.toLongOrNull(endTime) : null);
            String allDay = it.getAllDay();
            Integer allDayValue;
            // An absent or unparsable all-day value becomes 1 and remind becomes 0, the same
            // defaults used when sending.
            if (allDay == null || (allDayValue = StringsKt.toIntOrNull(allDay)) == null) {
                allDayValue = 1;
            }
            model.setAllDay(allDayValue);
            String remind = it.getRemind();
            Integer remindValue;
            if (remind == null || (remindValue = StringsKt.toIntOrNull(remind)) == null) {
                remindValue = 0;
            }
            model.setRemind(remindValue);
            model.setRemindTypeString(it.getRemindTypeString());
            model.setAllDayRemindTime(it.getAllDayRemindTime());
            model.setListingNote(it.getListingNote());
            model.setParentId(it.getUpperID());
            model.setExecutorId(it.getExecutorID());
            return model;
        } catch (Exception unused) {
            return null;
        }
    }


    // There is no catch around the whole item, so a non-numeric update time, begin date, class
    // number, term tag or week count throws out of the entire call.
    @NonNull2
    public final List<TermTable> toTermTables(@NonNull2 List<RemoteTermModel> remoteList) {
        Intrinsics.checkNotNullParameter(remoteList, "remoteList");
        List<TermTable> arrayList = new ArrayList<>();
        for (RemoteTermModel it : remoteList) {
            TermTable model = new TermTable();
            model.setAddTime(it.getAddTime());
            model.setUpdateTime(it.getUpdateTime() != null ? Long.valueOf(Long.parseLong(it.getUpdateTime())) : null);
            model.setBeginDate(it.getBeginDate() != null ? Long.valueOf(Long.parseLong(it.getBeginDate())) : null);
            model.setClassNum(it.getClassNum() != null ? Integer.valueOf(Integer.parseInt(it.getClassNum())) : null);
            String createTime = it.getCreateTime();
            Long parsedCreateTime;
            // A missing or unparsable create time becomes 0 rather than null.
            model.setCreateTime(createTime != null && (parsedCreateTime = StringsKt.toLongOrNull(createTime)) != null ? parsedCreateTime : 0L);
            model.setTermTag(it.getTermTag() != null ? Integer.valueOf(Integer.parseInt(it.getTermTag())) : null);
            try {
                String termTop = it.getSkipHolidays();
                Integer parsedSkipHolidays;
                // Skip-holidays defaults to 1 and term-top defaults to 0 when missing or
                // unparsable.
                Integer skipHolidays = ((termTop != null && (parsedSkipHolidays = StringsKt.toIntOrNull(termTop)) != null) ? parsedSkipHolidays : 1);
                model.setSkipHolidays(skipHolidays);
            } catch (Exception unused) {
                model.setSkipHolidays(1);
            }
            try {
                String termTop2 = it.getTermTop();

                Integer parsedTermTop;
                Integer skipHolidays2 = ((termTop2 != null && (parsedTermTop = StringsKt.toIntOrNull(termTop2)) != null) ? parsedTermTop : 0);
                model.setTermTop(skipHolidays2);
            } catch (Exception unused2) {
                model.setTermTop(0);
            }
            model.setWeeks(it.getWeeks() != null ? Integer.valueOf(Integer.parseInt(it.getWeeks())) : null);
            model.setTitle(it.getTitle());
            model.setState(SyncState.SYNC.getValue());
            model.setDelState((Intrinsics.areEqual(it.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            model.setTimes(it.getTimes());
            model.setTimeZoneName(it.getTimeZoneName());
            model.setTimerule(it.getTimerule());
            arrayList.add(model);
        }
        return arrayList;
    }

    @NonNull2
    public final String getTimeFormat() {
        return timeFormat;
    }

    @NonNull2
    public final List<RemoteWeekNoteModel> toRemoteWeekNotes(@NonNull2 List<WeekNoteModel> locals) {
        Intrinsics.checkNotNullParameter(locals, "locals");
        List<RemoteWeekNoteModel> arrayList = new ArrayList<>();
        for (WeekNoteModel it : locals) {
            RemoteWeekNoteModel model = new RemoteWeekNoteModel(null, null, null, null, null, null, null, 127, null);
            model.setAddTime(it.getAddTime());
            // Null numeric fields become the text "null" through String.valueOf rather than an
            // empty string.
            model.setUpdateTime(String.valueOf(it.getUpdateTime()));
            model.setWeekNumTime(String.valueOf(it.getWeekNumTime()));
            model.setExpression(String.valueOf(it.getExpression()));
            model.setContent(it.getContent());
            model.setCreateTimeWeek(String.valueOf(it.getCreateTime()));
            // As with children, only a delete state of 1 is sent as "del".
            String str = "del";
            Integer deleteState = it.getDeleteState();
            if (deleteState == null || deleteState.intValue() != 1) {
                str = "edit";
            }
            model.setAction(str);
            arrayList.add(model);
        }
        return arrayList;
    }

    // Schedules that fail to convert come back as null and are left out of the result.
    @NonNull2
    public final List<UncomingScheduleModel> toUncomingSchedules(@NonNull2 List<RemoteScheduleModule> remoteScheduleList) {
        Intrinsics.checkNotNullParameter(remoteScheduleList, "remoteScheduleList");
        List<UncomingScheduleModel> arrayList = new ArrayList<>();
        for (RemoteScheduleModule it : remoteScheduleList) {
            UncomingScheduleModel uncomingSchedule = INSTANCE.toUncomingSchedule(it);
            if (uncomingSchedule != null) {
                arrayList.add(uncomingSchedule);
            }
        }
        return arrayList;
    }


    @NonNull2
    public final List<RemoteBirthScheduleModule> toRemoteBirthSchedules(@NonNull2 List<BirthScheduleModel> localBirthScheduleList) {
        Intrinsics.checkNotNullParameter(localBirthScheduleList, "localBirthScheduleList");
        List<RemoteBirthScheduleModule> arrayList = new ArrayList<>();
        for (BirthScheduleModel it : localBirthScheduleList) {
            arrayList.add(INSTANCE.toRemoteBirthSchedule(it));
        }
        return arrayList;
    }

    // Birth schedules that fail to convert come back as null and are left out, so the result may
    // be shorter than the input.
    @NonNull2
    public final List<BirthScheduleModel> toBirthSchedules(@NonNull2 List<RemoteBirthScheduleModule> remoteBirthScheduleList) {
        Intrinsics.checkNotNullParameter(remoteBirthScheduleList, "remoteBirthScheduleList");
        List<BirthScheduleModel> arrayList = new ArrayList<>();
        for (RemoteBirthScheduleModule it : remoteBirthScheduleList) {
            BirthScheduleModel birthSchedule = INSTANCE.toBirthSchedule(it);
            if (birthSchedule != null) {
                arrayList.add(birthSchedule);
            }
        }
        return arrayList;
    }

}
