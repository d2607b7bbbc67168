package com.calsavik.calendartime.ui.schedule.model;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.calsavik.calendartime.KotlinMetadata;
import com.calsavik.calendartime.NonNull2;

@KotlinMetadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\n\b\u0007\u0018\u00002\u00020\u0001B!\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0007R\u001a\u0010\u0006\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u001a\u0010\u0004\u001a\u00020\u0005X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0004\u0010\t\"\u0004\b\f\u0010\u000bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u000f", d2 = {"Lcom/calsavik/calendartime/ui/schedule/model/GuideSchedule;",
        "", "model", "Lcom/calsavik/calendartime/ui/schedule/model/ScheduleModel;", "isSchedule", "", "checked",
        "(Lcom/calsavik/calendartime/ui/schedule/model/ScheduleModel;ZZ)V", "getChecked", "()Z", "setChecked", "(Z)V",
        "setSchedule", "getModel", "()Lcom/calsavik/calendartime/ui/schedule/model/ScheduleModel;", "app_release"}, k = 1, mv = {1,
        9, 0}, xi = 48)
@StabilityInferred(parameters = 0)
public final class GuideSchedule {
    public static final int $stable = 8;
    @NonNull2
    private final ScheduleModel model;
    private boolean isSchedule;
    private boolean checked;
    
    public GuideSchedule(@NonNull2 ScheduleModel model, boolean isSchedule, boolean checked) {
        this.model = model;
        this.isSchedule = isSchedule;
        this.checked = checked;
    }
    
    /**
     * Default-argument constructor: bit 2 defaults isSchedule to true, bit 4 defaults checked to false.
     */
    public GuideSchedule(ScheduleModel model, boolean isSchedule, boolean checked, int defaultsMask, DefaultConstructorMarker marker) {
        this(model, (defaultsMask & 2) != 0 ? true : isSchedule, (defaultsMask & 4) != 0 ? false : checked);
    }
    
    public final boolean getChecked() {
        return checked;
    }
    
    @NonNull2
    public final ScheduleModel getModel() {
        return model;
    }
    
    public final boolean isSchedule() {
        return isSchedule;
    }
    
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }
    
    public final void setSchedule(boolean isSchedule) {
        this.isSchedule = isSchedule;
    }
}
