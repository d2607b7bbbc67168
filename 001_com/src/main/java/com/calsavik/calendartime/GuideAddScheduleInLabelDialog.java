/*
 * Bottom dialog that offers preset schedules for one label tab and saves the ones the user checks.
 * On the first show(), Android runs onCreate, which inflates the binding, sizes the window and
 * calls initViews. initViews creates the adapter, wires the buttons and turns each preset string
 * for the label into a GuideSchedule, timing it through computeTimeRange. show() then gives the
 * adapter that list. On confirm, the checked items are saved on a background thread, and back on
 * the UI thread a change event is posted and analytics are logged.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.databinding.DialogAddScheduleInLabelBinding;
import com.calsavik.calendartime.ui.schedule.bean.LabelTab;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDao;
import com.calsavik.calendartime.ui.schedule.dao.ScheduleDefaultTagTypeDao;
import com.calsavik.calendartime.ui.schedule.dao.UncomingScheduleDao;
import com.calsavik.calendartime.ui.schedule.dialog.GuideAddScheduleAdapter;
import com.calsavik.calendartime.ui.schedule.model.GuideSchedule;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel;
import com.calsavik.calendartime.ui.schedule.model.UncomingScheduleModel;
import com.calsavik.calendartime.utils.GsonUtils;
import com.calsavik.calendartime.utils.LoadingHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.greenrobot.eventbus.EventBus;
import kotlin.text.StringsKt;
import kotlin.Pair;

@StabilityInferred(parameters = 0)
@SourceDebugExtension("SMAP\nGuideAddScheduleInLableDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 GuideAddScheduleInLableDialog.kt\ncom/zjzy/calendartime/ui/schedule/dialog/GuideAddScheduleInLableDialog\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,226:1\n1855#2,2:227\n1855#2,2:229\n766#2:231\n857#2,2:232\n1549#2:234\n1620#2,3:235\n*S KotlinDebug\n*F\n+ 1 GuideAddScheduleInLableDialog.kt\ncom/zjzy/calendartime/ui/schedule/dialog/GuideAddScheduleInLableDialog\n*L\n97#1:227,2\n64#1:229,2\n59#1:231\n59#1:232,2\n60#1:234\n60#1:235,3\n*E\n")
/* compiled from: GuideAddScheduleInLableDialog.kt */
public final class GuideAddScheduleInLabelDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for resource strings, the loading indicator, the adapter and the layout manager, so it
     * must stay valid while the dialog is showing.
     */
    @NonNull
    public final Activity activity;
    @NonNull
    public final LabelTab labelTab;
    /**
     * Stays null until initViews runs; confirmSelected and show() throw if they reach it before
     * then.
     */
    public GuideAddScheduleAdapter adapter;
    /**
     * Assigned in onCreate, which must run before initViews reads it.
     */
    public DialogAddScheduleInLabelBinding binding;
    /**
     * Filled only by initViews, one entry per preset string, and handed to the adapter in show().
     */
    @NonNull
    public List<GuideSchedule> schedules = new ArrayList();

    public GuideAddScheduleInLabelDialog(@NonNull Activity mContext, @NonNull LabelTab labelTab) {
        // Applies the commonDialog theme from the app's resources.
        super(mContext, R.style.commonDialog);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(labelTab, "labelTab");
        this.activity = mContext;
        this.labelTab = labelTab;
    }

    /**
     * Click handler for the confirm button, registered in initViews. It reads the current checked
     * state from the adapter instead of from schedules, so toggles made in the list are counted.
     */
    public static final void confirmSelected(GuideAddScheduleInLabelDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        GuideAddScheduleAdapter guideAddScheduleAdapter = dialog.adapter;
        if (guideAddScheduleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            guideAddScheduleAdapter = null;
        }
        Iterable<GuideSchedule> allSchedules = (Iterable) guideAddScheduleAdapter.getSchedules();
        List chooseSchdule = new ArrayList();
        for (GuideSchedule schedule : allSchedules) {
            if (schedule.getChecked()) {
                chooseSchdule.add(schedule);
            }
        }
        // The size hint is only a starting capacity; each checked item adds exactly one name, in
        // selection order, with "" standing in for a null content.
        List contentNameList = new ArrayList(CollectionsKt.collectionSizeOrDefault(chooseSchdule, 10));
        Iterator iterator = chooseSchdule.iterator();
        while (iterator.hasNext()) {
            String listingContent = ((GuideSchedule) iterator.next()).getModel().getListingContent();
            if (listingContent == null) {
                listingContent = "";
            }
            contentNameList.add(listingContent);
        }
        // With nothing checked, nothing is saved and no loading indicator is shown, but the dialog
        // is still dismissed.
        if (!chooseSchdule.isEmpty()) {
            LoadingHelper.showLoading(dialog.activity);
            // The database work runs off the UI thread; saveSchedules later returns to the UI
            // thread to hide the loading indicator started here.
            ThreadUtils.INSTANCE.runInBackground(() -> saveSchedules(chooseSchdule, dialog, contentNameList));
        }
        // Dismisses at once, before the background save finishes.
        dialog.dismiss();
    }

    /**
     * Runs on the background thread. Each checked item is stamped with the label's class name and
     * then stored by kind: regular schedules go through ScheduleDao, and the rest are converted
     * with the current time and go through UncomingScheduleDao.
     */
    public static final void saveSchedules(List chooseSchdule, GuideAddScheduleInLabelDialog dialog, List contentNameList) {
        Intrinsics.checkNotNullParameter(chooseSchdule, "$chooseSchdule");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(contentNameList, "$contentNameList");
        for (GuideSchedule schedule : (List<GuideSchedule>) chooseSchdule) {
            ScheduleModel scheduleModel = schedule.getModel();
            scheduleModel.setClassName(dialog.labelTab.getClassName());
            long id;
            if (schedule.isSchedule()) {
                ScheduleDao dao = DatabaseManager.getInstance().getDao(ScheduleDao.class, ScheduleModel.class);
                Intrinsics.checkNotNull(dao);
                id = dao.saveSchedule(scheduleModel, null, null);
            } else {
                UncomingScheduleDao dao2 = DatabaseManager.getInstance().getDao(UncomingScheduleDao.class, UncomingScheduleModel.class);
                UncomingScheduleModel uncomingScheduleModel = scheduleModel.toUncomingModel(scheduleModel, System.currentTimeMillis());
                Intrinsics.checkNotNull(dao2);
                id = dao2.saveSchedule(uncomingScheduleModel, null, null, "", true);
            }
            // The add event is logged only for items whose save returned a positive id.
            if (id > 0) {
                Analytics.INSTANCE.onEvent("addSchedule", "项目推荐事项");
            }
        }
        // Runs after every item has been attempted, whatever the individual results.
        ThreadUtils.INSTANCE.runOnUiThread(() -> onSchedulesSaved(dialog, contentNameList));
    }

    /**
     * UI-thread completion step. It posts an "add" change event so listeners can refresh, hides
     * the loading indicator and logs the label text followed by the GsonUtils JSON of the chosen
     * names in parentheses.
     */
    public static final void onSchedulesSaved(GuideAddScheduleInLabelDialog dialog, List contentNameList) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(contentNameList, "$contentNameList");
        ScheduleChangedEvent refreshEvent8 = new ScheduleChangedEvent();
        refreshEvent8.setAction("add");
        EventBus.getDefault().post(refreshEvent8);
        LoadingHelper.dismissLoading();
        dialog.dismiss();
        String infoList = GsonUtils.toJson(contentNameList);
        Analytics.INSTANCE.onEvent("Templateshiyong", dialog.labelTab.getLabelStr() + "-(" + infoList + ")");
    }

    /**
     * Cancel handler; it closes the dialog without saving.
     */
    public static final void onCancelClick(GuideAddScheduleInLabelDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    @NonNull
    public final LabelTab getLabelTab() {
        return this.labelTab;
    }

    /**
     * Picks a day from the preset's content text and then a time from timeStr. Week rules use Joda
     * days, where 5 is Friday and 6 is Saturday. For work5, Saturday or Sunday moves to next
     * week's Friday, and other days go to this week's Friday. For work6, any day after the 1st
     * moves to the 1st of next month. For work7, the day becomes the last day of this month.
     * Unmatched content keeps today.
     */
    public final Pair<Long, Long> computeTimeRange(String listingContent, String timeStr) {
        long startTimeLong;
        long startTimeLong2 = System.currentTimeMillis();
        long endTimeLong = ScheduleRepeatUtil.INSTANCE.getEndOfDay(System.currentTimeMillis());
        if (Intrinsics.areEqual(listingContent, this.activity.getString(R.string.text_tag_guidea_addschedule_work5))) {
            if (TimeUtils.INSTANCE.getIsoDayOfWeek(startTimeLong2) > 5) {
                startTimeLong = new DateTime(startTimeLong2).plusWeeks(1).withDayOfWeek(5).getMillis();
            } else {
                startTimeLong = new DateTime(startTimeLong2).withDayOfWeek(5).getMillis();
            }
        } else if (Intrinsics.areEqual(listingContent, this.activity.getString(R.string.text_tag_guidea_addschedule_work6))) {
            if (TimeUtils.INSTANCE.getDayOfMonth(startTimeLong2) > 1) {
                startTimeLong = new DateTime(startTimeLong2).plusMonths(1).withDayOfMonth(1).getMillis();
            } else {
                startTimeLong = new DateTime(startTimeLong2).withDayOfMonth(1).getMillis();
            }
        } else if (Intrinsics.areEqual(listingContent, this.activity.getString(R.string.text_tag_guidea_addschedule_work7))) {
            int maxDay = new DateTime(startTimeLong2).dayOfMonth().getMaximumValue();
            startTimeLong = new DateTime(startTimeLong2).withDayOfMonth(maxDay).getMillis();
        } else if (Intrinsics.areEqual(listingContent, this.activity.getString(R.string.text_tag_guidea_addschedule_travel3)) || Intrinsics.areEqual(listingContent, this.activity.getString(R.string.text_tag_guidea_addschedule_workout3)) || Intrinsics.areEqual(listingContent, this.activity.getString(R.string.text_tag_guidea_addschedule_travel1)) || Intrinsics.areEqual(listingContent, this.activity.getString(R.string.text_tag_guidea_addschedule_travel2)) || Intrinsics.areEqual(listingContent, this.activity.getString(R.string.text_tag_guidea_addschedule_life1)) || Intrinsics.areEqual(listingContent, this.activity.getString(R.string.text_tag_guidea_addschedule_life2))) {
            if (TimeUtils.INSTANCE.getIsoDayOfWeek(startTimeLong2) > 6) {
                startTimeLong = new DateTime(startTimeLong2).plusWeeks(1).withDayOfWeek(6).getMillis();
            } else {
                startTimeLong = new DateTime(startTimeLong2).withDayOfWeek(6).getMillis();
            }
        } else if (Intrinsics.areEqual(listingContent, this.activity.getString(R.string.text_tag_guidea_addschedule_life6))) {
            // For example, the 15th of March becomes the 9th of April, while the 9th itself or any
            // earlier day stays in the current month.
            if (TimeUtils.INSTANCE.getDayOfMonth(startTimeLong2) > 9) {
                startTimeLong = new DateTime(startTimeLong2).plusMonths(1).withDayOfMonth(9).getMillis();
            } else {
                startTimeLong = new DateTime(startTimeLong2).withDayOfMonth(9).getMillis();
            }
        } else {
            startTimeLong = startTimeLong2;
        }
        // Both ends are taken from the chosen day's start, so without a time the range covers that
        // whole day.
        startTimeLong2 = ScheduleRepeatUtil.INSTANCE.getStartOfDay(startTimeLong);
        endTimeLong = ScheduleRepeatUtil.INSTANCE.getEndOfDay(startTimeLong2);
        // Only a value containing ':' sets a clock time. For example, "08:30" gives 08:30 to
        // 09:00, because 1,800,000 ms is 30 minutes. Both sides of the colon must be integers,
        // otherwise parseInt throws.
        if (StringsKt.contains(timeStr, ":", false)) {
            List<String> parts = StringsKt.split(timeStr, new String[]{":"}, false, 0);
            int hour = Integer.parseInt(parts.get(0));
            int minute = Integer.parseInt(parts.get(1));
            startTimeLong2 = new DateTime(startTimeLong2).withHourOfDay(hour).withMinuteOfHour(minute).getMillis();
            endTimeLong = startTimeLong2 + 1800000;
        }
        return new Pair<>(startTimeLong2, endTimeLong);
    }

    /**
     * Called from onCreate after binding is set. It creates the adapter, wires both buttons and
     * builds schedules from the default preset list for this label's text. If that text has no
     * entry or the list is empty, it returns after the wiring, leaving schedules empty.
     */
    public final void initViews() {
        DialogAddScheduleInLabelBinding dialogAddScheduleInLabelBinding = this.binding;
        if (dialogAddScheduleInLabelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogAddScheduleInLabelBinding = null;
        }
        dialogAddScheduleInLabelBinding.labelTitle.setText(this.labelTab.getLabelStr());
        DialogAddScheduleInLabelBinding dialogAddScheduleInLabelBinding2 = this.binding;
        if (dialogAddScheduleInLabelBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogAddScheduleInLabelBinding2 = null;
        }
        dialogAddScheduleInLabelBinding2.bottomOpt.dialogBottomConfirm.setText(this.activity.getString(R.string.text_add));
        this.adapter = new GuideAddScheduleAdapter(this.activity);
        DialogAddScheduleInLabelBinding dialogAddScheduleInLabelBinding3 = this.binding;
        if (dialogAddScheduleInLabelBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogAddScheduleInLabelBinding3 = null;
        }
        RecyclerView recyclerView = dialogAddScheduleInLabelBinding3.recyclerView;
        GuideAddScheduleAdapter guideAddScheduleAdapter2 = this.adapter;
        if (guideAddScheduleAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            guideAddScheduleAdapter2 = null;
        }
        recyclerView.setAdapter(guideAddScheduleAdapter2);
        DialogAddScheduleInLabelBinding dialogAddScheduleInLabelBinding4 = this.binding;
        if (dialogAddScheduleInLabelBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogAddScheduleInLabelBinding4 = null;
        }
        dialogAddScheduleInLabelBinding4.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        DialogAddScheduleInLabelBinding dialogAddScheduleInLabelBinding5 = this.binding;
        if (dialogAddScheduleInLabelBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogAddScheduleInLabelBinding5 = null;
        }
        GuideAddScheduleInLabelDialog self = this;
        // The adapter is assigned before this listener is wired, so a confirm tap always finds it.
        dialogAddScheduleInLabelBinding5.bottomOpt.dialogBottomConfirm.setOnClickListener(view -> confirmSelected(self, view));
        DialogAddScheduleInLabelBinding dialogAddScheduleInLabelBinding6 = this.binding;
        if (dialogAddScheduleInLabelBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            dialogAddScheduleInLabelBinding6 = null;
        }
        dialogAddScheduleInLabelBinding6.bottomOpt.dialogBottomCancel.setOnClickListener(view -> onCancelClick(self, view));
        List<String> tagList = ScheduleDefaultTagTypeDao.Companion.getDefaultSchedules().get(this.labelTab.getLabelStr());
        if (tagList == null || tagList.isEmpty()) {
            return;
        }
        // each entry: checked*content*time*repeat*remind
        for (String nextTagStr : tagList) {
            // Every entry must have at least five '*'-separated fields, or the get calls below
            // throw.
            List parts = StringsKt.split(nextTagStr, new String[]{"*"}, false, 0);
            boolean isSelected = Intrinsics.areEqual(parts.get(0), "1");
            ScheduleModel scheduleModel = new ScheduleModel();
            scheduleModel.setListingContent((String) parts.get(1));
            Pair<Long, Long> timeRange = computeTimeRange((String) parts.get(1), (String) parts.get(2));
            long startTimeLong = ((Number) timeRange.component1()).longValue();
            long endTimeLong = ((Number) timeRange.component2()).longValue();
            scheduleModel.setBeginTime(startTimeLong);
            scheduleModel.setEndTime(endTimeLong);
            scheduleModel.setOriBeginTime(startTimeLong);
            scheduleModel.setOriEndTime(endTimeLong);
            scheduleModel.setShowBeginDate(startTimeLong);
            scheduleModel.setShowEndDate(endTimeLong);
            // A time field of exactly "0" marks the schedule as all-day; a clock time such as
            // "08:30" leaves it timed.
            scheduleModel.setAllDay(Intrinsics.areEqual(parts.get(2), "0") ? 1 : 0);
            String repeatTypeStr = (String) parts.get(3);
            // A repeat field such as "x|y" sets repeat type 17 and keeps the text after the first
            // '|' as the custom rule. A field without '|' that is not an integer falls back to 10.
            if (StringsKt.contains(repeatTypeStr, "|", false)) {
                scheduleModel.setRepeatType(Integer.valueOf(17));
                String customRepeatString = StringsKt.split(repeatTypeStr, new String[]{"|"}, false, 0).get(1);
                scheduleModel.setCustomRepeatString(customRepeatString);
            } else {
                Integer repeatType = StringsKt.toIntOrNull((String) parts.get(3));
                if (repeatType == null) {
                    repeatType = 10;
                }
                scheduleModel.setRepeatType(repeatType);
            }
            // Reminders are off only when the fifth field equals that literal exactly; any other
            // value turns them on.
            scheduleModel.setRemind(Intrinsics.areEqual(parts.get(4), "无") ? 0 : 1);
            Integer allDay = scheduleModel.getAllDay();
            // The remind-type literal depends on the all-day flag that was set just above, so the
            // two assignments must stay in this order.
            scheduleModel.setRemindTypeString((allDay != null && allDay.intValue() == 1) ? "当天" : "准时");
            scheduleModel.setCreateTime(System.currentTimeMillis());
            scheduleModel.setTimeZoneName("Asia/Shanghai");
            scheduleModel.setFixedTime(1);
            scheduleModel.setRole("create");
            scheduleModel.setAutoPutOff(0);
            scheduleModel.setPriorityType(Integer.valueOf(4000));
            scheduleModel.setBellString("LovelyDays-16s");
            // Timed presets reuse their own clock time as the all-day remind time, and the others
            // default to "09:00".
            if (StringsKt.contains((CharSequence) parts.get(2), ":", false)) {
                scheduleModel.setAllDayRemindTime((String) parts.get(2));
            } else {
                scheduleModel.setAllDayRemindTime("09:00");
            }
            // The month background comes from the label's logo background colour when that is
            // non-empty, and otherwise from the background map keyed by the logo. Map.get yields
            // null when the logo has no entry.
            if (this.labelTab.getModel() != null) {
                ScheduleTagTypeModel tagTypeModel = this.labelTab.getModel();
                Intrinsics.checkNotNull(tagTypeModel);
                CharSequence classLogoBackground = tagTypeModel.getClassLogoBackground();
                String string;
                if (classLogoBackground != null && classLogoBackground.length() != 0) {
                    String logoBackground = this.labelTab.getModel().getClassLogoBackground();
                    Intrinsics.checkNotNull(logoBackground);
                    string = TagLogoRepository.Companion.getClassifyColorName(logoBackground);
                } else {
                    string = TagLogoRepository.Companion.getClassLogoBackgrounds().get(this.labelTab.getModel().getClassLogo());
                }
                scheduleModel.setMonthBackground(string);
            }
            // The preset's first field decides whether the item starts checked.
            GuideSchedule guideSchedule = new GuideSchedule(scheduleModel, isSelected, false);
            this.schedules.add(guideSchedule);
        }
    }

    @Override
    public void onClick(@Nullable View view) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and initViews use it.
        DialogAddScheduleInLabelBinding inflate = DialogAddScheduleInLabelBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogAnim);
        }
        // Gravity is applied before the width so that the full-width window sits along the screen
        // bottom.
        Window window2 = getWindow();
        if (window2 != null) {
            // Pins the dialog to the bottom of the screen.
            window2.setGravity(Gravity.BOTTOM);
        }
        Window window3 = getWindow();
        WindowManager.LayoutParams params = window3 != null ? window3.getAttributes() : null;
        if (params != null) {
            // The width is taken from the activity's screen width; the attributes are written back
            // below so the change takes effect.
            params.width = CommonExtKt.getScreenWidth(this.activity);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setAttributes(params);
        }
        initViews();
    }

    @Override
    public void show() {
        // On the first call, super.show() creates the dialog, which runs onCreate and initViews
        // and so fills adapter and schedules. The adapter is therefore read only after that call.
        super.show();
        GuideAddScheduleAdapter guideAddScheduleAdapter = this.adapter;
        if (guideAddScheduleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            guideAddScheduleAdapter = null;
        }
        guideAddScheduleAdapter.replaceItems(this.schedules);
    }
}
