/*
 * Converts records between the app's local models and the Remote* beans in the syncbean package,
 * one method per record kind and direction, plus list wrappers that loop over the single-item
 * methods. The inbound methods (toLocal*, to*Model and the from-remote lists) parse the remote
 * string fields into numbers and fall back on defaults when parsing fails. They map the remote
 * action text to a DeleteState value and usually mark the result SyncState.SYNC; many wrap their
 * work in try/catch and return null, and their list wrappers drop those nulls. The outbound
 * toRemote* methods turn numbers back into text, mostly send deleteState 1 as "del" and anything
 * else as "edit", and format times through TimeUtils with one "0" appended, which the inbound side
 * strips again. The only shared state is static and final: INSTANCE, through which list methods
 * call item methods, the fixed class-name list and the zone ID; no call order is required.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.collections.CollectionsKt;

import com.calsavik.calendartime.data.syncbean.RemoteScOperateRecordModel;
import com.calsavik.calendartime.data.syncbean.RemoteScPersonFinishModel;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleMediaModule;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleModule;
import com.calsavik.calendartime.data.syncbean.RemoteSchedulePersonModel;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleSubModel;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleTagTypeModule;
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel;
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelFinishedStateModel;
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;
import com.calsavik.calendartime.data.syncbean.RemoteBirthScheduleModule;
import com.calsavik.calendartime.data.syncbean.RemoteCourseModel;
import com.calsavik.calendartime.data.syncbean.RemoteCourseSubDelModel;
import com.calsavik.calendartime.data.syncbean.RemoteCourseSubModel;
import com.calsavik.calendartime.data.syncbean.RemoteCourseSubRelatedModel;
import com.calsavik.calendartime.data.syncbean.RemoteDiaryContentModule;
import com.calsavik.calendartime.data.syncbean.RemoteFriendModel;
import com.calsavik.calendartime.data.syncbean.RemoteListSortModel;
import com.calsavik.calendartime.data.syncbean.RemoteRecycleBinModel;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleChildModel;
import com.calsavik.calendartime.data.syncbean.RemoteSortScheduleChildModel;
import com.calsavik.calendartime.data.syncbean.RemoteSortScheduleModule;
import com.calsavik.calendartime.data.syncbean.RemoteSortTargetModel;
import com.calsavik.calendartime.data.syncbean.RemoteSortUncomingModule;
import com.calsavik.calendartime.data.syncbean.RemoteSticker;
import com.calsavik.calendartime.data.syncbean.RemoteSystemConfigModule;
import com.calsavik.calendartime.data.syncbean.RemoteTagAssPersonModel;
import com.calsavik.calendartime.data.syncbean.RemoteTargetCountRecordModule;
import com.calsavik.calendartime.data.syncbean.RemoteTargetModule;
import com.calsavik.calendartime.data.syncbean.RemoteTargetRecordModule;
import com.calsavik.calendartime.data.syncbean.RemoteTargetRepeateBean;
import com.calsavik.calendartime.data.syncbean.RemoteTermModel;
import com.calsavik.calendartime.data.syncbean.RemoteWeekNoteModel;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubDeleteTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubRelatedTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable;
import com.calsavik.calendartime.ui.class_schedule.model.CourseTable;
import com.calsavik.calendartime.ui.class_schedule.model.TermTable;
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel;
import com.calsavik.calendartime.ui.friend.model.FriendModel;
import com.calsavik.calendartime.ui.lastday.model.LastDayModel;
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel;
import com.calsavik.calendartime.ui.schedule.dao.StickerDao;
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel;
import com.calsavik.calendartime.ui.schedule.model.SortScheduleChildModel;
import com.calsavik.calendartime.ui.schedule.model.SortScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.SortUncomingChildModel;
import com.calsavik.calendartime.ui.schedule.model.SortUncomingModel;
import com.calsavik.calendartime.ui.schedule.model.StickerModel;
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.WeekNoteModel;
import com.calsavik.calendartime.ui.target.bean.TargetRepeateBean;
import com.calsavik.calendartime.ui.target.model.SystemConfigModel;
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel;
import com.calsavik.calendartime.ui.target.model.TargetModel;
import com.calsavik.calendartime.ui.target.model.TargetRecordModel;
import com.calsavik.calendartime.ui.target.model.TargetSortModel;
import com.google.gson.Gson;
import java.util.Locale;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only static converters and constants. The list wrappers call the item converters as
 * INSTANCE.xxx(...), and because those methods are static, Java resolves each call through the
 * class and not through the instance.
 */
public final class DataTransform {
    /**
     * Single shared instance. The list methods use it as the receiver when they call the static
     * single-item converters.
     */
    public static final DataTransform INSTANCE = new DataTransform();
    /**
     * Four fixed 18-character class names. toScheduleModel and toUncomingSchedule check a trimmed
     * remote class name against this list, and getFixedTimeKeys returns the same object.
     * CollectionsKt.listOf over an array gives a fixed-size list, so callers must not add to it or
     * remove from it.
     */
    public static final List<String> defaultTimeStrings = CollectionsKt.listOf(new String[]{
            "197001010000010000", "197001010000020000", "197001010000030000", "197001010000040000"});
    /**
     * Zone ID passed to TimeUtils.formatTimeInZone and parseTimeMillisInZone for update and sort
     * times. The inbound parse and the outbound format use the same zone, so a time round-trips
     * unchanged. getTimeFormat returns this value.
     */
    public static final String timePattern = "Asia/Shanghai";
    public static final int defaultCount = 8;

    /**
     * 将个人清单转换为远程个人清单
     *
     * @param schedulePerson 个人清单
     * @return 远程个人清单
     */
    public static RemoteSchedulePersonModel toRemotePersonModel(SchedulePersonnelModel schedulePerson) {
        // Builds the remote participant from the local one field by field. updateTime goes out as
        // text via String.valueOf, and toPersonModel parses it back leniently with toLongOrNull.
        RemoteSchedulePersonModel remoteSchedulePersonModel = new RemoteSchedulePersonModel();
        remoteSchedulePersonModel.setAddTime(schedulePerson.getAddTime());
        remoteSchedulePersonModel.setUpdateTime(String.valueOf(schedulePerson.getUpdateTime()));
        remoteSchedulePersonModel.setNickName(schedulePerson.getNickName());
        remoteSchedulePersonModel.setListingAddTime(schedulePerson.getListingAddTime());
        remoteSchedulePersonModel.setPhotoUrl(schedulePerson.getPhotoUrl());
        remoteSchedulePersonModel.setUserID(schedulePerson.getUserID());
        remoteSchedulePersonModel.setRole(schedulePerson.getRole());
        String schedulerSubID = schedulePerson.getSchedulerSubID();
        // A null sub-schedule ID is sent as an empty string, so the remote field is never null.
        remoteSchedulePersonModel.setSchedulerSubID(schedulerSubID == null ? "" : schedulerSubID);
        Integer deleteState = schedulePerson.getDeleteState();
        // Only deleteState 1 becomes "del"; null, 0 and every other value become "edit".
        // toPersonModel reverses this, turning "del" into DeleteState.DELETE and anything else
        // into DEFAULT.
        remoteSchedulePersonModel.setAction(deleteState == null || deleteState.intValue() != 1 ? "edit" : "del");
        return remoteSchedulePersonModel;
    }

    /**
     * 将多媒体模块列表转换为多媒体模型列表
     *
     * @param remoteMediaList 远程多媒体模块列表
     * @return 多媒体模型列表
     */
    public static List<ScheduleMediaModel> mediaListFromRemote(List<RemoteScheduleMediaModule> remoteMediaList) {
        // Output keeps input order. An empty input gives an empty list.
        List<ScheduleMediaModel> mediaList = new ArrayList<>();
        for (RemoteScheduleMediaModule remoteMedia : remoteMediaList) {
            // toScheduleMedia has no try/catch and returns its bean or throws, so the null check
            // below never fires. An exception from one entry propagates and aborts the whole list.
            ScheduleMediaModel schedule = INSTANCE.toScheduleMedia(remoteMedia);
            if (schedule != null) {
                mediaList.add(schedule);
            }
        }
        return mediaList;
    }

    /**
     * 将个人列表转换为远程个人列表
     *
     * @param remotePersonList 个人列表
     * @return 远程个人列表
     */
    public static List<RemoteSchedulePersonModel> toRemotePersonList(List<SchedulePersonnelModel> remotePersonList) {
        // One remote participant per input, in the same order. toRemotePersonModel has no
        // try/catch, so an exception on one entry ends the whole call.
        List<RemoteSchedulePersonModel> remoteScheduleList = new ArrayList<>();
        for (SchedulePersonnelModel schedulePerson : remotePersonList) {
            remoteScheduleList.add(INSTANCE.toRemotePersonModel(schedulePerson));
        }
        return remoteScheduleList;
    }

    /**
     * 将远程自己清单转换为本地自己清单
     *
     * @param remoteScheduleModule 远程自己清单
     * @return 本地自己清单，转换失败时为null
     */
    public static ScheduleModel toScheduleModel(RemoteScheduleModule remoteScheduleModule) {
        // Text that is searched for the begin date when repeatType is 10. It stays "无" unless the
        // remote finished-date string is non-empty, and an eight-digit yyyyMMdd string can never
        // be found inside that one-character text.
        String isFinished = "无";
        // Every step runs inside this try. Any exception (a non-numeric addTime, a remind entry
        // without '(', a null addTime) lands in the empty catch at the end, and the method returns
        // null. toScheduleList drops those nulls.
        try {
            ScheduleModel scheduleModule = new ScheduleModel();
            String addTimeStr = remoteScheduleModule.getAddTime();
            // An 18-character addTime has its last character cut off and the rest parsed with
            // timeFormat4, which undoes toRemoteSchedule: that method formats a 13-digit addTime
            // with timeFormat4 and appends "0". Any other length must be plain decimal digits, or
            // parseLong throws and the schedule becomes null.
            if (addTimeStr.length() == 18) {
                scheduleModule.setAddTime(TimeUtils.INSTANCE.parseTimeMillis(addTimeStr.substring(0, addTimeStr.length() - 1), TimeUtils.timeFormat4));
            } else {
                scheduleModule.setAddTime(Long.parseLong(addTimeStr));
            }
            scheduleModule.setListingContent(remoteScheduleModule.getListingContent());
            scheduleModule.setListingNote(remoteScheduleModule.getListingNote());
            String beginStr = remoteScheduleModule.getBeginTime();
            DateFormatter calendarUtils = DateFormatter.INSTANCE;
            // Begin and end are each parsed once through DateFormatter.parseSecondsToMillis and
            // reused. showBeginDate and showEndDate therefore start out equal to beginTime and
            // endTime.
            Long checkBeginTimeMillis = calendarUtils.parseSecondsToMillis(beginStr);
            scheduleModule.setBeginTime(checkBeginTimeMillis);
            Long checkEndTimeMillis = calendarUtils.parseSecondsToMillis(remoteScheduleModule.getEndTime());
            scheduleModule.setEndTime(checkEndTimeMillis);
            scheduleModule.setShowBeginDate(checkBeginTimeMillis);
            scheduleModule.setShowEndDate(checkEndTimeMillis);
            // A null, empty or "无" class name is stored locally as "". This is the reverse of
            // toRemoteSchedule, which sends an empty local name as "无".
            CharSequence remoteClassName = remoteScheduleModule.getClassName();
            boolean isNone = Objects.equals(remoteClassName, "无");
            String empty = "";
            if (!isNone && remoteClassName != null && remoteClassName.length() != 0) {
                // Surrounding whitespace is trimmed before the name is stored, so " work " is kept
                // as "work".
                String useClazzName = StringsKt.trim(remoteClassName).toString();
                if (DataTransform.defaultTimeStrings.contains(useClazzName)) {
                    scheduleModule.setClassName(useClazzName);
                } else {
                    scheduleModule.setClassName(String.valueOf(useClazzName));
                }
            } else {
                scheduleModule.setClassName("");
            }
            String longRemind = remoteScheduleModule.getLongRemind();
            Integer longRemindValue;
            // A null or non-numeric longRemind becomes 0 instead of making the whole schedule
            // fail. The check short-circuits, so toIntOrNull is never called on null.
            if (longRemind == null || (longRemindValue = StringsKt.toIntOrNull(longRemind)) == null) {
                longRemindValue = 0;
            }
            scheduleModule.setLongRemind(longRemindValue);
            // buildCron always starts at 0 on the local side; the remote flag is not read here.
            scheduleModule.setBuildCron(0);
            Boolean fixedTime = remoteScheduleModule.getFixedTime();
            Boolean trueValue = Boolean.TRUE;
            // The remote Boolean becomes 1 only when it equals Boolean.TRUE; null and FALSE both
            // give 0. autoPutOff follows the same rule a few steps on.
            scheduleModule.setFixedTime(Objects.equals(fixedTime, trueValue) ? Integer.valueOf(1) : Integer.valueOf(0));
            scheduleModule.setTimeZoneName(remoteScheduleModule.getTimeZoneName());
            scheduleModule.setUserId(remoteScheduleModule.getUserID());
            scheduleModule.setRole(remoteScheduleModule.getRole());
            scheduleModule.setAllDay(remoteScheduleModule.getAllDay());
            scheduleModule.setRemind(remoteScheduleModule.getRemind());
            scheduleModule.setExecutorId(remoteScheduleModule.getExecutorID());
            scheduleModule.setMonthBackground(remoteScheduleModule.getMonthBackground());
            scheduleModule.setPriorityType(remoteScheduleModule.getPriorityType());
            String customRepeatString = remoteScheduleModule.getCustomRepeatString();
            // A null custom repeat string is stored as "", so local code can read it without a
            // null check.
            scheduleModule.setCustomRepeatString(customRepeatString == null ? "" : customRepeatString);
            scheduleModule.setAutoPutOff(Objects.equals(remoteScheduleModule.getAutoPutOff(), trueValue)
                    ? Integer.valueOf(1) : Integer.valueOf(0));
            // The original begin and end times go through the same seconds-to-millis parse as
            // beginTime and endTime.
            scheduleModule.setOriBeginTime(calendarUtils.parseSecondsToMillis(remoteScheduleModule.getOriBeginTime()));
            scheduleModule.setOriEndTime(calendarUtils.parseSecondsToMillis(remoteScheduleModule.getOriEndTime()));
            scheduleModule.setSelectedCustomRemindTypeString(remoteScheduleModule.getSelectedCustomRemindTypeString());
            // Remind types arrive either as a plain list or as comma-separated entries shaped like
            // "type(extra)". Only the second form, which is detected by any '(' in the text, is
            // cut down to the type part of each entry.
            String remindTypeString = remoteScheduleModule.getRemindTypeString();
            if (remindTypeString != null && remindTypeString.length() != 0) {
                if (StringsKt.contains(remindTypeString, "(", false)) {
                    // LinkedHashSet keeps first-seen order and drops exact repeats. For
                    // "a(1),b(2),a(1)" the set holds a(1) and b(2), giving "a,b"; for "a(1),a(2)"
                    // both entries stay, giving "a,a", because the whole entries differ.
                    LinkedHashSet<String> reSet = new LinkedHashSet<>();
                    // Splits on every comma. hasComma cannot be null inside the loop, because
                    // substring never returns null.
                    while (true) {
                        Boolean hasComma;
                        if (remindTypeString != null) {
                            hasComma = StringsKt.contains(remindTypeString, ",", false);
                        } else {
                            hasComma = null;
                        }
                        if (!hasComma) {
                            break;
                        }
                        // Each pass keeps the text before the first comma as an entry and
                        // continues with the text after it. When the loop ends, remindTypeString
                        // holds whatever followed the last comma.
                        String substring1 = remindTypeString.substring(0,
                                StringsKt.indexOf(remindTypeString, ",", 0, false));
                        remindTypeString = remindTypeString.substring(
                                StringsKt.indexOf(remindTypeString, ",", 0, false) + 1,
                                remindTypeString.length());
                        reSet.add(substring1);
                    }
                    // add 最后剩下的
                    reSet.add(remindTypeString);
                    // Every entry must contain '('. Without one, indexOf returns -1, substring(0,
                    // -1) throws, and the whole schedule converts to null.
                    Iterator<String> iterator = reSet.iterator();
                    String tempReminderStr = "";
                    while (iterator.hasNext()) {
                        String copyReminder = iterator.next();
                        // Each type is added after a comma, so entries a(1) and b(2) build ",a,b"
                        // here.
                        String newReminder = copyReminder.substring(0,
                                StringsKt.indexOf(copyReminder, '(', 0, false));
                        tempReminderStr = tempReminderStr + "," + newReminder;
                    }
                    String trimmed = StringsKt.trim(tempReminderStr).toString();
                    boolean hasLeadingComma;
                    try {
                        // The join leaves a leading comma, which substring(1) below cuts.
                        hasLeadingComma = StringsKt.startsWith(trimmed, ",", false);
                    } catch (Exception ex) {
                        return null;
                    }
                    if (hasLeadingComma) {
                        // Trim, cut the first character (the leading comma) and trim again, so
                        // ",a,b" becomes "a,b". Whitespace inside an entry such as " b" is kept
                        // except at the two ends of the whole string.
                        String substring = StringsKt.trim(tempReminderStr).toString().substring(1);
                        tempReminderStr = StringsKt.trim(substring).toString();
                    }
                    scheduleModule.setRemindTypeString(tempReminderStr);
                } else {
                    // Text without any '(' is stored exactly as it arrived, with no splitting or
                    // trimming.
                    scheduleModule.setRemindTypeString(remoteScheduleModule.getRemindTypeString());
                }
            } else {
                // An absent remind type is stored as "无", the same text the outbound methods send
                // for an empty one.
                scheduleModule.setRemindTypeString("无");
            }
            scheduleModule.setAllDayRemindTime(remoteScheduleModule.getAllDayRemindTime());
            Integer repeatType = remoteScheduleModule.getRepeatType();
            scheduleModule.setRepeatType(repeatType);
            scheduleModule.setRepeatText(remoteScheduleModule.getRepeatText());
            // A real end date (not null, not empty, not "无") is parsed as yyyy-MM-dd and notEnd
            // becomes 0. Otherwise endRepeatDate is null and notEnd is 1. toRemoteSchedule writes
            // a null or zero endRepeatDate back out as "无".
            String endRepeatDate = remoteScheduleModule.getEndRepeatDate();
            if (!Objects.equals(endRepeatDate, "无") && endRepeatDate != null && endRepeatDate.length() != 0) {
                scheduleModule.setEndRepeatDate(TimeUtils.INSTANCE.parseTimeMillis(endRepeatDate, "yyyy-MM-dd"));
                scheduleModule.setNotEnd(0);
            } else {
                scheduleModule.setEndRepeatDate(null);
                scheduleModule.setNotEnd(1);
            }
            String bellString = remoteScheduleModule.getBellString();
            // The remote bell name "DefaultBell-4s" is stored locally as "叮咚声-4s", and the
            // outbound methods map it back. Every other name, null included, passes through
            // unchanged.
            scheduleModule.setBellString(Objects.equals(bellString, "DefaultBell-4s") ? "叮咚声-4s" : bellString);
            scheduleModule.setBellType(remoteScheduleModule.getBellType());
            String updateTimeStr = remoteScheduleModule.getUpdateTime();
            // Three cases. An empty or null updateTime takes the current time. Exactly 13
            // characters is parsed as a plain long. Any other length has its last character
            // dropped and is parsed with timeFormat4 in the timePattern zone, matching the
            // outbound side, which formats in that zone and appends "0".
            if (updateTimeStr != null && updateTimeStr.length() != 0) {
                if (updateTimeStr.length() == 13) {
                    scheduleModule.setUpdateTime(Long.parseLong(updateTimeStr));
                } else {
                    String substring = updateTimeStr.substring(0, updateTimeStr.length() - 1);
                    scheduleModule.setUpdateTime(
                            TimeUtils.INSTANCE.parseTimeMillisInZone(substring, TimeUtils.timeFormat4, timePattern));
                }
            } else {
                scheduleModule.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            }
            // Each schedule this method returns carries SyncState.SYNC.
            scheduleModule.setState(SyncState.SYNC.getValue());
            // 多个连续逗号合并为一个
            Pattern pattern = Pattern.compile(",+");
            // Runs of commas collapse to one comma: "A,,B,,,C" becomes "A,B,C". A leading or
            // trailing comma survives as a single comma.
            String finishedListingDateString = remoteScheduleModule.getFinishedListingDateString();
            if (finishedListingDateString != null && finishedListingDateString.length() != 0) {
                finishedListingDateString = pattern.matcher(finishedListingDateString).replaceAll(",");
                scheduleModule.setFinishedListingDateString(finishedListingDateString);
            } else {
                // A null finished string becomes "", while an empty one stays empty.
                scheduleModule.setFinishedListingDateString(
                        finishedListingDateString == null ? "" : finishedListingDateString);
            }
            String allDeleteListingDateString = remoteScheduleModule.getAllDeleteListingDateString();
            if (allDeleteListingDateString != null && allDeleteListingDateString.length() != 0) {
                // Deleted-date lists get the same comma collapsing; null again becomes "".
                scheduleModule.setAllDeleteListingDateString(pattern.matcher(allDeleteListingDateString).replaceAll(","));
            } else {
                scheduleModule.setAllDeleteListingDateString(
                        allDeleteListingDateString != null ? allDeleteListingDateString : empty);
            }
            // An action equal to DeleteState.DELETE's action string maps to DELETE's value, and
            // one equal to RECYCLE's action string maps to RECYCLE's value. Anything else, null
            // included, ends with DEFAULT's value.
            String action = remoteScheduleModule.getAction();
            DeleteState deleteState = DeleteState.DELETE;
            Integer deletedState;
            if (Objects.equals(action, deleteState.getAction())) {
                deletedState = deleteState.getValue();
            } else {
                DeleteState recycleState = DeleteState.RECYCLE;
                if (Objects.equals(action, recycleState.getAction())) {
                    deletedState = recycleState.getValue();
                } else {
                    DeleteState defaultState = DeleteState.DEFAULT;
                    deletedState = Objects.equals(action, defaultState.getValue())
                            ? Integer.valueOf(defaultState.getValue()) : Integer.valueOf(defaultState.getValue());
                }
            }
            scheduleModule.setDeleteState(deletedState);
            // A non-blank sortTime must be a decimal long and is stored as createTime. A null or
            // blank one gives 0, and non-numeric text throws, so the schedule becomes null.
            // toRemoteSchedule writes createTime back into sortTime and sends 0 as "0".
            String sortTime = remoteScheduleModule.getSortTime();
            Long createTime;
            if (sortTime != null && !StringsKt.isBlank(sortTime)) {
                String sortTimeValue = remoteScheduleModule.getSortTime();
                createTime = Long.parseLong(sortTimeValue);
            } else {
                createTime = 0L;
            }
            scheduleModule.setCreateTime(createTime);
            // Each schedule converted here gets systemFlag 1.
            scheduleModule.setSystemFlag(1);
            // Only repeatType 10 works out finished from the date list. Every other type, and a
            // null type, is stored as not finished.
            if (repeatType == null || repeatType.intValue() != 10) {
                scheduleModule.setFinished(0);
            } else {
                // The begin time formatted as yyyyMMdd is the key that is looked up in the
                // finished-date text.
                String beginTime = TimeUtils.INSTANCE.formatTime(checkBeginTimeMillis, "yyyyMMdd");
                if (finishedListingDateString != null && finishedListingDateString.length() != 0) {
                    // A single trailing comma is removed before the search: "X,D," becomes "X,D".
                    // The search is a plain substring test, so the key can also match inside a
                    // longer entry.
                    if (StringsKt.endsWith(StringsKt.trim(finishedListingDateString).toString(), ",", false)) {
                        String trimmedFinished = StringsKt.trim(finishedListingDateString).toString();
                        isFinished = trimmedFinished.substring(0, trimmedFinished.length() - 1);
                    } else {
                        isFinished = finishedListingDateString;
                    }
                }
                // 只有开始日期在完成日期中时才标记为完成
                if (beginTime != null && StringsKt.contains(isFinished, beginTime, false)) {
                    // When the begin date is found, the stored finished list is cut down to just
                    // that date and finished becomes 1. toRemoteSchedule later rebuilds the remote
                    // list for repeatType 10 from finished and beginTime alone.
                    scheduleModule.setFinishedListingDateString(beginTime);
                    scheduleModule.setFinished(1);
                    return scheduleModule;
                }
                // Begin date not in the list: not finished. The collapsed finished string stays as
                // stored earlier.
                scheduleModule.setFinished(0);
            }
            return scheduleModule;
        } catch (Exception e) {
        }
        // Reached only through the empty catch. Callers cannot tell which field failed.
        return null;
    }

