/*
 * Lets the user restyle one placed widget and see the result before saving. The stored config for
 * the widget name is loaded off the UI thread, and the controls are built only once it arrives.
 * Every control writes straight into that one shared model and then rebuilds the preview; nothing
 * is stored until save(). A photo background takes two results in a row: the picker result
 * (REQUEST_PICK) and then the crop result (REQUEST_CROP). needFinish and cropStarting decide
 * whether onStop closes the page.
 */
package com.calsavik.calendartime.desktop_widget.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.calsavik.calendartime.AlphaAdjustable
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SetShowLastDayDialog
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.WidgetDataManager
import com.calsavik.calendartime.databinding.ActivityWidgetSettingBinding
import com.calsavik.calendartime.databinding.ItemWidgetSetBgBinding
import com.calsavik.calendartime.databinding.ItemWidgetSetTextcolorBinding
import com.calsavik.calendartime.desktop_widget.ShowSettingDialog
import com.calsavik.calendartime.desktop_widget.dao.WidgetConfigrationDao
import com.calsavik.calendartime.desktop_widget.data.BaseWidgetThemeBean
import com.calsavik.calendartime.desktop_widget.data.LastDayDataBean
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel
import com.calsavik.calendartime.desktop_widget.preview.CalendarPreview
import com.calsavik.calendartime.desktop_widget.preview.ClassSchedule42Preview
import com.calsavik.calendartime.desktop_widget.preview.ClassSchedule44Preview
import com.calsavik.calendartime.desktop_widget.preview.ClockRatePreview
import com.calsavik.calendartime.desktop_widget.preview.FourQuadrantPreview
import com.calsavik.calendartime.desktop_widget.preview.LastDay22Preview
import com.calsavik.calendartime.desktop_widget.preview.LastDay42Preview
import com.calsavik.calendartime.desktop_widget.preview.LastDay44Preview
import com.calsavik.calendartime.desktop_widget.preview.MonthSchedulePreview
import com.calsavik.calendartime.desktop_widget.preview.PomodoroWidget22Preview
import com.calsavik.calendartime.desktop_widget.preview.PomodoroWidget42Preview
import com.calsavik.calendartime.desktop_widget.preview.PunchCardPreview
import com.calsavik.calendartime.desktop_widget.preview.PunchCardProject44Preview
import com.calsavik.calendartime.desktop_widget.preview.PunchCardProjectPreview
import com.calsavik.calendartime.desktop_widget.preview.PunchCardStatusAndProjectPreview
import com.calsavik.calendartime.desktop_widget.preview.Schedule44Preview
import com.calsavik.calendartime.desktop_widget.preview.ScheduleAndCalendarPreview
import com.calsavik.calendartime.desktop_widget.preview.WeekSchedulePreview
import com.calsavik.calendartime.desktop_widget.ui.crop.WidgetCropActivity
import com.calsavik.calendartime.getResourceId
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.lastday.model.LastDayModel
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel

/**
 * Appearance settings of one placed widget (extra "widget": its config name, e.g. "ScheduleWidget" or
 * "LastDayWidget|12"): background, text colour, transparency, night mode, display rule, tag filter, shown items,
 * shown anniversary and a cropped photo as background, with a live preview. "Done" saves the config and redraws
 * the widgets.
 */
class WidgetSettingActivity : BaseActivity() {

    /**
     * The two request codes tell the steps of onActivityResult apart. Each string in the lists is
     * a resource name resolved with getResourceId; the same string is stored in the model, and
     * that is how the current choice is marked.
     */
    companion object {
        private const val REQUEST_PICK = 301
        private const val REQUEST_CROP = 302
        private val backgrounds = listOf("bg_desktop_widget", "bg_desktop_widget_night_model",
            "bg_desktop_widget_bottom_white_theme", "bg_desktop_widget_bottom_black_theme", "widget_set_bg_20")
        private val textColors = listOf("widget_textcolor_282828", "widget_textcolor_FFFFFF", "widget_textcolor_80333333")
    }

    private lateinit var binding: ActivityWidgetSettingBinding
    /**
     * Null until the background load finishes. refreshPreview, onActivityResult and save all
     * return early while it is null.
     */
    private var config: WidgetConfigrationModel? = null
    private var widgetName = ""
    /**
     * The config name up to "|", e.g. "LastDayWidget|12" gives "LastDayWidget"; a name without "|"
     * stays whole. It picks the visible controls, the preview kind and the crop shape.
     */
    private var baseName = ""
    private var preview: View? = null
    /**
     * onStop closes the page while this is true.
     */
    private var needFinish = true
    /**
     * Set only just before the crop page starts, so the next onResume clears it instead of setting
     * needFinish back to true.
     */
    private var cropStarting = false

