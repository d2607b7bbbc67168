package com.calsavik.calendartime.ui.schedule.adapter.cell

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.CellActionListener
import com.calsavik.calendartime.CellCallback
import com.calsavik.calendartime.ConfirmCallback
import com.calsavik.calendartime.ConfirmDialog
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.VipHelper
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.main.adapter.ScheduleMainAdapter
import com.calsavik.calendartime.ui.main.adapter.ScheduleSubAdapter
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleChildModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.schedule.model.UncomingChildModel
import com.calsavik.calendartime.ui.target.bean.TargetAimRecordBean
import com.calsavik.calendartime.ui.target.model.TargetCountRecordModel
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.widget.SlidingItemMenuLayout
import java.util.Date

/**
 * 子日程Cell
 */
class ScheduleSubCell : ScheduleBaseCell(), CellCallback {
    lateinit var mLlAssignPrincipal: LinearLayout
    lateinit var mFocus: ImageView

    /**
     * 子Adapter
     */
    var mSubAdapter: ScheduleSubAdapter? = null
    lateinit var mBirthIcon: ImageView
    lateinit var mTitle: TextView
    lateinit var mContent: TextView
    lateinit var mTimeContainer: LinearLayout
    lateinit var mSlidingMenu: SlidingItemMenuLayout
    var mListener: CellActionListener? = null
    lateinit var mFlContainer: FrameLayout
    lateinit var mFlCenter: FrameLayout
    lateinit var mFlRight: FrameLayout
    lateinit var mFlBottom: FrameLayout
    lateinit var mRecyclerView: RecyclerView
    lateinit var mDate: TextView
    lateinit var mSharedImg: ImageView
    lateinit var mDelIv: ImageView
    lateinit var mAssignPrincipal: TextView

    /**
     * 删除日程确认弹窗
     */
    private fun showDeleteDialog(bean: ScheduleRecordBean, model: ScheduleModel?, list: MutableList<ScheduleRecordBean>, position: Int) {
        val activity = getItemView().context as Activity
        val dialog = ConfirmDialog(activity)
        dialog.setCallBack(object : ConfirmCallback {
            override fun onSingleDelete() {
                ThreadUtils.runOnUiThread {
                    list.removeAt(position)
                    getAdapter().notifyItemRemoved(position)
                    (getAdapter() as ScheduleMainAdapter).notifyItemRemoved(position)
                }
                Analytics.onEvent("DeleteSchedule", "")
                getAdapter().onItemDeleted(position)
                // Runs 500 ms later, after the row has been removed from the list and the adapter
                // notified, so the stored delete happens only once the visible removal is already
                // posted.
                ThreadUtils.postDelayed({
                    val adapter = getAdapter()
                    // The stored record is identified by addTime together with showBeginDate, so
                    // that one occurrence is deleted rather than the whole series.
                    val addTime = model?.addTime!!
                    val showBeginDate = model?.showBeginDate!!
                    adapter.deleteSchedule(addTime, showBeginDate, position, bean.type)
                }, 500L)
            }

            override fun onDelete(isRepeat: Boolean) {
                Analytics.onEvent("DeleteSchedule", "")
                // For a repeating schedule the adapter removes the occurrence at showBeginDate,
                // and no recycle-bin toast is shown.
                if (isRepeat) {
                    val adapter = getAdapter() as ScheduleMainAdapter
                    adapter.removeSchedule(model!!, model.showBeginDate!!, bean.type)
                } else {
                    val string = ZjzyApplication.appContext.getString(R.string.the_schedule_has_been_placed_in_the_recycle_bin)
                    AlertToast.show(string, getItemView().rootView, 0)
                    val adapter = getAdapter()
                    val addTime = model?.addTime!!
                    // The last argument tells the adapter whether the row was shown as shared, as
                    // decided by updateAssignPrincipal.
                    adapter.moveToRecycleBin(
                        addTime,
                        model!!.listingContent.toString(),
                        model.className.toString(),
                        position,
                        bean.state,
                        mSharedImg.visibility == View.VISIBLE
                    )
                }
            }
        })
        dialog.show()
    }

