/*
 * Data holder for one entry of a progress list. It has a fixed type and title and a replaceable
 * target list, selected time, state and schedule, which the setters change in place. It follows
 * the compiled shape of a Kotlin data class: positional componentN accessors, a copy method, a
 * mask-driven copy$default, and equals and hashCode over all six fields. The mask constructor
 * fills any omitted argument with a default, using the current time for selectTime.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.bean.ScheduleAndBirthBean;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class ProgressItem {

    /**
     * Candidate values for type. Nothing in this class checks that type is one of them.
     */
    public static final int TYPE_1 = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;

    public static final int DEFAULT_CAPACITY = 8;

    /** 类型*/
    public final int type;

    @Nullable
    public final TitleBean titleBean;

    /** 目标*/
    @Nullable
    public List<ProgressTargetBean> targetBeans;

    public long selectTime;

    @Nullable
    public Integer state;

    @Nullable
    public ScheduleAndBirthBean scheduleBean;

    @NonNull
    public static final Companion Companion = new Companion(null);

    /** Constructor used for Kotlin default arguments; each set bit in mask selects the default value. */
    public ProgressItem(int type, TitleBean titleBean, List targetBeans, long selectTime, Integer state, ScheduleAndBirthBean scheduleBean, int mask, DefaultConstructorMarker marker) {
        // Mask bit 2 nulls titleBean, 4 nulls targetBeans, 8 uses System.currentTimeMillis() for
        // selectTime, 0x10 nulls state and 0x20 nulls scheduleBean. type has no default. Example:
        // mask 0x3E keeps only the given type, stamps the current time and leaves the rest null.
        this(type, (mask & 2) != 0 ? null : titleBean, (mask & 4) != 0 ? null : targetBeans,
                (mask & 8) != 0 ? System.currentTimeMillis() : selectTime, (mask & 0x10) != 0 ? null : state,
                (mask & 0x20) == 0 ? scheduleBean : null);
    }

    /**
     * Stores references as given. The list is not copied, so later changes to the caller's list
     * show through targetBeans.
     */
    public ProgressItem(int type, @Nullable TitleBean titleBean, @Nullable List<ProgressTargetBean> targetBeans, long selectTime, @Nullable Integer state, @Nullable ScheduleAndBirthBean scheduleBean) {
        this.type = type;
        this.titleBean = titleBean;
        this.targetBeans = targetBeans;
        this.selectTime = selectTime;
        this.state = state;
        this.scheduleBean = scheduleBean;
    }

    /**
     * getType and getTypeValue both return type. The other componentN methods mirror the named
     * getters.
     */
    public final int getType() {
        return this.type;
    }

    @Nullable
    public final TitleBean component2() {
        return this.titleBean;
    }

    @Nullable
    public final List<ProgressTargetBean> component3() {
        return this.targetBeans;
    }

    public final long component4() {
        return this.selectTime;
    }

    @Nullable
    public final Integer component5() {
        return this.state;
    }

    @Nullable
    public final ScheduleAndBirthBean component6() {
        return this.scheduleBean;
    }

    @NonNull
    public final ProgressItem copy(int type, @Nullable TitleBean titleBean, @Nullable List<ProgressTargetBean> targetBeans, long selectTime, @Nullable Integer state, @Nullable ScheduleAndBirthBean scheduleBean) {
        return new ProgressItem(type, titleBean, targetBeans, selectTime, state, scheduleBean);
    }

    /**
     * Here a set bit means "keep the item's current value", with bits 1, 2, 4, 8, 16 and 32
     * covering the six arguments in order. Example: mask 0x37 keeps everything except selectTime,
     * giving a copy with a new time.
     */
    public static ProgressItem copy$default(ProgressItem item, int type, TitleBean titleBean, List targetBeans, long selectTime, Integer state, ScheduleAndBirthBean scheduleBean, int mask, Object unused) {
        if ((mask & 1) != 0) {
            type = item.type;
        }

        if ((mask & 2) != 0) {
            titleBean = item.titleBean;
        }

        if ((mask & 4) != 0) {
            targetBeans = item.targetBeans;
        }

        if ((mask & 8) != 0) {
            selectTime = item.selectTime;
        }

        if ((mask & 16) != 0) {
            state = item.state;
        }

        if ((mask & 32) != 0) {
            scheduleBean = item.scheduleBean;
        }

        return item.copy(type, titleBean, targetBeans, selectTime, state, scheduleBean);
    }

    @NonNull
    @Override
    public String toString() {
        int typeValue = this.type;
        return "AllProgressBean(type=" + typeValue + ", titleBean=" + this.titleBean + ", targetBeans=" + this.targetBeans + ", selectTime=" + this.selectTime + ", state=" + this.state + ", scheduleBean=" + this.scheduleBean + ")";
    }

    @Override
    public int hashCode() {
        // Folds the six fields in constructor order with multiplier 31, counting null as 0.
        // Example: type 1, selectTime 0 and all else null gives 28629151. Because mutable fields
        // are included, an item used as a hash key must not be changed through its setters.
        int result = Integer.hashCode(this.type) * 31;
        TitleBean titleBean = this.titleBean;
        result = (result + (titleBean == null ? 0 : titleBean.hashCode())) * 31;
        List<ProgressTargetBean> targetBeans = this.targetBeans;
        result = ((result + (targetBeans == null ? 0 : targetBeans.hashCode())) * 31 + Long.hashCode(this.selectTime)) * 31;
        Integer state = this.state;
        result = (result + (state == null ? 0 : state.hashCode())) * 31;
        ScheduleAndBirthBean scheduleBean = this.scheduleBean;
        return result + (scheduleBean != null ? scheduleBean.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference is equal at once. Otherwise the fields are compared in constructor
        // order, with null-safe areEqual for object fields and element-wise List equality for
        // targetBeans.
        if (this != other) {
            if (other instanceof ProgressItem) {
                ProgressItem that = (ProgressItem)other;
                if (this.type != that.type) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.titleBean, that.titleBean)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.targetBeans, that.targetBeans)) {
                    return false;
                }

                if (this.selectTime != that.selectTime) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.state, that.state)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.scheduleBean, that.scheduleBean)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    /** 日程 */
    @Nullable
    public final ScheduleAndBirthBean getSchedule() {
        return this.scheduleBean;
    }

    public final void setScheduleBean(@Nullable ScheduleAndBirthBean scheduleBean) {
        this.scheduleBean = scheduleBean;
    }

    public final long getSelectTimeMillis() {
        return this.selectTime;
    }

    public final void setSelectTime(long selectTime) {
        this.selectTime = selectTime;
    }

    @Nullable
    public final Integer getStateValue() {
        return this.state;
    }

    public final void setState(@Nullable Integer state) {
        this.state = state;
    }

    /** 目标 */
    @Nullable
    public final List<ProgressTargetBean> getTargetList() {
        return this.targetBeans;
    }

    public final void setTargetBeans(@Nullable List<ProgressTargetBean> targetBeans) {
        this.targetBeans = targetBeans;
    }

    @Nullable
    public final TitleBean getTitle() {
        return this.titleBean;
    }

    public final int getTypeValue() {
        return this.type;
    }

    /**
     * Has no members. The marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
