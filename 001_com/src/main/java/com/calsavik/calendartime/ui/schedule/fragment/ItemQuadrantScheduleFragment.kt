/*
 * Shows one priority quadrant of the four-quadrant schedule page as a titled list, either inline
 * when isFullPage is true or inside the quadrant detail dialog. The host pushes the whole record
 * list into updateRecords. That method keeps the records of this fragment's priority, sorts them,
 * drops rows according to two saved preferences, feeds QuadrantScheduleRecordAdapter1 and forwards
 * the raw list to an open detail dialog. createContentView inflates one of two bindings, and every
 * later view method branches on which one is non-null. The add button, a tap on the list and the
 * header open creation or detail dialogs.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.modelintegral.data.bean.UserInfoBean
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.DateRangeType
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.FragmentHost
import com.calsavik.calendartime.FunctionalGuideManager
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ScheduleOperator
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SkinChangeEvent
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.databinding.QuadrantItemUrgentBinding
import com.calsavik.calendartime.databinding.QuadrantItemUrgentDialogBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.main.MBaseFragment
import com.calsavik.calendartime.ui.schedule.adapter.QuadrantScheduleRecordAdapter1
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * Acts as the single click handler for the add button and header of whichever binding was
 * inflated; onClick tells them apart by comparing the clicked view against both bindings.
 */
class ItemQuadrantScheduleFragment: MBaseFragment, View.OnClickListener {
    /**
     * Created in bindRecycler and set to null in onDestroyView, so it is null whenever no view
     * exists; every use goes through a safe call.
     */
    var recordAdapter: QuadrantScheduleRecordAdapter1? = null
    var rootView9:View? = null
    /**
     * Only one of urgentBinding and dialogBinding is non-null between createContentView and
     * onDestroyView, chosen by isFullPage, so isFullPage must be set before the view is created.
     */
    var urgentBinding: QuadrantItemUrgentBinding? = null
    private var dialogBinding: QuadrantItemUrgentDialogBinding? = null
    var isFullPage=true  //是否全屏展示，否也即是弹窗展示
    lateinit var operator: ScheduleOperator
    /**
     * Quadrant code compared with each record's priorityType. The shown branches handle 4000 to
     * 4003, with 4003 drawn red and the only one that gets the guide bubble. It stays 0 until a
     * constructor or onAttach assigns it.
     */
    var priority:Int = 0
    lateinit var quadrantCallback:FragmentHost
    /**
     * RecyclerView是否可纵向滚动
     */
    private var scrollable: Boolean = true
    
    // Made again by the system after a turn or a restore: onAttach takes the quadrant page above it and the priority in the arguments.
    constructor():super()

