/*
 * Shows one ended target as a swipeable list row and handles the row's delete and extend actions.
 * createView inflates the layout and fills the lateinit view fields, so it must run before bind.
 * bind draws the title, a progress percentage from the counter that matches the repeat type, the
 * logo, the day count and a clocked-in label, then wires the click, swipe, delete and extend
 * handlers. Delete and extend both remove the item from the shared targetDatas list, add a no-data
 * placeholder when the list becomes empty, and send an update broadcast.
 */
package com.calsavik.calendartime

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.target.bean.TargetContentBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.dao.TargetRecordDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.widget.DeleteClockInDialog
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

class TargetEndCell(inflater: LayoutInflater, parent: ViewGroup, targetContentOperate: TargetActionListener) : TargetCell(inflater,parent,targetContentOperate){
    lateinit var mRootView: View
    lateinit var mImg: ImageView
    lateinit var mTitle: TextView
    lateinit var mPrecentage: ProgressBar
    lateinit var mPrecentageHint: TextView
    lateinit var mCardDay: TextView
    lateinit var mState: TextView
    lateinit var mContent: SlidingItemMenuLayout
    lateinit var mItemDelete: ImageView
    lateinit var mItemProlong: ImageView
    lateinit var mViewLine: View
    /**
     * The target DAO is used only by the extend path to persist the changed end time.
     */
    private val mTargetDao = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)

    override fun bind(data: TargetContentBean, targetDatas: MutableList<TargetContentBean>) {
        val target = data.targetModel!!
        // indexOf compares with equals, so a bean not found in the list gives -1 and keeps the
        // divider visible; only the last row hides it.
        val index = targetDatas.indexOf(data)
        if (index == targetDatas.size-1)
            mViewLine.visibility = View.GONE
        else mViewLine.visibility = View.VISIBLE
        // Cells are reused, so any swipe menu left open by the previous item is closed before the
        // row is filled again.
        mContent.closeMenu()
        mTitle.text = target.title
        // If repeatType matches none of the four types, the percentage stays 0 and the greyed logo
        // branch is taken.
        var precentage = 0
        when(target.repeatType) {
            TargetRepeatType.TargetRepeatTypeWeeklyRegular.value -> {
                precentage = WeeklyRegularCounter.getProgress(target)
            }
            TargetRepeatType.TargetRepeatTypeWeeklyRandom.value -> {
                precentage = WeeklyRandomCounter.getProgress(target)
            }
            TargetRepeatType.TargetRepeatTypeMonthlyRegular.value -> {
                precentage = MonthlyRegularCounter.getProgress(target)
            }
            TargetRepeatType.TargetRepeatTypeMonthlyRandom.value -> {
                precentage = MonthlyRandomCounter.getProgress(target)
            }
        }
        mPrecentage.progress = precentage
        mPrecentageHint.text = "$precentage%"
        // Only exactly 100 shows the full logo: a bundled resource from the map is set first when
        // one exists, and then loadLogo runs in every case.
        if (precentage == 100) {
            val logo: Int? = ImageLoader.getLogoResMap()[target.logo]
            if (logo != null) {
                mImg.setImageResource(logo!!)
            }
            ImageLoader.loadLogo(mImg, target.logo,target.logoNew, target.logoBackground)
        }else{
            // The logo name must contain an underscore; everything before the first one is kept,
            // so "Run_Done" would become "Run_Normal".
            val index = target.logo!!.indexOf("_",0)
            val logo = target.logo!!.substring(0,index)+"_Normal"
            ImageLoader.loadLogo(mImg, logo ,target.logoNew,target.logoBackground, false)

        }
        mCardDay.text = ZjzyApplication.getAppContext().getString(R.string.day_count,target.currentTargetDays)
        mState.text = ZjzyApplication.getAppContext().getString(R.string.clocked_in)

        mContent.setOnClickListener(TargetDetailClickListener(target,this))
        mContent.setOnSlideOpenListener(object : SlidingItemMenuLayout.SlideOpenListener() {
                    override fun onSlideOpen() {
                        // The adapter is told which item's menu has just opened.
                        adapter.onItemMenuOpened(data)
                    }
                })
        mItemDelete.setOnClickListener {
            showDeleteDialog(targetDatas,data,target)
        }
        mItemProlong.setOnClickListener {
            // User info is loaded off the UI thread, and the picker is then shown on the UI
            // thread. A null result is still passed on and becomes the false flag in the VIP
            // check.
            ThreadUtils.runInBackground {
                val userinfo = UserManager.apiService.loadUserInfo()
                ThreadUtils.runOnUiThread{
                    showProlongPicker(userinfo,target,data,targetDatas)
                }
            }
        }
    }

    override fun createView(): View {
        mRootView =
            inflater.inflate(R.layout.item_target_content_end, parent, false)
        mImg = mRootView.findViewById(R.id.iv_img)
        mTitle = mRootView.findViewById(R.id.tv_title)
        mPrecentage = mRootView.findViewById(R.id.pb_precentage)
        mPrecentageHint = mRootView.findViewById(R.id.tv_precentage_hint)
        mCardDay = mRootView.findViewById(R.id.tv_card_day)
        mState = mRootView.findViewById(R.id.tv_state)
        mContent = mRootView.findViewById(R.id.ll_content)
        mItemDelete = mRootView.findViewById(R.id.item_delete)
        mItemProlong = mRootView.findViewById(R.id.item_prolong)
        mViewLine = mRootView.findViewById(R.id.viewLine)
        return mRootView
    }

    private fun showDeleteDialog(
        itemList: MutableList<TargetContentBean>,
        item: TargetContentBean,
        clicktarget: TargetModel
    ) {
        var dialog = DeleteClockInDialog(parent.context)
        // The index is looked up again at confirm time because the list can change between bind
        // and the tap; -1 means the item is already gone.
        dialog.onConfirmListener = {
            dialog.dismiss()
            var indexdelete = itemList.indexOf(item)
            if (indexdelete >= 0) {
                var result = adapter.deleteTarget(clicktarget)
                // The list and adapter change only when deleteTarget reports more than zero
                // affected rows.
                if (result > 0) {
                    itemList.removeAt(indexdelete)
                    adapter.notifyItemRemoved(indexdelete)
                    if (itemList.isEmpty()) {
                        // A TARGET_NODATA_TYPE row replaces the empty list, and a full refresh
                        // redraws it.
                        itemList.add(TargetContentBean(null, TargetContentBean.TARGET_NODATA_TYPE))
                        adapter.notifyDataSetChanged()
                    }
                    ThreadUtils.runInBackground {
                        Analytics.onEvent("DeleteTarget", "已结束")
                        val clockStartTime = clicktarget.addTime

                        val recordDao = DatabaseManager.getInstance().getDao(
                            TargetRecordDao::class.java,
                            TargetRecordModel::class.java
                        )
                        // Records are marked by the target's addTime. When addTime is null,
                        // nothing is marked and no broadcast is sent.
                        clockStartTime?.let {
                            recordDao.markTargetDeleted(clockStartTime)
                            UpdateDataReceiver.sendUpdateBroadcast()
                        }
                    }
                }
            }
        }
        dialog.show()
    }
    private fun showProlongPicker(
        userinfo: UserInfoBean?,
        aim: TargetModel?,
        item: TargetContentBean,
        itemList: MutableList<TargetContentBean>
    ) {
        var act = ZjzyApplication.getTopActivity()
        // The picker needs a BaseActivity on top for its fragment manager; otherwise the tap does
        // nothing.
        if (act !is BaseActivity) return
        var activity = act!!
        if (!UserSessionHelper.canUseVipFeature(
                activity!!, activity.supportFragmentManager,
                VipPopupSource.TARGET_PUTOFF, userinfo != null
            )
        ) return

        val forcedTime = aim?.forcedEndTime
        // The picker starts from forcedEndTime when it is set and non-zero; otherwise from
        // endTime, or 0. For example, forced 0 and endTime 1700 gives 1700.
        var currentEndTime = if ((forcedTime == null) || (forcedTime == 0L)) {
            aim?.endTime ?: 0L
        } else {
            forcedTime
        }

        PutoffDialog(activity,currentEndTime,object :PutoffDialog.PutoffListener{
            override fun onConfirm(endTime: Long) {
                if (aim!=null){
                    //是否已结束
                    aim.finished = if (endTime<ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())) 1 else 0
                    //如果是永久，endtime是0
                    aim.endTime = if (endTime == -2L) {
                        // This overrides the finished value computed just above, so a permanent
                        // target is never marked finished.
                        aim.finished = 0
                         0L
                    } //如果是永久
                    else ScheduleRepeatUtil.getStartOfDay(endTime)
                    // forcedEndTime is set to the new endTime so that the next picker opens from
                    // it.
                    aim.forcedEndTime = aim.endTime
 
                    // The update runs on the serial executor so it is ordered with other writes;
                    // the UI work follows only after the write.
                    ThreadUtils.runSerial {
                        mTargetDao.updateTarget(aim,true)

                        ThreadUtils.runOnUiThread{
                            // The list and adapter are touched only if the cell's context is still
                            // alive; otherwise the broadcast and toast are skipped as well.
                            if (ActivityStateUtil.isContextAlive(parent.context)) {
                                //删除并刷新结束界面
                                val indexdelete = itemList.indexOf(item)
                                if (indexdelete >= 0) {
                                    itemList.removeAt(indexdelete)
                                    adapter.notifyItemRemoved(indexdelete)

                                    if (itemList.isEmpty()) {//如果没有已结束
                                        itemList.add(
                                            TargetContentBean(null, TargetContentBean.TARGET_NODATA_TYPE)
                                        )
                                        adapter.notifyDataSetChanged()
                                    }

                                }
                                AlertToast.show(ZjzyApplication.getAppContext().getString(R.string.the_update_target_succeeded),
                                    activity.window.decorView,
                                    0)
                                UpdateDataReceiver.sendUpdateBroadcast()
                            }
                        }
                    }

                }
            }

        }).show()

    }

    /**
     * Opens the detail page with the target's addTime as its key and the current time as the
     * selected time. It requires a non-null addTime and a BaseActivity context.
     */
    class TargetDetailClickListener(
        private val target: TargetModel,
        private val cell: TargetEndCell
    ) : SlidingItemMenuLayout.ItemClickListener(){
        override fun onItemClick() {
            val map: MutableMap<String, String> = LinkedHashMap()
            map["aimAddTime"] = target.addTime!!.toString()
            map["aimSelectTime"] = "${System.currentTimeMillis()}"
            Router.parse("zjzy://ui/target_detail")?.mergeAndDispatch(
                cell.parent.context as BaseActivity, map)
        }
    }

}
