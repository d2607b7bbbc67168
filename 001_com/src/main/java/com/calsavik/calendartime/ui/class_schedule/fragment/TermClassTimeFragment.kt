/*
 * Loads the top term from the database and lets the user edit the start and end time of each class
 * period, then writes the result back. onViewCreated loads termTable, fills in a missing rule or
 * times string, and remembers that string in originalTimes. It hands mTimes, a list of start/end
 * pairs in seconds from midnight, to the adapter. Tapping a row opens TimeSelectDialog, and its
 * callback checks the times and writes into mTimes. Save or back joins mTimes into
 * termTable.times, saves in the background, updates alarms, posts events and closes. A result from
 * the rule page replaces the rule and rebuilds the list in place.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Outline
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ArrayWheelAdapter
import com.calsavik.calendartime.DatabaseManager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.ImportEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogTermTwoHourSelectBinding
import com.calsavik.calendartime.databinding.FragmentTermClassTimeBinding
import com.calsavik.calendartime.ext.TapItemTouchListener
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.deepCopy
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.adapter.TermClassTimeAdapter
import com.calsavik.calendartime.ui.class_schedule.bean.TermTimeRuleBean
import com.calsavik.calendartime.ui.class_schedule.dao.CourseSubDao
import com.calsavik.calendartime.ui.class_schedule.dao.TermDao
import com.calsavik.calendartime.ui.class_schedule.model.CourseSubTable
import com.calsavik.calendartime.ui.class_schedule.model.TermTable
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.widget.timepicker.view.WheelView

/**
 * 学期课程时间设置
 */
class TermClassTimeFragment: BaseFragment(), View.OnClickListener{

