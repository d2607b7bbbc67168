/*
 * Gives typed, final references to the views of the schedule edit layout, so callers use fields
 * instead of repeated id lookups. A caller either inflates the layout with one of the two inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which looks up each
 * id in a fixed order and passes the results to the constructor. Building a binding is
 * all-or-nothing: if any looked-up view is absent, bind throws instead of returning a partly
 * filled object. The fields are set once, so a binding stays tied to the single view tree it was
 * built from.
 */
package com.calsavik.calendartime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.widget.WeightFlowLayout;
import com.calsavik.calendartime.widget.calendarview.CalendarView;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root view without knowing
 * which layout it holds.
 */
public final class FragmentUncomingScheduleEditBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns. bind casts the root to
     * RelativeLayout without checking it first, so that is a precondition.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout calendarLayout;

    @NonNull
    public final TextView clearTime;

    @NonNull
    public final LinearLayout endBtn;

    @NonNull
    public final TextView endLine;

    @NonNull
    public final TextView endTv;

    @NonNull
    public final EditText etScheduleAddWord;

    @NonNull
    public final EditText etScheduleTitle;

    @NonNull
    public final ImageView indicatImg;

    @NonNull
    public final ImageView ivScheduleAddStatus;

    @NonNull
    public final ImageView ivScheduleClose;

    @NonNull
    public final ImageView ivScheduleTitleCheck;

    @NonNull
    public final ImageView ivSelectBg;

    @NonNull
    public final LinearLayout llAddTime;

    @NonNull
    public final LinearLayout llEditBg;

    @NonNull
    public final LinearLayout llPrioritySelection;

    @NonNull
    public final LinearLayout llScheduleAddStatus;

    @NonNull
    public final LinearLayout llScheduleClock;

    @NonNull
    public final LinearLayout llScheduleDelete;

    @NonNull
    public final LinearLayout llScheduleNotification;

    @NonNull
    public final LinearLayout llSchedulePutoff;

    @NonNull
    public final LinearLayout llScheduleRepeat;

    @NonNull
    public final LinearLayout llScheduleRepeatOver;

    @NonNull
    public final LinearLayout llScheduleTime;

    @NonNull
    public final LinearLayout llScheduleUseFocus;

    /**
     * This is the app's own CalendarView from its widget package, not android.widget.CalendarView,
     * so its methods and listeners are those of that class.
     */
    @NonNull
    public final CalendarView mCalendarView;

    @NonNull
    public final ImageView nextPage;

    @NonNull
    public final ImageView prePage;

    /**
     * Refers to the same object as rootView. bind fills it by casting the root rather than by
     * searching for a child, so it can never be the view reported as missing.
     */
    @NonNull
    public final RelativeLayout rootRelativeLayout;

    @NonNull
    public final WeightFlowLayout scheduleImgLayout;

    @NonNull
    public final LinearLayout startBtn;

    @NonNull
    public final TextView startLine;

    @NonNull
    public final TextView startTv;

    /**
     * This is the imported SwitchButton class rather than a platform Switch, so checked-state and
     * listener calls follow that class.
     */
    @NonNull
    public final SwitchButton switchPutoff;

    @NonNull
    public final TextView topTime;

    @NonNull
    public final TextView tvHourTime;

    @NonNull
    public final TextView tvPriorityContent;

    @NonNull
    public final TextView tvScheduleAdd;

    @NonNull
    public final TextView tvScheduleAddClock;

    @NonNull
    public final TextView tvScheduleAddNotification;

    @NonNull
    public final TextView tvScheduleAddRepeat;

    @NonNull
    public final TextView tvScheduleAddRepeatOver;

    @NonNull
    public final TextView tvScheduleAddStatus;

    @NonNull
    public final TextView tvScheduleAddTime;

    public FragmentUncomingScheduleEditBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout calendarLayout, @NonNull TextView clearTime,
            @NonNull LinearLayout endBtn, @NonNull TextView endLine, @NonNull TextView endTv,
            @NonNull EditText etScheduleAddWord, @NonNull EditText etScheduleTitle,
            @NonNull ImageView indicatImg, @NonNull ImageView ivScheduleAddStatus,
            @NonNull ImageView ivScheduleClose, @NonNull ImageView ivScheduleTitleCheck,
            @NonNull ImageView ivSelectBg, @NonNull LinearLayout llAddTime,
            @NonNull LinearLayout llEditBg, @NonNull LinearLayout llPrioritySelection,
            @NonNull LinearLayout llScheduleAddStatus, @NonNull LinearLayout llScheduleClock,
            @NonNull LinearLayout llScheduleDelete, @NonNull LinearLayout llScheduleNotification,
            @NonNull LinearLayout llSchedulePutoff, @NonNull LinearLayout llScheduleRepeat,
            @NonNull LinearLayout llScheduleRepeatOver, @NonNull LinearLayout llScheduleTime,
            @NonNull LinearLayout llScheduleUseFocus, @NonNull CalendarView mCalendarView,
            @NonNull ImageView nextPage, @NonNull ImageView prePage,
            @NonNull RelativeLayout rootRelativeLayout, @NonNull WeightFlowLayout scheduleImgLayout,
            @NonNull LinearLayout startBtn, @NonNull TextView startLine, @NonNull TextView startTv,
            @NonNull SwitchButton switchPutoff, @NonNull TextView topTime,
            @NonNull TextView tvHourTime, @NonNull TextView tvPriorityContent,
            @NonNull TextView tvScheduleAdd, @NonNull TextView tvScheduleAddClock,
            @NonNull TextView tvScheduleAddNotification, @NonNull TextView tvScheduleAddRepeat,
            @NonNull TextView tvScheduleAddRepeatOver, @NonNull TextView tvScheduleAddStatus,
            @NonNull TextView tvScheduleAddTime) {
        this.rootView = rootView;
        this.calendarLayout = calendarLayout;
        this.clearTime = clearTime;
        this.endBtn = endBtn;
        this.endLine = endLine;
        this.endTv = endTv;
        this.etScheduleAddWord = etScheduleAddWord;
        this.etScheduleTitle = etScheduleTitle;
        this.indicatImg = indicatImg;
        this.ivScheduleAddStatus = ivScheduleAddStatus;
        this.ivScheduleClose = ivScheduleClose;
        this.ivScheduleTitleCheck = ivScheduleTitleCheck;
        this.ivSelectBg = ivSelectBg;
        this.llAddTime = llAddTime;
        this.llEditBg = llEditBg;
        this.llPrioritySelection = llPrioritySelection;
        this.llScheduleAddStatus = llScheduleAddStatus;
        this.llScheduleClock = llScheduleClock;
        this.llScheduleDelete = llScheduleDelete;
        this.llScheduleNotification = llScheduleNotification;
        this.llSchedulePutoff = llSchedulePutoff;
        this.llScheduleRepeat = llScheduleRepeat;
        this.llScheduleRepeatOver = llScheduleRepeatOver;
        this.llScheduleTime = llScheduleTime;
        this.llScheduleUseFocus = llScheduleUseFocus;
        this.mCalendarView = mCalendarView;
        this.nextPage = nextPage;
        this.prePage = prePage;
        this.rootRelativeLayout = rootRelativeLayout;
        this.scheduleImgLayout = scheduleImgLayout;
        this.startBtn = startBtn;
        this.startLine = startLine;
        this.startTv = startTv;
        this.switchPutoff = switchPutoff;
        this.topTime = topTime;
        this.tvHourTime = tvHourTime;
        this.tvPriorityContent = tvPriorityContent;
        this.tvScheduleAdd = tvScheduleAdd;
        this.tvScheduleAddClock = tvScheduleAddClock;
        this.tvScheduleAddNotification = tvScheduleAddNotification;
        this.tvScheduleAddRepeat = tvScheduleAddRepeat;
        this.tvScheduleAddRepeatOver = tvScheduleAddRepeatOver;
        this.tvScheduleAddStatus = tvScheduleAddStatus;
        this.tvScheduleAddTime = tvScheduleAddTime;
    }

    /**
     * Returns the root typed as RelativeLayout rather than plain View, so callers can use
     * RelativeLayout methods on it without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater has no container to build layout params from and
     * the root's layout attributes are ignored. The caller then attaches the root itself and gives
     * it params.
     */
    @NonNull
    public static FragmentUncomingScheduleEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because the attach
     * step calls parent.addView directly.
     */
    @NonNull
    public static FragmentUncomingScheduleEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching is requested. The parent is supplied only so the
        // inflater can build layout params from the root's layout attributes. With attachToRoot
        // true, LayoutInflater.inflate would return the parent instead of the inflated view, and
        // bind needs the inflated view itself.
        View root = inflater.inflate(R.layout.fragment_uncoming_schedule_edit, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind then throws, the inflated tree is
            // already a child of parent.
            parent.addView(root);
        }
        // Both inflate paths finish here, so the checks in bind apply equally to views inflated
        // here and to views inflated elsewhere.
        return bind(root);
    }

    /**
     * Accepts a root inflated by other means, as long as it is a RelativeLayout that contains
     * every id looked up below. Each lookup searches the descendants of rootView, so the views
     * need not be its direct children.
     */
    @NonNull
    public static FragmentUncomingScheduleEditBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the id
        // whose lookup failed. The error message after the block reports that id.
        int id;
        // The labeled block is the single exit for failed lookups. Each null check breaks out to
        // the shared error path, and only a run where every lookup succeeds reaches the return
        // inside the block.
        missingId: {
            // Lookups run in this fixed order and stop at the first absence. For example, if
            // calendarLayout is found but clearTime is not, id is left at R.id.clearTime, the
            // error names clearTime, and no later id is searched.
            id = R.id.calendarLayout;
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment. A view that has this id but a different class fails with
            // ClassCastException here, not as a missing id.
            LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }

            id = R.id.clearTime;
            TextView clearTime = ViewBindings.findChildViewById(rootView, id);
            if (clearTime == null) {
                break missingId;
            }

            id = R.id.endBtn;
            LinearLayout endBtn = ViewBindings.findChildViewById(rootView, id);
            if (endBtn == null) {
                break missingId;
            }

            id = R.id.endLine;
            TextView endLine = ViewBindings.findChildViewById(rootView, id);
            if (endLine == null) {
                break missingId;
            }

            id = R.id.endTv;
            TextView endTv = ViewBindings.findChildViewById(rootView, id);
            if (endTv == null) {
                break missingId;
            }

            id = R.id.et_schedule_add_word;
            EditText etScheduleAddWord = ViewBindings.findChildViewById(rootView, id);
            if (etScheduleAddWord == null) {
                break missingId;
            }

            id = R.id.et_schedule_title;
            EditText etScheduleTitle = ViewBindings.findChildViewById(rootView, id);
            if (etScheduleTitle == null) {
                break missingId;
            }

            id = R.id.indicatImg;
            ImageView indicatImg = ViewBindings.findChildViewById(rootView, id);
            if (indicatImg == null) {
                break missingId;
            }

            id = R.id.iv_schedule_add_status;
            ImageView ivScheduleAddStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivScheduleAddStatus == null) {
                break missingId;
            }

            id = R.id.iv_schedule_close;
            ImageView ivScheduleClose = ViewBindings.findChildViewById(rootView, id);
            if (ivScheduleClose == null) {
                break missingId;
            }

            id = R.id.iv_schedule_title_check;
            ImageView ivScheduleTitleCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivScheduleTitleCheck == null) {
                break missingId;
            }

            id = R.id.iv_select_bg;
            ImageView ivSelectBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectBg == null) {
                break missingId;
            }

            id = R.id.ll_add_time;
            LinearLayout llAddTime = ViewBindings.findChildViewById(rootView, id);
            if (llAddTime == null) {
                break missingId;
            }

            id = R.id.ll_edit_bg;
            LinearLayout llEditBg = ViewBindings.findChildViewById(rootView, id);
            if (llEditBg == null) {
                break missingId;
            }

            id = R.id.ll_priority_selection;
            LinearLayout llPrioritySelection = ViewBindings.findChildViewById(rootView, id);
            if (llPrioritySelection == null) {
                break missingId;
            }

            id = R.id.ll_schedule_add_status;
            LinearLayout llScheduleAddStatus = ViewBindings.findChildViewById(rootView, id);
            if (llScheduleAddStatus == null) {
                break missingId;
            }

            id = R.id.ll_schedule_clock;
            LinearLayout llScheduleClock = ViewBindings.findChildViewById(rootView, id);
            if (llScheduleClock == null) {
                break missingId;
            }

            id = R.id.ll_schedule_delete;
            LinearLayout llScheduleDelete = ViewBindings.findChildViewById(rootView, id);
            if (llScheduleDelete == null) {
                break missingId;
            }

            id = R.id.ll_schedule_notification;
            LinearLayout llScheduleNotification = ViewBindings.findChildViewById(rootView, id);
            if (llScheduleNotification == null) {
                break missingId;
            }

            id = R.id.ll_schedule_putoff;
            LinearLayout llSchedulePutoff = ViewBindings.findChildViewById(rootView, id);
            if (llSchedulePutoff == null) {
                break missingId;
            }

            id = R.id.ll_schedule_repeat;
            LinearLayout llScheduleRepeat = ViewBindings.findChildViewById(rootView, id);
            if (llScheduleRepeat == null) {
                break missingId;
            }

            id = R.id.ll_schedule_repeat_over;
            LinearLayout llScheduleRepeatOver = ViewBindings.findChildViewById(rootView, id);
            if (llScheduleRepeatOver == null) {
                break missingId;
            }

            id = R.id.ll_schedule_time;
            LinearLayout llScheduleTime = ViewBindings.findChildViewById(rootView, id);
            if (llScheduleTime == null) {
                break missingId;
            }

            id = R.id.ll_schedule_use_focus;
            LinearLayout llScheduleUseFocus = ViewBindings.findChildViewById(rootView, id);
            if (llScheduleUseFocus == null) {
                break missingId;
            }

            id = R.id.mCalendarView;
            CalendarView mCalendarView = ViewBindings.findChildViewById(rootView, id);
            if (mCalendarView == null) {
                break missingId;
            }

            id = R.id.nextPage;
            ImageView nextPage = ViewBindings.findChildViewById(rootView, id);
            if (nextPage == null) {
                break missingId;
            }

            id = R.id.prePage;
            ImageView prePage = ViewBindings.findChildViewById(rootView, id);
            if (prePage == null) {
                break missingId;
            }

            // No lookup here: the root itself is cast. This throws ClassCastException if the root
            // is not a RelativeLayout, after the earlier lookups have passed and before the later
            // ones run.
            RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

            id = R.id.scheduleImgLayout;
            // The field type is the app's WeightFlowLayout, so the view with this id must be that
            // class or a subclass, or the implicit cast fails.
            WeightFlowLayout scheduleImgLayout = ViewBindings.findChildViewById(rootView, id);
            if (scheduleImgLayout == null) {
                break missingId;
            }

            id = R.id.startBtn;
            LinearLayout startBtn = ViewBindings.findChildViewById(rootView, id);
            if (startBtn == null) {
                break missingId;
            }

            id = R.id.startLine;
            TextView startLine = ViewBindings.findChildViewById(rootView, id);
            if (startLine == null) {
                break missingId;
            }

            id = R.id.startTv;
            TextView startTv = ViewBindings.findChildViewById(rootView, id);
            if (startTv == null) {
                break missingId;
            }

            id = R.id.switch_putoff;
            SwitchButton switchPutoff = ViewBindings.findChildViewById(rootView, id);
            if (switchPutoff == null) {
                break missingId;
            }

            id = R.id.topTime;
            TextView topTime = ViewBindings.findChildViewById(rootView, id);
            if (topTime == null) {
                break missingId;
            }

            id = R.id.tv_hour_time;
            TextView tvHourTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHourTime == null) {
                break missingId;
            }

            id = R.id.tv_priority_content;
            TextView tvPriorityContent = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityContent == null) {
                break missingId;
            }

            id = R.id.tv_schedule_add;
            TextView tvScheduleAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleAdd == null) {
                break missingId;
            }

            id = R.id.tv_schedule_add_clock;
            TextView tvScheduleAddClock = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleAddClock == null) {
                break missingId;
            }

            id = R.id.tv_schedule_add_notification;
            TextView tvScheduleAddNotification = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleAddNotification == null) {
                break missingId;
            }

            id = R.id.tv_schedule_add_repeat;
            TextView tvScheduleAddRepeat = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleAddRepeat == null) {
                break missingId;
            }

            id = R.id.tv_schedule_add_repeat_over;
            TextView tvScheduleAddRepeatOver = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleAddRepeatOver == null) {
                break missingId;
            }

            id = R.id.tv_schedule_add_status;
            TextView tvScheduleAddStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleAddStatus == null) {
                break missingId;
            }

            id = R.id.tv_schedule_add_time;
            TextView tvScheduleAddTime = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleAddTime == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null. rootView is passed in two places,
            // as rootView and through rootRelativeLayout, so both fields hold the same object.
            return new FragmentUncomingScheduleEditBinding((RelativeLayout) rootView, calendarLayout,
                    clearTime, endBtn, endLine, endTv, etScheduleAddWord, etScheduleTitle,
                    indicatImg, ivScheduleAddStatus, ivScheduleClose, ivScheduleTitleCheck,
                    ivSelectBg, llAddTime, llEditBg, llPrioritySelection, llScheduleAddStatus,
                    llScheduleClock, llScheduleDelete, llScheduleNotification, llSchedulePutoff,
                    llScheduleRepeat, llScheduleRepeatOver, llScheduleTime, llScheduleUseFocus,
                    mCalendarView, nextPage, prePage, rootRelativeLayout, scheduleImgLayout,
                    startBtn, startLine, startTv, switchPutoff, topTime, tvHourTime,
                    tvPriorityContent, tvScheduleAdd, tvScheduleAddClock, tvScheduleAddNotification,
                    tvScheduleAddRepeat, tvScheduleAddRepeatOver, tvScheduleAddStatus,
                    tvScheduleAddTime);
        }
        // getResourceName turns the numeric id into its resource name in package:type/entry form,
        // so the message names the view instead of showing a raw integer. It throws
        // Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // A failure is thrown rather than returned as null, so callers never get a binding with
        // empty fields, and the @NonNull return holds on the only path that returns.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