    /**
     * Only priority goes into the arguments bundle; operator and the callback cannot be saved
     * there, so after recreation onAttach takes them from the parent fragment.
     */
    constructor(opetate: ScheduleOperator, priority:Int, iQuadrant: FragmentHost):super() {
        operator = opetate
        this.priority = priority
        quadrantCallback = iQuadrant
        arguments = Bundle().apply { putInt("priority", priority) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is attached under any parent other than
        // FourQuadrantScheduleFragment, and requireArguments throws if the bundle is missing.
        if (!::operator.isInitialized) {
            val page = parentFragment as FourQuadrantScheduleFragment
            operator = page.operator
            quadrantCallback = page
            priority = requireArguments().getInt("priority")
        }
    }
    /**
     * Last date passed to updateRecords; it is forwarded unchanged to the detail dialog's child
     * list.
     */
    var selectedDate: DateTime = DateTime()
    private fun showCreateScheduleDialog(){
        // The host builds the dialog, and this method only adjusts it before and after showing it.
        val dialog = quadrantCallback.createAddDialog()
        BottomScheduleCreateDialog.setSource("四象限页")
        // The show tag differs when the host's date range is CUSTOM_DATE, so the two entry points
        // can be told apart.
        var showTag = if (quadrantCallback.currentDateType() == DateRangeType.CUSTOM_DATE) {
            "addSchedule_fourquadrant_calendar"
        } else {
            "addSchedule_fourquadrant"
        }
        val filter = operator.getScheduleItem()
        // A default tag is set only when the filter selects exactly one key and that key is not
        // empty; selecting all keys, several keys or the empty key leaves the dialog's own
        // default.
        if (!filter.isAll() &&
            !filter.getSelectedKeys().contains("") &&
            filter.getSelectedKeys().size == 1) {
            dialog.setDefaultTag(filter.getSelectedKeys().first())
        }
        // show() only schedules the fragment transaction, so the quadrant priority is pushed 200
        // ms later instead of right after this call.
        dialog.show(childFragmentManager, showTag)
        // 延迟200ms后设置当前象限的优先级
        ThreadUtils.postDelayed({
            configureDialogPriority(dialog)
        }, 200L)
        
        Analytics.onEvent("ClickAddScheduleBtn", "四象限右上角")
    }

    /**
     * opetate is compared only with "add" and "delete", which are the cases that may skip the
     * refresh; any other value always rebuilds the list.
     */
    fun updateRecords(
        datas: MutableList<ScheduleRecordBean>?, opetate: String,
        sPerson: MutableList<SchedulePersonnelModel>,
        tPerson:MutableList<TagAssociatedPersonnelModel>,
        userInfo: UserInfoBean?,
        selDate: DateTime) {
        selectedDate = selDate
        // Start of the span measured by the timing log below, which covers filtering and sorting.
        val startTime = System.currentTimeMillis()
        if (opetate == "add" || opetate == "delete") {
            // The skip compares the adapter's row count with the count this fragment would show
            // after filtering. If the adapter is null, the comparison is false and the list is
            // refreshed.
            if (datas != null && recordAdapter?.itemCount == countVisibleRecords(datas)) { //相同的不需要刷新
                // When both counts are 0, this test fails and the list still refreshes, so an
                // empty quadrant always updates.
                if (recordAdapter!=null && recordAdapter!!.itemCount > 0) {
                    //首条为空数据占位时仍需刷新
                    val itemViewType = recordAdapter?.getItemViewType(0)
                    // A first row of view type 6 always forces a refresh even when the counts
                    // match.
                    if (itemViewType != 6) {
                        return
                    }
                }
            }
        }
        datas?.let {
            //过滤优先级
            val filteredList = it.filter {
                it.scheduleBean?.scheduleModel?.priorityType == this.priority ||
                        it.scheduleBean?.uncomingModel?.priorityType == this.priority
            }.toMutableList()
            // Sort keys in order: priorityType descending, with null taken as 4000; rows with no
            // finished listing date and finished == 0 before the rest; begin day as a yyyyMMdd
            // number ascending; systemFlag -3 rows after the others of the same day; begin time,
            // or end of that day for -3; the reminder-based sort time; and createTime descending.
            // Example: an unfinished row comes before a finished one even if its day is later.
            filteredList.sortWith(
                compareBy<com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean>(

                    { -(it.scheduleBean?.scheduleModel?.priorityType ?: 4000) },
                    { if (it.scheduleBean?.scheduleModel?.finishedListingDateString.isNullOrEmpty() && it.scheduleBean?.scheduleModel?.finished == 0) 0 else 1 },
                    { TimeUtils.formatTime(it.scheduleBean?.scheduleModel?.showBeginDate?:0L,"yyyyMMdd")?.toLong() ?: 0L  },
                    { if (it.scheduleBean?.scheduleModel?.systemFlag == -3) 1 else 0 },
                    {
                        // This key reads showBeginDate from scheduleBean, while the day key above
                        // reads it from scheduleModel.
                        val showBeginDate = it.scheduleBean?.showBeginDate?:0L
                        if(it.scheduleBean?.scheduleModel?.systemFlag == -3){
                            // systemFlag 为 -3 时取开始日期当天的结束时间
                            ScheduleRepeatUtil.getEndOfDayLocal(showBeginDate)
                        }else{
                            showBeginDate
                        }
                    },
                    { computeScheduleSortTime(it) },
                    { -(it.scheduleBean?.scheduleModel?.createTime ?: 0L) }
                )
            )
            // The sorted list is copied before rows are removed, so the removals below act on the
            // copy.
            val sortedList = ArrayList(filteredList)

            // 根据筛选项过滤数据
            if (!SpManager.getCommonBoolTrue("schedule_completed")) {
                // Rows with state 5 are dropped unless the "schedule_completed" preference is
                // true; countVisibleRecords applies the same rule.
                sortedList.removeAll(fun(s: ScheduleRecordBean) = s.state == 5)
            }
            if (!SpManager.getCommonBoolTrue("schedule_todo")) {
                // Rows with systemFlag -3 are dropped unless the "schedule_todo" preference is
                // true.
                sortedList.removeAll(fun(s: ScheduleRecordBean) = s.scheduleBean?.scheduleModel?.systemFlag == -3)
            }
            LogUtils.log("timing") { Pair("四象限载入" , (System.currentTimeMillis() - startTime).toString()) }
            // The filter type is always ALL because this fragment has already filtered and sorted
            // the rows.
            recordAdapter?.updateData(sortedList,
                sPerson,
                tPerson, ScheduleFilterType.ALL)
            recordAdapter?.updateUserInfo(userInfo)
            // childFragmentManager throws when the fragment is not attached, so the lookup is made
            // only while it is added.
            if (isAdded) {
                val dialog = childFragmentManager.findFragmentByTag("quadrantDetail")
                // The detail dialog is found by the same "quadrantDetail" tag that onClick uses.
                // It gets the unfiltered datas, so its own quadrant fragment repeats the
                // filtering.
                if (dialog != null && dialog.isAdded) {
                    (dialog as QuadrantDetailDialogFragment).childFragment?.updateRecords(datas, opetate,
                        sPerson,
                        tPerson, userInfo, selectedDate)
                }
            }
        }
    }

    /**
     * Mirrors the filters in updateRecords without sorting or copying, so the early-exit check
     * costs one pass. If one changes, the other must change too, or the skip will hide real
     * updates.
     */
    private fun countVisibleRecords(datas: List<ScheduleRecordBean>): Int = datas.count {
        (it.scheduleBean?.scheduleModel?.priorityType == this.priority ||
                it.scheduleBean?.uncomingModel?.priorityType == this.priority) &&
                (SpManager.getCommonBoolTrue("schedule_completed") || it.state != 5) &&
                (SpManager.getCommonBoolTrue("schedule_todo") || it.scheduleBean?.scheduleModel?.systemFlag != -3)
    }

    /**
     * 计算日程排序时间
     * 规则：
     * 1. 未开启提醒或没有提醒类型：开始日期当天的结束时间
     * 2. 其他情况：按各提醒类型计算提醒时间，取最小值
     */
    private fun computeScheduleSortTime(scheduleRecord: ScheduleRecordBean): Long {
        // A missing model gives 0, and the end-of-day fallbacks below are computed from that 0.
        val showBeginDate = scheduleRecord.scheduleBean?.scheduleModel?.showBeginDate?:0L

        // 开启提醒时
        if(scheduleRecord.scheduleBean?.scheduleModel?.remind == 1){
            val remindTimeList = mutableListOf<Long>()
            // Blank parts are removed, so a string such as "a,,b" gives two reminder types and an
            // empty string falls through to the end-of-day rule.
            val remindTypeStrList = scheduleRecord.scheduleBean?.scheduleModel?.remindTypeString?.split(",")?.filter { it.isNotBlank() }
            if(!remindTypeStrList.isNullOrEmpty()){
                for (item in remindTypeStrList) {
                    // A reminder type missing from the offsets map, or one whose value is not a
                    // Long, counts as an offset of 0.
                    val remindTypeLong = (TagLogoRepository.getReminderOffsets()[item] as? Long) ?: 0L
                    // Only all-day records pass allDayRemindTime; timed records pass null, so the
                    // reminder is computed from showBeginDate alone.
                    val remindTime = if (scheduleRecord.scheduleBean?.scheduleModel?.allDay == 1) {
                        // 全天事件：带上全天提醒时间
                        TimeUtils.computeReminderTime(showBeginDate, remindTypeLong, scheduleRecord.scheduleBean?.scheduleModel?.allDayRemindTime)
                    } else {
                        TimeUtils.computeReminderTime(showBeginDate, remindTypeLong, null)
                    }
                    remindTimeList.add(remindTime!!)
                }
                // The earliest reminder wins. With reminders computed at 08:45 and 09:00, the
                // record sorts by 08:45.
                return remindTimeList.minOrNull() ?: 0L
            }else{
                // remind == 1 with no usable types behaves like reminders being off.
                return ScheduleRepeatUtil.getEndOfDayLocal(showBeginDate) ?: 0L
            }

        }else{
            return ScheduleRepeatUtil.getEndOfDayLocal(showBeginDate) ?: 0L
        }
    }

    /**
     * 处理记录区域的触摸事件
     * 触摸时关闭所有打开的滑动菜单
     * 
     * @param detector 手势检测器
     * @param view 触摸的视图
     * @param event 触摸事件
     * @return 是否消费事件
     */
    private fun onRecordTouch(detector: GestureDetector, view: View, event: MotionEvent): Boolean {
        // 触摸时关闭所有打开的菜单
        recordAdapter?.closeSwipeMenu()
        // Only the gesture detector's result decides whether the touch is consumed, so closing
        // menus never blocks scrolling.
        return detector.onTouchEvent(event)
    }

    /**
     * 设置对话框中的优先级
     * 配置创建日程对话框的优先级类型
     * 
     * @param dialog 底部日程创建对话框
     */
    private fun configureDialogPriority(dialog: BottomScheduleCreateDialog) {
        // Runs from the delayed task posted in showCreateScheduleDialog, after show().
        dialog.setPriorityType(priority)
    }

    /**
     * 显示对话框中的添加按钮提示
     * 为对话框中的添加按钮显示功能引导
     * 
     * @param currentBinding 对话框绑定对象
     */
    private fun showDialogAddButtonTip(currentBinding: QuadrantItemUrgentDialogBinding) {
        // 检查Fragment是否还存活，防止在已销毁Fragment上操作导致崩溃
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        
        // 添加按钮不可见时不展示
        val rect = Rect()
        // getGlobalVisibleRect returns false when the button is entirely clipped or off screen, so
        // no bubble points at a hidden target.
        if (!currentBinding.addSchedule.getGlobalVisibleRect(rect)) {
            return
        }

        // Reached only after the alive check above; the !! still throws if mainActivity is null at
        // this point.
        val activity = mainActivity!!
        // 在此 Fragment 内展示四象限时的功能引导气泡
        FunctionalGuideManager.instance.showQuadrantGuide(
            activity,
            currentBinding.addSchedule,
            callback = { shown ->
                if (!shown) {
                    // 气泡未展示时通知外层
                    quadrantCallback.refreshPage()
                }
            },
            containerProvider = { currentBinding.root }
        )
    }

    /**
     * Unregistering here, not in onDestroyView, keeps the subscription across view recreation;
     * onViewCreated re-registers only when not already registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  // 指定在主线程执行
    fun changeSkin(event: SkinChangeEvent) {
        refreshPriorityColor()
    }
    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both branches also keep the root in rootView9 so onDestroyView can clear it.
        if (!isFullPage){
            dialogBinding = QuadrantItemUrgentDialogBinding.inflate(inflater, container,false)
            val mRootView = dialogBinding!!.root
            this.rootView9 = mRootView
            return mRootView
        }else{
            urgentBinding = QuadrantItemUrgentBinding.inflate(inflater, container,false)
            val mRootView = urgentBinding!!.root
            this.rootView9 = mRootView
            return mRootView
        }
    }

    /**
     * Uses urgentBinding when present and otherwise dialogBinding. With the setting off, the line
     * is INVISIBLE, so it keeps its space; a priority outside 4000 to 4003 leaves the line visible
     * with its previous color.
     */
    fun refreshPriorityColor(){
        if (urgentBinding!=null){
            if (AppConfig.isPriorityColorEnabled()) {
                urgentBinding?.rowLine?.visibility = View.VISIBLE
                when (priority) {
                    4000 -> {
                        urgentBinding?.rowLine?.setBackgroundColor(requireContext().getColorInt(R.color.color_priority_blue))
                    }

                    4001 -> {
                        urgentBinding?.rowLine?.setBackgroundColor(requireContext().getColorInt(R.color.color_priority_green))
                    }

                    4002 -> {
                        urgentBinding?.rowLine?.setBackgroundColor(requireContext().getColorInt(R.color.color_priority_orange))
                    }

                    4003 -> {
                        urgentBinding?.rowLine?.setBackgroundColor(requireContext().getColorInt(R.color.color_priority_red))
                    }
                }
            }else{
                urgentBinding?.rowLine?.visibility = View.INVISIBLE
            }
        }else{
            if (AppConfig.isPriorityColorEnabled()) {
                dialogBinding?.rowLine?.visibility = View.VISIBLE
                when (priority) {
                    4000 -> {
                        dialogBinding?.rowLine?.setBackgroundColor(requireContext().getColorInt(R.color.color_priority_blue))
                    }

                    4001 -> {
                        dialogBinding?.rowLine?.setBackgroundColor(requireContext().getColorInt(R.color.color_priority_green))
                    }

                    4002 -> {
                        dialogBinding?.rowLine?.setBackgroundColor(requireContext().getColorInt(R.color.color_priority_orange))
                    }

                    4003 -> {
                        dialogBinding?.rowLine?.setBackgroundColor(requireContext().getColorInt(R.color.color_priority_red))
                    }
                }
            }else{
                dialogBinding?.rowLine?.visibility = View.INVISIBLE
            }
        }
    }
    override fun onClick(v: View?) {
        // Either layout's button can match because only one binding is non-null.
        if (v==urgentBinding?.addSchedule||v==dialogBinding?.addSchedule){
            // The event name separates the dialog copy from the inline one, and the label encodes
            // the quadrant level: 4003 is level 1 and 4000 is level 4.
            val eventName = if (!isFullPage)"QuadrantsExpandListAdd" else "QuadrantsListAdd"
            when(priority){

                4000->Analytics.onEvent(eventName,"4级象限点击添加")
                4001-> Analytics.onEvent(eventName,"3级象限点击添加")
                4002->Analytics.onEvent(eventName,"2级象限点击添加")
                4003 -> Analytics.onEvent(eventName,"1级象限点击添加")
            }
            showCreateScheduleDialog()
        }else if (v==urgentBinding?.topLayout||v==dialogBinding?.topLayout){
            // Inside the dialog the header does nothing, so a detail dialog cannot open another
            // one.
            if (!isFullPage)return
            // Passes this fragment so the detail dialog can refer back to the quadrant that opened
            // it; the "quadrantDetail" tag is what updateRecords searches for.
            val mSheet = QuadrantDetailDialogFragment(operator, priority, quadrantCallback, this)

            mSheet.show(childFragmentManager, "quadrantDetail")
        }
    }

    override fun onDestroyView() {
        if (urgentBinding!=null){
            // Detaching the adapter and the touch listener drops their references to this fragment
            // and its gesture detector before the views are released.
            urgentBinding!!.urgentRecycler.adapter = null
            urgentBinding!!.urgentRecycler?.setOnTouchListener(null)
        }else if (dialogBinding!=null){
            dialogBinding!!.urgentRecycler.adapter = null
            dialogBinding!!.urgentRecycler?.setOnTouchListener(null)
        }
        this.recordAdapter = null
        // Children are removed before the references are cleared; super.onDestroyView runs last.
        if (rootView9 is ViewGroup){
            (rootView9 as ViewGroup).removeAllViews()
        }
        this.rootView9 = null
        urgentBinding = null
        dialogBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so a change to the priority-color setting shows without an
        // event.
        refreshPriorityColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard matters because onViewCreated runs again for each new view while the
        // registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)//注册
        }
        // Each priority gets its own header background, icon, text, text color and add-button
        // image; both bindings use the same resources.
        if (urgentBinding!=null){
            when(priority){
                4000 ->{
                    urgentBinding!!.topLayout.setBackgroundResource(R.drawable.bg_schedule_quadrant_4)
                    urgentBinding!!.topUrgentImage.setImageResource(R.mipmap.widget_icon_blue)
                    urgentBinding!!.topUrgentText.text = mainActivity?.getString(R.string.priority_content_no_hint_schedule)
                    urgentBinding!!.topUrgentText.setTextColor(requireContext().getColorInt(R.color.color_priority_blue))
                    urgentBinding?.addSchedule?.setImageResource(R.mipmap.fourquadrant_icon_add_nor)
                }
                4001 ->{
                    urgentBinding!!.topLayout.setBackgroundResource(R.drawable.bg_schedule_quadrant_3)
                    urgentBinding!!.topUrgentImage.setImageResource(R.mipmap.widget_icon_green)
                    urgentBinding!!.topUrgentText.text = mainActivity?.getString(R.string.priority_content_low_hint_schedule)
                    urgentBinding!!.topUrgentText.setTextColor(requireContext().getColorInt(R.color.color_priority_green))
                    urgentBinding?.addSchedule?.setImageResource(R.mipmap.fourquadrant_icon_add_low)
                }
                4002 ->
                {
                    urgentBinding!!.topLayout.setBackgroundResource(R.drawable.bg_schedule_quadrant_2)
                    urgentBinding!!.topUrgentImage.setImageResource(R.mipmap.widget_icon_yellow)
                    urgentBinding!!.topUrgentText.text = mainActivity?.getString(R.string.priority_content_medium_hint_schedule)
                    urgentBinding!!.topUrgentText.setTextColor(requireContext().getColorInt(R.color.color_priority_orange))
                    urgentBinding?.addSchedule?.setImageResource(R.mipmap.fourquadrant_icon_add_middle)
                }
                4003 ->{
                    urgentBinding!!.topLayout.setBackgroundResource(R.drawable.bg_schedule_quadrant_1)
                    urgentBinding!!.topUrgentImage.setImageResource(R.mipmap.widget_icon_red)
                    urgentBinding!!.topUrgentText.text = mainActivity?.getString(R.string.priority_content_high_hint_schedule)
                    urgentBinding!!.topUrgentText.setTextColor(requireContext().getColorInt(R.color.color_priority_red))
                    urgentBinding?.addSchedule?.setImageResource(R.mipmap.fourquadrant_icon_add_high)
                }
            }
        }else if (dialogBinding!=null){
            when(priority){
                4000 ->{
                    dialogBinding!!.topLayout.setBackgroundResource(R.drawable.bg_schedule_quadrant_4)
                    dialogBinding!!.topUrgentImage.setImageResource(R.mipmap.widget_icon_blue)
                    dialogBinding!!.topUrgentText.text = mainActivity?.getString(R.string.priority_content_no_hint_schedule)
                    dialogBinding!!.topUrgentText.setTextColor(requireContext().getColorInt(R.color.color_priority_blue))
                    dialogBinding?.addSchedule?.setImageResource(R.mipmap.fourquadrant_icon_add_nor)
                }
                4001 ->{
                    dialogBinding!!.topLayout.setBackgroundResource(R.drawable.bg_schedule_quadrant_3)
                    dialogBinding!!.topUrgentImage.setImageResource(R.mipmap.widget_icon_green)
                    dialogBinding!!.topUrgentText.text = mainActivity?.getString(R.string.priority_content_low_hint_schedule)
                    dialogBinding!!.topUrgentText.setTextColor(requireContext().getColorInt(R.color.color_priority_green))
                    dialogBinding?.addSchedule?.setImageResource(R.mipmap.fourquadrant_icon_add_low)
                }
                4002 ->
                {
                    dialogBinding!!.topLayout.setBackgroundResource(R.drawable.bg_schedule_quadrant_2)
                    dialogBinding!!.topUrgentImage.setImageResource(R.mipmap.widget_icon_yellow)
                    dialogBinding!!.topUrgentText.text = mainActivity?.getString(R.string.priority_content_medium_hint_schedule)
                    dialogBinding!!.topUrgentText.setTextColor(requireContext().getColorInt(R.color.color_priority_orange))
                    dialogBinding?.addSchedule?.setImageResource(R.mipmap.fourquadrant_icon_add_middle)
                }
                4003 ->{
                    dialogBinding!!.topLayout.setBackgroundResource(R.drawable.bg_schedule_quadrant_1)
                    dialogBinding!!.topUrgentImage.setImageResource(R.mipmap.widget_icon_red)
                    dialogBinding!!.topUrgentText.text = mainActivity?.getString(R.string.priority_content_high_hint_schedule)
                    dialogBinding!!.topUrgentText.setTextColor(requireContext().getColorInt(R.color.color_priority_red))
                    dialogBinding?.addSchedule?.setImageResource(R.mipmap.fourquadrant_icon_add_high)
                }
            }
        }
        // The row line color is applied after the header, then the list and its listeners are
        // wired.
        refreshPriorityColor()

        bindRecycler()

    }

