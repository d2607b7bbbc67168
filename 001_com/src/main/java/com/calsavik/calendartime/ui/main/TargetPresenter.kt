/*
 * Records punch-card check-ins for targets, undoes them, and shows the dialogs that follow, driven
 * by EventBus events from screens, widgets and sync. A TargetUpdateEvent or WidgetOperateEvent
 * goes either to handleCardAction, which works on the day in cardDate, or to handleBean, which
 * works on the bean's own card day. Both paths punch a pending day through the target DAO, or undo
 * a completed day after the user confirms and mark that day's records deleted. A punch counts as
 * successful when its day appears in the model's punchCardDateString. Refresh events, a stored
 * record and chained edit, card, finish and share dialogs follow. Finished targets reported by
 * refresh and sync events are shown one dialog per message through TargetHandler, which exists
 * only between register and unregister.
 */
package com.calsavik.calendartime.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Message
import android.util.Log
import com.calsavik.calendartime.AddTipType
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DayBoundaryUtils
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.GuideAddWidgetEvent
import com.calsavik.calendartime.Logger
import com.calsavik.calendartime.MergeDataEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshCompleteEvent
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.SyncSuccessEvent
import com.calsavik.calendartime.TargetColorHelper
import com.calsavik.calendartime.TargetFinishEvent
import com.calsavik.calendartime.TargetCalendarUtils
import com.calsavik.calendartime.WidgetRefresher
import com.calsavik.calendartime.TargetChangedEvent
import com.calsavik.calendartime.TargetToContentEvent
import com.calsavik.calendartime.TargetUpdateEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetOperateEvent
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.target.TargetStatisticsFragment
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.ui.target.widget.TargetContentShareView
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.material.CommonDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.LinkedHashMap

class TargetPresenter {
    /**
     * Statistics guide dialog from showEditDialog. Once it holds a non-null dialog, later
     * confirmations skip the guide for the lifetime of this presenter.
     */
    private var commonDialog: CommonDialog? = null
    /**
     * Punch edit dialog. While it is showing, showEditDialog returns without opening a second one.
     */
    private var dialog: Dialog? = null
    /**
     * Resolved on first use. It is the success text for punches other than the first card of the
     * day or a same-day card.
     */
    private val successText: String by lazy { ZjzyApplication.getContext().getString(R.string.reissue_success) }
    /**
     * Start of the day at construction time. onTargetStateEvent compares a bean's day against it
     * to choose handleCardAction or handleBean. It is also handleCardAction's default day and is
     * sent as aimSelectTime when opening target details.
     */
    var cardDate: Date = DateUtils.startOfDay(Date())
    /**
     * Time stamped on the record saved from the edit dialog. Callers set it just before
     * showEditDialog, which reads it once when the dialog is built.
     */
    private var editCardTime: Long = cardDate.time

    /**
     * Non-null only between register and unregister, so sendRefreshMessageIfNeeded and the
     * handler's self-chaining do nothing outside that window.
     */
    private var targetHandler: TargetHandler? = null

    /**
     * Called from a background task by handleBean for punches on a day other than today. It loads
     * the user info on that thread, then switches to the UI thread for the VIP check.
     * handleTargetState runs only when an activity is current and canUseVipFeature returns true;
     * otherwise the punch is dropped without feedback here.
     */
    private fun postPendingCard(
        model: TargetModel?,
        integer: Int?,
        l: Long,
        z: Boolean,
        c: TargetPresenter,
        bean: TargetAimRecordBean,
        z2: Boolean
    ) {
        // Only whether this is non-null is passed on, as the last argument of canUseVipFeature.
        val userBean = UserManager.apiService.loadUserInfo()
        ThreadUtils.runOnUiThread {
            val activity = BaseActivity.currentActivity()
            if (activity != null) {
                if (UserSessionHelper.canUseVipFeature(
                        activity,
                        activity.supportFragmentManager,
                        VipPopupSource.TARGET_BUKA,
                        userBean != null
                    )
                ) {
                    handleTargetState(model, integer, l, z, c, bean, z2)
                }
            }
        }
    }

