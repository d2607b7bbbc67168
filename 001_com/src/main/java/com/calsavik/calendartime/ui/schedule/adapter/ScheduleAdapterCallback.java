/*
 * Interface that schedule list cells use to reach their adapter. It covers change notifications,
 * sort mode, updating or removing records and models, deleting or recycling entries, and reading
 * the records, the selected keys, the personnel lists and edit permission. The nested helpers call
 * deleteAll, deleteOne and recycleOne with their last boolean optional.
 */
package com.calsavik.calendartime.ui.schedule.adapter;

import androidx.annotation.NonNull;
import kotlin.Pair;
import com.calsavik.calendartime.ui.schedule.bean.ScheduleRecordBean;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;
import com.calsavik.calendartime.ui.schedule.model.SchedulePersonnelModel;
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel;

import java.util.List;
import java.util.Set;

public interface ScheduleAdapterCallback {
    void notifyDataSetChanged();

    void notifyItemRemoved(int i);

    void refresh();

    void removeRecord(long j, int i);

    void setSortMode(int i);

    void updateItem(@NonNull ScheduleRecordBean scheduleRecordBean, boolean z, int i);

    void updateModel(@NonNull ScheduleModel scheduleModel, boolean z, int i);

    void updateRecord(@NonNull ScheduleRecordBean scheduleRecordBean);

    final class ScheduleAdapterCallbackDefaults {
        /**
         * Bit 8 of i3 marks z, the fourth argument, as left out, which makes it false. The values
         * j, i and i2 are always passed as given, and a non-null obj throws
         * UnsupportedOperationException.
         */
        public static void deleteAll$default(ScheduleAdapterCallback scheduleAdapterCallback, long j, int i, int i2, boolean z, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteAll");
            }
            if ((i3 & 8) != 0) {
                z = false;
            }
            scheduleAdapterCallback.deleteAll(j, i, i2, z);
        }

        /**
         * Here bit 16 marks the fifth argument. For example, deleteOne$default(cb, 1L, 2L, 0, 3,
         * true, 16, null) calls deleteOne(1, 2, 0, 3, false).
         */
        public static void deleteOne$default(ScheduleAdapterCallback scheduleAdapterCallback, long j, long j2, int i, int i2, boolean z, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteOne");
            }
            if ((i3 & 16) != 0) {
                z = false;
            }
            scheduleAdapterCallback.deleteOne(j, j2, i, i2, z);
        }

        /**
         * Bit 32 marks the sixth argument. str and str2 are passed through unchanged and must be
         * non-null, as recycleOne requires.
         */
        public static void recycleOne$default(ScheduleAdapterCallback scheduleAdapterCallback, long j, String str, String str2, int i, int i2, boolean z, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recycleOne");
            }
            if ((i3 & 32) != 0) {
                z = false;
            }
            scheduleAdapterCallback.recycleOne(j, str, str2, i, i2, z);
        }
    }

    void deleteAll(long j, int i, int i2, boolean z);

    void deleteOne(long j, long j2, int i, int i2, boolean z);

    @androidx.annotation.NonNull
    Set<String> getSelectedKeys();

    @androidx.annotation.NonNull
    List<ScheduleRecordBean> getRecords();

    boolean isEditable(@androidx.annotation.NonNull ScheduleModel scheduleModel);

    /**
     * Returns both lists at once as a kotlin Pair: personnel models first, then tag-associated
     * personnel models.
     */
    @androidx.annotation.NonNull
    Pair<List<SchedulePersonnelModel>, List<TagAssociatedPersonnelModel>> getPersonnel();

    void recycleOne(long j, @androidx.annotation.NonNull String str, @androidx.annotation.NonNull String str2, int i, int i2, boolean z);
}