    private lateinit var binding: FragmentTermClassTimeBinding
     /**
      * Holds the root view inflated in onCreateView, which is also what that method returns.
      */
     private var rootView12: View? = null
     /**
      * Kept so onDestroyView can detach the same listener from the RecyclerView that onViewCreated
      * attached it to.
      */
     private var touchListener: RecyclerView.OnItemTouchListener? = null
     /**
      * The term being edited, loaded by getTopTerm in onViewCreated; when that returns null the
      * page finishes before any other field is set.
      */
     var termTable: TermTable? = null
     /**
      * Shown as course length and rest time after dividing each by 60, so its values are in
      * seconds.
      */
     var timeRule : TermTimeRuleBean? =null
     var adapter : TermClassTimeAdapter? = null
     /**
      * Each pair is start and end in seconds from midnight, e.g. 8:00–8:45 is 28800 to 31500. The
      * adapter holds this same list, so it is changed in place, never reassigned after
      * onViewCreated.
      */
     lateinit var mTimes: MutableList<kotlin.Pair<Long,Long>>
     /**
      * The times string as it was on entry; onBackPressed compares it with the freshly joined
      * string to decide whether to ask about saving.
      */
     private var originalTimes: String? = null
    /**
     * Picks the status bar colour by night mode. The second argument is true only when a skin name
     * is set and it is not the cartoon skin.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        val color0 = if (AppConfig.isNightMode()) {
            ColorUtils.getColor(ZjzyApplication.appContext, R.color.bg_color_light)

        } else {

            ZjzyApplication.appContext.getColorInt(R.color.b1_bg_main)
        }
        setStatusBarColor(color0,SkinManager.getInstance().skinName.isNotEmpty()&&SkinManager.getInstance().skinName != AppConfig.SkinName.CARTOON.value)
        StatusBarHelper.isLightColor(containerActivity)
    }

    /**
     * Handles the rule page's answer. Only result code 1111 with a non-blank "rule" extra changes
     * anything; any other result leaves the page untouched.
     */
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode== 1111){
            if (termTable==null){
                return
            }
            var rule = data?.getStringExtra("rule")
            if (rule != null && !rule.isBlank()){
                termTable!!.timerule = rule
                // The background save gets the value returned by deepCopy rather than termTable
                // itself, while termTable is changed further on the UI thread below.
                val copy = deepCopy(termTable)
                ThreadUtils.runInBackground {
                    copy?.let {
                        DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java).saveTerm(it)
                    }
                }
                // Read after timerule is replaced so the label shows the new course length and
                // rest time.
                timeRule = termTable!!.termTimeRule
                //修改Timetable
                termTable?.executeTimeRule()
                //更新界面
                binding.mTimeRule.text= ZjzyApplication.appContext.getString(
                    R.string.text_course_duration_and_rest,"${timeRule?.courselength?.div(60)}","${timeRule?.resttime?.div(60)}")
                //更新列表
                val termTimes = termTable!!.termTimes
                // clear plus addAll keeps the list instance the adapter was built with, so
                // notifyDataSetChanged shows the rebuilt times.
                mTimes.clear()
                mTimes.addAll(termTimes)
                adapter?.notifyDataSetChanged()

            }
        }
    }

    /**
     * Joins mTimes into termTable.times first, as "start-end" pairs separated by commas, e.g.
     * "28800-31500,32100-34800". It prompts only when originalTimes is non-blank and differs from
     * that string; otherwise it leaves at once.
     */
    override fun onBackPressed() {
        // Same steps as the save button: save the term and update alarms off the UI thread, then
        // on the UI thread set result 1111, toast, post events, broadcast and finish.
        val saveCallback = {
            ThreadUtils.runInBackground {
                termTable?.let {
                    DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java).saveTerm(it)
                }
                DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java).updateAlarm()
                ThreadUtils.runOnUiThread {
                    setResultCode(1111)
                    AlertToast.showAnchoredToast(
                        ZjzyApplication.appContext.getString(
                            R.string.text_class_time_applied_timetable
                        ), binding.topBar.mBack, 500
                    )
                    EventBus.getDefault().post(ImportEvent("edit"))
                    // The schedule change event is posted only when the comma-separated month view
                    // filter contains the entry "9".
                    val filters = SpManager.monthViewFilter.split(",")
                    if (filters.contains("9")) {
                        val re = ScheduleChangedEvent()
                        re.action = "update"
                        EventBus.getDefault().post(re)
                    }
                    UpdateDataReceiver.sendUpdateBroadcast()
                    finishPage()
                }
            }
        }
        // Leaves without writing the term to the database. It still sets result 1111 and sends the
        // update broadcast, and termTable.times keeps the joined string in memory.
        val forceExitCallback = {
            setResultCode(1111)
            UpdateDataReceiver.sendUpdateBroadcast()
            finishPage()
        }
        termTable?.times = mTimes.joinToString(","){"${it.first}-${it.second}"}
        val currentTimes = termTable?.times
        // A null or blank originalTimes means no baseline, so no dialog is shown even if times
        // were edited.
        if (originalTimes!=null&&!originalTimes.isNullOrBlank()&&
            !originalTimes.equals(currentTimes)) {
            DialogUtils.showConfirmDialog(
                context,
                ZjzyApplication.appContext.getString(R.string.text_if_need_save_schedule_time),
                null,
                ZjzyApplication.appContext.getString(R.string.Save),
                ZjzyApplication.appContext.getString(R.string.text_cancel_and_back),
                { saveCallback() },
                { forceExitCallback() }
                ,false,null
            )
        }else{
            forceExitCallback()
        }
    }

    /**
     * Routes clicks from the rest time row and the save button, the two views registered with this
     * listener in onViewCreated.
     */
    override fun onClick(v: View?) {
        // Opens TermTimeRuleFragment with the current rule as JSON and the term's addTime; its
        // answer comes back through onActivityResult.
        if (v ==binding.mRestTime){
            val bundle = Bundle()
            val s = GsonUtils.toJson(timeRule!!)
            bundle.putString("termRule",s)
            bundle.putString("addTime",termTable!!.addTime)
            ContainerActivity.start(activity,TermTimeRuleFragment::class.java, bundle, 0, 2)
        }else if (v ==binding.mSave){
            // Serializes the edited pairs into termTable.times before the background save, in the
            // same format onBackPressed uses.
            termTable?.times = mTimes.joinToString(","){"${it.first}-${it.second}"}
            ThreadUtils.runInBackground{
                termTable?.let {
                    DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java).saveTerm(it)
                }
                DatabaseManager.getInstance().getDao(CourseSubDao::class.java, CourseSubTable::class.java).updateAlarm()
                ThreadUtils.runOnUiThread {
                    setResultCode(1111)
                    AlertToast.showAnchoredToast(
                        ZjzyApplication.appContext.getString(R.string.text_class_time_applied_timetable),
                        binding.topBar.mBack,500)
                    EventBus.getDefault().post(ImportEvent("edit"))
                    val filters = SpManager.monthViewFilter.split(",")
                    if(filters.contains("9")) {
                        val re= ScheduleChangedEvent()
                        re.action="update"
                        EventBus.getDefault().post(re)
                    }
                    UpdateDataReceiver.sendUpdateBroadcast()
                    finishPage()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTermClassTimeBinding.inflate(inflater,container,false)
        rootView12 = binding.root
        return rootView12
    }

    /**
     * Removes the tap listener added in onViewCreated before the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        touchListener?.let {
            binding.mContentMain.removeOnItemTouchListener(it)
        }
        touchListener = null
    }

    /**
     * Bottom sheet with four wheels: start hour, start minute, end hour, end minute. Minute wheels
     * count in 5-minute steps. Confirm only passes the indices to callback; the dialog stays open
     * until the caller dismisses it.
     */
    inner class TimeSelectDialog(val title:String): Dialog(requireContext(), R.style.commonDialog) {
        private lateinit var dialogBinding: DialogTermTwoHourSelectBinding
        /**
         * Receives wheel indices (start hour, start minute index, end hour, end minute index), not
         * seconds.
         */
        var callback:((Int, Int, Int, Int) -> Unit)?=null
        /**
         * Anchors the window to the bottom at full screen width before building the content and
         * wheels.
         */
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            dialogBinding = DialogTermTwoHourSelectBinding.inflate(layoutInflater)
            setContentView(dialogBinding.root)
            window?.setWindowAnimations(R.style.dialogAnim)
            window?.setGravity(Gravity.BOTTOM)
            var params = window?.getAttributes()
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            window?.setAttributes(params)
            initView()
            initWheels()
        }

        /**
         * Clears callback so confirm does nothing after dismissal and the lambda is dropped.
         */
        override fun dismiss() {
            callback=null
            super.dismiss()
        }

        /**
         * 根据开始时间把结束时间设为45分钟之后，最晚23:55
         */
        fun clampEndTime(){
            //第一个小时
            var oneHour = dialogBinding.oneHour.currentItem*3600
            //第一分钟
            var oneMin = dialogBinding.oneMinute.currentItem*300
            // Start plus 45 minutes in seconds. E.g. start 8:20 gives 28800+1200+2700 = 32700, so
            // h = 9 and min = 32700%3600/60/5 = 1, i.e. 9:05.
            val sumTime = oneHour+oneMin+45*60
            var h = sumTime/3600
            var min = sumTime%3600/60/5
            // Past midnight the end is held at 23:55 (index 11). E.g. start 23:30 gives 87300
            // seconds, h = 24, clamped to 23:55.
            if (h>23){
                h=23
                min=11
            }
            dialogBinding.twoHours.currentItem=h
            dialogBinding.twoMinus.currentItem=min
        }

        /**
         * show() comes first because the dialog's onCreate, which sets dialogBinding, runs on the
         * first show; setting wheels earlier would touch an uninitialized binding.
         */
        fun showWithValues(
            start0: Int,
            start1: Int,
            end0: Int,
            end1: Int,
            callBack: (Int, Int, Int, Int) -> Unit
        ){
            callback=callBack
            show()
            dialogBinding.oneHour?.currentItem=start0
            dialogBinding.oneMinute?.currentItem=start1
            dialogBinding.twoHours?.currentItem=end0
            dialogBinding.twoMinus?.currentItem=end1
        }

        /**
         * Cancel dismisses. Confirm sends the four current indices and leaves validation and
         * closing to the callback.
         */
        fun initView(){
            dialogBinding.mTermHourTitle.setText(title)
            ViewUtils.setImageTintRes(dialogBinding.courseTimeArrow,  R.color.e8)
            dialogBinding.bottomOpt.dialogBottomCancel.setOnClickListener{ dismiss() }
            dialogBinding.bottomOpt.dialogBottomConfirm.setOnClickListener{
                callback?.invoke(dialogBinding.oneHour.currentItem,dialogBinding.oneMinute.currentItem
                    ,dialogBinding.twoHours.currentItem,dialogBinding.twoMinus.currentItem)
            }
        }

        /**
         * Hour labels run 00–23 and minute labels 00, 05 … 55, so a minute index times 5 is the
         * minute. All four wheels are cyclic.
         */
        fun initWheels(){
            var dataHour = Array(24) {i-> if (i<10) "0$i" else "$i" }
            val dataMinute = Array(12){i->
                val min = i*5
                if (min<10) "0$min" else "$min"
            }
            dialogBinding.oneHour?.let {
                it.setCyclic(true)
                it.setAdapter(ArrayWheelAdapter(dataHour.toList()))
                it.setTextSize(23f)//字体大小
                it.setDividerType(WheelView.DividerType.NONE)
                it.setGravity(Gravity.CENTER)
                // Only the two start wheels call clampEndTime, so moving the start resets the end
                // to start plus 45 minutes, while moving the end leaves the start alone.
                it.setOnItemSelectedListener{index-> clampEndTime()}
            }
            dialogBinding.oneMinute?.let {
                it.setCyclic(true)
                it.setAdapter(ArrayWheelAdapter(dataMinute.toList()))
                it.setTextSize(23f)//字体大小

                it.setDividerType(WheelView.DividerType.NONE)
                it.setGravity(Gravity.CENTER)
                it.setOnItemSelectedListener{index-> clampEndTime()}
            }
            dialogBinding.twoHours?.let {
                it.setCyclic(true)
                it.setAdapter(ArrayWheelAdapter(dataHour.toList()))
                it.setTextSize(23f)//字体大小

                it.setDividerType(WheelView.DividerType.NONE)
                it.setGravity(Gravity.CENTER)
            }
            dialogBinding.twoMinus?.let {
                it.setCyclic(true)
                it.setAdapter(ArrayWheelAdapter(dataMinute.toList()))
                it.setTextSize(23f)//字体大小

                it.setDividerType(WheelView.DividerType.NONE)
                it.setGravity(Gravity.CENTER)
            }

        }

    }

    /**
     * Loads the top term and finishes the page if there is none; every later step relies on
     * termTable being non-null.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        termTable = DatabaseManager.getInstance().getDao(TermDao::class.java, TermTable::class.java).getTopTerm()
        if (termTable==null){
            finishPage()
            return
        }
        //初始化TermTime
        if (termTable!!.timerule.isNullOrEmpty()){
            // Stores the JSON of termTimeRule when no rule string is saved yet, so the term always
            // carries a rule string.
            termTable!!.timerule = GsonUtils.toJson(termTable!!.termTimeRule)
        }
        val timeString = termTable!!.times
        // A blank times string is built from termTimes so originalTimes has a baseline; without it
        // onBackPressed would never prompt.
        if(timeString.isNullOrBlank()){
            termTable!!.times=termTable!!.termTimes.joinToString(","){"${it.first}-${it.second}"}
        }
        originalTimes=termTable!!.times
        mTimes = termTable!!.termTimes
        timeRule = termTable!!.termTimeRule
        binding.topBar.mBack.setOnClickListener{onBackPressed()}
        binding.topBar.layout.setBackgroundResource(R.color.b1_bg_main)
        binding.topBar.mTitle.text = ZjzyApplication.appContext.getString(R.string.text_set_class_schdule_time)
        binding.mRestTime.setOnClickListener(this)
        binding.mTimeRule.text= ZjzyApplication.appContext.getString(
            R.string.text_course_duration_and_rest,"${timeRule?.courselength?.div(60)}","${timeRule?.resttime?.div(60)}")
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        ViewUtils.setButtonText(binding.mSave,getString(R.string.text_save_and_use))
        // A row tap opens a new TimeSelectDialog preset to that row's times.
        touchListener = TapItemTouchListener(binding.mContentMain).apply {
            itemClickListener = (object : TapItemTouchListener.OnItemClickListener {
                override fun onItemClick(position: Int, holder: RecyclerView.ViewHolder?) {
                    val timeSelectDialog = TimeSelectDialog(
                        ZjzyApplication.appContext.getString(R.string.text_choose_class_time)
                    )
                    //当前
                    val (currentSet0, currentSet1, currentSet2, currentSet3) = if (position < mTimes.size) {
                        val hour0 = (mTimes[position].first / 3600).toInt()
                        val min0 = ((mTimes[position].first % 3600 / 60) / 5).toInt()
                        val hour1 = (mTimes[position].second / 3600).toInt()
                        val min1 = ((mTimes[position].second % 3600 / 60) / 5).toInt()
                        listOf(hour0, min0, hour1, min1)
                    } else listOf(0, 0, 0, 0)


                    timeSelectDialog.showWithValues(
                        currentSet0, currentSet1, currentSet2, currentSet3,
                        { hour0, min0, hour1, min1 ->
                            //时间间隔
                            val duration =
                                (hour1 * 60 * 60 + min1 * 5 * 60) - (hour0 * 60 * 60 + min0 * 5 * 60)
                            // Duration is in seconds. It must be positive and at most 7200 (two
                            // hours); e.g. 8:00–10:05 gives 7500 and is rejected with a toast,
                            // keeping the dialog open.
                            if (duration <= 0) {
                                AlertToast.showAnchoredToast(
                                    ZjzyApplication.appContext.getString(R.string.text_end_time_be_longer_start_time),
                                    binding.topBar.mBack,
                                    500
                                )
                            } else if (duration > 7200) {
                                AlertToast.showAnchoredToast(
                                    ZjzyApplication.appContext.getString(R.string.text_class_time_duraiton_limit),
                                    binding.topBar.mBack,
                                    500
                                )
                            } else {
                                //统计
                                Analytics.onEvent("Classsingletime")
                                //关闭弹框
                                timeSelectDialog.dismiss()
                                //修改内存中数据
                                while (mTimes.size <= position) mTimes.add(0L to 0L)
                                // The loop above pads mTimes with 0–0 pairs so the position
                                // exists. The pair is stored in seconds, e.g. hour 9, minute index
                                // 1 becomes 32700.
                                mTimes[position] = hour0 * 3600L + min0 * 5 * 60 to hour1 * 3600L + min1 * 5 * 60
                                //刷新该项
                                adapter?.notifyItemChanged(position)
                            }
                        })
                }
            })
        }
        binding.mContentMain.layoutManager = layoutManager
        // Rounds only the top two corners with a 10dp radius. clipToOutline below makes the list
        // content clip to this shape.
        val radius = ScreenUtils.dpToPx(10f).toFloat()
        binding.mContentMain.outlineProvider= object: ViewOutlineProvider(){
            override fun getOutline(view: View?, outline: Outline?) {
                view?.let {
                    val path = Path()
                    // The eight values are x/y radius pairs for top-left, top-right, bottom-right
                    // and bottom-left, so only the first two corners are rounded.
                    val radii =floatArrayOf(radius,radius,radius,radius,0f,0f,0f,0f)//上半部分设置圆角
                    path.addRoundRect(
                        RectF(0f, 0f, it.width.toFloat(), it.height.toFloat()),
                        radii,
                        Path.Direction.CW
                    )
                    outline?.setConvexPath(path)
                }
            }

        }
        binding.mContentMain.clipToOutline=true
        // The adapter gets the same mTimes list the dialog callback and onActivityResult change,
        // along with the term's class count.
        adapter = TermClassTimeAdapter(mTimes,termTable!!.classNum!!)
        binding.mContentMain.adapter = adapter
        binding.mContentMain.addOnItemTouchListener(touchListener as RecyclerView.SimpleOnItemTouchListener)
        binding.mSave.setOnClickListener(this)
        applyTitleColor()
    }

    /**
     * Re-tints the back arrow and the rest time arrow on top of the base class's title colouring.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.tintImageView(binding.topBar.mBack, R.color.a2_font_main)
        ViewUtils.setImageTintRes(binding.mRestTimeArrow, R.color.e8)
    }

}
