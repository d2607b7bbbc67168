/*
 * A bottom dialog lets the user pick a focus length and a count-down or count-up mode for a
 * schedule, shows that schedule's pomodoro totals, and on a button tap creates or updates the
 * linked pomodoro record before opening the timer or statistics screen. It opens in one of two
 * ways: showTomatoDialog takes totals and a record the caller already has, while showForSchedule
 * looks them up on a background thread and posts the result to the UI thread. Both call show()
 * first, because onCreate inflates binding and every later step reads it. pomodoroModel, schedule
 * and focusDuration carry state from loading through wheel setup to onClick and dismiss.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import android.app.Activity
import android.database.Cursor
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ArrayWheelAdapter
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.AbTestVipPopup
import com.calsavik.calendartime.setTint
import com.calsavik.calendartime.showIf
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogScheduleTomatoBinding
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.pomodoro.PomodoroStatisticalFragment
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.PayChannelType
import com.calsavik.calendartime.widget.timepicker.view.WheelView
import java.util.LinkedHashMap

class ScheduleTomatoDialog(private val activity: Activity) : AppCompatDialog(activity, R.style.commonDialog) , View.OnClickListener {

    /**
     * Assigned only in onCreate, so any access before the first show() throws.
     */
    lateinit var binding: DialogScheduleTomatoBinding

    /**
     * Null means no pomodoro record is linked to the schedule yet; the start and statistics
     * buttons then create one.
     */
    private var pomodoroModel: PomodoroModel? =null

    private var schedule: ScheduleModel? =null

    //番茄时钟时长
    private var focusDuration = 25L

    // 查询番茄统计数据（在后台线程执行）
    private fun loadPomodoroStats(schedule: ScheduleModel) {
        // Runs on a background thread. The linked record is found through the schedule's addTime,
        // which must be non-null here.
        val dao = DatabaseManager.getInstance()
            .getDao(PomodoroDao::class.java, PomodoroModel::class.java)


        pomodoroModel  = dao.findByScheduleId(schedule.addTime!!)

        // 查询统计数据
        var pCount = 0L
        var pTime = 0L
        var cursor: Cursor? = null
        try {
           pomodoroModel?.let {
               // Log rows are matched on the record's addTime, so that value acts as the record's
               // id. Any exception is swallowed, and the totals then stay at 0.
               val query = "select sum(pomodoroCount),sum(focustime) from tb_pomodoro_log where pomodoroId = ${it.addTime}"
               cursor = dao.db.rawQuery(query, null).also {
                   it.moveToFirst()
                   pCount = it.getLong(0)
                   pTime = it.getLong(1)
               }
           }
        }catch (e: Exception){
        }finally {
            // Closed in finally so a failed read still releases the cursor.
            cursor?.close()
        }


        // Views may only be touched on the main thread, so the totals are posted there.
        ThreadUtils.runOnUiThread {
           updateStatsView(pCount, pTime)
        }
    }

    // 刷新统计显示
    private fun updateStatsView(pCount: Long, pTime: Long) {

        binding.tomatoNum.text = pCount.toString()
        // Focus time is counted in seconds: 5400 shows 1 hour and 5400 % 3600 / 60 = 30 minutes.
        binding.tomatoHour.text = "${pTime / 3600}"
        binding.tomatoMinute.text = "${pTime % 3600 / 60}"
        pomodoroModel?.let {
            it.maxValue?.let { value -> focusDuration = value }
        }
        setupTimeWheel()
        // Count-down is chosen unless a record exists with type 1. A schedule with no record
        // therefore opens in count-down.
        updateModeSelection(!(pomodoroModel != null && pomodoroModel!!.type == 1))
    }

    fun setupTimeWheel() {

        val timeList = ArrayList<String>()
        // Builds 36 entries from 5 to 180 minutes, where index i means (i + 1) * 5 minutes, so
        // index 4 is 25.
        for (i in 5..180 step 5) {
            timeList.add(i.toString())
        }


        var index = 4 // 默认选中25分钟

        pomodoroModel?.let {
            // A stored 30 selects index 5. A value off the 5-minute steps or out of range, such as
            // 7 or 200, gives -1 and falls back to 25.
            index = timeList.indexOf((it.maxValue ?: 25L).toString())
            if (index == -1) index = 4 // 找不到时用默认值
        }

        val mAdapter = ArrayWheelAdapter(timeList)
        binding.wheelName?.apply {
            setCyclic(false) // 不循环滚动
            adapter = mAdapter
            setDividerType(WheelView.DividerType.NONE) // 无分割线
            setTextSize(40f) // 字体大小
            setGravity(Gravity.CENTER) // 居中对齐
            currentItem = index
        }
    }

    /**
     * Keeps the two mode buttons mutually exclusive. onClick reads btnCountDown.isSelected to
     * decide the saved type, so this selection state is where the mode is held.
     */
    fun updateModeSelection(isCountDown: Boolean) {
        binding.btnCountDown.isSelected = isCountDown
        binding.btnKeepTime.isSelected = !isCountDown
        binding.btnCountDown.setTextColor(
            ColorUtils.getColor(context, if (isCountDown) R.color.a13_allways_white else R.color.a3_font_auxiliary)
        )
        binding.btnKeepTime.setTextColor(
            ColorUtils.getColor(context, if (isCountDown) R.color.a3_font_auxiliary else R.color.a13_allways_white)
    )
        binding.btnCountDown.paint.isFakeBoldText = isCountDown
        binding.btnKeepTime.paint.isFakeBoldText = !isCountDown
        binding.countDownTime.showIf(isCountDown)
        binding.countUpTime.showIf(!isCountDown)



        // The duration hint only applies to count-down, so it is hidden in count-up.
        binding.pomodoroTimeText.showIf(isCountDown)

        binding.pomodoroTimeText.text = if (isCountDown) context.getString(R.string.text_once_tomato_time) else context.getString(R.string.text_positive_timing_desc)

    }

    //记录打点
    private val analyticsTag = "PomodoroOperation"


    /**
     * Logs a duration-change event only when the wheel differs from the loaded focusDuration. For
     * example, loaded 25 with the wheel on 30 logs it. Errors, such as binding not yet being set,
     * are ignored so the dialog still closes.
     */
    override fun dismiss() {
        try {
            val index = binding.wheelName.currentItem
            val time = binding.wheelName.adapter.getItem(index).toString()
            if ((time.toLongOrNull() ?: 25L) != focusDuration){
                Analytics.onEvent( analyticsTag,"设置时间")
            }
        }catch (e :Exception){

        }

        super.dismiss()
    }

    //展示弹框
    public fun showTomatoDialog(tNum : Int,focusTime : Long,tomatoModel: PomodoroModel?,schedle : ScheduleModel ) {

        // Must come first so onCreate has inflated binding before the fields below are written.
        show()
        binding.tomatoNum.text = tNum.toString()
        binding.tomatoHour.text = "${focusTime / 3600}"
        binding.tomatoMinute.text = "${focusTime % 3600 / 60}"
        pomodoroModel = tomatoModel
        schedule = schedle
        pomodoroModel?.let {
            it.maxValue?.let { value -> focusDuration = value }
        }
        setupTimeWheel()
        updateModeSelection(!(pomodoroModel != null && pomodoroModel!!.type == 1))
        binding.totalLayout.setBackgroundColor(ColorUtils.getColor(ZjzyApplication.appContext, R.color.b1_bg_main))
    }



    fun showForSchedule(schedule: ScheduleModel) {
        show()
        this.schedule = schedule
        // The database lookup stays off the main thread.
        ThreadUtils.runInBackground {
            loadPomodoroStats(schedule)
        }
    }


    override fun onClick(view: View?) {
        if (view == binding.closeDialog) { //关闭
            Analytics.onEvent( analyticsTag,"关闭")
            dismiss()

        } else if (view == binding.startTomato) { //开始专注
            Analytics.onEvent( analyticsTag,"开始专注")
            var pomodoroId = 0L
            val pomodoroDao =  DatabaseManager
                .getInstance()
                .getDao(PomodoroDao::class.java, PomodoroModel::class.java)

            // Without a schedule nothing is saved or opened; the dialog just closes.
            schedule?.let { scheduleModel ->
                var endRow = 1L

                // Type 0 is count-down and 1 is count-up, taken from the selected button.
                val type: Int = if (binding.btnCountDown.isSelected){
                    0
                }else{
                    1
                }

                pomodoroModel?.let {
                    pomodoroId = it.addTime!!
                    val index = binding.wheelName.currentItem
                    val time = binding.wheelName.adapter.getItem(index).toString()
                    val maxValue = time.toLongOrNull() ?: 25L
                    // Writes only when the duration, title or mode changed. Otherwise endRow stays
                    // 1, so the timer still opens without a database write.
                    if (it.maxValue != maxValue || it.title != scheduleModel.listingContent || pomodoroModel!!.type != type ){
                        it.maxValue = maxValue
                        it.title = scheduleModel.listingContent
                        it.type = type
                        endRow = pomodoroDao.updateAsNoSync(it)
                    }


                } ?: run {
                    // A new record is built from the schedule, given a fresh id, and stored with
                    // the wheel's duration, the chosen mode and tomatoType 1001.
                    val t = scheduleModel.toTomato()
                    val index = binding.wheelName.currentItem
                    val time = binding.wheelName.adapter.getItem(index).toString()
                    t.maxValue = time.toLongOrNull() ?: 25L
                    pomodoroId = LoadingHelper.generateUniqueId()
                    t.type = type
                    t.tomatoType = 1001
                    endRow = pomodoroDao.createPomodoro(t,pomodoroId)

                }

                // A positive row count is taken as success. On failure nothing opens, but the
                // dialog still closes.
                if (endRow > 0){
                    if(AbTestVipPopup().getUserType() == PayChannelType.UserType.B){
                        Analytics.onEvent( "UsageeditingpageB","开始专注")
                    }else{
                        Analytics.onEvent( "UsageeditingpageA","开始专注")
                    }
                    // With no controller running, the route opens the pomodoro detail page with
                    // the id and a schedule origin. Otherwise PomodoroManager is asked to
                    // auto-start this id.
                    if (PomodoroManager.getPomodoroController() == null) {

                        val params = LinkedHashMap<String, String>()
                        params["addTime"] = pomodoroId.toString()
                        params["KEY_POMODORO_ORIGIN"] = "value_origin_schedule"
                        Router.parse("zjzy://ui/pomodoro_detail")
                            ?.mergeAndDispatch(activity, params)
                    } else {
                        PomodoroManager.openAutoStartPomodoro(activity, pomodoroId)
                    }
                }

            }

            // Closing here also runs the duration-change check in dismiss.
            dismiss()
        }else if (view == binding.tomatoDetail){ //查看统计
            Analytics.onEvent( analyticsTag,"查看统计")
            var pomodoroId = 0L
            val dao =  DatabaseManager
                .getInstance()
                .getDao(PomodoroDao::class.java, PomodoroModel::class.java)

            schedule?.let { scheduleModel ->

                var endRow = 1L

                // An existing record is reused as is. Otherwise one is created with only the wheel
                // duration and tomatoType set, so the statistics screen has an id to show.
                pomodoroModel?.let {
                    pomodoroId = it.addTime!!

                } ?: run {
                    val t = scheduleModel.toTomato()
                    val index = binding.wheelName.currentItem
                    val time = binding.wheelName.adapter.getItem(index).toString()
                    t.maxValue = time.toLongOrNull() ?: 25L
                    pomodoroId = LoadingHelper.generateUniqueId()
                    t.tomatoType = 1001
                    endRow = dao.createPomodoro(t,pomodoroId)
                }

                if (endRow > 0){

                    // The statistics fragment receives the record id through the
                    // key_pomodoro_statistical_id argument inside ContainerActivity.
                    Bundle().apply {
                        putLong("key_pomodoro_statistical_id", pomodoroId)
                        activity.let {
                            ContainerActivity.start(it, PomodoroStatisticalFragment::class.java, this)
                        }

                    }
                    Analytics.onEvent( "OpenSinglePomodoroStats","日程番茄专注弹框进入统计")

                }
            }

            dismiss()


        }else if (view == binding.btnCountDown){
            updateModeSelection(true)

        }else if (view == binding.btnKeepTime){
            updateModeSelection(false)
        }
    }

    /**
     * Runs on the first show(). It inflates the layout, pins the window to the bottom at full
     * width, and wires every button to onClick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogScheduleTomatoBinding.inflate(layoutInflater)
        setContentView(binding.root)//设置布局

        window?.setWindowAnimations(R.style.dialogAnim) //设置窗口弹出动画
        window?.setGravity(Gravity.BOTTOM) //设置对话框位置


        // The changed attributes are assigned back to the window so the full width takes effect.
        var d = window?.attributes  // 获取对话框当前的参数值
        d?.width = ViewGroup.LayoutParams.MATCH_PARENT   // 宽度设置为屏幕的宽度
        window?.attributes = d

        // All five clickable views share onClick, which tells them apart by comparing the view.
        binding.closeDialog.setOnClickListener(this)
        binding.tomatoDetail.setOnClickListener(this)
        binding.startTomato.setOnClickListener(this)
        binding.btnCountDown.setOnClickListener(this)
        binding.btnKeepTime.setOnClickListener(this)

        binding.tomatoDetailImg.setTint(R.color.e8)

    }

}
