/*
 * Turns stored alarm records into notification content and keeps a small amount of push-routing
 * state. buildReminder is the entry point: it picks a builder by the alarm's numeric type. Each
 * builder reloads the linked record by its addTime, checks whether the reminder still applies, and
 * returns a title, a description and a bell sound resource id, or null to suppress the
 * notification. Bell ids come from TagLogoRepository.bellSoundIds, with -1 or R.raw.bell1 as the
 * fallback when no entry matches. applyPushPath writes the chosen push path to preferences, then
 * persists it and re-runs PushMessageWork off the main thread.
 */
package com.calsavik.calendartime

import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.ZHttpUserData
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.notify.PushMessageWork
import com.calsavik.calendartime.service.TimeBinder
import com.calsavik.calendartime.service.TimeService
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsBean
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsDao
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleSubModel
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.ui.target.model.TargetModel

object AlarmReminderHelper {

    /**
     * Any pushPath other than exactly "local" selects the network variant. The preference is
     * written synchronously, before the background block starts, so a read made right after this
     * call already sees the new variant. In the background block the config model is always built
     * but only saved when uploadToServer is true, and PushMessageWork runs in both cases after the
     * optional save.
     */
    fun applyPushPath(
        pushPath: String = "local",
        uploadToServer: Boolean = true
    ) {
        // 根据不同的推送路径设置不同的测试AB
        if (pushPath == "local") {
            SpManager.setCommonInt("key_push_test_ab", ZHttpUserData.HW_PUSH_TestState.TEST_A_LOCAL.value)
        } else {
            SpManager.setCommonInt("key_push_test_ab", ZHttpUserData.HW_PUSH_TestState.TEST_B_NET.value)
        }
        ThreadUtils.runInBackground {
            SystemConfigModel().apply {
                configKey = "push_path"
                configContent = pushPath
                if (uploadToServer) {
                    DatabaseManager.getInstance().getDao(SystemConfigDao::class.java, SystemConfigModel::class.java)
                        .saveOrUpdate(this)
                }
            }
            PushMessageWork().run()

        }
    }

    /**
     * String keys for alarm fields and push results, kept as constants so every reader and writer
     * uses the same spelling.
     */
    const val KEY_ADD_TIME = "addTime"
    const val KEY_ALARM_ID = "alarmId"
    const val KEY_ALARM_TYPE = "alarmType"
    const val KEY_ALARM_TIME = "alarmTime"

    const val KEY_PUSH_RES = "push_res"
    const val KEY_DELAY = "delay"

    /**
     * Type dispatch: 1 schedule, 2 target, 3 birthday, 4 countdown day, 7/14/15 pomodoro, 9 alarm
     * limited to one hour, 19 plain alarm with the default bell. Any other type gives null, so a
     * new alarm type has no notification until a branch is added here. force is passed only to the
     * target builder, where it bypasses the time-of-day match.
     */
    fun buildReminder(alarm: AlarmModel, force: Boolean = false): Triple<String, String, Int>? {
        return when (alarm.type) {
            1 -> scheduleReminder(alarm)
            2 -> targetReminder(alarm, force)
            4 -> lastDayReminder(alarm)
            3 -> birthReminder(alarm)
            7,
            14,
            15 -> pomodoroReminder(alarm)
            9 -> timeoutAlarmReminder(alarm)
            19 -> defaultMusicReminder(alarm)
            else -> null
        }
    }


    /**
     * The result depends only on string resources, not on the alarm passed in, and always carries
     * -1 as the bell id.
     */
    fun subscriptionExpireReminder(it: AlarmModel): Triple<String, String, Int>? {
        val title = ZjzyApplication.getContext().getString(R.string.text_subscription_expiration)
        val desc = ZjzyApplication.getContext().getString(R.string.text_vip_subscription_expiration)
        val bellResId = -1
        return Triple(title, desc, bellResId)
    }