    override fun onPageResume() {
        super.onPageResume()
        mainActivity?.let {
            // The status bar turns white each time the host reports this page as resumed.
            it.setStatusBarColor(R.color.white)
        }
    }

    /**
     * pos and isComplete are not read; any priority change only asks the host to refresh the whole
     * page.
     */
    fun notifyPriorityChanged(pos: Int, isComplete: Boolean = true) {
        quadrantCallback.refreshPage()
    }

    /** While a row is dragged to another quadrant the list must not scroll under the finger. */
    fun setScrollable(enable: Boolean) {
        // canScrollVertically in the layout manager reads this flag on each call. Only the inline
        // binding's RecyclerView also has nested scrolling and enabled toggled.
        scrollable = enable
        urgentBinding?.urgentRecycler?.isNestedScrollingEnabled = enable
        urgentBinding?.urgentRecycler?.isEnabled = enable
    }

    fun notifyAdapterChanged() {
        recordAdapter?.notifyDataSetChanged()
    }

    private fun bindRecycler(){
        if (urgentBinding!=null){
            urgentBinding!!.addSchedule.setOnClickListener(this)
            // The last argument tells the adapter whether it is in dialog mode.
            recordAdapter = QuadrantScheduleRecordAdapter1(activity, this, null, 
                priority, !isFullPage)
            urgentBinding!!.urgentRecycler.layoutManager = object : LinearLayoutManager(activity) {
                override fun canScrollVertically(): Boolean {
                    return scrollable
                }
            }
            urgentBinding!!.urgentRecycler.adapter = recordAdapter
            (urgentBinding!!.urgentRecycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Returning false from onSingleTapUp leaves the event unconsumed at the detector
                // level after the dialog opens.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // 点击空白区域直接弹出添加日程弹窗
                    showCreateScheduleDialog()
                    return false
                }
            })
            
