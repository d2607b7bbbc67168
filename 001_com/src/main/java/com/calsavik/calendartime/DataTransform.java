package com.calsavik.calendartime;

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

public final class DataTransform {
    public static final DataTransform INSTANCE = new DataTransform();
    public static final List<String> defaultTimeStrings = CollectionsKt.listOf(new String[]{
            "197001010000010000", "197001010000020000", "197001010000030000", "197001010000040000"});
    public static final String timePattern = "Asia/Shanghai";
    public static final int defaultCount = 8;

    /**
     * 将个人清单转换为远程个人清单
     *
     * @param schedulePerson 个人清单
     * @return 远程个人清单
     */
    public final RemoteSchedulePersonModel toRemotePersonModel(SchedulePersonnelModel schedulePerson) {
        RemoteSchedulePersonModel remoteSchedulePersonModel = new RemoteSchedulePersonModel();
        remoteSchedulePersonModel.setAddTime(schedulePerson.getAddTime());
        remoteSchedulePersonModel.setUpdateTime(String.valueOf(schedulePerson.getUpdateTime()));
        remoteSchedulePersonModel.setNickName(schedulePerson.getNickName());
        remoteSchedulePersonModel.setListingAddTime(schedulePerson.getListingAddTime());
        remoteSchedulePersonModel.setPhotoUrl(schedulePerson.getPhotoUrl());
        remoteSchedulePersonModel.setUserID(schedulePerson.getUserID());
        remoteSchedulePersonModel.setRole(schedulePerson.getRole());
        String schedulerSubID = schedulePerson.getSchedulerSubID();
        // A null sub ID is sent as "" so the remote model never carries null here.
        remoteSchedulePersonModel.setSchedulerSubID(schedulerSubID == null ? "" : schedulerSubID);
        Integer deleteState = schedulePerson.getDeleteState();
        // Only deleteState 1 is sent as "del"; null and every other value are sent as "edit".
        remoteSchedulePersonModel.setAction(deleteState == null || deleteState.intValue() != 1 ? "edit" : "del");
        return remoteSchedulePersonModel;
    }

