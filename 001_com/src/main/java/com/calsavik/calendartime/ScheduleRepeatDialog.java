/*
 * Provides a bottom-sheet dialog for choosing how a schedule repeats, using eleven rows coded 10
 * to 20, one of which (17) opens a custom-rule editor. onCreate inflates the binding and must run
 * before initViews or updateRepeatIcons, because every binding access throws until then. A row
 * click only moves the selection through updateRepeatIcons, which stores repeatType and recolours
 * each row's icon. The custom row instead opens ScheduleSetCustomRepeatDialog and keeps the JSON
 * it returns in customRepeat. Confirm passes the row label, customRepeat and the code to callBack
 * through callbackSelection. When changed is set and the code differs from initialRepeatType,
 * NewCommonDialog asks the user first.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.ArraysKt;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.DialogScheduleRepeatBinding;
import com.calsavik.calendartime.ui.schedule.dialog.ScheduleSetCustomRepeatDialog;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.utils.DialogUtils;
import com.calsavik.calendartime.widget.weekview.NewCommonDialog;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

/**
 * The class is its own View.OnClickListener, so every clickable row and both bottom buttons are
 * routed through the single onClick switch keyed by view id.
 */
@StabilityInferred(parameters = 0)
@SourceDebugExtension("SMAP\nScheduleRepeatDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ScheduleRepeatDialog.kt\ncom/zjzy/calendartime/ui/schedule/dialog/ScheduleRepeatDialog\n+ 2 Internationalization.kt\ncom/zjzy/calendartime/ui/base/Internationalization\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,352:1\n28#2:353\n1#3:354\n*S KotlinDebug\n*F\n+ 1 ScheduleRepeatDialog.kt\ncom/zjzy/calendartime/ui/schedule/dialog/ScheduleRepeatDialog\n*L\n57#1:353\n*E\n")
public final class ScheduleRepeatDialog extends Dialog implements View.OnClickListener {

    /**
     * Read only when the custom row is tapped, where it is passed unchanged, together with
     * calendarEnd, to ScheduleSetCustomRepeatDialog.setTimes.
     */
    public final long calendarStart;

    /**
     * Like calendarStart, this is only forwarded to the custom editor and plays no part in this
     * dialog's own labels.
     */
    public final long calendarEnd;

    /**
     * Time whose date drives every label built in initViews (weekday, day of month, month name,
     * lunar day and lunar date); it is also forwarded to the custom editor.
     */
    public final long currentTime;

    /**
     * May be null. When present, initViews reads its custom repeat string and description and
     * briefly changes its repeat type, and the custom editor receives it.
     */
    @Nullable
    public final ScheduleModel scheduleModel;

    /**
     * Custom rule as JSON text. It starts empty and is replaced in initViews by the model's custom
     * repeat string. Each non-empty result from the custom editor replaces it again with that
     * result's json. It is sent to the callback whatever code is confirmed.
     */
    @NonNull
    public String customRepeat;
    /**
     * Selection at construction time. Confirm skips the discard prompt when the current selection
     * still equals it.
     */
    public int initialRepeatType;

    /**
     * Receiver of the confirmed choice. It stays null until setCallBack, and while null
     * callbackSelection reports nothing.
     */
    @Nullable
    public RepeatSelectCallBack callBack;
    /**
     * Written only through setChanged. While it is false, confirm closes without prompting, even
     * if the selection moved.
     */
    public boolean changed;

    /**
     * Assigned in onCreate. Any access before that throws an uninitialized-property exception, so
     * initViews, updateRepeatIcons and callbackSelection depend on onCreate having run.
     */
    public DialogScheduleRepeatBinding binding;

    @NonNull
    public final Activity activity;
    /**
     * Current selection code, rewritten by every updateRepeatIcons call and read by confirm and
     * the nested dialog callbacks.
     */
    public int repeatType;

    /**
     * The Activity is kept for string lookups and as the parent of the nested dialogs.
     * initialRepeatType snapshots the given code before any click can change repeatType.
     */
    public ScheduleRepeatDialog(@NonNull Activity mContext, int repeatType, long calendarStart, long calendarEnd, long currentTime, @Nullable ScheduleModel scheduleModel) {
        super(mContext, R.style.commonDialog);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.activity = mContext;
        this.repeatType = repeatType;
        this.calendarStart = calendarStart;
        this.calendarEnd = calendarEnd;
        this.currentTime = currentTime;
        this.scheduleModel = scheduleModel;
        // Starts as an empty string; initViews later sets it from the model.
        this.customRepeat = "";
        this.initialRepeatType = repeatType;
    }

