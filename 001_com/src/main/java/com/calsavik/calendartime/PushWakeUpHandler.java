/*
 * Schedules wake-up push reminders of two kinds. The daily set fires at 08:00 and 20:00 over the
 * coming seven days, and the weekly set fires on Mondays and Fridays at 08:30 over three weeks.
 * Texts come from string arrays: Monday's array is read when the class loads, and the others are
 * read lazily through the supplier singletons. Each run clears a shared static list, fills it with
 * AlarmModel entries that carry a random title, and hands them to the AlarmDao. Daily entries use
 * type 12 and weekly ones type 13. Weekly rescheduling deletes stored weekly alarms within 72
 * hours and skips new ones that fall on a day that still has one.
 */
package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsDao;
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Duration;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * 唤醒推送处理，包括每日推送和每周推送
 */
@StabilityInferred(parameters = 0)
@SourceDebugExtension("SMAP\nPushWakeUpHandler.kt\nKotlin\n*S Kotlin\n*F\n+ 1 PushWakeUpHandler.kt\ncom/zjzy/calendartime/notify/PushWakeUpHandler\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,193:1\n1855#2,2:194\n766#2:196\n857#2,2:197\n1855#2,2:199\n1549#2:201\n1620#2,3:202\n766#2:205\n857#2:206\n2624#2,3:207\n858#2:210\n1855#2,2:211\n*S KotlinDebug\n*F\n+ 1 PushWakeUpHandler.kt\ncom/zjzy/calendartime/notify/PushWakeUpHandler\n*L\n74#1:194,2\n134#1:196\n134#1:197,2\n136#1:199,2\n149#1:201\n149#1:202,3\n151#1:205\n151#1:206\n152#1:207,3\n151#1:210\n158#1:211,2\n*E\n")
public final class PushWakeUpHandler {
    @NotNull
    public static final PushWakeUpHandler INSTANCE = new PushWakeUpHandler();
    @NotNull
    public static final Lazy morningContent = LazyKt.lazy(MorningContentSupplier.INSTANCE);
    @NotNull
    public static final Lazy afternoonContent = LazyKt.lazy(AfternoonContentSupplier.INSTANCE);
    @NotNull
    public static final List<String> mondayContent;
    @NotNull
    public static final Lazy fridayContent;

    /**
     * 每周推送闹钟
     */
    @NotNull
    public static final List<AlarmModel> weeklyAlarms;

    /**
     * 每日推送闹钟
     */
    @NotNull
    public static final List<AlarmModel> dailyAlarms;

    public static final int $stable;

    static {
        String[] stringArray = ZjzyApplication.Companion.app().getResources().getStringArray(R.array.awaken_push_content_monday);
        mondayContent = ArraysKt.toList(stringArray);
        fridayContent = LazyKt.lazy(FridayContentSupplier.INSTANCE);
        // These are shared buffers: each scheduling run clears and refills the matching list, so
        // between runs a list holds only the latest run's alarms.
        weeklyAlarms = new ArrayList<>();
        dailyAlarms = new ArrayList<>();
        $stable = 8;
    }

    // 默认参数版本：未传 notAlarm 时按 true 处理
    public static void refreshDailyAlarmsDefaults$default(PushWakeUpHandler handler, boolean notAlarm, int mask, Object marker) {
        // Bit 0 of mask marks notAlarm as omitted: mask 1 always passes true, and mask 0 passes
        // the caller's value.
        handler.refreshDailyAlarmsDefaults((mask & 1) != 0 ? true : notAlarm);
    }

    /**
     * 计划每日提醒闹钟
     */
    public final void scheduleDailyAlarms(boolean notAlarm) {
        // 清空之前的闹钟
        List<AlarmModel> dailyAlarms = PushWakeUpHandler.dailyAlarms;
        // The list is cleared before the setting check, so with daily push turned off it is left
        // empty rather than holding stale alarms.
        dailyAlarms.clear();
        // 检查用户设置，如果不需要推送则返回
        if (!SpManager.INSTANCE.getDayPushState()) {
            return;
        }

        // 添加每日推送闹钟
        addDailyAlarms(getMorningContent(), 8, notAlarm);
        addDailyAlarms(getAfternoonContent(), 20, notAlarm);
        // 插入所有闹钟
        AlarmDao alarmDao = DaoProvider.INSTANCE.getAlarmDao();
        if (alarmDao != null) {
            // Nothing is inserted when no AlarmDao is available, but the list still holds the
            // built alarms.
            alarmDao.scheduleInsertAlarms(dailyAlarms, 12, null, null, false);
        }
    }

