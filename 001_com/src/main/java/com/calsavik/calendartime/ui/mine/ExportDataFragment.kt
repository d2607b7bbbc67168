/*
 * Runs the data export screen. It shows whether schedules and to-dos exist and can still be
 * exported, lets the user pick a start and an end month, and on export turns every month in that
 * range into one spreadsheet sheet per selected type. Schedule sheets come from
 * queryScheduleByMonth, which takes the one-off records that overlap the month and expands each
 * repeating record through the matching expand function; to-do sheets come from queryTodosByMonth.
 * An export tap passes a fixed chain of gates, builds the sheets on a background thread, and then
 * hands the ExportDataBean list either to ExcelUtils or, as JSON, to the mailbox page. The shared
 * result lists are cleared at the start of each run and guarded by exportRunning, and
 * updateExportOptions runs again after a successful export and on each RefreshEvent.
 */
package com.calsavik.calendartime.ui.mine

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Range
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.gson.Gson
import com.calsavik.calendartime.AlarmRefresher
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.CustomRepeatCalculator
import com.calsavik.calendartime.DailyRepeatCalculator
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.EbbinghausRepeatCalculator
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.LunarYearRepeatCalculator
import com.calsavik.calendartime.MonthlyRepeatCalculator
import com.calsavik.calendartime.MonthlyRepeatRule
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.RepeatScheduleCalculator
import com.calsavik.calendartime.RepeatType
import com.calsavik.calendartime.ScheduleFilterType
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.StatusBarHelper
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipLevel
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.VipProxy
import com.calsavik.calendartime.WeeklyRepeatCalculator
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.WorkDayRepeatRule
import com.calsavik.calendartime.YearRepeatCalculator
import com.calsavik.calendartime.R
import com.calsavik.calendartime.PayParams
import com.calsavik.calendartime.RefreshEvent
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.isOverlapping
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentExportDataBinding
import com.calsavik.calendartime.excel.ExcelBean
import com.calsavik.calendartime.excel.ExcelUtils
import com.calsavik.calendartime.excel.ExportDataBean
import com.calsavik.calendartime.excel.ExportResultBean
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleSubDao
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel
import com.calsavik.calendartime.ui.vip.VipDialogFragment
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.SpUtils
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.widget.timepicker.view.TimePickerView
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Fragment for the export page; it is also the click listener for the back button, both time rows,
 * the status text and the export button, and onClick tells them apart by view identity.
 */
class ExportDataFragment : BaseFragment(), View.OnClickListener {

    /**
     * Holds the binding only between onCreateView and onDestroyView; it is null outside that span,
     * which the background export callback checks before it touches views.
     */
    private var _binding: FragmentExportDataBinding?=null

    /**
     * Non-null accessor over _binding; reading it while _binding is null throws, so code that can
     * run after the view is gone must test _binding itself.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container on its own.
        _binding = FragmentExportDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Sets up the entire export section UI including titles, listeners,
     * time ranges and checkbox state.
     */
    @SuppressLint("SetTextI18n")
    private fun initExportView() {
        // The title comes from the application context, while the button text uses the fragment's
        // getString; both resolve the same string resources.
        binding.topBar.mTitle.text=ZjzyApplication.getContext().getString(R.string.mine_export)
        ViewUtils.setViewText(binding.exportData, getString(R.string.txt_export_data))
        // These lists hold every stored record, not just one month, and here they only decide
        // whether the "not created" state applies to each type.
        scheduleList= scheduleDao.queryAll().toMutableList()
        uncomingScheduleList= uncomingScheduleDao.getSchedulesByTag().toMutableList()
        binding.topBar.mBack.setOnClickListener(this)
        binding.startTimeLayout.setOnClickListener(this)
        binding.endTimeLayout.setOnClickListener(this)
        binding.exportData.setOnClickListener(this)
        binding.scheduleTypeText.setOnClickListener(this)
        // With neither schedules nor to-dos stored, both boxes, the export button and the time
        // section are all switched off, and updateExportOptions is not called at all.
        if (scheduleList.size == 0 && uncomingScheduleList.size == 0){
            binding.scheduleTypeText.visibility = View.VISIBLE
            binding.scheduleTypeText.text = ZjzyApplication.getContext().getString(R.string.text_not_create)
            binding.cbBtn1.isChecked = false
            binding.cbBtn1.isEnabled = false
            binding.cbBtn1.setTextColor(requireContext().getColorInt(R.color.a5_font_hint))
            binding.cbBtn1.setButtonDrawable(R.mipmap.guidance_target_icon_sele)
            binding.unComingTypeText.visibility = View.VISIBLE
            binding.unComingTypeText.text = ZjzyApplication.getContext().getString(R.string.text_not_create)
            binding.cbBtn2.isChecked = false
            binding.cbBtn2.isEnabled = false
            binding.cbBtn2.setTextColor(requireContext().getColorInt(R.color.a5_font_hint))
            binding.cbBtn2.setButtonDrawable(R.mipmap.guidance_target_icon_sele)
            binding.exportData.isEnabled = false
            binding.exportData.setBackgroundResource(R.drawable.bg_start_not_export)
            binding.selectTimeLayout.visibility = View.INVISIBLE
        }else{
            // At least one type has records, so the month pickers are shown; each type is then
            // handled on its own below.
            binding.selectTimeLayout.visibility = View.VISIBLE
            if (scheduleList.size == 0){
                binding.scheduleTypeText.visibility = View.VISIBLE
                binding.scheduleTypeText.text = ZjzyApplication.getContext().getString(R.string.text_not_create)
                binding.cbBtn1.isChecked = false
                binding.cbBtn1.isEnabled = false
                binding.cbBtn1.setTextColor(requireContext().getColorInt(R.color.a5_font_hint))
                binding.cbBtn1.setButtonDrawable(R.mipmap.guidance_target_icon_sele)
            }else{
                // When both lists are non-empty, updateExportOptions runs twice; each run applies
                // the same checks, so the second run only repeats the first one's outcome.
                updateExportOptions()
            }
            if (uncomingScheduleList.size == 0){
                binding.unComingTypeText.visibility = View.VISIBLE
                binding.unComingTypeText.text = ZjzyApplication.getContext().getString(R.string.text_not_create)
                binding.cbBtn2.isChecked = false
                binding.cbBtn2.isEnabled = false
                binding.cbBtn2.setTextColor(requireContext().getColorInt(R.color.a5_font_hint))
                binding.cbBtn2.setButtonDrawable(R.mipmap.guidance_target_icon_sele)
            }else{
                updateExportOptions()
            }
        }
        // Both ends of the range start at the current year and month, so an export without
        // touching the pickers takes the single-month path in onClick (monthRange 0).
        startYear = TimeUtils.getYear(System.currentTimeMillis())
        startMonth = TimeUtils.getMonth(System.currentTimeMillis())
        endYear = TimeUtils.getYear(System.currentTimeMillis())
        endMonth = TimeUtils.getMonth(System.currentTimeMillis())
        // The month is not zero-padded here, so month 3 shows as "Y-3"; onClick pads it separately
        // when it builds the strings to parse.
        binding.startTimeText.text = startYear.toString() + "-" + startMonth
        binding.endTimeText.text = endYear.toString() + "-" + endMonth
    }

    /**
     * Handles the logic of enabling or disabling checkboxes based
     * on the remaining export count or whether data exists to export.
     */
    private fun updateExportOptions() {
        // Checks schedule export first (ExcelUtils.getIsExport(0)), then whether the current month
        // holds any to-do, then to-do export (getIsExport(1)). This method only disables, unchecks
        // or pre-checks boxes and never enables a control, so a box disabled by an earlier run
        // stays disabled.
        if (!ExcelUtils.getIsExport(0)) {
            binding.scheduleTypeText.visibility = View.VISIBLE
            // The literal 3 is passed as the format argument of the limit message; it is not read
            // from ExcelUtils.
            binding.scheduleTypeText.text = ZjzyApplication.getContext().getString(R.string.text_export_num_max,3)
            binding.cbBtn1.isChecked = false
            binding.cbBtn1.isEnabled = false
            ViewUtils.setTextColorRes(binding.cbBtn1, R.color.a5_font_hint)
            binding.cbBtn1.setButtonDrawable(R.mipmap.guidance_target_icon_sele)
        }
        // The to-do presence check always uses the current calendar month, not the picked range,
        // so a month without to-dos disables the to-do box even if other months have some; the
        // call also sets hasTodoData as a side effect.
        if (queryTodosByMonth(System.currentTimeMillis()).size==0){
            binding.unComingTypeText.visibility = View.VISIBLE
            binding.unComingTypeText.text = ZjzyApplication.getContext().getString(R.string.text_not_create)
            binding.cbBtn2.isChecked = false
            binding.cbBtn2.isEnabled = false
            ViewUtils.setTextColorRes(binding.cbBtn2, R.color.a5_font_hint)
            binding.cbBtn2.setButtonDrawable(R.mipmap.guidance_target_icon_sele)
        }else if (!ExcelUtils.getIsExport(1)) {
            binding.unComingTypeText.visibility = View.VISIBLE
            binding.unComingTypeText.text = ZjzyApplication.getContext().getString(R.string.text_export_num_max,3)
            binding.cbBtn2.isChecked = false
            binding.cbBtn2.isEnabled = false
            binding.cbBtn2.setTextColor(requireContext().getColorInt(R.color.a5_font_hint))
            binding.cbBtn2.setButtonDrawable(R.mipmap.guidance_target_icon_sele)
        }else{
            // When the schedule box is unchecked, either because it was disabled above or because
            // it was never ticked, the to-do box is ticked so that one type stays selected.
            if (!binding.cbBtn1.isChecked){
                binding.cbBtn2.isChecked=true
            }
        }
        // With neither box checked, export is blocked at the button itself and the time rows are
        // hidden; the no-selection toast in onClick is the fallback for any other path to that
        // state.
        if (
            !binding.cbBtn1.isChecked
            && !binding.cbBtn2.isChecked
        ){
            binding.exportData.isEnabled = false
            binding.exportData.setBackgroundResource(R.drawable.bg_start_not_export)
            binding.selectTimeLayout.visibility = View.INVISIBLE
        }
    }


