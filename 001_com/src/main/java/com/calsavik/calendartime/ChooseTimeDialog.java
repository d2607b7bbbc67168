/*
 * A bottom-anchored dialog for picking an hour and minute on the day of a start timestamp, using
 * cyclic hour and minute wheels plus an AM/PM wheel in 12-hour mode. Callers open it with showAt.
 * That method calls show(), which on first display runs onCreate to inflate the binding and wire
 * the wheels, before it touches any wheel. Wheel listeners update the selected hour and minute
 * text and isAm, then call checkTimeValidity, which moves the wheels through applyTime when
 * maxTime is set. Confirm turns the selection into a time on startTime's date. It then either
 * snaps the wheels to the callback's minimum or reports the result and dismisses.
 */
package com.calsavik.calendartime;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.DialogChooseTimeBinding;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.joda.time.DateTime;

/**
 * Bottom dialog for choosing an hour and minute.
 */
@StabilityInferred(parameters = 0)
public final class ChooseTimeDialog extends Dialog {
    /**
     * Receiver of the result: onConfirm only reads getMinTime when hasMinTime is true, and
     * onConfirm gets the chosen millis, the all-day switch state, the 12-hour flag and isCheck.
     */
    public interface TargetShareDialog {
        long getMinTime();

        boolean hasMinTime();

        void onConfirm(long timeInMillis,
                       boolean isAllDay,
                       @Nullable Boolean is12Hour,
                       boolean isCheck);
    }

    @NonNull
    private Activity activity;
    @NonNull
    private TargetShareDialog callback;
    /**
     * Null until onCreate runs, so every method that reads the wheels needs the dialog to have
     * been shown first.
     */
    private DialogChooseTimeBinding binding;
    /**
     * Hour text in the wheel's display form (12-hour when isHour12 is set), read back with
     * toIntOrNull, so text that cannot be parsed counts as hour 0.
     */
    @NonNull
    private String selectedHour;
    /**
     * Minute text, read back with Integer.parseInt, so it must stay numeric, for example "07" from
     * the wheel or "7" from showAt.
     */
    @NonNull
    private String selectedMinute;
    private boolean isAm;
    /**
     * Supplies the date: the chosen hour and minute are written onto this timestamp's day.
     */
    private long startTime;
    /**
     * Selection events per wheel, each capped at 2; confirm passes isCheck as true only while none
     * of the three counters has reached 2.
     */
    private int hourChanges;
    private int minuteChanges;
    private int amPmChanges;
    /**
     * Total scroll of the hour wheel at the last hour selection, the baseline for deciding whether
     * the wheel wrapped past 12 since then.
     */
    private float scrollOffset;
    /**
     * A value of 0 turns off the check in checkTimeValidity.
     */
    private long maxTime;

    public ChooseTimeDialog(@NonNull Activity mActivity, @NonNull TargetShareDialog mTimeCallback) {
        super(mActivity, R.style.commonDialog);
        this.activity = mActivity;
        this.callback = mTimeCallback;
        this.selectedHour = "00";
        this.selectedMinute = "00";
        this.isAm = true;
    }

    @NonNull
    public final Activity getActivity() {
        return this.activity;
    }

    public final void setActivity(@NonNull Activity a1) {
        this.activity = a1;
    }

    @NonNull
    public final TargetShareDialog getCallback() {
        return this.callback;
    }

    public final void setCallback(@NonNull TargetShareDialog callback) {
        this.callback = callback;
    }

    /**
     * isAm is read from the wheel's current item, with index 0 as AM, so the flag stays in step
     * with the wheel.
     */
    public final void setAmPmItem(int item) {
        this.binding.wheelAmPm.setCurrentItem(item);
        this.isAm = this.binding.wheelAmPm.getCurrentItem() == 0;
    }

    /**
     * Mask bit 2 resets the all-day argument to false and bit 4 resets maxTime to 0 before
     * delegating; for example n = 6 calls showAt(l, false, 0).
     */
    public static void showAtDefault(ChooseTimeDialog dialog,
                                     long l,
                                     boolean bl,
                                     long l2,
                                     int n,
                                     Object object) {
        if ((n & 2) != 0) {
            bl = false;
        }
        if ((n & 4) != 0) {
            l2 = 0L;
        }
        dialog.showAt(l, bl, l2);
    }