    /** 日历统计通知的标题和内容 */
    fun buildCalendarStatisticsContent(data: CalendarStatisticsBean): Pair<String, String>? {
        // Type 0 reports only today's schedule and target counts. Types 1 and 2 also add
        // tomorrow's counts and the overdue schedule count, and join the three parts with "，". Any
        // other type leaves desc empty, so the method returns null.
        val title = ZjzyApplication.getContext().getString(R.string.text_todo_remind)
        var desc = ""
        if (data.type == 0) {
            val todayCreated = StringBuilder()
            if (data.todayListingArr_2.isNotEmpty()) {
                todayCreated.append(ZjzyApplication.getContext().getString(R.string.text_num_schedule, data.todayListingArr_2.size.toString()))
            }
            if (data.todayTargetArr_2.isNotEmpty()) {
                todayCreated.append(ZjzyApplication.getContext().getString(R.string.text_num_target, data.todayTargetArr_2.size.toString()))
            }
            if (todayCreated.isNotEmpty()) {
                // In this branch the two count fragments are appended with no connector.
                // removeSuffix drops one trailing "、" that the last fragment may leave.
                desc = ZjzyApplication.getContext().getString(R.string.text_today_need_finish_num, todayCreated.toString().removeSuffix("、"))
            }
        }
        if (data.type == 1 || data.type == 2) {
            // 1.今天，有日程也有目标时用连接词拼接
            val todayDesc = StringBuilder()
            if (data.todayListingArr_2.isNotEmpty()) {
                todayDesc.append(ZjzyApplication.getContext().getString(R.string.text_num_schedule, data.todayListingArr_2.size.toString()))
            }
            if (data.todayTargetArr_2.isNotEmpty()) {
                // The connector string goes in only when both a schedule count and a target count
                // are present. For example, 2 schedules and 1 target produce schedule fragment,
                // connector, target fragment, and 1 target alone produces only the target
                // fragment.
                if (data.todayListingArr_2.isNotEmpty()) {
                    todayDesc.append(ZjzyApplication.getContext().getString(R.string.text_schedule_and_target))
                }
                todayDesc.append(ZjzyApplication.getContext().getString(R.string.text_num_target, data.todayTargetArr_2.size.toString()))
            }
            if (todayDesc.isNotEmpty()) {
                desc += ZjzyApplication.getContext().getString(R.string.text_today_need_finish_num, todayDesc.toString().removeSuffix("、"))
            }
            // 2.明日
            val tomorrowDesc = StringBuilder()
            if (data.tomorrowListingArr_2.isNotEmpty()) {
                tomorrowDesc.append(ZjzyApplication.getContext().getString(R.string.text_num_schedule, data.tomorrowListingArr_2.size.toString()))
            }
            if (data.tomorrowTargetArr_2.isNotEmpty()) {
                if (data.tomorrowListingArr_2.isNotEmpty()) {
                    tomorrowDesc.append(ZjzyApplication.getContext().getString(R.string.text_schedule_and_target))
                }
                tomorrowDesc.append(ZjzyApplication.getContext().getString(R.string.text_num_target, data.tomorrowTargetArr_2.size.toString()))
            }
            if (tomorrowDesc.isNotEmpty()) {
                val tomorrowText = ZjzyApplication.getContext().getString(R.string.text_tomorrow_need_finish_num, tomorrowDesc.toString().removeSuffix("、"))
                // The comma goes in only when something is already in desc. With nothing for
                // today, 1 item tomorrow and 3 overdue, desc becomes the tomorrow text, then "，",
                // then the overdue text.
                desc += if (desc.isNotBlank()) "，$tomorrowText" else tomorrowText
            }
            // 3.过期
            if (data.pastExpiredListingArr_2.isNotEmpty()) {
                val overdueText = ZjzyApplication.getContext().getString(R.string.text_overdue_num, data.pastExpiredListingArr_2.size.toString())
                desc += if (desc.isNotBlank()) "，$overdueText" else overdueText
            }
        }
        // Returning null when no section produced text lets callers skip the notification instead
        // of showing an empty body.
        if (desc.isEmpty()) return null
        return Pair(title, desc)
    }

