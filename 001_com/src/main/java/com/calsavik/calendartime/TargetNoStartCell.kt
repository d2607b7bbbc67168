/*
 * A list row for targets that have not started yet. createView inflates the layout and caches its
 * child views, and it must run before bind, which reads those lateinit fields. bind fills the row
 * with logo, title, start date and day count, then wires the handlers: a tap opens the detail
 * route, opening the slide menu is reported to the adapter, and the menu buttons edit, end or
 * delete the target. Ending and deleting both remove the bean from the shared targetDatas list
 * only when adapter.deleteTarget returns a positive count. If the list becomes empty, they add a
 * no-data placeholder bean.
 */
package com.calsavik.calendartime

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.target.bean.TargetContentBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.widget.DeleteClockInDialog
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import java.util.Date

@Suppress("DEPRECATION")
@SuppressLint("NotifyDataSetChanged")
class TargetNoStartCell(inflater: LayoutInflater, parent: ViewGroup, targetContentOperate: TargetActionListener) : TargetCell(inflater, parent, targetContentOperate) {
    private lateinit var mRootView:View
    private lateinit var mImg:ImageView
    private lateinit var mTitle:TextView
    private lateinit var mStartHint:TextView
    private lateinit var mCardDay:TextView
    private lateinit var mState:TextView
    lateinit var mContent:SlidingItemMenuLayout

    private lateinit var mItemEdit: ImageView
    private lateinit var mItemEnd:ImageView
    private lateinit var mItemDelete: ImageView
    private lateinit var mViewLine: View
    /**
     * The DAO is fetched on first use and is nullable, so markTargetDeleted is skipped through ?.
     * when getDao gives null.
     */
    private val targetDao: TargetDao? by lazy { DatabaseManager.getInstance().getDao(TargetDao::class.java,TargetModel::class.java) }

