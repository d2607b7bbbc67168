/*
 * A bottom-anchored dialog with seven switch rows that choose what a desktop widget displays,
 * editing a WidgetConfigrationModel in place. showWithConfig stores the model and the
 * optional-rows flag, then show() leads to onCreate, which inflates the layout, stretches the
 * window to screen width and calls initViews. initViews hands each row to bindItem along with its
 * position. That position is the shared key across labelResIds, the row bindings and the switch
 * cases in bindItem and onSwitchChanged. Each toggle writes straight into the model and logs an
 * analytics event, while confirm only notifies the callback and closes.
 */
package com.calsavik.calendartime.desktop_widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.Analytics;
import kotlin.collections.ArraysKt;
import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.CommonExtKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.SoundPlayer;
import kotlin.text.StringsKt;
import com.calsavik.calendartime.ViewUtils;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.DialogWidgetShowSettingBinding;
import com.calsavik.calendartime.databinding.ItemMineLabelBinding;
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel;

@StabilityInferred(parameters = 0)
public final class ShowSettingDialog extends Dialog implements View.OnClickListener {

    /**
     * Host activity, used for colors, drawables, the switch theme and the screen width.
     */
    @NonNull
    public final Activity activity;

    @NonNull
    public final ConfirmCallback callback;

    /**
     * Stays null until showWithConfig runs; while null, every switch starts unchecked and toggling
     * writes nothing, though the analytics event and sound still fire.
     */
    @Nullable
    public WidgetConfigrationModel config;
    /**
     * Read only in bindItem, so it must be set before the views are bound.
     */
    public boolean showOptionalItems;
    /**
     * Assigned in onCreate; initViews and bindItem dereference it, so neither may run before
     * onCreate.
     */
    public DialogWidgetShowSettingBinding binding;

    /**
     * Row titles by position: birth, diary, target, finished schedules, upcoming items, holidays,
     * last day. The order must match the binding array in initViews and the cases in bindItem and
     * onSwitchChanged, because one index picks all three.
     */
    @NonNull
    public Integer[] labelResIds;
    public static final int $stable = 8;

