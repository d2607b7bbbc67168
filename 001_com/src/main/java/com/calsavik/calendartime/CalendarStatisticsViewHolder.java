/*
 * Renders one statistics card in a list: createView inflates the item layout into a binding, and
 * bind fills its schedule and target sections from the row's CalendarStatisticsBean. The public
 * bind picks a mode from the bean's type, and the private bind clears both content containers,
 * then appends a title view and a content view for each non-empty group, wiring each title to a
 * static click handler. Section and date-tip visibility are derived from which groups are empty.
 * Each click handler posts a CalendarEvent3 on the default EventBus and then calls the adapter's
 * callback onDataChanged.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.CellCalendarStatistiItemBinding;
import com.calsavik.calendartime.ui.mine.adapter.CalendarStatisticsAdapter;
import com.calsavik.calendartime.ui.mine.bean.CalendarStatisticsBean;

import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

@StabilityInferred(parameters = 0)
public final class CalendarStatisticsViewHolder extends CalendarStatisticsCell {
    public static final int $stable = 8;
    /**
     * Null until createView runs; every getBinding call in bind dereferences it, so createView
     * must come before bind on each holder.
     */
    @Nullable
    public CellCalendarStatistiItemBinding binding;
    @NonNull
    public LayoutInflater inflater;
    @NonNull
    public CalendarStatisticsAdapter adapter;
    @NonNull
    public ViewGroup parentView;

    /**
     * Passes all three arguments to the superclass and also keeps them here: createView inflates
     * with inflater and parentView, bind takes colors and view contexts from parentView, and the
     * click handlers reach the callback through adapter.
     */
    public CalendarStatisticsViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @NonNull CalendarStatisticsAdapter mAdapter) {
        super(inflater, parent, mAdapter);
        this.inflater = inflater;
        this.parentView = parent;
        this.adapter = mAdapter;
    }

    // isPlan is false for type 2, which lists every non-empty group regardless of the day filter
    private final void bind(boolean isPlan, ListItemModel model, List<ListItemModel> data, int position) {
        CalendarStatisticsBean bean = model.getBean();
        // showDateStr is parsed as twelve digits for year, month, day, hour and minute. A null
        // string is passed as empty, and when parsing yields null the tip keeps whatever text and
        // colors it already had.
        Number timeMillis = TimeUtils.INSTANCE.parseTimeMillis(bean.getShowDateStr() != null ? bean.getShowDateStr() : "", "yyyyMMddHHmm");
        if (timeMillis != null) {
            long time = timeMillis.longValue();
            // The same instant is passed as both the start and the end of the range.
            getBinding().timeTip.setText(DateFormatter.INSTANCE.formatTimeRangeMillis(time, time, false));
            // Colors are resolved against the parent view's context, not the application context
            // used for strings below.
            getBinding().timeTip.setBackgroundColor(ColorUtils.getColor(this.parentView.getContext(), R.color.b12_bg_button_unEnable));
            getBinding().timeTip.setTextColor(ColorUtils.getColor(this.parentView.getContext(), R.color.a3_font_auxiliary));
        }
        // Both containers are emptied first because a holder can be bound again; addView only
        // appends, so without this the groups from the previous bind would stay ahead of the new
        // ones.
        getBinding().scheduleStatistiContent.removeAllViews();
        getBinding().targetStatistiContent.removeAllViews();
        // The five lists are read once and reused for the title counts and the visibility checks
        // below; a list of size zero adds no views.
        List todayListingArr = bean.getTodayListingArr_2();
        List tomorrowListingArr = bean.getTomorrowListingArr_2();
        List pastExpiredListingArr = bean.getPastExpiredListingArr_2();
        List todayTargetArr = bean.getTodayTargetArr_2();
        List tomorrowTargetArr = bean.getTomorrowTargetArr_2();
        String centerText;
        ViewGroup viewGroup;
        CalendarStatisticsUtil calendarStatisticsUtil;
        Context context;
        Context context2;
        Context context3;
        Context context4;
        Context context5;
        Context context6;
        // Plan mode covers every type except 2, null included; types 0 and 1 change the wording
        // and decide whether the tomorrow groups appear.
        if (isPlan) {
            if (todayListingArr.size() > 0) {
                // Type 0 gets the complete-today wording; a null type and every other value get
                // the unfinished-today wording.
                Integer type = bean.getType();
                if (type == null || type.intValue() != 0) {
                    // Strings come from the application context, while views are created with the
                    // parent view's context.
                    centerText = ZjzyApplication.Companion.getContext().getString(R.string.unfinished_schedule_today);
                } else {
                    centerText = ZjzyApplication.Companion.getContext().getString(R.string.complete_the_schedule_today);
                }
                viewGroup = getBinding().scheduleStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context = this.parentView.getContext();
                // Each group is a title row carrying the group's size and a click listener,
                // followed by a content view built from the same list, so the two views always sit
                // next to each other in the container.
                viewGroup.addView(calendarStatisticsUtil.createTitleView(context, centerText, todayListingArr.size(), view -> onPlanTodaySchedulesClick(this, view)));
                viewGroup = getBinding().scheduleStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context2 = this.parentView.getContext();
                viewGroup.addView(calendarStatisticsUtil.createContentView(context2, todayListingArr));
            }
            Integer type = bean.getType();
            // Tomorrow's schedules are added only for type 1; for type 0 or any other type the
            // list is skipped even if it is non-empty.
            if (type != null && type.intValue() == 1 && tomorrowListingArr.size() > 0) {
                viewGroup = getBinding().scheduleStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context3 = this.parentView.getContext();
                centerText = ZjzyApplication.Companion.getContext().getString(R.string.finish_the_schedule_tomorrow);
                viewGroup.addView(calendarStatisticsUtil.createTitleView(context3, centerText, tomorrowListingArr.size(), view -> onPlanTomorrowSchedulesClick(this, view)));
                viewGroup = getBinding().scheduleStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context4 = this.parentView.getContext();
                viewGroup.addView(calendarStatisticsUtil.createContentView(context4, tomorrowListingArr));
            }
            // Overdue schedules appear for every plan type and always come after today's and
            // tomorrow's groups in the schedule container.
            if (pastExpiredListingArr.size() > 0) {
                viewGroup = getBinding().scheduleStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context5 = this.parentView.getContext();
                centerText = ZjzyApplication.Companion.getContext().getString(R.string.overdue_schedules_of_the_past);
                viewGroup.addView(calendarStatisticsUtil.createTitleView(context5, centerText, pastExpiredListingArr.size(), view -> onPlanOverdueSchedulesClick(this, view)));
                viewGroup = getBinding().scheduleStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context6 = this.parentView.getContext();
                viewGroup.addView(calendarStatisticsUtil.createContentView(context6, pastExpiredListingArr));
            }
            // Targets go into their own container, today first; the wording switches on type 0 the
            // same way as the schedules' title does.
            if (todayTargetArr.size() > 0) {
                type = bean.getType();
                if (type != null && type.intValue() == 0) {
                    context = ZjzyApplication.Companion.getContext();
                    centerText = context.getString(R.string.clock_in_today);
                } else {
                    context = ZjzyApplication.Companion.getContext();
                    centerText = context.getString(R.string.not_clocked_in_today);
                }
                viewGroup = getBinding().targetStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context2 = this.parentView.getContext();
                viewGroup.addView(calendarStatisticsUtil.createTitleView(context2, centerText, todayTargetArr.size(), view -> onPlanTodayTargetsClick(this, view)));
                viewGroup = getBinding().targetStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context3 = this.parentView.getContext();
                viewGroup.addView(calendarStatisticsUtil.createContentView(context3, todayTargetArr));
            }
            type = bean.getType();
            // As with schedules, tomorrow's targets are added only for type 1.
            if (type != null && type.intValue() == 1 && tomorrowTargetArr.size() > 0) {
                viewGroup = getBinding().targetStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context6 = this.parentView.getContext();
                centerText = ZjzyApplication.Companion.getContext().getString(R.string.tomorrow_you_need_to_clock_in);
                viewGroup.addView(calendarStatisticsUtil.createTitleView(context6, centerText, tomorrowTargetArr.size(), view -> onPlanTomorrowTargetsClick(this, view)));
                viewGroup = getBinding().targetStatistiContent;
                CalendarStatisticsUtil calendarStatisticsUtil2 = CalendarStatisticsUtil.INSTANCE;
                context5 = this.parentView.getContext();
                viewGroup.addView(calendarStatisticsUtil2.createContentView(context5, tomorrowTargetArr));
            }
            // For type 0 the tomorrow lists never add views, so they are left out of the emptiness
            // test; a section is hidden when every group it could show is empty. In plan mode,
            // only types 0 and 1 set section visibility here.
            Integer type2 = bean.getType();
            if (type2 != null && type2.intValue() == 0) {
                if (todayListingArr.isEmpty() && pastExpiredListingArr.isEmpty()) {
                    getBinding().scheduleStatistiLayout.setVisibility(View.GONE);
                } else {
                    getBinding().scheduleStatistiLayout.setVisibility(View.VISIBLE);
                }
                if (todayTargetArr.isEmpty()) {
                    getBinding().targetStatistiLayout.setVisibility(View.GONE);
                } else {
                    getBinding().targetStatistiLayout.setVisibility(View.VISIBLE);
                }
            }
            Integer type3 = bean.getType();
            // Type 1 also counts the tomorrow lists. Example: type 1 with only one tomorrow target
            // gives schedules GONE and targets VISIBLE, so the date tip stays VISIBLE.
            if (type3 != null && type3.intValue() == 1) {
                if (todayListingArr.isEmpty() && pastExpiredListingArr.isEmpty() && tomorrowListingArr.isEmpty()) {
                    getBinding().scheduleStatistiLayout.setVisibility(View.GONE);
                } else {
                    getBinding().scheduleStatistiLayout.setVisibility(View.VISIBLE);
                }
                if (todayTargetArr.isEmpty() && tomorrowTargetArr.isEmpty()) {
                    getBinding().targetStatistiLayout.setVisibility(View.GONE);
                } else {
                    getBinding().targetStatistiLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // The wording here is fixed: today's schedules always use the unfinished wording and
            // today's targets the not-clocked-in wording, and the titles are wired to the non-plan
            // click handlers.
            if (!todayListingArr.isEmpty()) {
                viewGroup = getBinding().scheduleStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context2 = this.parentView.getContext();
                centerText = ZjzyApplication.Companion.getContext().getString(R.string.unfinished_schedule_today);
                viewGroup.addView(calendarStatisticsUtil.createTitleView(context2, centerText, todayListingArr.size(), view -> onTodaySchedulesClick(this, view)));
                viewGroup = getBinding().scheduleStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context6 = this.parentView.getContext();
                viewGroup.addView(calendarStatisticsUtil.createContentView(context6, todayListingArr));
            }
            if (tomorrowListingArr.size() > 0) {
                viewGroup = getBinding().scheduleStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context5 = this.parentView.getContext();
                centerText = ZjzyApplication.Companion.getContext().getString(R.string.finish_the_schedule_tomorrow);
                viewGroup.addView(calendarStatisticsUtil.createTitleView(context5, centerText, tomorrowListingArr.size(), view -> onTomorrowSchedulesClick(this, view)));
                viewGroup = getBinding().scheduleStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context6 = this.parentView.getContext();
                viewGroup.addView(calendarStatisticsUtil.createContentView(context6, tomorrowListingArr));
            }
            if (pastExpiredListingArr.size() > 0) {
                viewGroup = getBinding().scheduleStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context6 = this.parentView.getContext();
                centerText = ZjzyApplication.Companion.getContext().getString(R.string.overdue_schedules_of_the_past);
                viewGroup.addView(calendarStatisticsUtil.createTitleView(context6, centerText, pastExpiredListingArr.size(), view -> onOverdueSchedulesClick(this, view)));
                viewGroup = getBinding().scheduleStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context5 = this.parentView.getContext();
                viewGroup.addView(calendarStatisticsUtil.createContentView(context5, pastExpiredListingArr));
            }
            if (!todayTargetArr.isEmpty()) {
                viewGroup = getBinding().targetStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context4 = this.parentView.getContext();
                centerText = ZjzyApplication.Companion.getContext().getString(R.string.not_clocked_in_today);
                viewGroup.addView(calendarStatisticsUtil.createTitleView(context4, centerText, todayTargetArr.size(), view -> onTodayTargetsClick(this, view)));
                viewGroup = getBinding().targetStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                viewGroup.addView(calendarStatisticsUtil.createContentView(this.parentView.getContext(), todayTargetArr));
            }
            if (tomorrowTargetArr.size() > 0) {
                viewGroup = getBinding().targetStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context3 = this.parentView.getContext();
                centerText = ZjzyApplication.Companion.getContext().getString(R.string.tomorrow_you_need_to_clock_in);
                viewGroup.addView(calendarStatisticsUtil.createTitleView(context3, centerText, tomorrowTargetArr.size(), view -> onTomorrowTargetsClick(this, view)));
                viewGroup = getBinding().targetStatistiContent;
                calendarStatisticsUtil = CalendarStatisticsUtil.INSTANCE;
                context2 = this.parentView.getContext();
                viewGroup.addView(calendarStatisticsUtil.createContentView(context2, tomorrowTargetArr));
            }
            // In this mode visibility is always decided from all five lists, so the date-tip check
            // below always reads values set during this bind.
            if (todayListingArr.isEmpty() && pastExpiredListingArr.isEmpty() && tomorrowListingArr.isEmpty()) {
                getBinding().scheduleStatistiLayout.setVisibility(View.GONE);
            } else {
                getBinding().scheduleStatistiLayout.setVisibility(View.VISIBLE);
            }
            if (todayTargetArr.isEmpty() && tomorrowTargetArr.isEmpty()) {
                getBinding().targetStatistiLayout.setVisibility(View.GONE);
            } else {
                getBinding().targetStatistiLayout.setVisibility(View.VISIBLE);
            }
        }
        // The date tip is hidden only when both sections are gone, so it reads the visibilities
        // set above and must stay after them.
        if (getBinding().scheduleStatistiLayout.getVisibility() == View.GONE && getBinding().targetStatistiLayout.getVisibility() == View.GONE) {
            getBinding().timeTip.setVisibility(View.GONE);
        } else {
            getBinding().timeTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bind(@NonNull ListItemModel model, @NonNull List<ListItemModel> data, int position) {
        CalendarStatisticsBean bean = model.getBean();
        Integer type = bean.getType();
        if (type != null && type.intValue() == 2) {
            bind(false, model, data, position);
        } else {
            bind(true, model, data, position);
        }
    }

    /**
     * Returns the field as it is, so the result is null before createView has run.
     */
    public final CellCalendarStatistiItemBinding getBinding() {
        return this.binding;
    }

    @NonNull
    public final LayoutInflater getInflater() {
        return this.inflater;
    }

    @NonNull
    public final CalendarStatisticsAdapter getAdapter() {
        return this.adapter;
    }

    @NonNull
    public final ViewGroup getParentView() {
        return this.parentView;
    }

    /**
     * Replacing the inflater or parent affects only later createView and bind calls; an existing
     * binding keeps the views it already inflated.
     */
    public final void setInflater(@NonNull LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * Later clicks notify the callback of whichever adapter is set at the time of the click.
     */
    public final void setAdapter(@NonNull CalendarStatisticsAdapter adapter) {
        this.adapter = adapter;
    }

    public final void setParentView(@NonNull ViewGroup parentView) {
        this.parentView = parentView;
    }

    @Override
    @NonNull
    public View createView() {
        // Inflated with attachToParent false, so the root comes back unattached and parentView
        // only supplies layout parameters; the binding is kept for bind to use.
        this.binding = CellCalendarStatistiItemBinding.inflate(this.inflater, this.parentView, false);
        
        return getBinding().getRoot();
    }

    /**
     * Schedule-group titles post code 0, target titles code 1 and overdue titles code 2, each with
     * a millisecond timestamp. The event is posted before the adapter's callback is invoked.
     */
    public static final void onPlanTodaySchedulesClick(CalendarStatisticsViewHolder calendarStatisticsViewHolder, View it) {
        EventBus.getDefault().post(new CalendarEvent3(0, System.currentTimeMillis()));
        calendarStatisticsViewHolder.adapter.getCallback().onDataChanged();
    }

    public static final void onPlanTomorrowSchedulesClick(CalendarStatisticsViewHolder calendarStatisticsViewHolder, View it) {
        // Tomorrow variants pass a timestamp one day after now, obtained through DateUtils.addDays
        // on the current Date.
        EventBus.getDefault().post(new CalendarEvent3(0, DateUtils.addDays(new Date(), 1).getTime()));
        calendarStatisticsViewHolder.adapter.getCallback().onDataChanged();
    }

    public static final void onPlanOverdueSchedulesClick(CalendarStatisticsViewHolder calendarStatisticsViewHolder, View it) {
        // The overdue group posts code 2 with the current time, so it carries no day offset.
        EventBus.getDefault().post(new CalendarEvent3(2, System.currentTimeMillis()));
        calendarStatisticsViewHolder.adapter.getCallback().onDataChanged();
    }

    /**
     * Today's targets post code 1 with the current time.
     */
    public static final void onPlanTodayTargetsClick(CalendarStatisticsViewHolder calendarStatisticsViewHolder, View it) {
        EventBus.getDefault().post(new CalendarEvent3(1, System.currentTimeMillis()));
        calendarStatisticsViewHolder.adapter.getCallback().onDataChanged();
    }

    public static final void onPlanTomorrowTargetsClick(CalendarStatisticsViewHolder calendarStatisticsViewHolder, View it) {
        EventBus.getDefault().post(new CalendarEvent3(1, DateUtils.addDays(new Date(), 1).getTime()));
        calendarStatisticsViewHolder.adapter.getCallback().onDataChanged();
    }

    /**
     * Each non-plan handler posts exactly the same event as its plan counterpart; the two sets
     * differ only in which bind path wires them to a title.
     */
    public static final void onTodaySchedulesClick(CalendarStatisticsViewHolder calendarStatisticsViewHolder, View it) {
        EventBus.getDefault().post(new CalendarEvent3(0, System.currentTimeMillis()));
        calendarStatisticsViewHolder.adapter.getCallback().onDataChanged();
    }

    public static final void onTomorrowSchedulesClick(CalendarStatisticsViewHolder calendarStatisticsViewHolder, View it) {
        EventBus.getDefault().post(new CalendarEvent3(0, DateUtils.addDays(new Date(), 1).getTime()));
        calendarStatisticsViewHolder.adapter.getCallback().onDataChanged();
    }

    public static final void onOverdueSchedulesClick(CalendarStatisticsViewHolder calendarStatisticsViewHolder, View it) {
        EventBus.getDefault().post(new CalendarEvent3(2, System.currentTimeMillis()));
        calendarStatisticsViewHolder.adapter.getCallback().onDataChanged();
    }

    public static final void onTodayTargetsClick(CalendarStatisticsViewHolder calendarStatisticsViewHolder, View it) {
        EventBus.getDefault().post(new CalendarEvent3(1, System.currentTimeMillis()));
        calendarStatisticsViewHolder.adapter.getCallback().onDataChanged();
    }

    public static final void onTomorrowTargetsClick(CalendarStatisticsViewHolder calendarStatisticsViewHolder, View it) {
        EventBus.getDefault().post(new CalendarEvent3(1, DateUtils.addDays(new Date(), 1).getTime()));
        calendarStatisticsViewHolder.adapter.getCallback().onDataChanged();
    }
}
