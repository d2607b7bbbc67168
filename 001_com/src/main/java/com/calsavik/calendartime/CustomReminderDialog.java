/*
 * Shows a bottom dialog where the user picks a reminder offset from the base time: a day-or-week
 * offset wheel, hour and minute wheels, and an AM/PM wheel in 12-hour mode. onCreate inflates the
 * binding, docks the window and calls setupViews, which fills the label lists, styles the wheels
 * and wires the listeners. Each wheel change or mode switch runs updateRemindLabel, which encodes
 * the selection, converts it to a millisecond offset and shows the resulting moment or an expired
 * notice. Confirm hands a similar code to the callback; dismiss drops the binding, so every access
 * checks it for null.
 */
package com.calsavik.calendartime;

import kotlin.collections.CollectionsKt;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.DialogAllDayReminderCustomBinding;
import com.calsavik.calendartime.databinding.DialogBottomCancelAndConfirmBinding;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 日程提醒自定义之时间
 */
@StabilityInferred(parameters = 0)
public final class CustomReminderDialog extends Dialog {
	/**
	 * May be null; confirm then only dismisses without reporting a choice.
	 */
	public final ReminderCallback callback;
	/**
	 * The constructor's context, used for inflating the layout and for color lookups.
	 */
	public final Context context;
	/**
	 * Created in onCreate and set to null in dismiss; every reader checks for null and falls back
	 * to defaults.
	 */
	public DialogAllDayReminderCustomBinding binding;
	/**
	 * Day-wheel labels: a "today" entry, then 1 to 60 days ahead, 61 entries in all, so a wheel
	 * index equals the number of days.
	 */
	public List<String> dayLabels = new ArrayList<>();
	/**
	 * Week-wheel labels: a "today" entry, then 1 to 12 weeks ahead, 13 entries, so a wheel index
	 * equals the number of weeks.
	 */
	public List<String> weekLabels = new ArrayList<>();
	/**
	 * 0 for day mode and 1 for week mode; it starts at -1 so the same-mode check does not skip the
	 * first switchMode(0) in setupViews.
	 */
	public int selectedType = -1;
	/**
	 * Base time in epoch milliseconds; the reminder moment shown is this value minus the offset
	 * parsed from the selection.
	 */
	public long time;

	/**
	 * Listener targets are static helpers that take the dialog explicitly; cancel closes without
	 * calling the callback.
	 */
	public static final void onCancelClick(CustomReminderDialog customReminderDialog, View view) {
		customReminderDialog.dismiss();
	}