    /**
     * Default-argument entry point. When bit 32 of defaultsMask is set, the scheduleModel argument
     * is dropped and null is used; no other bit changes anything. Example: mask 32 with any model
     * yields a dialog whose scheduleModel is null.
     */
    public ScheduleRepeatDialog(Activity activity, int repeatType, long calendarStart, long calendarEnd, long currentTime, ScheduleModel scheduleModel, int defaultsMask, DefaultConstructorMarker marker) {
        this(activity, repeatType, calendarStart, calendarEnd, currentTime, (defaultsMask & 32) != 0 ? null : scheduleModel);
    }

    @SuppressLint("SetTextI18n")
    public final void initViews() {
        // When the implementation from getImplementation reports false from showsCurrentDay, the
        // lunar month, lunar year and workdays rows are hidden. Their click listeners are still
        // attached below.
        if (!Internationalization.INSTANCE.getImplementation(ShareInviteHelper.class, true).showsCurrentDay()) {
            DialogScheduleRepeatBinding dialogScheduleRepeatBinding = this.binding;
            // This null check, like each one after it, calls a method that throws, so the null
            // assignment after it does not run. It fails only if onCreate has not yet assigned
            // binding.
            if (dialogScheduleRepeatBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dialogScheduleRepeatBinding = null;
            }
            RelativeLayout relativeLayout = dialogScheduleRepeatBinding.repeatLunarMonth;
            Intrinsics.checkNotNullExpressionValue(relativeLayout, "repeatLunarMonth");
            ViewUtils.hide(relativeLayout);
            DialogScheduleRepeatBinding dialogScheduleRepeatBinding2 = this.binding;
            if (dialogScheduleRepeatBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dialogScheduleRepeatBinding2 = null;
            }
            RelativeLayout relativeLayout2 = dialogScheduleRepeatBinding2.repeatLunarYear;
            Intrinsics.checkNotNullExpressionValue(relativeLayout2, "repeatLunarYear");
            ViewUtils.hide(relativeLayout2);
            DialogScheduleRepeatBinding dialogScheduleRepeatBinding3 = this.binding;
            if (dialogScheduleRepeatBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                dialogScheduleRepeatBinding3 = null;
            }
            RelativeLayout relativeLayout3 = dialogScheduleRepeatBinding3.rlScheduleRepeatWorkdays;
            Intrinsics.checkNotNullExpressionValue(relativeLayout3, "rlScheduleRepeatWorkdays");
            ViewUtils.hide(relativeLayout3);
        }
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding4 = this.binding;
        if (dialogScheduleRepeatBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding4 = null;
        }
        // Every row and both bottom buttons share this dialog as their listener; onClick tells
        // them apart by view id.
        dialogScheduleRepeatBinding4.rlScheduleRepeatNot.setOnClickListener(this);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding5 = this.binding;
        if (dialogScheduleRepeatBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding5 = null;
        }
        dialogScheduleRepeatBinding5.rlScheduleRepeatDay.setOnClickListener(this);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding6 = this.binding;
        if (dialogScheduleRepeatBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding6 = null;
        }
        dialogScheduleRepeatBinding6.rlScheduleRepeatWork.setOnClickListener(this);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding7 = this.binding;
        if (dialogScheduleRepeatBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding7 = null;
        }
        dialogScheduleRepeatBinding7.rlScheduleRepeatWeek.setOnClickListener(this);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding8 = this.binding;
        if (dialogScheduleRepeatBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding8 = null;
        }
        dialogScheduleRepeatBinding8.rlScheduleRepeatMonth.setOnClickListener(this);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding9 = this.binding;
        if (dialogScheduleRepeatBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding9 = null;
        }
        dialogScheduleRepeatBinding9.rlScheduleRepeatYear.setOnClickListener(this);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding10 = this.binding;
        if (dialogScheduleRepeatBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding10 = null;
        }
        dialogScheduleRepeatBinding10.rlScheduleRepeatCustom.setOnClickListener(this);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding11 = this.binding;
        if (dialogScheduleRepeatBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding11 = null;
        }
        dialogScheduleRepeatBinding11.rlScheduleRepeatWorkdays.setOnClickListener(this);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding12 = this.binding;
        if (dialogScheduleRepeatBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding12 = null;
        }
        dialogScheduleRepeatBinding12.repeatLunarMonth.setOnClickListener(this);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding13 = this.binding;
        if (dialogScheduleRepeatBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding13 = null;
        }
        dialogScheduleRepeatBinding13.repeatLunarYear.setOnClickListener(this);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding14 = this.binding;
        if (dialogScheduleRepeatBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding14 = null;
        }
        dialogScheduleRepeatBinding14.repeatEbbing.setOnClickListener(this);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding15 = this.binding;
        if (dialogScheduleRepeatBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding15 = null;
        }
        dialogScheduleRepeatBinding15.bottomOpt.dialogBottomCancel.setOnClickListener(this);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding16 = this.binding;
        if (dialogScheduleRepeatBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding16 = null;
        }
        dialogScheduleRepeatBinding16.bottomOpt.dialogBottomConfirm.setOnClickListener(this);
        // All row labels below are derived from this one date, built from currentTime.
        Date date2 = TimeUtils.INSTANCE.toDate2(this.currentTime);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding17 = this.binding;
        if (dialogScheduleRepeatBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding17 = null;
        }
        TextView textView = dialogScheduleRepeatBinding17.tvScheduleRepeatWeek;
        Context context = this.activity;
        Object[] objArr = new Object[1];
        TargetCalendarUtils targetCalendarUtils = TargetCalendarUtils.INSTANCE;
        objArr[0] = targetCalendarUtils.getChineseWeekdayText(date2);
        // The weekly label is the weekly_time format filled with the weekday text, followed by an
        // appended space.
        textView.setText(context.getString(R.string.weekly_time, objArr) + " ");
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding18 = this.binding;
        if (dialogScheduleRepeatBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding18 = null;
        }
        // The monthly label fills monthly_time with the day-of-month text of the same date.
        dialogScheduleRepeatBinding18.tvScheduleRepeatMonth.setText(this.activity.getString(R.string.monthly_time, targetCalendarUtils.getDayOfMonthText(date2)));
        // Date.getMonth is zero-based, so it indexes month_string_array directly. Example: a date
        // in March gives index 2, the third entry; a twelve-month array is needed to avoid an
        // out-of-bounds index.
        String str = ZjzyApplication.INSTANCE.getContext().getResources().getStringArray(R.array.month_string_array)[date2.getMonth()];
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding19 = this.binding;
        if (dialogScheduleRepeatBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding19 = null;
        }
        // The yearly label combines the month name picked above with the day-of-month text.
        dialogScheduleRepeatBinding19.tvScheduleRepeatYear.setText(this.activity.getString(R.string.annually_time1, str, targetCalendarUtils.getDayOfMonthText(date2)));
        // The lunar texts take the Joda year, one-based month and day of the same date. For a
        // March date the month passed is 3, not the 2 used for the month array above.
        LunarCalendar2 lunarCalendar2 = new LunarCalendar2();
        AbstractDateTime dateTime = new DateTime(date2);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding20 = this.binding;
        if (dialogScheduleRepeatBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding20 = null;
        }
        TextView textView2 = dialogScheduleRepeatBinding20.repeatLunarMonthDesc;
        Context context2 = this.activity;
        Object[] objArr2 = new Object[1];
        int year = dateTime.getYear();
        int monthOfYear = dateTime.getMonthOfYear();
        int dayOfMonth = dateTime.getDayOfMonth();
        objArr2[0] = lunarCalendar2.getLunarDayText(year, monthOfYear, dayOfMonth);
        textView2.setText(context2.getString(R.string.text_lunar_month, objArr2));
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding21 = this.binding;
        if (dialogScheduleRepeatBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding21 = null;
        }
        // The lunar year row shows the full lunar date text, while the lunar month row above shows
        // only the lunar day text.
        dialogScheduleRepeatBinding21.repeatLunarYearDesc.setText(this.activity.getString(R.string.text_lunar_year, lunarCalendar2.getLunarDateText(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth())));
        // Marks the starting selection from the constructor's code before the model is read, so
        // the icons follow that code even if the model stores another.
        updateRepeatIcons(this.repeatType);
        ScheduleModel scheduleModel = this.scheduleModel;
        String customRepeatString;
        // customRepeat becomes the model's custom repeat string, or the empty string when the
        // model or that string is null.
        this.customRepeat = (scheduleModel == null || (customRepeatString = scheduleModel.getCustomRepeatString()) == null) ? "" : customRepeatString;
        ScheduleModel scheduleModel2 = this.scheduleModel;
        // Saves the model's own type before the swap below so it can be put back afterwards.
        Integer repeatType = scheduleModel2 != null ? scheduleModel2.getRepeatType() : null;
        // Temporarily switch to the custom type to read its description, then restore the original type
        ScheduleModel scheduleModel3 = this.scheduleModel;
        if (scheduleModel3 != null) {
            scheduleModel3.setRepeatType(Integer.valueOf(RepeatType.CUSTOM.getValue()));
        }
        ScheduleModel scheduleModel4 = this.scheduleModel;
        // Read while the model reports the custom type, so this text describes the custom rule
        // rather than whatever type the model stores.
        CharSequence repeatTextStr = scheduleModel4 != null ? scheduleModel4.getRepeatTextStr() : null;
        // A description equal to either of these two strings is treated like a missing description
        // when the custom label is chosen below.
        String[] strArr = {"无", "无重复"};
        ScheduleModel scheduleModel5 = this.scheduleModel;
        if (scheduleModel5 != null) {
            // Puts the saved type back. A model whose type was null gets 10, so after initViews a
            // null type on the model has become 10.
            scheduleModel5.setRepeatType(repeatType == null ? 10 : repeatType);
        }
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding22 = this.binding;
        if (dialogScheduleRepeatBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding22 = null;
        }
        ImageView imageView = dialogScheduleRepeatBinding22.ivScheduleRepeatCustomArrow;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivScheduleRepeatCustomArrow");
        // Tints the custom row's arrow with the e8 colour.
        ViewUtils.setTint(imageView, R.color.e8);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding23 = this.binding;
        if (dialogScheduleRepeatBinding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding23 = null;
        }
        TextView textView3 = dialogScheduleRepeatBinding23.tvScheduleRepeatCustom;
        Context context3 = this.activity;
        // The stored description is shown only when all of these hold: the selection equals
        // RepeatType.CUSTOM's value, the text is non-null and non-empty, and it matches neither
        // strArr entry. Otherwise the generic pickerview_target_custom text is used. Example: with
        // selection 11, even a valid custom description is replaced by the generic text.
        if (this.repeatType != RepeatType.CUSTOM.getValue() || repeatTextStr == null || repeatTextStr.length() == 0 || ArraysKt.contains(strArr, repeatTextStr)) {
            repeatTextStr = context3.getString(R.string.pickerview_target_custom);
        }
        textView3.setText(repeatTextStr);
    }

