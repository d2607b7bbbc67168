/*
 * Shows a full-width dialog anchored to the bottom of the screen where the user picks either one
 * saved last-day entry or one birthday entry, switching between the two lists with two tab views.
 * showWithSelection shows the dialog, stores any preselected entry and picks a list. selectType
 * records the list type and calls refreshList, which clears the rows and loads data on a
 * background thread through loadItems; the rows are then built on the UI thread. Tapping a row
 * marks it, keeps it as the only selection and dismisses the dialog. Every dismiss passes the
 * current selection pair to the SelectionListener, including when nothing was tapped.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children

import com.calsavik.calendartime.databinding.DialogChooseLastdayBinding
import com.calsavik.calendartime.desktop_widget.ui.WidgetSettingActivity
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.lastday.dao.LastDayDao
import com.calsavik.calendartime.ui.lastday.fragment.LastDayEnterFragment
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.fragment.BirthEnterFragment
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel

import java.util.Date

import kotlin.math.abs

import org.joda.time.DateTime

/**
 * mContext supplies the screen width and strings and starts entry screens; the create button casts
 * it to WidgetSettingActivity, so that path needs that activity type. click receives the selection
 * each time dismiss runs.
 */
class SetShowLastDayDialog(
        private val mContext: Activity,
        var click: SelectionListener
) : Dialog(mContext, R.style.commonDialog), View.OnClickListener {

    /**
     * Assigned in onCreate, which runs inside the first show(), so nothing may read binding before
     * the dialog has been shown once.
     */
    private lateinit var binding: DialogChooseLastdayBinding
    /**
     * 0 selects the last-day list and 1 the birthday list; the background load callbacks compare
     * against it to drop results for a list the user has already left.
     */
    private var selectedType = 0
    /**
     * After a row tap, at most one of these two fields is non-null; showWithSelection may set
     * both.
     */
    private var selectedLastDay: LastDayModel? = null
    private var selectedBirthDay: BirthScheduleModel? = null

    /**
     * show() must come first because on the first call it triggers onCreate and creates binding,
     * which selectType uses. For example, passing only birthDay opens the birthday list, while
     * passing both values opens the last-day list but keeps both values.
     */
    fun showWithSelection(lastDay: LastDayModel? = null, birthDay: BirthScheduleModel? = null) {
        show()
        selectedLastDay = lastDay
        selectedBirthDay = birthDay
        if (lastDay != null) {
            selectType(binding.lastDay, 0)
        } else if (birthDay != null) {
            selectType(binding.birthDay, 1)
        } else {
            selectType(binding.lastDay, 0)
        }
    }

    /**
     * The listener is called before the dialog closes on every path that reaches dismiss, so a
     * caller that needs to know whether a row was tapped must compare the values it receives.
     */
    override fun dismiss() {
        click.onSelected(selectedLastDay, selectedBirthDay)
        super.dismiss()
    }

    /**
     * The content is set before the window is adjusted; the width is then set to the value
     * returned by getScreenWidth, so the sheet spans the screen at the bottom.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogChooseLastdayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setWindowAnimations(R.style.dialogAnim)
        window?.setGravity(Gravity.BOTTOM)
        val windowParams = window?.attributes
        windowParams?.width = mContext.getScreenWidth()
        window?.attributes = windowParams
        bindClickListeners()
    }

    /**
     * The create button opens the entry fragment that matches the current list; the two tab views
     * only switch lists.
     */
    override fun onClick(v: View?) {
        if (v == binding.createDays) {
            (mContext as WidgetSettingActivity).setNeedFinish(false)
            when (selectedType) {
                0 -> ContainerActivity.startFragment(mContext, LastDayEnterFragment::class.java, null, 2)

                1 -> ContainerActivity.startFragment(mContext, BirthEnterFragment::class.java, null, 2)
            }
        } else if (v == binding.lastDay) {
            selectType(binding.lastDay, 0)
        } else if (v == binding.birthDay) {
            selectType(binding.birthDay, 1)
        }
    }

    /**
     * A single listener, the dialog itself, handles all three views, and onClick tells them apart
     * by identity.
     */
    private fun bindClickListeners() {
        binding.createDays.setOnClickListener(this)
        binding.lastDay.setOnClickListener(this)
        binding.birthDay.setOnClickListener(this)
    }

    /**
     * Reloads the currently selected list without changing the stored selection or the selected
     * type.
     */
    fun refresh() {
        refreshList(selectedType)
    }

    /**
     * Both tabs are re-enabled first so that only the chosen one ends up disabled, which keeps
     * exactly one tab in the selected state.
     */
    private fun selectType(view: View, type: Int) {
        binding.lastDay.isEnabled = true
        binding.birthDay.isEnabled = true
        view.isEnabled = false
        selectedType = type
        // Any type other than 0 gets the birthday label.
        binding.createDays.text = context.getString(
                when (type) {
                    0 -> R.string.text_create_lastday
                    else -> R.string.create_a_birthday
                }
        )
        refreshList(selectedType)
    }

    /**
     * The old rows are cleared at once so the other list does not stay visible while the load
     * runs.
     */
    private fun refreshList(type: Int) {
        binding.datasContent.removeAllViews()
        binding.emptyView.visibility = View.GONE
        binding.emptyText1.visibility = View.GONE
        ThreadUtils.runInBackground { loadItems(type, this) }
    }

    /**
     * Builds one 60dp birthday row with a title, date text, weekday, check mark and countdown,
     * tagged with its model for the click handler.
     */
    private fun createBirthView(model: BirthScheduleModel): View {
        val view = layoutInflater.inflate(R.layout.cell_view_note_birthday_in_widget_lastday, null)
        view.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.dpToPxInt(60)
        )
        
        (view.findViewById<View>(R.id.tv_title) as? TextView)?.apply {
            text = model.birthTitle
        }
        
        // showBirthTime is a string holding milliseconds; if it is null or not numeric, the row
        // shows only the title, with no date, check mark or countdown.
        val birthTimeMillis = model.showBirthTime?.toLongOrNull()
        if (birthTimeMillis != null) {
            val weekChinese = mContext.getString(R.string.text_week)
            val weekEnglish = mContext.getString(R.string.text_week1)
            // The weekday name comes back with one week string, which is then replaced by the
            // other.
            val weekText = TimeUtils.getChineseWeekName(birthTimeMillis).replace(weekChinese, weekEnglish)
            
            // Lunar birthdays format their date from beginTime rather than showBirthTime, and
            // beginTime is asserted non-null here.
            val countInfo = if (model.isLunar == 1) {
                val beginTime = model.beginTime!!
                LunarCalendar2().getLunarDateText(
                    TimeUtils.getYear(beginTime),
                    TimeUtils.getMonth(beginTime),
                    TimeUtils.getDayOfMonth(beginTime)
                )
            } else {
                TimeUtils.formatTime(
                    birthTimeMillis,
                    "${TimeUtils.getMonth(birthTimeMillis)}-${TimeUtils.getDayOfMonth(birthTimeMillis)}"
                ).orEmpty()
            }
            
            (view.findViewById<View>(R.id.tv_content) as? TextView)?.apply {
                text = "$countInfo $weekText"
            }
            
            view.findViewById<ImageView>(R.id.chooseImg).visibility = View.VISIBLE
            // Rows are matched to the preselected birthday by addTime; with no preselection, the
            // check mark keeps whatever image the layout defines.
            if (selectedBirthDay != null) {
                if (model.addTime == selectedBirthDay!!.addTime) {
                    view.findViewById<ImageView>(R.id.chooseImg).setImageResource(R.mipmap.todo_icon_todo_sele)
                    view.findViewById<ImageView>(R.id.chooseImg).setTintColorRes(R.color.a1_theme_main)
                } else {
                    view.findViewById<ImageView>(R.id.chooseImg).setImageResource(R.mipmap.todo_icon_todo_nor)
                    view.findViewById<ImageView>(R.id.chooseImg).setTintColorRes(R.color.a5_font_hint)
                }
            }
            
            // A birthday falling on today shows the today text and hides the countdown hint.
            if (DateUtils.isSameDay(Date(), Date(birthTimeMillis))) {
                val tvCountdown = view.findViewById<View>(R.id.tv_countdown)
                (tvCountdown as? TextView)?.apply {
                    text = tvCountdown.context.getString(R.string.text_today)
                }
                view.findViewById<View>(R.id.tv_countdown_hint).visibility = View.GONE
            } else {
                val isBeyondLeapYear = DateUtils.yearsBetween(Date(), Date(birthTimeMillis)) == 0
                val daysDiff = DateUtils.daysBetween(Date(), Date(birthTimeMillis))
                
                // These values are computed but not shown; the countdown always uses days
                if (isBeyondLeapYear) {
                    (daysDiff + 1).toString()
                } else {
                    DateTime(Date(birthTimeMillis)).minusYears(4).dayOfYear
                    mContext.getString(R.string.text_year)
                }
                // The count adds one to daysDiff; for example, a daysDiff of 5 displays "6"
                // followed by the sky string.
                val totalDays = daysDiff + 1
                
                val countdownText = "$totalDays".plus(mContext.getString(R.string.sky))
                val spannableString = SpannableString(countdownText)
                // The span covers only the final character, so just the last character of the sky
                // string is drawn at 12dp in the secondary font colour.
                spannableString.setSpan(
                    android.text.style.TextAppearanceSpan(
                        "sans",
                        0,
                        view.context.dpToPxInt(12),
                        ColorStateList.valueOf(view.resources.getColor(R.color.a4_font_secondary)),
                        null
                    ),
                    spannableString.length - 1,
                    spannableString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                
                (view.findViewById<View>(R.id.tv_countdown) as? TextView)?.apply {
                    // When daysDiff is 0 but the date is not today, the tomorrow text replaces the
                    // number and the hint is hidden; otherwise the hint is shown next to the
                    // styled count.
                    text = if (daysDiff == 0) {
                        view.findViewById<View>(R.id.tv_countdown_hint).visibility = View.GONE
                        context.getString(R.string.text_tomorrow)
                    } else {
                        view.findViewById<View>(R.id.tv_countdown_hint).visibility = View.VISIBLE
                        spannableString
                    }
                }
            }
        }
        
        // The tag carries the model so the click handler can read back which entry the row stands
        // for.
        view.tag = model
        view.setOnClickListener { v ->
            onBirthItemClick(v, view)
        }
        return view
    }
    
    /**
     * Every row's check mark is reset before the tapped row is marked, so only one row shows as
     * selected. Choosing a birthday clears any last-day selection before dismiss reports the pair.
     */
    private fun onBirthItemClick(clickedView: View, cell: View) {
        binding.datasContent.children.forEach { childView ->
            childView.findViewById<ImageView>(R.id.chooseImg).apply {
                setImageResource(R.mipmap.todo_icon_todo_nor)
                setTintColorRes(R.color.a5_font_hint)
            }
        }
        
        cell.findViewById<ImageView>(R.id.chooseImg).apply {
            setImageResource(R.mipmap.todo_icon_todo_sele)
            setTintColorRes(R.color.a1_theme_main)
        }
        
        selectedBirthDay = clickedView.tag as BirthScheduleModel
        selectedLastDay = null
        dismiss()
    }
    
    /**
     * Builds a last-day row with the same layout and size as the birthday rows, tagged with its
     * LastDayModel.
     */
    private fun createLastDayView(model: LastDayModel): View {
        val view = layoutInflater.inflate(R.layout.cell_view_note_birthday_in_widget_lastday, null)
        view.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            context.dpToPxInt(60)
        )
        view.findViewById<ImageView>(R.id.chooseImg).visibility = View.VISIBLE
        
        // As with birthdays, the preselected entry is matched by addTime, and rows are left
        // unchanged when nothing was preselected.
        if (selectedLastDay != null) {
            if (model.addTime == selectedLastDay!!.addTime) {
                view.findViewById<ImageView>(R.id.chooseImg).setImageResource(R.mipmap.todo_icon_todo_sele)
                view.findViewById<ImageView>(R.id.chooseImg).setTintColorRes(R.color.a1_theme_main)
            } else {
                view.findViewById<ImageView>(R.id.chooseImg).setImageResource(R.mipmap.todo_icon_todo_nor)
                view.findViewById<ImageView>(R.id.chooseImg).setTintColorRes(R.color.a5_font_hint)
            }
        }
        
        (view.findViewById<View>(R.id.tv_title) as? TextView)?.apply {
            text = model.lastDayTitle
        }
        
        // The entry's date, in epoch milliseconds, is worked out from the model by DateCalculator
        // and drives the passed hint, the date text and the countdown.
        val startEpochMillis = DateCalculator.calculateDate(model)
        // A date before the start of today sets the hint to the passed text; later branches still
        // decide whether the hint is shown.
        if (startEpochMillis < ScheduleRepeatUtil.getStartOfDay(System.currentTimeMillis())) {
            val tvCountdownHint = view.findViewById<View>(R.id.tv_countdown_hint)
            (tvCountdownHint as? TextView)?.apply {
                text = tvCountdownHint.context.getString(R.string.passed)
            }
        }
        
        (view.findViewById<View>(R.id.tv_content) as? TextView)?.apply {
            // The boolean flags select lunar formatting when isLunar is 1; the second flag is
            // always false here.
            text = LastDayDateFormatter.format(startEpochMillis, model.isLunar == 1, false).toString()
        }
        
        if (DateUtils.isSameDay(Date(), Date(startEpochMillis))) {
            val tvCountdown = view.findViewById<View>(R.id.tv_countdown)
            (tvCountdown as? TextView)?.apply {
                text = tvCountdown.context.getString(R.string.text_today)
            }
            view.findViewById<View>(R.id.tv_countdown_hint).visibility = View.GONE
        } else {
            // abs makes past and future dates count the same way; a date three days away on either
            // side gives a daysDiff of 3 and shows 4.
            val daysDiff = abs(DateUtils.daysBetween(Date(), Date(startEpochMillis)))
            val totalDays = daysDiff + 1
            
            val countdownText = "$totalDays".plus(mContext.getString(R.string.sky))
            val spannableString = SpannableString(countdownText)
            spannableString.setSpan(
                android.text.style.TextAppearanceSpan(
                    "sans",
                    0,
                    view.context.dpToPxInt(12),
                    ColorStateList.valueOf(view.resources.getColor(R.color.a4_font_secondary)),
                    null
                ),
                spannableString.length - 1,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            
            (view.findViewById<View>(R.id.tv_countdown) as? TextView)?.apply {
                text = if (daysDiff == 0) {
                    view.findViewById<View>(R.id.tv_countdown_hint).visibility = View.GONE
                    context.getString(R.string.text_tomorrow)
                } else {
                    view.findViewById<View>(R.id.tv_countdown_hint).visibility = View.VISIBLE
                    spannableString
                }
            }
        }
        
        view.tag = model
        view.setOnClickListener { v ->
            onLastDayItemClick(v, view)
        }
        return view
    }
    
    /**
     * Mirrors onBirthItemClick: the tapped last-day entry becomes the only selection, the birthday
     * selection is cleared, and the dialog is dismissed.
     */
    private fun onLastDayItemClick(clickedView: View, cell: View) {
        binding.datasContent.children.forEach { childView ->
            childView.findViewById<ImageView>(R.id.chooseImg).apply {
                setImageResource(R.mipmap.todo_icon_todo_nor)
                setTintColorRes(R.color.a5_font_hint)
            }
        }
        
        cell.findViewById<ImageView>(R.id.chooseImg).apply {
            setImageResource(R.mipmap.todo_icon_todo_sele)
            setTintColorRes(R.color.a1_theme_main)
        }
        
        selectedLastDay = clickedView.tag as LastDayModel
        selectedBirthDay = null
        dismiss()
    }
    
    /**
     * Receives the pair on each dismiss; at most one value is non-null after a row tap, and both
     * can be null.
     */
    interface SelectionListener {
        fun onSelected(selectedLastDay: LastDayModel?, selectedBirthDay: BirthScheduleModel?)
    }
    
    /**
     * The helpers take the dialog as a parameter so the background and UI-thread steps can reach
     * its binding and state.
     */
    companion object {
        // Loads the chosen list off the main thread, then fills the dialog on the main thread
        private fun loadItems(type: Int, dialog: SetShowLastDayDialog) {
            // Both DAOs are looked up on every load, even though only one of them is queried for a
            // given type.
            val lastDayDao = DatabaseManager.getInstance().getDao(LastDayDao::class.java, LastDayModel::class.java)
            val birthScheduleDao = DatabaseManager.getInstance().getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
            when (type) {
                0 -> {
                    // The rows follow the order the DAO returns, sorted by addTime.
                    val lastDays = lastDayDao?.getAllSortedByAddTime()
                    // Rows are built on the UI thread because they inflate and add views to the
                    // dialog.
                    ThreadUtils.runOnUiThread { showLastDays(lastDays, dialog) }
                }
                1 -> {
                    val birthDays = birthScheduleDao?.getActiveBirthSchedules()
                    ThreadUtils.runOnUiThread { showBirthDays(birthDays, dialog) }
                }
            }
        }
        
        private fun showLastDays(lastDays: List<LastDayModel>?, dialog: SetShowLastDayDialog) {
            // A result for a list that is no longer selected is discarded, so a quick switch
            // between tabs cannot show the wrong rows.
            if (dialog.selectedType != 0) return
            // Clearing again here keeps two overlapping loads of the same type from adding
            // duplicate rows.
            dialog.binding.datasContent.removeAllViews()
            dialog.binding.emptyView.visibility = View.GONE
            dialog.binding.emptyText1.visibility = View.GONE
            // A null result, where no DAO was available, and an empty list both show the same
            // empty state with the last-day image and text.
            if (lastDays.isNullOrEmpty()) {
                dialog.binding.emptyView.visibility = View.VISIBLE
                dialog.binding.emptyView.setImageResource(R.mipmap.blankpage_lastday)
                dialog.binding.emptyText1.visibility = View.VISIBLE
                dialog.binding.emptyText2.visibility = View.GONE
                dialog.binding.emptyText1.text = dialog.mContext.getString(R.string.text_cur_no_lastday)
            } else {
                for (model in lastDays) {
                    val view = dialog.createLastDayView(model)
                    dialog.binding.datasContent.addView(view)
                }
            }
        }
        
        private fun showBirthDays(birthDays: List<BirthScheduleModel>?, dialog: SetShowLastDayDialog) {
            // Same stale-result check as showLastDays, applied to the birthday list.
            if (dialog.selectedType != 1) return
            dialog.binding.datasContent.removeAllViews()
            dialog.binding.emptyView.visibility = View.GONE
            dialog.binding.emptyText1.visibility = View.GONE
            // A null or empty birthday list shows the birthday empty image and text, with the
            // second empty text hidden.
            if (birthDays.isNullOrEmpty()) {
                dialog.binding.emptyView.visibility = View.VISIBLE
                dialog.binding.emptyText1.visibility = View.VISIBLE
                dialog.binding.emptyText2.visibility = View.GONE
                dialog.binding.emptyText1.text = dialog.mContext.getString(R.string.text_cur_no_birth)
                dialog.binding.emptyView.setImageResource(R.mipmap.blankpage_birthday)
            } else {
                for (model in birthDays) {
                    val view = dialog.createBirthView(model)
                    dialog.binding.datasContent.addView(view)
                }
            }
        }
        
    }
}
