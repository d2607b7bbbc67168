package com.calsavik.calendartime;

import com.calsavik.calendartime.data.syncbean.RemoteBirthScheduleModule;
import com.calsavik.calendartime.data.syncbean.RemoteCourseModel;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleModule;
import com.calsavik.calendartime.data.syncbean.RemoteWeekNoteModel;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.WeekNoteModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import kotlin.collections.CollectionsKt;

/**
 * Converts between the sync beans and the local models for schedules, birthdays, week notes and
 * courses. Bell names and delete/action states are mapped here in both directions, so each pair of
 * conversions has to stay in step.
 */
public final class DataTransform {

    public static final DataTransform INSTANCE = new DataTransform();
    public static final List<String> defaultTimeStrings = CollectionsKt.listOf(new String[]{
            "197001010000010000", "197001010000020000", "197001010000030000", "197001010000040000"});
    public static final String timePattern = "GMT+8";
    public static final int defaultCount = 4;

    public final UncomingScheduleModel toUncomingSchedule(RemoteScheduleModule remoteScheduleModule) {
        try {
            UncomingScheduleModel model = new UncomingScheduleModel();
            String addTime = remoteScheduleModule.getAddTime();
            Objects.requireNonNull(addTime);
            // An 18-character addTime has its last character dropped and the first 17 are parsed
            // with timeFormat4. Any other length is read as a plain epoch-millisecond number, and
            // a non-numeric value throws, so the whole conversion returns null.
            if (addTime.length() == 18) {
                String trimmedAddTime = addTime.substring(0, addTime.length() - 1);
                TimeUtils timeUtils = TimeUtils.main;
                Objects.requireNonNull(trimmedAddTime);
                model.setAddTime(timeUtils.parseTimeMillis(trimmedAddTime, TimeUtils.timeFormat4));
            } else {
                model.setAddTime(Long.parseLong(addTime));
            }
            model.setListingContent(remoteScheduleModule.getListingContent());
            model.setListingNote(remoteScheduleModule.getListingNote());
            String beginTime = remoteScheduleModule.getBeginTime();
            TimeConverter converter = TimeConverter.INSTANCE;
            // beginTime and endTime are also copied into showBeginDate and showEndDate, so the
            // displayed range starts equal to the stored range.
            Long beginTimeMillis = converter.parseSecondsToMillis(beginTime);
            model.setBeginTime(beginTimeMillis);
            Long endTimeMillis = converter.parseSecondsToMillis(remoteScheduleModule.getEndTime());
            model.setEndTime(endTimeMillis);
            model.setShowBeginDate(beginTimeMillis);
            model.setShowEndDate(endTimeMillis);
            String className = remoteScheduleModule.getClassName();
            // The literal "无", null and empty all mean no class, and each is stored as an empty
            // string. Both branches below store the same trimmed text.
            if (!Objects.equals(className, "无") && className != null && className.length() != 0) {
                String cycName = StringExtensions.trim(className).toString();
                if (defaultTimeStrings.contains(cycName)) {
                    model.setClassName(cycName);
                } else {
                    model.setClassName(String.valueOf(cycName));
                }
            } else {
                model.setClassName("");
            }
            model.setAllDay(remoteScheduleModule.getAllDay());
            model.setRemind(remoteScheduleModule.getRemind());
            model.setMonthBackground(remoteScheduleModule.getMonthBackground());
            model.setPriorityType(remoteScheduleModule.getPriorityType());
            model.setRole(remoteScheduleModule.getRole());
            model.setExecutorId(remoteScheduleModule.getExecutorID());
            model.setUserId(remoteScheduleModule.getUserID());
            model.setFixedTime(Objects.equals(remoteScheduleModule.getFixedTime(), Boolean.TRUE) ? Integer.valueOf(1)
                    : Integer.valueOf(0));
            model.setTimeZoneName(remoteScheduleModule.getTimeZoneName());

            String newString = remoteScheduleModule.getRemindTypeString();
            if (newString != null && newString.length() != 0) {
                // Entries such as "a(x),b(y)" are reduced to "a,b". The LinkedHashSet drops
                // duplicate entries while keeping their first-seen order. Every entry must contain
                // '(' for this to work; when an entry lacks one, the substring call throws and the
                // method returns null.
                if (StringExtensions.contains(newString, "(", false, 2, null)) {
                    // Split on commas and keep only the part before '(' of each entry
                    LinkedHashSet<String> stringSet = new LinkedHashSet<>();
                    // Each pass removes the text up to and including the first comma. The loop
                    // ends once no comma is left, and the tail after the last comma is added
                    // separately below.
                    while (StringExtensions.contains(newString, ",", false, 2, null)) {
                        String remindTypeString = newString.substring(0,
                                StringExtensions.indexOf(newString, ",", 0, false, 6, null));
                        newString = newString.substring(StringExtensions.indexOf(newString, ",", 0, false, 6, null) + 1,
                                newString.length());
                        stringSet.add(remindTypeString);
                    }
                    stringSet.add(newString);
                    // num is built with a leading comma on every entry, for example ",a,b". The
                    // check that follows strips that first comma.
                    String num = "";
                    for (String string : stringSet) {
                        num = num + "," + string.substring(0,
                                StringExtensions.indexOfChar(string, '(', 0, false, 6, null));
                    }
                    String trimmed = StringExtensions.trim(num).toString();
                    boolean last;
                    try {
                        last = StringExtensions.startsWith(trimmed, ",", false, 2, null);
                    } catch (Exception e) {
                        return null;
                    }
                    if (last) {
                        String withoutComma = StringExtensions.trim(num).toString().substring(1);
                        num = StringExtensions.trim(withoutComma).toString();
                    }
                    model.setRemindTypeString(num);
                } else {
                    model.setRemindTypeString(remoteScheduleModule.getRemindTypeString());
                }
            } else {
                // An empty or missing remind string is stored as the literal "无" rather than as
                // null.
                model.setRemindTypeString("无");
            }
            model.setAllDayRemindTime(remoteScheduleModule.getAllDayRemindTime());
            Integer repeatType = remoteScheduleModule.getRepeatType();
            model.setRepeatType(repeatType);
            model.setRepeatText(remoteScheduleModule.getRepeatText());
            String endRepeatDate = remoteScheduleModule.getEndRepeatDate();
            // A real end date is parsed as yyyy-MM-dd and sets notEnd to 0. The literal "无", null
            // or empty clears the date and sets notEnd to 1, so the two fields always agree.
            if (!Objects.equals(endRepeatDate, "无") && endRepeatDate != null && endRepeatDate.length() != 0) {
                model.setEndRepeatDate(TimeUtils.main.parseTimeMillis(endRepeatDate, "yyyy-MM-dd"));
                model.setNotEnd(0);
            } else {
                model.setEndRepeatDate(null);
                model.setNotEnd(1);
            }
            String bellString = remoteScheduleModule.getBellString();
            // The remote bell name "DefaultBell-4s" and the local name "叮咚声-4s" are the same bell.
            // toRemoteBirthSchedule does the reverse mapping, so any new bell name has to be added
            // in both directions.
            model.setBellString(Objects.equals(bellString, "DefaultBell-4s") ? "叮咚声-4s" : bellString);

            model.setBellType(remoteScheduleModule.getBellType());
            String updateTime = remoteScheduleModule.getUpdateTime();
            if (updateTime != null && updateTime.length() != 0) {
                // A 13-character updateTime is taken as epoch milliseconds. Any other non-empty
                // value loses its last character and is parsed with timeFormat4 in GMT+8. A
                // missing value falls back to the current time.
                if (updateTime.length() == 13) {
                    model.setUpdateTime(Long.parseLong(updateTime));
                } else {
                    String substring = updateTime.substring(0, updateTime.length() - 1);
                    model.setUpdateTime(TimeUtils.main.parseTimeMillisInZone(substring, TimeUtils.timeFormat4,
                            timePattern));
                }
            } else {
                model.setUpdateTime(TimeUtils.main.nowMillis());
            }
            model.setState(SyncState.SYNC.getValue());// 默认同步

            // Runs of commas collapse to a single comma, so ",,a,,b" becomes ",a,b" before it is
            // used below.
            Pattern compile = Pattern.compile(",+");
            String listingDateString = remoteScheduleModule.getFinishedListingDateString();
            if (listingDateString != null && listingDateString.length() != 0) {
                String replaced = compile.matcher(listingDateString).replaceAll(",");
                boolean hasComma;
                try {
                    hasComma = StringExtensions.contains(replaced, ",", false, 2, null);
                } catch (Exception e) {
                    return null;
                }
                // When the list contains a comma, only the first non-empty date is kept. For
                // ",20240101,20240102" that is "20240101"; if every part is empty, an empty string
                // is stored.
                if (hasComma) {
                    String first = null;
                    for (String part : StringExtensions.split(replaced, new String[]{","}, false, 0, 6, null)) {
                        if (part.length() > 0) {
                            first = part;
                            break;
                        }
                    }
                    model.setFinishedListingDateString(first == null ? "" : first);
                } else {
                    model.setFinishedListingDateString(replaced);
                }
            } else {
                model.setFinishedListingDateString("");
            }

            String allDeleteListingDateString = remoteScheduleModule.getAllDeleteListingDateString();
            if (allDeleteListingDateString != null && allDeleteListingDateString.length() != 0) {
                model.setAllDeleteListingDateString(compile.matcher(allDeleteListingDateString).replaceAll(","));
            } else {
                model.setAllDeleteListingDateString(allDeleteListingDateString);
            }

            String action = remoteScheduleModule.getAction();
            Integer state;
            if (action != null) {
                // Only "del" and "recycle" change the delete state. "edit", any other action and
                // null all keep the default.
                switch (action) {
                    case "del":
                        state = DeleteState.DELETE.getValue();
                        break;
                    case "edit":
                        state = DeleteState.DEFAULT.getValue();
                        break;
                    case "recycle":
                        state = DeleteState.RECYCLE.getValue();
                        break;
                    default:
                        state = DeleteState.DEFAULT.getValue();
                        break;
                }
            } else {
                state = DeleteState.DEFAULT.getValue();
            }
            model.setDeleteState(state);
            String sortTime = remoteScheduleModule.getSortTime();
            Long createTime;
            // A blank or missing sortTime gives a createTime of 0. A non-numeric sortTime throws,
            // so the whole conversion returns null.
            if (sortTime != null && !StringExtensions.isBlank(sortTime)) {
                String sortTimeValue = remoteScheduleModule.getSortTime();
                Objects.requireNonNull(sortTimeValue);
                createTime = Long.parseLong(sortTimeValue);
            } else {
                createTime = 0L;
            }
            model.setCreateTime(createTime);
            model.setSystemFlag(1);

            String customRepeatString = remoteScheduleModule.getCustomRepeatString();
            model.setCustomRepeatString(customRepeatString != null ? customRepeatString : "");
            // Only repeatType 10 takes its finished flag from the completed-date string; every
            // other type is always unfinished. The format and substring results in this branch are
            // discarded, so only whether the string is empty decides the flag.
            if (repeatType == null || repeatType.intValue() != 10) {//非清单的
                model.setFinished(0);
            } else {
                String listingString = model.getFinishedListingDateString();
                // A null beginTime throws here, and for repeatType 10 that makes the whole
                // conversion return null.
                Objects.requireNonNull(beginTimeMillis);
                TimeUtils.main.formatTime(beginTimeMillis, "yyyyMMdd");
                if (listingString != null && listingString.length() != 0) {
                    String trimmed = StringExtensions.trim(listingString).toString();
                    boolean last;
                    try {
                        last = StringExtensions.startsWith(trimmed, ",", false, 2, null);
                    } catch (Exception e) {
                        return null;
                    }
                    if (last) {
                        StringExtensions.trim(listingString).toString().substring(1);
                    }
                }

                if (listingString != null && listingString.length() != 0) {
                    // 存在已完成
                    model.setFinished(1);
                } else {
                    model.setFinished(0);
                }
            }
            return model;
        } catch (Exception e) {
        }
        return null;
    }