    /** False while a page opened from here is in front, so that leaving this page does not close it. */
    fun setNeedFinish(value: Boolean) {
        needFinish = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWidgetSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the extra the name is empty, and a new config is made under that empty name.
        widgetName = intent.getStringExtra("widget") ?: ""
        baseName = widgetName.substringBefore("|")
        binding.topBack.setOnClickListener { finish() }
        binding.titleLayout.mBack.setOnClickListener { finish() }
        // If it is tapped before the config has loaded, save() closes the page without storing
        // anything.
        binding.completeBtn.setOnClickListener { save() }
        ThreadUtils.runInBackground {
            // A widget with no stored config starts from a new model named after it.
            val model = WidgetDataManager.getWidgetConfig(widgetName) ?: WidgetConfigrationModel(widgetName)
            ThreadUtils.runOnUiThread {
                config = model
                initViews(model)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onActivityResult runs before onResume. After the picker returns, the crop page is
        // launched with needFinish false and cropStarting true; this resume consumes the flag, so
        // needFinish stays false and onStop does not close the page under the crop page. When the
        // crop page returns, needFinish becomes true again.
        if (cropStarting) cropStarting = false else needFinish = true
    }

    override fun onStop() {
        super.onStop()
        // Started from a widget in its own task: leaving it (home key) closes it, unless a page of ours is on top.
        if (needFinish) finish()
    }

    private fun isOneOf(vararg names: String) = baseName in names

    private fun initViews(model: WidgetConfigrationModel) {
        // initViews runs again after each background, colour or photo choice. It sets every
        // control from the model each time and replaces the listeners. The schedule and target
        // lists share no name, so at most one of the two completed switches is shown.
        val scheduleWidgets = isOneOf("ScheduleWidget", "Schedule_42_Widget", "Schedule_44_Widget",
            "ScheduleAndCalendarWidget", "WeekScheduleWidget", "MonthViewWidget", "FourQuadrantWidget")
        val targetWidgets = isOneOf("PunchCardProjectWidget", "PunchCardStatusAndProjectWidget", "Target44Widget")
        binding.finishSchedule.visibility = if (scheduleWidgets) View.VISIBLE else View.GONE
        binding.tagChooseLayout.visibility = if (scheduleWidgets) View.VISIBLE else View.GONE
        binding.showSettingLayout.visibility = if (scheduleWidgets) View.VISIBLE else View.GONE
        binding.completedLayout.visibility = if (targetWidgets) View.VISIBLE else View.GONE
        binding.scheduleShowRule.visibility = if (isOneOf("ScheduleWidget", "Schedule_42_Widget", "Schedule_44_Widget")) View.VISIBLE else View.GONE
        binding.weekShowRule.visibility = if (isOneOf("WeekScheduleWidget")) View.VISIBLE else View.GONE
        binding.fontSizeBar.visibility = if (isOneOf("WeekScheduleWidget", "MonthViewWidget")) View.VISIBLE else View.GONE
        binding.lastDayLayout.visibility = if (isOneOf("LastDayWidget", "LastDay42Widget")) View.VISIBLE else View.GONE
        // The theme area is hidden for every widget kind.
        binding.themeContent.visibility = View.GONE

        // Transparency: the bar shows how see-through the background is; alpha is stored as opacity.
        binding.seekBarView.max = 100
        // Stored alpha 70 shows progress 30 and the label "30%". A null alpha counts as 100, which
        // gives 0%.
        binding.seekBarView.progress = 100 - (model.alpha ?: 100)
        binding.bgAlphaNum.text = "${binding.seekBarView.progress}%"
        binding.seekBarView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 25 stores alpha 75. The preview is not rebuilt here; only a preview
                // that implements AlphaAdjustable changes, and it changes in place.
                model.alpha = 100 - progress
                binding.bgAlphaNum.text = "$progress%"
                (preview as? AlphaAdjustable)?.setTransparency(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // nightModel 1 means on; any other value shows the switch off.
        binding.nightSwitch.isChecked = model.nightModel == 1
        binding.nightSwitch.setOnCheckedChangeListener { _, checked ->
            model.nightModel = if (checked) 1 else 0
            refreshPreview()
        }
        // Showing completed items: scheduleStatus 1 for both the schedule and the target switch.
        binding.finishScheduleSwitch.isChecked = model.scheduleStatus != 0
        // Both switches write the same scheduleStatus, so they always show the same state.
        binding.finishScheduleSwitch.setOnCheckedChangeListener { _, checked -> model.scheduleStatus = if (checked) 1 else 0; refreshPreview() }
        binding.tagetCompletedSwitch.isChecked = model.scheduleStatus != 0
        binding.tagetCompletedSwitch.setOnCheckedChangeListener { _, checked -> model.scheduleStatus = if (checked) 1 else 0; refreshPreview() }

        // Display rules: 0 today, 1 this week, 2 this month (schedule lists); 0 next 7 days, 1 calendar week (week view).
        val rules = listOf(binding.showCurDay to 0, binding.showCurWeek to 1, binding.showCurMonth to 2)
        // The two groups reuse the values 0 and 1. Type 0 therefore marks both showCurDay and
        // showFuture7Day, and type 2 marks only showCurMonth; scheduleShowRule and weekShowRule
        // are never both visible.
        val weekRules = listOf(binding.showFuture7Day to 0, binding.showNatureWeek to 1)
        for ((view, type) in rules + weekRules) {
            view.setOnClickListener {
                model.showRuleType = type
                markRules(rules, weekRules, type)
                refreshPreview()
            }
        }
        // A null rule counts as 0.
        markRules(rules, weekRules, model.showRuleType ?: 0)

        binding.fontNormal.setOnClickListener { model.setViewWidgetFontSizeBig(0); markFont(0); refreshPreview() }
        binding.fontBig.setOnClickListener { model.setViewWidgetFontSizeBig(1); markFont(1); refreshPreview() }
        // Any value other than 1 marks the normal size.
        markFont(model.viewWidgetFontSizeBig)

        // The first item of the pair is the label shown; the second is handed to the dialog as the
        // current choice.
        binding.tagChooseStr.text = model.curWidgetTagName.first
        binding.tagChooseLayout.setOnClickListener {
            WidgetChooseTagDialog(this, model.curWidgetTagName.second) { info ->
                model.setChooseTagInfo(info)
                binding.tagChooseStr.text = model.curWidgetTagName.first
                refreshPreview()
            }.show()
        }
        binding.showSettingLayout.setOnClickListener {
            // The second argument is false only for the month view.
            ShowSettingDialog(this) { refreshPreview() }.showWithConfig(model, baseName != "MonthViewWidget")
        }
        binding.setLastDay.setOnClickListener {
            SetShowLastDayDialog(this, object : SetShowLastDayDialog.SelectionListener {
                override fun onSelected(selectedLastDay: LastDayModel?, selectedBirthDay: BirthScheduleModel?) {
                    // Example: a last-day item with addTime 12345 gives
                    // {"addTime":12345,"type":0}, and a birthday gives type 1. A last day wins
                    // when both have an addTime. With neither, `return` leaves onSelected and
                    // nothing changes.
                    val extra = when {
                        selectedLastDay?.addTime != null -> "{\"addTime\":${selectedLastDay.addTime},\"type\":0}"
                        selectedBirthDay?.addTime != null -> "{\"addTime\":${selectedBirthDay.addTime},\"type\":1}"
                        else -> return
                    }
                    model.extra = extra
                    // The title comes from whichever item was chosen, or is empty.
                    binding.lastDayTitle.text = selectedLastDay?.lastDayTitle ?: selectedBirthDay?.birthTitle ?: ""
                    refreshPreview()
                }
            }).showWithSelection()
        }

        // Plain backgrounds and text colours; picking one leaves the theme and the photo.
        binding.bgContent.removeAllViews()
        for (name in backgrounds) {
            val item = ItemWidgetSetBgBinding.inflate(layoutInflater, binding.bgContent, false)
            item.imgBg.setImageResource(getResourceId(name, "drawable"))
            // A plain background is marked only while no photo is in use (chooseLocal != 1).
            item.imgSel.visibility = if (model.drawableResStr == name && model.chooseLocal != 1) View.VISIBLE else View.INVISIBLE
            // Choosing a plain colour drops the photo, theme and default flags. initViews then
            // moves the selection marks.
            item.root.setOnClickListener {
                model.drawableResStr = name
                model.chooseLocal = 0
                model.chooseTheme = 0
                model.isDefault = 0
                initViews(model)
                refreshPreview()
            }
            binding.bgContent.addView(item.root)
        }
        binding.TextColorContent.removeAllViews()
        for (name in textColors) {
            val item = ItemWidgetSetTextcolorBinding.inflate(layoutInflater, binding.TextColorContent, false)
            item.textColorView.setColorFilter(resources.getColor(getResourceId(name, "color")))
            // The text colour mark does not depend on the photo.
            item.imgSel.visibility = if (model.fontColorStr == name) View.VISIBLE else View.INVISIBLE
            item.root.setOnClickListener {
                model.fontColorStr = name
                model.isDefault = 0
                initViews(model)
                refreshPreview()
            }
            binding.TextColorContent.addView(item.root)
        }
        binding.bgImg.setOnClickListener {
            // Keeps onStop from closing this page while the gallery is in front.
            needFinish = false
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK)
        }
        refreshPreview()
    }

    private fun markRules(rules: List<Pair<View, Int>>, weekRules: List<Pair<View, Int>>, type: Int) {
        // Selects each rule view whose value equals type and deselects the rest.
        for ((view, value) in rules + weekRules) view.isSelected = value == type
    }

    private fun markFont(big: Int) {
        binding.fontNormal.isSelected = big != 1
        binding.fontBig.isSelected = big == 1
    }

    /** Rebuilds the preview of this kind of widget from the current (unsaved) settings. */
    private fun refreshPreview() {
        // Does nothing until the config has loaded.
        val model = config ?: return
        // If no theme can be built, an empty BaseWidgetThemeBean is used.
        val theme = WidgetDataManager.buildWidgetTheme(model) ?: BaseWidgetThemeBean()
        // Sample data for the 2x2 and 4x2 last-day previews: today's time and a preview title.
        val sample = LastDayDataBean(0, 0L, System.currentTimeMillis(), getString(R.string.text_widget_preview_lastday), 0)
        // The three schedule list sizes share Schedule44Preview. A name with no match leaves
        // preview null, and the preview area is only emptied.
        preview = when (baseName) {
            "ScheduleWidget", "Schedule_42_Widget", "Schedule_44_Widget" -> Schedule44Preview(this, theme, model)
            "CalendarWidget" -> CalendarPreview(this, theme, model)
            "ClassSchedule42Widget" -> ClassSchedule42Preview(this, theme, model)
            "ClassSchedule44Widget" -> ClassSchedule44Preview(this, theme, model)
            "ClockRateWidget" -> ClockRatePreview(this, theme, model)
            "FourQuadrantWidget" -> FourQuadrantPreview(this, theme, model)
            "LastDayWidget" -> LastDay22Preview(this, theme, model, sample)
            "LastDay42Widget" -> LastDay42Preview(this, theme, model, sample)
            "LastDay44Widget" -> LastDay44Preview(this, theme, model)
            "MonthViewWidget" -> MonthSchedulePreview(this, theme, model)
            "WeekScheduleWidget" -> WeekSchedulePreview(this, theme, model)
            "Pomodoro22Widget" -> PomodoroWidget22Preview(this, theme, model)
            "Pomodoro42Widget" -> PomodoroWidget42Preview(this, theme, model)
            "PunchCardWidget" -> PunchCardPreview(this, theme, model)
            "PunchCardProjectWidget" -> PunchCardProjectPreview(this, theme, model)
            "PunchCardStatusAndProjectWidget" -> PunchCardStatusAndProjectPreview(this, theme, model)
            "Target44Widget" -> PunchCardProject44Preview(this, theme, model)
            "ScheduleAndCalendarWidget" -> ScheduleAndCalendarPreview(this, theme, model)
            else -> null
        }
        binding.preView.removeAllViews()
        preview?.let { binding.preView.addView(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val model = config ?: return
        // A cancelled picker or crop changes nothing.
        if (resultCode != RESULT_OK || data == null) return
        if (requestCode == REQUEST_PICK && data.data != null) {
            // Square widgets crop 1:1, the 4x2 ones about 2:1.
            val wide = baseName.contains("42") || isOneOf("WeekScheduleWidget", "ScheduleAndCalendarWidget",
                "ClockRateWidget", "PunchCardStatusAndProjectWidget")
            needFinish = false
            cropStarting = true
            startActivityForResult(Intent(this, WidgetCropActivity::class.java)
                .putExtra(WidgetCropActivity.EXTRA_INPUT, data.data)
                .putExtra(WidgetCropActivity.EXTRA_ASPECT, if (wide) 2.1f else 1f), REQUEST_CROP)
        } else if (requestCode == REQUEST_CROP) {
            // With no path the model is left as it was. Otherwise the photo wins over the plain
            // background and the theme.
            model.localUri = data.getStringExtra(WidgetCropActivity.EXTRA_PATH) ?: return
            model.chooseLocal = 1
            model.chooseTheme = 0
            model.isDefault = 0
            // Rebuilds the controls and the preview; the plain background marks now hide because
            // chooseLocal is 1.
            initViews(model)
        }
    }

    /** Stores the config under this widget's name and redraws every widget. */
    private fun save() {
        // With no config yet, the page just closes.
        val model = config ?: return finish()
        // Makes sure the config is stored under this widget's full name, including any "|" suffix.
        model.widgetName = widgetName
        ThreadUtils.runInBackground {
            // If no DAO is returned, nothing is stored, but the widgets are still redrawn and the
            // page still closes.
            DatabaseManager.getInstance().getDao(WidgetConfigrationDao::class.java, WidgetConfigrationModel::class.java)
                ?.saveOrUpdate(model)
            ThreadUtils.runOnUiThread {
                WidgetDataManager.updateAllWidgets()
                finish()
            }
        }
    }
}
