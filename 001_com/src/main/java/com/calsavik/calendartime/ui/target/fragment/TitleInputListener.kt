/*
 * Handles the result of a target's title input dialog. Confirming saves a record in the
 * background, and cancelling passes the target to the fragment's share step. The record reads the
 * picture holder's value at save time, so whatever picture was picked or cleared before confirming
 * is what gets stored.
 */
package com.calsavik.calendartime.ui.target.fragment

import com.calsavik.calendartime.DataChangeNotifier
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.utils.DialogUtils
import kotlin.jvm.internal.Ref

class TitleInputListener(
            private val model: TargetModel,
            private val title: String,
            private val useCurrentTime: Boolean,
            private val timestamp: Long,
            private val pictureUrl: Ref.ObjectRef<String?>,
            private val dismiss: () -> Unit,
            private val fragment: TargetCountDetailFragment
        ) : DialogUtils.InputCallback {
            override fun onConfirm(editString: String) {
                // Database work runs off the UI thread, and the dialog is dismissed only after the
                // write has finished.
                ThreadUtils.runInBackground {
                    saveRecord(model, editString, title, useCurrentTime, timestamp, pictureUrl, dismiss)
                }
            }

            override fun onCancel() { fragment.onShareTarget(model) }

            // 保存打卡记录,输入为空时用标题作为内容
            private fun saveRecord(
                module: TargetModel,
                editString: String,
                title: String,
                useCurrentTime: Boolean,
                timestamp: Long,
                pictureUrl: Ref.ObjectRef<String?>,
                dialogDismiss: () -> Unit
            ) {
                val dao = DatabaseManager.getInstance().getDao(TargetRecordDao::class.java, TargetRecordModel::class.java)
                val record = TargetRecordModel()
                // Each record points to its target through the target's addTime value.
                record.targetId = module.addTime
                record.content = if (editString.isEmpty()) title else editString
                // With useCurrentTime set, the exact current time is stored; otherwise the value
                // getStartOfDay gives for the passed timestamp is stored.
                if (useCurrentTime) {
                    record.cardTime = System.currentTimeMillis()
                } else {
                    record.cardTime = ScheduleRepeatUtil.getStartOfDay(timestamp)
                }
                dao.addRecord(record, module, pictureUrl.element)
                // Other screens are told about the change both by broadcast and through
                // DataChangeNotifier, and only then does the dialog close.
                UpdateDataReceiver.sendUpdateBroadcast()
                DataChangeNotifier.notifyChanged()
                ThreadUtils.runOnUiThread { dialogDismiss() }
            }
        }
