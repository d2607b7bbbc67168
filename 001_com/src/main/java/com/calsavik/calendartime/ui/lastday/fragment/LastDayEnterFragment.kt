/*
 * Builds the screen that creates or edits one anniversary record. It reads an optional model from
 * the "bean" argument, copies its fields into the fragment's own state and shows them through
 * refreshViews. The date, repeat and reminder pickers write back into that state. The save button
 * and the add-to-widget button both go through saveInput, which writes to the database on a
 * background thread and then returns to the main thread to post events and either close the page
 * or pass the saved addTime to a callback. The widget path then checks a quota, the widget
 * permission state and pin support before asking the launcher to pin a widget. onViewCreated must
 * run before any click handler, because it assigns mDao and makes sure model is non-null.
 */
package com.calsavik.calendartime.ui.lastday.fragment

import com.calsavik.calendartime.widget.timepicker.view.TimePickerView
import com.calsavik.calendartime.widget.timepicker.view.TimePickerBuilder
import com.calsavik.calendartime.PermissionHelper3
import android.app.Activity
import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.calsavik.calendartime.AddTipType
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ControlCenterUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DateCalculator
import com.calsavik.calendartime.DateFormatter
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.LastDayEvent
import com.calsavik.calendartime.LastDayDateFormatter
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RemindDialog
import com.calsavik.calendartime.RemindTimeCallback
import com.calsavik.calendartime.RepeatPickerDialog
import com.calsavik.calendartime.ScheduleEvent
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.TextDialog
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.VipManager
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.WidgetPermissionUtils
import com.calsavik.calendartime.VipPopupSource
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.desktop_widget.dialog.GuideWidgetDialog
import com.calsavik.calendartime.databinding.FragmentLastEnterBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.component.utils.HyperLibUtils
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.SpUtils
import java.util.Date
import java.util.Locale

//纪念日新建、编辑页面
class LastDayEnterFragment : BaseFragment(),View.OnClickListener{

    /**
     * Null until onViewCreated, and never null after it, because a fresh LastDayModel is created
     * when no argument is passed. saveInput and the delete handler depend on that through !!.
     */
    var model: LastDayModel? = null
    private var remindDialog: RemindDialog? = null
    /**
     * Epoch millis of the chosen date. It starts at the current time and keeps that value when the
     * stored date cannot be parsed.
     */
    private var lastDayDate: Long = System.currentTimeMillis()
     var remindTypeString = "当天"
    private var remindTime = "09:00"
    /**
     * 1 means the reminder is on. refreshViews shows the reminder text only for 1 and otherwise
     * shows text_no_remind.
     */
    private var remind = 1

    private var title = ""

    /**
     * Compared against the DateCalculator repeat constants in refreshViews. Any value matching
     * none of them is shown as "no repeat".
     */
    private var repeatType = DateCalculator.repeatNone()
    private var lunar = false
    /**
     * Stays true until onViewCreated finds a model to edit. It gates the create analytics event
     * and the control-center hide/show of the delete block.
     */
    var creating = true
    /**
     * Set from a background thread in onResume once user info exists, then passed to the VIP
     * prompt on the widget path.
     */
    private var adShown =false

    private var binding: FragmentLastEnterBinding? = null

    /**
     * Mirrors the top switch as 1 or 0. Saving with 1 first clears isTop on every stored record,
     * so only one record stays pinned.
     */
    private var top = 0