    /**
     * Called when the confirm button is tapped, just before the dialog closes.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }

    public ShowSettingDialog(@NonNull Activity mContext, @NonNull ConfirmCallback cbk) {
        super(mContext, R.style.commonDialog);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(cbk, "cbk");
        this.activity = mContext;
        this.callback = cbk;
        // Seven entries, indices 0 to 6; adding a row means extending this array, the binding
        // array and both switch statements together.
        this.labelResIds = new Integer[]{Integer.valueOf(R.string.text_widget_show_birth), Integer.valueOf(R.string.text_widget_show_diary), Integer.valueOf(R.string.text_widget_show_target), Integer.valueOf(R.string.month_view_setting_schedule_finished), Integer.valueOf(R.string.month_view_setting_show_uncoming), Integer.valueOf(R.string.lunar_holidays_and_holidays_are_displayed), Integer.valueOf(R.string.text_widget_show_lastday)};
    }

    @NonNull
    public final ConfirmCallback getCallback() {
        return this.callback;
    }

    @Override // android.app.Dialog
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated binding is kept so initViews and bindItem can reach the row views.
        DialogWidgetShowSettingBinding dialogWidgetShowSettingBindingInflate = DialogWidgetShowSettingBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(dialogWidgetShowSettingBindingInflate, "inflate(...)");
        this.binding = dialogWidgetShowSettingBindingInflate;
        setContentView(this.binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogAnim);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // Anchors the dialog to the bottom edge.
            window2.setGravity(Gravity.BOTTOM);
        }
        Window window3 = getWindow();
        // If there is no window, attributes stays null and no width is applied.
        WindowManager.LayoutParams attributes = window3 != null ? window3.getAttributes() : null;
        if (attributes != null) {
            // Sets the width to the full screen width, so together with bottom gravity the dialog
            // spans the bottom edge.
            attributes.width = CommonExtKt.getScreenWidth(this.activity);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setAttributes(attributes);
        }
        // Runs after setContentView so binding is non-null when rows are bound.
        initViews();
    }

    public final void initViews() {
        this.binding.rootView.setBackground(ColorUtils.getDrawable(this.activity, R.drawable.bg_dialog_top));
        this.binding.bottomOpt.dialogBottomConfirm.setOnClickListener(this);
        this.binding.bottomOpt.dialogBottomCancel.setOnClickListener(this);
        // Same order as labelResIds; for example, element 3 (showFinish) gets the title
        // month_view_setting_schedule_finished and the scheduleStatus switch.
        ItemMineLabelBinding[] itemMineLabelBindingArr = {this.binding.showBirth, this.binding.showDiary, this.binding.showTarget, this.binding.showFinish, this.binding.showTodo, this.binding.showHoliday, this.binding.showLastDay};
        int i = 0;
        int i2 = 0;
        // i indexes the array and i2 is the index passed to bindItem; both start at 0 and step
        // together, so each row receives its own position.
        while (i < 7) {
            LinearLayout root = itemMineLabelBindingArr[i].getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            bindItem(root, i2);
            i++;
            i2++;
        }
        this.binding.bottomOpt.dialogBottomConfirm.setTextColor(ColorUtils.getColor(this.activity, R.color.a1_theme_main));
        this.binding.bottomOpt.dialogBottomCancel.setTextColor(ColorUtils.getColor(this.activity, R.color.a4_font_secondary));
    }

    public final void bindItem(View root, final int index) {
        // The target and holiday rows are made visible only when optional items are requested
        if (this.showOptionalItems && ArraysKt.contains(new Integer[]{2, 5}, Integer.valueOf(index))) {
            // When showOptionalItems is false, nothing here changes the row, so it keeps the
            // visibility from the layout.
            root.setVisibility(View.VISIBLE);
        }
        // Re-binds the row's root to reach its icon, title, arrow and switch.
        ItemMineLabelBinding itemMineLabelBindingBind = ItemMineLabelBinding.bind(root);
        Intrinsics.checkNotNullExpressionValue(itemMineLabelBindingBind, "bind(...)");
        // Hides the icon, arrow and background so each row shows only a title and a switch.
        itemMineLabelBindingBind.ivImg.setVisibility(View.GONE);
        root.setBackground(null);
        itemMineLabelBindingBind.tvTitle.setText(ZjzyApplication.Companion.getContext().getString(this.labelResIds[index].intValue()));
        itemMineLabelBindingBind.tvTitle.setTextColor(ColorUtils.getColor(this.activity, R.color.a2_font_main));
        itemMineLabelBindingBind.ivRight.setVisibility(View.GONE);
        SwitchButton switchButton = itemMineLabelBindingBind.switchRight;
        Intrinsics.checkNotNullExpressionValue(switchButton, "switchRight");
        // Defaults to unchecked; a switch starts checked only when its model field equals exactly
        // 1.
        boolean zBooleanValue = false;
        switch (index) {
            case 0:
                WidgetConfigrationModel widgetConfigrationModel = this.config;
                zBooleanValue = widgetConfigrationModel != null && widgetConfigrationModel.getBirthOpen() == 1;
                break;
            case 1:
                WidgetConfigrationModel widgetConfigrationModel2 = this.config;
                zBooleanValue = widgetConfigrationModel2 != null && widgetConfigrationModel2.getDiaryOpen() == 1;
                break;
            case 2:
                WidgetConfigrationModel widgetConfigrationModel3 = this.config;
                zBooleanValue = widgetConfigrationModel3 != null && widgetConfigrationModel3.getTargetOpen() == 1;
                break;
            case 3:
                WidgetConfigrationModel widgetConfigrationModel4 = this.config;
                Integer scheduleStatus;
                // scheduleStatus is a nullable Integer, so a null value counts as off just like a
                // null config.
                if (widgetConfigrationModel4 != null && (scheduleStatus = widgetConfigrationModel4.getScheduleStatus()) != null && scheduleStatus.intValue() == 1) {
                    zBooleanValue = true;
                }
                break;
            case 4:
                WidgetConfigrationModel widgetConfigrationModel5 = this.config;
                zBooleanValue = widgetConfigrationModel5 != null && widgetConfigrationModel5.getTodoSwitchOpen() == 1;
                break;
            case 5:
                WidgetConfigrationModel widgetConfigrationModel6 = this.config;
                Integer furloughStatus;
                if (widgetConfigrationModel6 != null && (furloughStatus = widgetConfigrationModel6.getFurloughStatus()) != null && furloughStatus.intValue() == 1) {
                    zBooleanValue = true;
                }
                break;
            case 6:
                WidgetConfigrationModel widgetConfigrationModel7 = this.config;
                zBooleanValue = widgetConfigrationModel7 != null && widgetConfigrationModel7.getShowLastDay() == 1;
                break;
        }
        // The initial state is set before the listener is attached, so on first binding it does
        // not trigger onSwitchChanged or an analytics event.
        switchButton.setChecked(zBooleanValue);
        switchButton.setVisibility(View.VISIBLE);
        ViewUtils.setSwitchTheme(switchButton, this.activity);
        // The lambda captures index, so the handler knows which model field to update.
        switchButton.setOnCheckedChangeListener((compoundButton, z) -> onSwitchChanged(this, index, compoundButton, z));
    }

    /**
     * Handles every switch change: it logs an event, writes the new state into config at the field
     * chosen by i, and plays a sound only when a switch is turned on.
     */
    public static final void onSwitchChanged(ShowSettingDialog this$0, int i, CompoundButton compoundButton, boolean z) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String string = ZjzyApplication.Companion.getContext().getString(this$0.labelResIds[i].intValue());
        // The event text is the row's title plus one of two fixed suffixes chosen by z.
        String event = string + (z ? "开" : "关");
        String key = this$0.getShowTypeKey();
        // The key comes from the widget name; it can be an empty string when no widget tag
        // matches.
        Analytics.onEvent(key, event);
        // Values are stored as 1 for on and 0 for off, which matches the == 1 checks in bindItem.
        switch (i) {
            case 0:
                WidgetConfigrationModel widgetConfigrationModel = this$0.config;
                if (widgetConfigrationModel != null) {
                    widgetConfigrationModel.setBirthOpen(z ? 1 : 0);
                    break;
                }
                break;
            case 1:
                WidgetConfigrationModel widgetConfigrationModel2 = this$0.config;
                if (widgetConfigrationModel2 != null) {
                    widgetConfigrationModel2.setDiaryOpen(z ? 1 : 0);
                    break;
                }
                break;
            case 2:
                WidgetConfigrationModel widgetConfigrationModel3 = this$0.config;
                if (widgetConfigrationModel3 != null) {
                    widgetConfigrationModel3.setTargetOpen(z ? 1 : 0);
                    break;
                }
                break;
            case 3:
                WidgetConfigrationModel widgetConfigrationModel4 = this$0.config;
                if (widgetConfigrationModel4 != null) {
                    widgetConfigrationModel4.setScheduleStatus(z ? 1 : 0);
                    break;
                }
                break;
            case 4:
                WidgetConfigrationModel widgetConfigrationModel5 = this$0.config;
                if (widgetConfigrationModel5 != null) {
                    widgetConfigrationModel5.setTodoSwitchOpen(z);
                    break;
                }
                break;
            case 5:
                WidgetConfigrationModel widgetConfigrationModel6 = this$0.config;
                if (widgetConfigrationModel6 != null) {
                    widgetConfigrationModel6.setFurloughStatus(z ? 1 : 0);
                    break;
                }
                break;
            case 6:
                WidgetConfigrationModel widgetConfigrationModel7 = this$0.config;
                if (widgetConfigrationModel7 != null) {
                    widgetConfigrationModel7.setShowLastDay(z ? 1 : 0);
                    break;
                }
                break;
        }
        // Plays only when a switch is turned on; turning one off is silent.
        if (z) {
            SoundPlayer.INSTANCE.play();
        }
    }

    // Analytics key for the kind of widget whose settings are shown
    public final String getShowTypeKey() {
        // A null config or a null widget name falls back to "", which matches none of the tags
        // below, so the key stays "".
        String widgetName;
        WidgetConfigrationModel widgetConfigrationModel = this.config;
        String key = "";
        if (widgetConfigrationModel == null || (widgetName = widgetConfigrationModel.getWidgetName()) == null) {
            widgetName = "";
        }
        // The tags are checked in this order and the first substring match wins, with case
        // counting (ignoreCase is false). A name containing two tags gets the earlier key.
        if (StringsKt.contains(widgetName, WeekScheduleWidget.Companion.getTAG(), false)) {
            key = "7DayViewShow";
        } else if (StringsKt.contains(widgetName, MonthViewWidget.Companion.getWidgetName(), false)) {
            key = "MonthlyViewShow";
        } else if (StringsKt.contains(widgetName, ScheduleAndCalendarWidget.Companion.getLogTag(), false)) {
            key = "CalendarComponentShow";
        } else if (StringsKt.contains(widgetName, ScheduleWidget.WidgetCompanion.getWidgetTag(), false)) {
            key = "CalendarwidgetSmallShow";
        } else if (StringsKt.contains(widgetName, Schedule_42_Widget.Companion.getWidgetTag(), false)) {
            key = "CalendarwidgetMediumShow";
        } else if (StringsKt.contains(widgetName, Schedule_44_Widget.Companion.getWidgetName(), false)) {
            key = "CalendarwidgetbigShow";
        }
        return key;
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The model and flag must be set before show(), because show() is what leads to onCreate and
     * row binding, which read both.
     */
    public final void showWithConfig(@NonNull WidgetConfigrationModel config, boolean showOptionalItems) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.config = config;
        this.showOptionalItems = showOptionalItems;
        // Dialog runs onCreate only on its first show(), so calling this again on the same
        // instance does not re-bind the rows.
        show();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(@Nullable View v) {
        // Fails fast on a null view, since only the two bottom buttons register this listener.
        Intrinsics.checkNotNull(v);
        switch (v.getId()) {
            // Cancel only closes the dialog; changes the switches already wrote into config
            // remain.
            case R.id.dialog_bottom_cancel:
                dismiss();
                return;
            case R.id.dialog_bottom_confirm:
                // The callback is declared @NonNull and final, so in practice it is always invoked
                // before dismiss().
                ConfirmCallback confirmCallback2 = this.callback;
                if (confirmCallback2 != null) {
                    confirmCallback2.onConfirm();
                }
                dismiss();
                return;
            default:
                return;
        }
    }
}