    /**
     * Punches the pending bean at time l. z is passed through to the DAO's punchCard, z2 chooses
     * the success hint, and c is the presenter that receives the refresh and dialog calls.
     */
    private fun handleTargetState(
        model: TargetModel?,
        integer: Int?,
        l: Long,
        z: Boolean,
        c: TargetPresenter,
        bean: TargetAimRecordBean,
        z2: Boolean
    ) {
        // The day counter is incremented before the DAO write, so punchCard persists the new
        // count. Both integer and model must be non-null here.
        model?.currentTargetDays = integer!! + 1
        // The target text shown in the dialogs, e.g. endTime 0 or null gives "∞", while a set
        // endTime with totalTargetDays 30 gives "30".
        val target = if (model!!.endTime != null && model.endTime != 0L) {
            model.totalTargetDays.toString()
        } else {
            "∞"
        }

        val addTime = l
        DbHelper.getTargetDao()?.punchCard(model, Date(addTime), z)
        // The update broadcast is sent whether or not the punch is later found in
        // punchCardDateString.
        UpdateDataReceiver.sendUpdateBroadcast()
        val transFer = TimeUtils.formatTime(l, "yyyyMMdd") ?: "null"
        val punchCardDateString = model.punchCardDateString
        // Success UI and a record are produced only if the punched day, in yyyyMMdd form, now
        // appears in punchCardDateString. The string is used to confirm that punchCard actually
        // stored the day.
        if (punchCardDateString != null && punchCardDateString.contains(transFer)) {
            c.sendRefreshMessage()
            // Marks the caller's bean as completed, so the same bean handled again takes the undo
            // branch.
            bean.state = TargetAimRecordBean.TARGET_COMPLETE
            val toastString = if (z2) {
                ZjzyApplication.getContext().getString(R.string.target_card_success_hint)
            } else {
                c.successText
            }
            // The result UI is reached by posting to a background task, which then posts
            // showCardDialog back to the UI thread through showCardResult.
            ThreadUtils.runInBackground {
                showCardResult(c, target, model, toastString, l)
            }
        }
    }

    /**
     * Only hops onto the UI thread. Dialogs and toasts in showCardDialog need it, because this
     * runs inside a background task.
     */
    private fun showCardResult(c: TargetPresenter, target: String, model: TargetModel, toastString: String, l: Long) {
        ThreadUtils.runOnUiThread {
            showCardDialog(c, target, model, toastString, l)
        }
    }

    /**
     * Chooses between two flows with SpManager.isTargetSuccess. When it is true, the user writes
     * the record text in the edit dialog, which saves the record on confirm. Otherwise a toast is
     * shown, a record with the toast text is saved at once, and the card dialog is shown.
     */
    private fun showCardDialog(c: TargetPresenter, target: String, model: TargetModel, toastString: String, l: Long) {
        if (SpManager.isTargetSuccess()) {
            // Must be set before showEditDialog, which captures editCardTime as the record time
            // when it builds the dialog.
            c.editCardTime = l
            c.showEditDialog(target, model, toastString) {
                DialogUtils.showTargetCardDialog(BaseActivity.currentActivity(), model, l) {
                    // The finish dialog is offered unless finished is exactly 0. A null value also
                    // opens it.
                    if (model.finished == null || model.finished != 0) {
                        c.showFinishDialog(model)
                    }
                }
            }
        } else {
            val activity = BaseActivity.currentActivity()
            if (activity != null) {
                val decorView = activity.window?.decorView
                if (decorView != null) {
                    ToastUtils.showAnchoredToast(toastString, decorView, 0)
                }
            }
            ThreadUtils.runInBackground {
                // DAO access and the record write run off the UI thread. The widgets are refreshed
                // after the record is added so they see it.
                val dao = DatabaseManager.getInstance().getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
                val record = TargetRecordModel()
                record.targetId = model.addTime
                record.content = toastString
                // The record time is taken from the punched time l.
                record.cardTime = l
                dao!!.addRecord(record, model)
                UpdateDataReceiver.sendUpdateBroadcast()
                WidgetRefresher.refresh()
            }
            DialogUtils.showTargetCardDialog(BaseActivity.currentActivity(), model, l) {
                if (model.finished == null || model.finished != 0) {
                    c.showFinishDialog(model)
                }
            }
        }
    }

