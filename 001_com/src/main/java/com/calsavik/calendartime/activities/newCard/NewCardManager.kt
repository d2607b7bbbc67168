package com.calsavik.calendartime.activities.newCard

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatDialog
import com.app.modelintegral.data.ZhttpIntegral
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TaskItem
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.app.AppInfo
import com.calsavik.calendartime.databinding.DialogNewCardGifStickerBinding
import com.calsavik.calendartime.ui.vip.VipController
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.app.modelintegral.data.HTTP_CONSTANTS
import com.calsavik.calendartime.NewCardEvent
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.webview.CommonWebFragment
import com.calsavik.calendartime.NewCardTaskType
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.ContainerActivity
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * The newcomer challenge card: progress (days done, kept as JSON under "remoteProgressKey"), its start day, the
 * per-task card flags ("invite_friend", "add_widget", ...) and the reward trial deadlines counted from the start day.
 */
object NewCardManager {
    private const val PROGRESS_KEY = "remoteProgressKey"
    private const val START_KEY = "newCardStartDay"
    private const val DAY_MS = 24L * 60 * 60 * 1000
    private const val CHALLENGE_DAYS = 7
    private val cardKeys = listOf(PROGRESS_KEY, START_KEY, "reCardDateKey", "add_widget", "invite_friend", "request_good_feedback") + NewCardTaskType.values().map { it.key }

    /** Challenge day the user is on, 1-based. */
    var currentDay = 1

    val nowTime: Long get() = System.currentTimeMillis()

    fun getCardValue(key: String): String = SpManager.getCommStringValue(key, "")

    fun setCardValue(key: String, value: String) = SpManager.setCommString(key, value)

    private fun progress(): Int {
        val json = getCardValue(PROGRESS_KEY)
        if (json.isEmpty()) return -1
        return try { JSONObject(json).optInt("progress", -1) } catch (e: Exception) { -1 }
    }

    private fun startDay(): Long = getCardValue(START_KEY).toLongOrNull() ?: 0L

    /** Midnight of challenge day [day] counted from the start day (day 0). */
    fun getDayTimestamp(day: Int): Long = startDay() + day * DAY_MS

    /** The card shows while a challenge is running and not yet completed. */
    fun shouldShowCard(): Boolean = progress() in 0 until CHALLENGE_DAYS

    /** Reloads the stored progress and tells the pages showing the card. */
    fun refreshCards() {
        val p = progress()
        if (p >= 0 && startDay() == 0L) {
            val now = java.util.Calendar.getInstance().apply {
                set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
                set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
            }
            setCardValue(START_KEY, now.timeInMillis.toString())
        }
        currentDay = if (p < 0) 1 else minOf(p + 1, CHALLENGE_DAYS)
        EventBus.getDefault().post(NewCardEvent())
    }

    fun onAppForeground() = refreshCards()

    /** After a login the in-memory state is dropped and read again for the new account. */
    fun resetCards() {
        currentDay = 1
        refreshCards()
    }

    /** Sign-out: the stored challenge belongs to the old account. */
    fun reset() {
        cardKeys.forEach { SpManager.removeKey(it) }
        currentDay = 1
        EventBus.getDefault().post(NewCardEvent())
    }

    /** A purchase ends the challenge: the card goes away, the trial deadlines stay. */
    fun dismissAndReset() {
        setCardValue(PROGRESS_KEY, JSONObject().put("progress", -1).toString())
        currentDay = 1
        EventBus.getDefault().post(NewCardEvent())
    }

    /** A challenge task was done: its card flag is set and the pages showing the card are told. */
    fun recordTask(type: NewCardTaskType) {
        setCardValue(type.key, "1")
        EventBus.getDefault().post(NewCardEvent())
    }

    fun openPunchCard(activity: Activity) = ContainerActivity.start(activity, NewCardVipFragment::class.java, null)

    /** The membership agreement of the card's purchase, on the page in front. */
    fun showVipAgreement() = openWeb(HTTP_CONSTANTS.INSTANCE.getVipAgreement())