    /**
     * 将个人完成列表转换为远程个人完成列表
     *
     * @param remotePersonList 个人完成列表
     * @return 远程个人完成列表
     */
    public static List<RemoteScPersonFinishModel> toRemotePersonFinishedList(
            List<SchedulePersonnelFinishedStateModel> remotePersonList) {
        // One remote entry per local state, in input order. toRemotePersonFinish has no try/catch,
        // so an exception on one entry stops the whole call.
        List<RemoteScPersonFinishModel> remoteScheduleList = new ArrayList<>();
        for (SchedulePersonnelFinishedStateModel schedulePerson : remotePersonList) {
            remoteScheduleList.add(INSTANCE.toRemotePersonFinish(schedulePerson));
        }
        return remoteScheduleList;
    }

    /**
     * 将远程操作记录列表转换为操作记录列表
     *
     * @param remoteOperateRecordList 远程操作记录列表
     * @return 操作记录列表
     */
    public static List<ScheduleOperateRecordModel> operateRecordListFromRemote(
            List<RemoteScOperateRecordModel> remoteOperateRecordList) {
        // Converts each remote operation record in input order.
        List<ScheduleOperateRecordModel> modelList = new ArrayList<>();
        for (RemoteScOperateRecordModel remoteRecord : remoteOperateRecordList) {
            // toLocalOperateRecord either returns a new record or throws, so the null check drops
            // nothing. An exception from it is not caught here.
            ScheduleOperateRecordModel operateRecordModel = INSTANCE.toLocalOperateRecord(remoteRecord);
            if (operateRecordModel != null) {
                modelList.add(operateRecordModel);
            }
        }
        return modelList;
    }

    /**
     * 将子清单列表转换为远程子清单列表
     *
     * @param scheduleSubList 子清单列表
     * @return 远程子清单列表
     */
    public static List<RemoteScheduleSubModel> toRemoteScheduleSubList(List<ScheduleSubModel> scheduleSubList) {
        // Local sub-schedules in their remote form, in input order, with entries that fail to
        // convert left out.
        List<RemoteScheduleSubModel> list = new ArrayList<>();
        for (ScheduleSubModel it : scheduleSubList) {
            // Each item gets its own try, so one failing item is skipped silently and later items
            // still convert.
            try {
                RemoteScheduleSubModel remoteScheduleVip = new RemoteScheduleSubModel();
                remoteScheduleVip.setAddTime(it.getAddTime());
                remoteScheduleVip.setRemindTypeString(it.getRemindTypeString());
                remoteScheduleVip.setAllDayRemindTime(it.getAllDayRemindTime());
                remoteScheduleVip.setScheduleId(it.getScheduleId());
                // Only deleteState 1 is sent as "del"; null and other values go out as "edit".
                Integer deleteState = it.getDeleteState();
                remoteScheduleVip.setAction(deleteState == null || deleteState.intValue() != 1 ? "edit" : "del");
                remoteScheduleVip.setBellString(it.getBellString()); // 提示音叮咚名字
                // remind goes out as text and null becomes "0". toLocalSubModel parses it back
                // with toIntOrNull and the same 0 fallback.
                Integer remind = it.getRemind();
                remoteScheduleVip.setRemind(String.valueOf(remind != null ? remind.intValue() : 0));
                remoteScheduleVip.setExecutorId(it.getExecutorId()); // 执行人ID
                remoteScheduleVip.setModifyDate(it.getModifyDate()); // 修改日期
                remoteScheduleVip.setListingNote(it.getListingNote());
                remoteScheduleVip.setSelectedCustomRemindTypeString(it.getSelectedCustomRemindTypeString());
                // A null updateTime is replaced by TimeUtils' current time. Any other value is
                // sent as a decimal string, which toLocalSubModel reads back with toLongOrNull.
                remoteScheduleVip.setUpdateTime(it.getUpdateTime() == null
                        ? String.valueOf(TimeUtils.INSTANCE.getNowMillis())
                        : String.valueOf(it.getUpdateTime()));
                // longRemind is passed as it is. toLocalSubModel turns a null back into 0.
                remoteScheduleVip.setLongRemind(it.getLongRemind());
                list.add(remoteScheduleVip);
            } catch (Exception e) {
            }
        }
        return list;
    }