    /**
     * Reads the visible text of the row that matches repeatType and passes it, customRepeat and
     * the code to callBack. Codes outside 10 to 20 give an empty label. Because the labels come
     * from the views, this needs binding set. For code 17 the text is whatever the custom row
     * shows at that moment.
     */
    public final void callbackSelection(int repeatType) {
        String repeatText;
        // Shared holder for the binding. Each case throws when binding is unset and otherwise
        // assigns it, so the holder is dereferenced only after an assignment.
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding = null;
        switch (repeatType) {
            case 10:
                DialogScheduleRepeatBinding dialogScheduleRepeatBinding2 = this.binding;
                if (dialogScheduleRepeatBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    dialogScheduleRepeatBinding = dialogScheduleRepeatBinding2;
                }
                // Each case copies the label as it is currently displayed, so the receiver gets
                // the same wording the user saw.
                repeatText = dialogScheduleRepeatBinding.tvScheduleRepeatNot.getText().toString();
                break;
            case 11:
                DialogScheduleRepeatBinding dialogScheduleRepeatBinding3 = this.binding;
                if (dialogScheduleRepeatBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    dialogScheduleRepeatBinding = dialogScheduleRepeatBinding3;
                }
                repeatText = dialogScheduleRepeatBinding.tvScheduleRepeatDay.getText().toString();
                break;
            case 12:
                DialogScheduleRepeatBinding dialogScheduleRepeatBinding4 = this.binding;
                if (dialogScheduleRepeatBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    dialogScheduleRepeatBinding = dialogScheduleRepeatBinding4;
                }
                repeatText = dialogScheduleRepeatBinding.tvScheduleRepeatWork.getText().toString();
                break;
            case 13:
                DialogScheduleRepeatBinding dialogScheduleRepeatBinding5 = this.binding;
                if (dialogScheduleRepeatBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    dialogScheduleRepeatBinding = dialogScheduleRepeatBinding5;
                }
                repeatText = dialogScheduleRepeatBinding.tvScheduleRepeatWeek.getText().toString();
                break;
            case 14:
                DialogScheduleRepeatBinding dialogScheduleRepeatBinding6 = this.binding;
                if (dialogScheduleRepeatBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    dialogScheduleRepeatBinding = dialogScheduleRepeatBinding6;
                }
                repeatText = dialogScheduleRepeatBinding.tvScheduleRepeatMonth.getText().toString();
                break;
            case 15:
                DialogScheduleRepeatBinding dialogScheduleRepeatBinding7 = this.binding;
                if (dialogScheduleRepeatBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    dialogScheduleRepeatBinding = dialogScheduleRepeatBinding7;
                }
                repeatText = dialogScheduleRepeatBinding.tvScheduleRepeatYear.getText().toString();
                break;
            case 16:
                DialogScheduleRepeatBinding dialogScheduleRepeatBinding8 = this.binding;
                if (dialogScheduleRepeatBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    dialogScheduleRepeatBinding = dialogScheduleRepeatBinding8;
                }
                repeatText = dialogScheduleRepeatBinding.tvScheduleRepeatWorkdays.getText().toString();
                break;
            case 17:
                DialogScheduleRepeatBinding dialogScheduleRepeatBinding9 = this.binding;
                if (dialogScheduleRepeatBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    dialogScheduleRepeatBinding = dialogScheduleRepeatBinding9;
                }
                // For 17 this is the custom row text: the stored description, the generic label,
                // or the latest result from the custom editor.
                repeatText = dialogScheduleRepeatBinding.tvScheduleRepeatCustom.getText().toString();
                break;
            case 18:
                DialogScheduleRepeatBinding dialogScheduleRepeatBinding10 = this.binding;
                if (dialogScheduleRepeatBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    dialogScheduleRepeatBinding = dialogScheduleRepeatBinding10;
                }
                // Code 18 reports the ebbing row's description view.
                repeatText = dialogScheduleRepeatBinding.repeatEbbingDesc.getText().toString();
                break;
            case 19:
                DialogScheduleRepeatBinding dialogScheduleRepeatBinding11 = this.binding;
                if (dialogScheduleRepeatBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    dialogScheduleRepeatBinding = dialogScheduleRepeatBinding11;
                }
                // Code 19 takes the lunar year description and 20 the lunar month description,
                // matching the icons updateRepeatIcons uses for these codes.
                repeatText = dialogScheduleRepeatBinding.repeatLunarYearDesc.getText().toString();
                break;
            case 20:
                DialogScheduleRepeatBinding dialogScheduleRepeatBinding12 = this.binding;
                if (dialogScheduleRepeatBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    dialogScheduleRepeatBinding = dialogScheduleRepeatBinding12;
                }
                repeatText = dialogScheduleRepeatBinding.repeatLunarMonthDesc.getText().toString();
                break;
            default:
                // An unknown code still reaches the callback, with an empty label.
                repeatText = "";
                break;
        }
        // customRepeat is sent with every code, not only the custom one, so a receiver has to
        // check the code before using it.
        RepeatSelectCallBack repeatSelectCallBack = this.callBack;
        if (repeatSelectCallBack != null) {
            repeatSelectCallBack.onRepeatSelected(repeatText, this.customRepeat, repeatType);
        }
    }