    /**
     * 将多媒体模块列表转换为多媒体模型列表
     *
     * @param remoteMediaList 远程多媒体模块列表
     * @return 多媒体模型列表
     */
    public final List<ScheduleMediaModel> mediaListFromRemote(List<RemoteScheduleMediaModule> remoteMediaList) {
        List<ScheduleMediaModel> mediaList = new ArrayList<>();
        for (RemoteScheduleMediaModule remoteMedia : remoteMediaList) {
            ScheduleMediaModel schedule = INSTANCE.toScheduleMedia(remoteMedia);
            // Remote media that fail to convert come back as null and are skipped, so the result
            // can be shorter than the input.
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
    public final List<RemoteSchedulePersonModel> toRemotePersonList(List<SchedulePersonnelModel> remotePersonList) {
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
    public final ScheduleModel toScheduleModel(RemoteScheduleModule remoteScheduleModule) {
        String isFinished = "无";
        try {
            ScheduleModel scheduleModule = new ScheduleModel();
            String addTimeStr = remoteScheduleModule.getAddTime();
            // An 18-character addTime is a formatted timestamp with one trailing character that is
            // dropped before parsing; any other length is taken as epoch milliseconds, and a
            // non-numeric value throws and makes the whole method return null.
            if (addTimeStr.length() == 18) {
                String substring = addTimeStr.substring(0, addTimeStr.length() - 1);
                scheduleModule.setAddTime(TimeUtils.INSTANCE.parseTimeMillis(substring, TimeUtils.timeFormat4));
            } else {
                scheduleModule.setAddTime(Long.parseLong(addTimeStr));
            }
            scheduleModule.setListingContent(remoteScheduleModule.getListingContent());
            scheduleModule.setListingNote(remoteScheduleModule.getListingNote());
            String beginStr = remoteScheduleModule.getBeginTime();
            TargetCalendarUtils calendarUtils = TargetCalendarUtils.INSTANCE;
            Long checkBeginTimeMillis = calendarUtils.parseSecondsToMillis(beginStr);
            scheduleModule.setBeginTime(checkBeginTimeMillis);
            Long checkEndTimeMillis = calendarUtils.parseSecondsToMillis(remoteScheduleModule.getEndTime());
            scheduleModule.setEndTime(checkEndTimeMillis);
            scheduleModule.setShowBeginDate(checkBeginTimeMillis);
            scheduleModule.setShowEndDate(checkEndTimeMillis);
            CharSequence remoteClassName = remoteScheduleModule.getClassName();
            boolean isNone = Objects.equals(remoteClassName, "无");
            String empty = "";
            // "无", null and empty all map to an empty class name; any other value is trimmed, and
            // both branches store the same trimmed text.
            if (!isNone && remoteClassName != null && remoteClassName.length() != 0) {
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
            // A missing or non-numeric longRemind becomes 0 instead of failing the conversion.
            if (longRemind == null || (longRemindValue = StringsKt.toIntOrNull(longRemind)) == null) {
                longRemindValue = 0;
            }
            scheduleModule.setLongRemind(longRemindValue);
            scheduleModule.setBuildCron(0);
            Boolean fixedTime = remoteScheduleModule.getFixedTime();
            Boolean trueValue = Boolean.TRUE;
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
            scheduleModule.setCustomRepeatString(customRepeatString == null ? "" : customRepeatString);
            scheduleModule.setAutoPutOff(Objects.equals(remoteScheduleModule.getAutoPutOff(), trueValue)
                    ? Integer.valueOf(1) : Integer.valueOf(0));
            scheduleModule.setOriBeginTime(calendarUtils.parseSecondsToMillis(remoteScheduleModule.getOriBeginTime()));
            scheduleModule.setOriEndTime(calendarUtils.parseSecondsToMillis(remoteScheduleModule.getOriEndTime()));
            scheduleModule.setSelectedCustomRemindTypeString(remoteScheduleModule.getSelectedCustomRemindTypeString());
            String remindTypeString = remoteScheduleModule.getRemindTypeString();
            if (remindTypeString != null && remindTypeString.length() != 0) {
                // Entries like "a(x),b(y)" are split on commas, duplicates dropped in first-seen
                // order by the LinkedHashSet, and each entry cut before its "(", so
                // "a(x),b(y),a(z)" becomes "a,b".
                if (StringsKt.contains(remindTypeString, "(", false)) {
                    LinkedHashSet<String> reSet = new LinkedHashSet<>();
                    while (true) {
                        Boolean hasComma;
                        if (remindTypeString != null) {
                            hasComma = StringsKt.contains(remindTypeString, ",", false);
                        } else {
                            hasComma = null;
                        }
                        // hasComma is only null when remindTypeString is null, which the loop
                        // never produces, so unboxing here does not fail.
                        if (!hasComma) {
                            break;
                        }
                        String substring1 = remindTypeString.substring(0,
                                StringsKt.indexOf(remindTypeString, ",", 0, false));
                        remindTypeString = remindTypeString.substring(
                                StringsKt.indexOf(remindTypeString, ",", 0, false) + 1,
                                remindTypeString.length());
                        reSet.add(substring1);
                    }
                    // add 最后剩下的
                    reSet.add(remindTypeString);
                    Iterator<String> iterator = reSet.iterator();
                    String tempReminderStr = "";
                    while (iterator.hasNext()) {
                        String copyReminder = iterator.next();
                        // Every entry must contain "(", or indexOfChar gives -1, substring throws,
                        // and the outer catch makes the method return null.
                        String newReminder = copyReminder.substring(0,
                                StringsKt.indexOf(copyReminder, '(', 0, false));
                        // The join always adds a leading comma, so after the loop the string
                        // starts with ",".
                        tempReminderStr = tempReminderStr + "," + newReminder;
                    }
                    String trimmed = StringsKt.trim(tempReminderStr).toString();
                    boolean hasLeadingComma;
                    try {
                        // The check is for a trailing comma, while the join leaves a leading one;
                        // substring(1) below only runs when the trimmed text ends with ",".
                        hasLeadingComma = StringsKt.endsWith(trimmed, ",", false);
                    } catch (Exception ex) {
                        return null;
                    }
                    if (hasLeadingComma) {
                        String substring = StringsKt.trim(tempReminderStr).toString().substring(1);
                        tempReminderStr = StringsKt.trim(substring).toString();
                    }
                    scheduleModule.setRemindTypeString(tempReminderStr);
                } else {
                    scheduleModule.setRemindTypeString(remoteScheduleModule.getRemindTypeString());
                }
            } else {
                // An empty or missing reminder list is stored as the literal "无", the same marker
                // used for className and endRepeatDate.
                scheduleModule.setRemindTypeString("无");
            }
            scheduleModule.setAllDayRemindTime(remoteScheduleModule.getAllDayRemindTime());
            Integer repeatType = remoteScheduleModule.getRepeatType();
            scheduleModule.setRepeatType(repeatType);
            scheduleModule.setRepeatText(remoteScheduleModule.getRepeatText());
            String endRepeatDate = remoteScheduleModule.getEndRepeatDate();
            // "无", null or empty means the repeat has no end date, so notEnd is 1; otherwise the
            // date is parsed as yyyy-MM-dd and notEnd is 0.
            if (!Objects.equals(endRepeatDate, "无") && endRepeatDate != null && endRepeatDate.length() != 0) {
                scheduleModule.setEndRepeatDate(TimeUtils.INSTANCE.parseTimeMillis(endRepeatDate, "yyyy-MM-dd"));
                scheduleModule.setNotEnd(0);
            } else {
                scheduleModule.setEndRepeatDate(null);
                scheduleModule.setNotEnd(1);
            }
            String bellString = remoteScheduleModule.getBellString();
            // The remote bell name "DefaultBell-4s" is mapped to the local display name; every
            // other value passes through unchanged.
            scheduleModule.setBellString(Objects.equals(bellString, "DefaultBell-4s") ? "叮咚声-4s" : bellString);
            scheduleModule.setBellType(remoteScheduleModule.getBellType());
            String updateTimeStr = remoteScheduleModule.getUpdateTime();
            if (updateTimeStr != null && updateTimeStr.length() != 0) {
                // A 13-character updateTime is read as epoch milliseconds; any other non-empty
                // value has its last character dropped and is parsed with timeFormat4 in the
                // Asia/Shanghai zone, not the device zone.
                if (updateTimeStr.length() == 13) {
                    scheduleModule.setUpdateTime(Long.parseLong(updateTimeStr));
                } else {
                    String substring = updateTimeStr.substring(0, updateTimeStr.length() - 1);
                    scheduleModule.setUpdateTime(
                            TimeUtils.INSTANCE.parseTimeMillisInZone(substring, TimeUtils.timeFormat4, timePattern));
                }
            } else {
                // A missing updateTime becomes the current time, so the record looks freshly
                // updated after conversion.
                scheduleModule.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            }
            // Converted schedules are marked as synced so they are not sent back up as local
            // changes.
            scheduleModule.setState(SyncState.SYNC.getValue());
            // 多个连续逗号合并为一个
            Pattern pattern = Pattern.compile(",+");
            String finishedListingDateString = remoteScheduleModule.getFinishedListingDateString();
            if (finishedListingDateString != null && finishedListingDateString.length() != 0) {
                finishedListingDateString = pattern.matcher(finishedListingDateString).replaceAll(",");
                scheduleModule.setFinishedListingDateString(finishedListingDateString);
            } else {
                scheduleModule.setFinishedListingDateString(
                        finishedListingDateString == null ? "" : finishedListingDateString);
            }
            String allDeleteListingDateString = remoteScheduleModule.getAllDeleteListingDateString();
            if (allDeleteListingDateString != null && allDeleteListingDateString.length() != 0) {
                scheduleModule.setAllDeleteListingDateString(pattern.matcher(allDeleteListingDateString).replaceAll(","));
            } else {
                scheduleModule.setAllDeleteListingDateString(
                        allDeleteListingDateString != null ? allDeleteListingDateString : empty);
            }
            String action = remoteScheduleModule.getAction();
            DeleteState deleteState = DeleteState.DELETE;
            Integer deletedState;
            // Only the DELETE and RECYCLE action values get their own codes; any other action,
            // including null, becomes the DEFAULT code.
            if (Objects.equals(action, deleteState.getValue())) {
                deletedState = deleteState.getCode();
            } else {
                DeleteState recycleState = DeleteState.RECYCLE;
                if (Objects.equals(action, recycleState.getValue())) {
                    deletedState = recycleState.getCode();
                } else {
                    DeleteState defaultState = DeleteState.DEFAULT;
                    deletedState = Objects.equals(action, defaultState.getValue())
                            ? Integer.valueOf(defaultState.getCode()) : Integer.valueOf(defaultState.getCode());
                }
            }
            scheduleModule.setDeleteState(deletedState);
            String sortTime = remoteScheduleModule.getSortTime();
            Long createTime;
            // A blank sortTime gives createTime 0; a non-numeric one throws and the method returns
            // null.
            if (sortTime != null && !StringsKt.isBlank(sortTime)) {
                String sortTimeValue = remoteScheduleModule.getSortTime();
                createTime = Long.parseLong(sortTimeValue);
            } else {
                createTime = 0L;
            }
            scheduleModule.setCreateTime(createTime);
            scheduleModule.setSystemFlag(1);
            // Only repeatType 10 derives the finished flag from the finished dates; every other
            // type is stored as unfinished.
            if (repeatType == null || repeatType.intValue() != 10) {
                scheduleModule.setFinished(0);
            } else {
                // The begin day is formatted as yyyyMMdd and searched as a substring of the
                // finished dates, so "20240101" matches inside "20240101,20240105".
                String beginTime = TimeUtils.INSTANCE.formatTime(checkBeginTimeMillis, "yyyyMMdd");
                if (finishedListingDateString != null && finishedListingDateString.length() != 0) {
                    if (StringsKt.endsWith(StringsKt.trim(finishedListingDateString).toString(), ",", false)) {
                        isFinished = StringsKt.trim(finishedListingDateString).toString().substring(1);
                    } else {
                        isFinished = finishedListingDateString;
                    }
                }
                // 只有开始日期在完成日期中时才标记为完成
                if (beginTime != null && StringsKt.contains(isFinished, beginTime, false)) {
                    // When finished, the stored finished-date string is narrowed to just the begin
                    // day, replacing the squashed list set earlier.
                    scheduleModule.setFinishedListingDateString(beginTime);
                    scheduleModule.setFinished(1);
                    return scheduleModule;
                }
                scheduleModule.setFinished(0);
            }
            return scheduleModule;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 将个人完成列表转换为远程个人完成列表
     *
     * @param remotePersonList 个人完成列表
     * @return 远程个人完成列表
     */
    public final List<RemoteScPersonFinishModel> toRemotePersonFinishedList(
            List<SchedulePersonnelFinishedStateModel> remotePersonList) {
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
    public final List<ScheduleOperateRecordModel> operateRecordListFromRemote(
            List<RemoteScOperateRecordModel> remoteOperateRecordList) {
        List<ScheduleOperateRecordModel> modelList = new ArrayList<>();
        for (RemoteScOperateRecordModel remoteRecord : remoteOperateRecordList) {
            ScheduleOperateRecordModel operateRecordModel = INSTANCE.toLocalOperateRecord(remoteRecord);
            // Records that convert to null are left out, so the result can be shorter than the
            // input.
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
    public final List<RemoteScheduleSubModel> toRemoteScheduleSubList(List<ScheduleSubModel> scheduleSubList) {
        List<RemoteScheduleSubModel> list = new ArrayList<>();
        for (ScheduleSubModel it : scheduleSubList) {
            // A failure on one sub item drops only that item and the loop carries on, so the
            // result can be shorter than the input.
            try {
                RemoteScheduleSubModel remoteScheduleVip = new RemoteScheduleSubModel();
                remoteScheduleVip.setAddTime(it.getAddTime());
                remoteScheduleVip.setRemindTypeString(it.getRemindTypeString());
                remoteScheduleVip.setAllDayRemindTime(it.getAllDayRemindTime());
                remoteScheduleVip.setScheduleId(it.getScheduleId());
                Integer deleteState = it.getDeleteState();
                // Same rule as for persons: only deleteState 1 becomes "del".
                remoteScheduleVip.setAction(deleteState == null || deleteState.intValue() != 1 ? "edit" : "del");
                remoteScheduleVip.setBellString(it.getBellString()); // 提示音叮咚名字
                Integer remind = it.getRemind();
                // A null remind is sent as "0".
                remoteScheduleVip.setRemind(String.valueOf(remind != null ? remind.intValue() : 0));
                remoteScheduleVip.setExecutorId(it.getExecutorId()); // 执行人ID
                remoteScheduleVip.setModifyDate(it.getModifyDate()); // 修改日期
                remoteScheduleVip.setListingNote(it.getListingNote());
                remoteScheduleVip.setSelectedCustomRemindTypeString(it.getSelectedCustomRemindTypeString());
                // A missing update time is sent as the current time in milliseconds.
                remoteScheduleVip.setUpdateTime(it.getUpdateTime() == null
                        ? String.valueOf(TimeUtils.INSTANCE.getNowMillis())
                        : String.valueOf(it.getUpdateTime()));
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
    public final SchedulePersonnelModel toPersonModel(RemoteSchedulePersonModel remotePerson) {
        SchedulePersonnelModel schedulePerson = new SchedulePersonnelModel();
        schedulePerson.setAddTime(remotePerson.getAddTime());
        String updateTime = remotePerson.getUpdateTime();
        Long updateTimeValue;
        // A missing or non-numeric updateTime becomes 0.
        if (updateTime == null || (updateTimeValue = StringsKt.toLongOrNull(updateTime)) == null) {
            updateTimeValue = 0L;
        }
        schedulePerson.setUpdateTime(updateTimeValue);
        schedulePerson.setListingAddTime(remotePerson.getListingAddTime());
        schedulePerson.setNickName(remotePerson.getNickName());
        schedulePerson.setPhotoUrl(remotePerson.getPhotoUrl());
        schedulePerson.setUserID(remotePerson.getUserID());
        // Records arriving from the remote side are marked as already synced.
        schedulePerson.setState(SyncState.SYNC.getValue());
        schedulePerson.setRole(remotePerson.getRole());
        String schedulerSubID = remotePerson.getSchedulerSubID();
        schedulePerson.setSchedulerSubID(schedulerSubID == null ? "" : schedulerSubID);
        // Only the action "del" marks the person deleted; anything else, including null, is the
        // default state.
        schedulePerson.setDeleteState(
                (Objects.equals(remotePerson.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getCode());
        return schedulePerson;
    }

    /**
     * 将标签类型列表转换为远程标签类型列表
     *
     * @param localScheduleTagTypeList 标签类型列表
     * @return 远程标签类型列表
     */
    public final List<RemoteScheduleTagTypeModule> toRemoteTagTypeList(
            List<ScheduleTagTypeModel> localScheduleTagTypeList) {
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
    public final List<SchedulePersonnelModel> remotePersonListToSchedule(
            List<RemoteSchedulePersonModel> remotePersonList) {
        List<SchedulePersonnelModel> personList = new ArrayList<>();
        for (RemoteSchedulePersonModel remoteNote : remotePersonList) {
            personList.add(INSTANCE.toPersonModel(remoteNote));
        }
        return personList;
    }
}