    /**
     * 将远程个人清单转换为个人清单
     *
     * @param remotePerson 远程个人清单
     * @return 个人清单
     */
    public static SchedulePersonnelModel toPersonModel(RemoteSchedulePersonModel remotePerson) {
        // The inbound twin of toRemotePersonModel. It never throws on a bad updateTime because it
        // parses leniently.
        SchedulePersonnelModel schedulePerson = new SchedulePersonnelModel();
        schedulePerson.setAddTime(remotePerson.getAddTime());
        String updateTime = remotePerson.getUpdateTime();
        Long updateTimeValue;
        // A null or non-numeric updateTime becomes 0.
        if (updateTime == null || (updateTimeValue = StringsKt.toLongOrNull(updateTime)) == null) {
            updateTimeValue = 0L;
        }
        schedulePerson.setUpdateTime(updateTimeValue);
        schedulePerson.setListingAddTime(remotePerson.getListingAddTime());
        schedulePerson.setNickName(remotePerson.getNickName());
        schedulePerson.setPhotoUrl(remotePerson.getPhotoUrl());
        schedulePerson.setUserID(remotePerson.getUserID());
        schedulePerson.setState(SyncState.SYNC.getValue());
        schedulePerson.setRole(remotePerson.getRole());
        String schedulerSubID = remotePerson.getSchedulerSubID();
        // A null sub-schedule ID is stored as "", matching the outbound side.
        schedulePerson.setSchedulerSubID(schedulerSubID == null ? "" : schedulerSubID);
        // Only "del" maps to DeleteState.DELETE. Any other action, null included, becomes DEFAULT.
        schedulePerson.setDeleteState(
                (Objects.equals(remotePerson.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
        return schedulePerson;
    }

    /**
     * 将标签类型列表转换为远程标签类型列表
     *
     * @param localScheduleTagTypeList 标签类型列表
     * @return 远程标签类型列表
     */
    public static List<RemoteScheduleTagTypeModule> toRemoteTagTypeList(
            List<ScheduleTagTypeModel> localScheduleTagTypeList) {
        // One remote tag type per local one, in input order. toRemoteTagType has no try/catch, so
        // an exception on one item ends the whole call.
        List<RemoteScheduleTagTypeModule> list = new ArrayList<>();
        for (ScheduleTagTypeModel tagType : localScheduleTagTypeList) {
            list.add(INSTANCE.toRemoteTagType(tagType));
        }
        return list;
    }

    /**
     * 将远程个人列表转换为个人列表
     *
     * @param remotePersonList 远程个人列表
     * @return 个人列表
     */
    public static List<SchedulePersonnelModel> remotePersonListToSchedule(
            List<RemoteSchedulePersonModel> remotePersonList) {
        // One local participant per remote entry, in input order. toPersonModel never returns
        // null, so there is nothing to filter.
        List<SchedulePersonnelModel> personList = new ArrayList<>();
        for (RemoteSchedulePersonModel remoteNote : remotePersonList) {
            personList.add(INSTANCE.toPersonModel(remoteNote));
        }
        return personList;
    }


    /**
     * Removes every whitespace character, including any inside quoted JSON values: "{ \"a\": \"x
     * y\" }" becomes {"a":"xy"}. The \s* alternative also matches empty runs, which are replaced
     * with nothing, so the result is the same as deleting each whitespace run. A null argument
     * throws from matcher.
     */
    public static String removeWhitespace(String str) {
        String result = Pattern.compile("\\s*|\\t|\\r|\\n").matcher(str).replaceAll("");
        return result;
    }


    /**
     * Converts a remote birthday. Any failure gives null, and toBirthSchedules skips nulls.
     */
    public static BirthScheduleModel toBirthSchedule(RemoteBirthScheduleModule remoteBirthScheduleModule) {
        // Everything, including the requireNonNull checks, runs inside this try, so a missing or
        // malformed required field turns into a null result instead of an exception.
        try {
            BirthScheduleModel model = new BirthScheduleModel();

            // addTime, beginTime and updateTime are required. A null value throws from
            // requireNonNull, a non-numeric value throws from parseLong, and either way the record
            // is dropped.
            String addTime = remoteBirthScheduleModule.getAddTime();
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
            // lunar and ignoreYear are parsed leniently: null or non-integer text stores null
            // instead of failing. toRemoteBirthSchedule sends them back through String.valueOf.
            model.setLunar(remoteBirthScheduleModule.getLunar() != null ? StringsKt.toIntOrNull(remoteBirthScheduleModule.getLunar()) : null);
            model.setIgnoreYear(remoteBirthScheduleModule.getIgnoreYear() != null ? StringsKt.toIntOrNull(remoteBirthScheduleModule.getIgnoreYear()) : null);
            model.setRemind(remoteBirthScheduleModule.getRemind());

            // The remind text arrives in remindString and is stored in remindTypeString.
            // toRemoteBirthSchedule sends it back under remindString.
            String newString = remoteBirthScheduleModule.getRemindString();
            // Same reduction as toScheduleModel: "t1(x),t2(y)" becomes "t1,t2", exact repeats are
            // dropped, and text without any '(' is kept as it is. An entry with no '(' makes
            // substring throw, and the catch returns null for the birthday.
            if (newString != null && newString.length() != 0) {
                if (StringsKt.contains(newString, "(", false)) {
                    // Split on commas and keep only the part before '(' of each entry
                    LinkedHashSet<String> stringSet = new LinkedHashSet<>();
                    while (StringsKt.contains(newString, ",", false)) {
                        String remindTypeString = newString.substring(0,
                                StringsKt.indexOf(newString, ",", 0, false));
                        newString = newString.substring(StringsKt.indexOf(newString, ",", 0, false) + 1,
                                newString.length());
                        stringSet.add(remindTypeString);
                    }
                    stringSet.add(newString);
                    String num = "";
                    for (String string : stringSet) {
                        num = num + "," + string.substring(0,
                                StringsKt.indexOf(string, '(', 0, false));
                    }
                    // The join starts with a comma, so the leading one is cut and the result
                    // trimmed: ",t1,t2" becomes "t1,t2".
                    if (StringsKt.startsWith(StringsKt.trim(num).toString(), ",", false)) {
                        String withoutComma = StringsKt.trim(num).toString().substring(1);
                        num = StringsKt.trim(withoutComma).toString();
                    }
                    model.setRemindTypeString(num);
                } else {
                    model.setRemindTypeString(remoteBirthScheduleModule.getRemindString());
                }
            } else {
                // An empty or null remind text is stored as "无".
                model.setRemindTypeString("无");
            }
            model.setBirthRemindTime(remoteBirthScheduleModule.getBirthRemindTime());
            model.setNoteString(remoteBirthScheduleModule.getNoteString());
            model.setTel(remoteBirthScheduleModule.getTel());
            String bellString = remoteBirthScheduleModule.getBellString();
            // "DefaultBell-4s" becomes "叮咚声-4s" locally. toRemoteBirthSchedule reverses the
            // mapping.
            model.setBellString(Objects.equals(bellString, "DefaultBell-4s") ? "叮咚声-4s" : bellString);
            model.setBellType(remoteBirthScheduleModule.getBellType());

            model.setState(SyncState.SYNC.getValue());// 默认同步
            model.setTimeZoneName(remoteBirthScheduleModule.getTimeZoneName());
            // Only "del" marks the birthday deleted; other actions keep DEFAULT.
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


    /**
     * Remote course-sub deletions in local form, one per entry and in order, all marked synced.
     */
    public static List<CourseSubDeleteTable> toCourseSubDeleteTableList(List<RemoteCourseSubDelModel> list) {
        // There is no try/catch. A null updateTime is kept as null, but non-numeric text throws
        // NumberFormatException out of the method and no list is returned.
        List<CourseSubDeleteTable> arrayList = new ArrayList<>();
        for (RemoteCourseSubDelModel remoteCourseSubDelModel : list) {
            CourseSubDeleteTable courseSubDeleteTable = new CourseSubDeleteTable();
            courseSubDeleteTable.setAddTime(remoteCourseSubDelModel.getAddTime());
            String updateTime = remoteCourseSubDelModel.getUpdateTime();
            courseSubDeleteTable.setUpdateTime(updateTime != null ? Long.valueOf(Long.parseLong(updateTime)) : null);
            courseSubDeleteTable.setCourseTableAddTime(remoteCourseSubDelModel.getCourseTableAddTime());
            courseSubDeleteTable.setCourseSubTableAddTime(remoteCourseSubDelModel.getCourseSubTableAddTime());
            courseSubDeleteTable.setDelTag(remoteCourseSubDelModel.getDelTag());
            courseSubDeleteTable.setState(SyncState.SYNC.getValue());
            // A null action is checked before equals, so it falls to DEFAULT without throwing.
            courseSubDeleteTable.setDelState((remoteCourseSubDelModel.getAction() != null && remoteCourseSubDelModel.getAction().equals("del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            arrayList.add(courseSubDeleteTable);
        }
        return arrayList;
    }


    /**
     * Remote course-sub relations in local form, one per entry and in order.
     */
    public static List<CourseSubRelatedTable> toCourseSubRelatedTableList(List<RemoteCourseSubRelatedModel> remoteList) {
        // The same rules as the deletion list: a null updateTime stays null, and non-numeric text
        // throws and aborts the whole call.
        List<CourseSubRelatedTable> arrayList = new ArrayList<>();
        for (RemoteCourseSubRelatedModel remoteCourseSubRelatedModel : remoteList) {
            CourseSubRelatedTable courseSubRelatedTable = new CourseSubRelatedTable();
            courseSubRelatedTable.setAddTime(remoteCourseSubRelatedModel.getAddTime());
            String updateTime = remoteCourseSubRelatedModel.getUpdateTime();
            courseSubRelatedTable.setUpdateTime(updateTime != null ? Long.valueOf(Long.parseLong(updateTime)) : null);
            courseSubRelatedTable.setCourseTableAddTime(remoteCourseSubRelatedModel.getCourseTableAddTime());
            courseSubRelatedTable.setCourseSubTableAddTime(remoteCourseSubRelatedModel.getCourseSubTableAddTime());
            courseSubRelatedTable.setRelatedTag(remoteCourseSubRelatedModel.getRelatedTag());
            courseSubRelatedTable.setTeacher(remoteCourseSubRelatedModel.getTeacher());
            courseSubRelatedTable.setClassroom(remoteCourseSubRelatedModel.getClassroom());
            courseSubRelatedTable.setState(SyncState.SYNC.getValue());
            // "del" maps to DELETE; any other action, null included, maps to DEFAULT.
            courseSubRelatedTable.setDelState((remoteCourseSubRelatedModel.getAction() != null && remoteCourseSubRelatedModel.getAction().equals("del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            arrayList.add(courseSubRelatedTable);
        }
        return arrayList;
    }


    /**
     * Remote course subs in local form, one per entry and in order, all marked synced.
     */
    public static List<CourseSubTable> toCourseSubTableList(List<RemoteCourseSubModel> list) {
        // There is no try/catch around an item, so a parse failure in updateTime or in the three
        // integer fields aborts the whole list.
        List<CourseSubTable> arrayList = new ArrayList<>();
        for (RemoteCourseSubModel remoteCourseSubModel : list) {
            CourseSubTable courseSubTable = new CourseSubTable();
            courseSubTable.setAddTime(remoteCourseSubModel.getAddTime());
            String updateTime = remoteCourseSubModel.getUpdateTime();
            courseSubTable.setUpdateTime(updateTime != null ? Long.valueOf(Long.parseLong(updateTime)) : null);
            courseSubTable.setTermTableAddTime(remoteCourseSubModel.getTermTableAddTime());
            courseSubTable.setCourseTableAddTime(remoteCourseSubModel.getCourseTableAddTime());
            courseSubTable.setClassroom(remoteCourseSubModel.getClassroom());
            courseSubTable.setTeacher(remoteCourseSubModel.getTeacher());
            // dayEndNode, dayBeginNode and dayStudyType must be integer text or null. Null stays
            // null; text such as "3a" throws NumberFormatException.
            String dayEndNode = remoteCourseSubModel.getDayEndNode();
            courseSubTable.setDayEndNode(dayEndNode != null ? Integer.valueOf(Integer.parseInt(dayEndNode)) : null);
            String dayBeginNode = remoteCourseSubModel.getDayBeginNode();
            courseSubTable.setDayBeginNode(dayBeginNode != null ? Integer.valueOf(Integer.parseInt(dayBeginNode)) : null);
            String dayStudyType = remoteCourseSubModel.getDayStudyType();
            courseSubTable.setDayStudyType(dayStudyType != null ? Integer.valueOf(Integer.parseInt(dayStudyType)) : null);
            courseSubTable.setTheWeek(remoteCourseSubModel.getTheWeek());
            courseSubTable.setCustomStudyStr(remoteCourseSubModel.getCustomStudyStr());
            courseSubTable.setState(SyncState.SYNC.getValue());
            String createTime = remoteCourseSubModel.getCreateTime();
            Long valueOf;
            // createTime is the only lenient field here. A null or blank value gives 0, and
            // non-numeric text is caught and also leaves 0, so it can never abort the list.
            if (createTime != null && !StringsKt.isBlank(createTime)) {
                // an unparsable create time falls back to 0
                valueOf = 0L;
                try {
                    String createTime2 = remoteCourseSubModel.getCreateTime();
                    valueOf = Long.parseLong(createTime2);
                } catch (Exception unused) {
                }
            } else {
                valueOf = 0L;
            }
            courseSubTable.setCreateTime(valueOf);
            // "del" maps to DELETE; anything else maps to DEFAULT.
            courseSubTable.setDelState((remoteCourseSubModel.getAction() != null && remoteCourseSubModel.getAction().equals("del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            arrayList.add(courseSubTable);
        }
        return arrayList;
    }


    /**
     * Remote courses in local form, one per entry and in order.
     */
    public static List<CourseTable> toCourseTableList(List<RemoteCourseModel> list) {
        // A null updateTime stays null; a non-numeric one throws and aborts the whole list.
        List<CourseTable> arrayList = new ArrayList<>();
        for (RemoteCourseModel remoteCourseModel : list) {
            CourseTable courseTable = new CourseTable();
            courseTable.setAddTime(remoteCourseModel.getAddTime());
            String updateTime = remoteCourseModel.getUpdateTime();
            courseTable.setUpdateTime(updateTime != null ? Long.valueOf(Long.parseLong(updateTime)) : null);
            courseTable.setMonthBackground(remoteCourseModel.getMonthBackground());
            courseTable.setTermTableAddTime(remoteCourseModel.getTermTableAddTime());
            courseTable.setTitle(remoteCourseModel.getTitle());
            courseTable.setState(SyncState.SYNC.getValue());
            // The action maps to delState the same way as for the other course tables.
            courseTable.setDelState((remoteCourseModel.getAction() != null && remoteCourseModel.getAction().equals("del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            arrayList.add(courseTable);
        }
        return arrayList;
    }


    /**
     * Converts a remote diary entry. This method never returns null.
     */
    public static DiaryContentModel toDiaryContentModel(RemoteDiaryContentModule remoteDiaryContentModule) {
        Long l;
        // Both time fields are parsed leniently, so bad time text cannot make this method throw.
        DiaryContentModel diaryContentModel = new DiaryContentModel();
        String addTime = remoteDiaryContentModule.getAddTime();
        // A null or non-numeric addTime becomes 0, and updateTime follows the same rule.
        if (addTime == null || (l = StringsKt.toLongOrNull(addTime)) == null) {
            l = 0L;
        }
        diaryContentModel.setAddTime(l);
        String updateTime = remoteDiaryContentModule.getUpdateTime();
        Long updateTimeValue;
        if (updateTime == null || (updateTimeValue = StringsKt.toLongOrNull(updateTime)) == null) {
            updateTimeValue = 0L;
        }
        diaryContentModel.setUpdateTime(updateTimeValue);
        diaryContentModel.setDiaryContent(remoteDiaryContentModule.getDiaryContent());
        diaryContentModel.setDiaryBg(remoteDiaryContentModule.getDiaryBg());
        diaryContentModel.setDiaryCover(remoteDiaryContentModule.getDiaryCover());
        diaryContentModel.setDiaryEditState(remoteDiaryContentModule.getDiaryEditState());
        diaryContentModel.setDiaryTextColor(remoteDiaryContentModule.getDiaryTextColor());
        diaryContentModel.setDiaryTextSize(remoteDiaryContentModule.getDiaryTextSize());
        diaryContentModel.setDiaryTextType(remoteDiaryContentModule.getDiaryTextType());
        diaryContentModel.setDiaryTime(remoteDiaryContentModule.getDiaryTime());
        diaryContentModel.setDiaryTimeStr(remoteDiaryContentModule.getDiaryTimeStr());
        diaryContentModel.setDiaryTitle(remoteDiaryContentModule.getDiaryTitle());
        diaryContentModel.setState(SyncState.SYNC.getValue());
        // Only "del" marks the diary deleted; other actions, null included, keep DEFAULT.
        diaryContentModel.setDeleteState((remoteDiaryContentModule.getAction() != null && remoteDiaryContentModule.getAction().equals("del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
        return diaryContentModel;
    }


    /**
     * Converts a remote friend. Every numeric field falls back to 0, so this method does not throw
     * on bad text.
     */
    public static FriendModel toFriendModel(RemoteFriendModel remoteFriendModel) {
        FriendModel friendModel = new FriendModel();
        friendModel.setAddTime(remoteFriendModel.getAddTime());
        String updateTime = remoteFriendModel.getUpdateTime();
        Long updateTimeValue;
        // A null or non-numeric updateTime becomes 0.
        if (updateTime == null || (updateTimeValue = StringsKt.toLongOrNull(updateTime)) == null) {
            updateTimeValue = 0L;
        }
        friendModel.setUpdateTime(updateTimeValue);
        String calNumber = remoteFriendModel.getCalNumber();
        Long calNumberValue;
        // A null or non-integer calNumber becomes 0.
        if (calNumber == null || (calNumberValue = StringsKt.toLongOrNull(calNumber)) == null) {
            calNumberValue = 0L;
        }
        friendModel.setCalNumber(calNumberValue);
        friendModel.setNickName(remoteFriendModel.getNickName());
        friendModel.setPhotoUrl(remoteFriendModel.getPhotoUrl());
        friendModel.setUserID(remoteFriendModel.getUserID());
        friendModel.setState(SyncState.SYNC.getValue());
        // Only "del" marks the friend deleted.
        friendModel.setDeleteState((remoteFriendModel.getAction() != null && remoteFriendModel.getAction().equals("del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
        return friendModel;
    }


    /**
     * 把远端记录对象转成本地应用层对象。
     */
    public static TargetCountRecordModel toLocalCountRecord(RemoteTargetCountRecordModule remote) {
        // Converts a remote target count record. Any exception gives null, and
        // toLocalTargetCountRecords skips nulls.
        TargetCountRecordModel local;
        try {
            local = new TargetCountRecordModel();

            // addTime and updateTime are required. Each is trimmed and then parsed, so " 12 " is
            // accepted, but null or non-numeric text throws and the record is dropped.
            local.setAddTime(Long.parseLong(StringsKt.trim(remote.getAddTime()).toString()));
            local.setUpdateTime(Long.parseLong(StringsKt.trim(remote.getUpdateTime()).toString()));

            String countRule = remote.getCountRule();
            // A null or empty count rule becomes "4000". toRemoteTargetCountRecord applies the
            // same default in the other direction.
            if (countRule == null || countRule.length() == 0) {
                countRule = "4000";
            }
            local.setCountRuleType(countRule);
            Long currentValue;
            String currentValue2 = remote.getCurrentValue();
            // currentValue: null or blank gives 0; otherwise the text must be a decimal long, or
            // the record is dropped. The inner null check repeats the outer one and always takes
            // the parse branch.
            if (currentValue2 == null || StringsKt.isBlank(currentValue2)) {
                currentValue = 0L;
            } else {
                String currentValue3 = remote.getCurrentValue();
                if (currentValue3 != null) {
                    currentValue = Long.parseLong(currentValue3);
                } else {
                    currentValue = 0L;
                }
            }
            local.setCurrentValue(currentValue);

            // maxValue follows exactly the same rule as currentValue.
            Long maxValue;
            String maxValue2 = remote.getMaxValue();
            if (maxValue2 == null || StringsKt.isBlank(maxValue2)) {
                maxValue = 0L;
            } else {
                String maxValue3 = remote.getMaxValue();
                if (maxValue3 != null) {
                    maxValue = Long.parseLong(maxValue3);
                } else {
                    maxValue = 0L;
                }
            }
            local.setMaxValue(maxValue);

            local.setTimeRecord(remote.getTimeRecord());
            local.setRecordDate(remote.getRecordDate());
            local.setUnitValue(remote.getUnitValue());

            // targetId drops its last character and is parsed with timeFormat4, undoing
            // toRemoteTargetCountRecord, which appends "0". A null targetId throws, and an empty
            // one makes substring(0, -1) throw; both drop the record.
            String substring = remote.getTargetId().substring(0, remote.getTargetId().length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            TargetCountRecordModel local1 = local;
            local.setTargetID(TimeUtils.INSTANCE.parseTimeMillis(substring, TimeUtils.timeFormat4));
            Long targetID = local1.getTargetID();
            Intrinsics.checkNotNull(targetID);
            TimeUtils.INSTANCE.formatTime(targetID, TimeUtils.timeFormat4);
            local1.setState(SyncState.SYNC.getValue());
            // "del" gives DeleteState.DELETE; other actions give DEFAULT.
            local1.setDeleteState((Intrinsics.areEqual(remote.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());

        } catch (Exception e) {
            return null;
        }
        return local;
    }





    /**
     * 将ScheduleOperateRecordModel远端实体转化为本地实体类
     */
    @NonNull
    public static ScheduleOperateRecordModel toLocalOperateRecord(@NonNull RemoteScOperateRecordModel remote) {
        // Always returns a new record: every numeric field falls back instead of throwing, and
        // listingAddTime may end up null.
        ScheduleOperateRecordModel temHolder = new ScheduleOperateRecordModel();
        // 赋值添加时间

        temHolder.setAddTime(remote.getAddTime());
        String timeText;
        Long time;
        Long parsed;
        // updateTime: null or non-numeric text gives 0. operateTime is handled with the same steps
        // further on.
        timeText = remote.getUpdateTime();
        time =0L;

        parsed =timeText!=null?StringsKt.toLongOrNull(timeText):null;
        if(parsed!=null){
            time =parsed;
        }
        temHolder.setUpdateTime(time);

        temHolder.setOperateRecord(remote.getOperateRecord());

        // operateTime reuses the two work variables, with time reset to 0 before parsing.
        timeText = remote.getOperateTime();

        time =0L;
        parsed =timeText!=null?StringsKt.toLongOrNull(timeText):null;
        if(parsed!=null){
            time =parsed;
        }

        temHolder.setOperateTime(time);

        // 赋值ListingAddTime
        String listingAddTime = remote.getListingAddTime();
        // An 18-character listingAddTime is a formatted time with one extra trailing character:
        // that character is dropped and the rest parsed with timeFormat4. The inner null test
        // always passes, because the length check has already required a non-null value.
        if (listingAddTime != null && listingAddTime.length() == 18) {
            String trimmed = null;
            if (listingAddTime != null) {
                trimmed = listingAddTime.substring(0, listingAddTime.length() - 1);
            }

            temHolder.setListingAddTime(TimeUtils.INSTANCE.parseTimeMillis(trimmed, TimeUtils.timeFormat4));
        } else {
            // Any other length is read as a plain long. Null or non-numeric text leaves
            // listingAddTime null rather than 0.
            Long listingAddTimeValue;
            if (listingAddTime != null) {
                listingAddTimeValue = StringsKt.toLongOrNull(listingAddTime);
            } else {
                listingAddTimeValue = null;
            }

            temHolder.setListingAddTime(listingAddTimeValue);
        }
        // 赋值昵称
        temHolder.setNickName(remote.getNickName());
        // 赋值头像URL
        temHolder.setPhotoUrl(remote.getPhotoUrl());
        // 赋值用户id
        temHolder.setUserID(remote.getUserID());
        // 赋值同步状态
        temHolder.setState(SyncState.SYNC.getValue());
        // 赋值子清单标题
        temHolder.setChildTitle(remote.getChildTitle());
        // 赋值创建日期字符串
        temHolder.setDateString(remote.getDateString());

        temHolder.setExecutorID(remote.getExecutorID());


        // 赋值子清单的id
        temHolder.setChildID(remote.getChildAddTime());
        // Only "del" marks the operation record deleted; every other action keeps DEFAULT.
        DeleteState deleteState;

        if (Intrinsics.areEqual(remote.getAction(), "del")) {
            deleteState = DeleteState.DELETE;
        } else {
            deleteState  = DeleteState.DEFAULT;
        }

        temHolder.setDeleteState(deleteState.getValue());
        return temHolder;
    }


    @NonNull
    public static SchedulePersonnelFinishedStateModel toLocalPersonFinish(@NonNull RemoteScPersonFinishModel remote) {

        // Always returns a new state record; numeric fields fall back instead of throwing.
        SchedulePersonnelFinishedStateModel temHolder = new SchedulePersonnelFinishedStateModel();
        // 赋值添加时间
        temHolder.setAddTime(remote.getAddTime());
        // 赋值更新时间
        String updateTimeText = remote.getUpdateTime();
        // updateTime: null or non-numeric text gives 0.
        Long updateTime = null;
        if (updateTimeText != null) {
            updateTime = StringsKt.toLongOrNull(updateTimeText);
        }
        if (updateTime == null) {
            updateTime = 0L;
        }
        temHolder.setUpdateTime(updateTime);
        // 赋值角色
        temHolder.setRole(remote.getRole());
        // 赋值日程是否完成
        temHolder.setFinishedStr(remote.getFinishedStr());

        String listingAddTime = remote.getListingAddTime();

        Long listingAddTimeValue;
        // listingAddTime uses the same two forms as toLocalOperateRecord: 18 characters means trim
        // and parse with timeFormat4, and anything else is a plain long or null.
        if (listingAddTime != null && listingAddTime.length() == 18) {
            String trimmed = null;
            if (listingAddTime != null) {
                trimmed = listingAddTime.substring(0, listingAddTime.length() - 1);
            }

            listingAddTimeValue = TimeUtils.INSTANCE.parseTimeMillis(trimmed, TimeUtils.timeFormat4);
            temHolder.setListingAddTime(listingAddTimeValue);
        } else {
            if (listingAddTime != null) {
                listingAddTimeValue  = StringsKt.toLongOrNull(listingAddTime);
            } else {
                listingAddTimeValue  = null;
            }
            temHolder.setListingAddTime(listingAddTimeValue);
        }

        temHolder.setNickName(remote.getNickName());

        temHolder.setPhotoUrl(remote.getPhotoUrl());

        temHolder.setUserID(remote.getUserID());
        // 赋值是否删除该日程 字符串
        temHolder.setDeleteStr(remote.getDeleteStr());
        // 赋值同步状态

        temHolder.setState(SyncState.SYNC.getValue());
        // 赋值删除状态

        if (Intrinsics.areEqual(remote.getAction(), "del")) {
            // "del" marks the participant's state deleted; anything else keeps DEFAULT.
            temHolder.setDeleteState(DeleteState.DELETE.getValue());
        } else {
            temHolder.setDeleteState(DeleteState.DEFAULT.getValue());
        }

        return temHolder;
    }



    /**
     * 远端记录对象转成本地记录对象。
     */
    @Nullable
    public static TargetRecordModel toLocalRecord(@NonNull RemoteTargetRecordModule remote) {
        // A null argument throws here, outside the try, so it is not turned into a null result.
        Intrinsics.checkNotNullParameter(remote, "remote");
        // From here on, any exception makes the method return null, and toLocalRecordList drops
        // the record.
        try {
            TargetRecordModel local = new TargetRecordModel();
            // addTime, updateTime and cardTime are trimmed and must be decimal longs. Null or text
            // in any of them drops the record.
            local.setAddTime(Long.parseLong(StringsKt.trim(remote.getAddTime()).toString()));
            local.setUpdateTime(Long.parseLong(StringsKt.trim(remote.getUpdateTime()).toString()));
            local.setCardTime(Long.parseLong(StringsKt.trim(remote.getCardTime()).toString()));
            local.setContent(remote.getContent());
            local.setDeleteState(DeleteState.DEFAULT.getValue());
            TargetRecordModel targetRecordModel = local;
            // targetId loses its last character and is parsed with timeFormat4, undoing the "0"
            // that toRemoteRecord appends. A null or empty targetId throws.
            String substring = remote.getTargetId().substring(0, remote.getTargetId().length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            targetRecordModel.setTargetId(TimeUtils.INSTANCE.parseTimeMillis(substring, TimeUtils.timeFormat4));
            local.setTimeZoneName(remote.getTimeZoneName());
            local.setState(SyncState.SYNC.getValue());
            local.setImageUrl(remote.getImageUrl());
            local.setType(remote.getType());
            // The final deleteState comes from the action: "del" gives DELETE, anything else
            // DEFAULT.
            local.setDeleteState(Intrinsics.areEqual(remote.getAction(), "del") ? DeleteState.DELETE.getValue() : DeleteState.DEFAULT.getValue());
            return local;
        } catch (Exception e) {
            return null;
        }
    }




    @NonNull
    public static RecycleBinModel toLocalRecycleBin(@NonNull RemoteRecycleBinModel it) {
        // Always returns a new recycle-bin record; both time fields fall back to 0 instead of
        // throwing.
        RecycleBinModel temHolder = new RecycleBinModel();
        temHolder.setAddTime(it.getAddTime());
        temHolder.setState(SyncState.SYNC.getValue());

        // updateTime: null or non-numeric text gives 0.
        String updateTimeText = it.getUpdateTime();
        Long updateTime = 0L;
        Long parsed = updateTimeText != null ? StringsKt.toLongOrNull(updateTimeText) : null;
        if(parsed!=null){
            updateTime = parsed;
        }

        temHolder.setUpdateTime(updateTime);
        temHolder.setRelationAddTime(it.getRelationAddTime());
        temHolder.setClassAddTime(it.getClassAddTime());
        temHolder.setTitle(it.getTitle());
        temHolder.setUserID(it.getUserId());
        temHolder.setRelationType(it.getRelationType());
        String delTimeText = it.getDelTime();

        // delTime: null or non-numeric text also gives 0.
        Long delTime = 0L;
        if(delTimeText!=null ){
            Long parsedDelTime = StringsKt.toLongOrNull(delTimeText);
            if(parsedDelTime!=null){
                delTime = parsedDelTime;
            }
        }

        temHolder.setDelTime(delTime);
        // Only "del" marks the recycle-bin entry deleted.
        temHolder.setDeleteState((Intrinsics.areEqual(it.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
        return temHolder;
    }


   @Nullable
   public static SortUncomingChildModel toLocalSortChild(@NonNull RemoteSortScheduleChildModel it) {
      // A null argument throws here, before the try.
      Intrinsics.checkNotNullParameter(it, "it");

      try {
    	  // All seven constructor arguments are null; the setters below fill in the fields.
    	  SortUncomingChildModel schedule = new SortUncomingChildModel(null, null, null, null, null, null, null);
    	  schedule.setAddTime(it.getAddTime());
    	  String updateTime = it.getUpdateTime();
    	  // An 18-character updateTime loses its last character and is parsed with timeFormat4,
    	  // and a null parse result stores 0. The parse runs twice when it succeeds.
    	  if (updateTime != null && updateTime.length()==18) {
    		// 去掉最后一位
    		   String time = it.getUpdateTime();
    		  Intrinsics.checkNotNull(time);
    		   time =time.substring(0, time.length() - 1);
    		   schedule.setUpdateTime(TimeUtils.INSTANCE.parseTimeMillis(time, TimeUtils.timeFormat4)==null?0L: TimeUtils.INSTANCE.parseTimeMillis(time, TimeUtils.timeFormat4));
    	   }else{
    		  // A null updateTime reaches this branch and fails checkNotNull, so the whole item
    		  // becomes null. Other text is read with toLongOrNull, and non-numeric text stores 0.
    		  Intrinsics.checkNotNull( it.getUpdateTime());
    		  schedule.setUpdateTime(StringsKt.toLongOrNull( it.getUpdateTime())==null?0L: StringsKt.toLongOrNull( it.getUpdateTime())) ;
    		  
    	  }
    	 
    	  // A null sort string is stored as "".
    	  schedule.setSortString(it.getSortString()==null?"":it.getSortString());
    	  schedule.setListingAddTime(it.getListingAddTime());
    	  schedule.setState(SyncState.SYNC.getValue());
    	  schedule.setSecondChildID(it.getSecondChildID());
    	  // "del" gives DELETE; anything else gives DEFAULT.
    	  schedule.setDeleteState(Intrinsics.areEqual(it.getAction(), "del")? DeleteState.DELETE.getValue() : DeleteState.DEFAULT.getValue());
      	return schedule;
      } catch (Exception e) {
         return null;
      }
   }


    @Nullable
    public static SortScheduleModel toLocalSortSchedule(@NonNull RemoteSortScheduleModule remoteSort) {
        // A null argument throws here, outside the try.
        Intrinsics.checkNotNullParameter(remoteSort, "it");
        // Any exception returns null for this sort schedule.
        try {
            SortScheduleModel model = new SortScheduleModel();
            // addTime and updateTime are parsed with toLongOrNull, so non-numeric text stores
            // null. A null value throws inside toLongOrNull, and the item becomes null.
            model.setAddTime(StringsKt.toLongOrNull(remoteSort.getAddTime()));
            model.setUpdateTime(StringsKt.toLongOrNull(remoteSort.getUpdateTime()));
            // Null date and sort strings are stored as "", matching toRemoteSortScheduleList,
            // which turns null back into "".
            String dateString = remoteSort.getDateString();
            if (dateString == null) {
                dateString = "";
            }
            model.setDateString(dateString);
            String sortString = remoteSort.getSortString();
            if (sortString == null) {
                sortString = "";
            }
            model.setSortString(sortString);
            model.setState(SyncState.SYNC.getValue());
            String action = remoteSort.getAction();
            // "del" gives DELETE; other actions give DEFAULT.
            model.setDeleteState((Intrinsics.areEqual(action, "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            return model;
        } catch (Exception e) {
            return null;
        }
    }


    @Nullable
    public static SortScheduleChildModel toLocalSortScheduleChild(@NonNull RemoteSortScheduleChildModel it) {
        // A null argument throws here, outside the try.
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            SortScheduleChildModel item = new SortScheduleChildModel();
            item.setAddTime(it.getAddTime());
            String updateTime = it.getUpdateTime();
            // An 18-character value is a formatted date with a trailing digit; otherwise it is epoch millis
            if (updateTime == null || updateTime.length() != 18) {
                // A null updateTime takes this branch and fails checkNotNull, which turns the item
                // into null. Non-numeric text stores 0.
                String updateTime2 = it.getUpdateTime();
                Intrinsics.checkNotNull(updateTime2);
                Long parsed = StringsKt.toLongOrNull(updateTime2);
                item.setUpdateTime(parsed != null ? parsed.longValue() : 0L);
            } else {
                // The 18-character form is parsed with timeFormat4 and no zone, as written by
                // toRemoteSortScheduleChildList, which formats with formatTime, also without a
                // zone. A null parse result stores 0.
                String updateTime3 = it.getUpdateTime();
                Intrinsics.checkNotNull(updateTime3);
                String substring = updateTime3.substring(0, updateTime3.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                Long parsed = TimeUtils.INSTANCE.parseTimeMillis(substring, TimeUtils.timeFormat4);
                item.setUpdateTime(parsed != null ? parsed.longValue() : 0L);
            }
            // A null sort string is stored as "".
            String sortString = it.getSortString();
            if (sortString == null) {
                sortString = "";
            }
            item.setSortString(sortString);
            item.setListingAddTime(it.getListingAddTime());
            item.setSecondChildID(it.getSecondChildID());
            item.setState(SyncState.SYNC.getValue());
            String action = it.getAction();
            // Only "del" marks the child deleted.
            item.setDeleteState((Intrinsics.areEqual(action, "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            return item;
        } catch (Exception e) {
            return null;
        }
    }


    @Nullable
    public static SortUncomingModel toLocalSortUncoming(@NonNull RemoteSortUncomingModule it) {
        // A null argument throws here, outside the try.
        Intrinsics.checkNotNullParameter(it, "it");
        try {
            SortUncomingModel model = new SortUncomingModel();
            // As in toLocalSortSchedule: non-numeric times store null, and a null time throws
            // inside toLongOrNull and makes the item null.
            model.setAddTime(StringsKt.toLongOrNull(it.getAddTime()));
            model.setUpdateTime(StringsKt.toLongOrNull(it.getUpdateTime()));
            String sortString = it.getSortString();
            if (sortString == null) {
                sortString = "";
            }
            model.setSortString(sortString);
            model.setState(SyncState.SYNC.getValue());
            String action = it.getAction();
            // "del" gives DELETE; any other action gives DEFAULT.
            model.setDeleteState((Intrinsics.areEqual(action, "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            return model;
        } catch (Exception e) {
            return null;
        }
    }

   @NonNull
   public static StickerModel toLocalSticker(@NonNull RemoteSticker it) {
      // A null argument throws here. Nothing below is wrapped in a try, so exceptions reach the
      // caller.
      Intrinsics.checkNotNullParameter(it, "it");
      StickerModel sticker = new StickerModel();
      sticker.setAddTime(it.getAddTime());
      String stickerLocation = it.getStickerLocation();
      // A null or non-integer location becomes 1. toRemoteStickerList sends a null location as the
      // text "null", and it comes back here as 1.
      Integer temp = stickerLocation== null? null: StringsKt.toIntOrNull(stickerLocation);
      if(temp==null){
    	  temp = 1;
      }
      sticker.setStickerLocation(temp);
      String dateString =  it.getStickerDateStr();
      // stickerDateStr is stored as a long, or null when it is absent or non-numeric.
      sticker.setStickerDateStr(dateString ==null? null: StringsKt.toLongOrNull(dateString)) ;
      sticker.setStickerType(it.getStickerType());
      sticker.setStickerName(it.getStickerName());
      String updateTimeString = it.getUpdateTime();
      // A missing or non-numeric updateTime takes the current wall-clock time.
      Long updateTime= updateTimeString ==null? null: StringsKt.toLongOrNull(updateTimeString);
      if(updateTime==null){
    	  updateTime = System.currentTimeMillis();
      }
      sticker.setUpdateTime(updateTime);
      StickerDao.Companion zoneIds = StickerDao.Companion;
      String time = it.getStickerDayString();
      // A null or blank day string is worked out from stickerDateStr: it is formatted as yyyyMMdd
      // in the first zone ID that StickerDao.Companion.getZoneIdsForMidnight returns for it.
      if(time == null||StringsKt.isBlank(time)){
    	  Long stickerDateStr = sticker.getStickerDateStr();
       Intrinsics.checkNotNull(stickerDateStr);
      // A null stickerDateStr fails checkNotNull, and an empty zone list makes CollectionsKt.first
      // throw NoSuchElementException. Neither is caught in this method.
      List<String> zoneIdList = zoneIds.getZoneIdsForMidnight(stickerDateStr);
       Intrinsics.checkNotNull(sticker.getStickerDateStr());
       time =  TimeUtils.INSTANCE.formatTimeInZone(sticker.getStickerDateStr(), "yyyyMMdd", CollectionsKt.first(zoneIdList));
      }
      // The received day string, or the one worked out from stickerDateStr, becomes stickerDate.
      // toRemoteStickerList sends it back as stickerDayString.
      sticker.setStickerDate(time);
      sticker.setState(SyncState.SYNC.getValue());
      // "del" gives DELETE; other actions give DEFAULT.
      sticker.setDeleteState(Intrinsics.areEqual(it.getAction(), "del")? DeleteState.DELETE.getValue() : DeleteState.DEFAULT.getValue());
      return sticker;
   }


    @Nullable
    public static ScheduleSubModel toLocalSubModel(@NonNull RemoteScheduleSubModel remote) {
        // A null argument throws here, outside the try.
        Intrinsics.checkNotNullParameter(remote, "r");
        // Any exception, for example from a remind entry with no '(', returns null for this
        // sub-schedule.
        try {
            ScheduleSubModel model = new ScheduleSubModel();
            model.setAddTime(remote.getAddTime());
            String updateTime = remote.getUpdateTime();
            // A null or non-numeric updateTime becomes the current time, not 0 as in most other
            // inbound converters.
            Long updateTimeValue = updateTime != null ? StringsKt.toLongOrNull(updateTime) : null;
            if (updateTimeValue == null) {
                updateTimeValue = TimeUtils.INSTANCE.getNowMillis();
            }
            model.setUpdateTime(updateTimeValue);
            model.setScheduleId(remote.getScheduleId());
            model.setBellString(remote.getBellString());
            model.setAllDayRemindTime(remote.getAllDayRemindTime());
            model.setExecutorId(remote.getExecutorId());
            model.setModifyDate(remote.getModifyDate());
            model.setListingNote(remote.getListingNote());
            String remind = remote.getRemind();
            // remind: null or non-integer text gives 0.
            Integer remind2 = remind != null ? StringsKt.toIntOrNull(remind) : null;
            if (remind2 == null) {
                remind2 = 0;
            }
            model.setRemind(remind2);
            model.setState(SyncState.SYNC.getValue());
            model.setSelectedCustomRemindTypeString(remote.getSelectedCustomRemindTypeString());
            Integer longRemind = remote.getLongRemind();
            // A null longRemind is stored as 0.
            model.setLongRemind(longRemind == null ? Integer.valueOf(0) : longRemind);
            String remindType = remote.getRemindTypeString();
            // Entries look like "type(extra),type(extra)"; keep only the type part of each
            if (remindType != null && StringsKt.contains(remindType, "(", false)) {
                // LinkedHashSet keeps first-seen order and drops exact repeats. The loop cuts
                // entries off at each comma, and the remainder after the last comma is added once
                // the loop ends.
                Set<String> localRemindType = new LinkedHashSet<>();
                while (remindType != null && StringsKt.contains((CharSequence) remindType, (CharSequence) ",", false)) {
                    localRemindType.add(remindType.substring(0, StringsKt.indexOf((CharSequence) remindType, ",", 0, false)));
                    remindType = remindType.substring(StringsKt.indexOf((CharSequence) remindType, ",", 0, false) + 1, remindType.length());
                }
                localRemindType.add(remindType);
                String typeString = "";
                for (String e1 : localRemindType) {
                    StringBuilder sb = new StringBuilder();
                    // An entry without '(' makes indexOf return -1, substring throws, and the
                    // whole item becomes null.
                    String e2 = e1.substring(0, StringsKt.indexOf(e1, '(', 0, false));
                    Intrinsics.checkNotNullExpressionValue(e2, "substring(...)");
                    typeString = sb.append(typeString).append(',').append(e2).toString();
                }
                // Example: entries a(1) and b(2) build ",a,b"; the first character is cut and the
                // text trimmed, giving "a,b".
                String trim = StringsKt.trim(typeString).toString();
                if (StringsKt.startsWith(trim, ",", false)) {
                    typeString = StringsKt.trim(typeString).toString();
                    String e22 = typeString.substring(1);
                    Intrinsics.checkNotNullExpressionValue(e22, "substring(...)");
                    typeString = StringsKt.trim(e22).toString();
                }
                model.setRemindTypeString(typeString);
            } else {
                // Text without '(' (or null) is stored exactly as it arrived.
                model.setRemindTypeString(remote.getRemindTypeString());
            }
            String action = remote.getAction();
            // Only "del" marks the sub-schedule deleted.
            model.setDeleteState((Intrinsics.areEqual(action, "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            return model;
        } catch (Exception e) {
            return null;
        }
    }


   /**
    * Converts a remote system config. Any failure returns null, and toLocalSystemConfigs drops it.
    */
   public static SystemConfigModel toLocalSystemConfig(RemoteSystemConfigModule it) {
      try {
         SystemConfigModel model = new SystemConfigModel();
         model.setConfigKey(it.getConfigKey());
         model.setConfigContent(it.getConfigContent());
         // updateTime must be decimal text. parseLong throws on null or other text, and that gives
         // the null result.
         model.setUpdateTime(Long.parseLong(it.getUpdateTime()));
         model.setState(SyncState.SYNC.getValue());
         // "del" gives DELETE; other actions give DEFAULT.
         model.setDeleteState(Intrinsics.areEqual(it.getAction(), "del") ? DeleteState.DELETE.getValue() : DeleteState.DEFAULT.getValue());
         return model;
      } catch (Exception e) {
         return null;
      }
   }


   @NonNull
   public static TagAssociatedPersonnelModel toLocalTagAssPerson(@NonNull RemoteTagAssPersonModel remote) {
      // A null argument throws here. The rest never throws on bad time text, because parsing is
      // lenient.
      Intrinsics.checkNotNullParameter(remote, "remote");
      TagAssociatedPersonnelModel local = new TagAssociatedPersonnelModel();
      local.setAddTime(remote.getAddTime());
      String updateTimeString = remote.getUpdateTime();
      // A null or non-numeric updateTime becomes 0.
      Long updateTime= updateTimeString ==null? null: StringsKt.toLongOrNull(updateTimeString);
      if(updateTime==null){
    	  updateTime = 0L;
      }

      local.setUpdateTime(updateTime);
      local.setClassAddTime(remote.getClassAddTime());
      local.setNickName(remote.getNickName());
      local.setPhotoUrl(remote.getPhotoUrl());
      local.setUserID(remote.getUserID());
      local.setState(SyncState.SYNC.getValue());
      local.setRole(remote.getRole());
      // Only "del" marks the person deleted.
      local.setDeleteState(Intrinsics.areEqual(remote.getAction(), "del")? DeleteState.DELETE.getValue() : DeleteState.DEFAULT.getValue());
      return local;
   }


    @Nullable
    public static ScheduleTagTypeModel toLocalTagType(@NonNull RemoteScheduleTagTypeModule remoteScheduleTagTypeModel) {
        // A null argument throws here, outside the try.
        Intrinsics.checkNotNullParameter(remoteScheduleTagTypeModel, "remoteScheduleTagTypeModel");
        try {
            ScheduleTagTypeModel model = new ScheduleTagTypeModel();
            // addTime is stored as text through String.valueOf; a null reference would become the
            // four letters "null".
            model.setAddTime(String.valueOf(remoteScheduleTagTypeModel.getAddTime()));
            String updateTime = remoteScheduleTagTypeModel.getUpdateTime();
            // An empty or null updateTime takes the current time. Exactly 13 characters is a plain
            // long. Any other length loses its last character and is parsed with timeFormat4 in
            // the timePattern zone, the same form toRemoteTagType writes.
            if (updateTime == null || updateTime.length() == 0) {
                model.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            } else if (updateTime.length() == 13) {
                model.setUpdateTime(Long.parseLong(updateTime));
            } else {
                String substring = updateTime.substring(0, updateTime.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                model.setUpdateTime(TimeUtils.INSTANCE.parseTimeMillisInZone(substring, TimeUtils.timeFormat4, timePattern));
            }
            model.setSortNum(remoteScheduleTagTypeModel.getSortNum());
            model.setClassName(remoteScheduleTagTypeModel.getClassName());
            model.setClassLogo(remoteScheduleTagTypeModel.getClassLogo());
            model.setClassLogoNew(remoteScheduleTagTypeModel.getClassLogoNew());
            model.setClassLogoBackground(remoteScheduleTagTypeModel.getClassLogoBackground());
            model.setRole(remoteScheduleTagTypeModel.getRole());
            model.setShared(remoteScheduleTagTypeModel.getShared());
            String action = remoteScheduleTagTypeModel.getAction();
            // The action goes into state, not deleteState: "del" stores SyncState.DELETE and
            // anything else SyncState.SYNC. toRemoteTagType reads the same field and sends "del"
            // when state equals SyncState.DELETE.
            model.setState((Intrinsics.areEqual(action, "del") ? SyncState.DELETE : SyncState.SYNC).getValue());
            return model;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * TargetModule 远端对象实体转本地对象实体
     *
     * @return TargetModel or null
     */
    @Nullable
    public static TargetModel toLocalTarget(@NonNull RemoteTargetModule remoteTargetModule) {
        // A null argument throws here, outside the try.
        Intrinsics.checkNotNullParameter(remoteTargetModule, "remoteTargetModule");
        // Returns null on any exception and also when beginTime or endTime is empty.
        // toLocalTargetList skips nulls.
        try {
            String substring;
            TargetModel local = new TargetModel();
            String addTime = remoteTargetModule.getAddTime();
            // addTime is a formatted time with one extra trailing character; the character is
            // dropped and the rest parsed with timeFormat4. A null addTime fails checkNotNull, and
            // the target becomes null.
            if (addTime != null) {
                substring = addTime.substring(0, addTime.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            } else {
                substring = null;
            }
            Intrinsics.checkNotNull(substring);
            local.setAddTime(TimeUtils.INSTANCE.parseTimeMillis(substring, TimeUtils.timeFormat4));
            TargetModel local1 = local;
            local.setTitle(remoteTargetModule.getTitle());
            local1.setDescribe(remoteTargetModule.getDescribe());
            local1.setLogo(remoteTargetModule.getLogo());
            local1.setLogoNew(remoteTargetModule.getLogoNew());
            local1.setLogoBackground(remoteTargetModule.getLogoBackground());
            local1.setPriorityType(remoteTargetModule.getPriorityType());
            String beginTime = remoteTargetModule.getBeginTime();
            if (beginTime == null || beginTime.length() == 0) {
                //target的beginTime不能为空
                return null;
            }
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            // beginTime goes through DateFormatter.parseSecondsToMillis. toRemoteTarget writes it
            // with formatMillisAsSeconds.
            local1.setBeginTime(dateFormatter.parseSecondsToMillis(beginTime));
            String endTime = remoteTargetModule.getEndTime();
            if (endTime == null || endTime.length() == 0) {
                //target的endTime不能为空
                return null;
            }else if(Intrinsics.areEqual(endTime,"64092211200.000000")){
                // The fixed text "64092211200.000000" is stored locally as an endTime of 0.
                // toRemoteTarget sends a null or 0 endTime back as that same text, with notEnd 1.
                local1.setEndTime(0L);
            }else{
                local1.setEndTime(dateFormatter.parseSecondsToMillis(endTime));
            }
            String forcedEndTime = remoteTargetModule.getForcedEndTime();
            // The fixed text "64092268799.000000" is stored as a forcedEndTime of 0, and
            // toRemoteTarget writes 0 back as that text. Any other value, null included, is passed
            // to parseSecondsToMillis as it is.
            if(Intrinsics.areEqual(forcedEndTime,"64092268799.000000")){
                local1.setForcedEndTime(0L);
            }else {
                local1.setForcedEndTime(dateFormatter.parseSecondsToMillis(forcedEndTime));
            }

            // Punch-card begin and end strings are always cleared to null here; toRemoteTarget
            // sends them as "".
            local1.setPunchCardBeginTimeStr(null);
            local1.setPunchCardEndTimeStr(null);
            local1.setPunchCardDateString(remoteTargetModule.getPunchCardDateString());
            local1.setRemind(remoteTargetModule.getRemind());
            local1.setRemindString(remoteTargetModule.getRemindString());
            // repeatString is required: a null value fails checkNotNull and the target is dropped.
            // All whitespace is removed first, so "{ }" also matches the "{}" test.
            String repeatJson = remoteTargetModule.getRepeatString();
            Intrinsics.checkNotNull(repeatJson);
            repeatJson = removeWhitespace(repeatJson);
            Gson gson = new Gson();
            RemoteTargetRepeateBean repeatBean = new RemoteTargetRepeateBean();
            // An empty JSON object gets the default repeat: weekly-regular type, weekdays "1" to
            // "7", month days "1" to "31", and "1" for both weeklyRandom and monthlyRandom.
            if (repeatJson.equals("{}")) {
                TargetRepeatType defaultType = TargetRepeatType.TargetRepeatTypeWeeklyRegular;
                repeatBean.setTargetRepeatType(String.valueOf(defaultType.getValue()));
                repeatBean.setWeeklyRegular(new String[]{"1", "2", "3", "4", "5", "6", "7"});
                repeatBean.setWeeklyRandom("1");
                repeatBean.setMonthlyRandom("1");
                repeatBean.setMonthlyRegular(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"});
                local1.setRepeatType(defaultType.getValue());
            } else {
                try {
                    // Any other JSON is parsed into the remote bean, and a missing
                    // targetRepeatType falls back to weekly-regular. A parse failure, a null bean,
                    // or a repeat type that is not integer text jumps to the catch.
                    RemoteTargetRepeateBean remoteBean = gson.fromJson(repeatJson, RemoteTargetRepeateBean.class);
                    String targetRepeatType = remoteBean.getTargetRepeatType();
                    if (targetRepeatType == null) {
                        targetRepeatType = String.valueOf(TargetRepeatType.TargetRepeatTypeWeeklyRegular.getValue());
                    }
                    repeatBean.setTargetRepeatType(targetRepeatType);
                    repeatBean.setWeeklyRegular(remoteBean.getWeeklyRegular());
                    repeatBean.setWeeklyRandom(remoteBean.getWeeklyRandom());
                    repeatBean.setMonthlyRegular(remoteBean.getMonthlyRegular());
                    repeatBean.setMonthlyRandom(remoteBean.getMonthlyRandom());
                    String targetRepeatType2 = remoteBean.getTargetRepeatType();
                    // repeatType parses the remote value itself, not the defaulted text. When that
                    // value is null, the weekly-regular value is used directly.
                    local1.setRepeatType(targetRepeatType2 != null ? Integer.valueOf(Integer.parseInt(targetRepeatType2)) : TargetRepeatType.TargetRepeatTypeWeeklyRegular.getValue());
                } catch (Exception e) {
                    // Instead of dropping the target, the catch overwrites all five repeat fields
                    // with the same defaults as an empty object, including any fields the try had
                    // already copied.
                    e.printStackTrace();
                    TargetRepeatType defaultType = TargetRepeatType.TargetRepeatTypeWeeklyRegular;
                    repeatBean.setTargetRepeatType(String.valueOf(defaultType.getValue()));
                    repeatBean.setWeeklyRegular(new String[]{"1", "2", "3", "4", "5", "6", "7"});
                    repeatBean.setWeeklyRandom("1");
                    repeatBean.setMonthlyRandom("1");
                    repeatBean.setMonthlyRegular(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"});
                    local1.setRepeatType(defaultType.getValue());
                }
            }
            // The bean is serialized again, so the local repeatString holds Gson's output with
            // defaults filled in, not the remote text.
            local1.setRepeatString(gson.toJson(repeatBean));
            String updateTime = remoteTargetModule.getUpdateTime();
            // Empty or null: TimeUtils.currentTimeMillis. Exactly 13 characters: a plain long.
            // Otherwise the last character is dropped and the rest parsed with timeFormat4 in the
            // timePattern zone.
            if (updateTime == null || updateTime.length() == 0) {
                local1.setUpdateTime(TimeUtils.INSTANCE.currentTimeMillis());
            } else {
                if (updateTime.length() == 13) {
                    local1.setUpdateTime(Long.parseLong(updateTime));
                } else {
                    String updateTimeNoSurfix = updateTime.substring(0, updateTime.length() - 1);
                    Intrinsics.checkNotNullExpressionValue(updateTimeNoSurfix, "substring(...)");
                    local1.setUpdateTime(TimeUtils.INSTANCE.parseTimeMillisInZone(updateTimeNoSurfix, TimeUtils.timeFormat4, timePattern));
                }
            }
            local1.setFinished(remoteTargetModule.getFinished());

            // Null becomes 0, and a value above Integer.MAX_VALUE is stored as 1 instead of
            // overflowing the int cast. For example, 3000000000 is stored as 1.
            Long totalTargetDays = remoteTargetModule.getTotalTargetDays();
            long totalDays = totalTargetDays != null ? totalTargetDays : 0L;
            local1.setTotalTargetDays((int) (totalDays > Integer.MAX_VALUE ? 1L : totalDays));
            local1.setCurrentTargetDays(remoteTargetModule.getCurrentTargetDays());
            local1.setState(SyncState.SYNC.getValue());

            String t = remoteTargetModule.getBellString();
            // "DefaultBell-4s" becomes "叮咚声-4s"; toRemoteTarget maps it back.
            if (Intrinsics.areEqual(t, "DefaultBell-4s")) {
                t = "叮咚声-4s";
            }
            local1.setBellString(t);
            local1.setBellType(remoteTargetModule.getBellType());

            // A null focusEnabled is stored as 0.
            local1.setFocusEnabled(remoteTargetModule.getFocusEnabled() != null? remoteTargetModule.getFocusEnabled() : 0);
            local1.setTimeZoneName(remoteTargetModule.getTimeZoneName());

            // deleteState is set as the literal 1 for "del" and 0 for anything else;
            // toRemoteTarget sends only 1 back as "del".
            local1.setDeleteState(Intrinsics.areEqual(remoteTargetModule.getAction(), "del") ? 1 : 0);

            return local1;
        } catch (Exception e) {
            return null;
        }
    }



    @NonNull
    public static List<RemoteScheduleChildModel> toRemoteChildList(@NonNull List<ScheduleChildModel> localList) {
        // Local child items in remote form, in input order, with any item that throws left out.
        List<RemoteScheduleChildModel> remoteChildList = new ArrayList<>();
        Iterator iterator = localList.iterator();

        while(iterator.hasNext()) {
            ScheduleChildModel it = (ScheduleChildModel)iterator.next();
            // Each item has its own try. Its empty catch skips that item, and later items still
            // convert.
            try {

                RemoteScheduleChildModel temHolder = new RemoteScheduleChildModel();
                temHolder.setAddTime(it.getAddTime());
                // 赋值完成日字符串
                String finishedDateString =it.getFinishedListingDateString();
                // A null finished-date string is sent as "".
                if(finishedDateString==null){
                    finishedDateString="";
                }
                temHolder.setFinishedListingDateString(finishedDateString);


                temHolder.setPID(it.getPID());
                temHolder.setListingContent(it.getListingContent());

                Long time;
                String text;
                text= "";
                // updateTime is formatted with timeFormat4 in the timePattern zone, and "0" is
                // appended. Null or 0 uses TimeUtils' current time. toScheduleChild strips that
                // last character and parses the rest in the same zone.
                time= it.getUpdateTime();
                if(time!=null && time!=0L )
                {
                    text +=  TimeUtils.INSTANCE.formatTimeInZone(time, TimeUtils.timeFormat4, timePattern ) + "0";
                }else {
                    text +=    TimeUtils.INSTANCE.formatTimeInZone( TimeUtils.INSTANCE.getNowMillis() ,TimeUtils.timeFormat4, timePattern) + "0";
                }

                temHolder.setUpdateTime(text);

                text= "";
                // sortTime works the same way but falls back to System.currentTimeMillis.
                // toScheduleChild always strips one character from a non-empty sortTime.
                time= it.getSortTime();
                if(time!=null && time!=0L )
                {
                    text +=  TimeUtils.INSTANCE.formatTimeInZone(time, TimeUtils.timeFormat4, timePattern ) + "0";
                }else {
                    text +=    TimeUtils.INSTANCE.formatTimeInZone( System.currentTimeMillis() ,TimeUtils.timeFormat4, timePattern) + "0";
                }

                temHolder.setSortTime(text);

                Integer deleteState = it.getDeleteState();
                String action;
                // Only deleteState 1 becomes "del"; null and other values become "edit".
                if (deleteState != null && deleteState == 1) {
                    action = "del";
                } else {
                    action = "edit";
                }

                temHolder.setAction(action);

                // Begin and end times go out as plain decimal text, with null sent as "0".
                // toScheduleChild reads them back with toLongOrNull.
                time = it.getBeginTime();
                text = String.valueOf(time != null ? time : 0L);
                temHolder.setBeginTime(text);
                time = it.getEndTime();
                text = String.valueOf(time != null ? time : 0L);

                temHolder.setEndTime(text);

                Integer flag = it.getAllDay();
                // A null allDay is sent as "1" and a null remind as "0", the same defaults
                // toScheduleChild applies when reading them back.
                if(flag == null){
                    flag = 1;
                }
                text = String.valueOf(flag);
                temHolder.setAllDay(text);
                flag = it.getRemind();

                if(flag == null){
                    flag = 0;
                }
                text = String.valueOf(flag);
                temHolder.setRemind(text);
                text = it.getRemindTypeString();
                temHolder.setRemindTypeString(text);

                text = it.getAllDayRemindTime();
                temHolder.setAllDayRemindTime(text);

                text = it.getListingNote();
                temHolder.setListingNote(text);


                // The local parentId goes out under upperID; toScheduleChild reads upperID back
                // into parentId.
                text = it.getParentId();
                temHolder.setUpperID(text);


                text = it.getExecutorId();
                temHolder.setExecutorID(text);

                // 赋值日程子id
                text = it.getSchedulerSubID();
                // A null sub-schedule ID is sent as "".
                if(text==null){
                    text="";
                }
                temHolder.setSchedulerSubID(text);

                remoteChildList.add(temHolder);
            } catch (Exception e) {
                // 转换失败的子清单跳过
            }
        }

        return remoteChildList;
    }





    @NonNull
    public static List<RemoteScheduleChildModel> toRemoteChildren(@NonNull List<UncomingChildModel> localList) {
        // A null list throws here. Items that fail are skipped by the per-item try.
        Intrinsics.checkNotNullParameter(localList, "localList");
        // Same field rules as toRemoteChildList for UncomingChildModel, except that schedulerSubID
        // is not set on the remote item.
        List<RemoteScheduleChildModel> arrayList = new ArrayList<>();
        Iterator it = localList.iterator();
        while (it.hasNext()) {
            UncomingChildModel localModel = (UncomingChildModel) it.next();
            try {
                RemoteScheduleChildModel childItem = new RemoteScheduleChildModel();
                childItem.setAddTime(localModel.getAddTime());

                String finishedListingDateString = localModel.getFinishedListingDateString();
                if (finishedListingDateString == null) {
                    finishedListingDateString = "";
                }
                childItem.setFinishedListingDateString(finishedListingDateString);
                childItem.setPID(localModel.getPID());
                childItem.setListingContent(localModel.getListingContent());
                // A null or 0 updateTime uses TimeUtils' current time; any value is formatted with
                // timeFormat4 in the timePattern zone with "0" appended.
                if (localModel.getUpdateTime() == null || localModel.getUpdateTime().longValue() == 0) {

                    childItem.setUpdateTime(TimeUtils.INSTANCE.formatTimeInZone(TimeUtils.INSTANCE.getNowMillis(), TimeUtils.timeFormat4, timePattern) + "0");
                } else {
                    childItem.setUpdateTime(TimeUtils.INSTANCE.formatTimeInZone(localModel.getUpdateTime(), TimeUtils.timeFormat4, timePattern) + "0");
                }
                // sortTime follows the same rule but falls back to System.currentTimeMillis.
                if (localModel.getSortTime() == null || localModel.getSortTime().longValue() == 0) {
                    childItem.setSortTime(TimeUtils.INSTANCE.formatTimeInZone(System.currentTimeMillis(), TimeUtils.timeFormat4, timePattern) + "0");
                } else {
                    childItem.setSortTime(TimeUtils.INSTANCE.formatTimeInZone(localModel.getSortTime(), TimeUtils.timeFormat4, timePattern) + "0");
                }
                String str = "del";
                // Starts as "del" and drops to "edit" unless deleteState is exactly 1.
                if (localModel.getDeleteState() == null || localModel.getDeleteState().intValue() != 1) {
                    str = "edit";
                }
                childItem.setAction(str);
                // Null begin and end go out as "0", a null allDay as "1" and a null remind as "0".
                childItem.setBeginTime(String.valueOf(localModel.getBeginTime() != null ? localModel.getBeginTime() : 0L));
                childItem.setEndTime(String.valueOf(localModel.getEndTime() != null ? localModel.getEndTime() : 0L));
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


    /**
     * Local course-sub deletions in remote form, one per row and in order, with no per-item try.
     */
    public static List<RemoteCourseSubDelModel> toRemoteCourseSubDelList(List<CourseSubDeleteTable> list) {
        List<RemoteCourseSubDelModel> arrayList = new ArrayList<>();
        for (CourseSubDeleteTable courseSubDeleteTable : list) {
            RemoteCourseSubDelModel remoteCourseSubDelModel = new RemoteCourseSubDelModel();
            remoteCourseSubDelModel.setAddTime(courseSubDeleteTable.getAddTime());
            // String.valueOf on a null updateTime writes the text "null".
            remoteCourseSubDelModel.setUpdateTime(String.valueOf(courseSubDeleteTable.getUpdateTime()));
            remoteCourseSubDelModel.setCourseSubTableAddTime(courseSubDeleteTable.getCourseSubTableAddTime());
            remoteCourseSubDelModel.setCourseTableAddTime(courseSubDeleteTable.getCourseTableAddTime());
            remoteCourseSubDelModel.setDelTag(courseSubDeleteTable.getDelTag());
            Integer delState = courseSubDeleteTable.getDelState();
            // delState 1 is sent as "del"; null and other values as "edit".
            remoteCourseSubDelModel.setAction((delState == null || delState.intValue() != 1) ? "edit" : "del");
            arrayList.add(remoteCourseSubDelModel);
        }
        return arrayList;
    }


    /**
     * Local course-sub relations in remote form, one per row and in order.
     */
    public static List<RemoteCourseSubRelatedModel> toRemoteCourseSubRelatedList(List<CourseSubRelatedTable> list) {
        List<RemoteCourseSubRelatedModel> arrayList = new ArrayList<>();
        for (CourseSubRelatedTable courseSubRelatedTable : list) {
            RemoteCourseSubRelatedModel remoteCourseSubRelatedModel = new RemoteCourseSubRelatedModel();
            remoteCourseSubRelatedModel.setAddTime(courseSubRelatedTable.getAddTime());
            // updateTime is sent as decimal text; a null becomes "null".
            remoteCourseSubRelatedModel.setUpdateTime(String.valueOf(courseSubRelatedTable.getUpdateTime()));
            remoteCourseSubRelatedModel.setCourseSubTableAddTime(courseSubRelatedTable.getCourseSubTableAddTime());
            remoteCourseSubRelatedModel.setCourseTableAddTime(courseSubRelatedTable.getCourseTableAddTime());
            remoteCourseSubRelatedModel.setRelatedTag(courseSubRelatedTable.getRelatedTag());
            remoteCourseSubRelatedModel.setTeacher(courseSubRelatedTable.getTeacher());
            remoteCourseSubRelatedModel.setClassroom(courseSubRelatedTable.getClassroom());
            Integer delState = courseSubRelatedTable.getDelState();
            remoteCourseSubRelatedModel.setAction((delState == null || delState.intValue() != 1) ? "edit" : "del");
            arrayList.add(remoteCourseSubRelatedModel);
        }
        return arrayList;
    }


    /**
     * One remote course is produced per table, in the same order as the input. An empty input
     * gives an empty list, and delState 1 is the only value sent as "del".
     */
    // Local course sub rows for upload: numbers as strings (a null node or type stays null); delState 1 is
    // sent as "del", anything else as "edit".
    public static List<RemoteCourseSubModel> toRemoteCourseSubList(List<CourseSubTable> list) {
        // Remote rows are built in input order, and an empty input gives an empty list.
        List<RemoteCourseSubModel> arrayList = new ArrayList<>();
        for (CourseSubTable local : list) {
            RemoteCourseSubModel remote = new RemoteCourseSubModel();
            remote.setAddTime(local.getAddTime());
            remote.setUpdateTime(String.valueOf(local.getUpdateTime()));
            remote.setCourseTableAddTime(local.getCourseTableAddTime());
            remote.setTermTableAddTime(local.getTermTableAddTime());
            remote.setClassroom(local.getClassroom());
            remote.setTeacher(local.getTeacher());
            remote.setCustomStudyStr(local.getCustomStudyStr());
            remote.setDayBeginNode(local.getDayBeginNode() != null ? local.getDayBeginNode().toString() : null);
            remote.setDayEndNode(local.getDayEndNode() != null ? local.getDayEndNode().toString() : null);
            remote.setDayStudyType(local.getDayStudyType() != null ? local.getDayStudyType().toString() : null);
            // theWeek and createTime use String.valueOf, so a null value becomes the text "null"
            // here, unlike the node fields.
            remote.setTheWeek(String.valueOf(local.getTheWeek()));
            remote.setCreateTime(String.valueOf(local.getCreateTime()));
            remote.setAction((local.getDelState() == null || local.getDelState().intValue() != 1) ? "edit" : "del");
            arrayList.add(remote);
        }
        return arrayList;
    }

    // Local diaries for upload, one remote entry each in the same order; times as decimal strings,
    // deleteState 1 sent as "del", anything else as "edit".
    public static List<RemoteDiaryContentModule> toRemoteDiaryContentList(List<DiaryContentModel> list) {
        List<RemoteDiaryContentModule> arrayList = new ArrayList<>();
        for (DiaryContentModel local : list) {
            RemoteDiaryContentModule remote = new RemoteDiaryContentModule();
            // Sets the same fields as toRemoteDiaryContent, so a field added to one should be
            // added to the other to keep both outbound paths equal.
            remote.setAddTime(String.valueOf(local.getAddTime()));
            remote.setUpdateTime(String.valueOf(local.getUpdateTime()));
            remote.setDiaryContent(local.getDiaryContent());
            remote.setDiaryBg(local.getDiaryBg());
            remote.setDiaryCover(local.getDiaryCover());
            remote.setDiaryEditState(local.getDiaryEditState());
            remote.setDiaryTextColor(local.getDiaryTextColor());
            remote.setDiaryTextSize(local.getDiaryTextSize());
            remote.setDiaryTextType(local.getDiaryTextType());
            remote.setDiaryTime(local.getDiaryTime());
            remote.setDiaryTimeStr(local.getDiaryTimeStr());
            remote.setDiaryTitle(local.getDiaryTitle());
            remote.setAction((local.getDeleteState() == null || local.getDeleteState().intValue() != 1) ? "edit" : "del");
            arrayList.add(remote);
        }
        return arrayList;
    }

    /**
     * Local courses in remote form, one per row and in order.
     */
    public static List<RemoteCourseModel> toRemoteCourses(List<CourseTable> localList) {
        List<RemoteCourseModel> list = new ArrayList<>();
        for (CourseTable table : localList) {
            RemoteCourseModel remote = new RemoteCourseModel();
            remote.setAddTime(table.getAddTime());
            // updateTime is sent as decimal text. toCourseTableList parses it back with parseLong,
            // which throws on anything that is not digits.
            remote.setUpdateTime(String.valueOf(table.getUpdateTime()));
            remote.setMonthBackground(table.getMonthBackground());
            remote.setTermTableAddTime(table.getTermTableAddTime());
            remote.setTitle(table.getTitle());
            Integer delState = table.getDelState();
            // delState 1 is sent as "del"; null and other values as "edit".
            remote.setAction(delState == null || delState.intValue() != 1 ? "edit" : "del");
            list.add(remote);
        }
        return list;
    }


    /**
     * Builds the remote friend. Numbers go out as decimal text, which toFriendModel reads back
     * leniently.
     */
    public static RemoteFriendModel toRemoteFriend(FriendModel friendModel) {
        RemoteFriendModel remoteFriendModel = new RemoteFriendModel();
        remoteFriendModel.setAddTime(friendModel.getAddTime());
        remoteFriendModel.setUpdateTime(String.valueOf(friendModel.getUpdateTime()));
        remoteFriendModel.setNickName(friendModel.getNickName());
        remoteFriendModel.setPhotoUrl(friendModel.getPhotoUrl());
        remoteFriendModel.setUserID(friendModel.getUserID());
        // calNumber goes out as text. toFriendModel turns "null" or other non-numeric text back
        // into 0.
        remoteFriendModel.setCalNumber(String.valueOf(friendModel.getCalNumber()));
        Integer deleteState = friendModel.getDeleteState();
        // Only deleteState 1 is sent as "del".
        remoteFriendModel.setAction((deleteState == null || deleteState.intValue() != 1) ? "edit" : "del");
        return remoteFriendModel;
    }


    /**
     * One remote friend per local one, in input order; exceptions are not caught.
     */
    public static List<RemoteFriendModel> toRemoteFriendList(List<FriendModel> list) {
        List<RemoteFriendModel> arrayList = new ArrayList<>();
        for (FriendModel friendModel : list) {
            arrayList.add(INSTANCE.toRemoteFriend(friendModel));
        }
        return arrayList;
    }




    /**
     * Builds the remote media entry. A null listingAddTime throws, and toRemoteMediaList does not
     * catch it.
     */
    public static RemoteScheduleMediaModule toRemoteMedia(ScheduleMediaModel local) {
        // 将本地的实体类转化为远程的实体类
        RemoteScheduleMediaModule temHolder = new RemoteScheduleMediaModule();
        String listingAddTimeText;
        // 赋值添加时间
        temHolder.setAddTime(String.valueOf(local.getAddTime()));
        // 赋值更新时间
        temHolder.setUpdateTime(String.valueOf(local.getUpdateTime()));
        // 赋值清单添加时间
        if (!Intrinsics.areEqual(local.getUseType(), "log") && String.valueOf(local.getListingAddTime()).length() == 13) {
            // For use types other than "log", a listingAddTime whose decimal text has 13
            // characters is formatted with timeFormat4 and "0" is appended. toScheduleMedia cuts
            // that character off again when the text is 18 characters long.
            listingAddTimeText = TimeUtils.INSTANCE.formatTime(local.getListingAddTime(), TimeUtils.timeFormat4) + "0";
        } else {
            // "log" entries and values of other lengths go out as plain digits. A null value
            // reaches longValue() and throws NullPointerException.
            listingAddTimeText = String.valueOf(local.getListingAddTime().longValue());
        }

        temHolder.setListingAddTime(listingAddTimeText);
        // 赋值服务端URL
        temHolder.setServerUrl(local.getServerUrl());
        // 赋值类型
        temHolder.setType(local.getType());
        // 赋值是否共享
        temHolder.setShared(local.getShared());
        // 赋值添加者的ID
        temHolder.setUserId(local.getUserId());
        // 赋值排序
        temHolder.setSortNum(local.getSortNum());
        // 赋值归属表类型
        temHolder.setForeignTableInt(local.getForeignTableInt());
        // 赋值使用类型
        temHolder.setUseType(local.getUseType());
        // 赋值日程子id
        String schedulerSubID = local.getSchedulerSubID();
        // A null sub-schedule ID is sent as "".
        if (schedulerSubID == null) {
            schedulerSubID = "";
        }

        temHolder.setSchedulerSubID(schedulerSubID);
        Integer delState = local.getDelState();

        String action;
        // Only delState 1 becomes "del".
        if (delState != null && delState == 1) {
            action = "del";
        } else {
            action = "edit";
        }


        temHolder.setAction(action);
        return temHolder;
    }


    @NonNull
    public static List<RemoteScheduleMediaModule> toRemoteMediaList(@NonNull List<ScheduleMediaModel> locals) {
        // A null list throws here.
        Intrinsics.checkNotNullParameter(locals, "locals");
        List<RemoteScheduleMediaModule> modules = new ArrayList<>();
        for (ScheduleMediaModel model : locals) {
            // toRemoteMedia returns a new object or throws, so the null check drops nothing. Its
            // exceptions are not caught and abort the list.
            RemoteScheduleMediaModule remote = INSTANCE.toRemoteMedia(model);
            if (remote != null) {
                modules.add(remote);
            }
        }
        return modules;
    }


    /**
     * 将SchedulePersonnelFinishedStateModel转化为远端实体类
     */
    public static RemoteScPersonFinishModel toRemotePersonFinish(SchedulePersonnelFinishedStateModel local) {
        // Builds the remote completion state for one participant.
        String listingAddTimeText;
        // 将本地的实体类转化为远程的实体类
        RemoteScPersonFinishModel temHolder = new RemoteScPersonFinishModel();
        // 赋值添加时间
        temHolder.setAddTime(local.getAddTime());
        // 赋值更新时间
        temHolder.setUpdateTime(String.valueOf(local.getUpdateTime()));
        // 赋值清单添加时间
        if (String.valueOf(local.getListingAddTime()).length() == 13) {
            // A 13-digit listingAddTime is formatted with timeFormat4 and "0" is appended;
            // toLocalPersonFinish strips it again when the text is 18 characters long. Unlike
            // toRemoteMedia, there is no "log" exception.
            listingAddTimeText = TimeUtils.INSTANCE.formatTime(local.getListingAddTime(), TimeUtils.timeFormat4) + "0";
        } else {
            // Other lengths go out as plain digits, and a null throws at longValue().
            listingAddTimeText = String.valueOf(local.getListingAddTime().longValue());
        }
        temHolder.setListingAddTime(listingAddTimeText);
        // 赋值操作者昵称
        temHolder.setNickName(local.getNickName());
        // 赋值角色
        temHolder.setRole(local.getRole());
        // 赋值用户是否完成日程 字符串
        temHolder.setFinishedStr(local.getFinishedStr());
        // 赋值用户是否删除该日程 字符串
        temHolder.setDeleteStr(local.getDeleteStr());

        temHolder.setPhotoUrl(local.getPhotoUrl());
        // 赋值参与人的id
        temHolder.setUserID(local.getUserID());
        Integer deleteState = local.getDeleteState();
        String action;
        // Only deleteState 1 is sent as "del".
        if (deleteState != null && deleteState == 1) {
            action = "del";
        } else {
            action = "edit";
        }

        temHolder.setAction(action);
        return temHolder;
    }


    /**
     * 同模型之间的转换
     * TargetRecordModel 在本地库和云端库之间的转换
     */
    public static RemoteTargetRecordModule toRemoteRecord(TargetRecordModel model) {
        // Builds the remote target record. Nulls are replaced with "" in every text field except
        // the times.
        RemoteTargetRecordModule remote = new RemoteTargetRecordModule();
        // Times go out as decimal text. toLocalRecord trims them and parses them back with
        // parseLong.
        remote.setAddTime(String.valueOf(model.getAddTime()));
        remote.setUpdateTime(String.valueOf(model.getUpdateTime()));
        remote.setCardTime(String.valueOf(model.getCardTime()));

        String content = model.getContent();
        // Null content, image URL, time-zone name and type are all sent as "".
        if (content == null) content = "";
        remote.setContent(content);

        String imageUrl = model.getImageUrl();
        if (imageUrl == null) imageUrl = "";
        remote.setImageUrl(imageUrl);

        Long targetIdValue = model.getTargetId();
        // targetId is required. A null throws from checkNotNull, and because toRemoteRecordList
        // has no try, the whole list fails.
        Intrinsics.checkNotNull(targetIdValue);
        String targetId = TimeUtils.INSTANCE.formatTime(targetIdValue, TimeUtils.timeFormat4);
        // One "0" is appended after the timeFormat4 text; toLocalRecord cuts off the last
        // character before parsing.
        remote.setTargetId(targetId + "0");

        String timeZoneName = model.getTimeZoneName();
        if (timeZoneName == null) timeZoneName = "";
        remote.setTimeZoneName(timeZoneName);

        String type = model.getType();
        if (type == null) type = "";
        remote.setType(type);

        // Only deleteState 1 is sent as "del".
        remote.setAction(model.getDeleteState() != null && model.getDeleteState().intValue() == 1 ? "del" : "edit");
        return remote;
    }


    @NonNull
    public static List<RemoteTargetRecordModule> toRemoteRecordList(@NonNull List<TargetRecordModel> localTargetRecordList) {
        // A null list throws here; there is no per-item try.
        Intrinsics.checkNotNullParameter(localTargetRecordList, "localTargetRecordList");
        ArrayList remoteRecordList = new ArrayList();
        for (TargetRecordModel record : localTargetRecordList) {
            remoteRecordList.add(INSTANCE.toRemoteRecord(record));
        }
        return remoteRecordList;
    }


    /**
     * Builds the remote schedule from the uncoming model. Null begin or end times throw, and
     * toRemoteSchedules does not catch that.
     */
    public static RemoteScheduleModule toRemoteSchedule(UncomingScheduleModel model) {
        RemoteScheduleModule schedule = new RemoteScheduleModule();
        // A 13-digit addTime is formatted with timeFormat4 and "0" appended, the 18-character form
        // toUncomingSchedule parses back. Other lengths go out as plain digits.
        schedule.setAddTime(String.valueOf(model.getAddTime()).length() == 13 ? TimeUtils.INSTANCE.formatTime(model.getAddTime(), TimeUtils.timeFormat4) + "0" : String.valueOf(model.getAddTime()));
        schedule.setListingContent(model.getListingContent());
        schedule.setListingNote(model.getListingNote());
        Long beginTime = model.getBeginTime();
        // Begin and end go out through formatMillisAsSeconds; the inbound side reads them with
        // parseSecondsToMillis.
        schedule.setBeginTime(DateFormatter.INSTANCE.formatMillisAsSeconds(beginTime));
        schedule.setEndTime(DateFormatter.INSTANCE.formatMillisAsSeconds(model.getEndTime()));
        ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
        // Both times are required here: checkNotNull throws for a null begin or end.
        Long l = model.getBeginTime();
        Intrinsics.checkNotNull(l);
        // beginTimeInit is the formatted value of ScheduleRepeatUtil.getStartOfDay for the begin
        // time, and endTimeInit the formatted value of getLastSecondOfDay for the end time.
        schedule.setBeginTimeInit(DateFormatter.INSTANCE.formatMillisAsSeconds(scheduleRepeatUtil.getStartOfDay(l)));
        Long endTime = model.getEndTime();
        Intrinsics.checkNotNull(endTime);
        schedule.setEndTimeInit(DateFormatter.INSTANCE.formatMillisAsSeconds(ScheduleRepeatUtil.INSTANCE.getLastSecondOfDay(endTime)));
        CharSequence it = model.getClassName();
        // An empty or null class name is sent as "无"; otherwise it is trimmed. toUncomingSchedule
        // turns "无" back into "".
        schedule.setClassName((it == null || it.length() == 0) ? "无" : StringsKt.trim(it).toString());
        Integer allDay = model.getAllDay();
        schedule.setAllDay(allDay);
        schedule.setRemind(model.getRemind());
        Integer repeatType = model.getRepeatType();
        schedule.setRepeatType(repeatType);
        schedule.setRepeatText(model.getRepeatText());
        // A null or 0 endRepeatDate is sent as "无"; otherwise it is formatted as yyyy-MM-dd, the
        // format toUncomingSchedule parses.
        schedule.setEndRepeatDate((model.getEndRepeatDate() == null || (model.getEndRepeatDate() != null && model.getEndRepeatDate().longValue() == 0)) ? "无" : TimeUtils.INSTANCE.formatTime(model.getEndRepeatDate(), "yyyy-MM-dd"));
        String bellString = model.getBellString();
        // "叮咚声-4s" is sent as "DefaultBell-4s", the reverse of the inbound mapping.
        if (Intrinsics.areEqual(bellString, "叮咚声-4s")) {
            bellString = "DefaultBell-4s";
        }
        schedule.setBellString(bellString);
        schedule.setBellType(model.getBellType());
        String text = model.getAllDayRemindTime();
        schedule.setAllDayRemindTime(text);
        String existId_getRemindTypeString = model.getRemindTypeString();
        // An empty remind type is sent as "无". For allDay 1 the text goes through
        // DateFormatter.getAllDayRemindText with allDayRemindTime and Locale.CHINA, and a null
        // allDayRemindTime fails checkNotNull. Other schedules send the text unchanged.
        if (existId_getRemindTypeString == null || existId_getRemindTypeString.length() == 0) {
            schedule.setRemindTypeString("无");
        } else if (allDay == null || allDay.intValue() != 1) {
            schedule.setRemindTypeString(existId_getRemindTypeString);
        } else {
            Intrinsics.checkNotNull(text);
            Locale locale = Locale.CHINA;
            Intrinsics.checkNotNullExpressionValue(locale, "CHINA");
            schedule.setRemindTypeString(DateFormatter.INSTANCE.getAllDayRemindText(existId_getRemindTypeString, text, locale));
        }
        // When isShared() equals "1", finishedListingDateString is left unset on the remote
        // schedule.
        if (!Intrinsics.areEqual(model.isShared(), "1")) {
            schedule.setFinishedListingDateString(model.getFinishedListingDateString());
        }
        schedule.setAllDeleteListingDateString(model.getAllDeleteListingDateString());
        Integer deleteState = model.getDeleteState();
        // deleteState 0 or null gives "edit", 1 gives "del", 2 gives "recycle", and any other
        // value stays "edit".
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
        // A state equal to SyncState.CANCEL_RECYCLE replaces whatever action was chosen with
        // "cancelrecycle".
        if (state != null && state.intValue() == SyncState.CANCEL_RECYCLE.getValue()) {
            schedule.setAction("cancelrecycle");
        }
        // createTime goes out as sortTime; null or 0 is sent as "0", which the inbound side reads
        // as 0.
        schedule.setSortTime(model.getCreateTime() == null || (model.getCreateTime() != null && model.getCreateTime().longValue() == 0) ? "0" : String.valueOf(model.getCreateTime()));
        // A null or 0 updateTime uses TimeUtils' current time. The value is formatted with
        // timeFormat4 in the timePattern zone and "0" is appended.
        if (model.getUpdateTime() == null || (model.getUpdateTime() != null && model.getUpdateTime().longValue() == 0)) {
            schedule.setUpdateTime(TimeUtils.INSTANCE.formatTimeInZone(TimeUtils.INSTANCE.getNowMillis(), TimeUtils.timeFormat4, timePattern) + "0");
        } else {
            schedule.setUpdateTime(TimeUtils.INSTANCE.formatTimeInZone(model.getUpdateTime(), TimeUtils.timeFormat4, timePattern) + "0");
        }
        schedule.setNotEnd(model.getNotEnd());
        schedule.setUserID(model.getUserId());
        schedule.setMonthBackground(model.getMonthBackground());
        schedule.setPriorityType(model.getPriorityType());
        String customRepeatString = model.getCustomRepeatString();
        schedule.setCustomRepeatString(customRepeatString == null ? "" : customRepeatString);
        schedule.setTimeZoneName(model.getTimeZoneName());
        // fixedTime becomes true only when it equals the Integer 1.
        schedule.setFixedTime(Intrinsics.areEqual((Object) model.getFixedTime(), (Object) 1));
        schedule.setExecutorID(model.getExecutorId());
        return schedule;
    }


    /**
     * Builds the remote schedule from ScheduleModel. toRemoteScheduleList catches whatever this
     * throws and skips the schedule.
     */
    public static RemoteScheduleModule toRemoteSchedule(ScheduleModel table) {
        RemoteScheduleModule remote = new RemoteScheduleModule();
        // A 13-digit addTime is formatted with timeFormat4 and "0" is appended; toScheduleModel
        // strips that character from the 18-character form. Other lengths go out as digits, and a
        // null throws at longValue().
        if (String.valueOf(table.getAddTime()).length() == 13) {
            remote.setAddTime(TimeUtils.INSTANCE.formatTime(table.getAddTime(), TimeUtils.timeFormat4) + "0");
        } else {
            remote.setAddTime(String.valueOf(table.getAddTime().longValue()));
        }
        // longRemind goes out as text; toScheduleModel reads it back with toIntOrNull and uses 0
        // for non-integer text.
        remote.setLongRemind(String.valueOf(table.getLongRemind()));
        remote.setListingContent(table.getListingContent());
        remote.setListingNote(table.getListingNote());
        Long beginTime = table.getBeginTime();
        remote.setBeginTime(DateFormatter.INSTANCE.formatMillisAsSeconds(beginTime));
        remote.setEndTime(DateFormatter.INSTANCE.formatMillisAsSeconds(table.getEndTime()));
        // The begin and end times are passed to ScheduleRepeatUtil as they are, with no explicit
        // null check in this overload.
        remote.setBeginTimeInit(DateFormatter.INSTANCE.formatMillisAsSeconds(
                ScheduleRepeatUtil.INSTANCE.getStartOfDay(table.getBeginTime())
        ));
        remote.setEndTimeInit(DateFormatter.INSTANCE.formatMillisAsSeconds(
                ScheduleRepeatUtil.INSTANCE.getLastSecondOfDay(table.getEndTime())
        ));
        CharSequence className = table.getClassName();
        // A non-empty class name is trimmed; a null or empty one is sent as "无".
        remote.setClassName(className != null && className.length() != 0 ? StringsKt.trim(className).toString() : "无");
        Integer allDay = table.getAllDay();
        remote.setAllDay(allDay);
        remote.setRemind(table.getRemind());
        Integer repeatType = table.getRepeatType();
        remote.setRepeatType(repeatType);
        remote.setExecutorID(table.getExecutorId());
        remote.setRepeatText(table.getRepeatText());
        Long endRepeatDate = table.getEndRepeatDate();
        // A null or 0 end date is sent as "无"; otherwise it is formatted as yyyy-MM-dd.
        if (endRepeatDate != null && endRepeatDate.longValue() != 0L) {
            remote.setEndRepeatDate(TimeUtils.INSTANCE.formatTime(endRepeatDate, "yyyy-MM-dd"));
        } else {
            remote.setEndRepeatDate("无");
        }
        String bellString = table.getBellString();
        // The local bell name "叮咚声-4s" goes out as "DefaultBell-4s"; other names pass through.
        remote.setBellString(Objects.equals(bellString, "叮咚声-4s") ? "DefaultBell-4s" : bellString);
        remote.setBellType(table.getBellType());
        String allDayRemindTime = table.getAllDayRemindTime();
        remote.setAllDayRemindTime(allDayRemindTime);

        String remindTypeString = table.getRemindTypeString();
        // An empty or null remind type is sent as "无". For allDay 1 the text is rebuilt by
        // getAllDayRemindText with allDayRemindTime and Locale.CHINA; for other schedules it is
        // sent unchanged.
        if (remindTypeString != null && remindTypeString.length() != 0) {
            if (allDay != null && allDay.intValue() == 1) {
                remote.setRemindTypeString(DateFormatter.INSTANCE.getAllDayRemindText(
                        remindTypeString,
                        allDayRemindTime, Locale.CHINA
                ));
            } else {
                remote.setRemindTypeString(remindTypeString);
            }
        } else {
            remote.setRemindTypeString("无");
        }

        // Shared schedules (isShared() equal to "1") send no finished list. For repeatType 10, the
        // list is only the begin date as yyyyMMdd when finished is 1, and "" otherwise. Other
        // types send the stored list. This pairs with toScheduleModel, which cuts the list down to
        // the begin date.
        if (!Objects.equals(table.isShared(), "1")) {
            if (repeatType != null && repeatType.intValue() == 10) {
                Integer finished = table.getFinished();
                if (finished != null && finished.intValue() == 1) {
                    remote.setFinishedListingDateString(TimeUtils.INSTANCE.formatTime(beginTime, "yyyyMMdd"));
                } else {
                    remote.setFinishedListingDateString("");
                }
            } else {
                remote.setFinishedListingDateString(table.getFinishedListingDateString());
            }
        }
        remote.setAllDeleteListingDateString(table.getAllDeleteListingDateString());
        // deleteState 0 sends DEFAULT's action, 1 DELETE's, 2 RECYCLE's, and null or any other
        // value DEFAULT's.
        Integer deleteState = table.getDeleteState();
        if (deleteState != null && deleteState.intValue() == 0) {
            remote.setAction(DeleteState.DEFAULT.getAction());
        } else if (deleteState != null && deleteState.intValue() == 1) {
            remote.setAction(DeleteState.DELETE.getAction());
        } else if (deleteState != null && deleteState.intValue() == 2) {
            remote.setAction(DeleteState.RECYCLE.getAction());
        } else {
            remote.setAction(DeleteState.DEFAULT.getAction());
        }
        //取消回收站状态的数据使用 cancelrecycle 动作
        Integer state = table.getState();
        if (state != null && state.intValue() == SyncState.CANCEL_RECYCLE.getValue()) {
            remote.setAction("cancelrecycle");
        }

        Long createTime = table.getCreateTime();
        // createTime goes out as sortTime; null or 0 is sent as "0".
        remote.setSortTime(createTime != null && createTime.longValue() != 0L ? String.valueOf(createTime) : "0");
        //判断是否使用本地更新时间
        Long updateTime = table.getUpdateTime();
        // A null or 0 updateTime uses the current time; either way the value is formatted with
        // timeFormat4 in the timePattern zone and "0" is appended.
        if (updateTime == null || updateTime.longValue() == 0L) {
            remote.setUpdateTime(TimeUtils.INSTANCE.formatTimeInZone(
                    TimeUtils.INSTANCE.getNowMillis(),
                    TimeUtils.timeFormat4,
                    timePattern
            ) + "0");
        } else {
            remote.setUpdateTime(TimeUtils.INSTANCE.formatTimeInZone(
                    updateTime,
                    TimeUtils.timeFormat4,
                    timePattern
            ) + "0");
        }
        remote.setNotEnd(table.getNotEnd());
        remote.setMonthBackground(table.getMonthBackground());
        remote.setPriorityType(table.getPriorityType());
        String customRepeatString = table.getCustomRepeatString();
        remote.setCustomRepeatString(customRepeatString != null ? customRepeatString : "");
        Integer autoPutOff = table.getAutoPutOff();
        // The integer flags autoPutOff, buildCron and fixedTime become booleans: only a value of 1
        // gives true.
        remote.setAutoPutOff(autoPutOff != null && autoPutOff.intValue() == 1);
        remote.setRole(table.getRole());
        remote.setUserID(table.getUserId());
        remote.setOriBeginTime(DateFormatter.INSTANCE.formatMillisAsSeconds(table.getOriBeginTime()));
        remote.setOriEndTime(DateFormatter.INSTANCE.formatMillisAsSeconds(table.getOriEndTime()));
        Integer buildCron = table.getBuildCron();
        remote.setBuildCron(buildCron != null && buildCron.intValue() == 1);
        Integer fixedTime = table.getFixedTime();
        remote.setFixedTime(fixedTime != null && fixedTime.intValue() == 1);
        remote.setTimeZoneName(table.getTimeZoneName());
        remote.setSelectedCustomRemindTypeString(table.getSelectedCustomRemindTypeString());
        return remote;
    }


    @NonNull
    public static List<RemoteScheduleModule> toRemoteScheduleList(@NonNull List<ScheduleModel> localScheduleList) {
        // Builds the list in input order, skipping schedules whose conversion throws.
        List<RemoteScheduleModule> remoteScheduleList = new ArrayList<>();
        Iterator localIterator = localScheduleList.iterator();

        while(localIterator.hasNext()) {
            ScheduleModel schedule = (ScheduleModel)localIterator.next();

            // A schedule whose conversion throws is left out: the stack trace is printed, and the
            // schedule is passed to Logger.log under the "DataTransform" tag through a lambda. The
            // rest still convert.
            try {
                remoteScheduleList.add(INSTANCE.toRemoteSchedule(schedule));

            } catch (Exception e) {
                e.printStackTrace();
                Logger.log("DataTransform", () -> schedule);
            }
        }

        return remoteScheduleList;
    }


    @NonNull
    public static List<RemoteScheduleModule> toRemoteSchedules(@NonNull List<UncomingScheduleModel> localScheduleList) {
        Intrinsics.checkNotNullParameter(localScheduleList, "localScheduleList");
        // There is no per-item try. One failing schedule, such as one with a null begin or end
        // time, throws out and no list is returned.
        List<RemoteScheduleModule> arrayList = new ArrayList<>();
        for (UncomingScheduleModel it : localScheduleList) {
            arrayList.add(INSTANCE.toRemoteSchedule(it));
        }
        return arrayList;
    }


    @NonNull
    public static List<RemoteSortTargetModel> toRemoteSortList(@NonNull List<TargetSortModel> localList) {
        // Local target sort entries in remote form, in input order, with entries that fail left
        // out.
        Intrinsics.checkNotNullParameter(localList, "localList");
        ArrayList remoteSortList = new ArrayList();
        for (TargetSortModel localSort : localList) {
            // Each entry has its own try; its empty catch skips the entry.
            try {
                RemoteSortTargetModel remoteSort = new RemoteSortTargetModel();
                // sortId goes out as addTime, and toTargetSort reads addTime back into sortId.
                remoteSort.setAddTime(localSort.getSortId());
                remoteSort.setUpdateTime(String.valueOf(localSort.getUpdateTime()));
                Integer sort = localSort.getSort();
                String sortString;
                // A null sort is sent as "". toTargetSort reads "" back as -1, because toIntOrNull
                // finds no number.
                if (sort == null || (sortString = sort.toString()) == null) {
                    sortString = "";
                }
                remoteSort.setSortString(sortString);
                TimeUtils timeUtils = TimeUtils.INSTANCE;
                Long targetId = localSort.getTargetId();
                Intrinsics.checkNotNull(targetId);
                // targetId is required, and a null one skips the entry. The timeFormat4 text gets
                // "0" appended; toTargetSort drops the last character and parses the rest.
                remoteSort.setListingAddTime(timeUtils.formatTime(targetId, TimeUtils.timeFormat4) + "0");
                // Only deleteState 1 is sent as "del".
                remoteSort.setAction(localSort.getDeleteState() != null && localSort.getDeleteState().intValue() == 1 ? "del" : "edit");
                remoteSortList.add(remoteSort);
            } catch (Exception unused) {
            }
        }
        return remoteSortList;
    }


    @NonNull
    public static List<RemoteListSortModel> toRemoteSortList2(@NonNull List<ListSortModel> localList) {
        // Local list sort entries in remote form, in input order.
        List<RemoteListSortModel> remoteScheduleList = new ArrayList<>();
        for (ListSortModel item : localList) {
            // Each entry has its own try; an entry that throws is left out silently.
            try {

                RemoteListSortModel temHolder = new RemoteListSortModel();
                // 赋值添加时间
                Long addTime = item.getAddTime();
                // A null addTime is sent as "".
                String addTimeText = addTime != null ? addTime.toString() : "";
                temHolder.setAddTime(addTimeText);
                // 赋值更新时间
                temHolder.setUpdateTime(String.valueOf(item.getUpdateTime()));
                // 赋值排序字符串
                String sortString = item.getSortString();
                // A null sort string is sent as "".
                if (sortString == null) {
                    sortString = "";
                }
                temHolder.setSortString(sortString);

                Integer deleteState = item.getDeleteState();
                String action;
                // Only deleteState 1 is sent as "del".
                if (deleteState != null && deleteState == 1) {
                    action = "del";
                } else {
                    action = "edit";
                }

                temHolder.setAction(action);

                //分类
                String sortType = item.getSortType();
                // A null sort type is sent as "".
                if (sortType == null) {
                    sortType = "";
                }

                temHolder.setSortType(sortType);

                remoteScheduleList.add(temHolder);
            } catch (Exception e) {
                // 字段为null或者字段值不对时会有异常，跳过该条
            }
        }

        return remoteScheduleList;
    }


    @NonNull
    public static List<RemoteSortScheduleChildModel> toRemoteSortScheduleChildList(@NonNull List<SortScheduleChildModel> localList) {
        // A null list throws here; entries that fail are skipped.
        Intrinsics.checkNotNullParameter(localList, "localList");
        List<RemoteSortScheduleChildModel> list = new ArrayList<>();
        for (SortScheduleChildModel model : localList) {
            try {
                RemoteSortScheduleChildModel remote = new RemoteSortScheduleChildModel();
                remote.setAddTime(model.getAddTime());
                TimeUtils dateUtils = TimeUtils.INSTANCE;
                Long updateTime = model.getUpdateTime();
                // updateTime is formatted with formatTime, which takes no zone, and "0" is
                // appended. A null updateTime formats 0 instead of the current time.
                // toLocalSortScheduleChild parses the 18-character form back with parseTimeMillis,
                // also without a zone.
                remote.setUpdateTime(dateUtils.formatTime(updateTime != null ? updateTime.longValue() : 0L, TimeUtils.timeFormat4) + "0");
                String sortString = model.getSortString();
                if (sortString == null) {
                    sortString = "";
                }
                remote.setSortString(sortString);
                // listingAddTime and secondChildID pass through unchanged.
                remote.setListingAddTime(model.getListingAddTime());
                Integer deleteState = model.getDeleteState();
                // Only deleteState 1 is sent as "del".
                remote.setAction((deleteState != null && deleteState.intValue() == 1) ? "del" : "edit");
                remote.setSecondChildID(model.getSecondChildID());
                list.add(remote);
            } catch (Exception e) {
            }
        }
        return list;
    }


    @NonNull
    public static List<RemoteSortScheduleModule> toRemoteSortScheduleList(@NonNull List<SortScheduleModel> localList) {
        Intrinsics.checkNotNullParameter(localList, "localList");
        // A null list throws here; entries that fail are skipped.
        List<RemoteSortScheduleModule> modules = new ArrayList<>();
        for (SortScheduleModel model : localList) {
            try {
                RemoteSortScheduleModule remote = new RemoteSortScheduleModule();
                // Times go out through String.valueOf, so null becomes "null". toLocalSortSchedule
                // reads that text back as null with toLongOrNull.
                remote.setAddTime(String.valueOf(model.getAddTime()));
                remote.setUpdateTime(String.valueOf(model.getUpdateTime()));
                // Null date and sort strings are sent as "".
                String dateString = model.getDateString();
                if (dateString == null) {
                    dateString = "";
                }
                remote.setDateString(dateString);
                String sortString = model.getSortString();
                if (sortString == null) {
                    sortString = "";
                }
                remote.setSortString(sortString);
                Integer deleteState = model.getDeleteState();
                // Only deleteState 1 is sent as "del".
                remote.setAction((deleteState != null && deleteState.intValue() == 1) ? "del" : "edit");
                modules.add(remote);
            } catch (Exception e) {
            }
        }
        return modules;
    }


    @NonNull
    public static List<RemoteSortScheduleChildModel> toRemoteSortUncomingChildList(@NonNull List<SortUncomingChildModel> localList) {
        Intrinsics.checkNotNullParameter(localList, "localList");
        // Same conversion as toRemoteSortScheduleChildList, for SortUncomingChildModel.
        List<RemoteSortScheduleChildModel> remoteList = new ArrayList<>();
        for (SortUncomingChildModel model : localList) {
            try {
                RemoteSortScheduleChildModel item = new RemoteSortScheduleChildModel();
                item.setAddTime(model.getAddTime());
                TimeUtils dateUtils = TimeUtils.INSTANCE;
                Long updateTime = model.getUpdateTime();
                // The zone-less timeFormat4 text gets "0" appended, and a null updateTime formats
                // 0. toLocalSortChild parses the 18-character form back.
                item.setUpdateTime(dateUtils.formatTime(updateTime != null ? updateTime.longValue() : 0L, TimeUtils.timeFormat4) + "0");
                String sortString = model.getSortString();
                if (sortString == null) {
                    sortString = "";
                }
                item.setSortString(sortString);
                item.setListingAddTime(model.getListingAddTime());
                item.setSecondChildID(model.getSecondChildID());
                Integer deleteState = model.getDeleteState();
                item.setAction((deleteState != null && deleteState.intValue() == 1) ? "del" : "edit");
                remoteList.add(item);
            } catch (Exception e) {
            }
        }
        return remoteList;
    }


    @NonNull
    public static List<RemoteSortUncomingModule> toRemoteSortUncomingList(@NonNull List<SortUncomingModel> localList) {
        Intrinsics.checkNotNullParameter(localList, "localList");
        // A null list throws here; entries that fail are skipped.
        List<RemoteSortUncomingModule> modules = new ArrayList<>();
        for (SortUncomingModel model : localList) {
            try {
                RemoteSortUncomingModule remote = new RemoteSortUncomingModule();
                // Times go out through String.valueOf; toLocalSortUncoming reads them back with
                // toLongOrNull.
                remote.setAddTime(String.valueOf(model.getAddTime()));
                remote.setUpdateTime(String.valueOf(model.getUpdateTime()));
                String sortString = model.getSortString();
                if (sortString == null) {
                    sortString = "";
                }
                remote.setSortString(sortString);
                Integer deleteState = model.getDeleteState();
                remote.setAction((deleteState != null && deleteState.intValue() == 1) ? "del" : "edit");
                modules.add(remote);
            } catch (Exception e) {
            }
        }
        return modules;
    }


    @NonNull
    public static List<RemoteSticker> toRemoteStickerList(@NonNull List<StickerModel> locals) {
        Intrinsics.checkNotNullParameter(locals, "locals");
        // A null list throws here. There is no per-item try, so one failing sticker aborts the
        // list.
        List<RemoteSticker> remotes = new ArrayList<>();
        for (StickerModel model : locals) {
            RemoteSticker remote = new RemoteSticker();
            remote.setAddTime(model.getAddTime());
            // Location and date go out through String.valueOf, so null becomes "null".
            // toLocalSticker reads that text back as location 1 and as a null date.
            remote.setStickerLocation(String.valueOf(model.getStickerLocation()));
            remote.setStickerDateStr(String.valueOf(model.getStickerDateStr()));
            remote.setStickerType(model.getStickerType());
            remote.setStickerName(model.getStickerName());
            remote.setUpdateTime(String.valueOf(model.getUpdateTime()));
            // The local stickerDate goes out as stickerDayString, which toLocalSticker stores
            // directly when it is not blank.
            remote.setStickerDayString(model.getStickerDate());
            Integer deleteState = model.getDeleteState();
            // Only deleteState 1 is sent as "del".
            remote.setAction((deleteState != null && deleteState.intValue() == 1) ? "del" : "edit");
            remotes.add(remote);
        }
        return remotes;
    }

   /**
    * Builds the remote config entry.
    */
   public static RemoteSystemConfigModule toRemoteSystemConfig(SystemConfigModel local) {
      RemoteSystemConfigModule remote = new RemoteSystemConfigModule();
      remote.setConfigKey(local.getConfigKey());
      remote.setConfigContent(local.getConfigContent());
      // updateTime goes out through String.valueOf. toLocalSystemConfig needs decimal text back,
      // so the entry is returned as null when the value was null.
      remote.setUpdateTime(String.valueOf(local.getUpdateTime()));
      Integer deleteState = local.getDeleteState();
      // Only deleteState 1 is sent as "del".
      remote.setAction(deleteState != null && deleteState == 1 ? "del" : "edit");
      return remote;
   }


    @NonNull
    public static List<RemoteSystemConfigModule> toRemoteSystemConfigList(@NonNull List<SystemConfigModel> locals) {
        // A null list throws here. toRemoteSystemConfig has no try, so its exceptions abort the
        // list.
        Intrinsics.checkNotNullParameter(locals, "locals");
        List<RemoteSystemConfigModule> modules = new ArrayList<>();
        for (SystemConfigModel model : locals) {
            modules.add(INSTANCE.toRemoteSystemConfig(model));
        }
        return modules;
    }

  
   /**
    * Builds the remote tag-person entry.
    */
   public static RemoteTagAssPersonModel toRemoteTagAssPerson(TagAssociatedPersonnelModel local) {
      RemoteTagAssPersonModel remote = new RemoteTagAssPersonModel();
      remote.setAddTime(local.getAddTime());
      // updateTime goes out as text; toLocalTagAssPerson reads "null" or other non-numeric text
      // back as 0.
      remote.setUpdateTime(String.valueOf(local.getUpdateTime()));
      remote.setNickName(local.getNickName());
      remote.setClassAddTime(local.getClassAddTime());
      remote.setPhotoUrl(local.getPhotoUrl());
      remote.setUserID(local.getUserID());
      remote.setRole(local.getRole());
      Integer deleteState = local.getDeleteState();
      // Only deleteState 1 is sent as "del".
      remote.setAction(deleteState != null && deleteState == 1 ? "del" : "edit");
      return remote;
   }


   @NonNull
   public static List<RemoteTagAssPersonModel> toRemoteTagAssPersons(@NonNull List<TagAssociatedPersonnelModel> locals) {
      // A null list throws here; the result has one entry per input, in input order.
      Intrinsics.checkNotNullParameter(locals, "locals");
      List result = new ArrayList();
      Iterator iterator = locals.iterator();

      while(iterator.hasNext()) {
         TagAssociatedPersonnelModel model = (TagAssociatedPersonnelModel)iterator.next();
         DataTransform transform = INSTANCE;
         result.add(transform.toRemoteTagAssPerson(model));
      }

      return result;
   }


    /**
     * Builds the remote tag type. It has no try, so its exceptions reach the caller.
     */
    public static RemoteScheduleTagTypeModule toRemoteTagType(ScheduleTagTypeModel localTagType) {
        RemoteScheduleTagTypeModule remoteTagType = new RemoteScheduleTagTypeModule();
        String addTime = localTagType.getAddTime();
        // addTime is trimmed; a null one stays null.
        remoteTagType.setAddTime(addTime != null ? StringsKt.trim(addTime).toString() : null);
        remoteTagType.setClassName(localTagType.getClassName());
        String classLogo = localTagType.getClassLogo();
        // A trailing "_New" is removed from classLogo, so "work_New" goes out as "work".
        // classLogoNew is sent unchanged.
        remoteTagType.setClassLogo(classLogo != null ? StringsKt.removeSuffix(classLogo, "_New") : null);
        remoteTagType.setClassLogoNew(localTagType.getClassLogoNew());
        remoteTagType.setClassLogoBackground(localTagType.getClassLogoBackground());
        remoteTagType.setSortNum(localTagType.getSortNum());
        Long updateTime = localTagType.getUpdateTime();
        remoteTagType.setRole(localTagType.getRole());
        remoteTagType.setShared(localTagType.getShared());
        // A null or 0 updateTime uses the current time; the value is formatted with timeFormat4 in
        // the timePattern zone and "0" is appended.
        if (updateTime == null || updateTime.longValue() == 0) {
            TimeUtils dateUtils = TimeUtils.INSTANCE;
            remoteTagType.setUpdateTime(dateUtils.formatTimeInZone(dateUtils.getNowMillis(), TimeUtils.timeFormat4, timePattern) + "0");
        } else {
            remoteTagType.setUpdateTime(TimeUtils.INSTANCE.formatTimeInZone(updateTime, TimeUtils.timeFormat4, timePattern) + "0");
        }
        // allowDelete is always sent as 0.
        remoteTagType.setAllowDelete(0);
        Integer state = localTagType.getState();
        int value = SyncState.DELETE.getValue();
        // "del" is sent only when state equals SyncState.DELETE, which is where toLocalTagType
        // stores a remote "del".
        remoteTagType.setAction((state != null && state.intValue() == value) ? "del" : "edit");
        return remoteTagType;
    }


   /**
    * Builds the remote target. A null addTime throws, and toRemoteTargets has no try to catch it.
    */
   public static RemoteTargetModule toRemoteTarget(TargetModel local) {
      RemoteTargetModule remote = new RemoteTargetModule();
      Long addTime = local.getAddTime();
      Intrinsics.checkNotNull(addTime);
      // The timeFormat4 text gets "0" appended; toLocalTarget drops the last character and parses
      // the rest.
      remote.setAddTime(TimeUtils.INSTANCE.formatTime(addTime, TimeUtils.timeFormat4)+"0");
      remote.setTitle(local.getTitle());
      remote.setDescribe(local.getDescribe());
      remote.setLogo(local.getLogo());
      
      // beginTime goes out through formatMillisAsSeconds, and toLocalTarget reads it back through
      // parseSecondsToMillis.
      remote.setBeginTime(DateFormatter.INSTANCE.formatMillisAsSeconds(local.getBeginTime()));

      Long endTime = local.getEndTime();
      // A real endTime goes out in seconds with notEnd 0. Null or 0 is sent as the fixed text
      // "64092211200.000000" with notEnd 1, which toLocalTarget turns back into 0.
      if (   endTime != null&&endTime!=0L) {
    	  remote.setEndTime(DateFormatter.INSTANCE.formatMillisAsSeconds(endTime));
         remote.setNotEnd(0);
      } else {
    	  remote.setEndTime("64092211200.000000");
    	  remote.setNotEnd(1);
      }
      Long forcedEndTime = local.getForcedEndTime();
      
      // 将毫秒转为秒（如果有值的话）
      if (forcedEndTime != null&&forcedEndTime!=0L) {
    	  remote.setForcedEndTime(DateFormatter.INSTANCE.formatMillisAsSeconds(forcedEndTime));
      }else{
    	  // A null or 0 forcedEndTime goes out as "64092268799.000000", which toLocalTarget reads
    	  // back as 0.
    	  remote.setForcedEndTime("64092268799.000000");
      }
      // Punch-card begin and end strings are always sent as "", and a null date string as "".
      remote.setPunchCardBeginTimeStr("");
      remote.setPunchCardEndTimeStr("");
      String punchCardDateString = local.getPunchCardDateString();
      remote.setPunchCardDateString(punchCardDateString == null ? "" : punchCardDateString);
      
      remote.setRemind(local.getRemind());
      remote.setRemindString(local.getRemindString());
      // A null time-zone name is sent as "".
      remote.setTimeZoneName(local.getTimeZoneName()==null?"":local.getTimeZoneName());
     
      Integer focusEnabled = local.getFocusEnabled();
      // A null focusEnabled is sent as 0.
      remote.setFocusEnabled(focusEnabled == null ? 0 : focusEnabled);
    String jsonString = local.getRepeatString();
    
    try {
     
    	  Gson gson=new Gson();
          RemoteTargetRepeateBean bean = new RemoteTargetRepeateBean();
          // The stored repeat JSON is first read as TargetRepeateBean. Each null field is filled
          // with the same defaults toLocalTarget uses: "1" for both random counts, "1" to "31" for
          // month days, "1" to "7" for weekdays, and the weekly-regular type.
          TargetRepeateBean bbean=gson.fromJson(   jsonString,TargetRepeateBean.class);
        
          bean.setMonthlyRandom(bbean.getMonthlyRandom() == null?"1":bbean.getMonthlyRandom());
          bean.setMonthlyRegular(bbean.getMonthlyRegular() == null?new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"}:bbean.getMonthlyRegular());
          bean.setWeeklyRandom(bbean.getWeeklyRandom() == null?"1":bbean.getWeeklyRandom());
          bean.setWeeklyRegular(bbean.getWeeklyRegular() == null?new String[]{"1", "2", "3", "4", "5", "6", "7"}:bbean.getWeeklyRegular());
          bean.setTargetRepeatType(bbean.getTargetRepeatType() == null? String.valueOf(TargetRepeatType.TargetRepeatTypeWeeklyRegular.getValue()): bbean.getTargetRepeatType());
          remote.setRepeatString(gson.toJson(bean));

		} catch (Exception e) {
			// If that parse or copy throws, the same JSON is tried again as
			// RemoteTargetRepeateBean with the same defaults.
			e.printStackTrace();
			Gson gson=new Gson();
			try{
				RemoteTargetRepeateBean bean = new RemoteTargetRepeateBean();
				RemoteTargetRepeateBean bbean=gson.fromJson(   jsonString,RemoteTargetRepeateBean.class);

		          bean.setMonthlyRandom(bbean.getMonthlyRandom() == null?"1":bbean.getMonthlyRandom());
		          bean.setMonthlyRegular(bbean.getMonthlyRegular() == null?new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"}:bbean.getMonthlyRegular());
		          bean.setWeeklyRandom(bbean.getWeeklyRandom() == null?"1":bbean.getWeeklyRandom());
		          bean.setWeeklyRegular(bbean.getWeeklyRegular() == null?new String[]{"1", "2", "3", "4", "5", "6", "7"}:bbean.getWeeklyRegular());
		          bean.setTargetRepeatType(bbean.getTargetRepeatType() == null? String.valueOf(TargetRepeatType.TargetRepeatTypeWeeklyRegular.getValue()): bbean.getTargetRepeatType());
		          remote.setRepeatString(gson.toJson(bean));
		     
			}catch(Exception x){
				// When both attempts fail (for example a null repeatString, where fromJson returns
				// null and the getter call throws), the fully default bean is sent.
				RemoteTargetRepeateBean bean = new RemoteTargetRepeateBean();
		         bean.setTargetRepeatType(String.valueOf(TargetRepeatType.TargetRepeatTypeWeeklyRegular.getValue()));
		         bean.setWeeklyRegular(new String[]{"1", "2", "3", "4", "5", "6", "7"});
		         bean.setWeeklyRandom("1");
		         bean.setMonthlyRandom("1");
		         bean.setMonthlyRegular(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31"});
		        remote.setRepeatString(  gson.toJson(bean));
			}
				
		}
    String bellString = local.getBellString();
    // "叮咚声-4s" goes out as "DefaultBell-4s".
    remote.setBellString(Intrinsics.areEqual(bellString, "叮咚声-4s")? "DefaultBell-4s": bellString);
    remote.setBellType(local.getBellType());
    Long localUpdateTime = local.getUpdateTime();
    
    // A null or 0 updateTime becomes the current time. It is then formatted with timeFormat4 in
    // the timePattern zone and "0" is appended.
    localUpdateTime = localUpdateTime ==null||localUpdateTime==0?null: localUpdateTime;
    if(localUpdateTime==null){
    	localUpdateTime= TimeUtils.INSTANCE.getNowMillis();
    }
    remote.setUpdateTime(  TimeUtils.INSTANCE.formatTimeInZone(localUpdateTime, TimeUtils.timeFormat4, timePattern)+"0");
    remote.setFinished(local.getFinished());
    Integer totalTargetDays = local.getTotalTargetDays();
    // totalTargetDays is widened to long; null stays null. toLocalTarget clamps it back into int
    // range.
    remote.setTotalTargetDays( totalTargetDays != null ? (long) totalTargetDays : null);
    remote.setCurrentTargetDays(local.getCurrentTargetDays());
    // sortingNum is always sent as 0.
    remote.setSortingNum(0);
    remote.setLogoNew(local.getLogoNew());
    remote.setLogoBackground(local.getLogoBackground());
    remote.setPriorityType(local.getPriorityType());
    Integer deleteState = local.getDeleteState();
    // Only deleteState 1 is sent as "del".
    remote.setAction(deleteState != null && deleteState == 1 ? "del" : "edit");
    return remote;
   }


   /**
    * Builds the remote count record. A null targetID throws.
    */
   public static RemoteTargetCountRecordModule toRemoteTargetCountRecord(TargetCountRecordModel local) {
      RemoteTargetCountRecordModule remote = new RemoteTargetCountRecordModule();
      remote.setAddTime(String.valueOf(local.getAddTime()));
      remote.setUpdateTime(String.valueOf(local.getUpdateTime()));
      String countRuleType = local.getCountRuleType();
      // A null or empty count rule is sent as "4000", the same default toLocalCountRecord uses.
      remote.setCountRule(countRuleType == null || countRuleType.length() == 0 ? "4000" : countRuleType);
      // Values go out through String.valueOf. toLocalCountRecord turns "null" into a parse failure
      // that drops the record, while a blank value becomes 0.
      remote.setCurrentValue(String.valueOf(local.getCurrentValue()));
      remote.setMaxValue(String.valueOf(local.getMaxValue()));
      remote.setTimeRecord(local.getTimeRecord());
      remote.setRecordDate(local.getRecordDate());
      remote.setUnitValue(local.getUnitValue());
      Long targetID = local.getTargetID();
      Intrinsics.checkNotNull(targetID);
      // The timeFormat4 text gets "0" appended; toLocalCountRecord drops it.
      remote.setTargetId(TimeUtils.INSTANCE.formatTime(targetID, TimeUtils.timeFormat4)+"0");
      Integer deleteState = local.getDeleteState();
      // Only deleteState 1 is sent as "del".
      remote.setAction(deleteState != null && deleteState == 1 ? "del" : "edit");
      return remote;
   }


   @NonNull
   public static List<RemoteTargetCountRecordModule> toRemoteTargetCountRecords(@NonNull List<TargetCountRecordModel> local) {
      // A null list throws here.
      Intrinsics.checkNotNullParameter(local, "local");
      List result = new ArrayList();
      Iterator iterator = local.iterator();

      while(iterator.hasNext()) {
         TargetCountRecordModel model = (TargetCountRecordModel)iterator.next();
         DataTransform transform = INSTANCE;
         RemoteTargetCountRecordModule module = transform.toRemoteTargetCountRecord(model);
         // toRemoteTargetCountRecord returns a new object or throws, so this check drops nothing.
         // Its exceptions end the call.
         if (module != null) {
            result.add(module);
         }
      }

      return result;
   }


   @NonNull
   public static List<RemoteTargetModule> toRemoteTargets(@NonNull List<TargetModel> localTargetList) {
      // A null list throws here; the result has one target per input, in order, and is not wrapped
      // in a try.
      Intrinsics.checkNotNullParameter(localTargetList, "localTargetList");
      List result = new ArrayList();
      Iterator iterator = localTargetList.iterator();

      while(iterator.hasNext()) {
         TargetModel it = (TargetModel)iterator.next();
         DataTransform transform = INSTANCE;
         result.add(transform.toRemoteTarget(it));
      }

      return result;
   }


    @NonNull
    public static List<RemoteTermModel> toRemoteTermList(@NonNull List<TermTable> localList) {
        Intrinsics.checkNotNullParameter(localList, "localList");
        ArrayList remoteList = new ArrayList();
        for (TermTable localItem : localList) {
            RemoteTermModel remoteItem = new RemoteTermModel();
            remoteItem.setAddTime(localItem.getAddTime());
            remoteItem.setUpdateTime(String.valueOf(localItem.getUpdateTime()));
            // Numeric fields go out through String.valueOf, so nulls become "null". toTermTables
            // parses beginDate, classNum, termTag and weeks with parseInt or parseLong, which
            // throw on that text.
            remoteItem.setBeginDate(String.valueOf(localItem.getBeginDate()));
            remoteItem.setClassNum(String.valueOf(localItem.getClassNum()));
            remoteItem.setTermTag(String.valueOf(localItem.getTermTag()));
            remoteItem.setWeeks(String.valueOf(localItem.getWeeks()));
            remoteItem.setCreateTime(String.valueOf(localItem.getCreateTime()));
            remoteItem.setTitle(localItem.getTitle());
            Integer skipHolidays = localItem.getSkipHolidays();
            // A null skipHolidays is sent as "1", the same default toTermTables applies.
            remoteItem.setSkipHolidays(String.valueOf(skipHolidays != null ? skipHolidays.intValue() : 1));
            remoteItem.setTermTop(String.valueOf(localItem.getTermTop()));
            // delState 1 gives "del", 3 gives "accept", and null or anything else gives "edit".
            remoteItem.setAction((localItem.getDelState() == null || localItem.getDelState().intValue() != 1) ? (localItem.getDelState() != null && localItem.getDelState().intValue() == 3) ? "accept" : "edit" : "del");
            remoteItem.setTimes(localItem.getTimes());
            String timeZoneName = localItem.getTimeZoneName();
            // A null time-zone name is sent as "".
            if (timeZoneName == null) {
                timeZoneName = "";
            }
            remoteItem.setTimeZoneName(timeZoneName);
            remoteItem.setTimerule(localItem.getTimerule());
            remoteList.add(remoteItem);
        }
        return remoteList;
    }


    @NonNull
    public static List<RemoteWeekNoteModel> toRemoteWeekNotes(@NonNull List<WeekNoteModel> locals) {
        Intrinsics.checkNotNullParameter(locals, "locals");
        List<RemoteWeekNoteModel> arrayList = new ArrayList<>();
        for (WeekNoteModel it : locals) {
            RemoteWeekNoteModel model = new RemoteWeekNoteModel();
            model.setAddTime(it.getAddTime());
            // Numbers go out as text, and the local createTime goes out as createTimeWeek.
            // toWeekNote reads all of them back leniently, with 0 for bad text.
            model.setUpdateTime(String.valueOf(it.getUpdateTime()));
            model.setWeekNumTime(String.valueOf(it.getWeekNumTime()));
            model.setExpression(String.valueOf(it.getExpression()));
            model.setContent(it.getContent());
            model.setCreateTimeWeek(String.valueOf(it.getCreateTime()));
            String str = "del";
            Integer deleteState = it.getDeleteState();
            // "del" is kept only for deleteState 1; everything else becomes "edit".
            if (deleteState == null || deleteState.intValue() != 1) {
                str = "edit";
            }
            model.setAction(str);
            arrayList.add(model);
        }
        return arrayList;
    }


    /**
     * 数据转换
     */
    public static ScheduleChildModel toScheduleChild(RemoteScheduleChildModel it) {
        // Any exception returns null for this child item.
        try {
            ScheduleChildModel bean = new ScheduleChildModel();
            bean.setAddTime(it.getAddTime());
            String listingContent = it.getListingContent();
            // Null content and a null finished string are stored as "".
            bean.setListingContent(listingContent == null ? "" : listingContent);
            String finishedListingDateString = it.getFinishedListingDateString();
            bean.setFinishedListingDateString(finishedListingDateString == null ? "" : finishedListingDateString);
            bean.setPID(it.getPID());
            //更新时间，判断是否使用本地更新时间
            String updateTime = it.getUpdateTime();
            // An empty or null updateTime uses the current time. Exactly 13 characters is a plain
            // long. Otherwise the last character (the "0" appended on the outbound side) is
            // dropped and the rest parsed with timeFormat4 in the timePattern zone.
            if (updateTime != null && updateTime.length() != 0) {
                if (updateTime.length() == 13) {
                    bean.setUpdateTime(Long.parseLong(updateTime));
                } else {
                    String dataStr = updateTime.substring(0, updateTime.length() - 1);
                    bean.setUpdateTime(TimeUtils.INSTANCE.parseTimeMillisInZone(
                            dataStr,
                            TimeUtils.timeFormat4,
                            timePattern
                    ));
                }
            } else {
                bean.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            }
            //判断是否使用本地排序时间
            String sortTime = it.getSortTime();
            // A non-empty sortTime always loses its last character, whatever its length, and is
            // parsed in the timePattern zone; there is no 13-digit branch as there is for
            // updateTime. An empty one uses the current time.
            if (sortTime != null && sortTime.length() != 0) {
                String dataStr = sortTime.substring(0, sortTime.length() - 1);
                //只为转换为时间戳
                bean.setSortTime(TimeUtils.INSTANCE.parseTimeMillisInZone(
                        dataStr,
                        TimeUtils.timeFormat4,
                        timePattern
                ));
            } else {
                bean.setSortTime(TimeUtils.INSTANCE.getNowMillis());
            }
            //同步直接标记为已同步
            bean.setState(SyncState.SYNC.getValue());
            //判断删除状态
            bean.setDeleteState((Objects.equals(it.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());

            String beginTime = it.getBeginTime();
            // Begin and end are read with toLongOrNull, so non-numeric text stores null rather
            // than failing.
            bean.setBeginTime(beginTime != null ? StringsKt.toLongOrNull(beginTime) : null);
            String endTime = it.getEndTime();
            bean.setEndTime(endTime != null ? StringsKt.toLongOrNull(endTime) : null);
            String allDayText = it.getAllDay();
            Integer allDay;
            // allDay: null or non-integer text gives 1.
            if (allDayText == null || (allDay = StringsKt.toIntOrNull(allDayText)) == null) {
                allDay = 1;
            }
            bean.setAllDay(allDay);
            String remindText = it.getRemind();
            Integer remind;
            // remind: null or non-integer text gives 0.
            if (remindText == null || (remind = StringsKt.toIntOrNull(remindText)) == null) {
                remind = 0;
            }
            bean.setRemind(remind);
            String schedulerSubID = it.getSchedulerSubID();
            // A null sub-schedule ID is stored as "".
            bean.setSchedulerSubID(schedulerSubID != null ? schedulerSubID : "");
            bean.setRemindTypeString(it.getRemindTypeString());
            bean.setAllDayRemindTime(it.getAllDayRemindTime());
            bean.setListingNote(it.getListingNote());
            // upperID is stored as parentId, the reverse of toRemoteChildList.
            bean.setParentId(it.getUpperID());
            bean.setExecutorId(it.getExecutorID());
            return bean;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Converts a remote media entry. There is no try/catch, and only the timeFormat4 parse can
     * throw.
     */
    public static ScheduleMediaModel toScheduleMedia(RemoteScheduleMediaModule remote) {
        ScheduleMediaModel bean = new ScheduleMediaModel();
        String addTimeText = remote.getAddTime();
        Long addTime;
        // A null or non-numeric addTime becomes 0, and updateTime below follows the same rule.
        if (addTimeText == null || (addTime = StringsKt.toLongOrNull(addTimeText)) == null) {
            addTime = 0L;
        }
        bean.setAddTime(addTime);
        String updateTimeText = remote.getUpdateTime();
        Long updateTime = null;
        if (updateTimeText != null) {
            updateTime = StringsKt.toLongOrNull(updateTimeText);
        }
        bean.setUpdateTime(updateTime != null ? updateTime : 0L);
        String listingAddTime = remote.getListingAddTime();
        // An 18-character listingAddTime loses its last character and is parsed with timeFormat4,
        // undoing toRemoteMedia. Other text is read as a long, with non-numeric or null text
        // stored as null.
        if (listingAddTime != null && listingAddTime.length() == 18) {
            String dataStr = listingAddTime.substring(0, listingAddTime.length() - 1);
            bean.setListingAddTime(TimeUtils.INSTANCE.parseTimeMillis(dataStr, TimeUtils.timeFormat4));
        } else {
            bean.setListingAddTime(listingAddTime != null ? StringsKt.toLongOrNull(listingAddTime) : null);
        }
        bean.setType(remote.getType());
        bean.setSortNum(remote.getSortNum());
        bean.setShared(remote.getShared());
        bean.setUserId(remote.getUserId());
        bean.setUseType(remote.getUseType());
        bean.setForeignTableInt(remote.getForeignTableInt());
        bean.setState(SyncState.SYNC.getValue());
        String schedulerSubID = remote.getSchedulerSubID();
        bean.setSchedulerSubID(schedulerSubID == null ? "" : schedulerSubID);
        // Only "del" marks the media deleted.
        bean.setDelState((Objects.equals(remote.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
        String serverUrl = remote.getServerUrl();
        // A null server URL is stored as "".
        bean.setServerUrl(serverUrl != null ? serverUrl : "");
        return bean;
    }


    @Nullable
    public static TargetSortModel toTargetSort(@NonNull RemoteSortTargetModel it) {
        // A null argument throws here, outside the try.
        Intrinsics.checkNotNullParameter(it, "it");
        // Any exception returns null for this sort entry.
        try {
            TargetSortModel model = new TargetSortModel();
            model.setSortId(it.getAddTime());
            String updateTime = it.getUpdateTime();
            // updateTime is read with toLongOrNull, so non-numeric text stores null; a null value
            // skips parsing.
            model.setUpdateTime(updateTime != null ? StringsKt.toLongOrNull(updateTime) : null);
            // A non-integer sort string becomes -1. A null sort string throws inside toIntOrNull
            // and the entry becomes null.
            Integer i = StringsKt.toIntOrNull(it.getSortString());
            model.setSort(i != null ? i : -1);
            String listingAddTime = it.getListingAddTime();
            // listingAddTime is required: its last character is dropped and the rest parsed with
            // timeFormat4. A null or empty value throws and gives null.
            String substring = listingAddTime.substring(0, listingAddTime.length() - 1);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            model.setTargetId(TimeUtils.INSTANCE.parseTimeMillis(substring, TimeUtils.timeFormat4));
            model.setState(SyncState.SYNC.getValue());
            // Only "del" marks the sort entry deleted.
            model.setDeleteState((Intrinsics.areEqual(it.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            return model;
        } catch (Exception unused) {
            return null;
        }
    }



    @NonNull
    public static List<TermTable> toTermTables(@NonNull List<RemoteTermModel> remoteList) {
        // A null list throws here.
        Intrinsics.checkNotNullParameter(remoteList, "remoteList");
        // There is no per-item try. Null fields stay null, but non-numeric updateTime, beginDate,
        // classNum, termTag or weeks throw NumberFormatException out of the method.
        List<TermTable> arrayList = new ArrayList<>();
        for (RemoteTermModel it : remoteList) {
            TermTable model = new TermTable();
            model.setAddTime(it.getAddTime());
            model.setUpdateTime(it.getUpdateTime() != null ? Long.valueOf(Long.parseLong(it.getUpdateTime())) : null);
            model.setBeginDate(it.getBeginDate() != null ? Long.valueOf(Long.parseLong(it.getBeginDate())) : null);
            model.setClassNum(it.getClassNum() != null ? Integer.valueOf(Integer.parseInt(it.getClassNum())) : null);
            String createTime = it.getCreateTime();
            Long parsedCreateTime;
            // createTime is lenient: null or non-numeric text gives 0.
            model.setCreateTime(createTime != null && (parsedCreateTime = StringsKt.toLongOrNull(createTime)) != null ? parsedCreateTime : 0L);
            model.setTermTag(it.getTermTag() != null ? Integer.valueOf(Integer.parseInt(it.getTermTag())) : null);
            // skipHolidays defaults to 1 for null or non-integer text, and the catch applies the
            // same value as a second fallback.
            try {
                String termTop = it.getSkipHolidays();
                Integer parsedSkipHolidays;
                Integer skipHolidays = ((termTop != null && (parsedSkipHolidays = StringsKt.toIntOrNull(termTop)) != null) ? parsedSkipHolidays : 1);
                model.setSkipHolidays(skipHolidays);
            } catch (Exception unused) {
                model.setSkipHolidays(1);
            }
            // termTop defaults to 0 in the same way.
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
            // Only "del" marks the term deleted.
            model.setDelState((Intrinsics.areEqual(it.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            model.setTimes(it.getTimes());
            model.setTimeZoneName(it.getTimeZoneName());
            model.setTimerule(it.getTimerule());
            arrayList.add(model);
        }
        return arrayList;
    }


    @Nullable
    public static UncomingChildModel toUncomingChild(@NonNull RemoteScheduleChildModel it) {
        // A null argument throws here, outside the try.
        Intrinsics.checkNotNullParameter(it, "it");
        // Any exception returns null for this item.
        try {
            // All seventeen constructor arguments are null; the setters below fill in the fields.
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
            // An empty or null updateTime uses the current time. Exactly 13 characters is a plain
            // long. Otherwise the last character is dropped and the rest parsed with timeFormat4
            // in the timePattern zone.
            if (updateTime == null || updateTime.length() == 0) {
                model.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            } else if (updateTime.length() == 13) {
                model.setUpdateTime(Long.parseLong(updateTime));
            } else {
                String substring = updateTime.substring(0, updateTime.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                model.setUpdateTime(TimeUtils.INSTANCE.parseTimeMillisInZone(substring, TimeUtils.timeFormat4, timePattern));
            }
            String sortTime = it.getSortTime();
            // A non-empty sortTime always loses one character and is parsed in the zone; an empty
            // one uses the current time.
            if (sortTime == null || sortTime.length() == 0) {
                model.setSortTime(TimeUtils.INSTANCE.getNowMillis());
            } else {
                String substring2 = sortTime.substring(0, sortTime.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                model.setSortTime(TimeUtils.INSTANCE.parseTimeMillisInZone(substring2, TimeUtils.timeFormat4, timePattern));
            }
            model.setState(SyncState.SYNC.getValue());
            // Only "del" marks the item deleted.
            model.setDeleteState((Intrinsics.areEqual(it.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getValue());
            String beginTime = it.getBeginTime();
            // Begin and end are lenient: non-numeric text stores null.
            model.setBeginTime(beginTime != null ? StringsKt.toLongOrNull(beginTime) : null);
            String endTime = it.getEndTime();
            model.setEndTime(endTime != null ? StringsKt.toLongOrNull(endTime) : null);
            String allDay = it.getAllDay();
            Integer allDayValue;
            // allDay defaults to 1 and remind to 0 when they are null or non-integer.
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


    public static UncomingScheduleModel toUncomingSchedule(RemoteScheduleModule remoteScheduleModule) {
        // Any exception returns null, and toUncomingSchedules skips it.
        try {
            UncomingScheduleModel model = new UncomingScheduleModel();
            // addTime is required. A null fails requireNonNull. An 18-character value is cut by
            // one character and parsed with timeFormat4; any other length must parse as a long.
            String addTime = remoteScheduleModule.getAddTime();
            Objects.requireNonNull(addTime);
            if (addTime.length() == 18) {
                String trimmedAddTime = addTime.substring(0, addTime.length() - 1);
                TimeUtils timeUtils = TimeUtils.INSTANCE;
                Objects.requireNonNull(trimmedAddTime);
                model.setAddTime(timeUtils.parseTimeMillis(trimmedAddTime, TimeUtils.timeFormat4));
            } else {
                model.setAddTime(Long.parseLong(addTime));
            }
            model.setListingContent(remoteScheduleModule.getListingContent());
            model.setListingNote(remoteScheduleModule.getListingNote());
            String beginTime = remoteScheduleModule.getBeginTime();
            DateFormatter converter = DateFormatter.INSTANCE;
            // Begin and end are parsed once and also used for the show dates.
            Long beginTimeMillis = converter.parseSecondsToMillis(beginTime);
            model.setBeginTime(beginTimeMillis);
            Long endTimeMillis = converter.parseSecondsToMillis(remoteScheduleModule.getEndTime());
            model.setEndTime(endTimeMillis);
            model.setShowBeginDate(beginTimeMillis);
            model.setShowEndDate(endTimeMillis);
            String className = remoteScheduleModule.getClassName();
            // A null, empty or "无" class name is stored as ""; otherwise the name is trimmed.
            if (!Objects.equals(className, "无") && className != null && className.length() != 0) {
                String cycName = StringsKt.trim(className).toString();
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
            // fixedTime is 1 only for Boolean.TRUE; null and FALSE give 0.
            model.setFixedTime(Objects.equals(remoteScheduleModule.getFixedTime(), Boolean.TRUE) ? Integer.valueOf(1)
                    : Integer.valueOf(0));
            model.setTimeZoneName(remoteScheduleModule.getTimeZoneName());

            String newString = remoteScheduleModule.getRemindTypeString();
            if (newString != null && newString.length() != 0) {
                // Text containing '(' is reduced to the type part of each comma-separated entry,
                // for example "a(1),b(2)" becomes "a,b". An entry without '(' makes substring
                // throw, and the schedule becomes null.
                if (StringsKt.contains(newString, "(", false)) {
                    // Split on commas and keep only the part before '(' of each entry
                    LinkedHashSet<String> stringSet = new LinkedHashSet<>();
                    while (StringsKt.contains(newString, ",", false)) {
                        String remindTypeString = newString.substring(0,
                                StringsKt.indexOf(newString, ",", 0, false));
                        newString = newString.substring(StringsKt.indexOf(newString, ",", 0, false) + 1,
                                newString.length());
                        stringSet.add(remindTypeString);
                    }
                    stringSet.add(newString);
                    String num = "";
                    for (String string : stringSet) {
                        num = num + "," + string.substring(0,
                                StringsKt.indexOf(string, '(', 0, false));
                    }
                    String trimmed = StringsKt.trim(num).toString();
                    boolean last;
                    try {
                        last = StringsKt.startsWith(trimmed, ",", false);
                    } catch (Exception e) {
                        return null;
                    }
                    if (last) {
                        String withoutComma = StringsKt.trim(num).toString().substring(1);
                        num = StringsKt.trim(withoutComma).toString();
                    }
                    model.setRemindTypeString(num);
                } else {
                    model.setRemindTypeString(remoteScheduleModule.getRemindTypeString());
                }
            } else {
                model.setRemindTypeString("无");
            }
            // The all-day remind time and repeat fields are copied unchanged.
            model.setAllDayRemindTime(remoteScheduleModule.getAllDayRemindTime());
            Integer repeatType = remoteScheduleModule.getRepeatType();
            model.setRepeatType(repeatType);
            model.setRepeatText(remoteScheduleModule.getRepeatText());
            // A real end date is parsed as yyyy-MM-dd with notEnd 0. Null, empty or "无" stores
            // null with notEnd 1.
            String endRepeatDate = remoteScheduleModule.getEndRepeatDate();
            if (!Objects.equals(endRepeatDate, "无") && endRepeatDate != null && endRepeatDate.length() != 0) {
                model.setEndRepeatDate(TimeUtils.INSTANCE.parseTimeMillis(endRepeatDate, "yyyy-MM-dd"));
                model.setNotEnd(0);
            } else {
                model.setEndRepeatDate(null);
                model.setNotEnd(1);
            }
            String bellString = remoteScheduleModule.getBellString();
            // "DefaultBell-4s" becomes "叮咚声-4s".
            model.setBellString(Objects.equals(bellString, "DefaultBell-4s") ? "叮咚声-4s" : bellString);

            model.setBellType(remoteScheduleModule.getBellType());
            // Same three updateTime cases as toScheduleModel: empty uses now, 13 characters is a
            // long, and anything else is trimmed by one character and parsed in the zone.
            String updateTime = remoteScheduleModule.getUpdateTime();
            if (updateTime != null && updateTime.length() != 0) {
                if (updateTime.length() == 13) {
                    model.setUpdateTime(Long.parseLong(updateTime));
                } else {
                    model.setUpdateTime(TimeUtils.INSTANCE.parseTimeMillisInZone(updateTime.substring(0, updateTime.length() - 1), TimeUtils.timeFormat4,
                            timePattern));
                }
            } else {
                model.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            }
            // Each schedule this method returns is marked SyncState.SYNC.
            model.setState(SyncState.SYNC.getValue());// 默认同步

            Pattern compile = Pattern.compile(",+");
            String listingDateString = remoteScheduleModule.getFinishedListingDateString();
            // Runs of commas collapse to one. If a comma remains, only the first non-empty piece
            // is kept, so ",A,,B" becomes "A" and "," becomes "". Without a comma the whole string
            // is kept, so the local model holds at most one finished entry.
            if (listingDateString != null && listingDateString.length() != 0) {
                String replaced = compile.matcher(listingDateString).replaceAll(",");
                boolean hasComma;
                try {
                    hasComma = StringsKt.contains(replaced, ",", false);
                } catch (Exception e) {
                    return null;
                }
                if (hasComma) {
                    String first = null;
                    // Kotlin's split with no limit also returns the empty pieces before a leading
                    // comma; the length test skips them.
                    for (String part : StringsKt.split(replaced, new String[]{","}, false, 0)) {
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
            // Deleted-date lists only get their commas collapsed. Unlike toScheduleModel, a null
            // list stays null here.
            if (allDeleteListingDateString != null && allDeleteListingDateString.length() != 0) {
                model.setAllDeleteListingDateString(compile.matcher(allDeleteListingDateString).replaceAll(","));
            } else {
                model.setAllDeleteListingDateString(allDeleteListingDateString);
            }

            // "del" gives DELETE, "edit" DEFAULT and "recycle" RECYCLE; any other action, null
            // included, gives DEFAULT.
            String action = remoteScheduleModule.getAction();
            Integer state;
            if (action != null) {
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
            // A non-blank sortTime must be a decimal long, which becomes createTime; null or blank
            // gives 0.
            String sortTime = remoteScheduleModule.getSortTime();
            Long createTime;
            if (sortTime != null && !StringsKt.isBlank(sortTime)) {
                String sortTimeValue = remoteScheduleModule.getSortTime();
                Objects.requireNonNull(sortTimeValue);
                createTime = Long.parseLong(sortTimeValue);
            } else {
                createTime = 0L;
            }
            model.setCreateTime(createTime);
            model.setSystemFlag(1);

            // A null custom repeat string is stored as "".
            String customRepeatString = remoteScheduleModule.getCustomRepeatString();
            model.setCustomRepeatString(customRepeatString != null ? customRepeatString : "");
            // Only repeatType 10 derives finished; every other type, null included, is unfinished.
            if (repeatType == null || repeatType.intValue() != 10) {//非清单的
                model.setFinished(0);
            } else {
                String listingString = model.getFinishedListingDateString();
                // For repeatType 10 the begin time is required; a null one throws and the schedule
                // is dropped.
                Objects.requireNonNull(beginTimeMillis);
                TimeUtils.INSTANCE.formatTime(beginTimeMillis, "yyyyMMdd");
                if (listingString != null && listingString.length() != 0) {
                    String trimmed = StringsKt.trim(listingString).toString();
                    boolean last;
                    try {
                        last = StringsKt.startsWith(trimmed, ",", false);
                    } catch (Exception e) {
                        return null;
                    }
                    if (last) {
                        StringsKt.trim(listingString).toString().substring(1);
                    }
                }

                // finished is 1 whenever the stored finished string is non-empty, without
                // comparing it to the begin date as toScheduleModel does.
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


    /**
     * Converts a remote week note. Every numeric field falls back to 0, so this method does not
     * throw on bad text.
     */
    public static WeekNoteModel toWeekNote(RemoteWeekNoteModel remote) {
        WeekNoteModel model = new WeekNoteModel();
        model.setAddTime(remote.getAddTime());
        // One boxed 0 is reused as the fallback for the long fields.
        Long zero = 0L;
        String updateTime = remote.getUpdateTime();
        Long updateTimeValue;
        // updateTime and weekNumTime become 0 when null or non-numeric.
        if (updateTime == null || (updateTimeValue = StringsKt.toLongOrNull(updateTime)) == null) {
            updateTimeValue = zero;
        }
        model.setUpdateTime(updateTimeValue);
        String weekNumTime = remote.getWeekNumTime();
        Long weekNumTimeValue;
        if (weekNumTime == null || (weekNumTimeValue = StringsKt.toLongOrNull(weekNumTime)) == null) {
            weekNumTimeValue = zero;
        }
        model.setWeekNumTime(weekNumTimeValue);
        String expression = remote.getExpression();
        Integer expressionValue;
        // expression becomes 0 when null or non-integer.
        if (expression == null || (expressionValue = StringsKt.toIntOrNull(expression)) == null) {
            expressionValue = 0;
        }
        model.setExpression(expressionValue);
        model.setContent(remote.getContent());
        // createTimeWeek goes into createTime, with 0 when absent or non-numeric.
        String createTimeWeek = remote.getCreateTimeWeek();
        Long createTime = zero;
        if (createTimeWeek != null) {
            Long parsed = StringsKt.toLongOrNull(createTimeWeek);
            if (parsed != null) {
                createTime = parsed;
            }
        }
        model.setCreateTime(createTime);
        // Only "del" marks the note deleted; the note is always stored as synced.
        model.setDeleteState((Objects.equals(remote.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT)
                .getValue());
        model.setState(SyncState.SYNC.getValue());
        return model;
    }



    /**
     * 将ScheduleOperateRecordModel本地操作实体转化为远端实体类
     */
    public static RemoteScOperateRecordModel toRemoteOperateRecord(ScheduleOperateRecordModel local) {
        // 将本地的操作记录实体类转化为远程的实体类
        RemoteScOperateRecordModel temHolder = new RemoteScOperateRecordModel();
        // 赋值添加时间
        temHolder.setAddTime(local.getAddTime());
        // 赋值更新时间
        temHolder.setUpdateTime(String.valueOf(local.getUpdateTime()));
        // 赋值清单添加时间
        String listingAddTimeText;
        // A 13-digit listingAddTime is formatted with timeFormat4 and "0" is appended;
        // toLocalOperateRecord strips that character from the 18-character form.
        if (String.valueOf(local.getListingAddTime()).length() == 13) {
            listingAddTimeText = TimeUtils.INSTANCE.formatTime(local.getListingAddTime(), TimeUtils.timeFormat4) + "0";
        } else {
            // Other lengths go out as plain digits, and a null listingAddTime throws at
            // longValue().
            listingAddTimeText = String.valueOf(local.getListingAddTime().longValue());
        }
        temHolder.setListingAddTime(listingAddTimeText);
        // 赋值操作者昵称
        temHolder.setNickName(local.getNickName());

        // 赋值操作记录
        temHolder.setOperateRecord(local.getOperateRecord());
        // 赋值操作时间
        temHolder.setOperateTime(String.valueOf(local.getOperateTime()));
        // 赋值操作头像
        temHolder.setPhotoUrl(local.getPhotoUrl());
        // 赋值操作者id
        temHolder.setUserID(local.getUserID());

        // 赋值创建日期字符串
        temHolder.setDateString(local.getDateString());
        // 赋值子清单标题
        temHolder.setChildTitle(local.getChildTitle());
        // 赋值子清单添加时间

        temHolder.setChildAddTime(local.getChildID());

        // 赋值执行者id
        temHolder.setExecutorID(local.getExecutorID());

        // Only deleteState 1 is sent as "del".
        Integer deleteState = local.getDeleteState();
        String action;
        if (deleteState != null && deleteState == 1) {
            action = "del";
        } else {
            action = "edit";
        }

        temHolder.setAction(action);
        // When operateRecord is null or empty, the whole local model is serialized with Gson and
        // sent to Analytics.onEvent. The remote record is still returned unchanged.
        String temloaclOperateRecord = temHolder.getOperateRecord();
        // 操作记录为空时上报本地记录信息
        if(temloaclOperateRecord==null||temloaclOperateRecord.isEmpty()){
            String  jsonStr = new Gson().toJson(local);
            Analytics.INSTANCE.onEvent("日程操作记录缺少operateRecord","用户本地记录信息=》" + jsonStr);
        }

        return temHolder;

    }


    /**
     * One remote record per local record, in input order, with no try around the items.
     */
    public static List<RemoteScOperateRecordModel> toRemoteRecordList2(List<ScheduleOperateRecordModel> locals) {
        List<RemoteScOperateRecordModel> list = new ArrayList<>();
        for (ScheduleOperateRecordModel record : locals) {
            list.add(INSTANCE.toRemoteOperateRecord(record));
        }
        return list;
    }

    /**
     * Returns the shared fixed-size list itself, not a copy.
     */
    public static List<String> getFixedTimeKeys() {
        return defaultTimeStrings;
    }

    /**
     * Returns the zone ID used for the zone-aware time formats.
     */
    public static String getTimeFormat() {
        return timePattern;
    }

    /**
     * A null list throws here. toLocalPersonFinish never returns null, so every input gives one
     * output.
     */
    public static List<SchedulePersonnelFinishedStateModel> toPersonnelFinishedStates(@NonNull List<RemoteScPersonFinishModel> remotes) {
        Intrinsics.checkNotNullParameter(remotes, "remotes");
        List<SchedulePersonnelFinishedStateModel> states = new ArrayList<>();
        for (RemoteScPersonFinishModel model : remotes) {
            states.add(INSTANCE.toLocalPersonFinish(model));
        }
        return states;
    }

    /**
     * A null list throws here; tag types that fail to convert are left out.
     */
    public static List<ScheduleTagTypeModel> toLocalTagTypeList(@NonNull List<RemoteScheduleTagTypeModule> remoteScheduleTagTypeList) {
        Intrinsics.checkNotNullParameter(remoteScheduleTagTypeList, "remoteScheduleTagTypeList");
        List<ScheduleTagTypeModel> list = new ArrayList<>();
        for (RemoteScheduleTagTypeModule remoteScheduleTagTypeModule : remoteScheduleTagTypeList) {
            ScheduleTagTypeModel local = INSTANCE.toLocalTagType(remoteScheduleTagTypeModule);
            if (local != null) {
                list.add(local);
            }
        }
        return list;
    }

    /**
     * A null list throws here; configs whose updateTime fails to parse are left out.
     */
    public static List<SystemConfigModel> toLocalSystemConfigs(@NonNull List<RemoteSystemConfigModule> remotes) {
        Intrinsics.checkNotNullParameter(remotes, "remotes");
        List<SystemConfigModel> result = new ArrayList<>();
        for (RemoteSystemConfigModule module : remotes) {
            SystemConfigModel model = INSTANCE.toLocalSystemConfig(module);
            if (model != null) {
                result.add(model);
            }
        }
        return result;
    }

    /**
     * A null list throws here. toLocalTagAssPerson never returns null, so nothing is filtered.
     */
    public static List<TagAssociatedPersonnelModel> toLocalTagAssPersons(@NonNull List<RemoteTagAssPersonModel> remotes) {
        Intrinsics.checkNotNullParameter(remotes, "remotes");
        List<TagAssociatedPersonnelModel> result = new ArrayList<>();
        for (RemoteTagAssPersonModel model : remotes) {
            result.add(INSTANCE.toLocalTagAssPerson(model));
        }
        return result;
    }

    /**
     * A null list throws here; records that fail to convert are left out.
     */
    public static List<TargetCountRecordModel> toLocalTargetCountRecords(@NonNull List<RemoteTargetCountRecordModule> remote) {
        Intrinsics.checkNotNullParameter(remote, "remote");
        List<TargetCountRecordModel> result = new ArrayList<>();
        for (RemoteTargetCountRecordModule module : remote) {
            TargetCountRecordModel model = INSTANCE.toLocalCountRecord(module);
            if (model != null) {
                result.add(model);
            }
        }
        return result;
    }

    /**
     * A null list throws here. Targets that throw, or that have an empty begin or end time, are
     * left out.
     */
    public static List<TargetModel> toLocalTargetList(@NonNull List<RemoteTargetModule> remoteTargetList) {
        Intrinsics.checkNotNullParameter(remoteTargetList, "remoteTargetList");
        List<TargetModel> localTargetList = new ArrayList<>();
        for (RemoteTargetModule targetModule : remoteTargetList) {
            TargetModel local = INSTANCE.toLocalTarget(targetModule);
            if (local != null) {
                localTargetList.add(local);
            }
        }
        return localTargetList;
    }

    /**
     * A null list throws here; records that fail to convert are left out.
     */
    public static List<TargetRecordModel> toLocalRecordList(@NonNull List<RemoteTargetRecordModule> remoteList) {
        Intrinsics.checkNotNullParameter(remoteList, "remoteList");
        List<TargetRecordModel> localRecordList = new ArrayList<>();
        for (RemoteTargetRecordModule remote : remoteList) {
            TargetRecordModel local = INSTANCE.toLocalRecord(remote);
            if (local != null) {
                localRecordList.add(local);
            }
        }
        return localRecordList;
    }

    /**
     * A null list throws here; schedules that fail to convert are left out.
     */
    public static List<UncomingScheduleModel> toUncomingSchedules(@NonNull List<RemoteScheduleModule> remoteScheduleList) {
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

    /**
     * A null list throws here; one remote birthday per local one, in order.
     */
    public static List<RemoteBirthScheduleModule> toRemoteBirthSchedules(@NonNull List<BirthScheduleModel> localBirthScheduleList) {
        Intrinsics.checkNotNullParameter(localBirthScheduleList, "localBirthScheduleList");
        List<RemoteBirthScheduleModule> arrayList = new ArrayList<>();
        for (BirthScheduleModel it : localBirthScheduleList) {
            arrayList.add(INSTANCE.toRemoteBirthSchedule(it));
        }
        return arrayList;
    }

    /**
     * A null list throws here; birthdays missing required fields are left out.
     */
    public static List<BirthScheduleModel> toBirthSchedules(@NonNull List<RemoteBirthScheduleModule> remoteBirthScheduleList) {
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

    /**
     * Builds the remote birthday. Times go out as decimal text, which toBirthSchedule requires,
     * and "null" text would make that record fail on the way back.
     */
    public static RemoteBirthScheduleModule toRemoteBirthSchedule(BirthScheduleModel model) {
        RemoteBirthScheduleModule module = new RemoteBirthScheduleModule();
        module.setAddTime(String.valueOf(model.getAddTime()));
        module.setUpdateTime(String.valueOf(model.getUpdateTime()));
        module.setBirthTitle(model.getBirthTitle());
        module.setBeginTime(String.valueOf(model.getBeginTime()));
        // lunar and ignoreYear go out through String.valueOf. toBirthSchedule reads them back with
        // toIntOrNull, so only integer text keeps its value.
        module.setLunar(String.valueOf(model.isLunar()));
        module.setIgnoreYear(String.valueOf(model.isIgnoreYear()));
        module.setRemind(model.getRemind());
        // The local remindTypeString goes out as remindString, the field toBirthSchedule reduces
        // on the way back.
        module.setRemindString(model.getRemindTypeString());
        module.setBirthRemindTime(model.getBirthRemindTime());
        module.setNoteString(model.getNoteString());
        module.setTel(model.getTel());
        String bellString = model.getBellString();
        // "叮咚声-4s" goes out as "DefaultBell-4s".
        module.setBellString(Objects.equals(bellString, "叮咚声-4s") ? "DefaultBell-4s" : bellString);
        module.setBellType(model.getBellType());
        Integer deleteState = model.getDeleteState();
        // Only deleteState 1 is sent as "del".
        module.setAction(deleteState == null || deleteState.intValue() != 1 ? "edit" : "del");
        module.setSex(model.getSex());
        String timeZoneName = model.getTimeZoneName();
        // A null time-zone name is sent as "".
        module.setTimeZoneName(timeZoneName == null ? "" : timeZoneName);
        return module;
    }

    /**
     * Builds the remote diary entry. Times go out as decimal text, which toDiaryContentModel reads
     * back leniently.
     */
    public static RemoteDiaryContentModule toRemoteDiaryContent(DiaryContentModel diaryContentModel) {
        RemoteDiaryContentModule remoteDiaryContentModule = new RemoteDiaryContentModule();
        remoteDiaryContentModule.setAddTime(String.valueOf(diaryContentModel.getAddTime()));
        remoteDiaryContentModule.setUpdateTime(String.valueOf(diaryContentModel.getUpdateTime()));
        remoteDiaryContentModule.setDiaryContent(diaryContentModel.getDiaryContent());
        remoteDiaryContentModule.setDiaryBg(diaryContentModel.getDiaryBg());
        remoteDiaryContentModule.setDiaryCover(diaryContentModel.getDiaryCover());
        remoteDiaryContentModule.setDiaryEditState(diaryContentModel.getDiaryEditState());
        remoteDiaryContentModule.setDiaryTextColor(diaryContentModel.getDiaryTextColor());
        remoteDiaryContentModule.setDiaryTextSize(diaryContentModel.getDiaryTextSize());
        remoteDiaryContentModule.setDiaryTextType(diaryContentModel.getDiaryTextType());
        remoteDiaryContentModule.setDiaryTime(diaryContentModel.getDiaryTime());
        remoteDiaryContentModule.setDiaryTimeStr(diaryContentModel.getDiaryTimeStr());
        remoteDiaryContentModule.setDiaryTitle(diaryContentModel.getDiaryTitle());
        Integer deleteState = diaryContentModel.getDeleteState();
        // Only deleteState 1 is sent as "del".
        remoteDiaryContentModule.setAction((deleteState == null || deleteState.intValue() != 1) ? "edit" : "del");
        return remoteDiaryContentModule;
    }

    /**
     * One local diary per remote entry, in order. toDiaryContentModel never returns null.
     */
    public static List<DiaryContentModel> toDiaryContentList(List<RemoteDiaryContentModule> list) {
        List<DiaryContentModel> arrayList = new ArrayList<>();
        for (RemoteDiaryContentModule remoteDiaryContentModule : list) {
            arrayList.add(INSTANCE.toDiaryContentModel(remoteDiaryContentModule));
        }
        return arrayList;
    }

    /**
     * One local friend per remote entry, in order. toFriendModel never returns null.
     */
    public static List<FriendModel> toFriendModelList(List<RemoteFriendModel> list) {
        List<FriendModel> arrayList = new ArrayList<>();
        for (RemoteFriendModel remoteFriendModel : list) {
            arrayList.add(INSTANCE.toFriendModel(remoteFriendModel));
        }
        return arrayList;
    }

    /**
     * Builds the remote recycle-bin entry. Unlike updateTime, delTime goes out through
     * String.valueOf, so a null delTime becomes "null", which toLocalRecycleBin reads back as 0.
     */
    public static RemoteRecycleBinModel toRemoteRecycleBin(RecycleBinModel local) {
        // 将本地的回收站实体类转化为远程的实体类
        RemoteRecycleBinModel temHolder = new RemoteRecycleBinModel();
        // 赋值添加时间
        temHolder.setAddTime(local.getAddTime());
        // 赋值更新时间
        Long updateTime = local.getUpdateTime();
        // A null or zero updateTime is sent as "0".
        temHolder.setUpdateTime(updateTime == null || updateTime == 0L ? "0" : String.valueOf(updateTime));
        // 赋值删除时间
        temHolder.setDelTime(String.valueOf(local.getDelTime()));
        // 赋值关联点的添加时间
        temHolder.setRelationAddTime(local.getRelationAddTime());
        // 赋值分类的添加时间
        temHolder.setClassAddTime(local.getClassAddTime());
        // 赋值标题
        temHolder.setTitle(local.getTitle());
        // 赋值用户id
        temHolder.setUserId(local.getUserID());
        //赋值关联类型
        temHolder.setRelationType(local.getRelationType());
        // Only deleteState 1 is sent as "del".
        Integer deleteState = local.getDeleteState();
        temHolder.setAction(deleteState != null && deleteState == 1 ? "del" : "edit");
        return temHolder;
    }

    /**
     * One remote entry per local one, in order. There is no try, so an exception ends the call.
     */
    public static List<RemoteRecycleBinModel> toRemoteRecycleBinList(@NonNull List<RecycleBinModel> locals) {
        List<RemoteRecycleBinModel> remoteRecycleBinList = new ArrayList<>();
        for (RecycleBinModel item : locals) {
            remoteRecycleBinList.add(INSTANCE.toRemoteRecycleBin(item));
        }
        return remoteRecycleBinList;
    }

    /**
     * Schedules that toScheduleModel rejects (it returns null) are left out; the rest keep input
     * order.
     */
    public static List<ScheduleModel> toScheduleList(List<RemoteScheduleModule> remoteScheduleList) {
        List<ScheduleModel> localScheList = new ArrayList<>();
        for (RemoteScheduleModule it : remoteScheduleList) {
            ScheduleModel bean = INSTANCE.toScheduleModel(it);
            if (bean != null) {
                localScheList.add(bean);
            }
        }
        return localScheList;
    }

    // Last days travel in their local form (the pull reads "lastday" as LastDayModel), so each
    // entry goes out as it is.
    public static List<LastDayModel> toRemoteLastDayList(List<LastDayModel> list) {
        // new ArrayList copies the element references into a fresh list, so the caller can change
        // the result without touching the input. The LastDayModel objects themselves are shared.
        return new ArrayList<>(list);
    }
}