    /**
     * The container is attached before the status bar colour and style are applied, because both
     * act on that activity.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.applyStyle(containerActivity)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 日程服务
    ///////////////////////////////////////////////////////////////////////////
    private var scheduleDao = DatabaseManager.getInstance().getDao(ScheduleDao::class.java, ScheduleModel::class.java);
    /**
     * Replaced as a whole by initExportView; only its size is read.
     */
    private var scheduleList : MutableList<ScheduleModel>  = ArrayList()
    /**
     * Both initExportView and queryTodosByMonth read to-dos through getSchedulesByTag on this DAO.
     */
    private var uncomingScheduleDao = DatabaseManager.getInstance().getDao(UncomingScheduleDao::class.java, UncomingScheduleModel::class.java)
    private var uncomingScheduleList : MutableList<UncomingScheduleModel> = mutableListOf()

    ///////////////////////////////////////////////////////////////////////////
    // 导出实体类集合
    ///////////////////////////////////////////////////////////////////////////
    private val exportDataList : MutableList<ExportDataBean> = mutableListOf()
    /**
     * Holds one ExcelBean per month of the range. The background export fills it and the UI-thread
     * callback reads it once that work is done; the next export tap clears it.
     */
    private val scheduleExcelList : MutableList<ExcelBean> = mutableListOf()
    /**
     * Same role as scheduleExcelList, but for to-do sheets; it is filled only when the to-do box
     * was checked at tap time.
     */
    private val todoExcelList : MutableList<ExcelBean> = mutableListOf()

    private var nowMillis = System.currentTimeMillis()
    /**
     * Overwritten with the current year by initExportView and after that only by the start picker;
     * startMonth follows the same path.
     */
    private var startYear = 2022
    private var startMonth = 0
    /**
     * The range always begins on day 01 of the start month, because the picker only changes year
     * and month.
     */
    private var startDay = "01"
    private var endYear = 2022
    private var endMonth = 0
    /**
     * The end day starts from 2022 and month 0, and is recomputed from endYear and endMonth when
     * an export starts.
     */
    private var endDay = TimeUtils.getDaysInMonth(2022,endMonth)
    private var isLoggedIn = false //是否登录
    /**
     * Set to 0 or 1 just before a picker is built; each picker's change listener acts only when
     * pickerType matches it, so a listener from the other picker ignores changes.
     */
    private var pickerType = 0

    private var tempStartYear:Int? = null
    private var tempMonth:Int? = null
    private var tempEndYear:Int? = null

    var pageIndex = 0

    private var hasScheduleData = false //是否有日程数据（包括重复数据）
    private var hasTodoData = false     //是否有代办数据

    private var exportState = 0

    /**
     * True from the moment sheet building starts until the UI-thread callback runs. A second tap
     * during that span returns before the lists are cleared, so the worker never has its lists
     * emptied under it.
     */
    private var exportRunning = false

