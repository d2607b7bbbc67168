/*
 * Saves an edit made in the log edit dialog and mirrors it into the adapter's list. On confirm, a
 * background task re-reads the stored record by its add time, writes the new text, resets its
 * state and stores the chosen picture, then sends an update broadcast. A UI-thread step then
 * patches the matching row in the adapter and notifies it. The picture path is held in a
 * `Ref.ObjectRef` shared with the dialog's pick and clear lambdas, so confirm sees the last value
 * they wrote.
 */
package com.calsavik.calendartime.ui.target.adapter

import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DeleteState
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.TargetLogChangeEvent
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.utils.DialogUtils
import kotlin.jvm.internal.Ref

class EditDialogCallback(
    private val targetRecordModel: TargetRecordModel,
    private val pictureUrl: Ref.ObjectRef<String?>,
    private val targetModel: TargetModel,
    private val adapter: LogTimeLineAdapter,
    private val position: Int
) : DialogUtils.InputCallback {
    override fun onConfirm(editString: String) {
        ThreadUtils.runInBackground {
            /**存入本地*/
            val targetRecordDao = DatabaseManager.getInstance().getDao(
                TargetRecordDao::class.java,
                TargetRecordModel::class.java
            )
            val param = TargetRecordModel()
            param.addTime = targetRecordModel.addTime
            // The query sets only `addTime`, so the stored row is matched by add time alone. If
            // nothing matches, nothing is saved, but the UI step below still runs.
            val select = targetRecordDao.query(param)
            val targetRecordModel1 = select?.firstOrNull()
            targetRecordModel1?.let {
                targetRecordModel1.content = editString
                targetRecordModel1.state = DeleteState.DEFAULT.value

                // A null or empty picked path keeps the record's existing `imageUrl`. Clearing the
                // image in the dialog sets the path to null, so it does not remove a stored image
                // here.
                val pictureUrlSave = if (pictureUrl.element.isNullOrEmpty()) {
                    targetRecordModel.imageUrl
                } else {
                    pictureUrl.element
                }

                targetRecordDao.updateRecord(targetRecordModel1, targetModel, pictureUrlSave)
                // This updates the in-memory model passed in from the adapter, so a later preview
                // or rebind uses the saved URL.
                targetRecordModel.imageUrl = pictureUrlSave
                UpdateDataReceiver.sendUpdateBroadcast()

            }
            // The UI step runs whether or not the database update found a record.
            ThreadUtils.runOnUiThread {
                adapter.records.getOrNull(position)?.let {
                    it.content = editString
                    if (pictureUrl.element.isNullOrEmpty().not()) {
                        it.imageUrl = pictureUrl.element
                    }
                }
                val datasetSize = adapter.records.size
                val pos = position
                // `records` can be replaced through `updateRecords` while the dialog is open, so
                // the saved position is checked against the current size before notifying.
                if (datasetSize > 0 && pos >= 0 && pos < datasetSize) {
                    adapter.notifyItemChanged(pos)
                    EventBus.getDefault().post(TargetLogChangeEvent())
                }
            }

        }

    }

    override fun onCancel() {

    }
}