    /**
     * 日历统计提醒
     */
    private fun calendarStatisticsReminder(model: AlarmModel): Triple<String, String, Int>? {
        // 只有title、desc都有内容时才直接返回
        if (!model.title.isNullOrBlank() && !model.desc.isNullOrBlank()){
            // Both fields were checked as non-blank just above, so the empty-string fallbacks only
            // satisfy the nullable types.
            val title = model.title ?: ""
            val desc = model.desc ?: ""
            return Triple(title, desc, -1)
        }
        // A null addTime, or no statistics row for it, yields null.
        return model.addTime?.let { addTime ->
            val dao = DatabaseManager.getInstance().getDao(CalendarStatisticsDao::class.java, CalendarStatisticsBean::class.java)
            val data = dao.findOneBean(addTime) ?: return null
            val title = ZjzyApplication.getContext().getString(R.string.text_todo_remind)
            // The stored default-music value is split on "|" and its second part is used as the
            // bell key. A value without "|" makes index 1 throw. An unknown key falls back to
            // R.raw.bell1.
            val bellData =SpManager.getDefaultMusic(
                "key_default_music_helper"
            ).split(*arrayOf("|"))[1]
            val resId = TagLogoRepository.bellSoundIds[bellData] ?: R.raw.bell1
            val binder = TimeService.instance?.onBind(null) as? TimeBinder
            var desc = ""
            // Type 0 matches buildCalendarStatisticsContent. Type 1 differs: it has no connector
            // between counts and no overdue part, and it wraps today's and tomorrow's texts
            // together in a separate template. Type 2 and any other type produce null here.
            if (data.type == 0) {
                val createdToday = StringBuilder()
                if (data.todayListingArr_2.isNotEmpty()) createdToday.append(ZjzyApplication.getContext().getString(R.string.text_num_schedule, data.todayListingArr_2.size.toString()))
                if (data.todayTargetArr_2.isNotEmpty()) createdToday.append(ZjzyApplication.getContext().getString(R.string.text_num_target, data.todayTargetArr_2.size.toString()))
                if (createdToday.isNotEmpty()) desc = ZjzyApplication.getContext().getString(R.string.text_today_need_finish_num, createdToday.toString().removeSuffix("、"))
            }
            if (data.type == 1){
                // 1.今天
                val todayCreated = StringBuilder()
                if(data.todayListingArr_2.isNotEmpty()){
                    todayCreated.append(ZjzyApplication.getContext().getString(R.string.text_num_schedule,data.todayListingArr_2.size.toString()))
                }
                if (data.todayTargetArr_2.isNotEmpty()){
                    todayCreated.append(ZjzyApplication.getContext().getString(R.string.text_num_target,data.todayTargetArr_2.size.toString()))
                }
                val todayText = if (todayCreated.isNotEmpty()) {
                    ZjzyApplication.getContext().getString(R.string.text_today_need_finish_num, todayCreated.toString().removeSuffix("、"))
                } else {
                    ""
                }
                // 2.明日
                val tomorrowCreated = StringBuilder()
                if(data.tomorrowListingArr_2.isNotEmpty()){
                    tomorrowCreated.append(ZjzyApplication.getContext().getString(R.string.text_num_schedule,data.tomorrowListingArr_2.size.toString()))
                }
                if (data.tomorrowTargetArr_2.isNotEmpty()){
                    tomorrowCreated.append(ZjzyApplication.getContext().getString(R.string.text_num_target,data.tomorrowTargetArr_2.size.toString()))
                }
                val tomorrowText = if (tomorrowCreated.isNotEmpty()) {
                    ZjzyApplication.getContext().getString(R.string.text_tomorrow_need_finish_num, tomorrowCreated.toString().removeSuffix("、"))
                } else {
                    ""
                }
                // todayText and tomorrowText are joined directly, with no separator, before going
                // into the template.
                if (todayText.isNotEmpty() || tomorrowText.isNotEmpty()) {
                    desc = ZjzyApplication.getContext().getString(R.string.text_calendar_statis_helper_no_remind, todayText + tomorrowText)
                }
            }
            if (desc.isEmpty()) return null
            Triple(title, desc,  resId)
        }
    }

