/*
 * Shows a hub page with four sections: up to three birthdays, today's first diary entry, up to
 * three countdown days, and pomodoro totals. onCreateView inflates the binding and fetches the
 * DAOs. onViewCreated wires the clicks and starts a load, and onResume loads again. loadData runs
 * every query on a background thread, then posts the results to the UI thread, where updateUi
 * rebuilds each section only if the view still exists. Taps open other fragments or a deep link,
 * and each tap logs an Analytics event.
 */
package com.calsavik.calendartime.ui.main.fragment

import com.calsavik.calendartime.PomodoroManager
import com.calsavik.calendartime.ScheduleRepeatUtil
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DateCalculator
import com.calsavik.calendartime.DateUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DiaryEditManager
import com.calsavik.calendartime.LunarCalendar2
import com.calsavik.calendartime.LunarDateFormatter2
import com.calsavik.calendartime.LastDayDateFormatter
import com.calsavik.calendartime.PomodoroController
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentMoreappMainBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.CreateDiaryFragment
import com.calsavik.calendartime.ui.diary.component.edit.model.neo.HyperEditDataNew
import com.calsavik.calendartime.ui.diary.dao.DiaryDao
import com.calsavik.calendartime.ui.diary.model.DiaryContentModel
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.lastday.fragment.LastDayEnterFragment
import com.calsavik.calendartime.ui.lastday.fragment.NoteLastDayMainFragment
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroLogDao
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroLogModel
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.BirthEnterFragment
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.utils.ActivityStateUtil

import java.util.Date
import java.util.concurrent.Future

import org.joda.time.DateTime

