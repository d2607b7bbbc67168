/*
 * Binds the notification settings layout, fragment_notify_setting, to twenty-one typed final
 * fields. Seventeen of them are setting rows, each wrapped in an ItemMineLabelBinding as soon as
 * its view is found. The top bar is wrapped in an ItemCommonTransTitleBinding, and
 * netPushMusicLayout, topPushFlag and topPushOpen are kept as plain views. inflate creates the
 * tree and passes its root to bind. bind checks every id in a fixed order, builds the nested
 * bindings along the way, and constructs the object only after the last lookup succeeds. The first
 * missing id is reported by resource name in a NullPointerException.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsavik.calendartime.R;

public final class FragmentNotifySettingBinding implements ViewBinding {
    /**
     * Root LinearLayout of the settings layout, returned by getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Row binding for the view with id alarm_guide; the id uses an underscore that the field name
     * does not.
     */
    @NonNull
    public final ItemMineLabelBinding alarmGuide;

    @NonNull
    public final ItemMineLabelBinding alarmVibrate;

    @NonNull
    public final ItemMineLabelBinding calendarHelperNotify;

    @NonNull
    public final ItemMineLabelBinding classNotify;

    /**
     * Like each ItemMineLabelBinding field here, this holds a wrapper around the row, so the row's
     * inner widgets are reached through this field rather than from the root.
     */
    @NonNull
    public final ItemMineLabelBinding createScheduleOpenNotify;

    @NonNull
    public final ItemMineLabelBinding daysNotifyNextDaySchedule;

    @NonNull
    public final ItemMineLabelBinding daysScheduleNotifyTime;

    @NonNull
    public final ItemMineLabelBinding defAllDayScheduleNotifyTime;

    @NonNull
    public final ItemMineLabelBinding defNetworkPushMusic;

    @NonNull
    public final ItemMineLabelBinding foregroundServiceShow;

    @NonNull
    public final ItemMineLabelBinding lockNotifyDialogShow;

    /**
     * Names beginning with m are used exactly as the ids mConstantRemind and mWxRemind spell them.
     */
    @NonNull
    public final ItemMineLabelBinding mConstantRemind;

    @NonNull
    public final ItemMineLabelBinding mWxRemind;

    /**
     * Kept as a plain LinearLayout with no nested binding, unlike the setting rows around it.
     */
    @NonNull
    public final LinearLayout netPushMusicLayout;

    @NonNull
    public final ItemMineLabelBinding overScheduleNotify;

    @NonNull
    public final ItemMineLabelBinding scheduleNotify;

    @NonNull
    public final ItemMineLabelBinding systemCalendarNotify;

    @NonNull
    public final ItemMineLabelBinding targetNotify;

    /**
     * Wrapped in ItemCommonTransTitleBinding, a different header binding from the one used by the
     * last-day layouts.
     */
    @NonNull
    public final ItemCommonTransTitleBinding topBar;

    /**
     * Plain LinearLayout looked up by id topPushFlag.
     */
    @NonNull
    public final LinearLayout topPushFlag;

    /**
     * Plain TextView looked up by id topPushOpen.
     */
    @NonNull
    public final TextView topPushOpen;

    /**
     * Parameters are positional, and seventeen share the type ItemMineLabelBinding. Two swapped
     * arguments would still compile and leave rows assigned to the wrong fields, so the order must
     * match the field order exactly.
     */
    public FragmentNotifySettingBinding(@NonNull LinearLayout rootView,
        @NonNull ItemMineLabelBinding alarmGuide, @NonNull ItemMineLabelBinding alarmVibrate,
        @NonNull ItemMineLabelBinding calendarHelperNotify,
        @NonNull ItemMineLabelBinding classNotify,
        @NonNull ItemMineLabelBinding createScheduleOpenNotify,
        @NonNull ItemMineLabelBinding daysNotifyNextDaySchedule,
        @NonNull ItemMineLabelBinding daysScheduleNotifyTime,
        @NonNull ItemMineLabelBinding defAllDayScheduleNotifyTime,
        @NonNull ItemMineLabelBinding defNetworkPushMusic,
        @NonNull ItemMineLabelBinding foregroundServiceShow,
        @NonNull ItemMineLabelBinding lockNotifyDialogShow,
        @NonNull ItemMineLabelBinding mConstantRemind, @NonNull ItemMineLabelBinding mWxRemind,
        @NonNull LinearLayout netPushMusicLayout, @NonNull ItemMineLabelBinding overScheduleNotify,
        @NonNull ItemMineLabelBinding scheduleNotify,
        @NonNull ItemMineLabelBinding systemCalendarNotify,
        @NonNull ItemMineLabelBinding targetNotify, @NonNull ItemCommonTransTitleBinding topBar,
        @NonNull LinearLayout topPushFlag, @NonNull TextView topPushOpen) {
        // Assignment only; nothing here checks for null or verifies that the views come from one
        // tree.
        this.rootView = rootView;
        this.alarmGuide = alarmGuide;
        this.alarmVibrate = alarmVibrate;
        this.calendarHelperNotify = calendarHelperNotify;
        this.classNotify = classNotify;
        this.createScheduleOpenNotify = createScheduleOpenNotify;
        this.daysNotifyNextDaySchedule = daysNotifyNextDaySchedule;
        this.daysScheduleNotifyTime = daysScheduleNotifyTime;
        this.defAllDayScheduleNotifyTime = defAllDayScheduleNotifyTime;
        this.defNetworkPushMusic = defNetworkPushMusic;
        this.foregroundServiceShow = foregroundServiceShow;
        this.lockNotifyDialogShow = lockNotifyDialogShow;
        this.mConstantRemind = mConstantRemind;
        this.mWxRemind = mWxRemind;
        this.netPushMusicLayout = netPushMusicLayout;
        this.overScheduleNotify = overScheduleNotify;
        this.scheduleNotify = scheduleNotify;
        this.systemCalendarNotify = systemCalendarNotify;
        this.targetNotify = targetNotify;
        this.topBar = topBar;
        this.topPushFlag = topPushFlag;
        this.topPushOpen = topPushOpen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root is created detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the layout root itself reaches bind; any attaching
        // is done next.
        View root = inflater.inflate(R.layout.fragment_notify_setting, parent, false);
        // parent is dereferenced here when attachToParent is true, so it must not be null in that
        // case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order the fields are declared. Each row is wrapped right after it is
     * found, so its nested bind runs before the next id is checked. Any exception from
     * ItemMineLabelBinding.bind therefore stops the method before later views are examined.
     */
    @NonNull
    public static FragmentNotifySettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.alarm_guide;
            // Row views are found as plain View, because the nested binding, not this class,
            // decides how their contents are typed.
            View alarmGuide = ViewBindings.findChildViewById(rootView, id);
            if (alarmGuide == null) {
                break missingId;
            }
            // The raw view goes out of use here; only the wrapper is passed to the constructor.
            ItemMineLabelBinding binding_alarmGuide = ItemMineLabelBinding.bind(alarmGuide);

            id = R.id.alarmVibrate;
            View alarmVibrate = ViewBindings.findChildViewById(rootView, id);
            if (alarmVibrate == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_alarmVibrate = ItemMineLabelBinding.bind(alarmVibrate);

            id = R.id.calendarHelperNotify;
            View calendarHelperNotify = ViewBindings.findChildViewById(rootView, id);
            if (calendarHelperNotify == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_calendarHelperNotify = ItemMineLabelBinding.bind(calendarHelperNotify);

            id = R.id.classNotify;
            View classNotify = ViewBindings.findChildViewById(rootView, id);
            if (classNotify == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_classNotify = ItemMineLabelBinding.bind(classNotify);

            id = R.id.createScheduleOpenNotify;
            View createScheduleOpenNotify = ViewBindings.findChildViewById(rootView, id);
            if (createScheduleOpenNotify == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_createScheduleOpenNotify = ItemMineLabelBinding.bind(createScheduleOpenNotify);

            id = R.id.daysNotifyNextDaySchedule;
            View daysNotifyNextDaySchedule = ViewBindings.findChildViewById(rootView, id);
            if (daysNotifyNextDaySchedule == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_daysNotifyNextDaySchedule = ItemMineLabelBinding.bind(daysNotifyNextDaySchedule);

            id = R.id.daysScheduleNotifyTime;
            View daysScheduleNotifyTime = ViewBindings.findChildViewById(rootView, id);
            if (daysScheduleNotifyTime == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_daysScheduleNotifyTime = ItemMineLabelBinding.bind(daysScheduleNotifyTime);

            id = R.id.defAllDayScheduleNotifyTime;
            View defAllDayScheduleNotifyTime = ViewBindings.findChildViewById(rootView, id);
            if (defAllDayScheduleNotifyTime == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_defAllDayScheduleNotifyTime = ItemMineLabelBinding.bind(defAllDayScheduleNotifyTime);

            // defNetworkPushMusic is a label row, separate from netPushMusicLayout, which is
            // resolved a few steps later as a plain LinearLayout.
            id = R.id.defNetworkPushMusic;
            View defNetworkPushMusic = ViewBindings.findChildViewById(rootView, id);
            if (defNetworkPushMusic == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_defNetworkPushMusic = ItemMineLabelBinding.bind(defNetworkPushMusic);

            id = R.id.foregroundServiceShow;
            View foregroundServiceShow = ViewBindings.findChildViewById(rootView, id);
            if (foregroundServiceShow == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_foregroundServiceShow = ItemMineLabelBinding.bind(foregroundServiceShow);

            id = R.id.lockNotifyDialogShow;
            View lockNotifyDialogShow = ViewBindings.findChildViewById(rootView, id);
            if (lockNotifyDialogShow == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_lockNotifyDialogShow = ItemMineLabelBinding.bind(lockNotifyDialogShow);

            id = R.id.mConstantRemind;
            View mConstantRemind = ViewBindings.findChildViewById(rootView, id);
            if (mConstantRemind == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_mConstantRemind = ItemMineLabelBinding.bind(mConstantRemind);

            id = R.id.mWxRemind;
            View mWxRemind = ViewBindings.findChildViewById(rootView, id);
            if (mWxRemind == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_mWxRemind = ItemMineLabelBinding.bind(mWxRemind);

            // This one result is stored directly rather than wrapped, because its field is typed
            // LinearLayout.
            id = R.id.netPushMusicLayout;
            LinearLayout netPushMusicLayout = ViewBindings.findChildViewById(rootView, id);
            if (netPushMusicLayout == null) {
                break missingId;
            }

            id = R.id.overScheduleNotify;
            View overScheduleNotify = ViewBindings.findChildViewById(rootView, id);
            if (overScheduleNotify == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_overScheduleNotify = ItemMineLabelBinding.bind(overScheduleNotify);

            id = R.id.scheduleNotify;
            View scheduleNotify = ViewBindings.findChildViewById(rootView, id);
            if (scheduleNotify == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_scheduleNotify = ItemMineLabelBinding.bind(scheduleNotify);

            id = R.id.systemCalendarNotify;
            View systemCalendarNotify = ViewBindings.findChildViewById(rootView, id);
            if (systemCalendarNotify == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_systemCalendarNotify = ItemMineLabelBinding.bind(systemCalendarNotify);

            id = R.id.targetNotify;
            View targetNotify = ViewBindings.findChildViewById(rootView, id);
            if (targetNotify == null) {
                break missingId;
            }
            ItemMineLabelBinding binding_targetNotify = ItemMineLabelBinding.bind(targetNotify);

            // The same top_bar id is bound here with ItemCommonTransTitleBinding, so the header
            // view in this layout must match that binding's expectations.
            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            ItemCommonTransTitleBinding binding_topBar = ItemCommonTransTitleBinding.bind(topBar);

            // The final two lookups are plain typed views with no nested binding.
            id = R.id.topPushFlag;
            LinearLayout topPushFlag = ViewBindings.findChildViewById(rootView, id);
            if (topPushFlag == null) {
                break missingId;
            }

            id = R.id.topPushOpen;
            TextView topPushOpen = ViewBindings.findChildViewById(rootView, id);
            if (topPushOpen == null) {
                break missingId;
            }

            // Reached only after all twenty-one lookups and eighteen nested binds succeed.
            // netPushMusicLayout is passed between mWxRemind and overScheduleNotify to follow the
            // constructor's parameter order. The root is cast to LinearLayout at this point.
            return new FragmentNotifySettingBinding((LinearLayout) rootView, binding_alarmGuide,
                binding_alarmVibrate, binding_calendarHelperNotify, binding_classNotify,
                binding_createScheduleOpenNotify, binding_daysNotifyNextDaySchedule,
                binding_daysScheduleNotifyTime, binding_defAllDayScheduleNotifyTime,
                binding_defNetworkPushMusic, binding_foregroundServiceShow,
                binding_lockNotifyDialogShow, binding_mConstantRemind, binding_mWxRemind,
                netPushMusicLayout, binding_overScheduleNotify, binding_scheduleNotify,
                binding_systemCalendarNotify, binding_targetNotify, binding_topBar, topPushFlag,
                topPushOpen);
        }
        // For example, if topPushOpen is absent, all twenty earlier lookups finish, id is
        // R.id.topPushOpen, and getResourceName turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
