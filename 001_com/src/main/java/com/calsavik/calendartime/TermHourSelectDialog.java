/*
 * Bottom-anchored dialog that lets the user pick a time of day on hour, minute and, in 12-hour
 * mode, AM/PM wheels, and reports it to a callback as seconds since midnight. showAtTime stores
 * the callback and calls show(), which runs onCreate to inflate the views and wire the buttons.
 * Only after that does it position the wheels from the given time and configure them. Scrolling
 * the hour wheel may flip the AM/PM wheel, tracked through scrollOffset and selectedHour. Confirm
 * computes the time, invokes the callback and dismisses. dismiss clears the callback, and onStop
 * drops the view binding.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.DialogTermHourSelectBinding;
import com.calsavik.calendartime.widget.timepicker.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@StabilityInferred(parameters = 0)
public final class TermHourSelectDialog extends Dialog {
    public static final int $stable = 8;

    @NonNull
    public final String title;

    @Nullable
    public DialogTermHourSelectBinding binding;

    @Nullable
    public Function1<? super Long, Unit> callback;
    public boolean isMorning;
    /**
     * Total scroll of the hour wheel at the last selection, used by onHourSelected to judge scroll
     * direction and distance.
     */
    public float scrollOffset;

    /**
     * Two-digit label of the hour last shown on the hour wheel; onHourSelected parses it and falls
     * back to 0 if it is not a number.
     */
    @NonNull
    public String selectedHour;

    public TermHourSelectDialog(@NonNull String title, @NonNull Context context) {
        super(context, R.style.commonDialog);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(context, "context");
        this.title = title;
        this.isMorning = true;
        this.selectedHour = "00";
    }

    public static final void onCancelClick(TermHourSelectDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    public static final void onConfirmClick(TermHourSelectDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int currentItem = this$0.getBinding().wheelHours.getAmPmCurrentItem();
        // The AM/PM wheel holds morning at index 0, so index 0 means AM.
        boolean isAm = this$0.getBinding().wheelAmPm.getCurrentItem() < 1;
        // The result is in seconds, not milliseconds: a converted hour of 7 and minute item 30
        // give 7 × 3600 + 30 × 60 = 27000. The 60L keeps the hour product in long arithmetic.
        long selectedMilli = (TimeUtils.INSTANCE.convertHour(isAm, currentItem, ZjzyApplication.isHour12) * 60 * 60L) + (this$0.getBinding().wheelMinus.getCurrentItem() * 60);
        Function1<? super Long, Unit> function1 = this$0.callback;
        if (function1 != null) {
            function1.invoke(Long.valueOf(selectedMilli));
        }
        this$0.dismiss();
    }

    public static final void onHourSelected(List hourItems, TermHourSelectDialog this$0, int position) {
        Intrinsics.checkNotNullParameter(hourItems, "$hourItems");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Object obj = hourItems.get(position);
        String str = (String) obj;
        Integer parsedHour = StringsKt.toIntOrNull(this$0.selectedHour);
        int nowHour = parsedHour != null ? parsedHour : 0;
        // The thresholds below are counted in item heights from the previous hour. For
        // selectedHour "03", nowHour is 3, j1 = 10 − 2 = 8 and j2 = 3. So the AM/PM wheel flips
        // after scrolling up more than 8 items or down more than 3 items since the last selection.
        // For "12", j1 is 11 and j2 depends on the new position.
        int position_12_to_0 = nowHour - 1;
        float scrollY = this$0.getBinding().wheelHours.getTotalScrollY();
        int j1 = position_12_to_0 == 11 ? 11 : 10 - position_12_to_0;
        float js1 = this$0.getBinding().wheelHours.getItemHeight() * j1;
        boolean isUpScroll = scrollY > this$0.scrollOffset;
        int j2 = position_12_to_0 == 11 ? 10 - position : nowHour;
        float js2 = this$0.getBinding().wheelHours.getItemHeight() * j2;
        // Toggle the AM/PM wheel once the hour wheel has scrolled past the computed boundary
        if (isUpScroll ? scrollY > this$0.scrollOffset + js1 : scrollY < this$0.scrollOffset - js2) {
            int currentItem = this$0.getBinding().wheelAmPm.getCurrentItem();
            this$0.getBinding().wheelAmPm.setCurrentItem(currentItem == 0 ? 1 : 0);
            this$0.getBinding().wheelAmPm.refresh();
        }
        // Storing the current scroll and label makes the next check relative to this selection.
        this$0.scrollOffset = scrollY;
        this$0.selectedHour = str;
    }

    @Override
    public void dismiss() {
        // Clearing the callback means it cannot run after the dialog closes, whether the user
        // cancelled or confirmed.
        this.callback = null;
        super.dismiss();
    }

    /**
     * Throws if called before onCreate has inflated the views or after onStop has cleared them.
     */
    public final DialogTermHourSelectBinding getBinding() {
        DialogTermHourSelectBinding dialogTermHourSelectBinding = this.binding;
        Intrinsics.checkNotNull(dialogTermHourSelectBinding);
        return dialogTermHourSelectBinding;
    }

    @Nullable
    public final Function1<Long, Unit> getCallback() {
        return (Function1<Long, Unit>) this.callback;
    }

    @NonNull
    public final String getTitle() {
        return this.title;
    }

    public final void showAtTime(long nowTime, @NonNull Function1<? super Long, Unit> callBack) {
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        this.callback = callBack;

        // show() must come first: on the first showing it runs onCreate, which creates the binding
        // used by every line below.
        show();

        // nowTime is in seconds, and % 24 wraps it into one day; for example, 52200 gives hour 14
        // and minute 30.
        long hour = (nowTime / 60 / 60) % 24;
        long min = (nowTime / 60) % 60;

        getBinding().wheelHours.setCurrentItemByHour((int) hour);
        this.selectedHour = TimeUtils.INSTANCE.padTwoDigits(String.valueOf(TimeUtils.to12Hour$default(TimeUtils.INSTANCE, (int) hour, Boolean.valueOf(ZjzyApplication.isHour12), null, 4, null)));
        getBinding().wheelMinus.setCurrentItem((int) min);

        this.isMorning = TimeUtils.INSTANCE.isAmHour((int) hour);
        // The hour wheel's scroll after positioning becomes the baseline for the AM/PM flip check.
        this.scrollOffset = getBinding().wheelHours.getTotalScrollY();

        setupWheels();
    }

    public final void bindListeners() {
        getBinding().mTermHourTitle.setText(this.title);
        getBinding().bottomOpt.dialogBottomCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TermHourSelectDialog.onCancelClick(TermHourSelectDialog.this, it);
            }
        });
        getBinding().bottomOpt.dialogBottomConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                TermHourSelectDialog.onConfirmClick(TermHourSelectDialog.this, it);
            }
        });
    }

    public final void setupWheels() {
        List list = TimeUtils.INSTANCE.getHourList(ZjzyApplication.isHour12);

        // Minute labels run from "00" to "59", so a minute item's index equals its minute value,
        // which onConfirmClick relies on.
        String[] minuteItems = new String[60];
        int length = minuteItems.length;
        for (int i = 0; i < length; i++) {
            minuteItems[i] = i < 10 ? "0" + i : String.valueOf(i);
        }

        WheelView it = getBinding().wheelHours;
        it.setCyclic(true);
        it.setAdapter(new ArrayWheelAdapter(CollectionsKt.toList((Iterable) list)));
        it.setTextSize(23.0f);
        it.setDividerType(WheelView.DividerType.NONE);
        it.setGravity(Gravity.CENTER);
        it.refresh();
        // The listener reads labels from the original hour list, while the adapter was given a
        // copy of it.
        it.setOnItemSelectedListener(position -> TermHourSelectDialog.onHourSelected(list, this, position));

        WheelView it2 = getBinding().wheelMinus;
        it2.setCyclic(true);
        it2.setAdapter(new ArrayWheelAdapter<>(ArraysKt.asList(minuteItems)));
        it2.setTextSize(23.0f);
        it2.setDividerType(WheelView.DividerType.NONE);
        it2.setGravity(Gravity.CENTER);

        WheelView wheelAmPm = getBinding().wheelAmPm;
        Intrinsics.checkNotNullExpressionValue(wheelAmPm, "wheelAmPm");
        // The AM/PM wheel's visibility follows ZjzyApplication.isHour12.
        ViewUtils.setVisibleOrGone(wheelAmPm, ZjzyApplication.isHour12);

        WheelView it3 = getBinding().wheelAmPm;
        // Two fixed, non-cyclic entries, with morning at index 0 and afternoon at 1, matching the
        // index test in onConfirmClick.
        it3.setCyclic(false);
        ArrayList amPmItems = new ArrayList();
        amPmItems.add(it3.getResources().getString(R.string.morning));
        amPmItems.add(it3.getResources().getString(R.string.afternoon));
        it3.setAdapter(new ArrayWheelAdapter(amPmItems));
        it3.setTextSize(23.0f);
        it3.setDividerType(WheelView.DividerType.NONE);
        it3.setGravity(Gravity.CENTER);
        it3.setCurrentItem(!isMorning ? 1 : 0);
    }

    public final void setCallback(@Nullable Function1<? super Long, Unit> function1) {
        this.callback = function1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding exists from here until onStop, and bindListeners needs it, so it must be
        // created before that call.
        this.binding = DialogTermHourSelectBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogAnim);
        }
        Window it = getWindow();
        if (it != null) {
            it.setGravity(Gravity.BOTTOM);
        }

        Window it2 = getWindow();
        WindowManager.LayoutParams params = it2 != null ? it2.getAttributes() : null;
        if (params != null) {
            // The dialog spans the full width.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        Window it3 = getWindow();
        if (it3 != null) {
            it3.setAttributes(params);
        }
        bindListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the binding releases the views, so getBinding throws while it stays null.
        this.binding = null;
    }
}