    /** The auto-renew agreement of the card's purchase, on the page in front. */
    fun showRenewAgreement() = openWeb(HTTP_CONSTANTS.INSTANCE.getRENEWPROTOCOL())

    private fun openWeb(url: String) {
        val activity = ZjzyApplication.getTopActivity() ?: return
        Router.parse("zjzy://ui/common_web")?.mergeAndDispatch(activity, mutableMapOf(CommonWebFragment.KEY_URL to url))
    }

    private const val PENDING_REWARD_KEY = "newCardPendingReward"

    /** The stored progress as loadProgressSuspend read it; null until then. */
    var progressInfo: ProgressInfo? = null

    /** The tasks done, from the stored progress. */
    val progressDetails: MutableList<TaskItem> = mutableListOf()

    /** Sets the days done; -1 ends the challenge (the card goes away). */
    fun setTaskState(state: Int) = setCardValue(PROGRESS_KEY, JSONObject().put("progress", state).toString())

    /** Reads the stored progress (days done and tasks) into memory and refreshes the card. */
    suspend fun loadProgressSuspend() {
        withContext(Dispatchers.IO) {
            progressInfo = GsonUtils.fromJson(getCardValue(PROGRESS_KEY), ProgressInfo::class.java)
            progressDetails.clear()
            progressInfo?.details?.let { progressDetails.addAll(it) }
        }
        refreshCards()
    }

    /** Refreshes the card at the start of each challenge day from [fromDay] on. */
    fun scheduleAlarms(fromDay: Int) {
        val context = ZjzyApplication.getContext()
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        for (day in fromDay until CHALLENGE_DAYS) {
            val time = getDayTimestamp(day)
            if (time > nowTime) am.set(AlarmManager.RTC, time, dayAlarm(context, day))
        }
    }

    fun cancelAlarms() {
        val context = ZjzyApplication.getContext()
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        for (day in 0 until CHALLENGE_DAYS) am.cancel(dayAlarm(context, day))
    }

    private fun dayAlarm(context: Context, day: Int): PendingIntent = PendingIntent.getBroadcast(
        context, day, Intent(context, NewCardAlarmReceiver::class.java),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    /** Shows, once, a reward earned while the app was away (its type kept under PENDING_REWARD_KEY); true when one was shown. */
    fun consumePendingRewards(): Boolean {
        val type = getCardValue(PENDING_REWARD_KEY).toIntOrNull() ?: return false
        SpManager.removeKey(PENDING_REWARD_KEY)
        GlobalRewardNotificationManager.getInstance().showRewardAfterDelay(type)
        return true
    }

    /** The card's purchase: the VIP payment dialog on the page in front. */
    fun purchaseVipFromManager() = VipController.showVipPaymentDialog()

    /** After the card's purchase: the VIP is kept locally, the receipt goes to the server and the challenge ends. */
    fun startPayFromManager(vipType: String, orderInfo: String, payway: String) {
        ThreadUtils.runInBackground {
            try {
                VipActionManager.updateLocalUserVip(vipType)
            } catch (e: Exception) {
            }
            val accessToken = UserManager.apiService.getUserToken()?.access_token ?: ""
            ZhttpIntegral.pushUserReceipt(accessToken, orderInfo, AppInfo.appName(), AppInfo.channel(), AppInfo.version())
        }
        dismissAndReset()
    }

    /** The sticker set a reward gave: its picture and name, closed with "got it". */
    fun showGifDialog(activity: Activity, title: String, imageRes: Int) {
        if (!ActivityStateUtil.isActivityAlive(activity)) return
        val dialog = AppCompatDialog(activity, R.style.Dialog_FullScreen)
        val binding = DialogNewCardGifStickerBinding.inflate(activity.layoutInflater)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding.ivImg.setImageResource(imageRes)
        binding.tvTitle.text = title
        binding.ivKnow.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