	/**
	 * Builds prefix_day_HH_mm, with prefix 1000 in day mode and 1001 otherwise. For example, day
	 * mode with day item 3, converted hour 9 and minute 5 gives 1000_3_09_05. With no binding,
	 * hour and minute fall back to 0 and the day part becomes the text null.
	 */
	public static final void onConfirmClick(CustomReminderDialog customReminderDialog, View view) {
		DialogAllDayReminderCustomBinding binding = customReminderDialog.binding;
		int amPmCurrentItem;
		if (binding != null && binding.wheelViewHour != null) {
			amPmCurrentItem = binding.wheelViewHour.getAmPmCurrentItem();
		} else {
			amPmCurrentItem = 0;
		}
		TimeUtils timeUtils = TimeUtils.INSTANCE;
		// The raw hour-wheel value goes through TimeUtils.convertHour together with the AM/PM
		// choice and the 12-hour flag, and the result becomes the hour part.
		int convertHour = timeUtils.convertHour(customReminderDialog.isAm(), amPmCurrentItem, ZjzyApplication.isHour12);
		Integer currentItem2;
		if (binding != null && binding.wheelViewDay != null) {
			currentItem2 = binding.wheelViewDay.getCurrentItem();
		} else {
			currentItem2 = null;
		}
		String format2 = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(convertHour)}, 1));
		int minuteItem;
		if (binding != null && binding.wheelViewMinus != null) {
			minuteItem = binding.wheelViewMinus.getCurrentItem();
		} else {
			minuteItem = 0;
		}
		String format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minuteItem)}, 1));
		String value = currentItem2 + "_" + format2 + "_" + format;
		String str = customReminderDialog.selectedType == 0 ? "1000_" + value : "1001_" + value;
		ReminderCallback reminderCallback = customReminderDialog.callback;
		if (reminderCallback != null) {
			reminderCallback.onSelected(str);
		}
		customReminderDialog.dismiss();
	}

	/**
	 * The four wheel handlers ignore the index they receive; updateRemindLabel rereads every
	 * wheel, so one refresh path serves all of them.
	 */
	public static final void onMinuteSelected(CustomReminderDialog customReminderDialog, int i10) {
		customReminderDialog.updateRemindLabel(customReminderDialog.time);
	}

	public static final void onAmPmSelected(CustomReminderDialog customReminderDialog, int i10) {
		customReminderDialog.updateRemindLabel(customReminderDialog.time);
	}

	public static final void onDayModeClick(CustomReminderDialog customReminderDialog, View view) {
		customReminderDialog.switchMode(0);
	}

	public static final void onWeekModeClick(CustomReminderDialog customReminderDialog, View view) {
		customReminderDialog.switchMode(1);
	}

	public static final void onDaySelected(CustomReminderDialog customReminderDialog, int i10) {
		customReminderDialog.updateRemindLabel(customReminderDialog.time);
	}

	public static final void onHourSelected(CustomReminderDialog customReminderDialog, int i10) {
		customReminderDialog.updateRemindLabel(customReminderDialog.time);
	}

	@Override
	public void dismiss() {
		// Once the binding is cleared, any later handler call finds null and uses its fallback
		// values.
		super.dismiss();
		this.binding = null;
	}

	/**
	 * Swaps the day wheel between the day and week label lists, recolors the two tabs so the
	 * chosen one uses the main color and the other the hint color, and refreshes the label.
	 * Calling it with the current mode does nothing.
	 */
	public final void switchMode(int i10) {
		int i11 = this.selectedType;
		if (i10 == i11) {
			return;
		}
		this.selectedType = i10;
		DialogAllDayReminderCustomBinding binding = this.binding;
		WheelView skinWheelView = binding != null ? binding.wheelViewDay : null;
		if (i10 == 0) {
			if (skinWheelView != null) {
				skinWheelView.setAdapter(new ArrayWheelAdapter<>(CollectionsKt.toMutableList((Iterable) this.dayLabels)));
				skinWheelView.setCurrentItem(Math.min(skinWheelView.getCurrentItem(), this.dayLabels.size() - 1));
			}
			TextView textView = binding != null ? binding.advanceDay : null;
			if (textView != null) {
				textView.setTextColor(ColorUtils.getColor(this.context, R.color.a2_font_main));
			}
			TextView textView2 = binding != null ? binding.advanceWeek : null;
			if (textView2 != null) {
				textView2.setTextColor(ColorUtils.getColor(this.context, R.color.a5_font_hint));
			}
			updateRemindLabel(this.time);
			return;
		}
		if (skinWheelView != null) {
			skinWheelView.setAdapter(new ArrayWheelAdapter<>(CollectionsKt.toMutableList((Iterable) this.weekLabels)));
			// Clamps the index to the new list so it cannot point past its end; index 40 in day
			// mode becomes 12 when switching to the 13-entry week list.
			skinWheelView.setCurrentItem(Math.min(skinWheelView.getCurrentItem(), this.weekLabels.size() - 1));
		}
		TextView textView3 = binding != null ? binding.advanceWeek : null;
		if (textView3 != null) {
			textView3.setTextColor(ColorUtils.getColor(this.context, R.color.a2_font_main));
		}
		TextView textView4 = binding != null ? binding.advanceDay : null;
		if (textView4 != null) {
			textView4.setTextColor(ColorUtils.getColor(this.context, R.color.a5_font_hint));
		}
		updateRemindLabel(this.time);
	}

	public final ReminderCallback getCallback() {
		return this.callback;
	}

	/**
	 * Returns the context passed to the constructor rather than Dialog.getContext().
	 */
	public final Context getDialogContext() {
		return this.context;
	}

	/**
	 * Pairs with setTime, which only stores the value; the label keeps the old result until the
	 * next wheel change or mode switch.
	 */
	public final long getTime() {
		return this.time;
	}

	/**
	 * Needs the binding, so onCreate calls it after inflating. It attaches the tab, cancel and
	 * confirm listeners, fills the label lists, then styles each wheel and sets its list, start
	 * item and selection handler. Labels are appended to the field lists, which start empty, so
	 * this one call gives them their 61 and 13 entries.
	 */
	public final void setupViews() {
		ArrayList arrayList;
		View view;
		View view2;
		TextView textView;
		TextView textView2;
		DialogAllDayReminderCustomBinding dialogAllDayReminderCustomBinding = this.binding;
		if (dialogAllDayReminderCustomBinding != null && (textView2 = dialogAllDayReminderCustomBinding.advanceDay) != null) {
			textView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view3) {
					CustomReminderDialog.onDayModeClick(CustomReminderDialog.this, view3);
				}
			});
		}
		DialogAllDayReminderCustomBinding dialogAllDayReminderCustomBinding2 = this.binding;
		if (dialogAllDayReminderCustomBinding2 != null && (textView = dialogAllDayReminderCustomBinding2.advanceWeek) != null) {
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view3) {
					CustomReminderDialog.onWeekModeClick(CustomReminderDialog.this, view3);
				}
			});
		}
		// The "today" text sits at index 0 of both the day and the week lists.
		this.dayLabels.add(ZjzyApplication.INSTANCE.getAppContext().getString(R.string.custom_remind_today));
		for (int i11 = 1; i11 < 61; i11++) {
			this.dayLabels.add(ZjzyApplication.INSTANCE.getAppContext().getString(R.string.day_ahead, Integer.valueOf(i11)));
		}
		this.weekLabels.add(ZjzyApplication.INSTANCE.getAppContext().getString(R.string.custom_remind_today));
		for (int i12 = 1; i12 < 13; i12++) {
			this.weekLabels.add(ZjzyApplication.INSTANCE.getAppContext().getString(R.string.weeks_ahead, Integer.valueOf(i12)));
		}
		// Hour texts run 01 to 12 in 12-hour mode and 00 to 23 otherwise; minute texts run 00 to
		// 59, so a minute index equals its minute.
		ArrayList arrayList2 = new ArrayList();
		if (ZjzyApplication.isHour12) {
			for (int i10 = 1; i10 < 13; i10++) {
				arrayList2.add(String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i10)}, 1)));
			}
		} else {
			for (int i13 = 0; i13 < 24; i13++) {
				arrayList2.add(String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i13)}, 1)));
			}
		}
		ArrayList arrayList3 = new ArrayList();
		for (int i14 = 0; i14 < 60; i14++) {
			arrayList3.add(String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i14)}, 1)));
		}
		// AM/PM texts exist only in 12-hour mode, with morning at index 0 and afternoon at 1, the
		// order isAm reads; in 24-hour mode the AM/PM wheel is left unconfigured.
		if (ZjzyApplication.isHour12) {
			arrayList = new ArrayList();
			arrayList.add(getContext().getResources().getString(R.string.morning));
			arrayList.add(getContext().getResources().getString(R.string.afternoon));
		} else {
			arrayList = null;
		}
		DialogAllDayReminderCustomBinding dialogAllDayReminderCustomBinding3 = this.binding;
		DialogBottomCancelAndConfirmBinding bottomOpt;
		if (dialogAllDayReminderCustomBinding3 != null && (bottomOpt = dialogAllDayReminderCustomBinding3.bottomOpt) != null && (view2 = bottomOpt.dialogBottomCancel) != null) {
			view2.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view3) {
					CustomReminderDialog.onCancelClick(CustomReminderDialog.this, view3);
				}
			});
		}
		DialogAllDayReminderCustomBinding dialogAllDayReminderCustomBinding4 = this.binding;
		DialogBottomCancelAndConfirmBinding bottomOpt2;
		if (dialogAllDayReminderCustomBinding4 != null && (bottomOpt2 = dialogAllDayReminderCustomBinding4.bottomOpt) != null && (view = bottomOpt2.dialogBottomConfirm) != null) {
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view3) {
					CustomReminderDialog.onConfirmClick(CustomReminderDialog.this, view3);
				}
			});
		}
		// The day wheel gets no adapter here; switchMode(0) at the end of this method supplies the
		// day list.
		DialogAllDayReminderCustomBinding dialogAllDayReminderCustomBinding5 = this.binding;
		WheelView wheelViewDay;
		if (dialogAllDayReminderCustomBinding5 != null && (wheelViewDay = dialogAllDayReminderCustomBinding5.wheelViewDay) != null) {
			wheelViewDay.setCyclic(true);
			wheelViewDay.setDividerType(WheelView.DividerType.NONE);
			wheelViewDay.setGravity(Gravity.CENTER);
			wheelViewDay.setTextColorCenter(ColorUtils.getColor(this.context, R.color.a2_font_main));
			wheelViewDay.setTextColorOut(ColorUtils.getColor(this.context, R.color.a2_font_main));
			wheelViewDay.setCurrentItem(0);
			wheelViewDay.setOnItemSelectedListener(i15 -> CustomReminderDialog.onDaySelected(CustomReminderDialog.this, i15));
		}
		DateTime dateTime = new DateTime();
		// Preselects the item for the next hour of the day. In 24-hour mode the index is 0 to 23,
		// so at 14:20 it is index 15; in 12-hour mode the list starts at 01, so 15:00 is index 2.
		int hourOfDay = dateTime.plusHours(1).getHourOfDay();
		hourOfDay = ZjzyApplication.isHour12 ? (hourOfDay + 11) % 12 : hourOfDay;
		DialogAllDayReminderCustomBinding dialogAllDayReminderCustomBinding6 = this.binding;
		WheelView wheelViewHour;
		if (dialogAllDayReminderCustomBinding6 != null && (wheelViewHour = dialogAllDayReminderCustomBinding6.wheelViewHour) != null) {
			wheelViewHour.setCyclic(true);
			wheelViewHour.setAdapter(new ArrayWheelAdapter<>(CollectionsKt.toMutableList((Iterable) arrayList2)));
			wheelViewHour.setDividerType(WheelView.DividerType.NONE);
			wheelViewHour.setTextColorCenter(ColorUtils.getColor(this.context, R.color.a2_font_main));
			wheelViewHour.setTextColorOut(ColorUtils.getColor(this.context, R.color.a2_font_main));
			wheelViewHour.setGravity(Gravity.CENTER);
			wheelViewHour.setCurrentItem(hourOfDay);
			wheelViewHour.setOnItemSelectedListener(i15 -> CustomReminderDialog.onHourSelected(CustomReminderDialog.this, i15));
		}
		DialogAllDayReminderCustomBinding dialogAllDayReminderCustomBinding7 = this.binding;
		WheelView wheelViewMinus;
		if (dialogAllDayReminderCustomBinding7 != null && (wheelViewMinus = dialogAllDayReminderCustomBinding7.wheelViewMinus) != null) {
			wheelViewMinus.setCyclic(true);
			wheelViewMinus.setAdapter(new ArrayWheelAdapter<>(CollectionsKt.toMutableList((Iterable) arrayList3)));
			wheelViewMinus.setDividerType(WheelView.DividerType.NONE);
			wheelViewMinus.setTextColorCenter(ColorUtils.getColor(this.context, R.color.a2_font_main));
			wheelViewMinus.setTextColorOut(ColorUtils.getColor(this.context, R.color.a2_font_main));
			wheelViewMinus.setGravity(Gravity.CENTER);
			wheelViewMinus.setCurrentItem(0);
			wheelViewMinus.setOnItemSelectedListener(i15 -> CustomReminderDialog.onMinuteSelected(CustomReminderDialog.this, i15));
		}
		if (arrayList != null) {
			DialogAllDayReminderCustomBinding dialogAllDayReminderCustomBinding8 = this.binding;
			WheelView wheelViewAmPm;
			if (dialogAllDayReminderCustomBinding8 != null && (wheelViewAmPm = dialogAllDayReminderCustomBinding8.wheelViewAmPm) != null) {
				// Not cyclic, so the two entries do not wrap around.
				wheelViewAmPm.setCyclic(false);
				wheelViewAmPm.setGravity(Gravity.CENTER);
				wheelViewAmPm.setTextSize(23.0f);
				wheelViewAmPm.setDividerType(WheelView.DividerType.NONE);
				wheelViewAmPm.setAdapter(new ArrayWheelAdapter<>(arrayList));
				wheelViewAmPm.refreshAmPm();
				wheelViewAmPm.setOnItemSelectedListener(i15 -> CustomReminderDialog.onAmPmSelected(CustomReminderDialog.this, i15));
			}
		}
		// Runs its full body because selectedType is still -1, loading the day list into the day
		// wheel and coloring the tabs.
		switchMode(0);
		updateRemindLabel(this.time);
	}

	/**
	 * Index 0 of the AM/PM list is morning, so any index of 1 or more counts as afternoon; with no
	 * binding or no AM/PM wheel the result is AM.
	 */
	public final boolean isAm() {
		DialogAllDayReminderCustomBinding binding = this.binding;
		boolean isAm = true;
		if (binding != null) {
			WheelView wheelViewAmPm = binding.wheelViewAmPm;
			if (wheelViewAmPm != null && wheelViewAmPm.getCurrentItem() >= 1) {
				isAm = false;
			}
		}
		return isAm;
	}

	public final void setTime(long j10) {
		this.time = j10;
	}

	/**
	 * Encodes the selection as onConfirmClick does but with the hour unpadded, e.g. 1000_3_9_05,
	 * and asks ReminderFormatter for the offset in milliseconds. A null offset leaves the label
	 * unchanged. Otherwise a reminder moment earlier than now shows the expired text in the
	 * overdue color, and any other moment shows its year, month name, day and time in the theme
	 * color.
	 */
	public final void updateRemindLabel(long j10) {
		DialogAllDayReminderCustomBinding binding = this.binding;
		int currentItem;
		if (binding != null && binding.wheelViewDay != null) {
			currentItem = binding.wheelViewDay.getCurrentItem();
		} else {
			currentItem = 0;
		}
		int amPmCurrentItem;
		if (binding != null && binding.wheelViewHour != null) {
			amPmCurrentItem = binding.wheelViewHour.getAmPmCurrentItem();
		} else {
			amPmCurrentItem = 0;
		}
		String format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(amPmCurrentItem)}, 1));
		TimeUtils timeUtils = TimeUtils.INSTANCE;
		int convertHour = timeUtils.convertHour(isAm(), Integer.parseInt(format), ZjzyApplication.isHour12);
		int minuteItem;
		if (binding != null && binding.wheelViewMinus != null) {
			minuteItem = binding.wheelViewMinus.getCurrentItem();
		} else {
			minuteItem = 0;
		}
		String format2 = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minuteItem)}, 1));
		String str = currentItem + "_" + convertHour + "_" + format2;
		if (this.selectedType == 0) {
			str = "1000_" + str;
		} else {
			str = "1001_" + str;
		}
		Long parseRemindTime = ReminderFormatter.Companion.parseRemindMillis(str);
		if (parseRemindTime != null) {
			// If the offset parses to 86,400,000 ms, a base time of noon gives a reminder at noon
			// on the day before.
			long remindAt = j10 - parseRemindTime;
			TextView textView = binding != null ? binding.tvRemind : null;
			// Compared with the device clock at refresh time, so a selection that later passes
			// becomes expired only on the next refresh.
			if (remindAt < System.currentTimeMillis()) {
				if (textView != null) {
					textView.setText(R.string.the_reminder_expires);
					textView.setTextColor(ColorUtils.getColor(this.context, R.color.a10_font_delete_overdue));
				}
				return;
			}
			DateTime dateTime = new DateTime(remindAt);
			String valueOf = String.valueOf(dateTime.getYear());
			ZjzyApplication.Companion companion = ZjzyApplication.INSTANCE;
			// The month-name resource array is indexed from 0, so monthOfYear 3 reads index 2.
			String str2 = companion.getAppContext().getResources().getStringArray(R.array.month_string_array)[dateTime.getMonthOfYear() - 1];
			String valueOf2 = String.valueOf(dateTime.getDayOfMonth());
			// The time is first formatted as 24-hour HH:mm, then TimeUtils.toAmPmHourMinute adapts
			// it to the 12-hour setting.
			String formatTimeWithDefaults = TimeUtils.toAmPmHourMinute(timeUtils.formatTime(remindAt, "HH:mm"), ZjzyApplication.isHour12);
			if (textView != null) {
				textView.setText(companion.getAppContext().getString(R.string.customize_reminder_times, valueOf, str2, valueOf2, formatTimeWithDefaults));
				textView.setTextColor(ColorUtils.getColor(this.context, R.color.a1_theme_main));
			}
		}
	}

	/**
	 * Uses the commonDialog style; the views and wheels are not built until onCreate.
	 */
	public CustomReminderDialog(Context context, long j10, ReminderCallback reminderCallback) {
		super(context, R.style.commonDialog);
		this.context = context;
		this.time = j10;
		this.callback = reminderCallback;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		DialogAllDayReminderCustomBinding binding = DialogAllDayReminderCustomBinding.inflate(LayoutInflater.from(this.context));
		this.binding = binding;
		setContentView(binding.getRoot());
		Window window = getWindow();
		if (window != null) {
			window.setWindowAnimations(R.style.dialogAnim);
		}
		Window window2 = getWindow();
		if (window2 != null) {
			// With the MATCH_PARENT width below, the dialog spans the foot of the screen.
			window2.setGravity(Gravity.BOTTOM);
		}
		Window window3 = getWindow();
		WindowManager.LayoutParams attributes = window3 != null ? window3.getAttributes() : null;
		// The width is changed on the attributes object and written back with setAttributes so the
		// window applies it.
		if (attributes != null) {
			attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		Window window4 = getWindow();
		if (window4 != null) {
			window4.setAttributes(attributes);
		}
		// setupViews runs last, once the binding and the window settings are in place.
		setupViews();
	}
}
