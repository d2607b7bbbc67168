/*
 * Acts as a dialog relay for the target widgets. "punchCard" records today's check-in for the
 * target whose addTime arrives as targetId, or hands the target to the main screen's focus flow
 * when focus is enabled and today is not yet punched. "createTarget" opens the target creation
 * fragment. After a punch, SpManager.isTargetSuccess decides the next step. One path shows an
 * edit-log dialog whose confirm writes a record with an optional picture on a background thread
 * and then shows the success dialog on the UI thread. The other path stores a default record and
 * shows the card dialog. pictureSelector lives only while an image pick is pending, and permission
 * and activity results are forwarded to it.
 */
package com.calsavik.calendartime.desktop_widget.ui

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SplashDialogManager
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.PunchCardProjectWidget
import com.calsavik.calendartime.desktop_widget.PunchCardStatusAndProjectWidget
import com.calsavik.calendartime.desktop_widget.Target44Widget
import com.calsavik.calendartime.finishActivityTasks
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.target.dao.TargetCountRecordDao
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.fragment.CustomCreateFragment
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import java.io.Serializable
import java.util.Date

class WidgetTargetTransActivity : FragmentActivity() {

    companion object {
        /**
         * Runs on a background thread from onResume and calls loadUserInfo synchronously. Because
         * && binds tighter than ||, VIP is granted when vip is non-zero and either the end date is
         * at or after server time, or the end date is missing or unparseable. This method only
         * raises the level and never lowers it.
         */
        private fun checkVipStatus() {
            val userMemberResponse = UserManager.apiService.loadUserInfo()
            if (userMemberResponse != null && userMemberResponse.vip != 0) {
                val membersEndDateMs = userMemberResponse.membersEndDateMs?.toLongOrNull()

                if (membersEndDateMs != null && membersEndDateMs >= NetworkUtils.getServerDate().time || membersEndDateMs == null) {
                    VipManager.setUserLevel(UserLevel.VIP)
                }
            }
        }

        /**
         * Runs on a background thread from the default punch path. It links the record to the
         * target through addTime, the same key used to look targets up, and stores the success
         * hint text as the record content.
         */
        private fun insertTargetRecord(targetModel: TargetModel) {
            val targetRecordDao = DatabaseManager.getInstance().getDao(
                TargetRecordDao::class.java,
                TargetRecordModel::class.java
            )
            val targetRecordModel = TargetRecordModel()
            targetRecordModel.apply {
                targetId = targetModel.addTime
                content = ZjzyApplication.INSTANCE.getContext()
                    .getString(R.string.target_card_success_hint)
                cardTime = System.currentTimeMillis()
            }
            targetRecordDao!!.addRecord(targetRecordModel, targetModel)
            UpdateDataReceiver.sendUpdateBroadcast()
        }
    }