    /**
     * 目标的专注图标：当天且正在专注时高亮
     */
    private fun updateFocusIcon(model: TargetModel) {
        if (model.focusEnabled != 1) {
            mFocus.visibility = View.GONE
        } else {
            mFocus.visibility = View.VISIBLE
            val fragment = (getAdapter() as? ScheduleMainAdapter)?.getFragment()
            val selectedTime = fragment?.getSelectedTime() ?: 0L
            val isToday = DateUtils.isSameDay(Date(selectedTime), Date(System.currentTimeMillis()))
            val scheduleId = PomodoroManager.getFocusController()?.getCurrentPomodoro()?.scheduleId
            // Highlighted only when the running pomodoro belongs to this target and the selected
            // day is today. With no fragment, selectedTime falls back to 0L, which is never today,
            // so the icon stays plain.
            if (scheduleId == model.addTime && isToday) {
                mFocus.setImageResource(R.mipmap.home_icon_focus_light)
                ViewUtils.setImageTint(mFocus, R.color.a1_theme_main)
            } else {
                mFocus.setImageResource(R.mipmap.home_icon_focus)
                ViewUtils.setImageTint(mFocus, R.color.a5_font_hint)
            }
        }
    }

    /**
     * 共享日程的负责人显示及删除/退出按钮
     */
    private fun updateAssignPrincipal(listingAddTime: String?, classAddTime: String? = "", tagType: String? = "", userId: String? = "") {
        // A non-empty classAddTime means the item sits under a tag, so members come from the tag
        // personnel. Otherwise they are matched per listing.
        if (!classAddTime.isNullOrEmpty()) {
            val list = (getAdapter().getPersonnelData().getTagPersonnel() as Iterable<TagAssociatedPersonnelModel>)
                .filter { it.classAddTime == classAddTime }
            // More than one matching person means the item is shared. A single person, or none,
            // hides the shared icon and the principal row.
            if (list.size > 1) {
                mTimeContainer.visibility = View.VISIBLE
                mLlAssignPrincipal.visibility = View.VISIBLE
                // When no member matches userId, the item still shows as shared, but no principal
                // name is shown.
                val personnel = list.firstOrNull { it.userID == userId }
                if (personnel != null) {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.visibility = View.VISIBLE
                    mAssignPrincipal.text = personnel.nickName
                } else {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.visibility = View.GONE
                }
            } else {
                mSharedImg.visibility = View.GONE
                mLlAssignPrincipal.visibility = View.GONE
            }
        } else {
            val list = (getAdapter().getPersonnelData().getSchedulePersonnel() as Iterable<SchedulePersonnelModel>)
                .filter { it.listingAddTime == listingAddTime }
            if (list.size > 1) {
                mTimeContainer.visibility = View.VISIBLE
                mLlAssignPrincipal.visibility = View.VISIBLE
                val personnel = list.firstOrNull { it.userID == userId }
                if (personnel != null) {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.visibility = View.VISIBLE
                    mAssignPrincipal.text = personnel.nickName
                } else {
                    mSharedImg.visibility = View.VISIBLE
                    mAssignPrincipal.visibility = View.GONE
                }
            } else {
                mSharedImg.visibility = View.GONE
                mLlAssignPrincipal.visibility = View.GONE
            }
        }
        val notJoined = tagType != ScheduleTagTypeDao.TagType.JOIN.type
        val iconRes: Int
        // The button becomes "quit" only for a shared item whose tag type is JOIN. Every other
        // case gets "del". The tag string is what click handling tells the two apart by.
        if (mSharedImg.visibility == View.VISIBLE && !notJoined) {
            mDelIv.tag = "quit"
            iconRes = R.mipmap.home_more_icon_quit
        } else {
            mDelIv.tag = "del"
            iconRes = R.mipmap.home_more_icon_delete
        }
        mDelIv.setImageResource(iconRes)
    }