    public final RemoteBirthScheduleModule toRemoteBirthSchedule(BirthScheduleModel model) {
        RemoteBirthScheduleModule module = new RemoteBirthScheduleModule();
        module.setAddTime(String.valueOf(model.getAddTime()));
        module.setUpdateTime(String.valueOf(model.getUpdateTime()));
        module.setBirthTitle(model.getBirthTitle());
        module.setBeginTime(String.valueOf(model.getBeginTime()));
        module.setLunar(model.isLunar());
        module.setIgnoreYear(model.isIgnoreYear());
        module.setRemind(model.getRemind());
        module.setRemindString(model.getRemindTypeString());
        module.setBirthRemindTime(model.getBirthRemindTime());
        module.setNoteString(model.getNoteString());
        module.setTel(model.getTel());
        String bellString = model.getBellString();
        // The local bell name maps back to the remote "DefaultBell-4s", mirroring the mapping done
        // when reading from the remote side.
        module.setBellString(Objects.equals(bellString, "叮咚声-4s") ? "DefaultBell-4s" : bellString);
        module.setBellType(model.getBellType());
        Integer deleteState = model.getDeleteState();
        // Only a deleteState of exactly 1 is sent as "del". Null or any other value is sent as
        // "edit".
        module.setAction(deleteState == null || deleteState.intValue() != 1 ? "edit" : "del");
        module.setSex(model.getSex());
        String timeZoneName = model.getTimeZoneName();
        // A null time zone is sent as an empty string.
        module.setTimeZoneName(timeZoneName == null ? "" : timeZoneName);
        return module;
    }