    public final void showAt(long time, boolean isAllDay, long maxTime) {
        // A time of 0 means now; isAm is set before show() so that initWheels, which runs inside
        // the first show(), picks the matching AM/PM item.
        this.isAm = TimeUtils.INSTANCE.isAmTime(time == 0L ? System.currentTimeMillis() : time);
        // On first display show() runs onCreate, so the binding can only be used from this line
        // on.
        this.show();
        // Each opening starts with the switch off, and its listener then brings the time layout
        // back into view.
        this.binding.allDaySwitch.setChecked(false);
        this.maxTime = maxTime;
        this.startTime = time == 0L ? System.currentTimeMillis() : time;
        int initHour = new DateTime(this.startTime).getHourOfDay();
        int initMinus = new DateTime(this.startTime).getMinuteOfHour();
        Logger.INSTANCE.debug("TAG", () -> "show()  hour = " + initHour + " time = " + time + "  mSelectAm = " + this.isAm);
        this.binding.wheelHours.setCurrentItemByHour(initHour);
        this.binding.wheelHours.refresh();
        // Taking the scroll after positioning makes the next hour selection measure its movement
        // from this spot.
        this.scrollOffset = this.binding.wheelHours.getTotalScrollY();
        this.binding.wheelMinus.setCurrentItem(initMinus);
        this.binding.wheelMinus.refresh();
        // Stored in display form so the hour listener and convertHour read it together with isAm.
        this.selectedHour = String.valueOf(
                TimeUtils.to12Hour$default(TimeUtils.INSTANCE, initHour, Boolean.valueOf(ZjzyApplication.isHour12), null, 4, null)
        );
        this.selectedMinute = String.valueOf(initMinus);
        this.setAmPmItem(!this.isAm ? 1 : 0);
        this.binding.wheelAmPm.refresh();
    }

    /**
     * Moves the wheels via {@link #applyTime(long)} when the selected time is not after maxTime.
     */
    public final void checkTimeValidity(boolean isAmPmItemsWheel) {
        if (this.maxTime != 0L) {
            Logger logger = Logger.INSTANCE;
            logger.debug("TAG", () -> "checkTimeValidity mSelectAm = " + this.isAm + " mSelectHour = " + this.selectedHour + " ZjzyApplication.isHour12 = " + ZjzyApplication.isHour12);
            TimeUtils timeUtils = TimeUtils.INSTANCE;
            Boolean bool = this.isAm;
            Integer n2 = StringsKt.toIntOrNull(this.selectedHour);
            // The displayed hour and isAm are combined into a 24-hour value.
            int hour24 = timeUtils.convertHour(bool, n2 != null ? n2.intValue() : 0, ZjzyApplication.isHour12);
            DateTime time = new DateTime(this.startTime).withHourOfDay(hour24).withMinuteOfHour(
                    Integer.parseInt(this.selectedMinute)
            );
            // The test is inclusive, so a choice equal to maxTime is also moved.
            if (time.getMillis() <= this.maxTime) {
                logger.debug("TAG", () -> "checkTimeValidity mSelectAm = " + this.isAm + " isAmPmItemsWheel = " + isAmPmItemsWheel);
                this.applyTime(this.maxTime);
            }
        }
    }