    /**
     * Called when the user navigates back to this screen.
     * Triggers an asynchronous check to confirm if the login status has changed,
     * which affects the availability of export functionality.
     */
    override fun onResume() {
        super.onResume()
        // Login status is read off the main thread and written to a plain var without
        // synchronisation. The export tap reads it again before use.
        ThreadUtils.runInBackground(Runnable {
            val user1 = UserSessionHelper.getUserInfo();
            isLoggedIn = user1 != null
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated; the isRegistered guard there stops double
        // registration when the view is recreated while the fragment lives on.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is what the export callback's `_binding == null` test detects.
        _binding = null
    }

    /////////////////////////////////////////////////////////////////////////
    // 导出数据
    ///////////////////////////////////////////////////////////////////////////
    override fun onClick(v: View?) {
        // Dispatch compares the clicked view with the bound views, so only views registered in
        // initExportView reach a branch.
        when (v) {
            binding.topBar.mBack -> {
                onBackPressed()
            }

            binding.startTimeLayout -> {
                // pickerType is set before the picker is built so that the new picker's change
                // listener accepts updates.
                pickerType = 0
                // A fresh picker is built on each tap instead of being cached.
                createStartPicker()?.show()
            }
            // The status text is a click target, but a tap on it does nothing.
            binding.scheduleTypeText ->{
            }
            binding.endTimeLayout -> {
                pickerType = 1
                // The end picker is rebuilt on each tap, so its lower bound always follows the
                // current start month.
                createEndPicker()?.show()
            }

            // The gates run in this order: network, analytics label, login, membership, a type
            // selected, storage permission, no export running, and a range of at most 12. Each
            // failing gate returns early without touching the result lists.
            binding.exportData -> {
                //是否有网络
                if (!NetworkUtils.isNetworkAvailable()) {
                    AlertToast.showAnchoredToast(
                        ZjzyApplication.getContext().getString(R.string.text_network_error_try_again),
                        requireActivity().window.decorView,
                        Toast.LENGTH_SHORT
                    )
                    return
                }
                //选择导出类型
                var chooseType = ""
                // The label joins the names of the checked types, each followed by the separator;
                // with both checked it is schedule, separator, to-do, separator. The event is sent
                // only when at least one box is checked.
                if (binding.cbBtn1.isChecked){
                    chooseType = ZjzyApplication.getContext().getString(R.string.schedule)+"、"
                }
                if (binding.cbBtn2.isChecked){
                    chooseType += ZjzyApplication.getContext().getString(R.string.mine_todo_str)+"、"
                }
                if (chooseType.isNotEmpty()) {
                    Analytics.onEvent("dataExportPagesClick", chooseType)
                }
                //是否已经登录
                isLoggedIn = UserSessionHelper.getUserInfo() != null
                if (!isLoggedIn){
                    //跳转登录页面
                    Analytics.onEvent("LoginPageShow", "付费功能触发")
                    // Without a signed-in user the login page opens and nothing is exported; the
                    // user has to tap again afterwards.
                    ContainerActivity.startFragment(
                        context as Activity,
                        LoginFragment::class.java, null
                    )
                    return
                }
                //是否为会员
                val vipPermissionList = VipManager.getVipSources()
                val vipFunc = VipPopupSource.EXPORT_DATA
                // If export is not among the granted member sources, the membership dialog is
                // shown and the tap stops, but only when the source type is not UNKNOW; with
                // UNKNOW the check falls through and the export goes ahead.
                if (!vipPermissionList.contains(vipFunc)){
                    val vipType = VipProxy.getVipSourceType()
                    if (vipType != VipLevel.UNKNOW){
                        VipDialogFragment.show(childFragmentManager, PayParams(vipFunc,vipType))
                        return
                    }
                }
                when{
                    //未勾选任何日程类型；
                    !binding.cbBtn1.isChecked && !binding.cbBtn2.isChecked -> AlertToast.showAnchoredToast(
                        ZjzyApplication.getContext().getString(R.string.text_no_data_export),
                        requireActivity().window.decorView,
                        Toast.LENGTH_SHORT
                    )
                    else -> {
                        //请求权限
                        if (!PermissionHelper.INSTANCE.requestStoragePermissionFromFragment(this, 4, null, "")){
                            //导出日程&代办
                            if (exportRunning) return
                            // Results from a previous export are dropped so this run starts from
                            // empty lists; the exportRunning check just above rules out a worker
                            // still writing to them.
                            if (scheduleExcelList.size != 0 || todoExcelList.size != 0 || exportDataList.size != 0){
                                scheduleExcelList.clear()
                                todoExcelList.clear()
                                exportDataList.clear()
                                exportState =0
                            }

                            // Months are padded to two digits for the yyyyMMdd strings, so 3
                            // becomes "03" and 11 stays "11"; the end month is padded the same way
                            // below.
                            val startMonthStr =
                                if (startMonth > 9){
                                    startMonth.toString()
                                }else{
                                    "0"+startMonth.toString()
                                }
                            val endMonthStr =
                                if (endMonth > 9){
                                    endMonth.toString()
                                }else{
                                    "0"+endMonth.toString()
                                }
                            // The start is midnight on day startDay of the start month.
                            val startMillis = TimeUtils.parseTimeMillis("$startYear$startMonthStr$startDay 00:00:00","yyyyMMdd")
                            // endDay is recomputed from the picked end year and month, so the
                            // range ends on that month's last day as TimeUtils.getDaysInMonth
                            // reports it.
                            endDay = TimeUtils.getDaysInMonth(endYear, endMonth)
                            // The end timestamp carries 23:59:59 on the last day; both timestamps
                            // are also used to name the files and as the base for month offsets.
                            val endMillis = TimeUtils.parseTimeMillis("$endYear$endMonthStr$endDay 23:59:59","yyyyMMdd")
                            //当前导出月份范围
                            val monthRange = DateUtils.monthsBetween(Date(startMillis!!),Date(endMillis!!))
                            // A month count above 12, as DateUtils.monthsBetween measures it, is
                            // refused with a toast and nothing is built.
                            if (monthRange > 12){
                                AlertToast.showAnchoredToast(
                                    ZjzyApplication.getContext().getString(R.string.text_time_cant_exceed_365day),
                                    requireActivity().window.decorView,
                                    Toast.LENGTH_SHORT
                                )
                                return
                            }else{
                                // The sheets are built off the main thread. The checkbox state is
                                // read here first, and only one export runs at a time.
                                val exportSchedule = binding.cbBtn1.isChecked
                                val exportTodo = binding.cbBtn2.isChecked
                                exportRunning = true
                                // The worker fills the shared lists and then posts one runnable to
                                // the UI thread; exportRunning stays true until that runnable
                                // runs.
                                ThreadUtils.runInBackground {
                                    if (exportSchedule){
                                        val scheduleExcelABean = ExportDataBean()
                                        scheduleExcelABean.exportType = 0
                                        // A count of 0 builds one sheet for the start month, and
                                        // the file name carries only the start year and month.
                                        if (monthRange == 0){
                                            scheduleExcelABean.excelFileName = ZjzyApplication.getContext().getString(R.string.text_export_schedule_data) + startYear + startMonthStr
                                            // Adding 0 months keeps the start date, so this sheet
                                            // is for the start month itself.
                                            val firstDate = DateUtils.addMonths(Date(startMillis), 0)
                                            val year = TimeUtils.getYear(firstDate.time)
                                            val month = TimeUtils.getMonth(firstDate.time)
                                            val excelBean = ExcelBean()
                                            excelBean.sheetName = "$year-$month"
                                            // queryScheduleByMonth returns the one-off records
                                            // plus the expanded repeat copies that fall in this
                                            // month.
                                            val oneMonthList = queryScheduleByMonth(firstDate.time)
                                            val filterComScheduleList = mutableListOf<ScheduleModel>()
                                            // A row counts as finished when the yyyyMMdd form of
                                            // its showBeginDate appears in
                                            // finishedListingDateString, or when finished is 1; a
                                            // null showBeginDate is formatted as 0.
                                            oneMonthList.forEach{
                                                if (TimeUtils.formatTime(
                                                            it.showBeginDate ?: 0L, "yyyyMMdd")
                                                    ?.let { it2 ->
                                                        it.finishedListingDateString?.contains(it2)
                                                    } == true || it.finished == 1){
                                                    //代表完成
                                                    filterComScheduleList.add(it)
                                                }
                                            }

                                            // pendingItems is the size of the whole month list,
                                            // finished rows included, so the header shows the
                                            // total followed by the finished count.
                                            val pendingItems = oneMonthList.size
                                            val result = "\n" + "进行日程数：$pendingItems"
                                            val comResult = "\n" + "完成：${filterComScheduleList.size}"
                                            excelBean.sheetHeader = "$year" + "年" + "$month" + "月" + result + comResult
                                            excelBean.scheduleModel = oneMonthList
                                            scheduleExcelList.add(excelBean)
                                        }else{
                                            // For multi-month exports the file name holds both
                                            // ends, the start year and month, a dash, then the end
                                            // year and month.
                                            scheduleExcelABean.excelFileName = ZjzyApplication.getContext().getString(R.string.text_export_schedule_data) + startYear + startMonthStr + "-" + endYear + endMonthStr
                                            var count = 0
                                            // A negative count skips the loop, so no sheet is
                                            // added and the UI callback shows the no-data toast.
                                            if (monthRange >= 0){
                                                while (true){
                                                    // Each month is offset from startMillis by count
                                                    // instead of being chained from the previous month,
                                                    // so count 2 is always two months after the start
                                                    // month.
                                                    val currentDate = DateUtils.addMonths(Date(startMillis), count)
                                                    val year = TimeUtils.getYear(currentDate.time)
                                                    val month = TimeUtils.getMonth(currentDate.time)
                                                    val excelBean = ExcelBean()
                                                    excelBean.sheetName = "$year-$month"
                                                    val oneMonthList = queryScheduleByMonth(currentDate.time)
                                                    val filterComScheduleList = mutableListOf<ScheduleModel>()
                                                    oneMonthList.forEach{
                                                        if (TimeUtils.formatTime(it.showBeginDate ?: 0L, "yyyyMMdd")?.let { it2 -> it.finishedListingDateString?.contains(it2) } == true || it.finished == 1){
                                                            //代表完成
                                                            filterComScheduleList.add(it)
                                                        }
                                                    }

                                                    val pendingItems = oneMonthList.size
                                                    val result = "\n" + "进行日程数：$pendingItems"
                                                    val comResult = "\n" + "完成：${filterComScheduleList.size}"
                                                    excelBean.sheetHeader = "$year" + "年" + "$month" + "月" + result + comResult
                                                    excelBean.scheduleModel = oneMonthList
                                                    scheduleExcelList.add(excelBean)

                                                    // count runs from 0 to monthRange inclusive, so
                                                    // monthRange+1 sheets are added; for example, 2
                                                    // yields sheets for the start month and the two
                                                    // after it.
                                                    if (count == monthRange){
                                                        //跳出while循环
                                                        break;
                                                    }else{
                                                        count ++
                                                    }
                                                }
                                            }
                                        }
                                        // The bean keeps a reference to the shared list rather
                                        // than a snapshot, so it reflects whatever that list holds
                                        // at serialisation time.
                                        scheduleExcelABean.excelList = scheduleExcelList
                                        exportDataList.add(scheduleExcelABean)
                                    }
                                    if (exportTodo){
                                        val todoExcelABean = ExportDataBean()
                                        todoExcelABean.exportType = 1
                                        // The to-do path mirrors the schedule path, but it uses
                                        // queryTodosByMonth and marks rows finished only by their
                                        // finished flag.
                                        if (monthRange == 0){
                                            todoExcelABean.excelFileName = ZjzyApplication.getContext().getString(R.string.text_export_todo_data) + startYear + startMonthStr
                                            val firstDate = DateUtils.addMonths(Date(startMillis), 0)
                                            val oneMonthList = queryTodosByMonth(firstDate.time)
                                            val year = TimeUtils.getYear(firstDate.time)
                                            val month = TimeUtils.getMonth(firstDate.time)
                                            val excelBean = ExcelBean()
                                            excelBean.sheetName = "$year-$month"

                                            val filterComTodoList = mutableListOf<UncomingScheduleModel>()
                                            oneMonthList.forEach{
                                                // To-dos have no per-day completion list, so
                                                // finished == 1 is the only completion test.
                                                if (it.finished == 1){
                                                    //代表完成
                                                    filterComTodoList.add(it)
                                                }
                                            }
                                            val dateTitle = "$year" + "年" + "$month" + "月"
                                            val pendingItems = oneMonthList.size
                                            val result = "\n" + "待办数：$pendingItems"
                                            val comResult = "\n" + "完成：${filterComTodoList.size}"
                                            excelBean.sheetHeader = dateTitle + result + comResult
                                            excelBean.unComScheduleModel = oneMonthList
                                            todoExcelList.add(excelBean)
                                        }else{
                                            // Same naming rule as the multi-month schedule file,
                                            // with the to-do title.
                                            todoExcelABean.excelFileName = ZjzyApplication.getContext().getString(R.string.text_export_todo_data) + startYear + startMonthStr + "-" + endYear + endMonthStr
                                            var count = 0
                                            if (monthRange >= 0) {
                                                while (true) {
                                                    // The month offset is taken from startMillis by
                                                    // count, as in the schedule loop.
                                                    val currentDate = DateUtils.addMonths(Date(startMillis), count)
                                                    val oneMonthList = queryTodosByMonth(currentDate.time)
                                                    val year = TimeUtils.getYear(currentDate.time)
                                                    val month = TimeUtils.getMonth(currentDate.time)
                                                    val excelBean = ExcelBean()
                                                    excelBean.sheetName = "$year-$month"

                                                    val filterComTodoList =
                                                        mutableListOf<UncomingScheduleModel>()
                                                    oneMonthList.forEach {
                                                        if (it.finished == 1) {
                                                            //代表完成
                                                            filterComTodoList.add(it)
                                                        }
                                                    }

                                                    val dateTitle = "$year" + "年" + "$month" + "月"
                                                    val pendingItems = oneMonthList.size
                                                    val result = "\n" + "待办数：$pendingItems"
                                                    val comResult =
                                                        "\n" + "完成：${filterComTodoList.size}"
                                                    excelBean.sheetHeader =
                                                        dateTitle + result + comResult
                                                    excelBean.unComScheduleModel = oneMonthList
                                                    todoExcelList.add(excelBean)

                                                    //结束标志
                                                    if (count == monthRange) {
                                                        //跳出while循环
                                                        break;
                                                    } else {
                                                        count++
                                                    }
                                                }
                                            }
                                        }
                                        todoExcelABean.excelList = todoExcelList
                                        exportDataList.add(todoExcelABean)
                                    }
                                    // Everything from here on runs on the UI thread after both
                                    // lists are complete.
                                    ThreadUtils.runOnUiThread(Runnable {
                                        // The flag is cleared before the view check, so a later
                                        // tap can export even if this result is thrown away.
                                        exportRunning = false
                                        // If the view was destroyed during the work, the results
                                        // are left in the lists and the next tap clears them.
                                        if (_binding == null) return@Runnable
                                        // Every month adds a sheet even when that sheet has no
                                        // rows, so this toast fires only when a selected type got
                                        // no sheet at all, that is, when the month loop ran zero
                                        // times.
                                        if ((exportSchedule && scheduleExcelList.size == 0) || (exportTodo && todoExcelList.size == 0)){
                                            AlertToast.showAnchoredToast(
                                                ZjzyApplication.getContext().getString(R.string.text_no_data_time),
                                                requireActivity().window.decorView,
                                                Toast.LENGTH_SHORT
                                            )
                                        }else{
                                            // The stored e-mail decides the route; an empty value
                                            // counts as no address.
                                            val userEmail = SpUtils.get("user_email", "") as String
                                            if (userEmail.isEmpty()){
                                                // No bundle is passed on this path, so the export
                                                // list is put into shared preferences as JSON under
                                                // "exportDataJson" for the mailbox page.
                                                SpUtils.put("exportDataJson", GsonUtils.toJson(exportDataList))
                                                //邮箱为空，跳转添加邮箱页面
                                                ContainerActivity.startFragment(
                                                    context as Activity,
                                                    MailBoxAddFragment::class.java, null
                                                )
                                            }else{
                                                //二次确认邮箱时候正确
                                                DialogUtils.showEmailDialog(context, userEmail, object : DialogUtils.EmailListener{
                                                    //添加邮箱
                                                    override fun onAddMailBox(dialog: Dialog) {
                                                        // When the user picks another address, the same JSON
                                                        // goes in the fragment arguments under the same key
                                                        // instead of preferences.
                                                        val bundle = Bundle()
                                                        bundle.putString("exportDataJson", GsonUtils.toJson(exportDataList))
                                                        ContainerActivity.startFragment(
                                                            context as Activity,
                                                            MailBoxAddFragment::class.java, bundle
                                                        )
                                                    }
                                                    //上传导出
                                                    override fun onExportFile(dialog: Dialog) {
                                                        // The loading indicator is dismissed in both the
                                                        // failure and the success callback.
                                                        LoadingHelper.showLoading(context)
                                                        // ExcelUtils receives the shared list built above;
                                                        // the callbacks below report the outcome.
                                                        ExcelUtils.exportAmendExcel(context as Activity, exportDataList,object : ExcelUtils.ExportResult{
                                                            override fun failed(string: String) {
                                                                LoadingHelper.dismissLoading()
                                                                // The failure toast is anchored to the schedule box
                                                                // and appends the message returned by ExcelUtils
                                                                // after the separator.
                                                                AlertToast.showAnchoredToast(
                                                                    ZjzyApplication.getContext().getString(R.string.text_export_fail)+"："+string,
                                                                    binding.cbBtn1,
                                                                    Toast.LENGTH_SHORT
                                                                )
                                                            }
                                                            override fun success(exportResult: ExportResultBean) {
                                                                LoadingHelper.dismissLoading()
                                                                // After a successful export the options are checked
                                                                // again, since ExcelUtils.getIsExport may now answer
                                                                // differently; the update runs directly on the main
                                                                // thread and is posted there otherwise.
                                                                val runnable = Runnable {
                                                                    updateExportOptions()
                                                                }
                                                                if (AlarmRefresher.isMainThread()) {
                                                                    runnable.run()
                                                                } else {
                                                                    ThreadUtils.runOnUiThread(runnable)
                                                                }
                                                                Analytics.onEvent("sendExportFile")
                                                                AlertToast.showAnchoredToast(
                                                                    ZjzyApplication.getContext().getString(R.string.text_export_success),
                                                                    requireActivity().window.decorView,
                                                                    Toast.LENGTH_SHORT
                                                                )
                                                            }
                                                        })
                                                    }
                                                })
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        // The back icon and the two row arrows are tinted after the base class applies the title
        // colours.
        ViewUtils.setTint(binding.topBar.mBack, R.color.a2_font_main)
        ViewUtils.setImageTint(binding.arrowIcon, R.color.e8)
        ViewUtils.setImageTint(binding.arrowIcon1, R.color.e8)
    }

    ///////////////////////////////////////////////////////////////////////////
    // 自定义重复日程展开
    ///////////////////////////////////////////////////////////////////////////
    private fun expandCustomRepeats(months: List<Long>, schedule: ScheduleModel) : MutableList<ScheduleModel>{
        // Expands one custom-repeat record over a window of day timestamps. Each step asks
        // CustomRepeatCalculator.findNextDate for the next occurrence from a cursor and records a
        // copy carrying that occurrence's show times. Returns an empty list when the repeat JSON
        // parses to null or when an ended repeat closed before the window.
        var showBeginDate: Long
        var showEndDate: Long
        var startTime = 0L //开始渲染时间
        val result = mutableListOf<ScheduleModel>()
        val today = System.currentTimeMillis()
        // The day list is copied, so prepending days below leaves the caller's list untouched.
        var monthList = months.toMutableList()
        // Working copy with the finished list emptied; its show times are moved to each found
        // occurrence so the calculator continues from there. The record itself is not changed, and
        // each result is a new copy of it.
        val lastScheduleModel = schedule.copy(finishedListingDateString = "")
        val json = schedule.customRepeatString
        // Gson returns null for null or empty JSON, which ends the expansion with no occurrences.
        val map = Gson().fromJson<CustomRepeateBean?>(json, CustomRepeateBean::class.java) ?: return result
        //从该月第一天开始时，向前补充前一周的日期
        val startDay = DateTime(monthList.first()).getDayOfMonth()
        if (startDay == 1){
            //获取前一个月的一周数据
            for (i in 0..6){
                val date = Date(monthList.first())
                val addDate = DateUtils.addDays(date, -1)
                // Each step inserts at index 0 and the next step goes back from that new first
                // day, so a 31-day month becomes 38 entries starting seven days before the 1st.
                monthList.add(0, addDate.time)
            }
        }
        // The cursor starts at the beginning of the first day, which is the prepended day when a
        // week was added.
        startTime = ScheduleRepeatUtil.getStartOfDay(monthList.first())
        // A repeat with notEnd 0 whose endRepeatDate (now, if null) is before the window start
        // yields nothing.
        if (schedule.notEnd != null && schedule.notEnd == 0 && (schedule.endRepeatDate?:System.currentTimeMillis()) < startTime) return result
        var count = 0
        val dateList = monthList
        // The number of iterations is capped at the number of days plus one. This bounds the loop
        // even when the calculator keeps returning null. Type "2000" also keeps going while the
        // cursor is still inside the window.
        while(count < (dateList.size+1) || (map.customRepeatType == "2000" && startTime <= ScheduleRepeatUtil.getEndOfDay(dateList.last()))){
            count +=1
            val repeatDate = CustomRepeatCalculator.findNextDate(lastScheduleModel, startTime)
            // An occurrence counts only if it begins by the end of the last window day.
            if (repeatDate != null && repeatDate.showBeginDate <= ScheduleRepeatUtil.getEndOfDay(dateList.last())){
                showBeginDate = repeatDate.showBeginDate
                showEndDate = repeatDate.showEndDate
                val scheduleModel = schedule.copy().apply {

                    this.showBeginDate = showBeginDate
                    this.showEndDate = showEndDate

                    // An occurrence equal to one already collected is not added again.
                    if (!result.contains(this)){
                        result.add(this)
                    }
                }
                lastScheduleModel.showBeginDate = showBeginDate
                lastScheduleModel.showEndDate = showEndDate
                // Type "2000" moves the cursor one minute past the occurrence end, and other types
                // move it one day past the begin. For a 9:00–10:00 occurrence this gives 10:01 the
                // same day or 9:00 the next day.
                if (map.customRepeatType == "2000"){
                    startTime = DateUtils.addMinutes(Date(showEndDate),1).time
                }else{
                    startTime = DateUtils.addDays(Date(showBeginDate), 1).time
                }
            }else{
                // With no occurrence found, the same end-of-repeat test can stop the loop;
                // otherwise the cursor moves forward one minute or one day, and that step still
                // counts toward the bound.
                if (repeatDate == null){
                    if (schedule.notEnd != null && schedule.notEnd == 0 && (schedule.endRepeatDate?:System.currentTimeMillis()) < startTime){
                        return result
                    }
                    if (map.customRepeatType == "2000") {
                        startTime = DateUtils.addMinutes(Date(startTime), 1).time
                    } else {
                        startTime = DateUtils.addDays(Date(startTime), 1).time
                    }
                    continue
                }
                // An occurrence found beyond the window ends the expansion at once.
                if (repeatDate.showBeginDate > ScheduleRepeatUtil.getEndOfDay(dateList.last())){
                    break;
                }
            }
        }
        return result
    }

    ///////////////////////////////////////////////////////////////////////////
    // 每天重复日程展开
    ///////////////////////////////////////////////////////////////////////////
    private fun expandDailyRepeats(months: List<Long>, schedule: ScheduleModel) : MutableList<ScheduleModel>{
        // Expands a daily repeat over the day window using the same cursor loop as the custom
        // expansion, without prepended days and without the duplicate check. For a 31-day month
        // the loop calls the calculator at most 32 times; each hit moves the cursor to one day
        // after that occurrence's begin.
        val today = System.currentTimeMillis()
        var showBeginDate: Long
        var showEndDate: Long
        var startTime = 0L //开始渲染时间
        val result = mutableListOf<ScheduleModel>()
        val monthList = months
        // Working copy whose show times follow each hit; results are fresh copies of the record.
        val lastScheduleModel = schedule.copy(finishedListingDateString = "")
        startTime = ScheduleRepeatUtil.getStartOfDay(monthList.first())
        // Ended repeats whose end is before the window yield an empty list right away.
        if (schedule.notEnd != null && schedule.notEnd == 0 && (schedule.endRepeatDate?:System.currentTimeMillis()) < startTime) return result
        var count = 0
        while(count < monthList.size+1){
            count +=1
            // DailyRepeatCalculator gets the working copy, so it continues from the last recorded
            // occurrence.
            val repeatDate = DailyRepeatCalculator.findNextOccurrence(lastScheduleModel, startTime)
            if (repeatDate != null && repeatDate.showBeginDate <= ScheduleRepeatUtil.getEndOfDay(monthList.last())){
                showBeginDate = repeatDate.showBeginDate
                showEndDate = repeatDate.showEndDate
                val scheduleModel = schedule.copy().apply{
                    this.showBeginDate = showBeginDate
                    this.showEndDate = showEndDate

                    result.add(this)
                }
                lastScheduleModel.showBeginDate = showBeginDate
                lastScheduleModel.showEndDate = showEndDate
                // Moving one day past the begin means an occurrence found later on the same day is
                // not searched for.
                startTime = DateUtils.addDays(Date(showBeginDate), 1).time
            }else{
                if (repeatDate == null){
                    // A null result after the repeat's end date stops the expansion; before it,
                    // the cursor moves a day and the iteration still counts.
                    if (schedule.notEnd != null && schedule.notEnd == 0 && (schedule.endRepeatDate?:System.currentTimeMillis()) < startTime){
                        return result
                    }
                    startTime = DateUtils.addDays(Date(startTime), 1).time
                    continue
                }
                //超出查询范围，终止循环
                if (repeatDate.showBeginDate > ScheduleRepeatUtil.getEndOfDay(monthList.last())){
                    break
                }
            }
        }
        return result
    }

    ///////////////////////////////////////////////////////////////////////////
    // 工作日重复展开
    ///////////////////////////////////////////////////////////////////////////
    private fun expandWorkDayRepeats(months: List<Long>, schedule: ScheduleModel) : MutableList<ScheduleModel>{
        // Expands a workday repeat with the same cursor loop as expandDailyRepeats, asking
        // WorkDayRepeatRule for each next occurrence; a null result or a hit moves the cursor by
        // one day.
        var showBeginDate: Long
        var showEndDate: Long
        var startTime = 0L //开始渲染时间
        val result = mutableListOf<ScheduleModel>()
        val today = System.currentTimeMillis()
        val monthList = months
        // Only the working copy's show times change; results are copies of the record.
        val lastScheduleModel = schedule.copy(finishedListingDateString = "")
        startTime = ScheduleRepeatUtil.getStartOfDay(monthList.first())
        if (schedule.notEnd != null && schedule.notEnd == 0 && (schedule.endRepeatDate?:System.currentTimeMillis()) < startTime) return result
        var count = 0
        while(count < monthList.size+1){
            count +=1
            // WorkDayRepeatRule gets the working copy, so it continues from the last recorded
            // occurrence.
            val repeatDate = WorkDayRepeatRule.findNextOccurrence(lastScheduleModel, startTime)
            if (repeatDate != null && repeatDate.showBeginDate <= ScheduleRepeatUtil.getEndOfDay(monthList.last())){
                showBeginDate = repeatDate.showBeginDate
                showEndDate = repeatDate.showEndDate
                val scheduleModel = schedule.copy().apply{
                    this.showBeginDate = showBeginDate
                    this.showEndDate = showEndDate

                    result.add(this)
                }
                lastScheduleModel.showBeginDate = showBeginDate
                lastScheduleModel.showEndDate = showEndDate
                startTime = DateUtils.addDays(Date(showBeginDate), 1).time
            }else{
                if (repeatDate == null){
                    // The same end-of-repeat test as in the daily expansion ends the loop when the
                    // repeat is already over.
                    if (schedule.notEnd != null && schedule.notEnd == 0 && (schedule.endRepeatDate?:System.currentTimeMillis()) < startTime){
                        return result
                    }
                    startTime = DateUtils.addDays(Date(startTime), 1).time
                    continue
                }
                //超出查询范围，终止循环
                if (repeatDate.showBeginDate > ScheduleRepeatUtil.getEndOfDay(monthList.last())){
                    break
                }
            }
        }
        return result
    }

    ///////////////////////////////////////////////////////////////////////////
    // 全部工作日重复展开
    ///////////////////////////////////////////////////////////////////////////
    private fun expandAllWorkDayRepeats(months: List<Long>, schedule: ScheduleModel) : MutableList<ScheduleModel>{
        // Expands an all-workdays repeat through
        // RepeatScheduleCalculator.INSTANCE.nextVisibleOccurrence. A hit moves the cursor one
        // minute past that occurrence's end; a null result changes neither the cursor nor the
        // result, so only the count bound, day count plus one, ends the loop then. There is no
        // end-of-repeat test inside the loop.
        var showBeginDate: Long
        var startTime = 0L //开始渲染时间
        val monthList = months
        val result = mutableListOf<ScheduleModel>()
        val today = System.currentTimeMillis()
        val lastScheduleModel = schedule.copy(finishedListingDateString = "")
        startTime = ScheduleRepeatUtil.getStartOfDay(monthList.first())
        if (schedule.notEnd != null && schedule.notEnd == 0 && (schedule.endRepeatDate?:System.currentTimeMillis()) < startTime) return result
        var count = 0
        while(count < monthList.size+1){
            count +=1
            val repeatDate = RepeatScheduleCalculator.INSTANCE.nextVisibleOccurrence(lastScheduleModel, startTime)
            if (repeatDate != null && repeatDate.showBeginDate <= ScheduleRepeatUtil.getEndOfDay(monthList.last())){
                val scheduleModel = schedule.copy().apply{
                    this.showBeginDate = repeatDate.showBeginDate
                    this.showEndDate = repeatDate.showEndDate
                    result.add(this)
                }
                lastScheduleModel.showBeginDate = repeatDate.showBeginDate
                lastScheduleModel.showEndDate = repeatDate.showEndDate
                // Stepping one minute past the end lets an occurrence that starts later the same
                // day be found next.
                startTime = DateUtils.addMinutes(Date(repeatDate.showEndDate), 1).time
            }else{
                //超出查询范围，终止循环
                if (repeatDate!=null && repeatDate.showBeginDate > ScheduleRepeatUtil.getEndOfDay(monthList.last())){
                    break
                }
            }
        }
        return result
    }
    ///////////////////////////////////////////////////////////////////////////
    // 每周重复展开
    ///////////////////////////////////////////////////////////////////////////
    private fun expandWeekRepeats(months: List<Long>, schedule: ScheduleModel) : MutableList<ScheduleModel>{
        // Expands a weekly repeat by stepping from occurrence to occurrence with
        // WeeklyRepeatCalculator.shiftOccurrence instead of a bounded counter. The loop ends when
        // the cursor passes the end of the last window day or when no next occurrence exists. This
        // method makes no notEnd or endRepeatDate test of its own.
        var showBeginDate: Long
        var showEndDate: Long
        val result = mutableListOf<ScheduleModel>()
        val monthList = months
        var startTime = 0L //开始渲染时间
        startTime = ScheduleRepeatUtil.getStartOfDay(monthList.first())
        // The loop bound is the end of the month's last day.
        val endTime = ScheduleRepeatUtil.getEndOfDay(monthList.last())
        // endTime1 is the start of the first window day; it anchors the search for the first
        // occurrence.
        val endTime1 = startTime
        // The `!!` throw on a record without begin or end time, and queryScheduleByMonth's catch
        // then drops that record.
        val dur = schedule.endTime!! - schedule.beginTime!!
        //起始时间或结束时间位于选中的月份区间内
        val nextDate = WeeklyRepeatCalculator.shiftOccurrence(schedule, Date(endTime1), 1)
        startTime = nextDate?.time ?:schedule.beginTime!!
        // Steps one occurrence back. If that earlier occurrence ends at or after the window start,
        // it overlaps the first day, so expansion starts from it. For example, a three-day
        // occurrence that begins two days before the 1st is still included.
        val lastDate = WeeklyRepeatCalculator.shiftOccurrence(schedule, Date(startTime), -1)
        val lastStartTime = lastDate?.time ?:schedule.beginTime!!
        val lastEndTime = lastStartTime+dur
        if (lastEndTime >= endTime1){
            startTime = lastStartTime
        }
        while(startTime <= endTime){
            // A hit is recorded and the cursor is reset to its begin, so the next shift moves on
            // from the occurrence itself.
            val repeatDate = WeeklyRepeatCalculator.findOccurrence(schedule, startTime, ScheduleFilterType.ALL)
            if (repeatDate != null){
                showBeginDate = repeatDate.showBeginDate
                showEndDate = repeatDate.showEndDate
                val scheduleModel = schedule.copy().apply {
                    this.showBeginDate = showBeginDate
                    this.showEndDate = showEndDate
                    result.add(this)
                }
                startTime = repeatDate.showBeginDate
            }
            // A null next occurrence ends the expansion even when the cursor is still inside the
            // window.
            val rpDate = WeeklyRepeatCalculator.shiftOccurrence(schedule, Date(startTime), 1) ?: break
            startTime = rpDate.time
        }
        return result
    }
    ///////////////////////////////////////////////////////////////////////////
    // 每月重复展开
    ///////////////////////////////////////////////////////////////////////////
    private fun expandMonthRepeats(months: List<Long>, schedule: ScheduleModel) : MutableList<ScheduleModel>{
        // Expands a monthly repeat with the same anchor-and-step scheme as expandWeekRepeats,
        // using MonthlyRepeatCalculator.INSTANCE.
        var showBeginDate: Long
        var showEndDate: Long
        val result = mutableListOf<ScheduleModel>()
        val monthList = months
        var startTime = 0L //开始渲染时间
        startTime = ScheduleRepeatUtil.getStartOfDay(monthList.first())
        // Despite its name, endTime here holds the start of the first window day; it serves as the
        // anchor and as the overlap limit.
        val endTime = startTime
        val dur = schedule.endTime!! - schedule.beginTime!!
        //起始时间或结束时间位于选中的月份区间内
        val nextDate = MonthlyRepeatCalculator.INSTANCE.shiftOccurrence(schedule, Date(endTime), 1)
        startTime = nextDate?.time ?:schedule.beginTime!!
        // The previous occurrence is used only if it ends at or after the window start, which
        // keeps an occurrence that spans into the month.
        val lastDate = MonthlyRepeatCalculator.INSTANCE.shiftOccurrence(schedule, Date(startTime), -1)
        val lastStartTime = lastDate?.time ?:schedule.beginTime!!
        val lastEndTime = lastStartTime+dur
        if (lastEndTime >= endTime){
            startTime = lastStartTime
        }
        // The upper limit is the end of the last day in the window.
        while(startTime <= ScheduleRepeatUtil.getEndOfDay(monthList.last())){
            val repeatDate = MonthlyRepeatCalculator.INSTANCE.findOccurrence(schedule, startTime, ScheduleFilterType.ALL)
            if (repeatDate != null){
                showBeginDate = repeatDate.showBeginDate
                showEndDate = repeatDate.showEndDate
                val scheduleModel = schedule.copy().apply{
                    this.showBeginDate = showBeginDate
                    this.showEndDate = showEndDate

                    result.add(this)
                }
                startTime = repeatDate.showBeginDate

            }
            // Stops as soon as the calculator reports no further occurrence.
            val rpDate = MonthlyRepeatCalculator.INSTANCE.shiftOccurrence(schedule, Date(startTime), 1) ?: break
            startTime = rpDate.time

        }
        return result
    }
    ///////////////////////////////////////////////////////////////////////////
    // 每年重复展开
    ///////////////////////////////////////////////////////////////////////////
    private fun expandYearRepeats(months: List<Long>, schedule: ScheduleModel) : MutableList<ScheduleModel>{
        // Expands a yearly repeat with the bounded cursor loop used for daily repeats, but each
        // hit or miss moves the cursor a whole year. Within one month window the second call
        // therefore lands outside the window and breaks, or returns null and moves on.
        var showBeginDate: Long
        var showEndDate: Long
        val result = mutableListOf<ScheduleModel>()
        val monthList = months
        // Working copy that carries the last found occurrence into YearRepeatCalculator.
        val lastScheduleModel = schedule.copy(finishedListingDateString = "")
        val today = System.currentTimeMillis()
        var startTime = 0L //开始渲染时间
        startTime = ScheduleRepeatUtil.getStartOfDay(monthList.first())
        // A repeat that ended before the window yields nothing.
        if (schedule.notEnd != null && schedule.notEnd == 0 && (schedule.endRepeatDate?:System.currentTimeMillis()) < startTime) return result
        var count = 0
        while(count < monthList.size+1){
            count +=1
            val repeatDate = YearRepeatCalculator.findNextOccurrence(lastScheduleModel, startTime)
            if (repeatDate != null && repeatDate.showBeginDate <= ScheduleRepeatUtil.getEndOfDay(monthList.last())){
                showBeginDate = repeatDate.showBeginDate
                showEndDate = repeatDate.showEndDate
                val scheduleModel = schedule.copy().apply{
                    this.showBeginDate = showBeginDate
                    this.showEndDate = showEndDate

                    result.add(this)
                }
                lastScheduleModel.showBeginDate = showBeginDate
                lastScheduleModel.showEndDate = showEndDate
                // After a hit the cursor jumps one year past that occurrence's begin.
                startTime = DateUtils.addYears(Date(showBeginDate),1).time
            }else{
                if (repeatDate == null){
                    // A null result after the repeat's end date returns what was collected so far.
                    if (schedule.notEnd != null && schedule.notEnd == 0 && (schedule.endRepeatDate?:System.currentTimeMillis()) < startTime){
                        return result
                    }
                    startTime = DateUtils.addYears(Date(startTime),1).time
                    continue
                }
                //超出查询范围，终止循环
                if (repeatDate.showBeginDate > ScheduleRepeatUtil.getEndOfDay(monthList.last())){
                    //跳出while
                    break;
                }
            }
        }
        return result
    }

    ///////////////////////////////////////////////////////////////////////////
    // 每农历年重复展开
    ///////////////////////////////////////////////////////////////////////////
    private fun expandLunarYearRepeats(years: List<Long>, schedule: ScheduleModel) : MutableList<ScheduleModel>{
        // Expands a lunar-year repeat with the anchor-and-step scheme, using
        // LunarYearRepeatCalculator; the caller passes the month's day list as years, and only its
        // first and last entries are used.
        var showBeginDate: Long
        var showEndDate: Long
        val result = mutableListOf<ScheduleModel>()
        var startTime = 0L //开始渲染时间
        startTime = ScheduleRepeatUtil.getStartOfDay(years.first())
        // The loop limit is the end of the last day in the list.
        val endTime = ScheduleRepeatUtil.getEndOfDay(years.last())
        val endTime1 = startTime
        val dur = schedule.endTime!! - schedule.beginTime!!
        //起始时间或结束时间位于选中的月份区间内
        val nextDate = LunarYearRepeatCalculator.shiftOccurrence(schedule, Date(endTime1), 1)
        startTime = nextDate?.time ?:schedule.beginTime!!
        // As in the weekly expansion, an earlier occurrence that still reaches the window start
        // becomes the starting point.
        val lastDate = LunarYearRepeatCalculator.shiftOccurrence(schedule, Date(startTime), -1)
        val lastStartTime = lastDate?.time ?:schedule.beginTime!!
        val lastEndTime = lastStartTime+dur
        if (lastEndTime >= endTime1){
            startTime = lastStartTime
        }
        while(startTime <= endTime){
            // Each found occurrence adds a copy and resets the cursor to its begin before the next
            // shift.
            val repeatDate = LunarYearRepeatCalculator.findOccurrence(schedule, startTime, ScheduleFilterType.ALL)
            if (repeatDate != null){
                showBeginDate = repeatDate.showBeginDate
                showEndDate = repeatDate.showEndDate

                val scheduleModel = schedule.copy().apply{
                    this.showBeginDate = showBeginDate
                    this.showEndDate = showEndDate
                    result.add(this)
                }
                startTime = repeatDate.showBeginDate
            }
            // A null shift ends the expansion.
            val rpdate = LunarYearRepeatCalculator.shiftOccurrence(schedule, Date(startTime), 1) ?: break
            startTime = rpdate.time
        }
        return result
    }

    ///////////////////////////////////////////////////////////////////////////
    // 每农历月重复展开
    ///////////////////////////////////////////////////////////////////////////
    private fun expandLunarMonthRepeats(months: List<Long>, schedule: ScheduleModel) : MutableList<ScheduleModel>{
        // Expands a lunar-month repeat with the anchor-and-step scheme;
        // MonthlyRepeatRule.INSTANCE.nextOccurrence moves one occurrence forward with 1 and back
        // with -1.
        var showBeginDate: Long
        var showEndDate: Long
        val result = mutableListOf<ScheduleModel>()
        val monthList = months
        var startTime = 0L //开始渲染时间
        startTime = ScheduleRepeatUtil.getStartOfDay(monthList.first())
        val endTime = ScheduleRepeatUtil.getEndOfDay(monthList.last())
        val endTime1 = startTime
        val dur = schedule.endTime!! - schedule.beginTime!!
        //起始时间或结束时间位于选中的月份区间内
        val nextDate = MonthlyRepeatRule.INSTANCE.nextOccurrence(schedule, Date(endTime1), 1)
        startTime = nextDate?.time ?:schedule.beginTime!!
        val lastDate = MonthlyRepeatRule.INSTANCE.nextOccurrence(schedule, Date(startTime), -1)
        val lastStartTime = lastDate?.time ?:schedule.beginTime!!
        val lastEndTime = lastStartTime+dur
        // An earlier occurrence that ends at or after the window start overlaps the first day and
        // is expanded too.
        if (lastEndTime >= endTime1){
            startTime = lastStartTime
        }
        while(startTime <= endTime){
            val repeatDate = MonthlyRepeatRule.INSTANCE.findOccurrence(schedule, startTime, ScheduleFilterType.ALL)
            if (repeatDate != null){
                showBeginDate = repeatDate.showBeginDate
                showEndDate = repeatDate.showEndDate
                val scheduleModel = schedule.copy().apply{
                    this.showBeginDate = showBeginDate
                    this.showEndDate = showEndDate
                    result.add(this)
                }
                startTime = repeatDate.showBeginDate
            }
            // The cursor moves from the recorded occurrence to the next one; null ends the loop.
            val rpDate = MonthlyRepeatRule.INSTANCE.nextOccurrence(schedule, Date(startTime), 1) ?: break
            startTime = rpDate.time;
        }
        return result
    }

    ///////////////////////////////////////////////////////////////////////////
    // 艾宾浩斯重复展开
    ///////////////////////////////////////////////////////////////////////////
    private fun expandEbbinghausRepeats(months: List<Long>, schedule: ScheduleModel) : MutableList<ScheduleModel>{
        // Expands an Ebbinghaus repeat with the anchor-and-step scheme through
        // EbbinghausRepeatCalculator, over the window from the start of the first day to the end
        // of the last.
        var showBeginDate: Long
        var showEndDate: Long
        val result = mutableListOf<ScheduleModel>()
        val monthList = months
        var startTime = 0L //开始渲染时间
        startTime = ScheduleRepeatUtil.getStartOfDay(monthList.first())
        val endTime = ScheduleRepeatUtil.getEndOfDay(monthList.last())
        val endTime1 = startTime
        val dur = schedule.endTime!! - schedule.beginTime!!
        //起始时间或结束时间位于选中的月份区间内
        val nextDate = EbbinghausRepeatCalculator.shiftOccurrence(schedule, Date(endTime1), 1)
        startTime = nextDate?.time ?:schedule.beginTime!!
        // Steps back one occurrence so one that began before the window but ends inside it is
        // kept.
        val lastDate = EbbinghausRepeatCalculator.shiftOccurrence(schedule, Date(startTime), -1)
        val lastStartTime = lastDate?.time ?:schedule.beginTime!!
        val lastEndTime = lastStartTime+dur
        if (lastEndTime >= endTime1){
            startTime = lastStartTime
        }
        while(startTime <= endTime){
            // findOccurrence is asked at the cursor; a hit is copied with its show times.
            val repeatDate = EbbinghausRepeatCalculator.findOccurrence(schedule, startTime, ScheduleFilterType.ALL)
            if (repeatDate != null){
                showBeginDate = repeatDate.showBeginDate
                showEndDate = repeatDate.showEndDate

                val scheduleModel = schedule.copy().apply{
                    this.showBeginDate = showBeginDate
                    this.showEndDate = showEndDate
                    result.add(this)
                }

                startTime = repeatDate.showBeginDate;
            }
            // A null next occurrence ends the loop.
            val rpDate = EbbinghausRepeatCalculator.shiftOccurrence(schedule, Date(startTime), 1) ?: break
            startTime = rpDate.time
        }
        return result
    }

    //查询日程
    @SuppressLint("NewApi")
    private fun queryScheduleByMonth(timeMillis: Long): MutableList<ScheduleModel>  {
        // Collects every schedule row for the calendar month containing timeMillis: one-off
        // records (repeatType 10) that overlap the month, plus copies of repeating records
        // expanded over its days, and fills in per-day notes on the copies. The export calls this
        // once per schedule sheet, and each call reads all records again.
        var scheduleList1  : MutableList<ScheduleModel>  = arrayListOf()
        val year = TimeUtils.getYear(timeMillis)
        val month = TimeUtils.getMonth(timeMillis)
        var currentDay = TimeUtils.getDaysInMonth(year,month)
        val month1 = if (month > 9) month.toString() else "0" + month.toString()
        // The month is padded as in onClick; for month 3 of year Y the strings are "Y0301
        // 00:00:00" and "Y03" followed by the last day and " 23:59:59".
        val monthStartMillis = TimeUtils.parseTimeMillis(""+year.toString()+month1+"01" + " 00:00:00","yyyyMMdd HH:mm:ss")
        val monthEndMillis = TimeUtils.parseTimeMillis(""+year.toString()+month1+currentDay + " 23:59:59","yyyyMMdd HH:mm:ss")

        //先查出来一次性日程，在查重复日程
        val records = scheduleDao.queryAll() as MutableList<ScheduleModel>
        // android.util.Range throws when lower exceeds upper, so a record whose end is before its
        // begin is dropped by the catch below; missing times are taken as 0.
        val monthRange = Range(
            ScheduleRepeatUtil.getStartOfDay(monthStartMillis!!),
            ScheduleRepeatUtil.getEndOfDay(monthEndMillis!!)
        )
        // Only one-off records are checked here for overlap with the month; all other records go
        // through expansion.
        val monthInScheduleList = records.filter {
            try {
                it.repeatType == 10 && isOverlapping(
                    monthRange,
                    Range(it.beginTime?:0L, it.endTime ?: 0L)
                )
            } catch (e: Exception) {
                false
            }
        }
        scheduleList1.addAll(monthInScheduleList)
        //展开重复
        //获取月视图一个月的所有日期，确保该月重复日程可以被正确渲染（从这月的1号开始到月底）
        val monthList = mutableListOf<Long>()
        // One timestamp per day of the month, from the 1st to the last day, is the window passed
        // to every expand function.
        val days = DateUtils.getMaxDayOfMonth(Date(monthStartMillis))
        (1..days).forEach {
            monthList.add(DateUtils.withDayOfMonth(Date(monthStartMillis),it).time)
        }
        val upScheduleList = records.filter {
            it.repeatType != 10
        }
        // Each repeating record is dispatched by its type; a type with no branch adds nothing, and
        // an exception drops only that record's occurrences while the others are still expanded.
        upScheduleList.forEach { item ->
            var source = item
            try {
                when (source.repeatType) {
                    RepeatType.CUSTOM.value -> {
                        val realSchedules = expandCustomRepeats(monthList, source)
                        scheduleList1.addAll(realSchedules)
                    }

                    RepeatType.DAY.value -> {
                        val realSchedules = expandDailyRepeats(monthList,source)
                        scheduleList1.addAll(realSchedules)
                    }

                    RepeatType.WORK_DAY.value -> {
                        val realSchedules = expandWorkDayRepeats(monthList,source)
                        scheduleList1.addAll(realSchedules)
                    }

                    RepeatType.WEEK.value -> {
                        val realSchedules = expandWeekRepeats(monthList, source)
                        scheduleList1.addAll(realSchedules)
                    }

                    RepeatType.MONTH.value -> {
                        val realSchedules = expandMonthRepeats(monthList,source)
                        scheduleList1.addAll(realSchedules)
                    }

                    RepeatType.YEAR.value -> {
                        val realSchedules = expandYearRepeats(monthList,source)
                        scheduleList1.addAll(realSchedules)
                    }
                    RepeatType.ALL_WORK_DAYS.value -> {
                        val realSchedules = expandAllWorkDayRepeats(monthList,source)
                        scheduleList1.addAll(realSchedules)
                    }

                    RepeatType.LunarMonth.value -> {
                        val realSchedules = expandLunarMonthRepeats(monthList,source)
                        scheduleList1.addAll(realSchedules)
                    }
                    RepeatType.LunarYear.value -> {
                        val realSchedules = expandLunarYearRepeats(monthList,source)
                        scheduleList1.addAll(realSchedules)
                    }
                    RepeatType.Ebbinghaus.value -> {
                        val realSchedules = expandEbbinghausRepeats(monthList,source)
                        scheduleList1.addAll(realSchedules)
                    }
                }
            } catch (e: Exception) {

            }

        }

        // hasScheduleData records whether this month produced any row at all.
        if (scheduleList1.size == 0){
            hasScheduleData = false
        }else{
            hasScheduleData = true
        }

        //为重复展开的日程补充当天的附加说明
        val monScheduleListTmp = mutableListOf<ScheduleModel>()
        // Only expanded entries receive notes; these are copies made by the expand functions, so
        // the stored records are not changed.
        scheduleList1.forEach {
            if (it.repeatType != 10){
                monScheduleListTmp.add(it)
            }
        }

        monScheduleListTmp.forEach {
            //根据标识位，查询开始时间的附加说明
            run loop@{
                val nowDay = it.showBeginDate?.let { it1 ->
                    TimeUtils.formatTime(it1,"yyyyMMdd")
                }
                // The cache key is the record's addTime followed by the occurrence day as
                // yyyyMMdd; with no showBeginDate, Kotlin concatenation appends "null".
                val oneOfDayKey = it.addTime.toString()+nowDay
                val scheduleSubModel = ScheduleSubDao.cache[oneOfDayKey]
                if (scheduleSubModel != null){
                    if (!scheduleSubModel.listingNote.isNullOrEmpty()){
                        // A stored note equal to the marker literal is shown as an empty note; any
                        // other non-empty note is copied as it is.
                        val listingNote = if (scheduleSubModel.listingNote == "(@UserAutoSetting_Null^)"){
                            ""
                        } else {
                            scheduleSubModel.listingNote ?: ""
                        }
                        it.listingNote = listingNote
                        // return@loop only leaves the run block for this item; the forEach goes on
                        // with the next row.
                        return@loop
                    }
                }
            }
        }
        return scheduleList1
    }

    //查询待办
    @SuppressLint("NewApi")
    private fun queryTodosByMonth(timeMillis: Long): MutableList<UncomingScheduleModel>  {
        // Returns every to-do whose begin–end span overlaps the calendar month containing
        // timeMillis, with no expansion and no repeat-type filter. updateExportOptions calls it
        // with the current time, and the export calls it once per to-do sheet.
        var scheduleList1  : MutableList<UncomingScheduleModel>  = arrayListOf()
        val year = TimeUtils.getYear(timeMillis)
        val month = TimeUtils.getMonth(timeMillis)
        var currentDay = TimeUtils.getDaysInMonth(year,month)
        val month1 = if (month > 9) month.toString() else "0" + month.toString()
        val monthStartMillis = TimeUtils.parseTimeMillis(""+year.toString()+month1+"01" + " 00:00:00","yyyyMMdd HH:mm:ss")
        val monthEndMillis = TimeUtils.parseTimeMillis(""+year.toString()+month1+currentDay + " 23:59:59","yyyyMMdd HH:mm:ss")

        // getSchedulesByTag is read again on every call.
        val records = uncomingScheduleDao.getSchedulesByTag().toMutableList()
        val monthRange = Range(
            ScheduleRepeatUtil.getStartOfDay(monthStartMillis!!),
            ScheduleRepeatUtil.getEndOfDay(monthEndMillis!!)
        )
        // As with schedules, the android.util.Range constructor rejects an end before its begin,
        // and the catch turns that into exclusion.
        val monthInScheduleList = records.filter {
            try {
                isOverlapping(
                    monthRange,
                    Range(it.beginTime?:0L, it.endTime ?: 0L)
                )
            } catch (e: Exception) {
                false
            }
        }
        scheduleList1.addAll(monthInScheduleList)
        // hasTodoData records whether this month has any to-do.
        if (scheduleList1.size == 0){
            hasTodoData = false
        }else{
            hasTodoData = true
        }
        return scheduleList1
    }


    ///////////////////////////////////////////////////////////////////////////
    // 导出数据相关配置
    ///////////////////////////////////////////////////////////////////////////
    @SuppressLint("SetTextI18n")
    private fun createStartPicker(): TimePickerView? {
        // Builds a new start picker on each tap. Changes apply live through the change listener,
        // since the submit button is hidden, and they update startYear, startMonth and the start
        // label only while pickerType is 0.
        val selectedDate    = Calendar.getInstance().apply{
            set(2099, 11, 31)
        }

        val pickView = TimePickerBuilder(context) { date, _ ->
        }.setTimeSelectChangeListener {
        }.setTimeSelectChangeListener {
            // The pickerType check makes this listener ignore changes once the end picker has
            // taken over the shared flag.
            if (pickerType == 0){
                val year = TimeUtils.getYear(it.time)
                val month = TimeUtils.getMonth(it.time)
                startYear = year
                startMonth = month
                // The label shows the month unpadded, matching the initial text from
                // initExportView.
                binding.startTimeText.text = "$year-$month"
            }
        }
            .isCyclic(false)
            .setOutSideCancelable(false)
            .setTitleVisible(true)
            .setMonthVisible(false)
            .setYearVisible(true)
            .setSubmitVisible(false)
            .addOnCancelClickListener{
            }
            .setSubmitColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            .build()

        return pickView
    }

    @SuppressLint("SetTextI18n")
    private fun createEndPicker(): TimePickerView? {
        // The end picker's lower bound is day 1 of the chosen start month; startMonth - 1 converts
        // to Calendar's 0-based month, while startMonth itself is kept 1-based.
        val selectedDate    = Calendar.getInstance().apply {
            set(startYear, startMonth-1, 1)
        }
        val minDate = selectedDate
        val maxDate = Calendar.getInstance().apply {
            set(2099, 11, 31)
        }
        val pickView = TimePickerBuilder(context) { date, _ ->
        }.setTimeSelectChangeListener {
        }.setTimeSelectChangeListener {
            // Only while the end picker is active do changes update endYear, endMonth and the end
            // label; onClick recomputes endDay from them.
            if (pickerType == 1){
                val year = TimeUtils.getYear(it.time)
                val month = TimeUtils.getMonth(it.time)
                endYear = year
                endMonth = month
                binding.endTimeText.text = "$year-$month"
            }
        }
            .setRangDate(minDate, maxDate)
            .isCyclic(false)
            .setOutSideCancelable(false)
            .setTitleVisible(true)
            .setMonthVisible(false)
            .setYearVisible(true)
            .setSubmitVisible(false)
            .addOnCancelClickListener{
            }
            .build()
        return pickView
    }

    ///////////////////////////////////////////////////////////////////////////
    // 刷新UI逻辑
    ///////////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        // EventBus MAIN mode delivers on the main thread, so the direct run is the normal path;
        // the posted branch covers any other caller.
        val runnable = Runnable {
            updateExportOptions()
        }
        if (AlarmRefresher.isMainThread()) {
            runnable.run()
        } else {
            ThreadUtils.runOnUiThread(runnable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens once per view creation and the isRegistered check prevents a second
        // one; unregistering is left to onDestroy.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // initExportView queries the database on the main thread before the colours are applied.
        initExportView()
        applyTitleColor()
    }
}
