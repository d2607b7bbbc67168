/*
 * Builds a custom repeat rule in a bottom dialog, using an interval wheel (every 1 to 99), a type
 * wheel whose positions 0 to 3 map to daily, weekly, monthly and yearly, a row of weekday cells
 * and three monthly options. onCreate sizes the window, copies the incoming rule into the rule
 * field and calls initRuleState, which turns that rule into wheel positions, a weekday set and a
 * monthly mode before it draws the controls. Each handler then edits rule in place and redraws
 * tipText through RepeatRule.helper.describe. The listener sees nothing until confirm, which
 * dismisses and hands over rule; cancel only dismisses.
 */
package com.calsavik.calendartime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.DialogSetGoogleCustomRepeatBinding;
import com.calsavik.calendartime.ui.calendar.RepeatRule;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Ref;

/**
 * The shown code never writes to repeatRule; every edit goes to the separate rule field.
 * startTimeMillis is the only source for the default weekday, day of month, month and week of
 * month.
 */
@StabilityInferred(parameters = 0)
public final class RepeatCustomDialog extends Dialog {

    /**
     * 选择监听
     */
    @NonNull
    public final RepeatRuleListener customRepeatListener;

    /**
     * Serves as the dialog owner and also supplies dp conversion, screen height and the interval
     * labels.
     */
    @NonNull
    public final Activity context;

    @NonNull
    public final RepeatRule repeatRule;

    /**
     * Always read through Calendar.getInstance(), so the derived day, weekday and month follow the
     * device's default time zone.
     */
    public final long startTimeMillis;

    /**
     * Working copy made in onCreate and stays null until then, so initRuleState and every click
     * handler need onCreate to have run first.
     */
    public RepeatRule rule;

    /**
     * Type wheel position: 0 daily, 1 weekly, 2 for both monthly kinds, 3 for both yearly kinds.
     */
    public int repeatTypeIndex;

    /**
     * Interval wheel position, always the rule interval minus one, so an interval of 3 sits at
     * item 2.
     */
    public int repeatInterval;

    /**
     * Monthly option: 0 same day of month, 1 nth weekday, 2 last weekday, matching ivMonth1,
     * ivMonth2 and ivMonth3.
     */
    public int selectedMode;

    /**
     * Weekday numbers, 1 for Monday through 7 for Sunday; the LinkedHashSet keeps insertion order,
     * and initRuleState swaps in a new mutable set for weekly rules.
     */
    @NonNull
    public Set<Integer> selectedWeekDays;

    /**
     * Assigned in onCreate; every other method reads views through it.
     */
    public DialogSetGoogleCustomRepeatBinding binding;

    public static final int DEFAULT_COUNT = 8;