    @Synchronized
    private fun handleCardAction(bean: TargetAimRecordBean, z: Boolean = false, date: Date = cardDate) {
        val model = bean.targetModel
        val i = model?.currentTargetDays
        val state = bean.state

        if (state == TargetAimRecordBean.TARGET_PENDING) {
            punchCard(date, model, z, this)
        } else if (state == TargetAimRecordBean.TARGET_COMPLETE) {
            val c = BaseActivity.currentActivity()
            val hint = ZjzyApplication.getContext().getString(R.string.text_hint)
            val message = ZjzyApplication.getContext().getString(R.string.text_whether_cancel_clocking)
            val think = ZjzyApplication.getContext().getString(R.string.i_ll_think_again)
            val cancel = ZjzyApplication.getContext().getString(R.string.text_cancel_clock)

            // The callback runs the undo on a background thread, so the DAO calls below never run
            // on the UI thread.
            DialogUtils.showConfirmDialog(c, hint, message, think, cancel) { _, _ ->
                ThreadUtils.runInBackground {
                    // Lowers the day count before the same day is passed to the two-argument
                    // punchCard overload, so the DAO stores the reduced count.
                    model?.currentTargetDays = i!! - 1

                    DbHelper.getTargetDao()?.punchCard(model!!, date)
                    UpdateDataReceiver.sendUpdateBroadcast()

                    sendRefreshMessage()
                    val recordDao = DatabaseManager.getInstance().getDao(
                        TargetRecordDao::class.java,
                        TargetRecordModel::class.java
                    )
                    // Limits the record lookup to the calendar day of date. For example, a punch
                    // at any time that day matches records between that day's start and end.
                    val i1 = DayBoundaryUtils.getStartOfDay(date.time)
                    val i2 = DayBoundaryUtils.getEndOfDay(date.time)
                    val addTime = model!!.addTime!!
                    val records = recordDao!!.listRecordsByTargetInRange(addTime, i1, i2, 0)

                    // Only a non-empty list is marked deleted and followed by a widget refresh.
                    if (records != null && records.isNotEmpty()) {
                        recordDao.markRecordsDeleted(records)
                        WidgetRefresher.refresh()
                    }
                }
            }
        }
        // Sent on every call, including before the undo confirmation is answered and for states
        // other than pending or complete.
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    /**
     * Runs the DAO punch synchronously on the calling thread, usually the main thread when reached
     * from an EventBus handler. Success is detected only by finding the day in punchCardDateString
     * afterwards.
     */
    private fun punchCard(date: Date, model: TargetModel?, flag: Boolean, presenter: TargetPresenter) {
        // The day difference is read before punchCard. A difference of 0 selects the
        // target-specific success hint.
        val valueOf = DbHelper.getTargetDao()?.getCardCount(date, model!!)
        DbHelper.getTargetDao()?.punchCard(model!!, date, flag)

        val transFer = TimeUtils.formatTime(date.time, "yyyyMMdd") ?: "null"
        val punchCardDateString = model!!.punchCardDateString
        if (punchCardDateString != null && punchCardDateString.contains(transFer)) {

            val target =
                if (model.endTime != null && model.endTime != 0L)
                    model.totalTargetDays.toString() else
                    "∞"
            // When the earlier count is 0, the target-specific hint is used. Any other value,
            // including null, uses successText.
            val toastString = when (valueOf) {
                0 -> ZjzyApplication.getContext().getString(R.string.target_card_success_hint)
                else -> presenter.successText
            }
            presenter.sendRefreshMessage()
            // The flow matches showCardDialog, and here too the record uses the punched date.
            if (SpManager.isTargetSuccess()) {
                // Captured by showEditDialog as the time of the record it will save.
                presenter.editCardTime = date.time
                presenter.showEditDialog(target, model, toastString) {
                    // Unlike the toast branch, the finished check happens before the card dialog.
                    // With finished equal to 0, the card dialog opens without a follow-up finish
                    // dialog.
                    if (model.finished == null || model.finished != 0) {
                        DialogUtils.showTargetCardDialog(BaseActivity.currentActivity(), model, date.time) {
                            presenter.showFinishDialog(model)
                        }
                    } else {
                        DialogUtils.showTargetCardDialog(BaseActivity.currentActivity(), model, date.time)
                    }
                }
            } else {
                // With no current activity, the toast and card dialog are skipped, but the
                // background record below is still written.
                val act = BaseActivity.currentActivity()
                if (act != null) {
                    val decorView = act.window.decorView
                    ToastUtils.showAnchoredToast(toastString, decorView, 0)
                    DialogUtils.showTargetCardDialog(act, model, date.time) {
                        if (model.finished == null || model.finished != 0) {
                            presenter.showFinishDialog(model)
                        }
                    }
                }
                ThreadUtils.runInBackground {
                    val trdao = DatabaseManager.getInstance().getDao(
                        TargetRecordDao::class.java,
                        TargetRecordModel::class.java
                    )
                    val record = TargetRecordModel()
                    record.targetId = model.addTime
                    record.content = toastString
                    // The record is stamped with the punched date, not the current time, so late
                    // punches land on their own day.
                    record.cardTime = date.time
                    trdao!!.addRecord(record, model)
                    UpdateDataReceiver.sendUpdateBroadcast()
                }
            }

            // The analytics label is the preset target's title (empty when null) or a generic
            // custom label, so titles of custom targets are not included.
            val tt =
                if (TargetCalendarUtils.isPresetTarget(model)) {
                    model.title ?: ""
                } else {
                    ZjzyApplication.getContext().getString(R.string.pickerview_target_custom)
                }
            Analytics.onEvent("clockTarget", tt)
        } else {
            // When the day is not found after the punch, only a broadcast is sent, with no
            // dialogs, record or analytics.
            UpdateDataReceiver.sendUpdateBroadcast()
        }
    }

    /**
     * Sticky, so a widget operation posted before this presenter registered is still delivered on
     * register. Removing it stops later registrations from receiving it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun receiveWidgetOperate(event: WidgetOperateEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // Runs after event.delay with the current instant as the day, not cardDate. Any exception
        // from the card action is discarded.
        ThreadUtils.postDelayed({
            try {
                handleCardAction(event.bean, date = Date())
            } catch (e: Exception) {
            }
        }, event.delay)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCompleteTarget(event: RefreshCompleteEvent) {
        Logger.debug("完成啦 refreshCompleteTarget————") {
            "111 " + TargetCalendarUtils.getFinishedTargets().size + " " + (TargetCalendarUtils.getFinishedTargets().size > 0)
        }
        // sendRefreshMessageIfNeeded repeats this check and also needs a registered handler.
        if (TargetCalendarUtils.getFinishedTargets().size > 0) {
            sendRefreshMessageIfNeeded()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showGuideAddWidgetEvent(event: GuideAddWidgetEvent) {
        val c = BaseActivity.currentActivity()
        if (c != null) {
            val first = ZjzyApplication.getContext().getString(R.string.text_add_first_target)
            WidgetDataManager.showWidgetDialog(c, first, AddTipType.daKa, event.source)
        }
        // The guide flag is set even when no activity is current and no dialog was shown.
        SpManager.commonSetBool("target_guide", true)
    }

    //目标  完成了全部打卡任务
    private fun showFinishDialog(model: TargetModel) {
        // When the finish dialog setting is off, nothing is shown. Confirming does nothing, and
        // sharing goes through shareTarget.
        if (SpManager.isTargetFinishDialogOpen()) {
            val color = TargetColorHelper.getColor(model)
            DialogUtils.showTargetFinishDialog(
                BaseActivity.currentActivity(),
                model.totalTargetDays.toString(),
                model.currentTargetDays.toString(),
                model.title.toString(),
                color,
                object : DialogUtils.InputCallback {
                    override fun onConfirm(editString: String) {
                    }

                    override fun onShare() {
                        shareTarget(model)
                    }
                })
        }
    }

    private fun shareTarget(model: TargetModel) {
        val activity = BaseActivity.currentActivity()
        if (activity != null) {
            // addTime must be non-null here, or the !! throws.
            TargetContentShareView.share(model.addTime!!, activity)
        }
    }

    /**
     * title is both the dialog title and the record text used when the user leaves the input
     * empty. The callback runs after confirmation, once the record write has been queued.
     */
    private fun showEditDialog(
        totalCard: String,
        module: TargetModel,
        title: String,
        callback: () -> Unit
    ) {
        val activity = BaseActivity.currentActivity()
        // Returns without a dialog, and without running callback, when the current activity is not
        // alive.
        if (!ActivityStateUtil.isActivityAlive(activity)) {
            return
        }
        var pictureUrl: String? = null
        // Read now, so later changes to editCardTime do not move this dialog's record.
        val recordTime = editCardTime
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        dialog = DialogUtils.showPunchEditDialog(activity, title = title, callback = object : DialogUtils.InputCallback {
            override fun onConfirm(editString: String) {
                ThreadUtils.runInBackground {
                    val dao = DatabaseManager.getInstance().getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
                    val record = TargetRecordModel()
                    record.targetId = module.addTime
                    record.content = if (editString.isEmpty()) title else editString
                    record.cardTime = recordTime
                    // pictureUrl is read when confirm runs, so it reflects the last image picked
                    // or cleared in this dialog.
                    dao.addRecord(record, module, pictureUrl)
                    UpdateDataReceiver.sendUpdateBroadcast()
                    WidgetRefresher.refresh()
                }

                // The statistics guide appears only when its state is 0, the punch guide state is
                // 2 and no guide dialog has been stored yet. Confirm and cancel both set the state
                // to 1.
                if (SpManager.getGuideEnterStatisticsState() == 0 && SpManager.getGuidePunchState() == 2 && commonDialog == null
                ) {
                    commonDialog = DialogUtils.showStatisticsGuideDialog(BaseActivity.currentActivity(), object : DialogUtils.GuideCallback {
                        override fun onConfirm() {
                            SpManager.setGuideEnterStatisticsState(1)
                            ContainerActivity.startFragment(BaseActivity.currentActivity(), TargetStatisticsFragment::class.java, null, 2)
                        }

                        override fun onCancel() {
                            SpManager.setGuideEnterStatisticsState(1)
                        }
                    })
                    commonDialog?.show()
                }
                // The praise dialog is requested after every confirmation when an activity is
                // current, before callback opens the next dialog.
                BaseActivity.currentActivity()?.let { DialogUtils.showPraiseDialog(it) }
                callback()
            }

            override fun onShare() {
                shareTarget(module)
            }
        }, targetModel = module, imgsPath = { imageCallback: (String) -> Unit ->
            MBaseFragment.selectImages(1) {
                // The first returned path becomes the record picture and is handed back to the
                // dialog. An empty result keeps the previous value.
                if (it.isNotEmpty()) {
                    pictureUrl = it.first()
                    imageCallback(it.first())
                }
            }
        }, rstImgs = {
            pictureUrl = null
        })
    }

    /**
     * Runs the widget update on the calling background thread, then posts the refresh events from
     * the UI thread.
     */
    private fun refreshAfterFinish(c: TargetPresenter) {
        WidgetDataManager.updatePunchCardWidgets(ZjzyApplication.getContext())
        ThreadUtils.runOnUiThread {
            c.sendRefreshMessage()
        }
    }

    /**
     * Handles a bean whose day differs from cardDate. bean.cardTime must be non-null and is used
     * as the punch and undo time.
     */
    @Synchronized
    private fun handleBean(bean: TargetAimRecordBean, z: Boolean = false) {
        val model = bean.targetModel
        val addTime = bean.cardTime!!
        val i = model?.currentTargetDays
        val state = bean.state

        if (state == TargetAimRecordBean.TARGET_PENDING) {
            //非当天的补卡需要先做会员校验
            val isToday = DateUtils.isSameDay(Date(addTime), Date())
            // A punch on a past day goes through postPendingCard for the VIP check. Today's punch
            // goes straight to handleTargetState on the calling thread. isToday is also passed as
            // z2, so only today's punch gets the target-specific hint.
            if (!isToday) {
                val c = this
                ThreadUtils.runInBackground {
                    postPendingCard(model, i, addTime, z, c, bean, isToday)
                }
            } else {
                handleTargetState(model, i, addTime, z, this, bean, isToday)
            }

        } else if (state == TargetAimRecordBean.TARGET_COMPLETE) {
            val c = BaseActivity.currentActivity()
            val hint = ZjzyApplication.getContext().getString(R.string.text_hint)
            val message = ZjzyApplication.getContext().getString(R.string.text_whether_cancel_clocking)
            val think = ZjzyApplication.getContext().getString(R.string.i_ll_think_again)
            val cancel = ZjzyApplication.getContext().getString(R.string.text_cancel_clock)

            DialogUtils.showConfirmDialog(c, hint, message, think, cancel) { _, _ ->
                ThreadUtils.runInBackground {
                    model?.currentTargetDays = i!! - 1

                    // Unlike handleCardAction, the bean itself is reset to pending here, so
                    // handling it again punches instead of asking to undo.
                    bean.state = TargetAimRecordBean.TARGET_PENDING
                    DbHelper.getTargetDao()?.punchCard(model!!, Date(addTime))
                    UpdateDataReceiver.sendUpdateBroadcast()

                    sendRefreshMessage()
                    val recordDao = DatabaseManager.getInstance().getDao(
                        TargetRecordDao::class.java,
                        TargetRecordModel::class.java
                    )
                    val i1 = DayBoundaryUtils.getStartOfDay(addTime)
                    val i2 = DayBoundaryUtils.getEndOfDay(addTime)
                    val targetId = model!!.addTime!!
                    val records = recordDao!!.listRecordsByTargetInRange(targetId, i1, i2, 0)

                    if (records != null && records.isNotEmpty()) {
                        recordDao.markRecordsDeleted(records)
                        // Unlike handleCardAction, another broadcast follows the deletion so
                        // listeners see the removed records.
                        UpdateDataReceiver.sendUpdateBroadcast()
                        WidgetRefresher.refresh()
                    }
                }
            }
        }
    }

    /**
     * monthViewFilter is a comma-separated list matched by whole token. For example, "0,1,3" posts
     * the schedule update, while "10,2" does not. TargetChangedEvent is posted in every case.
     */
    fun sendRefreshMessage() {
        val monthViewFilter = SpManager.monthViewFilter
        if (monthViewFilter.split(",").contains("1")) {
            val scheduleEvent = ScheduleEvent()
            scheduleEvent.type = "update"
            EventBus.getDefault().post(scheduleEvent)
        }
        EventBus.getDefault().post(TargetChangedEvent())
    }

    /**
     * Nothing is sent when finished targets are empty or the presenter is not registered.
     */
    private fun sendRefreshMessageIfNeeded() {
        if (TargetCalendarUtils.getFinishedTargets().size > 0) {
            targetHandler?.sendEmptyMessage(1)
        }
    }

    /**
     * Must be paired with unregister, because EventBus rejects registering the same subscriber
     * twice. The no-argument Handler binds to the calling thread's Looper, so this must run on a
     * thread that has one.
     */
    fun register() {
        Log.i("打卡注册", "TargetPresenter register " + hashCode())
        EventBus.getDefault().register(this)
        targetHandler = TargetHandler()
    }

    fun unregister() {
        Log.i("打卡注册", "TargetPresenter unregister " + hashCode())
        // Drops queued finish-dialog messages before the handler is released, so none run after
        // unregistering.
        targetHandler?.removeCallbacksAndMessages(null)
        targetHandler = null
        // The check lets unregister be called again, or before register, without calling
        // EventBus.unregister on an unknown subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun completeMergeData(
        event: MergeDataEvent
    ) {
        // Counts targets on the main thread after a merge. The guide flag is only ever set to true
        // here, never cleared.
        if ((DbHelper.getTargetDao()?.countAllTargets() ?: 0L) > 0L) {
            SpManager.commonSetBool("target_guide", true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun completePull(
        event: SyncSuccessEvent
    ) {
        Logger.debug("完成啦 completePull————") { "111 " + event.types?.contains("target") }
        val types = event.types
        // Only syncs whose types include "target" can trigger the finished-target dialogs.
        if (types != null && types.contains("target")) {
            sendRefreshMessageIfNeeded()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTargetFinishEvent(t: TargetFinishEvent) {
        // Moves the widget update off the main thread. refreshAfterFinish then posts the refresh
        // events back to the UI thread.
        ThreadUtils.runInBackground {
            refreshAfterFinish(this)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTargetStateEvent(t: TargetUpdateEvent) {
        if (ActivityStateUtil.isActivityAlive(BaseActivity.currentActivity()) && t.bean != null) {
            val todayStart: Long = DateUtils.startOfDay(Date()).time
            if (t.bean?.cardTime != null) {
                val cardTime = t.bean!!.cardTime!!
                //当天或之前的日期才能打卡
                val isBuKa = if (!DateUtils.isSameDay(Date(cardTime), Date(todayStart))) {
                    t.bean!!.cardTime!! < todayStart
                } else {
                    true
                }

                // A finished target (finished == 1) only gets the finished toast and is not
                // punched or undone, whatever its day.
                if (t.bean != null && t.bean?.targetModel != null && t.bean?.targetModel?.finished != null && t.bean?.targetModel?.finished == 1) {
                    val success = ZjzyApplication.getContext().getString(R.string.text_target_fineded)
                    val decorView = (BaseActivity.currentActivity() as Activity).window.decorView
                    ToastUtils.showAnchoredToast(success, decorView, 1500)
                    return
                }

                if (isBuKa) {
                    // A bean on the cardDate day goes to handleCardAction, which uses cardDate as
                    // its date. Other past days go to handleBean, which uses the bean's own
                    // cardTime.
                    if (DateUtils.isSameDay(cardDate, Date(t.bean!!.cardTime!!))) {
                        showFinishDialogFromEvent(t)
                    } else {
                        handleBean(t.bean!!, t.forceCard)
                    }
                } else {
                    val success = ZjzyApplication.getContext().getString(R.string.future_target_card_hint)
                    val decorView = (BaseActivity.currentActivity() as Activity).window.decorView
                    ToastUtils.showAnchoredToast(success, decorView, 1500)
                }
            } else if (DateUtils.daysBetween(cardDate, DateUtils.startOfDay(Date())) > 0) {
                val success = ZjzyApplication.getContext().getString(R.string.future_target_card_hint)
                val decorView = (BaseActivity.currentActivity() as Activity).window.decorView
                ToastUtils.showAnchoredToast(success, decorView, 1500)
            } else {
                showFinishDialogFromEvent(t)
            }
        }
    }

    private fun showFinishDialogFromEvent(t: TargetUpdateEvent) {
        // Forwards the bean and forceCard to handleCardAction without a date, so cardDate is the
        // day used.
        t.bean?.let { handleCardAction(it, t.forceCard) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTargetToContentEvent(t: TargetToContentEvent) {
        if (!ActivityStateUtil.isActivityAlive(BaseActivity.currentActivity())) {
            return
        }

        val addTime = t.addTime
        val params: MutableMap<String, String> = LinkedHashMap()
        // The event's addTime must be non-null, or the !! throws before routing.
        params["aimAddTime"] = addTime!!.toString()
        params["aimSelectTime"] = cardDate.time.toString()
        Router.parse("zjzy://ui/target_detail")?.mergeAndDispatch(BaseActivity.currentActivity(), params)
    }

    @SuppressLint("HandlerLeak")
    inner class TargetHandler : Handler() {
        /**
         * Last finish dialog shown. While it is visible, new messages end without showing another.
         */
        var finishDialog: CommonDialog? = null

        override fun handleMessage(msg: Message) {
            // Weak reference to the resumed activity, read on the handler's thread before the work
            // moves to the background.
            val weakActivity = ZjzyApplication.resumedActivity
            when (msg.what) {
                1 -> {
                    ThreadUtils.runInBackground {
                        if (weakActivity != null) {
                            val act = weakActivity.get()
                            if (act != null) {
                                val targetModels = TargetCalendarUtils.getFinishedTargets()
                                // Takes the head of the shared target list, so each message
                                // consumes exactly one entry and the dialogs are shown one target
                                // at a time. A message that finds the list already empty ends here.
                                if (targetModels.isEmpty()) return@runInBackground
                                val targetModel = targetModels.removeAt(0)
                                // The color is computed in the background before the UI step.
                                val color = TargetColorHelper.getColor(targetModel)

                                ThreadUtils.runOnUiThread {
                                    if (!ActivityStateUtil.isActivityAlive(act)) {
                                        return@runOnUiThread
                                    }
                                    if (finishDialog != null && finishDialog!!.isShowing) {
                                        return@runOnUiThread
                                    }
                                    // A negative totalTargetDays shows no dialog and moves
                                    // straight to the next target, if any remain.
                                    if (targetModel.totalTargetDays!! < 0) {
                                        if (targetModels.isNotEmpty()) {
                                            targetHandler?.sendEmptyMessage(1)
                                        }
                                    } else {
                                        if (SpManager.isTargetFinishDialogOpen()) {
                                            // The top activity is preferred as the dialog's
                                            // context, falling back to the resumed activity
                                            // captured earlier.
                                            val caontext =
                                                if (ZjzyApplication.getTopActivity() == null) act else ZjzyApplication.getTopActivity()
                                            finishDialog = DialogUtils.showTargetFinishDialog(caontext,
                                                targetModel.totalTargetDays.toString(),
                                                targetModel.currentTargetDays.toString(),
                                                targetModel.title!!,
                                                color,
                                                object : DialogUtils.InputCallback {
                                                    override fun onConfirm(editString: String) {
                                                        if (!ActivityStateUtil.isActivityAlive(act)) {
                                                            return
                                                        }
                                                        // Confirming queues the next target. Dismissing the
                                                        // dialog any other way stops the chain until another
                                                        // event sends message 1.
                                                        if (targetModels.isNotEmpty()) {
                                                            targetHandler?.sendEmptyMessage(1)
                                                        }
                                                    }

                                                    override fun onShare() {
                                                        if (!ActivityStateUtil.isActivityAlive(act)) {
                                                            return
                                                        }
                                                        // Sharing does not queue the next target.
                                                        shareTarget(targetModel)
                                                        System.currentTimeMillis()
                                                    }

                                                })

                                        } else {
                                            // With the finish dialog setting off, the chain keeps
                                            // draining the list without showing anything.
                                            if (!ActivityStateUtil.isActivityAlive(act)) {
                                                return@runOnUiThread
                                            }
                                            if (targetModels.isNotEmpty()) {
                                                targetHandler?.sendEmptyMessage(1)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
