/*
 * Rebuilds the locally stored type 21 alarms from calendar events that are fetched through the
 * Flutter bridge. The fetch covers the start of today through the end of the day one week ahead.
 * reloadCacheEvents computes that window and asks OtherCalendarFlutterApi for cached events. In
 * the asynchronous callback it deletes the old type 21 alarms, turns every reminder offset of
 * every event into one alarm, stamps the alarms with the default delete state and the sync state,
 * inserts them through the alarm DAO and refreshes LocalCalendarService. A shared singleton is
 * exposed as instance.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.flutter.CoreServiceManager;
import com.calsavik.calendartime.flutter.api.OtherCalendarFlutterApi;
import com.calsavik.calendartime.flutter.api.PgCalendarEvent;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.service.LocalCalendarService;
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao;
import com.calsavik.calendartime.ui.schedule.model.AlarmModel;
import com.calsavik.calendartime.utils.GsonUtils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;

/**
 * 远端日历提醒
 */
@StabilityInferred(parameters = 0)
public final class OtherCalendarAlarmManager {

    @NonNull
    public static final OtherCalendarAlarmManager instance = new OtherCalendarAlarmManager();

    public OtherCalendarAlarmManager() {
    }

    /**
     * 清除旧的远端日历提醒，并为未来一周的事件重新写入提醒
     */
    public final void reloadCacheEvents() {

        // The model carries only type 21, the same type the rebuilt alarms are inserted with; with
        // no DAO, nothing is deleted. The delete runs only once the fetch has succeeded.
        AlarmModel model = new AlarmModel();
        model.setType(21);
        AlarmDao alarmDao = DaoProvider.INSTANCE.getAlarmDao();

        // Created outside the callback and captured by it, so it fills only when the fetch result
        // arrives.
        ArrayList<AlarmModel> insertAlarms = new ArrayList<AlarmModel>();
        ScheduleRepeatUtil scheduleRepeatUtil = ScheduleRepeatUtil.INSTANCE;
        long startOfDay = scheduleRepeatUtil.getStartOfDay(System.currentTimeMillis());
        // 604800000 ms is 7 × 24 × 3600 × 1000, seven days. The window therefore ends at the end
        // of the day one week from now.
        long endOfDay = scheduleRepeatUtil.getEndOfDay(System.currentTimeMillis() + 604800000L);
        OtherCalendarFlutterApi api = CoreServiceManager.INSTANCE.getOtherCalendarApi();
        // Without the API nothing is fetched, deleted or inserted.
        if (api != null) {
            api.getCacheEvent(startOfDay, endOfDay, new Function1<Result<? extends List<? extends PgCalendarEvent>>, Unit>() {
                public Unit invoke(Result<? extends List<? extends PgCalendarEvent>> result) {
                    // A failed fetch becomes null and adds no alarms; the stored type 21 alarms
                    // are then kept.
                    Object outData = ResultUtils.getOrNull(result);

                    List<PgCalendarEvent> events = (List) outData;
                    if (events != null) {
                        if (alarmDao != null) {
                            alarmDao.delete(model);
                        }
                        Iterator componentReminders = events.iterator();

                        while(componentReminders.hasNext()) {
                            PgCalendarEvent element = (PgCalendarEvent)componentReminders.next();
                            Iterator remindTime = element.getReminders().iterator();
                            while(remindTime.hasNext()) {
                                long remind = ((Number)remindTime.next()).longValue();
                                // Reminder values are minutes before the event start. For example,
                                // a 10:00 start with a reminder of 15 gives 10:00 − 15 × 60 000
                                // ms, which is 9:45. An event with three reminders yields three
                                // alarms, and one with no reminders yields none.
                                long startTime = element.getStartTimeMillis() - remind * 60 * 1000;
                                // Type 21 matches the type used for the earlier delete. The alarm
                                // time and the event start are kept as separate values.
                                AlarmModel model = new AlarmModel(1002L, startTime, 21, element.getStartTimeMillis(), SpManager.INSTANCE.getNotifyId());
                                // The whole event is serialised to JSON into extra, and the title
                                // is copied separately.
                                model.setExtra(GsonUtils.toJson(element));
                                model.setTitle(element.getTitle());
                                insertAlarms.add(model);
                            }
                        }
                    }
                    // Logs 0 when the fetch failed or returned no reminders.
                    Log.i("注册推送", "OtherCalendarManager registerPush insertAlarms " + insertAlarms.size());
                    // A successful but empty fetch has already deleted the old type 21 alarms, yet
                    // it inserts nothing and skips the refresh.
                    if (!insertAlarms.isEmpty()) {
                        Iterator<AlarmModel> alarmIterator = insertAlarms.iterator();

                        while(alarmIterator.hasNext()) {
                            AlarmModel it = alarmIterator.next();
                            it.setDeleteState(DeleteState.DEFAULT.getValue());
                            it.setState(SyncState.SYNC.getValue());
                        }

                        // The DAO is looked up again at insert time rather than reusing alarmDao.
                        AlarmDao dao = DaoProvider.INSTANCE.getAlarmDao();
                        if (dao != null) {
                            dao.scheduleInsertAlarms(insertAlarms, 21, null, null, false);
                        }
                        // The local calendar is refreshed only after new alarms were handed to the
                        // DAO.
                        LocalCalendarService.instance.refresh(false);
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