    /**
     * Sets the wheels to startTime, or to 30 minutes after the given time (at most 23:59 of that day)
     * when startTime is not after it.
     */
    public final void applyTime(long time) {
        long hourStamp = this.startTime;
        // For example, with time at 10:00 and startTime at 09:00 the wheels go to 10:30; with time
        // at 23:45 it is min(00:15 next day, 23:59) = 23:59, which keeps the wheels on the same
        // day.
        if (hourStamp <= time) {
            hourStamp = Math.min(
                    time + 30L * 60 * 1000,
                    new DateTime(time).withTime(23, 59, 0, 0).getMillis()
            );
        }
        DateTime lastDate = new DateTime(hourStamp);
        int initHour = lastDate.getHourOfDay();
        int initMinus = lastDate.getMinuteOfHour();
        this.binding.wheelHours.setCurrentItemByHour(initHour);
        this.binding.wheelMinus.setCurrentItem(initMinus);
        // The AM/PM index is worked out again from the new hour, so a jump across noon also flips
        // the AM/PM wheel.
        this.setAmPmItem(TimeUtils.INSTANCE.getAmPmIndex(initHour, initMinus));
        this.selectedHour = String.valueOf(
                TimeUtils.to12Hour$default(TimeUtils.INSTANCE, initHour, Boolean.valueOf(ZjzyApplication.isHour12), null, 4, null)
        );
        this.selectedMinute = String.valueOf(initMinus);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initWheels and initListeners, because both use it.
        this.binding = DialogChooseTimeBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogAnim);
        }
        Window window1 = this.getWindow();
        if (window1 != null) {
            window1.setGravity(Gravity.BOTTOM);
        }
        // The width goes to MATCH_PARENT by writing the window attributes back, and each step is
        // skipped when there is no window.
        WindowManager.LayoutParams params = null;
        Window window2 = this.getWindow();
        if (window2 != null) {
            params = window2.getAttributes();
        }
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        Window window3 = this.getWindow();
        if (window3 != null) {
            window3.setAttributes(params);
        }
        this.initWheels();
        this.setCancelable(true);
        this.initListeners();
    }

    public final void initWheels() {
        ViewUtils.applyWheelStyle(this.binding.wheelAmPm, ZjzyApplication.isHour12);
        final List<String> hourItems = TimeUtils.INSTANCE.getHourList(ZjzyApplication.isHour12);
        final List<String> minuteItems = new ArrayList<>();
        // Minute items are the two-digit strings 00 to 59, so a wheel index equals its minute,
        // which setCurrentItem(initMinus) relies on.
        for (int m = 0; m < 60; ++m) {
            minuteItems.add(String.valueOf(TimeUtils.INSTANCE.padTwoDigits(String.valueOf(m))));
        }
        final List<String> amPmItems;
        // In 24-hour mode the list stays null, and the AM/PM wheel is then never wired. If the
        // window or its context is missing, the list stays empty.
        if (ZjzyApplication.isHour12) {
            ArrayList<String> list = new ArrayList<>();
            amPmItems = list;
            Window window = this.getWindow();
            if (window != null) {
                Context context = window.getContext();
                if (context != null) {
                    list.add(context.getResources().getString(R.string.morning));
                    list.add(context.getResources().getString(R.string.afternoon));
                }
            }
        } else {
            amPmItems = null;
        }

        final WheelView hourWheel = this.binding.wheelHours;
        hourWheel.setCyclic(true);
        hourWheel.setAdapter(new ArrayWheelAdapter<>(hourItems));
        hourWheel.setGravity(Gravity.CENTER);
        hourWheel.setTextSize(ZjzyApplication.isHour12 ? 23.0F : 30.0F);
        hourWheel.setDividerType(WheelView.DividerType.NONE);
        hourWheel.refresh();
        hourWheel.setOnItemSelectedListener(index -> {
            if (hourChanges != 2) {
                ++hourChanges;
            }
            Logger.INSTANCE.debug("TAG", () -> "wheel_hours?.apply Pre mSelectHour = " + selectedHour + " position = " + index);
            String hourItem = hourItems.get(index);
            Integer parsedHour = StringsKt.toIntOrNull(hourItem);
            int curHourInt = parsedHour != null ? parsedHour : 0;
            Integer parsedPreHour = StringsKt.toIntOrNull(selectedHour);
            int preHourInt = parsedPreHour != null ? parsedPreHour : 0;
            int beforeAppHourIndex = preHourInt - 1;
            Logger.INSTANCE.debug(
                    "TAG",
                    () -> "wheel_hours?.apply curHourInt = " + curHourInt + "  preHourInt = " + preHourInt
            );
            float totalScrollY = binding.wheelHours.getTotalScrollY();
            int aboveCount;
            // The upward allowance is 11 minus the previous hour in item heights. For example,
            // with a previous hour of 9, aboveCount = 10 - 8 = 2, so scrolling up past two items
            // flips AM/PM. A previous hour of 12 uses 11.
            if (beforeAppHourIndex == 11) {
                aboveCount = 11;
            } else {
                aboveCount = 10 - beforeAppHourIndex;
            }

            float above = binding.wheelHours.getItemHeight() * (float) aboveCount;
            boolean isUp = totalScrollY > scrollOffset;
            float rollIndex;
            // The downward allowance is the previous hour in item heights, for example 3 gives
            // three items; after 12 it depends on the new index instead.
            if (beforeAppHourIndex == 11) {
                rollIndex = 10.0F - index;
            } else {
                rollIndex = (float) preHourInt;
            }

            float far = binding.wheelHours.getItemHeight() * rollIndex;
            // Toggle AM/PM once the hour wheel has scrolled far enough to wrap past the 12 o'clock item.
            if (isUp && totalScrollY > above + scrollOffset || !isUp && totalScrollY < scrollOffset - far) {
                if (binding.wheelAmPm.getCurrentItem() == 0) {
                    binding.wheelAmPm.setCurrentItem(1);
                } else {
                    binding.wheelAmPm.setCurrentItem(0);
                }
                isAm = binding.wheelAmPm.getCurrentItem() == 0;

                binding.wheelAmPm.refresh();
            }

            // The baseline moves on every selection, so each event only measures the latest
            // scroll.
            scrollOffset = totalScrollY;
            selectedHour = hourItem;
            Logger.INSTANCE.debug("TAG", () -> "wheel_hours?.apply Back mSelectHour = " + selectedHour + " position = " + index);
            // false marks a time wheel as the source; the flag is used only in logging.
            checkTimeValidity(false);
        });

        final WheelView minusWheel = this.binding.wheelMinus;
        minusWheel.setCyclic(true);
        minusWheel.setGravity(Gravity.CENTER);
        minusWheel.setTextSize(ZjzyApplication.isHour12 ? 23.0F : 30.0F);
        minusWheel.setDividerType(WheelView.DividerType.NONE);
        minusWheel.setAdapter(new ArrayWheelAdapter<>(minuteItems));
        minusWheel.refresh();
        minusWheel.setOnItemSelectedListener(index -> {
            if (minuteChanges != 2) {
                ++minuteChanges;
            }
            // Keeps the two-digit item text, which parseInt reads back on confirm.
            selectedMinute = minuteItems.get(index);
            checkTimeValidity(false);
        });

        if (amPmItems != null) {
            final WheelView amPmWheel = this.binding.wheelAmPm;
            amPmWheel.setCyclic(false);
            amPmWheel.setGravity(Gravity.CENTER);
            amPmWheel.setTextSize(23.0F);
            amPmWheel.setDividerType(WheelView.DividerType.NONE);
            amPmWheel.setAdapter(new ArrayWheelAdapter<>(amPmItems));
            // The starting item follows isAm, which showAt sets before calling show().
            amPmWheel.setCurrentItem(!this.isAm ? 1 : 0);
            amPmWheel.refresh();
            amPmWheel.setOnItemSelectedListener(index -> {
                if (amPmChanges != 2) {
                    ++amPmChanges;
                }
                // isAm comes from comparing the item text with the morning string, so both must
                // come from the same resources.
                isAm = amPmItems.get(index)
                        .equals(amPmWheel.getResources().getString(R.string.morning));
                checkTimeValidity(true);
            });
        }

    }

    public final void initListeners() {
        ViewUtils.applyThemeColor(this.binding.allDaySwitch, this.activity);
        this.binding.allDaySwitch.setOnCheckedChangeListener(
                (button, checked) -> {
                    // Turning on all-day hides the wheels but keeps their space (INVISIBLE) and
                    // shows the empty image; confirm still works out the time and sends it.
                    binding.emptyImg.setVisibility(checked ? View.VISIBLE : View.GONE);
                    binding.setTimeLayout.setVisibility(checked ? View.INVISIBLE : View.VISIBLE);
                }
        );
        this.binding.dialogBottomConfirm.setOnClickListener(
                v -> {
                    Logger logger = Logger.INSTANCE;
                    logger.debug("TAG", () -> "dialog_bottom_confirm  mSelectAm = " + this.isAm + "  mSelectHour = " + this.selectedHour + "  ZjzyApplication.isHour12 = " + ZjzyApplication.isHour12);
                    TimeUtils timeUtils = TimeUtils.INSTANCE;
                    Boolean selectAm = this.isAm;
                    Integer parsedHour = StringsKt.toIntOrNull(this.selectedHour);
                    int hour24 = timeUtils.convertHour(selectAm, parsedHour != null ? parsedHour.intValue() : 0, ZjzyApplication.isHour12);
                    logger.debug("TAG", () -> "dialog_bottom_confirm  hour24 = " + hour24 + "  mSelectMinus = " + this.selectedMinute + " ");
                    DateTime time = (new DateTime(this.startTime)).withHourOfDay(hour24).withMinuteOfHour(
                            Integer.parseInt(this.selectedMinute)
                    );
                    // If the chosen time is at or before the minimum, the dialog stays open.
                    // applyTime then moves the wheels to startTime, or to 30 minutes past the
                    // minimum, and the user has to confirm again.
                    if (this.callback.hasMinTime() && time.getMillis() <= this.callback.getMinTime()) {
                        this.applyTime(this.callback.getMinTime());
                    } else {
                        boolean isManualSelected = this.hourChanges != 2 && this.minuteChanges != 2 && this.amPmChanges != 2;
                        this.callback.onConfirm(time.getMillis(),
                                this.binding.allDaySwitch.isChecked(),
                                ZjzyApplication.isHour12,
                                isManualSelected);
                        this.dismiss();
                    }
                }
        );
        this.binding.dialogBottomCancel.setOnClickListener(
                v -> this.dismiss()
        );
    }
}
