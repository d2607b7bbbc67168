package com.calsavik.calendartime;

import com.calsavik.calendartime.data.syncbean.RemoteScOperateRecordModel;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleChildModel;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleMediaModule;
import com.calsavik.calendartime.data.syncbean.RemoteScheduleModule;
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleOperateRecordModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * 同步数据转换
 * -----UNION------
 * 表名	本地表	同步表
 * 日程清单	ScheduleModel	RemoteScheduleModule
 * 子清单	ScheduleChildModel	RemoteScheduleChildModel
 * 资源表	ScheduleMediaModel	RemoteScheduleMediaModule
 * 操作记录	ScheduleOperateRecordModel	RemoteScOperateRecordModel
 */
public final class DataTransform {

    public static final DataTransform INSTANCE = new DataTransform();

    // 同步时间所用的时区表达式
    public static final String timePattern;

    /**
     * 数据转换
     */
    public final ScheduleChildModel toScheduleChild(RemoteScheduleChildModel it) {
        // Any exception during conversion, such as a parse failure or a null source, makes this
        // method return null instead of throwing; toScheduleList shows the matching convention of
        // skipping null results.
        try {
            ScheduleChildModel bean = new ScheduleChildModel();
            bean.setAddTime(it.getAddTime());
            String listingContent = it.getListingContent();
            bean.setListingContent(listingContent == null ? "" : listingContent);
            String finishedListingDateString = it.getFinishedListingDateString();
            bean.setFinishedListingDateString(finishedListingDateString == null ? "" : finishedListingDateString);
            bean.setPID(it.getPID());
            //更新时间，判断是否使用本地更新时间
            String updateTime = it.getUpdateTime();
            if (updateTime != null && updateTime.length() != 0) {
                // A 13-digit value is taken as epoch milliseconds and stored as is; any other
                // non-empty value is treated as a timeFormat4 string with one trailing character.
                if (updateTime.length() == 13) {
                    bean.setUpdateTime(Long.parseLong(updateTime));
                } else {
                    // The last character is dropped before parsing, so it never reaches the
                    // parser; toRemoteSchedule appends a "0" in the same place when formatting.
                    String dataStr = updateTime.substring(0, updateTime.length() - 1);
                    bean.setUpdateTime(TimeUtils.INSTANCE.parseTimeMillisInZone(
                            dataStr,
                            TimeUtils.timeFormat4,
                            timePattern
                    ));
                }
            } else {
                // A missing or empty server update time falls back to the current time, so the
                // record counts as freshly updated.
                bean.setUpdateTime(TimeUtils.INSTANCE.getNowMillis());
            }
            //判断是否使用本地排序时间
            String sortTime = it.getSortTime();
            if (sortTime != null && sortTime.length() != 0) {
                // Unlike the update time, the sort time has no 13-digit branch and is always
                // parsed as a formatted string minus its last character.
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
            bean.setDeleteState((Objects.equals(it.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getCode());

            String beginTime = it.getBeginTime();
            bean.setBeginTime(beginTime != null ? StringsKt.toLongOrNull(beginTime) : null);
            String endTime = it.getEndTime();
            bean.setEndTime(endTime != null ? StringsKt.toLongOrNull(endTime) : null);
            String allDayText = it.getAllDay();
            Integer allDay;
            // An absent or non-numeric allDay value defaults to 1.
            if (allDayText == null || (allDay = StringsKt.toIntOrNull(allDayText)) == null) {
                allDay = 1;
            }
            bean.setAllDay(allDay);
            String remindText = it.getRemind();
            Integer remind;
            // An absent or non-numeric remind value defaults to 0.
            if (remindText == null || (remind = StringsKt.toIntOrNull(remindText)) == null) {
                remind = 0;
            }
            bean.setRemind(remind);
            String schedulerSubID = it.getSchedulerSubID();
            bean.setSchedulerSubID(schedulerSubID != null ? schedulerSubID : "");
            bean.setRemindTypeString(it.getRemindTypeString());
            bean.setAllDayRemindTime(it.getAllDayRemindTime());
            bean.setListingNote(it.getListingNote());
            bean.setParentId(it.getUpperID());
            bean.setExecutorId(it.getExecutorID());
            return bean;
        } catch (Exception e) {
            return null;
        }
    }

    public final RemoteScheduleModule toRemoteSchedule(ScheduleModel table) {
        RemoteScheduleModule remote = new RemoteScheduleModule();
        // A 13-digit add time, which is epoch milliseconds, is sent as a timeFormat4 string with a
        // trailing "0"; any other length is sent as its plain number.
        if (String.valueOf(table.getAddTime()).length() == 13) {
            remote.setAddTime(TimeUtils.INSTANCE.formatTime(table.getAddTime(), TimeUtils.timeFormat4) + "0");
        } else {
            remote.setAddTime(String.valueOf(table.getAddTime().longValue()));
        }
        remote.setLongRemind(String.valueOf(table.getLongRemind()));
        remote.setListingContent(table.getListingContent());
        remote.setListingNote(table.getListingNote());
        Long beginTime = table.getBeginTime();
        remote.setBeginTime(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(beginTime));
        remote.setEndTime(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(table.getEndTime()));
        remote.setBeginTimeInit(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(
                ScheduleRepeatUtil.INSTANCE.getStartOfDay(table.getBeginTime())
        ));
        remote.setEndTimeInit(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(
                ScheduleRepeatUtil.INSTANCE.getLastSecondOfDay(table.getEndTime())
        ));
        CharSequence className = table.getClassName();
        // An empty or null class name is sent as "无", and a non-empty one is sent trimmed.
        remote.setClassName(className != null && className.length() != 0 ? StringsKt.trim(className).toString() : "无");
        Integer allDay = table.getAllDay();
        remote.setAllDay(allDay);
        remote.setRemind(table.getRemind());
        Integer repeatType = table.getRepeatType();
        remote.setRepeatType(repeatType);
        remote.setExecutorID(table.getExecutorId());
        remote.setRepeatText(table.getRepeatText());
        Long endRepeatDate = table.getEndRepeatDate();
        // A null or zero end-repeat date is sent as "无"; otherwise only the date part is sent, as
        // yyyy-MM-dd.
        if (endRepeatDate != null && endRepeatDate.longValue() != 0L) {
            remote.setEndRepeatDate(TimeUtils.INSTANCE.formatTime(endRepeatDate, "yyyy-MM-dd"));
        } else {
            remote.setEndRepeatDate("无");
        }
        String bellString = table.getBellString();
        // The one local bell name "叮咚声-4s" is swapped for "DefaultBell-4s"; every other bell
        // string is sent unchanged.
        remote.setBellString(Objects.equals(bellString, "叮咚声-4s") ? "DefaultBell-4s" : bellString);
        remote.setBellType(table.getBellType());
        String allDayRemindTime = table.getAllDayRemindTime();
        remote.setAllDayRemindTime(allDayRemindTime);

        String remindTypeString = table.getRemindTypeString();
        if (remindTypeString != null && remindTypeString.length() != 0) {
            // For all-day schedules the remind text is rebuilt from the all-day remind time in the
            // Chinese locale; for timed schedules it is sent as stored.
            if (allDay != null && allDay.intValue() == 1) {
                remote.setRemindTypeString(TargetCalendarUtils.INSTANCE.getAllDayRemindText(
                        remindTypeString,
                        allDayRemindTime, Locale.CHINA
                ));
            } else {
                remote.setRemindTypeString(remindTypeString);
            }
        } else {
            remote.setRemindTypeString("无");
        }

        // Shared schedules (isShared "1") never set a finished-date string here.
        if (!Objects.equals(table.isShared(), "1")) {
            // For repeatType 10, the finished string holds only the begin day as yyyyMMdd when
            // finished is 1, and is empty otherwise.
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
        Integer deleteState = table.getDeleteState();
        // Delete states 0, 1 and 2 map to the default, delete and recycle actions; null or any
        // other value falls back to the default action.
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
        // This check runs after the delete-state mapping, so a cancel-recycle sync state always
        // overrides whatever action was set above.
        if (state != null && state.intValue() == SyncState.CANCEL_RECYCLE.getValue()) {
            remote.setAction("cancelrecycle");
        }

        Long createTime = table.getCreateTime();
        // The sort time is taken from the create time, with null or 0 sent as "0".
        remote.setSortTime(createTime != null && createTime.longValue() != 0L ? String.valueOf(createTime) : "0");
        //判断是否使用本地更新时间
        Long updateTime = table.getUpdateTime();
        // A null or zero update time is replaced by the current time; both branches format in the
        // sync time zone and append "0".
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
        // The integer flags autoPutOff, buildCron and fixedTime become true only when they equal
        // 1; null counts as false.
        remote.setAutoPutOff(autoPutOff != null && autoPutOff.intValue() == 1);
        remote.setRole(table.getRole());
        remote.setUserID(table.getUserId());
        remote.setOriBeginTime(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(table.getOriBeginTime()));
        remote.setOriEndTime(TargetCalendarUtils.INSTANCE.formatMillisAsSeconds(table.getOriEndTime()));
        Integer buildCron = table.getBuildCron();
        remote.setBuildCron(buildCron != null && buildCron.intValue() == 1);
        Integer fixedTime = table.getFixedTime();
        remote.setFixedTime(fixedTime != null && fixedTime.intValue() == 1);
        remote.setTimeZoneName(table.getTimeZoneName());
        remote.setSelectedCustomRemindTypeString(table.getSelectedCustomRemindTypeString());
        return remote;
    }

    /**
     * Source entries whose conversion gives null are left out, so the result can be shorter than
     * the input.
     */
    public final List<ScheduleModel> toScheduleList(List<RemoteScheduleModule> remoteScheduleList) {
        List<ScheduleModel> localScheList = new ArrayList<>();
        for (RemoteScheduleModule it : remoteScheduleList) {
            ScheduleModel bean = INSTANCE.toScheduleModel(it);
            if (bean != null) {
                localScheList.add(bean);
            }
        }
        return localScheList;
    }

    public final List<RemoteScOperateRecordModel> toRemoteRecordList2(List<ScheduleOperateRecordModel> locals) {
        List<RemoteScOperateRecordModel> list = new ArrayList<>();
        for (ScheduleOperateRecordModel record : locals) {
            // Every input record gives exactly one output entry, in the same order.
            list.add(INSTANCE.toRemoteOperateRecord(record));
        }
        return list;
    }

    public final ScheduleMediaModel toScheduleMedia(RemoteScheduleMediaModule remote) {
        ScheduleMediaModel bean = new ScheduleMediaModel();
        String addTimeText = remote.getAddTime();
        Long addTime;
        // An add time that is missing or not a number is stored as 0.
        if (addTimeText == null || (addTime = StringsKt.toLongOrNull(addTimeText)) == null) {
            addTime = 0L;
        }
        bean.setAddTime(addTime);
        String updateTimeText = remote.getUpdateTime();
        Long updateTime = null;
        if (updateTimeText != null) {
            updateTime = StringsKt.toLongOrNull(updateTimeText);
        }
        // A missing or non-numeric media update time is stored as 0. It is not replaced with the
        // current time as it is for child items.
        bean.setUpdateTime(updateTime != null ? updateTime : 0L);
        String listingAddTime = remote.getListingAddTime();
        // An 18-character listing add time is parsed as timeFormat4 after its last character is
        // dropped; any other value is read as a plain number, or null if it is not one.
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
        // As with child items, only the action "del" marks the media record deleted.
        bean.setDelState((Objects.equals(remote.getAction(), "del") ? DeleteState.DELETE : DeleteState.DEFAULT).getCode());
        String serverUrl = remote.getServerUrl();
        bean.setServerUrl(serverUrl != null ? serverUrl : "");
        return bean;
    }
}