class MoreAppFragment : BaseFragment(), View.OnClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView; all UI code reaches it through
     * getBinding.
     */
    private var binding: FragmentMoreappMainBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so background results must check
     * the nullable binding field before touching views.
     */
    val getBinding : FragmentMoreappMainBinding get() {return binding!!}
    /**
     * The most recent background load, kept so that a new load can cancel one still pending.
     */
    private var refreshTask: Future<*>? = null
    private var birthScheduleDao: BirthScheduleDao? = null
    private var diaryDao: DiaryDao? = null
    private var lastDayDao: LastDayDao? = null

    /**
     * Sets the status bar colour when the fragment is attached to its container, before any view
     * exists.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor( R.color.b1_bg_main)
        StatusBarHelper.init(containerActivity)
    }

    /**
     * Matches the clicked view by identity against the bound views; a view not listed here is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            getBinding.mBack  -> {
                finishPage()
            }
            getBinding.lastdayLayout->{
                ContainerActivity.launchFragmentWithFlags(activity,NoteLastDayMainFragment::class.java, null, 2)
                Analytics.onEvent("应用页","点击倒计时")

            }
            getBinding.diaryLayout-> {
                ContainerActivity.launchFragmentWithFlags(activity,NoteDiaryMainFragment::class.java, null, 2)
                Analytics.onEvent("应用页","点击日记")
            }
            getBinding.birthdayLayout->{
                ContainerActivity.launchFragmentWithFlags(activity,NoteBirthdayMainFragment::class.java, null, 2)
                Analytics.onEvent("应用页","点击生日")
            }
            getBinding.pomodoroLayout->{
                // A non-null addTime on the controller's current model means a pomodoro is in
                // progress, so its page is reopened instead of the list page.
                val pomId  = PomodoroManager.pomodoroController?.currentModel?.addTime
                if (pomId != null){
                    PomodoroManager.openPomodoroPage(pomId, false, requireActivity())
                }else{
                    ContainerActivity.launchFragmentWithFlags(activity,NotePomodoroFragment::class.java, null, 2)
                }
                Analytics.onEvent("应用页","点击番茄钟")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMoreappMainBinding.inflate(inflater, container, false)
        // The DAOs are fetched each time the view is created and are read only by the background
        // loader, which uses safe calls; a null DAO yields null lists and so the empty states.
        birthScheduleDao =
            DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
        diaryDao =
            DatabaseManager.getInstance().getDao(DiaryDao::class.java, DiaryContentModel::class.java)
        lastDayDao =
            DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java)
        return getBinding.root
    }

    /**
     * Clearing binding here is what lets the UI-thread callback in loadDataInBackground detect a
     * destroyed view and skip the update.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    /**
     * This load and the onResume load that follows overlap; loadData cancels the first if it has
     * not already been cancelled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        loadData()
    }

    /**
     * Re-tints the back icon and the four section arrows; it is also called at the end of
     * initViews.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setIconColor(getBinding.mBack, R.color.a2_font_main)
        ViewUtils.setIconTint(getBinding.lastdayRight, R.color.e8)
        ViewUtils.setIconTint(getBinding.birthdayRight, R.color.e8)
        ViewUtils.setIconTint(getBinding.diaryRight, R.color.e8)
        ViewUtils.setIconTint(getBinding.pomodoroRight, R.color.e8)
    }

    private fun initViews() {
        getBinding.diaryLayout.setOnClickListener(this)
        getBinding.pomodoroLayout.setOnClickListener(this)
        getBinding.birthdayLayout.setOnClickListener(this)
        getBinding.lastdayLayout.setOnClickListener(this)
        getBinding.mBack.setOnClickListener(this)

        // Two skins get special title backgrounds: a plain colour for one and a drawable for the
        // other. Any other skin leaves the layout's default.
        if (SkinManager.getInstance().skinName == "christmas.skin") {
            getBinding.titleLayout?.setBackgroundColor(
                ColorUtils.getColor(
                    requireContext(),
                    R.color.b1_bg_main
                )
            )
        }else if(SkinManager.getInstance().skinName == "new_year.skin"){
            getBinding.titleLayout?.setBackgroundResource(
                R.drawable.title_drawable
            )
        }

        applyTitleColor()
    }

    private fun loadData() {
        // Interrupts the previous load if it is still live, so only the newest task normally posts
        // results.
        if (refreshTask?.isCancelled == false) refreshTask?.cancel(true)
        refreshTask = ThreadUtils.runInBackground(::loadDataInBackground)
    }

    private fun loadDataInBackground() {
        // All four queries run off the UI thread; the diary query uses the current time to pick
        // today's entries.
        val birthSchedules = birthScheduleDao?.getActiveBirthSchedules()
        val diaryList = diaryDao?.getDiariesOfDay(System.currentTimeMillis())
        val lastDays = lastDayDao?.getAllSortedByAddTime()
        // The pomodoro DAO is fetched on each load rather than cached, and its totals are not
        // null-checked.
        val totalInfo =
            DatabaseManager.getInstance().getDao(PomodoroLogDao::class.java, PomodoroLogModel::class.java).getTotals()

        ThreadUtils.runOnUiThread {
            // The view may have been destroyed while the queries ran; returning here avoids
            // getBinding throwing.
            binding ?: return@runOnUiThread
            updateUi(birthSchedules, diaryList, totalInfo, lastDays)
        }
    }

    private fun updateUi(
        birthSchedules: List<BirthScheduleModel>?,
        diaryList: List<DiaryContentModel>?,
        totalInfo: Triple<Int, Long, Long>,
        lastDays: List<LastDayModel>?
    ) {
        // Each section setter clears or overwrites its own views, so calling updateUi again just
        // redraws with fresh data.
        setBirthList(birthSchedules)
        setDiaryView(diaryList)
        setPomodoroStats(totalInfo)
        setLastDayList(lastDays)
    }

    fun setBirthList(birthSchedules: List<BirthScheduleModel>?) {
        // The container is emptied first so repeated loads do not stack duplicate rows.
        getBinding.birthdayContainer.removeAllViews()

        // A null or empty list shows a single 50dp hint row with a tinted icon; tapping it opens
        // the birthday entry page.
        if (birthSchedules.isNullOrEmpty()) {
            getBinding.birthdayContainer.addView(TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    activity?.dpToPxInt(50) ?: 0,
                )
                gravity = Gravity.CENTER
                val drawable =
                    resources.getDrawable(R.mipmap.use_icon_birthday).apply {
                        setTint(
                            ColorUtils.getColor(
                                ZjzyApplication.getAppContext(),
                                R.color.a5_font_hint
                            )
                        )
                        // setCompoundDrawables draws nothing unless the drawable has bounds, so
                        // its minimum size is set explicitly.
                        setBounds(0, 0, minimumWidth, minimumHeight)
                    }
                setCompoundDrawables(drawable, null, null, null)
                text = context.getString(R.string.text_birthday_important_person)
                setTextColor(
                    ColorUtils.getColor(
                        ZjzyApplication.getAppContext(),
                        R.color.a5_font_hint
                    )
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                setOnClickListener { openBirthEnter() }
            })
        } else {
            // Only the first three schedules, in the order the DAO returns them, are shown; each
            // row opens that schedule's detail.
            birthSchedules.take(3).forEach { b ->
                getBinding.birthdayContainer.addView(createBirthItemView(b).apply {
                    setOnClickListener { openBirthDetail(b) }
                })
            }
        }
    }

    fun setDiaryView(diaryList: List<DiaryContentModel>?) {
        // Only the first diary of today is previewed; with none, the day and month labels fall
        // back to the current time.
        val diary = diaryList?.firstOrNull()
        val dateTimeLong = diary?.addTime ?: System.currentTimeMillis()
        val date = TimeUtils.getDayOfMonth(dateTimeLong)
        val month = TimeUtils.getMonth(dateTimeLong)

        // Cleared before either branch so the empty case never keeps text from an earlier load.
        getBinding.diaryContent.text = ""
        if (diary == null) {
            val drawable = resources.getDrawable(R.mipmap.use_icon_edit).apply {
                setTint(
                    ColorUtils.getColor(
                        ZjzyApplication.getAppContext(),
                        R.color.a5_font_hint
                    )
                )
                setBounds(0, 0, minimumWidth, minimumHeight)
            }
            getBinding.hintText.setCompoundDrawables(drawable, null, null, null)
            getBinding.hintText.text = ZjzyApplication.getAppContext().getString(
                R.string.text_write_down_whats_important_today
            )
            getBinding.hintText.visibility = View.VISIBLE
        } else {
            getBinding.hintText.visibility = View.GONE

            var content: String? = ""
            val title = diary.diaryTitle
            // The content is stored as JSON, decoded with a type token for a list of
            // HyperEditDataNew items.
            val type = HyperEditDataListType().type
            try {
                val list: List<HyperEditDataNew>? = Gson().fromJson(
                    diary.diaryContent,
                    type
                )
                val stringBuilder = StringBuilder()
                // Only text items (type 1) make up the preview
                for (item in list.orEmpty()) {
                    if (item.type != 1) continue
                    stringBuilder.append(item.inputStr)

                    // Appending stops once the preview reaches 200 characters, and take(200) trims
                    // any overflow. Example: text items of 150 and 120 characters give 270, the
                    // loop stops, and the preview is cut to 200.
                    if (stringBuilder.length >= 200) {
                        break
                    }
                }
                content = stringBuilder.take(200).toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A non-empty title is shown in preference to the body preview.
            getBinding.diaryContent.text =
                if (title.isNullOrEmpty()) content else title
            getBinding.diaryContent.setTextColor(
                ColorUtils.getColor(
                    ZjzyApplication.getAppContext(),
                    R.color.a2_font_main
                )
            )
            getBinding.diaryContent.gravity = Gravity.CENTER_VERTICAL
        }
        getBinding.diaryDay.text = date.toString()
        // The month value is used minus one as an index, so a month of 1 picks the first entry of
        // month_string_array.
        getBinding.diaryMonth.text = resources.getStringArray(R.array.month_string_array)[month - 1]
        // Set in both branches; a null diary leads to the create-diary path in openDiaryDetail.
        getBinding.diaryContent.setOnClickListener { openDiaryDetail(diary) }
    }


    private fun openBirthDetail(birth: BirthScheduleModel) {
        // Birthday detail opens through a parsed deep link rather than a direct fragment launch;
        // the schedule's addTime is the only parameter.
        val path = "zjzy://ui/schedule_birth_detail"
        val responder = ActionResponder.parse(path)
        val params = mutableMapOf<String, String>()
        // addTime must be non-null here, or !! throws before anything is dispatched.
        params["birth_detail_param"] = birth.addTime!!.toString()
        // If parse returned null, nothing is dispatched, but the Analytics event below is still
        // logged.
        responder?.mergeAndDispatch(activity, params)
        Analytics.onEvent("应用页","点击生日列表")
    }


    private fun openBirthEnter() {
        ContainerActivity.launchFragmentWithFlags(activity, BirthEnterFragment::class.java, null, 2)
        Analytics.onEvent("应用页","添加生日")
    }

    /**
     * With no diary, clears the edit manager's add time and opens a blank diary. With a diary,
     * passes its addTime under "addTime". A diary whose addTime is null does nothing.
     */
    private fun openDiaryDetail(data: DiaryContentModel?) {
        if (data == null) {
            DiaryEditManager.getInstance().setAddTime(null)
            ContainerActivity.startFragment(activity, CreateDiaryFragment::class.java, null)
            Analytics.onEvent("应用页","添加日记")
        } else {
            val addTime = data.addTime
            if (addTime != null) {
                val bundle = Bundle()
                bundle.putLong("addTime", addTime)
                Analytics.onEvent("应用页","点击日记详情")
                ContainerActivity.startFragment(activity, CreateDiaryFragment::class.java, bundle)
            }
        }
    }

    fun setLastDayList(lastDays: List<LastDayModel>?) {
        // Same structure as setBirthList: clear the container, then show either the hint row or up
        // to three countdown rows.
        getBinding.lastdayContainer.removeAllViews()

        if (lastDays.isNullOrEmpty()) {
            getBinding.lastdayContainer.addView(TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    activity?.dpToPxInt(50) ?: 0,
                )
                gravity = Gravity.CENTER
                val drawable =
                    resources.getDrawable(R.mipmap.use_icon_lastday).apply {
                        setTint(
                            ColorUtils.getColor(
                                ZjzyApplication.getAppContext(),
                                R.color.a5_font_hint
                            )
                        )
                        setBounds(0, 0, minimumWidth, minimumHeight)
                    }
                setCompoundDrawables(drawable, null, null, null)
                text = context.getString(R.string.text_add_important_day)
                setTextColor(
                    ZjzyApplication.getAppContext().getColorInt(R.color.a5_font_hint)
                )
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                setOnClickListener { openLastDayEnter() }
            })
        } else {
            lastDays.take(3).forEach { lastDay ->
                getBinding.lastdayContainer.addView(createLastDayItemView(lastDay).apply {
                    setOnClickListener { openLastDayDetail(lastDay) }
                })
            }
        }
    }

    private fun openLastDayEnter() {
        ContainerActivity.launchFragmentWithFlags(activity, LastDayEnterFragment::class.java, null, 2)
        Analytics.onEvent("应用页","添加纪念日")
    }

    private fun openLastDayDetail(lastDay: LastDayModel) {
        val bundle = Bundle()
        // The whole model is passed as a Serializable under "bean" to the same fragment used for
        // adding, which is how an existing day is opened.
        bundle.putSerializable("bean", lastDay)
        ContainerActivity.launchFragmentWithFlags(activity, LastDayEnterFragment::class.java, bundle, 2)
        Analytics.onEvent("应用页","点击纪念日列表")
    }

    /**
     * Reuses the birthday cell layout. It is inflated with no parent, so the 50dp height and 15dp
     * bottom margin are set here.
     */
    fun createLastDayItemView(lastDay: LastDayModel): View {
        val convertView = layoutInflater.inflate(R.layout.cell_view_note_birthday_in_moreapp, null)
        convertView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            requireContext().dpToPxInt(50)
        ).apply {
            setMargins(
                0,
                0,
                0,
                ZjzyApplication.getAppContext().dpToPxInt(15)
            )
        }

        convertView.findViewById<TextView>(R.id.tv_title)!!.text = lastDay.lastDayTitle
        // The result is treated as a millisecond timestamp: it is compared with the start of today
        // and wrapped in Date below.
        val countDownDays = DateCalculator.calculateDate(lastDay)
        val tv_countdown = convertView.findViewById<TextView>(R.id.tv_countdown_hint)!!.apply {
            // A target before today's start switches the hint label to the "passed" text.
            if (countDownDays < ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())) {
                text = ZjzyApplication.getAppContext().getString(R.string.passed)
            }
        }
        convertView.findViewById<TextView>(R.id.tv_content)!!.text =
            LunarDateFormatter2.formatRemainingDays(countDownDays, lastDay.isLunar == 1,false).toString()
        val viewDays = convertView.findViewById<TextView>(R.id.tv_countdown)
        // A target on today's date shows "today" and hides the hint.
        if (DateUtils.isSameDay(Date(), Date(countDownDays))) {
            viewDays!!.text = ZjzyApplication.getAppContext().getString(R.string.text_today)
            tv_countdown!!.visibility = View.GONE
        } else {
            // abs makes past and future targets both produce a positive count, so the passed or
            // remaining meaning comes only from the hint label.
            val leftDays =
                Math.abs(DateUtils.daysBetween(Date(), Date(countDownDays)))
            // Example: leftDays 5 gives "6天". The span below covers only the last character,
            // making the unit 12dp and secondary-coloured.
            val string = "${leftDays + 1}天"
            var text = SpannableString(string)
            text.setSpan(
                TextAppearanceSpan("sans", 0, convertView.context.dpToPxInt(12),
                    ColorStateList.valueOf(
                        ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a4_font_secondary)
                    ), null),
                text.length - 1,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // A zero difference on a different calendar day shows "tomorrow" and hides the hint.
            if (leftDays == 0) {
                tv_countdown!!.visibility = View.GONE
                viewDays!!.text =
                    ZjzyApplication.getAppContext().getString(R.string.text_tomorrow)
            } else {
                tv_countdown!!.visibility = View.VISIBLE
                viewDays!!.text = text
            }
        }
        return convertView
    }

    fun setPomodoroStats(totalInfo: Triple<Int, Long, Long>) {
        // Results can arrive after the hosting activity has gone; updates are skipped then.
        if (!ActivityStateUtil.isActivityAlive(containerActivity)) {
            return
        }
        getBinding.pomodoroTotalNum.text = totalInfo.first.toString()
        getBinding.pomodoroTimeNum.text = totalInfo.second.toString()

        // The third value is divided by 60 twice, so it is treated as seconds. Example: 5400 gives
        // 90 minutes, which is 1 hour and 30 minutes.
        val totalMinutes = totalInfo.third / 60
        val hours = totalMinutes / 60
        val min = totalMinutes % 60
        getBinding.pomodoroTimeHour.text = hours.toString()
        // When there are no whole hours, the hour views are hidden and the full minute count is
        // shown instead. Otherwise they are made visible again.
        if (hours.toInt() == 0) {
            getBinding.pomodoroTimeHour.visibility = View.GONE
            getBinding.pomodoroTimeHourTip.visibility = View.GONE
            getBinding.pomodoroTimeMinus.text = totalMinutes.toString()
        } else {
            getBinding.pomodoroTimeHour.visibility = View.VISIBLE
            getBinding.pomodoroTimeHourTip.visibility = View.VISIBLE
            getBinding.pomodoroTimeMinus.text = min.toString()
        }

    }

    fun createBirthItemView(birth: BirthScheduleModel): View {
        val convertView = layoutInflater.inflate(R.layout.cell_view_note_birthday_in_moreapp, null)
        convertView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            requireContext().dpToPxInt(50)
        ).apply {
            setMargins(
                0, 0, 0,
                ZjzyApplication.getAppContext().dpToPxInt(15)
            )
        }

        val tv_name = convertView.findViewById<TextView>(R.id.tv_title)
        val tv_lunar_date = convertView.findViewById<TextView>(R.id.tv_content)
        val tv_countdown = convertView.findViewById<TextView>(R.id.tv_countdown)
        val tv_countdown_hint = convertView.findViewById<TextView>(R.id.tv_countdown_hint)
        tv_name!!.text = birth.birthTitle

        // Without a numeric showBirthTime the row keeps only its title, and the date and countdown
        // views stay as inflated.
        val longSolar = birth.showBirthTime?.toLongOrNull() ?: return convertView
        // Rewrites the weekday prefix from "周" to "星期" for display.
        val weekString = TimeUtils.getChineseWeekName(longSolar).replace("周", "星期")
        var solarTime = ""
        // Lunar birthdays show a lunar text built from beginTime, which must then be non-null.
        // Solar ones format the show time with a month-day pattern, and a null result becomes an
        // empty string.
        if (birth.isLunar != null && birth.isLunar == 1) {
            val time = birth.beginTime!!
            solarTime = LunarCalendar2.lunarFullText(
                TimeUtils.getYear(time), TimeUtils.getMonth(time), TimeUtils.getDayOfMonth(time)
            )
        } else {
            solarTime = TimeUtils.formatTime(
                longSolar,
                TimeUtils.getMonth(longSolar).toString() + "-" + TimeUtils.getDayOfMonth(longSolar)
            ) ?: ""
        }

        tv_lunar_date!!.text = "$solarTime $weekString"

        // A birthday falling today shows "today" and hides the hint; otherwise a day count is
        // built.
        if (DateUtils.isSameDay(Date(), Date(longSolar))) {
            tv_countdown!!.text =
                ZjzyApplication.getAppContext().getString(R.string.text_today)

            tv_countdown_hint!!.visibility = View.GONE
        } else {
            val days = DateUtils.yearsBetween(Date(), Date(longSolar))
            val leftDays = DateUtils.daysBetween(Date(), Date(longSolar))
            val nowYear = if (days == 0) {
                "${leftDays + 1}"
            } else {
                DateTime(Date(longSolar)).minusYears(4).dayOfYear
            }

            val string =
                "${leftDays + 1}" + ZjzyApplication.getAppContext().getString(R.string.text_day)
            var text = SpannableString(string)

            // The span starts at the text length minus the localized day-unit length, so it styles
            // exactly the appended unit however long it is.
            text.setSpan(
                TextAppearanceSpan("sans", 0, convertView.context.dpToPxInt(12),
                    ColorStateList.valueOf(
                        ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.a4_font_secondary)
                    ), null),
                text.length - ZjzyApplication.getAppContext().getString(R.string.text_day).length,
                text.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // A zero day difference replaces the spanned count with the plain "tomorrow" text and
            // hides the hint.
            if (leftDays == 0) {
                tv_countdown_hint!!.visibility = View.GONE
                text =
                    SpannableString(ZjzyApplication.getAppContext().getString(R.string.text_tomorrow))
            } else {
                tv_countdown_hint!!.visibility = View.VISIBLE
            }
            tv_countdown!!.text = text


        }
        return convertView
    }



}