    override fun bind(data: TargetContentBean, targetDatas: MutableList<TargetContentBean>) {
        val target = data.targetModel!!
        val dataIndex = targetDatas.indexOf(data)
        val dataSize = targetDatas.size
        // The divider is hidden only on the last row. With 3 items, index 2 equals 3 - 1, so it
        // becomes GONE. indexOf uses equals, so the first equal bean decides the index.
        if(dataIndex == dataSize - 1){
            mViewLine.visibility = View.GONE
        }else{
            mViewLine.visibility = View.VISIBLE
        }
        ImageLoader.loadLogo(
            mImg,
            target.logo,
            target.logoNew,
            target.logoBackground
        )
        mTitle.text = target.title

        // collapse the slide menu of a reused item
        mContent.closeMenu()

        // beginTime is force-unwrapped here and below, so a target without a begin time throws
        // while binding.
        val startDate: String = TimeUtils.formatDefaultDate(target.beginTime!!)
        val startStateText = parent.context.getString(R.string.target_start_time_hint, startDate)

        mStartHint.text = startStateText

        // Both now and beginTime go through startOfDay before daysBetween, so the time of day of
        // either value does not enter the count directly.
        val currentTime = System.currentTimeMillis()
        val currentDayNumber = DateUtils.startOfDay(Date(currentTime))
        val beginDayStamp = DateUtils.startOfDay(Date(target.beginTime!!))

        // days between today and the start day
        val dayCount =
            DateUtils.daysBetween(currentDayNumber, beginDayStamp)
        val dayText = ZjzyApplication.getContext().getString(R.string.day_count, dayCount)

        mCardDay.text = dayText

        mState.text = parent.context.resources
            .getString(R.string.target_elapsed_time_hint)

        // open the target detail page
        mContent.setOnClickListener(object : SlidingItemMenuLayout.ItemClickListener() {
            override fun onItemClick() {
                val params = mutableMapOf<String, String>()
                // addTime is force-unwrapped inside the click handler, so a null addTime throws
                // only when the row is tapped.
                params["aimAddTime"] = target.addTime!!.toString()
                params["aimSelectTime"] = System.currentTimeMillis().toString()
                Router.parse("zjzy://ui/target_detail")?.mergeAndDispatch(parent.context as BaseActivity,params)
            }
        })
        mContent.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener(){
            override fun onSlideOpen() {
                // The adapter is told which bean's menu opened.
                adapter.onItemMenuOpened(data)
            }
        })
        mItemEnd.setOnClickListener {
            endTarget(targetDatas,data,target)
        }
        mItemEdit.setOnClickListener {
            editTarget(target)
        }
        mItemDelete.setOnClickListener {
            showDeleteDialog(target,targetDatas,data)
        }
    }

    private fun editTarget(target: TargetModel) {
        adapter.editTarget(target)
        mContent.closeMenu()
    }

    private fun endTarget(
        targetDatas: MutableList<TargetContentBean>,
        data: TargetContentBean,
        target: TargetModel
    ) {
        // The var is declared first so the confirm lambda can dismiss the dialog that
        // showConfirmDialog returns. By the time the user confirms, the var holds that dialog.
        var dialog: Dialog? = null
        dialog = DialogUtils.showConfirmDialog(
            parent.context,
            ZjzyApplication.getContext().getString(R.string.target_end_hint),
            confirmText = ZjzyApplication.getContext().getString(R.string.text_end),
            cancelText = ZjzyApplication.getContext().getString(R.string.cancel),
            confirmListener = {
                dialog?.dismiss()
                val indexOf = targetDatas.indexOf(data)
                if(indexOf >= 0){
                    val deleteLines = adapter.deleteTarget(target)
                    if(deleteLines > 0){
                        // The list is changed only after the adapter reports deleted rows.
                        // removeAt followed by notifyItemRemoved keeps the list and the adapter
                        // positions in step.
                        targetDatas.removeAt(indexOf)
                        adapter.notifyItemRemoved(indexOf)
                        if(targetDatas.isEmpty()){
                            // The placeholder has a null model and TARGET_NODATA_TYPE, and
                            // notifyDataSetChanged rebinds the whole list so it shows.
                            targetDatas.add(TargetContentBean(null, TargetContentBean.TARGET_NODATA_TYPE))
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        )
    }

    private fun showDeleteDialog(bean: TargetModel, mData: MutableList<TargetContentBean>, model: TargetContentBean) {

        val deleteClockInDialog = DeleteClockInDialog(parent.context)
        // On confirm, the database mark and the broadcast run on a background thread. The list
        // change is then posted to the UI thread, because adapter notifications have to happen
        // there.
        deleteClockInDialog.onConfirmListener = {
            deleteClockInDialog.dismiss()
            ThreadUtils.runInBackground {
                // mark the target as deleted in the database
                targetDao?.markTargetDeleted(bean)
                // notify listeners that the data changed
                UpdateDataReceiver.sendUpdateBroadcast()
                // Logs a DeleteTarget event with a fixed label for this not-started state.
                Analytics.onEvent("DeleteTarget", "\u672a\u5f00\u59cb")
                ThreadUtils.runOnUiThread {
                    // This repeats the index re-check from endTarget, so a bean already removed
                    // from the list is left alone. adapter.deleteTarget is also called here, after
                    // markTargetDeleted.
                    val indexOf = mData.indexOf(model)
                    if(indexOf >= 0){
                        val deleteLines = adapter.deleteTarget(bean)
                        if(deleteLines > 0){
                            mData.removeAt(indexOf)
                            adapter.notifyItemRemoved(indexOf)
                            if(mData.isEmpty()){
                                mData.add(TargetContentBean(null, TargetContentBean.TARGET_NODATA_TYPE))
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
        deleteClockInDialog.show()
    }

    override fun createView(): View {
        // attachToRoot is false, so the row is inflated with the parent's layout params but the
        // list attaches it itself.
        mRootView = inflater.inflate(R.layout.item_target_content_no_start,parent,false)
        mImg = mRootView.findViewById(R.id.iv_img)
        mTitle = mRootView.findViewById(R.id.tv_title)
        mStartHint = mRootView.findViewById(R.id.tv_start_hint)
        mCardDay = mRootView.findViewById(R.id.tv_card_day)
        mState = mRootView.findViewById(R.id.tv_state)
        mContent = mRootView.findViewById(R.id.ll_content)

        mItemEdit = mRootView.findViewById(R.id.item_edit)
        mItemEnd = mRootView.findViewById(R.id.item_end)
        mItemDelete = mRootView.findViewById(R.id.item_delete)
        mViewLine = mRootView.findViewById(R.id.viewLine)
        return mRootView
    }
}
