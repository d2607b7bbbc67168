/*
 * Binds a RecyclerView timeline of target log records, showing each record's target logo and
 * title, card time, text and an optional image. `updateRecords` replaces the list and the target
 * map that binding reads from. Clicking a row opens the edit dialog, whose `EditDialogCallback`
 * writes the edit back into `records` and notifies the row. Tapping the image opens a preview
 * whose delete action clears the record's image, then marks the media row deleted and removes the
 * stored object in the background. `records` is internal so the callback can patch it directly.
 */
package com.calsavik.calendartime.ui.target.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cc.shinichi.library.ImagePreview
import com.bumptech.glide.Glide
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.ImageLoader
import cc.shinichi.library.MediaPreviewCallback
import com.calsavik.calendartime.OssUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.ItemLogTimeLineItemBinding
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.schedule.dao.ScheduleMediaDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleMediaModel
import com.calsavik.calendartime.ui.target.TargetContentFragment
import com.calsavik.calendartime.ui.target.TargetStatisticsFragment
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.material.CommonDialog
import kotlin.jvm.internal.Ref

/**
 * 日志 时间线adapter
 */
class LogTimeLineAdapter(mContext: Context?, detailsPage:Boolean = false) :
    RecyclerView.Adapter<LogTimeLineAdapter.ViewHolder>() {
    /**
     * Chooses the row background in `onBindViewHolder`; it is set from the constructor argument in
     * `init`.
     */
    var detailsPage: Boolean = false
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    internal var records: MutableList<TargetRecordModel> = mutableListOf()
    private var detailsMode: Boolean = false
    private var logDetailsMode:Boolean = false
    /**
     * Maps target id to target. When it is null or empty, `onBindViewHolder` does not set the
     * title and logo. When it is null, or has no entry for the record, a row click does nothing.
     */
    private var targetMap: MutableMap<Long, TargetModel>? = null
    /**
     * Kept so a second edit dialog is not opened while one is showing.
     */
    private var dialog: CommonDialog? = null

    init {
        this.detailsPage = detailsPage
    }

    override fun getItemCount(): Int {
        return records.size
    }

    /**
     * 编辑对话框
     */
    fun showEditDialog(
        position: Int,
        targetModel: TargetModel,
        targetRecordModel: TargetRecordModel
    ) {
        if ( dialog?.isShowing == true){
            return
        }
        // The dialog is hosted on the current activity. The method returns without showing
        // anything unless that activity is a `FragmentActivity`.
        val context = ZjzyApplication.currentActivity() ?: return
        val fragmentActivity = (context as? FragmentActivity) ?: return
        val fragmentManager: FragmentManager = fragmentActivity.getSupportFragmentManager()
        // The first visible fragment in the support fragment manager is taken as the host. It must
        // be a `BaseFragment`, because image picking goes through its `pickImages`.
        val activeFragment = fragmentManager.fragments.firstOrNull { it.isVisible }
        val fragment = activeFragment as? BaseFragment ?: return

        if (fragment is TargetContentFragment) {
            Analytics.onEvent("Targetaloneclick","编辑日志")
        }else if (fragment is TargetStatisticsFragment) {
            Analytics.onEvent("Targetstatisticsclick","打卡日志")
        }
        // The analytics events above are sent before this liveness check, so they are recorded
        // even when no dialog is shown.
        if (!ActivityStateUtil.isFragmentAlive(fragment) ){
            return
        }
        // Starts as null. It is written by `onPickImage` and `onClearImage` and read by
        // `EditDialogCallback` when the edit is confirmed.
        val pictureUrl: Ref.ObjectRef<String?> = Ref.ObjectRef()

        val title = ZjzyApplication.getContext().getString(R.string.edit_the_log)

        dialog = DialogUtils.showEditLogDialog(
            context,
            title,
            EditDialogCallback(
                targetRecordModel,
                pictureUrl,
                targetModel,
                this,
                position
            ),
            schedule = targetModel,
            targetRecordModel = targetRecordModel,
            onPickImage = { callback ->
                if (fragment is TargetStatisticsFragment){
                    // This is set to true while picking starts and reset to false when the dialog
                    // is dismissed.
                    fragment.setPickingImage(true)
                }
                fragment.pickImages(1) { paths ->
                    if (paths.isNotEmpty()) {
                        // Only the first path is used, matching the request for a single image.
                        pictureUrl.element = paths.first()
                        callback(paths.first())
                    }
                }
            },
            onClearImage = {
                pictureUrl.element = null
            })
        dialog?.setOnDismissListener {
            if (fragment is TargetStatisticsFragment){
                fragment.setPickingImage(false)
            }
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val realPosition = position
        // The header line is hidden on the first row, so no connector is drawn above the first
        // circle.
        if (realPosition == 0) {
            holder.binding.headerLineView.visibility = View.GONE
        } else {
            holder.binding.headerLineView.visibility = View.VISIBLE
        }
        val circleView = holder.binding.circleView
        circleView.background = ColorUtils.getDrawable(
            ZjzyApplication.getContext(),
            R.drawable.bg_circle_statistics_line
        )
        if (detailsPage) {
            holder.binding.roundView.background = ColorUtils.getDrawable(
                ZjzyApplication.getContext(),
                R.drawable.cell_common_bg
            )
        } else {
            holder.binding.roundView.background = ColorUtils.getDrawable(
                ZjzyApplication.getContext(),
                R.drawable.common_cell_bg_b1
            )
        }

        // `realPosition` equals the adapter position and indexes `records` directly.
        val targetRecord = records[realPosition]

        if (targetMap != null && targetMap!!.isNotEmpty()) {
            val target = targetMap?.get(targetRecord.targetId)
            val target_title = target?.title
            ImageLoader.loadLogo(
                holder.binding.ivImage,
                target?.logo,
                target?.logoNew,
                target?.logoBackground
            )
            holder.binding.title.text = target_title
        }
        val timeString = targetRecord.addTime
        val timeFormat =
            holder.binding.root.context.getString(R.string.text_format_time1)
        val time = holder.binding.time
        // `cardTime`, `oriCardTime` and `addTime` are dereferenced with `!!`. A record missing any
        // of them throws a `NullPointerException` during binding.
        val day = TimeUtils.formatTime(targetRecord.cardTime!!, timeFormat)
        time.setText(day)

        val oriCardTime = TimeUtils.formatTime(targetRecord.oriCardTime!!, timeFormat)
        // Both times use the same `text_format_time1` pattern, so they count as equal whenever
        // their formatted strings match. In that case the row shows the card hour in 12- or
        // 24-hour form. Otherwise it shows the `resetTarget` view instead.
        if (oriCardTime == TimeUtils.formatTime(
                timeString!!,
                timeFormat
            )
        ) {
            holder.binding.resetTarget.visibility = View.GONE
            holder.binding.hour.visibility = View.VISIBLE
            val totalHourStr = TimeUtils.formatTime(targetRecord.cardTime!!, "HH:mm")
            holder.binding.hour.text = TimeUtils.formatHourMinute(
                totalHourStr,
                ZjzyApplication.isHour12, true
            )
        } else {
            holder.binding.hour.visibility = View.GONE
            holder.binding.resetTarget.visibility = View.VISIBLE
        }

        val content = targetRecord.content
        // Empty content clears the body text so a recycled row does not keep earlier text.
        if (content != null && !content.isEmpty()) {
            val body = holder.binding.body
            body.text = content
        } else {
            holder.binding.body.text = ""
        }


        val imageUrl = targetRecord.imageUrl
        val hasImage = imageUrl != null && !imageUrl.isEmpty()

        // The stored URL is a key appended to the bucket URL. With no image, Glide is not called
        // and the picture view is hidden.
        if (hasImage) {
            Glide.with(holder.binding.root.context)
                .load(OssUtil.INSTANCE.getBucketUrl() + targetRecord.imageUrl)
                .into(holder.binding.picture)
        }
        ViewUtils.setVisible(holder.binding.picture, hasImage)
        // The click listeners capture `realPosition` and `targetRecord` at bind time. They stay
        // correct only until the row is rebound.
        holder.binding.picture.setOnClickListener { view: View ->
            showImagePreview(targetRecord, view.context,realPosition)
        }
        // The edit dialog opens only when the record's target id is present in `targetMap`.
        holder.binding.root.setOnClickListener { view: View ->
            val resetTarget = if (targetMap == null) {
                return@setOnClickListener
            } else {
                targetMap!![targetRecord.targetId]
            }
            if (resetTarget == null) {
                return@setOnClickListener
            }

            showEditDialog(realPosition,resetTarget, targetRecord)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LogTimeLineAdapter.ViewHolder {
        val binding = ItemLogTimeLineItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ItemLogTimeLineItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    /**
     * Shows the record's single image with delete enabled. `setImage` dereferences `imageUrl` with
     * `!!`, so this is only reached from a row where an image was bound.
     */
    fun showImagePreview(targetRecord: TargetRecordModel,context: Context,position: Int) {
        ImagePreview.getInstance().setContext(context)
            .setIndex(0)
            .setShowDownButton(false)
            .setShowDeleteButton(true)
            .setShowCloseButton(true)
            .setEnableClickClose(true)
            .setShowIndicator(false)
            .setDeleteClickListener(object : MediaPreviewCallback(){
                override fun onImageRemoved(
                    activity: Activity?,
                    view: View?,
                    path: String?
                ) {
                    val imageUrl = targetRecord.imageUrl
                    // The in-memory record is cleared and the row is notified first, so the
                    // picture disappears at once. The stored cleanup then runs in the background
                    // on the URL captured before clearing.
                    targetRecord.imageUrl = ""
                    notifyItemChanged(position)
                    ThreadUtils.runInBackground {
                        val dao = DatabaseManager.getInstance().getDao(
                            ScheduleMediaDao::class.java,
                            ScheduleMediaModel::class.java
                        )

                        // markDeletedByUrl receives the stored URL as it is; the storage object is
                        // deleted using the stored key, with any bucket URL prefix removed.
                        imageUrl?.let {
                            dao.markDeletedByUrl(it)
                            val OSS_URL = OssUtil.INSTANCE.getBucketUrl()
                            OssUtil.INSTANCE.deleteObjects(
                                mutableListOf(it.removePrefix(OSS_URL)), OssUtil.BUCKET
                            )
                            UpdateDataReceiver.sendUpdateBroadcast()
                        }
                    }
                }

            })
            .setImage(OssUtil.INSTANCE.getBucketUrl() + targetRecord.imageUrl!!)
            .start()
    }

    /**
     * 更新日志信息
     * @param data
     */
    fun updateRecords(data: List<TargetRecordModel>, isDetails: Boolean, targetList: MutableMap<Long,TargetModel>? = null,isLogDetails:Boolean = false) {
        // The two mode flags are stored here, but `onBindViewHolder` reads neither of them.
        logDetailsMode = isLogDetails
        detailsMode = isDetails
        targetMap = targetList
        // `clear` followed by `addAll` keeps the same list instance, which `EditDialogCallback`
        // reads through `adapter.records`. `notifyDataSetChanged` then rebinds every row.
        this.records.clear()
        if (!data.isEmpty()) {
            this.records.addAll(data)
        }
        notifyDataSetChanged()
    }
}
