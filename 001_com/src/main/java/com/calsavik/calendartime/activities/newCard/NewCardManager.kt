package com.calsavik.calendartime.activities.newCard

import android.app.Activity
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
}
