/*
 * Lists the schedule entries of one plan, parsed from a bundled JSON asset, and on a tap of the
 * bottom bar copies them into the local database under a tag for that plan. The "plan" argument is
 * read in onViewCreated and the parsed entries are given to the adapter. A tap checks the account
 * off the UI thread: VIP users go straight to executeAddSchedule, and others get a VIP dialog
 * whose destroy callback calls executeAddSchedule. That method checks VIP again, so closing the
 * dialog without paying adds nothing. Saving reads scheduleItems and mPlan, and
 * VipController.scene carries the popup scene label until the add or the view is destroyed.
 */
package com.calsavik.calendartime.ui.plan

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calsavik.calendartime.AccountCleaner
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.DataIdProvider
import com.calsavik.calendartime.DayBoundaryUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DbHelper
import com.calsavik.calendartime.DestroyCallback
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.StatisticsTracker
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.TagUpdateEvent
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.databinding.FragmentPlanScheduleListBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.vip.VipController
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 计划规划日程列表
 */
class PlanScheduleListFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws
     * IllegalStateException whenever it is null.
     */
    private var binding: FragmentPlanScheduleListBinding? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mPlan: Plan

    lateinit var planAdapter: PlanScheduleAdapter
    /**
     * The same list is shown by the adapter and converted by saveTagAndSchedules, so the entries
     * shown are the ones that get saved, apart from entries whose repeat value buildScheduleModel
     * rejects.
     */
    private var scheduleItems:List<ItemSchedulePlan> = ArrayList()
    private fun requireBinding() = checkNotNull(binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlanScheduleListBinding.inflate(inflater, container, false)
        return requireBinding().root
    }
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(Color.parseColor("#F9F9F9"))
        StatusBarHelper.applyTo(containerActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the scene label set by showFrontPayOrVip so it does not outlive this page.
        VipController.scene = ""
        binding = null
    }
    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //获取传值
        mPlan = arguments?.getSerializable("plan") as Plan


        //顶部栏
        requireBinding().titleBar.let {
            it.mTitle.text = mPlan.title
            it.mTitle.setTextColor(Color.parseColor("#333333"))
            it.mBack.setOnClickListener {
                onBackPressed()
            }
        }

        //计划列表
        initRecyclerView()
        //解析数据列表
        scheduleItems = parseScheduleItems(mPlan.filename).toMutableList()
        planAdapter.submitList(scheduleItems)
        //底部添加按钮
        requireBinding().bottomLayout.setOnClickListener {

            Analytics.onEvent("FrontPayDetailsList", "添加专属计划")
            // checkUserAndAdd calls loadUserInfo directly, so it runs off the UI thread and posts
            // its result back with runOnUiThread.
            ThreadUtils.runInBackground{
                checkUserAndAdd()
            }

        }

    }

    //action============================================================================================
    private fun showVipDialog(isForceNew:Boolean = false){
        val  frgActivity = requireActivity()
        // The forced branch records the first-popup flag and the popup timestamp, then shows the
        // new-user offer without the loading indicator.
        if(isForceNew){
            SpManager.setKeyNotFirst("firstVipRightsPopup")
            SpManager.setCommontLong("day_vip_rights_popup", System.currentTimeMillis())
            showNewUserPromotion(frgActivity)
        }
        else{
            // This loading indicator is dismissed in showStartVipPopup when the flag is set, or
            // else at the start of showVipPopup.
            LoadingHelper.showLoading(containerActivity)
            ThreadUtils.runOnUiThread{
                showStartVipPopup(frgActivity)
            }
        }
    }

    /**
     * 显示启动vip弹窗
     */
    private fun showStartVipPopup(act: Activity) {
        act as AppCompatActivity
        // SpUtils.get returns an untyped value, hence the cast; when the flag is true no dialog
        // opens and nothing is added.
        var startVipIsShowing = SpUtils.get("startVipIsShowing", false)
        if (startVipIsShowing as Boolean) {
            ThreadUtils.runOnUiThread {
                LoadingHelper.dismissLoading()
            }
            return
        }
        ThreadUtils.runOnUiThread {
            showVipPopup(act, this)
        }
    }

    private fun showVipPopup(act: AppCompatActivity, fragment: PlanScheduleListFragment) {
        LoadingHelper.dismissLoading()
        // An UNKNOW source type ends here with no dialog; the loading indicator has already been
        // dismissed.
        var iq = VipProxy.getVipSourceType()
        if (iq === VipLevel.UNKNOW) {
            return
        }
        var b1 = VipDialogFragment.show(
            act.supportFragmentManager,
            PayParams(vipLevel = iq)
        )
        SpManager.setCommontLong("day_vip_rights_popup", System.currentTimeMillis())
        StatisticsTracker().report()
        // VipDismissListener calls executeAddSchedule when the dialog is destroyed, and that
        // method checks VIP again before saving.
        b1.setDestroyCallback(VipDismissListener(act, fragment))
        Analytics.onEvent("EnterLifeEvent", "特惠活动")
    }

    private fun checkUserAndAdd() {
        // Blocking call on the calling thread; the only caller here runs it through
        // ThreadUtils.runInBackground.
        val account =  UserManager.apiService.loadUserInfo()
        if (AccountCleaner.isVip(account)) {
            // 用户已登录
            ThreadUtils.runOnUiThread {
                executeAddSchedule()
            }
        } else {
            // 用户未登录，显示VIP弹窗
            ThreadUtils.runOnUiThread {
                showFrontPayOrVip()
            }
        }
    }

    private fun showFrontPayOrVip() {
        // A plan selection pending in PlanListFragment gets the "前置付费" scene and the new-user
        // offer; otherwise the usual popup path is taken.
        if (PlanListFragment.isSelectPlanPending()) {
            VipController.scene = "计划-前置付费"
            showVipDialog(true)
        }
        else {
            VipController.scene = "计划"
            showVipDialog()
        }
    }
    private fun showNewUserPromotion(activity: FragmentActivity){
        Analytics.onEvent("VIPActPageA")
        var dialog = VipDialogFragment.show( activity.supportFragmentManager, PayParams(vipLevel = VipLevel.FIRST))
        Analytics.onEvent("NewUserDisPricePop", "新用户限时特惠弹框")
        dialog.setDestroyCallback(object :DestroyCallback{
            override fun onDestroy() {
                // Skips the add once this fragment is no longer alive, because the dialog can
                // outlive it.
                if (!ActivityStateUtil.isFragmentAlive(this@PlanScheduleListFragment)) {
                    return
                }
                executeAddSchedule()
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.onEvent("FrontPayDetailsList", "返回")
    }
    // edit=============================================================================================
    private fun executeAddSchedule() {
        LoadingHelper.showLoading(containerActivity)
        VipController.scene = ""
        // The coroutine runs in the fragment's lifecycleScope; a non-VIP account here (for
        // example, after the dialog was closed without paying) dismisses loading and stops.
        lifecycleScope.launch {
            val account =  UserManager.apiService.loadUserInfo()
            if (!AccountCleaner.isVip(account)) {
                LoadingHelper.dismissLoading()
                return@launch
            }
            withContext(Dispatchers.Main) {
                saveTagAndSchedules( mPlan.title, mPlan.addTime)
            }
            var event = ScheduleEvent().apply {
                type = "update"
            }
            // Listeners get the update event 500 ms later, while the toast and any finish happen
            // at once.
            ThreadUtils.postDelayed({
                EventBus.getDefault().post(event)
            }, 500)
            LoadingHelper.dismissLoading()
            ToastUtils.showAnchoredToast("计划添加成功", requireBinding().titleBar.mBack, 0)
            // When opened to pick a plan for PlanListFragment, the page returns RESULT_OK and
            // closes; otherwise it stays open.
            if(PlanListFragment.isSelectPlanPending()){
                setResultCode(Activity.RESULT_OK)
                finishPage()
            }
        }
    }
    private fun saveTagAndSchedules(tagName: String, tagAddTime: String) {
        // 检查标签是否存在
        var tagAddTime = tagAddTime
        // Matches an existing tag by its class name, which is the plan title, and uses the first
        // match.
        val tagTypeDao = DbHelper.getTagTypeDao()
        val existingTags = tagTypeDao?.findByClassName(tagName)
        val tagModel = if (existingTags != null && existingTags.isNotEmpty()) existingTags[0] else null

        if (tagModel != null) {
            // An existing tag's addTime replaces the plan's addTime. This value is the key that
            // links schedules to the tag and fills the user's tag selection; a null addTime falls
            // back to the plan's.
            tagAddTime = tagModel.addTime ?: tagAddTime
        }

        // 确定标签颜色
        val tagColor = tagModel?.classLogoBackground ?: "classify_color_" + DataIdProvider.getGlobalId(27)

        // 如果标签不存在，创建新标签
        if (existingTags == null || existingTags.isEmpty()) {
            val newTagModel = ScheduleTagTypeModel().apply {
                this.addTime = tagAddTime
                className = tagName
                classLogo = "ClassLogo_0"
                classLogoNew = "ClassLogo_0_New"
                classLogoBackground = tagColor
                sortNum = 0
                updateTime = TimeUtils.getNowMillis()
                state = SyncState.NO_SYNC.value
                shared = "0"
            }

            DbHelper.getTagTypeDao()?.saveTag(newTagModel)
            ScheduleTagTypeDao.needRefresh = true
        }
        //转换日程数据
        val scheduleModels : MutableList<ScheduleModel> = ArrayList()
        // The tag key (tagAddTime), not the title, is passed as className. A null result from
        // buildScheduleModel drops that entry.
        scheduleItems.forEach { item ->
            buildScheduleModel(item, tagAddTime, tagColor)?.apply {
                scheduleModels.add(this)
            }
        }

        // 保存日程数据
        for (scheduleModel in scheduleModels) {
            // Overwrites the createTime from buildScheduleModel so that each model is 100 ms
            // earlier than the one before it: with three models the times are now, now−100 and
            // now−200.
            scheduleModel.createTime = System.currentTimeMillis() - scheduleModels.indexOf(scheduleModel) * 100
            DbHelper.getScheduleDao()?.saveSchedule(scheduleModel)
        }


        //存储用户选择
        val userChoose = CalendarPrefs.getScheduleMainUserChooseTag()
        // Only a filtered tag selection needs the new key added so the schedules are visible; the
        // key is not added twice, and TagUpdateEvent is posted only in this branch.
        if(!userChoose.isAll()){
            if (!userChoose.selectedKeys.contains(tagAddTime)) {
                userChoose.selectedKeys.add(tagAddTime)
            }
            CalendarPrefs.setScheduleMainUserChooseTag(userChoose)
            EventBus.getDefault().post(TagUpdateEvent())
        }
        //发送更新广播
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    private fun buildScheduleModel (item: ItemSchedulePlan, className:String, clasColor: String):  ScheduleModel? {
        // Looks up the color by the tag color key; a key missing from classifyColorNames leaves
        // monthBackground null.
        val color = TagLogoRepository.classifyColorNames[clasColor]
        val schedule = ScheduleModel()
        schedule.apply {
            this.className = className
            listingContent = item.title
            // Each schedule covers today as an all-day event, from the start to the end of the
            // current day.
            val  currentTime = DayBoundaryUtils.getStartOfDay(System.currentTimeMillis())
            val currentEndTime = DayBoundaryUtils.getEndOfDay(System.currentTimeMillis())
            beginTime = currentTime
            endTime = currentEndTime
            monthBackground = color
            createTime  = System.currentTimeMillis()
            showBeginDate = currentTime
            showEndDate = currentEndTime
            allDay = 1
            // 设置重复规则
            repeatText = "无"
            repeatType = 10 // 无重复
            // Only "11" (daily) and "17" (custom weekly) produce a model; any other value returns
            // null, so the defaults set just above are never saved.
            when (item.repeat) {
                "11" -> {
                    repeatType = 11 // 每天重复
                    repeatText = "每天"
                }
                "17" -> {
                    repeatType = 17 // 自定义重复
                    // 格式化显示文本：如 "2,3,4" 变成 每周的周二、周三、周四重复
                    repeatText = formatWeekdays(item.customRepeatWeek)
                    // 构建自定义重复数据
                    var bean = CustomRepeateBean(
                        "2001",
                        CustomRepeateBean.RepeateDetailBean("0", listOf(),"0","0"),
                        CustomRepeateBean.RepeateDetailBean("1",  item.customRepeatWeek.split(","),"0", "0"),
                        CustomRepeateBean.RepeateDetailBean("0", listOf(),"0", "0"),
                        CustomRepeateBean.RepeateDetailBean("0",  listOf(), "0", "0"),
                        CustomRepeateBean.RepeateDetailBean("0", listOf(), "0", "0")
                    )
                    customRepeatString = Gson().toJson(bean)
                }
                else -> {
                    return null
                }
            }
            // 设置提醒
            remind = 1 //允许提醒
            remindTypeString = "当天"
            // This value is overwritten by saveTagAndSchedules before the schedule is saved.
            createTime = System.currentTimeMillis()
            timeZoneName = "Asia/Shanghai"
            fixedTime = 1 // 固定时间
            role = "create"
            priorityType = 4000
            bellString = "LovelyDays-16s"
            allDayRemindTime = "09:00"
        }

        return schedule
    }


    private fun initRecyclerView() {
        // Row clicks do nothing; the lambda body is empty.
        planAdapter = PlanScheduleAdapter { plan ->
            // 点击事件处理，根据需要实现
        }
        
        val recyclerView = requireBinding().planRecyclerView

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = planAdapter
    }
    
    private fun parseScheduleItems(filePath: String): List<ItemSchedulePlan> {
        return try {
            // Reads "plan/<filename>.json" from assets; any exception from reading or parsing is
            // logged and gives an empty list.
            val jsonString = PlanListFragment.readAssetText(requireContext(),"plan/$filePath.json")
            val  listType = object : TypeToken<List<ItemSchedulePlan>>() {}.type
            Gson().fromJson(jsonString, listType)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
    /**
     * 格式化周几显示文本
     * 将 "2,3,4" 转换为 "每周的周二、周三、周四重复"
     */
    fun formatWeekdays(weekdays: String): String {
        val weekdayMap = mapOf(
            "1" to "周一",
            "2" to "周二", 
            "3" to "周三",
            "4" to "周四",
            "5" to "周五",
            "6" to "周六",
            "7" to "周日"
        )
        
        val days = weekdays.split(",")
        // Tokens not in the map are kept as they are, and spaces are not trimmed: "1,9" gives
        // "每周的周一、9重复", and in "2, 3" the token " 3" is kept unchanged.
        val dayNames = days.map { weekdayMap[it] ?: it }
        
        return "每周的${dayNames.joinToString("、")}重复"
    }

    /**
     * Holds the activity and the fragment until the dialog is destroyed. It checks only that the
     * activity is alive before it calls executeAddSchedule.
     */
    class VipDismissListener(private val activity: AppCompatActivity, private val fragment: PlanScheduleListFragment):DestroyCallback  {
        override fun onDestroy() {
            if (!ActivityStateUtil.isActivityAlive(activity)) {
                return
            }
            fragment.executeAddSchedule()
        }
    }
}
