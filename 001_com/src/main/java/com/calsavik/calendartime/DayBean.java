/*
 * Mutable holder for one day slot: a start and end time, the layouts that draw it, an attached
 * schedule record, and checked, visible, index and text values. Every field is public and
 * nullable, and each getter and setter only reads or writes its field with no checks. The
 * no-argument constructor yields an instance with all eight fields null by going through the
 * default-mask constructor.
 */
package com.calsavik.calendartime;

import androidx.annotation.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.widget.RelativeLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;

import java.util.ArrayList;

import org.joda.time.DateTime;

@StabilityInferred(parameters = 0)
public final class DayBean {
    public static final int $stable = 8;

    @Nullable
    public DateTime endTime;

    @Nullable
    public Integer index;

    @Nullable
    public Boolean checked;

    @Nullable
    public String text;

    @Nullable
    public DateTime startTime;

    /**
     * The list is stored as given, so the caller and this bean share the same list object.
     */
    @Nullable
    public ArrayList<RelativeLayout> views;

    @Nullable
    public ScheduleRecordBean record;

    @Nullable
    public Boolean visible;

    /**
     * Passes mask 255 (bits 0x01 through 0x80 all set), so the masked constructor replaces each of
     * the eight arguments with null.
     */
    public DayBean() {
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    @Nullable
    public final ArrayList<RelativeLayout> getViews() {
        return this.views;
    }

    @Nullable
    public final Integer getIndex() {
        return this.index;
    }

    @Nullable
    public final DateTime getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final Boolean getChecked() {
        return this.checked;
    }

    @Nullable
    public final Boolean getVisible() {
        return this.visible;
    }

    @Nullable
    public final String getText() {
        return this.text;
    }

    @Nullable
    public final ScheduleRecordBean getRecord() {
        return this.record;
    }

    @Nullable
    public final DateTime getStartTime() {
        return this.startTime;
    }

    public final void setViews(@Nullable ArrayList<RelativeLayout> arrayList) {
        this.views = arrayList;
    }

    public final void setIndex(@Nullable Integer num) {
        this.index = num;
    }

    public final void setEndTime(@Nullable DateTime dateTime) {
        this.endTime = dateTime;
    }

    public final void setChecked(@Nullable Boolean bool) {
        this.checked = bool;
    }

    public final void setVisible(@Nullable Boolean bool) {
        this.visible = bool;
    }

    public final void setText(@Nullable String str) {
        this.text = str;
    }

    public final void setRecord(@Nullable ScheduleRecordBean scheduleRecordBean) {
        this.record = scheduleRecordBean;
    }

    public final void setStartTime(@Nullable DateTime dateTime) {
        this.startTime = dateTime;
    }

    /**
     * Each mask bit, from 0x01 for the first argument to 0x80 for the last, replaces that argument
     * with null. For example, mask 0x05 nulls startTime and views and keeps the other six as
     * passed. The last parameter is unused and only tells this signature apart.
     */
    public DayBean(DateTime dateTime, DateTime dateTime2, ArrayList arrayList, ScheduleRecordBean scheduleRecordBean, Boolean bool, Integer num, Boolean bool2, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : dateTime, (i & 2) != 0 ? null : dateTime2, (i & 4) != 0 ? null : arrayList, (i & 8) != 0 ? null : scheduleRecordBean, (i & 0x10) != 0 ? null : bool, (i & 0x20) != 0 ? null : num, (i & 0x40) != 0 ? null : bool2, (i & 0x80) == 0 ? str : null);
    }

    /**
     * Arguments arrive in the order start, end, views, record, checked, index, visible, text. This
     * differs from the field declaration order, so callers must follow this order rather than the
     * fields'.
     */
    public DayBean(@Nullable DateTime dateTime, @Nullable DateTime dateTime2, @Nullable ArrayList<RelativeLayout> arrayList, @Nullable ScheduleRecordBean scheduleRecordBean, @Nullable Boolean bool, @Nullable Integer num, @Nullable Boolean bool2, @Nullable String str) {
        this.startTime = dateTime;
        this.endTime = dateTime2;
        this.views = arrayList;
        this.record = scheduleRecordBean;
        this.checked = bool;
        this.index = num;
        this.visible = bool2;
        this.text = str;
    }
}