    public final BirthScheduleModel toBirthSchedule(RemoteBirthScheduleModule remoteBirthScheduleModule) {
        try {
            BirthScheduleModel model = new BirthScheduleModel();

            String addTime = remoteBirthScheduleModule.getAddTime();
            // addTime, beginTime and updateTime are all required and must be numeric. A missing or
            // bad value throws, and the method then returns null.
            Long addTimeValue = addTime != null ? Long.valueOf(Long.parseLong(addTime)) : null;
            Objects.requireNonNull(addTimeValue);
            model.setAddTime(addTimeValue);
            model.setBirthTitle(remoteBirthScheduleModule.getBirthTitle());

            String beginTime = remoteBirthScheduleModule.getBeginTime();
            Long beginTimeValue = beginTime != null ? Long.valueOf(Long.parseLong(beginTime)) : null;
            Objects.requireNonNull(beginTimeValue);
            model.setBeginTime(beginTimeValue);
            String updateTime = remoteBirthScheduleModule.getUpdateTime();
            Long updateTimeValue = updateTime != null ? Long.valueOf(Long.parseLong(updateTime)) : null;
            Objects.requireNonNull(updateTimeValue);
            model.setUpdateTime(updateTimeValue);
            model.setLunar(remoteBirthScheduleModule.isLunar());
            model.setIgnoreYear(remoteBirthScheduleModule.isIgnoreYear());
            model.setRemind(remoteBirthScheduleModule.getRemind());

            String newString = remoteBirthScheduleModule.getRemindString();
            if (newString != null && newString.length() != 0) {
                if (StringExtensions.contains(newString, "(", false, 2, null)) {
                    // Split on commas and keep only the part before '(' of each entry
                    LinkedHashSet<String> stringSet = new LinkedHashSet<>();
                    while (StringExtensions.contains(newString, ",", false, 2, null)) {
                        String remindTypeString = newString.substring(0,
                                StringExtensions.indexOf(newString, ",", 0, false, 6, null));
                        newString = newString.substring(StringExtensions.indexOf(newString, ",", 0, false, 6, null) + 1,
                                newString.length());
                        stringSet.add(remindTypeString);
                    }
                    stringSet.add(newString);
                    String num = "";
                    for (String string : stringSet) {
                        num = num + "," + string.substring(0,
                                StringExtensions.indexOfChar(string, '(', 0, false, 6, null));
                    }
                    // Like the schedule path, this strips the leading comma from the rebuilt list.
                    // Here a missing '(' simply throws into the outer catch, which returns null.
                    if (StringExtensions.startsWith(StringExtensions.trim(num).toString(), ",", false, 2, null)) {
                        String withoutComma = StringExtensions.trim(num).toString().substring(1);
                        num = StringExtensions.trim(withoutComma).toString();
                    }
                    model.setRemindTypeString(num);
                } else {
                    model.setRemindTypeString(remoteBirthScheduleModule.getRemindString());
                }
            } else {
                model.setRemindTypeString("无");
            }
            model.setBirthRemindTime(remoteBirthScheduleModule.getBirthRemindTime());
            model.setNoteString(remoteBirthScheduleModule.getNoteString());
            model.setTel(remoteBirthScheduleModule.getTel());
            String bellString = remoteBirthScheduleModule.getBellString();
            model.setBellString(Objects.equals(bellString, "DefaultBell-4s") ? "叮咚声-4s" : bellString);
            model.setBellType(remoteBirthScheduleModule.getBellType());

            model.setState(SyncState.SYNC.getValue());// 默认同步
            model.setTimeZoneName(remoteBirthScheduleModule.getTimeZoneName());
            // Birthdays recognize only "del". "recycle" and every other action map to the default
            // state.
            DeleteState deleteType = Objects.equals(remoteBirthScheduleModule.getAction(), "del")
                    ? DeleteState.DELETE : DeleteState.DEFAULT;
            model.setDeleteState(deleteType.getValue());

            // A missing sex is stored as -1.
            model.setSex(remoteBirthScheduleModule.getSex() != null ? remoteBirthScheduleModule.getSex()
                    : Integer.valueOf(-1));
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    public final WeekNoteModel toWeekNote(RemoteWeekNoteModel remote) {
        WeekNoteModel model = new WeekNoteModel();
        model.setAddTime(remote.getAddTime());
        Long zero = 0L;
        String updateTime = remote.getUpdateTime();
        Long updateTimeValue;
        // Unparsable or missing numbers fall back to 0 here rather than failing, unlike the
        // schedule and birthday conversions, which return null.
        if (updateTime == null || (updateTimeValue = StringExtensions.toLongOrNull(updateTime)) == null) {
            updateTimeValue = zero;
        }
        model.setUpdateTime(updateTimeValue);
        String weekNumTime = remote.getWeekNumTime();
        Long weekNumTimeValue;
        if (weekNumTime == null || (weekNumTimeValue = StringExtensions.toLongOrNull(weekNumTime)) == null) {
            weekNumTimeValue = zero;
        }
        model.setWeekNumTime(weekNumTimeValue);
        String expression = remote.getExpression();
        Integer expressionValue;
        if (expression == null || (expressionValue = StringExtensions.toIntOrNull(expression)) == null) {
            expressionValue = 0;
        }
        model.setExpression(expressionValue);
        model.setContent(remote.getContent());
        String createTimeWeek = remote.getCreateTimeWeek();
        Long createTime = zero;
        if (createTimeWeek != null) {
            Long parsed = StringExtensions.toLongOrNull(createTimeWeek);
            if (parsed != null) {
                createTime = parsed;
            }
        }
        model.setCreateTime(createTime);
        model.setDeleteState((Objects.equals(remote.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT)
                .getValue());
        model.setState(SyncState.SYNC.getValue());
        return model;
    }

    /**
     * One remote course is produced per table, in the same order as the input. An empty input
     * gives an empty list, and delState 1 is the only value sent as "del".
     */
    public final List<RemoteCourseModel> toRemoteCourses(List<CourseTable> localList) {
        List<RemoteCourseModel> list = new ArrayList<>();
        for (CourseTable table : localList) {
            RemoteCourseModel remote = new RemoteCourseModel();
            remote.setAddTime(table.getAddTime());
            remote.setUpdateTime(String.valueOf(table.getUpdateTime()));
            remote.setMonthBackground(table.getMonthBackground());
            remote.setTermTableAddTime(table.getTermTableAddTime());
            remote.setTitle(table.getTitle());
            Integer delState = table.getDelState();
            remote.setAction(delState == null || delState.intValue() != 1 ? "edit" : "del");
            list.add(remote);
        }
        return list;
    }

}