    /**
     * 添加每日推送闹钟
     */
    public final void addDailyAlarms(List<String> text, int hourOfDay, boolean notAlarm) {
        Random random = new Random();
        // This is today at the given hour with zero minutes, seconds and millis, in the default
        // time zone; later days are added on top of it.
        DateTime dateTimeMonadFirstReq = new DateTime()
                .withHourOfDay(hourOfDay)
                .withMinuteOfHour(0)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0);
        String text1 = ZjzyApplication.Companion.app().getString(R.string.text_click_view_detail);
        // 循环7天添加闹钟
        for (int i = 0; i < 7; i++) {
            DateTime dateTimeNew = dateTimeMonadFirstReq.plusDays(i);
            //判断当前时间大于闹钟时间 跳过
            if (dateTimeNew.compareTo(new DateTime()) > 0) {
                long timeMillis = dateTimeNew.toDate().getTime();
                // Math.max keeps the nextInt bound at least 1, and a new Random per call picks
                // each day's title independently.
                String selectedTitle = text.get(random.nextInt(Math.max(1, text.size())));
                // Type 12 is the code that refreshDailyAlarmsDefaults looks up when deleting daily
                // alarms.
                AlarmModel alarm = new AlarmModel(timeMillis, timeMillis, 12, timeMillis, SpManager.INSTANCE.getNotifyId());
                alarm.setTitle(selectedTitle);
                alarm.setDesc(text1);

                dailyAlarms.add(alarm);
            }
        }
    }

    public final List<String> getAfternoonContent() {
        return (List) afternoonContent.getValue();
    }

    public final List<String> getFridayContent() {
        return (List) fridayContent.getValue();
    }

    public final List<String> getMorningContent() {
        return (List) morningContent.getValue();
    }

    /**
     * 计划刷新或删除每日推荐
     * 有推送时，删除每日推荐计划
     * 没有推送时，添加或重新计划每日推荐
     */
    public final void refreshDailyAlarmsDefaults(boolean notAlarm) {
        // Does nothing unless the notify_helper flag is set in SpManager.
        if (!SpManager.INSTANCE.getCommonBool("notify_helper")) {
            return;
        }
        DaoProvider daoProvider = DaoProvider.INSTANCE;
        CalendarStatisticsDao statisticsDao = DbHelper.getCalendarStatisticsDao();
        List<?> userUserPushTask;
        if (statisticsDao == null || (userUserPushTask = statisticsDao.queryUserUserPushTask()) == null) {
            // A missing statistics DAO or a null query result counts as no push tasks, which leads
            // to scheduling.
            userUserPushTask = CollectionsKt.emptyList();
        }
        if (!userUserPushTask.isEmpty()) {
            //有推送时，删除每日推荐计划
            AlarmDao alarmDao = daoProvider.getAlarmDao();
            List<AlarmModel> list;
            if (alarmDao != null) {
                // Type 12 selects the daily alarms built by addDailyAlarms.
                list = alarmDao.getAlarmsByType(12);
            } else {
                list = null;
            }
            if (list != null) {
                for (AlarmModel alarm : list) {
                    // The DAO is fetched again for each deletion, and a null DAO just skips that
                    // alarm.
                    AlarmDao currentDao = DaoProvider.INSTANCE.getAlarmDao();
                    if (currentDao != null) {
                        currentDao.delete(alarm);
                    }
                }
            }
        } else {
            //没有推送时，添加或重新计划每日推荐
            scheduleDailyAlarms(notAlarm);
        }
    }

    /**
     * 添加每周提醒闹钟
     */
    public final void addWeeklyAlarms(List<String> text, int dayOfWeek) {
        Random random = new Random();
        DateTime now = new DateTime();
        // This can be negative, landing earlier in the current week. Example on a Wednesday:
        // Monday gives -2, so the first week's Monday has passed and is dropped, leaving the next
        // two Mondays.
        int daysUntilDayOfWeek = dayOfWeek - now.getDayOfWeek();
        DateTime baseDateTime = now.plusDays(daysUntilDayOfWeek)
                .withHourOfDay(8)
                .withMinuteOfHour(30)
                .withSecondOfMinute(0)
                .withMillisOfSecond(0);
        String text1 = ZjzyApplication.Companion.app().getString(R.string.text_click_view_detail);

        // 循环3周添加闹钟
        for (int i = 0; i < 3; i++) {
            DateTime alarmDateTime = baseDateTime.plusDays(i * 7); // 每7天一次

            // 只保留当前时间72小时之后的闹钟
            if (alarmDateTime.compareTo(new DateTime().plus(Duration.standardHours(72L))) > 0) {
                long timeMillis = alarmDateTime.toDate().getTime();

                String selectedTitle = text.get(random.nextInt(Math.max(1, text.size())));
                // Type 13 matches the lookup in rescheduleWeeklyAlarms.
                AlarmModel alarm = new AlarmModel(timeMillis, timeMillis, 13, timeMillis, SpManager.INSTANCE.getNotifyId());
                alarm.setTitle(selectedTitle);
                alarm.setDesc(text1);

                weeklyAlarms.add(alarm);
            }
        }
    }

    /**
     * 重新计划每周推送闹钟
     */
    public final void rescheduleWeeklyAlarms() {
        AlarmDao alarmDao = DaoProvider.INSTANCE.getAlarmDao();
        if (alarmDao == null) {
            return;
        }
        // 已有的每周推送闹钟
        List<AlarmModel> alarmsByType = CollectionsKt.toMutableList((java.util.Collection<AlarmModel>) alarmDao.getAlarmsByType(13));

        // 筛选需要删除的闹钟（提醒时间在72小时之内的）
        ArrayList<AlarmModel> alarmsToDelete = new ArrayList<>();
        for (AlarmModel alarm : alarmsByType) {
            DateTime alarmTime = new DateTime(alarm.getAlarmTime());
            DateTime seventyTwoHoursFromNow = new DateTime().plus(Duration.standardHours(72L));
            // Alarms already in the past, and those exactly at the 72-hour mark, are deleted as
            // well.
            if (alarmTime.compareTo(seventyTwoHoursFromNow) <= 0) {
                alarmsToDelete.add(alarm);
            }
        }
        Logger3.INSTANCE.logWithTag("PushWakeUpHandler", new AlarmCountLogMessage(alarmsByType, alarmsToDelete));
        for (AlarmModel alarm : alarmsToDelete) {
            alarmDao.delete(alarm);
        }
        // What remains are stored weekly alarms more than 72 hours away, and these block new
        // alarms on the same day.
        alarmsByType.removeAll(alarmsToDelete);

        List<AlarmModel> weeklyAlarms = PushWakeUpHandler.weeklyAlarms;
        weeklyAlarms.clear();
        // 添加每周一和周五的每周推送闹钟
        addWeeklyAlarms(mondayContent, DateTimeConstants.MONDAY);
        addWeeklyAlarms(getFridayContent(), DateTimeConstants.FRIDAY);

        ArrayList<AlarmModel> copyWeekAlarms = new ArrayList<>();
        copyWeekAlarms.addAll(weeklyAlarms);

        //剩余的旧闹钟，转换为日期
        ArrayList<Date> oldAlarmDate = new ArrayList<>(alarmsByType.size());
        for (AlarmModel alarm : alarmsByType) {
            Long alarmTime = alarm.getAlarmTime();
            // A null alarm time becomes epoch 0, which falls on no upcoming day.
            long millis = 0L;
            if (alarmTime != null) {
                millis = alarmTime;
            }
            oldAlarmDate.add(new Date(millis));
        }

        // 只保留与旧闹钟不在同一天的新闹钟
        ArrayList<AlarmModel> newAddAlarms = new ArrayList<>();
        nextAlarm:
        for (AlarmModel item : copyWeekAlarms) {
            if (item != null) {
                for (Date date : oldAlarmDate) {
                    Long alarmTime = item.getAlarmTime();
                    long millis = alarmTime != null ? alarmTime.longValue() : 0L;
                    // The first same-day match skips the candidate through the labelled continue,
                    // so only candidates clear of every remaining old alarm are kept.
                    if (DateUtils.isSameDay(date, new Date(millis))) {
                        continue nextAlarm;
                    }
                }
                newAddAlarms.add(item);
            }
        }
        Logger3.INSTANCE.logWithTag("PushWakeUpHandler", new SleepingUserLogMessage(newAddAlarms));
        // 插入新增的每周推送闹钟
        for (AlarmModel item : newAddAlarms) {
            if (item != null) {
                // Each surviving alarm is inserted on its own, uploaded as by default.
                alarmDao.insertAlarm(item, true);
            }
        }
    }
}