    /**
     * Non-null only between pickImages and its callback; both result forwarders do nothing while
     * it is null.
     */
    private var pictureSelector: PermissionHelper? = null
    var targetDao: TargetDao? = null
    var targetCountRecordDao: TargetCountRecordDao? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_target_trans)
        handleLaunchIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        ThreadUtils.runInBackground { checkVipStatus() }
    }

    override fun onStop() {
        super.onStop()
        if (!SpManager.isTargetSuccess()) {
            finishActivityTasks(this)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleLaunchIntent(intent)
    }

    fun handleLaunchIntent(intent: Intent?) {
        intent?.apply {
            // Two extras drive the choice: "type" picks the action, and "widget" only selects
            // which analytics event to log.
            val stringExtra = getStringExtra("type")
            val widgetName = getStringExtra("widget")
            if (stringExtra == "punchCard") {
                if (widgetName == PunchCardProjectWidget.getClassName()) {
                    Analytics.onEvent(PunchCardProjectWidget.getClassName(), "目标打卡")
                } else if (widgetName == PunchCardStatusAndProjectWidget.TAG) {
                    Analytics.onEvent(PunchCardStatusAndProjectWidget.TAG, "目标打卡")
                }
                // A missing extra gives 0L, and any id without a matching target falls through to
                // the elvis branch and finishes.
                val targetId = getLongExtra("targetId", 0L)
                // Both DAOs are created together on the first punch and reused for later intents
                // to this instance.
                if (targetDao == null) {
                    targetDao = DatabaseManager.getInstance().getDao(
                        TargetDao::class.java,
                        TargetModel::class.java
                    )
                    targetCountRecordDao =
                        DatabaseManager.getInstance().getDao(
                            TargetCountRecordDao::class.java,
                            TargetCountRecordModel::class.java
                        )
                }
                var target = targetDao?.getTargetByAddTime(targetId)
                target?.apply {
                    val currentDate =
                        TimeUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd")
                    //判断当天是否打卡
                    val isExtends = if (!punchCardDateString.isNullOrEmpty()) {
                        // Today's check is a substring test of the "yyyyMMdd" stamp against
                        // punchCardDateString; an empty or null string counts as not punched.
                        punchCardDateString!!.contains(currentDate!!)
                    } else {
                        false
                    }
                    //如果该目标设置了专注就进入专注页但是已经打卡了就不再进了
                    if (focusEnabled != null && focusEnabled == 1 && !isExtends) {
                        // Combining CLEAR_TOP with SINGLE_TOP brings an existing main activity
                        // forward to receive the "from" marker and the serialized target, instead
                        // of stacking a new one.
                        val intent = SplashDialogManager.createMainIntent(this@WidgetTargetTransActivity)
                        intent.apply {
                            // Assigning flags replaces any flags the factory set; the next line
                            // then adds SINGLE_TOP.
                            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            this.putExtra("from", "extra_widget_target_to_focus")
                            this.putExtra("parame", target as Serializable)
                        }
                        startActivity(intent)
                        finish()
                    } else {
                        // While a loading dialog is showing, the tap is dropped and the activity
                        // closes without punching.
                        if (!LoadingHelper.isDialogShowing()) {
                            // The day count is raised on a copy of the loaded target: null becomes
                            // 1, and 4 becomes 5.
                            target = target!!.copy()
                            target!!.currentTargetDays = (target!!.currentTargetDays ?: 0) + 1
                            try {
                                // Success is judged below from the copy's punchCardDateString, so
                                // this relies on punchCard leaving today's stamp on that object.
                                targetDao?.punchCard(target!!, Date())
                                // A failed widget refresh does not undo a saved punch, so only a
                                // failed write reaches the catch below and closes.
                                runCatching { WidgetDataManager.updateAllWidgets() }
                                // A null format result falls back to the text "null", which makes
                                // the check below fail in the normal case and close the activity.
                                val today = TimeUtils.formatTime(Date().time, "yyyyMMdd") ?: "null"
                                //当天日期未写入打卡记录时直接关闭
                                if (target!!.punchCardDateString?.contains(today) != true) {
                                    finish()
                                    return
                                }
                            } catch (e: Exception) {
                                finish()
                                return
                            }
                            Analytics.onEvent("Checkedinsource", "小组件")
                            // This flag picks the flow: true leads to the log dialog with an
                            // optional picture, false leads to the default record with the card
                            // dialog.
                            if (SpManager.isTargetSuccess()) {
                                // The log dialog needs the widget name for its analytics, so it is
                                // shown only when the extra was present.
                                if (widgetName != null) {
                                    showCheckInDialog(
                                        target!!,
                                        ZjzyApplication.INSTANCE.getContext()
                                            .getString(R.string.target_card_success_hint),
                                        widgetName
                                    )
                                }
                            } else {
                                // The record is written in the background while the card dialog
                                // shows, and closing that dialog finishes the activity.
                                ThreadUtils.runInBackground { insertTargetRecord(target!!) }
                                DialogUtils.showTargetCardDialog(
                                    this@WidgetTargetTransActivity,
                                    target!!,
                                    Date().time
                                ) {
                                    finish()
                                }
                            }
                        }else{
                            finish()
                        }
                    }
                    // This broadcast fires on every path where the target was found, including the
                    // focus route and dropped taps.
                    UpdateDataReceiver.sendUpdateBroadcast()
                }?:let {
                    finish()
                }
            } else if (stringExtra == "createTarget") {
                // The created fragment opens first; finishAffinity then closes this activity along
                // with the activities beneath it in the task that share its affinity, rather than
                // only itself.
                ContainerActivity.start(
                    this@WidgetTargetTransActivity,
                    CustomCreateFragment::class.java,
                    null,
                    2
                )
                if (widgetName == PunchCardProjectWidget.getClassName()) {
                    Analytics.onEvent("ClickAddTargetbutton","今日打卡项目-小")
                    Analytics.onEvent(
                        PunchCardProjectWidget.getClassName(),
                        "添加目标"
                    )
                } else if (widgetName == PunchCardStatusAndProjectWidget.TAG) {
                    Analytics.onEvent("ClickAddTargetbutton","今日打卡项目-中")
                    Analytics.onEvent(
                        PunchCardStatusAndProjectWidget.TAG,
                        "添加目标"
                    )
                } else if (widgetName == Target44Widget.keyPrefix) {
                    Analytics.onEvent("ClickAddTargetbutton","今日打卡项目-大")
                }
                finishAffinity()
            }
        }
    }

    /**
     * Called on a background thread from the log dialog's confirm. Empty text falls back to the
     * title, so a blank entry stores the success hint. pictureUrl may be null. The widget event is
     * logged only for non-empty text from the two matching widgets. The dialog is then posted to
     * the UI thread.
     */
    private fun writeCheckInLog(
        target: TargetModel,
        editString: String,
        title: String,
        pictureUrl: String?,
        widgetOpen: String
    ) {
        val recordDao = DatabaseManager.getInstance().getDao(
            TargetRecordDao::class.java,
            TargetRecordModel::class.java
        )
        val record = TargetRecordModel()
        record.targetId = target.addTime
        record.content = if (editString.isNotEmpty()) editString else title
        record.cardTime = System.currentTimeMillis()
        recordDao.addRecord(
            record,
            target,
            pictureUrl
        )
        UpdateDataReceiver.sendUpdateBroadcast()
        when {
            editString.isNotEmpty() && widgetOpen == PunchCardProjectWidget.getClassName() -> Analytics.onEvent(
                PunchCardProjectWidget.getClassName(),
                "写打卡日志"
            )

            editString.isNotEmpty() && widgetOpen == PunchCardStatusAndProjectWidget.TAG -> Analytics.onEvent(
                PunchCardStatusAndProjectWidget.TAG,
                "写打卡日志"
            )
        }

        ThreadUtils.runOnUiThread { showSuccessDialog(target) }
    }

    /**
     * Closing this dialog runs finishActivityTasks before finish, which the default card dialog at
     * the other punch path does not do.
     */
    private fun showSuccessDialog(target: TargetModel) {
        DialogUtils.showTargetCardDialog(
            this@WidgetTargetTransActivity,
            target,
            java.util.Date().time
        ) {
            finishActivityTasks(this@WidgetTargetTransActivity)
            finish()
        }
    }

    /**
     * 显示打卡的dialog
     * param target
     * param title 标题
     */
    fun showCheckInDialog(
        target: TargetModel,
        title: String,
        widgetOpen: String
    ) {
        // 存储选择的图片地址
        var pictureUrl: String? = null
        // The callbacks share pictureUrl. Picking sets it, the clear action nulls it, and confirm
        // sends whatever value it holds at that moment. The punch is already saved before this
        // dialog opens.
        DialogUtils.showEditLogDialog(this, title, object : DialogUtils.InputCallback {
            override fun onConfirm(editString: String) {
                // 写日志
                ThreadUtils.runInBackground {
                    writeCheckInLog(
                        target,
                        editString,
                        title,
                        pictureUrl,
                        widgetOpen
                    )
                }
            }

            override fun onCancel() {
                // Cancelling only closes the activity; the punch stays saved but no log record is
                // written.
                finish()
            }
        }, target, null, { callback ->
            pickImages(1) { resultList ->
                if (resultList.isNotEmpty()) {
                    // An empty pick result leaves the previous picture in place and does not call
                    // the dialog's callback.
                    pictureUrl = resultList.first()
                    callback(resultList.first())
                }
            }
        }, {
            pictureUrl = null
        })
    }

    private fun pickImages(maxPhotos: Int, callback: (List<String>) -> Unit) {
        // Each call replaces any earlier helper, and the photo limit comes from maxPhotos, which
        // is 1 from the log dialog.
        pictureSelector = PermissionHelper(this).apply {
            setMaxChoose(maxPhotos)
        }
        pictureSelector?.setCallback { paths ->
            // 隐藏加载对话框
            LoadingHelper.dismissLoading()
            // The field is cleared before forwarding the paths, so later permission or activity
            // results are no longer routed to this helper.
            pictureSelector = null
            callback(paths)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded only while a pick is pending.
        pictureSelector?.onRequestPermissionsResult(requestCode, arrayOf(), grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker's result returns here and reaches the helper, which then fires the callback
        // set in pickImages.
        pictureSelector?.onActivityResult(requestCode, resultCode, data)
    }
}