    /**
     * 目标打卡 / 取消打卡
     */
    private fun onTargetPunch(model: TargetCountRecordModel?, bean: TargetAimRecordBean?, enterFocus: Boolean, time: Long) {
        val state = bean?.state
        // Only the PENDING and COMPLETE states act. A completed target is un-punched, and any
        // other state is ignored.
        if (state != TargetAimRecordBean.TARGET_PENDING) {
            if (state == TargetAimRecordBean.TARGET_COMPLETE) {
                Analytics.onEvent("CalendarMyGoalsclick", "\u53d6\u6d88\u6253\u5361")
                togglePunch(bean!!)
            }
        } else {
            val fragment = (getAdapter() as? ScheduleMainAdapter)?.getFragment()
            val selectedTime = fragment?.getSelectedTime() ?: 0L
            // A selected day up to the end of today goes through the full punch flow. Future days
            // only toggle the punch state.
            if (selectedTime <= DateUtils.endOfDay(Date()).time) {
                // 过去的日期需要补卡权限
                if (selectedTime < TimeUtils.getDayStart(System.currentTimeMillis())) {
                    if (fragment == null) {
                        return
                    }
                    val activity = fragment.getMainActivity()!!
                    if (!VipHelper.checkVip(
                            activity,
                            fragment.childFragmentManager,
                            VipPopupSource.TARGET_BUKA,
                            fragment.getSourcePage(),
                            showDialog = true
                        )
                    ) {
                        return
                    }
                }
                val targetModel = bean!!.targetModel
                if (targetModel != null) {
                    // Focus-enabled targets start a focus session instead of punching directly,
                    // when enterFocus is set.
                    if (targetModel.focusEnabled == 1 && enterFocus) {
                        // 同一时间只能进行一个番茄专注
                        if (PomodoroManager.getFocusController() != null) {
                            val targetId = bean.targetModel?.addTime
                            val scheduleId = PomodoroManager.getFocusController()?.getCurrentPomodoro()?.scheduleId
                            if (targetId != scheduleId) {
                                val string = ZjzyApplication.appContext.getString(R.string.text_cant_same_more_pomodoro)
                                val decorView = (getItemView().context as Activity).window.decorView
                                AlertToast.show(string, decorView, 0)
                                return
                            }
                        }
                        // On a past day the focus is recorded as a make-up session instead of a
                        // live one.
                        if (selectedTime < TimeUtils.getDayStart(System.currentTimeMillis())) {
                            startMakeUpFocus(model, bean, fragment)
                            return
                        }
                        val cell = this
                        // startFocus runs off the UI thread and receives this cell as its
                        // callback.
                        ThreadUtils.runInBackground { startFocus(bean, cell) }
                        return
                    }
                }
                Analytics.onEvent("Checkedinsource", "\u65e5\u5386\u5217\u8868")
                Analytics.onEvent("CalendarMyGoalsclick", "\u6253\u5361")
                if (model != null) {
                    val currentValue = model.currentValue!!
                    val maxValue = model.maxValue!!
                    // A counted target with room left and a maximum above 1 opens the count input
                    // instead of punching. For example, maxValue 5 and currentValue 2 shows the
                    // dialog, while maxValue 1 punches at once.
                    if (currentValue < maxValue) {
                        // 计数型目标：弹出计数输入
                        if (model.maxValue!! > 1L) {
                            // The stored count record's maximum overrides the model's before the
                            // dialog shows, so the dialog uses the stored value.
                            val record = getTargetCountRecordDao().findByTargetId(model.targetID!!)
                            if (record != null) {
                                model.maxValue = record.maxValue
                            }
                            refreshCountRecord(model, bean)
                            showCountInputDialog(model.targetID!!, fragment?.getSelectedTime() ?: 0L, model, bean)
                            return
                        }
                    }
                }
                // Reached for plain targets, for counted targets already at their maximum, and for
                // focus targets when enterFocus is false.
                punchTarget(bean)
                SoundPlayer.play(R.raw.punchcard_suc)
            } else {
                Analytics.onEvent("Checkedinsource", "\u65e5\u5386\u5217\u8868")
                Analytics.onEvent("CalendarMyGoalsclick", "\u6253\u5361")
                togglePunch(bean!!)
            }
        }
    }

    companion object {
        /**
         * 批量设置待办子项的完成状态
         */
        @JvmStatic
        fun markUncomingChildrenCompleted(needUpdate: Boolean, list: List<UncomingChildModel>?, time: Long) {
            // Nothing is written when needUpdate is false or the list is null. Each child is
            // updated on its own, so a failure partway leaves the earlier ones already marked.
            if (needUpdate && list != null) {
                for (model in list) {
                    DaoProvider.uncomingChildDao?.setIsCompleted(model, time)
                }
            }
        }

        /**
         * 批量设置子日程的完成状态
         */
        @JvmStatic
        fun markChildrenCompleted(needUpdate: Boolean, list: List<ScheduleChildModel>?, showBeginTime: Long) {
            // Same rule as for uncoming children. Each child is marked against the occurrence's
            // showBeginTime.
            if (needUpdate && list != null) {
                for (model in list) {
                    DaoProvider.scheduleChildDao?.setIsCompleted(model, showBeginTime)
                }
            }
        }
    }
}