            // Every touch first closes open swipe menus through onRecordTouch.
            urgentBinding!!.urgentRecycler.setOnTouchListener { view, event ->
                onRecordTouch(gestureDetector, view, event)
            }
            urgentBinding!!.topLayout.setOnClickListener(this)

        }else if (dialogBinding!=null){
            dialogBinding!!.addSchedule.setOnClickListener(this)
            recordAdapter = QuadrantScheduleRecordAdapter1(activity, this, null, 
                priority,!isFullPage)
            dialogBinding!!.urgentRecycler.layoutManager = object : LinearLayoutManager(activity) {
                override fun canScrollVertically(): Boolean {
                    return scrollable
                }
            }
            dialogBinding!!.urgentRecycler.adapter = recordAdapter
            (dialogBinding!!.urgentRecycler.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

            val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // 点击空白区域直接弹出添加日程弹窗
                    showCreateScheduleDialog()
                    return false
                }
            })
            
            dialogBinding!!.urgentRecycler.setOnTouchListener { view, event ->
                onRecordTouch(gestureDetector, view, event)
            }
            dialogBinding!!.topLayout.setOnClickListener(this)
        }
    }

    /**
     * 优先级为4003的象限延迟为添加按钮展示功能引导
     */
    fun playHighlightAnimation() {
        // Only the 4003 quadrant shows the guide bubble.
        if (priority != 4003) return
        val binding = urgentBinding
        if (binding!=null){
            // The 100 ms post lets layout finish, so the visibility check in showAddButtonTip
            // measures a laid-out button.
            binding.addSchedule.postDelayed({ showAddButtonTip(binding) }, 100)
        }else{
            val dialog = dialogBinding
            if (dialog != null) {
                dialog.addSchedule.postDelayed({ showDialogAddButtonTip(dialog) }, 100)
            }
        }
    }

    /**
     * 显示添加按钮提示
     * 为添加按钮显示功能引导
     * 
     * @param currentBinding 象限绑定对象
     */
    private fun showAddButtonTip(currentBinding: QuadrantItemUrgentBinding) {
        // 检查Fragment是否还存活，防止在已销毁Fragment上操作导致崩溃
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        
        // 添加按钮不可见时不展示
        val rect = Rect()
        if (!currentBinding.addSchedule.getGlobalVisibleRect(rect)) {
            return
        }
            
        val activity = mainActivity!!
        // 在此 Fragment 内展示四象限时的功能引导气泡
        FunctionalGuideManager.instance.showQuadrantGuide(
            activity,
            currentBinding.addSchedule,
            callback = { shown ->
                if (!shown) {
                    // 气泡未展示时通知外层
                    quadrantCallback.refreshPage()
                }
            },
            containerProvider = { currentBinding.root }
        )
    }

}
