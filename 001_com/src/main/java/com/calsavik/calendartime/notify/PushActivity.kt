/*
 * Handles Umeng push messages for the calendar app. The click activity reads the "body" extra,
 * turns the target activity into its simple class name, passes it with the message's data to
 * PushRouter, and then closes itself. If any step fails, it opens MainActivity. The companion
 * object exposes two handlers. The message handler plays a reminder bell for "UserRemindActivity"
 * messages after the SDK has shown the notification. The click handler routes activity and URL
 * clicks through the same PushRouter.
 */
package com.calsavik.calendartime.notify

import android.content.Context
import android.content.Intent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage
import com.calsavik.calendartime.NotifierManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.PushRouter
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.Zlog
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import org.json.JSONObject

class PushActivity : UmengNotifyClickActivity() {

    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        val msgSelf: String? = intent?.getStringExtra("body")
        Zlog.log()
        try {
            // Unescapes nested JSON strings. {"body":"{\"activity\":\"a.b.C\"}"} first becomes
            // {"body":"{"activity":"a.b.C"}"} and then {"body":{"activity":"a.b.C"}}, which makes
            // "body" a real object.
            val msgSelfFilter =
                msgSelf?.replace("\\\"", "\"")?.replace("\"{", "{")?.replace("}\"", "}")


            // A null message, malformed JSON or a missing "body" object throws here or on the next
            // line, which sends control to the MainActivity fallback.
            val json = JSONObject(msgSelfFilter)
            val body = json.optJSONObject("body")
            var tarActivity = body.optString("activity") ?: ""
            val extra = json.optJSONObject("extra")
            var data = extra?.optString("data")

            // For example, "x.y.DetailActivity" becomes "DetailActivity", the simple-name form
            // that the handlers below also pass to PushRouter.
            if (tarActivity.contains(".")){
                //截取最后一个.后面的内容
                tarActivity = tarActivity.substring(tarActivity.lastIndexOf(".") + 1, tarActivity.length)
            }

            PushRouter.route(this, tarActivity,data)

            // Finishing after routing means this click activity leaves no screen of its own
            // behind.
            finish()
        }catch (e:Exception){
            Zlog.log()
            //如果异常统一跳转到MainActivity
            val intent = Intent(this, MainActivity::class.java)
            // Replaces this activity's intent with the fallback. NEW_TASK is added because the
            // intent starts a fresh launch into MainActivity.
            setIntent(intent)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
            startActivity(intent)
            finish()
        }
    }

    companion object{
        fun getClickHandler(): UmengNotificationClickHandler {
            return clickHandler
        }

        fun getMessageHandler(): UmengMessageHandler {
            return messageHandler
        }

        /**
         * Calls super first so the SDK still shows the notification, then adds a sound only for
         * reminder messages. Any error is printed and logged, and the notification stays as it is.
         */
        private val messageHandler: UmengMessageHandler = object : UmengMessageHandler() {
            override fun dealWithNotificationMessage(context: Context?, msg: UMessage?) {
                super.dealWithNotificationMessage(context, msg)
                val tarActivity = msg?.activity
                val data = msg?.extra?.get("data")
                Zlog.log()
                try {
                    if (tarActivity == "UserRemindActivity"){
                        // A missing "data" extra or non-JSON data throws here, and the catch below
                        // swallows it.
                        val json = JSONObject(data)
                        val addTimeStr = json.optString("AddTime")
                        val remindType = json.optInt("RemindType")
                        showRemindNotification(context,addTimeStr,remindType)
                    }
                }catch (e:java.lang.Exception){
                   e.printStackTrace()
                    Zlog.log()
                }
            }
        }



        private val clickHandler: UmengNotificationClickHandler = object : UmengNotificationClickHandler() {
            override fun openActivity(context: Context?, uMessage: UMessage?) {
                // When the context or message is null, the SDK's default handling runs instead of
                // the router.
                if (context == null || uMessage == null) {
                    super.openActivity(context, uMessage)
                    return
                }
                Zlog.log()
                val tarActivity = uMessage.activity
                val data = uMessage.extra.get("data")
                PushRouter.route(context, tarActivity,data)
            }

            /**
             * 点击通知跳转网页
             */
            override fun openUrl(context: Context?, uMessage: UMessage?) {
                if (context == null || uMessage == null) {
                    super.openUrl(context, uMessage)
                    return
                }
                // The URL carried by the message is passed on to the router.
                PushRouter.openUrl(context,uMessage.url)
            }
        }

        /**
         * Chooses a bell by reminder type: 1 looks up a schedule, 2 a target and 3 a birthday
         * schedule, each found by its add time. bellRes stays -1 when no record is found, when
         * remind isn't 1, when the bell name has no entry in the map, or when the type is anything
         * else. -1 is still passed on to playAlarmSound.
         */
        fun showRemindNotification(context: Context?, addTimeStr: String, remindType: Int) {
            var bellRes = -1
            if (remindType == 1) {
                // Types 1 and 2 drop the last character before parsing, so an 18-character value
                // leaves 17 characters to match yyyyMMddHHmmssSSS. An empty string, or a parse
                // result of null hitting !!, throws, and the caller's catch handles it.
                var substring = addTimeStr.substring(0,addTimeStr.length - 1)
                val parseLong = TimeUtils.parseTimeMillis(substring, "yyyyMMddHHmmssSSS")!!
                val scheduleModel = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java).findByAddTime(parseLong)
                if (scheduleModel?.remind == 1) {
                    val bellMap = TagLogoRepository.bellSoundIds
                    val value = bellMap[scheduleModel?.bellString]
                    bellRes = value ?: -1
                }
            } else if (remindType == 2) {
                val substring = addTimeStr.substring(0, addTimeStr.length - 1)
                val parseLong = TimeUtils.parseTimeMillis(substring, "yyyyMMddHHmmssSSS")!!
                val targetModel = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java).getTargetByAddTime(parseLong)
                if (targetModel?.remind == 1) {
                    val bellMap = TagLogoRepository.bellSoundIds
                    val value = bellMap[targetModel?.bellString]
                    bellRes = value ?: -1
                }
            }else if (remindType == 3){
                // For birthdays the add time is already a millisecond number, and toLong throws on
                // any non-numeric text.
                val parseLong = addTimeStr.toLong()
                val dao = DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
                val BirthScheduleModel = dao.getByAddTime(parseLong)
                if (BirthScheduleModel?.remind == 1) {
                    val bellMap = TagLogoRepository.bellSoundIds
                    val value = bellMap[BirthScheduleModel?.bellString]
                    bellRes = value ?: -1
                }
            }
            // Runs for every reminder type, including those left at -1.
            NotifierManager.playAlarmSound(context, bellRes)
        }
    }
}