    /**
     * Assigned in onViewCreated. saveLastDay reads it, so a save that starts before the view
     * exists would fail with an uninitialized-property error.
     */
    lateinit var mDao: LastDayDao

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLastEnterBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that later callbacks, which all reach views through binding?., find null and
        // skip their view updates.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The user-info lookup runs off the main thread, so adShown may still be false if the
        // widget prompt appears right after resume.
        ThreadUtils.runInBackground {
            if (UserSessionHelper.getUserInfo()!=null){
                adShown = true
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDao = DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java) as LastDayDao

        // Present only in edit mode. Its absence is what leaves creating true.
        model = arguments?.getSerializable("bean") as LastDayModel?
        //默认提醒类型与默认时间的纪念日，提醒类型改为当天
        model?.let { lastDayModel ->
            val defaultNoRemind = arrayOf("day", "その日")
            val defaultTimeArr = arrayOf(-28800000L, -28799000L, -28798000L, -28797000L)
            // When the stored reminder type is "day" or "その日" and addTime is one of the listed
            // values, the type is rewritten to "当天". The row is then updated, matched through a
            // where-model that holds only addTime.
            if (lastDayModel.remindTypeString in defaultNoRemind && lastDayModel.addTime in defaultTimeArr){
                model!!.remindTypeString = "当天"
                val whereModel  = LastDayModel()
                whereModel.addTime = lastDayModel.addTime
                val lastDayDao: LastDayDao = DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java) as LastDayDao
                // This update runs on the calling (main) thread, while normal saves go through
                // ThreadUtils.runInBackground.
                lastDayDao.update(model!!, whereModel)
            }
        }
        binding?.delLastDay?.let { ViewUtils.setIconText(it, getString(R.string.text_del_lastday),R.mipmap.icon_add_delete) }
        binding?.titleLayout?.mRightGuide?.visibility = View.VISIBLE
        binding?.titleLayout?.mRightEditData?.visibility = View.GONE

        binding?.titleLayout?.mRightGuide?.setText(R.string.Save)
        binding?.dateChoose?.setOnClickListener(this)
        // 重复类型
        binding?.repeatChoose?.setOnClickListener(this)
        // 提醒时间
        binding?.remindChoose?.setOnClickListener(this)
        // 标题右侧保存
        binding?.titleLayout?.mRightGuide?.setOnClickListener(this)
        binding?.titleLayout?.mBack?.setOnClickListener(this)
        // 删除当前纪念日
        binding?.delLastDay?.setOnClickListener(this)
        // 添加到桌面
        binding?.add2Widget?.setOnClickListener(this)

        binding?.titleLayout?.mTitle?.setText(R.string.text_diarytitle_create)

        // 初始化置顶开关样式
        binding?.switchTop?.let { ViewUtils.applySwitchStyle(it, requireContext()) }

        if (!AppConfig.isDefaultSkin()) {
            binding?.titleLayout?.root?.setBackgroundColor(ColorUtils.getColor(ZjzyApplication.appContext(), R.color.b1_bg_main))
        }

        model?.let { model ->
            creating = false
            binding?.titleLayout?.mTitle?.text = ZjzyApplication.appContext().getString(R.string.text_edit_lastday)
            lunar = model.isLunar?.toInt() == 1
            try {
                // The stored date is a "yyyy-MM-dd" string. A null date trips the !!, and a failed
                // parse lands in the catch; in both cases lastDayDate keeps the current time.
                var date = TimeUtils.parseTimeMillis(model.lastDayDate!!, "yyyy-MM-dd")
                lastDayDate = date!!
            } catch (e: Exception) {
                // 日期解析失败时保留当前时间
            }

            if (model.remindTypeString != null) {
                remindTypeString = model.remindTypeString as String
            }
            if (model.remindTime != null) {
                remindTime = model.remindTime as String
            }
            // Missing flags fall back to reminder on, repeat type 2003 and not pinned.
            remind = model.isRemind?.toInt() ?: 1
            title = model.lastDayTitle ?: ""
            repeatType = model.repeatType?.toInt() ?: 2003

            binding?.delLastDay?.visibility = View.VISIBLE

            top = model.isTop?.toInt() ?: 0
            // The checked-change listener is attached only further down, so this initial
            // setChecked does not play the sound.
            binding?.switchTop?.setChecked(top == 1)

            // 显示删除排期
            binding?.llScheduleDelete?.let { ViewUtils.visible(it) }
            // 编辑时显示添加到桌面
            binding?.add2Widget?.let { ViewUtils.visible(it) }
        }

