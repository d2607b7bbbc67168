/*
 * Guards a loop that steps a schedule forward phase by phase. Each tryAdvance call must offer a
 * phase strictly greater than the last accepted one, and at most 1000 advances are accepted. When
 * either rule fails, it logs the rule, the schedule's addTime and repeatType, the last and next
 * phases, the count and the default time zone, and returns false.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import java.util.TimeZone;

public final class PhaseLoopGuard {
    /**
     * Same limit as the literal 1000 used inside tryAdvance.
     */
    public static final int MAX_ITERATIONS = 1000;
    @NonNull
    public static final PhaseLoopGuard.Companion Companion = new PhaseLoopGuard.Companion((DefaultConstructorMarker)null);
    public int count;
    @NonNull
    public final ScheduleModel model;
    public long lastPhase;
    @NonNull
    public final String rule;

    public PhaseLoopGuard(@NonNull String rule, @NonNull ScheduleModel model) {
        Intrinsics.checkNotNullParameter(rule, "rule");
        Intrinsics.checkNotNullParameter(model, "model");
        this.rule = rule;
        this.model = model;
        // Starting at Long.MIN_VALUE lets the first call accept any phase except MIN_VALUE itself.
        this.lastPhase = Long.MIN_VALUE;
    }

    /**
     * Example: with last 100, next 100 is rejected as not moving and next 150 is accepted. The
     * 1001st increasing phase is rejected, lastPhase stays at the 1000th, and count keeps rising
     * on each such rejected call.
     */
    public final boolean tryAdvance(long nextPhase) {
        if (nextPhase > this.lastPhase) {
            ++this.count;
            if (this.count <= 1000) {
                this.lastPhase = nextPhase;
                return true;
            }
        }

        String currentRule = this.rule;
        Long addTime = this.model.getAddTime();
        Integer repeatType = this.model.getRepeatType();
        long lastPhase = this.lastPhase;
        int count = this.count;
        String timeZoneId = TimeZone.getDefault().getID();
        Log.e("PhaseLoopGuard", currentRule + " 推算未前进，跳出循环: addTime=" + addTime + " repeatType=" + repeatType + " last=" + lastPhase + " next=" + nextPhase + " count=" + count + " tz=" + timeZoneId);
        return false;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