    /** 目标提醒 */
    private fun targetReminder(model: AlarmModel, force: Boolean = false): Triple<String, String, Int>? {
        val dao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)
        // addTime and alarmTime must be non-null here, or the !! operators throw. A missing target
        // record suppresses the reminder.
        val targetModel = dao.getTargetByAddTime(model.addTime!!) ?: return null
        // alarmDate is the yyyyMMdd key of the alarm day and targetDate its HH:mm time. Both are
        // matched as substrings of the target's stored date and time strings.
        val alarmDate = TimeUtils.formatTime(model.alarmTime!!,"yyyyMMdd")
        val targetDate = TimeUtils.formatTime(model.alarmTime!!, "HH:mm") ?: "--"
        // If the alarm's day already appears among the target's punch-card dates, the target is
        // done for that day and nothing is shown.
        if (targetModel.punchCardDateString?.contains(alarmDate!!) == true) return null
        // The target needs remind == 1 and either an alarm time listed in remindString or force.
        // For example, an alarm at 08:30 passes when remindString contains "08:30", and is dropped
        // otherwise unless force is true.
        return if (targetModel.remind==1 && (targetModel.remindString?.contains(targetDate) == true || force)){
            val title = targetModel.title ?: ""
            val desc = targetModel.describe ?: ""
            // Inside this branch remind is already 1, so the condition always picks the bellString
            // lookup. An unknown bell key gives -1.
            val bellResId = (if (targetModel.remind == 1) TagLogoRepository.bellSoundIds[targetModel.bellString] else null) ?: -1
            Triple(title, desc,  bellResId)
        }else null
    }

    /** 日程提醒 */
    fun scheduleReminder(it: AlarmModel): Triple<String, String, Int>? {
        val dao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java)
        // The date key comes from showBeginTime, the occurrence being shown, not from alarmTime.
        // Both addTime and showBeginTime must be non-null.
        val model = dao.findByAddTime(it.addTime!!) ?: return null
        val alarmDataTime = TimeUtils.formatTime(it.showBeginTime!!,"yyyyMMdd")
        //重复日程判空要隐藏日程
        if (model.allDeleteListingDateString?.contains(alarmDataTime!!) == true)return null
        //重复日程已完成日期判断
        if (model.finishedListingDateString?.contains(alarmDataTime!!) == true)return null
        //autoPutOff为1且已有完成日期时 提醒失效
        if (model.autoPutOff==1&&
            model.finishedListingDateString.isNullOrEmpty()==false)return null
        val resId = if (model.remind == 1) {
            // The per-occurrence sub-record, looked up by schedule and occurrence start, can
            // override the bell. An empty override falls back to the schedule's own bellString.
            // The marker value "(@UserAutoSetting_Null^)" becomes the key "-1". Any key missing
            // from bellSoundIds gives -1.
            val scheduleSubModel = DatabaseManager.getInstance().getDao(ScheduleSubDao::class.java, ScheduleSubModel::class.java)
                .queryBySchedule(model.addTime!!, it.showBeginTime).firstOrNull()
            val setting = if (scheduleSubModel?.bellString.isNullOrEmpty())model.bellString
            else if (scheduleSubModel?.bellString == "(@UserAutoSetting_Null^)")"-1"
            else scheduleSubModel?.bellString
            TagLogoRepository.bellSoundIds[setting] ?: -1
        } else -1
        // Side effect: the caller's alarm object gets the schedule content as its title, so later
        // code holding the same AlarmModel sees the refreshed title.
        it.title=model.listingContent ?: ""
        val title = model.listingContent ?: ""
        val desc = model.listingNote ?: ""
        return Triple(title, desc,  resId)
    }

    /** 倒数日提醒 */
    private fun lastDayReminder(model: AlarmModel): Triple<String, String, Int>? {
        val dao = DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java)
        // A missing countdown record yields null. When isRemind is not 1 the offset check is
        // skipped, timePrefix stays empty, and desc is "是" followed by the title.
        return dao.getLastDayByAddTime(model.addTime!!)?.let { lastDayModel ->
            var timePrefix =""
            if (lastDayModel.isRemind == 1){
                model.alarmTime?.let { time ->
                    val today = ScheduleRepeatUtil.getStartOfDay(time)
                    val tomorrow = ScheduleRepeatUtil.getStartOfDay(time+(24 * 60 * 60 * 1000L))
                    val twodays = ScheduleRepeatUtil.getStartOfDay(time+(24 * 60 * 60 * 1000L*2))
                    val threedays = ScheduleRepeatUtil.getStartOfDay(time+(24 * 60 * 60 * 1000L*3))
                    val fivedays = ScheduleRepeatUtil.getStartOfDay(time+(24 * 60 * 60 * 1000L*5))
                    val week = ScheduleRepeatUtil.getStartOfDay(time+(24 * 60 * 60 * 1000L*7))
                    // A null showBeginTime is treated as epoch 0, which matches none of the
                    // candidate days, so the reminder is suppressed.
                    val showDay = ScheduleRepeatUtil.getStartOfDay(model.showBeginTime ?: 0)
                    when (showDay) {
                        today -> {
                            timePrefix = ZjzyApplication.getContext()
                                .getString(R.string.text_today)
                        }

                        tomorrow -> {
                            timePrefix = ZjzyApplication.getContext()
                                .getString(R.string.text_tomorrow)
                        }

                        twodays -> {
                            timePrefix = ZjzyApplication.getContext()
                                .getString(R.string.text_twodays_later)
                        }

                        threedays -> {
                            timePrefix = ZjzyApplication.getContext()
                                .getString(R.string.text_three_days_later)
                        }

                        fivedays -> {
                            timePrefix = ZjzyApplication.getContext()
                                .getString(R.string.text_five_days_later)
                        }

                        week -> {
                            timePrefix = ZjzyApplication.getContext()
                                .getString(R.string.text_one_week_later)
                        }

                        else -> return null
                    }
                }?:return null
            }
            val title = lastDayModel.lastDayTitle ?: ""
            val desc = timePrefix + "是" + title
            // Countdown reminders never carry a bell, so -1 is always used here.
            Triple(title, desc, -1)
        }
    }

    /** 番茄提醒 */
    fun pomodoroReminder(alarm: AlarmModel): Triple<String, String, Int>? {
        // Both a null addTime and a missing pomodoro record give null. The bell lookup runs before
        // the override check, so custom text still gets the record's bell.
        return alarm.addTime?.let { addTime ->
            val model = DatabaseManager.getInstance().getDao(PomodoroDao::class.java, PomodoroModel::class.java).findByAddTime(addTime) ?: return null
            val resId = (if (model.remind == 1) TagLogoRepository.bellSoundIds[model.bellString] else null) ?: -1
            // Title and description already stored on the alarm take precedence, but only when
            // both are non-blank.
            if (!alarm.title.isNullOrBlank() && !alarm.desc.isNullOrBlank()) {
                val title = alarm.title ?: ""
                val desc = alarm.desc ?: ""
                return Triple(title, desc, resId)
            }
            val title = ZjzyApplication.getContext().getString(R.string.text_pomodoro_reminder)
            val binder = TimeService.instance?.onBind(null) as? TimeBinder
            val desc = model.title ?: ""
            // Without override text, the notification body is the pomodoro's own title. An
            // untitled pomodoro produces no notification.
            if (desc.isNotEmpty()) {
                Triple(title, desc, resId)
            } else null
        }
    }

    /** 生日提醒 */
    fun birthReminder(it: AlarmModel): Triple<String, String, Int>? {
        val dao = DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
        // addTime must be non-null. A missing birthday record or a remind flag other than 1 gives
        // null.
        return dao.getByAddTime(it.addTime!!)?.let { birthModel ->
            if (birthModel.remind == 1) {
                val bellResId = TagLogoRepository.bellSoundIds[birthModel.bellString] ?: -1
                // A null alarmTime makes this let yield null, which becomes the method result.
                it.alarmTime?.let { time ->
                    //  今天 +0
                    //  明天 +1
                    //  后天 +2
                    //  大后天 +3
                    //  5天后 +5
                    //  一周 +7
                    val today = ScheduleRepeatUtil.getStartOfDay(time)
                    val tomrrow = ScheduleRepeatUtil.getStartOfDay(time+(24 * 60 * 60 * 1000L))
                    val twodays = ScheduleRepeatUtil.getStartOfDay(time+(24 * 60 * 60 * 1000L*2))
                    val threedays = ScheduleRepeatUtil.getStartOfDay(time+(24 * 60 * 60 * 1000L*3))
                    val fivedays = ScheduleRepeatUtil.getStartOfDay(time+(24 * 60 * 60 * 1000L*5))
                    val week = ScheduleRepeatUtil.getStartOfDay(time+(24 * 60 * 60 * 1000L*7))
                    // Same day-offset matching as lastDayReminder, using the start of
                    // showBeginTime's day. A null showBeginTime becomes 0 and matches no
                    // candidate.
                    val alarm = ScheduleRepeatUtil.getStartOfDay(it.showBeginTime ?: 0)
                    val timeString = when(alarm){
                        today ->{
                            ZjzyApplication.getContext().getString(R.string.text_today)
                        }
                        tomrrow ->{
                            ZjzyApplication.getContext().getString(R.string.text_tomorrow)
                        }
                        twodays ->{
                            ZjzyApplication.getContext().getString(R.string.text_twodays_later)
                        }
                        threedays ->{
                            ZjzyApplication.getContext().getString(R.string.text_three_days_later)
                        }
                        fivedays ->{
                            ZjzyApplication.getContext().getString(R.string.text_five_days_later)
                        }
                        week ->{
                            ZjzyApplication.getContext().getString(R.string.text_one_week_later)
                        }
                        else -> return null
                    }
                    val title = birthModel.birthTitle ?: ""
                    // The birthday title is passed twice, filling two placeholders of the content
                    // template after the relative-day text.
                    val desc = ZjzyApplication.getContext().getString(R.string.text_birth_content,timeString,title,title)
                    Triple(title, desc, bellResId)
                }
            } else null
        }
    }
    /**
     * Title and description come straight from the alarm. The bell is the default-music setting,
     * split on "|" with the second part used as the key, so that setting must contain a "|" or
     * indexing throws. Unlike most builders here, the fallback is R.raw.bell1 rather than -1.
     */
    fun defaultMusicReminder(alarmModel: AlarmModel): Triple<String, String, Int>? {
        val title =  alarmModel.title ?: ""
        val desc = alarmModel.desc ?: ""
        val bellData = SpManager.getDefaultMusic().split(*arrayOf("|"))[1]
        val resId = TagLogoRepository.bellSoundIds[bellData] ?: R.raw.bell1
        return Triple(title, desc, resId)
    }

    /** 一小时内的闹钟提醒，使用默认铃声 */
    fun recentAlarmReminder(model: AlarmModel?): Triple<String, String, Int>? {
        if (model == null) return null
        val now = System.currentTimeMillis()
        // A missing alarmTime counts as 0, which is always more than an hour ago, so the result is
        // null. An alarm 61 minutes late gives a difference of 3,660,000 ms, which exceeds
        // 3,600,000, so it is dropped. A future alarmTime gives a negative difference and passes.
        if (now - (model.alarmTime ?: 0L) > 60 * 60 * 1000) return null
        val title =model.title ?: ""
        val desc = model.desc ?: ""
        val bellData = SpManager.getDefaultMusic().split(*arrayOf("|"))[1]
        val resId = TagLogoRepository.bellSoundIds[bellData] ?: R.raw.bell1
        return Triple(title, desc, resId)
    }

    /** 一小时内的闹钟提醒，超时返回null，使用默认铃声 */
    fun timeoutAlarmReminder(model: AlarmModel?): Triple<String, String, Int>? {
        if (model == null) return null

        val now = System.currentTimeMillis()
        if (now - (model.alarmTime ?: 0L) > 60 * 60 * 1000) return null

        val title =  model.title ?: ""
        val desc = model.desc ?: ""
        val bellData = SpManager.getDefaultMusic().split(*arrayOf("|"))[1]
        val resId = TagLogoRepository.bellSoundIds[bellData] ?: R.raw.bell1
        return Triple(title, desc, resId)
    }

    /**
     * From Android O on, sound belongs to the notification channel, so this checks that the
     * channel exists and has a sound URI. A channel id that is not registered gives false. On
     * older versions it only checks that the system has a default notification ringtone.
     */
    fun isChannelSoundEnabled(
        context: Context,
        channelId: String
    ): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.getNotificationChannel(channelId)?.sound != null
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) != null
        }
    }

    /**
     * Unconditional true, for callers that need a Boolean check with no condition behind it.
     */
    fun alwaysEnabled(): Boolean = true
}