        // From here on model is never null, whether the page is creating or editing.
        if (model == null) {
            model = LastDayModel()
        }

        // 置顶
        binding?.switchTop?.setOnCheckedChangeListener { _, isChecked ->
            top = if(isChecked) 1 else 0
            if (isChecked){
                SoundPlayer.play()
            }
        }

        // The save button starts disabled and grey. Only the title watcher enables it, once the
        // trimmed title is non-empty. In edit mode, refreshViews sets the stored title, which
        // fires the watcher and enables the button straight away.
        binding?.titleLayout?.mRightGuide?.isEnabled = false
        binding?.titleLayout?.mRightGuide?.let { ViewUtils.setTextColorRes(it, R.color.a4_font_secondary) }

        binding?.lastDayTitle?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var isEnable = false
                if (s != null && s.trim().isNotEmpty()){
                    isEnable = true
                }
                binding?.titleLayout?.mRightGuide?.isEnabled = isEnable
                binding?.titleLayout?.mRightGuide?.let {
                    val resId = if(it.isEnabled) R.color.a1_theme_main else R.color.a4_font_secondary
                    ViewUtils.setTextColorRes(it, resId)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Over 50 characters, a toast is shown and the text is cut to its first 50, with the
            // cursor at the end. For example, pasting 60 characters keeps characters 0 to 49. The
            // setText call re-enters this watcher with length 50, which passes the check, so the
            // cut does not repeat.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    var count = s.length
                    if (count > 50) {
                        val tempString = ZjzyApplication.appContext().getString(R.string.last_day_title_maxlenght)
                        AlertToast.show(tempString,binding?.lastDayTitle!!,Toast.LENGTH_SHORT)
                        binding?.lastDayTitle?.setText(s.subSequence(0,50))
                        binding?.lastDayTitle?.setSelection(50)
                    }
                }
            }
        })

        refreshViews()
        applyTitleColor()


        // Only in edit mode, the delete block is hidden while the control center is shown. It
        // reappears 200 ms after the control center hides. The delayed call uses binding?., so it
        // does nothing if the view is gone by then.
        ControlCenterUtils.registerListener(containerActivity,object : ControlCenterUtils.Listener{
            override fun onHeightChanged(statusCode: Int) {

            }

            override fun onShown() {
                if (!creating) {
                    binding?.llScheduleDelete?.let { ViewUtils.gone(it) }
                }
            }

            override fun onHidden() {
                if (!creating){
                    ThreadUtils.postDelayed({
                        binding?.llScheduleDelete?.let { ViewUtils.visible(it) }
                    },200L)
                }
            }
        })
    }

    /**
     * Tints the title icons and the row icons. Entries missing from the binding are skipped
     * through the null check.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        binding?.titleLayout?.mRightEditData?.let { ViewUtils.tintIcon(it, R.color.a2_font_main) }
        binding?.titleLayout?.mBack?.let { ViewUtils.tintIcon(it, R.color.a2_font_main) }
        arrayOf(binding?.chooseTimeImg,
            binding?.repeatImg,
            binding?.remindImg,
            binding?.add2WidgetImg
        ).forEach { imageView ->
            imageView?.let { ViewUtils.tintImage(it, R.color.e8) }

        }
    }

    /**
     * Sets the status bar colour once the fragment is attached to its container activity, then
     * applies StatusBarHelper's own setup.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        containerActivity?.let {
            // The boolean passed with the status bar colour (dark status bar icons) is false for a night skin.
            val remindTimeIsDay = !AppConfig.isNightMode()
            it.setStatusBarColorResource(R.color.b1_bg_main, remindTimeIsDay)
        }

        StatusBarHelper.setStatusBar(containerActivity)
    }

    /**
     * Picks the branch by comparing the clicked view with the binding's views.
     */
    override fun onClick(v: View?) {
        when(v){
            //添加到桌面
            binding?.add2Widget->{
                // Saves without closing the page. The callback then gets the saved addTime, or -1L
                // when the row count was not positive. It runs after a background save, so it
                // first checks that the fragment is still alive.
                saveInput(false) {savedId->
                    if (!ActivityStateUtil.isFragmentAlive(this@LastDayEnterFragment)) return@saveInput
                    var lastDayToShow = binding?.lastDayTitle?.text.toString()
                    // Uses the same fallback title that saveInput stores for an empty title, so
                    // the dialog and the saved record agree.
                    if (lastDayToShow.isEmpty()) {
                        lastDayToShow = ZjzyApplication.appContext().getString(R.string.text_one_day)
                    }
                    if (savedId != -1L){
                        activity?.let { TextDialog(it,lastDayToShow) }?.apply {
                            show()
                            setOnWidgetTypePickedListener(object : TextDialog.OnWidgetTypePicked {
                                override fun onWidgetTypePicked(type: Class<*>) {
                                    // When the quota is used up, the VIP prompt opens with source
                                    // WIDGET_ALL instead of adding the widget.
                                    if (!hasWidgetQuota()) {
                                        UserSessionHelper.canUseVipFeature(
                                            requireActivity(),
                                            childFragmentManager,
                                            VipPopupSource.WIDGET_ALL,
                                            adShown,
                                            true,
                                        )
                                    } else {
                                        addWidgetWithClass(type,savedId)
                                    }
                                }

                            })
                        }
                    }else{
                        containerActivity?.window?.decorView?.let {
                            AlertToast.show(ZjzyApplication.appContext().getString(R.string.save_failed),it, Toast.LENGTH_SHORT)
                        }
                    }
                }
            }
            binding?.delLastDay->{
                // Deletion is offered only when the model has an addTime. The delete runs in the
                // background while finishPage is called right away, without waiting for it.
                model?.addTime?.let {
                    DialogUtils.showDeleteConfirmDialog(requireActivity(),object :DialogUtils.ConfirmCallback2{
                        override fun onConfirm() {
                            val lastDayDao: LastDayDao = DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java) as LastDayDao
                            ThreadUtils.runInBackground {
                                lastDayDao.deleteLastDay(model!!.addTime!!)
                            }
                            finishPage()

                        }

                        override fun onCancel() {

                        }

                    })

                }

            }
            binding?.titleLayout?.mBack->{
                finishPage()
            }
            binding?.titleLayout?.mRightGuide->{

                // Logged on the tap in create mode, before the save has run.
                if (creating) {
                    Analytics.onEvent("Countdown_CreateClick", "纪念日-成功创建纪念日")
                }
                // If containerActivity is null, the !! throws before saveInput, and the empty
                // catch leaves the page open and unsaved. Passing true means the page closes after
                // saving and the callback is not used.
                try {
                    HyperLibUtils.hideSoftInput(containerActivity!!)

                    saveInput(true){}
                } catch (e: Exception) {
                }
            }
            binding?.dateChoose->{
                // A new picker is built on each tap and seeded with the current date. Its result
                // comes back through onDateTimeChanged.
                var mPicker: TimePickerView? = createTimePicker()
                mPicker?.refreshWheel()
                mPicker?.setDate(lastDayDate)
                mPicker?.show()
            }

            binding?.repeatChoose->{
                 activity?.let { RepeatPickerDialog(it, repeatType) }?.apply {
                     setOnRepeatSelectListener(object : RepeatPickerDialog.OnRepeatSelectListener {
                         override fun onRepeatSelected(which: Int, repeatString: String) {

                             repeatType = which

                             // The "每" prefix is added only for a repeating type when the device
                             // language is Chinese. Otherwise the dialog's label is shown as
                             // given.
                             if (repeatType != DateCalculator.repeatNone() && Locale.getDefault()
                                     .getLanguage() == Locale.CHINA.getLanguage()
                             ) {
                                 binding?.repeatText?.text = "每" + repeatString
                             } else {
                                 binding?.repeatText?.text = repeatString
                             }
                         }

                     })

                     show()
                 }

            }
            binding?.remindChoose->{
                showRemindDialog()
            }
        }
    }

    /**
     * A permission state of -1 shows a dialog that links to app settings and stops. Otherwise, on
     * API 26+ with pin support, the addTime is recorded, a pin request is made and the result is
     * checked 400 ms later. Without pin support, a guide dialog explains how to add a widget
     * manually.
     */
    fun addWidgetWithClass(className:Class<*>,addTime:Long) {
        val appWidgetManager = AppWidgetManager.getInstance(requireActivity())
        val permissionState = WidgetPermissionUtils.getPermissionState(activity)
        if (permissionState == -1) {
            AlertDialog.Builder(requireActivity())
                .setTitle(ZjzyApplication.appContext().getString(R.string.Tips))
                .setMessage(ZjzyApplication.appContext().getString(R.string.add_functionality_to_desktop))
                .setPositiveButton(ZjzyApplication.appContext().getString(R.string.go_to_settings)) { dialog, _ ->
                    PermissionHelper3.openAppSettings(activity)
                    dialog.dismiss()
                }
                .setNegativeButton(ZjzyApplication.appContext().getString(R.string.Cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireActivity() != null && appWidgetManager.isRequestPinAppWidgetSupported) {
            // Recorded before the pin request, so it is set even if requestPinAppWidget throws.
            SpManager.setAawitAdd2WidgetLastDayAddTime(addTime)
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                try {
                    appWidgetManager.requestPinAppWidget(ComponentName(requireActivity(), className), null, null)
                } catch (e: Exception) {
                }
                // 延迟检查组件是否已添加到桌面
                ThreadUtils.postDelayed({
                    val containerActivity = containerActivity
                    // getAppWidgetIds returns every placed widget of this provider class, not only
                    // the one just requested. Any existing instance therefore counts as added.
                    val appWidgetIds = appWidgetManager.getAppWidgetIds(containerActivity?.let { ComponentName(it, className) })
                    if (appWidgetIds.isNotEmpty()) {
                        showAddWidgetDialog(view = view, addTime = addTime)
                    } else if (permissionState == 2) {
                        showAddWidgetDialog("", null, addTime)
                    }
                }, 400L)
            }
        } else {
            var mGuideDialog: GuideWidgetDialog? = activity?.let { GuideWidgetDialog(it) }
            mGuideDialog?.showWithButtonText(false)
            mGuideDialog?.setOnDismissListener { mGuideDialog = null }
        }
    }

    //是否还能添加桌面组件
    fun hasWidgetQuota(): Boolean {
        // Returns true when the VIP sources include WIDGET_ALL. Otherwise it compares the count
        // stored under "theWidgetNum" (default 0) with the limit stored under
        // "key_b_widgettest_num". For example, a count of 2 with a limit of 3 allows another
        // widget, while 3 with 3 does not.
        val widgetNum = SpUtils.get("theWidgetNum", 0) as Int
        return if (VipManager.getVipSources().contains(VipPopupSource.WIDGET_ALL)) true
        else widgetNum < SpManager.getCommonInt(
            "key_b_widgettest_num"
        )
    }


    /**
     * Copies the fragment state into model on the calling thread, then writes it in the
     * background. The date is stored as "yyyy-MM-dd", so the time of day in lastDayDate is
     * dropped. method is called only when finishPage is false.
     */
    fun saveInput(finishPage: Boolean = true, method: (addTime: Long) -> Unit) {
        title = binding?.lastDayTitle?.text.toString()
        model!!.remindTime = remindTime
        model!!.repeatType = repeatType
        model!!.isRemind= remind
        model!!.remindTypeString = remindTypeString
        model!!.lastDayTitle = if (title.isEmpty()) ZjzyApplication.appContext().getString(R.string.text_one_day) else title
        model!!.lastDayDate = TimeUtils.formatTime(lastDayDate, "yyyy-MM-dd")
        model!!.isLunar = if(lunar) 1 else 0
        // 置顶
        model!!.isTop = top

        ThreadUtils.runInBackground {
            saveLastDay(finishPage, method)
        }
    }

        /**
         * Runs on a background thread. Everything that touches views or the container is posted
         * back to the UI thread.
         */
        private fun saveLastDay(finishPage: Boolean, method: (addTime: Long) -> Unit) {
            // 只有一个纪念日可以置顶
            if (top == 1) {
                // Every record is saved with isTop 0, including the one being edited if it is
                // already stored. Saving model afterwards with isTop 1 leaves it as the only
                // pinned record.
                val allLastDayModelList = mDao.getAllSortedByAddTime()
                allLastDayModelList?.forEach {
                    it.isTop = 0
                    mDao.saveLastDay(it)
                }
            }
            // re.second (the addTime) is handed to the callback as the saved id and re.first (the
            // row count) is checked for a positive count; a count of zero or less reports -1L,
            // which the widget path treats as a failed save.
            val re = mDao.saveLastDay(model!!)
            // Runs on the UI thread whatever the outcome of the save. The analytics event and
            // calendar sync fire even when re.first is not positive.
            ThreadUtils.runOnUiThread {
                Analytics.onEvent("AddCountdownDays")
                containerActivity?.enableLocalCalendarSync()
                // Asks other screens to refresh their schedule only while the "month_anniversary"
                // flag reads true.
                if (SpManager.getCommonBoolTrue("month_anniversary")) {
                    val scheduleEvent = ScheduleEvent()
                    scheduleEvent.type = "add"
                    EventBus.getDefault().post(scheduleEvent)
                }
                // The closing path posts a LastDayEvent of type "firstCreate", carrying whether
                // the reminder is on, for edits as well as new records. It then closes the page
                // without calling method.
                if (finishPage) {
                    EventBus.getDefault().post(
                        LastDayEvent(
                            remind = model?.isRemind == 1
                        ).apply {
                            setType(
                                "firstCreate"
                            )
                        }
                    )
                    finishPage()
                } else {
                    if ((re.first ?: 0L) > 0) {
                        method(re.second as Long)
                    } else {
                        method(-1L)
                    }
                }
            }
        }

    /**
     * Rebuilds the title, date, repeat and reminder rows from the fragment fields. The date uses
     * the lunar setting, and the reminder time is formatted for the 12- or 24-hour preference.
     */
    private fun refreshViews() {
        //日期相关
        val dateExt =
            LastDayDateFormatter.format(
            lastDayDate,
            lunar,
            false
        )

        binding?.lastDayTitle?.setText(title)
        binding?.chooseTime?.setText(dateExt)
        val repeatText: String = if (repeatType == DateCalculator.repeatNone()) {
            ZjzyApplication.appContext().getString(R.string.text_no_repeat)
        } else if (repeatType == DateCalculator.repeatMonthly()) {
            ZjzyApplication.appContext()
                .getString(R.string.text_repeat_every_month)
        } else if (repeatType == DateCalculator.repeatYearly()) {
            ZjzyApplication.appContext()
                .getString(R.string.text_repeat_every_year)
        } else if (repeatType == DateCalculator.repeatWeekly()) {
            ZjzyApplication.appContext()
                .getString(R.string.text_repeat_every_week)
        } else {
            ZjzyApplication.appContext().getString(R.string.text_no_repeat)
        }
        binding?.repeatText?.text = repeatText
        if (remind == 1) {
            binding?.remindText?.setText(
                DateFormatter.getAllDayRemindText(
                    remindTypeString,
                    TimeUtils.formatTimeText(
                        remindTime,
                        ZjzyApplication.isHour12
                    )
                )
            )
        } else {
            binding?.remindText?.text = ZjzyApplication.appContext().getString(R.string.text_no_remind)
        }

    }

    /**
     * Returns early if the fragment is no longer alive. The dialog opens with the current reminder
     * type and time, and its callback writes the choice back into the fragment fields, where the
     * next saveInput picks it up.
     */
    fun showRemindDialog() {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        remindDialog = RemindDialog(
            context as Activity, "",
            remindTypeString, true, remindTime
        ).apply {
            setCallBack(object : RemindTimeCallback {
                override fun onRemindSelected(
                    showString: String,
                    remindTypeString: String,
                    remindTime: String,
                    remind: Int
                ) {
                    // A label containing "无" is shown as the localized no-reminder text instead of
                    // the dialog's own string.
                    if (showString.contains("无")) {
                        binding?.remindText?.text = ZjzyApplication.appContext().getString(R.string.text_no_remind)
                    } else {
                        binding?.remindText?.text = showString
                    }
                    this@LastDayEnterFragment.remindTypeString = remindTypeString
                    this@LastDayEnterFragment.remindTime = remindTime
                    this@LastDayEnterFragment.remind = remind
                }
            })
        }

        remindDialog?.show()
    }

    /**
     * Logs the analytics event, then shows the add-widget tip. Confirming it opens the
     * first-widget dialog.
     */
    fun showAddWidgetDialog(text: String = "", view: View?, addTime: Long) {
        Analytics.onEvent("AddWidgetFromPage", "纪念日详情页")
        DialogUtils.showAddWidgetTip(activity, text, object : DialogUtils.AddWidgetCallback {
            override fun onAdd(dialog: Dialog) {
                WidgetDataManager.showWidgetDialog(
                    requireActivity(),
                    ZjzyApplication.appContext().getString(R.string.text_add_first_widget),
                    AddTipType.other
                )
            }
        })
    }

    /**
     * The wheels are cyclic and start in lunar mode when the record is lunar. Only the date-select
     * listener changes state; the other three handlers have empty bodies.
     */
    fun createTimePicker(): TimePickerView? {
        return TimePickerBuilder(getContext(), { date: Date, v: View ->
            onDatePickerSelect(
                date,
                v
            )
        })
            .setTimeSelectChangeListener { date: Date -> onDatePickerDismiss(date) }
            .setSubmitColor(ColorUtils.getColor(context, R.color.a1_theme_main))
            .setDateSelectListener(
                { date, isLunarChecked, isSecondFlag ->
                    onDateTimeChanged(date, isLunarChecked, isSecondFlag)
                })
            .isCyclic(true)
            .setLabelVisible(true)
            .setIgnoreYear(false)
            .setOutSideCancelable(true)
            .isCenterLabel(true)
            .setDrawable(false)
            .setLunar(lunar)
            .addOnCancelClickListener({ view ->
                onPickerViewClick(
                    view
                )
            })
            .build()

    }

    private fun onPickerViewClick(v: View) {

    }

    private fun onDatePickerDismiss(date: Date) {
    }

    private  fun onDatePickerSelect(date: Date, v: View) {
    }

    /**
     * @param date           选择日期时间
     * @param isLunarChecked 是否选中农历
     */
    private fun onDateTimeChanged(
        date: Date, isLunarChecked: Boolean?, isSecondFlag: Boolean?
    ) {
        // The picker's lunar toggle replaces the lunar flag, so switching calendar in the picker
        // changes both the displayed date and the isLunar value that the next save stores.
        lunar = isLunarChecked!!
        lastDayDate = date.time
        binding?.chooseTime?.text = LastDayDateFormatter.format(lastDayDate,lunar,false)
    }

}