    /**
     * The only writer of changed; callers decide when their edits count as a change that deserves
     * the confirmation prompt.
     */
    public final void setChanged(boolean changed) {
        this.changed = changed;
    }

    /**
     * Replaces any earlier callback; a null argument throws.
     */
    public final void setCallBack(@NonNull RepeatSelectCallBack callBack) {
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.callBack = callBack;
    }

    /**
     * Stores the code first so that confirm and the nested dialogs see it. Each row whose code
     * matches then gets the selected icon with the a1_theme_main tint; every other row gets the
     * unselected icon with the e5 tint. Codes 10 to 20 leave exactly one of the eleven rows
     * selected, and any other code leaves none.
     */
    public final void updateRepeatIcons(int repeatType) {
        this.repeatType = repeatType;
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding = this.binding;
        // Holder for the final access. It is filled only when the last check succeeds, and the
        // last colour filter is applied through it.
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding2 = null;
        if (dialogScheduleRepeatBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding = null;
        }
        // The icon and the colour filter are both rewritten for every row, so a row selected by an
        // earlier call is reset here.
        dialogScheduleRepeatBinding.ivScheduleRepeatNot.setImageResource(repeatType == 10 ? R.mipmap.todo_icon_todo_sele : R.mipmap.todo_icon_todo_nor);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding3 = this.binding;
        if (dialogScheduleRepeatBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding3 = null;
        }
        dialogScheduleRepeatBinding3.ivScheduleRepeatNot.setColorFilter(ColorUtils.getColor(getContext(), repeatType == 10 ? R.color.a1_theme_main : R.color.e5));
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding4 = this.binding;
        if (dialogScheduleRepeatBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding4 = null;
        }
        dialogScheduleRepeatBinding4.ivScheduleRepeatDay.setImageResource(repeatType == 11 ? R.mipmap.todo_icon_todo_sele : R.mipmap.todo_icon_todo_nor);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding5 = this.binding;
        if (dialogScheduleRepeatBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding5 = null;
        }
        dialogScheduleRepeatBinding5.ivScheduleRepeatDay.setColorFilter(ColorUtils.getColor(getContext(), repeatType == 11 ? R.color.a1_theme_main : R.color.e5));
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding6 = this.binding;
        if (dialogScheduleRepeatBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding6 = null;
        }
        dialogScheduleRepeatBinding6.ivScheduleRepeatWork.setImageResource(repeatType == 12 ? R.mipmap.todo_icon_todo_sele : R.mipmap.todo_icon_todo_nor);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding7 = this.binding;
        if (dialogScheduleRepeatBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding7 = null;
        }
        dialogScheduleRepeatBinding7.ivScheduleRepeatWork.setColorFilter(ColorUtils.getColor(getContext(), repeatType == 12 ? R.color.a1_theme_main : R.color.e5));
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding8 = this.binding;
        if (dialogScheduleRepeatBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding8 = null;
        }
        dialogScheduleRepeatBinding8.ivScheduleRepeatWeek.setImageResource(repeatType == 13 ? R.mipmap.todo_icon_todo_sele : R.mipmap.todo_icon_todo_nor);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding9 = this.binding;
        if (dialogScheduleRepeatBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding9 = null;
        }
        dialogScheduleRepeatBinding9.ivScheduleRepeatWeek.setColorFilter(ColorUtils.getColor(getContext(), repeatType == 13 ? R.color.a1_theme_main : R.color.e5));
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding10 = this.binding;
        if (dialogScheduleRepeatBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding10 = null;
        }
        dialogScheduleRepeatBinding10.ivScheduleRepeatMonth.setImageResource(repeatType == 14 ? R.mipmap.todo_icon_todo_sele : R.mipmap.todo_icon_todo_nor);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding11 = this.binding;
        if (dialogScheduleRepeatBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding11 = null;
        }
        dialogScheduleRepeatBinding11.ivScheduleRepeatMonth.setColorFilter(ColorUtils.getColor(getContext(), repeatType == 14 ? R.color.a1_theme_main : R.color.e5));
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding12 = this.binding;
        if (dialogScheduleRepeatBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding12 = null;
        }
        dialogScheduleRepeatBinding12.ivScheduleRepeatYear.setImageResource(repeatType == 15 ? R.mipmap.todo_icon_todo_sele : R.mipmap.todo_icon_todo_nor);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding13 = this.binding;
        if (dialogScheduleRepeatBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding13 = null;
        }
        dialogScheduleRepeatBinding13.ivScheduleRepeatYear.setColorFilter(ColorUtils.getColor(getContext(), repeatType == 15 ? R.color.a1_theme_main : R.color.e5));
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding14 = this.binding;
        if (dialogScheduleRepeatBinding14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding14 = null;
        }
        dialogScheduleRepeatBinding14.ivScheduleRepeatWorkdays.setImageResource(repeatType == 16 ? R.mipmap.todo_icon_todo_sele : R.mipmap.todo_icon_todo_nor);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding15 = this.binding;
        if (dialogScheduleRepeatBinding15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding15 = null;
        }
        dialogScheduleRepeatBinding15.ivScheduleRepeatWorkdays.setColorFilter(ColorUtils.getColor(getContext(), repeatType == 16 ? R.color.a1_theme_main : R.color.e5));
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding16 = this.binding;
        if (dialogScheduleRepeatBinding16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding16 = null;
        }
        dialogScheduleRepeatBinding16.ivScheduleRepeatCustom.setImageResource(repeatType == 17 ? R.mipmap.todo_icon_todo_sele : R.mipmap.todo_icon_todo_nor);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding17 = this.binding;
        if (dialogScheduleRepeatBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding17 = null;
        }
        dialogScheduleRepeatBinding17.ivScheduleRepeatCustom.setColorFilter(ColorUtils.getColor(getContext(), repeatType == 17 ? R.color.a1_theme_main : R.color.e5));
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding18 = this.binding;
        if (dialogScheduleRepeatBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding18 = null;
        }
        dialogScheduleRepeatBinding18.repeatEbbingIcon.setImageResource(repeatType == 18 ? R.mipmap.todo_icon_todo_sele : R.mipmap.todo_icon_todo_nor);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding19 = this.binding;
        if (dialogScheduleRepeatBinding19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding19 = null;
        }
        dialogScheduleRepeatBinding19.repeatEbbingIcon.setColorFilter(ColorUtils.getColor(getContext(), repeatType == 18 ? R.color.a1_theme_main : R.color.e5));
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding20 = this.binding;
        if (dialogScheduleRepeatBinding20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding20 = null;
        }
        dialogScheduleRepeatBinding20.repeatLunarYearIcon.setImageResource(repeatType == 19 ? R.mipmap.todo_icon_todo_sele : R.mipmap.todo_icon_todo_nor);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding21 = this.binding;
        if (dialogScheduleRepeatBinding21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding21 = null;
        }
        dialogScheduleRepeatBinding21.repeatLunarYearIcon.setColorFilter(ColorUtils.getColor(getContext(), repeatType == 19 ? R.color.a1_theme_main : R.color.e5));
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding22 = this.binding;
        if (dialogScheduleRepeatBinding22 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBinding22 = null;
        }
        dialogScheduleRepeatBinding22.repeatLunarMonthIcon.setImageResource(repeatType == 20 ? R.mipmap.todo_icon_todo_sele : R.mipmap.todo_icon_todo_nor);
        DialogScheduleRepeatBinding dialogScheduleRepeatBinding23 = this.binding;
        if (dialogScheduleRepeatBinding23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            dialogScheduleRepeatBinding2 = dialogScheduleRepeatBinding23;
        }
        dialogScheduleRepeatBinding2.repeatLunarMonthIcon.setColorFilter(ColorUtils.getColor(getContext(), repeatType == 20 ? R.color.a1_theme_main : R.color.e5));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(@Nullable View v) {
        // A null view throws here. Ids not listed below fall through and do nothing.
        Intrinsics.checkNotNull(v);
        switch (v.getId()) {
            // Cancel dismisses without calling back, so the selection made in this dialog is
            // dropped.
            case R.id.dialog_bottom_cancel:
                dismiss();
                break;
            case R.id.dialog_bottom_confirm:
                // Confirm closes directly when changed is false or the selection equals the
                // starting one, and asks first otherwise. Example: starting at 10 with changed
                // set, picking 13 shows the prompt, while picking 10 again closes directly.
                if (!this.changed || this.initialRepeatType == this.repeatType) {
                    dismiss();
                    // Dismiss runs before the callback, so the receiver is called after the dialog
                    // has been dismissed. The label is still read from this dialog's views.
                    callbackSelection(this.repeatType);
                    break;
                } else {
                    new NewCommonDialog(this.activity, new NewCommonDialog.ButtonListener() {
                        @Override // com.calsavik.calendartime.widget.weekview.NewCommonDialog.ButtonListener
                        public void onRetry(@NonNull Dialog dialog) {
                            Intrinsics.checkNotNullParameter(dialog, "dialog");
                            dialog.dismiss();
                            ScheduleRepeatDialog.this.dismiss();
                            ScheduleRepeatDialog scheduleRepeatDialog = ScheduleRepeatDialog.this;
                            scheduleRepeatDialog.callbackSelection(scheduleRepeatDialog.repeatType);
                        }

                        @Override // com.calsavik.calendartime.widget.weekview.NewCommonDialog.ButtonListener
                        public void onDiscard() {
                        }
                    }).show();
                    break;
                }
            // These row clicks only move the selection; nothing is reported until confirm.
            case R.id.repeat_ebbing:
                updateRepeatIcons(18);
                break;
            case R.id.repeat_lunar_month:
                updateRepeatIcons(20);
                break;
            case R.id.repeat_lunar_year:
                updateRepeatIcons(19);
                break;
            case R.id.rl_schedule_repeat_custom:
                // The custom editor starts from the current customRepeat JSON and receives the
                // same time bounds as this dialog.
                ScheduleSetCustomRepeatDialog scheduleSetCustomRepeatDialog = new ScheduleSetCustomRepeatDialog(this.activity, this.customRepeat);
                scheduleSetCustomRepeatDialog.setTimes(this.calendarStart, this.calendarEnd, this.currentTime);
                // The model is handed over only when present; otherwise the editor's own default
                // is left.
                if (this.scheduleModel != null) {
                    scheduleSetCustomRepeatDialog.setScheduleModel(this.scheduleModel);
                }
                scheduleSetCustomRepeatDialog.setCallBack(new CustomRepeatCallBack() {
                    @Override // com.calsavik.calendartime.CustomRepeatCallBack
                    public void onCustomRepeat(@NonNull String repeatString, @NonNull String json) {
                        Intrinsics.checkNotNullParameter(repeatString, "repeatString");
                        Intrinsics.checkNotNullParameter(json, "json");
                        // An empty repeatString leaves the label, customRepeat and selection
                        // unchanged. Otherwise the label shows the text, the JSON is kept for the
                        // callback, and code 17 becomes selected.
                        if (repeatString.length() > 0) {
                            DialogScheduleRepeatBinding dialogScheduleRepeatBinding = ScheduleRepeatDialog.this.binding;
                            if (dialogScheduleRepeatBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                dialogScheduleRepeatBinding = null;
                            }
                            dialogScheduleRepeatBinding.tvScheduleRepeatCustom.setText(repeatString);
                            ScheduleRepeatDialog.this.customRepeat = json;
                            ScheduleRepeatDialog.this.updateRepeatIcons(17);
                        }
                    }
                });
                scheduleSetCustomRepeatDialog.show();
                break;
            case R.id.rl_schedule_repeat_day:
                updateRepeatIcons(11);
                break;
            case R.id.rl_schedule_repeat_month:
                updateRepeatIcons(14);
                break;
            case R.id.rl_schedule_repeat_not:
                updateRepeatIcons(10);
                break;
            case R.id.rl_schedule_repeat_week:
                updateRepeatIcons(13);
                break;
            case R.id.rl_schedule_repeat_work:
                updateRepeatIcons(12);
                break;
            case R.id.rl_schedule_repeat_workdays:
                updateRepeatIcons(16);
                break;
            case R.id.rl_schedule_repeat_year:
                updateRepeatIcons(15);
                break;
        }
    }

    @Override // android.app.Dialog
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must be assigned before initViews, which reads it on nearly every line.
        DialogScheduleRepeatBinding dialogScheduleRepeatBindingInflate = DialogScheduleRepeatBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(dialogScheduleRepeatBindingInflate, "inflate(...)");
        this.binding = dialogScheduleRepeatBindingInflate;
        if (dialogScheduleRepeatBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogScheduleRepeatBindingInflate = null;
        }
        setContentView(dialogScheduleRepeatBindingInflate.getRoot());
        Window window = getWindow();
        if (window != null) {
            // Each window call is skipped when getWindow returns null.
            window.setWindowAnimations(R.style.dialogAnim);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // Pins the sheet to the bottom of the screen.
            window2.setGravity(Gravity.BOTTOM);
        }
        Window window3 = getWindow();
        WindowManager.LayoutParams attributes = window3 != null ? window3.getAttributes() : null;
        if (attributes != null) {
            // Makes the sheet span the full width. It only takes effect through the setAttributes
            // call below.
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setAttributes(attributes);
        }
        // initViews runs last, once the content view and window settings are in place.
        initViews();
    }

    @Override // android.app.Dialog
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Any touch that reaches the dialog itself stops the ringtone and dismisses the dialog.
        NotifierManager.INSTANCE.stopRingtone();
        // Both branches dismiss. A focused view only changes the return value to true instead of
        // the superclass result.
        if (getCurrentFocus() != null) {
            dismiss();
            return true;
        }
        dismiss();
        return super.onTouchEvent(event);
    }
}
