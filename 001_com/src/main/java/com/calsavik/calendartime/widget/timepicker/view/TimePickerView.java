/*
 * Builds a date and time wheel dialog from a PickerConfig, lets the user pick a single date, a
 * start/end range, or a target end date through quick-range tabs, and reports the result on submit
 * to every listener the config holds. The constructor calls initView, which inflates the layout,
 * wires switches, tabs and buttons, and then calls initPicker to create the TimeWheelController,
 * apply year limits and the date range, and position the wheels through initCalendar. The config
 * object is shared state: listeners change fields such as editingEnd, allDay, lunar and
 * selectedCalendar, and every wheel refresh reads them back. The wheel change callback and the
 * quick-range tabs fill the startDate, endDate, selectedDate and targetDate fields, which onClick
 * then reads on submit.
 */
package com.calsavik.calendartime.widget.timepicker.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.DateUtils;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.CustomLayoutHolder;
import com.calsavik.calendartime.SoundPlayer;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.PickerConfig;
import com.calsavik.calendartime.TimeChangeListener;
import com.calsavik.calendartime.TargetCalendarUtils;
import com.calsavik.calendartime.PickerBaseDialog;
import com.calsavik.calendartime.ViewUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends PickerBaseDialog implements View.OnClickListener {

    /**
     * Tag strings set on clickable views: onClick switches on the view's tag, so each tag must
     * equal a case label exactly. The submit, cancel and delete buttons are tagged with literal
     * strings that match SUBMIT, CANCEL and DELETE.
     */
    public static final String CUSTOM_TIME = "custom_time";
    public static final String SUBMIT = "submit";
    public static final String CANCEL = "cancel";
    public static final String DELETE = "delete";
    public static final String ONE_MONTH = "one_month";
    public static final String THREE_MONTH = "three_month";
    public static final String ALL_LONG = "all_long";
    public static final String SIX_MONTH = "six_month";
    public static final String ONE_YEAR = "one_year";
    public static final String DAY_21 = "21_day";

    /**
     * Null until initPicker runs; onClick checks it before parsing the wheel text.
     */
    public TimeWheelController timeWheel;
    /**
     * Written by the wheel change callback while the start tab is active (editingEnd false), or
     * seeded by updateTimeRange; handed to dateRangeCallback on submit.
     */
    public Date startDate = null;
    /**
     * Value reported to dateSelectListener; refreshWheel falls back to getDateOrNow(defaultMillis)
     * when it is null.
     */
    public Date selectedDate = null;
    /**
     * Written by the wheel change callback only while editingEnd is true and the new value is not
     * before startDate.
     */
    public Date endDate = null;
    /**
     * Reread from the wheel on submit just before rangeSelectListener is called; keeps its old
     * value if parsing fails.
     */
    public Date pickedDate = null;
    /**
     * Set by the quick-range tabs through updateRunTimeText, cleared by the all-long tab, and
     * reread from the wheel on submit in some cases.
     */
    public Date targetDate = null;
    /**
     * False only for the custom tab (index 6) or after disableTargetMode; when false, submit reads
     * targetDate from the wheel instead of using the quick-range result.
     */
    public boolean targetEnabled = true;
    public TextView oneMonthView;
    public TextView threeMonthView;
    public TextView sixMonthView;
    public TextView oneYearView;
    public TextView day21View;
    public TextView allLongView;
    public TextView customTimeView;
    public TextView runParentView;
    public TextView runTimeView;
    public TextView displayView;
    public LinearLayout targetLayout;
    public LinearLayout pickerLayout;

    /**
     * Fallback times of day for buildDate, used when the primary start or end value sits exactly
     * at 00:00; set together through setFallbackMillis.
     */
    public long startFallbackMillis = 0;
    public long endFallbackMillis = 0;
    /**
     * Lower bound checked by the wheel change callback; any wheel value earlier than this is
     * snapped back to it.
     */
    public long minTimeMillis = -2206310743000L;
    /**
     * Anchor passed to initTargetViews; the quick-range tabs add their day, month or year offsets
     * to it.
     */
    public long baseMillis = 0;
    /**
     * Index of the active quick-range tab, from 0 (21 days) to 6 (custom). The default 5 is the
     * all-long tab. It is passed unchanged to runTimeSelectListener.
     */
    public int selectedIndex = 5;

    public TimePickerView(PickerConfig pickerConfig) {
        super(pickerConfig.context);
        // config must be assigned before initView, because initView and initPicker read it
        // throughout.
        this.config = pickerConfig;
        initView(pickerConfig.context);
    }

    /**
     * Highlights the tab at index (0 to 6), restores the plain style on every other tab, and
     * updates the target panel for the chosen one. An index outside 0..6 only resets all tabs and
     * leaves selectedIndex unchanged. Returns early while the tab views are still null, that is,
     * before initTargetViews has looked them up.
     */
    public final void selectQuickRange(int index) {
        if (oneMonthView == null || threeMonthView == null || sixMonthView == null
                || oneYearView == null || allLongView == null || customTimeView == null
                || day21View == null) return;
        // The end date is inclusive, so one day is taken off the computed offset.
        if (index == 0) {
            selectedIndex = 0;
            targetEnabled = true;
            day21View.setBackgroundResource(R.drawable.bg_picker_selector_org);
            day21View.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a13_allways_white));
            // 86400000 ms is one day. If the 21-day offset from baseMillis lands on 22 March at
            // 00:00, the shown and stored target becomes 21 March.
            Date day21Date = TimeUtils.INSTANCE.toDate2(DateUtils.addDays(TimeUtils.INSTANCE.toDate2(baseMillis), 21).getTime() - 86400000L);
            updateRunTimeText(day21Date);
        } else {
            day21View.setBackgroundResource(R.drawable.bg_picker_selector);
            day21View.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a2_font_main));
        }
        if (index == 1) {
            selectedIndex = 1;
            targetEnabled = true;
            oneMonthView.setBackgroundResource(R.drawable.bg_picker_selector_org);
            oneMonthView.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a13_allways_white));
            // Same pattern as the 21-day tab, with a one-month offset from baseMillis minus one
            // day.
            Date oneMonthDate = TimeUtils.INSTANCE.toDate2(DateUtils.addMonths(TimeUtils.INSTANCE.toDate2(baseMillis), 1).getTime() - 86400000L);
            updateRunTimeText(oneMonthDate);
        } else {
            oneMonthView.setBackgroundResource(R.drawable.bg_picker_selector);
            oneMonthView.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a2_font_main));
        }
        if (index == 2) {
            selectedIndex = 2;
            targetEnabled = true;
            threeMonthView.setBackgroundResource(R.drawable.bg_picker_selector_org);
            threeMonthView.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a13_allways_white));
            Date threeMonthDate = TimeUtils.INSTANCE.toDate2(DateUtils.addMonths(TimeUtils.INSTANCE.toDate2(baseMillis), 3).getTime() - 86400000L);
            updateRunTimeText(threeMonthDate);
        } else {
            threeMonthView.setBackgroundResource(R.drawable.bg_picker_selector);
            threeMonthView.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a2_font_main));
        }
        if (index == 3) {
            selectedIndex = 3;
            targetEnabled = true;
            sixMonthView.setBackgroundResource(R.drawable.bg_picker_selector_org);
            sixMonthView.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a13_allways_white));
            Date sixMonthDate = TimeUtils.INSTANCE.toDate2(DateUtils.addMonths(TimeUtils.INSTANCE.toDate2(baseMillis), 6).getTime() - 86400000L);
            updateRunTimeText(sixMonthDate);
        } else {
            sixMonthView.setBackgroundResource(R.drawable.bg_picker_selector);
            sixMonthView.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a2_font_main));
        }
        if (index == 4) {
            selectedIndex = 4;
            targetEnabled = true;
            oneYearView.setBackgroundResource(R.drawable.bg_picker_selector_org);
            oneYearView.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a13_allways_white));
            Date yearDate = TimeUtils.INSTANCE.toDate2(DateUtils.addYears(TimeUtils.INSTANCE.toDate2(baseMillis), 1).getTime() - 86400000L);
            updateRunTimeText(yearDate);
        } else {
            oneYearView.setBackgroundResource(R.drawable.bg_picker_selector);
            oneYearView.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a2_font_main));
        }
        // The all-long tab has no end date: targetDate becomes null, and because targetEnabled
        // stays true, submit passes that null to runTimeSelectListener instead of reading the
        // wheel.
        if (index == 5) {
            selectedIndex = 5;
            targetEnabled = true;
            allLongView.setBackgroundResource(R.drawable.bg_picker_selector_org);
            allLongView.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a13_allways_white));
            targetDate = null;
            pickerLayout.setVisibility(View.GONE);
            targetLayout.setVisibility(View.VISIBLE);
            runParentView.setText(ZjzyApplication.Companion.getAppContext().getString(R.string.pickerview_target_all_text));
            runTimeView.setText(R.string.continuously);
        } else {
            allLongView.setBackgroundResource(R.drawable.bg_picker_selector);
            allLongView.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a2_font_main));
        }
        // The custom tab shows the wheels instead of the text panel. It clears targetEnabled so
        // that submit reads the date from the wheel.
        if (index == 6) {
            selectedIndex = 6;
            targetEnabled = false;
            customTimeView.setBackgroundResource(R.drawable.bg_picker_selector_org);
            customTimeView.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a13_allways_white));
            pickerLayout.setVisibility(View.VISIBLE);
            targetLayout.setVisibility(View.GONE);
        } else {
            customTimeView.setBackgroundResource(R.drawable.bg_picker_selector);
            customTimeView.setTextColor(ColorUtils.getColor(contentView.getContext(), R.color.a2_font_main));
        }
    }

    /**
     * Stores date as targetDate and shows it as year, month and day in the run-time text.
     * Date.getYear counts from 1900, hence the +1900. It also swaps the wheel panel for the text
     * panel and sets the label to the end-date wording, so any tab that calls it leaves the picker
     * in text mode.
     */
    public final void updateRunTimeText(Date date) {
        targetDate = date;
        runTimeView.setText(ZjzyApplication.Companion.getAppContext()
                .getString(R.string.text_format_year_month_day,
                        String.valueOf(date.getYear() + 1900),
                        String.valueOf(TargetCalendarUtils.INSTANCE.getMonthPadded(date)),
                        String.valueOf(TargetCalendarUtils.INSTANCE.getDayPadded(date))));
        pickerLayout.setVisibility(View.GONE);
        targetLayout.setVisibility(View.VISIBLE);
        runParentView.setText(ZjzyApplication.Companion.getAppContext().getString(R.string.pickerview_target_end_text));
    }

    public PickerConfig getConfig() {
        return this.config;
    }

    /**
     * Keeps config.selectedCalendar inside the configured bounds. With both bounds set, a
     * selection inside the inclusive range is kept and anything else, null included, becomes
     * startDate; for example, a range of 1 Jan to 31 Dec keeps 5 Jan, but 2 Feb of the next year
     * becomes 1 Jan. With only one bound set, the selection is always replaced by that bound, even
     * when it was valid.
     */
    public final void clampSelectedCalendar() {
        if (this.config.startDate != null && this.config.endDate != null) {
            if (this.config.selectedCalendar == null
                    || this.config.selectedCalendar.getTimeInMillis() < this.config.startDate.getTimeInMillis()
                    || this.config.selectedCalendar.getTimeInMillis() > this.config.endDate.getTimeInMillis()) {
                this.config.selectedCalendar = this.config.startDate;
            }
        } else if (this.config.startDate != null) {
            this.config.selectedCalendar = this.config.startDate;
        } else if (this.config.endDate != null) {
            this.config.selectedCalendar = this.config.endDate;
        }
    }

    public final void initView(Context context) {
        // Runs before anything reads contentView or inflates into it.
        initDialogFrame();

        // Seconds are shown only in timer mode; every other mode turns them off, whatever the
        // caller set.
        if (!config.timerMode) {
            config.showSeconds = false;
        }

        initOptions();
        initListeners();
        CustomLayoutHolder customLayout = this.config.customLayout;
        // Without a CustomLayoutHolder the built-in layout is inflated and configured. A custom
        // layout is bound as is, but it must still contain the timepicker container, because that
        // view is looked up after both branches.
        if (customLayout == null) {
            LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentView);

            RelativeLayout toolbar = (RelativeLayout) findView(R.id.rl_picker_top);

            if (!this.config.showTopBar) {
                toolbar.setVisibility(View.GONE);
            }

            if (this.config.hideDay) {
                findView(R.id.day).setVisibility(View.GONE);
            }

            // Range tabs switch which end of the range the wheel edits through config.editingEnd,
            // then call updateTimeRange to move the wheel onto that end's date.
            if (this.config.showRangeTabs) {
                final TextView startTimeLabel = (TextView) findView(R.id.tv_picker_start_time);
                startTimeLabel.setVisibility(View.VISIBLE);
                final View startLine = findView(R.id.view_picker_start_line);
                startLine.setVisibility(View.VISIBLE);
                final View endLine = findView(R.id.view_picker_end_line);
                final TextView endTimeLabel = (TextView) findView(R.id.tv_picker_end_time);
                endTimeLabel.setVisibility(View.VISIBLE);

                startTimeLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTimeLabel.setTextColor(config.confirmTextColor);
                        endTimeLabel.setTextColor(config.cancelTextColor);
                        startLine.setVisibility(View.VISIBLE);
                        endLine.setVisibility(View.GONE);
                        config.editingEnd = false;
                        updateTimeRange();
                    }
                });

                endTimeLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null endTabCheck means the end tab is always allowed. Otherwise a
                        // refused check leaves the tabs and editingEnd unchanged.
                        if (config.endTabCheck == null
                                || config.endTabCheck.isAllowed()) {
                            startTimeLabel.setTextColor(config.cancelTextColor);
                            endTimeLabel.setTextColor(config.confirmTextColor);
                            startLine.setVisibility(View.GONE);
                            endLine.setVisibility(View.VISIBLE);
                            config.editingEnd = true;
                            updateTimeRange();
                        }
                    }
                });

                TextView allDaysLabel = (TextView) findView(R.id.tv_picker_all_days);
                allDaysLabel.setVisibility(View.VISIBLE);
                SwitchButton allDaysSwitch = (SwitchButton) findView(R.id.sh_picker_choose);
                ViewUtils.setSwitchTheme(allDaysSwitch, context);
                allDaysSwitch.setVisibility(View.VISIBLE);

                // setChecked runs before the listener is attached, so restoring the saved state
                // does not trigger updateTimeRange or the sound.
                if (this.config.allDay) {
                    allDaysSwitch.setChecked(true);
                }

                allDaysSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The all-day flag is stored before updateTimeRange, which passes it to
                        // setAllDaysMode.
                        config.allDay = isChecked;
                        updateTimeRange();
                        if (isChecked) {
                            SoundPlayer.INSTANCE.play();
                        }
                    }
                });
            }

            if (this.config.showLunar) {
                TextView lunarLabel = (TextView) findView(R.id.tv_picker_lunar);
                lunarLabel.setVisibility(View.VISIBLE);
                SwitchButton lunarSwitch = (SwitchButton) findView(R.id.sh_picker_lunar);
                ViewUtils.setSwitchTheme(lunarSwitch, context);
                lunarSwitch.setVisibility(View.VISIBLE);

                if (this.config.lunar) {
                    lunarSwitch.setChecked(true);
                }

                lunarSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // refreshWheel reads config.lunar, so the flag must be stored before the
                        // call.
                        config.lunar = isChecked;
                        refreshWheel();
                        if (isChecked) {
                            SoundPlayer.INSTANCE.play();
                        }
                    }
                });

                if (this.config.showLunarYear) {
                    TextView lunarYearLabel = (TextView) findView(R.id.tv_picker_lunar_year);
                    lunarYearLabel.setVisibility(View.VISIBLE);
                    SwitchButton lunarYearSwitch = (SwitchButton) findView(R.id.sh_picker_lunar_year);
                    ViewUtils.setSwitchTheme(lunarYearSwitch, context);
                    lunarYearSwitch.setVisibility(View.VISIBLE);

                    if (this.config.lunarYear) {
                        lunarYearSwitch.setChecked(true);
                    }

                    lunarYearSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            config.lunarYear = isChecked;
                            refreshWheel();
                            if (isChecked) {
                                SoundPlayer.INSTANCE.play();
                            }
                        }
                    });
                }
            }

            // This block runs only when overRepeat is true, which is why the switch always starts
            // checked.
            if (this.config.overRepeat) {
                findView(R.id.rl_picker_over_repeat).setVisibility(View.VISIBLE);
                SwitchButton repeatSwitch = (SwitchButton) findView(R.id.sh_picker_over_repeat);
                ViewUtils.setSwitchTheme(repeatSwitch, context);

                repeatSwitch.setChecked(true);

                repeatSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        config.overRepeat = isChecked;
                        if (isChecked) {
                            SoundPlayer.INSTANCE.play();
                        }
                    }
                });
            }

            if (this.config.title != null && !this.config.title.isEmpty()) {
                TextView titleView = (TextView) findView(R.id.dialogTitle);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(this.config.title);
                // A failing setTextColor is ignored, so the title is still shown with its default
                // color.
                try {
                    titleView.setTextColor(this.config.titleColor);
                } catch (Exception ignored) {
                }
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.config.titleTextSize);
            }

            // Timer mode hides the toolbar even when showTopBar is true. timerCombined chooses
            // between one combined hour-minute label and separate hour and minute labels.
            if (this.config.timerMode) {
                toolbar.setVisibility(View.GONE);
                if (!this.config.timerCombined) {
                    findView(R.id.tv_timer_hour_min_ge).setVisibility(View.GONE);
                    findView(R.id.tv_timer_show_hour).setVisibility(View.VISIBLE);
                    findView(R.id.tv_timer_show_minute).setVisibility(View.VISIBLE);
                } else {
                    findView(R.id.tv_timer_hour_min_ge).setVisibility(View.VISIBLE);
                    findView(R.id.tv_timer_show_hour).setVisibility(View.GONE);
                    findView(R.id.tv_timer_show_minute).setVisibility(View.GONE);
                }
            }

            TextView submitBtn = (TextView) findView(R.id.dialog_bottom_confirm);
            TextView cancelBtn = (TextView) findView(R.id.dialog_bottom_cancel);

            // These tags select the SUBMIT and CANCEL cases in onClick.
            submitBtn.setTag("submit");
            cancelBtn.setTag("cancel");

            submitBtn.setText(TextUtils.isEmpty(this.config.submitText)
                    ? context.getResources().getString(R.string.Confirm) : this.config.submitText);
            cancelBtn.setText(TextUtils.isEmpty(this.config.cancelText)
                    ? context.getResources().getString(R.string.cancel) : this.config.cancelText);

            if (this.config.showTargetTitle) {
                RelativeLayout targetTitleLayout = (RelativeLayout) findView(R.id.rl_picker_target_title);
                targetTitleLayout.setVisibility(View.VISIBLE);
            }

            // Edit mode turns cancel into delete by retagging it to match the DELETE case. Its
            // texts are set after the configured ones, so they replace submitText and cancelText.
            if (this.config.editMode) {
                cancelBtn.setText(context.getResources().getString(R.string.pickerview_delete));
                submitBtn.setText(context.getResources().getString(R.string.pickerview_update));
                cancelBtn.setTag("delete");
            }

            submitBtn.setOnClickListener(this);
            cancelBtn.setOnClickListener(this);

            submitBtn.setTextColor(this.config.confirmTextColor);
            cancelBtn.setTextColor(this.config.cancelTextColor);

            submitBtn.setTextSize(this.config.buttonTextSize);
            cancelBtn.setTextSize(this.config.buttonTextSize);
        } else {
            View customView = LayoutInflater.from(context).inflate(this.config.customLayoutRes, contentView);
            customLayout.bind(customView);
        }

        LinearLayout pickerTimeView = (LinearLayout) findView(R.id.timepicker);
        LinearLayout bottomWrapper = (LinearLayout) findView(R.id.timepickerBottom);

        // This tag matches no case in onClick, so taps on the wheel container lead to no action
        // there.
        pickerTimeView.setTag("timePickerView");
        pickerTimeView.setOnClickListener(this);

        initPicker(pickerTimeView);
    }

    /**
     * Creates the wheel controller, installs the change listener, applies year limits and then the
     * date range, and finally positions the wheels. It throws IllegalArgumentException for invalid
     * bounds, and because it runs from the constructor, that exception reaches the caller creating
     * the dialog.
     */
    public final void initPicker(LinearLayout pickerView) {
        this.timeWheel = new TimeWheelController(pickerView, this.config.wheelType, this.config.wheelGravity,
                this.config.wheelTextSize, this.config.context);

        if (this.config.hideDay) {
            timeWheel.setDayHidden(this.config.hideDay);
        }

        // The listener is installed only when timeChangedCallback is set, so startDate, endDate
        // and selectedDate are tracked from the wheel only in that case.
        if (this.config.timeChangedCallback != null) {
            timeWheel.setTimeChangeListener(new TimeChangeListener() {
                @Override
                public void onTimeChanged() {
                    try {
                        // Parses the wheel's text with the shared DATE_FORMAT. A ParseException is
                        // printed and the callback is not called for that change.
                        Date currentDate = TimeWheelController.DATE_FORMAT.parse(timeWheel.getSelectedTimeString());
                        if (currentDate.getTime() >= minTimeMillis) {
                            if (config.editingEnd) {
                                // The end is only compared with startDate once a start is set.
                                if (startDate != null && currentDate.getTime() < startDate.getTime()) {
                                    // The value is ignored and the wheel is moved back onto
                                    // endDate, because updateTimeRange reads the end while
                                    // editingEnd is true.
                                    updateTimeRange();
                                } else {
                                    endDate = currentDate;
                                }
                            } else {
                                startDate = currentDate;
                                selectedDate = currentDate;
                            }
                        } else if (config.showLunar) {
                            Date minDate = TimeUtils.INSTANCE.toDate2(minTimeMillis);
                            selectedDate = minDate;
                            applyDateToWheel(minDate);
                        } else {
                            resetToMinDate();
                        }

                        config.timeChangedCallback.onTimeChanged(currentDate);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        // Year limits apply only when both years are non-zero and in order; otherwise the wheel
        // keeps its own year range.
        if (this.config.startYear != 0 && this.config.endYear != 0 && this.config.startYear <= this.config.endYear) {
            applyItemLimits();
        }

        // Bounds are checked before use: both bounds need start not after end, a lone start needs
        // year 1900 or later, and a lone end needs year 2100 or earlier. Every path then calls
        // applyDateRange, which also clamps the selection.
        if (this.config.startDate != null && this.config.endDate != null) {
            if (this.config.startDate.getTimeInMillis() > this.config.endDate.getTimeInMillis()) {
                throw new IllegalArgumentException("startDate can't be later than endDate");
            }
            applyDateRange();
        } else if (this.config.startDate != null) {
            if (this.config.startDate.get(Calendar.YEAR) < 1900) {
                throw new IllegalArgumentException("The startDate can not as early as 1900");
            }
            applyDateRange();
        } else if (this.config.endDate != null) {
            if (this.config.endDate.get(Calendar.YEAR) > 2100) {
                throw new IllegalArgumentException("The endDate should not be later than 2100");
            }
            applyDateRange();
        } else {
            applyDateRange();
        }

        // Runs after applyDateRange so the wheels open on the clamped selectedCalendar.
        initCalendar();
    }

    /**
     * Takes the date of startMillis, and borrows the hour and minute of endMillis when the start
     * is exactly 00:00 on hour and minute. For example, 10 May 00:00 with 3 Jun 14:30 gives 10 May
     * 14:30, while 10 May 09:15 is returned unchanged.
     */
    public final Date buildDate(long startMillis, long endMillis) {
        Date startTime = TimeUtils.INSTANCE.toDate2(startMillis);
        Date endTime = TimeUtils.INSTANCE.toDate2(endMillis);
        if (startTime.getHours() == 0 && startTime.getMinutes() == 0) {
            startTime.setHours(endTime.getHours());
            startTime.setMinutes(endTime.getMinutes());
        }
        return startTime;
    }

    public final Date getDateOrNow(long millis) {
        // Zero means no default was set; that case uses TimeUtils.getTodayIn1990() instead of
        // converting millis.
        return millis == 0 ? TimeUtils.INSTANCE.getTodayIn1990() : TimeUtils.INSTANCE.toDate2(millis);
    }

    /**
     * Puts the wheels on date and reapplies the style settings. The cyclic and lunar-year modes
     * are set first so the date is applied in the active calendar, and the default range is
     * applied only in solar mode.
     */
    public void applyDateToWheel(Date date) {
        timeWheel.setCyclicMode(config.lunar);
        timeWheel.setLunarYearMode(config.lunarYear);
        timeWheel.setSelectedDateTime(
                date.getYear() + 1900, date.getMonth(), date.getDate(),
                date.getHours(), date.getMinutes(), this.config.showSeconds);

        if (!config.lunar) {
            timeWheel.setDefaultRange(this.config.rangeYear, this.config.rangeMonth, this.config.rangeDay, this.config.rangeHour, this.config.rangeMinute, this.config.rangeSecond);
        }

        timeWheel.setItemStyle(
                this.config.styleYear, this.config.styleMonth, this.config.styleDay,
                this.config.styleHour, this.config.styleMinute, this.config.styleSecond);

        applyTextColor(this.config.textColor);
        timeWheel.setCyclic(this.config.cyclic);
        timeWheel.setVisibleCount(this.config.visibleCount);

        timeWheel.setLabelVisible(this.config.labelVisible);
        timeWheel.setDividerType(this.config.dividerType);
        timeWheel.setDividerColor(this.config.dividerColor);
        timeWheel.setItemTextSize(this.config.itemTextSize);
        timeWheel.setCenterLabel(this.config.centerLabel);
    }

    /** Moves the picker out of its dialog into parent (the picker library's decor view). */
    public void attachTo(android.view.ViewGroup parent) {
        // A view can have only one parent, so addView below would throw IllegalStateException if
        // the view were not removed from its current container first.
        if (contentView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) contentView.getParent()).removeView(contentView);
        }
        parent.addView(contentView);
    }

    /** Puts the wheels on the date of millis; confirmed without a turn, the picker hands on that date. */
    public void setDate(long millis) {
        // Converted in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        setSelectedCalendar(calendar);
        // selectedDate is set as well so that submit reports this date to dateSelectListener even
        // if the wheel was never turned.
        selectedDate = calendar.getTime();
    }

    public void setDefaultMillis(long millis) {
        // Read only by refreshWheel, through getDateOrNow, when selectedDate is still null.
        this.config.defaultMillis = millis;
    }

    public void setDisplayView(TextView textView) {
        this.displayView = textView;
    }

    public void setSelectedCalendar(Calendar calendar) {
        this.config.selectedCalendar = calendar;
        // Repositions the wheels at once; unlike the range path, the new calendar is not clamped
        // to startDate and endDate here.
        initCalendar();
    }

    public void disableTargetMode() {
        this.config.targetMode = false;
        // targetMode false is passed to runTimeSelectListener, and targetEnabled false makes
        // submit read targetDate from the wheel.
        this.targetEnabled = false;
    }

    /**
     * Called by the lunar and lunar-year switches. It redraws the wheels at selectedDate under the
     * current lunar flags, seeding selectedDate from defaultMillis, or today when that is zero, if
     * nothing has been picked yet.
     */
    public void refreshWheel() {
        if (this.selectedDate == null) {
            this.selectedDate = getDateOrNow(this.config.defaultMillis);
        }

        timeWheel.setCyclicMode(config.lunar);
        timeWheel.setLunarYearMode(config.lunarYear);
        timeWheel.setSelectedDateTime(
                selectedDate.getYear() + 1900, selectedDate.getMonth(), selectedDate.getDate(),
                selectedDate.getHours(), selectedDate.getMinutes(), this.config.showSeconds);

        if (!this.config.lunar) {
            timeWheel.setDefaultRange(this.config.rangeYear, this.config.rangeMonth, this.config.rangeDay, this.config.rangeHour, this.config.rangeMinute, this.config.rangeSecond);
        }

        timeWheel.setItemStyle(
                this.config.styleYear, this.config.styleMonth, this.config.styleDay,
                this.config.styleHour, this.config.styleMinute, this.config.styleSecond);

        applyTextColor(this.config.textColor);
        timeWheel.setCyclic(this.config.cyclic);
        timeWheel.setVisibleCount(this.config.visibleCount);

        timeWheel.setLabelVisible(this.config.labelVisible);
        timeWheel.setDividerType(this.config.dividerType);
        timeWheel.setDividerColor(this.config.dividerColor);
        timeWheel.setItemTextSize(this.config.itemTextSize);
        timeWheel.setCenterLabel(this.config.centerLabel);
    }

    public void setDate(int year, int month, int day) {
        // All-day mode is set before the date so the wheel lays out the right columns for it.
        timeWheel.setAllDaysMode(this.config.allDay);
        timeWheel.setDateOnlyWithSeconds(year, month, day, this.config.showSeconds);
        applyWheelConfig();
    }

    public final void applyDateRange() {
        // The wheel gets the bounds first; the clamp then only adjusts config.selectedCalendar,
        // which initCalendar applies later.
        timeWheel.setDateRange(this.config.startDate, this.config.endDate);
        clampSelectedCalendar();
    }

    public final void applyItemLimits() {
        timeWheel.setStartYear(this.config.startYear);
        timeWheel.setEndYear(this.config.endYear);
    }

    /**
     * Solar counterpart of the lunar snap-back in the change callback: it moves the wheels to
     * minTimeMillis and always reapplies the default range.
     */
    public void resetToMinDate() {
        Date minDate = TimeUtils.INSTANCE.toDate2(minTimeMillis);
        timeWheel.setSelectedDateTime(
                minDate.getYear() + 1900, minDate.getMonth(), minDate.getDate(),
                minDate.getHours(), minDate.getMinutes(), this.config.showSeconds);
        timeWheel.setDefaultRange(this.config.rangeYear, this.config.rangeMonth, this.config.rangeDay, this.config.rangeHour, this.config.rangeMinute, this.config.rangeSecond);
        timeWheel.setItemStyle(
                this.config.styleYear, this.config.styleMonth, this.config.styleDay,
                this.config.styleHour, this.config.styleMinute, this.config.styleSecond);

        applyTextColor(this.config.textColor);
        timeWheel.setCyclic(this.config.cyclic);
        timeWheel.setVisibleCount(this.config.visibleCount);

        timeWheel.setLabelVisible(this.config.labelVisible);
        timeWheel.setDividerType(this.config.dividerType);
        timeWheel.setDividerColor(this.config.dividerColor);
        timeWheel.setItemTextSize(this.config.itemTextSize);
        timeWheel.setCenterLabel(this.config.centerLabel);
    }

    @Override
    public void onClick(View v) {
        // Every clickable view in this dialog is tagged with a String; the tag decides the action.
        final String tag = (String) v.getTag();

        switch (tag) {
            // Submit notifies every non-null listener in this order, then dismisses. Because the
            // target listener overwrites targetDate from the wheel, a run-time listener configured
            // alongside it receives the wheel's date even while targetEnabled is true.
            case SUBMIT:
                if (this.config.dateRangeCallback != null) {
                    this.config.dateRangeCallback.onDateRange(startDate, endDate, this.config.allDay);
                }
                if (this.config.dateSelectListener != null) {
                    this.config.dateSelectListener.onDateSelected(selectedDate, this.config.lunar, this.config.lunarYear);
                }

                if (this.config.timeSelectListener != null && timeWheel != null) {
                    try {
                        Date date = TimeWheelController.DATE_FORMAT.parse(timeWheel.getSelectedTimeString());
                        this.config.timeSelectListener.onTimeSelected(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (this.config.rangeSelectListener != null) {
                    if (timeWheel != null) {
                        try {
                            pickedDate = TimeWheelController.DATE_FORMAT.parse(timeWheel.getSelectedTimeString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // If the wheel is null or parsing fails, the previous pickedDate, possibly
                    // null, is reported.
                    this.config.rangeSelectListener.onRangeSelected(pickedDate, this.config.overRepeat);
                }

                if (this.config.targetSelectListener != null && timeWheel != null) {
                    try {
                        targetDate = TimeWheelController.DATE_FORMAT.parse(timeWheel.getSelectedTimeString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // displayView comes from setDisplayView and may be null if that was never
                    // called.
                    this.config.targetSelectListener.onTargetSelected(targetDate, displayView, timeWheel.getSelectedIndex());
                }

                if (this.config.runTimeSelectListener != null) {
                    if (timeWheel != null && !targetEnabled) {
                        try {
                            targetDate = TimeWheelController.DATE_FORMAT.parse(timeWheel.getSelectedTimeString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    this.config.runTimeSelectListener.onRunTimeSelected(targetDate, this.config.targetMode, selectedIndex);
                }

                dismiss();
                break;

            case CANCEL:
                if (this.config.cancelListener != null) {
                    this.config.cancelListener.onClick(v);
                }
                dismiss();
                break;

            // The dialog closes on delete only when a delete listener is set, and that listener
            // receives displayView rather than the clicked button.
            case DELETE:
                if (this.config.deleteListener != null) {
                    this.config.deleteListener.onClick(displayView);
                    dismiss();
                }
                break;

            // Maps tab tags to selectQuickRange indices; note that the 21-day tab is index 0, not
            // 6.
            case ONE_MONTH: selectQuickRange(1); break;
            case THREE_MONTH: selectQuickRange(2); break;
            case SIX_MONTH: selectQuickRange(3); break;
            case ONE_YEAR: selectQuickRange(4); break;
            case ALL_LONG: selectQuickRange(5); break;
            case CUSTOM_TIME: selectQuickRange(6); break;
            case DAY_21: selectQuickRange(0); break;
        }
    }

    /**
     * The minimum is stored before the wheels move, so the next change callback checks against the
     * new bound.
     */
    public void setDateWithMinTime(int year, int month, int day, long minMillis) {
        this.minTimeMillis = minMillis;
        timeWheel.setAllDaysMode(this.config.allDay);
        timeWheel.setDateOnlyWithSeconds(year, month, day, this.config.showSeconds);
        applyWheelConfig();
    }

    @Override
    public boolean isCancelable() {
        return this.config.cancelable;
    }

    /**
     * Moves the wheels to whichever end of the range is being edited. The first time each end is
     * shown, it is seeded from buildDate using the config millis and the fallback time of day;
     * after that, the stored startDate or endDate is reused. For example, a start of 10 May 00:00
     * with a fallback of 08:00 first shows 10 May 08:00.
     */
    public void updateTimeRange() {
        Date activeDate;

        if (this.config.editingEnd) {
            Date start = buildDate(this.config.endMillis, endFallbackMillis);
            if (endDate == null) {
                endDate = start;
            }
            activeDate = endDate;
        } else {
            Date end = buildDate(this.config.startMillis, startFallbackMillis);
            if (startDate == null) {
                startDate = end;
            }
            activeDate = startDate;
        }

        timeWheel.setAllDaysMode(this.config.allDay);
        timeWheel.setSelectedDateTime(
                activeDate.getYear() + 1900, activeDate.getMonth(), activeDate.getDate(),
                activeDate.getHours(), activeDate.getMinutes(), this.config.showSeconds);
        timeWheel.setDefaultRange(this.config.rangeYear, this.config.rangeMonth, this.config.rangeDay, this.config.rangeHour, this.config.rangeMinute, this.config.rangeSecond);
        timeWheel.setItemStyle(
                this.config.styleYear, this.config.styleMonth, this.config.styleDay,
                this.config.styleHour, this.config.styleMinute, this.config.styleSecond);

        applyTextColor(this.config.textColor);
        timeWheel.setCyclic(this.config.cyclic);
        timeWheel.setVisibleCount(this.config.visibleCount);

        timeWheel.setLabelVisible(this.config.labelVisible);
        timeWheel.setDividerType(this.config.dividerType);
        timeWheel.setDividerColor(this.config.dividerColor);
        timeWheel.setItemTextSize(this.config.itemTextSize);
        timeWheel.setCenterLabel(this.config.centerLabel);
    }

    /**
     * Same as setDateWithMinTime, except that all-day mode is left as it is.
     */
    public void setDateTimeMinute(int year, int month, int day, long minMillis) {
        this.minTimeMillis = minMillis;
        timeWheel.setDateOnlyWithSeconds(year, month, day, this.config.showSeconds);
        applyWheelConfig();
    }

    public void setDateOnly(int year, int month, int day) {
        timeWheel.setDateOnlyWithSeconds(year, month, day, this.config.showSeconds);
        applyWheelConfig();
    }

    /**
     * The first and third values become the primary start and end in the config; the second and
     * fourth only supply the time of day buildDate uses when a primary value is exactly midnight.
     */
    public void setFallbackMillis(long start1, long start2, long end1, long end2) {
        this.config.startMillis = start1;
        this.config.endMillis = end1;
        this.startFallbackMillis = start2;
        this.endFallbackMillis = end2;
    }

    /**
     * Positions the wheels from config.selectedCalendar, or from the current time when it is null,
     * and stores that time back into the config so later reads and clamps see it. All-day, repeat
     * and timer modes are set before the date so the wheel shows the right columns.
     */
    public final void initCalendar() {
        int year, month, day, hour, minute, second;
        Calendar calendar = Calendar.getInstance();

        if (this.config.selectedCalendar == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            second = calendar.get(Calendar.SECOND);
            calendar.set(year, month, day, hour, minute, second);
            this.config.selectedCalendar = calendar;
        } else {
            year = this.config.selectedCalendar.get(Calendar.YEAR);
            month = this.config.selectedCalendar.get(Calendar.MONTH);
            day = this.config.selectedCalendar.get(Calendar.DAY_OF_MONTH);
            hour = this.config.selectedCalendar.get(Calendar.HOUR_OF_DAY);
            minute = this.config.selectedCalendar.get(Calendar.MINUTE);
            second = this.config.selectedCalendar.get(Calendar.SECOND);
        }

        timeWheel.setAllDaysMode(this.config.allDay);
        timeWheel.setRepeatMode(this.config.overRepeat);
        timeWheel.setTimerMode(this.config.timerMode);
        timeWheel.setDateTimeFull(year, month, day, hour, minute, second, this.config.showSeconds);
        applyWheelConfig();
    }

    /**
     * Shared styling step: the default range, item styles, colors, cyclic scrolling, visible
     * count, labels, divider and text size, all from the config.
     */
    public final void applyWheelConfig() {
        timeWheel.setDefaultRange(
                this.config.rangeYear, this.config.rangeMonth, this.config.rangeDay,
                this.config.rangeHour, this.config.rangeMinute, this.config.rangeSecond);
        timeWheel.setItemStyle(
                this.config.styleYear, this.config.styleMonth, this.config.styleDay,
                this.config.styleHour, this.config.styleMinute, this.config.styleSecond);

        applyTextColor(this.config.textColor);
        timeWheel.setCyclic(this.config.cyclic);
        timeWheel.setVisibleCount(this.config.visibleCount);

        timeWheel.setLabelVisible(this.config.labelVisible);
        timeWheel.setDividerType(this.config.dividerType);
        timeWheel.setDividerColor(this.config.dividerColor);
        timeWheel.setItemTextSize(this.config.itemTextSize);
        timeWheel.setCenterLabel(this.config.centerLabel);
    }

    /**
     * Turns on target mode around targetMillis and opens on the tab defaultIndex. It must run
     * after the default layout is inflated, because it looks up the tab views. baseMillis and the
     * tab fields are assigned before selectQuickRange, which returns early while any tab is null
     * and computes its offsets from baseMillis.
     */
    public void initTargetViews(long targetMillis, int defaultIndex) {
        selectedIndex = defaultIndex;
        config.targetMode = true;
        baseMillis = targetMillis;

        LinearLayout oneMonthLayout = (LinearLayout) findView(R.id.ll_picker_target_month_one);
        LinearLayout twoMonthLayout = (LinearLayout) findView(R.id.ll_picker_target_month_two);
        oneMonthLayout.setVisibility(View.VISIBLE);
        twoMonthLayout.setVisibility(View.VISIBLE);

        targetLayout = (LinearLayout) findView(R.id.ll_picker_target_text);
        pickerLayout = (LinearLayout) findView(R.id.ll_picker_view);
        runParentView = (TextView) findView(R.id.tv_picker_run_parent);
        runTimeView = (TextView) findView(R.id.tv_picker_run_time);
        oneMonthView = (TextView) findView(R.id.tv_picker_one_month);
        threeMonthView = (TextView) findView(R.id.tv_picker_three_month);
        sixMonthView = (TextView) findView(R.id.tv_picker_six_month);
        oneYearView = (TextView) findView(R.id.tv_picker_one_year);
        day21View = (TextView) findView(R.id.tv_picker_21day);
        allLongView = (TextView) findView(R.id.tv_picker_all_long);
        customTimeView = (TextView) findView(R.id.tv_picker_custom_time);

        if (config.hideDay) {
            findView(R.id.day).setVisibility(View.GONE);
        }

        // These tags select the tab cases in onClick; each view also needs this dialog as its
        // click listener.
        oneMonthView.setTag(ONE_MONTH);
        threeMonthView.setTag(THREE_MONTH);
        sixMonthView.setTag(SIX_MONTH);
        oneYearView.setTag(ONE_YEAR);
        day21View.setTag(DAY_21);
        allLongView.setTag(ALL_LONG);
        customTimeView.setTag(CUSTOM_TIME);

        oneMonthView.setOnClickListener(this);
        threeMonthView.setOnClickListener(this);
        sixMonthView.setOnClickListener(this);
        oneYearView.setOnClickListener(this);
        day21View.setOnClickListener(this);
        allLongView.setOnClickListener(this);
        customTimeView.setOnClickListener(this);

        // Applies the starting tab, which also fills targetDate and the run-time text for that
        // tab.
        selectQuickRange(selectedIndex);

        if (config.showTargetTitle) {
            TextView targetTitle = (TextView) findView(R.id.targetTitleTv);
            if (config.targetMode) {
                targetTitle.setText(ZjzyApplication.Companion.getAppContext()
                        .getString(R.string.pickerview_target_time));
            } else {
                targetTitle.setText(ZjzyApplication.Companion.getAppContext()
                        .getString(R.string.pickerview_target_start_title));
            }
        }
    }
}