    /**
     * Only stores the arguments; no view exists until onCreate inflates the layout.
     */
    public RepeatCustomDialog(@NonNull Activity mContext, @NonNull RepeatRule rule, long startTimeMillis, @NonNull RepeatRuleListener onCustomRepeatSetListener) {
        super(mContext, R.style.commonDialog);
        this.context = mContext;
        this.repeatRule = rule;
        this.startTimeMillis = startTimeMillis;
        customRepeatListener = onCustomRepeatSetListener;
        this.selectedWeekDays = new LinkedHashSet<Integer>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogSetGoogleCustomRepeatBinding binding = DialogSetGoogleCustomRepeatBinding.inflate(getLayoutInflater());
        this.binding = binding;
        this.setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogAnim);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setGravity(Gravity.BOTTOM);
        }
        // layoutParams stays null when there is no window, so each later step checks it before
        // writing.
        WindowManager.LayoutParams layoutParams = null;
        Window window3 = getWindow();
        if (window3 != null) {
            layoutParams = window3.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Example: at density 3, 642dp is 1926 px; on a 1800 px screen the height becomes 1800
        // minus 90, which is 1710 px, otherwise 1926 px is kept.
        int originalH = DimenUtils.dpToPxInt(this.context, 642);
        if (originalH > DimenUtils.getScreenHeight(this.context)) {
            if (layoutParams != null) {
                layoutParams.height = DimenUtils.getScreenHeight(this.context) - DimenUtils.dpToPxInt(this.context, 30);
            }
        } else {
            if (layoutParams != null) {
                layoutParams.height = originalH;
            }
        }
        Window window4 = getWindow();
        if (window4 != null) {
            // Writing the attributes back is what applies the width and height changed above.
            window4.setAttributes(layoutParams);
        }
        // The copy must exist before initRuleState, because it and every handler read and write
        // rule rather than repeatRule.
        this.rule = RepeatRule.helper.copy(this.repeatRule);
        // Rules without a concrete repeat type start as "every day"
        if (this.rule.getType() != RepeatRule.RepeatType.NONE) {
            if (this.rule.getType() != RepeatRule.RepeatType.WORKDAY) {
                // Other types keep their stored interval; the return skips the daily reset below.
                initRuleState();
                return;
            }
        }
        this.rule.setType(RepeatRule.RepeatType.DAILY);
        this.rule.setInterval(1);
        initRuleState();
    }

    @NonNull
    public final RepeatRuleListener getCustomRepeatListener() {
        return this.customRepeatListener;
    }

    @NonNull
    public final RepeatRule getRepeatRule() {
        return this.repeatRule;
    }

    public final long getStartTimeMillis() {
        return this.startTimeMillis;
    }

    @SuppressLint("SetTextI18n")
    public final void initRuleState() {
        int index2 = 0;
        DialogSetGoogleCustomRepeatBinding binding = this.binding;
        // Buttons are bound here, and initRuleState runs on both branches of onCreate, so they are
        // always wired.
        binding.bottomOpt.dialogBottomCancel.setOnClickListener(view -> {
            RepeatCustomDialog.onCancelClick(this, view);
        });

        // 确定按钮
        DialogSetGoogleCustomRepeatBinding binding2 = this.binding;
        binding2.bottomOpt.dialogBottomConfirm.setOnClickListener(view2 -> {
            RepeatCustomDialog.onConfirmClick(this, view2);
        });
        RepeatRule repeatRule = this.rule;
        // Example: an interval of 1 gives wheel item 0.
        this.repeatInterval = repeatRule.getInterval() - 1;
        RepeatRule repeatRule2 = this.rule;
        // index2 stays 0 for DAILY and for any type not listed.
        switch (repeatRule2.getType()) {
            case DAILY:
                break;
            case WEEKLY:
                index2 = 1;
                Set weekDaysNames = this.rule.getWeekDays();
                if (weekDaysNames != null) {
                    // Converts stored weekday names to numbers; with no names the set stays empty,
                    // and updateWeekDaySelection then preselects the start weekday.
                    this.selectedWeekDays = CollectionsKt.toMutableSet((Iterable) RepeatRule.helper.namesToWeekDays(weekDaysNames));
                }
                break;
            case MONTHLY:
                this.selectedMode = 0;
                index2 = 2;
                break;
            case MONTHLY_BY_WEEK:
                // A negative week of month is the last-week form written as -1 by
                // updateMonthOption, so it selects option 2.
                Integer weekOfMonth = this.rule.getWeekOfMonth();
                if (weekOfMonth.intValue() < 0) {
                    this.selectedMode = 2;
                } else {
                    this.selectedMode = 1;
                }
                index2 = 2;
                break;
            // Both yearly kinds share position 3, but choosing position 3 on the wheel always
            // writes YEARLY.
            case YEARLY:
            case YEARLY_BY_WEEK:
                index2 = 3;
                break;
        }
        this.repeatTypeIndex = index2;
        // setupWheels can rewrite the monthly fields through updateMonthOption before the weekday
        // cells and month labels are drawn, so the tip text is set again at the end.
        setupWheels();
        updateWeekDaySelection();
        updateMonthOptionLabels();
        TextView textView3 = this.binding.tipText;
        RepeatRule.RepeatRuleHelper repeatRuleHelper = RepeatRule.helper;
        textView3.setText(repeatRuleHelper.describe(this.rule, true));
    }

    public static final void onCancelClick(RepeatCustomDialog this$0, View it) {
        this$0.dismiss();
    }

    /**
     * The listener gets the working rule object itself, after the dialog is dismissed.
     */
    public static final void onConfirmClick(RepeatCustomDialog this$0, View it) {
        this$0.dismiss();
        RepeatRuleListener repeatRuleListener = this$0.customRepeatListener;
        repeatRuleListener.onRuleSelected(this$0.rule);
    }

    public final void setupWheels() {
        ArrayList arrayList = new ArrayList();
        int i = 1;
        // Produces 99 labels; item i holds interval i plus 1, matching repeatInterval.
        while (i < 100) {
            int i2 = i++;
            arrayList.add(String.valueOf(this.context.getString(R.string.text_customrepeat_every, new Object[]{String.valueOf(i2)})));
        }
        ArrayWheelAdapter countAdapter = new ArrayWheelAdapter((List<? extends Object>) arrayList);
        DialogSetGoogleCustomRepeatBinding binding = this.binding;
        WheelView wheelCount = binding.wheelIntervel;
        wheelCount.setCyclic(false);
        wheelCount.setAdapter(countAdapter);
        wheelCount.setDividerColor(ColorUtils.getColor(ZjzyApplication.INSTANCE.getContext(), R.color.b17_bg_card_α4));
        wheelCount.setDividerType(WheelView.DividerType.RECT);
        wheelCount.setGravity(Gravity.RIGHT);
        wheelCount.setRightOffSet(-50);
        // Restores the wheel to the stored interval.
        wheelCount.setCurrentItem(this.repeatInterval);
        wheelCount.setLineSpacingMultiplier(2.0f);
        // The handler ignores the index it is passed and rereads getCurrentItem.
        wheelCount.setOnItemSelectedListener(index -> {
            RepeatCustomDialog.onIntervalSelected(this, index);
        });
        bindWheelTouch(wheelCount);

        ZjzyApplication.Companion companion = ZjzyApplication.INSTANCE;
        // The label order in custom_repeat_type has to follow the 0 to 3 mapping in onTypeSelected
        // and initRuleState.
        String[] stringArray = companion.getContext().getResources().getStringArray(R.array.custom_repeat_type);
        List arrayList2 = ArraysKt.toList(stringArray);
        ArrayWheelAdapter typeAdapter = new ArrayWheelAdapter<String>((List<String>) arrayList2);
        WheelView wheelType = this.binding.wheelType;
        wheelType.setCyclic(false);
        wheelType.setAdapter(typeAdapter);
        wheelType.setCurrentItem(this.repeatTypeIndex);
        wheelType.setDividerColor(ColorUtils.getColor(companion.getContext(), R.color.b17_bg_card_α4));
        wheelType.setDividerType(WheelView.DividerType.RECT);
        wheelType.setGravity(Gravity.LEFT);
        wheelType.setLeftOffSet(0);
        wheelType.setLineSpacingMultiplier(2.0f);
        wheelType.setOnItemSelectedListener(index2 -> {
            RepeatCustomDialog.onTypeSelected(this, index2);
        });
        bindWheelTouch(wheelType);
        // Sets the initial visibility the same way onTypeSelected does on later changes.
        if (this.repeatTypeIndex == 1) {
            this.binding.weekDetail.setVisibility(View.VISIBLE);
        } else {
            this.binding.weekDetail.setVisibility(View.GONE);
        }
        if (this.repeatTypeIndex == 2) {
            // Reapplies selectedMode, which rewrites the monthly fields from startTimeMillis; a
            // stored mode 1 rule gets its week of month and weekday recomputed from the start
            // time.
            updateMonthOption(this.selectedMode);
            this.binding.monthDetail.setVisibility(View.VISIBLE);
        } else {
            this.binding.monthDetail.setVisibility(View.GONE);
        }
        TextView textView = this.binding.tipText;
        RepeatRule.RepeatRuleHelper repeatRuleHelper = RepeatRule.helper;
        textView.setText(repeatRuleHelper.describe(this.rule, true));
    }

    public static final void onIntervalSelected(RepeatCustomDialog this$0, int index) {
        DialogSetGoogleCustomRepeatBinding binding = this$0.binding;
        // Example: wheel item 4 gives an interval of 5.
        int newInterval = binding.wheelIntervel.getCurrentItem() + 1;
        this$0.rule.setInterval(newInterval);
        TextView textView = this$0.binding.tipText;
        RepeatRule.RepeatRuleHelper repeatRuleHelper = RepeatRule.helper;
        textView.setText(repeatRuleHelper.describe(this$0.rule, true));
    }

    public static final void onTypeSelected(RepeatCustomDialog this$0, int index) {
        DialogSetGoogleCustomRepeatBinding binding = this$0.binding;
        int selected = binding.wheelType.getCurrentItem();
        RepeatRule repeatRule = this$0.rule;
        // Weekdays, month and day of month are cleared so leftovers from the previous type do not
        // mix in; weekOfMonth is not cleared here.
        repeatRule.setWeekDays(null);
        this$0.rule.setMonth(null);
        this$0.rule.setDayOfMonth(null);
        switch (selected) {
            case 0:
                this$0.rule.setType(RepeatRule.RepeatType.DAILY);
                break;

            case 1:
                this$0.rule.setType(RepeatRule.RepeatType.WEEKLY);
                RepeatRule repeatRule7 = this$0.rule;
                // selectedWeekDays survives type switches, so going back to weekly restores the
                // days last picked.
                repeatRule7.setWeekDays(CollectionsKt.toSet((Iterable) RepeatRule.helper.weekDaysToNames(CollectionsKt.toSet(this$0.selectedWeekDays))));

                break;
            case 2:
                this$0.rule.setType(RepeatRule.RepeatType.MONTHLY);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(this$0.startTimeMillis);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                this$0.rule.setDayOfMonth(dayOfMonth);
                // Always resets to the day-of-month option and its icons, whatever selectedMode
                // held before.
                this$0.updateMonthOption(0);

                break;
            case 3:
                this$0.rule.setType(RepeatRule.RepeatType.YEARLY);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTimeInMillis(this$0.startTimeMillis);
                RepeatRule repeatRule11 = this$0.rule;
                // Calendar.MONTH is zero-based, so March gives 2 and is stored as 3.
                repeatRule11.setMonth(Integer.valueOf(calendar2.get(Calendar.MONTH) + 1));
                this$0.rule.setDayOfMonth(calendar2.get(Calendar.DAY_OF_MONTH));

                break;
        }
        // Only the weekly position shows the weekday row, and only the monthly position shows the
        // month options.
        if (selected == 1) {
            this$0.binding.weekDetail.setVisibility(View.VISIBLE);
        } else {
            this$0.binding.weekDetail.setVisibility(View.GONE);
        }
        if (selected == 2) {
            this$0.binding.monthDetail.setVisibility(View.VISIBLE);
        } else {
            this$0.binding.monthDetail.setVisibility(View.GONE);
        }
        TextView textView = this$0.binding.tipText;
        RepeatRule.RepeatRuleHelper repeatRuleHelper = RepeatRule.helper;
        textView.setText(repeatRuleHelper.describe(this$0.rule, true));
    }

    public final void updateWeekDaySelection() {
        DialogSetGoogleCustomRepeatBinding binding = this.binding;
        // Child i of weekLayout is one day cell for day i plus 1, and its icon is found by the
        // resource name iv_schedule_repeat_week plus that number, so the ids must follow this
        // naming.
        int max = binding.weekLayout.getChildCount();
        int i;
        for (int index = 0; index < max; index = i) {
            ZjzyApplication.Companion companion = ZjzyApplication.INSTANCE;
            Resources resources = companion.getContext().getResources();
            i = index + 1;
            int identifier = resources.getIdentifier("iv_schedule_repeat_week" + i, "id", companion.getContext().getPackageName());
            // The holder carries this cell's ImageView into the click lambda so the handler can
            // restyle that cell.
            Ref.ObjectRef iv = new Ref.ObjectRef();
            // Every cell is first painted unselected; the selected days are painted afterwards.
            iv.element = findViewById(identifier);
            ((ImageView) iv.element).setImageResource(R.mipmap.todo_icon_todo_nor);
            ViewUtils.setImageTintRes((ImageView) iv.element, R.color.e5);

            DialogSetGoogleCustomRepeatBinding binding2 = this.binding;
            final int index2 = index;
            binding2.weekLayout.getChildAt(index).setOnClickListener(view -> {
                RepeatCustomDialog.onWeekDayClick(this, index2, iv, view);
            });
        }

        // When the set is empty, the start weekday is added to the set only; rule weekdays are not
        // written until weekly is picked or a day is clicked.
        if (selectedWeekDays.isEmpty()) {
            // Nothing chosen yet: preselect the weekday of the start time (Monday = 1 ... Sunday = 7)
            int currentDay = 0;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(this.startTimeMillis));
            // Example: a Wednesday gives DAY_OF_WEEK 4, stored as 3; a Sunday gives 0, which
            // becomes 7 below.
            currentDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            if (currentDay == 0) {
                currentDay = 7;
            }

            ZjzyApplication.Companion companion = ZjzyApplication.INSTANCE;
            int identifier = companion.getContext().getResources().getIdentifier("iv_schedule_repeat_week" + currentDay, "id", companion.getContext().getPackageName());
            ((ImageView) findViewById(identifier)).setImageResource(R.mipmap.todo_icon_todo_sele);

            View view = findViewById(identifier);
            ViewUtils.setImageTintRes((ImageView) view, R.color.a1_theme_main);
            selectedWeekDays.add(currentDay);
            return;
        }

        // Paints each stored day as selected over the reset done above.
        Iterable iterable = this.selectedWeekDays;
        Iterator iterator2 = iterable.iterator();

        while (iterator2.hasNext()) {
            int index3 = ((Number) iterator2.next()).intValue();
            ZjzyApplication.Companion companion = ZjzyApplication.INSTANCE;
            int identifier = companion.getContext().getResources().getIdentifier("iv_schedule_repeat_week" + index3, "id", companion.getContext().getPackageName());
            ImageView iv2 = (ImageView) findViewById(identifier);
            iv2.setImageResource(R.mipmap.todo_icon_todo_sele);

            View view = findViewById(identifier);
            ViewUtils.setImageTintRes((ImageView) view, R.color.a1_theme_main);
        }
    }

    public static final void onWeekDayClick(RepeatCustomDialog this$0, int index, Ref.ObjectRef imgRef, View it) {
        // The clicked cell's day number is its child index plus 1.
        if (this$0.selectedWeekDays.contains(index + 1)) {
            // The last remaining day cannot be removed; a toast anchored to the root is shown and
            // the set stays unchanged.
            if (this$0.selectedWeekDays.size() == 1) {
                ToastUtils toastUtils = ToastUtils.INSTANCE;
                String string = ZjzyApplication.INSTANCE.getContext().getString(R.string.select_at_least_one_item);
                DialogSetGoogleCustomRepeatBinding binding = this$0.binding;
                LinearLayout linearLayout = binding.getRoot();
                ToastUtils.INSTANCE.showAnchoredToast(string, linearLayout, 500);
            } else {
                this$0.selectedWeekDays.remove(index + 1);
                ((ImageView) imgRef.element).setImageResource(R.mipmap.todo_icon_todo_nor);
                View element = (View) imgRef.element;
                ViewUtils.setImageTintRes((ImageView) element, R.color.e5);
            }
        } else {
            this$0.selectedWeekDays.add(index + 1);
            ((ImageView) imgRef.element).setImageResource(R.mipmap.todo_icon_todo_sele);
            View element = (View) imgRef.element;
            ViewUtils.setImageTintRes((ImageView) element, R.color.a1_theme_main);
        }
        // Rule weekdays are rewritten from the set after every click, refused removals included.
        RepeatRule repeatRule = this$0.rule;
        RepeatRule.RepeatRuleHelper repeatRuleHelper = RepeatRule.helper;
        repeatRule.setWeekDays(CollectionsKt.toSet((Iterable) repeatRuleHelper.weekDaysToNames(CollectionsKt.toSet(this$0.selectedWeekDays))));
        TextView textView = this$0.binding.tipText;
        textView.setText(repeatRuleHelper.describe(this$0.rule, true));
    }

    public final void updateMonthOptionLabels() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.startTimeMillis);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int maxDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: in a 30-day month, day 25 leaves 5 days and shows the row; day 23 leaves 7 and
        // hides it.
        int remainingDays = maxDayOfMonth - dayOfMonth;
        // "Last week of the month" only makes sense when the day falls in the month's final seven days
        if (remainingDays < 7) {
            this.binding.llMonthLastWeek.setVisibility(View.VISIBLE);
        } else {
            this.binding.llMonthLastWeek.setVisibility(View.GONE);
        }
        // Used here only for the label; updateMonthOption asks the helper again when option 1 is
        // picked.
        int weekIndex = RepeatRule.helper.weekOfMonthOf(this.startTimeMillis);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int dayOfWeekValue = dayOfWeek - 1;
        if (dayOfWeekValue == 0) {
            dayOfWeekValue = 7;
        }
        ZjzyApplication.Companion companion = ZjzyApplication.INSTANCE;
        Resources resources = companion.getContext().getResources();
        String[] stringArray = resources.getStringArray(R.array.num_unit);

        String weekLabel;
        // If weekIndex is larger than the num_unit array, the last entry is used as the suffix;
        // otherwise entry weekIndex minus 1, so week 2 uses the second entry after the number.
        if (weekIndex > stringArray.length) {
            String last = ArraysKt.last(stringArray);
            weekLabel = weekIndex + last;
        } else {
            String weekLabel2 = stringArray[weekIndex - 1];
            weekLabel = weekIndex + weekLabel2;
        }

        Resources resources2 = companion.getContext().getResources();
        String[] stringArray2 = resources2.getStringArray(R.array.week_string);
        // week_string is read with Monday first, because dayOfWeekValue 1 means Monday.
        String weekName = stringArray2[dayOfWeekValue - 1];
        this.binding.tvMonth2.setText(companion.getContext().getString(R.string.google_rule_month_week, new Object[]{String.valueOf(weekLabel), String.valueOf(weekName)}));
        this.binding.tvMonth3.setText(companion.getContext().getString(R.string.google_rule_month_last_week, new Object[]{String.valueOf(weekName)}));
        DialogSetGoogleCustomRepeatBinding binding6 = this.binding;

        // The three rows select modes 0, 1 and 2 in order.
        binding6.llMonth1.setOnClickListener(view -> {
            RepeatCustomDialog.onMonthDayClick(this, view);
        });
        DialogSetGoogleCustomRepeatBinding binding7 = this.binding;
        binding7.llMonth2.setOnClickListener(view -> {
            RepeatCustomDialog.onMonthWeekClick(this, view);
        });
        DialogSetGoogleCustomRepeatBinding binding8 = this.binding;
        binding8.llMonthLastWeek.setOnClickListener(view -> {
            RepeatCustomDialog.onMonthLastWeekClick(this, view);
        });
    }

    public static final void onMonthDayClick(RepeatCustomDialog this$0, View it) {
        this$0.updateMonthOption(0);
    }

    public static final void onMonthWeekClick(RepeatCustomDialog this$0, View it) {
        this$0.updateMonthOption(1);
    }

    public static final void onMonthLastWeekClick(RepeatCustomDialog this$0, View it) {
        this$0.updateMonthOption(2);
    }

    /**
     * Works like a radio group: each mode marks exactly one of the three icons and sets the rule
     * type and fields from the start time. A mode outside 0 to 2 only stores selectedMode and
     * refreshes the tip.
     */
    public final void updateMonthOption(int mode) {
        this.selectedMode = mode;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.startTimeMillis);
        switch (mode) {
            case 1:
                this.binding.ivMonth1.setImageResource(R.mipmap.todo_icon_todo_nor);
                ViewUtils.setImageTintRes(this.binding.ivMonth1, R.color.e5);
                this.binding.ivMonth2.setImageResource(R.mipmap.todo_icon_todo_sele);
                ViewUtils.setImageTintRes(this.binding.ivMonth2, R.color.a1_theme_main);
                this.binding.ivMonth3.setImageResource(R.mipmap.todo_icon_todo_nor);
                ViewUtils.setImageTintRes(this.binding.ivMonth3, R.color.e5);
                this.rule.setType(RepeatRule.RepeatType.MONTHLY_BY_WEEK);
                RepeatRule repeatRule3 = this.rule;
                // The weekday comes from the start time as 1 for Monday to 7 for Sunday; the week
                // number comes from the helper.
                repeatRule3.setWeekOfMonth(RepeatRule.helper.weekOfMonthOf(this.startTimeMillis));
                int firstWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (firstWeek == 0) {
                    firstWeek = 7;
                }
                RepeatRule repeatRule4 = this.rule;
                repeatRule4.setWeekDays(CollectionsKt.toSet((Iterable) RepeatRule.helper.weekDaysToNames(SetsKt.setOf(firstWeek))));
                break;

            case 2:
                this.binding.ivMonth1.setImageResource(R.mipmap.todo_icon_todo_nor);
                ViewUtils.setImageTintRes(this.binding.ivMonth1, R.color.e5);
                this.binding.ivMonth2.setImageResource(R.mipmap.todo_icon_todo_nor);
                ViewUtils.setImageTintRes(this.binding.ivMonth2, R.color.e5);
                this.binding.ivMonth3.setImageResource(R.mipmap.todo_icon_todo_sele);
                ViewUtils.setImageTintRes(this.binding.ivMonth3, R.color.a1_theme_main);
                this.rule.setType(RepeatRule.RepeatType.MONTHLY_BY_WEEK);
                RepeatRule repeatRule6 = this.rule;
                // -1 marks the last week of the month
                repeatRule6.setWeekOfMonth(-1);
                int lastWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (lastWeek == 0) {
                    lastWeek = 7;
                }
                this.rule.setWeekDays(CollectionsKt.toSet((Iterable) RepeatRule.helper.weekDaysToNames(SetsKt.setOf(lastWeek))));
                break;
            case 0:
                this.binding.ivMonth1.setImageResource(R.mipmap.todo_icon_todo_sele);
                ViewUtils.setImageTintRes(this.binding.ivMonth1, R.color.a1_theme_main);
                this.binding.ivMonth2.setImageResource(R.mipmap.todo_icon_todo_nor);
                ViewUtils.setImageTintRes(this.binding.ivMonth2, R.color.e5);
                this.binding.ivMonth3.setImageResource(R.mipmap.todo_icon_todo_nor);
                ViewUtils.setImageTintRes(this.binding.ivMonth3, R.color.e5);
                // This branch sets only the type and day of month; it does not touch weekDays or
                // weekOfMonth.
                this.rule.setType(RepeatRule.RepeatType.MONTHLY);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                this.rule.setDayOfMonth(dayOfMonth);
                break;
        }
        TextView textView = this.binding.tipText;
        RepeatRule.RepeatRuleHelper repeatRuleHelper = RepeatRule.helper;
        textView.setText(repeatRuleHelper.describe(this.rule, true));
    }

    /**
     * setupWheels installs this on both wheels.
     */
    public final void bindWheelTouch(WheelView wheel) {
        wheel.setOnTouchListener((v, event) -> RepeatCustomDialog.onWheelTouch(this, v, event));
    }

    // Keeps the enclosing scroll view from stealing the wheel's drag until the finger is lifted
    public static final boolean onWheelTouch(RepeatCustomDialog this$0, View v, MotionEvent event) {
        // Every action other than ACTION_UP, cancel included, sets the disallow flag again.
        // Returning false in both branches lets the wheel still handle the event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            DialogSetGoogleCustomRepeatBinding binding = this$0.binding;
            binding.nestedView.requestDisallowInterceptTouchEvent(false);
            return false;
        }
        this$0.binding.nestedView.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
